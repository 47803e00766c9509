/*
 * Runtime exception that pairs a message with an integer code, which defaults to 0, and exposes
 * shared status-code values that callers can compare against that code.
 */
package com.evnovo.abroad.exception

class ApiException(var code: Int = 0 /** 错误码 */, message: String?) : RuntimeException(message) {

    companion object {
        /**
         * These companion values are mutable vars, so any caller can reassign them at runtime.
         */
        var STATUS_CODE_INFO = 3               //提示信息

        private var STATUS_ACCOUNT_DEACTIVATE = 6
        private var STATUS_USER_IN_BLOCK_LIST = 7
        var STATUS_CODE_TOKEN_EXPIRED = 4
        var ERROR_CODE_UNKNOWN_HOST = -1       //网络访问错误
        var STATUS_ACCOUNT_LOCKED = 5
        var STATUS_NEED_UPGRADE_TO_HIDDEN_JOIN_DATE = 8
        var STATUS_PROFILE_OUT_OF_DATE = 9
        var NO_DATA = 500
        private var STATUS_CODE_SUCCESS = 0    //请求成功

        private var STATUS_CODE_WARN = 1       //错误提示
        private var STATUS_CODE_ERROR = 2      //程序异常

    }

}
