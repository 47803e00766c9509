/*
 * Shows one moment with its comments in a paged list and lets VIP or verified users post new
 * comments. start packs the id and optional category into the intent, and onInitVariables reads
 * them back. onRequestNetWork fetches the detail, and populateDetail rebuilds covers, the list
 * shared with the adapter. Scrolling to the end calls loadMore, whose page goes through
 * appendComments. A posted comment returns the refreshed moment, which repopulates the list and
 * posts the new counts to RxBus; users who are neither VIP nor verified get the pay dialog instead
 * of a keyboard.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnovo.abroad.adapter.MomentDetailAdapter
import com.evnovo.abroad.adapter.MomentDetailCover
import com.evnovo.abroad.adapter.MomentDetailCoverType
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.MomentUserFilterChangeEvent
import com.evnovo.abroad.exception.ApiException
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.MomentUserCategory
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.CommentMomentRequest
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.request.ViewMomentRequest
import com.evnovo.abroad.sdk.response.CommentUser
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse
import com.evnovo.abroad.util.DialogBuilder
import com.orhanobut.logger.Logger

import xy.yj.appchina.R

class MomentDetailActivity : BaseActivity() {

    companion object {
        /**
         * Keys "cate" and "id" must match those read in onInitVariables; a null category comes
         * back as null and leaves the field null.
         */
        @JvmStatic
        fun start(context: Context, momentId: String, category: MomentUserCategory?) {
            val intent = Intent(context, MomentDetailActivity::class.java)
            intent.putExtra("cate", category)
            intent.putExtra("id", momentId)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.sa)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.hl)
    lateinit var mEditContent: EditText

    /**
     * Null when start got no category; handed to the adapter and to every change event.
     */
    private var category: MomentUserCategory? = null
    private lateinit var momentId: String


    /**
     * Last page asked for by loadMore; 0 until the first load-more, so the first request asks for
     * page 1.
     */
    private var pageNumber: Int = 0
    private lateinit var adapter: MomentDetailAdapter
    private val covers = mutableListOf<MomentDetailCover>()

    override fun getLayoutId(): Int {
        return R.layout.bb
    }

    override fun onInitVariables() {
        super.onInitVariables()
        val serializableExtra = intent.getSerializableExtra("cate")
        if (serializableExtra != null) {
            category = serializableExtra as MomentUserCategory
        }
        // The extra is assigned to a non-null lateinit String, so a missing "id" fails here; start
        // always supplies it.
        momentId = intent.getStringExtra("id")
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Users who are neither VIP nor verified get no soft keyboard: it is hidden for the window
        // and switched off for the input on focus.
        if (!mCache.isVip && !mCache.isVerified) {
            this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            try {
                val cls = EditText::class.java
                // Found by reflection, so a platform without this method throws into the catch
                // instead of stopping the screen.
                val method = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(mEditContent, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.n3)
        // The adapter holds the same covers object, so changes made to covers later reach it.
        adapter = MomentDetailAdapter(mDisposable, covers, category)
        val localVerticalManager = LinearLayoutManager(this)
        localVerticalManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = localVerticalManager
        mRecyclerView.adapter = adapter
        adapter.bindToRecyclerView(mRecyclerView)
        // Registered after bindToRecyclerView; the adapter calls LoadMoreListener when the last
        // row scrolls into view.
        adapter.setOnLoadMoreListener(LoadMoreListener(), mRecyclerView)
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // The detail goes to populateDetail only; no change event is posted for a plain load.
        Api.get.detailMoment(momentId)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(FilterLoadListener()))

    }

    @OnClick(R.id.g7, R.id.hl)
    fun onclick(view: View) {
        when (view.id) {
            R.id.g7 ->
                if (!mCache.isVip && !mCache.isVerified) {
                    val pay = DialogBuilder().buildPayDialog(this@MomentDetailActivity, PayEntry.COMMENT_MOMENT)
                    pay.show()
                } else {
                    val content = mEditContent.text.toString()
                    // Empty text shows a notice and sends nothing.
                    hideKeyboard(mutableListOf(mEditContent))
                    if (TextUtils.isEmpty(content)) {
                        showInfo(R.string.ey)
                        return
                    }
                    mEditContent.setText("")
                    val request = CommentMomentRequest()
                    request.content = content
                    request.momentId = momentId
                    Api.get.commentMoment(request)
                            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(FilterResponseListener()))
                }
            // Tapping the input only matters for non-paying users; others just type.
            R.id.hl ->
                if (!mCache.isVip && !mCache.isVerified) {
                    val pay = DialogBuilder().buildPayDialog(this@MomentDetailActivity, PayEntry.COMMENT_MOMENT)
                    pay.show()
                }
        }
    }

    // Shows the moment header followed by its comments, or an empty-comment placeholder
    private fun populateDetail(response: MomentUserFilterResponse) {
        val list = mutableListOf<MomentDetailCover>()
        // The header always sits at index 0, ahead of every comment row.
        list.add(0, MomentDetailCover(MomentDetailCoverType.HEADER, response))
        if (response.cmtUsers != null && response.cmtUsers!!.isNotEmpty()) {
            for (user in response.cmtUsers!!) {
                list.add(MomentDetailCover(MomentDetailCoverType.CMT, user))
            }
        } else {
            list.add(MomentDetailCover(MomentDetailCoverType.CMT_EMPTY))
        }
        // covers stays the adapter's data, so the pages appendComments adds are shown.
        covers.clear()
        covers.addAll(list)
        adapter.setNewData(covers)
    }

    private fun loadMore() {
        val request = ViewMomentRequest(momentId)
        // Raised before the request; CommentListListener.onError lowers it again.
        pageNumber++
        request.pageNumber = pageNumber
        Api.get.viewMomentMore(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(CommentListListener()))
    }

    private fun appendComments(list: List<CommentUser>?) {
        // A null page counts as zero comments.
        val size = list?.size ?: 0
        if (size > 0) {
            // The placeholder is dropped only when a page brings comments, so it never stays
            // beside real comment rows.
            covers.removeAll { it.coverType == MomentDetailCoverType.CMT_EMPTY }
            if (list != null) {
                for (user in list) {
                    covers.add(MomentDetailCover(MomentDetailCoverType.CMT, user))
                }
            }
        }
        // A page shorter than PAGE_SIZE is the last: loadMoreEnd(false) stops requests and keeps
        // the end footer visible, while a full page re-arms loading through loadMoreComplete.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(false)
            // Logged only when the final page still had comments and was not page 1.
            if (list != null && list.isNotEmpty() && pageNumber != 1) {
                Logger.e("no more data")
            }
        } else {
            adapter.loadMoreComplete()
        }
    }

    private inner class LoadMoreListener : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {
            loadMore()
        }
    }

    private inner class FilterResponseListener : CommonOnNextListener<MomentUserFilterResponse>() {
        override fun onNext(response: MomentUserFilterResponse) {
            populateDetail(response)
            // The refreshed praise and comment counts go to RxBus with the category, for any
            // subscriber tracking this moment.
            RxBus.get().post(MomentUserFilterChangeEvent(response.id, response.praiseCnt, response.cmtCnt, category))
        }
    }

    private inner class FilterLoadListener : CommonOnNextListener<MomentUserFilterResponse>() {
        override fun onNext(response: MomentUserFilterResponse) {
            populateDetail(response)
        }
    }

    private inner class CommentListListener : CommonOnNextListener<List<CommentUser>>() {
        override fun onNext(response: List<CommentUser>) {
            // Keeps the page number at 1 or more before appendComments checks it.
            if (pageNumber == 0) {
                pageNumber = 1
            }
            appendComments(response)
            // covers was changed directly rather than through the adapter's add methods, so a full
            // refresh is needed.
            adapter.notifyDataSetChanged()
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            // The failed page is requested again by the next load-more.
            pageNumber--
            adapter.loadMoreFail()
        }
    }

}
