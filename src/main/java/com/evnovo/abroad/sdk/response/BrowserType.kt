/*
 * Two choices, WEB_VIEW or DEFAULT, used by AdIconResponse and ExitConfirmAdResponse.
 */
package com.evnovo.abroad.sdk.response

enum class BrowserType {
    WEB_VIEW,
    DEFAULT,
    ;
}
