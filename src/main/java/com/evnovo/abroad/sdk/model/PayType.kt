/*
 * Who pays for an appointment, with each constant labelled by a mutable desc.
 */
package com.evnovo.abroad.sdk.model

enum class PayType(var desc: String) {
    AA("AA制"),
    MY_TREAT("我买单"),
    YOUR_TREAT("你买单")
}
