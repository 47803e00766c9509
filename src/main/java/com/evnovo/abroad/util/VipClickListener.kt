/*
 * On each click, opens the membership page, reading vipUrl from freshly loaded login info and
 * passing the user-center pay entry.
 */
package com.evnovo.abroad.util

import android.content.Context
import android.view.View
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.ui.other.InfoDisplayActivity

class VipClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        InfoDisplayActivity.start(context, "购买会员", LoginStore.loadLoginInfo().vipUrl, PayEntry.USER_CENTER)
    }
}
