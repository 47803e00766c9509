/*
 * Carries a sequence value that is 0 when none is given.
 */
package com.evnovo.abroad.sdk.model

class SessionListRequest(var seq: Long = 0) {

}
