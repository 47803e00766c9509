/*
 * Two genders, each paired with a Chinese display label in value.
 */
package com.evnovo.abroad.sdk.common

enum class Gender(var value: String) {
    MALE("男"),
    FEMALE("女")
}
