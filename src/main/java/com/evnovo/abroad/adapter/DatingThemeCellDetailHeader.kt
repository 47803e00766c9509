/*
 * Header payload for type 0 theme detail rows; the adapter reads bgUrl, title, interestUsers and
 * interestCount, and meInterest defaults to false.
 */
package com.evnovo.abroad.adapter

import com.evnovo.abroad.sdk.model.SimpleUser
import java.io.Serializable

class DatingThemeCellDetailHeader(val bgUrl :String?,val lat:Double?,val lng :Double?,
                                  val address :String? ,val title: String?, val interestUsers:List<SimpleUser>?, val interestCount:Int?,
                                  val meInterest:Boolean = false):Serializable
