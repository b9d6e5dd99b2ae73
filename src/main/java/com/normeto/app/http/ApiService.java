/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation at runtime;
 * ApiUtils.getApiService() hands it out, as the tab fragments' tag calls show. Every path is
 * relative, with no leading slash, so it resolves against the base URL set where the Retrofit
 * instance is built. Each method returns a cold RxJava Observable: nothing is sent until it is
 * subscribed, each subscription sends its own request, and a non-2xx HTTP status reaches onError
 * instead of a BaseResult. The type inside BaseResult decides which model the converter fills, so
 * changing it changes what every caller receives.
 */
package com.normeto.app.http;

import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls. Each one posts a JSON or multipart body to api/<method name> and answers
 * with a BaseResult whose customData holds what its callers read.
 */
public interface ApiService {

    /**
     * customData is typed Object here, so no model class is bound to it; the same holds for every
     * BaseResult<Object> call below.
     */
    @POST("api/addAndReduceKudosNum")
    Observable<BaseResult<Object>> addAndReduceKudosNum(@Body RequestBody body);

    /**
     * A separate path from addShoppingCart; the two are different server routes, and only the
     * route chooses which cart the item goes to.
     */
    @POST("api/addIdleShoppingCart")
    Observable<BaseResult<Object>> addIdleShoppingCart(@Body RequestBody body);

    @POST("api/addShoppingCart")
    Observable<BaseResult<Object>> addShoppingCart(@Body RequestBody body);

    /**
     * The element type is AllModuleBean, which getHelpAndServiceTag also returns, so code written
     * for that model serves both.
     */
    @POST("api/allModule")
    Observable<BaseResult<java.util.List<com.normeto.app.model.AllModuleBean>>> allModule(@Body RequestBody body);

    @POST("api/alterMyDeliveryInfoRecord")
    Observable<BaseResult<Object>> alterMyDeliveryInfoRecord(@Body RequestBody body);

    @POST("api/alterMyInfo")
    Observable<BaseResult<Object>> alterMyInfo(@Body RequestBody body);

    @POST("api/authCheck")
    Observable<BaseResult<Object>> authCheck(@Body RequestBody body);

    /**
     * Every module's Mine list call (business solutions, car rental, housekeeping, land deal,
     * purchase, recruiting, renting, resume, unused item, used car, visa) answers with
     * OrderCenterBean, so one model holds them all.
     */
    @POST("api/businessSolutionsMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> businessSolutionsMine(@Body RequestBody body);

    /**
     * Release calls answer with ResultCountBean, which orderListPayment, releaseInfoHold,
     * releaseInfoHoldRelease and useCarRelease share.
     */
    @POST("api/businessSolutionsRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> businessSolutionsRelease(@Body RequestBody body);

    /**
     * This call, buyCommodity, buyInKindCommodities, buyMember and produceAirExpressOrder all
     * answer with AliPayBean, one payment model for every purchase path.
     */
    @POST("api/buyCommoditiesToPay")
    Observable<BaseResult<com.normeto.app.alipay.AliPayBean>> buyCommoditiesToPay(@Body RequestBody body);

    @POST("api/buyCommodity")
    Observable<BaseResult<com.normeto.app.alipay.AliPayBean>> buyCommodity(@Body RequestBody body);

    @POST("api/buyInKindCommodities")
    Observable<BaseResult<com.normeto.app.alipay.AliPayBean>> buyInKindCommodities(@Body RequestBody body);

    @POST("api/buyMember")
    Observable<BaseResult<com.normeto.app.alipay.AliPayBean>> buyMember(@Body RequestBody body);

    /**
     * Answers with a price model, MemberTotalPriceBean, unlike buyMember, which returns
     * AliPayBean.
     */
    @POST("api/calculateBuyMember")
    Observable<BaseResult<com.normeto.app.model.MemberTotalPriceBean>> calculateBuyMember(@Body RequestBody body);

    /**
     * One of three favourite-cancel routes, with cancelMyFavorite and moduleCancelMyFavorite; they
     * are distinct paths and not interchangeable.
     */
    @POST("api/cancelModuleMyFavorite")
    Observable<BaseResult<Object>> cancelModuleMyFavorite(@Body RequestBody body);

    @POST("api/cancelMyFavorite")
    Observable<BaseResult<Object>> cancelMyFavorite(@Body RequestBody body);

    /**
     * A single CityBean, whereas city answers with a list of CountryBean.
     */
    @POST("api/capitalCity")
    Observable<BaseResult<com.normeto.app.model.CityBean>> capitalCity(@Body RequestBody body);

    @POST("api/carRentalMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> carRentalMine(@Body RequestBody body);

    @POST("api/carRentalRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> carRentalRelease(@Body RequestBody body);

    /**
     * Untyped, like checkWxPay; neither returns a payment model.
     */
    @POST("api/checkAlipay")
    Observable<BaseResult<Object>> checkAlipay(@Body RequestBody body);

    /**
     * The only call bound to CheckVersionBean.
     */
    @POST("api/checkLatestRelease")
    Observable<BaseResult<com.normeto.app.model.CheckVersionBean>> checkLatestRelease(@Body RequestBody body);

    @POST("api/checkLoginStatus")
    Observable<BaseResult<Object>> checkLoginStatus(@Body RequestBody body);

    @POST("api/checkMailCode")
    Observable<BaseResult<Object>> checkMailCode(@Body RequestBody body);

    @POST("api/checkMoMoAccountActive")
    Observable<BaseResult<com.normeto.app.model.CheckMomoAccountBean>> checkMoMoAccountActive(@Body RequestBody body);

    @POST("api/checkPhoneCode")
    Observable<BaseResult<Object>> checkPhoneCode(@Body RequestBody body);

    @POST("api/checkRelease")
    Observable<BaseResult<com.normeto.app.model.CheckReleaseBean>> checkRelease(@Body RequestBody body);

    /**
     * This path starts with a capital letter, unlike the others; URL paths are case-sensitive, so
     * it must stay exactly as written.
     */
    @POST("api/CheckWordAndOriginal")
    Observable<BaseResult<com.normeto.app.model.CheckInfoBean>> CheckWordAndOriginal(@Body RequestBody body);

    @POST("api/checkWxPay")
    Observable<BaseResult<Object>> checkWxPay(@Body RequestBody body);

    /**
     * The list element is CountryBean, the same type that country, focusCountry, focusIndustry and
     * module return.
     */
    @POST("api/city")
    Observable<BaseResult<java.util.List<com.normeto.app.model.CountryBean>>> city(@Body RequestBody body);

    /**
     * Answers with a full ReceptionChatList, the model getChatSessionList uses, rather than an
     * untyped result.
     */
    @POST("api/cleanChatUnread")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.ReceptionChatList>> cleanChatUnread(@Body RequestBody body);

    @POST("api/completeEntInfo")
    Observable<BaseResult<Object>> completeEntInfo(@Body RequestBody body);

    @POST("api/confirmReceipt")
    Observable<BaseResult<Object>> confirmReceipt(@Body RequestBody body);

    /**
     * The only call bound to DeductionBean.
     */
    @POST("api/countDeductionForTms")
    Observable<BaseResult<com.normeto.app.model.DeductionBean>> countDeductionForTms(@Body RequestBody body);

    @POST("api/country")
    Observable<BaseResult<java.util.List<com.normeto.app.model.CountryBean>>> country(@Body RequestBody body);

    /**
     * A single IdleAddressBean, the element type of goodsReceiptSelect's list.
     */
    @POST("api/defaultAddressSelect")
    Observable<BaseResult<com.normeto.app.model.IdleAddressBean>> defaultAddressSelect(@Body RequestBody body);

    /**
     * Returns one CountryBean, not a list like country below.
     */
    @POST("api/defaultCountry")
    Observable<BaseResult<com.normeto.app.model.CountryBean>> defaultCountry(@Body RequestBody body);

    /**
     * Each module has its own delete path, all answering untyped, so the call must match the
     * module the item belongs to.
     */
    @POST("api/deleteBusiness")
    Observable<BaseResult<Object>> deleteBusiness(@Body RequestBody body);

    @POST("api/deleteCarRental")
    Observable<BaseResult<Object>> deleteCarRental(@Body RequestBody body);

    @POST("api/deleteChatList")
    Observable<BaseResult<Object>> deleteChatList(@Body RequestBody body);

    @POST("api/deleteDiscover")
    Observable<BaseResult<Object>> deleteDiscover(@Body RequestBody body);

    /**
     * Spelled with "deleted", like deletedMyInKindOrder and deletedMyReceivedResume; the path must
     * match that spelling exactly.
     */
    @POST("api/deletedMineDelivery")
    Observable<BaseResult<Object>> deletedMineDelivery(@Body RequestBody body);

    @POST("api/deletedMyInKindOrder")
    Observable<BaseResult<Object>> deletedMyInKindOrder(@Body RequestBody body);

    @POST("api/deletedMyReceivedResume")
    Observable<BaseResult<Object>> deletedMyReceivedResume(@Body RequestBody body);

    @POST("api/deleteHouseKeeping")
    Observable<BaseResult<Object>> deleteHouseKeeping(@Body RequestBody body);

    @POST("api/deleteLandDeal")
    Observable<BaseResult<Object>> deleteLandDeal(@Body RequestBody body);

    @POST("api/deleteMyHistory")
    Observable<BaseResult<Object>> deleteMyHistory(@Body RequestBody body);

    @POST("api/deletePurchase")
    Observable<BaseResult<Object>> deletePurchase(@Body RequestBody body);

    @POST("api/deleteRecruitingInfo")
    Observable<BaseResult<Object>> deleteRecruitingInfo(@Body RequestBody body);

    @POST("api/deleteRentingHouse")
    Observable<BaseResult<Object>> deleteRentingHouse(@Body RequestBody body);

    @POST("api/deleteResume")
    Observable<BaseResult<Object>> deleteResume(@Body RequestBody body);

    @POST("api/deleteUnusedItem")
    Observable<BaseResult<Object>> deleteUnusedItem(@Body RequestBody body);

    @POST("api/deleteUsedCar")
    Observable<BaseResult<Object>> deleteUsedCar(@Body RequestBody body);

    @POST("api/deleteUserPlant")
    Observable<BaseResult<Object>> deleteUserPlant(@Body RequestBody body);

    @POST("api/deleteVisaService")
    Observable<BaseResult<Object>> deleteVisaService(@Body RequestBody body);

    /**
     * AirPortBean also types findMyDeliveryInfoRecord, getDeliveryItemTypeList and
     * getDeliveryPortAddressList, so one model serves these four lists.
     */
    @POST("api/deliveryCompanyList")
    Observable<BaseResult<java.util.List<com.normeto.app.express.model.AirPortBean>>> deliveryCompanyList(@Body RequestBody body);

    /**
     * BudgetBean, a different model from totalCash's TotalCashBean.
     */
    @POST("api/deliveryTotalCash")
    Observable<BaseResult<com.normeto.app.express.model.BudgetBean>> deliveryTotalCash(@Body RequestBody body);

    /**
     * The list element is LanguageBean, shared with personBlisType, getFeedbackTag and language.
     */
    @POST("api/entBlisType")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LanguageBean>>> entBlisType(@Body RequestBody body);

    @POST("api/entInfo")
    Observable<BaseResult<Object>> entInfo(@Body RequestBody body);

    @POST("api/extendReceipt")
    Observable<BaseResult<Object>> extendReceipt(@Body RequestBody body);

    @POST("api/favoriteMovement")
    Observable<BaseResult<Object>> favoriteMovement(@Body RequestBody body);

    /**
     * One AreaInfoBean per call.
     */
    @POST("api/findAreaInfoById")
    Observable<BaseResult<com.normeto.app.model.AreaInfoBean>> findAreaInfoById(@Body RequestBody body);

    /**
     * The element type is nested in MineInfoBean, so changes to that class's inner type change
     * this result too.
     */
    @POST("api/findCommodities")
    Observable<BaseResult<java.util.List<com.normeto.app.model.MineInfoBean.CommoditiesCategoryVOSDTO>>> findCommodities(@Body RequestBody body);

    /**
     * Two member-level paths with different models: this one uses module_library's
     * VipChildNodeBean, and findMemberLevel_new uses VipInfoBean; moving between them means moving
     * models too.
     */
    @POST("api/findMemberLevel")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.VipChildNodeBean>>> findMemberLevel(@Body RequestBody body);

    @POST("api/findMemberLevel_new")
    Observable<BaseResult<java.util.List<com.normeto.app.vip.model.VipInfoBean>>> findMemberLevel_new(@Body RequestBody body);

    @POST("api/findMyAirExpressList")
    Observable<BaseResult<com.normeto.app.express.model.AirOrderBean>> findMyAirExpressList(@Body RequestBody body);

    /**
     * The same CouponBean element type as findMyCoupon below.
     */
    @POST("api/findMyCanUsedCoupon")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.CouponBean>>> findMyCanUsedCoupon(@Body RequestBody body);

    /**
     * The only call bound to ConsumerBillBean.
     */
    @POST("api/findMyConsumerBill")
    Observable<BaseResult<com.seldenex.android.module_library.model.ConsumerBillBean>> findMyConsumerBill(@Body RequestBody body);

    @POST("api/findMyCoupon")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.CouponBean>>> findMyCoupon(@Body RequestBody body);

    @POST("api/findMyDeliveryInfoRecord")
    Observable<BaseResult<java.util.List<com.normeto.app.express.model.AirPortBean>>> findMyDeliveryInfoRecord(@Body RequestBody body);

    /**
     * A list of MeCodeConvertBean, whereas selectMyRedemptionCode returns a single one.
     */
    @POST("api/findMyUsedRedemptionCode")
    Observable<BaseResult<java.util.List<com.normeto.app.model.MeCodeConvertBean>>> findMyUsedRedemptionCode(@Body RequestBody body);

    @POST("api/findPaymentWayList")
    Observable<BaseResult<java.util.List<com.normeto.app.model.PayWayBean>>> findPaymentWayList(@Body RequestBody body);

    @POST("api/findRestProductByTansWay")
    Observable<BaseResult<com.normeto.app.model.QueryPackageBean>> findRestProductByTansWay(@Body RequestBody body);

    /**
     * Returns IdleShoppingBean, while toSettle and toSettlement return ShoppingCartBean.
     */
    @POST("api/findShoppingCart")
    Observable<BaseResult<com.normeto.app.model.IdleShoppingBean>> findShoppingCart(@Body RequestBody body);

    /**
     * Read counterparts of updateFocusCountry and updateFocusIndustry, which answer untyped.
     */
    @POST("api/focusCountry")
    Observable<BaseResult<java.util.List<com.normeto.app.model.CountryBean>>> focusCountry(@Body RequestBody body);

    @POST("api/focusIndustry")
    Observable<BaseResult<java.util.List<com.normeto.app.model.CountryBean>>> focusIndustry(@Body RequestBody body);

    /**
     * generateAppPromoteUrl shares QrCodeShareBean, so both share results fill the same model.
     */
    @POST("api/generateAppPromoteQrCode")
    Observable<BaseResult<com.normeto.app.model.QrCodeShareBean>> generateAppPromoteQrCode(@Body RequestBody body);

    @POST("api/generateAppPromoteUrl")
    Observable<BaseResult<com.normeto.app.model.QrCodeShareBean>> generateAppPromoteUrl(@Body RequestBody body);

    /**
     * LoginBean is also the answer to login and registerAccount.
     */
    @POST("api/generateToken")
    Observable<BaseResult<com.seldenex.android.module_library.model.LoginBean>> generateToken(@Body RequestBody body);

    @POST("api/getAd")
    Observable<BaseResult<com.normeto.app.model.AdBean>> getAd(@Body RequestBody body);

    /**
     * A single ContactItemBean from the index-bar package, not a list like the other car lookups.
     */
    @POST("api/getAllCarBrand")
    Observable<BaseResult<com.normeto.app.indexlib.indexBar.bean.ContactItemBean>> getAllCarBrand(@Body RequestBody body);

    /**
     * Car lookups split by type: energy, labels and tags come as LandDealTagsBean lists, while
     * purposes and ranges come as LandPriceRangeBean lists.
     */
    @POST("api/getAllCarEnergy")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getAllCarEnergy(@Body RequestBody body);

    @POST("api/getAllCarPurpose")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> getAllCarPurpose(@Body RequestBody body);

    @POST("api/getAllCarRentalLabel")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getAllCarRentalLabel(@Body RequestBody body);

    @POST("api/getAllCarRentalRange")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> getAllCarRentalRange(@Body RequestBody body);

    /**
     * Second-level tags come as SecondTagsBean lists, unlike the first-level getAllCarRentalTag.
     */
    @POST("api/getAllCarRentalSecondTags")
    Observable<BaseResult<java.util.List<com.normeto.app.model.SecondTagsBean>>> getAllCarRentalSecondTags(@Body RequestBody body);

    @POST("api/getAllCarRentalTag")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getAllCarRentalTag(@Body RequestBody body);

    @POST("api/getAllsecondHand")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getAllsecondHand(@Body RequestBody body);

    @POST("api/getAllUsedCarLabel")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getAllUsedCarLabel(@Body RequestBody body);

    @POST("api/getAllUsedCarRange")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> getAllUsedCarRange(@Body RequestBody body);

    /**
     * Called by TabCarFragment.getTags; its List<LandDealTagsBean> payload fits that method's
     * bounded wildcard return type.
     */
    @POST("api/getAllUsedCarTag")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getAllUsedCarTag(@Body RequestBody body);

    /**
     * The detail uses SystemNotificationDetailBean, while getAppReleaseList uses
     * SystemNotificationBean.
     */
    @POST("api/getAppReleaseDetail")
    Observable<BaseResult<com.normeto.app.model.SystemNotificationDetailBean>> getAppReleaseDetail(@Body RequestBody body);

    @POST("api/getAppReleaseList")
    Observable<BaseResult<com.normeto.app.model.SystemNotificationBean>> getAppReleaseList(@Body RequestBody body);

    @POST("api/getArticleTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getArticleTags(@Body RequestBody body);

    @POST("api/getBillingCycle")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getBillingCycle(@Body RequestBody body);

    /**
     * First tags and labels are LandDealTagsBean lists and second tags are SecondTagsBean lists;
     * housekeeping, car rental and unused items split the same way.
     */
    @POST("api/getBusinessSolutionsFirstTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getBusinessSolutionsFirstTags(@Body RequestBody body);

    @POST("api/getBusinessSolutionsLabels")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getBusinessSolutionsLabels(@Body RequestBody body);

    /**
     * Every Mine detail call returns OrderDetailBean, the detail counterpart of the lists'
     * OrderCenterBean.
     */
    @POST("api/getBusinessSolutionsMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getBusinessSolutionsMineDetail(@Body RequestBody body);

    @POST("api/getBusinessSolutionsSecondTags")
    Observable<BaseResult<java.util.List<com.normeto.app.model.SecondTagsBean>>> getBusinessSolutionsSecondTags(@Body RequestBody body);

    @POST("api/getCarRentalMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getCarRentalMineDetail(@Body RequestBody body);

    /**
     * RabbitBean is the model TabNewsFragment casts the robot lookup's data to when it builds the
     * robot session.
     */
    @POST("api/getChatRobotInfo")
    Observable<BaseResult<com.normeto.app.model.RabbitBean>> getChatRobotInfo(@Body RequestBody body);

    /**
     * ReceptionChatList is the type TabNewsFragment casts getMessageList's data to, and its
     * session entries are ChatSessionListDTO.
     */
    @POST("api/getChatSessionList")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.ReceptionChatList>> getChatSessionList(@Body RequestBody body);

    /**
     * A list of UserInfoBean from the rabbitmq model package.
     */
    @POST("api/getChatUserAvatar")
    Observable<BaseResult<java.util.List<com.normeto.app.rabbitmq.model.UserInfoBean>>> getChatUserAvatar(@Body RequestBody body);

    @POST("api/getDeliveryItemTypeList")
    Observable<BaseResult<java.util.List<com.normeto.app.express.model.AirPortBean>>> getDeliveryItemTypeList(@Body RequestBody body);

    @POST("api/getDeliveryPortAddressList")
    Observable<BaseResult<java.util.List<com.normeto.app.express.model.AirPortBean>>> getDeliveryPortAddressList(@Body RequestBody body);

    @POST("api/getDiscoverTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getDiscoverTags(@Body RequestBody body);

    /**
     * AccountInfoBean, the same model getUserInfo returns.
     */
    @POST("api/getEntInfo")
    Observable<BaseResult<com.normeto.app.model.AccountInfoBean>> getEntInfo(@Body RequestBody body);

    @POST("api/getFeedbackTag")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LanguageBean>>> getFeedbackTag(@Body RequestBody body);

    /**
     * The detail call below returns HelpServiceBean.HelpServiceListDTO, which is also the item
     * type ServiceHelpAdapter binds.
     */
    @POST("api/getHelpAndService")
    Observable<BaseResult<com.normeto.app.model.HelpServiceBean>> getHelpAndService(@Body RequestBody body);

    @POST("api/getHelpAndServiceDetail")
    Observable<BaseResult<com.normeto.app.model.HelpServiceBean.HelpServiceListDTO>> getHelpAndServiceDetail(@Body RequestBody body);

    @POST("api/getHelpAndServiceTag")
    Observable<BaseResult<java.util.List<com.normeto.app.model.AllModuleBean>>> getHelpAndServiceTag(@Body RequestBody body);

    @POST("api/getHomeInfo")
    Observable<BaseResult<com.normeto.app.model.HomeInfoBean>> getHomeInfo(@Body RequestBody body);

    @POST("api/getHouseKeepingFirstTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getHouseKeepingFirstTags(@Body RequestBody body);

    @POST("api/getHouseKeepingLabels")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getHouseKeepingLabels(@Body RequestBody body);

    @POST("api/getHousekeepingMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getHousekeepingMineDetail(@Body RequestBody body);

    @POST("api/getHouseKeepingSecondTags")
    Observable<BaseResult<java.util.List<com.normeto.app.model.SecondTagsBean>>> getHouseKeepingSecondTags(@Body RequestBody body);

    @POST("api/getHousePriceRange")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> getHousePriceRange(@Body RequestBody body);

    /**
     * Called by TabRecruitFragment.getTags; the list type fits that method's bounded wildcard.
     */
    @POST("api/getIndustryTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getIndustryTags(@Body RequestBody body);

    /**
     * getJobMyHistory shares JobHistoryCollectBean with this call.
     */
    @POST("api/getJobMyFavorite")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.JobHistoryCollectBean>> getJobMyFavorite(@Body RequestBody body);

    @POST("api/getJobMyHistory")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.JobHistoryCollectBean>> getJobMyHistory(@Body RequestBody body);

    @POST("api/getLandDealLabels")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getLandDealLabels(@Body RequestBody body);

    @POST("api/getLandDealMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getLandDealMineDetail(@Body RequestBody body);

    /**
     * Called by TabLandFragment.getTags; the LandDealTagsBean list fits the declared wildcard.
     */
    @POST("api/getLandDealTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getLandDealTags(@Body RequestBody body);

    @POST("api/getMemberLevelRights")
    Observable<BaseResult<java.util.List<com.normeto.app.model.VIPBenefitsBean>>> getMemberLevelRights(@Body RequestBody body);

    /**
     * MyFavoriteBean also types getModuleMyFavorite and getMyHistory.
     */
    @POST("api/getMineDelivery")
    Observable<BaseResult<com.normeto.app.model.MyFavoriteBean>> getMineDelivery(@Body RequestBody body);

    @POST("api/getMineInside")
    Observable<BaseResult<com.normeto.app.model.MineInfoBean>> getMineInside(@Body RequestBody body);

    @POST("api/getModuleAdLinks")
    Observable<BaseResult<java.util.List<com.normeto.app.model.ModuleAdLinksBean>>> getModuleAdLinks(@Body RequestBody body);

    @POST("api/getModuleMyFavorite")
    Observable<BaseResult<com.normeto.app.model.MyFavoriteBean>> getModuleMyFavorite(@Body RequestBody body);

    /**
     * The only call bound to MqConfigBean.
     */
    @POST("api/getMqConfig")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.MqConfigBean>> getMqConfig(@Body RequestBody body);

    /**
     * The element is FindRecommendBean.ResultListDTO, the inner type of searchDiscoverByTerms's
     * result.
     */
    @POST("api/getMyFavorite")
    Observable<BaseResult<java.util.List<com.normeto.app.model.FindRecommendBean.ResultListDTO>>> getMyFavorite(@Body RequestBody body);

    @POST("api/getMyFeedback")
    Observable<BaseResult<com.normeto.app.model.MyFeedbackBean>> getMyFeedback(@Body RequestBody body);

    /**
     * A list of Fansbean; operateFocusOrFans answers untyped.
     */
    @POST("api/getMyFocusOrFans")
    Observable<BaseResult<java.util.List<com.normeto.app.model.Fansbean>>> getMyFocusOrFans(@Body RequestBody body);

    @POST("api/getMyHistory")
    Observable<BaseResult<com.normeto.app.model.MyFavoriteBean>> getMyHistory(@Body RequestBody body);

    @POST("api/getMyReceivedResume")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.ResumeManagementBean>> getMyReceivedResume(@Body RequestBody body);

    @POST("api/getMyResume")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.MyResumeBean>> getMyResume(@Body RequestBody body);

    @POST("api/getNormetoSysAgreement")
    Observable<BaseResult<com.seldenex.android.module_library.model.SysAgreementBean>> getNormetoSysAgreement(@Body RequestBody body);

    /**
     * getOfflinePaymentInfo returns the same OfflinePayeeInfo model; updateOfflinePaymentInfo is
     * untyped.
     */
    @POST("api/getOfflinePayeeInfo")
    Observable<BaseResult<com.normeto.app.model.OfflinePayeeInfo>> getOfflinePayeeInfo(@Body RequestBody body);

    @POST("api/getOfflinePaymentInfo")
    Observable<BaseResult<com.normeto.app.model.OfflinePayeeInfo>> getOfflinePaymentInfo(@Body RequestBody body);

    /**
     * Unlike getPositionTag1, which returns LandDealTagsBean, this one returns SecondTagsBean; the
     * two are distinct paths.
     */
    @POST("api/getPositionTag")
    Observable<BaseResult<java.util.List<com.normeto.app.model.SecondTagsBean>>> getPositionTag(@Body RequestBody body);

    @POST("api/getPositionTag1")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getPositionTag1(@Body RequestBody body);

    @POST("api/getPurchaseAllTags")
    Observable<BaseResult<java.util.List<com.normeto.app.purchase.model.PurchaseTypeBean>>> getPurchaseAllTags(@Body RequestBody body);

    @POST("api/getPurchaseMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getPurchaseMineDetail(@Body RequestBody body);

    /**
     * The only call bound to RecentChatRecordsBean.
     */
    @POST("api/getRecentChatRecords")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.RecentChatRecordsBean>> getRecentChatRecords(@Body RequestBody body);

    @POST("api/getRecruitingInfo")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getRecruitingInfo(@Body RequestBody body);

    /**
     * Recruiting experience options come as LandPriceRangeBean, like selectDegree, selectJobStatus
     * and selectWorkNature.
     */
    @POST("api/getRecruitingInfoExps")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> getRecruitingInfoExps(@Body RequestBody body);

    @POST("api/getRecruitMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getRecruitMineDetail(@Body RequestBody body);

    @POST("api/getRentingHouseMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getRentingHouseMineDetail(@Body RequestBody body);

    /**
     * Called by TabRentingFragment.getTags; the list type matches that method's wildcard.
     */
    @POST("api/getRentingHouseTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getRentingHouseTags(@Body RequestBody body);

    @POST("api/getResumeMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getResumeMineDetail(@Body RequestBody body);

    @POST("api/getSystemTemplateFileBean")
    Observable<BaseResult<com.normeto.app.model.SystemTemplateFileBean>> getSystemTemplateFileBean(@Body RequestBody body);

    @POST("api/getSysWorkLanguage")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getSysWorkLanguage(@Body RequestBody body);

    /**
     * UnMessageBean is the model whose getTotalUnread TabNewsFragment stores under
     * UN_MESSAGE_COUNT.
     */
    @POST("api/getUnreadTotalNumber")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.UnMessageBean>> getUnreadTotalNumber(@Body RequestBody body);

    @POST("api/getUnusedItemMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getUnusedItemMineDetail(@Body RequestBody body);

    @POST("api/getUnusedItemSecondTags")
    Observable<BaseResult<java.util.List<com.normeto.app.model.SecondTagsBean>>> getUnusedItemSecondTags(@Body RequestBody body);

    /**
     * Called by TabIdleFragment.getTags; its List<LandDealTagsBean> fits the declared wildcard.
     */
    @POST("api/getUnusedItemTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getUnusedItemTags(@Body RequestBody body);

    @POST("api/getUsedCarMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getUsedCarMineDetail(@Body RequestBody body);

    @POST("api/getUserAccLog")
    Observable<BaseResult<java.util.List<com.normeto.app.model.AccountLogBean>>> getUserAccLog(@Body RequestBody body);

    @POST("api/getUserInfo")
    Observable<BaseResult<com.normeto.app.model.AccountInfoBean>> getUserInfo(@Body RequestBody body);

    /**
     * The map holds Integer values, so a missing key yields null from get and must be checked
     * before unboxing; updateUserMsgPushConfig answers untyped.
     */
    @POST("api/getUserMsgPushConfig")
    Observable<BaseResult<java.util.Map<String, Integer>>> getUserMsgPushConfig(@Body RequestBody body);

    /**
     * A list of DeviceManageBean; deleteUserPlant answers untyped.
     */
    @POST("api/getUserPlant")
    Observable<BaseResult<java.util.List<com.normeto.app.model.DeviceManageBean>>> getUserPlant(@Body RequestBody body);

    @POST("api/getVisaServicesLabels")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getVisaServicesLabels(@Body RequestBody body);

    @POST("api/getVisaServicesMineDetail")
    Observable<BaseResult<com.normeto.app.model.OrderDetailBean>> getVisaServicesMineDetail(@Body RequestBody body);

    /**
     * Called by VisaServiceFragment.getTags; the LandDealTagsBean list fits its wildcard.
     */
    @POST("api/getVisaServicesTags")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> getVisaServicesTags(@Body RequestBody body);

    /**
     * A list of ZoneInfoBean from the jobrecruitment package.
     */
    @POST("api/getZoneInfoByModule")
    Observable<BaseResult<java.util.List<com.normeto.app.jobrecruitment.model.ZoneInfoBean>>> getZoneInfoByModule(@Body RequestBody body);

    /**
     * The address writes (default, delete, insert and update) answer untyped; only
     * goodsReceiptSelect returns data.
     */
    @POST("api/goodsReceiptDefault")
    Observable<BaseResult<Object>> goodsReceiptDefault(@Body RequestBody body);

    @POST("api/goodsReceiptDelete")
    Observable<BaseResult<Object>> goodsReceiptDelete(@Body RequestBody body);

    @POST("api/goodsReceiptInsert")
    Observable<BaseResult<Object>> goodsReceiptInsert(@Body RequestBody body);

    /**
     * The same IdleAddressBean as defaultAddressSelect, here as a list.
     */
    @POST("api/goodsReceiptSelect")
    Observable<BaseResult<java.util.List<com.normeto.app.model.IdleAddressBean>>> goodsReceiptSelect(@Body RequestBody body);

    @POST("api/goodsReceiptUpdate")
    Observable<BaseResult<Object>> goodsReceiptUpdate(@Body RequestBody body);

    @POST("api/goodsShipped")
    Observable<BaseResult<Object>> goodsShipped(@Body RequestBody body);

    /**
     * The only call bound to RentingSection.
     */
    @POST("api/houseBedRoomNum")
    Observable<BaseResult<java.util.List<com.normeto.app.model.RentingSection>>> houseBedRoomNum(@Body RequestBody body);

    @POST("api/housekeepingMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> housekeepingMine(@Body RequestBody body);

    @POST("api/housekeepingRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> housekeepingRelease(@Body RequestBody body);

    /**
     * A single ChatSessionListDTO, the element type of ReceptionChatList's sessions and the type
     * TabNewsFragment passes to ChatListUtil.update.
     */
    @POST("api/initChatWindow")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.ReceptionChatList.ChatSessionListDTO>> initChatWindow(@Body RequestBody body);

    @POST("api/inKindBuyItemsNow")
    Observable<BaseResult<Object>> inKindBuyItemsNow(@Body RequestBody body);

    @POST("api/insertFavorite")
    Observable<BaseResult<Object>> insertFavorite(@Body RequestBody body);

    @POST("api/insertUserFeedback")
    Observable<BaseResult<Object>> insertUserFeedback(@Body RequestBody body);

    @POST("api/landDealMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> landDealMine(@Body RequestBody body);

    @POST("api/landDealRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> landDealRelease(@Body RequestBody body);

    /**
     * Price and size ranges share LandPriceRangeBean with getHousePriceRange and the car range
     * calls.
     */
    @POST("api/landPriceRange")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> landPriceRange(@Body RequestBody body);

    @POST("api/landSizeRange")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> landSizeRange(@Body RequestBody body);

    @POST("api/language")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LanguageBean>>> language(@Body RequestBody body);

    /**
     * Untyped, like logout below.
     */
    @POST("api/lockAndLogoutAcc")
    Observable<BaseResult<Object>> lockAndLogoutAcc(@Body RequestBody body);

    @POST("api/login")
    Observable<BaseResult<com.seldenex.android.module_library.model.LoginBean>> login(@Body RequestBody body);

    @POST("api/logout")
    Observable<BaseResult<Object>> logout(@Body RequestBody body);

    /**
     * VipRenewBean here, while memberLevelBenefits returns a single VipChildNodeBean.
     */
    @POST("api/memberBenefits")
    Observable<BaseResult<com.normeto.app.model.VipRenewBean>> memberBenefits(@Body RequestBody body);

    @POST("api/memberLevelBenefits")
    Observable<BaseResult<com.seldenex.android.module_library.model.VipChildNodeBean>> memberLevelBenefits(@Body RequestBody body);

    /**
     * The only call bound to CountryCodeBean.
     */
    @POST("api/mobileCode")
    Observable<BaseResult<java.util.List<com.normeto.app.model.CountryCodeBean>>> mobileCode(@Body RequestBody body);

    @POST("api/module")
    Observable<BaseResult<java.util.List<com.normeto.app.model.CountryBean>>> module(@Body RequestBody body);

    @POST("api/moduleCancelMyFavorite")
    Observable<BaseResult<Object>> moduleCancelMyFavorite(@Body RequestBody body);

    /**
     * Units come as LandDealTagsBean lists, like paymentMoneyUnit and sizeUnit.
     */
    @POST("api/moneyUnit")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> moneyUnit(@Body RequestBody body);

    @POST("api/operateFocusOrFans")
    Observable<BaseResult<Object>> operateFocusOrFans(@Body RequestBody body);

    /**
     * Shares ResultCountBean with the release calls, not the untyped payment result.
     */
    @POST("api/orderListPayment")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> orderListPayment(@Body RequestBody body);

    @POST("api/payment")
    Observable<BaseResult<Object>> payment(@Body RequestBody body);

    @POST("api/paymentMoneyUnit")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> paymentMoneyUnit(@Body RequestBody body);

    @POST("api/personBlisType")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LanguageBean>>> personBlisType(@Body RequestBody body);

    /**
     * AliPayBean, the same payment model as the buy calls.
     */
    @POST("api/produceAirExpressOrder")
    Observable<BaseResult<com.normeto.app.alipay.AliPayBean>> produceAirExpressOrder(@Body RequestBody body);

    /**
     * The only call bound to BingdingPromotionBean.
     */
    @POST("api/promoteRebate")
    Observable<BaseResult<com.normeto.app.model.BingdingPromotionBean>> promoteRebate(@Body RequestBody body);

    @POST("api/purchaseMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> purchaseMine(@Body RequestBody body);

    /**
     * qrCodeScan returns the same QrCodeScanBean.
     */
    @POST("api/qrCodeLogin")
    Observable<BaseResult<com.normeto.app.model.QrCodeScanBean>> qrCodeLogin(@Body RequestBody body);

    @POST("api/qrCodeScan")
    Observable<BaseResult<com.normeto.app.model.QrCodeScanBean>> qrCodeScan(@Body RequestBody body);

    @POST("api/recruitingInfoMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> recruitingInfoMine(@Body RequestBody body);

    @POST("api/recruitingInfoRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> recruitingInfoRelease(@Body RequestBody body);

    /**
     * Untyped, like republishPayment and payment.
     */
    @POST("api/refreshPayment")
    Observable<BaseResult<Object>> refreshPayment(@Body RequestBody body);

    @POST("api/registerAccount")
    Observable<BaseResult<com.seldenex.android.module_library.model.LoginBean>> registerAccount(@Body RequestBody body);

    @POST("api/releaseComment")
    Observable<BaseResult<Object>> releaseComment(@Body RequestBody body);

    @POST("api/releaseFinally")
    Observable<BaseResult<Object>> releaseFinally(@Body RequestBody body);

    /**
     * releaseInfoHoldRelease also returns ResultCountBean, while releaseResumeInfoHold answers
     * untyped.
     */
    @POST("api/releaseInfoHold")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> releaseInfoHold(@Body RequestBody body);

    @POST("api/releaseInfoHoldRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> releaseInfoHoldRelease(@Body RequestBody body);

    @POST("api/releaseInfoOff")
    Observable<BaseResult<Object>> releaseInfoOff(@Body RequestBody body);

    @POST("api/releaseMovement")
    Observable<BaseResult<Object>> releaseMovement(@Body RequestBody body);

    @POST("api/releaseResumeInfoHold")
    Observable<BaseResult<Object>> releaseResumeInfoHold(@Body RequestBody body);

    @POST("api/rentingHouseMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> rentingHouseMine(@Body RequestBody body);

    @POST("api/rentingHouseRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> rentingHouseRelease(@Body RequestBody body);

    @POST("api/republishPayment")
    Observable<BaseResult<Object>> republishPayment(@Body RequestBody body);

    /**
     * Both reset routes, mail and phone, answer untyped.
     */
    @POST("api/resetPwdByMail")
    Observable<BaseResult<Object>> resetPwdByMail(@Body RequestBody body);

    @POST("api/resetPwdByPhone")
    Observable<BaseResult<Object>> resetPwdByPhone(@Body RequestBody body);

    @POST("api/resumeInfoMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> resumeInfoMine(@Body RequestBody body);

    @POST("api/resumeInfoRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> resumeInfoRelease(@Body RequestBody body);

    @POST("api/saveMyDeliveryInfoRecord")
    Observable<BaseResult<Object>> saveMyDeliveryInfoRecord(@Body RequestBody body);

    /**
     * The detail counterpart is searchDetailById, which returns SortNewsDetailsBean.
     */
    @POST("api/searchArticles")
    Observable<BaseResult<com.normeto.app.model.SortNewsBean>> searchArticles(@Body RequestBody body);

    @POST("api/searchBusinessDetailById")
    Observable<BaseResult<com.normeto.app.model.BusinessServicesBean>> searchBusinessDetailById(@Body RequestBody body);

    @POST("api/searchBusinessSolutions")
    Observable<BaseResult<com.normeto.app.model.BusinessServicesBean>> searchBusinessSolutions(@Body RequestBody body);

    /**
     * A JobHomeItemBean, whereas searchByTermsWithoutAd returns TermsBean; the two results are not
     * interchangeable.
     */
    @POST("api/searchByTerms")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.JobHomeItemBean>> searchByTerms(@Body RequestBody body);

    @POST("api/searchByTermsWithoutAd")
    Observable<BaseResult<com.normeto.app.model.TermsBean>> searchByTermsWithoutAd(@Body RequestBody body);

    /**
     * The detail call below returns CarRentalBean too, so list and detail share one model.
     */
    @POST("api/searchCarRentalByTerms")
    Observable<BaseResult<com.normeto.app.model.CarRentalBean>> searchCarRentalByTerms(@Body RequestBody body);

    @POST("api/searchCarRentalDetailById")
    Observable<BaseResult<com.normeto.app.model.CarRentalBean>> searchCarRentalDetailById(@Body RequestBody body);

    @POST("api/searchDetailById")
    Observable<BaseResult<com.normeto.app.model.SortNewsDetailsBean>> searchDetailById(@Body RequestBody body);

    /**
     * The detail counterpart returns FindDetailsBean, a different model.
     */
    @POST("api/searchDiscoverByTerms")
    Observable<BaseResult<com.normeto.app.model.FindRecommendBean>> searchDiscoverByTerms(@Body RequestBody body);

    @POST("api/searchDiscoverDetailById")
    Observable<BaseResult<com.normeto.app.model.FindDetailsBean>> searchDiscoverDetailById(@Body RequestBody body);

    /**
     * HouseDetailBean, separate from searchRentDetailById's RentingDetailsBean.
     */
    @POST("api/searchHouseDetailById")
    Observable<BaseResult<com.normeto.app.model.HouseDetailBean>> searchHouseDetailById(@Body RequestBody body);

    /**
     * The only call bound to SearchHouseKeepingBean.
     */
    @POST("api/searchHouseKeeping")
    Observable<BaseResult<com.normeto.app.model.SearchHouseKeepingBean>> searchHouseKeeping(@Body RequestBody body);

    /**
     * IdleFilterBean, the same model searchUnusedItem returns for the list.
     */
    @POST("api/searchIdleDetailById")
    Observable<BaseResult<com.normeto.app.model.IdleFilterBean>> searchIdleDetailById(@Body RequestBody body);

    @POST("api/searchJobDetailById")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.PostsDetailBean>> searchJobDetailById(@Body RequestBody body);

    /**
     * List and detail use different models: JobRecruitItemBean and JobResumeDetailBean.
     */
    @POST("api/searchJobResumeByTerms")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.JobRecruitItemBean>> searchJobResumeByTerms(@Body RequestBody body);

    @POST("api/searchJobResumeDetailById")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.JobResumeDetailBean>> searchJobResumeDetailById(@Body RequestBody body);

    /**
     * searchLandDeal shares LandRentBean, while searchLandDetail uses LandDetailBean.
     */
    @POST("api/searchLandByTag")
    Observable<BaseResult<com.normeto.app.model.LandRentBean>> searchLandByTag(@Body RequestBody body);

    @POST("api/searchLandDeal")
    Observable<BaseResult<com.normeto.app.model.LandRentBean>> searchLandDeal(@Body RequestBody body);

    @POST("api/searchLandDetail")
    Observable<BaseResult<com.normeto.app.model.LandDetailBean>> searchLandDetail(@Body RequestBody body);

    /**
     * List and detail have separate models in the purchase package.
     */
    @POST("api/searchPurchaseByTerms")
    Observable<BaseResult<com.normeto.app.purchase.model.PurchaseBean>> searchPurchaseByTerms(@Body RequestBody body);

    @POST("api/searchPurchaseDetailById")
    Observable<BaseResult<com.normeto.app.purchase.model.PurchaseDetailBean>> searchPurchaseDetailById(@Body RequestBody body);

    /**
     * The only call bound to VipNewCenterBean.
     */
    @POST("api/searchRecommendList")
    Observable<BaseResult<com.normeto.app.vip.model.VipNewCenterBean>> searchRecommendList(@Body RequestBody body);

    /**
     * Recruit and resume searches, list and detail, all return RecruitBean.
     */
    @POST("api/searchRecruitByTerms")
    Observable<BaseResult<com.normeto.app.model.RecruitBean>> searchRecruitByTerms(@Body RequestBody body);

    @POST("api/searchRecruitDetailById")
    Observable<BaseResult<com.normeto.app.model.RecruitBean>> searchRecruitDetailById(@Body RequestBody body);

    /**
     * A list of SearchRecruitingFilterBean.
     */
    @POST("api/searchRecruitingFilterList")
    Observable<BaseResult<java.util.List<com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean>>> searchRecruitingFilterList(@Body RequestBody body);

    @POST("api/searchRentDetailById")
    Observable<BaseResult<com.normeto.app.model.RentingDetailsBean>> searchRentDetailById(@Body RequestBody body);

    /**
     * RentingRecommendBean, not the RentingDetailsBean of the detail call above.
     */
    @POST("api/searchRentingHouse")
    Observable<BaseResult<com.normeto.app.model.RentingRecommendBean>> searchRentingHouse(@Body RequestBody body);

    @POST("api/searchResumeByTerms")
    Observable<BaseResult<com.normeto.app.model.RecruitBean>> searchResumeByTerms(@Body RequestBody body);

    @POST("api/searchResumeDetailById")
    Observable<BaseResult<com.normeto.app.model.RecruitBean>> searchResumeDetailById(@Body RequestBody body);

    @POST("api/searchUnusedItem")
    Observable<BaseResult<com.normeto.app.model.IdleFilterBean>> searchUnusedItem(@Body RequestBody body);

    /**
     * The used-car detail below also returns CarBuyBean.
     */
    @POST("api/searchUsedCarByTerms")
    Observable<BaseResult<com.normeto.app.model.CarBuyBean>> searchUsedCarByTerms(@Body RequestBody body);

    @POST("api/searchUsedCarDetailById")
    Observable<BaseResult<com.normeto.app.model.CarBuyBean>> searchUsedCarDetailById(@Body RequestBody body);

    @POST("api/searchVisaDetailById")
    Observable<BaseResult<com.normeto.app.model.VisaServiceBean>> searchVisaDetailById(@Body RequestBody body);

    /**
     * searchVisaDetailById shares VisaServiceBean with this list call.
     */
    @POST("api/searchVisaServices")
    Observable<BaseResult<com.normeto.app.model.VisaServiceBean>> searchVisaServices(@Body RequestBody body);

    /**
     * A list of BuyServiceBean, while the typeId variant returns a single one.
     */
    @POST("api/selectCommoditiesPrice")
    Observable<BaseResult<java.util.List<com.normeto.app.domestic.model.BuyServiceBean>>> selectCommoditiesPrice(@Body RequestBody body);

    @POST("api/selectCommoditiesPriceByTypeId")
    Observable<BaseResult<com.normeto.app.domestic.model.BuyServiceBean>> selectCommoditiesPriceByTypeId(@Body RequestBody body);

    /**
     * Returns MyAssetsBean from the vip package, not BuyServiceBean.
     */
    @POST("api/selectCommoditiesPriceDetail")
    Observable<BaseResult<com.normeto.app.vip.model.MyAssetsBean>> selectCommoditiesPriceDetail(@Body RequestBody body);

    @POST("api/selectDegree")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> selectDegree(@Body RequestBody body);

    /**
     * The only call bound to IdleDetailLogisticsBean.
     */
    @POST("api/selectDeliveryInfo")
    Observable<BaseResult<com.normeto.app.model.IdleDetailLogisticsBean>> selectDeliveryInfo(@Body RequestBody body);

    /**
     * The only call bound to JobEntBean.
     */
    @POST("api/selectEntInfo")
    Observable<BaseResult<com.normeto.app.jobrecruitment.model.JobEntBean>> selectEntInfo(@Body RequestBody body);

    @POST("api/selectJobStatus")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> selectJobStatus(@Body RequestBody body);

    /**
     * Typed Integer, not int, so a missing count arrives as null and must be checked before
     * unboxing.
     */
    @POST("api/selectMyInKindCartNum")
    Observable<BaseResult<Integer>> selectMyInKindCartNum(@Body RequestBody body);

    /**
     * The order list uses IdleSoldBoughtBean, and the detail uses InKindOrderDetailBean.
     */
    @POST("api/selectMyInKindOrderDetail")
    Observable<BaseResult<com.normeto.app.model.InKindOrderDetailBean>> selectMyInKindOrderDetail(@Body RequestBody body);

    @POST("api/selectMyInKindOrderList")
    Observable<BaseResult<com.normeto.app.model.IdleSoldBoughtBean>> selectMyInKindOrderList(@Body RequestBody body);

    @POST("api/selectMyRedemptionCode")
    Observable<BaseResult<com.normeto.app.model.MeCodeConvertBean>> selectMyRedemptionCode(@Body RequestBody body);

    @POST("api/selectWorkNature")
    Observable<BaseResult<java.util.List<com.normeto.app.model.LandPriceRangeBean>>> selectWorkNature(@Body RequestBody body);

    /**
     * Untyped, whereas sendMobileCode and sendPhoneCode return MobileCodeBean.
     */
    @POST("api/sendMailCode")
    Observable<BaseResult<Object>> sendMailCode(@Body RequestBody body);

    @POST("api/sendMobileCode")
    Observable<BaseResult<com.normeto.app.model.MobileCodeBean>> sendMobileCode(@Body RequestBody body);

    /**
     * sendMsg2 returns the same ReceptionMQ model on a separate path.
     */
    @POST("api/sendMsg")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.ReceptionMQ>> sendMsg(@Body RequestBody body);

    @POST("api/sendMsg2")
    Observable<BaseResult<com.normeto.app.rabbitmq.model.ReceptionMQ>> sendMsg2(@Body RequestBody body);

    @POST("api/sendPhoneCode")
    Observable<BaseResult<com.normeto.app.model.MobileCodeBean>> sendPhoneCode(@Body RequestBody body);

    /**
     * Untyped, like the other resume writes.
     */
    @POST("api/sendResume")
    Observable<BaseResult<Object>> sendResume(@Body RequestBody body);

    /**
     * shieldOtherUser returns the same ShieldBean.
     */
    @POST("api/shield")
    Observable<BaseResult<com.normeto.app.model.ShieldBean>> shield(@Body RequestBody body);

    @POST("api/shieldOtherUser")
    Observable<BaseResult<com.normeto.app.model.ShieldBean>> shieldOtherUser(@Body RequestBody body);

    /**
     * MineInfoBean is also returned by getMineInside and updateAvatar.
     */
    @POST("api/showMeInfo")
    Observable<BaseResult<com.normeto.app.model.MineInfoBean>> showMeInfo(@Body RequestBody body);

    /**
     * All three discover-list calls here return FindMeBean.
     */
    @POST("api/showMyAllDisList")
    Observable<BaseResult<com.normeto.app.model.FindMeBean>> showMyAllDisList(@Body RequestBody body);

    @POST("api/showMyDisIndex")
    Observable<BaseResult<com.normeto.app.model.FindMeBean>> showMyDisIndex(@Body RequestBody body);

    @POST("api/showMySerumDisList")
    Observable<BaseResult<com.normeto.app.model.FindMeBean>> showMySerumDisList(@Body RequestBody body);

    @POST("api/sizeUnit")
    Observable<BaseResult<java.util.List<com.seldenex.android.module_library.model.LandDealTagsBean>>> sizeUnit(@Body RequestBody body);

    /**
     * toSettlement returns the same ShoppingCartBean.
     */
    @POST("api/toSettle")
    Observable<BaseResult<com.normeto.app.domestic.model.ShoppingCartBean>> toSettle(@Body RequestBody body);

    @POST("api/toSettlement")
    Observable<BaseResult<com.normeto.app.domestic.model.ShoppingCartBean>> toSettlement(@Body RequestBody body);

    @POST("api/totalCash")
    Observable<BaseResult<com.normeto.app.domestic.model.TotalCashBean>> totalCash(@Body RequestBody body);

    /**
     * The only call bound to ExpressDeatilsBean.
     */
    @POST("api/trackByTrackingNumber")
    Observable<BaseResult<com.normeto.app.express.model.ExpressDeatilsBean>> trackByTrackingNumber(@Body RequestBody body);

    @POST("api/unusedItemMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> unusedItemMine(@Body RequestBody body);

    /**
     * Unlike the other updates, this one answers with a full MineInfoBean.
     */
    @POST("api/updateAvatar")
    Observable<BaseResult<com.normeto.app.model.MineInfoBean>> updateAvatar(@Body RequestBody body);

    /**
     * Each module's update path answers untyped, so it must match the module being edited.
     */
    @POST("api/updateBusiness")
    Observable<BaseResult<Object>> updateBusiness(@Body RequestBody body);

    @POST("api/updateRentingHouse")
    Observable<BaseResult<Object>> updateRentingHouse(@Body RequestBody body);

    @POST("api/updateUnusedItem")
    Observable<BaseResult<Object>> updateUnusedItem(@Body RequestBody body);

    @POST("api/updateCarRental")
    Observable<BaseResult<Object>> updateCarRental(@Body RequestBody body);

    @POST("api/updateDiscover")
    Observable<BaseResult<Object>> updateDiscover(@Body RequestBody body);

    @POST("api/updateUserMsgPushConfig")
    Observable<BaseResult<Object>> updateUserMsgPushConfig(@Body RequestBody body);

    @POST("api/updateFocusCountry")
    Observable<BaseResult<Object>> updateFocusCountry(@Body RequestBody body);

    @POST("api/updateFocusIndustry")
    Observable<BaseResult<Object>> updateFocusIndustry(@Body RequestBody body);

    @POST("api/updateHouseKeeping")
    Observable<BaseResult<Object>> updateHouseKeeping(@Body RequestBody body);

    /**
     * The in-kind cart and the general cart have separate update routes;
     * updateShoppingCartSelectAll applies to the latter by name only.
     */
    @POST("api/updateInKindShoppingCart")
    Observable<BaseResult<Object>> updateInKindShoppingCart(@Body RequestBody body);

    @POST("api/updateLandDeal")
    Observable<BaseResult<Object>> updateLandDeal(@Body RequestBody body);

    /**
     * Untyped; the new price is not echoed back in the result.
     */
    @POST("api/updateMyInKindOrderPrice")
    Observable<BaseResult<Object>> updateMyInKindOrderPrice(@Body RequestBody body);

    @POST("api/updateOfflinePaymentInfo")
    Observable<BaseResult<Object>> updateOfflinePaymentInfo(@Body RequestBody body);

    @POST("api/updatePurchase")
    Observable<BaseResult<Object>> updatePurchase(@Body RequestBody body);

    @POST("api/updateRecruit")
    Observable<BaseResult<Object>> updateRecruit(@Body RequestBody body);

    @POST("api/updateResume")
    Observable<BaseResult<Object>> updateResume(@Body RequestBody body);

    @POST("api/updateShoppingCart")
    Observable<BaseResult<Object>> updateShoppingCart(@Body RequestBody body);

    @POST("api/updateShoppingCartSelectAll")
    Observable<BaseResult<Object>> updateShoppingCartSelectAll(@Body RequestBody body);

    @POST("api/updateUsedCar")
    Observable<BaseResult<Object>> updateUsedCar(@Body RequestBody body);

    @POST("api/updateVisaService")
    Observable<BaseResult<Object>> updateVisaService(@Body RequestBody body);

    /**
     * uploadChatImg also returns ResultStringBean.
     */
    @POST("api/uploadChatFile")
    Observable<BaseResult<com.normeto.app.model.ResultStringBean>> uploadChatFile(@Body RequestBody body);

    @POST("api/uploadChatImg")
    Observable<BaseResult<com.normeto.app.model.ResultStringBean>> uploadChatImg(@Body RequestBody body);

    /**
     * One UploadFileBean per call, while uploadImg returns a list and the voucher upload a single
     * UploadImgBean.
     */
    @POST("api/uploadFile")
    Observable<BaseResult<com.normeto.app.model.UploadFileBean>> uploadFile(@Body RequestBody body);

    @POST("api/uploadImg")
    Observable<BaseResult<java.util.List<com.normeto.app.model.UploadImgBean>>> uploadImg(@Body RequestBody body);

    @POST("api/uploadOfflinePayVoucherFile")
    Observable<BaseResult<com.normeto.app.model.UploadImgBean>> uploadOfflinePayVoucherFile(@Body RequestBody body);

    /**
     * ResultCountBean, like the other release calls.
     */
    @POST("api/useCarRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> useCarRelease(@Body RequestBody body);

    @POST("api/usedCarMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> usedCarMine(@Body RequestBody body);

    /**
     * Untyped; selectMyRedemptionCode and findMyUsedRedemptionCode are the typed reads.
     */
    @POST("api/useRedemptionCode")
    Observable<BaseResult<Object>> useRedemptionCode(@Body RequestBody body);

    /**
     * Untyped, whereas getUserInfo returns AccountInfoBean.
     */
    @POST("api/userInfo")
    Observable<BaseResult<Object>> userInfo(@Body RequestBody body);

    /**
     * Typed as a single LanguageBean.
     */
    @POST("api/validMail")
    Observable<BaseResult<com.normeto.app.model.LanguageBean>> validMail(@Body RequestBody body);

    /**
     * The only call bound to PayPalBean.
     */
    @POST("api/verifyPayment")
    Observable<BaseResult<com.normeto.app.domestic.model.PayPalBean>> verifyPayment(@Body RequestBody body);

    @POST("api/visaServicesMine")
    Observable<BaseResult<com.normeto.app.model.OrderCenterBean>> visaServicesMine(@Body RequestBody body);

    /**
     * Like the other release calls, answers with ResultCountBean.
     */
    @POST("api/visaServicesRelease")
    Observable<BaseResult<com.normeto.app.model.ResultCountBean>> visaServicesRelease(@Body RequestBody body);
}
