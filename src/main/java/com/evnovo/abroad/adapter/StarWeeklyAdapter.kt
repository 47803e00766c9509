/*
 * Binds one weekly-star row per WeeklyStar, showing a date range and then two side-by-side panels
 * for the wealth star and the glamour star. Each panel has a circular avatar, a name, a
 * gender-specific verified badge, a VIP badge and a count line. Avatar sizes are worked out again
 * from the screen width on every bind. Tapping either panel opens that user's profile, unless the
 * user has the same gender as the logged-in user.
 */
package com.evnovo.abroad.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.response.WeeklyStar
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.util.DisplayUtils
import com.evnovo.abroad.util.ToastUtils
import xy.yj.appchina.R

class StarWeeklyAdapter(dataSource: List<WeeklyStar>) : BaseQuickAdapter<WeeklyStar, BaseViewHolder>(R.layout.es, dataSource) {
	override fun convert(helper: BaseViewHolder, item: WeeklyStar) {
		helper.setText(R.id.a18, item.weekFrom + " -- " + item.weekTo)
		
		val wealthIv: ImageView = helper.getView(R.id.kr)
		val charmIv: ImageView = helper.getView(R.id.k6)
		
		val wealthStar = item.wealthStar
		val charmStar = item.glamourStar
		
		// Two square avatars side by side, each taking half of the width left after 64dp
		val screenWidth: Float = DisplayUtils.screenWidth(mContext).toFloat() - DisplayUtils.dpToPx(mContext, 64f)
		val padding = DisplayUtils.dpToPx(mContext, 8f).toInt()
		// On a 1080px screen at density 3, 64dp is 192px, which leaves 888px, so each avatar is
		// 444px square with 24px margins and padding around it.
		val singleWidth: Int = (screenWidth / 2).toInt()
		// Both image views share this one LayoutParams instance, so they always get the same size
		// and margins.
		val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(singleWidth, singleWidth)
		params.setMargins(padding, padding, padding, padding)
		wealthIv.layoutParams = params
		charmIv.layoutParams = params
		wealthIv.setPadding(padding, padding, padding, padding)
		charmIv.setPadding(padding, padding, padding, padding)
		// An avatar is loaded only when both the star and its avatar are non-null.
		wealthStar?.avatar?.let {
			val avatar = it
			ImageLoader.loadCircleImage(wealthIv, avatar)
		}

		charmStar?.avatar?.let {
			val avatar = it
			ImageLoader.loadCircleImage(charmIv, avatar)
		}

		helper.setText(R.id.yw, wealthStar?.name)
		helper.setText(R.id.xn, charmStar?.name)
		
		// setGone(id, true) shows the badge, with an image chosen by gender, and an unverified
		// star hides it. A null star or any other gender matches no branch, so no badge call is
		// made.
		when (wealthStar?.gender) {
			Gender.MALE -> if (wealthStar?.isVerified == true) {
				helper.setImageResource(R.id.kt, R.mipmap.df).setGone(R.id.kt, true)
			} else {
				helper.setGone(R.id.kt, false)
			}
			Gender.FEMALE -> if (wealthStar?.isVerified == true) {
				helper.setImageResource(R.id.kt, R.mipmap.ib).setGone(R.id.kt, true)
			} else {
				helper.setGone(R.id.kt, false)
			}
		}
		
		when (charmStar?.gender) {
			Gender.MALE -> if (charmStar?.isVerified == true) {
				helper.setImageResource(R.id.k7, R.mipmap.df).setGone(R.id.k7, true)
			} else {
				helper.setGone(R.id.k7, false)
			}
			Gender.FEMALE -> if (charmStar?.isVerified == true) {
				helper.setImageResource(R.id.k7, R.mipmap.ib).setGone(R.id.k7, true)
			} else {
				helper.setGone(R.id.k7, false)
			}
		}
		
		// A null star counts as non-VIP, so its VIP badge is hidden.
		helper.setGone(R.id.ku, wealthStar?.isVip ?: false)
		helper.setGone(R.id.k8, charmStar?.isVip ?: false)
		
		// A count of exactly 1 selects a separate string. Any other value uses the first string,
		// and that includes a null star, because null != 1.
		if (wealthStar?.gifts != 1) {
			helper.setText(R.id.yv, mContext.resources.getString(R.string.i_, (wealthStar?.gifts.toString())))
		} else {
			helper.setText(R.id.yv, mContext.resources.getString(R.string.i7, (wealthStar?.gifts.toString())))
		}
		
		// The coin count follows the same rule.
		if (charmStar?.coins != 1) {
			helper.setText(R.id.xm, mContext.resources.getString(R.string.gz, (charmStar?.coins.toString())))
		} else {
			helper.setText(R.id.xm, mContext.resources.getString(R.string.gy, (charmStar?.coins.toString())))
		}
		// Registering these two containers lets the child-click listener below receive their taps.
		helper.addOnClickListener(R.id.d9)
		helper.addOnClickListener(R.id.dw)
		
		// Tapping a star of the logged-in user's own gender shows a toast instead of opening that
		// profile. The stars are those of the tapped row.
		setOnItemChildClickListener { _, view, position ->
			val wealthStar = getItem(position)?.wealthStar
			val charmStar = getItem(position)?.glamourStar
			when (view.id) {
				R.id.d9 -> {
					// The logged-in user's gender is loaded on every tap, and a match shows a
					// gender-specific toast.
					if (wealthStar?.gender == LoginStore.loadLoginInfo().gender) {
						when (wealthStar?.gender) {
							Gender.MALE -> ToastUtils.showResource(R.string.am)
							Gender.FEMALE -> ToastUtils.showResource(R.string.al)
						}
					} else {
						// The profile opens only when the star's id is non-null.
						wealthStar?.id?.let { UserDetailActivity.Launcher.start(mContext, it, false) }
					}
				}
				R.id.dw -> {
					if (charmStar?.gender == LoginStore.loadLoginInfo().gender) {
						when (charmStar?.gender) {
							Gender.MALE -> ToastUtils.showResource(R.string.am)
							Gender.FEMALE -> ToastUtils.showResource(R.string.al)
						}
					} else {
						charmStar?.id?.let { UserDetailActivity.Launcher.start(mContext, it, false) }
					}
				}
			}
		}
	}
}
