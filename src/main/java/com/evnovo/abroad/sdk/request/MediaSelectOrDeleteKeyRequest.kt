/*
 * Carries one non-null key naming media to select or delete.
 */
package com.evnovo.abroad.sdk.request

class MediaSelectOrDeleteKeyRequest(var key: String) {
}
