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
 * 礼物: page 0 lists the gifts I sent (GiftSentFragment), page 1 the gifts I received
 * (ReceivedGiftFragment).
 */
class GiftActivity : BaseActivity() {

    companion object

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.tx)
    lateinit var mIndicator: TabLayout

    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles = intArrayOf(R.string.gift_tab_sent, R.string.gift_tab_received)

    override fun getLayoutId(): Int = R.layout.activity_gift

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.gift_title)
        fragments.add(GiftSentFragment().apply { arguments = Bundle() })
        fragments.add(ReceivedGiftFragment().apply { arguments = Bundle() })
        mViewPager.adapter = GiftPagerAdapter()
        mIndicator.setupWithViewPager(mViewPager)
    }

    inner class GiftPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = getString(titles[position])
    }
}
