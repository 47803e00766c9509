/*
 * Binds a RecyclerView list of moment entries, where each row is either a regular user post (view
 * type 0) or an ad card (view type 1), both backed by a MomentUserFilterResponse. convert picks
 * bindWidget or bindWidgetAd by view type. bindWidget fills in text, badges and like state, wires
 * row and child clicks, and then calls handleImage to lay out up to four media. Likes and blocks
 * go through Api.get with mDisposable handed to the scheduling transformer. A like updates the
 * item in place and redraws the list, while a block only posts a ChangeSuccessEvent. Click
 * handlers read the row from mData by position, so they act on the list as it is when the tap
 * happens.
 */
package com.evnovo.abroad.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.ChangeSuccessEvent
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.MediaType
import com.evnovo.abroad.sdk.common.MomentUserCategory
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.BrowserType
import com.evnovo.abroad.sdk.response.MomentType
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse
import com.evnovo.abroad.sdk.response.PraiseCmtResponse
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.ui.other.AgentWebActivity
import com.evnovo.abroad.ui.other.MomentDetailActivity
import com.evnovo.abroad.ui.other.PicViewerActivity
import com.evnovo.abroad.ui.other.ReportActivity
import com.evnovo.abroad.util.DialogBuilder
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

/**
 * mDisposable is passed to every network call this adapter starts, and mCate is forwarded
 * unchanged to MomentDetailActivity whenever a moment's detail page is opened.
 */
class MomentUserAdapterV2(
    var mDisposable: CompositeDisposable,
    var mCate: MomentUserCategory,
    dataSource: List<MomentUserFilterEntity>
) : BaseMultiItemQuickAdapter<MomentUserFilterEntity, BaseViewHolder>(dataSource) {
    /**
     * Registers one layout per view type: type 0 uses layout e3 and type 1 uses layout e4.
     * Entities must report one of these two types, because convert binds nothing for any other
     * type.
     */
    init {
        addItemType(0, R.layout.e3)
        addItemType(1, R.layout.e4)
    }
    /**
     * Both branches cast the entity's payload to MomentUserFilterResponse, so a payload of any
     * other class throws ClassCastException here. An unknown view type leaves the recycled view
     * exactly as it was last bound.
     */
    override fun convert(helper: BaseViewHolder, item: MomentUserFilterEntity) {
        when (helper.itemViewType) {
            0 -> {
                val response = item.item as MomentUserFilterResponse
                bindWidget(helper, response)
            }
            1 -> {
                val response = item.item as MomentUserFilterResponse
                bindWidgetAd(helper, response)
            }
            else -> {}
        }
    }
    /**
     * Fills an ad card with avatar, picture, name, link title and body. It also wires a close
     * button that drops the row and a row tap that opens the item's url.
     */
    private fun bindWidgetAd(helper: BaseViewHolder, item: MomentUserFilterResponse) {

        //头像
        item.avatar?.let {
            // An avatar or picture that is null is skipped rather than cleared, so the view keeps
            // whatever it showed before.
            ImageLoader.loadCircleImage(helper.getView(R.id.jy), it)
        }
        item.contentPic?.let {
            ImageLoader.loadImage(helper.getView(R.id.m5), it)
        }

        //名称
        helper.setText(R.id.a04, item.name)

        helper.setText(R.id.ww, item.urlTitle)

        //详情
        helper.setText(R.id.xq, item.content)

        //关闭
        helper.setOnClickListener(R.id.vt) {
            // Removes the entry at the holder's current position from the backing list and redraws
            // every row, so the ad disappears only from this adapter's data.
            mData.removeAt(helper.position)
            notifyDataSetChanged()
        }

        // Reads the item again from mData at click time instead of using the bound item, so the
        // tap follows the row's current position after earlier removals.
        helper.itemView.setOnClickListener {
            val item = mData[helper.position].item as MomentUserFilterResponse
            // A null browserType, or any type other than WEB_VIEW or DEFAULT, makes the tap do
            // nothing.
            item.browserType?.let {
                when (it) {
                    BrowserType.WEB_VIEW -> {
                        // When url is null, the tap leaves the listener early and opens nothing.
                        // Otherwise, WEB_VIEW hands the uri to an ACTION_VIEW intent for the
                        // system to resolve.
                        val uri = Uri.parse(item.url ?: return@setOnClickListener)
                        val intent = Intent(android.content.Intent.ACTION_VIEW, uri)
                        mContext.startActivity(intent)
                    }
                    // DEFAULT opens the url inside AgentWebActivity with an empty title and the
                    // flag set to true. A null url is skipped.
                    BrowserType.DEFAULT -> {
                        item.url?.let { url ->
                            AgentWebActivity.startWithFlag(
                                mContext,
                                "",
                                url,
                                true
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Binds a regular post: header, like state, type-specific views, verification badge, counters
     * and click wiring, then the media layout last.
     */
    private fun bindWidget(helper: BaseViewHolder, item: MomentUserFilterResponse) {
        with(item) {
            avatar?.let {
                ImageLoader.loadCircleImage(helper.getView(R.id.jy), it)
            }
            helper.setText(R.id.a01, name)
            // setGone shows the view when the flag is true and removes it from the layout when
            // false, so the VIP and verified badges appear only for flagged users.
            helper.setGone(R.id.mh, isVip)
            helper.setGone(R.id.mc, isVerified)
            helper.setGone(R.id.da, false)

            val praiseImg = helper.getView<ImageView>(R.id.lq)
            // The like icon's selected state mirrors hasPraise, letting the drawable show liked or
            // unliked. praise() updates this field after a server reply.
            praiseImg.isSelected = hasPraise

            helper.setGone(R.id.da, false)

            // PROMOTE rows hide cf and show a0l, while NORMAL rows do the reverse. Any other type
            // leaves both views as the recycled holder had them.
            when (type) {
                MomentType.PROMOTE -> {
                    helper.setGone(R.id.cf, false)
                    helper.setGone(R.id.a0l, true)
                }
                MomentType.NORMAL -> {
                    helper.setGone(R.id.cf, true)
                    helper.setGone(R.id.a0l, false)
                }
                else -> {

                }
            }

            // The name gets color ai for VIP users and color at for everyone else.
            if (!item.isVip) {
                helper.setTextColor(R.id.a01, mContext.resources.getColor(R.color.at))
            } else {
                helper.setTextColor(R.id.a01, mContext.resources.getColor(R.color.ai))
            }


            //认证标识
            val verifyImg = helper.getView<ImageView>(R.id.mc)
            helper.setGone(R.id.mc, item.isVerified)
            // The badge background is chosen by role only for verified users: BABY uses i8 and
            // DADDY uses df.
            if (item.isVerified) {
                when (item.role) {
                    Role.BABY -> {
                        verifyImg.setBackgroundResource(R.mipmap.i8)
                    }
                    Role.DADDY -> {
                        verifyImg.setBackgroundResource(R.mipmap.df)
                    }
                    else -> {

                    }
                }
            }

            //基本信息
            helper.setText(R.id.zy, baseInfo)

            //详情
            helper.setText(R.id.xq, content)

            //距离和时间
            helper.setText(R.id.y2, distanceAndTime)

            //点赞数
            helper.setText(R.id.a0h, "$praiseCnt")

            //评论数
            helper.setText(R.id.xd, "$cmtCnt")

            helper.itemView.setOnClickListener {
                // A NORMAL row opens the moment's detail page. Any other type, including PROMOTE,
                // opens promoteUrl in the in-app web page titled with string nb, and does nothing
                // when that url is null or empty.
                if (item.type == MomentType.NORMAL) {
                    MomentDetailActivity.start(mContext, item.id, mCate)
                } else {
                    if (!TextUtils.isEmpty(item.promoteUrl))
                        AgentWebActivity.start(
                            mContext,
                            mContext.resources.getString(R.string.nb),
                            item.promoteUrl!!
                        )
                }
            }

            // Registers the child views whose taps reach the adapter-wide child-click listener
            // below: like, detail, more menu, avatar, single image and the four grid cells.
            helper.addOnClickListener(R.id.f7)
            helper.addOnClickListener(R.id.d0)
            helper.addOnClickListener(R.id.fp)
            helper.addOnClickListener(R.id.jy)
            helper.addOnClickListener(R.id.d0)

            helper.addOnClickListener(R.id.m5)

            helper.addOnClickListener(R.id.lc)
            helper.addOnClickListener(R.id.ld)
            helper.addOnClickListener(R.id.le)

            helper.addOnClickListener(R.id.lf)

            // This listener belongs to the adapter, not the row. It is assigned again on every
            // bind and looks up the tapped entry from mData by position, so it never relies on the
            // item captured by this bind.
            this@MomentUserAdapterV2.setOnItemChildClickListener { adapter, view, position ->
                val item = mData[position].item as MomentUserFilterResponse
                when (view.id) {
                    R.id.f7 -> {
                        praise(item)
                    }
                    R.id.d0 -> {
                        // Only a logged-in user who is verified or VIP may open the detail page
                        // from here. Any other user sees the pay dialog opened with the SEND_GIFT
                        // entry.
                        if (LoginStore.loadLoginInfo().isVerified || LoginStore.loadLoginInfo().isVip) {
                            val id = item.id
                            MomentDetailActivity.start(mContext, id, mCate)
                        } else {
                            DialogBuilder().buildPayDialog(mContext, PayEntry.SEND_GIFT).show()
                        }
                    }
                    R.id.fp -> {
                        // Shows a list built from array m, where index 0 asks to block the author
                        // and index 1 opens the report screen. Other indexes do nothing, and
                        // over-scroll glow is turned off on the dialog's list.
                        MaterialDialog.Builder(mContext)
                            .items(R.array.m)
                            .itemsCallback { dialog, itemView, index, text ->
                                when (index) {
                                    0 -> {
                                        blockAlert(item)
                                    }
                                    1 -> {
                                        reportAlert(item)
                                    }
                                    else -> {

                                    }
                                }
                            }
                            .show()
                            .recyclerView.overScrollMode =
                            View.OVER_SCROLL_NEVER
                    }
                    R.id.jy -> {
                        detail(item)
                    }
                    //照片点击
                    R.id.m5 -> {
                        // Collects every non-empty media key in order and opens the viewer at the
                        // first one. Nothing opens when medias is null or no key is set.
                        val medias = item?.medias
                        if (medias != null) {
                            val array = ArrayList<String>()
                            for (data in medias) {
                                if (!TextUtils.isEmpty(data.key))
                                    array.add(data.key!!)
                            }
                            if (array.size > 0) {
                                PicViewerActivity.start(mContext, array.toTypedArray(), 0)
                            }
                        }
                    }
                    //九宫格照片点击 item id = 0
                    R.id.lc -> {
                        // The first grid cell always starts the viewer at index 0, which is the
                        // first media with a key, whether or not the first media itself has one.
                        val medias = item?.medias
                        if (medias != null) {
                            val array = ArrayList<String>()
                            for (data in medias) {
                                if (!TextUtils.isEmpty(data.key))
                                    array.add(data.key!!)
                            }
                            if (array.size > 0) {
                                PicViewerActivity.start(mContext, array.toTypedArray(), 0)
                            }
                        }
                    }
                    //九宫格照片点击 item id = 1
                    R.id.ld -> {
                        val medias = item?.medias
                        if (medias != null) {
                            val array = ArrayList<String>()
                            for (data in medias) {
                                if (!TextUtils.isEmpty(data.key))
                                    array.add(data.key!!)
                            }
                            // This cell opens the viewer at the second media's position among the
                            // keyed ones, and only when that media has a key. Cells le and lf use
                            // the same rule for the third and fourth media.
                            if (!TextUtils.isEmpty(medias.getOrNull(1)?.key)) {
                                PicViewerActivity.start(mContext, array.toTypedArray(), medias.take(1).count { !TextUtils.isEmpty(it.key) })
                            }
                        }
                    }

                    //九宫格照片点击 item id = 2
                    R.id.le -> {
                        val medias = item?.medias
                        if (medias != null) {
                            val array = ArrayList<String>()
                            for (data in medias) {
                                if (!TextUtils.isEmpty(data.key))
                                    array.add(data.key!!)
                            }
                            if (!TextUtils.isEmpty(medias.getOrNull(2)?.key)) {
                                // The start index counts keyed media before this one. For example,
                                // keys [a, "", c, d] give the array [a, c, d]; tapping le finds c
                                // at position 2, and take(2) holds one keyed media, so the viewer
                                // opens at index 1, which is c.
                                PicViewerActivity.start(mContext, array.toTypedArray(), medias.take(2).count { !TextUtils.isEmpty(it.key) })
                            }
                        }
                    }

                    R.id.lf -> {
                        val medias = item?.medias
                        if (medias != null) {
                            val array = ArrayList<String>()
                            for (data in medias) {
                                if (!TextUtils.isEmpty(data.key))
                                    array.add(data.key!!)
                            }
                            if (!TextUtils.isEmpty(medias.getOrNull(3)?.key)) {
                                PicViewerActivity.start(mContext, array.toTypedArray(), medias.take(3).count { !TextUtils.isEmpty(it.key) })
                            }
                        }
                    }
                    else -> {

                    }
                }
            }

            // Lays out the media views only after all other fields and listeners are bound.
            handleImage(helper, item)

        }
    }

    /**
     * Sends a like toggle for the moment id. On success, the item's praiseCnt and hasPraise are
     * overwritten with the server's values and the whole list is redrawn. A failed call leaves the
     * item unchanged.
     */
    fun praise(item: MomentUserFilterResponse) {
        Api.get.praiseCmt(item.id)
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(object : CommonOnNextListener<PraiseCmtResponse>() {
                override fun onNext(data: PraiseCmtResponse) {
                    item.praiseCnt = data.praiseCnt
                    item.hasPraise = data.hasPraise
                    notifyDataSetChanged()
                }
            }))
    }

    /**
     * Opens the author's profile with the flag false. A null uid throws a NullPointerException.
     */
    fun detail(item: MomentUserFilterResponse) {
        UserDetailActivity.start(mContext, item.uid!!, false)
    }

    /**
     * Opens the report screen for the author and this moment. A null uid makes this do nothing.
     */
    fun reportAlert(item: MomentUserFilterResponse) {
        item.uid?.let { uid ->
            ReportActivity.start(mContext, uid, item.id)
        }
    }

    /**
     * Asks for confirmation before blocking. The title is string gh formatted with the author's
     * name, and only the positive button calls block.
     */
    fun blockAlert(item: MomentUserFilterResponse) {
        val content = mContext.resources.getString(R.string.gh, item.name)
        MaterialDialog.Builder(mContext)
            .title(content)
            .content(R.string.bn)
            .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                block(item)
            })
            .negativeText(R.string.fw)
            .positiveText(R.string.g0)
            .show()
    }

    /**
     * Blocks the author by uid, which must not be null. On success, it only posts
     * ChangeSuccessEvent on the RxBus and leaves this adapter's data unchanged, so any refresh
     * depends on subscribers to that event.
     */
    private fun block(entity: MomentUserFilterResponse) {
        Api.get.block(entity.uid!!)
            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
            .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                override fun onNext(data: Boolean) {
                    RxBus.get().post(ChangeSuccessEvent())
                }
            }))
    }

    private fun handleImage(helper: BaseViewHolder, item: MomentUserFilterResponse) {
        val singleMedia = helper.getView<ImageView>(R.id.m5)
        val singleMediaContainer = helper.getView<RelativeLayout>(R.id.fz)
        val videoIcon = helper.getView<ImageView>(R.id.m6)

        val nineMedia_0 = helper.getView<ImageView>(R.id.lc)
        val nineMedia_1 = helper.getView<ImageView>(R.id.ld)
        val nineMedia_2 = helper.getView<ImageView>(R.id.le)
        val nineMedia_3 = helper.getView<ImageView>(R.id.lf)

        // Only sizes 1 to 4 are laid out. A null list, or one of 0 or more than 4 media, hides the
        // single image, the video badge and all four grid cells.
        if (item.medias?.size in one..four) {
            // One media uses the large single image, with the video badge shown only when that
            // media is a VIDEO. Two to four media fill grid cells in order and hide the rest. A
            // null key skips loading for its cell only.
            when (item.medias!!.size) {
                one -> {
                    singleMediaContainer.visibility = View.VISIBLE
                    singleMedia.visibility = View.VISIBLE
                    videoIcon.visibility = View.GONE
                    nineMedia_0.visibility = View.GONE
                    nineMedia_1.visibility = View.GONE
                    nineMedia_2.visibility = View.GONE
                    nineMedia_3.visibility = View.GONE
                    if (item.medias!![0].mediaType == MediaType.VIDEO) {
                        videoIcon.visibility = View.VISIBLE
                    } else {
                        videoIcon.visibility = View.GONE
                    }

                    item.medias!![0].key?.let {
                        ImageLoader.loadImage(singleMedia, it)
                    }
                }
                two -> {
                    singleMediaContainer.visibility = View.GONE
                    singleMedia.visibility = View.GONE
                    videoIcon.visibility = View.GONE
                    nineMedia_0.visibility = View.VISIBLE
                    nineMedia_1.visibility = View.VISIBLE
                    nineMedia_2.visibility = View.GONE
                    nineMedia_3.visibility = View.GONE
                    item.medias!![0].key?.let {
                        ImageLoader.loadImage(nineMedia_0, it)
                    }
                    item.medias!![1].key?.let {
                        ImageLoader.loadImage(nineMedia_1, it)
                    }
                }
                three -> {
                    singleMediaContainer.visibility = View.GONE
                    singleMedia.visibility = View.GONE
                    videoIcon.visibility = View.GONE
                    nineMedia_0.visibility = View.VISIBLE
                    nineMedia_1.visibility = View.VISIBLE
                    nineMedia_2.visibility = View.VISIBLE
                    nineMedia_3.visibility = View.GONE
                    item.medias!![0].key?.let {
                        ImageLoader.loadImage(nineMedia_0, it)
                    }
                    item.medias!![1].key?.let {
                        ImageLoader.loadImage(nineMedia_1, it)
                    }
                    item.medias!![2].key?.let {
                        ImageLoader.loadImage(nineMedia_2, it)
                    }
                }
                four -> {
                    singleMediaContainer.visibility = View.GONE
                    singleMedia.visibility = View.GONE
                    videoIcon.visibility = View.GONE
                    nineMedia_0.visibility = View.VISIBLE
                    nineMedia_1.visibility = View.VISIBLE
                    nineMedia_2.visibility = View.VISIBLE
                    nineMedia_3.visibility = View.VISIBLE
                    item.medias!![0].key?.let {
                        ImageLoader.loadImage(nineMedia_0, it)
                    }
                    item.medias!![1].key?.let {
                        ImageLoader.loadImage(nineMedia_1, it)
                    }
                    item.medias!![2].key?.let {
                        ImageLoader.loadImage(nineMedia_2, it)
                    }
                    item.medias!![3].key?.let {
                        ImageLoader.loadImage(nineMedia_3, it)
                    }
                }
            }
        } else {
            // The fallback hides the single image, video badge and grid cells through setGone,
            // where false means GONE.
            helper.setGone(R.id.m5, false)
            helper.setGone(R.id.m6, false)
            helper.setGone(R.id.lc, false)
            helper.setGone(R.id.ld, false)
            helper.setGone(R.id.le, false)
            helper.setGone(R.id.lf, false)
        }
    }

    /**
     * These constants give the media counts used both as the range bounds and as the when branches
     * in handleImage.
     */
    companion object {
        private const val one = 1
        private const val two = 2
        private const val three = 3
        private const val four = 4
    }
}
