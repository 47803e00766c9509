/*
 * Pull-to-refresh listener that reloads the gift list through GiftSendActivity.loadGifts.
 */
package com.evnovo.abroad.ui.other

import android.support.v4.widget.SwipeRefreshLayout

internal class RefreshListener(private val activity: GiftSendActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadGifts()
    }
}
