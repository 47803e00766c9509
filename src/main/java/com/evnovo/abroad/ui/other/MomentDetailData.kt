/*
 * Serializable holder for a moment's media list, empty by default.
 */
package com.evnovo.abroad.ui.other

import com.evnovo.abroad.sdk.response.MomentMedia

import java.io.Serializable

class MomentDetailData(var moment: List<MomentMedia> = mutableListOf()) : Serializable
