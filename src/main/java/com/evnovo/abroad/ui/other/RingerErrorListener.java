/*
 * Turns a media player error into a call to the activity's onRingtoneTapped and returns its
 * result; under MediaPlayer's contract, returning false also triggers the completion listener.
 */
package com.evnovo.abroad.ui.other;

import android.media.MediaPlayer;

final class RingerErrorListener implements MediaPlayer.OnErrorListener {
    private final RingerActivity activity;

    RingerErrorListener(RingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return activity.onRingtoneTapped();
    }
}
