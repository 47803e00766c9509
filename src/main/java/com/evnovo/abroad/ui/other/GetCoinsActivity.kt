/*
 * Lists coin offers for a given pay entry point and shows the user's coin count. start() puts the
 * PayEntry into the "from" extra, onInitVariables reads it back, and onRequestNetWork sends it in
 * a ListCoinsRequest. The response refills the shared coinList that the adapter was built on, then
 * refreshes the adapter. A LoginResponse event updates the count text, and one button opens
 * EarnFreeCoinsActivity.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.ListCoinsRequest
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.sdk.response.CoinResponse
import com.evnovo.abroad.sdk.response.ListCoinsResponse
import com.evnovo.abroad.sdk.response.LoginResponse
import xy.yj.appchina.R

class GetCoinsActivity : BaseActivity() {

    /**
     * Set in onInitVariables. It must be set before onRequestNetWork reads it, or the lateinit
     * access throws. A missing "from" extra makes the cast throw.
     */
    lateinit var mExtraFrom : PayEntry
    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    private val coinList : MutableList<CoinResponse> = mutableListOf()
    private lateinit var mAdapter : GetCoinsAdapter

    @BindView(R.id.s8)
    lateinit var mRecyclerView : RecyclerView
    @BindView(R.id.xm)
    lateinit var mTxtCoinCnt : TextView

    companion object {
        fun start(context: Context, from : PayEntry) {
            val intent = Intent(context, GetCoinsActivity::class.java)
            // The key "from" must match the key read in onInitVariables.
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.`as`
    }

    override fun onInitVariables() {
        super.onInitVariables()
        mExtraFrom = intent.getSerializableExtra("from") as PayEntry
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.b_)
        mAdapter = GetCoinsAdapter(this, coinList)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = mAdapter
    }

    @OnClick(R.id.dk)
    fun onclick(view: View) {
        when (view.id) {
            R.id.dk -> {
                val context: Context = this
                context.startActivity(Intent(context, EarnFreeCoinsActivity::class.java))
            }
        }
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        Api.get.listCoins(ListCoinsRequest(mExtraFrom))
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<ListCoinsResponse>() {
                    override fun onNext(response: ListCoinsResponse) {
                        mTxtCoinCnt.text = response.coins.toString()
                        // Clearing before adding means a repeated request replaces the rows
                        // instead of appending duplicates. The adapter is notified only after both
                        // steps.
                        coinList.clear()
                        coinList.addAll(response.list)
                        mAdapter.notifyDataSetChanged()
                    }
                }))

    }

    @Keep
    @Subscribe
    fun onEvent(event: LoginResponse) {
        // Adding "" only turns the count into a string, just as toString() does in onNext.
        mTxtCoinCnt.text = event.coins.toString() + ""
    }
}
