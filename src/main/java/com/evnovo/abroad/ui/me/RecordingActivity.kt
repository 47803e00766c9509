package com.evnovo.abroad.ui.me

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.RecordingEvent
import com.evnovo.abroad.exception.ApiException
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.MediaType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.UploadAudioRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.session.permission.PermissionCallback
import com.evnovo.abroad.session.permission.PermissionRequester
import com.evnovo.abroad.widget.progressbar.RoundProgressBarWithProgress
import com.orhanobut.logger.Logger

import java.io.File
import java.util.UUID

import xy.yj.appchina.R

/**
 * 语音介绍: records a voice introduction of up to MAX_SECONDS, uploads it to OSS and saves its key
 * with uploadAudio; EditProfileActivity receives the new key as a RecordingEvent. The voice already
 * saved comes in the "recoding" extra and can be deleted with delRecoding.
 */
class RecordingActivity : BaseActivity(), PermissionCallback {

    companion object {
        private const val MAX_SECONDS = 60
    }

    @BindView(R.id.vv)
    lateinit var mTxtActionDelete: TextView

    @BindView(R.id.k)
    lateinit var mVoiceRecordHold: TextView

    @BindView(R.id.m4)
    lateinit var mImgRecording: ImageView

    @BindView(R.id.xz)
    lateinit var mTxtDesc: TextView

    @BindView(R.id.y5)
    lateinit var mTxtDuration: TextView

    @BindView(R.id.rv)
    lateinit var mProgress: ProgressBar

    @BindView(R.id.ml)
    lateinit var mImgWave: ImageView

    @BindView(R.id.ry)
    lateinit var mRoundProgressBarWithProgress: RoundProgressBarWithProgress

    @BindView(R.id.gi)
    lateinit var mContainerUpload: View

    /** The voice saved on the server, if any. */
    private var mExtraRecoding: Media? = null

    private var recorder: MediaRecorder? = null
    /** The file recorded on this screen and not uploaded yet. */
    private var recordFile: File? = null
    private var seconds = 0
    private val handler = Handler()

    private val ticker = object : Runnable {
        override fun run() {
            seconds++
            showState()
            if (seconds >= MAX_SECONDS) {
                stopRecording()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_recording

    override fun onInitVariables() {
        super.onInitVariables()
        mExtraRecoding = intent.getSerializableExtra("recoding") as Media?
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.recording_title)
        mProgress.max = MAX_SECONDS
        mRoundProgressBarWithProgress.max = MAX_SECONDS
        showState()
    }

    @OnClick(R.id.vv, R.id.m4, R.id.gi)
    fun onclick(view: View) {
        when (view.id) {
            R.id.m4 -> if (recorder == null) requestRecordPermission() else stopRecording()
            R.id.gi -> if (recorder == null && recordFile != null) upload()
            R.id.vv -> if (recorder == null) delete()
        }
    }

    private fun requestRecordPermission() {
        val permissionRequester = PermissionRequester(this)
        permissionRequester.permissionFragment?.callback = this
        permissionRequester.permissionFragment?.let {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                it.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            } else {
                it.onAllGranted()
            }
        }
    }

    override fun onAllGranted() {
        startRecording()
    }

    override fun onDenied(permissions: List<String>) {
        showInfo(R.string.recording_permission)
    }

    override fun onNeverAskAgain(permissions: List<String>) {
        showInfo(R.string.recording_permission)
    }

    private fun startRecording() {
        // A new take replaces the one not uploaded yet.
        recordFile?.delete()
        val file = File(getPath(), UUID.randomUUID().toString().replace("-", "") + ".m4a")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
            mediaRecorder.release()
            recordFile = null
            showState()
            return
        }
        recorder = mediaRecorder
        recordFile = file
        seconds = 0
        showState()
        handler.postDelayed(ticker, 1000)
    }

    private fun stopRecording() {
        val mediaRecorder = recorder ?: return
        handler.removeCallbacks(ticker)
        recorder = null
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // stop() fails when nothing was recorded yet; that take is dropped.
            recordFile?.delete()
            recordFile = null
            seconds = 0
        }
        mediaRecorder.release()
        showState()
    }

    private fun showState() {
        val recording = recorder != null
        mImgRecording.isSelected = recording
        mVoiceRecordHold.setText(if (recording) R.string.recording_stop else R.string.recording_hold)
        setGone(mImgWave, recording)
        setGone(mContainerUpload, !recording && recordFile != null)
        setGone(mTxtActionDelete, !recording && (recordFile != null || mExtraRecoding != null))
        mTxtDuration.text = "$seconds''"
        mProgress.progress = seconds
        mRoundProgressBarWithProgress.progress = seconds
    }

    /**
     * A take not uploaded yet is only dropped; otherwise the saved voice is deleted on the server.
     */
    private fun delete() {
        if (recordFile != null) {
            recordFile?.delete()
            recordFile = null
            seconds = 0
            showState()
            return
        }
        Api.get.delRecoding()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                    override fun onNext(response: LoginResponse) {
                        LoginStore.saveLoginInfo(response)
                        RxBus.get().post(response)
                        mExtraRecoding = null
                        showState()
                    }
                }))
    }

    private fun upload() {
        showUploadProgress()
        Api.get.ossToken()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<OssTokenResponse>() {
                    override fun onNext(response: OssTokenResponse) {
                        putToOss(response)
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        closeUploadProgress()
                    }
                }))
    }

    /**
     * As with photos, the file goes to "user/<uid>/<name>" and the key saved is "<uid>/<name>".
     */
    private fun putToOss(response: OssTokenResponse) {
        val file = recordFile ?: return
        val put = PutObjectRequest(response.bucket, "user/${mCache.uid}/${file.name}", file.absolutePath)
        getOss(response).asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                runOnUiThread { saveAudio("${mCache.uid}/${file.name}") }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                Logger.d("put oss failure")
                runOnUiThread {
                    closeUploadProgress()
                    showInfo(R.string.nt)
                }
            }
        })
    }

    private fun saveAudio(key: String) {
        val request = UploadAudioRequest()
        request.key = key
        Api.get.uploadAudio(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        closeUploadProgress()
                        if (response) {
                            val media = Media(key)
                            media.mediaType = MediaType.VOICE
                            RxBus.get().post(RecordingEvent(media))
                            recordFile?.delete()
                            recordFile = null
                            finish()
                        }
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        closeUploadProgress()
                    }
                }))
    }

    override fun onPause() {
        super.onPause()
        stopRecording()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(ticker)
        recordFile?.delete()
    }
}
