/*
 * Drives a white four-by-one music widget whose cached RemoteViews holds the song title, album art
 * and click intents. These are set only when the views are rebuilt: on the first update, or after
 * an ACTION_REFRESH_WIDGET broadcast clears the cache in onReceive. The play/pause icon, by
 * contrast, is reset on every update from MyApplication.playState. So song details change only on
 * that refresh action, while play state follows any broadcast.
 */
package com.gartanex.lucasmusica.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RemoteViews;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.activity.WelcomeActivity;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.common.IntentFactory;
import com.gartanex.lucasmusica.common.artwork.AlbumArtLoader;

public class Widget4x1White extends AppWidgetProvider {

    /**
     * Null means "rebuild everything"; onReceive sets it to null for the refresh action, and the
     * first onUpdate also starts from null.
     */
    private RemoteViews remoteViews;

    /**
     * Every action ends in onUpdate because super is not called; only the refresh action also
     * discards the cached views.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Widget4x1White", intent.getAction());


        // drop the cached views so they are rebuilt on the next update
        if (PlayerActions.ACTION_REFRESH_WIDGET.equals(intent.getAction())) {
            remoteViews = null;
        }

        // This runs after the cache is cleared, so the following onUpdate rebuilds the views for
        // the refresh action.
        int widgetIds[] = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        onUpdate(context, AppWidgetManager.getInstance(context), widgetIds);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Title, art and click targets are set only in this branch; a song change without a
        // refresh broadcast leaves the old title and art showing.
        if (remoteViews == null) {

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_four_white);
            remoteViews.setTextViewText(R.id.widget_tv_small_music_title, MyApplication.getCurrentSong().getTitle() + " - " + MyApplication.getCurrentSong().getArtist());

            Bitmap bitmap = AlbumArtLoader.loadAlbumArt(MyApplication.getCurrentSong());
            remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, bitmap);

            remoteViews.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(context, 0, IntentFactory.createIntent(PlayerActions.ACTION_PLAY_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(context, 0, IntentFactory.createIntent(PlayerActions.ACTION_PREVIOUS), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(context, 0, IntentFactory.createIntent(PlayerActions.ACTION_NEXT), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.widget_four_white_layout, PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // play state 2 means playing
        remoteViews.setImageViewResource(R.id.btnPlay, MyApplication.playState == 2 ? R.drawable.md_btn_pause : R.drawable.md_btn_play);

        // Unlike the transparent widgets, an empty id array is treated like null and updates every
        // instance of this provider.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else
            appWidgetManager.updateAppWidget(new ComponentName(context, Widget4x1White.class), remoteViews);

    }


}
