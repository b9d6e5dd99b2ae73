/*
 * Exposes methods that page JavaScript in a WebView can call through @JavascriptInterface. Two of
 * them return data: metadata wrapped in a JSON object, and the user id. dsAppJump parses a JSON
 * string and switches on pageType to open native screens, either directly or through the list,
 * detail, certification and "me" helpers. The certification and "me" paths first make a network
 * call through RequestUtil and choose the screen from the response. Every path depends on the
 * WebViewActivity given to the constructor.
 */
package com.normeto.app.web;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.activity.BusinessServicesActivity;
import com.normeto.app.activity.BusinessServicesDetailsActivity;
import com.normeto.app.activity.CarBuyDetailsActivity;
import com.normeto.app.activity.CarRentalActivity;
import com.normeto.app.activity.CarRentalDetailsActivity;
import com.normeto.app.activity.CompanyAttestActivity;
import com.normeto.app.activity.EditFocusCountryActivity;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.HouseKeepingDetailsActivity;
import com.normeto.app.activity.HousekeepingActivity;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.activity.LandSaleActivity;
import com.normeto.app.activity.MeCodeActivity;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.OldCarActivity;
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ScanQRCodeActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VerifyActivity;
import com.normeto.app.activity.VerifySuccessActivity;
import com.normeto.app.activity.VipCenterActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.ConsumerBillActivity;
import com.normeto.app.express.activity.AirExpressActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.purchase.activity.PurchaseActivity;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import com.alibaba.fastjson.util.TypeUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class MyApi {
    /**
     * The hosting WebView screen. It is the request context for RequestUtil, the target of
     * finishH5, the activity that receives the scan result, and the context passed to
     * FindDetailsActivity.
     */
    private WebViewActivity webTestActivity;

    public MyApi(WebViewActivity webTestActivity) {
        this.webTestActivity = webTestActivity;
    }

    /**
     * 获取 metaData 信息
     * @param json
     * @return
     */
    @JavascriptInterface
    public String dsAppGetMetaData(Object json){
        // Returns the text of {"metaData": ...}. If put throws JSONException, the trace is printed
        // and the object is serialized without that key. The json argument is never read.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("metaData", BaseRequestParams.getMetaData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toJSONString();
    }

    /**
     * 获取用户 uid
     *
     * @param json
     * @return
     */
    @JavascriptInterface
    public String dsAppGetUserID(Object json) {
        // Returns the stored uid as it is, and the argument is ignored.
        return LoginInfoUtil.getUid();
    }

    /**
     * 跳转信息统一方法
     *
     * @param json JSON 字符串 {
     *                    "pageType": 页面类型(homePage首页，account我的主页面，certifyEnterprise企业认证,certifyPersonal个人认证,
     *                    consume我的消费账单列表,exchangeCertificate兑换证书,coupon优惠券,detail详情统一跳转,focusCountry编辑用户关注的国家,
     *                    list列表统一跳转、alreadyBuyService已购服务、goodsBuy购买商品、finishH5结束当前H5页面,airExpress国际快递),
     *                    "moduleID": 模块ID（列表、详情跳转用）,
     *                    "serviceID": 跳转到详情页的ID,
     *                    "esInfoID":  详情页的附加ID,
     *                }
     */
    @JavascriptInterface
    public void dsAppJump(Object json) {
        // The argument is cast to String, so the page must pass JSON text. Keys not listed in the
        // javadoc are never read.
        JSONObject jsonParams = com.alibaba.fastjson.JSON.parseObject((String) json);
        String pageType = jsonParams.getString("pageType");
        // A missing or empty pageType returns at once. A pageType that no case matches also falls
        // through the switch and nothing happens.
        if (TextUtils.isEmpty(pageType)) return;
        switch (pageType) {
            case "homePage":
                //首页
                Intent intent2MainPage = new Intent(ActivityUtils.getTopActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK throws away the current task, this WebView
                // included, so MainActivity becomes its only activity.
                intent2MainPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(intent2MainPage);
                break;
            case "account":
                //跳到我的界面
                Intent main = new Intent(webTestActivity, MainActivity.class);
                main.putExtra("toMe", true);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(main);
                break;
            case "certifyEnterprise":
                jumpToCertify("Enterprise");
                break;
            case "certifyPersonal":
                jumpToCertify("Personal");
                break;
            case "exchangeCertificate":
                ActivityUtils.startActivity(MeCodeActivity.class);
                break;
            case "coupon":
                ActivityUtils.startActivity(MeCouponActivity.class);
                break;
            case "list":
                //跳转列表
                jumpToList(jsonParams);
                break;
            case "detail":
                //跳转到详情
                jumpToDetail(jsonParams);
                break;
            case "consume":
                ActivityUtils.startActivity(ConsumerBillActivity.class);
                break;
            case "finishH5":
                // Only the hosting WebView screen is finished. Other activities on the stack stay.
                webTestActivity.finish();
                break;
            case "airExpress":
                ActivityUtils.startActivity(AirExpressActivity.class);
                break;
            case "focusCountry":
                // Passes the literal 1 through to EditFocusCountryActivity.invoke.
                EditFocusCountryActivity.invoke(1);
                break;
            case "alreadyBuyService":
                //已购买服务
                jumpToMe("alreadyBuyService");
                break;
            case "goodsBuy":
                //购买商品
                jumpToMe("goodsBuy");
                break;
        }
    }

    /**
     * 扫码
     *
     * @param json
     */
    @JavascriptInterface
    public void dsAppQRScanning(Object json) {
        //申请相机权限，授权后扫码
        BaseActivity.permissionName = "android.permission.CAMERA";
        // The shared static permission name is set before the request is made. The scan screen
        // opens only from the callback given to requestPermissions.
        BaseActivity.requestPermissions(ActivityUtils.getTopActivity(), () -> startScanActivity(this));
    }

    /**
     * Only "Personal" and "Enterprise" do anything, and any other string is ignored. Both branches
     * request with the WebView activity and the same two false flags, and they navigate only from
     * the success callback.
     */
    public void jumpToCertify(String certifyType) {
        if (certifyType.equals("Personal")) {
            RequestUtil.request(webTestActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                    // The request body is built from the current uid, read when RequestUtil asks
                    // for the Observable.
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));
                    return ApiUtils.getApiService().getUserInfo(body);
                }
            }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AccountInfoBean> baseResult) {
                    AccountInfoBean customData = baseResult.customData;
                    // A success with no customData ends here, with no navigation and no cleanJump
                    // call.
                    if (customData == null) return;
                    // Only isAudited == 3 leads to a fresh PersonalVerActivity with null data. Any
                    // other value, for example 0 or 2, opens VerResultsActivity with the returned
                    // account data.
                    if (customData.getIsAudited() != 3) {
                        VerResultsActivity.invoke(customData, true);
                    } else {
                        PersonalVerActivity.invoke(null);
                    }
                    // Runs after either branch and clears RepeatJumpUtil's record for
                    // VerifyActivity's class name.
                    RepeatJumpUtil.getSingleton().cleanJump(VerifyActivity.class.getName());
                }
            });
        } else if (certifyType.equals("Enterprise")) {
            // The provider lambda returns the raw Observable from getEntInfoObservable, so the uid
            // is read each time the request is built.
            RequestUtil.request(webTestActivity, false, false, () -> getEntInfoObservable(), new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AccountInfoBean> baseResult) {
                    AccountInfoBean customData = baseResult.customData;
                    if (customData == null) return;
                    int isAudited = customData.getIsAudited();
                    // Values 0 to 3 each choose a screen, and any other value does nothing. 0 and
                    // 1 both open VerifyActivity with mode 1 and differ only in whether customData
                    // is passed. On this path 3 leads to CompanyAttestActivity, while on the
                    // personal path it leads to PersonalVerActivity.
                    switch (isAudited) {
                        case 0:
                            //认证入口
                            VerifyActivity.invoke(null, 1);
                            break;
                        case 1:
                            //编辑
                            VerifyActivity.invoke(customData, 1);
                            break;
                        case 2:
                            //认证成功
                            VerifySuccessActivity.invoke(customData, false);
                            break;
                        case 3:
                            CompanyAttestActivity.invoke(null, 0);
                            break;
                    }
                }
            });
        }
    }

    public void jumpToList(JSONObject jsonParams) {
        // castToInt accepts a number or a numeric string, so both 3 and "3" give 3.
        int moduleID = TypeUtils.castToInt(jsonParams.get("moduleID"));
        //跳转二级页面
        switch (moduleID) {
            case 1:
                //财经
                SortActivity.invoke(moduleID);
                break;
            case 2:
                //土地出售
                LandSaleActivity.invoke(moduleID);
                break;
            case 3:
                //车出租
                CarRentalActivity.invoke(moduleID);
                break;
            case 4:
                //闲置
                IdleActivity.invoke(moduleID);
                break;
            case 5:
                //家政
                HousekeepingActivity.invoke(moduleID);
                break;
            case 6:
                //出租房
                RentingActivity.invoke(moduleID);
                break;
            case 7:
                //二手车
                OldCarActivity.invoke(moduleID);
                break;
            case 8:
                //招聘
                JobBrecruitmentActivity.invoke(moduleID);
                break;
            case 9:
                //赴华服务
                VisaServiceActivity.invoke(moduleID);
                break;
            case 10:
                //企业
                BusinessServicesActivity.invoke(moduleID);
                break;
            case 41:
                //B2B采购
                PurchaseActivity.invoke(moduleID);
                break;
        }
    }

    public void jumpToDetail(JSONObject jsonParams) {
        int moduleID = TypeUtils.castToInt(jsonParams.get("moduleID"));
        // getString gives null for a missing key. esInfoID is used only by modules 1 and 41, and
        // the other modules use serviceID alone.
        String serviceID = jsonParams.getString("serviceID");
        String esInfoID = jsonParams.getString("esInfoID");
        //跳转二级页面
        switch (moduleID) {
            case 1:
                //财经
                SortNewsDetailsActivity.invoke(serviceID, esInfoID);
                break;
            case 2:
                //土地出售
                LandRentDetailsActivity.invoke(serviceID);
                break;
            case 3:
                //车出租
                CarRentalDetailsActivity.invoke(serviceID);
                break;
            case 4:
                //闲置
                IdleRecommendDetailsActivity.invoke(serviceID);
                break;
            case 5:
                //家政
                HouseKeepingDetailsActivity.invoke(serviceID);
                break;
            case 6:
                //出租房
                RentingDetailsActivity.invoke(serviceID);
                break;
            case 7:
                //二手车
                CarBuyDetailsActivity.invoke(serviceID);
                break;
            case 8:
                //招聘
                if (LoginInfoUtil.isRecruiting() == 1) {
                    JobResumeDetailsActivity.invoke(serviceID, null, LoginInfoUtil.getUid());
                } else {
                    PostsDetailActivity.invoke(serviceID, null, LoginInfoUtil.getUid());
                }
                break;
            case 9:
                //赴华服务
                VisaServiceDetailsActivity.invoke(serviceID);
                break;
            case 10:
                //企业
                BusinessServicesDetailsActivity.invoke(serviceID);
                break;
            case 11:
                //发现
                FindDetailsActivity.invoke(webTestActivity, serviceID, 0);
                break;
            case 41:
                //B2B采购
                PurchaseDetailsActivity.invoke(serviceID, esInfoID);
                break;
        }
    }

    /**
     * Static callback for jumpToMe, where the type is the pageType that was forwarded. A null
     * customData stops both cases, so even goodsBuy, which never reads the data, needs a non-null
     * response. Only "alreadyBuyService" casts customData to MineInfoBean, and any other type does
     * nothing.
     */
    public static void onMineInfoResult(String type, BaseResult baseResult) {
        if (baseResult.customData == null) return;
        if (type.equals("alreadyBuyService")) {
            //已购买服务
            VipCenterActivity.invoke((MineInfoBean) baseResult.customData, false);
        } else if (type.equals("goodsBuy")) {
            //购买商品
            ActivityUtils.startActivity(VipServiceActivity.class);
        }
    }

    public static void startScanActivity(MyApi api) {
        // The Intent is built from the top activity but started from the WebView activity with its
        // SCAN_REQUEST_CODE. The scan result therefore comes back to WebViewActivity.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), ScanQRCodeActivity.class);
        //二维码扫描请求码
        api.webTestActivity.startActivityForResult(intent, api.webTestActivity.SCAN_REQUEST_CODE);
    }

    /**
     * Returns a raw Observable built from the current uid's enterprise-info params. It is the same
     * call the Enterprise branch of jumpToCertify makes.
     */
    public static Observable getEntInfoObservable() {
        String uid = LoginInfoUtil.getUid();
        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getEntInfo(uid));
        return ApiUtils.getApiService().getEntInfo(body);
    }

    /**
     * 已购/可用服务
     */
    public void jumpToMe(String type) {
        // Fetches the user's mine info with the WebView activity as context and passes the
        // response to onMineInfoResult. For example, jumpToMe("goodsBuy") with a non-null
        // customData opens VipServiceActivity.
        RequestUtil.request(webTestActivity, false, false, new RequestUtil.ObservableProvider<MineInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().getMineInside(body);
            }
        }, result -> onMineInfoResult(type, result));
    }

}
