/*
 * Collects a nickname, birthday and gender to finish signing up with the phone number and captcha
 * passed in by start(). When the network step starts, it fetches a suggested nickname and birth
 * date for the current gender, and the refresh container fetches one again. NickNameListener
 * writes that response back through the companion helpers. The birthday picker stays inert until
 * that response exists, and submit is enabled only while both fields are non-empty. Submitting
 * sends a RegisterRequest handled by LoginListener, and a LoginSuccessEvent closes the screen.
 */
package com.evnovo.abroad.ui.splash

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.event.LoginSuccessEvent
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.FetchNickNameResponse
import com.evnovo.abroad.sdk.request.RegisterRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.util.DeviceIds
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import xy.yj.appchina.R

class RegisterActivity : BaseActivity(),
        DatePickerDialog.OnDateSetListener {
    /**
     * The keys "tel" and "captcha" match the extras that start() writes. start() writes each one
     * only when it is non-null.
     */
    private val telDelegate = intentExtra<String>("tel")
    private val captchaDelegate = intentExtra<String>("captcha")
    private val mExtraTel by telDelegate
    private val mExtraCaptcha by captchaDelegate

    /**
     * Starts as MALE to match the male button selected in onInitViews. It is sent with both the
     * nickname fetch and the registration.
     */
    private var gender = Gender.MALE
    /**
     * Set only through storeNickNameResponse by NickNameListener. It stays null until the first
     * fetch succeeds.
     */
    private var nickNameResponse: FetchNickNameResponse? = null

    /**
     * Set when the views are initialised. Submit subtracts it to report how long registration
     * took.
     */
    private var regStartTime: Long = 0

    override fun getLayoutId(): Int = R.layout.bo

    override fun getHideNavigationIcon(): Boolean = true

    override fun onInitViews() {
        super.onInitViews()
        regStartTime = System.currentTimeMillis()
        mTxtActionMale.isSelected = true
        setTitleWithResId(R.string.iw)
        setNavArrowBlack()
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        //生日部分展示选择控件
        mContainerBirthday.setDebouncedClickListener {
            // Ignores taps until a nickname response has arrived, because the picker's starting
            // date comes from it.
            if (nickNameResponse == null) return@setDebouncedClickListener
            val calendar = Calendar.getInstance()
            // The fallback of 0 is used only for a null year, month or day in the response.
            // onDateSet adds 1 to the month the picker returns.
            val datePickerDialog = DatePickerDialog.newInstance(
                    this,
                    nickNameResponse?.year ?: 0,
                    (nickNameResponse?.month ?: 0),
                    nickNameResponse?.day ?: 0
            )
            datePickerDialog.show(fragmentManager, "Datepickerdialog")
        }

        mContainerRefresh.setDebouncedClickListener {
            // Uses the gender selected at tap time, so a suggestion can be fetched again after
            // switching gender.
            Api.get.fetchNickname(gender = gender)
                    .compose(
                            RxSchedulers.ioMainApiObservable(
                                    mDisposable
                            )
                    )
                    .subscribe(CommonSubscriber(NickNameListener(this)))
        }

        // Only afterTextChanged acts: every edit re-checks whether submit can be enabled.
        mEdtNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //提交注册
        mTxtActionSubmit.setDebouncedClickListener {
            val registerRequest = RegisterRequest(
                    nickname = mEdtNickname.text.toString(),
                    birth = mTxtBirthday.text.toString(),
                    gender = gender,
                    deviceId = DeviceIds.getDeviceId()
            )
            // Elapsed milliseconds since onInitViews. For example, a start time of 1000 and a
            // submit at 61000 give 60000.
            registerRequest.regWait = System.currentTimeMillis() - regStartTime
            registerRequest.mobile = mExtraTel
            registerRequest.code = mExtraCaptcha
            Api.get.register(registerRequest)
                    .compose(
                            RxSchedulers.ioMainApiObservable(
                                    mDisposable
                            )
                    )
                    .subscribe(CommonSubscriber(LoginListener(this)))
        }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()

        // The first suggestion is fetched with the default gender, MALE, unless it was switched
        // before this runs.
        Api.get.fetchNickname(gender = gender)
                .compose(
                        RxSchedulers.ioMainApiObservable(
                                mDisposable
                        )
                )
                .subscribe(CommonSubscriber(NickNameListener(this)))
    }

    @Subscribe
    @Keep
    fun onEvent(event: LoginSuccessEvent) {
        // Closes registration once the login is reported as successful.
        finish()
    }

    // 日期选择完成,格式化为 yyyy-MM-dd
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var monthOfYear = monthOfYear
        // Adds 1 to the month the picker returns, then pads it to two digits. For example, 2
        // becomes "03" and 11 becomes "12".
        val monthStr = if (++monthOfYear < 10) "0$monthOfYear" else "" + monthOfYear
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
        // For example, year 2000, month 2 and day 5 give "2000-03-05".
        mTxtBirthday.text = "$year-$monthStr-$day"
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        val birthday = mTxtBirthday.text.toString()
        val nickName = mEdtNickname.text.toString()

        // Enabled only when both texts are non-empty. Whitespace alone counts as filled.
        mTxtActionSubmit.isEnabled = !birthday.contentEquals("") && !nickName.contentEquals("")
    }

    @OnClick(R.id.vz, R.id.w5)
    fun onClick(view: View) {
        // vz selects female and w5 selects male. Each branch updates gender and keeps exactly one
        // button selected.
        when (view.id) {
            R.id.vz -> {
                gender = Gender.FEMALE
                mTxtActionMale.isSelected = false
                mTxtActionFemale.isSelected = true
            }
            R.id.w5 -> {
                gender = Gender.MALE
                mTxtActionMale.isSelected = true
                mTxtActionFemale.isSelected = false
            }
        }
    }

    @BindView(R.id.i0)
    lateinit var mEdtNickname: EditText

    @BindView(R.id.x8)
    lateinit var mTxtBirthday: TextView

    @BindView(R.id.cs)
    lateinit var mContainerBirthday: LinearLayout

    @BindView(R.id.fn)
    lateinit var mContainerRefresh: LinearLayout

    @BindView(R.id.w5)
    lateinit var mTxtActionMale: TextView

    @BindView((R.id.vz))
    lateinit var mTxtActionFemale: TextView

    @BindView(R.id.wj)
    lateinit var mTxtActionSubmit: TextView

    companion object {
        fun start(
            context: Context,
            tel: String?,
            captcha: String?
        ) {
            // The extras are added only when non-null.
            val intent = Intent(context, RegisterActivity::class.java)
            if (null != tel) {
                intent.putExtra("tel", tel)
            }
            if (null != captcha) {
                intent.putExtra("captcha", captcha)
            }
            context.startActivity(intent)
        }

        /**
         * Lets NickNameListener set the private response that the birthday picker reads.
         */
        fun storeNickNameResponse(activity: RegisterActivity, response: FetchNickNameResponse?) {
            activity.nickNameResponse = response
        }

        fun saveLogin(activity: RegisterActivity, response: LoginResponse) {
            activity.saveLoginResponse(response)
        }

        fun loadIndex() {
            // Unlike the other requests here, this one is not given mDisposable, so it is not
            // bound to this activity's disposables.
            Api.get.toIndex()
                    .compose(RxSchedulers.ioAsyncApiObservable())
                    .subscribe(CommonSubscriber(IndexListener()))
        }

        /**
         * Lets listeners re-run the private submit-state check after they fill the fields.
         */
        fun refreshSubmitState(activity: RegisterActivity) {
            activity.updateSubmitButton()
        }
    }

}
