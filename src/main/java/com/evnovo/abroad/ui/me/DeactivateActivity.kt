/*
 * First step of account deactivation: the user confirms their password before going on to the
 * reasons screen. onInitViews makes the link text view tappable. onclick either starts the email
 * captcha flow with the FORGOT category or sends the entered password to Api.get.checkPwd.
 * CheckPwdListener receives the result and opens DeactivateReasonActivity.
 */
package com.evnovo.abroad.ui.me

import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.ViewIds
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.CheckPwdRequest

import xy.yj.appchina.R

class DeactivateActivity : BaseActivity() {
    companion object;

    @BindView(R.id.vn)
    lateinit var mTxtAutoLink: TextView

    override fun getLayoutId() = R.layout.ai

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.h8)
        mTxtAutoLink.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES
        mTxtAutoLink.setLinkTextColor(resources.getColor(R.color.az))
        // Without LinkMovementMethod, the linkified spans are drawn but tapping them does nothing.
        mTxtAutoLink.movementMethod = LinkMovementMethod.getInstance()

    }

    @OnClick(R.id.w0, R.id.wj)
    fun onclick(view: View) {
        when(view.id){
            R.id.w0 -> {
                FetchEmailCaptchaActivity.start(this,FetchEmailCaptchaCategory.FORGOT,null)
            }
            R.id.wj -> {
                // The password field is looked up by id when the button is clicked rather than
                // bound; an empty field shows a message and sends no request.
                val edtPwd: EditText = findViewById(ViewIds.Ids.edt_pwd)
                val pwd = edtPwd.text.toString()
                if (TextUtils.isEmpty(pwd)) {
                    showInfo(R.string.ep)
                    return
                }
                Api.get.checkPwd(CheckPwdRequest(pwd))
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(CheckPwdListener()))
            }
        }
    }

    inner class CheckPwdListener : CommonOnNextListener<Any>() {
        /**
         * The Boolean value does not decide the navigation: every value that reaches onNext opens
         * DeactivateReasonActivity, and the cast throws only if the value is not a Boolean.
         */
        override fun onNext(t: Any) {
            t as Boolean
            startActivity(Intent(this@DeactivateActivity, DeactivateReasonActivity::class.java))
        }

    }

}
