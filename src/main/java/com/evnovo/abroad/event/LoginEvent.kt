/*
 * Holds login type, password and email; all three are required and mutable.
 */
package com.evnovo.abroad.event

import com.evnovo.abroad.sdk.common.LoginType

class LoginEvent(var type: LoginType, var pwd: String, var email: String)
