/*
 * Reasons a report can cite, with OTHER as the catch-all choice.
 */
package com.evnovo.abroad.sdk.common

enum class ReportReason {
    PORN, SCAM, HARASSMENT, VIOLENCE, OTHER
}
