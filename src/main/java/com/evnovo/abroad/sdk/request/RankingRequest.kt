/*
 * Paged ranking request by role that uses the common package's RankingCategory type.
 */
package com.evnovo.abroad.sdk.request

import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.common.Role

class RankingRequest(var role: Role, var cate: com.evnovo.abroad.sdk.common.RankingCategory) : PagerRequest() {

}
