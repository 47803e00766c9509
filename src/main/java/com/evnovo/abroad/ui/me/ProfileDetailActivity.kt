/*
 * Shows the profile held in mCache on a read-only detail screen. onInitViews fills the bound views
 * from the cached fields, turning integer codes into labels from string-array resources, and
 * mounts child fragments for photos, VIP info, tags, the latest moment and a gift. A scroll
 * listener switches the toolbar between a transparent header state and a titled, solid state, and
 * isTitleShown makes each switch run once per crossing. Tapping the voice icon streams the cached
 * recording through the single MediaPlayer in player. voicePlaying blocks another start until
 * completion, an error or an exception resets it, and onDestroy releases any player still held.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.v4.widget.NestedScrollView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.fragment.Argument
import com.evnovo.abroad.fragment.SquarePhotoFragment
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.ui.other.DetailGiftFragment
import com.evnovo.abroad.ui.other.MomentDetailData
import com.evnovo.abroad.ui.other.MomentDetailFragment
import com.evnovo.abroad.ui.other.VipInfoFragment
import com.evnovo.abroad.util.DateFormatter
import com.evnovo.abroad.util.DisplayUtils.DpConverter
import com.evnovo.abroad.util.ListJoiner
import com.evnovo.abroad.widget.Tag
import com.evnovo.abroad.widget.TagsFragment

import xy.yj.appchina.R

class ProfileDetailActivity : BaseActivity() {

    /**
     * Holds at most one player at a time. It is replaced on each accepted tap and set to null
     * after release, so later calls made through ?. do nothing.
     */
    private var player: MediaPlayer? = null
    /**
     * Set on the tap that starts playback and cleared by the completion listener or
     * releaseVoicePlayer. While it is true, further taps on the voice icon are ignored.
     */
    private var voicePlaying: Boolean = false
    private val iconResIds = mutableListOf(R.mipmap.ap, R.mipmap.am, R.mipmap.an,
            R.mipmap.ao, R.mipmap.`as`, R.mipmap.ar, R.mipmap.at, R.mipmap.aq)
    private var editMenuItem: MenuItem? = null
    /**
     * Records which toolbar state is applied, so the scroll listener touches the views only when
     * scrollY crosses the threshold and not on every scroll event.
     */
    private var isTitleShown: Boolean = false

    @BindView(R.id.x9)
    lateinit var mTxtBodyType: TextView
    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView
    @BindView(R.id.y1)
    lateinit var mTxtDistanceAndLocalTime: TextView
    @BindView(R.id.a1p)
    lateinit var mTxtVideoCnt: TextView
    @BindView(R.id.xs)
    lateinit var mTxtCreateTimestamp: TextView
    @BindView(R.id.yz)
    lateinit var mTxtHairColor: TextView
    @BindView(R.id.fv)
    lateinit var mNestedScrollView: NestedScrollView
    @BindView(R.id.hh)
    lateinit var mDividerTool: View
    @BindView(R.id.x6)
    lateinit var mTxtBaseInfo: TextView
    @BindView(R.id.ya)
    lateinit var mTxtEthnicity: TextView
    @BindView(R.id.lt)
    lateinit var mImgProfileVoice: ImageView
    @BindView(R.id.a04)
    lateinit var mTxtName: TextView
    @BindView(R.id.a0q)
    lateinit var mTxtRelationship: TextView
    @BindView(R.id.yb)
    lateinit var mTxtEyeColor: TextView
    @BindView(R.id.xe)
    lateinit var mTxtChildren: TextView
    @BindView(R.id.mh)
    lateinit var mImgVip: ImageView
    @BindView(R.id.a0_)
    lateinit var mTxtOccupation: TextView
    @BindView(R.id.kb)
    lateinit var mImgContact3: ImageView
    @BindView(R.id.mc)
    lateinit var mImgVerify: ImageView
    @BindView(R.id.k_)
    lateinit var mImgContact1: ImageView
    @BindView(R.id.ka)
    lateinit var mImgContact2: ImageView
    @BindView(R.id.a0y)
    lateinit var mTxtSlogan: TextView
    @BindView(R.id.zf)
    lateinit var mTxtInterested: TextView
    @BindView(R.id.y4)
    lateinit var mTxtDrinking: TextView
    @BindView(R.id.a0z)
    lateinit var mTxtSmoking: TextView
    @BindView(R.id.z0)
    lateinit var mTxtHeight: TextView
    @BindView(R.id.a0f)
    lateinit var mTxtPhotoCnt: TextView
    @BindView(R.id.z7)
    lateinit var mTxtIncome: TextView

    override fun onInitViews() {
        super.onInitViews()
        setGone(mDividerTool, false)
        // The toolbar starts transparent with an empty title. The scroll listener in
        // onRegisterListeners fills both in later.
        mToolbar?.setBackgroundResource(0)
        supportActionBar
        title = ""

        mTxtName.text = mCache.name

        // The header line joins age, the gender enum name and the most specific known place,
        // checking city first, then state, then country. For example, age 25, a null city and
        // state "Texas" give "25 / <gender> / Texas".
        val baseInfos = arrayListOf<String>()
        baseInfos.add(mCache.age.toString())
        baseInfos.add(mCache.gender.name)

        var location: String? = null

        if (null != mCache.city) {
            location = mCache.city
        } else if (null != mCache.state) {
            location = mCache.state
        } else if (null != mCache.country) {
            location = mCache.country
        }

        if (null != location) {
            baseInfos.add(location)
        }


        mTxtBaseInfo.text = ListJoiner.join(" / ", baseInfos)

        // Income is stored as an index into a string array. A null index leaves the view's text as
        // the layout set it, and an index outside the array throws.
        val temp = mCache.income
        if (null != temp) {
            mTxtIncome.text = getStringArray(R.array.k)[temp]
        }
        mTxtOccupation.text = mCache.occupation

        // The full location lists country, state and city in that order, skips any that are null,
        // and joins them with ", ".
        val locationInfos = arrayListOf<String>()
        val country = mCache.country
        if (null != country) {
            locationInfos.add(country!!)
        }
        val state = mCache.state
        if (null != state) {
            locationInfos.add(state!!)
        }
        val city = mCache.city
        if (null != city) {
            locationInfos.add(city!!)
        }

        mTxtLocation.text = ListJoiner.join(", ", locationInfos)
        mTxtSlogan.text = mCache.slogan

        // The voice icon depends on a recording being present, and the VIP badge depends on isVip.
        setGone(mImgProfileVoice, null != mCache.recoding)
        setGone(mImgVip, mCache.isVip)

        // The badge image is picked by role, and any other role keeps the image from the layout.
        // The badge itself shows only for verified profiles.
        when (mCache.role) {
            Role.BABY -> mImgVerify.setImageResource(R.mipmap.i8)
            Role.DADDY -> mImgVerify.setImageResource(R.mipmap.df)
        }

        setGone(mImgVerify, mCache.isVerified)

        val i = mCache.photos
        if (null != i) {
            mTxtPhotoCnt.text = "" + i!!.size
        }

        val m = mCache.latestMoment

        // Interest is the one coded field that falls back to "--" when unset. The other coded
        // fields below leave the view untouched when null.
        val types = resources.getStringArray(R.array.l)

        val t = mCache.interested
        if (null != t) {
            mTxtInterested.text = types[t]
        } else {
            mTxtInterested.text = "--"
        }

        // Ethnicity, body type, eye and hair colour, smoking, drinking and relationship all follow
        // the same index-into-array lookup. Height and children are stored as text and shown as
        // they are.
        val temp1 = mCache.ethnicity
        if (null != temp1) {
            mTxtEthnicity.text = getStringArray(R.array.g)[temp1]
        }

        val temp2 = mCache.height
        if (null != temp2) {
            mTxtHeight.text = temp2
        }

        val temp3 = mCache.bodyType
        if (null != temp3) {
            mTxtBodyType.text = getStringArray(R.array.b)[temp3]
        }

        val temp4 = mCache.eyeColor
        if (null != temp4) {
            mTxtEyeColor.text = getStringArray(R.array.h)[temp4]
        }

        val temp5 = mCache.hairColor
        if (null != temp5) {
            mTxtHairColor.text = getStringArray(R.array.i)[temp5]
        }

        val temp6 = mCache.smoking
        if (null != temp6) {
            mTxtSmoking.text = getStringArray(R.array.t)[temp6]
        }

        val temp7 = mCache.drinking
        if (null != temp7) {
            mTxtDrinking.text = getStringArray(R.array.e)[temp7]
        }

        val temp8 = mCache.children
        if (null != temp8) {
            mTxtChildren.text = temp8
        }

        val temp9 = mCache.relationShip
        if (null != temp9) {
            mTxtRelationship.text = getStringArray(R.array.s)[temp9]
        }

        mTxtCreateTimestamp.text = getString(R.string.iv, DateFormatter.formatDate(mCache.joinDate))

        // Each child fragment goes into its own container through a separate transaction. The
        // moment and gift containers are filled only when that data exists.
        supportFragmentManager.beginTransaction().replace(R.id.cn, SquarePhotoFragment.newInstance(Argument(mCache.photos))).commit()
        supportFragmentManager.beginTransaction().replace(R.id.gn, VipInfoFragment.newInstance(mCache.avatar, mCache.role, mCache.isVip, mCache.uid, mCache.isVerified, mCache.income, mCache.beautyVerifyUrl)).commit()
        supportFragmentManager.beginTransaction().replace(R.id.g9, TagsFragment.newInstance(mCache.role, mCache.gender, Tag(mCache.tags), false, mCache.uid)).commit()
        if (mCache.latestMoment.size > 0) {
            supportFragmentManager.beginTransaction().replace(R.id.eo, MomentDetailFragment.newInstance(MomentDetailData(mCache.latestMoment))).commit()
        }
        val gift = mCache.gift
        if (gift != null) {
            supportFragmentManager.beginTransaction().replace(R.id.fb, DetailGiftFragment.newInstance(gift, mCache.uid)).commit()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bi
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.b, menu)
        // The edit item is looked up after inflation. It stays null if the menu is null.
        editMenuItem = menu?.findItem(R.id.hk)
        return super.onCreateOptionsMenu(menu)
    }

    @OnClick(R.id.lt)
    fun onclick(view: View) {
        when (view.id) {
            // Playback starts only when nothing is playing and the recording has a non-null key,
            // which serves as the MediaPlayer data source.
            R.id.lt -> if (!voicePlaying && null != mCache.recoding) {
                if (null != mCache.recoding!!.key) {
                    voicePlaying = true
                    // The animated drawable marks playback in progress. Completion, an error or an
                    // exception swaps it back to R.mipmap.gl.
                    val drawable = resources.getDrawable(R.drawable.cj) as AnimationDrawable
                    mImgProfileVoice.setImageDrawable(drawable)
                    drawable.start()

                    try {
                        // A previous player is stopped if still playing, and released before a
                        // new one takes its place.
                        if (null != player) {
                            if (player!!.isPlaying) {
                                player!!.stop()
                            }
                            player!!.release()
                        }
                        player = null

                        player = MediaPlayer()
                        player?.setDataSource(mCache.recoding!!.key!!)
                        // prepareAsync() returns at once; playback starts when the source at the
                        // recording key is ready.
                        player?.setOnPreparedListener { it.start() }
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener. Cleanup here resets the icon and the flag.
                        player?.setOnErrorListener { _, _, _ ->
                            releaseVoicePlayer()
                            true
                        }
                        player?.prepareAsync()

                        // Restore the voice icon and free the player once playback ends
                        player?.setOnCompletionListener {
                            player?.release()

                            mImgProfileVoice.setImageResource(R.mipmap.gl)
                            voicePlaying = false
                            player = null
                        }
                    } catch (e: Exception) {
                        releaseVoicePlayer()
                    }

                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The edit item opens the profile editor, and the base class still handles the item
            // after that.
            R.id.hk -> EditProfileActivity.start(this@ProfileDetailActivity)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Show the name and a solid toolbar once the header has scrolled under the toolbar
        mNestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val bannerHeight = DpConverter.getScreenWidth(this@ProfileDetailActivity)
            val titleHeight = DpConverter.dp2px(this@ProfileDetailActivity, 56f)

            // Both branches check isTitleShown, so a toolbar change and its 300ms divider fade
            // start once per crossing rather than on every scroll event past the threshold.
            if (!isTitleShown && scrollY > bannerHeight - titleHeight) {
                isTitleShown = true
                title = mCache.name
                mToolbar?.setBackgroundResource(R.mipmap.fb)
                mDividerTool.animate().alpha(1f).setDuration(300).start()
            } else if (isTitleShown && scrollY <= bannerHeight - titleHeight) {
                isTitleShown = false
                mToolbar?.setBackgroundResource(R.drawable.eq)
                title = ""
                mDividerTool.animate().alpha(0f).setDuration(300).start()
            }
        }
    }

    /**
     * This cleanup is shared by the error listener and the exception path. It releases the player
     * without stopping it first, then restores the idle icon and allows a new tap.
     */
    private fun releaseVoicePlayer() {
        player?.release()
        player = null
        mImgProfileVoice.setImageResource(R.mipmap.gl)
        voicePlaying = false
    }

    /**
     * This frees any player still held when the screen closes mid-playback.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * This is a shorthand for looking up the code-to-label arrays used in onInitViews.
     */
    private fun getStringArray(arrId: Int): Array<String> {
        return resources.getStringArray(arrId)
    }

    /**
     * The launch intent carries no extras, because the screen reads everything it shows from
     * mCache.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity((Intent(context, ProfileDetailActivity::class.java)))
        }
    }


}
