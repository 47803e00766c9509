/*
 * Lets the user pick a place on a Tencent map. On view setup it asks once for a location fix; the
 * listener stores the city, street and coordinates, draws a marker there and runs a place search
 * inside that city, using the intent's keyword or else the street. Typing in the edit text runs
 * the search again, and no search runs until a city is known. SearchCallback replaces the contents
 * of searchResults, which is the same list the adapter shows, and then refreshes the adapter.
 * Tapping a row posts PlaceSelectedEvent, which this activity receives to move the marker; tapping
 * that row's extra view posts SelectedFinishEvent, which closes the activity.
 */
package com.evnovo.abroad.ui.other

import android.support.annotation.Keep
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.intentExtra
import com.evnovo.abroad.event.PlaceSelectedEvent
import com.evnovo.abroad.event.SelectedFinishEvent
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.HttpHelper
import com.evnovo.abroad.sdk.model.SearchEntity
import com.evnovo.abroad.sdk.model.SearchPlaceResponse
import com.evnovo.abroad.util.JsonUtils
import com.orhanobut.logger.Logger
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory
import com.tencent.mapsdk.raster.model.LatLng
import com.tencent.mapsdk.raster.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.map.MapView

import java.net.URLEncoder

import xy.yj.appchina.R

class LocationSelectedV2Activity : BaseActivity() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.b4
    }

    /**
     * Optional intent extra; when present it is used instead of the street as the search term
     * whenever the edit box is empty.
     */
    private val mExtraKeyword: String? by intentExtra("keyword")

    @BindView(R.id.ni)
    lateinit var mMapView: MapView

    @BindView(R.id.hw)
    lateinit var mEditText: EditText

    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    // 当前定位的城市
    private var city: String? = null

    // 当前定位的街道
    private var street: String? = null

    /**
     * 初始位置
     */
    private var currentLocation: LatLng? = null


    override fun onRegisterListeners() {
        super.onRegisterListeners()
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Picks the search term: empty text falls back to the extra keyword, then to the
            // street; any other text is searched as typed; every branch needs city, so typing
            // before the first fix does nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                city
                if (TextUtils.isEmpty(mEditText.text.toString())) {
                    if (mExtraKeyword != null && city != null) {
                        searchPlaces(mExtraKeyword!!, city!!)
                    } else if (city != null) {
                        searchPlaces(street!!, city!!)
                    }
                } else if (city != null) {
                    searchPlaces(mEditText.text.toString(), city!!)
                }
            }


        })
    }

    /**
     * Both views do the same thing: re-centre on the stored fix, which does nothing until a fix
     * has arrived.
     */
    @OnClick(R.id.f6, R.id.d2)
    fun onClick(view: View) {
        when (view.id) {


            R.id.f6 -> {
                showCurrentLocation()
            }

            R.id.d2 -> {
                showCurrentLocation()
            }
        }
    }

    /**
     * Shows the list handed in at construction, which is searchResults, so changes made by
     * SearchCallback only need a notifyDataSetChanged.
     */
    private inner class SearchResultAdapter(list: List<SearchEntity>) : BaseQuickAdapter<SearchEntity, BaseViewHolder>(R.layout.ei, list) {

        override fun convert(helper: BaseViewHolder, item: SearchEntity) {
            helper.setText(R.id.a18, item.title)
            helper.setText(R.id.wx, item.address)
            helper.itemView.setOnClickListener(SearchItemClickListener(item))
            // With setGone the view is visible only when canSecondSelected is true, so only the
            // row last tapped shows it.
            helper.setGone(R.id.vw, item.canSecondSelected)

            helper.setOnClickListener(R.id.vw, SelectFinishClickListener(helper))
        }

        private inner class SelectFinishClickListener(private val holder: BaseViewHolder) : View.OnClickListener {

            override fun onClick(v: View) {
                // Reads the item at the holder's position when clicked, not at bind time.
                val item = mData.get(holder.position)
                RxBus.get().post(SelectedFinishEvent(item))
            }
        }

        private inner class SearchItemClickListener(private val entity: SearchEntity) : View.OnClickListener {

            override fun onClick(v: View) {
                // Clearing every flag first keeps at most one row selected; notifyDataSetChanged
                // below rebinds the rows so only that row shows the extra view.
                for (item in mData) {
                    item.canSecondSelected = false
                }
                entity.canSecondSelected = true

                // A result without a location is still marked selected, but the map does not move.
                if (entity.location != null) {
                    RxBus.get().post(PlaceSelectedEvent(entity.location!!))
                }
                notifyDataSetChanged()
            }


        }

    }

    /**
     * tencent的定位回调
     */
    private val mLocationListener = object : TencentLocationListener {
        // Only ERROR_OK updates state, and a search runs only when the city is non-null. Updates
        // are removed after every callback, including errors, so this is a one-shot request that
        // is not retried.
        override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
            Logger.d("error = $error, reason = $reason")
            if (error == TencentLocation.ERROR_OK) {
                if (location != null) {
                    city = location.city

                    street = location.street
                    currentLocation = LatLng(location.latitude, location.longitude)
                    val keyword = mExtraKeyword
                    // This local holds the city and shadows the property; it is scoped to this
                    // block, so the check below reads the LatLng property and can redraw a marker
                    // from an earlier fix.
                    val currentLocation = this@LocationSelectedV2Activity.city
                    if (keyword != null && currentLocation != null) {

                        searchPlaces(keyword, currentLocation)

                    } else if (currentLocation != null) {

                        searchPlaces(street!!, currentLocation)

                    }
                }
                if (currentLocation != null) {
                    drawMarker(currentLocation!!)
                }
            }
            TencentLocationManager.getInstance(this@LocationSelectedV2Activity).removeUpdates(this)
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

        }


    }

    /**
     * Receives the posts from SearchItemClickListener; the marker is drawn only when both lat and
     * lng are non-null.
     */
    @Keep
    @Subscribe
    fun onEvent(event: PlaceSelectedEvent) {

        val lat = event.location.lat
        val lng = event.location.lng
        if (lat != null && lng != null) {

            drawMarker(LatLng(lat, lng))
        }
    }


    @Keep
    @Subscribe
    fun onEvent(event: SelectedFinishEvent) {
        finish()

    }

    override fun onInitViews() {
        super.onInitViews()

        val map = mMapView.map
        map.isSatelliteEnabled = false
        map.isTrafficEnabled = false
        // Zoom level 16, e.g. for street-level detail around the marker.
        map.setZoom(16) // 缩放等级

        val requestBuilder = TencentLocationRequest.create()
        requestBuilder.requestLevel = 3
        // The listener removes itself after its first callback; onDestroy removes it too, in case
        // no callback arrives.
        TencentLocationManager.getInstance(this).requestLocationUpdates(requestBuilder, mLocationListener)

        ViewHelper.setVerticalLayout(mRecyclerView)
        // adapter is declared near the end of the class, but property initializers run during
        // construction, so it is already set here.
        mRecyclerView.adapter = adapter
    }


    override fun onDestroy() {
        // MapView needs every lifecycle call forwarded, so each override below passes it on before
        // calling super.
        mMapView.onDestroy()
        TencentLocationManager.getInstance(this).removeUpdates(mLocationListener)
        super.onDestroy()
    }

    override fun onPause() {
        mMapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        mMapView.onResume()
        super.onResume()
    }

    override fun onStop() {
        mMapView.onStop()
        super.onStop()
    }


    /**
     * Clears every overlay first so only one marker is shown, then centres the map on it.
     */
    private fun drawMarker(address: LatLng) {

        val map = mMapView.map
        map.clearAllOverlays()

        map.addMarker(MarkerOptions().position(address).icon(BitmapDescriptorFactory.defaultMarker()).draggable(true))

        map.setCenter(address)
    }


    private fun showCurrentLocation() {
        if (currentLocation != null) {
            drawMarker(currentLocation!!)
        }
    }

    /**
     * Must stay declared before adapter, because initializers run in order and adapter takes this
     * list.
     */
    private val searchResults = mutableListOf<SearchEntity>()

    /**
     * For example, keyword "coffee" and city "Paris" give
     * ".../ws/place/v1/search?keyword=coffee&boundary=region(Paris,0)&key=...&page_size=20&page_index=1&orderby=_distance",
     * so only the first 20 results are fetched.
     */
    private fun searchPlaces(keyword: String, currentLocation: String) {
        val keyWordEncode = URLEncoder.encode(keyword, "UTF-8")
        val cityEncode = URLEncoder.encode(currentLocation, "UTF-8")
        // If the system property api.base.url is set, requests go to that base plus
        // "/apis.map.qq.com"; otherwise they go to the public host.
        var url = (System.getProperty("api.base.url")?.plus("/apis.map.qq.com") ?: "https://apis.map.qq.com") + "/ws/place/v1/search?"
        url += "keyword=$keyWordEncode"
        url += "&boundary=region($cityEncode,0)"
        url += "&key=YOUR_TENCENT_MAP_KEY"
        url += "&page_size=20&page_index=1"
        url += "&orderby=_distance"
        Logger.d("V2 keyWordEncode", keyWordEncode)
        Logger.d("V2 cityEncode", cityEncode)
        Logger.d("V2", url)
        HttpHelper.get.requestUrl(url, SearchCallback(this))

    }

    /**
     * A nested class, not an inner one, so it reaches the activity only through the reference
     * passed in.
     */
    private class SearchCallback(activity: LocationSelectedV2Activity) : HttpHelper.CallbackImpl() {

        val activity = activity

        override fun onSuccess(response: String) {
            // If parsing returns null, the old results stay; a null data field empties the list;
            // the adapter is refreshed either way.
            val fromJson = JsonUtils.fromJson(response, SearchPlaceResponse::class.java)
            if (fromJson != null) {
                activity.searchResults.clear()
                val data = fromJson.data
                if (data != null) {
                    activity.searchResults.addAll(data)
                }

            }

            activity.adapter.notifyDataSetChanged()

        }


    }

    private val adapter = SearchResultAdapter(searchResults)

}
