package com.evnovo.abroad.ui.other

import com.evnovo.abroad.sdk.common.Role

object RoleSwitchMaps {
    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$Role`: IntArray = IntArray(Role.values().size)

    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$Role$`: IntArray

    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$Role$$`: IntArray

    @JvmField
    val `$SwitchMap$com$dsy$abroad$sdk$common$Role$$$`: IntArray

    init {
        `$SwitchMap$com$dsy$abroad$sdk$common$Role`[Role.BABY.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$Role`[Role.DADDY.ordinal] = 2
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$` = IntArray(Role.values().size)
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$`[Role.BABY.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$`[Role.DADDY.ordinal] = 2
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$$` = IntArray(Role.values().size)
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$$`[Role.BABY.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$$`[Role.DADDY.ordinal] = 2
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$$$` = IntArray(Role.values().size)
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$$$`[Role.BABY.ordinal] = 1
        `$SwitchMap$com$dsy$abroad$sdk$common$Role$$$`[Role.DADDY.ordinal] = 2
    }
}
