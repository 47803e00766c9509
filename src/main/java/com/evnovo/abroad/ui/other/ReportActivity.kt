/*
 * Lets the user file a report about a user, optionally tied to a moment id, by ticking reasons,
 * attaching up to six proof images and adding an optional description. Check box listeners keep
 * selectedReasons in step with the boxes. Picker results are appended to selectedImagePaths, and
 * its size drives which image slots are shown and whether tapping a slot previews or picks.
 * Submitting requires at least one reason and one image, then fetches an OSS token.
 * uploadImagesAndReport uploads the images one at a time, each success re-entering it, and only
 * when the queue is empty builds the ReportRequest, sends it and finishes on success.
 */
package com.evnovo.abroad.ui.other

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.ReportReason
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.ReportRequest
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.ui.me.MeFragment
import com.evnovo.abroad.util.DisplayUtils
import com.orhanobut.logger.Logger
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import java.io.File
import java.util.EnumSet

import xy.yj.appchina.R

class ReportActivity : BaseActivity() {

    private lateinit var uid: String

    private var momentId: String? = null

    private lateinit var reportRequest: ReportRequest

    /**
     * 一共5个原因
     */
    private lateinit var reasonMaps: HashMap<Int, ReportReason>

    @BindView(R.id.at)
    lateinit var mCheckBox1: AppCompatCheckBox
    @BindView(R.id.au)
    lateinit var mCheckBox2: AppCompatCheckBox
    @BindView(R.id.av)
    lateinit var mCheckBox3: AppCompatCheckBox
    @BindView(R.id.aw)
    lateinit var mCheckBox4: AppCompatCheckBox
    @BindView(R.id.ax)
    lateinit var mCheckBox5: AppCompatCheckBox
    @BindView(R.id.lu)
    lateinit var mImgProve1: ImageView
    @BindView(R.id.lv)
    lateinit var mImgProve2: ImageView
    @BindView(R.id.lw)
    lateinit var mImgProve3: ImageView
    @BindView(R.id.lx)
    lateinit var mImgProve4: ImageView
    @BindView(R.id.ly)
    lateinit var mImgProve5: ImageView
    @BindView(R.id.lz)
    lateinit var mImgProve6: ImageView
    @BindView(R.id.i3)
    lateinit var mEditProveDesc: EditText
    @BindView(R.id.fq)
    lateinit var mContainerReportProve1: LinearLayout
    @BindView(R.id.fr)
    lateinit var mContainerReportProve2: LinearLayout

    /**
     * Paths returned by the picker in pick order. A later pick appends to earlier ones, so the
     * list grows across picker runs, and its size is the count every slot decision below is based
     * on.
     */
    private val selectedImagePaths = mutableListOf<String>()
    /**
     * A set, so checking the same box again cannot add its reason twice; it is handed to the
     * request as is.
     */
    private val selectedReasons: MutableSet<ReportReason> = mutableSetOf()

    /**
     * Read only in onInitViews for the first visibility pass, and it holds the first five slots.
     */
    private val proveImageViews: MutableList<ImageView> = mutableListOf()

    /**
     * The same six slots keyed two ways: by view id here and by position 0..5 below, so
     * onActivityResult can put the i-th path into the i-th slot.
     */
    private val imageViewsById = HashMap<Int, ImageView>()
    private val imageViewsByIndex = HashMap<Int, ImageView>()


    // 需要上传图片
    private var pendingUploadPaths: MutableList<String> = mutableListOf()

    /**
     * Names sent in the report as "uid/filename", added in the order uploads succeed.
     */
    private var uploadedScreenShots: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.bp

    override fun onInitVariables() {
        super.onInitVariables()
        uid = intent.getStringExtra("uid")
        // An empty extra stands for no moment and becomes null; Launcher.start writes "" when
        // given a null momentId, so the two sides match.
        momentId = if (intent.getStringExtra("moment_id").contentEquals("")) null else intent.getStringExtra("moment_id")
        reportRequest = ReportRequest()
        reportRequest.uid = uid
        // Keys 0..4 line up with mCheckBox1..mCheckBox5 in onRegisterListeners.
        reasonMaps = HashMap<Int, ReportReason>()
        reasonMaps[0] = ReportReason.PORN
        reasonMaps[1] = ReportReason.SCAM
        reasonMaps[2] = ReportReason.HARASSMENT
        reasonMaps[3] = ReportReason.VIOLENCE
        reasonMaps[4] = ReportReason.OTHER

        imageViewsById[R.id.lu] = mImgProve1
        imageViewsById[R.id.lv] = mImgProve2
        imageViewsById[R.id.lw] = mImgProve3
        imageViewsById[R.id.lx] = mImgProve4
        imageViewsById[R.id.ly] = mImgProve5
        imageViewsById[R.id.lz] = mImgProve6

        imageViewsByIndex[0] = mImgProve1
        imageViewsByIndex[1] = mImgProve2
        imageViewsByIndex[2] = mImgProve3
        imageViewsByIndex[3] = mImgProve4
        imageViewsByIndex[4] = mImgProve5
        imageViewsByIndex[5] = mImgProve6
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.ne)
        val converter = DisplayUtils.converter
        val screenWidth = converter.screenWidth(this)
        val margin = converter.dpToPx(this, 12f)
        val editPadding = converter.dpToPx(this, 12f)
        // Three squares per row share the width left after four margins and the edit padding on
        // both sides. For example, on a 1080 px screen where 12 dp comes out as 36 px, the width
        // is (1080 - 144 - 72) / 3 = 288 px.
        val imageWidth = (screenWidth - 4 * margin - 2 * editPadding) / 3

        // This one params object is assigned to all six slots, giving each the same square size
        // and left, top and bottom margins.
        val layoutParams = LinearLayout.LayoutParams(imageWidth.toInt(), imageWidth.toInt())
        layoutParams.leftMargin = margin.toInt()
        layoutParams.topMargin = margin.toInt()
        layoutParams.bottomMargin = margin.toInt()

        mImgProve1.layoutParams = layoutParams
        mImgProve2.layoutParams = layoutParams
        mImgProve3.layoutParams = layoutParams
        mImgProve4.layoutParams = layoutParams
        mImgProve5.layoutParams = layoutParams
        mImgProve6.layoutParams = layoutParams
        proveImageViews.add(mImgProve1)
        proveImageViews.add(mImgProve2)
        proveImageViews.add(mImgProve3)
        proveImageViews.add(mImgProve4)
        proveImageViews.add(mImgProve5)

        // Every listed slot gets setGone(false), then the first slot alone gets setGone(true).
        // Before any pick, only the first slot is set differently from the rest.
        for (imageView in proveImageViews) {
            setGone(imageView, false)
        }
        setGone(mImgProve1, true)
    }

    /**
     *  调用图片选择器选择照片
     */
    private fun pickImage(id: Int){
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            // The index only guards the launch. The picker is not told which slot was tapped;
            // results are laid out by order in onActivityResult.
            var selectedItemIndex = -1
            when (id) {
                R.id.lu -> selectedItemIndex = 0
                R.id.lv -> selectedItemIndex = 1
                R.id.lw -> selectedItemIndex = 2
                R.id.lx -> selectedItemIndex = 3
                R.id.ly -> selectedItemIndex = 4
                R.id.lz -> selectedItemIndex = 5
            }

            if (selectedItemIndex >= 0 && selectedItemIndex <= 5) {
                // Remaining capacity out of six. With 2 paths already chosen the picker allows 4
                // more; with 6 it is not opened.
                val maxSize = 6 - selectedImagePaths.size
                if (maxSize > 0) {
                    // Offers JPEG, PNG and WEBP plus camera capture through the given FileProvider
                    // authority, and returns to onActivityResult with request code 23.
                    Matisse.from(this)
                            .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), true)
                            .capture(true)
                            .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "xy.yj.appchina.FileProvider"))
                            .maxSelectable(maxSize)
                            .countable(true)
                            .addFilter(MeFragment.ImageSelectionSpec())
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.d8))
                            .restrictOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                            .forResult(23)



                }
            }
        } else {
            // Without the permissions a dialog is shown. Its positive button calls
            // requestPermission and its negative button does nothing, so the pick is not retried
            // by itself and the user taps the slot again.
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.k7)
                    .setPositiveButton(R.string.ah) { dialog, which -> requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) }
                    .setNegativeButton(R.string.fw) { dialog, which -> }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    private fun requestPermission(name:String){
        // The named permission is asked for together with CAMERA under request code 100.
        val permissions = arrayOf(
                name,android.Manifest.permission.CAMERA
        )
        ActivityCompat.requestPermissions(this, permissions, 100)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-null data is read as a Matisse result and appended to the paths already chosen.
        if (data != null) {
            val selected = Matisse.obtainPathResult(data)
            selectedImagePaths.addAll(selected)
            // All six slots are reset first and then set again from the full list, so the display
            // follows selectedImagePaths from index 0 rather than only the new picks.
            for (imageView in imageViewsById.values) {
                setGone(imageView, false)
            }
            var i = 0
            for (path in selectedImagePaths) {
                // Paths past the sixth have no slot and are skipped, while the counter keeps
                // advancing.
                if (i in 0..5) {
                    val imageView = imageViewsByIndex[i]

                    setGone(imageView!!, true)
                    ImageLoader.loadImage(imageView, "file://$path")
                }
                i++
            }
            val size = selectedImagePaths.size
            // The second container gets the true flag only from three images on. For example, 2
            // images give (true, false) and 3 give (true, true).
            if (size >= 3) {
                setGone(mContainerReportProve1, true)
                setGone(mContainerReportProve2, true)
            } else {
                setGone(mContainerReportProve1, true)
                setGone(mContainerReportProve2, false)
            }
            // The slot just after the last image also gets the true flag as the next place to add.
            // With 4 images that is index 4; with 6 there is no seventh slot, so nothing more is
            // set.
            if (size >= 0 && size <= 5) {
                val imageView = imageViewsByIndex[size]
                setGone(imageView!!, true)
            }
        }
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Each box adds or removes the reason at its own index in reasonMaps, so the set mirrors
        // the checked state of the five boxes.
        mCheckBox1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                selectedReasons.remove(reasonMaps[0])
            } else {
                selectedReasons.add(reasonMaps[0]!!)
            }
        }

        mCheckBox2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                selectedReasons.remove(reasonMaps[1])
            } else {
                selectedReasons.add(reasonMaps[1]!!)
            }
        }
        mCheckBox3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                selectedReasons.remove(reasonMaps[2])
            } else {
                selectedReasons.add(reasonMaps[2]!!)
            }
        }
        mCheckBox4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                selectedReasons.remove(reasonMaps[3])
            } else {
                selectedReasons.add(reasonMaps[3]!!)
            }
        }
        mCheckBox5.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                selectedReasons.remove(reasonMaps[4])
            } else {
                selectedReasons.add(reasonMaps[4]!!)
            }
        }

    }

    /**
     * Row ids c0, c2, c3, c5 and c6 flip their check box, which then fires the listeners above.
     * The six slot ids either preview or pick, and wj submits.
     */
    @OnClick(R.id.c0, R.id.c2, R.id.c3, R.id.c5, R.id.c6, R.id.wj, R.id.lu, R.id.lv, R.id.lw, R.id.lx, R.id.ly, R.id.lz)
    fun onclick(view: View) {
        when (view.id) {
            R.id.c0 -> mCheckBox1.isChecked = !mCheckBox1.isChecked
            R.id.c2 -> mCheckBox2.isChecked = !mCheckBox2.isChecked
            R.id.c3 -> mCheckBox3.isChecked = !mCheckBox3.isChecked
            R.id.c5 -> mCheckBox4.isChecked = !mCheckBox4.isChecked
            R.id.c6 -> mCheckBox5.isChecked = !mCheckBox5.isChecked
            // The slot at 0-based position k previews once at least k + 1 paths exist and
            // otherwise opens the picker. With 3 paths, the third slot previews and the fourth
            // picks.
            R.id.lu -> if (selectedImagePaths.size > 0) {
                previewImage(R.id.lu)
            } else {
                pickImage(R.id.lu)
            }
            R.id.lv -> if (selectedImagePaths.size >= 2) {
                previewImage(R.id.lv)
            } else {
                pickImage(R.id.lv)
            }
            R.id.lw -> if (selectedImagePaths.size >= 3) {
                previewImage(R.id.lw)
            } else {
                pickImage(R.id.lw)
            }
            R.id.lx -> if (selectedImagePaths.size >= 4) {
                previewImage(R.id.lx)
            } else {
                pickImage(R.id.lx)
            }

            R.id.ly -> if (selectedImagePaths.size >= 5) {
                previewImage(R.id.ly)
            }else {
                pickImage(R.id.ly)
            }

            R.id.lz -> if (selectedImagePaths.size >= 6) {
                previewImage(R.id.lz)
            }else {
                pickImage(R.id.lz)
            }
            // A missing reason is checked before images, so with neither chosen the reason message
            // is shown.
            R.id.wj -> if (selectedReasons.size == 0) {
                showInfo(R.string.c5)
            } else if (selectedImagePaths.size > 0) {
                // Both lists are reset so a repeated submit starts again from the first image and
                // carries no names from an earlier attempt.
                pendingUploadPaths.clear()
                uploadedScreenShots.clear()
                pendingUploadPaths.addAll(selectedImagePaths)
                showUploadProgress()
                // The upload chain starts only after the token arrives, inside onNext.
                Api.get.ossToken()
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber<OssTokenResponse>(object : CommonOnNextListener<OssTokenResponse>() {
                            override fun onNext(response: OssTokenResponse) {
                                uploadImagesAndReport(response)
                            }
                        }))
            } else {
                showInfo(R.string.jt)
            }
        }
    }

    private fun previewImage(id: Int){
        var selectedItemIndex = -1
        when (id) {
            R.id.lu -> selectedItemIndex = 0
            R.id.lv -> selectedItemIndex = 1
            R.id.lw -> selectedItemIndex = 2
            R.id.lx -> selectedItemIndex = 3
            R.id.ly -> selectedItemIndex = 4
            R.id.lz -> selectedItemIndex = 5
        }
        // The viewer gets a one-item array holding just the tapped image, opened at position 0.
        if (selectedItemIndex in 0..5 && selectedImagePaths.size >= selectedItemIndex + 1) {
            val imagePath = selectedImagePaths[selectedItemIndex]
            PicViewerActivity.start(this, arrayOf(imagePath), 0)
        }
    }

    /**
     * Uploads one image per call and re-enters itself from the success callback, so images go up
     * strictly in order. The loop only skips empty paths; every real upload ends in return. Once
     * the queue is empty, it sends the report instead.
     */
    private fun uploadImagesAndReport(ossTokenResponse: OssTokenResponse) {
        while (pendingUploadPaths.size > 0) {
            val pendingImgPath = pendingUploadPaths[0]
            if (TextUtils.isEmpty(pendingImgPath)) {
                pendingUploadPaths.removeAt(0)
                continue
            }
            val uploadFile = File(pendingImgPath)

            val putKey = "user/" + mCache.uid + "/" + uploadFile.name
            val putObjectRequest = PutObjectRequest(ossTokenResponse.bucket,
                    putKey, pendingImgPath)
            getOss(ossTokenResponse).asyncPutObject(putObjectRequest, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The head is removed only after success, so pendingUploadPaths[0] is always
                    // the file being uploaded.
                    pendingUploadPaths.removeAt(0)
                    uploadedScreenShots.add(mCache.uid + "/" + uploadFile.name)
                    uploadImagesAndReport(ossTokenResponse)
                }

                // On failure the progress is closed on the UI thread and the chain stops with that
                // path still at the head. A new submit rebuilds the queue from selectedImagePaths.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    Logger.d("put oss failure")
                    runOnUiThread { closeUploadProgress() }
                }
            })

            return
        }
        closeUploadProgress()
        // Submit only starts this chain with at least one image, so screenShot is set here with
        // the uploaded names.
        if (selectedImagePaths.size > 0) {
            reportRequest.screenShot = uploadedScreenShots
        }

        if (selectedReasons.size > 0) {
            reportRequest.reasons = selectedReasons
        }

        // Blank text leaves desc unset rather than sending an empty string.
        if (!TextUtils.isEmpty(mEditProveDesc.text.toString())) {
            reportRequest.desc = mEditProveDesc.text.toString()
        }
        // Set on every report, including when it is null.
        reportRequest.momentId = momentId
        Api.get.report(reportRequest)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber<Boolean>(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        // The activity closes once the report call delivers a value; the Boolean
                        // itself is not looked at.
                        finish()
                    }
                }))
    }


    /**
     * Entry point for other screens. It builds the intent with the two string extras that
     * onInitVariables reads back.
     */
    companion object Launcher {
        fun start(context: Context, uid: String, momentId: String?) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("moment_id", momentId ?: "")
            context.startActivity(intent)
        }
    }
}
