/*
 * Handles callbacks from the Tencent XG push receiver. When a notification is shown or a
 * pass-through text message arrives, the custom-content JSON is parsed into a PushMessage and
 * posted on RxBus, so any subscriber receives it. The shown path also vibrates the device before
 * posting. Clicking a notification clears all of this app's notifications from the status bar.
 * Registration, unregistration and tag results are only logged. No state is kept between
 * callbacks, so they can arrive in any order.
 */
package com.evnovo.abroad.receiver

import android.app.NotificationManager
import android.content.Context
import android.os.Vibrator
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.model.XGNotification
import com.evnovo.abroad.util.JsonUtils
import com.orhanobut.logger.Logger
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import java.text.SimpleDateFormat
import java.util.Calendar

class MessageReceiver : XGPushBaseReceiver() {

    override fun onNotifactionShowedResult(context: Context?, notifiShowedRlt: XGPushShowedResult?) {
        if (context == null || notifiShowedRlt == null) {
            return
        }
        val notification = XGNotification()
        notification.msgId = notifiShowedRlt.msgId
        notification.title = notifiShowedRlt.title
        notification.content = notifiShowedRlt.content
        notification.notificationActionType = notifiShowedRlt.notificationActionType
        notification.activity = notifiShowedRlt.activity
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        notification.updateTime = sf.format(calendar.time)
        Logger.d(notifiShowedRlt.customContent)
        val jsonArray = notifiShowedRlt.customContent // 获取自定义key-value
        // If parsing returns null, the error is logged and msg stays null, so the block below is
        // skipped: there is no vibration and no post.
        val msg = JsonUtils.fromJson(jsonArray, PushMessage::class.java)
                ?: run {
                    Logger.e("推送数据异常")
                    null
                }
        msg?.let {
            if (!(it.type == 200 || it.type == 201)) {
                Logger.e("解析失败, type = ${it.type}")
            }
            // The system vibrator runs for 500 milliseconds before the message goes onto the bus.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500)
            RxBus.get().post(it)
        }
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {
        if (context == null) {
            return
        }
        // An error code of 0 means success; any other code is appended straight after the failure
        // text.
        val text = if (errorCode == 0) "反注册成功" else "反注册失败" + errorCode
        Logger.d(text)
    }

    override fun onSetTagResult(context: Context?, errorCode: Int, tagName: String) {
        if (context == null) {
            return
        }
        // The tag name is wrapped in quotes in both messages, and failures also carry the error
        // code.
        val text = if (errorCode == 0) "\"" + tagName + "\"设置成功" else "\"" + tagName + "\"设置失败,错误码：" + errorCode
        Logger.d(text)
    }

    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String) {
        if (context == null) {
            return
        }
        val text = if (errorCode == 0) "\"" + tagName + "\"删除成功" else "\"" + tagName + "\"删除失败,错误码：" + errorCode
        Logger.d(text)
    }

    override fun onNotifactionClickedResult(context: Context?, message: XGPushClickedResult?) {
        Logger.e("+++++++++++++++ 通知被点击 跳转到指定页面。")
        if (context == null) {
            throw NullPointerException()
        }
        // All of the app's notifications are cancelled before message is checked, so the status
        // bar is cleared even when message is null.
        val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //取消所有通知
        notificationManager.cancelAll()
        if (message == null) {
            return
        }
        // actionType is a Long, hence the 0L and 2L literals. A value of 0 logs an open, 2 logs a
        // clearing, and any other value logs an empty string.
        val text: String = if (message.actionType == 0L) {
            // 通知在通知栏被点击啦。。。。。
            "通知被打开 :" + message
        } else if (message.actionType == 2L) {
            // 通知被清除啦。。。。
            "通知被清除 :" + message
        } else {
            ""
        }
        val customContent = message.customContent
        if (customContent != null && customContent.isNotEmpty()) {
        }
        Logger.d(text)
    }

    override fun onRegisterResult(context: Context?, errorCode: Int, message: XGPushRegisterResult?) {
        if (context == null || message == null) {
            return
        }
        val text: String
        if (errorCode == 0) {
            text = message.toString() + "注册成功"
            message.token
        } else {
            text = message.toString() + "注册失败错误码：" + errorCode
        }
        Logger.d(text)
    }

    /**
     * Both parameters are non-null here, unlike in the other callbacks. If parsing yields null,
     * the message is dropped with no log entry and no vibration.
     */
    override fun onTextMessage(context: Context, message: XGPushTextMessage) {
        Logger.d("收到消息:" + message.toString())
        val customContent = message.customContent // 获取自定义key-value
        JsonUtils.fromJson(customContent, PushMessage::class.java)?.let { RxBus.get().post(it) }
    }
}
