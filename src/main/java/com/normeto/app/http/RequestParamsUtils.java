/*
 * Builds the request-body strings for the app's HTTP calls. Most static methods create a
 * RequestBuilder, put caller values under fixed server keys and return build(); some also read the
 * current user or language from LoginInfoUtil or LanguageInfo at call time. put takes the value
 * first and the key second. Paged queries fill a second builder with index and size and put that
 * builder under page in the outer one, and a few bodies come straight from LevelConverter.toJson
 * on a model bean. The class has no fields, so calls share no state and may run in any order.
 */
package com.normeto.app.http;

import android.text.TextUtils;
import android.util.Log;

import com.normeto.app.express.model.AirOrderBean;
import com.normeto.app.express.model.PortOrderBean;
import com.normeto.app.jobrecruitment.model.JobEntBean;
import com.normeto.app.jobrecruitment.model.SendResumeBean;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.IdleAddressBean;
import com.normeto.app.model.IdleChatSettlementBean;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.model.IdleSoldBoughtDeleteBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.model.UserParamsBean;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONException;
import json.LevelConverter;
import json.RequestBuilder;

public class RequestParamsUtils {

    /**
     * Nothing is put, so the result is whatever an empty RequestBuilder builds. The other
     * no-argument builders below, such as country(), language() and module(), return the same
     * shape.
     */
    public static String authCheck() {
        return new RequestBuilder().build();
    }

    /**
     * Each value goes under a key with the same name as its parameter. All three parameters are
     * Strings, so swapping two arguments still compiles but sends the values under the wrong keys.
     */
    public static String resetPwdByMail(String username, String password, String validCode) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(username, "username");
            params.put(password, "password");
            params.put(validCode, "validCode");
        } catch (JSONException e) {
            // A put failure is printed and swallowed. The puts after it in this try block are
            // skipped, and build() below still returns a body, so the caller cannot tell a partial
            // body from a complete one.
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Phone variant of resetPwdByMail. It adds mobileCode and keeps the account name under
     * username; the put order is mobileCode, username, validCode, password.
     */
    public static String resetPwdByPhone(String mobileCode, String username, String validCode, String password) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mobileCode, "mobileCode");
            params.put(username, "username");
            params.put(validCode, "validCode");
            params.put(password, "password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends only the trade number. checkWxPay also adds the logged-in user id, so the two payment
     * checks build different bodies.
     */
    public static String checkAlipay(String outTradeNo) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(outTradeNo, "outTradeNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String checkWxPay(String outTradeNo) {

        RequestBuilder params = new RequestBuilder();
        try {
            // The user id comes from LoginInfoUtil.getUid() when this line runs, not from an
            // argument. A body built while no one is logged in carries whatever that call returns
            // then.
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(outTradeNo, "outTradeNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Three fields come from jobEntBean, but userId comes from the login state, not the bean. A
     * null jobEntBean throws NullPointerException at the first getter, and the JSONException catch
     * does not handle that.
     */
    public static String completeEntInfo(JobEntBean jobEntBean) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(jobEntBean.getCoverImgPath(), "coverImgPath");
            params.put(jobEntBean.getEntIntroduce(), "entIntroduce");
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(jobEntBean.getEntInfoImgs(), "entInfoImgs");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends a single serviceId. deletedMyReceivedResume builds the same one-key body, and
     * deleteLandDeal does too under a different parameter name.
     */
    public static String deletedMineDelivery(String serviceId) {
        RequestBuilder params = new RequestBuilder();
        try {

            params.put(serviceId, "serviceId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends the mobileCode and phone pair used by sendMobileCode, plus the code to verify.
     * sendMobileCode also adds areaId from the login state; this method does not.
     */
    public static String checkPhoneCode(String mobileCode, String phone, String validCode) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mobileCode, "mobileCode");
            params.put(phone, "phone");
            params.put(validCode, "validCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }


    /**
     * Two-key form. The overload near the end of the class adds resumeOrInfo and is otherwise the
     * same.
     */
    public static String checkRelease(int moduleId, String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(moduleId, "moduleId");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Publishes a listing, with every argument put under a key of the same name. fileList
     * (UploadImgBean) and labelIds (Integer) are handed to put as List values. visaServicesRelease
     * takes the same sixteen values, but there serviceTime comes after tagId, so the positional
     * argument lists are not interchangeable.
     */
    public static String businessSolutionsRelease(String cityId,
                                                  String areaId,
                                                  String serviceTime,
                                                  String userId,
                                                  String tagId,
                                                  String title,
                                                  String content,
                                                  String contacts,
                                                  String tel,
                                                  String mail,
                                                  String location,
                                                  List<UploadImgBean> fileList,
                                                  String originalLanguageId,
                                                  List<Integer> labelIds,
                                                  String billingCycleId,
                                                  String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(serviceTime, "serviceTime");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(billingCycleId, "billingCycleId");
            params.put(serviceId, "serviceId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same key set as businessSolutionsRelease without serviceTime and billingCycleId, giving
     * fourteen arguments. The put order follows the argument order exactly.
     */
    public static String housekeepingRelease(String cityId,
                                             String areaId,
                                             String userId,
                                             String tagId,
                                             String title,
                                             String content,
                                             String contacts,
                                             String tel,
                                             String mail,
                                             String location,
                                             List<UploadImgBean> fileList,
                                             String originalLanguageId,
                                             List<Integer> labelIds,
                                             String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(serviceId, "serviceId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * One-key lookup by areaId. The two-argument overload near the end of the class adds
     * languageId.
     */
    public static String findAreaInfoById(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "areaId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Edit form of housekeepingRelease. houseKeepingId goes first to name the listing and no
     * serviceId is sent; the other keys match.
     */
    public static String updateHouseKeeping(String houseKeepingId,
                                            String cityId,
                                            String areaId,
                                            String userId,
                                            String tagId,
                                            String title,
                                            String content,
                                            String contacts,
                                            String tel,
                                            String mail,
                                            String location,
                                            List<UploadImgBean> fileList,
                                            String originalLanguageId,
                                            List<Integer> labelIds) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(houseKeepingId, "houseKeepingId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * billingCycleId is the last parameter but is put right after serviceTime, so the argument
     * order and the put order differ here. Apart from the id key visaServicesId, the keys match
     * updateBusiness.
     */
    public static String updateVisaService(String visaServicesId,
                                           String cityId,
                                           String areaId,
                                           String userId,
                                           String tagId,
                                           String serviceTime,
                                           String location,
                                           String title,
                                           String content,
                                           String contacts,
                                           String tel,
                                           String mail,
                                           List<UploadImgBean> fileList,
                                           String originalLanguageId,
                                           List<Integer> labelIds,
                                           String billingCycleId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(visaServicesId, "visaServicesId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(serviceTime, "serviceTime");
            params.put(billingCycleId, "billingCycleId");
            params.put(location, "location");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Parameter list and put order are identical to updateVisaService. Only the id key differs:
     * businessSolutionsId.
     */
    public static String updateBusiness(String businessSolutionsId,
                                        String cityId,
                                        String areaId,
                                        String userId,
                                        String tagId,
                                        String serviceTime,
                                        String location,
                                        String title,
                                        String content,
                                        String contacts,
                                        String tel,
                                        String mail,
                                        List<UploadImgBean> fileList,
                                        String originalLanguageId,
                                        List<Integer> labelIds,
                                        String billingCycleId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(businessSolutionsId, "businessSolutionsId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(serviceTime, "serviceTime");
            params.put(billingCycleId, "billingCycleId");
            params.put(location, "location");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The whole UserParamsBean list goes under one key. The elements are passed to RequestBuilder
     * unchanged, so how each one appears in the body depends on that class, not on code here.
     */
    public static String getChatUserAvatar(List<UserParamsBean> searchUserParams) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(searchUserParams, "searchUserParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * versionCode is a long and is put as a long, so version codes beyond the int range are not
     * narrowed here. appType is an int.
     */
    public static String checkLatestRelease(int appType, long versionCode) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(appType, "appType");
            params.put(versionCode, "versionCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Mail counterpart of checkPhoneCode: the address plus the code to check. Both are put even
     * when null.
     */
    public static String checkMailCode(String mail, String validCode) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mail, "mail");
            params.put(validCode, "validCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * languageId and pid are put as given. Nothing here checks that either one is present or
     * non-empty.
     */
    public static String city(String languageId, String pid) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
            params.put(pid, "pid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Builds a two-level body. The inner builder holds index and size and is itself the value of
     * page in the outer builder, next to userId and anotherUserId. For example, index 2 and size
     * 20 give a page entry with index 2 and size 20.
     */
    public static String showMyAllDisList(int index, int size, String userId, String anotherUserId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(anotherUserId, "anotherUserId");
            params.put(tempParams, "page");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Same body as showMyAllDisList, but the page is fixed at index 1 and size 1000. The caller
     * therefore always asks for a single first page of up to 1000 items.
     */
    public static String showMyDisIndex(String userId, String anotherUserId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(1, "index");
            tempParams.put(1000, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(anotherUserId, "anotherUserId");
            params.put(tempParams, "page");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Takes twenty-seven positional Strings, each put under its own name. The four has* flags are
     * Strings, not booleans, so the caller decides their text form; labelIds and fileList are the
     * only List arguments.
     */
    public static String rentingHouseRelease(String cityId,
                                             String areaId,
                                             String userId,
                                             String tagId,
                                             String size,
                                             String storey,
                                             String totalFloor,
                                             String bedroomNum,
                                             String livingRoom,
                                             String bathroomNum,
                                             String moneyUnitId,
                                             String price,
                                             String title,
                                             String content,
                                             String contacts,
                                             String tel,
                                             String mail,
                                             String location,
                                             List<UploadImgBean> fileList,
                                             String originalLanguageId,
                                             List<Integer> labelIds,
                                             String hasMaidsRoom,
                                             String hasSecurityRoom,
                                             String hasGarden,
                                             String hasPool,
                                             String billingCycleId,
                                             String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(size, "size");
            params.put(storey, "storey");
            params.put(totalFloor, "totalFloor");
            params.put(bedroomNum, "bedroomNum");
            params.put(livingRoom, "livingRoom");
            params.put(bathroomNum, "bathroomNum");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(price, "price");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(hasMaidsRoom, "hasMaidsRoom");
            params.put(hasSecurityRoom, "hasSecurityRoom");
            params.put(hasGarden, "hasGarden");
            params.put(hasPool, "hasPool");
            params.put(billingCycleId, "billingCycleId");
            params.put(serviceId, "serviceId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Two-key form. The one-argument capitalCity overload sends areaId alone.
     */
    public static String capitalCity(String areaId, String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "areaId");
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The address and petName are both put even when they are null or empty. No format check
     * happens here.
     */
    public static String validMail(String mail, String petName) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mail, "mail");
            params.put(petName, "petName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * No-argument form. country(String) sends its argument under languageId instead.
     */
    public static String country() {
        return new RequestBuilder().build();

    }

    /**
     * Personal listing query. status and keywords are Strings, isExpired is an int, and index and
     * size are nested under page. Nothing in the body names the module, so the same shape is
     * reused by the other ...Mine builders.
     */
    public static String businessSolutionsMine( String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(index, "index");
            tempParams1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * isExpired is fixed at 1 and status and keywords are not put at all. index and size are
     * passed as null rather than omitted, so the caller supplies no page number or size.
     */
    public static String carRentalMineIsExpired(String userId) {

        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(null, "index");
            tempParams1.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }


    /**
     * Same keys and nesting as businessSolutionsMine. Example: userId "u1", status "1", isExpired
     * 0, index 1, size 10 gives those four top-level keys plus page holding index 1 and size 10.
     */
    public static String carRentalMine(String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(index, "index");
            tempParams1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same fixed shape as carRentalMineIsExpired: userId, isExpired 1 and a page whose index and
     * size are null.
     */
    public static String housekeepingMineIsExpired(String userId) {
        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(null, "index");
            tempParams1.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }


    /**
     * Identical body shape to the other ...Mine builders. keywords is put even when null, so
     * filtering is left to how the null value is handled downstream.
     */
    public static String housekeepingMine(String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(index, "index");
            tempParams1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged query with only userId at the top level. No status, expiry or keyword filter is sent.
     */
    public static String getMineDelivery(String userId, int index, int size) {

        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(index, "index");
            tempParams1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(tempParams1, "page");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * findType is a Number so that callers can pass null; in that case the key is left out.
     * getZoneInfoByModule, by contrast, puts findType even when it is null.
     */
    public static String getModuleAdLinks(int moduleId, Number findType) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(moduleId, "moduleId");
            if (findType != null) {
                params.put(findType, "findType");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The scanned text goes under qrCodeTempToken, the same key qrCodeLogin uses, so the two calls
     * carry the same token value under one name.
     */
    public static String qrCodeScan(String qrCode) {
        RequestBuilder params = new RequestBuilder();

        try {

            params.put(qrCode, "qrCodeTempToken");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * plant goes under qrCodePlant. Both keys are put even when null.
     */
    public static String qrCodeLogin(String qrCodeToken, String plant) {
        RequestBuilder params = new RequestBuilder();

        try {

            params.put(qrCodeToken, "qrCodeTempToken");
            params.put(plant, "qrCodePlant");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same two-level shape as showMyAllDisList: userId and anotherUserId at the top level and a
     * page holding index and size.
     */
    public static String showMySerumDisList(int index, int size, String userId, String anotherUserId) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(index, "index");
            params1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(anotherUserId, "anotherUserId");
            params.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Fixed expired-listing query: isExpired 1, null paging, and no status or keywords.
     */
    public static String rentingHouseMineIsExpired(String userId) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(null, "index");
            params1.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(params1, "page");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Listing query with the same shape as businessSolutionsMine. The module is identified only by
     * which builder the caller picks.
     */
    public static String rentingHouseMine(String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(index, "index");
            params1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(params1, "page");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same body as the other ...Mine builders: four top-level filters plus page.
     */
    public static String purchaseMine(String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(index, "index");
            params1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Expired-items form: isExpired is always 1 and index and size are null.
     */
    public static String unusedItemMineIsExpired(String userId) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(null, "index");
            params1.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same shape as purchaseMine. status and keywords are Strings passed through without checks.
     */
    public static String unusedItemMine(String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(index, "index");
            params1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same shape as the other ...Mine builders.
     */
    public static String usedCarMine(String userId, String status, int isExpired, int index, int size, String keywords) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(index, "index");
            params1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Companion of usedCarMine with isExpired fixed at 1 and null paging.
     */
    public static String usedCarMineIsExpired(String userId) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(null, "index");
            params1.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends userId alone, taken from the argument rather than from the login state.
     */
    public static String getUserAccLog(String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same sixteen keys as businessSolutionsRelease. Here the argument order puts serviceTime
     * after tagId, matching the put order.
     */
    public static String visaServicesRelease(String cityId,
                                             String areaId,
                                             String userId,
                                             String tagId,
                                             String serviceTime,
                                             String title,
                                             String content,
                                             String contacts,
                                             String tel,
                                             String mail,
                                             String location,
                                             List<UploadImgBean> fileList,
                                             String originalLanguageId,
                                             List<Integer> labelIds,
                                             String billingCycleId,
                                             String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(serviceTime, "serviceTime");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(billingCycleId, "billingCycleId");
            params.put(serviceId, "serviceId");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Release form for a rental. The brand goes under brandsId, while updateCarRental uses
     * brandId, so the two forms use different key names for the brand. hasDriver, hasFuelCosts and
     * hasTolls are Strings.
     */
    public static String carRentalRelease(String cityId,
                                          String areaId,
                                          String userId,
                                          String tagId,
                                          String brandsId,
                                          String moneyUnitId,
                                          String rentalPrice,
                                          String billingCycleId,
                                          String title,
                                          String content,
                                          String contacts,
                                          String tel,
                                          String mail,
                                          String location,
                                          List<UploadImgBean> fileList,
                                          String originalLanguageId,
                                          List<Integer> labelIds,
                                          String hasDriver,
                                          String hasFuelCosts,
                                          String hasTolls,
                                          String energyId,
                                          String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(brandsId, "brandsId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(rentalPrice, "rentalPrice");
            params.put(billingCycleId, "billingCycleId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(hasDriver, "hasDriver");
            params.put(hasFuelCosts, "hasFuelCosts");
            params.put(hasTolls, "hasTolls");
            params.put(energyId, "energyId");
            params.put(serviceId, "serviceId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * quality is the last parameter but is put right after sellingPrice. The brand goes under
     * brandsId, as in carRentalRelease; updateUsedCar uses brandId.
     */
    public static String useCarRelease(String cityId,
                                       String areaId,
                                       String userId,
                                       String tagId,
                                       String brandsId,
                                       String miles,
                                       String moneyUnitId,
                                       String sellingPrice,
                                       String regDate,
                                       String insuranceIsExp,
                                       String title,
                                       String content,
                                       String contacts,
                                       String tel,
                                       String mail,
                                       String location,
                                       List<UploadImgBean> fileList,
                                       String originalLanguageId,
                                       List<Integer> labelIds,
                                       String energyId,
                                       String serviceId,
                                       String quality
    ) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(brandsId, "brandsId");
            params.put(miles, "miles");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(sellingPrice, "sellingPrice");
            params.put(quality, "quality");
            params.put(regDate, "regDate");
            params.put(insuranceIsExp, "insuranceIsExp");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(energyId, "energyId");
            params.put(serviceId, "serviceId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Single languageId lookup, put even when null.
     */
    public static String houseBedRoomNum(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * No-argument lookup, so the body is what an empty builder produces.
     */
    public static String getUnusedItemLabels() {
        return new RequestBuilder().build();

    }

    public static String getAllSecondHand(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // The argument named areaId is sent under the languageId key. The getAll... tag,
            // range, brand and purpose builders below use the same mapping, so what the caller
            // passes must be the language value.
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same one-key body as getAllSecondHand, with areaId sent as languageId.
     */
    public static String getAllOldNews(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }


    /**
     * No-argument lookup, paired with getAllCarRentalTag, which takes a value.
     */
    public static String getAllCarRentalLabel() {
        return new RequestBuilder().build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getAllCarRentalTag(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId, as in getAllCarRentalTag.
     */
    public static String getAllUsedCarTag(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * No-argument lookup; its body matches getAllCarRentalLabel.
     */
    public static String getAllUsedCarLabel() {
        return new RequestBuilder().build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getAllUsedCarRange(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId; the body matches getAllUsedCarRange.
     */
    public static String getAllCarRentalRange(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getAllCarPurpose(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getAllCarBrand(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }


    /**
     * Edit form keyed by unusedItemId. purchasable is a boolean sent as 1 for true and 0 for
     * false, so the key is always present. releaseInfoHold instead takes an int and leaves the key
     * out when it is 0.
     */
    public static String updateUnusedItem(String unusedItemId,
                                          String cityId,
                                          String areaId,
                                          String userId,
                                          String tagId,
                                          String moneyUnitId,
                                          String price,
                                          String title,
                                          String content,
                                          String contacts,
                                          String tel,
                                          String mail,
                                          String tradingLocation,
                                          List<UploadImgBean> fileList,
                                          String originalLanguageId,
                                          List<Integer> labelIds,
                                          String number,
                                          String numberUnitId,
                                          String quality,
                                          boolean purchasable) {

        RequestBuilder params = new RequestBuilder();
        try {

            params.put(unusedItemId, "unusedItemId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(quality, "quality");
            params.put(price, "price");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(tradingLocation, "tradingLocation");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(number, "number");
            params.put(numberUnitId, "numberUnitId");
            if(purchasable) {
                params.put(1, "purchasable");

            } else {
                params.put(0, "purchasable");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }


    /**
     * Sends userId and the code exactly as passed. No trimming or case change happens here.
     */
    public static String useRedemptionCode(String userId, String redemptionCode) {

        RequestBuilder params = new RequestBuilder();
        try {

            params.put(userId, "userId");
            params.put(redemptionCode, "redemptionCode");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * quality is the last parameter but is put right after brandId. The brand goes under brandId,
     * and no serviceId is sent.
     */
    public static String updateUsedCar(String usedCarId,
                                       String cityId,
                                       String areaId,
                                       String userId,
                                       String tagId,
                                       String brandId,
                                       String miles,
                                       String regDate,
                                       String moneyUnitId,
                                       String sellingPrice,
                                       String location,
                                       String title,
                                       String content,
                                       String contacts,
                                       String tel,
                                       String mail,
                                       List<UploadImgBean> fileList,
                                       String originalLanguageId,
                                       List<Integer> labelIds,
                                       String energyId,
                                       String quality) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(usedCarId, "usedCarId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(brandId, "brandId");
            params.put(quality, "quality");
            params.put(miles, "miles");
            params.put(regDate, "regDate");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(sellingPrice, "sellingPrice");
            params.put(location, "location");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(energyId, "energyId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }


    /**
     * Edit form of carRentalRelease keyed by carRentalId. It sends brandId rather than brandsId
     * and sends no serviceId.
     */
    public static String updateCarRental(String carRentalId,
                                         String cityId,
                                         String areaId,
                                         String userId,
                                         String tagId,
                                         String brandId,
                                         String moneyUnitId,
                                         String rentalPrice,
                                         String billingCycleId,
                                         String title,
                                         String content,
                                         String contacts,
                                         String tel,
                                         String mail,
                                         String location,
                                         List<UploadImgBean> fileList,
                                         String originalLanguageId,
                                         List<Integer> labelIds,
                                         String hasDriver,
                                         String hasFuelCosts,
                                         String hasTolls,
                                         String energyId
    ) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(carRentalId, "carRentalId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(brandId, "brandId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(rentalPrice, "rentalPrice");
            params.put(billingCycleId, "billingCycleId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(hasDriver, "hasDriver");
            params.put(hasFuelCosts, "hasFuelCosts");
            params.put(hasTolls, "hasTolls");
            params.put(energyId, "energyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Edit form of releaseMovement with discoverId first. The remaining keys, including annexType
     * before fileList, match.
     */
    public static String updateDiscover(String discoverId,
                                        String areaId,
                                        String userId,
                                        String tagId,
                                        String content,
                                        List<UploadImgBean> fileList,
                                        String annexType) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(discoverId, "discoverId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(content, "content");
            params.put(annexType, "annexType");
            params.put(fileList, "fileList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Sends the setting value first and userId second. The one-argument focusCountry sends userId
     * alone.
     */
    public static String updateFocusCountry(String focusCountry, String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(focusCountry, "focusCountry");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    public static String updateFocusIndustry(String focusIndustry, String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(focusIndustry, "focusIndustry");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * The parameter languageOfUse goes under the key languageId.
     */
    public static String getIndustryTags(String languageOfUse) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageOfUse, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same language key as getIndustryTags, plus industryId.
     */
    public static String getPositionTag(String languageOfUse, String industryId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageOfUse, "languageId");
            params.put(industryId, "industryId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * There is no try block here. fastjson's JSONException is a RuntimeException, so the compiler
     * does not require one, and a put failure propagates to the caller instead of being printed.
     */
    public static String focusCountry(String userId) {

        RequestBuilder params = new RequestBuilder();
        params.put(userId, "userId");

        return params.build();

    }

    /**
     * Sends userId from the argument.
     */
    public static String showMeInfo(String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same one-key body as focusCountry, but wrapped in the usual catch.
     */
    public static String focusIndustry(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Sends only discoverId.
     */
    public static String deleteDiscover(String discoverId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(discoverId, "discoverId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Copies twenty-two PortOrderBean getters into keys of the same names, then adds paymentWayId
     * and partyId from the arguments. A null bean throws NullPointerException at the first getter.
     * The overload near the end of the class sends only a delivery id with a fixed
     * deliveryPayType.
     */
    public static String produceAirExpressOrder(PortOrderBean bean, int paymentWayId, String partyId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(bean.getUserId(), "userId");
            params.put(bean.getUserOrderId(), "userOrderId");
            params.put(bean.getPortAddressId(), "portAddressId");
            params.put(bean.getItemTypeId(), "itemTypeId");
            params.put(bean.getSenderName(), "senderName");
            params.put(bean.getWeight(), "weight");
            params.put(bean.getSenderPhone(), "senderPhone");
            params.put(bean.getSenderPhoneCode(), "senderPhoneCode");
            params.put(bean.getSenderMail(), "senderMail");
            params.put(bean.getSenderPostalCode(), "senderPostalCode");
            params.put(bean.getSenderCountryCity(), "senderCountryCity");
            params.put(bean.getRecipientName(), "recipientName");
            params.put(bean.getRecipientPhone(), "recipientPhone");
            params.put(bean.getRecipientPhoneCode(), "recipientPhoneCode");
            params.put(bean.getRecipientMail(), "recipientMail");
            params.put(bean.getRecipientPostalCode(), "recipientPostalCode");
            params.put(bean.getRecipientCountryCity(), "recipientCountryCity");
            params.put(bean.getRecipientAddressDetail(), "recipientAddressDetail");
            params.put(bean.getRemark(), "remark");
            params.put(bean.getMoneyUnitId(), "moneyUnitId");
            params.put(bean.getSenderAddressDetail(), "senderAddressDetail");
            params.put(bean.getUserOrderCompany(), "userOrderCompany");
            params.put(paymentWayId, "paymentWayId");
            params.put(partyId, "partyId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * wordCount is a String here, while countDeductionForTms and findRestProductByTansWay take an
     * int. useTransProductIdList is put as a List of String.
     */
    public static String countDeduction(String transWay, String wordCount, List<String> useTransProductIdList) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(transWay, "transWay");
            params.put(wordCount, "wordCount");
            params.put(useTransProductIdList, "useTransProductIdList");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * All four values are put in argument order; three of them are ints and only userId is a
     * String.
     */
    public static String countDeductionForTms(int wordCount, int commodityId, String userId, int moduleId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(wordCount, "wordCount");
            params.put(commodityId, "commodityId");
            params.put(userId, "userId");
            params.put(moduleId, "moduleId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    public static String findRestProductByTansWay(String userId, String transWay, int wordCount, int moduleId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // The parameter transWay goes under the key transWayId.
            params.put(transWay, "transWayId");
            params.put(wordCount, "wordCount");
            params.put(moduleId, "moduleId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * price is a float, so it carries float precision, not double.
     */
    public static String exchangePrice(String unitFrom, String unitTo, float price) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(unitFrom, "unitFrom");
            params.put(unitTo, "unitTo");
            params.put(price, "price");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Puts userId, plant and type in that order. deleteUserPlant sends the first two without type.
     */
    public static String lockAndLogoutAcc(String userId, String plant, int type) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(plant, "plant");
            params.put(type, "type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * anotherUserId is put first. getMyFocusOrFans uses the same two ids and adds flag.
     */
    public static String operateFocusOrFans(String anotherUserId, String userId, int type) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(anotherUserId, "anotherUserId");
            params.put(userId, "userId");
            params.put(type, "type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup.
     */
    public static String selectWorkNature(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Takes a language value. The no-argument getBillingCycle sends an empty body.
     */
    public static String getBillingCycle(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Takes a language value. The no-argument selectDegree sends an empty body.
     */
    public static String selectDegree(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup.
     */
    public static String selectExpectSalary(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * The overload with a value. mobileCode() with no argument sends an empty body.
     */
    public static String mobileCode(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup.
     */
    public static String selectJobStatus(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup.
     */
    public static String getHousePriceRange(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup; the body matches getHousePriceRange.
     */
    public static String getHouseSizeRange(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup.
     */
    public static String landPriceRange(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Single languageId lookup.
     */
    public static String landSizeRange(String languageId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * No-argument lookup. getRentingHouseTags takes a language value instead.
     */
    public static String getRentingHouseLabels() {

        return new RequestBuilder().build();
    }

    /**
     * Sends the code alone, without a user id; useRedemptionCode also sends userId.
     */
    public static String selectMyRedemptionCode(String redemptionCode) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(redemptionCode, "redemptionCode");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    public static String getSysWorkLanguage(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // areaId is sent under languageId.
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Sends userId from the argument.
     */
    public static String getUserInfo(String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Twelve values, each under its own name. type is an int and is always sent; id and docPath
     * are put even when null.
     */
    public static String entInfo(String userId, String entTol, String entName, String blisCode, String entAddress, String entLps, List<UploadImgBean> fileList, String entAuthImg, String blisTypeId, int type, String id, String docPath) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(entTol, "entTol");
            params.put(entName, "entName");
            params.put(blisCode, "blisCode");
            params.put(entAddress, "entAddress");
            params.put(entLps, "entLps");
            params.put(fileList, "fileList");
            params.put(entAuthImg, "entAuthImg");
            params.put(blisTypeId, "blisTypeId");
            params.put(type, "type");
            params.put(id, "id");
            params.put(docPath, "docPath");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Person counterpart of entInfo. Both docPath branches put under the docPath key, the value
     * when non-null and null otherwise, so the key is set either way. userInfo(AccountInfoBean)
     * serialises a bean instead.
     */
    public static String userInfo(String userId, String userTol, String realName, String address, String blisCode, List<UploadImgBean> fileList, String blisTypeId, int type, String id, String docPath) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(userTol, "userTol");
            params.put(realName, "realName");
            params.put(address, "address");
            params.put(blisCode, "blisCode");
            params.put(fileList, "fileList");
            params.put(blisTypeId, "blisTypeId");
            params.put(type, "type");
            params.put(id, "id");
            if(docPath != null){
                params.put(docPath,"docPath");
            }else {
                params.put(null,"docPath");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId. The no-argument country() sends nothing.
     */
    public static String country(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }


    /**
     * areaId is sent under languageId.
     */
    public static String moneyUnit(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String sizeUnit(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends memberLevelId alone; the body is identical to getMemberLevelRights.
     */
    public static String memberLevelBenefits(String memberLevelId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(memberLevelId, "memberLevelId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String sendMobileCode(String mobileCode, String phone) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mobileCode, "mobileCode");
            params.put(phone, "phone");
            // areaId is read from LoginInfoUtil.getAreaID() at call time, not passed in.
            // sendPhoneCode sends userId in this place instead.
            params.put(LoginInfoUtil.getAreaID(), "areaId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends userId from the argument.
     */
    public static String logout(String userId) {
        RequestBuilder params = new RequestBuilder();

        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Both String arrays are handed to put as they are. A null array is put as null rather than
     * left out.
     */
    public static String cancelModuleMyFavorite(String userId, String[] serviceIds, String[] esInfoIds) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(userId, "userId");
            params.put(serviceIds, "serviceIds");
            params.put(esInfoIds, "esInfoIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    public static String moduleCancelMyFavorite(String userId, String[] serviceIds, String[] esInfoIds, String ifAllDelete, String moduleId) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(userId, "userId");
            params.put(serviceIds, "serviceIds");
            params.put(esInfoIds, "esInfoIds");
            // TextUtils.isEmpty is true for both null and the empty string, so either value leaves
            // the key out. moduleId is a String here, unlike the int moduleId of
            // getModuleMyFavorite.
            if (!TextUtils.isEmpty(ifAllDelete))
                params.put(ifAllDelete, "ifAllDelete");
            if (!TextUtils.isEmpty(moduleId))
                params.put(moduleId, "moduleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }


    /**
     * Paged favourites query: userId and an int moduleId at the top level, with index and size
     * under page.
     */
    public static String getModuleMyFavorite(int index, int size, String userId, int moduleId) {

        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(moduleId, "moduleId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * No-argument lookup.
     */
    public static String findCommodities() {
        return new RequestBuilder().build();

    }

    /**
     * Ten keys, each under its parameter's name. areaId and languageId come from the caller here,
     * not from LoginInfoUtil.
     */
    public static String registerAccount(String areaId, String languageId, String mobileCode, String phone, String mail, String countries, String labels, String petName, String password, String validCode) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "areaId");
            params.put(languageId, "languageId");
            params.put(mobileCode, "mobileCode");
            params.put(phone, "phone");
            params.put(mail, "mail");
            params.put(countries, "countries");
            params.put(labels, "labels");
            params.put(petName, "petName");
            params.put(password, "password");
            params.put(validCode, "validCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * purchasable is an int and is put only when it is not 0. For example, 1 sends purchasable 1,
     * while 0 leaves the key out. quality is put between contacts and tel.
     */
    public static String releaseInfoHold(String cityId,
                                         String areaId,
                                         String userId,
                                         String tagId,
                                         String moneyUnitId,
                                         String price,
                                         String title,
                                         String content,
                                         String contacts,
                                         String tel,
                                         String mail,
                                         String tradingLocation,
                                         List<UploadImgBean> fileList,
                                         String originalLanguageId,
                                         List<Integer> labelIds,
                                         String number,
                                         String numberUnitId,
                                         String serviceId,
                                         String quality,
                                         int purchasable
    ) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(price, "price");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(quality, "quality");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(tradingLocation, "tradingLocation");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(number, "number");
            params.put(numberUnitId, "numberUnitId");
            params.put(serviceId, "serviceId");
            // A purchasable of 0 is therefore indistinguishable from a missing value in the body.
            if (purchasable != 0) {
                params.put(purchasable, "purchasable");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * areaId is sent under adDisplayLocation.
     */
    public static String getAd(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "adDisplayLocation");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Sends userId from the argument.
     */
    public static String generateToken(String userId) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    public static String deleteMyHistory(String[] serviceIds, String[] esInfoIds) {

        RequestBuilder params = new RequestBuilder();

        try {
            // userId comes from the login state, unlike the getMyHistory overload with arrays,
            // which takes it as an argument.
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(serviceIds, "serviceIds");
            params.put(esInfoIds, "esInfoIds");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * No-argument lookup.
     */
    public static String getFeedbackTag() {

        return new RequestBuilder().build();

    }

    /**
     * No-argument lookup; the body matches getBusinessSolutionsLabels and getVisaServicesLabels.
     */
    public static String getHouseKeepingLabels() {
        return new RequestBuilder().build();
    }

    public static String getBusinessSolutionsLabels() {
        return new RequestBuilder().build();
    }

    public static String getVisaServicesLabels() {
        return new RequestBuilder().build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getHouseKeepingFirstTags(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getBusinessSolutionsFirstTags(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * areaId is sent under languageId.
     */
    public static String getHouseKeepingTags(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * areaId is sent under languageId.
     */
    public static String getBusinessSolutionsTags(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * The first argument goes under languageId and tagId goes under parentTagId.
     */
    public static String getBusinessSolutionsSecondTags(String areaId, String tagId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
            params.put(tagId, "parentTagId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * Same mapping as getBusinessSolutionsSecondTags.
     */
    public static String getHouseKeepingSecondTags(String areaId, String tagId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
            params.put(tagId, "parentTagId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * mqFrom and mqTo are always put. The other five keys are added only when their argument is
     * non-null. For example, a null chatId, moduleId 3 and a null itemId send mqFrom, mqTo and
     * moduleId 3, plus any of the time bounds that are set.
     */
    public static String getRecentChatRecords(String chatId, String userId, String mqTo, Integer moduleId, String itemId, String timeBefore, String timeAfter) {
        RequestBuilder params = new RequestBuilder();
        try {
            // the sender is addressed by its user queue name
            params.put("CA-Users-" + userId, "mqFrom");
            // mqTo is put without the prefix, so callers pass it in its final form. A userId of
            // null would still yield the text CA-Users-null above.
            params.put(mqTo, "mqTo");
            if (chatId != null)
                params.put(chatId, "chatSessionId");
            if (moduleId != null)
                params.put(moduleId, "moduleId");
            if (itemId != null)
                params.put(itemId, "releaseInfoId");

            // timeBefore goes under sentTime and timeAfter under endTime; each is optional.
            if (timeBefore != null)
                params.put(timeBefore, "sentTime");
            if (timeAfter != null)
                params.put(timeAfter, "endTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * areaId is sent under languageId.
     */
    public static String getLandDealLabels(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * areaId is sent under languageId.
     */
    public static String getLandDealTags(String areaId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * No-argument lookup.
     */
    public static String getHomeInfo() {
        return new RequestBuilder().build();
    }

    /**
     * No-argument lookup.
     */
    public static String getRecruitingInfo() {

        return new RequestBuilder().build();
    }

    /**
     * No-argument lookup. getPurchaseSecondTags takes the parent tag.
     */
    public static String getPurchaseFirstTags() {
        return new RequestBuilder().build();

    }


    public static String getSystemTemplateFile(String templateId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // templateId is sent under templateFileId.
            params.put(templateId, "templateFileId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getPurchaseSecondTags(String tagId) {

        RequestBuilder params = new RequestBuilder();
        try {
            // tagId is sent under parentTagId, with no language key.
            params.put(tagId, "parentTagId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * serviceId is always sent. areaId goes under languageId only when non-null, so a null first
     * argument gives a one-key body. The other ...MineDetail builders repeat this exactly.
     */
    public static String getPurchaseMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }
    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getVisaServicesMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getUnusedItemMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }
    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getCarRentalMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }
    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getBusinessSolutionsMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();

        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getHousekeepingMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }
    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getLandDealMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getRentingHouseMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getRecruitMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getResumeMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * Same two-key rule as getPurchaseMineDetail.
     */
    public static String getUsedCarMineDetail(String areaId, String serviceId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            if (areaId != null) {
                params.put(areaId, "languageId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();

    }

    /**
     * No-argument form. getHelpAndServiceQuestionParameter sends a search value.
     */
    public static String getHelpAndServiceQuestion() {

        return new RequestBuilder().build();

    }

    /**
     * sysWorkId is sent under appType, next to the nested page.
     */
    public static String getAppReleaseList(int sysWorkId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(sysWorkId, "appType");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends the int id alone.
     */
    public static String getAppReleaseDetail(int id) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(id, "id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.build();
    }

    /**
     * Fixed expired-listing query: isExpired 1 and null paging.
     */
    public static String landDealMineIsExpired(String userId) {
        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(null, "index");
            tempParams1.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same shape as the other ...Mine builders.
     */
    public static String landDealMine(String userId, String status, int isExpired, int index, int size, String keywords) {
        RequestBuilder tempParams1 = new RequestBuilder();
        try {
            tempParams1.put(index, "index");
            tempParams1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * sessionType goes under readStatus and mqFrom under userMq, both always put. chatSessionKey
     * and searchKey are added only when non-null and non-empty. For example, searchKey "" sends no
     * searchParam.
     */
    public static String getChatSessionList(String sessionType, String mqFrom, String searchKey, String chatSessionKey) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(sessionType, "readStatus");
            params.put(mqFrom, "userMq");

            // The null check comes first, so isEmpty is never called on null.
            if (chatSessionKey != null && !chatSessionKey.isEmpty()) {
                params.put(chatSessionKey, "chatSessionId");
            }
            // The nested checks give the same result as the combined test above: null and the
            // empty string are both left out.
            if (searchKey != null) {
                if (!searchKey.isEmpty()) {
                    params.put(searchKey, "searchParam");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getChatListUnread(String userMq) {
        RequestBuilder params = new RequestBuilder();
        try {
            // The userMq argument goes under userId as given. getUnreadTotalNumber instead builds
            // a prefixed queue name under userMq.
            params.put(userMq, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getChatRobotInfo(int data) {
        RequestBuilder params = new RequestBuilder();
        try {
            // data is sent under sessionType.
            params.put(data, "sessionType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getConfirmDeletedReason(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId from the argument.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String initChatWindow(String mqTo, String chatSessionId, Number sessionType) {
        RequestBuilder params = new RequestBuilder();
        try {
            // The sender queue name is built from the logged-in id. For example, a uid of "7"
            // gives "CA-Users-7", and a null uid gives "CA-Users-null". chatSessionId and
            // sessionType are optional and are left out when null.
            params.put("CA-Users-" + LoginInfoUtil.getUid(), "mqFrom");
            params.put(mqTo, "mqTo");
            if (chatSessionId != null)
                params.put(chatSessionId, "chatSessionId");
            if (sessionType != null)
                params.put(sessionType, "sessionType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String sendMessage(String mqTo, int messageType, String message) {
        RequestBuilder params = new RequestBuilder();
        try {
            // languageId and userId come from LanguageInfo and LoginInfoUtil at call time. mqTo
            // goes under otherUserId, messageType under type and message under content.
            params.put(LanguageInfo.getLanguageId(), "languageId");
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(mqTo, "otherUserId");
            params.put(messageType, "type");
            params.put(message, "content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same body as sendMessage plus duration as an int.
     */
    public static String sendAudioMessage(String mqTo, int messageType, String massage, int duration) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(LanguageInfo.getLanguageId(), "languageId");
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(mqTo, "otherUserId");
            params.put(messageType, "type");
            params.put(massage, "content");
            params.put(duration, "duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends userId from the argument.
     */
    public static String getMyFavorite(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String cleanChatUnread(String userId, String mqTo, String chatId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // userId is prefixed into a queue name, while mqTo is used as given. chatId is put
            // even when null. deleteChatList builds the identical body.
            params.put("CA-Users-" + userId, "userMq");
            params.put(mqTo, "otherUserMq");
            params.put(chatId, "chatSessionId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String deleteChatList(String userId, String mqTo, String chatId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Same three keys and prefixing as cleanChatUnread.
            params.put("CA-Users-" + userId, "userMq");
            params.put(mqTo, "otherUserMq");
            params.put(chatId, "chatSessionId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * No-argument lookup.
     */
    public static String getDiscoverTags() {

        return new RequestBuilder().build();

    }

    public static String goodsReceiptDelete(String id) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends only the address id.
            params.put(id, "id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * Sends userId and the address id; both are put even when null.
     */
    public static String goodsReceiptDefault(String userId, String id) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(id, "id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * Sends userId from the argument.
     */
    public static String goodsReceiptSelect(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    public static String goodsReceiptInsert(String userId, IdleAddressBean bean) {
        RequestBuilder params = new RequestBuilder();
        try {
            // userId comes from the argument, not from the bean; the rest are bean getters. A null
            // bean throws NullPointerException at the first getter.
            params.put(userId, "userId");
            params.put(bean.getUserName(), "userName");
            params.put(bean.getPhone(), "phone");
            params.put(bean.getMail(), "mail");
            params.put(bean.getPostalCode(), "postalCode");
            params.put(bean.getCityId(), "cityId");
            params.put(bean.getCountryId(), "countryId");
            params.put(bean.getPhoneCode(), "phoneCode");
            params.put(bean.getAddressDetail(), "addressDetail");
            params.put(bean.getRemark(), "remark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String goodsReceiptUpdate(String userId, IdleAddressBean bean) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Same fields as goodsReceiptInsert, with the bean's id first to name the address
            // being changed.
            params.put(bean.getId(), "id");
            params.put(userId, "userId");
            params.put(bean.getUserName(), "userName");
            params.put(bean.getPhone(), "phone");
            params.put(bean.getMail(), "mail");
            params.put(bean.getPostalCode(), "postalCode");
            params.put(bean.getCityId(), "cityId");
            params.put(bean.getCountryId(), "countryId");
            params.put(bean.getPhoneCode(), "phoneCode");
            params.put(bean.getAddressDetail(), "addressDetail");
            params.put(bean.getRemark(), "remark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * companyId goes under deliveryCompanyId and orderNumber under deliveryOrder; estimatedDay is
     * an int.
     */
    public static String goodsShipped(String orderId, String userId, int companyId, String orderNumber, int estimatedDay) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(orderId, "orderId");
            params.put(companyId, "deliveryCompanyId");
            params.put(orderNumber, "deliveryOrder");
            params.put(estimatedDay, "estimatedDay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String shieldOtherUser(String anotherUserId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(anotherUserId, "shieldUserId");
            params.put(userId, "userId");
            // moduleId is fixed at 11 here rather than taken from the caller. anotherUserId goes
            // under shieldUserId.
            params.put(11, "moduleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String shield(String releaseInfoId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // releaseInfoId is sent under discoverId.
            params.put(releaseInfoId, "discoverId");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * All four values are put even when null; moduleId is an int.
     */
    public static String insertFavorite(String userId, String serviceId, int moduleId, String esInfoId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(serviceId,"serviceId");
            params.put(moduleId,"moduleId");
            params.put(esInfoId,"esInfoId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends userId alone; the body is identical to selectEntInfo.
     */
    public static String getEntInfo(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * keyword is added only when non-null. sysModuleId goes under selectType, idleType under
     * selectStatus, and userId comes from the login state. index and size go under page.
     */
    public static String selectMyInKindOrderList(String keyword, int sysModuleId, int idleType, int moduleId, int index, int size) {

        RequestBuilder params1 = new RequestBuilder();
        try {
            params1.put(index, "index");
            params1.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params2 = new RequestBuilder();
        try {
            if (keyword != null) {
                params2.put(keyword, "keyWords");
            }
            params2.put(sysModuleId, "selectType");
            params2.put(idleType, "selectStatus");
            params2.put(LoginInfoUtil.getUid(), "userId");
            params2.put(moduleId, "moduleId");
            params2.put(params1, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params2.build();

    }

    /**
     * The itemIds String goes under orderIds and moduleId under selectType; there is no paging.
     */
    public static String selectMyInKindOrderList(String itemIds, int moduleId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(itemIds, "orderIds");
            params.put(moduleId, "selectType");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The body is the bean serialised by LevelConverter.toJson, so its keys follow the bean's
     * fields.
     */
    public static String deletedMyInKindOrder(IdleSoldBoughtDeleteBean bean) {
        return LevelConverter.toJson(bean);
    }

    public static String selectMyInKindCartNum(String userId, int param) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // param is sent under moduleId.
            params.put(param, "moduleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getUserChatTranslateInfo() {
        RequestBuilder params = new RequestBuilder();
        try {
            // userId comes from the login state.
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String deleteLandDeal(String landDealId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // landDealId is sent under serviceId.
            params.put(landDealId, "serviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String updateInKindShoppingCart(String userId, int moduleId, IdleShoppingBean.MyInKindShoppingCartVOListDTO temp, Number flag) {
        RequestBuilder params1 = null;
        List<RequestBuilder> params = new ArrayList<>();
        // Each cart entry gets its own builder. An empty list sends an empty
        // addInKindShoppingCartDTOS list, while a null temp or a null list throws
        // NullPointerException here. For example, three entries with flag 1 give three items, each
        // with isChecked 1.
        for (IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO id : temp.getShoppingCartVOList()) {
            params1 = new RequestBuilder();
            try {
                // Each entry's serviceId goes under productPackageId. The same flag is applied to
                // every entry.
                params1.put(id.getServiceId(), "productPackageId");
                params1.put(flag, "isChecked");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The add runs after the catch, so an entry is still added even if one of its puts
            // failed.
            params.add(params1);
        }
        RequestBuilder allParams = new RequestBuilder();
        try {
            allParams.put(userId, "userId");
            allParams.put(moduleId, "moduleId");
            allParams.put(params, "addInKindShoppingCartDTOS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allParams.build();
    }

    /**
     * Single-item form that wraps one entry in a list under the same key. isChecked and num are
     * added only when non-null, so a call can change the count without touching the checked state.
     */
    public static String updateInKindShoppingCart(String userId, int moduleId, String serviceId, Number flag, Number num) {
        List<RequestBuilder> params = new ArrayList<>();
        RequestBuilder p1 = new RequestBuilder();
        try {
            p1.put(serviceId, "productPackageId");
            if (flag != null)
                p1.put(flag, "isChecked");
            if (num != null)
                p1.put(num, "num");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(p1);
        RequestBuilder allParams = new RequestBuilder();
        try {
            allParams.put(userId, "userId");
            allParams.put(moduleId, "moduleId");
            allParams.put(params, "addInKindShoppingCartDTOS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allParams.build();
    }

    /**
     * userMail goes under mail and areaId under languageId.
     */
    public static String sendResume(String userMail, String resumeId, String recruitingInfoId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userMail, "mail");
            params.put(resumeId, "resumeId");
            params.put(recruitingInfoId, "recruitingInfoId");
            params.put(areaId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String toSettlement(String userId, String flag, String serviceId, List<BuyCommodityDTO> dto) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // flag is sent under moneyUnitId and serviceId under couponId.
            params.put(flag, "moneyUnitId");
            params.put(serviceId, "couponId");
            params.put(dto, "buyCommodityDTOList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Two-key form. The five-argument overload near the end of the class adds returnUrl,
     * goodsTypeId and partyId.
     */
    public static String buyCommoditiesToPay(String outTradeNo, int paymentWayId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(outTradeNo, "outTradeNo");
            params.put(paymentWayId, "paymentWayId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * isCart is an int passed by the caller; totalCash fixes it at 1. couponId and partyId are put
     * even when null.
     */
    public static String buyCommodity(String userId, String moneyUnitId, int isCart, String couponId, List<BuyCommodityDTO> buyCommodityDTOList, int paymentWayId, String partyId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(isCart, "isCart");
            params.put(couponId, "couponId");
            params.put(buyCommodityDTOList, "buyCommodityDTOList");
            params.put(paymentWayId, "paymentWayId");
            params.put(partyId, "partyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends userId and moneyUnitId.
     */
    public static String toSettle(String userId, String moneyUnitId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(moneyUnitId, "moneyUnitId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends the same purchase inputs as buyMember, without userId and without the payment fields.
     */
    public static String calculateBuyMember(int purchaseNum, String memberPriceId, String couponId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(purchaseNum, "purchaseNum");
            params.put(memberPriceId, "memberPriceId");
            params.put(couponId, "couponId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Adds userId, paymentWayId and partyId to the values used by calculateBuyMember.
     */
    public static String buyMember(String userId, String memberPriceId, int purchaseNum, String couponId, int paymentWayId, String partyId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(memberPriceId, "memberPriceId");
            params.put(purchaseNum, "purchaseNum");
            params.put(couponId, "couponId");
            params.put(paymentWayId, "paymentWayId");
            params.put(partyId, "partyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * One-key form. The three-argument overload adds moduleId and moneyUnitId.
     */
    public static String findShoppingCart(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findMemberLevel(int sysModuleId, String moneyUnitId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // sysModuleId is sent under accountType.
            params.put(sysModuleId, "accountType");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * number is an int and validDay a String. No labelIds are sent, and the first argument,
     * originalLanguageId, is put last.
     */
    public static String releaseInfoHoldRelease(String originalLanguageId, String userId, String areaId, String cityId, String tagId, int number, String location, String validDay, String title, String content, String tel, String contacts, String mail, List<UploadImgBean> fileList, String serviceId, String price, String moneyUnitId) {
        RequestBuilder params = new RequestBuilder();
        try {

            params.put(cityId, "cityId");

            params.put(areaId, "areaId");
            params.put(number, "number");
            params.put(validDay, "validDay");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(fileList, "fileList");
            params.put(serviceId, "serviceId");
            params.put(price, "price");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(originalLanguageId, "originalLanguageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The body is LevelConverter.toJson of the bean, unlike the String-argument userInfo, which
     * builds the keys by hand.
     */
    public static String userInfo(AccountInfoBean bean) {
        return LevelConverter.toJson(bean);
    }

    public static String getMyReceivedResume(int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            // userId comes from the login state, with index and size under page.
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    public static String getMyResume(int moduleId, int isExpired, String userId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            // moduleId is sent under status.
            params.put(moduleId, "status");
            params.put(isExpired, "isExpired");
            params.put(userId, "userId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * No-argument call.
     */
    public static String generateRandomStr() {
        return new RequestBuilder().build();
    }

    public static String findPaymentWayList(String currencyId, String payType) {
        RequestBuilder params = new RequestBuilder();
        try {
            // currencyId goes under moneyUnitId and payType under paymentZone.
            params.put(currencyId, "moneyUnitId");
            params.put(payType, "paymentZone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * No-argument lookup.
     */
    public static String getPurchaseAllTags() {
        return new RequestBuilder().build();
    }

    /**
     * Sends the trade number alone. updateOfflinePaymentInfo adds the voucher and the remark.
     */
    public static String getOfflinePaymentInfo(String outTradeNo) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(outTradeNo, "outTradeNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends orderId and paymentId.
     */
    public static String verifyPayment(String orderId, String paymentId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(orderId, "orderId");
            params.put(paymentId, "paymentId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String updateMyInKindOrderPrice(String orderId, String userId, String temOrderId, String unitId, float temPrice) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(orderId, "orderId");
            params.put(temOrderId, "temOrderId");
            params.put(unitId, "unitId");
            // temPrice is a float and is sent under changePrice; unitId goes under unitId.
            params.put(temPrice, "changePrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String totalCash(String userId, String unitId, String query, List<BuyCommodityDTO> payParams) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // isCart is always 1 here. query is sent under couponId and unitId under moneyUnitId.
            params.put(1, "isCart");
            params.put(unitId, "moneyUnitId");
            params.put(query, "couponId");
            params.put(payParams, "buyCommodityDTOList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * commoditiesId is an int; the other three are Strings put even when null.
     */
    public static String selectCommoditiesPriceDetail(int commoditiesId, String productId, String memberLevelId, String moneyUnitId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(commoditiesId, "commoditiesId");
            params.put(productId, "productId");
            params.put(memberLevelId, "memberLevelId");
            params.put(moneyUnitId, "moneyUnitId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findMyCanUsedCoupon(String userId, double totalPrice, String priceUnitId, String memberLevelId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // totalPrice is a double here, while updateMyInKindOrderPrice uses a float.
            params.put(totalPrice, "totalPrice");
            params.put(priceUnitId, "priceUnitId");
            params.put(memberLevelId, "memberLevelId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    /**
     * Sends the four values in argument order, with moduleId as an int.
     */
    public static String addIdleShoppingCart(String userId, String productPackageId, int moduleId, String moneyUnitId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(productPackageId, "productPackageId");
            params.put(moduleId, "moduleId");
            params.put(moneyUnitId, "moneyUnitId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    public static String sendPhoneCode(String mobileCode, String phone, String userId) {

        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mobileCode, "mobileCode");
            params.put(phone, "phone");
            // userId sits where sendMobileCode puts the login-state areaId.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();

    }

    public static String findMyAirExpressList(String userId, int index, int size, int status) {
        RequestBuilder tempParams = new RequestBuilder();
        // The page builder holds userId and status as well as index and size. The outer body
        // repeats userId and status at the top level.
        try {
            tempParams.put(index, "index");
            tempParams.put(userId, "userId");
            tempParams.put(status, "status");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(tempParams, "page");
            params.put(status, "status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * type goes at the top level, and the four credentials are nested under loginData. Every
     * credential key is put, even when a given login type leaves some of them null.
     */
    public static String login(String type, String mobileCode, String username, String phone, String password) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(mobileCode, "mobileCode");
            tempParams.put(username, "username");
            tempParams.put(phone, "phone");
            tempParams.put(password, "password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(type, "type");
            params.put(tempParams, "loginData");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends title and content as given.
     */
    public static String CheckWordAndOriginal(String title, String content) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(title, "title");
            params.put(content, "content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String addAndReduceKudosNum(String userId, String discoverId, String commentId, int flag) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(discoverId, "discoverId");
            params.put(commentId, "commentId");
            // flag is an int put as given.
            params.put(flag, "flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * num is an int; the other values are Strings put even when null.
     */
    public static String addShoppingCart(String userId, String moneyUnitId, int num, String productPackageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(num, "num");
            params.put(productPackageId, "productPackageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * searchType is an int next to languageId.
     */
    public static String allModule(String languageId, int searchType) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
            params.put(searchType, "searchType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same fields as saveMyDeliveryInfoRecord plus deliveryInfoRecordId and execType. recordType
     * is an int.
     */
    public static String alterMyDeliveryInfoRecord(String userId, String userName, int recordType, String phone, String mail, String postalCode,
                                                   String countryCity, String addressDetail, String phoneCode, String deliveryInfoRecordId, String execType) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(userName, "userName");
            params.put(recordType, "recordType");
            params.put(phone, "phone");
            params.put(mail, "mail");
            params.put(postalCode, "postalCode");
            params.put(countryCity, "countryCity");
            params.put(addressDetail, "addressDetail");
            params.put(phoneCode, "phoneCode");
            params.put(deliveryInfoRecordId, "deliveryInfoRecordId");
            params.put(execType, "execType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String alterMyInfo(String userId, String avatarPath, String mobileCode, String phone, String mail, String petName) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(avatarPath, "avatarPath");
            params.put(mobileCode, "mobileCode");
            params.put(phone, "phone");
            params.put(mail, "mail");
            params.put(petName, "petName");
            // areaId comes from LoginInfoUtil.getAreaID(), not from the caller.
            params.put(LoginInfoUtil.getAreaID(), "areaId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Fixed expired-listing query: isExpired 1 and null paging.
     */
    public static String businessSolutionsMineIsExpired(String userId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(null, "index");
            tempParams.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String buyInKindCommodities(IdleChatSettlementBean bean) {
        LevelConverter.toJson(bean);
        // The body is LevelConverter.toJson of the bean, so its keys follow the bean's fields.
        return LevelConverter.toJson(bean);
    }

    /**
     * Two-key form without esInfoIds; the three-argument overload adds that array.
     */
    public static String cancelModuleMyFavorite(String userId, String[] serviceIds) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(serviceIds, "serviceIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * discoverIds is a String array handed to put unchanged.
     */
    public static String cancelMyFavorite(String userId, String[] discoverIds) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(discoverIds, "discoverIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * One-key form. The two-argument capitalCity adds languageId.
     */
    public static String capitalCity(String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "areaId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String checkMoMoAccountActive(String partyId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends partyId alone.
            params.put(partyId, "partyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String confirmReceipt(String orderId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // userId comes from the login state; orderId comes from the argument.
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(orderId, "orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String defaultAddressSelect(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId from the argument.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String defaultCountry(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String deleteUserPlant(String userId, String plant) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId and plant. lockAndLogoutAcc adds type.
            params.put(userId, "userId");
            params.put(plant, "plant");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String deletedMyReceivedResume(String serviceId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends only serviceId.
            params.put(serviceId, "serviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String deliveryTotalCash(Integer itemTypeId, double weight) {
        RequestBuilder params = new RequestBuilder();
        try {
            // itemTypeId is an Integer and may be null, in which case it is put as null. weight is
            // a double.
            params.put(itemTypeId, "itemTypeId");
            params.put(weight, "weight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String entBlisType() {
        // No-argument lookup. personBlisType is its counterpart.
        return new RequestBuilder().build();
    }

    public static String exitWindow(String userId, String otherUserId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends both user ids; neither gets a queue prefix.
            params.put(userId, "userId");
            params.put(otherUserId, "otherUserId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String extendReceipt(String orderId, String userId, int type) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(orderId, "orderId");
            // type is an int next to userId and orderId.
            params.put(type, "type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String favoriteMovement(String userId, String discoverId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId and discoverId.
            params.put(userId, "userId");
            params.put(discoverId, "discoverId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findMyConsumerBill(String userId, int index, int size, String status) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(tempParams, "page");
            // status is a String and is put after page.
            params.put(status, "status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findMyCoupon(String userId, int status) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // status is an int here, unlike the String status of findMyConsumerBill.
            params.put(status, "status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findMyDeliveryInfoRecord(String userId, int recordType) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // recordType is an int, as in saveMyDeliveryInfoRecord.
            params.put(recordType, "recordType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findMyUsedRedemptionCode(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId from the argument.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String findShoppingCart(String userId, int moduleId, String moneyUnitId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            // Three-key form of findShoppingCart, with moduleId as an int.
            params.put(moduleId, "moduleId");
            params.put(moneyUnitId, "moneyUnitId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String generateAppPromoteQrCode(int moduleId, String releaseInfoId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends moduleId and releaseInfoId. The Sort variant adds esInfoId.
            params.put(moduleId, "moduleId");
            params.put(releaseInfoId, "releaseInfoId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String generateAppPromoteQrCodeSort(int moduleId, String releaseInfoId, String esInfoId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(moduleId, "moduleId");
            params.put(releaseInfoId, "releaseInfoId");
            // Same as generateAppPromoteQrCode plus esInfoId.
            params.put(esInfoId, "esInfoId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getAdInfo(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getAllCarEnergy(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getAllCarRentalSecondTags(String languageId, String parentTagId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
            // Sends languageId and parentTagId.
            params.put(parentTagId, "parentTagId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getArticleTags(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getBillingCycle() {
        // No-argument form of getBillingCycle.
        return new RequestBuilder().build();
    }

    public static String getNormetoSysAgreement(String agreementId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends agreementId alone.
            params.put(agreementId, "agreementId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getChatList(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId as given, with no queue prefix.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getChatUserInfo(String userMq) {
        RequestBuilder params = new RequestBuilder();
        try {
            // userMq is put as given, with no prefix added here.
            params.put(userMq, "userMq");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getDeliveryItemTypeList() {
        // No-argument lookup. getDeliveryPortAddressList takes an item type.
        return new RequestBuilder().build();
    }

    public static String getDeliveryPortAddressList(int itemTypeId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // itemTypeId is an int here, unlike the Integer of deliveryTotalCash.
            params.put(itemTypeId, "itemTypeId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getHelpAndService(int helpServiceId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends the int helpServiceId.
            params.put(helpServiceId, "helpServiceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getHelpAndServiceDetail(int searchId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends the int searchId.
            params.put(searchId, "searchId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getHelpAndServiceQuestionParameter(String searchParam) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends the search text under searchParam.
            params.put(searchParam, "searchParam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getHelpAndServiceTag() {
        // No-argument lookup.
        return new RequestBuilder().build();
    }

    public static String getMemberLevelRights(String memberLevelId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Same body as memberLevelBenefits.
            params.put(memberLevelId, "memberLevelId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * status and isExpired are Numbers and are put even when null. The index and size ints are
     * nested under page.
     */
    public static String getMine(Number status, Number isExpired, String userId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(userId, "userId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getMineInside(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId from the argument.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getMqConfig() {
        // No-argument call.
        return new RequestBuilder().build();
    }

    /**
     * Paged with userId only.
     */
    public static String getMyFeedback(String userId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getMyFocusOrFans(String userId, String anotherUserId, int type, int flag) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(anotherUserId, "anotherUserId");
            // type and flag are ints, put after the two user ids.
            params.put(type, "type");
            params.put(flag, "flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged history query: userId and an int moduleId at the top level.
     */
    public static String getMyHistory(int index, int size, String userId, int moduleId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(moduleId, "moduleId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getRecruitingInfoExps(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getRentingHouseTags(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getUnreadTotalNumber(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Builds the queue name from userId. For example, "42" becomes "CA-Users-42", sent
            // under userMq.
            params.put("CA-Users-" + userId, "userMq");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getUnusedItemSecondTags(String languageId, String parentTagId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends languageId and parentTagId.
            params.put(languageId, "languageId");
            params.put(parentTagId, "parentTagId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getUnusedItemTags(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getUserMsgPushConfig() {
        RequestBuilder params = new RequestBuilder();
        try {
            // userId comes from the login state. updateUserMsgPushConfig uses the same source.
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getUserPlant(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends userId from the argument.
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getVisaServicesTags(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String getZoneInfoByModule(int moduleId, Number findType, String positionType, String zoneId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(moduleId, "moduleId");
            // findType is put even when null, unlike getModuleAdLinks. positionType and zoneId are
            // put as given.
            params.put(findType, "findType");
            params.put(positionType, "positionType");
            params.put(zoneId, "zoneId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * moduleId is an int; annexList is put as a List of UploadImgBean.
     */
    public static String insertUserFeedback(String userId, String serviceId, String releaseUserId, int moduleId, String feedbackId,
                                            String title, String content, List<UploadImgBean> annexList) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(serviceId, "serviceId");
            params.put(releaseUserId, "releaseUserId");
            params.put(moduleId, "moduleId");
            params.put(feedbackId, "feedbackId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(annexList, "annexList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends both languageId and originalLanguageId. labelIds is put before fileList, and serviceId
     * goes last.
     */
    public static String landDealRelease(String languageId,
                                         String cityId,
                                         String areaId,
                                         String userId,
                                         String tagId,
                                         String moneyUnitId,
                                         String sizeUnitId,
                                         String title,
                                         String content,
                                         String contacts,
                                         String tel,
                                         String mail,
                                         String location,
                                         String totalPrice,
                                         String size,
                                         List<UploadImgBean> fileList,
                                         String originalLanguageId,
                                         List<Integer> labelIds,
                                         String serviceId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(languageId, "languageId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(sizeUnitId, "sizeUnitId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(totalPrice, "totalPrice");
            params.put(size, "size");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(fileList, "fileList");
            params.put(serviceId, "serviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String language() {
        // No-argument lookup.
        return new RequestBuilder().build();
    }

    public static String memberBenefits(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String mobileCode() {
        // No-argument form of mobileCode.
        return new RequestBuilder().build();
    }

    public static String module() {
        // No-argument lookup.
        return new RequestBuilder().build();
    }

    public static String numberUnit(String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Single languageId lookup.
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String orderListPayment(int moduleId, String releaseInfoId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends moduleId and releaseInfoId.
            params.put(moduleId, "moduleId");
            params.put(releaseInfoId, "releaseInfoId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String payment(String userId, String releaseMessageId, int sysModuleId, String transWayId, int commodityId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // sysModuleId and commodityId are ints. refreshPayment and republishPayment send three
            // of these keys in a different order.
            params.put(userId, "userId");
            params.put(releaseMessageId, "releaseMessageId");
            params.put(sysModuleId, "sysModuleId");
            params.put(transWayId, "transWayId");
            params.put(commodityId, "commodityId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String personBlisType() {
        // No-argument lookup. entBlisType is its counterpart.
        return new RequestBuilder().build();
    }

    public static String promoteRebate(String promoteNewUserId, String qrCodeType, String promoteRebateUserId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // Sends the three values, each under its own name.
            params.put(promoteNewUserId, "promoteNewUserId");
            params.put(qrCodeType, "qrCodeType");
            params.put(promoteRebateUserId, "promoteRebateUserId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same shape as the other ...Mine builders.
     */
    public static String recruitingInfoMine(String userId, String status, int isExpired, int index, int size, String keywords) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Fixed expired-listing query: isExpired 1 and null paging.
     */
    public static String recruitingInfoMineIsExpired(String userId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(null, "index");
            tempParams.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String recruitingInfoRelease(String cityId,
                                               String areaId,
                                               String userId,
                                               String industryId,
                                               String positionId,
                                               String salaryRangeMin,
                                               String salaryRangeMax,
                                               String workExpId,
                                               String recruitNum,
                                               String degreeRequired,
                                               String moneyUnitId,
                                               String title,
                                               String content,
                                               String contacts,
                                               String tel,
                                               String mail,
                                               String location,
                                               String originalLanguageId,
                                               String billingCycleId,
                                               List<Integer> labelIds,
                                               String jobType,
                                               String serviceId,
                                               Number urgentRecruitmentId,
                                               Number workNatureId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            // workNatureId and urgentRecruitmentId are Numbers that are left out when null.
            // updateRecruit takes them as ints and always sends them. No fileList is sent.
            if (workNatureId != null) {
                params.put(workNatureId, "workNatureId");
            }
            if (urgentRecruitmentId != null) {
                params.put(urgentRecruitmentId, "urgentRecruitmentId");
            }
            params.put(userId, "userId");
            params.put(industryId, "industryId");
            params.put(positionId, "positionId");
            params.put(salaryRangeMin, "salaryRangeMin");
            params.put(salaryRangeMax, "salaryRangeMax");
            params.put(workExpId, "workExpId");
            params.put(recruitNum, "recruitNum");
            params.put(degreeRequired, "degreeRequired");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(billingCycleId, "billingCycleId");
            params.put(labelIds, "labelIds");
            params.put(jobType, "jobType");
            params.put(serviceId, "serviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Body identical to republishPayment: sysModuleId, releaseMessageId and userId.
     */
    public static String refreshPayment(int sysModuleId, String releaseMessageId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(sysModuleId, "sysModuleId");
            params.put(releaseMessageId, "releaseMessageId");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * beCommentedUserId and commentId are put even when null.
     */
    public static String releaseComment(String userId, String discoverId, String content, String beCommentedUserId, String commentId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(discoverId, "discoverId");
            params.put(content, "content");
            params.put(beCommentedUserId, "beCommentedUserId");
            params.put(commentId, "commentId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Like refreshPayment, but with serviceId in place of userId.
     */
    public static String releaseFinally(int sysModuleId, String releaseMessageId, String serviceId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(sysModuleId, "sysModuleId");
            params.put(releaseMessageId, "releaseMessageId");
            params.put(serviceId, "serviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String releaseInfoHold(SendResumeBean bean) {
        // The body is LevelConverter.toJson of the bean, unlike the String-argument
        // releaseInfoHold.
        return LevelConverter.toJson(bean);
    }

    /**
     * Sends moduleId and releaseInfoId; the body matches orderListPayment.
     */
    public static String releaseInfoOff(int moduleId, String releaseInfoId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(moduleId, "moduleId");
            params.put(releaseInfoId, "releaseInfoId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * annexType is put before fileList, and all six values are put even when null.
     */
    public static String releaseMovement(String areaId, String userId, String tagId, String content, List<UploadImgBean> fileList, String annexType) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(content, "content");
            params.put(annexType, "annexType");
            params.put(fileList, "fileList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same body as refreshPayment.
     */
    public static String republishPayment(int sysModuleId, String releaseMessageId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(sysModuleId, "sysModuleId");
            params.put(releaseMessageId, "releaseMessageId");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same shape as the other ...Mine builders.
     */
    public static String resumeInfoMine(String userId, String status, int isExpired, int index, int size, String keywords) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends resumePath as a String rather than a fileList, and no labelIds. The put order does not
     * follow the argument order after workStation.
     */
    public static String resumeInfoRelease(String cityId,
                                           String areaId,
                                           String userId,
                                           String industryId,
                                           String positionId,
                                           String workNature,
                                           String expectSalary,
                                           String workExpId,
                                           String degreeRequired,
                                           String jobSearchingStatus,
                                           String workStation,
                                           String moneyUnitId,
                                           String title,
                                           String content,
                                           String contacts,
                                           String tel,
                                           String mail,
                                           String originalLanguageId,
                                           String billingCycleId,
                                           String resumePath,
                                           String jobType,
                                           String serviceId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(industryId, "industryId");
            params.put(positionId, "positionId");
            params.put(workNature, "workNature");
            params.put(expectSalary, "expectSalary");
            params.put(workExpId, "workExpId");
            params.put(degreeRequired, "degreeRequired");
            params.put(jobSearchingStatus, "jobSearchingStatus");
            params.put(workStation, "workStation");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(billingCycleId, "billingCycleId");
            params.put(resumePath, "resumePath");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(jobType, "jobType");
            params.put(serviceId, "serviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Nine keys; recordType is an int. alterMyDeliveryInfoRecord extends this with a record id and
     * execType.
     */
    public static String saveMyDeliveryInfoRecord(String userId, String userName, int recordType, String phone, String mail,
                                                  String postalCode, String countryCity, String addressDetail, String phoneCode) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(userName, "userName");
            params.put(recordType, "recordType");
            params.put(phone, "phone");
            params.put(mail, "mail");
            params.put(postalCode, "postalCode");
            params.put(countryCity, "countryCity");
            params.put(addressDetail, "addressDetail");
            params.put(phoneCode, "phoneCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchArticles(String keyWords, String tagId, int index, int size, int type) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
            // type is put after page.
            params.put(type, "type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * serviceId and areaId come from the argument; userId comes from the login state.
     */
    public static String searchBusinessDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * labelIds is a single String here, while the release builders send a List of Integer.
     */
    public static String searchBusinessSolutions(String keyWords, String tagId, String labelIds, int index, int size, int type,
                                                 String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(tempParams, "page");
            params.put(type, "type");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged by tag only.
     */
    public static String searchByTag(String tagId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchByTerms(int index, int size) {
        // Delegates with eleven nulls, so every optional filter is skipped. For example, index 1
        // and size 10 send only page with index 1 and size 10.
        return searchByTerms(null, null, null, null, null, null, null, null, null, null, null, index, size);
    }

    /**
     * Sends only the page, with no filters.
     */
    public static String searchByTermsWithoutAd(int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * type is put before purposeId, and energyId after page. addAdFlag is an int and is always
     * sent.
     */
    public static String searchCarRentalByTerms(String keyWords, String tagId, String labelIds, String priceRangeMin, String priceRangeMax,
                                                String brandId, String purposeId, int type, int index, int size, String energyId,
                                                String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(priceRangeMin, "priceRangeMin");
            params.put(priceRangeMax, "priceRangeMax");
            params.put(brandId, "brandId");
            params.put(type, "type");
            params.put(purposeId, "purposeId");
            params.put(tempParams, "page");
            params.put(energyId, "energyId");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state.
     */
    public static String searchCarRentalDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Two-value form. The three-argument overload near the end takes collectAreaId and userId
     * instead of esInfoId and the login id.
     */
    public static String searchDetailById(String serviceId, String esInfoId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(esInfoId, "esInfoId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends listUserId, tagId and keyWords even when null, plus the page.
     */
    public static String searchDiscoverByTerms(String listUserId, String tagId, String keyWords, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(listUserId, "listUserId");
            params.put(tagId, "tagId");
            params.put(keyWords, "keyWords");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Detail query with null index and size under page.
     */
    public static String searchDiscoverDetailById(String userId, String discoverId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(null, "index");
            tempParams.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(discoverId, "discoverId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends the int type alone.
     */
    public static String searchHotRecruitingPositionList(int type) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(type, "type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchHouseByTag(String tagId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // build() is called twice, once for this debug log under the tag HttpLogger and once for
        // the return value.
        Log.d("HttpLogger", params.build());
        return params.build();
    }

    /**
     * Sends serviceId and the logged-in user id.
     */
    public static String searchHouseDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same keys as searchBusinessSolutions.
     */
    public static String searchHouseKeeping(String keyWords, String tagId, String labelIds, int index, int size, int type,
                                            String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(tempParams, "page");
            params.put(type, "type");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged by tag only.
     */
    public static String searchIdleByTag(String tagId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state.
     */
    public static String searchIdleDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchJobResumeDetailById(String serviceId, String collectAreaId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            // collectAreaId is left out when null, while the three-argument searchDetailById
            // always puts it.
            if (collectAreaId != null) {
                params.put(collectAreaId, "collectAreaId");
            }
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged by tag only.
     */
    public static String searchLandByTag(String tagId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Both the price and the size ranges are Strings put even when null.
     */
    public static String searchLandDeal(String keyWords, String tagId, String labelIds, String priceRangeMin, String priceRangeMax,
                                        String sizeRangeMin, String sizeRangeMax, int type, int index, int size, String userId,
                                        int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(priceRangeMin, "priceRangeMin");
            params.put(priceRangeMax, "priceRangeMax");
            params.put(sizeRangeMin, "sizeRangeMin");
            params.put(sizeRangeMax, "sizeRangeMax");
            params.put(type, "type");
            params.put(tempParams, "page");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchLandDetail(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchPurchaseByTerms(String tagId, String keyWords, int index, int size, String userId, int addAdFlag) {
        // Delegates with type null, which the seven-argument overload puts as null.
        return searchPurchaseByTerms(tagId, keyWords, null, index, size, userId, addAdFlag);
    }

    /**
     * No-argument lookup.
     */
    public static String searchRecommendList() {
        return new RequestBuilder().build();
    }

    public static String searchRecruitByTerms(String keyWords, String labelIds, String workExpId, String jobType, String industryId,
                                              String degreeRequired, int index, int size, int type, String salaryRangeMin,
                                              String salaryRangeMax) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(labelIds, "labelIds");
            params.put(workExpId, "workExpId");
            params.put(jobType, "jobType");
            params.put(industryId, "industryId");
            params.put(degreeRequired, "degreeRequired");
            params.put(tempParams, "page");
            params.put(type, "type");
            // userId comes from the login state; searchResumeByTerms sends no userId.
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(salaryRangeMax, "salaryRangeMax");
            params.put(salaryRangeMin, "salaryRangeMin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends serviceId and the logged-in user id.
     */
    public static String searchRecruitDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * No-argument lookup.
     */
    public static String searchRecruitingFilterList() {
        return new RequestBuilder().build();
    }

    /**
     * Paged by tag only.
     */
    public static String searchRentByTag(String tagId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state.
     */
    public static String searchRentDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * priceRangeMax comes before priceRangeMin in the argument list, the reverse of the other
     * searches. Labels go under houseLabelIds.
     */
    public static String searchRentingHouse(String keyWords, String tagId, String priceRangeMax, String priceRangeMin, String bedroomNum,
                                            String houseLabelIds, int index, int size, int type, String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(priceRangeMax, "priceRangeMax");
            params.put(priceRangeMin, "priceRangeMin");
            params.put(bedroomNum, "bedroomNum");
            params.put(houseLabelIds, "houseLabelIds");
            params.put(tempParams, "page");
            params.put(type, "type");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Twelve-argument form that puts every filter even when null. The eleven-argument overload
     * puts only non-null filters.
     */
    public static String searchResumeByTerms(String keyWords, String labelIds, String workExpId, String jobType, String industryId,
                                             String positionId, String degreeRequired, int index, int size, int type,
                                             String salaryRangeMin, String salaryRangeMax) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(labelIds, "labelIds");
            params.put(workExpId, "workExpId");
            params.put(jobType, "jobType");
            params.put(industryId, "industryId");
            params.put(positionId, "positionId");
            params.put(degreeRequired, "degreeRequired");
            params.put(tempParams, "page");
            params.put(type, "type");
            params.put(salaryRangeMax, "salaryRangeMax");
            params.put(salaryRangeMin, "salaryRangeMin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchResumeDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The price keys are spelled priceRangMin and priceRangMax, unlike the priceRange... keys of
     * the other searches, so callers must keep this spelling.
     */
    public static String searchUnusedItem(String keyWords, String tagId, String labelIds, String priceRangMin, String priceRangMax,
                                          String quality, int type, int index, int size, String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(priceRangMin, "priceRangMin");
            params.put(priceRangMax, "priceRangMax");
            params.put(quality, "quality");
            params.put(type, "type");
            params.put(tempParams, "page");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sixteen parameters. quality is put after miles, and energyId after type.
     */
    public static String searchUsedCarByTerms(String keyWords, String tagId, String labelIds, String priceRangeMin, String priceRangeMax,
                                              String brandId, String miles, String regDate, String insuranceIsExp, int index,
                                              int size, int type, String energyId, String quality, String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(priceRangeMin, "priceRangeMin");
            params.put(priceRangeMax, "priceRangeMax");
            params.put(brandId, "brandId");
            params.put(miles, "miles");
            params.put(quality, "quality");
            params.put(regDate, "regDate");
            params.put(insuranceIsExp, "insuranceIsExp");
            params.put(tempParams, "page");
            params.put(type, "type");
            params.put(energyId, "energyId");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state.
     */
    public static String searchUsedCarDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged by tag only.
     */
    public static String searchVisaByTag(String tagId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state.
     */
    public static String searchVisaDetailById(String serviceId, String areaId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(areaId, "areaId");
            params.put(LoginInfoUtil.getUid(), "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same keys as searchBusinessSolutions.
     */
    public static String searchVisaServices(String keyWords, String tagId, String labelIds, int index, int size, int type,
                                            String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(keyWords, "keyWords");
            params.put(tagId, "tagId");
            params.put(labelIds, "labelIds");
            params.put(tempParams, "page");
            params.put(type, "type");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends memberLevelId and moneyUnitId.
     */
    public static String selectCommoditiesPrice(String memberLevelId, String moneyUnitId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(memberLevelId, "memberLevelId");
            params.put(moneyUnitId, "moneyUnitId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Adds the int commoditiesId to the selectCommoditiesPrice keys.
     */
    public static String selectCommoditiesPriceByTypeId(int commoditiesId, String moneyUnitId, String memberLevelId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(commoditiesId, "commoditiesId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(memberLevelId, "memberLevelId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String selectDegree() {
        // No-argument form of selectDegree.
        return new RequestBuilder().build();
    }

    /**
     * Sends orderId alone.
     */
    public static String selectDeliveryInfo(String orderId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(orderId, "orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same body as getEntInfo.
     */
    public static String selectEntInfo(String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * type is an int next to the address and userId.
     */
    public static String sendMailCode(String mail, int type, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(mail, "mail");
            params.put(type, "type");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends the two values under their own names.
     */
    public static String trackByTrackingNumber(String expressageCompany, String trackingNumber) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(expressageCompany, "expressageCompany");
            params.put(trackingNumber, "trackingNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Edit form of landDealRelease keyed by landDealId. No languageId or serviceId is sent, and
     * fileList is put before originalLanguageId.
     */
    public static String updateLandDeal(String landDealId,
                                        String cityId,
                                        String areaId,
                                        String userId,
                                        String tagId,
                                        String moneyUnitId,
                                        String sizeUnitId,
                                        String title,
                                        String content,
                                        String contacts,
                                        String tel,
                                        String mail,
                                        String location,
                                        String totalPrice,
                                        String size,
                                        List<UploadImgBean> fileList,
                                        String originalLanguageId,
                                        List<Integer> labelIds) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(landDealId, "landDealId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(sizeUnitId, "sizeUnitId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(location, "location");
            params.put(totalPrice, "totalPrice");
            params.put(size, "size");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Completes getOfflinePaymentInfo by sending the voucher and the remark for the same trade
     * number.
     */
    public static String updateOfflinePaymentInfo(String outTradeNo, String paymentVoucher, String paymentRemark) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(outTradeNo, "outTradeNo");
            params.put(paymentVoucher, "paymentVoucher");
            params.put(paymentRemark, "paymentRemark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String updatePurchase(String originalLanguageId,
                                        String userId,
                                        String areaId,
                                        String cityId,
                                        String moneyUnitId,
                                        String price,
                                        String tagId,
                                        String number,
                                        String location,
                                        String validDay,
                                        String title,
                                        String content,
                                        String tel,
                                        String contacts,
                                        String mail,
                                        List<UploadImgBean> fileList,
                                        String purchaseId) {
        RequestBuilder params = new RequestBuilder();
        try {
            // purchaseId is the last argument but is put first. The first argument,
            // originalLanguageId, is put last.
            params.put(purchaseId, "purchaseId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(price, "price");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(number, "number");
            params.put(validDay, "validDay");
            params.put(location, "location");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String updateRecruit(String recruitingInfoId,
                                       String areaId,
                                       String cityId,
                                       String userId,
                                       String jobType,
                                       String industryId,
                                       String positionId,
                                       String location,
                                       String degreeRequired,
                                       String workExpId,
                                       String recruitNum,
                                       String moneyUnitId,
                                       String salaryRangeMin,
                                       String salaryRangeMax,
                                       String billingCycleId,
                                       List<Integer> labelIds,
                                       String title,
                                       String content,
                                       String contacts,
                                       String tel,
                                       String mail,
                                       String originalLanguageId,
                                       int urgentRecruitmentId,
                                       int workNatureId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(recruitingInfoId, "recruitingInfoId");
            params.put(areaId, "areaId");
            params.put(cityId, "cityId");
            // Both ids are ints and are always sent, unlike the optional Numbers of
            // recruitingInfoRelease. areaId precedes cityId in the argument list.
            params.put(workNatureId, "workNatureId");
            params.put(urgentRecruitmentId, "urgentRecruitmentId");
            params.put(userId, "userId");
            params.put(jobType, "jobType");
            params.put(industryId, "industryId");
            params.put(positionId, "positionId");
            params.put(location, "location");
            params.put(degreeRequired, "degreeRequired");
            params.put(workExpId, "workExpId");
            params.put(recruitNum, "recruitNum");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(salaryRangeMin, "salaryRangeMin");
            params.put(salaryRangeMax, "salaryRangeMax");
            params.put(billingCycleId, "billingCycleId");
            params.put(labelIds, "labelIds");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(originalLanguageId, "originalLanguageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Sends sizeUnit, which rentingHouseRelease does not, and puts location early.
     */
    public static String updateRentingHouse(String rentingHouseId,
                                            String cityId,
                                            String areaId,
                                            String userId,
                                            String tagId,
                                            String location,
                                            String size,
                                            String sizeUnit,
                                            String storey,
                                            String totalFloor,
                                            String bedroomNum,
                                            String livingRoom,
                                            String bathroomNum,
                                            String moneyUnitId,
                                            String price,
                                            String title,
                                            String content,
                                            String contacts,
                                            String tel,
                                            String mail,
                                            List<UploadImgBean> fileList,
                                            String originalLanguageId,
                                            List<Integer> labelIds,
                                            String hasMaidsRoom,
                                            String hasSecurityRoom,
                                            String hasGarden,
                                            String hasPool,
                                            String billingCycleId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(rentingHouseId, "rentingHouseId");
            params.put(cityId, "cityId");
            params.put(areaId, "areaId");
            params.put(userId, "userId");
            params.put(tagId, "tagId");
            params.put(location, "location");
            params.put(size, "size");
            params.put(sizeUnit, "sizeUnit");
            params.put(storey, "storey");
            params.put(totalFloor, "totalFloor");
            params.put(bedroomNum, "bedroomNum");
            params.put(livingRoom, "livingRoom");
            params.put(bathroomNum, "bathroomNum");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(price, "price");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(fileList, "fileList");
            params.put(originalLanguageId, "originalLanguageId");
            params.put(labelIds, "labelIds");
            params.put(hasMaidsRoom, "hasMaidsRoom");
            params.put(hasSecurityRoom, "hasSecurityRoom");
            params.put(hasGarden, "hasGarden");
            params.put(hasPool, "hasPool");
            params.put(billingCycleId, "billingCycleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Edit form keyed by recruitingResumeId. No resumePath or jobType position change applies
     * here; jobType is put after workNature.
     */
    public static String updateResume(String recruitingResumeId,
                                      String areaId,
                                      String cityId,
                                      String userId,
                                      String jobSearchingStatus,
                                      String workNature,
                                      String jobType,
                                      String industryId,
                                      String positionId,
                                      String degreeRequired,
                                      String workExpId,
                                      String workStation,
                                      String moneyUnitId,
                                      String expectSalary,
                                      String billingCycleId,
                                      String title,
                                      String content,
                                      String contacts,
                                      String tel,
                                      String mail,
                                      String originalLanguageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(recruitingResumeId, "recruitingResumeId");
            params.put(areaId, "areaId");
            params.put(cityId, "cityId");
            params.put(userId, "userId");
            params.put(jobSearchingStatus, "jobSearchingStatus");
            params.put(workNature, "workNature");
            params.put(jobType, "jobType");
            params.put(industryId, "industryId");
            params.put(positionId, "positionId");
            params.put(degreeRequired, "degreeRequired");
            params.put(workExpId, "workExpId");
            params.put(workStation, "workStation");
            params.put(moneyUnitId, "moneyUnitId");
            params.put(expectSalary, "expectSalary");
            params.put(billingCycleId, "billingCycleId");
            params.put(title, "title");
            params.put(content, "content");
            params.put(contacts, "contacts");
            params.put(tel, "tel");
            params.put(mail, "mail");
            params.put(originalLanguageId, "originalLanguageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * num is an int. addShoppingCart also sends moneyUnitId.
     */
    public static String updateShoppingCart(String userId, String productPackageId, int num) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(productPackageId, "productPackageId");
            params.put(num, "num");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * isChecked is an int applied for userId.
     */
    public static String updateShoppingCartSelectAll(String userId, int isChecked) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(isChecked, "isChecked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state; the flag is an int.
     */
    public static String updateUserChatTranslateFlag(int chatTranslateFlag) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(chatTranslateFlag, "chatTranslateFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId comes from the login state, as in getUserMsgPushConfig.
     */
    public static String updateUserMsgPushConfig(String msgPushType, int configFlag) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(LoginInfoUtil.getUid(), "userId");
            params.put(msgPushType, "msgPushType");
            params.put(configFlag, "configFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Same shape as the other ...Mine builders.
     */
    public static String visaServicesMine(String userId, String status, int isExpired, int index, int size, String keywords) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(status, "status");
            params.put(isExpired, "isExpired");
            params.put(keywords, "keywords");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Fixed expired-listing query: isExpired 1 and null paging.
     */
    public static String visaServicesMineIsExpired(String userId) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(null, "index");
            tempParams.put(null, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(1, "isExpired");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Each filter is put only when non-null, and page is always put. For example, industryId "5",
     * workExpId 2 and nothing else sends industryId, workExpId and page.
     */
    public static String searchByTerms(String industryId, String positionId, String keyWords, Number workExpId, Number salaryRangeMin,
                                       Number salaryRangeMax, String jobType, Number degreeRequired, Number workNature,
                                       Number urgentRecruitment, String recruitingUserId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            if (industryId != null) {
                params.put(industryId, "industryId");
            }
            if (positionId != null) {
                params.put(positionId, "positionId");
            }
            if (keyWords != null) {
                params.put(keyWords, "keyWords");
            }
            if (workExpId != null) {
                params.put(workExpId, "workExpId");
            }
            if (salaryRangeMin != null) {
                params.put(salaryRangeMin, "salaryRangeMin");
            }
            if (salaryRangeMax != null) {
                params.put(salaryRangeMax, "salaryRangeMax");
            }
            if (jobType != null) {
                params.put(jobType, "jobType");
            }
            if (degreeRequired != null) {
                params.put(degreeRequired, "degreeRequired");
            }
            if (workNature != null) {
                params.put(workNature, "workNature");
            }
            if (urgentRecruitment != null) {
                params.put(urgentRecruitment, "urgentRecruitment");
            }
            if (recruitingUserId != null) {
                params.put(recruitingUserId, "recruitingUserId");
            }
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * type is a Number and is put even when null, as happens when the six-argument overload
     * delegates here.
     */
    public static String searchPurchaseByTerms(String tagId, String keyWords, Number type, int index, int size, String userId, int addAdFlag) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(tagId, "tagId");
            params.put(type, "type");
            params.put(keyWords, "keyWords");
            params.put(tempParams, "page");
            params.put(userId, "userId");
            params.put(addAdFlag, "addAdFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Two-key form of findAreaInfoById.
     */
    public static String findAreaInfoById(String areaId, String languageId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(areaId, "areaId");
            params.put(languageId, "languageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * goodsTypeId is put before paymentWayId, and returnUrl is put even when null.
     */
    public static String buyCommoditiesToPay(String outTradeNo, String returnUrl, int paymentWayId, int goodsTypeId, String partyId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(outTradeNo, "outTradeNo");
            params.put(returnUrl, "returnUrl");
            params.put(goodsTypeId, "goodsTypeId");
            params.put(paymentWayId, "paymentWayId");
            params.put(partyId, "partyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Adds the int resumeOrInfo to the two-key checkRelease.
     */
    public static String checkRelease(int moduleId, String userId, int resumeOrInfo) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(moduleId, "moduleId");
            params.put(userId, "userId");
            params.put(resumeOrInfo, "resumeOrInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * collectAreaId and userId come from the caller and are always put.
     */
    public static String searchDetailById(String serviceId, String collectAreaId, String userId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(serviceId, "serviceId");
            params.put(collectAreaId, "collectAreaId");
            params.put(userId, "userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Paged history with an int resumeOrInfo next to moduleId.
     */
    public static String getMyHistory(String userId, int resumeOrInfo, int moduleId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(resumeOrInfo, "resumeOrInfo");
            params.put(moduleId, "moduleId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * userId is sent without a queue prefix, unlike the seven-argument getRecentChatRecords, and
     * the request is paged.
     */
    public static String getRecentChatRecords(String userId, String otherUserId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(otherUserId, "otherUserId");
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Each filter is added only when non-null. The salary bounds are put after page, with max
     * before min.
     */
    public static String searchResumeByTerms(String industryId, String positionId, String keyWords, Number workExpId,
                                             Number salaryRangeMin, Number salaryRangeMax, Number degreeRequired,
                                             Number workNature, String recruitingUserId, int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            if (industryId != null) {
                params.put(industryId, "industryId");
            }
            if (positionId != null) {
                params.put(positionId, "positionId");
            }
            if (keyWords != null) {
                params.put(keyWords, "keyWords");
            }
            if (workExpId != null) {
                params.put(workExpId, "workExpId");
            }
            if (industryId != null) {
                params.put(industryId, "industryId");
            }
            if (positionId != null) {
                params.put(positionId, "positionId");
            }
            if (degreeRequired != null) {
                params.put(degreeRequired, "degreeRequired");
            }
            if (workNature != null) {
                params.put(workNature, "workNature");
            }
            if (recruitingUserId != null) {
                params.put(recruitingUserId, "recruitingUserId");
            }
            params.put(tempParams, "page");
            if (salaryRangeMax != null) {
                params.put(salaryRangeMax, "salaryRangeMax");
            }
            if (salaryRangeMin != null) {
                params.put(salaryRangeMin, "salaryRangeMin");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Unpaged three-key form of getMyHistory.
     */
    public static String getMyHistory(String userId, int resumeOrInfo, int moduleId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(resumeOrInfo, "resumeOrInfo");
            params.put(moduleId, "moduleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * Builds the same keys, under the same empty checks, as moduleCancelMyFavorite.
     */
    public static String getMyHistory(String userId, String[] serviceIds, String[] esInfoIds, String ifAllDelete, String moduleId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(serviceIds, "serviceIds");
            params.put(esInfoIds, "esInfoIds");
            if (!TextUtils.isEmpty(ifAllDelete)) {
                params.put(ifAllDelete, "ifAllDelete");
            }
            if (!TextUtils.isEmpty(moduleId)) {
                params.put(moduleId, "moduleId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String produceAirExpressOrder(String userId, AirOrderBean.ResultListDTO dto, int paymentWayId, String partyId) {
        RequestBuilder params = new RequestBuilder();
        try {
            params.put(userId, "userId");
            params.put(dto.getId(), "deliveryId");
            params.put(paymentWayId, "paymentWayId");
            // deliveryPayType is fixed at 2. The delivery id comes from dto.getId(), so a null dto
            // throws NullPointerException here.
            params.put(2, "deliveryPayType");
            params.put(partyId, "partyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    public static String searchResumeByTerms(List<Object> labelIds, String keyWords, String workExpId, String salaryRangeMin,
                                             String salaryRangeMax, String jobType, String degreeRequired, Number workNature,
                                             int index, int size) {
        RequestBuilder tempParams = new RequestBuilder();
        try {
            tempParams.put(index, "index");
            tempParams.put(size, "size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder params = new RequestBuilder();
        try {
            // labelIds is a List of Object here and is left out when null; each other filter is
            // also added only when non-null.
            if (labelIds != null) {
                params.put(labelIds, "labelIds");
            }
            if (keyWords != null) {
                params.put(keyWords, "keyWords");
            }
            if (workExpId != null) {
                params.put(workExpId, "workExpId");
            }
            if (salaryRangeMin != null) {
                params.put(salaryRangeMin, "salaryRangeMin");
            }
            if (salaryRangeMax != null) {
                params.put(salaryRangeMax, "salaryRangeMax");
            }
            if (jobType != null) {
                params.put(jobType, "jobType");
            }
            if (degreeRequired != null) {
                params.put(degreeRequired, "degreeRequired");
            }
            if (workNature != null) {
                params.put(workNature, "workNature");
            }
            params.put(tempParams, "page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.build();
    }

    /**
     * The body is LevelConverter.toJson of the message object.
     */
    public static String sendMsg(ReceptionMQ mq) {
        return LevelConverter.toJson(mq);
    }
}
