/*
 * Drives a four-by-one transparent music widget. It shows "title - artist" and album art for
 * MyApplication's current song, picks the play or pause icon from playState, and wires previous,
 * play and next to player-action broadcasts and the layout to WelcomeActivity. onReceive sends
 * every broadcast to onUpdate, which rewrites the one cached RemoteViews in full and then
 * publishes it.
 */
package com.gartanex.lucasmusica.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.activity.WelcomeActivity;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.common.IntentFactory;
import com.gartanex.lucasmusica.common.artwork.AlbumArtLoader;

public class Widget4x1Transparent extends AppWidgetProvider {

    /**
     * Created lazily and kept between updates; its content is fully rewritten on each call, so
     * caching only saves the inflation.
     */
    private RemoteViews remoteViews;

    /**
     * Skips the base class dispatch, so any action, not just the standard update, re-renders the
     * widget.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        int widgetIds[] = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        onUpdate(context, AppWidgetManager.getInstance(context), widgetIds);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        if (remoteViews == null)
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_four_transparent);

        remoteViews.setTextViewText(R.id.widget_tv_small_music_title, MyApplication.getCurrentSong().getTitle() + " - " + MyApplication.getCurrentSong().getArtist());


        // Art is reloaded on every update, so the picture follows song changes.
        Bitmap bitmap = AlbumArtLoader.loadAlbumArt(MyApplication.getCurrentSong());
        remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, bitmap);

        // play state 2 means playing
        remoteViews.setImageViewResource(R.id.btnPlay, MyApplication.playState == 2 ? R.drawable.md_btn_pause : R.drawable.md_btn_play);

        // Each button gets its own broadcast action through IntentFactory; the activity intent for
        // the layout click is built directly.
        remoteViews.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(context, 0, IntentFactory.createIntent(PlayerActions.ACTION_PLAY_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(context, 0, IntentFactory.createIntent(PlayerActions.ACTION_PREVIOUS), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(context, 0, IntentFactory.createIntent(PlayerActions.ACTION_NEXT), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.widget_four_white_layout, PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));


        // A non-null but empty array is passed through as it is, while a null one falls back to
        // all instances of this provider.
        if (appWidgetIds != null)
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        else
            appWidgetManager.updateAppWidget(new ComponentName(context, Widget4x1Transparent.class), remoteViews);

    }
}
