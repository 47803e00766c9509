/*
 * Fetches an exit-confirmation ad once the dialog's view exists, fills the text views and rounded
 * image from the response, and reports the user's choice through the optional listener. A failed
 * fetch dismisses the dialog and reports a close, just like the negative button. The positive
 * button dismisses the dialog and passes the url and browser type from the stored response to the
 * listener.
 */
package com.evnovo.abroad.ui.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.exception.ApiException
import com.evnovo.abroad.fragment.BaseDialogFragment
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.BrowserType
import com.evnovo.abroad.sdk.response.ExitConfirmAdResponse
import xy.yj.appchina.R

class ExitWithAdDialog : BaseDialogFragment() {

    companion object

    interface ExitAdListener {
        fun onClose()
        fun onOpenUrl(url : String?, browserType: BrowserType?)
    }

    @JvmField
    var listener : ExitAdListener? = null
    /**
     * Stays null until onNext runs, so a positive tap before the response arrives sends a null url
     * and a null browser type.
     */
    private var adResponse : ExitConfirmAdResponse? = null

    @BindView(R.id.jv)
    lateinit var mImgBackground : ImageView
    @BindView(R.id.xq)
    lateinit var mTxtContent : TextView
    @BindView(R.id.a06)
    lateinit var mTxtNegative : TextView
    @BindView(R.id.a0g)
    lateinit var mTxtPositive : TextView

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fc, container, false)
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // The request is tied to the dialog's disposables through the transformer, so its lifetime
        // follows them.
        Api.get.exitConfirmAD().compose(RxSchedulers.ioMainApiObservable(disposables))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<ExitConfirmAdResponse>() {
                    override fun onNext(response: ExitConfirmAdResponse) {
                        adResponse = response
                        mTxtContent.text = response.desc
                        mTxtNegative.text = response.closeBtn
                        mTxtPositive.text = response.confirmBtn
                        // The image is loaded only when the response has a picture. Otherwise the
                        // background keeps whatever the layout sets.
                        response.contentPic?.let {
                            ImageLoader.loadRoundImage(mImgBackground, it, 3)
                        }
                        userVisibleHint = true
                    }

                    // On failure the caller is told onClose, the same as a negative tap, so the
                    // exit flow carries on without the ad.
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        dismiss()
                        listener?.onClose()
                    }

                }))
    }

    @OnClick(R.id.a06, R.id.a0g)
    fun onClick(view : View) {
        when (view.id) {
            // Negative button: dismiss first, then notify the listener. Nothing is notified when
            // no listener is set.
            R.id.a06 -> {
                dismiss()
                listener?.onClose()
            }
            R.id.a0g -> {
                dismiss()
                if (listener != null)  {
                    listener?.onOpenUrl(adResponse?.url, adResponse?.browserType)
                }
            }
        }
    }
}
