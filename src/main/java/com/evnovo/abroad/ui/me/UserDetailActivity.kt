/*
 * Shows another user's profile screen. It reads the user's uid from the launching intent, fetches
 * that user's details from the API and fills text fields and child fragments from the response,
 * then offers block, report, like, gift, chat and voice-note actions. bindDetail runs once on an
 * empty UserDetailResponse from onInitViews and again with the server result. The server result is
 * kept in detailResponse, and the menu, click handlers and RxBus event handlers read it from
 * there. A scroll listener switches the toolbar style at a fixed threshold, and one MediaPlayer
 * field holds voice playback until completion, error or destroy.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.annotation.Keep
import android.support.v4.widget.NestedScrollView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.ChangeSuccessEvent
import com.evnovo.abroad.event.GreetSuccessEvent
import com.evnovo.abroad.event.InviteEvent
import com.evnovo.abroad.event.UserDetailResponseChangeEvent
import com.evnovo.abroad.fragment.Argument
import com.evnovo.abroad.fragment.SquarePhotoFragment
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.UserDetailResponse
import com.evnovo.abroad.ui.other.DetailGiftFragment
import com.evnovo.abroad.ui.other.GiftSendActivity
import com.evnovo.abroad.ui.other.InfoDisplayActivity
import com.evnovo.abroad.ui.other.MessageDetailActivity
import com.evnovo.abroad.ui.other.MomentDetailData
import com.evnovo.abroad.ui.other.MomentDetailFragment
import com.evnovo.abroad.ui.other.ReportActivity
import com.evnovo.abroad.ui.other.VipInfoFragment
import com.evnovo.abroad.util.DateFormatter
import com.evnovo.abroad.util.DialogBuilder
import com.evnovo.abroad.util.DisplayUtils
import com.evnovo.abroad.util.InviteClickListener
import com.evnovo.abroad.util.ListJoiner
import com.evnovo.abroad.widget.Tag
import com.evnovo.abroad.widget.TagsFragment

import xy.yj.appchina.R

class UserDetailActivity : BaseActivity() {




    public companion object Launcher {
        /**
         * When self is true, this opens ProfileDetailActivity instead, so a UserDetailActivity
         * started through here always carries self = false.
         */
        fun start(context: Context, uid: String, self: Boolean) {
           if (!self)  {
               val intent = Intent(context, UserDetailActivity::class.java)
               intent.putExtra("uid", uid)
               intent.putExtra("self", false)
               context.startActivity(intent)
           } else {
               ProfileDetailActivity.start(context)
           }
        }
    }

    @BindView(R.id.a0y)
    lateinit var mTxtSlogan: TextView


    /**
     * Set in onInitVariables from the "uid" extra. Because it is lateinit, that must happen before
     * onRequestNetWork, the block call or any click handler reads it.
     */
    private lateinit var extraUid: String
    private var isSelf: Boolean = false
    /**
     * Stays null until the first detail response arrives. The empty object bound in onInitViews is
     * never stored here, so the block dialog, invite dialog, like, chat and voice actions do
     * nothing until the server answers.
     */
    private var detailResponse: UserDetailResponse? = null
    @BindView(R.id.a04)
    lateinit var mTxtName: TextView
    @BindView(R.id.x6)
    lateinit var mTxtBaseInfo: TextView
    @BindView(R.id.z7)
    lateinit var mTxtIncome: TextView
    @BindView(R.id.a0_)
    lateinit var mTxtOccupation: TextView
    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView

    @BindView(R.id.zf)
    lateinit var mTxtInterested: TextView
    @BindView(R.id.ya)
    lateinit var mTxtEthnicity: TextView
    @BindView(R.id.z0)
    lateinit var mTxtHeight: TextView
    @BindView(R.id.x9)
    lateinit var mTxtBodyType: TextView
    @BindView(R.id.yb)
    lateinit var mTxtEyeColor: TextView
    @BindView(R.id.yz)
    lateinit var mTxtHairColor: TextView
    @BindView(R.id.a0z)
    lateinit var mTxtSmoking: TextView
    @BindView(R.id.y4)
    lateinit var mTxtDrinking: TextView
    @BindView(R.id.xe)
    lateinit var mTxtChildren: TextView
    @BindView(R.id.a0q)
    lateinit var mTxtRelationship: TextView
    /**
     * Replaced with a new instance on every bindDetail call, together with the fragment it puts in
     * R.id.gn.
     */
    private var vipInfoFragment: VipInfoFragment? = null
    @BindView(R.id.a0f)
    lateinit var mTxtPhotoCnt: TextView
    @BindView(R.id.a1p)
    lateinit var mTxtVideoCnt: TextView
    @BindView(R.id.mh)
    lateinit var mImgVip: ImageView
    @BindView(R.id.mc)
    lateinit var mImgVerify: ImageView
    @BindView(R.id.y1)
    lateinit var mTxtDistanceAndTime: TextView
    @BindView(R.id.fv)
    lateinit var mNestedScrollView: NestedScrollView
    @BindView(R.id.hh)
    lateinit var mDividerTool: View
    /**
     * Captured in onCreateOptionsMenu, so it is null until the menu exists. That is why the scroll
     * listener reaches it with ?. calls.
     */
    private var menuItem: MenuItem? = null
    /**
     * Records which toolbar style is applied, so the scroll listener changes the style only when
     * scrollY crosses the threshold and not on every scroll event.
     */
    private var isToolbarShown: Boolean = false
    @BindView(R.id.mk)
    lateinit var mImgVoted: ImageView
    private var mediaPlayer: MediaPlayer? = null
    @BindView(R.id.lt)
    lateinit var mImgProfileVoice: ImageView
    /**
     * Guards playVoiceProfile against starting a second playback while one is running. It is reset
     * on completion, on error, and when setup throws.
     */
    private var isVoicePlaying: Boolean = false
    @BindView(R.id.l1)
    lateinit var mImgLike: ImageView
    @BindView(R.id.xs)
    lateinit var mCreateTimeStamp: TextView
    @BindView(R.id.fa)
    lateinit var mContainerProfileBottom: View


    private val iconList = mutableListOf(R.mipmap.ap, R.mipmap.am, R.mipmap.an,
            R.mipmap.ao, R.mipmap.`as`, R.mipmap.ar, R.mipmap.at, R.mipmap.aq)

    override fun getLayoutId(): Int {
        return R.layout.by
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // The intent must carry this extra, because the value goes into a non-null String
        // property.
        extraUid = intent.getStringExtra("uid")
        isSelf = intent.getBooleanExtra("self", false)
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()

        // The response is stored before bindDetail runs, so handlers triggered later see the same
        // data the views show. No onError is overridden here, so a failed request leaves the empty
        // defaults on screen.
        Api.get.detail(extraUid).compose(RxSchedulers.ioMainApiObservable(mDisposable)).subscribe(CommonSubscriber(object : CommonOnNextListener<UserDetailResponse>() {
            override fun onNext(response: UserDetailResponse) {
                detailResponse = response
                bindDetail(response)
            }
        }))
    }

    override fun onInitViews() {
        super.onInitViews()
        title = ""
        // Starts with the divider and toolbar background in their transparent state. The scroll
        // listener later toggles both.
        setGone(mDividerTool, false)
        mToolbar?.setBackgroundResource(0)
        // Binding a default-constructed response puts placeholder values on screen before the
        // network data arrives: the R.string.l6 location text and "--" for the interested-in
        // field.
        bindDetail(UserDetailResponse())
    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.c, menu)
        // Kept so the scroll listener can change this item's icon.
        menuItem = menu?.findItem(R.id.pm)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.pm -> {
                // Shows a list from R.array.m. Index 0 opens a confirmation for blocking, index 1
                // opens ReportActivity, and any other index does nothing.
                MaterialDialog.Builder(this)
                        .items(R.array.m)
                        .itemsCallback(MaterialDialog.ListCallback { _, _, which, _ ->
                           when (which) {
                               0 -> {
                                   // The confirmation title is built from the loaded user's name,
                                   // so nothing appears before detailResponse is set.
                                   detailResponse?.let {
                                       MaterialDialog.Builder(this@UserDetailActivity)
                                               .title(resources.getString(R.string.gh, it.name))
                                               .content(R.string.bn)
                                               .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                                                   //黑名单
                                                   RxQueryBlock()
                                               })
                                               .negativeText(R.string.fw)
                                               .positiveText(R.string.g0)
                                               .show()
                                   }
                               }
                               1 -> {
                                   //举报
                                   ReportActivity.start(this@UserDetailActivity, extraUid, null)
                               }
                           }
                        })
                        .show().recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Blocks the displayed user and closes the screen on success
    private fun RxQueryBlock() {
        // ChangeSuccessEvent is posted before finish(), so RxBus subscribers can react to the
        // block. Only onNext is handled, so a failed call leaves this screen open.
        Api.get.block(extraUid).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                    override fun onNext(response: Boolean) {
                        RxBus.get().post(ChangeSuccessEvent())
                        finish()
                    }
                }))
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // The threshold is the screen height minus 56dp. For example, if the screen is 1920 px
        // high and dpToPx(56) gives 168, the filled toolbar appears once scrollY exceeds 1752 and
        // is removed again at 1752 or below.
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val height = DisplayUtils.screenHeight(this)
            val navigationHeight = DisplayUtils.dpToPx(this, 56f)
            if (!isToolbarShown && scrollY > height - navigationHeight) {
                isToolbarShown = true
                // The title is set only when a name has loaded. Otherwise it stays empty while the
                // filled toolbar shows.
                detailResponse?.name?.let {
                    title = it
                }

                mToolbar?.setBackgroundResource(R.mipmap.fb)
                mDividerTool.animate().alpha(1f).setDuration(300).start()
                menuItem?.setIcon(R.mipmap.ec)
            } else if (isToolbarShown && scrollY <= height - navigationHeight) {
                isToolbarShown = false
                mToolbar?.setBackgroundResource(R.drawable.eq)
                title = ""
                mDividerTool.animate().alpha(0f).setDuration(300).start()
                menuItem?.setIcon(R.mipmap.ec)
            }
        })
    }

    /**
     * Called with the placeholder object and then with each server response. Each call overwrites
     * text fields and replaces the child fragments in their containers. A nullable field that is
     * null keeps whatever text the earlier call set, unless a branch below sets a fallback.
     */
    private fun bindDetail(detailBean: UserDetailResponse) {
        // This writes the fallback into the bean itself, so the same string then appears in both
        // the base-info line and mTxtLocation.
        if (detailBean.location == null) {
            detailBean.location = getString(R.string.l6)
        }


        setGone(mImgVip, detailBean.isVip)

        setGone(mImgVerify, detailBean.isVerified)

        mTxtName.text = detailBean.name

        // Location is non-null after the step above, so the list always has three parts. For age
        // 30, a gender value of "M" and location "Berlin", the text reads "30 / M / Berlin".
        val list = ArrayList<String>()
        list.add(detailBean.age.toString())
        list.add(detailBean.gender.value)

        detailBean.location?.apply {
            list.add(this)
        }
        mTxtBaseInfo.text = ListJoiner.join(" / ", list)

        // Income comes from detailBean. The value is an index into
        // R.array.k and must be within its bounds.
        detailBean.income?.let {
            mTxtIncome.text = loadStringArray(R.array.k)[it]
        }

        mTxtOccupation.text = detailBean.occupation

        mTxtLocation.text = detailBean.location

        mTxtSlogan.text = detailBean.momentSlogan

        // The voice icon depends only on whether a recording object exists. playVoiceProfile
        // additionally checks its key.
        setGone(mImgProfileVoice, detailBean.recoding != null)

        //interested of
        val stringArray = resources.getStringArray(R.array.l)
        // interestedIn indexes R.array.l. Unlike the indexed fields below, a null value shows "--"
        // here instead of keeping the old text.
        if (detailBean.interestedIn != null) {
            mTxtInterested.text = stringArray[detailBean.interestedIn!!]
        } else {
            mTxtInterested.text = "--"
        }

        detailBean.ethnicity?.apply {
            // Ethnicity, body type, eye color, hair color, smoking, drinking and relationship are
            // indexes into their string arrays. An out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            mTxtEthnicity.text = loadStringArray(R.array.g)[this]
        }

        // Height and children are shown as the raw strings from the response, not looked up in an
        // array.
        detailBean.height?.apply {
            mTxtHeight.text = this
        }

        detailBean.bodyType?.apply {
            mTxtBodyType.text = loadStringArray(R.array.b)[this]
        }

        detailBean.eyeColor?.apply {
            mTxtEyeColor.text = loadStringArray(R.array.h)[this]
        }

        detailBean.hairColor?.apply {
            mTxtHairColor.text = loadStringArray(R.array.i)[this]
        }

        detailBean.smoking?.apply {
            mTxtSmoking.text = loadStringArray(R.array.t)[this]
        }

        detailBean.drinking?.apply {
            mTxtDrinking.text = loadStringArray(R.array.e)[this]
        }


        detailBean.children?.apply {
            mTxtChildren.text = this
        }

        detailBean.relationShip?.apply {
            mTxtRelationship.text = loadStringArray(R.array.s)[this]
        }

        setGone(mContainerProfileBottom, !isSelf)

        detailBean.createTimeStamp?.apply {
            com.evnovo.abroad.image.visible(mCreateTimeStamp, true)

            // The timestamp is formatted by DateFormatter and inserted into the R.string.iv
            // template.
            mCreateTimeStamp.text = getString(R.string.iv, DateFormatter.formatDate(this))
        }

        //是否显示照片数以及视频数
        setGone(mTxtPhotoCnt, detailBean.photoCnt != null)
        setVisible(mTxtVideoCnt, detailBean.videoCnt != null)

        detailBean.photoCnt?.let {
            mTxtPhotoCnt.apply { text = it.toString() }
        }

        detailBean.videoCnt?.let {
            mTxtVideoCnt.apply { text = it.toString() }
        }

        mTxtDistanceAndTime.text = detailBean.distanceAndTime

        // A user who was already greeted gets a disabled like button. The greet success handler in
        // onclick disables it in the same way.
        if (detailBean.greet) {
            mImgLike.setEnabled(false)
        } else {
            mImgLike.setEnabled(true)
        }

        // The gift fragment is placed only when gift data exists. Otherwise any gift fragment from
        // an earlier bind stays in R.id.fb.
        detailBean.gift?.apply {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fb, DetailGiftFragment.newInstance(this, extraUid))
                    .commitAllowingStateLoss()
        }

        // The photo grid is replaced on every bind, so the second call swaps the placeholder grid
        // for one built from the server's photo list.
        supportFragmentManager.beginTransaction()
                .replace(R.id.cm, SquarePhotoFragment.newInstance(Argument(detailBean.photos)))
                .commitAllowingStateLoss()

        // Income is passed along with role and VIP state, so the VIP panel works from the same
        // response the text fields show.
        vipInfoFragment = VipInfoFragment.newInstance(detailBean.avatar,
                detailBean.role, detailBean.isVip, detailBean.id,
                detailBean.canInvite, detailBean.income, detailBean.beautyVerifyUrl)

        supportFragmentManager.beginTransaction()
                .replace(R.id.gn, vipInfoFragment!!)
                .commitAllowingStateLoss()

        // latestMoment is read with .size and must be non-null. The moment fragment is added only
        // when the list is non-empty.
        if (detailBean.latestMoment.size > 0) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.eo, MomentDetailFragment.newInstance(MomentDetailData(detailBean.latestMoment)))
                    .commitAllowingStateLoss()
        }

        // Like the ones above, this transaction uses commitAllowingStateLoss(), so it does not
        // throw if it runs after the activity state has been saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.g9, TagsFragment.newInstance(detailBean.role, detailBean.gender,
                        Tag(detailBean.tags), detailBean.isOfficial,  detailBean.id))
                .commitAllowingStateLoss()
    }

    /**
     * Looks the array up from resources on each call. bindDetail calls it once per indexed field.
     */
    private fun loadStringArray(arrId: Int): Array<String> {
        return resources.getStringArray(arrId)
    }

    @Subscribe
    @Keep
    fun onEvent(event: UserDetailResponseChangeEvent) {
        // Clearing canInvite for the shown user means a later InviteEvent dialog disables its
        // submit button instead of attaching an InviteClickListener.
        if (extraUid.contentEquals(event.uid)) {
            detailResponse?.canInvite = false
        }
    }

    @Subscribe
    @Keep
    fun onEvent(event: InviteEvent) {
        // Only an InviteEvent for the user on this screen opens the dialog, and only after the
        // details have loaded.
        detailResponse?.let {
            if (event.uid.contentEquals(it.id)) {
                val dialogBuilder = DialogBuilder()
                val context: Context = this
                val role = it.role
                val view = View.inflate(context, R.layout.fl, null)
                dialogBuilder.dialog = MaterialDialog.Builder(context).customView(view, false).build()
                // The window attributes are read here, their width may be changed below, and they
                // are written back before show() so the new width takes effect.
                val attributes = dialogBuilder.dialog!!.window.attributes
                val txtName = view.findViewById<TextView>(R.id.a04)
                val imgVerify = view.findViewById<ImageView>(R.id.md)
                val txtVerifyDate = view.findViewById<TextView>(R.id.a1l)
                val imgBg = view.findViewById<ImageView>(R.id.k0)
                val txtActionSubmit = view.findViewById<TextView>(R.id.wj)
                val txtDesc = view.findViewById<TextView>(R.id.xz)
                val containerResult = view.findViewById<View>(R.id.ft)
                // A user not yet verified gets the invite layout with a square background sized
                // from R.dimen.gw. A verified one gets the verification result container instead.
                if (!it.isVerified) {
                    imgBg.visibility = View.VISIBLE
                    txtDesc.visibility = View.VISIBLE
                    txtActionSubmit.visibility = View.VISIBLE
                    containerResult.visibility = View.GONE
                    val size = context.resources.getDimensionPixelSize(R.dimen.gw)
                    attributes.width = size
                    imgBg.layoutParams = LinearLayout.LayoutParams(size, size)
                    // Roles other than BABY and DADDY leave the description text and background
                    // image unset.
                    when (role) {
                        Role.BABY -> {
                            txtDesc.setText(R.string.ga)
                            imgBg.setBackgroundResource(R.mipmap.ia)
                        }
                        Role.DADDY -> {
                            txtDesc.setText(R.string.ir)
                            imgBg.setBackgroundResource(R.mipmap.i_)
                        }
                        else -> {
                        }
                    }
                    // canInvite comes from the server response and can also be cleared by
                    // UserDetailResponseChangeEvent.
                    if (it.canInvite) {
                        txtActionSubmit.setOnClickListener(InviteClickListener(txtActionSubmit, context, role, it.id))
                    } else {
                        txtActionSubmit.isEnabled = false
                    }
                } else {
                    imgBg.visibility = View.GONE
                    txtDesc.visibility = View.GONE
                    txtActionSubmit.visibility = View.GONE
                    containerResult.visibility = View.VISIBLE
                    txtName.text = it.name
                    // As in the other branch, roles other than BABY and DADDY leave the
                    // verification badge without a background.
                    when (role) {
                        Role.BABY -> imgVerify.setBackgroundResource(R.mipmap.ab)
                        Role.DADDY -> imgVerify.setBackgroundResource(R.mipmap.dj)
                        else -> {
                        }
                    }
                    txtVerifyDate.text = it.verifiedDate
                }
                dialogBuilder.dialog!!.window.attributes = attributes
                dialogBuilder.show()
            }
        }
    }


    /**
     * One handler serves four views and dispatches on the clicked view's id.
     */
    @OnClick(R.id.lt, R.id.kq, R.id.l1, R.id.lb)
    fun onclick(view: View) {
        when (view.id) {
            R.id.lt -> playVoiceProfile()
            R.id.kq -> {
                GiftSendActivity.start(this, extraUid)
            }
            R.id.l1 -> {
                detailResponse?.also {
                    // Nothing is sent when details or the id are missing. On success the button is
                    // disabled and GreetSuccessEvent carries the greeted id to RxBus subscribers.
                    it.id?.also { id ->
                        Api.get.greet(id).compose(RxSchedulers.ioMainApiObservable(mDisposable))
                                .subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
                                    override fun onNext(response: Boolean) {
                                        mImgLike.isEnabled = false
                                        RxBus.get().post(GreetSuccessEvent(id))
                                    }
                                }))
                    }
                }
            }
            R.id.lb -> {
                // Only VIP users get a chat session. Everyone else is shown a dialog that links to
                // the VIP purchase page.
                if (mCache.isVip) {
                    detailResponse?.also {
                        it.id?.also { id ->
                            Api.get.getSessionId(id)
                                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                                    .subscribe(CommonSubscriber(object : CommonOnNextListener<String>() {
                                        override fun onNext(response: String) {
                                            // The session id from the server opens the chat. If
                                            // name, id or avatar is null, the !! throws, the catch
                                            // discards the exception and no chat opens.
                                            try {
                                                MessageDetailActivity.start(this@UserDetailActivity, response,
                                                        detailResponse?.name!!, detailResponse?.id!!, detailResponse?.avatar!!,
                                                        false)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }))
                        }
                    }
                } else {
                    // The positive button opens InfoDisplayActivity with the vipUrl from the
                    // stored login info and PayEntry.SEND_GIFT.
                    MaterialDialog.Builder(this)
                            .title(R.string.m4)
                            .content(R.string.m2)
                            .negativeText(R.string.fw)
                            .positiveText(R.string.m5)
                            .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                                InfoDisplayActivity.start(this@UserDetailActivity, "购买会员",
                                        LoginStore.loadLoginInfo().vipUrl, PayEntry.SEND_GIFT)
                            }).build().show()
                }
            }
        }
    }

    //播放
    private fun playVoiceProfile() {
        detailResponse?.apply {
            // Returns early while a playback is running or when there is no recording key to use
            // as a data source.
            if (isVoicePlaying || recoding == null || recoding!!.key == null) return
            isVoicePlaying = true
            //start play sound
            val drawable = resources.getDrawable(R.drawable.cj) as AnimationDrawable
            mImgProfileVoice.setImageDrawable(drawable)
            drawable.start()

            try {
                // An earlier player is stopped if still playing and then released. A finished
                // one was already released and cleared in onCompletion.
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                    }
                    mediaPlayer!!.release()
                }

                // A fresh player is created for every playback, because a released MediaPlayer
                // cannot be reused.
                mediaPlayer = null
                mediaPlayer = MediaPlayer()

                // prepareAsync() loads the source in the background, and start() runs once it is ready.
                mediaPlayer?.setDataSource(recoding!!.key!!)
                mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener for it. releaseVoicePlayer does the cleanup instead.
                mediaPlayer?.setOnErrorListener { _, _, _ ->
                    releaseVoicePlayer()
                    true
                }
                mediaPlayer?.prepareAsync()
                // On completion the player is released and cleared, so the next playVoiceProfile
                // call skips the stop/release step and builds a new player.
                mediaPlayer?.setOnCompletionListener(
                        object : MediaPlayer.OnCompletionListener {
                            override fun onCompletion(mp: MediaPlayer) {
                                mediaPlayer?.release()
                                mImgProfileVoice.setImageResource(R.mipmap.gl)
                                isVoicePlaying = false
                                mediaPlayer = null
                            }
                        })
            } catch (exep: Exception) {
                // setDataSource and prepareAsync can throw. The player is then released and the
                // icon reset, so the next tap can try again.
                releaseVoicePlayer()
                isVoicePlaying = false
            }
        }

    }

    /**
     * Shared by the error listener and the exception path. It releases the player, clears the
     * field, restores the static icon and unlocks playVoiceProfile.
     */
    private fun releaseVoicePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        mImgProfileVoice.setImageResource(R.mipmap.gl)
        isVoicePlaying = false
    }

    override fun onDestroy() {
        // Releases the player if one is still held so it does not outlive the activity. The field
        // is cleared so a late callback finds null.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

}
