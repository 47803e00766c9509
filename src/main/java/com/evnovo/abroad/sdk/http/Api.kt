/*
 * Builds one Retrofit ApiService on top of OkHttp and hands it out through Api.get. The first read
 * of get creates the Holder's Api instance, whose init block runs initRetrofit and assigns api
 * before get returns it. On every request, a header interceptor adds Authorization from the stored
 * login info and Accept-Language from the device locale, then a logging interceptor runs. The base
 * URL comes from the system property api.base.url, or the fallback default when that property is
 * unset.
 */
package com.evnovo.abroad.sdk.http

import android.annotation.SuppressLint
import android.content.Context
import com.evnovo.abroad.common.App
import com.evnovo.abroad.data.LoginStore
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Api {

    private val DEFAULT_TIMEOUT = 15L
    private val BASE_URL = System.getProperty("api.base.url") ?: "https://api.service.example"

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still build only one
         * client.
         */
        val get: ApiService by lazy {
            Api.Holder.INSTANCE.api
        }
    }

    private object Holder {
        val INSTANCE = Api()
    }

    lateinit var api: ApiService

    private fun getSocketFactory(context: Context, builder: OkHttpClient.Builder) {
    }

    /**
     * Hands every check to the platform's default hostname verifier, so it accepts exactly what
     * that verifier accepts.
     */
    class UnSafeHostnameVerifier : HostnameVerifier {

        @SuppressLint("BadHostnameVerifier")
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * DEFAULT_TIMEOUT and BASE_URL are declared above this block, so they are already set when
     * initRetrofit reads them.
     */
    init {
        initRetrofit()
    }

    private fun initRetrofit() {

        val interceptor = HttpLoggingInterceptor()

        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder().apply {
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(chain.request().newBuilder().apply {
                        // The token is read on each request, so a new login takes effect without
                        // rebuilding the client.
                        addHeader("Authorization", LoginStore.loadLoginInfo().token)
                        addHeader("Accept-Language", locale())
                    }.build())
                }
            })
            addInterceptor(interceptor)
            retryOnConnectionFailure(true)
            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        }

        if (BASE_URL.startsWith("https")) {
            getSocketFactory(App.instance, builder)
        }

        // Retrofit rejects a base URL that does not end in a slash, so one is appended.
        api = Retrofit.Builder()
                .baseUrl("$BASE_URL/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService::class.java)
    }

    /**
     * Turns the default locale into a lowercase, hyphenated tag, e.g. "en_US" becomes "en-us", and
     * "zh_CN_#Hans" becomes "zh-cn-#hans" and is then cut at its last hyphen to "zh-cn"; a code
     * without "_", such as "en", is returned unchanged.
     */
    private fun locale(): String {
        var code = Locale.getDefault().toString()
        if (code.contains("_")) {
            code = code.replace("_", "-").toLowerCase()
            if (code.contains("#")) {
                code = code.substring(0, code.lastIndexOf("-"))
            }
        }
        return code
    }

}
