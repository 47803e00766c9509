/*
 * The time of day for an appointment (morning, afternoon or night), with mutable desc labels.
 */
package com.evnovo.abroad.sdk.model

enum class PeriodEnum(var desc: String) {
    MORNING("上午"),
    AFTERNOON("下午"),
    NIGHT("晚上")
}
