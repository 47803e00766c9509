/*
 * Builds MaterialDialog instances with custom views for a gift notice and a membership prompt. It
 * keeps the last built dialog in dialog, where show(), the click handlers and DismissClickListener
 * reach it. Each build method returns the builder for chaining and must run before show(), which
 * does nothing otherwise. A second build call replaces the held dialog.
 */
package com.evnovo.abroad.util

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.GiftSendResponse
import com.evnovo.abroad.ui.other.BeautyVerifyEntranceActivity
import com.evnovo.abroad.ui.other.IncomeVerifyEntranceActivity
import com.evnovo.abroad.ui.other.InfoDisplayActivity
import xy.yj.appchina.R

class DialogBuilder {
    /**
     * Null until a build method runs, so dismiss and show calls through it are no-ops before then.
     */
    var dialog: MaterialDialog? = null

    fun buildGiftDialog(context: Context, arg: GiftSendResponse): DialogBuilder {
        val view = View.inflate(context, R.layout.fi, null)
        val txtTitle = view.findViewById<TextView>(R.id.a18)
        val txtHint = view.findViewById<TextView>(R.id.z1)
        val txtDesc = view.findViewById<TextView>(R.id.xz)
        val bg = view.findViewById<ImageView>(R.id.k0)
        // Chooses between two string resources by whether cnt is exactly 1, passing the count as
        // text.
        val hintTemplate = if (arg.cnt == 1) context.getString(R.string.m9, arg.cnt.toString()) else context.getString(R.string.m_, arg.cnt.toString())
        txtTitle.text = arg.title
        txtHint.text = hintTemplate
        txtDesc.text = arg.desc
        val width = DisplayUtils.DpConverter.dpToPx(context, 270f)
        // background keeps a 718:1000 aspect ratio
        val height = width * 1000f / 718f
        // At 270 dp and density 2 the width is 540 px, and the height 540*1000/718 = 752.08
        // becomes 752 px through toInt.
        val layoutParams = FrameLayout.LayoutParams(width.toInt(), height.toInt())
        bg.layoutParams = layoutParams
        val picBig = arg.picBig
        // Without a big picture, the background image shows only what the layout itself sets.
        if (picBig != null) ImageLoader.loadImage(bg, picBig)
        val builder = MaterialDialog.Builder(context).customView(view, false)
        dialog = builder.build()
        val window = dialog!!.window
        // Overrides the window width with a dimension resource; the dialog must be built first so
        // its window exists.
        val params = window.attributes
        params.width = context.resources.getDimensionPixelSize(R.dimen.gx)
        window.attributes = params
        return this
    }

    fun buildPayDialog(context: Context, payEntry: PayEntry): DialogBuilder {
        // Read once at build time for the role check, while the VIP handler reloads login info on
        // click to get the current vipUrl.
        val loginInfo = LoginStore.loadLoginInfo()
        val view = View.inflate(context, R.layout.g_, null)
        view.findViewById<TextView>(R.id.w9).setOnClickListener {
            InfoDisplayActivity.start(context, "购买会员", LoginStore.loadLoginInfo().vipUrl, payEntry)
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.ws).setOnClickListener {
            // Any other role opens nothing, but the dialog is still dismissed.
            when (loginInfo.role) {
                Role.BABY -> context.startActivity(Intent(context, BeautyVerifyEntranceActivity::class.java))
                Role.DADDY -> IncomeVerifyEntranceActivity.launch(context)
            }
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.vr).setOnClickListener {
            dialog?.dismiss()
        }
        val builder = MaterialDialog.Builder(context).customView(view, false)
        dialog = builder.build()
        val window = dialog!!.window
        val params = window.attributes
        // The pay dialog takes its width from a different dimension resource than the gift dialog.
        params.width = context.resources.getDimensionPixelSize(R.dimen.gw)
        window.attributes = params
        return this
    }

    fun show() {
        dialog?.show()
    }
}
