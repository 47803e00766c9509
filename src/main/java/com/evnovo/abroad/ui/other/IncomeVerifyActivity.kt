/*
 * Runs a two-step income check in which the user supplies an identity image and then an income
 * image, each taken with the camera or picked from the album, cropped square with UCrop and
 * uploaded to OSS. Control runs from onclick to cameraTask, then through onActivityResult: a
 * camera result (code 30) or an album result starts a crop, and the crop result fetches an OSS
 * token and uploads the cropped file. The shared identityStep flag picks which request field the
 * uploaded key fills, and whether the screen moves to step two or the request is submitted.
 * fileName is set when a crop starts and read again to build the upload path and key.
 */
package com.evnovo.abroad.ui.other

import android.Manifest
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
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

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
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.MediaType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.IncomeVerifyRequest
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

import xy.yj.appchina.R

class IncomeVerifyActivity : BaseActivity() {




    @BindView(R.id.dt)
    lateinit var mFunContainer: ViewFlipper

    @BindView(R.id.k0)
    lateinit var mImgBg: ImageView

    @BindView(R.id.eb)
    lateinit var mContainerIndicator: LinearLayout

    @BindView(R.id.a0r)
    lateinit var mTxtIndicatorS1: TextView

    @BindView(R.id.a0s)
    lateinit var mTxtIndicatorS2: TextView

    @BindView(R.id.wj)
    lateinit var mTxtSubmit: TextView

    /**
     * True until the identity image uploads; the first successful upload flips it, so the next
     * successful upload counts as the income image.
     */
    private var identityStep = true

    /**
     * Content URI the camera writes into, built in cameraTask before launch and read with !! when
     * result code 30 arrives.
     */
    private var photoUri: Uri? = null

    /**
     * Collects the identity and then the income path, each as "uid/fileName", before
     * submitIncomeVerify sends it.
     */
    private var request = IncomeVerifyRequest()

    // 0 = take a photo with the camera, 1 = pick an image from the album
    private var sourceType = 1

    /**
     * Absolute path of the camera target file, set together with photoUri.
     */
    private var photoPath = ""

    /**
     * Name of the cropped file in cacheDir and last segment of the OSS key; each new crop gives it
     * a fresh random name.
     */
    private var fileName = ""

    private var pendingImagePath = ""

    fun getFunContainer(): ViewFlipper {
        return mFunContainer
    }

    override fun getLayoutId(): Int {
        return R.layout.ay
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.mh)

        // The dk background shows step one; showSecondStep swaps it for dl.
        mContainerIndicator.setBackgroundResource(R.mipmap.dk)
        // The background image loads only when the stored login info has a verifyUrl; inside run,
        // this is that URL.
        LoginStore.loadLoginInfo().verifyUrl?.run {
            ImageLoader.loadImage(mImgBg, this)
        }
    }

    /**
     * The submit button opens a two-item source dialog; both items go through cameraTask, so the
     * permission check covers the camera and the album alike, and any other index is ignored.
     */
    @OnClick(R.id.wj)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wj -> {
                val recyclerView: RecyclerView = MaterialDialog.Builder(this)
                        .title(R.string.n6)
                        .items(R.array.u)
                        .itemsCallback { _, _, idx, _ ->
                            when (idx) {
                                0 -> {
                                    sourceType = 0
                                    cameraTask()
                                }
                                1 -> {
                                    sourceType = 1
                                    cameraTask()
                                }
                            }
                        }
                        .show()
                        .recyclerView
                // Turns off the overscroll glow on the dialog's item list.
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * EasyPermissions calls this method again once request 123 is granted, reusing the sourceType
     * already set; CAMERA and READ_EXTERNAL_STORAGE are both required even for the album.
     */
    @AfterPermissionGranted(123)
    fun cameraTask() {
        var photoFile: File? = null
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (sourceType == 1) {
                // Album path: one JPEG, PNG or WEBP image, with in-picker capture through the same
                // FileProvider authority; the result comes back as code 23 and is handled by the
                // else branch of onActivityResult.
                Matisse.from(this@IncomeVerifyActivity).choose(EnumSet.of<MimeType>(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), false).capture(true)
                        .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "xy.yj.appchina.FileProvider")).maxSelectable(1).countable(false)
                        .addFilter(MeFragment.ImageSelectionSpec())
                        .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.d8)).restrictOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(23)
            } else if (sourceType == 0) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no app can take the picture, nothing is launched and no message is shown.
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    try {
                        // Gives a name of the form "JPEG_yyyyMMdd_HHmmss.jpg" in the app's
                        // external Pictures folder.
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        fileName = String.format("JPEG_%s.jpg", timeStamp)
                        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

                        val tempFile = File(storageDir, fileName)
                        photoFile = tempFile
                        // If that storage is not mounted, photoFile becomes null and the camera is
                        // not started.
                        val state = EnvironmentCompat.getStorageState(tempFile)
                        if (!Environment.MEDIA_MOUNTED.contentEquals(state)) {
                            photoFile = null
                        }
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }

                    if (photoFile != null) {
                        photoPath = photoFile.absolutePath
                        // The camera gets write access to this content URI through the flag added
                        // below.
                        photoUri = FileProvider.getUriForFile(this, "xy.yj.appchina.FileProvider", photoFile)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        takePictureIntent.putExtra("return-data", true)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        // Below API 21 every package that can handle the intent is also granted
                        // read and write on the URI directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                            val set = resInfoList.map { it.activityInfo.packageName }
                            set.forEach { packageName -> grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION) }
                        }
                        // Request code 30 is matched in onActivityResult.
                        startActivityForResult(takePictureIntent, 30)
                    }
                }
            }
        } else {

            // Shows the rationale string and asks for both permissions under code 123, which the
            // annotation above listens for.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this@IncomeVerifyActivity, resources.getString(R.string.et), 123,
                    *arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }


    /**
     * Only photoUri is saved; identityStep, fileName and request start again from their initial
     * values in a recreated instance.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoUri", photoUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        photoUri = savedInstanceState.getParcelable("photoUri")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 30 is handled even with null data, because the camera writes to EXTRA_OUTPUT; every
        // other code needs data.
        if (requestCode == 30 || data != null) {
            when (requestCode) {
                30 -> {
                    // A UUID without dashes gives 32 hex characters, so the name looks like "<32
                    // hex>.jpg".
                    fileName = UUID.randomUUID().toString()
                    fileName = fileName.replace("-", "") + ".jpg"
                    // photoUri is set just before the camera launches and is kept across a
                    // recreation while the camera is open. The crop is forced square
                    // (1:1) and written to cacheDir.
                    UCrop.of(photoUri!!, Uri.fromFile(File(cacheDir, fileName))).withAspectRatio(1.0f, 1.0f)
                            .start(this)
                }

                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        // The upload below reads cacheDir plus fileName, not resultUri, so it
                        // relies on fileName being unchanged since this crop began.
                        val resultUri = UCrop.getOutput(data)
                        if (resultUri != null) {
                            val ossType = MediaType.IMAGE

                            // A fresh OSS token is fetched for each upload, and the subscription
                            // is tied to mDisposable.
                            Api.get
                                    .ossToken()
                                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                                    .subscribe(CommonSubscriber(object : CommonOnNextListener<OssTokenResponse>() {

                                        override fun onNext(response: OssTokenResponse) {
                                            // 15-second connect and socket timeouts, at most 5
                                            // concurrent requests and 2 retries on error.
                                            val conf = ClientConfiguration()
                                            conf.connectionTimeout = 15 * 1000
                                            conf.socketTimeout = 15 * 1000
                                            conf.maxConcurrentRequest = 5
                                            conf.maxErrorRetry = 2
                                            val oss = OSSClient(this@IncomeVerifyActivity, response.endpoint, OssCredentialProvider(response), conf)
                                            // The stored key is "user/<uid>/<fileName>", but the
                                            // request fields below get "<uid>/<fileName>" without
                                            // the "user/" prefix.
                                            val objectKey = "user/${mCache.uid}/$fileName"


                                            val path = cacheDir.absolutePath + "/$fileName"
                                            val file = File(path)
                                            Logger.e("${file.exists()}")
                                            val upload = PutObjectRequest(response.bucket, objectKey, file.absolutePath)
                                            // UI work inside these callbacks goes through
                                            // runOnUiThread, both in showSecondStep and in
                                            // onFailure.
                                            oss.asyncPutObject(upload, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                                    // The first success stores the identity path, flips
                                                    // the flag and shows step two; a later success
                                                    // stores the income path and submits.
                                                    if (identityStep) {
                                                        identityStep = !identityStep
                                                        this@IncomeVerifyActivity.request.identity = "${mCache.uid}/$fileName"
                                                        Logger.e("success")
                                                        showSecondStep()
                                                    } else {
                                                        this@IncomeVerifyActivity.request.income = "${mCache.uid}/$fileName"
                                                        submitIncomeVerify()
                                                    }

                                                }

                                                // On failure only a message is shown; identityStep
                                                // stays the same, so the next image the user picks
                                                // retries the same step.
                                                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                                                    Logger.d("put oss failure")
                                                    runOnUiThread { showInfo(R.string.nt) }
                                                }
                                            })
                                        }

                                    }))
                        }
                    }
                }

                else -> {

                    // Covers the album result (code 23) and any other code that carries data; only
                    // the first selected image is used.
                    val selectedUri = Matisse.obtainPathResult(data)
                    val path = selectedUri[0]
                    // The extension is taken from the last dot: "/x/photo.png" gives ".png" and a
                    // name "<32 hex>.png"; a path with no dot starts no crop.
                    val index = path.lastIndexOf(".")
                    if (index != -1) {
                        val suffix = path.substring(index)

                        fileName = UUID.randomUUID().toString()
                        fileName = fileName.replace("-", "") + suffix
                        // The crop reads the selected content URI; the file path above only
                        // supplies the extension.
                        UCrop.of(Matisse.obtainResult(data)[0], Uri.fromFile(File(cacheDir, fileName))).withAspectRatio(1.0f, 1.0f)
                                .start(this@IncomeVerifyActivity)
                    }
                }
            }
        }
    }

    /**
     * Moves the screen to step two: swaps the indicator image, recolors both step labels, renames
     * the button and removes the flipper's first child so the income view shows.
     */
    private fun showSecondStep() {
        runOnUiThread {
            mContainerIndicator.setBackgroundResource(R.mipmap.dl)
            mTxtIndicatorS1.setTextColor(Color.WHITE)
            mTxtIndicatorS2.setTextColor(resources.getColor(R.color.ai))
            mTxtSubmit.setText(R.string.c6)
            getFunContainer().removeViewAt(0)
            getFunContainer().invalidate()
        }
    }

    /**
     * Sends both stored paths; on success it saves the returned login response and closes the
     * screen.
     */
    private fun submitIncomeVerify() {
        Api.get
                .incomeVerify(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                    override fun onNext(response: LoginResponse) {
                        saveLoginResponse(response)
                        finish()
                    }
                }))
    }

    companion object {
    }
}
