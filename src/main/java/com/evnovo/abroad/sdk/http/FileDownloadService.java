/*
 * Retrofit GET endpoints that take the whole URL on each call and return the raw, unparsed
 * response body.
 */
package com.evnovo.abroad.sdk.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileDownloadService {
    /**
     * 下载文件的方法
     */
    @GET
    Call<ResponseBody> download(@Url String fileUrl);

    @GET
    Call<ResponseBody> getPayResponseBody(@Url String fileUrl);
}
