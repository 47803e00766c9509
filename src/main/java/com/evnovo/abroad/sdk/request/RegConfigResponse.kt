/*
 * Registration config flag hideOneKeyReg, false unless set otherwise.
 */
package com.evnovo.abroad.sdk.request

class RegConfigResponse {
    var hideOneKeyReg = false
}
