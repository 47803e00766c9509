/*
 * Turns an HttpResult into its payload for an RxJava map step. Status 0 with non-null data returns
 * the data, and every other case throws ApiException.
 */
package com.evnovo.abroad.sdk.http.core

import com.evnovo.abroad.common.HttpResult
import com.evnovo.abroad.exception.ApiException
import io.reactivex.functions.Function

class HttpResultFunc<T> : Function<HttpResult<T>?, T> {
    override fun apply(response: HttpResult<T>?): T {
        // A null response or null status counts as 500, so it goes to the else branch and throws
        // with code 500.
        when(response?.status?: 500){
            0 ->{
                // Status 0 with null data throws NO_DATA along with the server message.
                response?.data?.let {
                    return it
                }
                //данных пустые
                throw ApiException(ApiException.NO_DATA,response?.msg)
            }
            else ->{
                //другие ошибки
                throw ApiException(response?.status?:500,response?.msg)
            }
        }
    }
}
