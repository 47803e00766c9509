/*
 * A filter screen that gathers a moment filter from two single-choice groups of text views and a
 * distance range bar, then broadcasts it and closes. Each tap or bar move writes straight into one
 * shared MomentFilterEvent, and the "selected" look of the text views is the only record of which
 * choice is active. onInitViews must run before any click, because it fills the group lists that
 * the click handler clears. Pressing the confirm menu item posts the event on RxBus and finishes
 * the activity.
 */
package com.evnovo.abroad.ui.moment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.MomentFilterEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.BrowsingInEnum
import com.evnovo.abroad.sdk.common.InterestedInEnum
import com.evnovo.abroad.widget.RangeSeekBar
import xy.yj.appchina.R

class MomentFilterActivity : BaseActivity() {

    @BindView(R.id.w5)
    lateinit var mTxtActionMale: TextView

    @BindView(R.id.vz)
    lateinit var mTxtActionFemale: TextView

    @BindView(R.id.vl)
    lateinit var mTxtActionAll: TextView

    @BindView(R.id.x_)
    lateinit var mTxtBrowsingBaby: TextView

    @BindView(R.id.xa)
    lateinit var mTxtBrowsingDaddy: TextView

    @BindView(R.id.vp)
    lateinit var mTxtBrowsingAll: TextView

    @BindView(R.id.s2)
    lateinit var mRangeSeekBar: RangeSeekBar

    @BindView(R.id.zv)
    lateinit var mTxtMinDistance: TextView

    @BindView(R.id.zq)
    lateinit var mTxtMaxDistance: TextView

    /**
     * Created once and changed in place by the click handler and the range listener, then posted
     * as is; any field the user never touches keeps the value MomentFilterEvent starts with.
     */
    private var filterEvent = MomentFilterEvent()
    /**
     * Both group lists start empty and are filled in onInitViews; until then selectOnly would only
     * mark the tapped view without clearing the others.
     */
    private var browsingViews = arrayListOf<TextView>()
    private var actionViews = arrayListOf<TextView>()

    override fun getLayoutId(): Int = R.layout.bc

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Values are cut toward zero by toInt before being shown and stored, so a bar at 12.7 to
        // 80.2 shows "12" and "80" and stores 12 and 80.
        mRangeSeekBar.setOnRangeChangedListener(object : RangeSeekBar.OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                mTxtMinDistance.text = "${leftValue.toInt()}"
                mTxtMaxDistance.text = "${rightValue.toInt()}"
                filterEvent.minDistance = leftValue.toInt()
                filterEvent.maxDistance = rightValue.toInt()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        val title = getString(R.string.fq)
        // Recolours the confirm item's whole title with a white span; when menu is null the safe
        // calls skip this step.
        menu?.findItem(R.id.hi)?.title = SpannableStringBuilder(title).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.hi -> {
                // The same event object is posted each time; the screen then closes, and super
                // still runs afterwards.
                RxBus.get().post(filterEvent)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.i3)

        // Starts the bar at its full 0 to 100 span; the event's distance fields are written only
        // from the range listener.
        mRangeSeekBar.setValue(0f, 100f)
        // The "All" choice of each group is shown as chosen at start.
        mTxtBrowsingAll.isSelected = true
        mTxtActionAll.isSelected = true

        actionViews = arrayListOf(mTxtActionAll, mTxtActionMale, mTxtActionFemale)
        browsingViews = arrayListOf(mTxtBrowsingAll, mTxtBrowsingBaby, mTxtBrowsingDaddy)

    }

    /**
     * One handler serves all six views: each case sets one event field and highlights its view
     * within its own group, so the two groups never affect each other.
     */
    @OnClick(R.id.w5, R.id.vz, R.id.vl, R.id.x_, R.id.xa, R.id.vp)
    fun onclick(view: View) {
        when (view.id) {
            R.id.vl -> {
                filterEvent.interestedIn = InterestedInEnum.All
                selectOnly(mTxtActionAll, actionViews)
            }
            R.id.w5 -> {
                filterEvent.interestedIn = InterestedInEnum.Men
                selectOnly(mTxtActionMale, actionViews)
            }
            R.id.vz -> {
                filterEvent.interestedIn = InterestedInEnum.Women
                selectOnly(mTxtActionFemale, actionViews)
            }
            R.id.x_ -> {
                filterEvent.browing = BrowsingInEnum.BABY
                selectOnly(mTxtBrowsingBaby, browsingViews)
            }
            R.id.xa -> {
                filterEvent.browing = BrowsingInEnum.DADDY
                selectOnly(mTxtBrowsingDaddy, browsingViews)
            }
            R.id.vp -> {
                filterEvent.browing = BrowsingInEnum.ALL
                selectOnly(mTxtBrowsingAll, browsingViews)
            }
        }
    }


    /**
     * Clears every view in the list and then selects the given one, so exactly one view in that
     * list stays selected when the given view belongs to it.
     */
    private fun selectOnly(view: TextView, list: List<TextView>) {
        list.forEach { it.isSelected = false }
        view.isSelected = true
    }

    companion object
}
