/*
 * Offers eight contact types as a single choice. Tapping a checkbox or its paired row checks only
 * that type. After 500 ms it opens InputContactInfoActivity with the type's index as "cate" and
 * finishes. The order of checkBoxes sets that index, so onInitViews must fill it before any click.
 * One Handler holds the pending launch and is cleared on each new tap and in onDestroy; a
 * LoginResponse on the bus also closes the screen.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.annotation.Keep
import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.response.LoginResponse
import xy.yj.appchina.R

/**
 * 选择交友联系类型
 */
class ContactSelectActivity : BaseActivity() {

    @BindView(R.id.b2)
    lateinit var mBoxPhone: AppCompatCheckBox
    @BindView(R.id.b0)
    lateinit var mBoxInstagram: AppCompatCheckBox
    @BindView(R.id.b1)
    lateinit var mBoxKik: AppCompatCheckBox
    @BindView(R.id.az)
    lateinit var mBoxEmail: AppCompatCheckBox
    @BindView(R.id.b3)
    lateinit var mBoxQQ: AppCompatCheckBox
    @BindView(R.id.b4)
    lateinit var mBoxSkype: AppCompatCheckBox
    @BindView(R.id.b5)
    lateinit var mBoxSnapchat: AppCompatCheckBox
    @BindView(R.id.b6)
    lateinit var mBoxWechat: AppCompatCheckBox

    /**
     * The list position is the category sent as "cate": 0 phone, 1 email, 2 Instagram, 3 Kik, 4
     * Snapchat, 5 Skype, 6 WeChat, 7 QQ.
     */
    private val checkBoxes = mutableListOf<AppCompatCheckBox>()

    private val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.aa
    }

    override fun onInitViews() {
        super.onInitViews()

        checkBoxes.add(mBoxPhone)
        checkBoxes.add(mBoxEmail)
        checkBoxes.add(mBoxInstagram)
        checkBoxes.add(mBoxKik)
        checkBoxes.add(mBoxSnapchat)
        checkBoxes.add(mBoxSkype)
        checkBoxes.add(mBoxWechat)
        checkBoxes.add(mBoxQQ)

        setTitleWithResId(R.string.n0)
    }

    /**
     * Each type has two ids, a row and its checkbox. For example, R.id.f1 and the phone box
     * R.id.b2 both map to index 0, which matches the phone box's position in checkBoxes.
     */
    @OnClick(R.id.dm, R.id.ed, R.id.eg, R.id.f1, R.id.fd, R.id.g0, R.id.g3, R.id.gq,
            R.id.az, R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6)
    fun onclick(view: View) {
        when (view.id) {
            R.id.dm, R.id.az -> selectContact(1)
            R.id.ed, R.id.b0 -> selectContact(2)
            R.id.eg, R.id.b1 -> selectContact(3)
            R.id.f1, R.id.b2 -> selectContact(0)
            R.id.fd, R.id.b3 -> selectContact(7)
            R.id.g0, R.id.b4 -> selectContact(5)
            R.id.g3, R.id.b5 -> selectContact(4)
            R.id.gq, R.id.b6 -> selectContact(6)
        }
    }

    private fun selectContact(index: Int) {
        // Clearing every box first gives radio-button behaviour, and re-checking means tapping an
        // already checked box leaves it checked.
        checkBoxes.forEach { it.isChecked = false }
        checkBoxes[index].isChecked = true

        // Dropping any pending launch means a quick series of taps opens only the last choice.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // If the screen is already closing within the delay, for example after a login event,
            // nothing is started.
            if (isFinishing) return@postDelayed
            val intent = Intent(this, InputContactInfoActivity::class.java)
            intent.putExtra("cate", index)
            startActivity(intent)
            finish()
        }, 500)
    }

    override fun onDestroy() {
        // Cancels a pending launch so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactSelectActivity::class.java))
        }
    }

    @Subscribe
    @Keep
    fun onEvent(event: LoginResponse) {
        finish()
    }
}
