/*
 * Lets the user edit one text value on its own screen and sends the result back over the RxBus.
 * The `start` launcher puts the title, the starting value, a category and a target into the
 * Intent. `onInitVariables` reads them back, and `onInitViews` fills the field. Pressing the save
 * menu item posts a `SingleValueChangeEvent` with the category and target unchanged, so the
 * receiver can tell which value was edited.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import butterknife.BindView

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.SingleValueChangeEnum
import com.evnovo.abroad.event.SingleValueChangeEvent
import com.evnovo.abroad.rxbus.RxBus

import xy.yj.appchina.R

class SingleEditActivity : BaseActivity() {


    @BindView(R.id.i7)
    lateinit var mEdtValue: EditText

    /**
     * A value of 0 means no title was passed, because `getIntExtra` falls back to 0.
     */
    private var title: Int? = null
    private lateinit var mExtraValue: String
    private lateinit var mExtraCate: SingleValueChangeEnum
    private lateinit var mExtraTarget: String


    override fun getLayoutId(): Int {
        return R.layout.bv
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // The extra keys must match the ones written in `Launcher.start`.
        title = intent.getIntExtra("title", 0)
        mExtraValue = intent.getStringExtra("value")
        mExtraCate = intent.getSerializableExtra("cate") as SingleValueChangeEnum
        mExtraTarget = intent.getStringExtra("target")
    }

    override fun onInitViews() {
        super.onInitViews()
        // The title is set only for a real resource id, so the default 0 leaves the activity's own
        // title in place.
        if (title != null && title != 0) {
            setTitleWithResId(title!!)
        }
        mEdtValue!!.setText(mExtraValue)
        // Puts the cursor after the existing text so typing appends to it.
        mEdtValue!!.setSelection(mEdtValue!!.length())


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.f, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == R.id.sl) {
            hideKeyboard(mutableListOf<EditText>(mEdtValue!!))
            val s = mEdtValue!!.text.toString()
            // Empty input shows a message and keeps the screen open. Only non-empty text is posted
            // and closes the activity.
            if (!TextUtils.isEmpty(s)) {
                RxBus.get().post(SingleValueChangeEvent(mExtraCate!!, s, mExtraTarget!!))
                finish()
            } else {
                showInfo(R.string.ey)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each Intent extra written here is read in `onInitVariables`.
     */
    companion object Launcher {

        fun start(context: Context, title: Int, value: String,
                  cate: SingleValueChangeEnum, target: String) {
            val intent = Intent(context, SingleEditActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("value", value)
            intent.putExtra("cate", cate)
            intent.putExtra("target", target)
            context.startActivity(intent)
        }
    }


}
