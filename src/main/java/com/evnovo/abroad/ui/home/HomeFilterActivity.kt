/*
 * Collects home search filter choices (age range, interested-in gender, time window, location and
 * a verified/premium toggle) into one HomeFilterEvent that lives as long as the activity. The
 * range seek bar listener, the click handler and the LocationEvent bus subscriber each write their
 * own fields into that shared event. Choosing the R.id.hi menu item posts the event on RxBus and
 * closes the screen. The click groups depend on onInitViews having filled actionViews and
 * timeViews before any click arrives.
 */
package com.evnovo.abroad.ui.home

import android.graphics.Color
import android.support.annotation.Keep
import android.support.v7.widget.SwitchCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.HomeFilterEvent
import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.InterestedInEnum
import com.evnovo.abroad.sdk.common.Location
import com.evnovo.abroad.sdk.common.SearchDurationTimeEnum
import com.evnovo.abroad.ui.other.LocationSelectedActivity
import com.evnovo.abroad.widget.RangeSeekBar
import xy.yj.appchina.R

class HomeFilterActivity : BaseActivity() {

    companion object {
        /**
         * Clears every view in the group and then marks only txtView, so each group behaves as a
         * single choice; tapping the already-selected option leaves it selected.
         */
        private fun updateSelection(txtView: TextView, list: MutableList<TextView>) {
            list.forEach { it.isSelected = false }
            txtView.isSelected = true
        }
    }

    @BindView(R.id.a18)
    lateinit var mTxtTitle: TextView

    @BindView(R.id.zu)
    lateinit var mTxtMinAge: TextView
    @BindView(R.id.zp)
    lateinit var mTxtMaxAge: TextView
    @BindView(R.id.s2)
    lateinit var mRangeSeekBar: RangeSeekBar

    @BindView(R.id.vl)
    lateinit var mTxtActionAll: TextView
    @BindView(R.id.w5)
    lateinit var mTxtActionMale: TextView
    @BindView(R.id.vz)
    lateinit var mTxtActionFemale: TextView

    @BindView(R.id.wm)
    lateinit var mTxtTime_1d: TextView
    @BindView(R.id.wn)
    lateinit var mTxtTime_3d: TextView
    @BindView(R.id.wo)
    lateinit var mTxtTime_3hrs: TextView
    @BindView(R.id.wp)
    lateinit var mTxtTime_7d: TextView
    @BindView(R.id.wq)
    lateinit var mTxtTimeAll: TextView

    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView

    @BindView(R.id.ue)
    lateinit var mToggle: SwitchCompat

    /**
     * The same instance is changed in place by every handler and posted as-is on confirm, so
     * fields the user never touches keep the values HomeFilterEvent was constructed with.
     */
    private val filterEvent: HomeFilterEvent = HomeFilterEvent()

    /**
     * Empty until onInitViews; before then a click would mark its own view without clearing the
     * others.
     */
    private var actionViews: ArrayList<TextView> = ArrayList()

    private var timeViews: ArrayList<TextView> = ArrayList()

    override fun getLayoutId(): Int = R.layout.aw

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Runs on every change, from the user or not. Both thumbs are truncated to Int, so a left
        // value of 24.7 shows and is stored as 24.
        mRangeSeekBar.setOnRangeChangedListener(object : RangeSeekBar.OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                mTxtMinAge.text = "${leftValue.toInt()}"
                mTxtMaxAge.text = "${rightValue.toInt()}"
                filterEvent.minAge = leftValue.toInt()
                filterEvent.maxAge = rightValue.toInt()
            }
        })
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.i3)
        // Initial age range is 18 to 80.
        mRangeSeekBar.setValue(18f, 80f)
        // Any other gender value leaves mTxtTitle as it is in the layout.
        when (mCache.gender) {
            Gender.MALE -> mTxtTitle.setText(R.string.go)
            Gender.FEMALE -> mTxtTitle.setText(R.string.gp)
            else -> Unit
        }
        // Both groups start with their "All" option highlighted, before the lists used by
        // updateSelection exist.
        mTxtActionAll.isSelected = true
        mTxtTimeAll.isSelected = true
        actionViews = arrayListOf(mTxtActionAll, mTxtActionMale, mTxtActionFemale)
        timeViews = arrayListOf(mTxtTimeAll, mTxtTime_3hrs, mTxtTime_1d, mTxtTime_3d, mTxtTime_7d)
    }

    @Keep
    @Subscribe
    fun onEvent(event: LocationEvent) {
        // The label shows the most specific part reachable without a gap. For example, country
        // "X", state null and city "Y" shows "X", because the state check comes before the city
        // check. A null country shows the R.string.g5 text instead.
        var location = Location(event.country, event.state, event.city)
        filterEvent.location = location
        when {
            location.country == null -> mTxtLocation.setText(R.string.g5)
            location.state == null -> mTxtLocation.text = location.country
            location.city == null -> mTxtLocation.text = location.state
            location.city != null -> mTxtLocation.text = location.city
            location.state != null -> mTxtLocation.text = location.state
            location.country != null -> mTxtLocation.text = location.country
        }
    }

    /**
     * Inflates the menu and recolours the whole title of item R.id.hi with a span. This only
     * happens when both the menu and the item are found.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        val string = getString(R.string.fq)
        if (menu != null) {
            val item = menu.findItem(R.id.hi)
            if (item != null) {
                val styledTitle = SpannableStringBuilder(string)
                styledTitle.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                item.title = styledTitle
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * On confirm, the accumulated filterEvent is posted and the activity finishes. Every item,
     * including this one, still reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.hi) {
            RxBus.get().post(filterEvent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * R.id.ei opens the location picker; any LocationEvent later posted on the bus is handled by
     * onEvent. The other IDs update the event and the highlighted view of their group.
     */
    @OnClick(R.id.vl, R.id.w5, R.id.vz, R.id.wm, R.id.wn, R.id.wo, R.id.wp, R.id.wq, R.id.ei, R.id.ue)
    fun onclick(view: View) {
        when (view.id) {
            R.id.ei -> LocationSelectedActivity.start(this, true)
            R.id.vl -> {
                filterEvent.interestedIn = InterestedInEnum.All
                updateSelection(mTxtActionAll, actionViews)
            }
            R.id.w5 -> {
                filterEvent.interestedIn = InterestedInEnum.Men
                updateSelection(mTxtActionMale, actionViews)
            }
            R.id.vz -> {
                filterEvent.interestedIn = InterestedInEnum.Women
                updateSelection(mTxtActionFemale, actionViews)
            }
            R.id.wm -> {
                filterEvent.durationType = SearchDurationTimeEnum._1D
                updateSelection(mTxtTime_1d, timeViews)
            }
            R.id.wn -> {
                filterEvent.durationType = SearchDurationTimeEnum._3D
                updateSelection(mTxtTime_3d, timeViews)
            }
            R.id.wo -> {
                filterEvent.durationType = SearchDurationTimeEnum._3HRS
                updateSelection(mTxtTime_3hrs, timeViews)
            }
            R.id.wp -> {
                filterEvent.durationType = SearchDurationTimeEnum._7D
                updateSelection(mTxtTime_7d, timeViews)
            }
            R.id.wq -> {
                filterEvent.durationType = SearchDurationTimeEnum.ALL
                updateSelection(mTxtTimeAll, timeViews)
            }
            // Read after the click, so the value is the switch's new checked state.
            R.id.ue -> filterEvent.viewVerifyAndPremium = mToggle.isChecked
            else -> Unit
        }
    }
}
