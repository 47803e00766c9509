/*
 * Shows a list of locations to choose from, with a letter side bar that jumps to section headers.
 * The launch flag must be read into containAll before the adapter is built, because the adapter
 * takes it at construction. Loading fills the shared sections list with locally built rows
 * followed by the countries loaded from AddressCache, then hands that list to the adapter. The
 * side bar searches the same list, and any LocationEvent finishes the screen.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import butterknife.BindView

import com.evnovo.abroad.adapter.AddressAdapter
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.AddressCache
import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.AddressSection
import com.evnovo.abroad.sdk.common.address.Address
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.widget.SideBar
import com.orhanobut.logger.Logger

import io.reactivex.functions.Consumer

import xy.yj.appchina.R

/*
 * 描述:定位选择界面
 */
class LocationSelectedActivity : BaseActivity(), AddressAdapter.OnTitleChangeListner {

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.tc)
    lateinit var mSideBar: SideBar
    @BindView(R.id.zi)
    lateinit var mTxtLetter: TextView

    private lateinit var mAdapter: AddressAdapter
    /**
     * Defaults to true, matching the intent default, so a launch without the extra still adds the
     * leading "all" row.
     */
    private var containAll = true
    /**
     * One list instance is shared: onRequestNetWork fills it, the adapter shows it and the side
     * bar searches it for headers.
     */
    private val sections = mutableListOf<AddressSection>()

    override fun onInitVariables() {
        super.onInitVariables()
        containAll = intent.getBooleanExtra("contain_all", true)
    }

    override fun onInitViews() {
        super.onInitViews()
        mSideBar.setTextView(mTxtLetter)
        setNavArrowBlack()
        setTitleWithResId(R.string.h5)
        mAdapter = AddressAdapter(mDisposable, sections, containAll)
        mAdapter.mOnTitleChangeListner = this
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Called by the adapter, which picks the string resource to show as the screen title.
     */
    override fun onTitle(title: Int) {
        setTitleWithResId(title)
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        AddressCache.getInstance().loadCountries()
                .compose(RxSchedulers.ioMainObservable<MutableList<AddressSection>>(mDisposable))
                .subscribe(Consumer {
                    // Clearing first stops repeated loads from duplicating rows; the local rows go
                    // in at index 0 so they come before the loaded countries.
                    sections.clear()
                    sections.addAll(0, buildSections())
                    // Throws if the emitted list is null.
                    sections.addAll(it!!)
                    mAdapter.setNewData(sections)
                }, ErrorLogConsumer())
    }

    @Subscribe
    @Keep
    fun onEvent(event: LocationEvent) {
        finish()
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        mSideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                if (sections.isEmpty()) {
                    return
                }
                // Scroll to the header section matching the touched letter
                val index = sections.indices.firstOrNull { sections[it].isHeader && sections[it].header == s }
                        ?: -1
                // When no header matches the touched letter, index stays -1 and the list does not
                // move.
                if (index >= 0) {
                    (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                }
            }
        })
    }

    /**
     * With containAll true and three hot entries in the array, this returns five rows: the "all"
     * row, the hot header and three address rows.
     */
    private fun buildSections(): MutableList<AddressSection> {
        val sections = mutableListOf<AddressSection>()
        if (containAll) {
            val allAddress = Address(resources.getString(R.string.g5))
            sections.add(AddressSection(allAddress))
        }
        /*热门 国家&地区*/
        val hotLocation = resources.getString(R.string.ik)
        sections.add(AddressSection(true, hotLocation))
        val hotLocationArray = resources.getStringArray(R.array.a2)
        for (i in hotLocationArray.indices) {
            val address1 = Address(hotLocationArray[i])
            sections.add(AddressSection(address1))
        }
        return sections
    }

    override fun getLayoutId(): Int {
        return R.layout.b3
    }

    private class ErrorLogConsumer<T> : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(o: T) {
            // Assumes the value is a Throwable and logs an empty string when it has no message.
            Logger.e((o as Throwable).message ?: "")
        }
    }

    companion object {

        /**
         * The extra key must match the one read in onInitVariables.
         */
        fun start(context: Context, containAll: Boolean) {
            val intent = Intent(context, LocationSelectedActivity::class.java)
            intent.putExtra("contain_all", containAll)
            context.startActivity(intent)
        }
    }
}
