package com.evnovo.abroad.ui.me

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import xy.yj.appchina.R

/**
 * 已验证手机号码
 */
class PhoneVerifiedActivity : BaseActivity() {

    companion object

    @BindView(R.id.zc)
    lateinit var mTxtIndicator: TextView

    override fun getLayoutId(): Int {
        return R.layout.bd
    }

    @SuppressLint("SetTextI18n")
    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.my)

        val builder = StringBuilder("已绑定手机号 ")
        val mobile = LoginStore.loadLoginInfo().mobile
        val length = mobile?.length
        // With no number, start and end are both 0 and only the prefix is shown. An 11-digit
        // number keeps its first 7 digits, and replaceRange(7, 11) puts "****" over the rest, so
        // a number shorter than four characters is masked whole.
        val start = (length?.minus(4) ?: 0).coerceAtLeast(0)
        val end = length ?: 0
        // mask the last four digits of the bound number
        builder.append(mobile?.replaceRange(start, end, "****")?.toString() ?: "")
        mTxtIndicator.text = builder.toString()
    }

    @OnClick(R.id.a6)
    fun onclick(view: View) {
        when (view.id) {
            R.id.a6 -> finish()
            else -> {
            }
        }
    }
}
