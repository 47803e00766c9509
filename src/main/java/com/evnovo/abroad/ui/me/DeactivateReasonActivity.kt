/*
 * Second step of account deactivation: the user ticks one or more of six reasons, may add
 * free-text feedback, and submits. Each checkbox tap flips that box's index in selectedReasons
 * through toggleReason and flips the box's selected state. Submit requires at least one reason,
 * builds a DeactivateAccountRequest and sends it through Api.get.deactivateAccount. LogoutListener
 * handles a true result by going back to the splash screen, showing a toast and posting
 * LogoutEvent on RxBus.
 */
package com.evnovo.abroad.ui.me

import android.support.v7.widget.AppCompatCheckBox
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.LogoutEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.DeactivateAccountRequest
import com.evnovo.abroad.ui.splash.SplashActivity
import com.evnovo.abroad.util.ToastUtils

import xy.yj.appchina.R

import java.util.LinkedHashSet

class DeactivateReasonActivity : BaseActivity() {
    companion object;

    override fun getLayoutId() = R.layout.aj

    @BindView(R.id.at)
    lateinit var mBox1: AppCompatCheckBox
    @BindView(R.id.au)
    lateinit var mBox2: AppCompatCheckBox
    @BindView(R.id.av)
    lateinit var mBox3: AppCompatCheckBox
    @BindView(R.id.aw)
    lateinit var mBox4: AppCompatCheckBox
    @BindView(R.id.ax)
    lateinit var mBox5: AppCompatCheckBox
    @BindView(R.id.ay)
    lateinit var mBox6: AppCompatCheckBox
    @BindView(R.id.hu)
    lateinit var mEdtFeedBack: EditText

    /**
     * Holds the zero-based indices of ticked reasons, kept in the order they were ticked: tapping
     * box 3 and then box 1 gives {2, 0}, and tapping box 3 again leaves {0}.
     */
    private val selectedReasons: MutableSet<Int> = LinkedHashSet()

    override fun onInitViews() {
        super.onInitViews()
        setTitle(R.string.h8)
    }

    @OnClick(R.id.wj, R.id.at, R.id.au, R.id.av,
            R.id.aw, R.id.ax, R.id.ay)
    fun onclick(view: View) {
        when(view.id){
            R.id.at -> {
                toggleReason(0)
                mBox1.isSelected = !mBox1.isSelected
            }
            R.id.au -> {
                toggleReason(1)
                mBox2.isSelected = !mBox2.isSelected
            }
            R.id.av -> {
                toggleReason(2)
                mBox3.isSelected = !mBox3.isSelected
            }
            R.id.aw -> {
                toggleReason(3)
                mBox4.isSelected = !mBox4.isSelected
            }
            R.id.ax -> {
                toggleReason(4)
                mBox5.isSelected = !mBox5.isSelected
            }
            R.id.ay -> {
                toggleReason(5)
                mBox6.isSelected = !mBox6.isSelected
            }
            R.id.wj -> {
                val feedBack1 = mEdtFeedBack.text.toString()
                // Feedback that is empty or only whitespace is sent as null; any other feedback is
                // sent untrimmed, exactly as typed.
                val feedBack = if (TextUtils.isEmpty(feedBack1.trim())) null else feedBack1
                if (selectedReasons.isEmpty()){
                    showInfo(R.string.c5)
                    return
                }
                val request = DeactivateAccountRequest(selectedReasons,feedBack)
                Api.get.deactivateAccount(request)
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(LogoutListener()))
            }

        }
    }

    /**
     * The set alone feeds the request; the box's isSelected is flipped separately, so the two stay
     * in step only because every tap goes through both.
     */
    private fun toggleReason(i: Int) {
        if (selectedReasons.contains(i)) selectedReasons.remove(i) else selectedReasons.add(i)
    }

    inner class LogoutListener : CommonOnNextListener<Any>() {
        override fun onNext(t: Any) {
            // A false result stops here with no message; on true, the splash screen starts, a
            // toast shows, LogoutEvent is posted on RxBus and this screen closes.
            if (!(t as Boolean)) return
            SplashActivity.start(this@DeactivateReasonActivity)
            ToastUtils.showResource(R.string.lp)
            RxBus.get().post(LogoutEvent())
            finish()
        }

    }


}
