/*
 * Builds the form for publishing or editing a job-seeking resume post. The user picks status,
 * nature, industry, position, sub-position, degree, experience, currency and billing cycle from
 * server lists, and types location, salary, description, contact, email and one or more phone
 * numbers; an attached document is uploaded as soon as it is picked. initView reads the launch
 * extras and wires the views, and initData, which needs the flag and views set there, either
 * preloads an existing post or reveals the next button. Next and release run the same field
 * checks, join the phone rows with commas and send the description through a content check before
 * opening PaymentSecondActivity, while save posts an update and closes. Area, city and batchIds
 * are shared state rewritten by picker results in onActivityResult, and a non-empty batchIds
 * replaces the area id and blanks the city id in every submission.
 */
package com.normeto.app.activity;

import util.TextUtil;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.LandPriceRangeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.model.UploadFileBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.KeyboardUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.Uri2PathUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import io.reactivex.Observable;
import com.lxj.xpopup.XPopup;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.lxj.xpopup.interfaces.OnSelectListener;
import v0.FileNameResolver;
import json.LevelConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the whole form as instance state: ids of chosen list items, the area, city and batch
 * selection, the uploaded document path and the phone rows. Click handlers and result callbacks
 * read and overwrite these fields in whatever order the user taps.
 */
public class SendResumeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Module number from the "position" extra, 1 when absent. It decides whether the batch button
     * appears and is passed on to the payment screen.
     */
    private int mPosition;
    /**
     * Starts from the launch extra and is replaced by the loaded post's language in edit mode.
     * Only the update request sends it; the list requests use LanguageInfo instead.
     */
    private String mLanguageId;
    private EditText mJobLocation;
    private EditText mJobSalary;
    private String mCityName;
    private EditText mEt_content;
    private EditText mEt_contract;
    private EditText mEt_email;
    private TextView mTv_title, mTv_timeType, mTv_priceUnit, mTv_next, mTvJob;
    /**
     * Starts as an empty string rather than null, so the region check, which rejects only null,
     * passes at first. A region pick (request 38947) sets it to null until a city is chosen.
     */
    private String mCityId = "";
    private String mAreaId = "";
    /**
     * Id of the chosen sub-position. It is cleared to empty whenever the industry or position
     * above it changes, and every submit path refuses while it is empty.
     */
    private String mTagId;
    /**
     * Currency id sent with every submission; it stays "CNY" until the currency picker or a loaded
     * post replaces it. The next check tests the currency label text, not this id.
     */
    private String mPriceUnitId = "CNY";
    /**
     * Billing cycle id, set by the billing cycle picker or a loaded post; all three submit paths
     * stop while it is empty.
     */
    private String mTimeUnitId;
    private TextView mTv_education;
    private TextView mTv_exp;
    private String mEducationId;
    private String mExpId;
    /**
     * Server path of the attached document, null when there is none. Only a successful upload or a
     * loaded post sets it; the delete icon and a file that cannot be resolved to a path clear it.
     */
    private String mDocPath;
    private TextView mLoadResume;
    private RelativeLayout mLl_fileShow;
    private TextView mTv_fileName;
    /**
     * Phone rows keyed by id. Key 0 is the fixed row from the layout, and rows added by
     * createConditon use keys taken from itemId. Submissions read one number from each entry, so a
     * single empty row blocks them.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next key for an added phone row. It starts at 1 because key 0 belongs to the fixed row and
     * it only grows, so the keys of deleted rows are never handed out again.
     */
    private int itemId = 1;
    private LinearLayout mContactView;
    /**
     * Child index in mContactView where the next phone row goes. It rises on each add and falls on
     * each delete, and the add button refuses once it is above 4: starting at 3, two adds take it
     * to 4 and then 5, and a third is refused.
     */
    private int position = 3;
    private TextView mJobStatus;
    private TextView mJobNature;
    private TextView mJobHope;
    private TextView mJobPosition;
    private String jobStatusId;
    private String jobNatureId;
    /**
     * Id of the chosen industry; the position list cannot be opened until it is set.
     */
    private String pid;
    /**
     * Id of the chosen position within the industry; the sub-position list cannot be opened until
     * it is set.
     */
    private String mMFirstId;
    private String mAreaName = "";
    private TextView mTv_country;
    private TextView mTv_region;
    /**
     * True when the batch invoke overload started the screen. The area then comes from the login
     * info and tapping the country label opens the batch picker.
     */
    private Boolean batch = false;
    /**
     * Request code for BatchActivity; its result rebuilds beans and batchIds in onActivityResult.
     */
    private int REQUEST_CODE = 4245;
    /**
     * Comma-joined text of the selected CountryBean objects, built from each bean's toString. An
     * empty string means a single-area post; any other value is sent as the area and the city goes
     * out empty.
     */
    private String batchIds = "";
    /**
     * Country list with selection flags. It arrives with the launch in batch mode, is replaced by
     * each batch picker result and is handed to BatchActivity whenever that picker opens.
     */
    private List<CountryBean> beans;
    /**
     * Id of the post being edited. initData loads the post with it, and it is passed on to the
     * payment screen.
     */
    private String mServiceId;
    /**
     * True when editing an existing post: initData then loads the post and shows save and release
     * instead of next.
     */
    private boolean mIsEdit;
    /**
     * Value of the "mark" extra, 0 when absent; passed unchanged to BatchActivity and
     * PaymentSecondActivity.
     */
    private int mMark;
    private TextView mTv_save;
    private TextView mTv_release;
    /**
     * Record id read from the loaded post's getRecruitingResumeId and sent as the first value of
     * the update request.
     */
    private String businessSolutionsId;
    /**
     * Opens the batch area picker. It stays hidden unless a level entry for this module allows
     * more than one release area.
     */
    private View send_batch;
    private TextView mTv_batch;

    @Override
    public int getContentView() {
        return R.layout.activity_send_resume;
    }

    /**
     * Needs initView to have run first, because it reads mIsEdit and the save, release and next
     * views assigned there. In edit mode it loads the existing post; otherwise it only reveals the
     * next button.
     */
    @Override
    public void initData() {
        //判断编辑和发布
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            // Loads the post by mServiceId. The success handler copies each id into its field and
            // each display name into the matching view, so a save with no picker touched resends
            // the post's own values.
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getResumeMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getResumeMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                    OrderDetailBean orderDetailBean = result.customData;
                    if (orderDetailBean != null) {
                        jobStatusId = orderDetailBean.getJobSearchingStatus();
                        jobNatureId = orderDetailBean.getWorkNature();
                        pid = orderDetailBean.getJobType();
                        mMFirstId = orderDetailBean.getIndustryId();
                        mTagId = orderDetailBean.getPositionId();
                        mEducationId = orderDetailBean.getDegreeRequired();
                        mExpId = orderDetailBean.getWorkExpId();
                        mPriceUnitId = orderDetailBean.getMoneyUnitId();
                        mTimeUnitId = orderDetailBean.getBillingCycleId();
                        // A post with no city id is treated as a multi-area post: its area id
                        // string goes into batchIds, which makes later submissions send it as the
                        // area with an empty city. Otherwise area and city are stored separately.
                        if (TextUtils.isEmpty(orderDetailBean.getCityId())) {
                            batchIds = orderDetailBean.getAreaId();
                        } else {
                            mAreaId = orderDetailBean.getAreaId();
                            mCityId = orderDetailBean.getCityId();
                        }
                        // This language is the value the update request sends.
                        mLanguageId = orderDetailBean.getLanguageId();
                        businessSolutionsId = orderDetailBean.getRecruitingResumeId();

                        mJobStatus.setText(orderDetailBean.getSearchingStatusName());
                        mJobNature.setText(orderDetailBean.getWorkNatureName());
                        mJobHope.setText(orderDetailBean.getJobTypeName());
                        mJobPosition.setText(orderDetailBean.getIndustryName());
                        mTvJob.setText(orderDetailBean.getPositionName());
                        mTv_education.setText(orderDetailBean.getDegreeName());
                        mTv_exp.setText(orderDetailBean.getWorkExpName());
                        mJobLocation.setText(orderDetailBean.getWorkStation());
                        // Rebuilds the currency label in the same "flag\t (name)" shape that
                        // handleCurrencyResult uses, so a loaded post and a fresh pick look alike
                        // and the label check on next passes.
                        mTv_priceUnit.setText(orderDetailBean.getMoneyUnitFlag() + "\t (" + orderDetailBean.getUnitName() + ")");
                        mJobSalary.setText(orderDetailBean.getExpectSalary());
                        mTv_timeType.setText(orderDetailBean.getBillingCycleName());

                        mTv_title.setText(orderDetailBean.getTitle());
                        mEt_content.setText(orderDetailBean.getContent());
                        mEt_contract.setText(orderDetailBean.getContacts());
                        mEt_email.setText(orderDetailBean.getMail());

                        mDocPath = orderDetailBean.getResumePath();
                        // An empty path shows the upload button and hides the file row; otherwise
                        // the file row shows the name.
                        if (TextUtils.isEmpty(mDocPath)) {
                            mLoadResume.setVisibility(View.VISIBLE);
                            mLl_fileShow.setVisibility(View.GONE);
                            mTv_fileName.setVisibility(View.INVISIBLE);
                        } else {
                            mLoadResume.setVisibility(View.GONE);
                            mLl_fileShow.setVisibility(View.VISIBLE);
                            // Shows only the part after the last slash, e.g. "docs/cv.pdf" gives
                            // "cv.pdf". A path with no slash gives lastIndexOf -1, so substring
                            // starts at 0 and the whole path is shown.
                            String substring = mDocPath.substring(mDocPath.lastIndexOf("/") + 1);
                            mTv_fileName.setText(substring);
                        }
                        // A null or empty list leaves the single fixed row blank.
                        List<String> phoneList = orderDetailBean.getPhoneList();
                        if (phoneList != null && !phoneList.isEmpty()) {
                            // The layout already has row 0, so size minus one rows are added. With
                            // three numbers, rows 1 and 2 are created and the map holds keys 0, 1
                            // and 2. These calls go straight to createConditon, so the add
                            // button's count check is not applied here.
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            // Each map key doubles as the index into phoneList. This holds
                            // because, on a freshly built screen, the keys are exactly 0 to size
                            // minus one.
                            for (Integer key : conditions.keySet()) {
                                EditText et_phone = (EditText) conditions.get(key).findViewById(R.id.et_phone);
                                et_phone.setText(phoneList.get(key));
                            }
                        }
                    } else {
                        // A null detail leaves the form empty and shows the server's message.
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Creating a new post shows only next; save and release stay as the layout has them.
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // Batch mode is read first because it decides whether area and city come from the login
        // info and the network or from the launch extras.
        batch = getIntent().getBooleanExtra("batch", false);
        if (batch) {
            beans = getIntent().getParcelableArrayListExtra("beans");
            // The area starts as the logged-in user's area. The two requests below fetch that
            // area's name and its capital city.
            mAreaId = LoginInfoUtil.getAreaID();
            mAreaName = LoginInfoUtil.getAreaName();
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(mAreaId));
                    return ApiUtils.getApiService().findAreaInfoById(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                    AreaInfoBean areaInfoBean = result.customData;
                    // The server name replaces the stored login name once the request returns.
                    mAreaName = areaInfoBean.getName();
                    mTv_country.setText(mAreaName);
                }
            });
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(mAreaId));
                    return ApiUtils.getApiService().capitalCity(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CityBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CityBean> result) {
                    CityBean cityBean = result.customData;
                    // The capital becomes the default city, so mCityId is set and the region check
                    // passes before the user picks anything.
                    mCityId = cityBean.getId();
                    mCityName = cityBean.getName();
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            });
        } else {
            // Single-area launch: all four values come from extras, and a missing one stays null.
            // A null city id makes every submit check fail until a city is chosen.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }
        // These extras are read in both modes. isEdit must be set here before initData reads it.
        mPosition = getIntent().getIntExtra("position", 1);
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);
        mTv_next = findViewById(R.id.tv_next);
        // Each click listener is a ClickProxy built around this activity.
        mTv_next.setOnClickListener(new ClickProxy(this));
        mTv_save = findViewById(R.id.tv_save);
        mTv_save.setOnClickListener(new ClickProxy(this));
        mTv_release = findViewById(R.id.tv_release);
        mTv_release.setOnClickListener(new ClickProxy(this));
        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));
        mTv_batch = findViewById(R.id.mTv_batch);
        // The user's level entries are parsed from the stored login data. The batch button is
        // shown if any entry for this module (mPosition) allows more than one release area.
        List<MineInfoBean.LevelRelatedVOSDTO> vosdtos = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, LoginInfoUtil.getLevelRelatedVOS());
        if (vosdtos != null && vosdtos.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO : vosdtos) {
                if (levelRelatedVOSDTO.getModuleId().equals(mPosition) && levelRelatedVOSDTO.getReleaseAreaNum() > 1) {
                    send_batch.setVisibility(View.VISIBLE);
                }
            }
        }
        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        // Counts the selected beans and joins their text with commas into batchIds; the count
        // fills the batch label.
        if (batch) {
            int number = 0;
            for (CountryBean bean : beans) {
                if (bean.isSelected()) {
                    number++;
                    StringBuilder builder = new StringBuilder();
                    builder.append(batchIds);
                    // The bean object itself is appended, so the text is whatever
                    // CountryBean.toString returns.
                    builder.append(bean);
                    builder.append(",");
                    batchIds = builder.toString();
                }
            }
            int one = 1;
            // Drops the trailing comma, e.g. "A,B," becomes "A,B". If no bean is selected,
            // batchIds is still empty here and is left as it is.
            if (batchIds.length() > 0) {
                batchIds = batchIds.substring(0, batchIds.length() - one);
            }
            // country_publish1 is a format string. The count is turned into text with
            // TextUtil.concat before it is inserted, e.g. three selected areas fill in "3".
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(number, "")));
        } else {
            // Single-area mode shows the names from the extras; a null name leaves the label
            // empty.
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }
        // Both labels open pickers. Their choices return in onActivityResult with code 38947 for
        // the region, 3244 for the city, or REQUEST_CODE for the batch picker.
        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mJobStatus = findViewById(R.id.jobStatus);
        mJobStatus.setOnClickListener(new ClickProxy(this));
        mJobNature = findViewById(R.id.jobNature);
        mJobNature.setOnClickListener(new ClickProxy(this));
        mJobHope = findViewById(R.id.jobHope);
        mJobHope.setOnClickListener(new ClickProxy(this));
        mJobPosition = findViewById(R.id.jobPosition);
        mTvJob = findViewById(R.id.tvJob);
        mTvJob.setOnClickListener(new ClickProxy(this));
        mJobPosition.setOnClickListener(new ClickProxy(this));

        mJobLocation = findViewById(R.id.jobLocation);
        mJobSalary = findViewById(R.id.jobSalary);
        CheckInfoUtil.amountLimit(mJobSalary);
        mTv_education = findViewById(R.id.tv_education);
        mTv_education.setOnClickListener(new ClickProxy(this));
        mTv_exp = findViewById(R.id.tv_exp);
        mTv_exp.setOnClickListener(new ClickProxy(this));
        mLoadResume = findViewById(R.id.loadResume);
        mLoadResume.setOnClickListener(new ClickProxy(this));
        mTv_fileName = findViewById(R.id.tv_fileName);
        findViewById(R.id.iv_deleteFile).setOnClickListener(new ClickProxy(this));
        mLl_fileShow = findViewById(R.id.ll_fileShow);
        mTv_title = findViewById(R.id.tv_title);
        // The title cannot be typed. It gets text only from a chosen sub-position, a loaded post
        // or a 777 result.
        mTv_title.setEnabled(false);
        mEt_content = findViewById(R.id.et_content);
        mEt_contract = findViewById(R.id.et_contract);
        KeyboardUtil.cancle_Enter(mEt_contract);
        mEt_email = findViewById(R.id.et_email);
        mTv_priceUnit = findViewById(R.id.tv_priceUnit);
        mTv_priceUnit.setOnClickListener(new ClickProxy(this));
        mTv_timeType = findViewById(R.id.tv_timeType);
        mTv_timeType.setOnClickListener(new ClickProxy(this));
        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));
        // The fixed phone row from the layout gets the same digits, "+" and "-" filter as added
        // rows and is stored as key 0. No delete listener is attached to it here, so submissions
        // read at least this one number.
        LinearLayout objectList = findViewById(R.id.ll_phone);
        ((EditText) objectList.findViewById(R.id.et_phone)).setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, objectList);
    }

    /**
     * On each finger-down, hides the soft keyboard when KeyBoardUtil.isShouldHideKeyboard approves
     * for the focused view. The event is passed to the superclass in every case, so normal touch
     * handling goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Dispatches each wired view by id. Each list picker fetches its options again on every tap,
     * shows them in a centered XPopup list, and stores the chosen item's id in a field that the
     * submit paths check later.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.jobStatus) {
            //工作状态
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    // Most lists here are requested in LanguageInfo's current language rather than
                    // mLanguageId; degree and billing cycle are requested with no language at all.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectJobStatus(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().selectJobStatus(requestBody);
                }
            }, r -> handleJobStatusResult(r));
        } else if (id == R.id.jobNature) {
            //工作性质
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectWorkNature(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().selectWorkNature(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                    // A null list leaves the screen as it is; an empty list still opens a popup
                    // with no items.
                    List<LandPriceRangeBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] content = new String[dealTagsBeans.size()];
                        for (int j = 0; j < dealTagsBeans.size(); j++) {
                            content[j] = dealTagsBeans.get(j).getName();
                        }
                        // The list is capped at half the app screen height, has a shadow
                        // background and starts with no item checked (-1).
                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .hasShadowBg(true)
                                .asCenterList(getString(R.string.nature_work), content, null, -1,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                mJobNature.setText(text);
                                                // The popup position matches the list because the
                                                // label array was filled in list order.
                                                jobNatureId = dealTagsBeans.get(position).getId();
                                            }
                                        }).show();
                    }
                }
            });
        } else if (id == R.id.jobHope) {
            //期望行业
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getIndustryTags(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getIndustryTags(requestBody);
                }
            }, r -> handleExpectIndustryResult(r));
        } else if (id == R.id.jobPosition) {
            //期望职位
            if (TextUtils.isEmpty(pid)) {
                // Positions depend on the chosen industry, so without pid only a hint is shown and
                // no request is made.
                TextUtil.showToast(this, R.string.choose_expect_industry, mActivity, Toast.LENGTH_SHORT);
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    // The industry id is the parent here, and the result goes to
                    // handleDreamPositionResult.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), pid));
                    return ApiUtils.getApiService().getPositionTag1(requestBody);
                }
            }, r -> handleDreamPositionResult(r));
        } else if (id == R.id.tvJob) {
            //期望职位细分
            if (TextUtils.isEmpty(mMFirstId)) {
                // Sub-positions depend on the chosen position, so without mMFirstId only a hint is
                // shown.
                TextUtil.showToast(this, R.string.choose_dream_position, mActivity, Toast.LENGTH_SHORT);
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                    // Same parameter builder as the position list, now with the position id as
                    // parent, sent to getPositionTag instead of getPositionTag1.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), mMFirstId));
                    return ApiUtils.getApiService().getPositionTag(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SecondTagsBean>> result) {
                    List<SecondTagsBean> secondTagsBeans = result.customData;
                    if (secondTagsBeans != null) {
                        String[] arr = new String[secondTagsBeans.size()];
                        for (int j = 0; j < secondTagsBeans.size(); j++) {
                            arr[j] = secondTagsBeans.get(j).getName();
                        }
                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .hasShadowBg(true)
                                .asCenterList(getString(R.string.dream_job), arr, null, -1,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                mTvJob.setText(text);
                                                // The sub-position name also becomes the post title,
                                                // which is how the disabled title field gets text on
                                                // a new post.
                                                mTv_title.setText(text);
                                                mTagId = secondTagsBeans.get(position).getId();
                                            }
                                        }).show();
                    }
                }
            });
        } else if (id == R.id.tv_next) {
            //点击下一步
            String jobLocation = TextUtil.getText(mJobLocation);
            // Text fields are copied into locals here, and the request callbacks use these copies.
            // The picked ids are fields, so a callback reads whatever they hold when it runs.
            String salary = TextUtil.getText(mJobSalary);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String job = mTv_title.getText().toString();
            // The currency check tests this label text, not mPriceUnitId, which already holds
            // "CNY" by default.
            String moneyUnitId = mTv_priceUnit.getText().toString();
            // The checks run in this order, and only the first failing one shows its toast. Only a
            // null city id is rejected; the initial empty string passes.
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(jobStatusId)) {
                TextUtil.showToast(this, R.string.choose_career_status, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(jobNatureId)) {
                TextUtil.showToast(this, R.string.choose_nature_work, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(moneyUnitId)) {
                TextUtil.showToast(this, R.string.select_currency, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.choose_positions, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mEducationId)) {
                TextUtil.showToast(this, R.string.choose_requirements, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mExpId)) {
                TextUtil.showToast(this, R.string.choose_workingyears, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(salary)) {
                TextUtil.showToast(this, R.string.choose_expected_salary, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mTimeUnitId)) {
                TextUtil.showToast(this, R.string.choose_billingcycle, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(content)) {
                TextUtil.showToast(this, R.string.choose_recruit_description, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                //填写的字符个数在20~10000
                TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
            } else if (contract.length() > 250) {
                // A contact of exactly 250 characters passes; 251 or more is rejected.
                TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(email)) {
                TextUtil.showToast(this, R.string.toast_email, mActivity, Toast.LENGTH_SHORT);
            } else {
                // Reads one number from each phone row. The order follows the HashMap's iteration
                // over keys, which need not match the order of the rows on screen.
                Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
                ArrayList<String> phones = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> entry : entrySet) {
                    EditText et_phone = (EditText) entry.getValue().findViewById(R.id.et_phone);
                    String phone = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        // One empty row stops the whole submission even when the others are
                        // filled, so the user must fill it or, for an added row, delete it.
                        Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    phones.add(phone);
                }
                // Joins the numbers with a trailing comma and then cuts at the last comma, e.g.
                // "123" and "456" give "123,456," and then "123,456". Row 0 is always in the map,
                // so at least one comma exists.
                StringBuilder stringBuilder = new StringBuilder();
                for (String phone : phones) {
                    stringBuilder.append(phone);
                    stringBuilder.append(",");
                }
                String s = stringBuilder.toString();
                String phoneTxt = s.substring(0, s.lastIndexOf(","));
                // When RepeatJumpUtil's JumpTo returns false for the payment screen's name, the
                // tap ends here before any request is sent.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) return;
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                        // Only the description is sent for the word and originality check; the
                        // first argument is an empty string.
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.CheckWordAndOriginal(
                                        "", content));
                        return ApiUtils.getApiService().CheckWordAndOriginal(body);
                    }
                }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                        CheckInfoBean checkInfo = result.customData;
                        // Only a non-null check result opens the payment screen, and that result
                        // object is passed along to it.
                        if (checkInfo != null) {
                            // With batchIds set, the id string fills the area argument and the
                            // city is empty; otherwise the single area and city are sent. The many
                            // null arguments are simply passed as null for this post.
                            PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId,
                                    mTagId,
                                    mPriceUnitId, null, job, content, contract, phoneTxt,
                                    email, jobLocation, null, null, null,
                                    null, null, null, null, null, null, null,
                                    null, null, mTimeUnitId, null,
                                    null, null, mEducationId, mExpId, null,
                                    null, null, null, checkInfo, null, mPosition, null, null,
                                    null, null, null, null, null,
                                    jobStatusId, jobNatureId, salary, pid, mMFirstId, mMark, mDocPath, null, mServiceId, null, false, null,null);
                        }
                    }
                });
            }
        } else if (id == R.id.tv_priceUnit) {
            //货币单位
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().moneyUnit(requestBody);
                }
            }, r -> handleCurrencyResult(r));
        } else if (id == R.id.tv_timeType) {
            //结算周期
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBillingCycle());
                    return ApiUtils.getApiService().getBillingCycle(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] content = new String[dealTagsBeans.size()];
                        for (int j = 0; j < dealTagsBeans.size(); j++) {
                            content[j] = dealTagsBeans.get(j).getName();
                        }
                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .hasShadowBg(true)
                                .asCenterList(getString(R.string.choose_billingcycle), content, null, -1,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                mTv_timeType.setText(text);
                                                mTimeUnitId = dealTagsBeans.get(position).getId();
                                            }
                                        }).show();
                    }
                }
            });
        } else if (id == R.id.add) {
            // Refuses once position is above 4; see the position field for how far the count goes.
            if (position > 4) {
                Toast.makeText(this, getString(R.string.add_phone), Toast.LENGTH_SHORT).show();
            } else {
                createConditon();
            }
        } else if (id == R.id.tv_education) {
            //学历
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectDegree());
                    return ApiUtils.getApiService().selectDegree(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                    List<LandPriceRangeBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] content = new String[dealTagsBeans.size()];
                        for (int j = 0; j < dealTagsBeans.size(); j++) {
                            content[j] = dealTagsBeans.get(j).getName();
                        }
                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .hasShadowBg(true)
                                .asCenterList(getString(R.string.choose_degree), content, null, -1,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                mTv_education.setText(text);
                                                mEducationId = dealTagsBeans.get(position).getId();
                                            }
                                        }).show();
                    }
                }
            });
        } else if (id == R.id.tv_exp) {
            //工作经验
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitingInfoExps(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getRecruitingInfoExps(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> result) {
                    List<LandPriceRangeBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] content = new String[dealTagsBeans.size()];
                        for (int j = 0; j < dealTagsBeans.size(); j++) {
                            content[j] = dealTagsBeans.get(j).getName();
                        }
                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .hasShadowBg(true)
                                .asCenterList(getString(R.string.choose_workingyears), content, null, -1,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                mTv_exp.setText(text);
                                                mExpId = dealTagsBeans.get(position).getId();
                                            }
                                        }).show();
                    }
                }
            });
        } else if (id == R.id.tv_save) {
            // Save runs the same checks as next except the currency label, and it shows
            // select_expected_salary for an empty salary. It does not pass through the JumpTo
            // check.
            String jobLocation = TextUtil.getText(mJobLocation);
            String salary = TextUtil.getText(mJobSalary);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String title = mTv_title.getText().toString();
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(jobStatusId)) {
                TextUtil.showToast(this, R.string.choose_career_status, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(jobNatureId)) {
                TextUtil.showToast(this, R.string.choose_nature_work, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.choose_positions, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mEducationId)) {
                TextUtil.showToast(this, R.string.choose_requirements, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mExpId)) {
                TextUtil.showToast(this, R.string.choose_workingyears, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(salary)) {
                TextUtil.showToast(this, R.string.select_expected_salary, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mTimeUnitId)) {
                TextUtil.showToast(this, R.string.choose_billingcycle, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(content)) {
                TextUtil.showToast(this, R.string.choose_recruit_description, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                //填写的字符个数在20~10000
                TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
            } else if (contract.length() > 250) {
                TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(email)) {
                TextUtil.showToast(this, R.string.toast_email, mActivity, Toast.LENGTH_SHORT);
            } else {
                Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
                ArrayList<String> phones = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> entry : entrySet) {
                    EditText et_phone = (EditText) entry.getValue().findViewById(R.id.et_phone);
                    String phone = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    phones.add(phone);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String phone : phones) {
                    stringBuilder.append(phone);
                    stringBuilder.append(",");
                }
                String s = stringBuilder.toString();
                String phoneTxt = s.substring(0, s.lastIndexOf(","));
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // businessSolutionsId names the record, the user id comes from the login
                        // info, and area and city follow the same batchIds rule as the payment
                        // path.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateResume(businessSolutionsId, batchIds.length() > 0 ? "" : mCityId,
                                batchIds.length() > 0 ? batchIds : mAreaId, LoginInfoUtil.getUid(),
                                jobStatusId, jobNatureId, pid, mMFirstId, mTagId, mEducationId, mExpId, jobLocation,
                                mPriceUnitId, salary, mTimeUnitId, title, content, contract,
                                phoneTxt, email, mLanguageId));
                        return ApiUtils.getApiService().updateResume(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        // Runs on success as RequestUtil reports it; it shows the server's message
                        // and closes the screen.
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        } else if (id == R.id.tv_release) {
            // The JumpTo check runs before the authorization step, so a refused tap never reaches
            // the release count request.
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) return;
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false,
                            new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                                    // Asks checkRelease with the value 10 and the current user id.
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(10, LoginInfoUtil.getUid()));
                                    return ApiUtils.getApiService().checkRelease(body);
                                }
                            }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                                    CheckReleaseBean bean = result.customData;
                                    if (bean != null) {
                                        // A getHasReleaseNum of exactly 1 lets the post go to
                                        // releaseResumeService; any other value offers the
                                        // purchase popup, and a null result does nothing.
                                        if (bean.getHasReleaseNum() == 1) {
                                            releaseResumeService();
                                        } else {
                                            ((ConfirmCenterPopup) new XPopup.Builder(mActivity)
                                                    .hasShadowBg(true)
                                                    .isClickThrough(true)
                                                    .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy)))
                                                    .show()).setCallBackListener(new CallBackListener() {
                                                        @Override
                                                        public void success() {
                                                            // cleanJump is called for the payment screen's name
                                                            // before VipServiceActivity opens.
                                                            RepeatJumpUtil.getSingleton().cleanJump(PaymentSecondActivity.class.getName());
                                                            Intent intent = new Intent(mActivity, VipServiceActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                    }
                                }
                            });
                }
            });
        } else if (id == R.id.loadResume) {
            //添加文件
            String[] types = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            intent.setType("*/*");//无类型限制
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, 111);
            } catch (ActivityNotFoundException ex) {
                // With no app able to handle the picker intent, only a toast is shown.
                Toast.makeText(this, getString(R.string.Error_picking), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_deleteFile) {
            //删除文件
            mLoadResume.setVisibility(View.VISIBLE);
            // Clearing mDocPath means later submissions send null for the document.
            mLl_fileShow.setVisibility(View.GONE);
            mTv_fileName.setText("");
            mDocPath = null;
        } else if (id == R.id.tv_country) {
            if (batch) {
                // In batch mode the country label opens the batch picker with the current beans
                // instead of the single-country picker.
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                Intent mIntent = new Intent(this, ChooseCountryActivity.class);
                // The picked region returns with code 38947, which also clears the city.
                startActivityForResult(mIntent, 38947);
            }
        } else if (id == R.id.tv_region) {
            Intent mIntent = new Intent(this, ChooseCityActivity.class);
            // The city list is asked for the current area id under the extra name "countryId"; the
            // choice returns with code 3244.
            mIntent.putExtra("countryId", mAreaId);
            startActivityForResult(mIntent, 3244);
        } else if (id == R.id.send_batch) {
            // Opens the same batch picker as the country label does in batch mode; the result
            // updates beans and batchIds.
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        }
    }

    /**
     * Inflates one phone row, inserts it at child index position in mContactView and stores it in
     * conditions under itemId. On the first add, for example, the row gets key 1 at index 3, and
     * then position becomes 4 and itemId 2.
     */
    private void createConditon() {
        LinearLayout contactView = (LinearLayout) View.inflate(SendResumeActivity.this,
                R.layout.add_phone_view, null);
        EditText et_phone = contactView.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView delete = contactView.findViewById(R.id.delete);
        // The delete icon carries the row's key, so its listener removes exactly this row's view
        // and map entry even after other rows have gone.
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                mContactView.removeView(conditions.get(tag));
                conditions.remove(tag);
                // Keeps position pointing just past the remaining added rows, so a later add lands
                // after them and the add limit counts live rows.
                position--;
            }
        });
        conditions.put(itemId, contactView);
        mContactView.addView(contactView, position);
        position++;
        itemId++;
    }

    /**
     * Routes picker results by request code. Only 777 and 111 need RESULT_OK; the area, batch,
     * region and city branches act on any result code as long as data is non-null, and the batch
     * branch also needs the "bean" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets position and sub-position ids from the returned extras, shows both names on the
        // position label and uses the second name as the title.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            String mFirstName = data.getStringExtra("mFirstName");
            String secondName = data.getStringExtra("secondName");
            mMFirstId = data.getStringExtra("mFirstId");
            mTagId = data.getStringExtra("secondId");
            mJobPosition.setText(mFirstName + " " + secondName);
            mTv_title.setText(secondName);
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.e("上传文件", "文件路径:》》" + uri);
            if (uri == null) return;
            // The display name comes from the content resolver. It is shown before the file path
            // is resolved.
            FileNameResolver nameResolver = new FileNameResolver(mActivity, uri);
            String fileName = nameResolver.getFileName();
            mLoadResume.setVisibility(View.GONE);
            mLl_fileShow.setVisibility(View.VISIBLE);
            mTv_fileName.setText(fileName);
            Log.e("上传文件", "文件名称:》》" + fileName);
            // Uri2PathUtil turns the content URI into a file path, and the file at that path is
            // what gets uploaded.
            String path = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
            // When the content URI cannot be turned into a file path, no upload happens and
            // the file is shown as not attached.
            if (path == null) {
                mDocPath = null;
                mLoadResume.setVisibility(View.VISIBLE);
                mLl_fileShow.setVisibility(View.GONE);
                mTv_fileName.setText("");
                return;
            }
            Log.e("上传文件", "真实路径:》》" + path);
            // The form carries the file under "file" with its display name, plus moduleId "8" and
            // the current area id.
            File file = new File(path);
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            multipartBody.setType(MultipartBody.FORM);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartBody.addFormDataPart("file", fileName, body);
            multipartBody.addFormDataPart("moduleId", "8");
            multipartBody.addFormDataPart("areaId", mAreaId);
            MultipartBody requestBody = multipartBody.build();
            // Until this callback runs, mDocPath keeps its earlier value. A failed upload or a
            // null result leaves it unchanged while the new file name stays on screen.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadFileBean>() {
                @Override
                public Observable<? extends BaseResult<? extends UploadFileBean>> getObservable() {
                    return ApiUtils.getApiService().uploadFile(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<UploadFileBean>() {
                @Override
                public void onSuccess(BaseResult<? extends UploadFileBean> result) {
                    UploadFileBean customData = result.customData;
                    if (customData != null) {
                        Log.e("上传文件", "onSuccess:》》" + customData.getDocPath());
                        mDocPath = customData.getDocPath();
                    }
                }
            });
        } else if (requestCode == 999) {
            //选择国家
            if (data != null) {
                // This branch sets area and city together, and both labels follow.
                mAreaId = data.getStringExtra("mCountryId");
                mAreaName = data.getStringExtra("mCountryName");
                mCityId = data.getStringExtra("mCityId");
                mCityName = data.getStringExtra("mCityName");
                mTv_country.setText(mAreaName);
                mTv_region.setText(mCityName);
            }
        } else if (requestCode == REQUEST_CODE) {
            // A result without a "bean" extra leaves beans and batchIds as they were.
            if (data == null || !data.hasExtra("bean")) //如果没有
                return;
            ArrayList<CountryBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("bean");
            if (beans == null)
                beans = new ArrayList<>();
            // beans and batchIds are cleared before the new list is read, so a null list leaves no
            // areas selected.
            beans.clear();
            batchIds = "";
            if (parcelableArrayListExtra == null)
                return;
            beans.addAll(parcelableArrayListExtra);
            int number = 0;
            // Recounts the selected beans and joins their text as initView does.
            for (CountryBean bean : beans) {
                if (bean.isSelected()) {
                    number++;
                    StringBuilder builder = new StringBuilder();
                    builder.append(batchIds);
                    builder.append(bean);
                    builder.append(",");
                    batchIds = builder.toString();
                }
            }
            // With nothing selected, batchIds is still the "" literal assigned above, so the label
            // is cleared and submissions fall back to the single area.
            if (batchIds == "") {
                mTv_batch.setText("");
                return;
            }
            int one = 1;
            // Removes the trailing comma left by the loop.
            batchIds = batchIds.substring(0, batchIds.length() - one);
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(number, "")));
        } else if (requestCode == 38947) {
            //大区
            if (data != null) {
                // A new area makes the old city invalid: its label is cleared and mCityId set to
                // null, which every submit check rejects until a city arrives with code 3244.
                mAreaId = data.getStringExtra("countryId");
                mAreaName = data.getStringExtra("countryName");
                mTv_country.setText(mAreaName);
                mTv_region.setText("");
                mCityId = null;
                mCityName = null;
            }
        } else if (requestCode == 3244) {
            if (data != null) {
                // The city picker returns its choice under the "countryId" and "countryName" extra
                // names.
                mCityId = data.getStringExtra("countryId");
                mCityName = data.getStringExtra("countryName");
                mTv_region.setText(mCityName);
            }
        }
    }

    /**
     * 发布服务
     */
    private void releaseResumeService() {
        // Called only from the release flow once the release count allows it. It runs the save
        // checks, joins the phone rows, sends the description through the content check and opens
        // the payment screen as next does, but without the currency label check.
        String jobLocation = TextUtil.getText(mJobLocation);
        String salary = TextUtil.getText(mJobSalary);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);
        String title = mTv_title.getText().toString();
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
        } else if (TextUtils.isEmpty(jobStatusId)) {
            TextUtil.showToast(this, R.string.choose_career_status, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(jobNatureId)) {
            TextUtil.showToast(this, R.string.choose_nature_work, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(mTagId)) {
            TextUtil.showToast(this, R.string.choose_positions, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(mEducationId)) {
            TextUtil.showToast(this, R.string.choose_requirements, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(mExpId)) {
            TextUtil.showToast(this, R.string.choose_workingyears, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(salary)) {
            TextUtil.showToast(this, R.string.select_expected_salary, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(mTimeUnitId)) {
            TextUtil.showToast(this, R.string.choose_billingcycle, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(content)) {
            TextUtil.showToast(this, R.string.choose_recruit_description, mActivity, Toast.LENGTH_SHORT);
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            //填写的字符个数在20~10000
            TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(contract)) {
            TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
        } else if (contract.length() > 250) {
            TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(email)) {
            TextUtil.showToast(this, R.string.toast_email, mActivity, Toast.LENGTH_SHORT);
        } else {
            // Same phone rule as next: any empty row stops the release, and the numbers keep the
            // map's iteration order.
            Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
            ArrayList<String> phones = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> entry : entrySet) {
                EditText et_phone = (EditText) entry.getValue().findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                phones.add(phone);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String phone : phones) {
                stringBuilder.append(phone);
                stringBuilder.append(",");
            }
            String s = stringBuilder.toString();
            String phoneTxt = s.substring(0, s.lastIndexOf(","));
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(
                            RequestParamsUtils.CheckWordAndOriginal(
                                    "", content));
                    return ApiUtils.getApiService().CheckWordAndOriginal(body);
                }
            }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                    CheckInfoBean checkInfo = result.customData;
                    if (checkInfo != null) {
                        // Same arguments as the next path, with the title text in place of job and
                        // the same batchIds rule for area and city.
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId,
                                mTagId, mPriceUnitId, null, title, content,
                                contract, phoneTxt,
                                email, jobLocation, null, null, null,
                                null, null, null, null, null, null, null,
                                null, null, mTimeUnitId, null,
                                null, null, mEducationId, mExpId, null,
                                null, null, null, checkInfo, null, mPosition, null, null,
                                null, null, null, null, null,
                                jobStatusId, jobNatureId, salary, pid, mMFirstId, mMark, mDocPath, null, mServiceId, null, false, null, null);
                    }
                }
            });
        }
    }

    /**
     * Starts this screen for one area and city. No "batch" extra is set, so initView reads these
     * four values from the extras; the parameter caleName is stored under "cityName".
     */
    static public void invoke(String areaId, String areaName, String cityId, String caleName,
                              int position, String languageId, String serviceId, boolean isEdit, int mark) {
        Bundle bundle = new Bundle();
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", caleName);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", serviceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, SendResumeActivity.class);
    }

    /**
     * Starts this screen in batch mode with the country list. The list is cast to ArrayList for
     * the bundle, so the caller must pass an ArrayList or the cast throws, and area and city are
     * then filled from the login info and the network.
     */
    static public void invoke(List<CountryBean> beans, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("batch", true);
        bundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", serviceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, SendResumeActivity.class);
    }

    /**
     * Shows the job statuses and stores the chosen id in jobStatusId; no other field is reset by
     * this choice.
     */
    private void handleJobStatusResult(BaseResult<? extends List<LandPriceRangeBean>> result) {
        List<LandPriceRangeBean> dealTagsBeans = result.customData;
        if (dealTagsBeans != null) {
            String[] content = new String[dealTagsBeans.size()];
            for (int j = 0; j < dealTagsBeans.size(); j++) {
                content[j] = dealTagsBeans.get(j).getName();
            }
            new XPopup.Builder(mActivity)
                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                    .hasShadowBg(true)
                    .asCenterList(getString(R.string.career_status), content, null, -1,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mJobStatus.setText(text);
                                    jobStatusId = dealTagsBeans.get(position).getId();
                                }
                            }).show();
        }
    }

    /**
     * Choosing an industry stores pid and clears the position and sub-position ids and labels plus
     * the title, because those lists belonged to the previous industry. Submissions then fail on
     * mTagId until both are picked again.
     */
    private void handleExpectIndustryResult(BaseResult<? extends List<LandDealTagsBean>> result) {
        List<LandDealTagsBean> dealTagsBeans = result.customData;
        if (dealTagsBeans != null) {
            String[] content = new String[dealTagsBeans.size()];
            for (int j = 0; j < dealTagsBeans.size(); j++) {
                content[j] = dealTagsBeans.get(j).getName();
            }
            new XPopup.Builder(mActivity)
                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                    .hasShadowBg(true)
                    .asCenterList(getString(R.string.expect_industry), content, null, -1,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mJobHope.setText(text);
                                    pid = dealTagsBeans.get(position).getId();
                                    mMFirstId = "";
                                    mTagId = "";
                                    mJobPosition.setText("");
                                    mTv_title.setText("");
                                    mTvJob.setText("");
                                }
                            }).show();
        }
    }

    /**
     * Picking a new position clears the sub-position label, title and mTagId until a new
     * sub-position is chosen.
     */
    private void handleDreamPositionResult(BaseResult<? extends List<LandDealTagsBean>> result) {
        // A null list is ignored, as in the other pickers.
        List<LandDealTagsBean> secondTagsBeans = result.customData;
        if (secondTagsBeans != null) {
            String[] arr = new String[secondTagsBeans.size()];
            for (int j = 0; j < secondTagsBeans.size(); j++) {
                arr[j] = secondTagsBeans.get(j).getName();
            }
            new XPopup.Builder(mActivity)
                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                    .hasShadowBg(true)
                    .asCenterList(getString(R.string.dream_position), arr, null, -1,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mTvJob.setText("");
                                    mTagId = "";
                                    mTv_title.setText("");
                                    mJobPosition.setText(text);
                                    // The stored position id becomes the parent for the
                                    // sub-position request in onClick.
                                    mMFirstId = secondTagsBeans.get(position).getId();
                                }
                            }).show();
        }
    }

    /**
     * Labels combine flag and name, e.g. flag F and name N give "F\t (N)", the same shape initData
     * writes for a loaded post.
     */
    private void handleCurrencyResult(BaseResult<? extends List<LandDealTagsBean>> result) {
        List<LandDealTagsBean> dealTagsBeans = result.customData;
        if (dealTagsBeans != null) {
            String[] content = new String[dealTagsBeans.size()];
            for (int j = 0; j < dealTagsBeans.size(); j++) {
                content[j] = dealTagsBeans.get(j).getMoneyUnitFlag() + "\t (" + dealTagsBeans.get(j).getMoneyUnitName() + ")";
            }
            new XPopup.Builder(mActivity)
                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                    .hasShadowBg(true)
                    .asCenterList(getString(R.string.select_currency), content, null, -1,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mTv_priceUnit.setText(text);
                                    // The label shows the combined text, while the submissions
                                    // send this id.
                                    mPriceUnitId = dealTagsBeans.get(position).getId();
                                }
                            }).show();
        }
    }
}
