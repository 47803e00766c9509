package com.evnovo.abroad.ui.message

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import butterknife.BindView

import com.evnovo.abroad.common.BaseActivity

import xy.yj.appchina.R

/**
 * 喜欢: page 0 lists the users I like (ILikeFragment), page 1 the users who like me
 * (LikeListFragment).
 */
class LikeActivity : BaseActivity() {

    companion object

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.tx)
    lateinit var mIndicator: TabLayout

    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles = intArrayOf(R.string.like_tab_i_like, R.string.like_tab_likes_me)

    override fun getLayoutId(): Int = R.layout.activity_like

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.like_title)
        fragments.add(ILikeFragment().apply { arguments = Bundle() })
        fragments.add(LikeListFragment().apply { arguments = Bundle() })
        mViewPager.adapter = LikePagerAdapter()
        mIndicator.setupWithViewPager(mViewPager)
    }

    inner class LikePagerAdapter : FragmentPagerAdapter(supportFragmentManager) {

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = getString(titles[position])
    }
}
