/*
 * Pairs the current password with the replacement one; both are required and non-null.
 */
package com.evnovo.abroad.sdk.request

class ResetPwdRequest(
        var originalPwd:String
        ,
        var newPwd:String
)
