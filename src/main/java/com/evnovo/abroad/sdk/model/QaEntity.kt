/*
 * Holds a sequence number, two identifiers and an optional list of answers.
 */
package com.evnovo.abroad.sdk.model

class QaEntity {

    var seq: Long? = null
    var uid: String? = null
    var sid: String? = null
    var ansList: List<Answer>? = null
}
