/*
 * Binds each moment row of a list: the avatar, name, badges, text, counters and up to four media
 * views, and routes taps on the row and its child views to detail, web, picture-viewer,
 * user-detail and report screens. The row body gets its own click listener on each bind, while
 * child-view taps go through one item-child listener that looks the moment up in mData by adapter
 * position. Praise, delete and block call Api.get, each passing mDisposable into
 * RxSchedulers.ioMainApiObservable before subscribing. Praise and delete change the list in place
 * and call notifyDataSetChanged, while block only posts ChangeSuccessEvent on RxBus.
 */
package com.evnovo.abroad.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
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
 * mDisposable goes to the scheduler transform of all three API calls, and mCate is handed to
 * MomentDetailActivity each time a moment detail opens. Rows inflate R.layout.e3, and dataSource
 * becomes the adapter's mData.
 */
open class MomentSelfAdapter(val mDisposable: CompositeDisposable, val mCate: MomentUserCategory, dataSource: List<MomentUserFilterResponse>) : BaseQuickAdapter<MomentUserFilterResponse, BaseViewHolder>(R.layout.e3, dataSource) {

    /**
     * Called for every bound row, so each visibility, text and selection set here overwrites what
     * a recycled view showed for an earlier item. Media layout is left to handleImage, which runs
     * as the last step.
     */
    override fun convert(helper: BaseViewHolder, item: MomentUserFilterResponse) {
        val imageUrl = item.avatar
        if (imageUrl != null) {
            ImageLoader.loadCircleImage(helper.getView<ImageView>(R.id.jy), imageUrl)
        }
        helper.setText(R.id.a01, item.name)
        // setGone shows the view when the flag is true and sets it GONE when false, so mh appears
        // only for VIP authors and mc only for verified ones.
        helper.setGone(R.id.mh, item.isVip)
        helper.setGone(R.id.mc, item.isVerified)
        // On every row da and fp are hidden and en is shown.
        helper.setGone(R.id.da, false)
        helper.setGone(R.id.fp, false)
        helper.setGone(R.id.en, true)
        val imageView = helper.getView<ImageView>(R.id.lq)
        // The selected state of lq follows hasPraise; praise() changes that flag and redraws, so
        // the state updates on the next bind.
        imageView.isSelected = item.hasPraise
        helper.setGone(R.id.da, false)

        // NORMAL shows cf and hides a0l, and PROMOTE does the opposite.
        when (item.type) {
            MomentType.NORMAL -> {
                helper.setGone(R.id.cf, true)
                helper.setGone(R.id.a0l, false)
            }

            MomentType.PROMOTE -> {
                helper.setGone(R.id.cf, false)
                helper.setGone(R.id.a0l, true)
            }
        }

        // Non-VIP names get colour at and VIP names colour ai.
        if (!item.isVip) {
            helper.setTextColor(R.id.a01, mContext.resources.getColor(R.color.at))
        } else {
            helper.setTextColor(R.id.a01, mContext.resources.getColor(R.color.ai))
        }
        val vip = helper.getView<ImageView>(R.id.mc)
        helper.setGone(R.id.mc, item.isVerified)
        // The mc background is chosen by role only for verified authors; a null role leaves the
        // background as it was.
        if (item.isVerified) {
            item.role?.let {
                when (it) {
                //宝宝
                    Role.BABY -> vip.setBackgroundResource(R.mipmap.i8)
                    Role.DADDY -> vip.setBackgroundResource(R.mipmap.df)
                }
            }
        }
        helper.setText(R.id.zy, item.baseInfo)
        helper.setText(R.id.xq, item.content)
        helper.setText(R.id.y2, item.distanceAndTime)
        // The counts go through toString because an Int passed to setText would be taken as a
        // string resource id.
        helper.setText(R.id.a0h, item.praiseCnt.toString())
        helper.setText(R.id.xd, item.cmtCnt.toString())
        // NORMAL moments open MomentDetailActivity. Any other type opens promoteUrl in
        // AgentWebActivity under the title nb, and nothing happens when promoteUrl is null or
        // empty.
        helper.itemView.setOnClickListener {
            if (item.type == MomentType.NORMAL) {
                MomentDetailActivity.start(mContext, item.id, mCate)
            } else {
                /**
                 * 推广信息
                 */
                if (!TextUtils.isEmpty(item.promoteUrl)) {
                    val webViewTitle = mContext.resources.getString(R.string.nb)
                    val promoteUrl = item.promoteUrl
                    // The !! cannot throw here, because the isEmpty check above already ruled out
                    // null.
                    AgentWebActivity.start(mContext, webViewTitle, promoteUrl!!)
                }
            }
        }


        // 点赞
        helper.addOnClickListener(R.id.f7)
        // 评论
        helper.addOnClickListener(R.id.d0)
        // 举报
        helper.addOnClickListener(R.id.fp)
        // 删除
        helper.addOnClickListener(R.id.en)
        // 头像
        helper.addOnClickListener(R.id.jy)
        // 详情
        helper.addOnClickListener(R.id.d0)
        // Only ids registered with addOnClickListener send their taps to the item-child listener
        // below; a tap on any other child view never reaches it.
        helper.addOnClickListener(R.id.m5)
        helper.addOnClickListener(R.id.lc)
        helper.addOnClickListener(R.id.ld)
        helper.addOnClickListener(R.id.le)
        helper.addOnClickListener(R.id.lf)


        // The clicked moment is read from mData by position instead of being captured from item,
        // so the handler works on whichever row was tapped.
        setOnItemChildClickListener { adapter, view, position ->
            val clickItem = mData[position]
            when (view.id) {
                //头像
                R.id.jy -> {
                    detail(clickItem)
                }

                R.id.d0 -> {

                    // A verified login or a VIP login opens the detail. Any other login gets the
                    // pay dialog built for PayEntry.COMMENT_MOMENT, and no detail opens.
                    if (LoginStore.loadLoginInfo().isVerified) {
                        val id = clickItem.id
                        MomentDetailActivity.start(mContext, id, mCate)
                    } else if (LoginStore.loadLoginInfo().isVip) {
                        val id = clickItem.id
                        MomentDetailActivity.start(mContext, id, mCate)
                    } else {
                        //需要付费
                        val builder = DialogBuilder()
                        val payDialog = builder.buildPayDialog(mContext, PayEntry.COMMENT_MOMENT)
                        payDialog.show()
                    }

                }

                //点赞
                R.id.f7 -> {
                    praise(clickItem)
                }

                //删除
                R.id.en -> {
                    deleteMoment(clickItem)
                }

                //操作
                R.id.fp -> {
                    // Shows the entries of array m as a list; choosing entry 0 leads to blockAlert
                    // and entry 1 to reportAlert, each asking again before anything is sent.
                    val daDialog = MaterialDialog.Builder(mContext!!)
                            .items(R.array.m)
                            .itemsCallback(MaterialDialog.ListCallback { dialog, itemView, which, text ->
                                when (which) {
                                    0 -> { //屏蔽
                                        blockAlert(mData[which])
                                    }
                                    1 -> {
                                        reportAlert(mData[which])
                                    }
                                }
                            })
                            .show()
                    // The dialog's RecyclerView is read after show() and set to OVER_SCROLL_NEVER,
                    // so its list shows no overscroll effect.
                    val list = daDialog.recyclerView
                    list.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }

                //图片点击
                R.id.lc -> {
                    // lc and m5 both gather every non-empty key in order and open the viewer at
                    // index 0. The viewer is skipped when nothing is left: medias ["", null] gives
                    // an empty list.
                    val medias1 = clickItem.medias
                    if (medias1 != null) {
                        val imageUrlList = ArrayList<String>()
                        for (media in medias1) {
                            if (!TextUtils.isEmpty(media.key)) {
                                imageUrlList.add(media.key!!)
                            }
                        }
                        if (imageUrlList.size > 0) {
                            PicViewerActivity.start(mContext, imageUrlList.toTypedArray(), 0)
                        }
                    }
                }
                R.id.m5 -> {
                    //单张图片显示
                    val medias1 = clickItem.medias
                    if (medias1 != null) {
                        val imageUrlList = ArrayList<String>()
                        for (media in medias1) {
                            if (!TextUtils.isEmpty(media.key)) {
                                imageUrlList.add(media.key!!)
                            }
                        }
                        if (imageUrlList.size > 0) {
                            PicViewerActivity.start(mContext, imageUrlList.toTypedArray(), 0)
                        }
                    }
                }
                // Each grid slot opens at its media's position among the keyed ones, and only when
                // that media has a key. With [a, "", c], tapping le opens c at index 1.
                R.id.ld -> {
                    val medias1 = clickItem.medias
                    if (medias1 != null) {
                        val imageUrlList = ArrayList<String>()
                        for (media in medias1) {
                            if (!TextUtils.isEmpty(media.key)) {
                                imageUrlList.add(media.key!!)
                            }
                        }
                        // The slot's own media (index 1) must have a key. With [a, b, c] the list
                        // is [a, b, c], and take(1) has one keyed entry, so the viewer opens at 1,
                        // which is b.
                        if (!TextUtils.isEmpty(medias1.getOrNull(1)?.key)) {
                            PicViewerActivity.start(mContext, imageUrlList.toTypedArray(), medias1.take(1).count { !TextUtils.isEmpty(it.key) })
                        }
                    }
                }
                R.id.le -> {
                    val medias1 = clickItem.medias
                    if (medias1 != null) {
                        val imageUrlList = ArrayList<String>()
                        for (media in medias1) {
                            if (!TextUtils.isEmpty(media.key)) {
                                imageUrlList.add(media.key!!)
                            }
                        }
                        // With [a, "", c, d], take(2) holds only a as keyed, so the viewer opens
                        // at 1 of [a, c, d], which is c.
                        if (!TextUtils.isEmpty(medias1.getOrNull(2)?.key)) {
                            PicViewerActivity.start(mContext, imageUrlList.toTypedArray(), medias1.take(2).count { !TextUtils.isEmpty(it.key) })
                        }
                    }
                }
                R.id.lf -> {
                    val medias1 = clickItem.medias
                    if (medias1 != null) {
                        val imageUrlList = ArrayList<String>()
                        for (media in medias1) {
                            if (!TextUtils.isEmpty(media.key)) {
                                imageUrlList.add(media.key!!)
                            }
                        }
                        // With [a, b, "", d], take(3) holds two keyed entries, a and b, so the
                        // viewer opens at 2 of [a, b, d], which is d.
                        if (!TextUtils.isEmpty(medias1.getOrNull(3)?.key)) {
                            PicViewerActivity.start(mContext, imageUrlList.toTypedArray(), medias1.take(3).count { !TextUtils.isEmpty(it.key) })
                        }
                    }
                }
            }
        }

        handleImage(helper, item)
    }

    /**
     * 删除动态
     */
    fun deleteMoment(item: MomentUserFilterResponse) {
        // Nothing is sent until the positive button of the confirmation is pressed, and the item
        // leaves mData only when onNext is reached for the delete call.
        MaterialDialog.Builder(mContext).content(R.string.ar).onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                Api.get.deleteMoment(item.id)
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                            override fun onNext(response: Boolean) {
                                mData.remove(item)
                                // The whole list is redrawn, so the positions read by the
                                // item-child listener match mData again.
                                notifyDataSetChanged()

                            }
                        }))
            }
        }).negativeText(R.string.fw).positiveText(R.string.ha).show()

    }

    /**
     * 点赞
     */
    fun praise(item: MomentUserFilterResponse) {
        // praiseCnt and hasPraise are copied from the response instead of being toggled on the
        // device, so the row shows what the server returned after notifyDataSetChanged rebinds it.
        Api.get.praiseCmt(item.id)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<PraiseCmtResponse>() {
                    override fun onNext(response: PraiseCmtResponse) {
                        item.praiseCnt = response.praiseCnt
                        item.hasPraise = response.hasPraise
                        notifyDataSetChanged()
                    }
                }))
    }

    /**
     * 进入详情
     */
    fun detail(item: MomentUserFilterResponse) {
        // uid!! throws when the moment carries no uid; with a uid, UserDetailActivity opens with
        // false as its last argument.
        UserDetailActivity.start(mContext, item.uid!!, false)
    }

    /**
     * 跳转举报
     */
    fun reportAlert(item: MomentUserFilterResponse) {
        // 被举报人ID
        val uid = item.uid
        // A null uid opens nothing; otherwise ReportActivity gets the uid and null.
        if (uid != null) {
            ReportActivity.start(mContext!!, uid, null)
        }
    }

    //屏蔽
    fun blockAlert(item: MomentUserFilterResponse) {
        // The dialog title is string gh formatted with the author's name, and block() runs only
        // from the positive button.
        val user = mContext.resources.getString(R.string.gh, item.name)
        MaterialDialog.Builder(this.mContext)
                .title(user)
                .content(R.string.bn)
                .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->
                    block(item)
                })
                .negativeText(R.string.fw)
                .positiveText(R.string.g0)
                .show()
    }

    /**
     * 屏蔽
     */
    private fun block(item: MomentUserFilterResponse) {
        // uid!! throws when the moment has no uid. On success the list here is not changed;
        // ChangeSuccessEvent is posted on RxBus instead.
        Api.get.block(item.uid!!)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        RxBus.get().post(ChangeSuccessEvent())
                    }
                }))
    }

    /**
     * 图片处理
     */
    private fun handleImage(helper: BaseViewHolder, item: MomentUserFilterResponse) {
        // Picks one layout by media count: one media shows the single cover, and two to four fill
        // the grid slots lc, ld, le and lf in order. In every case a null key skips the image load
        // for that view.
        val singleCover = helper.getView<ImageView>(R.id.m5)
        val singleVideoCover = helper.getView<RelativeLayout>(R.id.fz)
        val singleVideoImage = helper.getView<ImageView>(R.id.m6)
        val imageHolder0 = helper.getView<ImageView>(R.id.lc)
        val imageHolder1 = helper.getView<ImageView>(R.id.ld)
        val imageHolder2 = helper.getView<ImageView>(R.id.le)
        val imageHolder3 = helper.getView<ImageView>(R.id.lf)
        // With no media list, an empty one or more than four media, the cover, the overlay and all
        // four slots are hidden.
        if (item.medias?.size in 1..4) {
            when (item.medias!!.size) {
                1 -> {
                    // One media shows fz and m5 and hides all four slots.
                    singleVideoCover.visibility = View.VISIBLE
                    singleCover.visibility = View.VISIBLE
                    singleVideoImage.visibility = View.GONE
                    imageHolder0.visibility = View.GONE
                    imageHolder1.visibility = View.GONE
                    imageHolder2.visibility = View.GONE
                    imageHolder3.visibility = View.GONE
                    // The m6 overlay is visible only when the single media is a VIDEO.
                    if (item.medias!![0].mediaType == MediaType.VIDEO) {
                        singleVideoImage.visibility = View.VISIBLE
                    } else {
                        singleVideoImage.visibility = View.GONE
                    }
                    // The image load depends only on the key, not on the media type, so a video
                    // also shows its key in m5.
                    val key0 = item.medias!![0].key
                    if (key0 != null) {
                        //单张
                        ImageLoader.loadImage(singleCover, key0)
                    }
                }

                // Cases two to four follow one pattern: the first n slots are VISIBLE and the rest
                // GONE, media i loads into slot i, and fz, m5 and m6 stay GONE. With two media, lc
                // and ld show keys 0 and 1 while le and lf are hidden.
                2 -> {
                    singleVideoCover.visibility = View.GONE
                    singleCover.visibility = View.GONE
                    singleVideoImage.visibility = View.GONE
                    imageHolder0.visibility = View.VISIBLE
                    imageHolder1.visibility = View.VISIBLE
                    imageHolder2.visibility = View.GONE
                    imageHolder3.visibility = View.GONE
                    val key0 = item.medias!![0].key
                    if (key0 != null) {
                        //两张
                        ImageLoader.loadImage(imageHolder0, key0)
                    }
                    val key1 = item.medias!![1].key
                    if (key1 != null) {
                        //两张
                        ImageLoader.loadImage(imageHolder1, key1)
                    }
                }

                // With three media, only lf is hidden.
                3 -> {
                    singleVideoCover.visibility = View.GONE
                    singleCover.visibility = View.GONE
                    singleVideoImage.visibility = View.GONE
                    imageHolder0.visibility = View.VISIBLE
                    imageHolder1.visibility = View.VISIBLE
                    imageHolder2.visibility = View.VISIBLE
                    imageHolder3.visibility = View.GONE
                    val key0 = item.medias!![0].key
                    if (key0 != null) {
                        //三张
                        ImageLoader.loadImage(imageHolder0, key0)
                    }
                    val key1 = item.medias!![1].key
                    if (key1 != null) {
                        //三张
                        ImageLoader.loadImage(imageHolder1, key1)
                    }
                    val key2 = item.medias!![2].key
                    if (key2 != null) {
                        //三张
                        ImageLoader.loadImage(imageHolder2, key2)
                    }
                }

                // With four media, all four slots are shown and filled from keys 0 to 3.
                4 -> {
                    singleVideoCover.visibility = View.GONE
                    singleCover.visibility = View.GONE
                    singleVideoImage.visibility = View.GONE
                    imageHolder0.visibility = View.VISIBLE
                    imageHolder1.visibility = View.VISIBLE
                    imageHolder2.visibility = View.VISIBLE
                    imageHolder3.visibility = View.VISIBLE
                    val key0 = item.medias!![0].key
                    if (key0 != null) {
                        //四张
                        ImageLoader.loadImage(imageHolder0, key0)
                    }
                    val key1 = item.medias!![1].key
                    if (key1 != null) {
                        //四张
                        ImageLoader.loadImage(imageHolder1, key1)
                    }
                    val key2 = item.medias!![2].key
                    if (key2 != null) {
                        //四张
                        ImageLoader.loadImage(imageHolder2, key2)
                    }
                    val key3 = item.medias!![3].key
                    if (key3 != null) {
                        //四张
                        ImageLoader.loadImage(imageHolder3, key3)
                    }
                }
            }
        } else {
            //无图片
            helper.setGone(R.id.m5, false)
            // Hiding here goes through setGone with false, which sets each view GONE rather than
            // INVISIBLE, so the views take no space in the row.
            helper.setGone(R.id.m6, false)
            helper.setGone(R.id.lc, false)
            helper.setGone(R.id.ld, false)
            helper.setGone(R.id.le, false)
            helper.setGone(R.id.lf, false)
        }
    }
}
