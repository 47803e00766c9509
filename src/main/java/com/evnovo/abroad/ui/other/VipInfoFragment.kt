/*
 * Shows a user's premium badge and verification badge, configured from arguments packed by
 * newInstance. onInitVariables unpacks those arguments and marks the profile as the current user's
 * when uid matches the cached uid. onInitViews then picks badge images by role and verification
 * state, so it needs those fields set first. Clicking a badge either posts an InviteEvent for
 * another user's profile or, on one's own profile, opens a verification or membership purchase
 * screen.
 */
package com.evnovo.abroad.ui.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.InviteEvent
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.request.PayEntry

import xy.yj.appchina.R

class VipInfoFragment : BaseFragment() {
    companion object Factory {

        fun newInstance(
            avatar: String,
            role: Role,
            isPremium: Boolean,
            uid: String,
            isVerified: Boolean,
            incomeIndex: Int?,
            verifyUrl: String?,
        ): VipInfoFragment {
            // Each argument goes under a fixed key that onInitVariables reads back; a null
            // incomeIndex is stored as -1 because a Bundle int cannot be null.
            return VipInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("uid", uid)
                    putSerializable("role", role)
                    putString("verify_url", verifyUrl)
                    putBoolean("is_premium", isPremium)
                    putBoolean("is_verified", isVerified)
                    putString("avatar", avatar)
                    putInt("income_index", incomeIndex ?: -1)
                }
            }
        }
    }

    @BindView(R.id.lr)
    lateinit var mImgPremium: ImageView

    @BindView(R.id.mc)
    lateinit var mImgVerified: ImageView

    @BindView(R.id.zg)
    lateinit var mTxtInvite: TextView

    private lateinit var mExtraUid: String
    private lateinit var extraAvatar: String
    private lateinit var mExtraRole: Role
    private var extraVerifyUrl: String? = null
    private var isPremium: Boolean = false
    private var isVerified: Boolean = false
    /**
     * Index into verifiedIcons, so only 0 to 5 are valid; it is null when no income level was
     * given.
     */
    private var incomeIndex: Int? = null
    private var isSelf: Boolean = false

    //按收入级别对应的认证图标
    private val verifiedIcons =
        mutableListOf(
            R.mipmap.dh,
            R.mipmap.gb,
            R.mipmap.gd,
            R.mipmap.ge,
            R.mipmap.gf,
            R.mipmap.gc)

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View  =
        inflater.inflate(R.layout.d1, container, false)

    override fun onInitVariables() {
        super.onInitVariables()
        // The uid, avatar and role arguments are required; the !! operators throw if any of them
        // is missing.
        mExtraUid = arguments?.getString("uid")!!
        extraAvatar = arguments?.getString("avatar")!!
        mExtraRole = arguments?.getSerializable("role")!! as Role
        extraVerifyUrl = arguments?.getString("verify_url")
        isPremium = arguments?.getBoolean("is_premium", false)!!
        isVerified = arguments?.getBoolean("is_verified", false)!!
        // -1 maps back to null: a null incomeIndex passed to newInstance is stored as -1 and read
        // here as null, while 3 stays 3.
        incomeIndex =
            if (arguments?.getInt("income_index") != -1) arguments?.getInt("income_index") else null
        isSelf = mExtraUid.contentEquals(mCache.uid)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        // Only the BABY and DADDY roles change the verification badge; other roles keep the
        // layout's default.
        when (mExtraRole) {
            Role.BABY -> {
                // A verified BABY gets a fixed badge, and the invite text is set to the iu string
                // in parentheses.
                if (isVerified) {
                    mImgVerified.setBackgroundResource(R.mipmap.g6)
                    val str = mContext.resources.getString(R.string.iu)
                    setGone(mTxtInvite, true)
                    mTxtInvite.text = "($str)"
                } else {
                    // With no verifyUrl, the badge keeps whatever the layout set.
                    extraVerifyUrl?.let {
                        ImageLoader.loadCircleImage(mImgVerified, it)
                    }
                    setGone(mTxtInvite, false)
                }
            }
            Role.DADDY -> {
                if (isVerified) { //已认证，按收入级别显示图标
                    // A verified DADDY's badge follows the income level; with no level the badge
                    // is left unchanged, and a level outside 0 to 5 throws.
                    incomeIndex?.let {
                        mImgVerified.setBackgroundResource(verifiedIcons[it])
                    }
                } else {
                    mImgVerified.setBackgroundResource(R.mipmap.di)
                }
            }
            else -> {
            }
        }
        // The premium flag decides the premium badge image; non-premium users get R.mipmap.ie.
        if (isPremium) {
            mImgPremium.setBackgroundResource(2131558739)//已经购买会员
        } else {
            mImgPremium.setBackgroundResource(R.mipmap.ie)
        }

    }

    /**
     * lr is the premium badge and mc is the verification badge, matching the BindView fields.
     */
    @OnClick(R.id.lr, R.id.mc)
    fun onclick(view: View) {
        when (view.id) {
            R.id.mc -> {//邀请认证的按钮
                // On another user's profile, this badge posts an InviteEvent carrying that user's
                // uid.
                if(!isSelf) {
                    RxBus.get().post(InviteEvent(mExtraUid))
                }
                else {
                    // On one's own profile, a screen opens only when isVerified is true:
                    // BeautyVerifyActivity for BABY and IncomeVerifyEntranceActivity for DADDY.
                    if (isVerified){
                        when (mExtraRole) {
                            Role.BABY -> {
                                BeautyVerifyActivity.start(mContext)
                            }
                            Role.DADDY -> {
                                IncomeVerifyEntranceActivity.launch(mContext)
                            }
                            else -> {
                            }
                        }
                    }

                }
            }

            R.id.lr -> {//显示VIP用户
                // Only a non-premium user viewing their own profile is sent to the membership page
                // at the login info's vipUrl, tagged with PayEntry.USER_CENTER.
                if(!isPremium && isSelf) InfoDisplayActivity.start(mContext, "购买会员", LoginStore.loadLoginInfo().vipUrl, PayEntry.USER_CENTER)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
