/*
 * Bridges a web page shown in SeaWaybillWebViewActivity to native screens. The page calls the
 * dsApp methods with a string argument, and dsAppJump reads a JSON object whose pageType picks the
 * action. An action can pass a payment or download value to the listener, open a list or detail
 * screen chosen by moduleID, or first run a network request and choose the screen from the reply.
 * The hosting activity and the listener are given once at construction and shared by every call.
 * Android runs JavascriptInterface methods on a background thread, not the UI thread.
 */
package com.normeto.app.web;

import android.Manifest;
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
import com.normeto.app.activity.MultiTaskCallback;
import com.normeto.app.activity.OldCarActivity;
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ScanQRCodeActivity;
import com.normeto.app.activity.SeaWaybillWebViewActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VerifyActivity;
import com.normeto.app.activity.VerifySuccessActivity;
import com.normeto.app.activity.VipCenterActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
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

public class MySeaWayApi {

    /**
     * The hosting activity, used as the context and owner for requests, as the target of finish,
     * and as the receiver of the scan result.
     */
    private SeaWaybillWebViewActivity webTestActivity;
    /**
     * May be null, so every payment or download branch checks it before use and does nothing
     * without it.
     */
    private final H5OperateListener mLoadListener;

    public MySeaWayApi(SeaWaybillWebViewActivity webTestActivity, H5OperateListener mLoadListener) {
        this.webTestActivity = webTestActivity;
        this.mLoadListener = mLoadListener;
    }


    /**
     * The argument is ignored; the page gets the logged-in uid as a plain string.
     */
    @JavascriptInterface
    public String dsAppGetUserID(Object text) {
        return LoginInfoUtil.getUid();
    }

    /**
     * Returns a JSON string of the form {"metaData": ...}; the argument is ignored. If put throws,
     * the exception is printed and the page still gets a JSON string, just without the key.
     */
    @JavascriptInterface
    public String dsAppGetMetaData(Object text) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("metaData", BaseRequestParams.getMetaData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toJSONString();
    }

    /**
     * Expects text to be a String holding a JSON object. A missing or empty pageType, or a
     * pageType no case matches, returns without any action.
     */
    @JavascriptInterface
    public void dsAppJump(Object text) {

        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject((String) text);
        String pageType = jsonObject.getString("pageType");

        if (TextUtils.isEmpty(pageType)) {
            return;
        }

        switch (pageType) {
            // The payment values are passed on as raw strings without parsing, so their format is
            // whatever the page and the listener agree on.
            case "aliPay":
                if (mLoadListener != null) {
                    mLoadListener.aliPay(jsonObject.getString("aliPayValues"));
                }
                break;
            case "wxPay":
                if (mLoadListener != null) {
                    mLoadListener.wxPay(jsonObject.getString("wxPayValues"));
                }
                break;
            case "list":
                jumpToList(jsonObject);
                break;
            case "detail":
                jumpToDetail(jsonObject);
                break;
            case "certifyPersonal":
                jumpToCertify("Personal");
                break;
            case "certifyEnterprise":
                jumpToCertify("Enterprise");
                break;
            case "downLoad":
                if (mLoadListener != null) {
                    mLoadListener.downLoad(jsonObject.getString("downLoadUrl"));
                }
                break;
            case "goodsBuy":
                jumpToMe("goodsBuy");
                break;
            case "alreadyBuyService":
                jumpToMe("alreadyBuyService");
                break;
            case "coupon":
                ActivityUtils.startActivity(MeCouponActivity.class);
                break;
            case "airExpress":
                ActivityUtils.startActivity(AirExpressActivity.class);
                break;
            case "exchangeCertificate":
                ActivityUtils.startActivity(MeCodeActivity.class);
                break;
            // Unlike the other direct screens, this one is opened through its own invoke helper
            // with a fixed argument.
            case "focusCountry":
                EditFocusCountryActivity.invoke(1);
                break;
            // Closes the web screen itself, returning to whatever lies below it on the back stack.
            case "seaCancel":
                webTestActivity.finish();
                break;
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, the web screen
            // included, so MainActivity becomes the only screen. The toMe extra is the only
            // difference from homePage.
            case "account":
                Intent intent = new Intent(webTestActivity, MainActivity.class);
                intent.putExtra("toMe", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(intent);
                break;
            case "homePage":
                // Uses the top activity as context rather than webTestActivity. The flags are the
                // same, so the old stack is cleared here too.
                Intent homeIntent = new Intent(ActivityUtils.getTopActivity(), MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(homeIntent);
                break;
            case "consume":
                ActivityUtils.startActivity(ConsumerBillActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The camera permission is written to BaseActivity's shared static field before the request is
     * made against the top activity. The callback reaches the private scanner launcher through
     * startQRScan.
     */
    @JavascriptInterface
    public void dsAppQRScanning(Object text) {
        BaseActivity.permissionName = Manifest.permission.CAMERA;
        BaseActivity.requestPermissions(ActivityUtils.getTopActivity(),
                () -> startQRScan(this));
    }

    /**
     * Started from webTestActivity with SCAN_REQUEST_CODE, so the scan result comes back to that
     * activity's onActivityResult rather than to this bridge.
     */
    private void openQrScan() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), ScanQRCodeActivity.class);
        webTestActivity.startActivityForResult(intent, webTestActivity.SCAN_REQUEST_CODE);
    }

    /**
     * castToInt accepts a number or a numeric string: {"moduleID":"3"} gives 3 and opens
     * CarRentalActivity.invoke(3). The id is passed on unchanged. An id without a case, such as
     * 11, opens nothing, though jumpToDetail does handle 11.
     */
    public void jumpToList(JSONObject jsonObject) {
        int moduleID = TypeUtils.castToInt(jsonObject.get("moduleID"));
        switch (moduleID) {
            case 1:
                SortActivity.invoke(moduleID);
                break;
            case 2:
                LandSaleActivity.invoke(moduleID);
                break;
            case 3:
                CarRentalActivity.invoke(moduleID);
                break;
            case 4:
                IdleActivity.invoke(moduleID);
                break;
            case 5:
                HousekeepingActivity.invoke(moduleID);
                break;
            case 6:
                RentingActivity.invoke(moduleID);
                break;
            case 7:
                OldCarActivity.invoke(moduleID);
                break;
            case 8:
                JobBrecruitmentActivity.invoke(moduleID);
                break;
            case 9:
                VisaServiceActivity.invoke(moduleID);
                break;
            case 10:
                BusinessServicesActivity.invoke(moduleID);
                break;
            case 41:
                PurchaseActivity.invoke(moduleID);
                break;
            default:
                break;
        }
    }

    /**
     * serviceID and esInfoID are read as strings and may be null when absent. esInfoID is used
     * only by modules 1 and 41; the rest receive serviceID alone.
     */
    public void jumpToDetail(JSONObject jsonObject) {
        int moduleID = TypeUtils.castToInt(jsonObject.get("moduleID"));
        String serviceID = jsonObject.getString("serviceID");
        String esInfoID = jsonObject.getString("esInfoID");
        switch (moduleID) {
            case 1:
                SortNewsDetailsActivity.invoke(serviceID, esInfoID);
                break;
            case 2:
                LandRentDetailsActivity.invoke(serviceID);
                break;
            case 3:
                CarRentalDetailsActivity.invoke(serviceID);
                break;
            case 4:
                IdleRecommendDetailsActivity.invoke(serviceID);
                break;
            case 5:
                HouseKeepingDetailsActivity.invoke(serviceID);
                break;
            case 6:
                RentingDetailsActivity.invoke(serviceID);
                break;
            case 7:
                CarBuyDetailsActivity.invoke(serviceID);
                break;
            case 8:

                // The screen depends on the user's recruiting flag: exactly 1 opens the resume
                // details and any other value opens the post details. Both get a null second
                // argument and the current uid.
                if (LoginInfoUtil.isRecruiting() == 1) {
                    JobResumeDetailsActivity.invoke(serviceID, null, LoginInfoUtil.getUid());
                } else {
                    PostsDetailActivity.invoke(serviceID, null, LoginInfoUtil.getUid());
                }
                break;
            case 9:
                VisaServiceDetailsActivity.invoke(serviceID);
                break;
            case 10:
                BusinessServicesDetailsActivity.invoke(serviceID);
                break;
            case 11:
                // Only this module passes the activity itself as the first argument, plus a fixed
                // 0.
                FindDetailsActivity.invoke(webTestActivity, serviceID, 0);
                break;
            case 41:
                PurchaseDetailsActivity.invoke(serviceID, esInfoID);
                break;
            default:
                break;
        }
    }

    /**
     * Only the exact tags "Personal" and "Enterprise" do anything; any other tag sends no request.
     * Both branches choose a screen from isAudited in the reply and do nothing when customData is
     * null.
     */
    public void jumpToCertify(String tag) {
        if (tag.equals("Personal")) {
            RequestUtil.request(webTestActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                    RequestBody requestBody =
                            BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));

                    return ApiUtils.getApiService().getUserInfo(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                    // Only isAudited 3 opens the personal verification form. Any other value, for
                    // example 1, opens VerResultsActivity with the returned data and true.
                    AccountInfoBean customData = result.customData;
                    if (customData != null) {
                        if (customData.getIsAudited() != 3) {
                            VerResultsActivity.invoke(customData, true);
                        } else {
                            PersonalVerActivity.invoke(null);
                        }
                        // Runs after either screen is opened, but only when customData was
                        // present.
                        RepeatJumpUtil.getSingleton().cleanJump(VerifyActivity.class.getName());
                    }
                }
            });

        } else if (tag.equals("Enterprise")) {

            // The reply is mapped through a switch: 0 opens VerifyActivity with no data, 1 with
            // the returned data, 2 the success screen, 3 CompanyAttestActivity. Any other value
            // opens nothing.
            RequestUtil.request(webTestActivity, false, false, new com.normeto.app.activity.IndexedObservableProvider(1),
                    new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                            AccountInfoBean customData = result.customData;
                            if (customData != null) {
                                int isAudited = customData.getIsAudited();
                                switch (isAudited) {
                                    case 0:
                                        VerifyActivity.invoke(null, 1);
                                        break;
                                    case 1:
                                        VerifyActivity.invoke(customData, 1);
                                        break;
                                    case 2:
                                        VerifySuccessActivity.invoke(customData, false);
                                        break;
                                    case 3:
                                        CompanyAttestActivity.invoke(null, 0);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds the request body from the current uid and returns the raw getEntInfo observable. The
     * request only runs once something subscribes to it.
     */
    private static Observable buildEntInfo() {
        RequestBody requestBody =
                BaseRequestParams.hashMapParam(RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid()));

        return ApiUtils.getApiService().getEntInfo(requestBody);
    }

    /**
     * Public access point to the private builder, returning the same raw observable.
     */
    public static Observable entInfoObservable() {
        return buildEntInfo();
    }

    /**
     * Static wrapper so the permission callback can reach the private openQrScan of the given
     * bridge instance.
     */
    public static void startQRScan(MySeaWayApi mySeaWayApi) {
        mySeaWayApi.openQrScan();
    }

    /**
     * Fetches the user's mine-inside data for the current uid. The reply goes to a
     * MultiTaskCallback built with 10 and the tag, so what opens next depends on that callback.
     */
    public void jumpToMe(String tag) {
        RequestUtil.request(webTestActivity, false, false,
                new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                        RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));

                        return ApiUtils.getApiService().getMineInside(requestBody);
                    }
                }, new MultiTaskCallback(10, tag));
    }

    /**
     * Does nothing when customData is null or the tag matches neither case. "alreadyBuyService"
     * casts customData to MineInfoBean and passes it on, so the reply must hold that type.
     * "goodsBuy" opens VipServiceActivity without using the data.
     */
    private static void handleMine(String tag, BaseResult result) {
        if (result.customData != null) {
            if (tag.equals("alreadyBuyService")) {
                VipCenterActivity.invoke((MineInfoBean) result.customData, false);
            } else if (tag.equals("goodsBuy")) {
                ActivityUtils.startActivity(VipServiceActivity.class);
            }
        }
    }

    /**
     * Public entry point that forwards the tag and result unchanged to handleMine.
     */
    public static void handleMineResult(String tag, BaseResult result) {
        handleMine(tag, result);
    }
}
