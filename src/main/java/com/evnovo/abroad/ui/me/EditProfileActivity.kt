/*
 * Lets the signed-in user edit their profile and send the collected changes to the server. On
 * start, a detail request fills the screen through bindProfile, and that first bind also creates
 * the tags fragment; later binds only refresh it. Picker dialogs, the date picker and event-bus
 * handlers for child screens each write a TextView and the shared ChangeProfileRequest, so the
 * request builds up every pending change. saveProfile sends the whole request, stores and
 * broadcasts the returned LoginResponse, and then either finishes the screen or rebinds it.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.event.ProfileMediaChangeEvent
import com.evnovo.abroad.event.RecordingEvent
import com.evnovo.abroad.event.SingleValueChangeEnum
import com.evnovo.abroad.event.SingleValueChangeEvent
import com.evnovo.abroad.event.TagsSelectedEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.ChangeProfileRequest
import com.evnovo.abroad.sdk.request.ProfileMedia
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.other.LocationSelectedActivity
import com.evnovo.abroad.ui.other.SingleEditActivity
import com.evnovo.abroad.util.ListJoiner
import com.evnovo.abroad.widget.Tag
import com.evnovo.abroad.widget.TagsFragment
import com.orhanobut.logger.Logger
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

import xy.yj.appchina.R

/**
 * Implements OnDateSetListener so the birthday picker opened in onclick reports the chosen date
 * back through onDateSet on this activity.
 */
class EditProfileActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {

    private lateinit var inflater: LayoutInflater
    /**
     * Created by the first bindProfile call with refreshTags false. Until then, any refresh call
     * on it throws, and bindProfile catches and logs that.
     */
    private lateinit var mTagsFragment: TagsFragment
    /**
     * Holds the pending changes that saveProfile sends. It is never reset after a save, so each
     * later save sends again every field set earlier in this screen's life. It is a var because
     * onEvent(LocationEvent) replaces it with the result of build.
     */
    private var request = ChangeProfileRequest()

    /**
     * Only the first three entries are read, by bindProfile, one for each contact image that is
     * shown.
     */
    private val avatarResIds = mutableListOf(R.mipmap.ap, R.mipmap.am, R.mipmap.an, R.mipmap.ao, R.mipmap.`as`, R.mipmap.ar, R.mipmap.at, R.mipmap.aq)

    /**
     * A named companion, so callers write EditProfileActivity.start(context), which opens this
     * screen with no extras.
     */
    companion object EditProfileLauncher {
        fun start(context: Context) {
            context.startActivity(Intent(context, EditProfileActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.al

    /**
     * These lateinit views are filled by ButterKnife from the layout; reading one before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.k_)
    lateinit var mImg1: ImageView
    @BindView(R.id.ka)
    lateinit var mImg2: ImageView
    @BindView(R.id.kb)
    lateinit var mImg3: ImageView
    @BindView(R.id.go)
    lateinit var mContainerVoice: LinearLayout
    @BindView(R.id.dl)
    lateinit var mContainerEducation: LinearLayout
    @BindView(R.id.e_)
    lateinit var mContainerIncome: LinearLayout
    @BindView(R.id.db)
    lateinit var mContainerContact: LinearLayout
    @BindView(R.id.a0p)
    lateinit var mTxtRecordLen: TextView
    @BindView(R.id.vk)
    lateinit var mTxtAdd: TextView
    @BindView(R.id.a0y)
    lateinit var mTxtSlogan: TextView
    @BindView(R.id.a04)
    lateinit var mTxtName: TextView
    @BindView(R.id.x8)
    lateinit var mTxtBirthday: TextView
    @BindView(R.id.zf)
    lateinit var mTxtInterested: TextView
    @BindView(R.id.z7)
    lateinit var mTxtIncome: TextView
    @BindView(R.id.a0_)
    lateinit var mTxtOccupation: TextView
    @BindView(R.id.ya)
    lateinit var mTxtEthnicity: TextView
    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView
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
    @BindView(R.id.y6)
    lateinit var mTxtEducation: TextView
    /**
     * Its checked state is copied into request.showJoinDate only when saveProfile runs, not when
     * the user toggles it.
     */
    @BindView(R.id.tv)
    lateinit var mSwitchWidget: Switch


    /**
     * Receives text edited in SingleEditActivity. The target check drops events meant for other
     * screens, so the string must match the one passed to SingleEditActivity.start in onclick.
     * Categories other than these three are ignored here.
     */
    @Subscribe
    @Keep
    fun onEvent(event: SingleValueChangeEvent) {
        if (!event.target.contentEquals("EditProfileActivity")) {
            return
        }
        when (event.cate) {
            SingleValueChangeEnum.OCCUPATION -> {
                mTxtOccupation.text = event.value
                request.occupation = event.value
            }
            SingleValueChangeEnum.SLOGAN -> {
                mTxtSlogan.text = event.value
                request.slogan = event.value
            }
            SingleValueChangeEnum.NAME -> {
                mTxtName.text = event.value
                request.name = event.value
            }
            else -> {
            }
        }
    }

    /**
     * The toolbar's back arrow saves and then closes the screen. If the request fails, onNext
     * never runs and the screen stays open.
     */
    override fun onRegisterListeners() {
        super.onRegisterListeners()
        mToolbar?.setNavigationOnClickListener {
            saveProfile(true)
        }
    }

    /**
     * Replaces only the media part of the pending request; nothing is sent until the next
     * saveProfile.
     */
    @Subscribe
    @Keep
    fun onEvent(event: ProfileMediaChangeEvent) {
        val profileMedia = ProfileMedia(event.normal, event.special)
        request.medias = profileMedia

    }

    /**
     * Stores only the key from the event; it goes to the server with the next save.
     */
    @Subscribe
    @Keep
    fun onEvent(event: RecordingEvent) {
        request.recodingKey = event.key
    }

    /**
     * Unlike the other handlers, this one saves at once. The false flag keeps the screen open, so
     * bindProfile refreshes the existing tags fragment from the reloaded cache.
     */
    @Subscribe
    @Keep
    fun onEvent(event: TagsSelectedEvent) {
        request.tags = event.tags
        saveProfile(false)
    }

    @Subscribe
    @Keep
    fun onEvent(event: LocationEvent) {
        // The object returned by build becomes the request used from here on, while the label
        // below is built from the event alone.
        request = request.build(event)

        // Null parts are skipped: country, state and city join as "country, state, city", and a
        // missing state gives "country, city".
        val list = mutableListOf<String>()
        event.country?.let { list.add(it) }
        event.state?.let { list.add(it) }
        event.city?.let { list.add(it) }
        mTxtLocation.text = ListJoiner.join(", ", list)
    }

    override fun onInitViews() {
        super.onInitViews()
        // The booleans passed to setGone decide, per role, which of the education, income and
        // voice containers show. Roles other than these two leave all three as the layout defines
        // them.
        when (mCache.role) {
            Role.DADDY -> {
                setGone(mContainerEducation, false)
                setGone(mContainerIncome, true)
                setGone(mContainerVoice, false)
            }
            Role.BABY -> {
                setGone(mContainerEducation, true)
                setGone(mContainerIncome, false)
                setGone(mContainerVoice, true)
            }
            else -> {
            }
        }

        inflater = LayoutInflater.from(this)
        setTitleWithResId(R.string.hj)

        // Sets the add label from the cached contact list; null and empty are treated alike.
        // bindProfile repeats this check against the server's list.
        val contacts = mCache.contacts
        if (contacts == null || contacts.isEmpty()) {
            setGone(mTxtAdd, true)
        } else {
            setGone(mTxtAdd, false)
        }

        if (mCache.role == Role.DADDY) {
            setGone(mContainerContact, false)
        } else {
            setGone(mContainerContact, true)
        }
    }

    /**
     * Any LoginResponse posted on the bus, including the one saveProfile posts, rebinds the screen
     * with refreshTags true. That reuses the tags fragment instead of creating a new one.
     */
    @Subscribe
    @Keep
    fun onEvent(event: LoginResponse) {
        bindProfile(event, true)
    }


    /**
     * Copies a response into the views. Most values come from profileResponse, but slogan, income
     * and tags are read from mCache, so callers reload mCache before calling. With refreshTags
     * false it creates and attaches a new TagsFragment; with true it refreshes the existing one.
     */
    private fun bindProfile(profileResponse: LoginResponse, refreshTags: Boolean) {

        mTxtSlogan.text = mCache.slogan

        // A null contacts list leaves the images and the add label unchanged. An empty list hides
        // all three images and the add label.
        if (profileResponse.contacts != null) {
            if (profileResponse.contacts!!.isNotEmpty()) {
                setGone(mTxtAdd, false)
                // Shows one image per contact, using the first one to three avatar resources in
                // order. For example, two contacts show mImg1 and mImg2 with avatarResIds[0] and
                // avatarResIds[1] and hide mImg3.
                if (profileResponse.contacts!!.size == 1) {
                    setVisible(mImg1, true)
                    setVisible(mImg2, false)
                    setVisible(mImg3, false)
                    mImg1.setImageResource(avatarResIds[0])
                } else if (profileResponse.contacts!!.size == 2) {
                    setVisible(mImg1, true)
                    setVisible(mImg2, true)
                    setVisible(mImg3, false)
                    mImg1.setImageResource(avatarResIds[0])
                    mImg2.setImageResource(avatarResIds[1])
                } else if (profileResponse.contacts!!.size == 3) {
                    mImg1.setImageResource(avatarResIds[0])
                    mImg2.setImageResource(avatarResIds[1])
                    mImg3.setImageResource(avatarResIds[2])
                    setVisible(mImg1, true)
                    setVisible(mImg2, true)
                    setVisible(mImg3, true)
                } else {
                    setVisible(mImg1, false)
                    setVisible(mImg2, false)
                    setVisible(mImg3, false)
                }
            } else {
                setVisible(mImg1, false)
                setVisible(mImg2, false)
                setVisible(mImg3, false)
                setGone(mTxtAdd, true)
            }
        }
        mTxtName.text = profileResponse.name


        mTxtBirthday.text = profileResponse.birthday
        // Coded fields come back as indexes into the same string arrays the pickers use, so a
        // stored index of 2 shows the array's third entry. Each index must lie within that array's
        // bounds, or the lookup throws.
        if (profileResponse.interested != null) {
            val strings = loadStringArray(R.array.l)
            mTxtInterested.text = strings[profileResponse.interested!!]
        }
        // Income is taken from the cache rather than the response.
        val income = mCache.income
        income?.let {
            val strings = loadStringArray(R.array.k)
            mTxtIncome.text = strings[income]
        }

        mTxtOccupation.text = profileResponse.occupation

        val list = mutableListOf<String>()
        if (profileResponse.country != null) {
            list.add(profileResponse.country!!)
        }
        if (profileResponse.state != null) {
            list.add(profileResponse.state!!)
        }
        if (profileResponse.city != null) {
            list.add(profileResponse.city!!)
        }
        mTxtLocation.text = ListJoiner.join(", ", list)

        if (profileResponse.ethnicity != null) {
            val strings = loadStringArray(R.array.g)
            mTxtEthnicity.text = strings[profileResponse.ethnicity!!]
        }
        // Height is kept as text both here and in the height picker, so no array lookup is needed.
        if (profileResponse.height != null) {
            mTxtHeight.text = profileResponse.height
        }
        if (profileResponse.bodyType != null) {
            val strings = loadStringArray(R.array.b)
            mTxtBodyType.text = strings[profileResponse.bodyType!!]
        }
        if (profileResponse.eyeColor != null) {
            val strings = loadStringArray(R.array.h)
            mTxtEyeColor.text = strings[profileResponse.eyeColor!!]
        }
        if (profileResponse.hairColor != null) {
            val strings = loadStringArray(R.array.i)
            mTxtHairColor.text = strings[profileResponse.hairColor!!]
        }
        if (profileResponse.smoking != null) {
            val strings = loadStringArray(R.array.t)
            mTxtSmoking.text = strings[profileResponse.smoking!!]
        }
        if (profileResponse.drinking != null) {
            val strings = loadStringArray(R.array.e)
            mTxtDrinking.text = strings[profileResponse.drinking!!]
        }
        if (profileResponse.children != null) {
            mTxtChildren.text = profileResponse.children
        }
        if (profileResponse.relationShip != null) {
            val strings = loadStringArray(R.array.s)
            mTxtRelationship.text = strings[profileResponse.relationShip!!]
        }
        if (profileResponse.showJoinDate != null) {
            mSwitchWidget.isChecked = profileResponse.showJoinDate!!
        }

        // The first bind puts a new tags fragment into its container, replacing whatever was
        // there; later binds refresh that same instance.
        if (!refreshTags) {
            mTagsFragment = mCache.let { TagsFragment.newInstance(it.role, it.gender, Tag(mCache.tags), false, mCache.uid) }
            supportFragmentManager.beginTransaction().replace(R.id.g9, mTagsFragment).commit()
        } else {
            // If the fragment has not been created yet, for example when a bus response arrives
            // before the detail request returns, the lateinit access throws and the error is only
            // logged.
            try {
                mTagsFragment.refresh(mCache.role, mCache.gender, Tag(mCache.tags))
            } catch (e: Exception) {
                Logger.e(e.message ?: "")
            }


        }
    }

    private fun loadStringArray(arrId: Int): Array<String> {
        return resources.getStringArray(arrId)
    }

    /**
     * Fetches the full profile when the base class asks for network data. The call is composed
     * with mDisposable through RxSchedulers, and its result goes to DetailResponseListener.
     */
    override fun onRequestNetWork() {
        super.onRequestNetWork()
        val api = Api.get
        api.detail()
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber<LoginResponse>(DetailResponseListener(this)))
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through its
     * constructor argument. It saves the response and reloads mCache before binding, because
     * bindProfile reads slogan, income and tags from mCache. Passing false makes this bind create
     * the tags fragment.
     */
    class DetailResponseListener(val activity: EditProfileActivity) : CommonOnNextListener<LoginResponse>() {
        override fun onNext(response: LoginResponse) {
            activity.saveLoginResponse(response)
            activity.mCache = LoginStore.loadLoginInfo()
            activity.bindProfile(response, false)
        }
    }

    /**
     * The back key also starts a save that closes the screen on success. The key is still passed
     * to super, so its usual handling runs as well.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveProfile(true)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * One handler serves every editable row. Most rows open a single-choice list dialog that
     * writes the chosen text to the row's TextView and the chosen value to the request.
     */
    @OnClick(R.id.d1, R.id.dq, R.id.cu, R.id.fo, R.id.dl, R.id.e6, R.id.dj, R.id.ee, R.id.e4, R.id.go, R.id.cs, R.id.e_, R.id.ep, R.id.eu,
            R.id.ei, R.id.ef, R.id.g2, R.id.db, R.id.a0y)
    fun onclick(view: View) {
        when (view.id) {
            R.id.go -> {
                val intent = Intent(this, RecordingActivity::class.java)
                intent.putExtra("recoding", mCache.recoding)
                startActivity(intent)
            }
            R.id.d1 -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.gt)
                        .items(R.array.c)
                        .itemsCallback { _, _, which, text ->
                            mTxtChildren.text = text
                            request.children = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.cu -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.gj)
                        .items(R.array.b)
                        .itemsCallback { _, _, which, text ->
                            mTxtBodyType.text = text
                            // The chosen item's index is stored, and bindProfile maps it back
                            // through the same array: picking the first body type stores 0.
                            request.bodyType = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.dq -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.ht)
                        .items(R.array.h)
                        .itemsCallback { _, _, which, text ->
                            mTxtEyeColor.text = text
                            request.eyeColor = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.e4 -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.ib)
                        .items(R.array.i)
                        .itemsCallback { _, _, which, text ->
                            mTxtHairColor.text = text
                            request.hairColor = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.fo -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.kw)
                        .items(R.array.s)
                        .itemsCallback { _, _, which, text ->
                            mTxtRelationship.text = text
                            request.relationShip = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.dl -> { // 教育
                MaterialDialog
                        .Builder(this)
                        .title(R.string.hk)
                        .items(R.array.f)
                        .itemsCallback { _, _, which, text ->
                            mTxtEducation.text = text
                            request.education = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.ef -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.hs)
                        .items(R.array.g)
                        .itemsCallback { _, _, which, text ->
                            mTxtEthnicity.text = text
                            request.ethnicity = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // Height is the exception among the list pickers: it stores the item's text, not its
            // index, which matches how bindProfile shows it.
            R.id.e6 -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.id)
                        .items(R.array.j)
                        .itemsCallback { _, _, _, text ->
                            mTxtHeight.text = text
                            request.height = text.toString()
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.dj -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.hg)
                        .items(R.array.e)
                        .itemsCallback { _, _, which, text ->
                            mTxtDrinking.text = text
                            request.drinking = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.g2 -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.le)
                        .items(R.array.t)
                        .itemsCallback { _, _, which, text ->
                            mTxtSmoking.text = text
                            request.smoking = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.ee -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.ch)
                        .items(R.array.l)
                        .itemsCallback { _, _, which, text ->
                            mTxtInterested.text = text
                            request.interested = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            R.id.db -> ContactSelectActivity.start(this)

            R.id.e_ -> {
                MaterialDialog
                        .Builder(this)
                        .title(R.string.`is`)
                        .items(R.array.k)
                        .itemsCallback { _, _, which, text ->
                            mTxtIncome.text = text
                            request.income = which
                        }
                        .show()
                        .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // The picker opens on today's date, not on the saved birthday, and reports the choice
            // through onDateSet.
            R.id.cs -> {
                val now = Calendar.getInstance()
                var dpd = DatePickerDialog
                        .newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                dpd.show(fragmentManager, "Datepickerdialog")
            }
            R.id.eu -> {
                // The target string must equal the one checked in onEvent(SingleValueChangeEvent),
                // or the edited value is dropped. Occupation and slogan use the same title
                // resource.
                SingleEditActivity.start(this, R.string.ju, mTxtOccupation.text.toString(), SingleValueChangeEnum.OCCUPATION, "EditProfileActivity")
            }
            R.id.a0y -> {
                SingleEditActivity.start(this, R.string.ju, mTxtSlogan.text.toString(), SingleValueChangeEnum.SLOGAN, "EditProfileActivity")
            }
            R.id.ep -> {
                SingleEditActivity.start(this, R.string.fj, mTxtName.text.toString(), SingleValueChangeEnum.NAME, "EditProfileActivity")
            }
            R.id.ei -> {
                LocationSelectedActivity.start(this, false)
            }


        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so 1 is added. Parts are not zero-padded, so the fifth day of
        // the third month is written as year-3-5.
        val birthday = "$year-${monthOfYear + 1}-$dayOfMonth"
        request.birthday = birthday
        mTxtBirthday.text = birthday
    }


    /**
     * The flag picks the ending after a successful save: true finishes the activity, and false
     * rebinds with refreshTags true. A failed request does neither.
     */
    private fun saveProfile(boolean: Boolean) {
        // The switch is read only here, so toggling it alone changes nothing until some save runs.
        request.showJoinDate = mSwitchWidget.isChecked
        Api.get.modifyProfile(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber<LoginResponse>(object : CommonOnNextListener<LoginResponse>() {
                    override fun onNext(response: LoginResponse) {
                        saveLoginResponse(response)
                        // mCache is reloaded before posting and binding, so the bus subscribers
                        // and bindProfile read the saved values.
                        mCache = LoginStore.loadLoginInfo()
                        // The post reaches every registered LoginResponse subscriber. When this
                        // activity is registered, its own onEvent(LoginResponse) also rebinds the
                        // views.
                        RxBus.get().post(response)
                        if (boolean) {
                            finish()
                        } else  bindProfile(response, true)
                    }
                }))
    }
}
