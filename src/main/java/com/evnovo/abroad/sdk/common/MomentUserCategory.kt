/*
 * Four category values for moments, from hot and verified to newest.
 */
package com.evnovo.abroad.sdk.common

enum class MomentUserCategory { HOT, VERIFIED, NEWEST, PROFILE }
