/*
 * Lets the user add images to two horizontal lists of profile media, the album list and a list
 * that also holds videos, and uploads each new image to OSS. A button click picks the target list
 * and opens a dialog, and the chosen option sets pickMode before cameraTask checks permissions and
 * starts either the Matisse picker or the camera app. onActivityResult sends every picked or taken
 * image through UCrop at a 1:1 ratio into the cache directory, under a random name kept in
 * fileName, and a successful crop requests an OSS token. OssTokenSubscriber shows the local file
 * at once and passes it on to CompressCallback, whose OssPutCallback either records the key and
 * posts a ProfileMediaChangeEvent or removes the local entry. The server's lists arrive through
 * RxBus in onEvent, which rebuilds both lists.
 */
package com.evnovo.abroad.ui.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.annotation.Keep
import android.support.v4.content.FileProvider
import android.support.v4.os.EnvironmentCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.ProfileMediaChangeEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.MediaType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.sdk.response.PersonalMediaResponse
import com.evnovo.abroad.util.OssCredentialProvider
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import xy.yj.appchina.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import java.util.UUID

class PhotoFragment : BaseFragment() {

    /**
     * Content URI of the file the camera writes to. cameraTask sets it, the REQUEST_TAKE_PHOTO
     * result reads it, and it is saved in onSaveInstanceState so it survives recreation while the
     * camera app is open.
     */
    private var photoUri: Uri? = null
    private lateinit var mProfileMediaNormalAdapter: MediaAdapter
    private lateinit var mProfileMediaSpecialAdapter: MediaAdapter2

    /**
     * Passed to MediaAdapter in onInitViews. Each change here is followed by notifyDataSetChanged
     * on mProfileMediaNormalAdapter.
     */
    private val albumItems = ArrayList<Media>()
    private var mPersonalMedia: PersonalMediaResponse? = null
    /**
     * Passed to MediaAdapter2 in onInitViews. If a video sits at index 0, new images are inserted
     * after it.
     */
    private val normalItems = ArrayList<MediaItem>()

    @BindView(R.id.s9) lateinit var mRecyclerViewNormal: RecyclerView
    @BindView(R.id.s_) lateinit var mRecyclerViewSpecial: RecyclerView

    /**
     * Keys of the images uploaded in this session, kept per list. OssPutCallback.onSuccess creates
     * them when first needed and sends both in each ProfileMediaChangeEvent, and onEvent does not
     * reset them.
     */
    private var mAlbumMedia: MutableList<Media>? = null
    private var mNormalMedia: MutableList<Media>? = null

    /**
     * 1 opens the Matisse picker and 0 the camera. The dialog listeners set it just before
     * cameraTask, and it stays set so the call that follows a permission grant takes the same
     * path.
     */
    private var pickMode = 1
    /**
     * Picks the list the next upload goes to. OssTokenSubscriber copies it when it is created.
     */
    private var isAlbumPick = true

    /**
     * Each RecyclerView gets its own horizontal LinearLayoutManager because one layout manager can
     * be attached to only one RecyclerView.
     */
    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val linearLayoutManager2 = LinearLayoutManager(mContext)
        linearLayoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerViewNormal.layoutManager = linearLayoutManager
        mRecyclerViewSpecial.layoutManager = linearLayoutManager2
        mProfileMediaNormalAdapter = MediaAdapter(mDisposable, albumItems)
        mProfileMediaSpecialAdapter = MediaAdapter2(mDisposable, normalItems)
        mRecyclerViewNormal.adapter = mProfileMediaNormalAdapter
        mRecyclerViewSpecial.adapter = mProfileMediaSpecialAdapter
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.g8, container, false)
    }

    /**
     * Each list is capped at 6 items, so at 6 or more only a message is shown. isAlbumPick is set
     * before the dialog opens so the later upload lands in the matching list.
     */
    @OnClick(R.id.es, R.id.fx)
    fun onclick(view: View) {
        when (view.id) {
            R.id.es -> {
                if (albumItems.size >= 6) {
                    showInfo(R.string.c7)
                } else {
                    isAlbumPick = true
                    val albumPickDialog = MaterialDialog.Builder(mContext)
                        .title(R.string.n6)
                        .content(R.string.ip)
                        .items(R.array.u)
                        .itemsCallback(AlbumPickListener(this@PhotoFragment))
                        .show()
                    val recyclerView = albumPickDialog.recyclerView
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
            R.id.fx -> {
                if (normalItems.size >= 6) {
                    showInfo(R.string.c8)
                } else {
                    isAlbumPick = false
                    val normalPickDialog = MaterialDialog.Builder(mContext)
                        .title(R.string.n6)
                        .content(R.string.jw)
                        .items(R.array.v)
                        .itemsCallback(NormalPickListener(this@PhotoFragment))
                        .show()
                    val recyclerView2 = normalPickDialog.recyclerView
                    recyclerView2.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
        }
    }

    /**
     * Maps the dialog position to pickMode: position 0 goes to the camera and 1 to the picker, and
     * any other position does nothing.
     */
    private class AlbumPickListener(val fragment: PhotoFragment) : MaterialDialog.ListCallback {

        override fun onSelection(dialog: MaterialDialog, itemView: View, i: Int, text: CharSequence) {
            when (i) {
                0//拍照
                -> {
                    fragment.pickMode = 0
                    fragment.cameraTask()
                }
                1//选相册
                -> {
                    fragment.pickMode = 1
                    fragment.cameraTask()
                }
            }
        }
    }

    /**
     * Uses the same mapping as AlbumPickListener. The target list was already chosen through
     * isAlbumPick before the dialog opened.
     */
    private class NormalPickListener(val fragment: PhotoFragment) : MaterialDialog.ListCallback {

        override fun onSelection(dialog: MaterialDialog, itemView: View, i: Int, text: CharSequence) {
            when (i) {
                0//拍照
                -> {
                    fragment.pickMode = 0
                    fragment.cameraTask()
                }
                1//选相册
                -> {
                    fragment.pickMode = 1
                    fragment.cameraTask()
                }
            }
        }
    }

    /**
     * The response is not applied here. PersonalMediaSubscriber posts it on RxBus, and it reaches
     * onEvent from there.
     */
    override fun onRequestNetWork() {
        super.onRequestNetWork()
        Api.get
            .listPersonalMedia()
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(PersonalMediaSubscriber()))
    }

    private class PersonalMediaSubscriber : CommonOnNextListener<PersonalMediaResponse>() {
        override fun onNext(response: PersonalMediaResponse) {
            RxBus.get().post(response)
        }
    }

    /**
     * EasyPermissions calls this again through request code 123 once both permissions are granted,
     * so pickMode must still hold the dialog choice. The picker allows one JPEG, PNG or WEBP image
     * and returns with request code 23. The camera path writes into the app's external Pictures
     * directory and returns with REQUEST_TAKE_PHOTO.
     */
    @AfterPermissionGranted(123)
    fun cameraTask() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(mContext, *perms)) {
            if (pickMode == 1) {
                Matisse.from(this)
                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP), false)
                    .capture(true)
                    .captureStrategy(
                        CaptureStrategy(true, "xy.yj.appchina.FileProvider")
                    )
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
                if (takePictureIntent!!.resolveActivity(mContext.packageManager) != null) {
                    val photoFile = try {
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        // The name is JPEG_ plus the second-resolution timestamp, so two shots in
                        // the same second get the same name.
                        val imageFileName = String.format("JPEG_%s.jpg", timeStamp)
                        val storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        val tempFile = File(storageDir, imageFileName)
                        fileName = imageFileName
                        // only usable while external storage is mounted
                        if (!Environment.MEDIA_MOUNTED.contentEquals(EnvironmentCompat.getStorageState(tempFile))) {
                            null
                        } else {
                            tempFile
                        }
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        null
                    }
                    // Without a usable file no activity is started, and the dialog choice does
                    // nothing.
                    if (photoFile != null) {
                        filePath = photoFile.absolutePath
                        photoUri = FileProvider.getUriForFile(mContext, "xy.yj.appchina.FileProvider", photoFile)
                        // EXTRA_OUTPUT makes the camera write the full image to photoUri instead
                        // of returning it in the result data.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        takePictureIntent.putExtra("return-data", true)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                        // Below Lollipop the grant flag on the intent does not reach the camera
                        // app, so every activity that can handle the intent is granted read and
                        // write access to photoUri.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            val resInfoList = mContext.packageManager
                                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                            for (resolveInfo in resInfoList) {
                                val packageName = resolveInfo.activityInfo.packageName
                                mContext.grantUriPermission(packageName, photoUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        }
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                    }
                }
            }
        } else {
            // Shows the rationale string and asks for both permissions with code 123, which ties
            // the grant back to cameraTask through @AfterPermissionGranted.
            EasyPermissions.requestPermissions(this, resources.getString(R.string.et), 123, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Names the crop output inside the cache directory. It is read again when OssTokenSubscriber
     * is created after the crop.
     */
    private var fileName = ""
    private var filePath = ""

    /**
     * Results arrive in a chain: first the camera or picker result, then the UCrop result, which
     * starts the token request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera writes straight to photoUri through EXTRA_OUTPUT and may return null data, so
        // REQUEST_TAKE_PHOTO is let through without it. Any other request code needs data, and
        // resultCode is checked only for REQUEST_TAKE_PHOTO.
        if (requestCode == REQUEST_TAKE_PHOTO
            || data != null
        ) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    if (resultCode != Activity.RESULT_OK) return
                    // fileName is overwritten here with the crop output name, and
                    // OssTokenSubscriber takes the same field when the crop result arrives to find
                    // the file and build the object key. It must not change before that result.
                    fileName = UUID.randomUUID().toString().replace("-", "") + ".jpg"
                    val uri = Uri.fromFile(File(mContext.cacheDir, fileName))
                    // photoUri is set in cameraTask and kept across recreation through the saved
                    // instance state.
                    UCrop.of(photoUri!!, uri)
                        .withAspectRatio(1f, 1f)
                        .start(mContext, this@PhotoFragment)
                }
                // A non-null UCrop output means the crop wrote the cache file named by fileName. A
                // null output ends the flow with no upload.
                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        when (UCrop.getOutput(data)) {
                            null -> {
                            }
                            else -> {
                                val mediaType = MediaType.IMAGE
                                Api.get
                                    .ossToken()
                                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                                    .subscribe(CommonSubscriber(OssTokenSubscriber(this@PhotoFragment)))
                            }
                        }
                    }
                }
                else -> {
                    // Any other request code that carries data is handled as the picker result.
                    // The cropped copy keeps the picked file's extension: for /sd/pic.png the last
                    // dot is at index 7, so the new name is a 32-character UUID plus .png. A path
                    // with no dot ends the flow here.
                    val path = Matisse.obtainPathResult(data)[0]
                    val extensionPosition = path.lastIndexOf(".")
                    if (extensionPosition == -1)
                        return;
                    val originalPath = Matisse.obtainPathResult(data)[0]
                    val extension = originalPath.substring(extensionPosition)
                    fileName = UUID.randomUUID().toString().replace("-", "") + extension
                    val uri = Uri.fromFile(File(mContext.cacheDir, fileName))
                    // The crop reads the picker's URI rather than the path and writes into the
                    // cache file.
                    UCrop.of(Matisse.obtainResult(data)[0], uri)
                        .withAspectRatio(1f, 1f)
                        .start(mContext, this@PhotoFragment)
                }
            }
        }
    }

    /**
     * Created when the crop succeeds and run when the OSS token arrives. It uploads the cache file
     * named by uploadFileName using the endpoint, bucket and credentials from that token.
     */
    private class OssTokenSubscriber(val fragment: PhotoFragment) : CommonOnNextListener<OssTokenResponse>() {

        // The target list and file name are taken when the crop result arrives, so a later pick
        // does not change where this upload is recorded.
        private val uploadToAlbum = fragment.isAlbumPick
        private val uploadFileName = fragment.fileName

        override fun onNext(response: OssTokenResponse) {
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 5 // 最大并发请求数
            conf.maxErrorRetry = 2 // 失败后最大重试次数
            val client = OSSClient(
                fragment.mContext, response.endpoint, OssCredentialProvider(response), conf)

            // Example: uid 42 and file ab12.jpg give the object key user/42/ab12.jpg and the local
            // file <cacheDir>/ab12.jpg.
            val objectKey = "user/${fragment.mCache.uid}/${uploadFileName}"
            val filePath = fragment.mContext.cacheDir.absolutePath + "/" + uploadFileName
            val file = File(filePath)
            // The local file is shown at once, before compression and upload, and leaves the list
            // again if the upload fails.
            if (uploadToAlbum) {
                fragment.albumItems.add(0, Media(file.absolutePath))
                fragment.mProfileMediaNormalAdapter.notifyDataSetChanged()
            } else {
                // A video already at the front stays first and the new image goes right after it;
                // otherwise the image goes to the front.
                if (fragment.normalItems.size > 0) {
                    if (fragment.normalItems[0].media.mediaType === MediaType.VIDEO) {
                        fragment.normalItems.add(1, MediaItem(Media(file.absolutePath)))
                    } else {
                        fragment.normalItems.add(0, MediaItem(Media(file.absolutePath)))
                    }
                } else {
                    fragment.normalItems.add(0, MediaItem(Media(file.absolutePath)))
                }
                fragment.mProfileMediaSpecialAdapter.notifyDataSetChanged()
            }

            // 压缩
            val newFile = File(fragment.mContext.cacheDir.absolutePath + "/" + uploadFileName)
            Logger.e("before : ----- " + newFile.length())

            // The cache file, the fragment's getPath result and a CompressCallback go through this
            // chain. The upload starts only when the callback receives a non-null file.
            a.a.a.c.a(fragment.mContext)
                .a(newFile)                        //传人要压缩的图片
                .a()
                .a(fragment.getPath())
                .a(CompressCallback(this, response, objectKey, client))
                .b()
        }

        /**
         * Holds what the upload needs once the chain hands back a file: the token response for the
         * bucket, the object key, and the client built with the token's credentials.
         */
        class CompressCallback(
            private val subscriber: OssTokenSubscriber,
            private val response: OssTokenResponse,
            private val objectKey: String,
            private val client: OSSClient) : a.a.a.d {

            /**
             * The returned file is uploaded under objectKey, which was built from the original
             * cache name whatever this file is called. A null file ends the flow and leaves the
             * local item shown.
             */
            override fun a(file: File?) {
                if (file != null) {
                    Logger.e("after : ----- " + file.length())
                    // 上传至 oss
                    val put = PutObjectRequest(response.bucket, objectKey, file.absolutePath)
                    client.asyncPutObject(put, OssPutCallback(this))
                }
            }

            /**
             * The error is only logged, so the local item stays in the list.
             */
            override fun a(e: Throwable?) {
                if (e != null) {
                    Logger.e(e.message ?: "")
                }
            }

            class OssPutCallback(private val compressCallback: CompressCallback) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                /**
                 * List changes are posted through runOnUiThread. If the fragment has no activity,
                 * nothing is removed and no message appears.
                 */
                override fun onFailure(p0: PutObjectRequest?, p1: ClientException?, p2: ServiceException?) {
                    Logger.d("put oss failure")
                    // The local image shown before the upload leaves the list, and the user is told.
                    val fragment = compressCallback.subscriber.fragment
                    val localPath = fragment.mContext.cacheDir.absolutePath + "/" + compressCallback.subscriber.uploadFileName
                    fragment.activity?.runOnUiThread {
                        // Entries are matched by the same absolute cache path they were added
                        // with, so every entry with that path is removed.
                        fragment.albumItems.removeAll { it.key == localPath }
                        fragment.normalItems.removeAll { it.media.key == localPath }
                        fragment.mProfileMediaNormalAdapter.notifyDataSetChanged()
                        fragment.mProfileMediaSpecialAdapter.notifyDataSetChanged()
                        fragment.showInfo(R.string.nt)
                    }
                }

                override fun onSuccess(p0: PutObjectRequest?, p1: PutObjectResult?) {
                    val fragment = compressCallback.subscriber.fragment
                    // Example: uid 42 and ab12.jpg record the key 42/ab12.jpg in the list that
                    // matches uploadToAlbum.
                    val objectKey = "${fragment.mCache.uid}/${compressCallback.subscriber.uploadFileName}"
                    if (compressCallback.subscriber.uploadToAlbum) {
                        if (fragment.mAlbumMedia == null) {
                            fragment.mAlbumMedia = ArrayList()
                        }
                        fragment.mAlbumMedia?.add(Media(objectKey))
                    } else {
                        if (fragment.mNormalMedia == null) {
                            fragment.mNormalMedia = ArrayList()
                        }
                        fragment.mNormalMedia?.add(Media(objectKey))
                    }
                    // The event carries every key uploaded in this session for both lists, not
                    // only the new one.
                    RxBus.get()
                        .post(ProfileMediaChangeEvent(fragment.mAlbumMedia, fragment.mNormalMedia))
                }

            }
        }
    }

    /**
     * Replaces both lists with the server's lists, and a null list leaves that side empty. Local
     * entries still shown for an upload in progress are dropped by this rebuild.
     */
    @Subscribe
    @Keep
    fun onEvent(event: PersonalMediaResponse) {
        albumItems.clear()
        normalItems.clear()
        mPersonalMedia = event
        val album = event.album
        val normal = event.albumNormalAndVideo

        if (album != null) {
            album.forEach {
                albumItems.add(it)
            }
        }

        if (normal != null) {
            normal.forEach {
                normalItems.add(MediaItem(it))
            }
        }

        mProfileMediaNormalAdapter.notifyDataSetChanged()
        mProfileMediaSpecialAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null photoUri is saved, and onCreate reads it back.
        photoUri?.let { outState.putParcelable(KEY_PHOTO_URI, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is read only when photoUri is not already set on this instance.
        if (photoUri == null) {
            photoUri = savedInstanceState?.getParcelable(KEY_PHOTO_URI)
        }
    }

    companion object {
        /**
         * Must differ from 23 for the picker, 123 for permissions and UCrop.REQUEST_CROP, because
         * onActivityResult tells the results apart by request code alone.
         */
        private const val REQUEST_TAKE_PHOTO = 30
        private const val KEY_PHOTO_URI = "photo_uri"
    }
}
