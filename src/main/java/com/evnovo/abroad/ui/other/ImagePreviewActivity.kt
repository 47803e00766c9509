/*
 * Shows a swipeable gallery of the image URLs in an ImageDataSource passed as the "data" extra,
 * opening at the page given by the separate "index" int extra. The title shows the position as a
 * one-based "n/total" and is rewritten while pages scroll. PreviewPagerAdapter inflates one page
 * per URL and loads it with Glide into a SimpleTarget. Once the image is ready, it sets the
 * drawable and hides the shared progress bar.
 */
package com.evnovo.abroad.ui.other

import android.graphics.drawable.Drawable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evnovo.abroad.common.BaseActivity

import xy.yj.appchina.R

class ImagePreviewActivity : BaseActivity() {

    @BindView(R.id.rw)
    lateinit var mProgressBar: ProgressBar
    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    private lateinit var extraData: ImageDataSource
    private var startIndex: Int = 0

    private lateinit var pagerAdapter: PreviewPagerAdapter

    override fun onInitVariables() {
        super.onInitVariables()
        extraData = intent.getSerializableExtra("data") as ImageDataSource
        // Defaults to 0 when the extra is absent; the index field of ImageDataSource is not read
        // here.
        startIndex = intent.getIntExtra("index", 0)
    }

    override fun getLayoutId(): Int = R.layout.ax

    override fun onInitViews() {
        super.onInitViews()
        setNavArrowBlack()
        // One-based: startIndex 2 with five URLs gives "3/5".
        setTitle("${startIndex + 1}/${extraData.dataSource.size}")
        pagerAdapter = PreviewPagerAdapter()
        mViewPager.adapter = pagerAdapter
        // Set after the adapter is attached so the pager has pages to jump to.
        mViewPager.currentItem = startIndex
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setTitle("${position + 1}/${extraData.dataSource.size}")
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    inner class PreviewPagerAdapter : PagerAdapter() {
        /**
         * Each page's key object is its root view, which is why destroyItem can cast it back to
         * View.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getCount(): Int = extraData.dataSource.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = View.inflate(this@ImagePreviewActivity, R.layout.ej, null)
            val imageView: ImageView = view.findViewById(R.id.kg)
            container.addView(view, 0)
            Glide.with(this@ImagePreviewActivity)
                    .load(extraData.dataSource[position])
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            imageView.setImageDrawable(resource)
                            // Hides the one progress bar shared by all pages.
                            setGone(mProgressBar, false)
                        }
                    })
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }
}
