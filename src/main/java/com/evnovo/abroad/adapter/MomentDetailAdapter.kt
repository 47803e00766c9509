/*
 * Shows a moment's detail as one RecyclerView list: a header row for the post itself, then one row
 * per comment, or a placeholder row when the list holds that type. Each row is bound according to
 * its MomentDetailCoverType. Taps on registered child views go to one shared listener, which
 * checks the row's item type at click time and opens the image viewer, a profile, the pay dialog
 * or a block/report menu. Praise and block requests go through Api.get with the adapter's
 * CompositeDisposable, and their results are posted on RxBus.
 */
package com.evnovo.abroad.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.ChangeSuccessEvent
import com.evnovo.abroad.event.MomentUserFilterChangeEvent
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
import com.evnovo.abroad.sdk.response.CommentUser
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse
import com.evnovo.abroad.sdk.response.PraiseCmtResponse
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.ui.other.PicViewerActivity
import com.evnovo.abroad.ui.other.ReportActivity
import com.evnovo.abroad.util.DialogBuilder
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

import xy.yj.appchina.R

/**
 * mDisposable is handed to RxSchedulers.ioMainApiObservable for every request made here;
 * mExtraCate is only read in praise, to decide whether a change event is posted.
 */
class MomentDetailAdapter(val mDisposable: CompositeDisposable, dataSource: MutableList<MomentDetailCover>, val mExtraCate: MomentUserCategory? = null) :
        BaseMultiItemQuickAdapter<MomentDetailCover, BaseViewHolder>(dataSource) {
    /**
     * Each row type's ordinal is mapped to its layout; convert switches on the same ordinals, so
     * the enum order and these registrations must stay in step.
     */
    init {
        addItemType(MomentDetailCoverType.HEADER.ordinal, R.layout.ft)
        addItemType(MomentDetailCoverType.CMT.ordinal, R.layout.ea)
        addItemType(MomentDetailCoverType.CMT_EMPTY.ordinal, R.layout.f9)
    }


    /**
     * CMT_EMPTY rows have no branch here, so they show their layout exactly as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: MomentDetailCover) {
        when (helper.itemViewType) {
            MomentDetailCoverType.HEADER.ordinal -> bindHeaderWidget(helper, item.item as MomentUserFilterResponse)
            MomentDetailCoverType.CMT.ordinal -> bindCmtWidget(helper, item.item as CommentUser)
        }

        // The listener is assigned again on every bind. It looks up data[position] when the tap
        // happens, so it acts on the row's current item rather than on the item that was bound.
        onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val t  = data[position].item
            if (t is MomentUserFilterResponse) {
                when (view.id) {
                    // Only the single large image and the four grid cells open the viewer; m6 is
                    // not registered as a click target.
                    R.id.m5, R.id.lc, R.id.ld, R.id.le, R.id.lf -> {
                        val list = t.medias
                        var imgUrls: Array<String> = emptyArray()
                        list?.run {
                            val urlList = ArrayList<String?>()
                            // Null or empty keys are dropped, so the start index counts only the
                            // URLs that were kept. For example, if medias[0] has an empty key,
                            // tapping ld opens what was medias[2].
                            list.forEach { if (!it.key.isNullOrEmpty()) urlList.add(it.key) }
                            imgUrls = urlList.filterNotNull().toTypedArray()
                        }
                        when (view.id) {
                            // Each cell opens the viewer only if enough URLs exist for its index.
                            // With three URLs, tapping le gives size 3 > 2 and opens at index 2,
                            // while tapping lf does nothing.
                            R.id.m5 -> if (imgUrls.size > 0) PicViewerActivity.start(mContext, imgUrls, 0)
                            R.id.lc -> if (imgUrls.size > 0) PicViewerActivity.start(mContext, imgUrls, 0)
                            R.id.ld -> if (imgUrls.size > 1) PicViewerActivity.start(mContext, imgUrls, 1)
                            R.id.le -> if (imgUrls.size > 2) PicViewerActivity.start(mContext, imgUrls, 2)
                            R.id.lf -> if (imgUrls.size > 3) PicViewerActivity.start(mContext, imgUrls, 3)
                        }
                    }
                    R.id.jy -> {
                        t.uid?.run { UserDetailActivity.Launcher.start(mContext, this, false) }
                    }
                    R.id.f7 -> {
                        praise(t)
                    }
                    R.id.d0 -> {
                        //付费弹窗
                        if (!(LoginStore.loadLoginInfo().isVerified && LoginStore.loadLoginInfo().isVip)) {
                            DialogBuilder().buildPayDialog(mContext, PayEntry.COMMENT_MOMENT).show()
                        }
                    }
                    R.id.fp -> { // 更多(屏蔽 / 举报)
                        val d = MaterialDialog.Builder(mContext).items(R.array.m)
                                .itemsCallback(object : MaterialDialog.ListCallback {
                                    override fun onSelection(dialog: MaterialDialog?, view: View?, which: Int, text: CharSequence?) {
                                        // The index of the chosen item picks the action: 0 asks to
                                        // block the author and 1 opens the report screen. Any
                                        // other index is ignored.
                                        when (which) {
                                            0 -> {
                                                blockAlert(t)
                                            }
                                            1 -> {
                                                reportAlert(t)
                                            }

                                        }
                                    }
                                })
                                .show()

                        // The recyclerView of the shown dialog is read after show(), and its
                        // overscroll effect is turned off.
                        d.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    }

                }
            } else if (t is CommentUser) {
                when (view.id) {
                    R.id.k5 -> {
                        try {
                            // The third argument is true when the commenter's uid matches the
                            // logged-in uid. Any exception thrown while loading the login info or
                            // starting the screen is logged and the tap is dropped.
                            t.fromUid?.run { UserDetailActivity.Launcher.start(mContext, this, this.contentEquals(LoginStore.loadLoginInfo().uid)) }
                        } catch (e: Exception) {
                            Logger.e(e.message ?: "")
                        }
                    }
                }
            }

        }
    }

    /**
     * Binds one comment row. Its avatar view k5 is the only child view registered for clicks.
     */
    private fun bindCmtWidget(helper: BaseViewHolder, item: CommentUser) {
        item.avatar?.run { ImageLoader.loadCircleImage(helper.getView(R.id.k5), this) }
        helper.setText(R.id.a04, item.fromName).setText(R.id.a17, item.time).setText(R.id.xq, item.content)
        // In BaseViewHolder, setGone(id, true) means visible and false means gone, so x2 shows the
        // reply target's name only when toName is set.
        if (item.toName != null) {
            helper.setGone(R.id.x2, true).setText(R.id.x2, item.toName)
        } else {
            helper.setGone(R.id.x2, false)
        }
        // The divider h_ is hidden on the last row. With 5 items, position 4 gives 5 != 5, which
        // is false, so it is gone; every earlier row keeps it visible.
        helper.setGone(R.id.h_, data.size != helper.adapterPosition + 1)
        helper.addOnClickListener(R.id.k5)
    }

    /**
     * Binds the header row from the moment's response: author, counts, badges, text and a media
     * layout chosen by how many media the moment has.
     */
    private fun bindHeaderWidget(helper: BaseViewHolder, item: MomentUserFilterResponse) {
        item.avatar?.run { ImageLoader.loadCircleImage(helper.getView(R.id.jy), this) }
        helper.getView<ImageView>(R.id.lq).isSelected = item.hasPraise
        // Following setGone's meaning, the VIP badge mh shows only for VIPs and the verified badge
        // mc only for verified authors.
        helper.setText(R.id.a01, item.name).setText(R.id.a0h, item.praiseCnt.toString()).setText(R.id.xd, item.cmtCnt.toString())
                .setGone(R.id.mh, item.isVip).setGone(R.id.mc, item.isVerified)
                .setText(R.id.zy, item.baseInfo)
                .setText(R.id.xq, item.content)
                .setText(R.id.y2, item.distanceAndTime)

        if (item.isVerified) {
            item.role?.run {
                // Only BABY and DADDY set a background on mc; any other role leaves whatever
                // background the view already had.
                when (item.role) {
                    Role.BABY -> {
                        helper.getView<ImageView>(R.id.mc).setBackgroundResource(R.mipmap.i8)
                    }
                    Role.DADDY -> {
                        helper.getView<ImageView>(R.id.mc).setBackgroundResource(R.mipmap.df)
                    }
                }
            }
        }
        // The name's color depends only on isVip.
        if (!item.isVip) {
            val tv = helper.getView<TextView>(R.id.a01)
            tv.setTextColor(mContext.resources.getColor(R.color.at))
        } else {
            val tv = helper.getView<TextView>(R.id.a01)
            tv.setTextColor(mContext.resources.getColor(R.color.ai))
        }
        item.medias?.run {

            // Only list sizes one to four are matched. For any other size this block sets no
            // visibility and loads no image.
            when (item.medias!!.size) {

                // One media item uses the large view m5 and hides the four grid cells.
                1 -> {
                    helper.getView<View>(R.id.fz).visibility = View.VISIBLE
                    val img = helper.getView<ImageView>(R.id.m5)
                    img.visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.m6).visibility = View.GONE
                    helper.getView<ImageView>(R.id.lc).visibility = View.GONE
                    helper.getView<ImageView>(R.id.ld).visibility = View.GONE
                    helper.getView<ImageView>(R.id.le).visibility = View.GONE
                    helper.getView<ImageView>(R.id.lf).visibility = View.GONE
                    // m6 is shown over the single image only when that media item is a video.
                    if (item.medias!![0].mediaType == MediaType.VIDEO) {
                        helper.getView<ImageView>(R.id.m6).visibility = View.VISIBLE
                    } else {
                        helper.getView<ImageView>(R.id.m6).visibility = View.GONE
                    }

                    item.medias!![0].key?.run { ImageLoader.loadImage(img, this) }
                }
                // For two to four media items, the large view and m6 are hidden and grid cells lc,
                // ld, le and lf are filled in order. The cells beyond the count are set to gone.
                2 -> {
                    helper.getView<View>(R.id.fz).visibility = View.GONE
                    helper.getView<ImageView>(R.id.m5).visibility = View.GONE
                    helper.getView<ImageView>(R.id.m6).visibility = View.GONE
                    val img1 = helper.getView<ImageView>(R.id.lc)
                    val img2 = helper.getView<ImageView>(R.id.ld)
                    img1.visibility = View.VISIBLE
                    img2.visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.le).visibility = View.GONE
                    helper.getView<ImageView>(R.id.lf).visibility = View.GONE
                    item.medias!![0].key?.run { ImageLoader.loadImage(img1, this) }
                    item.medias!![1].key?.run { ImageLoader.loadImage(img2, this) }
                }
                3 -> {
                    val img1 = helper.getView<ImageView>(R.id.lc)
                    val img2 = helper.getView<ImageView>(R.id.ld)
                    val img3 = helper.getView<ImageView>(R.id.le)
                    helper.getView<View>(R.id.fz).visibility = View.GONE
                    helper.getView<ImageView>(R.id.m5).visibility = View.GONE
                    helper.getView<ImageView>(R.id.m6).visibility = View.GONE
                    img1.visibility = View.VISIBLE
                    img2.visibility = View.VISIBLE
                    img3.visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.lf).visibility = View.GONE
                    item.medias!![0].key?.run { ImageLoader.loadImage(img1, this) }
                    item.medias!![1].key?.run { ImageLoader.loadImage(img2, this) }
                    item.medias!![2].key?.run { ImageLoader.loadImage(img3, this) }
                }
                4 -> {
                    val img1 = helper.getView<ImageView>(R.id.lc)
                    val img2 = helper.getView<ImageView>(R.id.ld)
                    val img3 = helper.getView<ImageView>(R.id.le)
                    val img4 = helper.getView<ImageView>(R.id.lf)
                    helper.getView<View>(R.id.fz).visibility = View.GONE
                    helper.getView<ImageView>(R.id.m5).visibility = View.GONE
                    helper.getView<ImageView>(R.id.m6).visibility = View.GONE
                    img1.visibility = View.VISIBLE
                    img2.visibility = View.VISIBLE
                    img3.visibility = View.VISIBLE
                    img4.visibility = View.VISIBLE
                    item.medias!![0].key?.run { ImageLoader.loadImage(img1, this) }
                    item.medias!![1].key?.run { ImageLoader.loadImage(img2, this) }
                    item.medias!![2].key?.run { ImageLoader.loadImage(img3, this) }
                    item.medias!![3].key?.run { ImageLoader.loadImage(img4, this) }
                }

            }
        }


        // Only the views registered here reach the shared OnItemChildClickListener. Header taps on
        // other views are not delivered to it.
        helper.addOnClickListener(R.id.f7).addOnClickListener(R.id.d0).addOnClickListener(R.id.fp)
                .addOnClickListener(R.id.m5)
                .addOnClickListener(R.id.lc).addOnClickListener(R.id.ld)
                .addOnClickListener(R.id.le).addOnClickListener(R.id.lf)
                .addOnClickListener(R.id.jy)

    }

    /**
     * Sends a praise request for the moment id. When it succeeds, the returned count and state are
     * copied into the item. notifyDataSetChanged then rebinds every row, so the header shows the
     * new values.
     */
    private fun praise(item: MomentUserFilterResponse) {
        Api.get.praiseCmt(item.id).compose(RxSchedulers.ioMainApiObservable(mDisposable)).subscribe(CommonSubscriber(object : CommonOnNextListener<PraiseCmtResponse>() {
            override fun onNext(t: PraiseCmtResponse) {
                item.praiseCnt = t.praiseCnt
                item.hasPraise = t.hasPraise
                notifyDataSetChanged()
                // The change event is posted only when a category was given to the constructor. It
                // carries the moment id, the new praise count, null for the third field, and that
                // category.
                if (mExtraCate != null)
                    RxBus.get().post(MomentUserFilterChangeEvent(item.id, t.praiseCnt, null, mExtraCate))

            }
        }))
    }

    /**
     * uid is asserted non-null, so a moment with no uid throws here instead of opening the report
     * screen.
     */
    private fun reportAlert(item: MomentUserFilterResponse) {
        ReportActivity.Launcher.start(mContext, item.uid!!, item.id)
    }

    /**
     * Asks the user to confirm before blocking. The title is formatted with the author's name, and
     * only the positive button calls block.
     */
    private fun blockAlert(item: MomentUserFilterResponse) {
        val content = mContext.resources.getString(R.string.gh, item.name)
        MaterialDialog.Builder(mContext).title(content).content(R.string.bn)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        block(item)
                    }
                }).negativeText(R.string.fw).positiveText(R.string.g0).show()
    }

    /**
     * Sends the block request for the author's uid. When it succeeds, a ChangeSuccessEvent is
     * posted on RxBus; the rows in this adapter are not changed here.
     */
    private fun block(item: MomentUserFilterResponse) {
        Api.get.block(item.uid!!).compose(RxSchedulers.ioMainApiObservable(mDisposable)).subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
            override fun onNext(t: Boolean) {
                RxBus.get().post(ChangeSuccessEvent())
            }
        }))
    }
}
