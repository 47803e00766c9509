/*
 * Appointment states, each carrying a Chinese display label in desc.
 */
package com.evnovo.abroad.sdk.model

enum class AppointmentSchedule(var desc: String) {
    // 0为进行中 1为已完成 2为已过期
    IN_PROGRESS("进行中"),
    COMPLETED("已完成"),
    EXPIRED("已过期");


}
