/*
 * Starts the activity's ringtone player once asynchronous preparation finishes; it calls start on
 * the activity's ringtone field, not on the passed player.
 */
package com.evnovo.abroad.ui.other;

import android.media.MediaPlayer;

final class RingerPreparedListener implements MediaPlayer.OnPreparedListener {
    private final RingerActivity activity;

    RingerPreparedListener(RingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.ringtone.start();
    }
}
