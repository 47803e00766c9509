/*
 * Lets the user pick a nearby place from a Foursquare venue search. onInitViews seeds the list
 * with a single search row and attaches the adapter. When the config has coordinates,
 * onRequestNetWork starts SearchTask on a plain thread; it fetches the explore results
 * synchronously with OkHttp and posts the JSON text to SearchHandler. The handler parses it on the
 * main thread, appends a row for each venue and refreshes the adapter. A SelectLocationDoneEvent
 * closes the screen.
 */
package com.evnovo.abroad.ui.other

import android.os.Handler
import android.os.Message
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import butterknife.BindView

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.SelectLocationDoneEvent
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.util.JsonUtils

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException

import xy.yj.appchina.R

/**
 * 选择地点
 */
class LBSSelectActivity : BaseActivity() {

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * looper and handleMessage runs where the list and adapter may be changed.
     */
    private val handler = SearchHandler()

    /**
     * The first entry is the search row from onInitViews; venues are appended after it.
     */
    private val items = mutableListOf<LBSSelectItem>()
    private lateinit var mAdapter: LbsSelectAdapter

    companion object {}

    override fun getLayoutId() = R.layout.b2

    override fun onInitViews() {
        super.onInitViews()

        setTitleWithResId(R.string.nf)

        items.add(
            LBSSelectItem(
                LBSSelectItemType.SEARCH
            )
        )

        mAdapter = LbsSelectAdapter(mDisposable, items)
        mRecyclerView.run {
            // run returns the configured manager so that it is what gets assigned.
            layoutManager = LinearLayoutManager(this@LBSSelectActivity).run {
                orientation = LinearLayoutManager.VERTICAL
                this
            }
            adapter = mAdapter
        }

    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        // If either coordinate is missing, no request is made and the list keeps only the search
        // row.
        if (mConfig.lon != null && mConfig.lat != null) {
            Thread(SearchTask(this)).start()
        }
    }

    @Keep
    @Subscribe
    fun onEvent(event: SelectLocationDoneEvent) {
        finish()
    }

    inner class SearchHandler: Handler() {
        override fun handleMessage(msg: Message?) {
            msg?.obj?.run {
                // Only the first group of the parsed result is read, and items without a venue are
                // skipped; the adapter is refreshed even when nothing was added.
                JsonUtils.fromJson(this as String, LbsResponse::class.java)?.run {
                    this.result?.groups?.run {
                        if (this.isNotEmpty()) {
                            this[0].items?.run {
                                this.forEach {
                                    it.venue?.run {
                                        this@LBSSelectActivity.items.add(
                                            LBSSelectItem(
                                                LBSSelectItemType.ITEM, this
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    class SearchTask(private val activity: LBSSelectActivity) : Runnable {
        override fun run() {
            // Latitude comes before longitude in the ll parameter; the api.base.url system
            // property, when set, replaces the default host.
            val api =
                (System.getProperty("api.base.url")?.plus("/api.foursquare.com") ?: "https://api.foursquare.com") + "/v2/venues/explore?" +
                        "ll=${activity.mConfig.lat},${activity.mConfig.lon}" +
                        "&client_id=YOUR_FOURSQUARE_CLIENT_ID" +
                        "&v=20180122" +
                        "&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET"

            try {
                Request.Builder()
                    .url(api)
                    .build()
                    .run {
                        OkHttpClient.Builder()
                            .build()
                            .newCall(this)
                            .execute()
                            .use {
                                // A failed response or an empty body posts nothing, so the list
                                // stays unchanged.
                                if (it.isSuccessful) {
                                    val json = it.body()?.string()
                                    if (!TextUtils.isEmpty(json)) {
                                        Message.obtain().run {
                                            obj = json
                                            activity.handler.sendMessage(this)
                                        }
                                    }
                                }
                            }
                    }
            } catch (e: IOException) {
                // Network failure: leave the list with the search entry only
            }
        }
    }

}
