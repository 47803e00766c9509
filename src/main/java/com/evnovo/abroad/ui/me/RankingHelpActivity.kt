/*
 * Shows a help screen with two text views, each holding a description string whose leading part,
 * up to the last occurrence of a marker string, is set in bold. All the work happens in
 * onInitViews, which builds one SpannableString per description.
 */
package com.evnovo.abroad.ui.me

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import butterknife.BindView
import com.evnovo.abroad.common.BaseActivity
import xy.yj.appchina.R

class RankingHelpActivity : BaseActivity() {

    @BindView(R.id.a10)
    lateinit var mTxtGlamourDesc: TextView

    @BindView(R.id.a11)
    lateinit var mTxtWealthDesc: TextView

    override fun getLayoutId(): Int {
        return R.layout.bm
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.hu)

        val glamourDesc = resources.getString(R.string.lg)
        val wealthDesc = resources.getString(R.string.lh)
        val strInner1 = resources.getString(R.string.gk)
        val strInner2 = resources.getString(R.string.gl)

        val glamourSpannable = SpannableString(glamourDesc)
        val bSpan = StyleSpan(Typeface.BOLD)
        // The bold span runs from index 0 to the end of the last occurrence of the marker. For
        // example, a marker of length 4 that last occurs at index 10 gives an exclusive end of 14,
        // so indices 0 to 13 are bold.
        glamourSpannable.setSpan(bSpan, 0, glamourDesc.lastIndexOf(strInner1) + strInner1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTxtGlamourDesc.setText(glamourSpannable)

        val wealthSpannable = SpannableString(wealthDesc)
        val bSpan2 = StyleSpan(Typeface.BOLD)
        // The wealth text follows the same rule, using its own marker and a separate StyleSpan.
        wealthSpannable.setSpan(bSpan2, 0, wealthDesc.lastIndexOf(strInner2) + strInner2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTxtWealthDesc.setText(wealthSpannable)
    }

    companion object {

    }
}
