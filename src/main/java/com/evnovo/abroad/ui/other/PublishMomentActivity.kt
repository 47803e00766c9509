/*
 * Builds and posts a "moment" made of text, up to four cropped images and an optional location.
 * Each image goes through a set path: the picker result is cropped into cacheDir under a random
 * name kept in fileName, then an OSS token is fetched, and OssTokenListener passes the file to
 * a.a.a.c before uploading it with an OSSClient. Each successful upload adds its key to
 * uploadedKeys. The publish menu item reads uploadedKeys to build publishRequest, which
 * SelectLocationDoneEvent also fills with location fields.
 */
package com.evnovo.abroad.ui.other

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.annotation.Keep
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.evnovo.abroad.event.SelectLocationDoneEvent
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.MediaType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.PublishMomentRequest
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.ui.me.MeFragment
import com.evnovo.abroad.util.DisplayUtils.DpConverter
import com.evnovo.abroad.util.OssCredentialProvider
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashSet
import java.util.UUID
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import xy.yj.appchina.R

class PublishMomentActivity : BaseActivity() {
    /**
     * Created in onInitVariables and filled in two places: onEvent sets the location fields, and
     * the publish menu item sets the text and media.
     */
    private lateinit var publishRequest: PublishMomentRequest
    /**
     * Holds the four slots in on-screen order; onActivityResult picks a slot by index, so the
     * order here must match slots 1 to 4.
     */
    private val imageViews: MutableList<ImageView> = ArrayList()
    /**
     * Its size after each crop picks the slot that shows the new image, so a repeated URI leaves
     * the size unchanged.
     */
    private val croppedPaths = HashSet<String>()
    /**
     * Holds only keys whose OSS upload succeeded; publishing is refused while it is empty.
     */
    private val uploadedKeys = HashSet<String>()
    /**
     * Name of the most recent crop file in cacheDir; OssTokenListener copies it when it is
     * constructed.
     */
    private var fileName = ""

    @BindView(R.id.i7)
    lateinit var mEditValue: EditText

    @BindView(R.id.l8)
    lateinit var mImgMoment1: ImageView

    @BindView(R.id.l9)
    lateinit var mImgMoment2: ImageView

    @BindView(R.id.l_)
    lateinit var mImgMoment3: ImageView

    @BindView(R.id.la)
    lateinit var mImgMoment4: ImageView

    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView

    override fun getLayoutId(): Int {
        return R.layout.bk
    }


    override fun onInitVariables() {
        super.onInitVariables()
        publishRequest = PublishMomentRequest()
    }

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.je)

        // Four equal square slots fill the row, with five 8dp gaps and 13dp on each side; at
        // 1080px and density 3 this gives (1080 - 120 - 78) / 4 = 220px.
        val screenWidth = DpConverter.getScreenWidth(this)
        val smallPadding = DpConverter.dpToPx(this, 8f)
        val totalPadding = DpConverter.dpToPx(this, 13f) * 2
        val size = (screenWidth - 5 * smallPadding - totalPadding) / 4
        val params = LinearLayout.LayoutParams(size.toInt(), size.toInt())
        params.leftMargin = smallPadding.toInt()
        params.topMargin = smallPadding.toInt()
        params.bottomMargin = smallPadding.toInt()

        mImgMoment1.layoutParams = params
        mImgMoment2.layoutParams = params
        mImgMoment3.layoutParams = params
        mImgMoment4.layoutParams = params

        mImgMoment1.setImageResource(R.mipmap.eh)
        mImgMoment2.setImageResource(R.mipmap.eh)
        mImgMoment3.setImageResource(R.mipmap.eh)
        mImgMoment4.setImageResource(R.mipmap.eh)

        imageViews.add(mImgMoment1)
        imageViews.add(mImgMoment2)
        imageViews.add(mImgMoment3)
        imageViews.add(mImgMoment4)
        // Only the first slot gets setGone(true) here; onActivityResult passes true to further
        // slots as images arrive.
        setGone(imageViews[0], true)
    }

    @OnClick(R.id.l8, R.id.l9, R.id.l_, R.id.la, R.id.ei)
    fun onclick(view: View) = when (view.id) {
        R.id.l8 -> cameraTask()
        R.id.l9 -> cameraTask()
        R.id.l_ -> cameraTask()
        R.id.la -> cameraTask()
        R.id.ei -> startActivity(Intent(this, LBSSelectActivity::class.java))
        else -> {
        }
    }

    /**
     * Only non-null data is handled: UCrop results fill a slot and start an upload, and any other
     * request code (the picker's 23) starts a crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data)
                    resultUri?.apply {
                        croppedPaths.add(resultUri.toString())
                        val debugInfo = resultUri.toString()
                        // Example: the first crop fills slot 0, passes true for slot 1 and false
                        // for slots 2 and 3; the second crop fills slot 1, passes true for slot 2
                        // and false for slot 3; a size above 4 matches no branch.
                        when (croppedPaths.size) {
                            1 -> {
                                val view = imageViews[0]
                                setGone(view, true)
                                setGone(imageViews[1], true)
                                if (debugInfo != null)
                                    ImageLoader.loadRoundImage(view, debugInfo, 3)
                                imageViews.forEachIndexed { index, imageView ->
                                    if (index in 2..3)
                                        setGone(imageView, false)
                                }
                            }
                            2 -> {
                                val view = imageViews[1]
                                setGone(imageViews[2], true)
                                setGone(view, true)
                                if (debugInfo != null)
                                    ImageLoader.loadRoundImage(view, debugInfo, 3)
                                imageViews.forEachIndexed { index, imageView ->
                                    if (index == 3)
                                        setGone(imageView, false)
                                }
                            }
                            3 -> {
                                val view = imageViews[2]
                                setGone(imageViews[3], true)
                                setGone(view, true)
                                if (debugInfo != null)
                                    ImageLoader.loadRoundImage(view, debugInfo, 3)
                            }
                            4 -> {
                                val view = imageViews[3]
                                setGone(view, true)
                                if (debugInfo != null)
                                    ImageLoader.loadRoundImage(view, debugInfo, 3)
                            }
                        }
                        val type = MediaType.IMAGE
                        // A token is requested for every crop, even one whose size matched no
                        // branch; the listener reads fileName when it is created here.
                        Api.get.ossToken()
                                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                                .subscribe(CommonSubscriber(OssTokenListener()))
                    }
                }
                else -> {
                    // Only the first picked path is used, which matches maxSelectable(1) in
                    // cameraTask.
                    val fullName = Matisse.obtainPathResult(data)[0]
                    val index = fullName.lastIndexOf(".")
                    if (index != -1) {
                        val ext = Matisse.obtainPathResult(data)[0].substring(index)
                        // Example: "photo.jpg" has its last dot at index 5, so ext is ".jpg" and
                        // fileName becomes 32 hex characters plus ".jpg". A path with no dot skips
                        // cropping entirely.
                        fileName = UUID.randomUUID().toString().replace("-", "") + ext
                        // The crop writes to cacheDir/fileName, the same path OssTokenListener
                        // reads later.
                        UCrop.of(Matisse.obtainResult(data)[0],
                                Uri.fromFile(File(cacheDir, fileName)))//获取文件,多选的话,返回多个uri
                                .start(this)
                    }
                }
            }
        }
    }

    /**
     * Request code 123 matches the one passed to requestPermissions, so EasyPermissions calls this
     * method again once both permissions are granted.
     */
    @AfterPermissionGranted(123)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Allows one JPEG, PNG or WEBP image, with camera capture through the FileProvider;
            // the result comes back with request code 23.
            Matisse.from(this).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), false).capture(true)
                    .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "xy.yj.appchina.FileProvider")).maxSelectable(1).countable(true)
                    .addFilter(MeFragment.ImageSelectionSpec()).gridExpectedSize(resources.getDimensionPixelSize(R.dimen.d8)).restrictOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f).imageEngine(com.zhihu.matisse.engine.impl.GlideEngine()).forResult(23)
        } else {
            EasyPermissions.requestPermissions(this, resources.getString(R.string.et), 123,
                    *arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        val title = getString(R.string.fq)
        menu?.findItem(R.id.hi)?.apply {
            val ss = SpannableStringBuilder(title)
            // The span colours the whole title of the publish item white.
            val span = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            ss.setSpan(span, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.title = ss
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Publishes only when at least one upload has finished; uploads still in flight are not waited
     * for.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        when (id) {
            R.id.hi -> {
                if (uploadedKeys.size == 0) {
                    showInfo(R.string.bq)
                    return super.onOptionsItemSelected(item)
                }
                val medias = ArrayList<Media>()
                publishRequest.run {
                    content = mEditValue.text.toString()
                    // Media keys are attached whether or not the text is empty.
                    uploadedKeys.forEach {
                        // Each successful key becomes a Media object, in HashSet order rather than
                        // the order the images were picked. The same list is reassigned on every
                        // pass, so after the loop it holds every key.
                        val media = Media().apply {
                            key = it
                        }
                        medias.add(media)
                        this.medias = medias
                    }
                    if (!TextUtils.isEmpty(mEditValue.text.toString()))
                        content = mEditValue.text.toString()
                    // The request goes out on an IO thread and FinishListener runs on the main
                    // thread; mDisposable lets the call be disposed with the screen.
                    Api.get.publishMoment(this)
                            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(FinishListener()))
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed and shows a confirm dialog; only the positive button
        // finishes the screen. Other keys keep their default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            MaterialDialog.Builder(this).content(R.string.ls)
                    .onPositive(MaterialDialog.SingleButtonCallback { _, _ -> finish() }).negativeText(R.string.fw)
                    .positiveText(R.string.fx).show()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Keep
    @Subscribe
    fun onEvent(event: SelectLocationDoneEvent) {
        // An empty event clears all three location fields and restores the placeholder text and
        // colour; otherwise the event's values fill the request and label.
        if (event.isEmpty) {
            publishRequest.apply {
                lng = null
                lon = null
                location = null
            }
            mTxtLocation.setText(R.string.j4)
            mTxtLocation.setTextColor(resources.getColor(R.color.ba))
        } else {
            publishRequest.apply {
                lng = event.lng
                lon = event.lat
                location = event.address
            }
            mTxtLocation.text = event.address
            mTxtLocation.setTextColor(resources.getColor(R.color.at))
        }
    }

    /**
     * Handles one token response for one crop by setting up an OSS client and starting a.a.a.c on
     * that crop's file.
     */
    inner class OssTokenListener : CommonOnNextListener<OssTokenResponse>() {
        /**
         * Captured once at construction, so a later crop that changes fileName does not alter
         * which file this listener uploads.
         */
        private val cropName = fileName

        override fun onNext(response: OssTokenResponse) {
            // Timeouts are in milliseconds (15 s each), with up to five concurrent requests and
            // two retries.
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 2
            // The credential provider is built from this response, so each crop's upload uses the
            // token fetched for it.
            val credentialProvide = OssCredentialProvider(response)
            val endpoint = response.endpoint
            val client = OSSClient(this@PublishMomentActivity, endpoint,
                    credentialProvide, conf)
            // The object key adds a "user/" prefix, while the key later added to uploadedKeys and
            // sent with the moment omits it. The file name is captured when this listener is
            // created, so it names the crop that requested the token.
            val thumb = "user/${mCache.uid}/$cropName"

            // Same cacheDir path that UCrop wrote to in onActivityResult.
            val file = File(cacheDir.absolutePath + "/" + cropName)
            Logger.e("before : ----- ${file.length()}")
            // The file, getPath() and a CompressCallback go to a.a.a.c; the callback receives a
            // file to upload or a Throwable.
            a.a.a.c.a(this@PublishMomentActivity).a(file).a()
                    .a(getPath())
                    .a(CompressCallback(response, thumb, client)).b()
        }


        /**
         * Carries the token response, object key and client, so the upload inside a(File) uses the
         * same token and client.
         */
        inner class CompressCallback(private val response: OssTokenResponse, private val thumb: String,
                                     private val client: OSSClient) : a.a.a.d {
            /**
             * A null file does nothing, so no upload starts and no key is added for that image.
             */
            override fun a(file: File?) {
                file?.apply {
                    Logger.e("after : ----- ${file.length()}")
                    val customPutRequest = PutObjectRequest(response.bucket, thumb, file.absolutePath)
                    client.asyncPutObject(customPutRequest, OssPutCallback())
                }
            }

            /**
             * An error is only logged, so that image never reaches uploadedKeys.
             */
            override fun a(e: Throwable?) {
                e?.apply { Logger.e(e.message ?: "") }
            }

            inner class OssPutCallback : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                /**
                 * The user is told, and the image is skipped at publish time.
                 */
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    Logger.d("put oss failure")
                    runOnUiThread { showInfo(R.string.nt) }
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Runs on the main thread, where the publish menu also reads uploadedKeys, so
                    // the set is only changed from that thread.
                    runOnUiThread { uploadedKeys.add("${mCache.uid}/$cropName") }
                }
            }

        }
    }

    /**
     * Runs after a successful publish; it does not check the Boolean value, and it hides the
     * keyboard before closing the screen.
     */
    inner class FinishListener : CommonOnNextListener<Boolean>() {
        override fun onNext(t: Boolean) {
            hideKeyboard(mutableListOf(mEditValue))
            finish()
        }
    }

    companion object
}
