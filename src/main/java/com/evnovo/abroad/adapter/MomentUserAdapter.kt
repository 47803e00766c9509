/*
 * Binds each MomentUserFilterResponse into a feed row and routes taps on the row and its child
 * views to detail, web, image-viewer, report and block actions. convert fills the row from the
 * item: avatar, name, badges, praise state, counts and texts. It then passes media layout to
 * handleImage. praise and block go through Api.get, with the CompositeDisposable given to the
 * constructor handed to RxSchedulers.ioMainApiObservable. A praise result is written back into the
 * item and the list is redrawn. A block result only posts ChangeSuccessEvent on RxBus, and mCate
 * is forwarded to every MomentDetailActivity start.
 */
package com.evnovo.abroad.adapter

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

class MomentUserAdapter(var mDisposable: CompositeDisposable, var mCate: MomentUserCategory, dataSource: List<MomentUserFilterResponse>)
    : BaseQuickAdapter<MomentUserFilterResponse, BaseViewHolder>(R.layout.e3, dataSource) {

    /**
     * Runs on every bind, including recycled holders, so a view left unset in a branch keeps
     * whatever the previous item put there.
     */
    override fun convert(helper: BaseViewHolder, item: MomentUserFilterResponse) {


        // Only a non-null avatar is loaded into jy; a null avatar leaves that image view
        // untouched.
        val avatar = item.avatar
        if (avatar != null) {
            val imgAvatar = helper.getView<ImageView>(R.id.jy)
            ImageLoader.loadCircleImage(imgAvatar, avatar)
        }

        helper.setText(R.id.a01, item.name)
        // BaseViewHolder.setGone(id, visible) shows the view when the flag is true and sets it
        // GONE otherwise, so mh appears only for VIP items and mc only for verified ones.
        helper.setGone(R.id.mh, item.isVip)
        helper.setGone(R.id.mc, item.isVerified)
        // The view da is hidden on every row, whatever the item holds.
        helper.setGone(R.id.da, false)

        val imgPraise = helper.getView<ImageView>(R.id.lq)
        // The selected state mirrors hasPraise; praise() rewrites hasPraise and redraws, which is
        // how this icon changes after a tap.
        imgPraise.isSelected = item.hasPraise

        helper.setGone(R.id.da, false)

        // NORMAL shows cf and hides a0l, and PROMOTE does the reverse. A type matching neither
        // branch leaves both views as they were.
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


        // Both branches set a color, so a recycled row never keeps the previous item's name color:
        // at for non-VIP, ai for VIP.
        if (!item.isVip) {
            helper.setTextColor(R.id.a01, mContext.resources.getColor(R.color.at))
        } else {
            helper.setTextColor(R.id.a01, mContext.resources.getColor(R.color.ai))
        }

        val imgVerified = helper.getView<ImageView>(R.id.mc)
        helper.setGone(R.id.mc, item.isVerified)

        // The badge background is chosen by role only for verified items; a role other than BABY
        // or DADDY leaves the background unchanged.
        if (item.isVerified) {
            when (item.role) {
                Role.BABY -> {
                    imgVerified.setBackgroundResource(R.mipmap.i8)
                }
                Role.DADDY -> {
                    imgVerified.setBackgroundResource(R.mipmap.df)

                }
            }
        }

        helper.setText(R.id.zy, item.baseInfo)

        helper.setText(R.id.xq, item.content)

        helper.setText(R.id.y2, item.distanceAndTime)

        // Counts are turned into strings because an Int passed to setText would be taken as a
        // string resource id.
        helper.setText(R.id.a0h, item.praiseCnt.toString())
        helper.setText(R.id.xd, item.cmtCnt.toString())

        // A NORMAL row opens the moment detail. Any other type opens promoteUrl in
        // AgentWebActivity only when that URL is non-empty; TextUtils.isEmpty is true for null, so
        // the !! is reached only with a value.
        helper.itemView.setOnClickListener {
            if (item.type == MomentType.NORMAL) {
                MomentDetailActivity.start(mContext, item.id, mCate)
            } else {
                if (!TextUtils.isEmpty(item.promoteUrl)) {
                    AgentWebActivity.start(mContext, mContext.resources.getString(R.string.nb), item.promoteUrl!!)
                }
            }
        }

        // Only ids registered here reach the item-child listener below; a child view not listed
        // gets no tap handling from it.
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

        // The listener belongs to the adapter and is replaced on each bind. It therefore reads the
        // item through position from mData rather than using the captured item, which would be
        // whatever row was bound last.
        setOnItemChildClickListener { _, view, position ->
            val response = mData[position]
            when (view.id) {
                R.id.f7 -> {
                    praise(response)
                }

                R.id.d0 -> {
                    // A user who is neither verified nor VIP, per LoginStore, gets the pay dialog
                    // with the SEND_GIFT entry; either flag alone opens the moment detail.
                    if (!LoginStore.loadLoginInfo().isVerified && !LoginStore.loadLoginInfo().isVip) {
                        DialogBuilder().buildPayDialog(mContext, PayEntry.SEND_GIFT).show()
                    } else {
                        MomentDetailActivity.start(mContext, response.id, mCate)
                    }
                }

                R.id.fp -> {
                    // Item 0 of array m leads to blockAlert and item 1 to reportAlert; any other
                    // index does nothing. Over-scroll is turned off on the dialog's RecyclerView
                    // after show() returns it.
                    MaterialDialog.Builder(mContext)
                            .items(R.array.m)
                            .itemsCallback(object : MaterialDialog.ListCallback {
                                override fun onSelection(dialog: MaterialDialog, v: View, which: Int, text: CharSequence) {
                                    when (which) {
                                        0 -> {
                                            blockAlert(mData[position])

                                        }
                                        1 -> {
                                            reportAlert(mData[position])

                                        }
                                    }
                                }
                            })
                            .show()
                            .recyclerView
                            .overScrollMode = View.OVER_SCROLL_NEVER
                }
                R.id.jy -> {
                    detail(response)
                }
                R.id.lc -> {
                    // Thumbnail lc gathers every non-empty key in order and opens the viewer at
                    // index 0, and only if at least one key was found.
                    val medias = response.medias
                    if (medias != null) {
                        val list = ArrayList<String>()
                        for (media in medias) {
                            if (!TextUtils.isEmpty(media.key)) {
                                list.add(media.key!!)
                            }
                        }
                        if (list.size > 0) {
                            PicViewerActivity.start(mContext, list.toTypedArray(), 0)
                        }
                    }

                }

                // The viewer opens at the filtered position of the second media, and only if that
                // media has a non-empty key. le and lf do the same for the third and fourth.
                R.id.ld -> {
                    val medias = response.medias
                    if (medias != null) {
                        val list = ArrayList<String>()
                        for (media in medias) {
                            if (!TextUtils.isEmpty(media.key)) {
                                list.add(media.key!!)
                            }
                        }
                        if (!TextUtils.isEmpty(medias.getOrNull(1)?.key)) {
                            // The start index counts the non-empty keys before the tapped media,
                            // turning its raw position into its position in list.
                            PicViewerActivity.start(mContext, list.toTypedArray(), medias.take(1).count { !TextUtils.isEmpty(it.key) })
                        }
                    }

                }

                R.id.le -> {
                    val medias = response.medias
                    if (medias != null) {
                        val list = ArrayList<String>()
                        for (media in medias) {
                            if (!TextUtils.isEmpty(media.key)) {
                                list.add(media.key!!)
                            }
                        }
                        if (!TextUtils.isEmpty(medias.getOrNull(2)?.key)) {
                            // With keys [a, "", c, d], list is [a, c, d]. Tapping ld does nothing
                            // because medias[1] is empty. Tapping le finds c non-empty, and
                            // take(2) holds one non-empty key, so the viewer opens at index 1,
                            // which is c.
                            PicViewerActivity.start(mContext, list.toTypedArray(), medias.take(2).count { !TextUtils.isEmpty(it.key) })
                        }
                    }

                }

                R.id.lf -> {
                    val medias = response.medias
                    if (medias != null) {
                        val list = ArrayList<String>()
                        for (media in medias) {
                            if (!TextUtils.isEmpty(media.key)) {
                                list.add(media.key!!)
                            }
                        }
                        if (!TextUtils.isEmpty(medias.getOrNull(3)?.key)) {
                            // With six medias only four thumbnails exist, but list still holds
                            // every non-empty key, so the viewer can be swiped past the fourth
                            // image.
                            PicViewerActivity.start(mContext, list.toTypedArray(), medias.take(3).count { !TextUtils.isEmpty(it.key) })
                        }
                    }

                }

                R.id.m5 -> {
                    // The single image behaves like the first thumbnail: all non-empty keys,
                    // starting at index 0.
                    val medias = response.medias
                    if (medias != null) {
                        val list = ArrayList<String>()
                        for (media in medias) {
                            if (!TextUtils.isEmpty(media.key)) {
                                list.add(media.key!!)
                            }
                        }
                        if (list.size > 0) {
                            PicViewerActivity.start(mContext, list.toTypedArray(), 0)
                        }
                    }
                }

            }
        }
        // Media layout is set after the texts and listeners, and it depends only on the size and
        // keys of medias.
        handleImage(helper, item)

    }

    /**
     * Nothing changes locally before the reply arrives. onNext overwrites praiseCnt and hasPraise
     * with the server's values and calls notifyDataSetChanged, which rebinds every row, not just
     * this one.
     */
    fun praise(item: MomentUserFilterResponse) {
        Api.get
                .praiseCmt(item.id)
                .compose(RxSchedulers.ioMainApiObservable<PraiseCmtResponse>(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<PraiseCmtResponse>() {
                    override fun onNext(response: PraiseCmtResponse) {
                        item.praiseCnt = response.praiseCnt
                        item.hasPraise = response.hasPraise
                        notifyDataSetChanged()
                    }
                }))
    }

    /**
     * Requires a non-null uid, since !! throws otherwise.
     */
    fun detail(item: MomentUserFilterResponse) {
        UserDetailActivity.start(mContext, item.uid!!, false)
    }

    /**
     * A null uid makes the report choice do nothing, with no message.
     */
    fun reportAlert(item: MomentUserFilterResponse) {
        val uid = item.uid
        if (uid != null) {
            ReportActivity.start(mContext, uid, item.id)
        }
    }

    /**
     * The title formats string gh with item.name. Only the positive button has a callback, so
     * block runs only on confirmation.
     */
    fun blockAlert(item: MomentUserFilterResponse) {
        MaterialDialog.Builder(mContext)
                .title(mContext.resources.getString(R.string.gh, item.name))
                .content(R.string.bn)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        block(item)
                    }
                })
                .negativeText(R.string.fw)
                .positiveText(R.string.g0)
                .show()
    }


    /**
     * Requires a non-null uid for the !! on the request, though blockAlert is reachable from the
     * menu whatever the uid is.
     */
    private fun block(item: MomentUserFilterResponse) {
        Api.get
                .block(item.uid!!)
                .compose(RxSchedulers.ioMainApiObservable<Boolean>(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        // The event is posted on every onNext, whatever Boolean comes back; this
                        // adapter does not remove or change any item itself.
                        RxBus.get().post(ChangeSuccessEvent())

                    }
                }))
    }

    /**
     * Uses the single image m5 inside container fz with star overlay m6 for one media, or up to
     * four grid thumbnails lc, ld, le and lf for more.
     */
    private fun handleImage(helper: BaseViewHolder, item: MomentUserFilterResponse) {

        val imgSingle = helper.getView<ImageView>(R.id.m5)
        val containerSingle = helper.getView<RelativeLayout>(R.id.fz)
        val imgStar = helper.getView<ImageView>(R.id.m6)
        val imgMulti0 = helper.getView<ImageView>(R.id.lc)
        val imgMulti1 = helper.getView<ImageView>(R.id.ld)
        val imgMulti2 = helper.getView<ImageView>(R.id.le)
        val imgMulti3 = helper.getView<ImageView>(R.id.lf)

        // Counts 1 to 3 have their own layouts and larger counts show the first four thumbnails.
        // A null or empty list hides them all.
        if (item.medias != null && item.medias!!.isNotEmpty()) {
            // Every branch sets the visibility of all seven views, so a recycled row never keeps a
            // layout from a different media count.
            when (item.medias!!.size) {
                1 -> {
                    containerSingle.visibility = View.VISIBLE
                    imgSingle.visibility = View.VISIBLE
                    imgStar.visibility = View.GONE

                    imgMulti0.visibility = View.GONE
                    imgMulti1.visibility = View.GONE
                    imgMulti2.visibility = View.GONE
                    imgMulti3.visibility = View.GONE

                    // The star is shown only when the lone media is a VIDEO; images in the grid
                    // never get it.
                    if (item.medias!![0].mediaType == MediaType.VIDEO) {
                        imgStar.visibility = View.VISIBLE
                    } else {
                        imgStar.visibility = View.GONE
                    }

                    val key = item.medias!![0].key
                    // A null key skips loading, leaving any image a recycled view already held.
                    if (key != null) {
                        ImageLoader.loadImage(imgSingle, key)
                    }

                }

                // Two medias fill lc and ld, and le and lf are hidden.
                2 -> {
                    containerSingle.visibility = View.GONE
                    imgSingle.visibility = View.GONE
                    imgStar.visibility = View.GONE

                    imgMulti0.visibility = View.VISIBLE
                    imgMulti1.visibility = View.VISIBLE
                    imgMulti2.visibility = View.GONE
                    imgMulti3.visibility = View.GONE

                    val key = item.medias!![0].key
                    if (key != null) {
                        ImageLoader.loadImage(imgMulti0, key)
                    }
                    val key1 = item.medias!![1].key
                    if (key1 != null) {
                        ImageLoader.loadImage(imgMulti1, key1)
                    }
                }

                // Three medias fill lc, ld and le; lf stays hidden.
                3 -> {
                    containerSingle.visibility = View.GONE
                    imgSingle.visibility = View.GONE
                    imgStar.visibility = View.GONE

                    imgMulti0.visibility = View.VISIBLE
                    imgMulti1.visibility = View.VISIBLE
                    imgMulti2.visibility = View.VISIBLE
                    imgMulti3.visibility = View.GONE

                    val key = item.medias!![0].key
                    if (key != null) {
                        ImageLoader.loadImage(imgMulti0, key)
                    }
                    val key1 = item.medias!![1].key
                    if (key1 != null) {
                        ImageLoader.loadImage(imgMulti1, key1)
                    }
                    val key2 = item.medias!![2].key
                    if (key2 != null) {
                        ImageLoader.loadImage(imgMulti2, key2)
                    }
                }

                else -> {
                    // Four or more medias share this branch. With six medias, indexes 0 to 3 fill
                    // the four thumbnails and the remaining two are not shown in the row.
                    containerSingle.visibility = View.GONE
                    imgSingle.visibility = View.GONE
                    imgStar.visibility = View.GONE

                    imgMulti0.visibility = View.VISIBLE
                    imgMulti1.visibility = View.VISIBLE
                    imgMulti2.visibility = View.VISIBLE
                    imgMulti3.visibility = View.VISIBLE

                    val key = item.medias!![0].key
                    if (key != null) {
                        ImageLoader.loadImage(imgMulti0, key)
                    }
                    val key1 = item.medias!![1].key
                    if (key1 != null) {
                        ImageLoader.loadImage(imgMulti1, key1)
                    }
                    val key2 = item.medias!![2].key
                    if (key2 != null) {
                        ImageLoader.loadImage(imgMulti2, key2)
                    }
                    val key3 = item.medias!![3].key
                    if (key3 != null) {
                        ImageLoader.loadImage(imgMulti3, key3)
                    }
                }
            }
        } else {
            // With no medias or an empty list, the single image, star and all four thumbnails are hidden.
            helper.setGone(R.id.m5, false)
            helper.setGone(R.id.m6, false)

            helper.setGone(R.id.lc, false)
            helper.setGone(R.id.ld, false)
            helper.setGone(R.id.le, false)
            helper.setGone(R.id.lf, false)
        }
    }
}
