/*
 * Holds the login reply that Gson fills from JSON: session tokens, the user's profile, account
 * flags, coins and media. Fields with an initializer keep that value when the JSON leaves them
 * out, while nullable fields stay null, so callers must check them before use. The JSON key "id"
 * is mapped onto uid.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.sdk.common.VerificationEnum
import com.evnovo.abroad.sdk.request.ProfileMedia
import com.google.gson.annotations.SerializedName

/**
 * 登录接口响应数据
 */
class LoginResponse {
    //token
    var token: String = ""

    //RC token
    var rcToken: String = ""

    //uuid
    @SerializedName("id")
    var uid: String = ""
    /**
     * Age falls back to 18 when the reply carries no age.
     */
    var age = 18
    var avatar: String = ""
    var email: String = ""
    var gender : Gender = Gender.MALE
    var name: String = ""
    var role : Role = Role.BABY
    /**
     * Slogan falls back to the DEFAULT placeholder, so a missing slogan reads as "--" rather than
     * an empty string.
     */
    var slogan: String = DEFAULT
    var photos : List<Media> = arrayListOf()

    /**
     * Nullable yet starts at 1, so it is only null when the JSON sends an explicit null.
     */
    var uiFindVer: Int? = 1

    var aboutUrl: String? = null
    var beautyVerifyUrl: String? = null
    var birthday: String? = null
    var bodyType: Int? = null
    var children: String? = null
    var city: String? = null
    var coins = 0
    var completed = 0
    var contacts: List<ContactResponse>? = null
    var country: String? = null
    var customPhone: String? = null
    var drinking: Int? = null
    var ethnicity: Int? = null
    var exitsVoice = false
    var eyeColor: Int? = null
    var featuredTime: Long? = null
    var gift: GiftRecev? = null
    var hairColor: Int? = null
    var height: String? = null
    var income: Int? = null
    var interested: Int? = null
    var isEmailVerify = false
    var isFeatured = false
    var isVerified = false
    var isVip = false
    var joinDate: Long? = null
    var medias: ProfileMedia? = null
    var mobile: String? = null
    var needReg = false
    var occupation: String? = null
    var popAd: Boolean? = null
    var recoding: Media? = null
    var relationShip: Int? = null
    var showJoinDate: Boolean? = null
    var smoking: Int? = null
    var state: String? = null
    var supportDiscount = false
    var tags: List<Int>? = null
    var vCate: VerificationEnum? = null
    var verifyUrl: String? = null
    var vipUrl: String? = null

    /**
     * Mutable and empty at first, so callers may add or remove moments in place.
     */
    var latestMoment: MutableList<MomentMedia> = arrayListOf()

    companion object{
        private const val DEFAULT = "--"
    }
}
