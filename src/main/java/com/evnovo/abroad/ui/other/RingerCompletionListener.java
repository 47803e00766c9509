/*
 * Restarts the ringtone each time the media player finishes playing, by passing completion back to
 * the owning RingerActivity's restartRingtone.
 */
package com.evnovo.abroad.ui.other;

import android.media.MediaPlayer;

final class RingerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RingerActivity activity;

    RingerCompletionListener(RingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.restartRingtone();
    }
}
