/*
 * Shows sendable gifts with image, count, price text and title, and sends one when its send button
 * is tapped. A send tap first fetches the current user's details. If the gift's cnt exceeds the
 * user's coins, it opens the get-coins screen, and otherwise sendGift posts the request for uid. A
 * true reply broadcasts CoinSentSuccessEvent over RxBus, and a false reply also leads to the
 * get-coins screen. Tapping the gift image opens a dialog built for that gift.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.event.CoinSentSuccessEvent
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.SendGiftRequest
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.GiftSendResponse
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.other.GetCoinsActivity
import com.evnovo.abroad.util.DialogBuilder
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * uid is the recipient placed in SendGiftRequest. mDisposable holds the balance lookup and
 * disposable holds the send call.
 */
class GiftSendAdapter(val mDisposable: CompositeDisposable, val uid: String, val cache: LoginResponse, val disposable: CompositeDisposable, dataSource: MutableList<GiftSendResponse>) : BaseQuickAdapter<GiftSendResponse, BaseViewHolder>(R.layout.eq, dataSource) {

    override fun convert(helper: BaseViewHolder, item: GiftSendResponse) {
        val gift = helper.getView<ImageView>(R.id.kq)
        val pic = item.pic
        if (pic != null) {
            ImageLoader.loadRoundImage(gift, pic, 1)
        }
        // The count and coin price are filled into string resources as text arguments.
        helper.setText(R.id.yv, mContext.getString(R.string.gx, item.cnt.toString()))
        val string = mContext.getString(R.string.gw, item.coins.toString())
        val coins = item.coins
        // A price of exactly 1 uses the gv string, and any other value, including null, uses the
        // gw string built above.
        helper.setText(R.id.a0j, if (coins != null && coins == 1) mContext.getString(R.string.gv, item.coins.toString()) else string)
        helper.setText(R.id.a18, item.title)

        // mData[position] is read when the details response arrives, not at tap time, so the list
        // must not shift in between.
        onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.wj -> {
                    Api.get
                            .detail()
                            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                                override fun onNext(response: LoginResponse) {
                                    val item = mData[position]

                                    if (item.cnt != null) {
                                        // Example: a cnt of 50 against 30 coins opens
                                        // GetCoinsActivity and stops, while 50 coins lets the gift
                                        // be sent. A null cnt skips the check and goes straight to
                                        // sendGift.
                                        if (response.coins < item.cnt!!) {
                                            GetCoinsActivity.start(mContext, PayEntry.SEND_GIFT)
                                            return
                                        }
                                    }

                                    sendGift(item)

                                }
                            }));
                }
                R.id.kq -> {
                    DialogBuilder().buildGiftDialog(mContext, mData[position]).show()
                }
            }
        }
        // Both views must be registered, or their taps never reach onItemChildClickListener.
        helper.addOnClickListener(R.id.wj)
        helper.addOnClickListener(R.id.kq)

    }

    private fun sendGift(item: GiftSendResponse) {
        // Without an id or cnt nothing is sent and no feedback is shown.
        if (item.id != null && item.cnt != null) {
            Api.get
                    .sendGift(SendGiftRequest(uid, item.id!!))
                    .compose(RxSchedulers.ioMainApiObservable(disposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                        override fun onNext(response: Boolean) {
                            // On true the event carries the gift's cnt to RxBus subscribers, and
                            // on false the get-coins screen opens with the SEND_GIFT entry.
                            if (response) { //送礼物成功
                                RxBus.get().post(CoinSentSuccessEvent(item.cnt!!))
                            } else {
                                //未付款
                                GetCoinsActivity.start(mContext, PayEntry.SEND_GIFT)
                            }
                        }
                    }))
        }
    }
}
