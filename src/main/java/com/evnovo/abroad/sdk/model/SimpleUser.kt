/*
 * A short user profile. gender uses the shared Gender type.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.Gender

class SimpleUser {
    var id: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var temperament: String? = null
    var slogan: String? = null
    var gender: Gender? = null
    /**
     * Null when no age is given.
     */
    var age: Int? = null
}
