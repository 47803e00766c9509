/*
 * Receives the results of an Rx request, where subclasses implement onNext and may override the
 * hooks. onError turns an ApiException code into a UI reaction: logging out and returning to the
 * splash screen, showing a top snackbar, or opening a dialog or screen. It runs inside
 * App.instance, so UI that needs an activity uses its currentActivity and is skipped when none is
 * present. Every error branch ends in onCompleted, and CommonSubscriber also calls onCompleted on
 * success, so cleanup placed there runs in both cases.
 */
package com.evnovo.abroad.sdk.http.callback

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.common.App
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.LogoutEvent
import com.evnovo.abroad.exception.ApiException
import com.evnovo.abroad.lib.widget.TopSnackBar
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.other.ViolateProfileActivity
import com.evnovo.abroad.ui.splash.SplashActivity
import com.evnovo.abroad.util.DialogBuilder
import com.evnovo.abroad.util.DismissClickListener
import com.evnovo.abroad.util.DisplayUtils
import com.evnovo.abroad.util.UserLockedToast
import com.evnovo.abroad.util.VipClickListener
import com.orhanobut.logger.Logger
import xy.yj.appchina.R

abstract class CommonOnNextListener<T> {

    open fun onCompleted() {}

    open fun noDataResponse() {}

    open fun onHttpStart() {}

    /**
     * Code in this block runs with App.instance as its receiver, and activities started from that
     * application context need FLAG_ACTIVITY_NEW_TASK.
     */
    open fun onError(e: ApiException) = run {
        App.instance.run {
            val message = e.message
            when (e.code) {
                // LogoutEvent is always posted here, but the login reset, the message and the
                // relaunch of the splash screen after 3000 ms happen only when the exception
                // carries a message.
                ApiException.STATUS_CODE_TOKEN_EXPIRED -> {
                    RxBus.get().post(LogoutEvent())
                    message?.let {
                        LoginStore.saveLoginInfo(LoginResponse())
                        showInfo(this, it)
                        // Handler() binds to the Looper of the calling thread, so this branch must
                        // run on a thread that has one.
                        Handler().postDelayed(Runnable { startActivity(Intent(App.instance, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }, 3000)
                    }
                }
                ApiException.STATUS_CODE_INFO -> {
                    message?.let {
                        showInfo(this, it)
                    }
                }
                // An empty result only logs and calls noDataResponse, with no message shown to the
                // user.
                ApiException.NO_DATA -> {
                    Logger.e(resources.getString(R.string.jr))
                    noDataResponse()
                }
                ApiException.STATUS_ACCOUNT_LOCKED -> UserLockedToast.showLockedDialog()
                // Network failures are logged without any user-facing message.
                ApiException.ERROR_CODE_UNKNOWN_HOST -> {
                    Logger.e(message ?: "")
                }
                // The dialog is built only while some activity is in front; otherwise nothing is
                // shown.
                ApiException.STATUS_NEED_UPGRADE_TO_HIDDEN_JOIN_DATE -> currentActivity?.let { activity ->
                    val by = DialogBuilder()
                    val view = View.inflate(App.instance, R.layout.fr, null)
                    val titleTextView = view.findViewById<TextView>(R.id.a18)
                    val messageTextView = view.findViewById<TextView>(R.id.vh)
                    val vipHaveTextView = view.findViewById<TextView>(R.id.wj)
                    val cancelTextView = view.findViewById<TextView>(R.id.vr)
                    titleTextView.setText(R.string.m4)
                    vipHaveTextView.setText(R.string.m4)
                    messageTextView.setText(R.string.lb)
                    vipHaveTextView.setOnClickListener(VipClickListener(App.instance))
                    cancelTextView.setOnClickListener(DismissClickListener(by))
                    by.dialog = MaterialDialog.Builder(activity)
                            .customView(view, false)
                            .build()
                    // The window width is set after build() from a dimension resource, and dialog
                    // is non-null because it was assigned just above.
                    val params = by.dialog!!.window.attributes
                    params.width = App.instance.resources.getDimensionPixelSize(R.dimen.gw)
                    by.dialog!!.window.attributes = params
                    by.show()
                }
                ApiException.STATUS_PROFILE_OUT_OF_DATE -> {
                    startActivity(Intent(App.instance, ViolateProfileActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                else -> message?.let {
                    showInfo(this, it)
                }
            }
            // This runs after every branch of the when, including those that do nothing visible.
            onCompleted()
        }
    }

    /**
     * Shows the message as a top snackbar placed 80dp below the top of the current activity's
     * window, and does nothing when there is no current activity.
     */
    private fun showInfo(app: App, message: String?) = app.run {
        app.currentActivity?.let {
            TopSnackBar.make(it.window.decorView, message, 0)
                    .setMarginTop(DisplayUtils.DpConverter.dp2px(app, 80.0f).toInt())
                    .enableSwipe()
                    .centerMessage()
                    .setMessageColor(app.resources.getColor(android.R.color.white))
                    .hideAction()
                    .setBackgroundColor(app.resources.getColor(R.color.bt))
                    .show()
        }
    }

    abstract fun onNext(response: T)

}
