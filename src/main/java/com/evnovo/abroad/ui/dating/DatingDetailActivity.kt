/*
 * Shows one dating appointment, chosen by the "id" intent extra, by fetching its detail from the
 * server on every resume and binding the response into the bound views. The fetched response is
 * kept in mDetailResponse. The click handler reads it to open the poster's profile, the send-gift
 * screen or the gift dialog, or to cancel the user's application. A successful cancel reloads the
 * detail. Comment and applicant data are copied into lists owned by their adapters, so those lists
 * are cleared and refilled rather than replaced. Requests are composed with the inherited
 * mDisposable.
 */
package com.evnovo.abroad.ui.dating

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.adapter.DatingDetailApplyAdapter
import com.evnovo.abroad.adapter.DatingDetailCommentAdapter
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.image.setVisible
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.ApplyAppointmentRequest
import com.evnovo.abroad.sdk.model.AppointmentDetailResponse
import com.evnovo.abroad.sdk.model.SimpleComment
import com.evnovo.abroad.sdk.model.SimpleUser
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.widget.GiftBottomDialog
import xy.yj.appchina.R

class DatingDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.ad

    @BindView(R.id.jy)
    lateinit var mImgAvatar: ImageView
    @BindView(R.id.a09)
    lateinit var mTxtNickName: TextView
    @BindView(R.id.kn)
    lateinit var mImgGender: ImageView
    @BindView(R.id.wy)
    lateinit var mTxtAge: TextView
    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView
    @BindView(R.id.y0)
    lateinit var mTxtDistance: TextView
    @BindView(R.id.a1i)
    lateinit var mTxtTypeName: TextView
    @BindView(R.id.s3)
    lateinit var mRateWidget: RatingBar

    @BindView(R.id.kf)
    lateinit var mImgConvertWidget: ImageView
    @BindView(R.id.k2)
    lateinit var mImgCate: ImageView
    @BindView(R.id.xc)
    lateinit var mTxtCateName: TextView
    @BindView(R.id.a1q)
    lateinit var mTxtViewCnt: TextView
    @BindView(R.id.a0n)
    lateinit var mTxtPublishTime: TextView
    @BindView(R.id.xq)
    lateinit var mTxtContent: TextView

    @BindView(R.id.cj)
    lateinit var mContainerApplied: View
    @BindView(R.id.wj)
    lateinit var mTxtAppliedWidget: TextView

    @BindView(R.id.xx)
    lateinit var mTxtDatingTime: TextView
    @BindView(R.id.xv)
    lateinit var mTxtDatingLocation: TextView

    @BindView(R.id.d4)
    lateinit var mContainerCmt: RelativeLayout
    @BindView(R.id.z2)
    lateinit var mTxtHintCmt: TextView
    @BindView(R.id.s5)
    lateinit var mRecyclerCmtView: RecyclerView

    @BindView(R.id.ck)
    lateinit var mContainerApplay: RelativeLayout
    @BindView(R.id.x1)
    lateinit var mTxtApplyCnt: TextView
    @BindView(R.id.s4)
    lateinit var mRecyclerApplyView: RecyclerView

    /**
     * Stays null until the first load succeeds. Before that, the profile and send-gift branches do
     * nothing, while cancel and the gift dialog still run with a null id and a balance of 0.
     */
    private var mDetailResponse: AppointmentDetailResponse? = null

    /**
     * Filled from the extras that start() puts. When it is absent, loadDetail makes no request.
     */
    private val mExtraId by intentExtra<String>("id")
    private val mExtraTitle by intentExtra<String>("title")

    // 评论
    private val mComments = mutableListOf<SimpleComment>()
    /**
     * The adapter is built on this same list instance, so loadDetail changes mComments in place
     * instead of assigning a new list.
     */
    private val mCommentAdapter = DatingDetailCommentAdapter(mComments)

    // 申请的
    private val mApplyUsers = mutableListOf<SimpleUser>()
    /**
     * Built on the same shared-list arrangement as mCommentAdapter, so mApplyUsers is only ever
     * cleared and refilled.
     */
    private val mApplyAdapter = DatingDetailApplyAdapter(mApplyUsers)

    override fun onInitViews() {
        super.onInitViews()
        // The screen title is replaced only when a "title" extra was passed.
        mExtraTitle?.let { title = it }
    }


    /**
     * One handler serves four views, and the when below picks the branch by view id.
     */
    @OnClick(R.id.x0, R.id.wj, R.id.jy, R.id.a0v)
    fun onClick(view: View) {
        when (view.id) {
            R.id.jy -> mDetailResponse?.userInfo?.id?.let {
                // The third argument says whether the poster is the signed-in user, found by
                // comparing with mCache.uid.
                UserDetailActivity.start(this, it, it == mCache.uid)
            }
            // Runs only when the content text is present. The balance falls back to 0, and "id" is
            // added only when the response has one.
            R.id.wj -> mDetailResponse?.content?.let { content ->
                val intent = Intent(this, DatingSendGiftActivity::class.java)
                intent.putExtra("title", content)
                intent.putExtra("balance", mDetailResponse?.coins ?: 0)
                mDetailResponse?.id?.let { intent.putExtra("id", it) }
                startActivity(intent)
            }
            R.id.x0 -> { // 取消申请
                // On success, CancelApplyListener reloads the detail so the applied state is
                // refreshed from the server.
                Api.get.cancelApply(ApplyAppointmentRequest(mDetailResponse?.id))
                        .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                        .subscribe(CommonSubscriber(CancelApplyListener(this)))
            }
            R.id.a0v -> { // 送礼物
                // The dialog is set up through chained setters, and show() is called last.
                GiftBottomDialog.newInstance(supportFragmentManager)
                        .setDisposable(mDisposable)
                        .setBalance(mDetailResponse?.coins ?: 0)
                        .setUid(mDetailResponse?.userInfo?.id)
                        .setAppointmentId(mDetailResponse?.id)
                        .show()
            }
        }
    }

    companion object {

        /**
         * Puts the same "id" and "title" keys that the intentExtra delegates read back.
         */
        fun start(context: Context, id: String, title: String) {
            val intent = Intent(context, DatingDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than only once means the first resume does the initial fetch, and
        // returning from the gift or profile screens shows fresh data.
        loadDetail()
    }

    private class CancelApplyListener(val activity: DatingDetailActivity) : CommonOnNextListener<Boolean>() {
        /**
         * The Boolean result is ignored, and any onNext triggers a reload.
         */
        override fun onNext(data: Boolean) {
            activity.loadDetail()
        }
    }

    private fun loadDetail() {
        mExtraId?.let {
            Api.get.datingDetail(it)
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<AppointmentDetailResponse>() {
                        override fun onNext(data: AppointmentDetailResponse) {
                            mDetailResponse = data
                            // Optional fields such as the cover, avatar and nickname update their
                            // view only when present, so a missing value leaves whatever an
                            // earlier load showed. Several text fields below fall back instead,
                            // for example age to 18 and location to an empty string.
                            data.coverUrl?.let {
                                ImageLoader.loadImage(mImgConvertWidget, it)
                            }
                            data.userInfo?.avatar?.let {
                                ImageLoader.loadCircleImage(mImgAvatar, it)
                            }
                            data.userInfo?.nickName?.let { mTxtNickName.text = it }
                            data.userInfo?.gender?.let {
                                // Gender is shown through the image's selected state, which is
                                // true only for MALE.
                                mImgGender.isSelected = it == Gender.MALE
                            }
                            mTxtAge.text = "${data.userInfo?.age ?: 18}"
                            mTxtLocation.text = data.userInfo?.location ?: ""
                            mTxtDistance.text = data.userInfo?.distance ?: ""
                            mTxtTypeName.text = data.payType
                            // creditLV is halved with integer division before conversion. For
                            // example, 7 becomes 3 and then 3.0 stars, and null becomes 0.
                            mRateWidget.rating = ((data.userInfo?.creditLV ?: 0) / 2).toFloat()
                            mTxtContent.text = data.content
                            // A null view count is formatted as 0.
                            mTxtViewCnt.text = resources?.getString(R.string.b7, data.view
                                    ?: 0)
                            mTxtPublishTime.text = resources?.getString(R.string.b6, data.createTime)
                            data.type?.let { type ->
                                mImgCate.setImageResource(type.icon)
                                mTxtCateName.text = type.desc
                                mTxtCateName.setTextColor(Color.parseColor(type.txtColor))
                            }
                            // When hasApply is false, the widget that opens the send-gift screen
                            // is shown and the applied container is hidden. When it is true, the
                            // two are swapped.
                            if (!data.hasApply) {
                                mTxtAppliedWidget.setVisible(true)
                                mContainerApplied.setVisible(false)
                            } else {
                                mTxtAppliedWidget.setVisible(false)
                                mContainerApplied.setVisible(true)
                            }
                            mTxtDatingTime.text = data.meetTime
                            mTxtDatingLocation.text = data.address

                            // 评论
                            data.commentList?.let {
                                // A null or empty comment list leaves the comment container, its
                                // header and the adapter data as an earlier load left them.
                                if (it.isNotEmpty()) {
                                    mContainerCmt.setVisible(true)
                                    // The header is the comment count with a fixed suffix. For
                                    // example, 3 comments gives "3条评论".
                                    mTxtHintCmt.text = "${it.size}条评论"
                                    // The layout manager and adapter are set again on every
                                    // non-empty load, which redraws from the refilled mComments.
                                    ViewHelper.setVerticalLayout(mRecyclerCmtView)
                                    mComments.clear()
                                    mComments.addAll(it)
                                    mRecyclerCmtView.adapter = mCommentAdapter
                                }
                            }

                            // Visibility is set first from whether applicants exist, so unlike the
                            // comment section, a null or empty list hides this section.
                            mContainerApplay.setVisible(data.applyList?.isNotEmpty() == true)
                            data.applyList?.let {
                                if (it.isNotEmpty()) {
                                    mContainerApplay.setVisible(true)
                                    // The count gets a fixed suffix. For example, 5 applicants
                                    // gives "5人".
                                    mTxtApplyCnt.text = "${it.size}人"
                                    // A horizontal layout is used here, while the comment list
                                    // uses a vertical one.
                                    ViewHelper.setHorizontalLayout(mRecyclerApplyView)
                                    mApplyUsers.clear()
                                    mApplyUsers.addAll(it)
                                    mRecyclerApplyView.adapter = mApplyAdapter
                                }
                            }
                        }
                    }))
        }
    }
}
