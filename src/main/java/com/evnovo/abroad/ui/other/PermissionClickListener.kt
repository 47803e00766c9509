/*
 * Positive dialog button that asks the activity to request the stored permission; the result then
 * arrives in onRequestPermissionsResult.
 */
package com.evnovo.abroad.ui.other

import android.content.DialogInterface

class PermissionClickListener(private val activity: BeautyVerifyActivity, private val permission: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.requestPermission(permission)
    }
}
