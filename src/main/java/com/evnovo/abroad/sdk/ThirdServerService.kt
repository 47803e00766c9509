/*
 * Retrofit service that GETs any full URL passed in, since @Url replaces the empty path, and
 * returns the raw response body.
 */
package com.evnovo.abroad.sdk

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ThirdServerService {
    @GET("")
    fun tencentSearch(@Url url: String): Call<ResponseBody>
}
