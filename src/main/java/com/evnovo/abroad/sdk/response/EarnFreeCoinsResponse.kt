/*
 * Holds an earnable coin total preset to 10, plus a mutable list of tasks.
 */
package com.evnovo.abroad.sdk.response

class EarnFreeCoinsResponse {

    /**
     * 可赚取金币数
     */
    var coinsEarned: Int? = 10

    var data: MutableList<EarnCoinsTaskResponse> = mutableListOf()
}
