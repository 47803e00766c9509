/*
 * Small setup helpers for list screens: RecyclerView orientation, an empty view for a
 * BaseQuickAdapter and SwipeRefreshLayout spinner colours. The ViewHelper object forwards to the
 * same extensions.
 */
package com.evnovo.abroad.image

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import xy.yj.appchina.R

fun RecyclerView.setVerticalLayout() {
    // Each call installs a new LinearLayoutManager, replacing any manager set before.
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    setLayoutManager(layoutManager)
}

fun RecyclerView.setHorizontalLayout() {
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
    setLayoutManager(layoutManager)
}

fun BaseQuickAdapter<*, *>.inflateEmptyView(context: Context){

    // Inflated with a null parent. The adapter adopts it through setEmptyView and shows it while
    // its data list is empty.
    val emptyView = View.inflate(context, R.layout.f2, null)
    val empty_iv=emptyView.findViewById(R.id.j5) as ImageView
    (emptyView.findViewById(R.id.y8) as TextView).setText(R.string.ho)
    empty_iv.setImageResource(R.mipmap.ca)
    setEmptyView(emptyView)
}

fun SwipeRefreshLayout.setRefreshColors(){
    // The same colour is passed twice, so the spinner shows one colour throughout.
    setColorSchemeResources(R.color.gb,R.color.gb)
}

/**
 * The helpers above for callers that pass the view in.
 */
object ViewHelper {
    fun setVerticalLayout(recyclerView: RecyclerView) = recyclerView.setVerticalLayout()

    fun setHorizontalLayout(recyclerView: RecyclerView) = recyclerView.setHorizontalLayout()

    fun inflateEmptyView(adapter: BaseQuickAdapter<*, *>, context: Context) = adapter.inflateEmptyView(context)

    fun setRefreshColors(refreshLayout: SwipeRefreshLayout) = refreshLayout.setRefreshColors()
}
