/*
 * Forwards media info events from the VideoView's player to RingerVideoActivity.onRenderStart with
 * the view and the what code, returning its result as whether the event was handled.
 */
package com.evnovo.abroad.ui.other;

import android.media.MediaPlayer;
import android.widget.VideoView;

final class RingerVideoInfoListener implements MediaPlayer.OnInfoListener {
    private final VideoView view;

    RingerVideoInfoListener(final VideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        return RingerVideoActivity.onRenderStart(view, what);
    }
}
