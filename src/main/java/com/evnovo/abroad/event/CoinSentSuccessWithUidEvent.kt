package com.evnovo.abroad.event

/**
 * @desc 带有id 的  金币赠送成功
 *
 */

class CoinSentSuccessWithUidEvent {


    /**
     * uid has no default, so every instance must be given one.
     */
    var uid: String

    constructor(uid: String) {
        this.uid = uid
    }
}
