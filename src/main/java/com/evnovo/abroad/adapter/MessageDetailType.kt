package com.evnovo.abroad.adapter

import xy.yj.appchina.R

/**
 * The chat row kinds: LEFT rows are the other user's messages, RIGHT rows the logged-in user's.
 * RED_* and DISTANCE_LEFT are not registered with MessageDetailAdapter and bind nothing, so they
 * share the text layouts.
 */
enum class MessageDetailType(val value: Int, val layoutId: Int) {
    MESSAGE_CATE_TXT_LEFT(0, R.layout.item_msg_txt_left),
    MESSAGE_CATE_TXT_RIGHT(1, R.layout.item_msg_txt_right),
    MESSAGE_CATE_IMG_LEFT(2, R.layout.item_msg_img_left),
    MESSAGE_CATE_IMG_RIGHT(3, R.layout.item_msg_img_right),
    MESSAGE_CATE_VOICE_LEFT(4, R.layout.item_msg_voice_left),
    MESSAGE_CATE_VOICE_RIGHT(5, R.layout.item_msg_voice_right),
    MESSAGE_CATE_ANSWER_LEFT(6, R.layout.item_msg_answer_left),
    MESSAGE_CATE_VIDEO_CALL(7, R.layout.item_msg_video_call),
    MESSAGE_CATE_REBACK(8, R.layout.item_msg_reback),
    MESSAGE_CATE_RED_LEFT(9, R.layout.item_msg_txt_left),
    MESSAGE_CATE_RED_RIGHT(10, R.layout.item_msg_txt_right),
    MESSAGE_CATE_DISTANCE_LEFT(11, R.layout.item_msg_txt_left)
}
