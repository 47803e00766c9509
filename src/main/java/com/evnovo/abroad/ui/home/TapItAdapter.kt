/*
 * Binds the home list's rows: each TapItEntry is drawn either as a profile card from a
 * TapItResponse or as a hint row whose layout depends on the stored login's VIP flag. The entry's
 * item type picks the layout registered in init and the branch taken in convert. Tapping a profile
 * card opens that user's detail screen through ItemClickListener.
 */
package com.evnovo.abroad.ui.home

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.response.TapItResponse
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.util.ListJoiner
import xy.yj.appchina.R

class TapItAdapter(dataSource: List<TapItEntry>) : BaseMultiItemQuickAdapter<TapItEntry, BaseViewHolder>(dataSource) {
    private val iconResIds = arrayOf(R.mipmap.d_, R.mipmap.d9, R.mipmap.db, R.mipmap.da, R.mipmap.d8)

    /**
     * The type keys are enum ordinals, the same values TapItEntry.getItemType returns, so each
     * entry is matched to its layout and to its branch in convert.
     */
    init {
        addItemType(TapItNodeType.ITEM.ordinal, R.layout.et)
        addItemType(TapItNodeType.HINT.ordinal, R.layout.eh)
    }

    override fun convert(holder: BaseViewHolder, item: TapItEntry) {
        when (holder.itemViewType) {
            TapItNodeType.ITEM.ordinal -> {
                val res = item.item as TapItResponse
                // Null fields become an empty string rather than being skipped, so a recycled row
                // does not keep the previous person's text.
                holder.setText(R.id.a0f, res.photoCount?.toString() ?: "")
                holder.setText(R.id.a0y, res.slogan ?: "")
                holder.setText(R.id.a04, res.name ?: "")
                holder.getView<ImageView>(R.id.jy).apply {
                    res.avatar?.let {
                        ImageLoader.loadRoundImage(this, it, 2)
                    }
                }
                holder.setText(R.id.a0_, res.occupation ?: "--")
                // Only the parts that are present are joined: age 25, female, city Paris gives "25
                // / <female string> / Paris", and with no age it is "<female string> / Paris".
                val subtitles = mutableListOf<String>()
                res.age?.let {
                    subtitles += it.toString()
                }
                res.gender?.let {
                    subtitles += when (it) {
                        Gender.MALE -> mContext.resources.getString(R.string.j8)
                        Gender.FEMALE -> mContext.resources.getString(R.string.hz)
                    }
                }
                res.city?.let {
                    subtitles += it.toString()
                }
                holder.setText(R.id.zd, ListJoiner.join(" / ", subtitles))
                // With this library's setGone, passing true makes the badge visible and false
                // hides it, so only members whose flag is true show the VIP icon.
                res.isVip?.let {
                    if (it) {
                        holder.setGone(R.id.mh, true)
                        holder.setImageResource(R.id.mh, R.mipmap.ij)
                    } else {
                        holder.setGone(R.id.mh, false)
                    }
                }
                // A new listener is set on each bind, so a recycled row always opens the profile
                // it currently shows.
                holder.itemView.setOnClickListener(ItemClickListener(this, res))
                // The verified badge needs both a true flag and a known role; the role then picks
                // the icon.
                res.isVerified?.let {
                    if (res.role != null && it) {
                        holder.setGone(R.id.mc, true)
                        res.role?.let {
                            when (it) {
                                Role.BABY -> holder.setImageResource(R.id.mc, R.mipmap.i8)
                                Role.DADDY -> holder.setImageResource(R.id.mc, R.mipmap.df)
                            }
                        }
                    } else {
                        holder.setGone(R.id.mc, false)
                    }
                }
                //学历
                val educationArr = mContext.resources.getStringArray(R.array.f)
                // The index must be a valid position in the education string array; when it is
                // null the field shows "--".
                res.educationIndex?.let {
                    holder.setText(R.id.y6, "${educationArr[it]}")
                } ?: holder.setText(R.id.y6, "--")

            }
            TapItNodeType.HINT.ordinal -> {
                // The hint row reads the saved login on every bind: VIP users see the gm container
                // and non-VIP users see the gc hint.
                val loginResponse = LoginStore.loadLoginInfo()
                val container = holder.getView<View>(R.id.f8)
                val hintContainer = holder.getView<View>(R.id.gm)
                val unlimitedContainer = holder.getView<View>(R.id.ge)
                val noVipHint = holder.getView<View>(R.id.gc)
                if (loginResponse.isVip) {
                    holder.setGone(R.id.gm, true)
                    holder.setGone(R.id.gc, false)
                } else {
                    holder.setGone(R.id.gm, false)
                    holder.setGone(R.id.gc, true)
                }
            }
        }

    }

    /**
     * Opens the user detail screen for this card's uid and does nothing when the uid is null.
     */
    private class ItemClickListener(private val adapter: TapItAdapter,
                                    private val response: TapItResponse) : View.OnClickListener {
        override fun onClick(view: View) {
            response.uid?.let {
                UserDetailActivity.start(adapter.mContext, it, false)
            }
        }
    }
}
