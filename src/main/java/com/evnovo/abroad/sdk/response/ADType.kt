package com.evnovo.abroad.sdk.response

/**
 * 广告位
 *
 * @INDEX_ICON 首页图标广告
 * @INDEX_PIC 首页图片广告
 * @MOMENT_ICON 消息列表图标广告
 */
enum class ADType {
    /**
     * If parsed with Gson, values match by constant name, so renaming one changes parsing.
     */
    INDEX_ICON,
    INDEX_PIC,
    MOMENT_ICON,
;}
