package com.evnovo.abroad

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.annotation.Keep
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import butterknife.BindView
import com.evnovo.abroad.common.App
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.ChatRepository
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.session.permission.PermissionCallback
import com.evnovo.abroad.session.permission.PermissionRequester
import com.evnovo.abroad.event.ApplyPermissionEvent
import com.evnovo.abroad.event.ChangeSuccessEvent
import com.evnovo.abroad.event.HintMeEvent
import com.evnovo.abroad.event.LoginSuccessEvent
import com.evnovo.abroad.event.MessageUnreadCount
import com.evnovo.abroad.event.MsgUnReadEvent
import com.evnovo.abroad.event.PushMessageRecevEvent
import com.evnovo.abroad.receiver.PushMessage
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.LbsLocationRequest
import com.evnovo.abroad.sdk.model.PushRegRequest
import com.evnovo.abroad.sdk.model.RingerCallResponse
import com.evnovo.abroad.sdk.model.SessionListRequest
import com.evnovo.abroad.sdk.model.SessionResponse
import com.evnovo.abroad.sdk.response.BrowserType
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.other.AgentWebActivity
import com.evnovo.abroad.ui.other.BindPhoneDialog
import com.evnovo.abroad.ui.other.ExitWithAdDialog
import com.evnovo.abroad.ui.other.RingerActivity
import com.evnovo.abroad.ui.other.RingerVideoActivity
import com.evnovo.abroad.util.JsonUtils
import com.evnovo.abroad.widget.BottomContainer
import com.orhanobut.logger.Logger
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import java.io.Serializable
import xy.yj.appchina.R

class HomeActivity : BaseActivity(), TencentLocationListener {
    companion object {
        fun start2(context: Context){
            startWithRegist(context, false)
        }
        /**
         * A null regist leaves the extra absent, so mExtraIsRegist is null and the background push
         * registration in onInitViews is skipped. start2 passes false, which also skips it.
         */
        fun startWithRegist(context: Context, regist: Boolean?) {
            val intent = Intent(context, HomeActivity::class.java)
            if (regist != null)
                intent.putExtra("key_is_regist", regist)
            context.startActivity(intent)
            RxBus.get().post(LoginSuccessEvent())
        }

        fun startWithModule(context: Context, module: BottomContainer.Module) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("key_module", module as Serializable)
            RxBus.get().post(LoginSuccessEvent())
            context.startActivity(intent)
        }
    }

    @BindView(R.id.ar) lateinit var mBottomContainer: BottomContainer

    private var selectedModule: BottomContainer.Module? = null
    private var bindPhoneDialog: BindPhoneDialog? = null

    private val mExtraIsRegist: Boolean? by intentExtra("key_is_regist")

    private val mHandler = Handler()

    override fun getLayoutId(): Int = R.layout.av

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        if (intent.hasExtra("key_module")) {
            selectedModule = intent.getSerializableExtra("key_module") as BottomContainer.Module
            selectedModule?.let {
                // Exceptions from select are swallowed, so a re-delivered intent cannot crash the
                // activity there.
                try { mBottomContainer.select(it, false) } catch (ignored: Exception) { }
            }
        }
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        val fm = supportFragmentManager
        val intent = intent

        // The container must be initialised before hintMe, msgCount and select act on it.
        mBottomContainer.initWithInstanceState(fm, intent, savedInstanceState)
        mBottomContainer.hintMe(false)

        // The cached unread count is shown at once. loadSessionList replaces it after the server
        // replies.
        val unreadCount = ChatRepository.getInstance().unreadCount
        mBottomContainer.msgCount(unreadCount)


        if (intent.hasExtra("key_module")) {
            selectedModule = intent.getSerializableExtra("key_module") as BottomContainer.Module
            selectedModule?.let { mBottomContainer.select(it, false) }
        }
        // 请求会话列表
        loadSessionList()
        mBottomContainer.setOnTabClickListener(object : BottomContainer.OnTabClickListener {
            override fun onTablClicked() {
                showTip()
            }
        })

        // 注册信鸽推送
        if (mExtraIsRegist == true) {
            // Push registration runs on a plain thread only for the register launch. onResume
            // registers again, so on that launch it happens twice.
            object: Thread() {
                override fun run() {
                    registerXgPush()
                }
            }.start()
        }

        // 更新用户信息
        if (!TextUtils.isEmpty(mCache.token)) {
            // The profile is refreshed only when a token is cached.
            Api.get.detail()
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
                        override fun onNext(o: Any) {
                            o as LoginResponse
                            saveLoginResponse(o)
                        }
                    }))
        }
        // 定位
        val req = TencentLocationRequest.create()
        req.setRequestLevel(3)
        // Location updates start 2000 ms after the views are set up. This activity is the
        // listener, and it is removed in onLocationChanged or onDestroy.
        mHandler.postDelayed({
            TencentLocationManager.getInstance(this@HomeActivity).requestLocationUpdates(req, this@HomeActivity)
        }, 2000)
        // 检查权限
        RxBus.get().post(ApplyPermissionEvent())
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (error == TencentLocation.ERROR_OK) {
            val req = LbsLocationRequest()
            req.lat = location?.latitude
            req.lng = location?.longitude
            req.province = location?.province
            req.city = location?.city
            location?.let { saveLBS(it.longitude, it.latitude) }
            Api.get.registerLbs(req)
                    .compose(RxSchedulers.ioAsyncApiObservable())
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
                        override fun onNext(o: Any) {
                            o as String
                        }
                    }))
        }
        // Updates are removed after the first callback whether or not it succeeded, so location is
        // reported at most once per launch and a failed fix is not retried.
        TencentLocationManager.getInstance(this).removeUpdates(this)
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }


    private fun loadSessionList() {
        val lastSessionSeq = ChatRepository.getInstance().lastSessionSeq
        val request = SessionListRequest(lastSessionSeq)

        Api.get.listSession(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
                    override fun onNext(o: Any) {
                        o as List<SessionResponse>
                        // Sessions are saved before unreadCount is read, so the count includes
                        // them. The MessageUnreadCount post also reaches this activity's own
                        // handler, which sets the badge again and calls showTip.
                        ChatRepository.getInstance().saveSessions(o)

                        val unreadCount = ChatRepository.getInstance().unreadCount
                        mBottomContainer.msgCount(unreadCount)
                        RxBus.get().post(MessageUnreadCount(unreadCount))
                        RxBus.get().post(PushMessageRecevEvent())
                    }
                }))
    }

    override fun onBackPressed() {
        val config = LoginStore.loadLoginInfo()
        val popAd = config.popAd
        // When popAd is null, the back press is handled as a normal back press without a dialog.
        if (popAd != null) {
            if (popAd) {
                val dialog = ExitWithAdDialog()
                dialog.userVisibleHint = false
                dialog.arguments = Bundle()
                dialog.listener = object : ExitWithAdDialog.ExitAdListener {
                    override fun onOpenUrl(url: String?, browserType: BrowserType?) {
                        // An ad click with an empty url or a null browser type is ignored, and so
                        // is any browser type other than the two handled below.
                        if (!TextUtils.isEmpty(url) && browserType != null) {
                            when (browserType) {
                                BrowserType.WEB_VIEW -> {
                                    val uri = Uri.parse(url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    this@HomeActivity.startActivity(intent)
                                }
                                // The url is non-empty here because of the check above, which is
                                // what the !! relies on.
                                BrowserType.DEFAULT -> AgentWebActivity.startWithFlag(this@HomeActivity, "", url!!, true)
                                else -> {
                                }
                            }
                        }
                    }

                    override fun onClose() {
                        // With the ad dialog, the activity only finishes through onClose, not
                        // through the back press itself.
                        finish()
                    }
                }
                dialog.show(supportFragmentManager, "dialog_exit")
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        registerXgPush()
    }

    @Subscribe
    @Keep
    fun onEvent(event: MessageUnreadCount) {
        mBottomContainer.msgCount(event.total)
        showTip()
    }

    @Subscribe
    @Keep
    fun onEvent(event: ApplyPermissionEvent) {
        val permissionRequester = PermissionRequester(this)
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The callback is attached before any request so that results reach permissionListener. If
        // permissionFragment is null, nothing is requested.
        permissionRequester.permissionFragment?.callback = permissionListener
        permissionRequester.permissionFragment?.let {
            val requestList = ArrayList<String>()
            // Only permissions not yet granted are requested. When every permission is already
            // held, onAllGranted is called directly without a system prompt, and request code 0 is
            // used.
            for (i in 0..permissions.size - 1) {
                val permission = permissions[i]
                if (ContextCompat.checkSelfPermission(App.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(permission)
                }
            }
            if (requestList.isEmpty()) {
                it.onAllGranted()
            } else {
                it.requestPermissions(requestList.toTypedArray(), 0)
            }
        }

    }

    @Subscribe
    @Keep
    fun onEvent(event: MsgUnReadEvent) {
        val config = LoginStore.loadConfig()
        val left = config.left
        val sugarMsgCount = config.tips.sugarMsgCount
        val visitMsgCount = config.tips.visitMsgCount
        val likeMsgCount = config.tips.likeMsgCount
        showTip()
    }

    @Subscribe
    @Keep
    fun onEvent(event: ChangeSuccessEvent) {
        showSuccessInfo()
    }

    @Subscribe
    @Keep
    fun onEvent(event: HintMeEvent) {
        mBottomContainer.hintMe(!event.hidden)
    }

    @Subscribe
    @Keep
    fun onEvent(message: PushMessage) {
        when (message.type) {
            200 -> {
                startVideoCallQuery(message)
            }
            202 -> {
                startVideoCallQuery(message)
            }
            300 -> {
                // A new dialog is built only when none is showing, so repeated pushes of this type
                // replace a closed dialog rather than stacking visible ones.
                if (bindPhoneDialog == null || !bindPhoneDialog!!.isShowing) {
                    bindPhoneDialog = BindPhoneDialog(this)
                    bindPhoneDialog?.mTxtTitle!!.text = message.title
                    bindPhoneDialog?.mTxtContent!!.text = message.content
                    bindPhoneDialog?.show()
                }
            }
            else -> {
                // Every push type not matched above triggers a fresh session list load.
                loadSessionList()
            }
        }
    }

    private fun startVideoCallQuery(message: PushMessage) {
        Api.get.getVideoCall()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
                    override fun onNext(o: Any) {
                        o as RingerCallResponse
                        // The type is checked again on the response. Types other than these two do
                        // nothing with it.
                        when (message.type) {
                            200 -> RingerActivity.start(this@HomeActivity, o.url, o.img, o.title, o.sessionId, o.nickName)
                            202 -> {
                                Logger.e("视频通话: " + JsonUtils.toJson(o))
                                RingerVideoActivity.start(this@HomeActivity, o.videoUrl, o.url, o.img, o.title, o.sessionId, o.nickName, o.fromUid)
                            }
                        }
                    }
                }))
    }

    private val permissionListener = object : PermissionCallback {
        override fun onAllGranted() {
            Logger.d("所有权限都已授权")
        }

        override fun onDenied(deniedPermission: List<String>) {
            Logger.d("拒绝了权限" + deniedPermission[0])

        }

        override fun onNeverAskAgain(deniedPermission: List<String>) {
            Logger.d("勾选了不在提示，要像用户解释为什么需要这权限")
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed and location updates are removed before super.onDestroy, while
        // this context is still usable.
        bindPhoneDialog?.dismiss()
        mHandler.removeCallbacksAndMessages(null)
        TencentLocationManager.getInstance(this).removeUpdates(this)
        super.onDestroy()
    }

    private fun registerXgPush() {
        XGPushManager.registerPush(this@HomeActivity, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                Log.d("TPush", "注册成功，设备token为：" + data)
                // A null data value means no token is sent to the server.
                val pushToken = data?.toString()
                if (pushToken != null) {
                    registerPushToken(pushToken)
                }
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg)
            }
        })
    }

    private fun registerPushToken(pushToken: String) {
        Api.get.pushReg(PushRegRequest(pushToken))
                .compose(RxSchedulers.ioAsyncApiObservable())
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Any>() {
                    override fun onNext(o: Any) {
                        o as Boolean
                    }
                }))
    }

}
