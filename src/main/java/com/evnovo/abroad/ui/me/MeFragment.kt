/*
 * Builds a profile screen: a RecyclerView of eight fixed menu cells under an inflated header
 * showing the user's name, avatar, completion text, premium and VIP badges and a phone-verified
 * icon. onInitViews fills the header from mCache and the stored login info and wires its clicks.
 * onResume then fetches the detail record, saves it to LoginStore and repaints the icon, avatar,
 * completion text and VIP badge. The header views are lateinit and assigned only in onInitViews,
 * so the onResume callback depends on that having run first. A nested Matisse filter turns away
 * GIF picks outside a size range.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.evnovo.abroad.adapter.ProfileAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.CellEnum
import com.evnovo.abroad.sdk.common.CellItem
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.other.InfoDisplayActivity
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

import xy.yj.appchina.R

class MeFragment : BaseFragment(){
    companion object {}

    lateinit var nickNameText: TextView
    lateinit var avatarImage: ImageView
    lateinit var vipImage: ImageView
    lateinit var progressRateText: TextView
    lateinit var premiumImage: ImageView
    private var phoneVerifiedIcon: ImageView? = null

    /**
     * The same list instance is handed to ProfileAdapter, so its contents are the rows shown.
     */
    private val cellItems = mutableListOf<CellItem>()

    @BindView(R.id.s8)
    lateinit var mRecyclerView:RecyclerView
    private lateinit var adapter: ProfileAdapter
    override fun onInitViews(root: View?) {
        super.onInitViews(root)
        val itemCoin = CellItem(R.mipmap.dv, R.string.b_, CellEnum.COIN)
        val itemMoment = CellItem(R.mipmap.e0, R.string.be, CellEnum.MOMENT)
        val itemDating = CellItem(R.mipmap.e0, R.string.bb, CellEnum.DATING)
        val itemFeature = CellItem(R.mipmap.dy, R.string.bc, CellEnum.FEATURE)
        val itemRank = CellItem(R.mipmap.e2, R.string.bf, CellEnum.RANKING)
        val itemCustomer = CellItem(R.mipmap.dw, R.string.ba, CellEnum.CUSTOMER_SERVICE)
        // The cell's tel is set only when the stored customPhone is non-null; otherwise it keeps
        // whatever CellItem gives it.
        val customPhone = LoginStore.loadLoginInfo().customPhone
        if (customPhone != null) {
            itemCustomer.tel = customPhone
        }
        val itemFeedback = CellItem(R.mipmap.dw, R.string.bd, CellEnum.FEEDBACK)
        val itemSetting = CellItem(R.mipmap.e3, R.string.bg, CellEnum.SETTING)

        // Clearing first means a repeated onInitViews rebuilds the eight rows instead of appending
        // a second set.
        cellItems.clear()
        cellItems.add(itemCoin)
        cellItems.add(itemMoment)
        cellItems.add(itemDating)
        cellItems.add(itemFeature)
        cellItems.add(itemRank)
        cellItems.add(itemCustomer)
        cellItems.add(itemFeedback)
        cellItems.add(itemSetting)

        // Inflated with no parent; it joins the list only when setHeaderView runs at the end of
        // this method.
        val view = View.inflate(mContext, R.layout.fq, null)
        nickNameText = view.findViewById(R.id.a09) as TextView
        progressRateText = view.findViewById(R.id.a0k) as TextView
        premiumImage = view.findViewById(R.id.ls) as ImageView
        avatarImage = view.findViewById(R.id.jy) as ImageView
        vipImage = view.findViewById(R.id.mi) as ImageView
        ImageLoader.loadCircleImage(avatarImage, mCache.avatar)
        // TextUtils.isEmpty is true for both null and an empty mobile, so either case opens the
        // verify flow and any other value opens the verified screen.
        view.findViewById<View>(R.id.gj).setOnClickListener { v ->
            if (TextUtils.isEmpty(LoginStore.loadLoginInfo().mobile)) {
                PhoneVerifyActivity.start(mContext)
            } else {
                mContext.startActivity(Intent(mContext, PhoneVerifiedActivity::class.java))
            }
        }
        // vipUrl is read at click time, so it reflects the latest record saved by onResume.
        view.findViewById<View>(R.id.f8).setOnClickListener { v -> InfoDisplayActivity.start(mContext, "购买会员", LoginStore.loadLoginInfo().vipUrl, PayEntry.USER_CENTER) }
        phoneVerifiedIcon = view.findViewById<ImageView>(R.id.kz)
        avatarImage.setOnClickListener { v -> ProfileDetailActivity.start(mContext) }
        adapter = ProfileAdapter(cellItems)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = adapter
        adapter.bindToRecyclerView(mRecyclerView)
        nickNameText.text = mCache.name
        if (mCache.supportDiscount) {
            premiumImage.visibility = View.VISIBLE
        } else {
            premiumImage.visibility = View.GONE
        }
        // The same string resource formats the completion value in onResume, keeping both texts
        // alike.
        progressRateText.text = this.resources.getString(R.string.kg, mCache.completed)
        adapter.setHeaderView(view)
    }

    override fun onResume() {
        super.onResume()
        // Set from the stored record at once so the icon is right before the network reply; the
        // reply sets it again.
        phoneVerifiedIcon?.isSelected = !TextUtils.isEmpty(LoginStore.loadLoginInfo().mobile)
        // The compose step ties the request to mDisposable and applies the scheduler setup from
        // RxSchedulers.
        Api.get.detail()
                .compose(RxSchedulers.ioMainApiObservable<LoginResponse>(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                    override fun onNext(response: LoginResponse) {
                        // Saved before the views are updated, so the click handlers that read
                        // LoginStore later see this record.
                        LoginStore.saveLoginInfo(response)
                        phoneVerifiedIcon?.isSelected = !TextUtils.isEmpty(response.mobile)
                        ImageLoader.loadCircleImage(avatarImage, response.avatar)
                        progressRateText.setText(resources.getString(R.string.kg, response.completed))
                        // Only the VIP badge background changes here; the premium badge keeps the
                        // state set in onInitViews.
                        if (response.isVip){
                            vipImage.setBackgroundResource(R.mipmap.ii)
                        }else {
                            vipImage.setBackgroundResource(R.mipmap.ih)
                        }
                    }
                }))
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.d3, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Rejects GIFs smaller than 320x320 or larger than 5 MB.
    class ImageSelectionSpec : Filter() {
        private val minWidth = 320
        private val minHeight = 320
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes, compared with item.size.
         */
        private val maxSize = 5 * 1024 * 1024

        public override fun constraintTypes(): Set<MimeType> {
            // The anonymous HashSet subclass adds GIF in its init block, giving a set with that
            // one type.
            return object : HashSet<MimeType>() {
                init {
                    add(MimeType.GIF)
                }
            }
        }


        /**
         * Returns null to accept and an IncapableCause carrying a message built from minWidth and
         * maxSize in MB to reject. A 400x300 GIF fails because 300 < 320, while a 320x320 GIF of
         * exactly 5,242,880 bytes passes since every comparison is strict.
         */
        override fun filter(context: Context, item: Item): IncapableCause? {
            if (needFiltering(context, item)) {
                // Bounds are read from the content URI only for items that needFiltering admits.
                val size = PhotoMetadataUtils.getBitmapBound(context.contentResolver, item.contentUri)
                if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
                    return IncapableCause(context.getString(R.string.aw, minWidth,
                            PhotoMetadataUtils.getSizeInMB(maxSize.toLong()).toString()))
                }
            }
            return null
        }

    }

}
