/*
 * Paged request listing likes in the LikeEnum direction given by cate.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.PagerRequest

class LikeRequest(var cate: LikeEnum) : PagerRequest()
