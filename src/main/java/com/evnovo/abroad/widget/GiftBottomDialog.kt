/*
 * Shows a bottom sheet of four gift slots, lets the user pick one, and sends it through the gift
 * API. Callers chain the setters after newInstance. The disposable must be set before the view is
 * bound, because bindView requests the gift list with it right away, and uid must be set before
 * confirming. The list response fills mGiftData and the four slots. Tapping a slot stores its id
 * and compares the balance with its price, which decides whether confirm sends the gift or shows a
 * toast; a successful send dismisses the dialog.
 */
package com.evnovo.abroad.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evnovo.abroad.image.loadCircleImage
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.util.ToastUtils
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.SendGiftRequest
import com.evnovo.abroad.sdk.response.GiftSendResponse

import io.reactivex.disposables.CompositeDisposable

import me.shaohui.bottomdialog.BottomDialog

import xy.yj.appchina.R

class GiftBottomDialog : BottomDialog() {
    private var container_gift_1: View? = null
    private var container_gift_2: View? = null
    private var container_gift_3: View? = null
    private var container_gift_4: View? = null
    private var mTxtBalance: TextView? = null
    private var mContainerBalance: View? = null
    private var mImgWidget_1: ImageView? = null
    private var mImgWidget_2: ImageView? = null
    private var mImgWidget_3: ImageView? = null
    private var mImgWidget_4: ImageView? = null

    private var mTitleWidget_1: TextView? = null
    private var mTitleWidget_2: TextView? = null
    private var mTitleWidget_3: TextView? = null
    private var mTitleWidget_4: TextView? = null

    private var mCntWidget_1: TextView? = null
    private var mCntWidget_2: TextView? = null
    private var mCntWidget_3: TextView? = null
    private var mCntWidget_4: TextView? = null
    private var mTxtBalanceNotEnough: TextView? = null

    /**
     * Gift list from the last successful fetch; layout slot n shows entry n, so only the first
     * four entries are ever displayed or selectable.
     */
    private var mGiftData: MutableList<GiftSendResponse>? = null
    /**
     * Id of the selected gift; it stays null until a slot is tapped, and sendGift does nothing
     * while it is null.
     */
    private var mGiftId: String? = null
    private var mExtraBalance: Int = 0 //用户的金币余额
    /**
     * Starts true, so confirming before any slot is picked reaches sendGift, which then returns
     * because no gift id is set.
     */
    private var mCanClick: Boolean = true //是否可以点击

    /**
     * Must be set through setDisposable before bindView runs, since both network calls compose
     * with it.
     */
    private lateinit var mDisposable: CompositeDisposable

    fun setDisposable(disposable: CompositeDisposable): GiftBottomDialog {
        mDisposable = disposable
        return this
    }

    fun setBalance(balance: Int): GiftBottomDialog {
        this.mExtraBalance = balance
        return this
    }

    private lateinit var uid: String

    /**
     * A null uid leaves the lateinit field unset, so building the request in sendGift would throw;
     * a non-null uid is needed before confirm.
     */
    fun setUid(uid: String?): GiftBottomDialog {
        if (uid != null) {
            this.uid = uid
        }
        return this
    }

    private var appointmentId: String? = null

    fun setAppointmentId(id: String?): GiftBottomDialog {
        this.appointmentId = id
        return this
    }

    companion object {
        /**
         * Returns a dialog with empty arguments and the manager stored, ready for the chained
         * setters.
         */
        fun newInstance(manager: FragmentManager): GiftBottomDialog {
            val dialog = GiftBottomDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            dialog.setFragmentManager(manager)
            return dialog
        }
    }

    /**
     * The dialog is dismissed only from onNext, so it closes only after the send reports a result.
     */
    private fun sendGift() {
        if (null != mGiftId) {
            val observable = Api.get.sendGift(SendGiftRequest(uid, mGiftId!!, appointmentId))
            val listener = object : CommonOnNextListener<Boolean>() {
                override fun onNext(response: Boolean) {
                    dismiss()
                }
            }
            observable.compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(listener))
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.ex
    }

    override fun bindView(v: View?) {
        container_gift_1 = v?.findViewById(R.id.dx)
        container_gift_2 = v?.findViewById(R.id.dy)
        container_gift_3 = v?.findViewById(R.id.dz)
        container_gift_4 = v?.findViewById(R.id.e0)
        mContainerBalance = v?.findViewById(R.id.cp)
        mTxtBalance = v?.findViewById(R.id.x4)
        mTxtBalanceNotEnough = v?.findViewById(R.id.x5)

        mImgWidget_1 = v?.findViewById(R.id.jq)
        mImgWidget_2 = v?.findViewById(R.id.jr)
        mImgWidget_3 = v?.findViewById(R.id.js)
        mImgWidget_4 = v?.findViewById(R.id.jt)

        mTitleWidget_1 = v?.findViewById(R.id.a19)
        mTitleWidget_2 = v?.findViewById(R.id.a1_)
        mTitleWidget_3 = v?.findViewById(R.id.a1a)
        mTitleWidget_4 = v?.findViewById(R.id.a1b)

        mCntWidget_1 = v?.findViewById(R.id.xh)
        mCntWidget_2 = v?.findViewById(R.id.xi)
        mCntWidget_3 = v?.findViewById(R.id.xj)
        mCntWidget_4 = v?.findViewById(R.id.xk)

        // The fetch starts before the listeners are wired, so a slot can be tapped before data
        // arrives; resetStatus then hits the null list and its catch returns before a gift id is
        // stored.
        listGiftSend()

        val cancelWidget = v?.findViewById<TextView>(R.id.vr)
        cancelWidget?.setOnClickListener {
            dismiss()
        }
        val confirmWidget = v?.findViewById<TextView>(R.id.wj)
        confirmWidget?.setOnClickListener {
            // mCanClick reflects the last slot tapped, so an unaffordable choice shows the top-up
            // toast instead of sending.
            if (mCanClick) {
                sendGift()
            } else {
                ToastUtils.showText("余额不足请充值")
            }
        }

        val grayColor = Color.parseColor("#999999")
        val black333 = Color.parseColor("#333333")

        mTitleWidget_1?.setTextColor(black333)
        mTitleWidget_2?.setTextColor(black333)
        mTitleWidget_3?.setTextColor(black333)
        mTitleWidget_4?.setTextColor(black333)
        mCntWidget_1?.setTextColor(grayColor)
        mCntWidget_2?.setTextColor(grayColor)
        mCntWidget_3?.setTextColor(grayColor)
        mCntWidget_4?.setTextColor(grayColor)
        mTxtBalance?.setTextColor(grayColor)

        // Each slot passes its own index, which resetStatus uses to look up the matching gift in
        // mGiftData.
        container_gift_1?.setOnClickListener {
            resetStatus(container_gift_1, 0)
        }
        container_gift_2?.setOnClickListener {
            resetStatus(container_gift_2, 1)
        }
        container_gift_3?.setOnClickListener {
            resetStatus(container_gift_3, 2)
        }
        container_gift_4?.setOnClickListener {
            resetStatus(container_gift_4, 3)
        }
    }

    private fun listGiftSend() {
        val observable = Api.get.listGiftSend()
        observable.compose(RxSchedulers.ioMainApiObservable(mDisposable)).subscribe(CommonSubscriber(object : CommonOnNextListener<List<GiftSendResponse>>() {
            override fun onNext(response: List<GiftSendResponse>) {
                // Clears and refills in place, so a repeated fetch replaces the old entries
                // instead of appending to them.
                mGiftData?.clear()
                if (mGiftData == null) {
                    mGiftData = mutableListOf()
                }
                mGiftData?.addAll(response)
                bindComponent()
            }

        }))
    }

    @SuppressLint("SetTextI18n")
    private fun bindComponent() {
        // A short list makes the indexing throw, and the catch ends binding at that point; with
        // two gifts, the first two images load but no title or price is set.
        try {
            mGiftData?.let {
                it[0].pic?.let { pic ->
                    mImgWidget_1?.loadCircleImage(pic)
                }
                it[1].pic?.let { pic ->
                    mImgWidget_2?.loadCircleImage(pic)
                }
                it[2].pic?.let { pic ->
                    mImgWidget_3?.loadCircleImage(pic)
                }
                it[3].pic?.let { pic ->
                    mImgWidget_4?.loadCircleImage(pic)
                }

                mTitleWidget_1?.text = it[0].title
                mTitleWidget_2?.text = it[1].title
                mTitleWidget_3?.text = it[2].title
                mTitleWidget_4?.text = it[3].title

                // Labels show cnt, while resetStatus checks affordability against coins.
                mCntWidget_1?.text = "${it[0].cnt}金币"
                mCntWidget_2?.text = "${it[1].cnt}金币"
                mCntWidget_3?.text = "${it[2].cnt}金币"
                mCntWidget_4?.text = "${it[3].cnt}金币"
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Deselects all four slots and then selects the tapped one, so at most one slot is selected at
     * a time.
     */
    private fun resetStatus(component: View? = null, index: Int) {
        container_gift_1?.isSelected = false
        container_gift_2?.isSelected = false
        container_gift_3?.isSelected = false
        container_gift_4?.isSelected = false

        component?.isSelected = true

        mContainerBalance?.setVisible(true)
        //显示用户余额，并取对应商品的价格
        try {
            // A null coins counts as 0, so that gift is always affordable. With a balance of 50
            // and coins of 80, 50 < 80 sets mCanClick to false and shows the warning; coins of
            // exactly 50 are allowed.
            val x = mGiftData!![index].coins ?: 0
            mTxtBalance?.text = "余额：${mExtraBalance}金币"

            //对用户金钱余额和商品价格比较以确定"确定"按钮有无点击
            if (mExtraBalance < x) {
                mCanClick = false
                mTxtBalanceNotEnough?.setVisible(true)
            } else {
                mCanClick = true
                mTxtBalanceNotEnough?.setVisible(false)
            }
            // The id is stored even when the gift is unaffordable; confirm is blocked by mCanClick
            // instead.
            mGiftId = mGiftData!![index].id
        } catch (e: Exception) {

        }

    }
}
