/*
 * Attaches one headless PermissionFragment to the activity, tagged with this class's simple name,
 * and reuses it when already present. Requesters on the same activity therefore share one fragment
 * and its callback.
 */
package com.evnovo.abroad.session.permission

import android.support.v4.app.FragmentActivity

class PermissionRequester(private val activity: FragmentActivity) {
    private var fragmentTag: String = PermissionRequester::class.java.simpleName

    var permissionFragment: PermissionFragment? = null

    init {
        val supportFragmentManager = activity.supportFragmentManager
        var permissionFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as PermissionFragment?
        if (permissionFragment == null) {
            permissionFragment = PermissionFragment()
            supportFragmentManager.beginTransaction().add(permissionFragment, fragmentTag)
                    .commitAllowingStateLoss()
            // Applies the add at once, so a requester created right after finds this fragment by
            // tag instead of adding another.
            supportFragmentManager.executePendingTransactions()
        }

        this.permissionFragment = permissionFragment
    }
}
