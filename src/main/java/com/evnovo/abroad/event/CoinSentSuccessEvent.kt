/*
 * Holds a coin count; the no-argument constructor leaves coins at zero.
 */
package com.evnovo.abroad.event

/**
 * @desc 金币赠送成功
 *
 */

class CoinSentSuccessEvent {
    constructor() {}


    var coins = 0

    constructor(coins: Int) : super() {
        this.coins = coins
    }
}
