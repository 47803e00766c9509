package com.evnovo.abroad.sdk.request

/**
 * 注销帐号请求
 */
class DeactivateAccountRequest(var indexs : Set<Int>, var feedback : String? = null ) {

}
