/*
 * uid and gid must not be null. appointmentId can be left out and then defaults to null.
 */
package com.evnovo.abroad.sdk.model

class SendGiftRequest(var uid: String, var gid: String, var appointmentId: String? = null) {

}
