/*
 * Collects an email address for the forgot flow. Tapping the button checks first that the text is
 * not empty and then that EmailValidator accepts it. Each failed check shows its own message and
 * stops there. A valid address starts FetchEmailCaptchaActivity with the FORGOT category and
 * closes this screen.
 */
package com.evnovo.abroad.ui.other

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.FetchEmailCaptchaCategory
import com.evnovo.abroad.ui.me.FetchEmailCaptchaActivity
import com.evnovo.abroad.util.EmailValidator
import xy.yj.appchina.R

class EmailInputActivity : BaseActivity() {

    @BindView(R.id.ht)
    lateinit var mEdtEmail: EditText

    override fun getLayoutId(): Int {
        return R.layout.an
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.hn)
    }

    companion object {

    }

    @OnClick(R.id.wj)
    fun onClick(v: View) {
        when (v.id) {
            R.id.wj -> {
                val email = mEdtEmail.text.toString()
                // isEmpty only tests for zero length, so text made of spaces goes on to the
                // validator.
                if (TextUtils.isEmpty(email)) {
                    showInfo(R.string.ey)
                    return
                }
                if (!EmailValidator.isValid(email)) {
                    showInfo(R.string.at)
                    return
                }
                FetchEmailCaptchaActivity.start(this@EmailInputActivity, FetchEmailCaptchaCategory.FORGOT, email)
                // Finishing here means going back from the captcha screen skips this input screen.
                finish()
            }
            else -> {
            }
        }
    }
}
