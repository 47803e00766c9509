/*
 * Drives a drill-down picker in a sectioned list: the first pick chooses a country, then a state
 * and then a city, each level loaded from AddressCache. A row click shows and checks that row's
 * marker, then posts the level logic to a Handler. The first null among mCountry, mState and mCity
 * (with mNoStates skipping the state level) decides which level the click fills. Each load runs
 * through RxSchedulers.ioMainObservable with mDisposable, then replaces mData with the optional
 * "all" row plus the results. A LocationEvent goes out on RxBus when a leaf is reached, a level
 * comes back empty, or the "all" row is picked, and mOnTitleChangeListner receives a string
 * resource id whenever the level changes.
 */
package com.evnovo.abroad.adapter

import android.os.Handler
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.AddressCache
import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.AddressSection
import com.evnovo.abroad.sdk.common.address.Address
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * Rows use layout e1 and section headers use e2. Every subscription is handed to mDisposable, and
 * mExtraContainAll decides whether an "all" row heads each reloaded list.
 */
class AddressAdapter(
        val mDisposable: CompositeDisposable,
        dataSource: List<AddressSection>,
        val mExtraContainAll: Boolean
) : BaseSectionQuickAdapter<AddressSection, BaseViewHolder>(
        R.layout.e1, R.layout.e2, dataSource) {

    /**
     * Being lateinit, it must be assigned before the first row click, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnTitleChangeListner: OnTitleChangeListner
    /**
     * Holds the row picked at each level. The picked item is stored as is, so its t.name later
     * feeds the loads and the LocationEvent.
     */
    private var mCountry: AddressSection? = null
    private var mState: AddressSection? = null
    private var mCity: AddressSection? = null
    // Set when the country has no states, so the next pick is a city.
    private var mNoStates = false

    interface OnTitleChangeListner {
        fun onTitle(title: Int)
    }

    /**
     * Section headers only show their header text and take no clicks.
     */
    override fun convertHead(helper: BaseViewHolder?, item: AddressSection?) {
        helper?.setText(R.id.xb, item?.header)
    }

    override fun convert(helper: BaseViewHolder, item: AddressSection) {
        helper.setText(R.id.zl, item.t.name)
        // The marker is hidden on every bind, so a recycled row does not keep the check mark of an
        // earlier pick.
        helper.setVisible(R.id.bn, false)

        helper.itemView.setOnClickListener {
            helper.setVisible(R.id.bn, true)
            helper.setChecked(R.id.bn, true)

            // Defers the level logic to a later message on the current looper, after this click
            // handler has returned.
            Handler().post {
                val allStr = mContext.resources.getString(R.string.g5)
                // The first null of mCountry, mState and mCity decides which level a click picks;
                // mState is skipped for a country without states.
                // Nothing here resets them, so the choice only moves forward.
                if (mCountry == null) {
                    // Picking "all" at the country level posts a LocationEvent with no names.
                    if (item.t.name.contentEquals(allStr)) {
                        RxBus.get().post(LocationEvent())
                    } else {
                        mOnTitleChangeListner.onTitle(R.string.li)
                        mCountry = item
                        mCountry?.let {
                            AddressCache.getInstance()
                                    .loadStatesByCountry(it.t.name)
                                    .compose(RxSchedulers.ioMainObservable(mDisposable))
                                    .subscribe({ result ->
                                        if (result.isEmpty()) {
                                            // 没有省份，拉取该国家的城市
                                            mOnTitleChangeListner.onTitle(R.string.gu)
                                            // Once set, the next click skips the state branch and
                                            // fills mCity directly, leaving mState null in the
                                            // event.
                                            mNoStates = true
                                            AddressCache.getInstance()
                                                    .loadCitiesByCountry(it.t.name)
                                                    .compose(RxSchedulers.ioMainObservable(mDisposable))
                                                    .subscribe({ result ->
                                                        if (result.isEmpty()) {
                                                            // 没有城市，第三级为空，直接回调
                                                            RxBus.get().post(LocationEvent(
                                                                    mCountry?.t?.name,
                                                                    mState?.t?.name,
                                                                    mCity?.t?.name
                                                            ))
                                                        }else {
                                                            // 渲染城市
                                                            mData.clear()
                                                            // hotCounties(false) adds no header and no preset
                                                            // rows. It returns just the "all" row when
                                                            // mExtraContainAll is true and an empty list
                                                            // otherwise, so two cities give [all, c1, c2] or
                                                            // [c1, c2].
                                                            mData.addAll(0, hotCounties(false))
                                                            mData.addAll(result)
                                                            setNewData(mData)
                                                        }

                                                    }, { Logger.e(it.message ?: "") })
                                        } else {
                                            // result 在此分支非空，下面的回调分支不会执行
                                            if (result.isEmpty()) {
                                                RxBus.get().post(LocationEvent(
                                                        mCountry?.t?.name,
                                                        mState?.t?.name,
                                                        mCity?.t?.name
                                                ))
                                            }else {
                                                // 渲染省份
                                                mData.clear()
                                                mData.addAll(0, hotCounties(false))
                                                mData.addAll(result)
                                                setNewData(mData)
                                            }
                                        }
                                    }, { Logger.e(it.message ?: "") })
                        }
                    }
                } else if (mState == null && !mNoStates) {
                    // "All" at the state level ends the pick with only the country name set.
                    if (item.t.name.contentEquals(allStr)) {
                        RxBus.get().post(LocationEvent(
                                mCountry?.t?.name
                        ))
                    } else {
                        mOnTitleChangeListner.onTitle(R.string.gu)
                        // The list is emptied and redrawn at once, so stale states are gone while
                        // the cities load.
                        mData.clear()
                        notifyDataSetChanged()
                        mState = item

                        mState?.let {
                            AddressCache.getInstance()
                                    .loadCitiesByState(it.t.name)
                                    .compose(RxSchedulers.ioMainObservable(mDisposable))
                                    .subscribe({ result ->
                                        if (result.isEmpty()) {
                                            // A state with no cities ends the pick here, with
                                            // country and state set and city null.
                                            RxBus.get().post(LocationEvent(
                                                    mCountry?.t?.name,
                                                    mState?.t?.name,
                                                    mCity?.t?.name
                                            ))
                                        }else {
                                            // Same rebuild as the other levels: an optional "all"
                                            // row first, then the loaded cities.
                                            mData.clear()
                                            mData.addAll(0, hotCounties(false))
                                            mData.addAll(result)
                                            setNewData(mData)
                                        }
                                    }, { Logger.e(it.message ?: "") })
                        }
                    }
                } else if (mCity == null) {
                    // "All" at the city level posts the current picks. mCity is still null here,
                    // so the event carries only country and state.
                    if (item.t.name.contentEquals(allStr)) {
                        RxBus.get().post(LocationEvent(
                                mCountry?.t?.name,
                                mState?.t?.name,
                                mCity?.t?.name
                        ))
                    } else {
                        mOnTitleChangeListner.onTitle(R.string.gu)
                        // After this, all three fields that the branches test are set, so further
                        // clicks match no branch and do nothing.
                        mCity = item
                        RxBus.get().post(LocationEvent(
                                mCountry?.t?.name,
                                mState?.t?.name,
                                mCity?.t?.name
                        ))
                    }
                }
            }
        }
    }

    /**
     * Builds the rows that go ahead of a level's results. With isCountry true it also adds a
     * header section and one row per entry of string array a2. Every call in this class passes
     * false.
     */
    private fun hotCounties(isCountry: Boolean): List<AddressSection> {
        val result = mutableListOf<AddressSection>()
        if (mExtraContainAll) {
            val allStr = mContext.resources.getString(R.string.g5)
            // Wraps the "all" text as a plain address row, so clicking it reaches the same name
            // comparison against string g5 as any other row.
            result.add(AddressSection(Address(allStr)))
        }
        if (isCountry) {
            val pinyin = mContext.resources.getString(R.string.ik)
            // The (true, text) constructor makes a section header rather than a selectable row.
            result.add(AddressSection(true, pinyin))
            mContext.resources.getStringArray(R.array.a2).map { Address(it) }.forEach {
                result.add(AddressSection(it))
            }
        }
        // Returns a new list on every call, so callers can add it into mData without sharing it.
        return result
    }
}
