/*
 * Collects a new user's gender, role, name, occupation, education or income, birthday, interests
 * and location into one BasicInfoRequest, then submits it and moves on to a second setup screen.
 * Text watchers, click handlers, list and date pickers and the location event each write one field
 * of basicInfo and recolour that field's hint. The menu action checks the fields in a fixed order
 * and marks the first missing one with the error colour. Role changes pass through a confirmation
 * dialog and swap which of the education and income rows is shown. On a successful submit,
 * LoginNextListener stores the response, opens BasicInfoStep2Activity and closes this screen; a
 * LoginSuccessEvent also closes it.
 */
package com.evnovo.abroad.ui.splash

import android.content.Intent
import android.graphics.Color
import android.support.annotation.Keep
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.util.ListJoiner
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.LocationEvent
import com.evnovo.abroad.event.LoginSuccessEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.BasicInfoRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.ui.other.LocationSelectedActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.ArrayList
import java.util.Calendar

import xy.yj.appchina.R

class BasicInfoActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {
    /**
     * Set in onInitViews; every later hint-colour change reads these with !!, so they assume
     * onInitViews has already run.
     */
    private var errorColor: Int? = null
    private var hintColor: Int? = null
    /**
     * The one request that all inputs write into; a LocationEvent replaces it with the copy
     * returned by build.
     */
    private var basicInfo: BasicInfoRequest = BasicInfoRequest()

    override fun getLayoutId(): Int = R.layout.a4
    override fun getHideNavigationIcon(): Boolean = true

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        mEdtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Stores the text on every keystroke, so basicInfo.name always matches the field; an
            // emptied field switches its hint to the error colour.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                basicInfo.name = s.toString()
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        mEdtName.setHintTextColor(errorColor!!)
                    } else {
                        mEdtName.setHintTextColor(hintColor!!)
                    }
                } else {
                    mEdtName.setHintTextColor(errorColor!!)
                }
            }
        })

        mEdtOccupation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Same rule as the name watcher, applied to occupation.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                basicInfo.occupation = s.toString()
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        mEdtOccupation.setHintTextColor(errorColor!!)
                    } else {
                        mEdtOccupation.setHintTextColor(hintColor!!)
                    }
                } else {
                    mEdtOccupation.setHintTextColor(errorColor!!)
                }
            }
        })
    }

    override fun onInitViews() {
        super.onInitViews()
        // Hides the toolbar's navigation icon, in line with getHideNavigationIcon returning true.
        mToolbar?.navigationIcon?.setVisible(false, true)
        errorColor = resources.getColor(R.color.ai)
        hintColor = resources.getColor(android.R.color.white)
        setTitleWithResId(R.string.mx)

        // The same education-or-income toggle runs again in confirmRoleChange once a role is
        // confirmed; BABY shows the education row and every other role shows the income row.
        if (basicInfo.role == Role.BABY) {
            mContainerIncome.visibility = View.GONE
            mContainerEducation.visibility = View.VISIBLE
        } else {
            mContainerIncome.visibility = View.VISIBLE
            mContainerEducation.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.pq -> {
                // Closes the keyboard on both edit fields before a message or request can appear.
                hideKeyboard(mutableListOf(mEdtName, mEdtOccupation))
                // Only the first failing check acts: one message is shown and only that field's
                // hint turns to the error colour, so the user fixes fields one at a time in this
                // order.
                if (basicInfo.gender == null) {
                    showInfo(R.string.ew)
                } else if (basicInfo.role == null) {
                    showInfo(R.string.ex)
                } else if (TextUtils.isEmpty(basicInfo.name)) {
                    showInfo(R.string.ey)
                    mEdtName.setHintTextColor(errorColor!!)
                } else if (basicInfo.role == Role.BABY && basicInfo.education == null) {
                    showInfo(R.string.ey)
                    mTxtEducation.setHintTextColor(errorColor!!)
                } else if (basicInfo.role != Role.BABY && basicInfo.income == null) {
                    showInfo(R.string.ey)
                    mTxtIncome.setHintTextColor(errorColor!!)
                } else if (basicInfo.birthday == null) {
                    showInfo(R.string.ey)
                    mTxtBirthday.setHintTextColor(errorColor!!)
                } else if (basicInfo.interested == null) {
                    showInfo(R.string.ey)
                    mTxtInterested.setHintTextColor(errorColor!!)
                } else if (basicInfo.country == null && basicInfo.state == null && basicInfo.city == null) {
                    showInfo(R.string.ey)
                    mTxtLocation.setHintTextColor(errorColor!!)
                } else if (TextUtils.isEmpty(basicInfo.occupation)) {
                    showInfo(R.string.ey)
                    mEdtOccupation.setHintTextColor(errorColor!!)
                } else {
                    // Reached only when every check above passes; the call is composed with the
                    // activity's mDisposable and its success path goes to LoginNextListener.
                    Api.get.basicInfo(basicInfo)
                            .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                            .subscribe(CommonSubscriber(LoginNextListener(this)))
                }
            }
        }
        // The super call runs for every item, including after the submit branch.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.d, menu)
        val title = getString(R.string.jp)
        // Replaces the action item's title with a span that paints the full title text, from index
        // 0 to its length, white.
        menu?.findItem(R.id.pq)?.apply {
            val ssb = SpannableStringBuilder(title)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.title = ssb
        }
        return super.onCreateOptionsMenu(menu)
    }

    @Subscribe
    @Keep
    fun onEvent(event: LoginSuccessEvent) {
        finish()
    }

    @Subscribe
    @Keep
    fun onEvent(event: LocationEvent) {
        // build takes the event's location values and returns the request that replaces basicInfo.
        basicInfo = basicInfo.build(event)

        // Joins only the parts that are not null, so an event with a country and a city but no
        // state shows "country, city" with no empty slot.
        mTxtLocation.text = ListJoiner.join(", ", ArrayList<String>().apply {
            event.country?.let { this.add(it) }
            event.state?.let { this.add(it) }
            event.city?.let { this.add(it) }
        })
    }

    /**
     * Holds the activity so that onNext can act on it after the response arrives.
     */
    class LoginNextListener(private val activity: BasicInfoActivity) : CommonOnNextListener<LoginResponse>() {
        override fun onNext(response: LoginResponse) {
            // The response is saved before the next screen starts, and this screen then finishes,
            // so Back does not return to the form.
            activity.saveLoginResponse(response)
            Intent(activity, BasicInfoStep2Activity::class.java).apply {
                activity.startActivity(this)
            }

            activity.finish()
        }

    }

    /**
     * These ids match the bound views below; dl and e_ are the education and income containers, so
     * a tap anywhere on those rows opens their pickers.
     */
    @OnClick(R.id.vz, R.id.w5, R.id.x3, R.id.xt, R.id.dl, R.id.e_, R.id.zf, R.id.x8, R.id.zl)
    fun onclick(view: View) {
        hideKeyboard(mutableListOf(mEdtName, mEdtOccupation))
        when (view.id) {
            // vz is the female view: selecting it clears the male selection, and updateDaddyText
            // relabels the daddy option to match.
            R.id.vz -> {
                mTxtActionMale.isSelected = false
                mTxtActionFemale.isSelected = true
                basicInfo.gender = Gender.FEMALE

                updateDaddyText()
            }
            R.id.w5 -> {
                mTxtActionMale.isSelected = true
                mTxtActionFemale.isSelected = false
                basicInfo.gender = Gender.MALE

                updateDaddyText()
            }
            // Role taps do not set the role directly; confirmRoleChange changes it only after the
            // user confirms.
            R.id.x3 -> {
                confirmRoleChange(Role.BABY)
            }
            R.id.xt -> {
                confirmRoleChange(Role.DADDY)
            }
            R.id.dl -> {
                MaterialDialog.Builder(this)
                        .title(R.string.hk)
                        .items(R.array.f)
                        .itemsCallback { _, _, i, text ->
                            mTxtEducation.text = text
                            mTxtEducation.setHintTextColor(hintColor!!)
                            // The request stores the chosen position in the list, not its text;
                            // the text is only shown in the view, which also drops the error hint
                            // colour.
                            basicInfo.education = i
                        }
                        .show().getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER)
            }
            R.id.e_ -> {
                MaterialDialog.Builder(this)
                        .title(R.string.`is`)
                        .items(R.array.k)
                        .itemsCallback { _, _, i, text ->
                            mTxtIncome.text = text
                            mTxtIncome.setHintTextColor(hintColor!!)
                            basicInfo.income = i
                        }
                        .show().getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER)
            }
            R.id.zf -> {
                MaterialDialog.Builder(this)
                        .title(R.string.ch)
                        .items(R.array.l)
                        .itemsCallback { _, _, i, text ->
                            mTxtInterested.text = text
                            mTxtInterested.setHintTextColor(hintColor!!)
                            basicInfo.interested = i
                        }
                        .show().getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER)
            }
            R.id.x8 -> {
                val date = Calendar.getInstance()
                // Opens the picker at the current month and day, set 40 years back from the
                // current year; the result comes back through onDateSet.
                DatePickerDialog.newInstance(this, date.get(Calendar.YEAR) - 40, date.get(Calendar.MONTH),
                        date.get(Calendar.DAY_OF_MONTH))
                        .show(fragmentManager, "Datepickerdialog")
            }
            R.id.zl -> {
                // The chosen location comes back as a LocationEvent handled by onEvent above.
                LocationSelectedActivity.start(this, false)
            }
        }
    }

    /**
     * The MALE label is gn and every other gender, null included, gets ji.
     */
    private fun updateDaddyText() {
        if (basicInfo.gender == Gender.MALE) {
            mTxtDaddy.setText(R.string.gn)
        } else {
            mTxtDaddy.setText(R.string.ji)
        }
    }

    /**
     * Does nothing when the role is already selected, so tapping the current role opens no dialog.
     */
    private fun confirmRoleChange(role: Role) {
        if (role != basicInfo.role) {
            var pre = ""
            when (role) {
                Role.BABY -> {
                    pre = resources.getString(R.string.gm)
                }
                Role.DADDY -> {
                    pre = resources.getString(R.string.gn)
                }
            }

            // A female user choosing DADDY sees ji in the title in place of gn, the same label
            // that updateDaddyText shows for that gender.
            if (role == Role.DADDY && basicInfo.gender == Gender.FEMALE) {
                pre = resources.getString(R.string.ji)
            }

            // pre is put into the R.string.iy format and then found again below, so that only that
            // substring is coloured.
            val target = resources.getString(R.string.iy, pre)
            val color = resources.getColor(R.color.ai)
            val dialog = MaterialDialog.Builder(this)
                    .title(target)
                    .content(R.string.bv)
                    .negativeText(R.string.fz)
                    .negativeColor(resources.getColor(R.color.ba))
                    .positiveText(R.string.g0)
                    .positiveColor(color)
                    .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                        basicInfo.role = role

                        // Selection and row visibility change only on the positive button; a
                        // negative answer leaves both role and layout as they were.
                        when (role) {
                            Role.BABY -> {
                                mTxtBaby.isSelected = true
                                mTxtDaddy.isSelected = false
                            }
                            Role.DADDY -> {
                                mTxtDaddy.isSelected = true
                                mTxtBaby.isSelected = false
                            }
                        }

                        if (basicInfo.role == Role.BABY) {
                            mContainerIncome.visibility = View.GONE
                            mContainerEducation.visibility = View.VISIBLE
                        } else {
                            mContainerIncome.visibility = View.VISIBLE
                            mContainerEducation.visibility = View.GONE
                        }
                    })
                    .build()

            // Highlight the role name inside the dialog title
            val ssb = SpannableStringBuilder(target)
            // lastIndexOf finds the last place pre appears in the formatted title; the span covers
            // pre.length characters from there, e.g. a pre of 3 characters ending the title
            // colours its last 3 characters.
            val start = target.lastIndexOf(pre)
            ssb.setSpan(ForegroundColorSpan(color), start, start + pre.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Sets the styled title on the built dialog's title view before show, in place of the
            // plain title passed to the builder.
            dialog.titleView.text = ssb
            dialog.show()
        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear starts at 0, so 1 is added, and no part is zero-padded: monthOfYear 0 with
        // dayOfMonth 5 gives a month of 1 and a day of 5, written as single digits.
        val dob = "$year-${monthOfYear + 1}-$dayOfMonth"
        basicInfo.birthday = dob
        mTxtBirthday.text = dob
        // The same string is stored in the request and shown in the view, and the error hint
        // colour is cleared.
        mTxtBirthday.setHintTextColor(hintColor!!)
    }

    @BindView(R.id.w5)
    lateinit var mTxtActionMale: TextView
    @BindView(R.id.vz)
    lateinit var mTxtActionFemale: TextView
    @BindView(R.id.hx)
    lateinit var mEdtName: EditText
    @BindView(R.id.i1)
    lateinit var mEdtOccupation: EditText
    @BindView(R.id.x3)
    lateinit var mTxtBaby: TextView
    @BindView(R.id.xt)
    lateinit var mTxtDaddy: TextView
    @BindView(R.id.zf)
    lateinit var mTxtInterested: TextView
    @BindView(R.id.e_)
    lateinit var mContainerIncome: View
    @BindView(R.id.z7)
    lateinit var mTxtIncome: TextView
    @BindView(R.id.dl)
    lateinit var mContainerEducation: View
    @BindView(R.id.y6)
    lateinit var mTxtEducation: TextView
    @BindView(R.id.zl)
    lateinit var mTxtLocation: TextView
    @BindView(R.id.x8)
    lateinit var mTxtBirthday: TextView

    companion object
}
