package com.evnovo.abroad.ui.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.sdk.common.Role

import xy.yj.appchina.R

/**
 * 排行榜: glamour, wealth and weekly-star pages, each loading the ranking for the role passed in.
 */
class RankActivity : BaseActivity() {

    companion object launcher {
        /**
         * starWeekly opens the screen on the weekly-star page instead of the first one.
         */
        fun start(context: Context, role: Role, starWeekly: Boolean) {
            val intent = Intent(context, RankActivity::class.java)
            intent.putExtra("role", role)
            intent.putExtra("star_weekly", starWeekly)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.w7)
    lateinit var mTxtActionViewMore: TextView

    @BindView(R.id.a2_)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.tx)
    lateinit var mIndicator: TabLayout

    private lateinit var mExtraRole: Role
    private var mExtraStarWeekly = false

    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles = intArrayOf(R.string.gk, R.string.gl, R.string.rank_tab_star_weekly)

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun onInitVariables() {
        super.onInitVariables()
        mExtraRole = intent.getSerializableExtra("role") as Role
        mExtraStarWeekly = intent.getBooleanExtra("star_weekly", false)
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.bf)
        // The three fragments read the role from the "gender" argument.
        fragments.add(GlamourFragment().apply { arguments = roleArguments() })
        fragments.add(WealthRankingFragment().apply { arguments = roleArguments() })
        fragments.add(StarWeeklyFragment().apply { arguments = roleArguments() })
        mViewPager.adapter = RankPagerAdapter()
        mIndicator.setupWithViewPager(mViewPager)
        if (mExtraStarWeekly) {
            mViewPager.currentItem = 2
        }
    }

    private fun roleArguments() = Bundle().apply { putSerializable("gender", mExtraRole) }

    @OnClick(R.id.w7)
    fun onclick(view: View) {
        when (view.id) {
            R.id.w7 -> startActivity(Intent(this, RankingHelpActivity::class.java))
        }
    }

    inner class RankPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = getString(titles[position])
    }
}
