/*
 * Mutable holder for a full user profile, mixing non-null fields that have defaults with nullable
 * fields that stay null unless set. Occupation and momentSlogan start as the DEFAULT placeholder.
 */
package com.evnovo.abroad.sdk.response

import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.common.Role
import java.util.Date

class UserDetailResponse {
    var id: String = ""
    var role: Role = Role.BABY
    var name: String = ""
    /**
     * Starts at 18 when no age is set.
     */
    var age: Int = 18
    var avatar: String = ""
    /**
     * Nullable but starts at 0, so both null and zero can occur.
     */
    var photoCnt: Int? = 0
    var gender: Gender = Gender.MALE
    var city: String = ""
    var distanceInKm: String = ""
    var photos: List<Media> = arrayListOf()
    var location: String? = null
    var occupation: String = DEFAULT
    var momentSlogan: String = DEFAULT
    /**
     * Epoch milliseconds read from the system clock when the instance is constructed.
     */
    var momentCreateAt: Long = (Date().time)
    var latestMoment: List<MomentMedia> = arrayListOf()
    var relationShip: Int? = null
    var isVip: Boolean = false
    var isOfficial: Boolean = false
    var isVerified: Boolean = false
    var children: String? = null
    var income: Int? = null
    var education: Int? = null
    var ethnicity: Int? = null
    var tags: List<Int>? = null
    var beautyVerifyUrl: String? = null
    var voiceCnt: Int? = null
    var videoCnt: Int? = null
    var createTimeStamp: Long? = null
    var eyeColor: Int? = null
    var smoking: Int? = null
    var hairColor: Int? = null
    var height: String? = null
    var distanceAndTime: String? = null
    var interestedIn: Int? = null
    var drinking: Int? = null
    var bodyType: Int? = null
    var verifiedDate: String? = null
    var recoding: Media? = null
    var gift: GiftRecev? = null
    var greet: Boolean = false
    /**
     * Starts true, while greet, isVip, isOfficial and isVerified start false.
     */
    var canInvite: Boolean = true

    companion object {
        /**
         * Placeholder for occupation and momentSlogan until they are assigned.
         */
        const val DEFAULT = "--"
    }
}
