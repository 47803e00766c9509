/*
 * Shows a mixed home-screen list of four row kinds, each wrapped in a HomeUserEntity whose type
 * selects both the layout registered in init and the bindWidget overload that convert calls. Types
 * 0 and 1 are user cards that open the user detail screen and can send a greeting. Types 2 and 3
 * are ad rows that open their url either through ACTION_VIEW or in AgentWebActivity, depending on
 * browserType. Greetings go through Api, with the shared mDisposable passed along, and on success
 * they mark the item greeted and refresh the whole list.
 */
package com.evnovo.abroad.adapter

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.StaggeredGridLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.App
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.AdIconResponse
import com.evnovo.abroad.sdk.response.BrowserType
import com.evnovo.abroad.sdk.response.HomeAdUserResponse
import com.evnovo.abroad.sdk.response.HomeUserResponse
import com.evnovo.abroad.sdk.response.HomeUserResponseV2
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.ui.other.AgentWebActivity
import com.util.display.DisplayUtils
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * 首页用户列表 adapter
 */
class HomeUserAdapter(val mDisposable: CompositeDisposable,
                      dataSource: MutableList<HomeUserEntity>)
    : BaseMultiItemQuickAdapter<HomeUserEntity, BaseViewHolder>(dataSource) {

    /**
     * Half the screen width after subtracting 7dp, which gives two columns with one 7dp gap. For
     * example, a 1080px screen where 7dp = 21px gives (1080 - 21) / 2 = 529px, using integer
     * division.
     */
    private var mWidth: Int = 0
    /**
     * Fixed 200dp height for type-1 cards, computed once at construction.
     */
    private var mItemHeight: Int = 0

    /**
     * These type numbers must match the values that HomeUserEntity.type holds and the cases
     * handled in convert.
     */
    init {
        addItemType(0, R.layout.dy)
        addItemType(1, R.layout.dz)
        addItemType(2, R.layout.dx)
        addItemType(3, R.layout.dw)

        mWidth = (DisplayUtils.getScreenWidth(App.instance) - DisplayUtils.dpToPx(App.instance, 7)) / 2
        mItemHeight = DisplayUtils.dpToPx(App.instance, 200)
    }

    override fun convert(helper: BaseViewHolder, item: HomeUserEntity) {
        // Each cast assumes the class of item.item agrees with the entity's type; a mismatch
        // throws ClassCastException. Any other type binds nothing.
        when (helper.itemViewType) {
            0 -> {
                bindWidget(helper, item.item as HomeUserResponse)
            }
            1 -> {
                bindWidget(helper, item.item as HomeUserResponseV2)
            }
            2 -> {
                bindWidget(helper, item.item as AdIconResponse)
            }
            3 -> {
                bindWidget(helper, item.item as HomeAdUserResponse)
            }
            else -> {
            }
        }
    }

    /**
     * 绑定类型3的控件数据
     */
    private fun bindWidget(helper: BaseViewHolder, item: HomeAdUserResponse) {
        val avatar = item.avatar
        if (avatar != null) {
            ImageLoader.loadRoundImage(helper.getView(R.id.jy), avatar, 3)
        }

        helper.setText(R.id.a18, item.title)
        helper.setText(R.id.xq, item.content)
        helper.itemView.setOnClickListener {
            // Reads the item from mData at the row's current position when clicked, not the item
            // captured at bind time, so the click follows the row's present data.
            val item1 = mData[helper.position].item as HomeAdUserResponse
            when (item1.browserType) {
                BrowserType.WEB_VIEW -> {
                    // A null url ends the click handler without doing anything; otherwise the url
                    // goes to whatever app handles ACTION_VIEW.
                    val uri = Uri.parse(item1.url ?: return@setOnClickListener)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mContext.startActivity(intent)
                }
                BrowserType.DEFAULT -> {
                    val url = item1.url
                    // Opens the url in AgentWebActivity with an empty title and the flag set to
                    // true. Browser types other than these two ignore the click.
                    if (url != null) AgentWebActivity.startWithFlag(mContext, "", url, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 绑定类型2的控件数据
     */
    private fun bindWidget(helper: BaseViewHolder, item: AdIconResponse) {
        val contentPic = item.contentPic
        if (contentPic != null) {
            ImageLoader.loadImage(helper.getView(R.id.kx), contentPic)
        }

        // Removes this ad from the data and redraws the full list, so every later row shifts up by
        // one position.
        helper.setOnClickListener(R.id.vt) {
            mData.removeAt(helper.position)
            notifyDataSetChanged()
        }

        helper.itemView.setOnClickListener {
            val item1 = mData[helper.position].item as AdIconResponse
            when (item1.browserType) {
                BrowserType.WEB_VIEW -> {
                    val uri = Uri.parse(item1.url ?: return@setOnClickListener)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mContext.startActivity(intent)
                }
                BrowserType.DEFAULT -> {
                    val url = item1.url
                    if (url != null) AgentWebActivity.startWithFlag(mContext, "", url, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 绑定类型1的控件数据
     */
    private fun bindWidget(helper: BaseViewHolder, item: HomeUserResponseV2) {
        // Layout params are rebuilt on each bind from the precomputed size, with 7dp top and right
        // margins and no left or bottom margin.
        val params = StaggeredGridLayoutManager.LayoutParams(mWidth, mItemHeight)
        params.setMargins(0, DisplayUtils.dpToPx(App.instance, 7), DisplayUtils.dpToPx(App.instance, 7), 0)
        helper.itemView.layoutParams = params
        val avatarView = helper.getView<ImageView>(R.id.jy)
        val avatar = item.avatar
        if (avatar != null) {
            ImageLoader.loadRoundImage(avatarView, avatar, 5)
        }
        helper.setText(R.id.xr, "" + item.photoCnt)
        helper.setText(R.id.zl, item.location)
        helper.setText(R.id.zn, generateAgeAndCity(item))
        helper.setText(R.id.a04, item.name)

        val greed = helper.getView<ImageView>(R.id.l1)
        // The selected state shows whether a greeting was already sent; a null isGreet counts as
        // not greeted.
        greed.isSelected = item.isGreet == true
        helper.setOnClickListener(R.id.l1) {
            val v = mData[helper.position].item as HomeUserResponseV2
            // Only an explicit false triggers a greeting, so null or true does nothing. The object
            // taken from mData is the one that greet later marks.
            if (v.isGreet == false) greet(v.id, v)
        }
        helper.itemView.setOnClickListener { UserDetailActivity.Launcher.start(mContext, item.id, false) }
    }

    /**
     * 绑定类型0的控件数据
     */
    private fun bindWidget(helper: BaseViewHolder, item: HomeUserResponse) {
        val avatar = item.avatar
        if (avatar != null) {
            ImageLoader.loadRoundImage(helper.getView(R.id.jy), avatar, 3)
        }

        helper.setText(R.id.y1, item.distanceAndTime)
        helper.setText(R.id.a09, item.name)
        // The VIP and verified markers show only when their flags are true and are GONE otherwise.
        helper.setGone(R.id.mh, item.isVip)
        helper.setGone(R.id.mc, item.isVerified)
        helper.setText(R.id.wy, generateAgeAndCity(item))
        helper.setText(R.id.a0y, item.momentSlogan)
        // Each media count view is visible only when its count is non-null; its text is set either
        // way.
        helper.setGone(R.id.a0f, item.photoCnt != null)
        helper.setGone(R.id.a1p, item.videoCnt != null)
        helper.setGone(R.id.a1s, item.voiceCnt != null)
        helper.setText(R.id.a0f, "" + item.photoCnt)
        helper.setText(R.id.a1p, "" + item.videoCnt)
        helper.setText(R.id.a1s, "" + item.voiceCnt)
        helper.itemView.setOnClickListener {
            UserDetailActivity.Launcher.start(mContext, item.id, false)
        }
        val greed = helper.getView<TextView>(R.id.w1)
        greed.isSelected = item.isGreet == true
        helper.setOnClickListener(R.id.w1) {
            val item1 = mData[helper.position].item as HomeUserResponse
            if (item1.isGreet == false) greet(item1.id, item1)
        }
    }

    /**
     * Success flags the same item instance held in mData and rebinds the whole list, so the greet
     * view turns selected and later taps skip greeting. The Boolean response value is not checked,
     * so any onNext marks the item as greeted.
     */
    private fun greet(uid: String, item: HomeUserResponse) {
        Api.get.greet(uid)
                .compose(RxSchedulers.ioMainApiObservable<Boolean>(mDisposable))
                .subscribe(CommonSubscriber<Boolean>(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        item.isGreet = true
                        notifyDataSetChanged()
                    }
                }))
    }

    /**
     * Same flow as the HomeUserResponse overload, applied to type-1 items.
     */
    private fun greet(uid: String, item: HomeUserResponseV2) {
        Api.get.greet(uid)
                .compose(RxSchedulers.ioMainApiObservable<Boolean>(mDisposable))
                .subscribe(CommonSubscriber<Boolean>(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        item.isGreet = true
                        notifyDataSetChanged()
                    }
                }))
    }

    /**
     * Builds "age | location". For example, age 25 and location Tokyo give "25 | Tokyo", a null
     * age gives " | Tokyo", and both null give an empty string.
     */
    private fun generateAgeAndCity(data: HomeUserResponse): String {
        var content = ""
        if (data.age != null)
            content += data.age
        if (data.location != null)
            content += " | ${data.location}"
        return content
    }

    /**
     * Same rule as the HomeUserResponse overload, applied to type-1 items.
     */
    private fun generateAgeAndCity(data: HomeUserResponseV2): String {
        var content = ""
        if (data.age != null) content += data.age
        if (data.location != null) content += " | ${data.location}"
        return content
    }
}
