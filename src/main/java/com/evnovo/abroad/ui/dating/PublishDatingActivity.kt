/*
 * Builds a screen for publishing an appointment by filling one shared PublishAppointmentRequest
 * and sending it with Api.get.publishDating. Click handlers, list dialogs and RxBus events for
 * place, theme and type each write their own fields of that request. Choosing a type also fetches
 * recommended themes and a default background picture. A photo comes from the Matisse picker or
 * the camera (request code 30), is cropped square by UCrop into the app cache under imageName, and
 * is then uploaded to OSS once a token arrives. The uploading flag blocks publish from the crop
 * result until the upload succeeds or uploadFailed clears it.
 */
package com.evnovo.abroad.ui.dating

import a.a.a.c
import a.a.a.d
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.annotation.Keep
import android.support.v4.content.FileProvider
import android.support.v4.os.EnvironmentCompat
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.adapter.RecommentAdapter
import com.evnovo.abroad.common.App
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.DatingTypeSelectedEvent
import com.evnovo.abroad.event.SelectedFinishEvent
import com.evnovo.abroad.exception.ApiException
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.image.setInvisible
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.AppointmentType
import com.evnovo.abroad.sdk.model.PayType
import com.evnovo.abroad.sdk.model.PeriodEnum
import com.evnovo.abroad.sdk.model.PublishAppointmentRequest
import com.evnovo.abroad.sdk.model.RecommendThemeRequest
import com.evnovo.abroad.sdk.model.SimpleTheme
import com.evnovo.abroad.sdk.request.GetDefaultBgPicRequest
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.ui.me.MeFragment
import com.evnovo.abroad.ui.other.LocationSelectedV2Activity
import com.evnovo.abroad.util.OssCredentialProvider
import com.evnovo.abroad.util.ToastUtils
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import java.util.UUID
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import xy.yj.appchina.R

/**
 * Setup runs through BaseActivity hooks (onInitVariables, onRegisterListeners, onInitViews,
 * getLayoutId), and mDisposable and mCache used below are inherited from it rather than declared
 * here.
 */
class PublishDatingActivity : BaseActivity() {

    /**
     * Seven "yyyy-MM-dd" strings starting with today, filled once in onInitVariables; the time
     * dialog maps a picked position straight back into this list.
     */
    private val dateList = ArrayList<String>()
    /**
     * Backs recommendAdapter, so it is cleared and refilled in place by RecommendListener instead
     * of being reassigned.
     */
    private val themes = ArrayList<SimpleTheme>()
    private val recommendAdapter =
        RecommentAdapter(themes)
    /**
     * The one request that every handler mutates and that publish sends as is; any field no
     * handler set keeps the value PublishAppointmentRequest's constructor gives it.
     */
    private val request =
        PublishAppointmentRequest()
    /**
     * 1 opens the Matisse picker and 0 opens the camera; it is stored before cameraTask so the
     * re-invocation after a permission grant takes the same branch.
     */
    private var pickMode = 1
    /**
     * File name of the cropped image in the cache dir, later reused in the OSS object key and the
     * cover path, so it must not change between starting a crop and finishing the upload.
     */
    private var imageName = ""
    private var imagePath = ""

    /**
     * Handed to the camera as its output target and needed again when result 30 arrives, hence its
     * save and restore with instance state.
     */
    private var photoUri: Uri? = null
    /**
     * Set true when a crop result starts the upload and reset on success or in uploadFailed; while
     * it is true, publish only shows a toast.
     */
    private var uploading = false

    /**
     * Kept so the DatingTypeSelectedEvent handler can close the dialog it opened.
     */
    private var typeDialog: MaterialDialog? = null

    /**
     * Last chosen type; its desc is the keyword extra for the location screen and is null before
     * any type is picked.
     */
    private var appointmentType: AppointmentType? = null

    @BindView(R.id.zo)
    lateinit var mTxtLocationSelect: TextView
    @BindView(R.id.a1h)
    lateinit var mTxtType: TextView
    @BindView(R.id.c8)
    lateinit var mTxtWidgetTime: TextView
    @BindView(R.id.ci)
    lateinit var mTxtWidgetDuration: TextView
    @BindView(R.id.ln)
    lateinit var mImgPick: ImageView
    @BindView(R.id.l4)
    lateinit var mImgMe: ImageView
    @BindView(R.id.ma)
    lateinit var mImgU: ImageView
    @BindView(R.id.ju)
    lateinit var mImgAA: ImageView
    @BindView(R.id.jw)
    lateinit var mImgAgreePick: ImageView
    @BindView(R.id.hs)
    lateinit var mEdtDetail: EditText
    @BindView(R.id.wj)
    lateinit var mTxtActionSubmit: TextView
    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.jy)
    lateinit var mImgAvatar: ImageView
    @BindView(R.id.lm)
    lateinit var mImgPicChoose: ImageView
    @BindView(R.id.fl)
    lateinit var mContainerRecmtLocation: LinearLayout
    @BindView(R.id.gg)
    lateinit var mContainerDatingType: RelativeLayout


    /**
     * DAY_OF_YEAR + index relies on Calendar's default lenient mode: on day 364 of a 365-day year,
     * index 3 gives 367, which normalizes to the 2nd of the next year.
     */
    override fun onInitVariables() {
        super.onInitVariables()
        for (index in 0..6) {
            val c = Calendar.getInstance()
            c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + index)
            val date = c.time
            val format = SimpleDateFormat("yyyy-MM-dd")
            val dateFormat = format.format(date)
            dateList.add(dateFormat)
        }
    }

    /**
     * Copies the chosen place into the request; when the item has no location, lat and lng both
     * become null while the address is still taken.
     */
    @Keep
    @Subscribe
    fun onEvent(event: SelectedFinishEvent) {
        request.lat = event.item.location?.lat
        request.lng = event.item.location?.lng
        request.address = event.item.address
        mTxtLocationSelect.text = event.item.title
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Publishing goes through the debounced listener, so rapid double taps do not send the
        // request twice.
        mTxtActionSubmit.setDebouncedClickListener { publish() }
        mEdtDetail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole text is copied on every change.
                request.content = mEdtDetail.text.toString()
            }
        })
    }


    @OnClick(
        R.id.c9,
        R.id.ek,
        R.id.gh,
        R.id.gg,
        R.id.c8,
        R.id.ci,
        R.id.f4,
        R.id.zo,
        R.id.lm,
        R.id.jy,
        R.id.ch
    )
    /**
     * Butter Knife routes every id in the annotation here; each branch either toggles a view
     * state, writes one request field or opens a dialog.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.ch -> {
                mImgAgreePick.isSelected = !mImgAgreePick.isSelected
            }
            R.id.f4 -> {
                // pick_up mirrors the new selected state, so each tap flips both together.
                mImgPick.isSelected = !mImgPick.isSelected
                request.pick_up = mImgPick.isSelected
            }
            R.id.ek -> {
                // Each pay choice clears all three marks first, so exactly one stays selected and
                // payType matches it.
                resetAvatarSelection()
                mImgMe.isSelected = true
                request.payType = PayType.MY_TREAT
            }
            R.id.gh -> {
                resetAvatarSelection()
                mImgU.isSelected = true
                request.payType = PayType.YOUR_TREAT
            }
            R.id.c9 -> {
                resetAvatarSelection()
                mImgAA.isSelected = true
                request.payType = PayType.AA
            }
            R.id.jy, R.id.lm -> {
                // Item 0 means camera and item 1 means the picker; any other index does nothing.
                MaterialDialog.Builder(this)
                    .title(R.string.n6)
                    .items(R.array.u)
                    .itemsCallback { _, _, which, _ ->
                        when (which) {
                            0 -> {
                                pickMode = 0
                                cameraTask()
                            }
                            1 -> {
                                pickMode = 1
                                cameraTask()
                            }
                        }
                    }.show().recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.c8 -> {
                // The list is copied so the label appended to the first entry only changes what is
                // displayed; dateList[which] still gives the plain date sent as meetTime.
                val dates = ArrayList<String>()
                dates.addAll(dateList)
                dates[0] = "${dates[0]}(今天)"
                MaterialDialog.Builder(this)
                    .items(dates)
                    .itemsCallback { dialog, itemView, which, text ->
                        val date = dateList[which]
                        // Picking position 0 shows a fixed label in the field, but meetTime still
                        // gets today's yyyy-MM-dd string.
                        if (which == 0) {
                            mTxtWidgetTime.text = "今天"
                        } else {
                            mTxtWidgetTime.text = date
                        }
                        request.meetTime = date
                    }
                    .build().show()
            }
            R.id.ci -> {
                val durations = arrayListOf<String>()
                durations.add(PeriodEnum.MORNING.desc)
                durations.add(PeriodEnum.AFTERNOON.desc)
                durations.add(PeriodEnum.NIGHT.desc)

                // Built in the same order as durations, so one `which` index picks both the shown
                // text and the enum.
                val periods = arrayListOf(
                    PeriodEnum.MORNING,
                    PeriodEnum.AFTERNOON,
                    PeriodEnum.NIGHT
                )
                MaterialDialog.Builder(this).items(durations).itemsCallback { _, _, which, _ ->
                    val text = durations[which]
                    mTxtWidgetDuration.text = text
                    request.period = periods[which]
                }.build().show()
            }
            R.id.wj -> publish()
            R.id.zo -> {
                val intent = Intent(this, LocationSelectedV2Activity::class.java)
                intent.putExtra("keyword", appointmentType?.desc)
                startActivity(intent)
            }
            R.id.gg -> {
                // The dialog and its twelve-type list are rebuilt on every tap; a row tap posts
                // DatingTypeSelectedEvent, and its handler dismisses this dialog.
                typeDialog = MaterialDialog.Builder(this).customView(R.layout.ey, false).build()
                val dialogView = typeDialog?.customView
                val recyclerView = dialogView?.findViewById<RecyclerView>(R.id.s8)
                recyclerView?.run {
                    ViewHelper.setVerticalLayout(this)

                    val list = ArrayList<TypeItem>()
                    list.add(TypeItem(AppointmentType.SPORTS))
                    list.add(TypeItem(AppointmentType.NIGHTCLUB))
                    list.add(TypeItem(AppointmentType.ON_VACATION))
                    list.add(TypeItem(AppointmentType.SHOW))
                    list.add(TypeItem(AppointmentType.HEALTH_CARE))
                    list.add(TypeItem(AppointmentType.EXCITE))
                    list.add(TypeItem(AppointmentType.OTHER))
                    list.add(TypeItem(AppointmentType.DELICACY))
                    list.add(TypeItem(AppointmentType.MOVIE))
                    list.add(TypeItem(AppointmentType.SHOPPING))
                    list.add(TypeItem(AppointmentType.PLAY))
                    list.add(TypeItem(AppointmentType.SING))

                    adapter = DatingTypeAdapter(list)
                }

                typeDialog?.show()
            }
        }
    }

    @AfterPermissionGranted(123)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (pickMode == 1) {
                // Allows a single JPEG, PNG or WEBP image, with in-grid capture through the same
                // FileProvider authority; its result comes back with code 23 and is handled by the
                // else branch of onActivityResult.
                Matisse.from(this)
                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), false)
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
            } else if (pickMode == 0) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no app can handle ACTION_IMAGE_CAPTURE, nothing happens and no message is
                // shown.
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        val imageFileName = String.format("JPEG_%s.jpg", timeStamp)
                        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        val file = File(storageDir, imageFileName)
                        // This timestamp name is overwritten with a random name once the camera
                        // result arrives.
                        imageName = imageFileName
                        val state = EnvironmentCompat.getStorageState(file)
                        // The file is used only when its storage is mounted; otherwise photoFile
                        // stays null and the camera is not started.
                        if (Environment.MEDIA_MOUNTED == state) {
                            photoFile = file
                        }
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        imagePath = photoFile.absolutePath
                        // The authority must match the FileProvider declared for the app, or
                        // getUriForFile throws.
                        photoUri = FileProvider.getUriForFile(this, "xy.yj.appchina.FileProvider", photoFile)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        takePictureIntent.putExtra("return-data", true)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        // Older platforms need the URI permission granted to each camera app explicitly
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                            for (packageInfo in resInfoList) {
                                val packageName = packageInfo.activityInfo.packageName
                                grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        }
                        // Code 30 sends the result to the camera branch of onActivityResult, which
                        // reads photoUri rather than the returned Intent.
                        startActivityForResult(takePictureIntent, 30)
                    }
                }
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this,
                resources.getString(R.string.et), 123,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated activity would have a null photoUri, and the `!!` in the
        // camera branch would throw.
        outState.putParcelable("photoUri", photoUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        photoUri = savedInstanceState.getParcelable("photoUri")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends handling for every request code except the camera one, whose output
        // is written to photoUri when the photo was taken.
        if (data == null && (requestCode != 30 || resultCode != Activity.RESULT_OK)) return

        when (requestCode) {
            30 -> {
                // A fresh name made of 32 hex characters plus ".jpg" is used for the crop output,
                // e.g. "3f2a…9c.jpg", and later for the upload.
                imageName = UUID.randomUUID().toString().replace("-", "") + ".jpg"
                UCrop.of(photoUri!!, Uri.fromFile(File(App.instance.cacheDir, imageName)))
                    .withAspectRatio(1f, 1f)
                    .start(this)
            }
            UCrop.REQUEST_CROP -> {
                // Inside run, `this` is the Intent, which is why the listener needs
                // this@PublishDatingActivity.
                data?.run {
                    var resultUri = UCrop.getOutput(data)
                    if (resultUri != null) {
                        mImgPicChoose.setInvisible()
                        ImageLoader.loadCircleImage(mImgAvatar, resultUri.toString())
                        // The flag is raised before the token request, so publish is blocked for
                        // the whole token-and-upload sequence.
                        uploading = true
                        Api.get.ossToken()
                            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(OssUploadListener(this@PublishDatingActivity)))
                    }
                }
            }
            else -> {
                if (data == null) return
                // The extension is taken from the picked path: "/x/IMG_1.png" gives ".png" and a
                // name such as "<32 hex>.png"; a path without a dot ends handling without
                // cropping.
                val originPath = Matisse.obtainPathResult(data)[0]
                val index = originPath.lastIndexOf(".")
                if (index == -1) return
                val surfix = Matisse.obtainPathResult(data)[0].substring(index)
                imageName = UUID.randomUUID().toString().replace("-", "") + surfix
                UCrop.of(Matisse.obtainResult(data)[0], Uri.fromFile(File(App.instance.cacheDir, imageName)))
                    .withAspectRatio(1f, 1f)
                    .start(this)
            }
        }
    }


    /**
     * Sends whatever fields are currently set; onNext toasts and closes the screen for any Boolean
     * it receives, and errors get only the base listener's handling.
     */
    private fun publish() {
        if (uploading) {
            ToastUtils.showText("图片上传中，请稍候")
            return
        }
        Api.get.publishDating(request)
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                override fun onNext(response: Boolean) {
                    ToastUtils.showText("发布成功")
                    finish()
                }
            }))
    }

    private fun resetAvatarSelection() {
        mImgAA.isSelected = false
        mImgMe.isSelected = false
        mImgU.isSelected = false
    }

    override fun getLayoutId() = R.layout.bj

    override fun onInitViews() {
        super.onInitViews()
        setNavArrowTrans()
        setTitleWithResId(R.string.nc)

        // Simulates a tap on the type row, so the type dialog opens as soon as the screen is
        // shown.
        mContainerDatingType.performClick()
        ViewHelper.setHorizontalLayout(mRecyclerView)
        mRecyclerView.adapter = recommendAdapter
    }

    @Keep
    @Subscribe
    fun onEvent(event: SimpleTheme) {
        // Only the theme equal to the event, by SimpleTheme.equals, stays selected, then the whole
        // list redraws.
        themes.forEach { it.selected = (event == it) }
        recommendAdapter.notifyDataSetChanged()

        mTxtLocationSelect.text = event.address
        // The theme's address and coordinates replace any place chosen earlier, and the reverse is
        // also true.
        request.address = event.address
        request.lat = event.lat
        request.lng = event.lng

        mImgPicChoose.setInvisible()
        // The theme image is only displayed; request.cover is not changed here.
        event.bgImg?.run {
            ImageLoader.loadCircleImage(mImgAvatar, this)
        }
    }


    /**
     * Being nested gives this class access to the activity's private fields; the container is only
     * made visible for a non-empty list, while the list itself is always replaced.
     */
    class RecommendListener(private val activity: PublishDatingActivity) : CommonOnNextListener<List<SimpleTheme>>() {
        override fun onNext(response: List<SimpleTheme>) {
            val list = response
            if (list.size > 0) {
                activity.mContainerRecmtLocation.setVisible(true)
            }
            activity.themes.clear()
            activity.themes.addAll(list)
            activity.recommendAdapter.notifyDataSetChanged()
        }
    }


    @Keep
    @Subscribe
    fun onEvent(event: DatingTypeSelectedEvent) {
        typeDialog?.dismiss()

        mTxtType.text = event.type.desc
        // Color.parseColor throws IllegalArgumentException if txtColor is not a valid colour
        // string.
        mTxtType.setTextColor(Color.parseColor(event.type.txtColor))
        request.type = event.type
        appointmentType = event.type
        // 请求推荐主题
        Api.get.recommendTheme(RecommendThemeRequest(event.type))
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(RecommendListener(this)))
        // 请求默认背景图
        Api.get.getDefaultBgPic(GetDefaultBgPicRequest(event.type))
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(BgPicListener(this)))
    }


    /**
     * An empty URL is ignored; like the theme image, this picture is only displayed and is not set
     * as the cover.
     */
    class BgPicListener(private val activity: PublishDatingActivity) : CommonOnNextListener<String>() {
        override fun onNext(response: String) {
            val url = response
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadCircleImage(activity.mImgAvatar, url)
            }
        }
    }

    /**
     * On a token, configures an OSS client with 15-second timeouts, 5 concurrent requests and 2
     * retries. It passes the cropped cache file through the c chain with activity.getPath(). The
     * File that the d callback receives is uploaded under "user/<uid>/<imageName>". A null file, a
     * Throwable or a failed put ends in uploadFailed.
     */
    class OssUploadListener(private val activity: PublishDatingActivity) : CommonOnNextListener<OssTokenResponse>() {
        override fun onNext(response: OssTokenResponse) {
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            // 最大并发请求数
            conf.maxConcurrentRequest = 5
            // 失败后最大重试次数
            conf.maxErrorRetry = 2
            val endpoint = response.endpoint
            val oss = OSSClient(activity, endpoint, OssCredentialProvider(response), conf)
            val imag = "user/" + activity.mCache.uid + "/" + activity.imageName
            val cacheDir = activity.cacheDir

            val file = File("${cacheDir.absolutePath}/${activity.imageName}")
            Logger.e("before : ----- " + file.length())
            c.a(activity)
                .a(file)
                .a()
                .a(activity.getPath())
                .a(object : d {
                    override fun a(file: File?) {
                        file?.run {
                            Logger.e("after : ----- " + file.length())
                            val put = PutObjectRequest(response.bucket, imag, file.absolutePath)
                            oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                                    // The cover path is "<uid>/<imageName>", without the "user/"
                                    // prefix used in the object key.
                                    val media = Media(activity.mCache.uid.toString() + "/" + activity.imageName)
                                    activity.request.cover = media
                                    activity.uploading = false

                                    activity.closeUploadProgress()
                                }

                                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                                    Logger.d("put oss failure")
                                    // uploadFailed touches views and shows a toast, so it is
                                    // posted to the UI thread from the SDK callback.
                                    activity.runOnUiThread { activity.uploadFailed() }
                                }
                            })
                        } ?: activity.uploadFailed()
                    }

                    // Logs the message when there is one, then fails the upload so the uploading
                    // flag is released.
                    override fun a(e: Throwable?) {
                        e?.run {
                            Logger.e(e.message ?: "")
                        }
                        activity.uploadFailed()
                    }
                }).b()
        }

        /**
         * A failed token request must also clear uploading, or publish would stay blocked.
         */
        override fun onError(e: ApiException) {
            super.onError(e)
            activity.uploadFailed()
        }
    }

    /**
     * Clears the flag so publishing can go ahead; request.cover keeps whatever earlier upload set,
     * if any.
     */
    private fun uploadFailed() {
        uploading = false
        closeUploadProgress()
        ToastUtils.showText("图片上传失败")
    }

    /**
     * Rows post DatingTypeSelectedEvent on RxBus instead of calling the activity directly.
     */
    private class DatingTypeAdapter(dataSource: List<TypeItem>) :
        BaseQuickAdapter<TypeItem, BaseViewHolder>(R.layout.dq, dataSource) {
        override fun convert(holder: BaseViewHolder, item: TypeItem) {
            val imgIcon = holder.getView<ImageView>(R.id.kx)
            val txtType = holder.getView<TextView>(R.id.xz)

            imgIcon.setImageResource(item.type.icon)
            txtType.text = item.type.desc
            txtType.setTextColor(Color.parseColor(item.type.txtColor))

            // The divider hides only on the last row: with 12 items, position 11 hides it.
            holder.setVisible(R.id.h_, holder.adapterPosition != mData.size - 1)

            holder.itemView.setDebouncedClickListener {
                RxBus.get().post(DatingTypeSelectedEvent(item.type))
            }
        }
    }

    /**
     * Wraps one AppointmentType as a row for DatingTypeAdapter.
     */
    private class TypeItem(val type: AppointmentType)

    override fun getHideNavigationIcon() = true
}
