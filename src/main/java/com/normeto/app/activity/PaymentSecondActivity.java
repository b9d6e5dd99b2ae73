/*
 * Shows a preview of a listing the user filled in on an earlier screen and, on confirm, submits it
 * to the server under one of several listing categories, then opens the payment or order screen.
 * invoke packs every form value into a Bundle, initView unpacks the same keys into fields and
 * binds the views, and initData fills the preview from the CheckInfoBean and the entered title and
 * content. onClick uses mPosition to choose a release method. Each release method builds a request
 * body from the shared fields plus the language chosen here, sends it through RequestUtil, and on
 * success passes the returned ResultCountBean on. When the check result reports sensitive words,
 * confirm only closes this screen so the user can edit instead of submitting.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.ResultCountBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Keeps every form value in its own field so any release method can read the subset its category
 * needs. The fields are set once in initView; afterwards only originalLanguage changes, through
 * initData and the language selectors.
 */
public class PaymentSecondActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each String field below holds the extra stored under the matching key in invoke. An extra
     * missing from the Intent leaves its field null, and the release methods pass such nulls to
     * RequestParamsUtils as they are.
     */
    private String mAreaId;
    private String mCityId;
    private String mTagId;
    private String mMoneyUnitId;
    private String mSizeUnitId;
    private String mContent;
    private String mContacts;
    private String mTel;
    private String mMail;
    private String mLocation;
    private String mCurrentFloor;
    private String mTotalFloor;
    private String mBedRoom;
    private String mLivingRoom;
    private String mBathRoom;
    private String mMaidRoomId;
    private String mSecurityRoomId;
    private String mGardenId;
    private String mSwimmingpoolId;
    private String mTotalPrice;
    private String mSize;
    private String mBrandId;
    private String mTimeId;
    private String mTimeDate;
    private String mPersonNum;
    private String mIndustryId;
    private String mEducationId;
    private String mExpId;
    private String mPriceMin;
    private String mPriceMax;
    private String mTime;
    private String mTitle;
    /**
     * Label ids sent by most categories. They travel through the Bundle as a Serializable, so the
     * List given to invoke must be a serializable implementation or the cast in invoke fails.
     */
    private List<Integer> mLandDealLabelIds;
    /**
     * Uploaded images, sent by the categories that carry pictures; the recruiting and resume
     * requests do not include them.
     */
    private List<UploadImgBean> mImgBeanList;
    private TextView mTv_confirm;
    /**
     * Check result read in initView. initData reads its language and replacement text, and both
     * initData and onClick read its sensitive-word flag, so it must be present in the Intent
     * before this screen is shown.
     */
    private CheckInfoBean mCheckInfoBean;
    private TextView mTv_title;
    private TextView mTv_content;
    /**
     * Category number that selects the release method in onClick and is handed on to the next
     * screen. It defaults to 1 when absent, which matches no case, so confirm then sends nothing.
     */
    private int mPosition;
    private String mMiles;
    private String mInsuranceIsExp;
    private String mDriverId;
    private String mOilId;
    private String mTollsId;
    private String mNum;
    private String mUnit;
    /**
     * For category 8, a non-null value routes confirm to resumeInfoRelease instead of
     * recruitingInfoRelease.
     */
    private String mJobStatusId;
    private String mJobNatureId;
    private String mJobSalaryId;
    private String mTradeId;
    private String mPositionId;
    /**
     * Not used on this screen except to pass it unchanged to PaymentActivity or
     * OrderCenterActivity; defaults to 0.
     */
    private int mMark;
    private String mResumePath;
    private String energyId;
    /**
     * Read from the same "serviceId" key as serviceId below, so the two fields always hold the
     * same value.
     */
    private String mServiceId;
    /**
     * Language code sent with every request. initData seeds it from the check result, and tapping
     * a selector replaces it with "cn", "en" or "fr".
     */
    private String originalLanguage;
    private AppCompatCheckBox mCn_cb;
    private AppCompatCheckBox mEn_cb;
    private AppCompatCheckBox mFr_cb;
    private TextView mTv_warning;
    private String qualityId;
    /**
     * 1 or 0, converted from the boolean given to invoke; only releaseInfoHold sends it.
     */
    private int purchasable;
    /**
     * Declared as Number but assigned only from getIntExtra with a 0 default, so an id passed to
     * invoke as null arrives here as 0, just like an actual 0.
     */
    private Number urgentRecruitmentId;
    private Number workNatureId;
    private String serviceId;

    /**
     * Starts this screen with every form value. A caller fills only the values its category uses
     * and may pass null for the rest. Most keys match the parameter names, but maidRoom,
     * securityRoom, garden, swimmingpool, jobNature and jobSalary are stored with an Id suffix,
     * and initView must read exactly the same keys.
     */
    public static void invoke(String areaId, String cityId, String tagId,
                              String moneyUnitId, String sizeUnitId, String title,
                              String content, String contacts, String tel,
                              String mail, String location, String currentFloor,
                              String totalFloor, String bedRoom, String livingRoom,
                              String bathRoom, String maidRoom, String securityRoom,
                              String garden, String swimmingpool, String totalPrice,
                              String size, String brandId, String timeId,
                              String timeDate, String personNum, String industryId,
                              String educationId, String expId, String priceMin,
                              String priceMax, String time, List<Integer> landDealLabelIds,
                              CheckInfoBean checkInfoBean, List<UploadImgBean> imgBeanList,
                              int position, String miles, String insuranceIsExp,
                              String driverId, String oilId, String tollsId,
                              String num, String unit, String jobStatusId,
                              String jobNature, String jobSalary, String tradeId,
                              String positionId, int mark, String resumePath,
                              String energyId, String serviceId, String qualityId,boolean purchasable,
                              Number urgentRecruitmentId,Number workNatureId) {
        Bundle bundle = new Bundle();
        bundle.putString("areaId", areaId);
        bundle.putString("cityId", cityId);
        // Put only when given, since a Bundle int cannot hold null. initView reads a missing key
        // as 0, so for example a null workNatureId and a workNatureId of 0 look the same on the
        // other side.
        if (workNatureId!=null) {
            bundle.putInt("workNatureId", workNatureId.intValue());
        }
        if (urgentRecruitmentId!=null) {
            bundle.putInt("urgentRecruitmentId", urgentRecruitmentId.intValue());
        }
        bundle.putString("tagId", tagId);
        bundle.putString("moneyUnitId", moneyUnitId);
        bundle.putString("sizeUnitId", sizeUnitId);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("contacts", contacts);
        bundle.putString("qualityId", qualityId);
        bundle.putString("tel", tel);
        bundle.putString("mail", mail);
        bundle.putString("location", location);
        bundle.putString("currentFloor", currentFloor);
        bundle.putString("totalFloor", totalFloor);
        bundle.putString("bedRoom", bedRoom);
        bundle.putString("livingRoom", livingRoom);
        bundle.putString("bathRoom", bathRoom);
        bundle.putString("maidRoomId", maidRoom);
        bundle.putString("securityRoomId", securityRoom);
        bundle.putString("gardenId", garden);
        bundle.putString("swimmingpoolId", swimmingpool);
        bundle.putString("totalPrice", totalPrice);
        bundle.putString("size", size);
        bundle.putString("brandId", brandId);
        bundle.putString("timeId", timeId);
        bundle.putString("timeDate", timeDate);
        bundle.putString("personNum", personNum);
        bundle.putString("industryId", industryId);
        bundle.putString("educationId", educationId);
        bundle.putString("expId", expId);
        bundle.putString("priceMin", priceMin);
        bundle.putString("priceMax", priceMax);
        bundle.putString("time", time);
        bundle.putSerializable("landDealLabelIds", (Serializable) landDealLabelIds);
        // The check result travels as a Serializable; initData and onClick depend on it being
        // present.
        bundle.putSerializable("checkInfoBean", checkInfoBean);
        bundle.putSerializable("imgBeanList", (Serializable) imgBeanList);
        bundle.putInt("position", position);
        bundle.putString("miles",miles);
        bundle.putString("insuranceIsExp",insuranceIsExp);
        bundle.putString("driverId",driverId);
        bundle.putString("oilId",oilId);
        bundle.putString("tollsId",tollsId);
        bundle.putString("num",num);
        bundle.putString("unit",unit);
        bundle.putString("jobStatusId",jobStatusId);
        bundle.putString("jobNatureId",jobNature);
        bundle.putString("jobSalaryId",jobSalary);
        bundle.putString("tradeId",tradeId);
        bundle.putString("positionId",positionId);
        bundle.putInt("mark",mark);
        bundle.putString("resumePath",resumePath);
        bundle.putString("energyId",energyId);
        // Stored once; initView copies it into both mServiceId and serviceId.
        bundle.putString("serviceId",serviceId);
        // Stored as an int flag: true gives 1 and false gives 0, and releaseInfoHold later sends
        // that number.
        if(purchasable){
            bundle.putInt("purchasable",1);
        }else{
            bundle.putInt("purchasable",0);
        }

        // Opens the screen through ActivityUtils, so the caller does not have to supply a Context.
        ActivityUtils.startActivity(bundle, PaymentSecondActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_payment_second;
    }

    /**
     * Fills the preview from fields that initView sets, including the views and mCheckInfoBean, so
     * those must already be assigned when this runs.
     */
    @Override
    public void initData() {
        // Keeps the server-reported language as the default choice. If it is none of cn, en or fr,
        // no box is checked and that value is still what the requests send unless the user taps a
        // selector.
        String originalLanguage = mCheckInfoBean.getOriginalLanguage();
        this.originalLanguage = originalLanguage;
        if ("cn".equals(originalLanguage)) {
            mCn_cb.setChecked(true);
        } else if ("en".equals(originalLanguage)) {
            mEn_cb.setChecked(true);
        } else if ("fr".equals(originalLanguage)) {
            mFr_cb.setChecked(true);
        }

        // When the server reported sensitive words, shows its replaced title and content parsed as
        // HTML, relabels the button to go back and edit, and shows the warning. onClick checks the
        // same flag, so in this state confirm closes the screen instead of submitting.
        if("Y".equals(mCheckInfoBean.getHasSensiWords())){
            mTv_title.setText(Html.fromHtml(mCheckInfoBean.getReplaceTitle()));
            mTv_content.setText(Html.fromHtml(mCheckInfoBean.getReplaceContent()));
            mTv_confirm.setText(getString(R.string.back_modify));
            mTv_warning.setVisibility(View.VISIBLE);
        }else {
            // Without sensitive words, the text the user typed is shown as plain text and the
            // button label leads on to submission.
            mTv_title.setText(mTitle);
            mTv_content.setText(mContent);
            mTv_confirm.setText(getString(R.string.next_step));
            mTv_warning.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every extra that invoke wrote into its field, then binds the views and click handlers
     * used by initData and onClick.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mAreaId = getIntent().getStringExtra("areaId");
        mCityId = getIntent().getStringExtra("cityId");
        mTagId = getIntent().getStringExtra("tagId");
        mMoneyUnitId = getIntent().getStringExtra("moneyUnitId");
        mSizeUnitId = getIntent().getStringExtra("sizeUnitId");
        mContent = getIntent().getStringExtra("content");
        mContacts = getIntent().getStringExtra("contacts");
        mTel = getIntent().getStringExtra("tel");
        mMail = getIntent().getStringExtra("mail");
        mLocation = getIntent().getStringExtra("location");
        mCurrentFloor = getIntent().getStringExtra("currentFloor");
        mTotalFloor = getIntent().getStringExtra("totalFloor");
        mBedRoom = getIntent().getStringExtra("bedRoom");
        mLivingRoom = getIntent().getStringExtra("livingRoom");
        mBathRoom = getIntent().getStringExtra("bathRoom");
        mMaidRoomId = getIntent().getStringExtra("maidRoomId");
        mSecurityRoomId = getIntent().getStringExtra("securityRoomId");
        mGardenId = getIntent().getStringExtra("gardenId");
        mSwimmingpoolId = getIntent().getStringExtra("swimmingpoolId");
        qualityId = getIntent().getStringExtra("qualityId");
        mTotalPrice = getIntent().getStringExtra("totalPrice");
        mSize = getIntent().getStringExtra("size");
        mBrandId = getIntent().getStringExtra("brandId");
        mTimeId = getIntent().getStringExtra("timeId");
        mTimeDate = getIntent().getStringExtra("timeDate");
        mPersonNum = getIntent().getStringExtra("personNum");
        mIndustryId = getIntent().getStringExtra("industryId");
        mEducationId = getIntent().getStringExtra("educationId");
        mExpId = getIntent().getStringExtra("expId");
        mPriceMin = getIntent().getStringExtra("priceMin");
        mPriceMax = getIntent().getStringExtra("priceMax");
        mTime = getIntent().getStringExtra("time");
        mTitle = getIntent().getStringExtra("title");
        // Unchecked casts: the Intent returns the objects stored with putSerializable, so their
        // element types must match what invoke received.
        mLandDealLabelIds = (List<Integer>) getIntent().getSerializableExtra("landDealLabelIds");
        mImgBeanList = (List<UploadImgBean>) getIntent().getSerializableExtra("imgBeanList");
        mCheckInfoBean = (CheckInfoBean) getIntent().getSerializableExtra("checkInfoBean");
        // The fallback of 1 is not one of the cases in onClick's switch, so a missing position
        // makes confirm do nothing.
        mPosition = getIntent().getIntExtra("position", 1);
        mMiles = getIntent().getStringExtra("miles");
        mInsuranceIsExp = getIntent().getStringExtra("insuranceIsExp");
        mDriverId = getIntent().getStringExtra("driverId");
        mOilId = getIntent().getStringExtra("oilId");
        mTollsId = getIntent().getStringExtra("tollsId");
        mNum = getIntent().getStringExtra("num");
        mUnit = getIntent().getStringExtra("unit");
        serviceId = getIntent().getStringExtra("serviceId");
        // getIntExtra returns 0 for any key invoke skipped because the value was null; the int is
        // boxed into the Number field.
        workNatureId = getIntent().getIntExtra("workNatureId",0);
        urgentRecruitmentId = getIntent().getIntExtra("urgentRecruitmentId",0);
        mJobStatusId = getIntent().getStringExtra("jobStatusId");
        mJobNatureId = getIntent().getStringExtra("jobNatureId");
        mJobSalaryId = getIntent().getStringExtra("jobSalaryId");
        mTradeId = getIntent().getStringExtra("tradeId");
        mPositionId = getIntent().getStringExtra("positionId");
        mMark = getIntent().getIntExtra("mark",0);
        mResumePath = getIntent().getStringExtra("resumePath");
        energyId = getIntent().getStringExtra("energyId");
        // Same key as serviceId above; both fields end up equal.
        mServiceId = getIntent().getStringExtra("serviceId");
        // Missing flag is treated as 0.
        purchasable = getIntent().getIntExtra("purchasable",0);


        mTv_confirm = findViewById(R.id.tv_confirm);
        // Every clickable view gets a ClickProxy around this listener, so all taps come back to
        // onClick, which tells them apart by view id.
        mTv_confirm.setOnClickListener(new ClickProxy(this));
        mTv_title = findViewById(R.id.tv_title);
        mTv_content = findViewById(R.id.tv_content);
        mCn_cb = findViewById(R.id.cn_cb);
        mEn_cb = findViewById(R.id.en_cb);
        mFr_cb = findViewById(R.id.fr_cb);
        findViewById(R.id.select_cn).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.select_en).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.select_fr).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTv_warning = findViewById(R.id.tv_warning);
        // Registers this screen with BaseActivity's activity list; onBackPressed removes it after
        // the system back action.
        addActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The system back action runs first, then the screen is removed from the list it joined in
        // initView.
        super.onBackPressed();
        removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm is routed by the sensitive-word flag and mPosition, the three language rows each
        // set exactly one checkbox and originalLanguage, and the back icon just closes the screen.
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // In the sensitive-word state the button reads as going back, so it closes this screen
            // and no request is made.
            if("Y".equals(mCheckInfoBean.getHasSensiWords())){
                finish();
            }else {
                // Each category calls one release method with mPosition. For example, mPosition 6
                // sends rentingHouseRelease, while any value outside 2 to 10 and 41 falls through
                // to default and nothing is sent.
                switch (mPosition) {
                    case 2:
                        //不动产
                        landDealRelease(mPosition);
                        break;
                    case 3:
                        //车辆租用
                        carRentalRelease(mPosition);
                        break;
                    case 4:
                        //待售物品
                        releaseInfoHold(mPosition);
                        break;
                    case 5:
                        //家政人员
                        housekeepingRelease(mPosition);
                        break;
                    case 6:
                        //租赁房源
                        rentingHouseRelease(mPosition);
                        break;
                    case 7:
                        //二手车
                        useCarRelease(mPosition);
                        break;
                    case 8:
                        //招聘信息
                        if (mJobStatusId != null) {
                            resumeInfoRelease(mPosition);
                        } else {
                            recruitingInfoRelease(mPosition);
                        }
                        break;
                    case 9:
                        //签证服务
                        visaServicesRelease(mPosition);
                        break;
                    case 10:
                        //企业方案
                        businessSolutionsRelease(mPosition);
                        break;
                    case 41:
                        releaseInfoHoldRelease(mPosition);
                        break;
                    default:
                        break;
                }
            }
        }else if(id==R.id.select_cn){
            // The other two boxes are unchecked so only one language shows as selected; the chosen
            // code replaces whatever initData took from the check result.
            mCn_cb.setChecked(true);
            mEn_cb.setChecked(false);
            mFr_cb.setChecked(false);
            originalLanguage = "cn";
        }else if(id==R.id.select_en){
            mCn_cb.setChecked(false);
            mEn_cb.setChecked(true);
            mFr_cb.setChecked(false);
            originalLanguage = "en";
        }else if(id==R.id.select_fr){
            mCn_cb.setChecked(false);
            mEn_cb.setChecked(false);
            mFr_cb.setChecked(true);
            originalLanguage = "fr";
        }else if(id==R.id.iv_back){
            finish();
        }
    }

    /**
     * Sends a job offer and opens PaymentActivity with the returned recruiting id. Unlike the
     * picture categories it sends no image list, but adds the position, salary range, experience,
     * head count, education and trade fields plus the two Number ids read with a 0 default.
     */
    private void recruitingInfoRelease(int position) {// 用于判断重复提交
        // A false result from JumpTo, keyed by the next screen's class name, ends the method
        // before any request is built or sent.
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        // The request body is built only when RequestUtil calls getObservable, so it uses the
        // field values, including originalLanguage, as they are at that moment; the parsed result
        // is then handed to onSuccess.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                // LoginInfoUtil supplies the current user id. The argument order must follow
                // RequestParamsUtils.recruitingInfoRelease exactly, since most arguments are
                // Strings and a swapped pair would still compile.
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.recruitingInfoRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mPositionId, mTagId, mPriceMin,
                                mPriceMax, mExpId, mPersonNum,
                                mEducationId, mMoneyUnitId, mTitle,
                                mContent, mContacts, mTel,
                                mMail, mLocation,originalLanguage,
                                mTimeId, mLandDealLabelIds,mTradeId,
                                mServiceId,urgentRecruitmentId,workNatureId));
                return ApiUtils.getApiService().recruitingInfoRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                // Hands the new listing's id, the whole result, the category and mMark on to the
                // payment screen.
                PaymentActivity.invoke(customData.getRecruitingInfoId(), customData, position, mMark);
            }
        });
    }

    /**
     * Sends a visa service listing, including mTime, mTimeId and the images, and opens the payment
     * screen with the returned visa services id.
     */
    private void visaServicesRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.visaServicesRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mTime, mTitle,
                                mContent, mContacts, mTel,
                                mMail, mLocation, mImgBeanList,originalLanguage,
                                mLandDealLabelIds, mTimeId, mServiceId));
                return ApiUtils.getApiService().visaServicesRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                // The id getter differs per category; this one reads the visa services id from the
                // shared result type.
                PaymentActivity.invoke(customData.getVisaServicesId(), customData, position, mMark);
            }
        });
    }

    /**
     * Sends a used car listing with brand, mileage, date, insurance, energy and quality fields,
     * and opens the payment screen with the returned used car id.
     */
    private void useCarRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.useCarRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mBrandId, mMiles,
                                mMoneyUnitId, mTotalPrice, mTimeDate,
                                mInsuranceIsExp, mTitle, mContent,
                                mContacts, mTel, mMail,
                                mLocation, mImgBeanList, originalLanguage,
                                mLandDealLabelIds, energyId, mServiceId, qualityId));
                return ApiUtils.getApiService().useCarRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                PaymentActivity.invoke(customData.getUsedCarId(), customData, position, mMark);
            }
        });
    }

    /**
     * Sends a rental listing with size, floor numbers, room counts and the maid room, security
     * room, garden and pool ids, and opens the payment screen with the returned renting house id.
     */
    private void rentingHouseRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.rentingHouseRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mSize, mCurrentFloor,
                                mTotalFloor, mBedRoom, mLivingRoom,
                                mBathRoom, mMoneyUnitId, mTotalPrice,
                                mTitle, mContent, mContacts,
                                mTel, mMail, mLocation,
                                mImgBeanList, originalLanguage, mLandDealLabelIds,
                                mMaidRoomId, mSecurityRoomId, mGardenId,
                                mSwimmingpoolId, mTimeId, mServiceId));
                return ApiUtils.getApiService().rentingHouseRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                PaymentActivity.invoke(customData.getRentingHouseId(), customData, position, mMark);
            }
        });
    }

    /**
     * Sends a housekeeping listing, which needs only the common contact, text, image, label and
     * service fields, and opens the payment screen with the returned id.
     */
    private void housekeepingRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.housekeepingRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mTitle, mContent,
                                mContacts, mTel, mMail, mLocation,
                                mImgBeanList,originalLanguage, mLandDealLabelIds,mServiceId));
                return ApiUtils.getApiService().housekeepingRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                PaymentActivity.invoke(customData.getHouseKeepingId(), customData, position, mMark);
            }
        });
    }

    /**
     * Sends a car rental listing with brand, price, time, driver, oil, tolls and energy fields,
     * and opens the payment screen with the returned car rental id.
     */
    private void carRentalRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.carRentalRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mBrandId, mMoneyUnitId,
                                mTotalPrice, mTimeId, mTitle, mContent,
                                mContacts, mTel, mMail,
                                mLocation, mImgBeanList, originalLanguage, mLandDealLabelIds,
                                mDriverId, mOilId, mTollsId,energyId,mServiceId));
                return ApiUtils.getApiService().carRentalRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                PaymentActivity.invoke(customData.getCarRentalId(), customData, position, mMark);
            }
        });

    }

    /**
     * Publishes a resume in two chained requests and skips the payment screen. The first sends the
     * resume, including mResumePath; its success triggers releaseFinally with the returned resume
     * id, and that success opens OrderCenterActivity. Its guard uses OrderCenterActivity's name,
     * the screen this path ends on.
     */
    private void resumeInfoRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(OrderCenterActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.resumeInfoRelease(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mPositionId, mTagId, mJobNatureId,
                                mJobSalaryId, mExpId, mEducationId,
                                mJobStatusId, mLocation, mMoneyUnitId,
                                mTitle, mContent, mContacts,
                                mTel, mMail, originalLanguage,
                                mTimeId, mResumePath, mTradeId,mServiceId));
                return ApiUtils.getApiService().resumeInfoRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean resultCountBean = result.customData;
                // Without a payload the second request is never sent and the user stays on this
                // screen.
                if(resultCountBean!=null){
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<? extends Object>> getObservable() {
                            // releaseFinally gets the category, the new resume id and null as its
                            // third argument.
                            RequestBody body = BaseRequestParams.hashMapParam(
                                    RequestParamsUtils.releaseFinally(
                                            mPosition, resultCountBean.getRecruitingResumeId(), null));
                            return ApiUtils.getApiService().releaseFinally(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<? extends Object> result) {
                            // Reads the fields rather than the position parameter; both hold the
                            // same category because onClick passes mPosition.
                            OrderCenterActivity.invoke(mPosition, mMark);
                        }
                    });
                }
            }
        });

    }

    /**
     * Sends a listing of items for sale with price, count, unit, quality and the purchasable flag,
     * and opens the payment screen with the returned unused item id.
     */
    private void releaseInfoHold(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.releaseInfoHold(
                                mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mMoneyUnitId, mTotalPrice,
                                mTitle, mContent, mContacts, mTel,
                                mMail, mLocation, mImgBeanList,originalLanguage,
                                mLandDealLabelIds, mNum, mUnit,mServiceId,qualityId,purchasable));
                return ApiUtils.getApiService().releaseInfoHold(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                PaymentActivity.invoke(customData.getUnusedItemId(), customData, position, mMark);
            }
        });
    }

    /**
     * Handles category 41. Its argument order differs from the other builders, with the language
     * first and the area before the city, and it reads serviceId rather than mServiceId; the two
     * hold the same value.
     */
    private void releaseInfoHoldRelease(int position) {
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.releaseInfoHoldRelease(
                                originalLanguage, LoginInfoUtil.getUid(), mAreaId, mCityId,
                                mTagId,Integer.parseInt(mNum),mLocation,mTime,
                                mTitle, mContent, mTel, mContacts,
                                mMail, mImgBeanList,serviceId,mTotalPrice,
                                mMoneyUnitId));
                return ApiUtils.getApiService().releaseInfoHoldRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                // The purchase id of the new listing is what the payment screen receives for this
                // category.
                PaymentActivity.invoke(customData.getPurchaseId(), customData, position, mMark);
            }
        });
    }

    /**
     * Sends a listing with size unit, size and total price. It is the only builder that also
     * passes LanguageInfo.getLanguageId(), the app's language, next to the chosen
     * originalLanguage.
     */
    private void landDealRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.landDealRelease(
                                LanguageInfo.getLanguageId(), mCityId, mAreaId, LoginInfoUtil.getUid(),
                                mTagId, mMoneyUnitId, mSizeUnitId, mTitle,
                                mContent, mContacts, mTel, mMail,
                                mLocation, mTotalPrice, mSize,
                                mImgBeanList,originalLanguage, mLandDealLabelIds,mServiceId));
                return ApiUtils.getApiService().landDealRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                // A success with no payload opens nothing and leaves the user on this screen.
                if (customData != null) {
                    PaymentActivity.invoke(customData.getLandDealId(), customData, position, mMark);
                }
            }
        });
    }

    /**
     * Sends a business solution listing, including mTime, mTimeId and the images, and opens the
     * payment screen with the returned business solutions id.
     */
    private void businessSolutionsRelease(int position) {// 用于判断重复提交
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ResultCountBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ResultCountBean>> getObservable() {
                RequestBody body = BaseRequestParams
                        .hashMapParam(RequestParamsUtils.businessSolutionsRelease(
                                mCityId, mAreaId, mTime, LoginInfoUtil.getUid(), mTagId,
                                mTitle, mContent, mContacts, mTel, mMail,
                                mLocation, mImgBeanList,originalLanguage, mLandDealLabelIds, mTimeId,mServiceId));
                return ApiUtils.getApiService().businessSolutionsRelease(body);
            }
        }, new RequestUtil.OnSuccessListener<ResultCountBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ResultCountBean> result) {
                ResultCountBean customData = result.customData;
                PaymentActivity.invoke(customData.getBusinessSolutionsId(), customData, position, mMark);
            }
        });
    }
}
