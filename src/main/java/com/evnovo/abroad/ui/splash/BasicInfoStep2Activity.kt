/*
 * Collects the avatar and the slogan for the second basic-info step and submits them. Tapping the
 * avatar offers the camera or the Matisse gallery; either result is cropped square with UCrop into
 * cacheDir under tempFileName. The activity then requests an OSS token, passes that cropped file
 * through the c/d chain and uploads the resulting file with the Alibaba OSS client, which sets
 * basicInfo.avatar. The save menu item checks the avatar and the slogan, sends basicInfo2, stores
 * the LoginResponse and opens HomeActivity. The uploading flag and tempFileName are shared across
 * these callbacks, so their order matters.
 */
package com.evnovo.abroad.ui.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v4.os.EnvironmentCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.evnovo.abroad.HomeActivity
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.exception.ApiException
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.MediaType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.BasicInfo2Request
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.ui.me.MeFragment
import com.evnovo.abroad.util.OssCredentialProvider
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import java.util.UUID

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import a.a.a.c
import a.a.a.d

import xy.yj.appchina.R

/**
 * Implements EasyPermissions.PermissionCallbacks so that permission results forwarded in
 * onRequestPermissionsResult come back to this activity.
 */
class BasicInfoStep2Activity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    override fun getLayoutId(): Int {
        return R.layout.a5
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.mx)
        // mTxtTitleWidget is nullable, so the white colour is applied only when the base class
        // provides a title view.
        mTxtTitleWidget?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        val string = getString(R.string.fq)
        menu?.findItem(R.id.hi)?.let {
            val style = SpannableStringBuilder(string)
            // The span runs from 0 to string.length, so the whole save label is tinted, not just
            // part of it.
            style.setSpan(ForegroundColorSpan(Color.parseColor("#5856d6")), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.title = style
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Holds state between steps: avatar is set only after a successful OSS upload, and slogan is
     * set only when save passes validation.
     */
    private val basicInfo = BasicInfo2Request()
    /**
     * True from the crop result until the upload succeeds or uploadFailed runs; while it is true,
     * save does not submit.
     */
    private var uploading = false
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.hi -> {
                // 保存
                if (uploading) {
                    // During an upload, save only shows progress and returns, so the user must tap
                    // save again once the upload finishes.
                    showUploadProgress()
                    return@onOptionsItemSelected super.onOptionsItemSelected(item)
                }
                val slogan = mEditIntro.text.toString()
                // A missing avatar and an empty slogan show the same message, R.string.ey; the
                // avatar is non-empty only after OssUploadListener's onSuccess has run.
                if (TextUtils.isEmpty(basicInfo.avatar)) {
                    showInfo(R.string.ey)
                } else if (TextUtils.isEmpty(slogan)) {
                    showInfo(R.string.ey)
                } else {
                    if (!TextUtils.isEmpty(slogan)) {
                        basicInfo.slogan = slogan
                    }
                    // Bound to mDisposable through ioMainApiObservable, and LoginListener receives
                    // the LoginResponse on success.
                    Api.get.basicInfo2(basicInfo).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(LoginListener()))
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * onNext has an empty body, so the Boolean from toIndex is not used.
     */
    private class ToIndexListener : CommonOnNextListener<Boolean>() {
        override fun onNext(data: Boolean) {
        }
    }

    private inner class LoginListener : CommonOnNextListener<LoginResponse>() {
        override fun onNext(data: LoginResponse) {
            // The login response is saved before HomeActivity starts, and toIndex is composed
            // without mDisposable, unlike the other requests here; finish() then removes this
            // step.
            saveLoginResponse(data)
            HomeActivity.start2(this@BasicInfoStep2Activity)
            ToIndexListener().let {
                Api.get.toIndex()
                        .compose(RxSchedulers.ioAsyncApiObservable())
                        .subscribe(CommonSubscriber(it))
            }
            finish()
        }
    }

    /**
     * lateinit, so reading it before the view is bound throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.jy) lateinit var mImgAvatar: ImageView
    @BindView(R.id.hv) lateinit var mEditIntro: EditText
    /**
     * Dialog item 0 selects the camera and item 1 the gallery; pickMode is set before cameraTask
     * because openPicker reads it, possibly only after a permission round trip.
     */
    @OnClick(R.id.ll)
    fun onclick(v: View) {
        when (v.id) {
            R.id.ll -> {
                // 头像
                MaterialDialog.Builder(this)
                        .title(R.string.n6)
                        .items(R.array.u)
                        .itemsCallback(object : MaterialDialog.ListCallback {
                            override fun onSelection(dialog: MaterialDialog?, v: View?, which: Int, text: CharSequence?) {
                                when (which) {
                                    0 -> {
                                        // 拍照
                                        pickMode = 0
                                        cameraTask()
                                    }
                                    1 -> {
                                        // 本地
                                        pickMode = 1
                                        cameraTask()
                                    }
                                }
                            }
                        })
                        .show().recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Defaults to 1, the gallery path in openPicker.
     */
    private var pickMode = 1
    /**
     * EasyPermissions calls this method again once every permission for request code 123 is
     * granted, so the same code must be used in requestPermissions below.
     */
    @AfterPermissionGranted(123)
    fun cameraTask() {
        // Both camera and storage read access are required, even when the gallery mode is chosen.
        val deniedPermission = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *deniedPermission)) {
            // Have permission, do the thing!
            openPicker()
        } else {
            // Request the permissions
            EasyPermissions.requestPermissions(this, this.resources.getString(R.string.et), 123, *deniedPermission)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only for permanent denials; after an ordinary denial nothing
        // happens and the user can tap the avatar again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>?) {
        // The picker is opened by cameraTask once every requested permission is granted.
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // photoUri is kept because the activity can be recreated while the camera app is open, and
        // the result for request 30 dereferences it with !!.
        outState?.putParcelable("photoUri", photoUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        photoUri = savedInstanceState?.getParcelable("photoUri")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions is what triggers onPermissionsDenied and the
        // re-invocation of cameraTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Names the crop output in cacheDir; the upload reads the same path and uses it in the object
     * key and the avatar, so it must not change between the crop and the upload.
     */
    private var tempFileName = ""
    private var lastUploadName = ""
    private var photoUri: Uri? = null
    private var photoPath: String = ""
    private fun openPicker() {
        when (pickMode) {
            1 -> {
                // Limits the choice to one JPEG, PNG or WEBP image and lets Matisse capture photos
                // through the same FileProvider authority; the result arrives with request code
                // 23.
                Matisse.from(this)
                        .choose(
                                EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), false
                        )
                        .capture(true)
                        .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "xy.yj.appchina.FileProvider"))
                        .maxSelectable(1)
                        .countable(false)
                        .addFilter(MeFragment.ImageSelectionSpec())
                        .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.d8))
                        .restrictOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(23)
            }
            0 -> {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    try {
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        // The name is "JPEG_" plus a 15-character yyyyMMdd_HHmmss stamp plus
                        // ".jpg"; it is replaced by a UUID name once the photo comes back.
                        tempFileName = String.format("JPEG_%s.jpg", timeStamp)
                        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        val file = File(storageDir, tempFileName)
                        val state = EnvironmentCompat.getStorageState(file)
                        // If the storage holding the file is not MEDIA_MOUNTED, photoFile is null
                        // and the camera is not launched at all.
                        val photoFile = if (state.contentEquals(Environment.MEDIA_MOUNTED)) {
                            file
                        } else null

                        photoFile?.let {
                            photoPath = it.absolutePath
                            // The authority must match the FileProvider used in Matisse's
                            // CaptureStrategy; the content URI is what the camera app writes to
                            // through EXTRA_OUTPUT.
                            photoUri = FileProvider.getUriForFile(this,
                                    "xy.yj.appchina.FileProvider",
                                    photoFile)
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            takePictureIntent.putExtra("return-data", true)
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            // Below API 21, read and write access on photoUri is granted
                            // explicitly to every package that can handle the capture intent.
                            if (Build.VERSION.SDK_INT < 21) {
                                val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                                val packageNames = resInfoList.map { it.activityInfo.packageName }
                                for (pn in packageNames) {
                                    grantUriPermission(pn, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                }
                            }
                            // Request code 30 is matched in onActivityResult to start cropping the
                            // captured photo.
                            startActivityForResult(takePictureIntent, 30)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 30 is handled even when data is null, because the photo is written to photoUri;
        // every other request code needs non-null data.
        if (requestCode == 30 || data != null) {
            when (requestCode) {
                30 -> {
                    // 拍照
                    if (resultCode == Activity.RESULT_OK) {
                        // The 36-character UUID minus its 4 hyphens leaves 32 characters, so
                        // tempFileName becomes 32 characters plus ".jpg".
                        val uuid = UUID.randomUUID().toString()
                        tempFileName = uuid.replace("-", "") + ".jpg"
                        // Uses photoUri as the crop source; it must have been set by openPicker or
                        // restored by onRestoreInstanceState, or the !! throws.
                        UCrop.of(photoUri!!, Uri.fromFile(File(cacheDir, tempFileName)))
                                .withAspectRatio(1f, 1f)
                                .start(this)
                    }
                }
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        val resultUri = UCrop.getOutput(it)
                        if (resultUri != null) {
                            val path = resultUri.toString()
                            ImageLoader.loadCircleImage(mImgAvatar, path)
                            MediaType.IMAGE
                            // uploading is set before the token request, so a save tapped from
                            // here on waits for onSuccess or uploadFailed.
                            uploading = true
                            Api.get.ossToken()
                                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                                    .subscribe(CommonSubscriber(OssUploadListener()))
                        }
                    }
                }
                else -> {
                    // 本地，裁剪
                    val fileName = Matisse.obtainPathResult(data)[0]
                    // The suffix comes from the last dot, so "/x/photo.png" gives ".png"; a path
                    // without a dot starts no crop.
                    val i = fileName.lastIndexOf(".")
                    if (i != -1) {
                        val suffix = fileName.substring(i)
                        val uuid = UUID.randomUUID().toString()
                        tempFileName = uuid.replace("-", "") + suffix
                        UCrop.of(Matisse.obtainResult(data)[0], Uri.fromFile(File(cacheDir, tempFileName)))
                                .withAspectRatio(1f, 1f)
                                .start(this)
                    }
                }
            }
        }
    }

    private inner class OssUploadListener : CommonOnNextListener<OssTokenResponse>() {
        override fun onNext(data: OssTokenResponse) {
            val conf = ClientConfiguration()
            // Timeouts are in milliseconds, so 15 * 1000 = 15000, which is 15 seconds.
            conf.connectionTimeout = 15 * 1000 // 连接超时15秒
            conf.socketTimeout = 15 * 1000 // socket超时15秒
            conf.maxConcurrentRequest = 5 // 最大并发请求数5个
            conf.maxErrorRetry = 2

            // Credentials, endpoint and bucket all come from the token response, so every upload
            // depends on a fresh ossToken call.
            val client = OSSClient(this@BasicInfoStep2Activity, data.endpoint, OssCredentialProvider(data), conf)
            // For uid 42 the key is "user/42/<tempFileName>", while basicInfo.avatar later stores
            // "42/<tempFileName>" without the "user/" prefix.
            val objectKey = "user/${mCache.uid}/$tempFileName"
            val compressFile = File(cacheDir.absolutePath + "/" + tempFileName)
            Logger.e("before : ----- " + compressFile.length().toString())
            // The cropped file at cacheDir/tempFileName goes through the c chain together with
            // getPath(); the d callback receives either a resulting File or an error.
            c.a(this@BasicInfoStep2Activity)
                    .a(compressFile)
                    .a()
                    .a(getPath())
                    .a(object : d {
                        override fun a(file: File?) {
                            file?.let {
                                Logger.e("after : ----- " + it.length())
                                // The File delivered to the callback, not the cropped original, is
                                // the one uploaded.
                                val req = PutObjectRequest(data.bucket, objectKey, it.absolutePath)
                                // 异步上传
                                client.asyncPutObject(req, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                        // This is the only place the avatar is set, which is what
                                        // allows save to proceed.
                                        basicInfo.avatar = "${mCache.uid}/$tempFileName"
                                        uploading = false
                                        closeUploadProgress()
                                    }

                                    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                                        Logger.d("put oss failure")
                                        // The failure path switches to the UI thread before
                                        // resetting the upload state.
                                        runOnUiThread { uploadFailed() }
                                    }
                                })
                            } ?: uploadFailed()
                        }

                        override fun a(error: Throwable?) {
                            if (error != null) {
                                Logger.e(error.message ?: "")
                            }
                            // Runs whether or not an error object was supplied.
                            uploadFailed()
                        }
                    })
                    .b()
        }

        /**
         * A failed token request also clears uploading, so save is not stuck behind the progress.
         */
        override fun onError(e: ApiException) {
            super.onError(e)
            uploadFailed()
        }
    }

    /**
     * Clears only the flag and the progress; basicInfo.avatar keeps its earlier value, so save
     * keeps rejecting until an upload succeeds.
     */
    private fun uploadFailed() {
        uploading = false
        closeUploadProgress()
    }
}
