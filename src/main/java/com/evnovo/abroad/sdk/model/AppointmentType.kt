/*
 * Appointment categories, each pairing a mipmap icon resource, a Chinese display label and a hex
 * colour string for its text. The properties are var, so a change made at runtime alters the
 * single shared instance of that constant everywhere.
 */
package com.evnovo.abroad.sdk.model

import xy.yj.appchina.R

enum class AppointmentType(var icon: Int, var desc: String, var txtColor: String) {
    SPORTS(R.mipmap.b_, "运动", "#5d9cec"),
    NIGHTCLUB(R.mipmap.bd, "泡吧", "#ffc244"),
    ON_VACATION(R.mipmap.be, "度假", "#44dd8a"),
    SHOW(R.mipmap.bf, "演出展览", "#a989f7"),
    HEALTH_CARE(R.mipmap.bg, "美容养生", "#f75197"),
    EXCITE(R.mipmap.bh, "刺激冒险", "#ff6d5a"),
    OTHER(R.mipmap.bi, "其他", "#454f5d"),
    DELICACY(R.mipmap.bj, "美食", "#ffce54"),
    MOVIE(R.mipmap.bk, "电影", "#ac92ec"),
    SHOPPING(R.mipmap.ba, "逛街", "#f36d6d"),
    PLAY(R.mipmap.bb, "游玩", "#4a91ea"),
    SING(R.mipmap.bc, "唱歌", "#f97ec3");
}
