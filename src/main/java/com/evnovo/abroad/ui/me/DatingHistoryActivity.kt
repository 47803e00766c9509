/*
 * Shows two swipeable pages, publish history and apply history, under two tab labels that follow
 * the current page. onInitViews fills the shared fragments list before attaching
 * DatingHistoryPagerAdapter, which serves pages straight from that list, so a list index is a page
 * index. Page changes come back through the page-change listener to set the labels' selected
 * state. Label taps in onclick only move the pager, which then fires that same listener.
 */
package com.evnovo.abroad.ui.me

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.ui.dating.DatingApplyFragment
import com.evnovo.abroad.ui.dating.DatingPublishFragment

import xy.yj.appchina.R

class DatingHistoryActivity : BaseActivity() {
    companion object;

    private lateinit var mDatingPublishFragment: Fragment
    private lateinit var mDatingApplyFragment: Fragment

    /**
     * Page order lives here: index 0 is the publish fragment and index 1 the apply fragment,
     * matching the positions used in onPageSelected and onclick.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    @BindView(R.id.a0m)
    lateinit var mTxtPublish: TextView
    @BindView(R.id.wz)
    lateinit var mTxtApply: TextView
    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    override fun getLayoutId() = R.layout.ae

    override fun onInitViews() {
        super.onInitViews()
        mDatingPublishFragment = DatingPublishFragment().apply { arguments = Bundle() }
        mDatingApplyFragment = DatingApplyFragment().apply { arguments = Bundle() }
        fragments.add(mDatingPublishFragment)
        fragments.add(mDatingApplyFragment)
        // The pager opens on page 0, and ViewPager does not report that first page through
        // onPageSelected, so the first label is highlighted here by hand.
        mTxtPublish.isSelected = true


        val adapter = DatingHistoryPagerAdapter()
        mViewPager.adapter = adapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps exactly one label selected; with two fragments in the list, only positions 0
            // and 1 can arrive.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mTxtPublish.isSelected = true
                        mTxtApply.isSelected = false
                    }
                    1 -> {
                        mTxtPublish.isSelected = false
                        mTxtApply.isSelected = true
                    }
                }
            }
        })

    }

    /**
     * Label taps change only currentItem; the label highlight follows through onPageSelected.
     */
    @OnClick(R.id.co, R.id.a0m, R.id.wz)
    fun onclick(view: View) {
        when (view.id) {
            R.id.co -> {
                finish()
            }
            R.id.a0m -> {
                mViewPager.currentItem = 0
            }
            R.id.wz -> {
                mViewPager.currentItem = 1
            }
        }
    }


    inner class DatingHistoryPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "xx"
        }

    }


}
