/*
 * Interest preference options, named in mixed case unlike the other enums.
 */
package com.evnovo.abroad.sdk.common

enum class InterestedInEnum {
    All, Men, Women
}
