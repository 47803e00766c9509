/*
 * Lets the user take a photo, upload it to OSS and then submit the uploaded key in a verify
 * request. The photo button checks the camera permission. When it is missing, the button asks
 * through a dialog and request code 1; otherwise it opens CameraActivity with request code 0. A
 * returned photo starts an OSS token request, and OssTokenListener, CompressCallback and
 * OssUploadCallback then carry the file onward until uploadKey is set. The menu action sends
 * beautyVerify only once uploadKey is non-null, and VerifyResultListener posts the response and
 * closes the screen.
 */
package com.evnovo.abroad.ui.other

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.OnClick

import com.desmond.squarecamera.CameraActivity
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.BeautyVerifyRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.sdk.response.StatusVerifyResponse
import com.orhanobut.logger.Logger

import java.io.File

import xy.yj.appchina.R

/**
 * 颜值检测
 */

class BeautyVerifyActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BeautyVerifyActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.a6
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.me)
    }


    /**
     * Set by OssUploadCallback after a successful upload; it stays null until then, which makes
     * the menu's verify action do nothing.
     */
    var uploadKey: String? = null

    /**
     * Read by OssTokenListener to build the upload key from the user's uid.
     */
    val loginResponse: LoginResponse
        get() = mCache

    /**
     * Passed by OssTokenListener into the call chain that receives CompressCallback.
     */
    val savedPath: String
        get() = getPath()

    /**
     * Request code 1 is matched in onRequestPermissionsResult, which opens the camera once the
     * permission is granted.
     */
    fun requestPermission(permission: String) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
    }

    @OnClick(R.id.wj)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wj -> {
                // Without the permission, a dialog appears first; its positive button requests the
                // permission and the negative one only closes the dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder(this)
                            .setMessage(R.string.k7)
                            .setPositiveButton(R.string.ah, PermissionClickListener(this, Manifest.permission.CAMERA))
                            .setNegativeButton(R.string.fw, NoOpClickListener.instance)
                            .create().show()
                } else {
                    startCamera()
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.hi -> {
                // If no upload has finished yet, tapping the item sends nothing.
                uploadKey?.let {
                    val verifyRequest = BeautyVerifyRequest()
                    verifyRequest.key = it
                    Api.get.beautyVerify(verifyRequest)
                            .compose(RxSchedulers.ioMainApiObservable<StatusVerifyResponse>(mDisposable))
                            .subscribe(CommonSubscriber(VerifyResultListener(this)))
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 0 is the camera request from startCamera; the path of the returned Uri
                // becomes the file to upload.
                0 -> {
                    data?.data?.let {
                        val file = File(it.path)
                        Logger.d("file exits " + file.exists())
                        // A fresh OSS token is fetched for each photo, and the file itself travels
                        // to OssTokenListener.
                        Api.get.ossToken().compose(RxSchedulers.ioMainApiObservable<OssTokenResponse>(mDisposable))
                                .subscribe(CommonSubscriber(OssTokenListener(this, file)))
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // Exactly one result is expected because only one permission is requested; an
                // empty array, as after a cancelled request, counts as denied.
                val isGranted = grantResults.size == 1 && grantResults[grantResults.size - 1] == PackageManager.PERMISSION_GRANTED
                if (isGranted) {
                    startCamera()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun startCamera() {
        startActivityForResult(Intent(this, CameraActivity::class.java), 0)
    }
}
