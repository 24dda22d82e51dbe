/*
 * Shows the equalizer screen, with five band sliders, bass and virtualizer knobs, a volume slider,
 * preset and reverb spinners and an enable toggle. onCreate loads all of these from the shared
 * EqualizerManager settings. Each slider, knob and spinner reports to a helper listener class
 * built with this activity and an index, while this class handles button clicks, shows presets and
 * switches controls on and off. The edit and save buttons open dialogs whose listeners receive
 * this activity together with the dialog or text field.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ijoysoft.ads.AdController;
import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.a.PresetAdapter;
import com.gartanex.lucasmusica.activity.base.BaseActivity;
import com.gartanex.lucasmusica.entity.EqualizerPreset;
import com.gartanex.lucasmusica.model.b.PresetStore;
import com.gartanex.lucasmusica.model.equize.EqualizerManager;
import com.gartanex.lucasmusica.model.equize.EqualizerStateListener;
import com.gartanex.lucasmusica.model.equize.RotatView;
import com.gartanex.lucasmusica.model.equize.VerticalSeekBar;

public class EquizeActivity extends BaseActivity implements android.view.View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener, EqualizerStateListener
{
	PresetStore presetStore;
	PresetAdapter presetAdapter;
	/**
	 * Saved preset index, read in onCreate, which indexes the full preset list held by
	 * presetAdapter.
	 */
	int currentPreset;
	Spinner effectSpinner;
	VerticalSeekBar bandBars[];
	VerticalSeekBar volumeBar;
	TextView bandLabels[];
	private int maxVolume;
	int currentVolume;
	AudioManager audioManager;
	ToggleButton enableToggle;
	private RotatView bassKnob;
	private RotatView virtualKnob;
	private Spinner reverbSpinner;
	private Button saveButton;
	private Button editButton;
	private ImageButton backButton;
	private ImageView helpButton;
	private View enableView;
	/**
	 * Layout ids in band order. bandIds needs at least five entries, because bandBars is fixed at
	 * five.
	 */
	private int bandIds[] = {
        R.id.bar1, R.id.bar2, R.id.bar3, R.id.bar4, R.id.bar5
    };
    private int bandLabelIds[] = {
        R.id.effect_tv_des1, R.id.effect_tv_des2, R.id.effect_tv_des3, R.id.effect_tv_des4, R.id.effect_tv_des5
    };
    /**
     * Upper end of the engine's band level range. The sliders run from 0 to twice this value, with
     * the middle standing for level zero.
     */
    short bandLevelMax;
    boolean equalizerEnabled;
    /**
     * Built in the constructor on the thread that creates the activity, so the runnables posted by
     * onKeyDown run on that thread.
     */
    private Handler handler;
    
	public EquizeActivity()
    {
		bandLevelMax = 0;
        equalizerEnabled = false;
        handler = new Handler();
    }
	
	/**
	 * Sets each band slider to bandLevelMax plus the preset level and labels it on a scale of ±15,
	 * so bandLevelMax must be read first. With bandLevelMax 1500 and band1 -300, the slider goes
	 * to 1200 of 3000 and the label reads -300*15/1500 = -3. Integer division truncates, so -200
	 * gives -2.
	 */
	void applyPreset(EqualizerPreset preset)
	{
		bandBars[0].setProgress(bandLevelMax + preset.band1);
		bandBars[1].setProgress(bandLevelMax + preset.band2);
		bandBars[2].setProgress(bandLevelMax + preset.band3);
		bandBars[3].setProgress(bandLevelMax + preset.band4);
		bandBars[4].setProgress(bandLevelMax + preset.band5);
		bandLabels[0].setText(String.valueOf(preset.band1 * 15 / bandLevelMax));
		bandLabels[1].setText(String.valueOf(preset.band2 * 15 / bandLevelMax));
		bandLabels[2].setText(String.valueOf(preset.band3 * 15 / bandLevelMax));
		bandLabels[3].setText(String.valueOf(preset.band4 * 15 / bandLevelMax));
		bandLabels[4].setText(String.valueOf(preset.band5 * 15 / bandLevelMax));
	}
	
	/**
	 * Called by the toggle and at the end of onCreate, so every field it touches must already be
	 * assigned. enableView is shown while the controls are disabled and removed while they are
	 * enabled. The last call switches the manager as well as the widgets.
	 */
	private void setControlsEnabled(boolean enabled)
	{
		enableView.setVisibility(enabled ? View.GONE : View.VISIBLE);
		for(int i = 0; i < bandBars.length; i++)
			bandBars[i].setEnabled(enabled);

		bassKnob.setEnabled(enabled);
		virtualKnob.setEnabled(enabled);
		effectSpinner.setEnabled(enabled);
		editButton.setEnabled(enabled);
		saveButton.setEnabled(enabled);
		volumeBar.setEnabled(enabled);
		reverbSpinner.setEnabled(enabled);
		EqualizerManager.getInstance(getApplicationContext()).setEnabled(enabled);
	}
	
	
	/**
	 * Prefills the field with the preset's current name. The OK listener receives the field and
	 * the preset, and cancel only closes the dialog.
	 */
	protected final void showRenameDialog(EqualizerPreset equalizerpreset)
    {
        EditText edittext = new EditText(this);
        edittext.setText(equalizerpreset.name);
        (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_edit_rename)).setCancelable(true).setView(edittext).setPositiveButton(getString(R.string.ok), new EquizeRenameClickListener(this, edittext, equalizerpreset)).setNegativeButton(getString(R.string.cancel), null).create().show();
    }
	
	/**
	 * Creates the dialog before wiring its rows so each row listener can receive it. When
	 * deletable is false, the delete row is hidden and gets no listener.
	 */
	protected final void showEditDialog(EqualizerPreset preset, boolean deletable)
    {
        View contentView = LayoutInflater.from(this).inflate(R.layout.equize_edit_view, null);
        AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_edit)).setCancelable(true).setView(contentView).create();
        contentView.findViewById(R.id.equize_edit_rename).setOnClickListener(new EquizeApplyClickListener(this, dialog, preset));
        if(deletable)
            contentView.findViewById(R.id.equize_edit_delete).setOnClickListener(new EquizeDeleteClickListener(this, dialog, preset));
        else
        {
            // The delete entry frees its space, while the divider keeps its place.
            contentView.findViewById(R.id.equize_edit_delete).setVisibility(View.GONE);
            contentView.findViewById(R.id.equize_edit_divider).setVisibility(View.INVISIBLE);
        }
        dialog.show();
    }
	
	@Override
	public final void setEqualizerEnabled(boolean enabled)
    {
        equalizerEnabled = enabled;
    }
	
	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        setControlsEnabled(isChecked);
    }
	
	@Override
	public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.equize_btn_back:
				onBackPressed();
		        break;
            // Lists only the editable presets in a new adapter, separate from the spinner's
            // presetAdapter. The item listener gets both the dialog and that adapter.
            case R.id.equze_btn_edit:
                ListView listview = new ListView(this);
                AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_edit)).setCancelable(true).setView(listview).create();
                PresetAdapter presetadapter = new PresetAdapter(this, presetStore.getEditablePresets());
                listview.setAdapter(presetadapter);
                listview.setOnItemClickListener(new EquizePresetItemClickListener(this, alertdialog, presetadapter));
                alertdialog.show();
                break;

            // Asks for a name in a blank field, which is handed to SaveClickListener.
            case R.id.equze_btn_save:
                EditText edittext = new EditText(this);
                (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_save)).setCancelable(true).setView(edittext).setPositiveButton(getString(R.string.ok), new SaveClickListener(this, edittext)).setNegativeButton(getString(R.string.cancel), null).create().show();
                break;

            case R.id.equize_help:
                (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.help)).setCancelable(true).setMessage(getString(R.string.equize_failed_tip)).setPositiveButton(getString(R.string.ok), new HelpClickListener(this)).create().show();
                break;
            
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.mainequze);
	    
	    // An exception anywhere in this setup is printed and skips the rest of the block, but the
	    // interstitial below is still requested.
	    try {
    		presetStore = new PresetStore();
    		currentPreset = EqualizerManager.getInstance(getApplicationContext()).settings.getPresetIndex();
    		// Index 1 of getBandLevelRange is the upper bound. It must be read before the slider
    		// maximum and applyPreset use it.
    		bandLevelMax = EqualizerManager.getInstance(getApplicationContext()).equalizer.getBandLevelRange()[1];
    		audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
    		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    		
    		backButton = (ImageButton)findViewById(R.id.equize_btn_back);
    	    backButton.setOnClickListener(this);
    	    enableToggle = (ToggleButton)findViewById(R.id.equize_toggle);
    	    // The checked state is restored before the listener is attached, so restoring it does
    	    // not trigger onCheckedChanged.
    	    enableToggle.setChecked(EqualizerManager.getInstance(getApplicationContext()).settings.isEnabled());
    	    enableToggle.setOnCheckedChangeListener(this);
    	    saveButton = (Button)findViewById(R.id.equze_btn_save);
    	    saveButton.setOnClickListener(this);
    	    editButton = (Button)findViewById(R.id.equze_btn_edit);
    	    editButton.setOnClickListener(this);
    	    bandLabels = new TextView[bandLabelIds.length];
    	    int i=0;
			for (; i < bandLabelIds.length; i++) {
    	    	bandLabels[i] = ((TextView)findViewById(bandLabelIds[i]));
    	    }
    	    effectSpinner = (Spinner)findViewById(R.id.equize_sp_effect);
    	    effectSpinner.setPrompt(getString(R.string.equize_effect_msg));
    	    presetAdapter = new PresetAdapter(this, presetStore.getPresets());
    	    effectSpinner.setAdapter(presetAdapter);
    	    // The second argument, 0, tells this spinner apart from the reverb spinner, which
    	    // passes 1.
    	    effectSpinner.setOnItemSelectedListener(new EquizeSpinnerItemSelectedListener(this, 0));
    	    // A failure while selecting the saved preset is printed here so the rest of the setup
    	    // still runs.
    	    try {
    			effectSpinner.setSelection(EqualizerManager.getInstance(getApplicationContext()).settings.getPresetIndex());
    	    }catch (Exception e) {
    	            e.printStackTrace();
    	    }
    	    
    	    bandBars = new VerticalSeekBar[5];
    	    int k = 0;
			for (; k < bandBars.length; k++){
    	    	bandBars[k] = (VerticalSeekBar)findViewById(bandIds[k]);
    	    	bandBars[k].setMax(2 * bandLevelMax);
    	    	// Each band's listener receives its band index k, from 0 to 4.
    	    	bandBars[k].setOnSeekBarChangeListener(new EquizeBandSeekBarListener(this, k));
    	    	bandBars[k].setEqualizerStateListener(this);
    	    }
    	    
    	    // Must follow the slider loop, because it sets the sliders' progress.
    	    applyPreset(presetAdapter.getPreset(currentPreset));
    	    virtualKnob = (RotatView)findViewById(R.id.equize_rv_virtual);
    	    // The stored strength is divided by 1000 to give the knob value, so 500 becomes 0.5.
    	    virtualKnob.setValue(EqualizerManager.getInstance(getApplicationContext()).settings.getVirtualizerStrength() / 1000D);
    	    virtualKnob.setOnValueChangedListener(new EquizeBandGainListener(this, 1));
    	    volumeBar = (VerticalSeekBar)findViewById(R.id.bar_volum);
    	    volumeBar.setMax(maxVolume);
    	    volumeBar.setProgress(currentVolume);
    	    // Index 10 tells the volume slider apart from band indexes 0 to 4 in the shared
    	    // listener class.
    	    volumeBar.setOnSeekBarChangeListener(new EquizeBandSeekBarListener(this, 10));
    	    bassKnob = (RotatView)findViewById(R.id.equize_rv_bass);
    	    bassKnob.setValue(EqualizerManager.getInstance(getApplicationContext()).settings.getBassBoostStrength() / 1000D);
    	    bassKnob.setOnValueChangedListener(new EquizeBandGainListener(this, 0));
    	    reverbSpinner = (Spinner)findViewById(R.id.equize_sp_reverb);
    	    reverbSpinner.setAdapter(new ArrayAdapter(this, R.layout.equize_spinner_textview, getResources().getStringArray(R.array.equize_reverb)));
    	    // Applies the saved reverb to the engine directly, separately from the spinner's own
    	    // listener.
    	    EqualizerManager.getInstance(getApplicationContext()).setReverb(EqualizerManager.getInstance(getApplicationContext()).settings.getReverbIndex());
    	    reverbSpinner.setOnItemSelectedListener(new EquizeSpinnerItemSelectedListener(this, 1));
    	    reverbSpinner.setSelection(EqualizerManager.getInstance(getApplicationContext()).settings.getReverbIndex());
    	    enableView = findViewById(R.id.equize_enable_view);
    	    helpButton = (ImageView)findViewById(R.id.equize_help);
    	    helpButton.setOnClickListener(this);
    	    // Comes last because it touches every control assigned above, including enableView.
    	    setControlsEnabled(EqualizerManager.getInstance(getApplicationContext()).settings.isEnabled());
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	
	    AdController.getInstance().showInterstitial(this);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = super.onKeyDown(keyCode, event);
        // super handles the key first, and the runnable is posted 100 ms later.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            handler.postDelayed(new EquizeVolumeSyncRunnable(this), 100L);
        // Returns the result from super, so volume keys keep their normal effect while the
        // runnable waits.
        return handled;
    }
	
	/**
	 * Only forwards to the base class, and nothing is saved here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

}
