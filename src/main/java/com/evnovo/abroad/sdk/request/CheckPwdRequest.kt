package com.evnovo.abroad.sdk.request

class CheckPwdRequest(var pwd: String)
