/*
 * Shows the users who applied, using two row types that each have their own layout. Every row is a
 * DatingApplyHistoryEntity whose type is 0 or 1 and whose payload is an ApplyUser. Both binders
 * show the avatar, rating, nickname, gender and age. Type 0 also shows temperament, and type 1
 * sets a selected state from hasMeet. Each binder registers one child view for clicks and assigns
 * the adapter-wide child click listener.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.model.ApplyUser
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * 约约展示
 */
class DatingApplyHistoryAdapter(val mDisposable: CompositeDisposable, val dataSource: MutableList<DatingApplyHistoryEntity>)
    : BaseMultiItemQuickAdapter<DatingApplyHistoryEntity, BaseViewHolder>(dataSource) {

    init {
        // These numbers must match the type values stored in DatingApplyHistoryEntity.
        addItemType(0, R.layout.de)//应约中
        addItemType(1, R.layout.dd)//已完成
    }

    override fun convert(helper: BaseViewHolder, item: DatingApplyHistoryEntity) {
        when (helper.getItemViewType()) {//bind different values
            // The cast requires the payload to be an ApplyUser. Any other Serializable throws a
            // ClassCastException here.
            0 -> bindStatusIng(helper, item.item as ApplyUser)
            1 -> bindStatusDone(helper, item.item as ApplyUser)
        }
    }

    //应约中
    private fun bindStatusIng(helper: BaseViewHolder, item: ApplyUser) {
        helper.run {

            //bind
            val avatar = getView<ImageView>(R.id.jy)
            val sex = getView<ImageView>(R.id.kn)
            val creditLV = getView<RatingBar>(R.id.s3)

            item.avatar?.let { ImageLoader.loadCircleImage(avatar, it) }
            // The rating halves creditLV with integer division, so 9 becomes 4.0 and null becomes
            // 0.0.
            creditLV.rating = ((item.creditLV ?: 0) / 2).toFloat()
            setText(R.id.a1k, item.nickName)
            sex.isSelected = item.gender == Gender.MALE
            // A missing age is shown as 18.
            setText(R.id.wy, "${item.age ?: 18}")
            setText(R.id.xq, item.temperament)

            addOnClickListener(R.id.w9)
            setOnItemChildClickListener { _, _, position ->
                mData[position].item as ApplyUser
            }
        }
    }

    //已完成
    private fun bindStatusDone(helper: BaseViewHolder, item: ApplyUser) {
        helper.run {

            //bind
            val avatar = getView<ImageView>(R.id.jy)
            val sex = getView<ImageView>(R.id.kn)
            val creditLV = getView<RatingBar>(R.id.s3)
            val agreed = getView<TextView>(R.id.xw)
            // A null hasMeet leaves the view unselected.
            agreed.isSelected = item.hasMeet ?: false
            item.avatar?.let { ImageLoader.loadCircleImage(avatar, it) }
            creditLV.rating = ((item.creditLV ?: 0) / 2).toFloat()
            setText(R.id.a1k, item.nickName)
            sex.isSelected = item.gender == Gender.MALE
            setText(R.id.wy, "${item.age ?: 18}")

            //itemChildClickListener
            addOnClickListener(R.id.a02)
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, _ ->
                when (view.id) {
                }
            }
        }
    }
}
