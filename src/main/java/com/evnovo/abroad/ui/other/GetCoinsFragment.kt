/*
 * A fragment that only inflates a fixed layout, without attaching it to the container, and adds no
 * behavior of its own.
 */
package com.evnovo.abroad.ui.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnovo.abroad.common.BaseFragment
import xy.yj.appchina.R

class GetCoinsFragment : BaseFragment() {

    companion object {}

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cp, container, false)
    }

}
