/*
 * Paged request listing gifts, either sent or received per cate.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.PagerRequest

class ListGiftRequest(var cate: GiftEnum) : PagerRequest()
