/*
 * Four home user categories, such as nearby, newbie and online users.
 */
package com.evnovo.abroad.sdk.common

enum class HomeUserCategory { NEAR_BY, PULSE, NEWBIE, ONLINE }
