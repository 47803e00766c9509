/*
 * A request holding two required, mutable string ids, sid and aid, used to choose an answer.
 */
package com.evnovo.abroad.sdk.model

class ChooseAnswerRequest(
        var sid: String,
        var aid: String) {
}
