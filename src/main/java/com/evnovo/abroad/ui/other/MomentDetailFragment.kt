/*
 * Shows one or two moment previews from a serializable MomentDetailData that newInstance stores in
 * the fragment arguments under "media_data". onInitVariables reads that data back into
 * mExtraMoments, so it must run before onInitViews and onclick, which both read it. onInitViews
 * picks the container setup from the list size. For each item it loads the key through ImageLoader
 * and sets the play icon from the media type. A click on an image or its play icon opens
 * MomentDetailActivity for that item's momentId.
 */
package com.evnovo.abroad.ui.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.MediaType

import xy.yj.appchina.R

class MomentDetailFragment : BaseFragment() {
    @BindView(R.id.c0) lateinit internal var mContainer1: View
    @BindView(R.id.c2) lateinit internal var mContainer2: View
    @BindView(R.id.l8) lateinit internal var mImgMoment1: ImageView
    @BindView(R.id.mf) lateinit internal var mImgMomentPlay1: ImageView
    @BindView(R.id.l9) lateinit internal var mImgMoment2: ImageView
    @BindView(R.id.mg) lateinit internal var mImgMomentPlay2: ImageView

    /**
     * lateinit, so reading it before onInitVariables has assigned it throws.
     */
    private lateinit var mExtraMoments: MomentDetailData

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.co, container, false)
    }

    override fun onInitVariables() {
        super.onInitVariables()
        val bundle = arguments
        // If there are no arguments, the safe call yields null and the cast to the non-null type
        // throws, rather than leaving the field unset.
        mExtraMoments = bundle?.getSerializable("media_data") as MomentDetailData
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        // Only lists of size 1 and 2 are handled. Any other size leaves every view as the layout
        // inflated it.
        if (mExtraMoments.moment.size == 1) {
            setGone(mContainer1, true)
            setGone(mContainer2, false)
            // IMAGE and VIDEO both load the key as an image into mImgMoment1 and differ only in
            // the setGone flag for the play icon. Other types load nothing, and a null key skips
            // loading.
            when (mExtraMoments.moment[0].mediaType) {
                MediaType.IMAGE -> {
                    setGone(mImgMomentPlay1, false)
                    mExtraMoments.moment[0].key?.let {
                        ImageLoader.loadImage(mImgMoment1, it)
                    }
                }
                MediaType.VIDEO -> {
                    setGone(mImgMomentPlay1, true)
                    mExtraMoments.moment[0].key?.let {
                        ImageLoader.loadImage(mImgMoment1, it)
                    }
                }
                else -> {
                }
            }
        } else if (mExtraMoments.moment.size == 2) {
            // Both containers get the same flag here, whereas the single-item case gives the
            // second container the opposite flag.
            setGone(mContainer1, true)
            setGone(mContainer2, true)
            when (mExtraMoments.moment[0].mediaType) {
                MediaType.IMAGE -> {
                    setGone(mImgMomentPlay1, false)
                    mExtraMoments.moment[0].key?.let {
                        ImageLoader.loadImage(mImgMoment1, it)
                    }
                }
                MediaType.VIDEO -> {
                    setGone(mImgMomentPlay1, true)
                    mExtraMoments.moment[0].key?.let {
                        ImageLoader.loadImage(mImgMoment1, it)
                    }
                }
                else -> {
                }
            }
            // Index 1 gets the same handling as index 0, using the second image and play views.
            when (mExtraMoments.moment[1].mediaType) {
                MediaType.IMAGE -> {
                    setGone(mImgMomentPlay2, false)
                    mExtraMoments.moment[1].key?.let {
                        ImageLoader.loadImage(mImgMoment2, it)
                    }
                }
                MediaType.VIDEO -> {
                    setGone(mImgMomentPlay2, true)
                    mExtraMoments.moment[1].key?.let {
                        ImageLoader.loadImage(mImgMoment2, it)
                    }
                }
                else -> {
                }
            }
        }
    }


    @OnClick(2131296697, 2131296742, 2131296698, 2131296743)
    fun onclick(v: View) {
        // An empty list is ignored. Index 1 is read only from a click on the second image or its
        // play icon.
        if (mExtraMoments.moment.isEmpty()) {
            return
        }
        when (v.id) {
            // The !! throws if the tapped item's momentId is null.
            R.id.l8, R.id.mf -> MomentDetailActivity.start(mContext, mExtraMoments.moment[0].momentId!!, null)
            R.id.l9, R.id.mg -> MomentDetailActivity.start(mContext, mExtraMoments.moment[1].momentId!!, null)
        }
    }

    companion object {
        /**
         * The key must match the one read in onInitVariables, or that read finds nothing and its
         * cast throws.
         */
        fun newInstance(moments: MomentDetailData): MomentDetailFragment {
            val fragment = MomentDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("media_data", moments)
            fragment.arguments = bundle
            return fragment
        }
    }
}
