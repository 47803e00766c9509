/*
 * Kinds of contact channel, from phone and email to messaging apps.
 */
package com.evnovo.abroad.sdk.common

enum class ContactEnum {
    PHONE, EMAIL, INSTAGRAM, KIK, SNAPCHAT, SKYPE, WECHAT, QQ
}
