/*
 * Shows a horizontally paged gallery of square photos built from a media list passed in the
 * fragment arguments. newInstance stores an Argument under the "media" key, onInitVariables reads
 * it back, and onInitViews builds one ImageView per media key and hands the views and URLs to
 * PhotoPagerAdapter. The adapter loads each image only when the pager creates its page, and
 * tapping an image opens PicViewerActivity. Because mExtraArgument is lateinit, onInitVariables
 * has to run before onInitViews.
 */
package com.evnovo.abroad.fragment

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.ui.other.PicViewerActivity
import com.evnovo.abroad.util.DisplayUtils
import xy.yj.appchina.R

class SquarePhotoFragment : BaseFragment() {

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    private lateinit var mExtraArgument: Argument

    override fun onInitVariables() {
        super.onInitVariables()
        // Reads the object that newInstance stored under the same "media" key.
        mExtraArgument = arguments?.getSerializable("media") as Argument
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cy, container, false)
    }

    override fun onInitViews(root: View?) {
        super.onInitViews(root)

        // With an empty media list no adapter is set, so the pager stays blank.
        if (mExtraArgument.media.isNotEmpty()) {
            val urlList = ArrayList<String>()
            for (media in mExtraArgument.media) {
                // Media without a key are dropped, so three media with one empty key give two
                // pages.
                if (!TextUtils.isEmpty(media.key)) {
                    urlList.add(media.key!!)
                }
            }

            val imageViews = ArrayList<ImageView>()
            // Each square photo is as high as it is wide
            val width = DisplayUtils.getSquareItemSize(mContext)

            for (i in urlList.indices) {
                val imageView = ImageView(mContext)
                // The id equals the view's index in urlList and is passed to PicViewerActivity
                // with the full URL array.
                imageView.id = i
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = ViewGroup.LayoutParams(width, width)
                imageViews.add(imageView)

                imageView.setOnClickListener { v -> PicViewerActivity.start(mContext, urlList.toTypedArray(), v.id) }
            }

            // Both lists are filled in the same loop order, so position i maps to matching view
            // and URL.
            val photoPagerAdapter = PhotoPagerAdapter(imageViews, urlList)
            mViewPager.adapter = photoPagerAdapter
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class PhotoPagerAdapter(private val mDataSource: List<ImageView>, private val urlDataSource: List<String>) : PagerAdapter() {

        override fun getCount(): Int {
            return mDataSource.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = mDataSource[position]
            // An image is loaded again whenever its page is re-created after destroyItem.
            ImageLoader.loadImage(imageView, urlDataSource[position])

            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Same instance as `object`, since instantiateItem returned mDataSource[position].
            container.removeView(mDataSource[position])
        }
    }

    companion object {

        fun newInstance(data: Argument): SquarePhotoFragment {
            val fragment = SquarePhotoFragment()
            val bundle = Bundle()
            bundle.putSerializable("media", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
