/*
 * Request type that adds nothing to Media and reuses all its fields.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.Media

class MediaRequest : Media() {
}
