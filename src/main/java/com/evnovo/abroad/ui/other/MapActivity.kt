/*
 * Screen with a titled layout and an options menu. It reads an optional target_id extra and tracks
 * the location permission through EasyPermissions, which turns the system permission result into
 * the granted and denied callbacks.
 */
package com.evnovo.abroad.ui.other

import android.view.Menu
import android.view.MenuItem

import com.evnovo.abroad.common.BaseActivity

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import xy.yj.appchina.R

/**
 * 地图
 */
class MapActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {


    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.b6
    }


    private var targetId: String? = null

    // 权限是否已授予
    private var locationPermissionGranted: Boolean = false


    override fun onInitVariables() {
        super.onInitVariables()
        // Null when the intent has no target_id extra.
        targetId = intent.getStringExtra("target_id")
    }


    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.n7)
    }


    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            // Only request code 125 changes the flag; results for any other code are ignored.
            125 -> locationPermissionGranted = true
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            125 -> locationPermissionGranted = false
        }


        // Runs for any request code: once a permission is permanently denied, only the app
        // settings screen can grant it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Needed for EasyPermissions to call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // No item is handled here, so every selection goes on to super.
        when (item?.itemId) {


        }
        return super.onOptionsItemSelected(item)
    }

}
