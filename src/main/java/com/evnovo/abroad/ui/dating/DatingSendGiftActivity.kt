/*
 * Lets the user pick one of four gifts and send an appointment request carrying that gift and a
 * typed message. onRequestNetWork fetches the gift list. GiftListListener stores the list in
 * gifts, and bindGifts fills the four fixed slots from it. Tapping a slot runs selectGift, which
 * sets giftId and balanceEnough; the submit tap reads both fields. If no slot was chosen, giftId
 * stays null and balanceEnough keeps its initial true. A successful submit closes the screen.
 */
package com.evnovo.abroad.ui.dating

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.image.loadCircleImage
import com.evnovo.abroad.image.visible
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ApplyAppointmentRequest
import com.evnovo.abroad.sdk.response.GiftSendResponse
import com.evnovo.abroad.util.ToastUtils

import xy.yj.appchina.R

class DatingSendGiftActivity : BaseActivity() {

    /**
     * Read from the launching intent's extras under the keys "title", "id" and "balance". A
     * missing balance counts as 0 in selectGift.
     */
    private val mExtraTitle by intentExtra<String>("title")
    private val mExtraId by intentExtra<String>("id")
    private val mExtraBlance by intentExtra<Int>("balance")



    @BindView(R.id.hr)
    lateinit var mEditText: EditText
    @BindView(R.id.x4)
    lateinit var mTxtBalance: TextView

    //余额不足提示
    @BindView(R.id.x5)
    lateinit var mTxtBalanceNotEnough: TextView

    //余额显示容器
    @BindView(R.id.cp)
    lateinit var mContainerBalance: View

    @BindView(R.id.jq)
    lateinit var mImgWidget_1: ImageView
    @BindView(R.id.a19)
    lateinit var mTitleWidget_1: TextView
    @BindView(R.id.xh)
    lateinit var mCntWidget_1: TextView

    @BindView(R.id.jr)
    lateinit var mImgWidget_2: ImageView
    @BindView(R.id.a1_)
    lateinit var mTitleWidget_2: TextView
    @BindView(R.id.xi)
    lateinit var mCntWidget_2: TextView

    @BindView(R.id.js)
    lateinit var mImgWidget_3: ImageView
    @BindView(R.id.a1a)
    lateinit var mTitleWidget_3: TextView
    @BindView(R.id.xj)
    lateinit var mCntWidget_3: TextView

    @BindView(R.id.jt)
    lateinit var mImgWidget_4: ImageView
    @BindView(R.id.a1b)
    lateinit var mTitleWidget_4: TextView
    @BindView(R.id.xk)
    lateinit var mCntWidget_4: TextView

    @BindView(R.id.dx)
    lateinit var container_gift_1: View
    @BindView(R.id.dy)
    lateinit var container_gift_2: View
    @BindView(R.id.dz)
    lateinit var container_gift_3: View
    @BindView(R.id.e0)
    lateinit var container_gift_4: View

    /**
     * Null until the first list response arrives. Entries 0 to 3 feed the four slots in order.
     */
    private var gifts: MutableList<GiftSendResponse>? = null

    /**
     * Sent as gid. Null until selectGift succeeds for some slot.
     */
    private var giftId: String? = null

    /**
     * Starts true, so submitting without choosing a gift is not blocked here.
     */
    private var balanceEnough: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.af
    }

    override fun onInitViews() {
        super.onInitViews()
        if (mExtraTitle != null) {
            title = mExtraTitle
        }
    }


    /**
     * The four gift containers map to slot indices 0 to 3, and R.id.wj submits the request.
     */
    @OnClick(R.id.wj, R.id.dx, R.id.dy, R.id.dz, R.id.e0)
    fun onclick(view: View) {
        when (view.id) {
        //选择礼物,然后显示总计
            R.id.dx -> selectGift(container_gift_1, 0)
            R.id.dy -> selectGift(container_gift_2, 1)
            R.id.dz -> selectGift(container_gift_3, 2)
            R.id.e0 -> selectGift(container_gift_4, 3)

        //提交申请
            R.id.wj -> {
                // Uses the result of the last selection only; changing the selection re-evaluates
                // it.
                if(!balanceEnough){
                ToastUtils.showText("余额不足请充值")
                return
            }
            val request = ApplyAppointmentRequest(mExtraId)
                    request.leaveWords = mEditText.text.toString()
                    request.gid = giftId

            // The response goes to ApplySuccessListener, which finishes the activity.
            val applyDating = Api.get.applyDating(request)
                    applyDating.compose(RxSchedulers.ioMainApiObservable(mDisposable)).subscribe(CommonSubscriber(ApplySuccessListener(this)))

        }

            else -> {
            }
        }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        val listGiftSend = Api.get.listGiftSend()
        // Subscribes with mDisposable through RxSchedulers; the result goes to GiftListListener.
        listGiftSend.compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(GiftListListener(this)))
    }

    private fun selectGift(view: View, index: Int) {
        // Clears all four slots before marking the tapped one, so at most one container is
        // selected.
        container_gift_1.isSelected = false
        container_gift_2.isSelected = false
        container_gift_3.isSelected = false
        container_gift_4.isSelected = false
        view.isSelected = true

        visible(mContainerBalance, true)
        try {
            // Example: balance 50 and coins 80 gives 50 < 80, so balanceEnough becomes false and
            // the warning shows. Null coins counts as 0, so that gift always passes the check.
            val coins = gifts!![index].coins
            val intValue = coins ?: 0
            mTxtBalance.text = "余额：${intValue}金币"
            if ((mExtraBlance ?: 0) < intValue) {
                balanceEnough = false
                visible(mTxtBalanceNotEnough, true)
            } else {
                balanceEnough = true
                visible(mTxtBalanceNotEnough, false)

            }
            // If gifts is null or shorter than index + 1, the exception is swallowed. giftId and
            // balanceEnough then keep their previous values, although the balance container has
            // already been made visible.
            giftId = gifts!![index].id

        } catch (e: Exception) {
        }

    }

    companion object {

        /**
         * Fills slots strictly by index, and entries past the fourth are ignored. A shorter list
         * throws partway through, and the exception is swallowed. For example, with three gifts,
         * pictures 0 to 2 load, gifts[3] throws, and no titles or counts are set.
         */
        fun bindGifts(activity: DatingSendGiftActivity) {
            try {
                activity.gifts!![0].pic?.let { activity.mImgWidget_1.loadCircleImage(it) }
                activity.gifts!![1].pic?.let { activity.mImgWidget_2.loadCircleImage(it) }
                activity.gifts!![2].pic?.let { activity.mImgWidget_3.loadCircleImage(it) }
                activity.gifts!![3].pic?.let { activity.mImgWidget_4.loadCircleImage(it) }
                activity.mTitleWidget_1.text = activity.gifts!![0].title
                activity.mTitleWidget_2.text = activity.gifts!![1].title
                activity.mTitleWidget_3.text = activity.gifts!![2].title
                activity.mTitleWidget_4.text = activity.gifts!![3].title
                // Shows cnt here, while selectGift compares the balance against coins.
                activity.mCntWidget_1.text = "${activity.gifts!![0].cnt}金币"
                activity.mCntWidget_2.text = "${activity.gifts!![1].cnt}金币"
                activity.mCntWidget_3.text = "${activity.gifts!![2].cnt}金币"
                activity.mCntWidget_4.text = "${activity.gifts!![3].cnt}金币"
            } catch (e: Exception) {

            }
        }
    }

    private class ApplySuccessListener constructor(private val activity: DatingSendGiftActivity) : CommonOnNextListener<Any?>() {
        override fun onNext(o: Any?) {
            // The result is cast to Boolean but its value is not checked. Any Boolean result
            // finishes the activity.
            o as Boolean
            activity.finish()
        }
    }

    private class GiftListListener constructor(private val activity: DatingSendGiftActivity) : CommonOnNextListener<Any?>() {

        override fun onNext(o: Any?) {
            o as List<GiftSendResponse>
            // Clears the existing list and creates one only if none exists, so a repeated response
            // replaces the entries instead of appending to old ones.
            activity.gifts?.clear()
            if (activity.gifts == null) activity.gifts = ArrayList()
            activity.gifts?.addAll(o)
            bindGifts(activity)
        }
    }
}
