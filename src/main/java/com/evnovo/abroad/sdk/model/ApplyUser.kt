/*
 * A serializable applicant entry for an appointment. It holds nullable profile fields plus the
 * application id, the agreement status and a met flag.
 */
package com.evnovo.abroad.sdk.model

import com.evnovo.abroad.sdk.common.Gender
import java.io.Serializable

class ApplyUser : Serializable {


    var id: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var age: Int? = null
    var gender: Gender? = null
    var online: Boolean? = null
    var temperament: String? = null
    var creditLV: Int? = null
    //申请用户id
    var applyId: String? = null
    //是否同意用户申请
    var agree: Boolean? = null
    var hasMeet: Boolean? = null

}
