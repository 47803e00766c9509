/*
 * Offers a lazily created singleton, plus a static call that shows a dialog with a fixed title,
 * content and confirm button over the current activity.
 */
package com.evnovo.abroad.util

import com.evnovo.abroad.common.App
import xy.yj.appchina.R

class UserLockedToast private constructor() {

    private object InstanceHolder {

        private val instance = UserLockedToast()

        internal val instance2: UserLockedToast
            get() = InstanceHolder.instance
    }

    companion object {
        val instance: UserLockedToast by lazy { InstanceHolder.instance2 }

        fun showLockedDialog() {
            // With no current activity, nothing is shown and the call returns silently.
            val context = App.getInstance().currentActivity ?: return
            com.afollestad.materialdialogs.MaterialDialog.Builder(context).title(R.string.f2).content(R.string.j5).positiveText(R.string.jv).build().show()
        }
    }

}
