/*
 * Receives runtime permission results for request code 0 and reports them to callback as all
 * granted, denied, or denied with "don't ask again". retainInstance keeps this fragment, and so
 * the callback set on it, across configuration changes. Results with another code or an empty
 * result array produce no callback.
 */
package com.evnovo.abroad.session.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment

class PermissionFragment : Fragment() {
    var callback: PermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    fun onAllGranted() {
        if (callback != null) {
            callback?.onAllGranted()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            if (grantResults.isNotEmpty()) {
                val deniedPermissions = ArrayList<String>()
                // grantResults runs parallel to permissions, so the index maps each result to its
                // permission name.
                grantResults.forEachIndexed { idx, grant ->
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[idx])
                    }
                }
                if (deniedPermissions.isNotEmpty()) {
                    // If any denied permission no longer shows a rationale, the whole denied list
                    // goes to onNeverAskAgain and onDenied is skipped.
                    for (permission in deniedPermissions) {
                        //被拒并且勾选了不再询问
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            callback?.onNeverAskAgain(deniedPermissions)
                            return
                        }
                    }
                    //用户拒绝
                    callback?.onDenied(deniedPermissions)
                } else {
                    onAllGranted()
                }
            }
        }
    }

    companion object
}
