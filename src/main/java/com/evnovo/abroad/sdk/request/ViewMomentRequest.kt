/*
 * Extends PagerRequest with a momentId that must be given at construction.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.PagerRequest

class ViewMomentRequest(var momentId:String ):
        PagerRequest() {
}
