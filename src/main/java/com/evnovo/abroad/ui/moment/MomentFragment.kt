package com.evnovo.abroad.ui.moment

import android.content.Intent
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.MomentFilterEvent
import com.evnovo.abroad.event.MomentScrollEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.ui.other.PublishMomentActivity

import xy.yj.appchina.R

/**
 * 动态: the moments tab. Its pager holds the hot feed; the header opens the filter and the publish
 * screens and slides away while the feed is scrolled down.
 */
class MomentFragment : BaseFragment() {

    @BindView(R.id.dd)
    lateinit var mContent: View

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.km)
    lateinit var mImgFilter: ImageView

    private var mHotFragment = HotFragment().apply { arguments = Bundle() }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_moment, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mViewPager.adapter = MomentPagerAdapter()
    }

    /**
     * MomentFilterActivity posts the chosen filter; the hot feed reloads with it.
     */
    @Keep
    @Subscribe
    fun onEvent(event: MomentFilterEvent) {
        mImgFilter.setImageResource(R.mipmap.e_)
        mHotFragment.applyFilter(event)
    }

    /**
     * HotFragment posts isUp once when its list leaves the top and !isUp once when it is back.
     */
    @Keep
    @Subscribe
    fun onEvent(event: MomentScrollEvent) {
        if (event.isUp) hide(mContent) else show(mContent)
    }

    @OnClick(R.id.cx, R.id.ds)
    fun onclick(view: View) {
        when (view.id) {
            R.id.ds -> mContext.startActivity(Intent(mContext, MomentFilterActivity::class.java))
            R.id.cx -> mContext.startActivity(Intent(mContext, PublishMomentActivity::class.java))
        }
    }

    inner class MomentPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment = mHotFragment

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is HotFragment) mHotFragment = item
            return item
        }

        override fun getCount(): Int = 1
    }
}
