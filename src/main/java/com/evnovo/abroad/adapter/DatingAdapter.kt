/*
 * Binds appointment rows. Each row shows the poster's details from a nullable userInfo with
 * fallbacks, the appointment's type, content, time and address, a rating derived from creditLV,
 * and an apply button. That button's selected state and label follow hasApply. Tapping a row opens
 * the detail screen when both id and type are present. Tapping the apply view sends applyDating
 * under the owner's CompositeDisposable, and a true response marks the row as applied and redraws
 * the list.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ApplyAppointmentRequest
import com.evnovo.abroad.sdk.model.AppointmentFilterResponse
import com.evnovo.abroad.ui.dating.DatingDetailActivity
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * 应约列表
 */
class DatingAdapter(val mDisposable: CompositeDisposable, dataSource: MutableList<AppointmentFilterResponse>) :
        BaseQuickAdapter<AppointmentFilterResponse, BaseViewHolder>(R.layout.dv, dataSource) {

    override fun convert(helper: BaseViewHolder, item: AppointmentFilterResponse) {
        val avatar = helper.getView<ImageView>(R.id.jy)
        val sex = helper.getView<ImageView>(R.id.kn)
        val creditLV = helper.getView<RatingBar>(R.id.s3)
        val apply = helper.getView<TextView>(R.id.wj)
        val userInfo = item.userInfo

        userInfo?.avatar?.let { ImageLoader.loadCircleImage(avatar, it) }
        // The view is selected only for a male user, so a null userInfo leaves it unselected.
        sex.isSelected = item.userInfo?.gender == Gender.MALE
        // A missing age is shown as 18.
        helper.setText(R.id.wy, ("${item.userInfo?.age ?: 18}"))//年龄
        helper.setText(R.id.a1k, item.userInfo?.nickName ?: "")//昵称
        helper.setText(R.id.y0, "${item.distance}")

        helper.setText(R.id.a1h, item.type ?: "")//类型
        helper.setText(R.id.xq, item.content ?: "")//内容
        helper.setText(R.id.xx, item.meetTime ?: "")//时间
        helper.setText(R.id.xv, item.address ?: "")//地址
        // The integer division runs before the conversion, so creditLV 7 gives 3.0 and not 3.5. A
        // null value gives 0.0.
        creditLV.rating = ((item.userInfo?.creditLV ?: 0) / 2).toFloat()
        // A null hasApply counts as not applied, for both the selected state and the label.
        apply.isSelected = item.hasApply ?: false
        apply.text = if (item.hasApply == true) "我已应约" else "我要应约"

        // Registering the child id makes the library send taps on it to onItemChildClickListener
        // rather than to the row click.
        helper.addOnClickListener(R.id.wj)//apply
        helper.itemView.setDebouncedClickListener {
            // If id or type is null, the tap does nothing.
            item.id?.let { id ->
                item.type?.run {
                    DatingDetailActivity.start(mContext, id, item.type!!)
                }
            }
        }

        // The handler reads the tapped row from mData by position, so it works on the row that was
        // actually tapped and not on the item from this bind.
        onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.wj -> {//应约
                    val itemClick = mData[position]
                    val request = ApplyAppointmentRequest(itemClick.id)
                    Api.get.applyDating(request)
                            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                                override fun onNext(response: Boolean) {
                                    // A false response leaves the row unchanged. A true response
                                    // sets hasApply, so the next bind shows the button as selected
                                    // with the applied label.
                                    if (response) {
                                        itemClick.hasApply = true
                                        notifyDataSetChanged()
                                    }
                                }
                            }))
                }
            }
        }
    }
}
