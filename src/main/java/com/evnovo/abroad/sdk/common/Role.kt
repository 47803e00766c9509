/*
 * The two user roles; BrowsingInEnum repeats these names alongside ALL.
 */
package com.evnovo.abroad.sdk.common

enum class Role {
    BABY, DADDY
}
