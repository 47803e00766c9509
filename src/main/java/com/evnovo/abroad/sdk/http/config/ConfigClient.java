/*
 * Builds an OkHttp client with a 60-second connect timeout and an interceptor that adds version
 * and token headers to each outgoing request.
 */
package com.evnovo.abroad.sdk.http.config;

import com.evnovo.abroad.data.LoginStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 配置ok http client
 *
 */

public class ConfigClient {
    
    private static final int DEFAULT_TIMEOUT = 60;
    
    public OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        
        // 设置超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
       
        // 添加公共header
        builder.addInterceptor(chain -> {
            // 获取请求
            Request request = chain.request();

            // This runs once per request, so the token is read from the login store at send time;
            // addHeader appends and does not replace an existing header of the same name.
            request =
                request.newBuilder().addHeader("version", "1.0.3").addHeader("token",
                    LoginStore.INSTANCE.loadLoginInfo().getToken()).build();
   
            return chain.proceed(request);
        });
        return builder.build();
    }
}
