/*
 * Applies a fetched nickname suggestion to the register screen. It keeps the response so the
 * birthday picker can start from it, fills the nickname and birthday fields, then re-checks
 * whether submit can be enabled.
 */
package com.evnovo.abroad.ui.splash

import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.model.FetchNickNameResponse
import com.evnovo.abroad.util.DateFormatter

/**
 * 获取昵称成功回调
 */
class NickNameListener(private val activity: RegisterActivity) : CommonOnNextListener<Any?>() {
    override fun onNext(any: Any?) {
        val response = any as FetchNickNameResponse
        RegisterActivity.storeNickNameResponse(activity, response)
        activity.mEdtNickname.setText(response.nickname)

        activity.mTxtBirthday.text = DateFormatter.format2(
            response.birth,
            "yyyy-MM-dd"
        )
        // Puts the cursor after the filled nickname. A null nickname puts it at 0.
        activity.mEdtNickname.setSelection(response.nickname?.length ?: 0)
        RegisterActivity.refreshSubmitState(activity)
    }
}
