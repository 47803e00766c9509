/*
 * Binds one row per visitor, showing a rounded avatar, the name, VIP and verified badges, an
 * age/occupation line and the formatted visit time. Tapping anywhere on the row opens that
 * visitor's profile.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.response.VisitorUser
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.util.DateFormatter
import xy.yj.appchina.R

class VisitorAdapter(dataSource: List<VisitorUser>) : BaseQuickAdapter<VisitorUser, BaseViewHolder>(R.layout.ev, dataSource) {
	override fun convert(helper: BaseViewHolder, item: VisitorUser) {
		val iconIV: ImageView = helper.getView(R.id.jy)
		ImageLoader.loadRoundImage(iconIV, item.avatar, 2)
		helper.setText(R.id.a04, item.name)
		helper.setGone(R.id.mh, item.isVip)
		helper.setGone(R.id.mc, item.isVerified)
		helper.setText(R.id.a0y, generateSlogan(item))
		helper.setText(R.id.a17, DateFormatter.formatDate(item.timestamp))
		helper.itemView.setOnClickListener {
			UserDetailActivity.Launcher.start(mContext, item.id, false)
		}
	}
	
	/**
	 * Builds "age / occupation", leaving out the age part when age is 0 and using a fallback
	 * string when occupation is null. For example, age 25 with occupation "Nurse" gives "25 /
	 * Nurse".
	 */
	private fun generateSlogan(data: VisitorUser): String {
		var result = ""
		if (data.age != 0) {
			result = "${data.age} / "
		}
		if (data.occupation == null) {
			result += mContext.resources.getString(R.string.l6)
		} else {
			result += data.occupation
		}
		return result
	}
}
