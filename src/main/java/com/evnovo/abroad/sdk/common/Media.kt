package com.evnovo.abroad.sdk.common

import java.io.Serializable

/**
 * One stored file of a user (photo, video or voice), named by its storage key.
 */
open class Media() : Serializable {
    var key: String? = null
    var mediaType: MediaType? = null

    constructor(key: String) : this() {
        this.key = key
    }
}
