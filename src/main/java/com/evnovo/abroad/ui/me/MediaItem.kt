/*
 * Wraps a Media so the multi-type adapter can choose its row layout from the media's type.
 */
package com.evnovo.abroad.ui.me

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.MediaType

class MediaItem(var media: Media) : MultiItemEntity {
    // 0 for videos, 1 for any other media
    override fun getItemType(): Int {
        if (media.mediaType == MediaType.VIDEO) {
            return 0
        }
        return 1
    }
}
