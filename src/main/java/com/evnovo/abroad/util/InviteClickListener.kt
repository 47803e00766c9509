/*
 * On click, sends an invitation verification request for the given uid. It then changes the submit
 * button's text and posts an event naming that uid over RxBus, so other views can refresh the
 * user's details.
 */
package com.evnovo.abroad.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evnovo.abroad.event.UserDetailResponseChangeEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import xy.yj.appchina.R

class InviteClickListener(private val txtActionSubmit: TextView,
                          private val context: Context,
                          private val role: Role,
                          private val uid: String
) : View.OnClickListener {
    /**
     * Disables txtActionSubmit on every click, so further taps are ignored until it is enabled
     * again. A sent invitation shows on the button and clears the profile's canInvite.
     */
    override fun onClick(v: View) {
        txtActionSubmit.isEnabled = false
        // Resolved on click, before the request, so the callback only assigns an already loaded
        // string.
        val enableStr = context.resources.getString(R.string.cg)
        when (role) {
            Role.BABY -> {
                val strBaby = context.resources.getString(R.string.ce)
            }
            Role.DADDY -> {
                val strDaddy = context.resources.getString(R.string.cf)
            }
        }
        // Only onNext is overridden, so a failed request is handled by CommonSubscriber's own
        // behavior. Nothing shown re-enables the button after a failure.
        Api.get.verifyInvite(uid)
                .compose(RxSchedulers.ioMainApiObservable(null))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    // The Boolean result is not checked; any emitted value, true or false, updates
                    // the button and posts the event.
                    override fun onNext(result: Boolean) {
                        txtActionSubmit.text = enableStr
                        RxBus.get().post(UserDetailResponseChangeEvent(uid))
                    }
                }))
    }
}
