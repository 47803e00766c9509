/*
 * Request body with an optional avatar and slogan, both defaulting to null.
 */
package com.evnovo.abroad.sdk.request

class BasicInfo2Request(var avatar: String? = null, var slogan: String? = null)
