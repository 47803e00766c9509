/*
 * Lists the two Role value names plus an extra ALL value.
 */
package com.evnovo.abroad.sdk.common

enum class BrowsingInEnum {
    ALL,
    BABY,
    DADDY
}
