/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime and turns each call into one request: the verb and relative path come
 * from the annotation, the JSON body from the @Body argument, and each {placeholder} from the
 * matching @Path argument. Every method returns an RxJava Observable of HttpResult, so the decoded
 * payload and the server's result wrapper reach the subscriber together. With the RxJava call
 * adapter, the request is sent when the Observable is subscribed, not when the method is called.
 * The interface holds no state, so its methods have no required call order.
 */
package com.evnovo.abroad.sdk.http

import com.evnovo.abroad.common.App
import com.evnovo.abroad.common.HttpResult
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.PagerRequest
import com.evnovo.abroad.sdk.model.ApplyAppointmentRequest
import com.evnovo.abroad.sdk.model.ApplyUserRequest
import com.evnovo.abroad.sdk.model.ApplyUsersResponse
import com.evnovo.abroad.sdk.model.AppointmentDetailResponse
import com.evnovo.abroad.sdk.model.AppointmentFilterResponse
import com.evnovo.abroad.sdk.model.ChooseAnswerRequest
import com.evnovo.abroad.sdk.model.ChooseAnswerResponse
import com.evnovo.abroad.sdk.model.DatingHistoryResponse
import com.evnovo.abroad.sdk.model.FetchNickNameResponse
import com.evnovo.abroad.sdk.model.FilterAppointmentRequest
import com.evnovo.abroad.sdk.model.LbsLocationRequest
import com.evnovo.abroad.sdk.model.MsgListRequest
import com.evnovo.abroad.sdk.model.MsgResponse
import com.evnovo.abroad.sdk.model.MsgSendRequest
import com.evnovo.abroad.sdk.model.MsgSendResponse
import com.evnovo.abroad.sdk.model.MyAppointmentRequest
import com.evnovo.abroad.sdk.model.PublishAppointmentRequest
import com.evnovo.abroad.sdk.model.PushRegRequest
import com.evnovo.abroad.sdk.model.RecommendThemeRequest
import com.evnovo.abroad.sdk.model.RingerCallResponse
import com.evnovo.abroad.sdk.model.SendGiftRequest
import com.evnovo.abroad.sdk.model.SessionListRequest
import com.evnovo.abroad.sdk.model.SessionResponse
import com.evnovo.abroad.sdk.model.SimpleTheme
import com.evnovo.abroad.sdk.model.ThemeDetailResponse
import com.evnovo.abroad.sdk.model.ThemeLv1Response
import com.evnovo.abroad.sdk.model.ThemeLv2Response
import com.evnovo.abroad.sdk.request.BasicInfo2Request
import com.evnovo.abroad.sdk.request.BasicInfoRequest
import com.evnovo.abroad.sdk.request.BeautyVerifyRequest
import com.evnovo.abroad.sdk.request.ChangeEmailRequest
import com.evnovo.abroad.sdk.request.ChangeProfileRequest
import com.evnovo.abroad.sdk.request.CheckPwdRequest
import com.evnovo.abroad.sdk.request.CommentMomentRequest
import com.evnovo.abroad.sdk.request.DeactivateAccountRequest
import com.evnovo.abroad.sdk.request.DefaultRequest
import com.evnovo.abroad.sdk.request.EmailVerifyRequest
import com.evnovo.abroad.sdk.request.FetchEmailCaptchaRequest
import com.evnovo.abroad.sdk.request.ForgotPwdRequest
import com.evnovo.abroad.sdk.request.GetDefaultBgPicRequest
import com.evnovo.abroad.sdk.request.HomeWithFilterRequest
import com.evnovo.abroad.sdk.request.IncomeVerifyRequest
import com.evnovo.abroad.sdk.request.LikeRequest
import com.evnovo.abroad.sdk.request.ListCoinsRequest
import com.evnovo.abroad.sdk.request.ListGiftRequest
import com.evnovo.abroad.sdk.request.LoginMobileRequestV2
import com.evnovo.abroad.sdk.request.LoginRequest
import com.evnovo.abroad.sdk.request.MediaRequest
import com.evnovo.abroad.sdk.request.MediaSelectOrDeleteKeyRequest
import com.evnovo.abroad.sdk.request.MomentWithFilterRequest
import com.evnovo.abroad.sdk.request.OrderCreateRequest
import com.evnovo.abroad.sdk.request.PublishMomentRequest
import com.evnovo.abroad.sdk.request.RankingRequest
import com.evnovo.abroad.sdk.request.RegConfigResponse
import com.evnovo.abroad.sdk.request.RegisterRequest
import com.evnovo.abroad.sdk.request.ReportRequest
import com.evnovo.abroad.sdk.request.ResetPwdRequest
import com.evnovo.abroad.sdk.request.SmsCodeRequest
import com.evnovo.abroad.sdk.request.UploadAudioRequest
import com.evnovo.abroad.sdk.request.VerifyEmailCaptchaRequest
import com.evnovo.abroad.sdk.request.VerifyRequest
import com.evnovo.abroad.sdk.request.VerifySmsCodeRequest
import com.evnovo.abroad.sdk.request.ViewMomentRequest
import com.evnovo.abroad.sdk.response.BlockUserResponse
import com.evnovo.abroad.sdk.response.CommentUser
import com.evnovo.abroad.sdk.response.CreateOrderResponse
import com.evnovo.abroad.sdk.response.EarnFreeCoinsResponse
import com.evnovo.abroad.sdk.response.ExitConfirmAdResponse
import com.evnovo.abroad.sdk.response.FeaturedProductsResponse
import com.evnovo.abroad.sdk.response.GiftRecev
import com.evnovo.abroad.sdk.response.GiftSendResponse
import com.evnovo.abroad.sdk.response.GiftUserResponse
import com.evnovo.abroad.sdk.response.GooglePremiumResponse
import com.evnovo.abroad.sdk.response.HomeUserRecmtResponse
import com.evnovo.abroad.sdk.response.LikeUserResponse
import com.evnovo.abroad.sdk.response.ListCoinsResponse
import com.evnovo.abroad.sdk.response.ListHomeWithFilterResponse
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.sdk.response.MomentUserFilterResponse
import com.evnovo.abroad.sdk.response.NewMsgTipResponse
import com.evnovo.abroad.sdk.response.OssTokenResponse
import com.evnovo.abroad.sdk.response.PersonalMediaResponse
import com.evnovo.abroad.sdk.response.PraiseCmtResponse
import com.evnovo.abroad.sdk.response.RankingResponse
import com.evnovo.abroad.sdk.response.StatusVerifyResponse
import com.evnovo.abroad.sdk.response.TapItResponse
import com.evnovo.abroad.sdk.response.UserDetailResponse
import com.evnovo.abroad.sdk.response.VerifyEmailCaptchaResponse
import com.evnovo.abroad.sdk.response.VisitorUserResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL and keeps any path
 * prefix the base URL carries. Retrofit's builder rejects a base URL that does not end with a
 * slash, so resolution always has a directory to append to.
 */
interface ApiService {
    /**
     * The default argument is resolved by Kotlin, not Retrofit: a Kotlin caller that omits it
     * reads App.instance.defaultRequest again at every call. Retrofit sees an ordinary required
     * body parameter, so Java callers must pass the request themselves.
     */
    @POST("api/log/v1/active")
    fun active(@Body request: DefaultRequest = App.instance.defaultRequest): Observable<HttpResult<Boolean>>

    @POST("api/msg/v1/choose_answer")
    fun answerQA(@Body request: ChooseAnswerRequest): Observable<HttpResult<ChooseAnswerResponse>>

    /**
     * applyDating and cancelApply send the same ApplyAppointmentRequest type and differ only in
     * path. Changing that request class changes the body of both calls.
     */
    @PUT("api/yue/v1/apply")
    fun applyDating(@Body request: ApplyAppointmentRequest): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/basic/info")
    fun basicInfo(@Body request: BasicInfoRequest): Observable<HttpResult<LoginResponse>>

    @PUT("api/user/v1/basic/info/2")
    fun basicInfo2(@Body request: BasicInfo2Request): Observable<HttpResult<LoginResponse>>

    @PUT("api/user/v1/verify/beauty")
    fun beautyVerify(@Body request: BeautyVerifyRequest): Observable<HttpResult<StatusVerifyResponse>>

    @PUT("api/user/v1/block/{uid}")
    fun block(@Path("uid") uid: String): Observable<HttpResult<Boolean>>

    @PUT("api/yue/v1/cancel_apply")
    fun cancelApply(@Body request: ApplyAppointmentRequest): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/email")
    fun changeEmail(@Body request: ChangeEmailRequest): Observable<HttpResult<LoginResponse>>

    @POST("api/user/v1/check")
    fun checkPwd(@Body request: CheckPwdRequest): Observable<HttpResult<Boolean>>

    /**
     * chooseFbReg and chooseMailReg differ from active only in path. All three post the same
     * shared default request unless the caller passes another one.
     */
    @POST("api/log/v1/choose_fb_reg")
    fun chooseFbReg(@Body request: DefaultRequest = App.instance.defaultRequest): Observable<HttpResult<Boolean>>

    @POST("api/log/v1/choose_mail_reg")
    fun chooseMailReg(@Body request: DefaultRequest = App.instance.defaultRequest): Observable<HttpResult<Boolean>>

    @PUT("api/moment/v1/cmt")
    fun commentMoment(@Body request: CommentMomentRequest): Observable<HttpResult<MomentUserFilterResponse>>

    @POST("api/yue/v1/applyUsers")
    fun datingApplyList(@Body request: ApplyUserRequest): Observable<HttpResult<ApplyUsersResponse>>

    /**
     * This call uses PUT yet returns a list. The declared MutableList type is what the response
     * converter is asked to produce, so callers can modify the list they receive.
     */
    @PUT("api/user/v1/appointment/my")
    fun datingCenterFilter(@Body request: MyAppointmentRequest): Observable<HttpResult<MutableList<DatingHistoryResponse>>>

    @PUT("api/yue/v1/detail/{aid}")
    fun datingDetail(@Path("aid") id : String): Observable<HttpResult<AppointmentDetailResponse>>

    @PUT("api/yue/v1/interestOrNot/{themeId}")
    fun datingInterestOrNot(@Path("themeId") themeId : String): Observable<HttpResult<Boolean>>

    @PUT("api/yue/v1/themeDetail/{themeId}")
    fun datingThemeDetail(@Path("themeId") themeId : String): Observable<HttpResult<ThemeDetailResponse>>

    /**
     * Theme level 1 is paged through a PagerRequest body, while level 2 and theme detail take one
     * theme id in the path and send no body.
     */
    @PUT("api/yue/v1/themeLv1")
    fun datingThemeLv1(@Body request: PagerRequest): Observable<HttpResult<MutableList<ThemeLv1Response>>>

    @PUT("api/yue/v1/themeLv2/{themeId}")
    fun datingThemeLv2(@Path("themeId") themeId : String): Observable<HttpResult<ThemeLv2Response>>

    @PUT("api/user/v1/deactivate")
    fun deactivateAccount(@Body request: DeactivateAccountRequest): Observable<HttpResult<Boolean>>

    /**
     * This deletion carries the contact id only in the path and sends no body. modifyContact,
     * further down, replaces contacts with a whole map instead.
     */
    @DELETE("api/user/v1/contact/{id}")
    fun delContact(@Path("id") id: String): Observable<HttpResult<LoginResponse>>

    /**
     * Media deletion, unlike delContact, is a POST carrying the key in a body. selectAvatar sends
     * the same request type and returns the same PersonalMediaResponse.
     */
    @POST("api/user/v1/media/del")
    fun delMediaForKey(@Body request: MediaSelectOrDeleteKeyRequest): Observable<HttpResult<PersonalMediaResponse>>

    /**
     * This call takes no arguments, so the request holds only the path plus whatever headers the
     * shared client adds.
     */
    @DELETE("api/user/v1/recoding")
    fun delRecoding(): Observable<HttpResult<LoginResponse>>

    /**
     * Comment and moment deletion are told apart only by the extra m segment in the moment path.
     * Swapping the two paths would delete the wrong kind of item.
     */
    @DELETE("api/moment/v1/{id}")
    fun deleteComment(@Path("id") id: String): Observable<HttpResult<Boolean>>

    @DELETE("api/yue/v1/delete/{aid}")
    fun deleteDating(@Path("aid") aid : String): Observable<HttpResult<Boolean>>

    @DELETE("api/moment/v1/m/{id}")
    fun deleteMoment(@Path("id") id: String): Observable<HttpResult<Boolean>>

    /**
     * detail is overloaded. Without a uid it posts to the bare path and decodes a LoginResponse;
     * with a uid it posts to the path with that id and decodes a UserDetailResponse.
     */
    @POST("api/user/v1/detail")
    fun detail(): Observable<HttpResult<LoginResponse>>

    @POST("api/user/v1/detail/{uid}")
    fun detail(@Path("uid") uid: String): Observable<HttpResult<UserDetailResponse>>

    @POST("api/moment/v1/view/{id}")
    fun detailMoment(@Path("id") id: String): Observable<HttpResult<MomentUserFilterResponse>>

    @POST("api/other/v1/coins/free")
    fun earnFreeCoins(): Observable<HttpResult<EarnFreeCoinsResponse>>

    @PUT("api/user/v1/email/v")
    fun emailVerify(@Body request: EmailVerifyRequest): Observable<HttpResult<Boolean>>

    @POST("api/other/v1/exitConfirmAd")
    fun exitConfirmAD(): Observable<HttpResult<ExitConfirmAdResponse>>

    @POST("api/pay/v1/feature/{sku}")
    fun feature(@Path("sku") sku: String?): Observable<HttpResult<Boolean>>

    @PUT("api/3rd/v1/email/captcha")
    fun fetchCaptcha(@Body request: FetchEmailCaptchaRequest): Observable<HttpResult<Boolean>>

    /**
     * The Gender argument is turned into path text by Retrofit's registered string converters,
     * falling back to toString(). Changing how Gender renders as text changes the URL.
     */
    @GET("api/user/v1/getNickname/{gender}")
    fun fetchNickname(@Path("gender") gender: Gender): Observable<HttpResult<FetchNickNameResponse>>

    @PUT("api/yue/v1/filter")
    fun filterDating(@Body request: FilterAppointmentRequest): Observable<HttpResult<MutableList<AppointmentFilterResponse>>>

    @PUT("api/user/v1/pwd/forgot")
    fun forgotPwd(@Body request: ForgotPwdRequest): Observable<HttpResult<LoginResponse>>

    /**
     * The background-picture result arrives as a plain String payload inside HttpResult, not as a
     * model object. getSessionId and registerLbs decode their payloads the same way.
     */
    @PUT("api/yue/v1/getDefaultBgPic")
    fun getDefaultBgPic(@Body request: GetDefaultBgPicRequest): Observable<HttpResult<String>>

    @PUT("api/msg/v1/getSession/{uid}")
    fun getSessionId(@Path("uid") uid: String): Observable<HttpResult<String>>

    /**
     * SMS and VMS codes are requested with the same SmsCodeRequest type and differ only in
     * endpoint. verifySmsCode later sends the code back.
     */
    @POST("api/user/v1/getSmsCode")
    fun getSmsCode(@Body request: SmsCodeRequest): Observable<HttpResult<Boolean>>

    @POST("api/msg/v1/getVideoCall")
    fun getVideoCall(): Observable<HttpResult<RingerCallResponse>>

    @POST("api/user/v1/getVmsCode")
    fun getVmsCode(@Body request: SmsCodeRequest): Observable<HttpResult<Boolean>>

    @POST("api/other/v1/premium/google")
    fun googlePremium(): Observable<HttpResult<List<GooglePremiumResponse>>>

    @PUT("api/user/v1/greet/{uid}")
    fun greet(@Path("uid") uid: String): Observable<HttpResult<Boolean>>

    /**
     * This PUT sends no body and returns the same StatusVerifyResponse as statusVerify and
     * beautyVerify. Callers can handle the verification state from all three the same way.
     */
    @PUT("api/user/v1/verify/hr")
    fun hideOrRevealVerify(): Observable<HttpResult<StatusVerifyResponse>>

    @POST("api/user/v1/verify/income")
    fun incomeVerify(@Body request: IncomeVerifyRequest): Observable<HttpResult<LoginResponse>>

    @POST("api/user/v1/block/usrs")
    fun listBlockUsers(@Body request: PagerRequest): Observable<HttpResult<List<BlockUserResponse>>>

    @POST("api/other/v1/coins")
    fun listCoins(@Body request: ListCoinsRequest? = ListCoinsRequest()): Observable<HttpResult<ListCoinsResponse>>

    @POST("api/user/v1/products/features")
    fun listFeaturedProducts(): Observable<HttpResult<List<FeaturedProductsResponse>>>

    @POST("api/msg/v1/gift")
    fun listGift(@Body request: ListGiftRequest): Observable<HttpResult<List<GiftUserResponse>>>

    /**
     * Received gifts for a user decode to one GiftRecev object. Sent gifts, in the next method,
     * decode to a list and take no user id.
     */
    @POST("api/user/v1/gift/recev/{uid}")
    fun listGiftRecev(@Path("uid") uid: String): Observable<HttpResult<GiftRecev>>

    @POST("api/gift/v1/gifts/send")
    fun listGiftSend(): Observable<HttpResult<List<GiftSendResponse>>>

    @POST("api/user/v1/home/recmt")
    fun listHomeRecomend(): Observable<HttpResult<List<HomeUserRecmtResponse>>>

    /**
     * Filtered home results decode to a single ListHomeWithFilterResponse wrapper, whereas the
     * recommendation call above decodes a bare list.
     */
    @POST("api/user/v1/home/filter")
    fun listHomeWithFilter(@Body request: HomeWithFilterRequest): Observable<HttpResult<ListHomeWithFilterResponse>>

    @POST("api/msg/v1/like")
    fun listLike(@Body request: LikeRequest): Observable<HttpResult<List<LikeUserResponse>>>

    @POST("api/moment/v1/filter")
    fun listMomentWithFilter(@Body request: MomentWithFilterRequest): Observable<HttpResult<List<MomentUserFilterResponse>>>

    @POST("api/user/v1/medias")
    fun listPersonalMedia(): Observable<HttpResult<PersonalMediaResponse>>

    @POST("api/msg/v1/session/list")
    fun listSession(@Body request: SessionListRequest): Observable<HttpResult<List<SessionResponse>>>

    @POST("api/user/v1/tapit")
    fun listTipit(): Observable<HttpResult<List<TapItResponse>>>

    /**
     * Visitors are paged with the shared PagerRequest, but the payload is one VisitorUserResponse
     * rather than a list, unlike listBlockUsers and moments.
     */
    @POST("api/msg/v1/visitors")
    fun listVisitor(@Body request: PagerRequest): Observable<HttpResult<VisitorUserResponse>>

    /**
     * Mobile login has two versions with distinct request types and paths, v1 and v2. Both decode
     * the same LoginResponse.
     */
    @PUT("api/user/v1/login/mobile")
    fun login(@Body request: LoginRequest): Observable<HttpResult<LoginResponse>>

    @PUT("api/user/v2/login/mobile")
    fun loginByMobileV2(@Body request: LoginMobileRequestV2): Observable<HttpResult<LoginResponse>>

    /**
     * This body is nullable like listCoins, so the same rule holds: only the default or a non-null
     * request produces a call.
     */
    @POST("api/log/v1/choose_mobile_reg")
    fun loginLog(@Body request: DefaultRequest? = App.instance.defaultRequest): Observable<HttpResult<Boolean>>

    @DELETE("api/user/v1/logout")
    fun logout(): Observable<HttpResult<Boolean>>

    @POST("api/msg/v1/msg/list")
    fun messageDetail(@Body request: MsgListRequest): Observable<HttpResult<MsgResponse>>

    /**
     * The map is serialized as the whole JSON body by the configured converter. Its Int keys
     * therefore have to be representable as object keys in that format.
     */
    @PUT("api/user/v1/contacts")
    fun modifyContact(@Body contacts: Map<Int, String>): Observable<HttpResult<LoginResponse>>

    @PUT("api/user/v1/info")
    fun modifyProfile(@Body request: ChangeProfileRequest): Observable<HttpResult<LoginResponse>>

    @POST("api/user/v1/moments")
    fun moments(@Body request: PagerRequest): Observable<HttpResult<List<MomentUserFilterResponse>>>

    @POST("api/msg/v1/tip")
    fun newMsgTip(): Observable<HttpResult<NewMsgTipResponse>>

    @POST("api/pay/v1/order/create")
    fun orderCreate(@Body request: OrderCreateRequest): Observable<HttpResult<CreateOrderResponse>>

    @GET("api/other/v1/ossToken")
    fun ossToken(): Observable<HttpResult<OssTokenResponse>>

    @GET("api/log/v1/pay_icept")
    fun payIcept(): Observable<HttpResult<Boolean>>

    /**
     * Praising a comment is a bodiless PUT whose target comes only from the path id. The response
     * reports the result as a PraiseCmtResponse.
     */
    @PUT("api/moment/v1/p/{id}")
    fun praiseCmt(@Path("id") id: String): Observable<HttpResult<PraiseCmtResponse>>

    @PUT("api/yue/v1/publish")
    fun publishDating(@Body request: PublishAppointmentRequest): Observable<HttpResult<Boolean>>

    @PUT("api/moment/v1/new")
    fun publishMoment(@Body request: PublishMomentRequest): Observable<HttpResult<Boolean>>

    @POST("api/user/v1/push_reg")
    fun pushReg(@Body request: PushRegRequest): Observable<HttpResult<Boolean>>

    @POST("api/user/v1/ranking")
    fun ranking(@Body request: RankingRequest): Observable<HttpResult<RankingResponse>>

    @PUT("api/yue/v1/recommendTheme")
    fun recommendTheme(@Body request: RecommendThemeRequest): Observable<HttpResult<List<SimpleTheme>>>

    /**
     * Unlike the logging calls, regConfig has no default body, so every caller must supply the
     * DefaultRequest explicitly.
     */
    @POST("api/user/v1/regConfig")
    fun regConfig(@Body request: DefaultRequest): Observable<HttpResult<RegConfigResponse>>

    @PUT("api/user/v1/sign_up/oneKey")
    fun register(@Body request: RegisterRequest): Observable<HttpResult<LoginResponse>>

    @POST("api/user/v1/lbs_location")
    fun registerLbs(@Body request: LbsLocationRequest): Observable<HttpResult<String>>

    /**
     * This registration log call shares the nullable-default pattern of loginLog. A null argument
     * is rejected by Retrofit instead of being sent.
     */
    @POST("api/log/v1/choose_oneKey_reg")
    fun registerLog(@Body request: DefaultRequest? = App.instance.defaultRequest): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/report")
    fun report(@Body request: ReportRequest): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/pwd/reset")
    fun resetPwd(@Body request: ResetPwdRequest): Observable<HttpResult<LoginResponse>>

    @POST("api/other/v1/media")
    fun saveMedia(@Body request: MediaRequest): Observable<HttpResult<Boolean>>

    /**
     * Setting the avatar reuses the key request type from delMediaForKey. The server picks the
     * action from the path alone.
     */
    @PUT("api/user/v1/avatar/set")
    fun selectAvatar(@Body request: MediaSelectOrDeleteKeyRequest): Observable<HttpResult<PersonalMediaResponse>>

    @POST("api/gift/v1/sendGift")
    fun sendGift(@Body request: SendGiftRequest): Observable<HttpResult<Boolean>>

    @POST("api/msg/v1/send")
    fun sendMessage(@Body request: MsgSendRequest): Observable<HttpResult<MsgSendResponse>>

    /**
     * This call logs by id using GET with the id in the path. It is separate from sendMessage,
     * which posts a MsgSendRequest body.
     */
    @GET("api/log/v1/send_msg/{id}")
    fun sendMsg(@Path("id") id: String): Observable<HttpResult<Boolean>>

    @POST("api/user/v1/state/verify")
    fun statusVerify(): Observable<HttpResult<StatusVerifyResponse>>

    /**
     * These three logging calls are bodiless GETs that return only a Boolean result and carry no
     * parameters.
     */
    @GET("api/log/v1/to_index")
    fun toIndex(): Observable<HttpResult<Boolean>>

    @GET("api/log/v1/to_msg_box")
    fun toMsgBox(): Observable<HttpResult<Boolean>>

    @GET("api/log/v1/to_msg")
    fun toMsgDetail(): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/unblock/{uid}")
    fun unblock(@Path("uid") uid: String): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/audio")
    fun uploadAudio(@Body request: UploadAudioRequest): Observable<HttpResult<Boolean>>

    @PUT("api/user/v1/v")
    fun verify(@Body request: VerifyRequest): Observable<HttpResult<LoginResponse>>

    @POST("api/user/v1/email/captcha")
    fun verifyEmailCaptcha(@Body request: VerifyEmailCaptchaRequest): Observable<HttpResult<VerifyEmailCaptchaResponse>>

    @PUT("api/user/v1/verify/invite/{uid}")
    fun verifyInvite(@Path("uid") id: String): Observable<HttpResult<Boolean>>

    /**
     * The SMS verification result is a plain String payload. Callers read it from HttpResult
     * directly rather than from a model object.
     */
    @POST("api/user/v1/verifySmsCode")
    fun verifySmsCode(@Body request: VerifySmsCodeRequest): Observable<HttpResult<String>>

    @POST("api/moment/v1/v/more")
    fun viewMomentMore(@Body request: ViewMomentRequest): Observable<HttpResult<List<@JvmSuppressWildcards CommentUser>>>
}
