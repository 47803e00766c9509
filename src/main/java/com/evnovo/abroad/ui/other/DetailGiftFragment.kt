/*
 * Shows a user's received gifts as glamour and wealth counts plus a horizontal list, or an empty
 * view when there are none. newInstance packs a GiftRecev and a uid into the arguments,
 * onInitVariables reads them back, and onInitViews builds the adapter over the shared gifts list
 * before binding the first GiftRecev. When a CoinSentSuccessWithUidEvent arrives for the same uid,
 * the gifts are fetched again and GiftResponseListener rebinds them through bindGiftRecev. Tapping
 * a gift opens a gift dialog, and tapping the empty view starts GiftSendActivity for that uid.
 */
package com.evnovo.abroad.ui.other

import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.CoinSentSuccessWithUidEvent
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.GiftRecev
import com.evnovo.abroad.sdk.response.GiftRecvEntity
import com.evnovo.abroad.sdk.response.GiftSendResponse
import com.evnovo.abroad.util.DialogBuilder
import java.util.ArrayList
import xy.yj.appchina.R

class DetailGiftFragment : BaseFragment() {

    @BindView(R.id.a1u)
    lateinit var mTxtWealthCnt: TextView

    @BindView(R.id.yy)
    lateinit var mTxtGlamourCnt: TextView

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.e1)
    lateinit var mEmptyView: View

    /**
     * onInitViews binds this, so onInitVariables has to have set it first or the lateinit access
     * throws.
     */
    private lateinit var mExtraGiftRecev: GiftRecev
    /**
     * Compared with each event's uid to decide whether a reload belongs to this fragment, and
     * passed to GiftSendActivity.
     */
    private lateinit var mExtraUid: String

    /**
     * The adapter keeps this same list, so bindGiftRecev changes it in place and then notifies
     * rather than replacing it.
     */
    private val gifts: MutableList<GiftRecvEntity> = ArrayList()
    private lateinit var mAdapter: GiftAdapter2

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fh, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)

        // Horizontal, so gifts scroll sideways in one row.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView.layoutManager = manager
        mAdapter = GiftAdapter2(gifts)
        mRecyclerView.adapter = mAdapter

        bindGiftRecev(mExtraGiftRecev)
    }

    /**
     * A null count skips its TextView, which keeps the text from the previous bind.
     */
    private fun bindGiftRecev(recev: GiftRecev) {
        recev.glamourCnt?.apply {
            mTxtGlamourCnt.text = "$this"
        }
        recev.wealthCnt?.apply {
            mTxtWealthCnt.text = "$this"
        }

        // Cleared before the emptiness check, so a reload that returns no entities also drops the
        // old items.
        gifts.clear()

        val entities = recev.entities

        // Show the list when there are gifts, otherwise the empty view
        if (null != entities && entities.isNotEmpty()) {
            setGone(mRecyclerView, true)
            setGone(mEmptyView, false)

            for (entity in entities) {
                gifts.add(entity)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            setGone(mRecyclerView, false)
            setGone(mEmptyView, true)
        }
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // Both arguments are required: a missing "data" makes the non-null cast fail, and a
        // missing "uid" makes the !! throw.
        mExtraGiftRecev = (arguments?.getSerializable("data") as GiftRecev)
        mExtraUid = arguments?.getString("uid")!!
    }

    private class GiftAdapter2(dataSource: MutableList<GiftRecvEntity>) : BaseQuickAdapter<GiftRecvEntity,
            BaseViewHolder>(R.layout.eu, dataSource) {

        /**
         * Runs for each row as it is bound, including rows reused by the RecyclerView.
         */
        override fun convert(helper: BaseViewHolder, item: GiftRecvEntity) {
            val entity = item
            val imageView = helper.getView<ImageView>(R.id.kq)
            // With no thumbnail the image is cleared, so a reused row does not keep the previous
            // gift's picture.
            entity.thumbnail?.apply {
                ImageLoader.loadCircleImage(imageView, this)
            } ?: imageView.setImageDrawable(null)
            // The count gets an "x" prefix, for example cnt 3 shows "x3", and a null count shows
            // "x0".
            entity.cnt?.apply {
                helper.setText(R.id.xg, "x$this")
            } ?: helper.setText(R.id.xg, "x0")
            // A new listener is made for each bind, so a reused row always opens the gift now
            // bound to it.
            helper.itemView.setOnClickListener(GiftClickListener(this, entity))
        }

        private class GiftClickListener(private val adapter: GiftAdapter2, private val entity: GiftRecvEntity) : View.OnClickListener {
            override fun onClick(v: View) {
                // The entity is wrapped in a GiftSendResponse because that is what buildGiftDialog
                // takes.
                val response = GiftSendResponse(entity)
                DialogBuilder().buildGiftDialog(adapter.mContext, response).show()
            }
        }
    }

    @Subscribe
    @Keep
    fun onEvent(event: CoinSentSuccessWithUidEvent) {
        // Reload only when the coins were sent to the user shown here
        if (mExtraUid.contentEquals(event.uid)) {
            // The request is tied to mDisposable through the compose step, and its result goes to
            // GiftResponseListener, which rebinds the counts and list.
            Api.get.listGiftRecev(event.uid)
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(GiftResponseListener(this@DetailGiftFragment)))
        }
    }

    companion object {
        fun newInstance(gift: GiftRecev, uid: String): DetailGiftFragment {
            val fragment = DetailGiftFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", gift)
            // Stored with putSerializable but read with getString, which works because a String is
            // Serializable.
            bundle.putSerializable("uid", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the fragment itself so onNext can call its private bindGiftRecev.
     */
    class GiftResponseListener (private val fragment: DetailGiftFragment) : CommonOnNextListener<GiftRecev>() {
        override fun onNext(response: GiftRecev) {
            fragment.bindGiftRecev(response)
        }
    }

    @OnClick(R.id.e1)
    fun onclick(v: View) {
        // The empty view is the only bound click target.
        when (v.id) {
            R.id.e1 -> GiftSendActivity.Launcher.start(mContext, mExtraUid)
        }
    }
}
