/*
 * Shows the account email next to a logo that depends on whether the email is verified, and lets
 * the user request an email captcha or open the change-email screen. The captcha category and
 * email come from the launching intent, and the email falls back to the cached one. A successful
 * captcha request passes both to FetchEmailCaptchaActivity and closes this screen.
 */
package com.evnovo.abroad.ui.me

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.FetchEmailCaptchaRequest

import xy.yj.appchina.R

class EmailInfoActivity : BaseActivity() {

    private lateinit var mExtraCate: FetchEmailCaptchaCategory
    private var email: String? = null

    @BindView(R.id.l3)
    lateinit var mImgLogo: ImageView
    @BindView(R.id.y7)
    lateinit var mTxtEmail: TextView

    override fun getLayoutId(): Int {
        return R.layout.am
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // The cast throws if the intent has no "key_cate" extra, so every caller must supply a
        // FetchEmailCaptchaCategory.
        mExtraCate = this.intent.getSerializableExtra("key_cate") as FetchEmailCaptchaCategory
        setTitleWithResId(R.string.hl)
        if (mCache.isEmailVerify) {
            mImgLogo.setImageResource(R.mipmap.i7)
        } else {
            mImgLogo.setImageResource(R.mipmap.ce)
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        email = intent.getStringExtra("key_email")
        // The cached email is used and shown only when the intent carries none.
        if (email == null) {
            email = mCache.email
            mTxtEmail.text = mCache.email
        }
    }

    @OnClick(R.id.vs, R.id.wj)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wj -> {
                // email!! throws if both the intent and the cache gave null.
                val request = FetchEmailCaptchaRequest(mExtraCate, email!!)
                Api.get.fetchCaptcha(request)
                        .compose(RxSchedulers.ioMainObservable(mDisposable))
                        .subscribe({
                            FetchEmailCaptchaActivity.start(this, mExtraCate, email)
                            finish()
                        }, { })
            }

            R.id.vs -> {
                startActivity(Intent(this, ChangeEmailActivity::class.java))
            }
        }
    }
}
