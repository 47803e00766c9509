/*
 * Builds a two-page dating screen: a ViewPager holds a list page and a theme page as child
 * fragments, and two text views act as its tabs. onInitViews fills the fragments list and then
 * attaches the adapter, so getItem and getCount only read the list once it holds both pages.
 * Tapping a tab text sets the pager's current item. The page-change listener then updates which
 * tab is selected and which header container is visible. A separate image view opens
 * PublishDatingActivity.
 */
package com.evnovo.abroad.ui.dating

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.image.debouncedClickListener
import com.evnovo.abroad.image.setVisible

import xy.yj.appchina.R

/*
约会主页面
 */
class DatingFragment : BaseFragment() {

    @BindView(R.id.m0)
    lateinit var mImgPublishDating: ImageView

    @BindView(R.id.xu)
    lateinit var mTxtDating: TextView

    @BindView(R.id.a15)
    lateinit var mTxtTheme: TextView

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.ei)
    lateinit var mContainerLocation: View

    @BindView(R.id.gr)
    lateinit var mContainerWhere: View

    /**
     * Both pages are created in onInitViews, and the order they are added to fragments fixes the
     * pager positions: the list page is at 0 and mDatingWhereFragment is at 1.
     */
    private lateinit var mDatingListFragment: Fragment
    private lateinit var mDatingWhereFragment: Fragment
    private val fragments: MutableList<Fragment> = mutableListOf()

    companion object {

        fun newInstance(): DatingFragment {
            val fragment = DatingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cj, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mDatingListFragment = DatingListFragment.newInstance()
        mDatingWhereFragment = DatingThemeFragment()

        fragments.add(mDatingListFragment)
        fragments.add(mDatingWhereFragment)
        //初始化状态
        mTxtDating.isSelected = true
        // Mirrors the position-0 branch of onPageSelected, so the header matches the pager's first
        // page before any page change fires; mTxtTheme keeps its layout default here.
        mContainerLocation.setVisible(true)
        mContainerWhere.setVisible(false)

        mViewPager.adapter = DatingPagerAdapter()
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 exist, because fragments holds two pages. Each branch
                // selects one tab text and shows exactly one of the location and where containers.
                when (position) {
                    0 -> {
                        mTxtDating.isSelected = true
                        mTxtTheme.isSelected = false
                        mContainerLocation.setVisible(true)
                        mContainerWhere.setVisible(false)
                    }

                    1 -> {
                        mTxtDating.isSelected = false
                        mTxtTheme.isSelected = true
                        mContainerLocation.setVisible(false)
                        mContainerWhere.setVisible(true)
                    }
                }
            }
        })
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        // Tapping the publish image opens PublishDatingActivity, started from mContext.
        mImgPublishDating.debouncedClickListener {
            mContext.startActivity(Intent(mContext, PublishDatingActivity::class.java))
        }
    }


    /**
     * Both tab texts route here. This handler only changes the page. When the page actually
     * changes, the pager calls onPageSelected, and that updates the tab selection and containers.
     */
    @OnClick(R.id.xu, R.id.a15)
    fun onclick(view: View) {
        when (view.id) {
            R.id.xu -> {
                mViewPager.currentItem = 0
            }
            R.id.a15 -> {
                mViewPager.currentItem = 1
            }
        }
    }

    /**
     * Inner so it can read the enclosing fragment's fragments list. It is built on
     * childFragmentManager, so the pages are nested inside this fragment.
     */
    inner class DatingPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // No title text is supplied because the two text views serve as the tab labels.
            return ""
        }
    }
}
