/*
 * Hosts a home screen with two child fragments, SearchFragment and TapItFragment, each placed in
 * its own container. The two tab labels switch between them by changing container visibility, so
 * neither child is recreated when tabs change. The filter button opens HomeFilterActivity. When a
 * HomeFilterEvent arrives on the bus, only the filter icon changes. onInitViews needs
 * onInitVariables to have run first, because the lateinit child fragments are created there.
 */
package com.evnovo.abroad.ui.home

import android.content.Intent
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.event.HomeFilterEvent
import com.evnovo.abroad.event.SearchScrollEvent
import com.evnovo.abroad.rxbus.Subscribe
import xy.yj.appchina.R

class HomeFragment : BaseFragment() {

    companion object {
        fun newInstance() = HomeFragment().apply { arguments = Bundle() }
    }

    @BindView(R.id.gd)
    lateinit var mTitleView: View

    @BindView(R.id.km)
    lateinit var mImgFilter: ImageView

    @BindView(R.id.a05)
    lateinit var mTxtNearBy: TextView

    @BindView(R.id.a13)
    lateinit var mTxtTapit: TextView

    @BindView(R.id.ip)
    lateinit var mHomeNearBy: FrameLayout

    @BindView(R.id.iq)
    lateinit var mHomeTapit: FrameLayout

    private lateinit var mNearByFragment: Fragment

    private lateinit var mTapitFragment: Fragment

    @Keep
    @Subscribe
    fun onEvent(event: HomeFilterEvent) {
        // Only the icon is swapped; the event's fields are not read here.
        mImgFilter.setImageResource(R.mipmap.e_)
    }

    @Keep
    @Subscribe
    fun onEvent(event: SearchScrollEvent) {
    }

    override fun onInitVariables() {
        super.onInitVariables()
        // Each child is created once per fragment instance, with empty argument bundles.
        mNearByFragment = SearchFragment().apply { arguments = Bundle() }
        mTapitFragment = TapItFragment().apply { arguments = Bundle() }
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View
            = inflater.inflate(R.layout.d2, container, false)

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        mTxtNearBy.isSelected = true
        // Both children are committed up front so tab switches only toggle visibility.
        // commitAllowingStateLoss does not throw if state has already been saved.
        childFragmentManager.beginTransaction().replace(R.id.ip, mNearByFragment).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().replace(R.id.iq, mTapitFragment).commitAllowingStateLoss()
    }

    @OnClick(R.id.ds, R.id.a05, R.id.a13)
    fun onclick(view: View) {
        when (view.id) {
            R.id.ds -> mContext.startActivity(Intent(mContext, HomeFilterActivity::class.java))
            // The two tabs are mutually exclusive: exactly one label is selected and exactly one
            // container is visible after either click.
            R.id.a05 -> {
                mTxtNearBy.isSelected = true
                mTxtTapit.isSelected = false
                mHomeNearBy.visibility = View.VISIBLE
                mHomeTapit.visibility = View.GONE
            }
            R.id.a13 -> {
                mTxtNearBy.isSelected = false
                mTxtTapit.isSelected = true
                mHomeNearBy.visibility = View.GONE
                mHomeTapit.visibility = View.VISIBLE
            }
        }
    }

}
