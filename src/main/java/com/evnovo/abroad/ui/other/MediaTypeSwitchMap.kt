package com.evnovo.abroad.ui.other

import com.evnovo.abroad.sdk.common.MediaType

object MediaTypeSwitchMap {
    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$MediaType`: IntArray = IntArray(MediaType.values().size)

    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$`: IntArray

    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$$`: IntArray

    init {
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType`[MediaType.IMAGE.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType`[MediaType.VIDEO.ordinal] = 2
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$` = IntArray(MediaType.values().size)
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$`[MediaType.IMAGE.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$`[MediaType.VIDEO.ordinal] = 2
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$$` = IntArray(MediaType.values().size)
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$$`[MediaType.IMAGE.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$MediaType$$`[MediaType.VIDEO.ordinal] = 2
    }
}
