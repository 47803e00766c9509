/*
 * Lists the users who applied to one dating entry, identified by the "id" intent extra.
 * onInitVariables copies that id into the request. onRequestNetWork then asks for the start page
 * with load-more disabled. ApplyUsersListener rebuilds the shared historyItems list from the
 * response and shows or hides the premium container. Each applicant becomes an adapter entry whose
 * type comes from its agree flag.
 */
package com.evnovo.abroad.ui.dating

import android.view.View
import android.support.v7.widget.RecyclerView

import butterknife.BindView

import com.evnovo.abroad.adapter.DatingApplyHistoryAdapter
import com.evnovo.abroad.adapter.DatingApplyHistoryEntity
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.image.inflateEmptyView
import com.evnovo.abroad.image.isVisible
import com.evnovo.abroad.image.setVerticalLayout
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ApplyUserRequest
import com.evnovo.abroad.sdk.model.ApplyUsersResponse

import xy.yj.appchina.R

class DatingApplyHistoryActivity : BaseActivity() {

    private val mExtraId by intentExtra<String>("id")

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.f8)
    lateinit var mContainerPremium: View

    override fun getLayoutId(): Int = R.layout.ac

    override fun onInitVariables() {
        super.onInitVariables()
        request.appointmentId = mExtraId
    }

    private val request = ApplyUserRequest()
    private val historyItems: MutableList<DatingApplyHistoryEntity> = mutableListOf()
    /**
     * historyItems must be declared before this line because the initializer reads it, and
     * mDisposable comes from BaseActivity.
     */
    private val adapter = DatingApplyHistoryAdapter(mDisposable, historyItems)

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // Always loads the start page and keeps load-more off, so this screen never asks for a
        // further page.
        mCurrentPageV2 = START_NUMBER
        adapter.setEnableLoadMore(false)
        request.pageNumber = mCurrentPageV2
        Api.get.datingApplyList(request).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(ApplyUsersListener(this)))
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.n2)
        mRecyclerView.setVerticalLayout()
        mRecyclerView.adapter = adapter
        adapter.inflateEmptyView(this)
    }

    class ApplyUsersListener(private val activity: DatingApplyHistoryActivity) : CommonOnNextListener<ApplyUsersResponse>() {
        override fun onNext(response: ApplyUsersResponse) {
            // The premium container shows only when vip is exactly false, and a null or true vip
            // leaves it hidden.
            activity.mContainerPremium.isVisible = response.vip == false
            // Clearing first makes each response replace the earlier rows, and a null applyUsers
            // leaves the list empty.
            activity.historyItems.clear()
            response.applyUsers?.forEach {
                // Only agree == false maps to type 0. For applicants with agree false, null and
                // true, the types are 0, 1 and 1.
                if (it.agree == false) {
                    activity.historyItems.add(DatingApplyHistoryEntity(0, it))
                } else {
                    activity.historyItems.add(DatingApplyHistoryEntity(1, it))
                }
            }
            // A full notify is used because the whole list was rebuilt.
            activity.adapter.notifyDataSetChanged()
        }
    }

    companion object
}
