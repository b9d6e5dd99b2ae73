/*
 * Drives a form for creating or editing a job-seeker's resume, shown in a resume language that can
 * differ from the app's own. initView picks the mode. With no PageBreakListDTO extra it fills
 * defaults (area, capital city, public visibility); with one it loads the stored resume through
 * getEditData. Both paths end by relabelling the form with resources built for that language.
 * Pickers, list popups and child activities write their chosen ids into the shared SendResumeBean
 * and their labels into the views, and onActivityResult routes child results by request code and
 * uploads the avatar and attachment. Submit validates the views, copies the typed fields into the
 * bean, checks login and certification and asks for a title, and then save() posts the bean and
 * closes the screen.
 */
package com.normeto.app.jobrecruitment.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChooseCityActivity;
import com.normeto.app.activity.ChooseCountryActivity;
import com.normeto.app.activity.ChooseCountryCodeActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.jobrecruitment.model.SendResumeBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.JobMyResumePopup;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.listener.OnSelectLanguageListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.model.LandPriceRangeBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.model.UploadFileBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.popup.LanguageMultipleBottomPopup;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.utils.Uri2PathUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;


//简历创建
public class CreateResumeActivity extends BaseActivity implements View.OnClickListener {

    private RoundedImageView avatar;
    private EditText workStation, money;
    private TextView currency, introduce, period;
    /**
     * Request code for IntroduceYourselfActivity. The other request codes here are literals: 777
     * for the area code, 38947 for the country, 3244 for the city, 0x000000BC for the avatar and
     * 111 for the attachment. A new code must differ from all of them, or onActivityResult would
     * send its result into the wrong branch.
     */
    private int INTRODUCE_YOURSELF_CODE = 8574;
    private TextView age_limit, desired_industry, desired_career, status, job_type, degree;
    /**
     * Last self-introduction text returned by IntroduceYourselfActivity; the same text is written
     * to the bean and the introduce view at the same time.
     */
    private String content;
    /**
     * Resume chosen for editing, read from the intent; null means create mode, and reSetView also
     * uses it to choose the submit button label.
     */
    private MyResumeBean.PageBreakListDTO pageBreakListDTO;
    private TextView mDate, gender, mTv_country, mTv_region;
    /**
     * Resources whose locale is the resume language, rebuilt in initView, onResume and
     * getEditData. reSetView draws its labels and hints from it, while toasts and popup titles use
     * the activity's own getString and so follow the app locale.
     */
    private Resources res_es;
    private EditText email, phone, name;
    private TextView mLanguage, code, title;
    /**
     * Ids of the currently chosen work languages; the language popup uses them to pre-check
     * matching options, and each selection replaces the whole list.
     */
    private List<String> mSelectBean = new ArrayList<>();
    /**
     * resumeLanguage is a locale code such as "zh" and is turned into "cn" whenever it goes into a
     * request. workLanguageIds holds the same selection as mSelectBean joined by commas, e.g. ids
     * "1" and "3" give "1,3".
     */
    private String resumeLanguage, workLanguageIds;
    /**
     * Locale of the app configuration at the time initView ran; resetLocale builds resources from
     * it on destroy.
     */
    private Locale mCurLocale;
    /**
     * Visibility switch: checked means the resume is public, which is stored as isHide 0.
     */
    private Switch s_v;


    /**
     * Starts this screen. mLocal is the resume language code and must be non-null, because
     * setDefaultCity and submit call equals on it and new Locale receives it. A null
     * pageBreakListDTO opens create mode; a non-null one opens edit mode for that resume.
     */
    public static void invoke(String mLocal, MyResumeBean.PageBreakListDTO pageBreakListDTO) {
        Bundle bundle = new Bundle();
        bundle.putString("mLocal", mLocal);
        bundle.putParcelable("pageBreakListDTO", pageBreakListDTO);
        ActivityUtils.startActivity(bundle, CreateResumeActivity.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_create_resume;
    }

    @Override
    public void initView() {
        // sendResumeBean must exist before either mode starts, because setDefaultCity,
        // setAttachments, setHide and getEditData all read or write it.
        pageBreakListDTO = getIntent().getParcelableExtra("pageBreakListDTO");
        sendResumeBean = new SendResumeBean();
        sendResumeBean.setUserId(LoginInfoUtil.getUid());
        // The heading is only set here when the launching intent carries a non-empty "title"
        // extra; reSetView later passes a string for R.id.title to setTextString in both modes.
        String aTitle = getIntent().getStringExtra("title");
        title = findViewById(R.id.title);
        if (!TextUtils.isEmpty(aTitle)) {
            title.setText(aTitle);
        }
        findViewById(R.id.introduce_yourself).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        introduce = findViewById(R.id.introduce);
        mTv_country = findViewById(R.id.mTv_country);
        // Most clickable views go through ClickProxy, while introduce_yourself, submit, iv_back
        // and s_v register this activity directly; all of them end up in onClick.
        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region = findViewById(R.id.mTv_region);
        mTv_region.setOnClickListener(new ClickProxy(this));
        name = findViewById(R.id.name);
        gender = findViewById(R.id.gender);
        mDate = findViewById(R.id.date);
        email = findViewById(R.id.email);
        code = findViewById(R.id.code);
        code.setOnClickListener(new ClickProxy(this));
        phone = findViewById(R.id.phone);
        degree = findViewById(R.id.degree);
        mLanguage = findViewById(R.id.language);
        status = findViewById(R.id.status);
        job_type = findViewById(R.id.job_type);
        desired_industry = findViewById(R.id.desired_industry);
        age_limit = findViewById(R.id.age_limit);
        workStation = findViewById(R.id.workStation);
        desired_career = findViewById(R.id.desired_career);
        currency = findViewById(R.id.currency);
        money = findViewById(R.id.money);
        // CheckInfoUtil.amountLimit is applied to the salary field, yet submit still parses the
        // text itself and rejects values at or below zero.
        CheckInfoUtil.amountLimit(money);
        period = findViewById(R.id.period);
        s_v = findViewById(R.id.s_v);
        s_v.setOnClickListener(this);
        avatar = findViewById(R.id.avatar);
        avatar.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.gender_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.time_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.degree_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.language_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.jobStatus).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.jobNature).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.workExp).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tvJob).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.jobPosition).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_priceUnit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_timeType).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.resume_close).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.resume_upload_view).setOnClickListener(new ClickProxy(this));
        // Captured before any resources are rebuilt, so resetLocale still has the app locale.
        mCurLocale = getResources().getConfiguration().locale;
        resumeLanguage = getIntent().getStringExtra("mLocal");
        // In create mode the setup runs at once: default country and capital, isHide 0, the empty
        // attachment state, the labels and the switch. In edit mode getEditData runs the same
        // setup calls at the end of its success callback, after the bean has been filled.
        if (null == pageBreakListDTO) {
            setDefaultCity();
            res_es = getResourcesByLocale(getResources(), resumeLanguage);
            sendResumeBean.setIsHide(0);
            setAttachments();
            reSetView(res_es);
            setHide();
        } else {
            getEditData(pageBreakListDTO);
        }
    }

    /**
     * Handles every registered view. When SystemUtil.isFastClick returns false the tap is ignored
     * before the switch. Most picker cases fetch their option list from the server on every tap,
     * in the resume language, and show it in a bottom list.
     */
    @Override
    public void onClick(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Passes the current introduction and resume language to IntroduceYourselfActivity;
            // its "result" extra comes back under INTRODUCE_YOURSELF_CODE.
            case R.id.introduce_yourself:
                Intent intent = new Intent(this, IntroduceYourselfActivity.class);
                intent.putExtra("content", sendResumeBean.getSelfIntroduction());
                intent.putExtra("language", resumeLanguage);
                startActivityForResult(intent, INTRODUCE_YOURSELF_CODE);
                break;
            // Checks run in form order and stop at the first missing or invalid value, with one
            // toast for it. avatar and cityId are read from the bean; every other field is judged
            // by its view's trimmed text, so for popup fields only the label is checked, not the
            // stored id.
            case R.id.submit:
                if (TextUtils.isEmpty(sendResumeBean.getAvatar())) {
                    ToastUtils.showShort(getString(R.string.edit_avatar));
                    return;
                } else if (TextUtils.isEmpty(sendResumeBean.getCityId())) {
                    ToastUtils.showShort(getString(R.string.select_city));
                    return;
                } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.type_your_name));
                    return;
                } else if (TextUtils.isEmpty(gender.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_gender));
                    return;
                } else if (TextUtils.isEmpty(mDate.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_date_birth));
                    return;
                } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.please_enter_email1));
                    return;
                } else if (!TextUtils.isEmpty(email.getText().toString().trim()) && !CheckInfoUtil.isEmail(email.getText().toString().trim())) {
                    Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_phone_area_code));
                    return;
                } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                    return;
                } else if (TextUtils.isEmpty(degree.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.choose_requirements));
                    return;
                } else if (TextUtils.isEmpty(status.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.choose_career_status));
                    return;
                } else if (TextUtils.isEmpty(job_type.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_job_type));
                    return;
                } else if (TextUtils.isEmpty(age_limit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.choose_workingyears));
                    return;
                } else if (TextUtils.isEmpty(desired_industry.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.please_select_the_desired_industry));
                    return;
                } else if (TextUtils.isEmpty(desired_career.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_desired_position));
                    return;
                } else if (TextUtils.isEmpty(currency.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_currency));
                    return;
                } else if (TextUtils.isEmpty(money.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.choose_expected_salary));
                    return;
                } else if (Float.parseFloat(money.getText().toString()) <= 0) {
                    ToastUtils.showShort(getString(R.string.salary_entered_incorrectly));
                    return;
                } else if (TextUtils.isEmpty(period.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.choose_billingcycle1));
                    return;
                } else if (TextUtils.isEmpty(introduce.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.enter_self_introduction));
                    return;
                } else if (TextUtils.isEmpty(workStation.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.choose_workplace));
                    return;
                }
                // Only typed values, the date text and the introduction are copied here; ids
                // chosen in popups went into the bean when they were selected. The phone is stored
                // as code and number joined by "-", e.g. "44" and "12345" become "44-12345", and
                // getEditData splits it back on "-".
                sendResumeBean.setContacts(name.getText().toString());
                sendResumeBean.setYearDay(mDate.getText().toString());
                sendResumeBean.setMail(email.getText().toString());
                sendResumeBean.setTel(code.getText().toString() + "-" + phone.getText().toString());
                sendResumeBean.setExpectSalary(money.getText().toString());
                sendResumeBean.setSelfIntroduction(introduce.getText().toString());
                sendResumeBean.setWorkStation(workStation.getText().toString().trim());
                sendResumeBean.setWorkLanguageIds(workLanguageIds);
                // The language sent is always the launch extra, with "zh" turned into "cn" and
                // "es" left as "es". In edit mode this replaces the languageId that getEditData
                // loaded.
                String mLocal = getIntent().getStringExtra("mLocal");
                if (mLocal.equals("zh")) {
                    mLocal = "cn";
                }
                sendResumeBean.setOriginalLanguageId(mLocal);
                // Without a token the user is sent to LoginActivity and nothing is saved; the
                // filled form stays open for a later tap.
                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // An "authentication" value of 0, which is also the default when nothing is
                    // stored, shows ApplyCertificationPopup instead of saving.
                    if (SPUtils.getInstance().getInt("authentication", 0) == 0) {
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.dismissOnTouchOutside(false);
                        BasePopupView popupView = new ApplyCertificationPopup(mActivity);
                        // asCustom hands the builder's options, including
                        // dismissOnTouchOutside(false), to the popup, so it has to come before
                        // show().
                        builder.asCustom(popupView);
                        popupView.show();
                    } else {
                        // The title popup is seeded with the existing title when editing, or with
                        // the chosen position's label when there is none. Only its success
                        // callback sets the title and calls save().
                        String mTitle = sendResumeBean.getTitle();
                        if (TextUtils.isEmpty(mTitle)) {
                            mTitle = desired_career.getText().toString();
                        }
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.dismissOnTouchOutside(false);
                        BasePopupView popupView = new JobMyResumePopup(mActivity, mTitle);
                        builder.asCustom(popupView);
                        ((JobMyResumePopup) popupView.show()).setDataBackListener(new DataBackListener() {
                            @Override
                            public void success(String msg) {
                                sendResumeBean.setTitle(msg);
                                save();
                            }
                        });
                    }
                }
                break;
            // Work-experience options. Names are copied into arr in list order, so the position
            // given to onSelect indexes dealTagsBeans directly. The language parameter is null
            // when resumeLanguage is empty; otherwise "zh" is sent as "cn". Unlike most other
            // pickers, the chosen id is stored as returned, without Integer conversion.
            case R.id.workExp:
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitingInfoExps(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().getRecruitingInfoExps(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> baseResult) {
                                List<LandPriceRangeBean> dealTagsBeans = (List<LandPriceRangeBean>) baseResult.customData;
                                if (null != dealTagsBeans) {
                                    String[] arr = new String[dealTagsBeans.size()];
                                    for (int i = 0; i < dealTagsBeans.size(); i++) {
                                        arr[i] = dealTagsBeans.get(i).getName();
                                    }
                                    PopupInfo popupInfo = new PopupInfo();
                                    // The list is capped at half the screen height, e.g. 960 px on
                                    // a screen 1920 px tall, and setCheckedPosition(-1) opens it
                                    // with no row marked.
                                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                                    OnSelectListener listener = new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            age_limit.setText(text);
                                            sendResumeBean.setWorkExpId(dealTagsBeans.get(position).getId());
                                        }
                                    };
                                    BottomListPopupView popupView = new BottomListPopupView(mActivity);
                                    popupView.setStringData(getString(R.string.choose_workingyears), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                            }
                        });
                break;
            case R.id.gender_view:
                selectGender();
                break;
            case R.id.time_view:
                selectTime(view);
                break;
            // Education options follow the same pattern, but the selected id is parsed with
            // Integer.valueOf before it goes into degreeRequired.
            case R.id.degree_view://工作要求
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectDegree(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().selectDegree(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> baseResult) {
                                List<LandPriceRangeBean> dealTagsBeans = (List<LandPriceRangeBean>) baseResult.customData;
                                if (null != dealTagsBeans) {
                                    String[] arr = new String[dealTagsBeans.size()];
                                    for (int i = 0; i < dealTagsBeans.size(); i++) {
                                        arr[i] = dealTagsBeans.get(i).getName();
                                    }
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                                    OnSelectListener listener = new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            degree.setText(text);
                                            sendResumeBean.setDegreeRequired(Integer.valueOf(dealTagsBeans.get(position).getId()));
                                        }
                                    };
                                    BottomListPopupView popupView = new BottomListPopupView(mActivity);
                                    popupView.setStringData(getString(R.string.choose_degree), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                            }
                        });


                break;
            // Work languages allow several choices. resumeLanguage is dereferenced directly in
            // this request, so it must be non-null here.
            case R.id.language_view:
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getSysWorkLanguage(resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().getSysWorkLanguage(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                                List<LandDealTagsBean> customData = (List<LandDealTagsBean>) baseResult.customData;
                                if (null == customData) return;
                                // Each stored id is compared with every option's id and matches
                                // are flagged, so the multi-select popup opens with the previous
                                // choice ticked; e.g. stored ["2"] ticks the option whose id is
                                // "2". The flags go on the freshly fetched list, so a previous
                                // selection carries over only through mSelectBean.
                                if (!mSelectBean.isEmpty()) {
                                    for (String bean : mSelectBean) {
                                        for (int i = 0; i < customData.size(); i++) {
                                            if (customData.get(i).getId().equals("" + bean)) {
                                                customData.get(i).setSelect(true);
                                            }
                                        }
                                    }
                                }

                                XPopup.Builder builder = new XPopup.Builder(CreateResumeActivity.this.mActivity);
                                builder.dismissOnTouchOutside(true);
                                builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
                                BasePopupView popupView = new LanguageMultipleBottomPopup(CreateResumeActivity.this.mActivity, customData, new OnSelectLanguageListener() {
                                    @Override
                                    public void onSelect(List<String> items, String ids, String names) {
                                        // The popup supplies the display names, the chosen ids and
                                        // their comma-joined form, and the stored id list is
                                        // replaced as a whole.
                                        mLanguage.setText(names);
                                        mSelectBean.clear();
                                        mSelectBean.addAll(items);
                                        workLanguageIds = ids;
                                    }

                                    @Override
                                    public void onNoSelect() {
                                        mLanguage.setText("");
                                        mSelectBean.clear();
                                    }
                                });
                                builder.asCustom(popupView);
                                popupView.show();
                            }
                        });
                break;
            // The area-code picker returns under 777, and onActivityResult writes its "countryId"
            // extra into the code view.
            case R.id.code:
                Intent countryCodeIntent = new Intent(mActivity, ChooseCountryCodeActivity.class);
                countryCodeIntent.putExtra("language", resumeLanguage);
                startActivityForResult(countryCodeIntent, 777);
                break;
            case R.id.avatar:
                startSelectPic();
                break;
            // Job-status options go to the static onStatusResult, which forwards them to
            // showStatusPopup on this activity.
            case R.id.jobStatus://求职状态
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectJobStatus(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().selectJobStatus(requestBody);
                            }
                        }
                        , result -> onStatusResult(CreateResumeActivity.this, result));
                break;
            // Work-nature options; the selected id is parsed to Integer before it goes into
            // workNature.
            case R.id.jobNature:
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectWorkNature(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().selectWorkNature(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> baseResult) {
                                List<LandPriceRangeBean> dealTagsBeans = (List<LandPriceRangeBean>) baseResult.customData;
                                if (null != dealTagsBeans) {
                                    String[] arr = new String[dealTagsBeans.size()];
                                    for (int i = 0; i < dealTagsBeans.size(); i++) {
                                        arr[i] = dealTagsBeans.get(i).getName();
                                    }
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                                    OnSelectListener listener = new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            job_type.setText(text);
                                            sendResumeBean.setWorkNature(Integer.valueOf(dealTagsBeans.get(position).getId()));
                                        }
                                    };
                                    BottomListPopupView popupView = new BottomListPopupView(mActivity);
                                    popupView.setStringData(getString(R.string.job_type), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                            }
                        });

                break;
            // Billing-cycle options, shown under the R.string.product_unit title; the selected id
            // is parsed to Integer before it goes into billingCycleId.
            case R.id.tv_timeType://计费周期
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBillingCycle(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().getBillingCycle(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                                List<LandDealTagsBean> dealTagsBeans = (List<LandDealTagsBean>) baseResult.customData;
                                if (null != dealTagsBeans) {
                                    String[] arr = new String[dealTagsBeans.size()];
                                    for (int i = 0; i < dealTagsBeans.size(); i++) {
                                        arr[i] = dealTagsBeans.get(i).getName();
                                    }
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                                    OnSelectListener listener = new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            period.setText(text);
                                            sendResumeBean.setBillingCycleId(Integer.valueOf(dealTagsBeans.get(position).getId()));
                                        }
                                    };
                                    BottomListPopupView popupView = new BottomListPopupView(mActivity);
                                    popupView.setStringData(getString(R.string.product_unit), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                            }
                        });

                break;
            // The country is picked in ChooseCountryActivity under 38947, and onActivityResult
            // clears the city when a new country comes back.
            case R.id.mTv_country:
                Intent countryIntent = new Intent(this, ChooseCountryActivity.class);
                countryIntent.putExtra("language", resumeLanguage);
                startActivityForResult(countryIntent, 38947);
                break;
            // The city list is scoped by the bean's current areaId. That is the login area by
            // default, the loaded resume's area when editing, or the last country picked.
            case R.id.mTv_region:
                Intent cityIntent = new Intent(this, ChooseCityActivity.class);
                cityIntent.putExtra("countryId", sendResumeBean.getAreaId());
                cityIntent.putExtra("language", resumeLanguage);
                startActivityForResult(cityIntent, 3244);
                break;
            // Currency options go through the static onCurrencyResult to showCurrencyPopup.
            case R.id.tv_priceUnit://货币单位
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                                return ApiUtils.getApiService().moneyUnit(requestBody);
                            }
                        }
                        , result -> onCurrencyResult(CreateResumeActivity.this, result));
                break;
            // Positions are looked up under the chosen industry id, so an industry must be picked
            // first; with none, a toast asks for it and no request is made.
            case R.id.tvJob://期望职位
                if (TextUtils.isEmpty(sendResumeBean.getIndustryId())) {
                    ToastUtils.showShort(getString(R.string.please_select_the_desired_industry));
                    return;
                }

                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage, sendResumeBean.getIndustryId()));
                                return ApiUtils.getApiService().getPositionTag(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> baseResult) {
                                List<SecondTagsBean> positionTags = baseResult.customData;
                                if (null != positionTags) {
                                    String[] arr = new String[positionTags.size()];
                                    for (int i = 0; i < positionTags.size(); i++) {
                                        arr[i] = positionTags.get(i).getName();
                                    }
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                                    OnSelectListener listener = new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            desired_career.setText(text);
                                            sendResumeBean.setPositionId(positionTags.get(position).getId());
                                        }
                                    };
                                    BottomListPopupView popupView = new BottomListPopupView(mActivity);
                                    popupView.setStringData(getString(R.string.dream_job), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                            }
                        });
                break;
            // Industries are fetched through the same getPositionTag call as positions, with the
            // fixed value "BT" in place of an industry id.
            case R.id.jobPosition://期望行业选择
                RequestUtil.request(mActivity, false, false
                        , new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(TextUtils.isEmpty(resumeLanguage) ? null : resumeLanguage.equals("zh") ? "cn" : resumeLanguage, "BT"));
                                return ApiUtils.getApiService().getPositionTag(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<SecondTagsBean>> baseResult) {
                                List<SecondTagsBean> customData = (List<SecondTagsBean>) baseResult.customData;
                                if (null != customData) {
                                    String[] arr = new String[customData.size()];
                                    for (int i = 0; i < customData.size(); i++) {
                                        arr[i] = customData.get(i).getName();
                                    }
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                                    OnSelectListener listener = new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            desired_industry.setText(text);
                                            sendResumeBean.setIndustryId(customData.get(position).getId());
                                            // A new industry clears the position label and id,
                                            // since positions are fetched per industry; submit
                                            // then stops at the empty position field until a new
                                            // one is picked.
                                            desired_career.setText("");
                                            sendResumeBean.setPositionId(null);
                                        }
                                    };
                                    BottomListPopupView popupView = new BottomListPopupView(mActivity);
                                    popupView.setStringData(getString(R.string.industry_expect), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                            }
                        });


                break;
            case R.id.iv_back:
                finish();
                break;
            // Removing the attachment clears its path and redraws the attachment area in its empty
            // state, which also lets the upload tap work again.
            case R.id.resume_close:
                sendResumeBean.setResumePath(null);
                setAttachments();
                break;
            case R.id.resume_upload_view:
                // While a path is set, tapping upload does nothing; the attachment must first be
                // removed with resume_close.
                if (!TextUtils.isEmpty(sendResumeBean.getResumePath())) {
                    return;
                }
                String[] mimeTypes =
                        {"application/msword", "application/vnd.openxmlformats" +
                                "-officedocument.wordprocessingml.document",
                                "application/pdf"};//word.docx.pdf
                Intent resumeFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                resumeFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                resumeFileIntent.setType("*/*");
                resumeFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // If no app on the device handles ACTION_GET_CONTENT, startActivityForResult
                    // throws ActivityNotFoundException and a toast is shown instead.
                    startActivityForResult(resumeFileIntent, 111);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.Error_picking), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            // A Switch toggles before its click listener runs, so the new state is read: checked
            // gives isHide 0 (public), unchecked gives 1. setHide then re-applies the same state
            // from the bean.
            case R.id.s_v:
                sendResumeBean.setIsHide(s_v.isChecked() ? 0 : 1);
                setHide();
                break;

        }
    }

    /**
     * 求职状态
     */
    public static void onStatusResult(CreateResumeActivity activity, BaseResult r) {
        // Forwards the job-status result to the given activity's showStatusPopup.
        activity.showStatusPopup(r);
    }

    /**
     * Shows job-status options as a list capped at half the screen height with no row checked. The
     * chosen position indexes the same list, and its id is parsed to Integer for
     * jobSearchingStatus. A null payload shows nothing.
     */
    private void showStatusPopup(BaseResult r) {
        List<LandPriceRangeBean> dealTagsBeans = (List<LandPriceRangeBean>) r.customData;
        if (null != dealTagsBeans) {
            String[] arr = new String[dealTagsBeans.size()];
            for (int i = 0; i < dealTagsBeans.size(); i++) {
                arr[i] = dealTagsBeans.get(i).getName();
            }
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
            OnSelectListener listener = new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    status.setText(text);
                    sendResumeBean.setJobSearchingStatus(Integer.valueOf(dealTagsBeans.get(position).getId()));
                }
            };
            BottomListPopupView popupView = new BottomListPopupView(mActivity);
            popupView.setStringData(getString(R.string.career_status), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
            popupView.popupInfo = popupInfo;
            popupView.show();
        }
    }

    /**
     * 货币单位
     */
    public static void onCurrencyResult(CreateResumeActivity activity, BaseResult r) {
        // Forwards the currency result to the given activity's showCurrencyPopup.
        activity.showCurrencyPopup(r);
    }

    /**
     * Each currency row is the unit flag, a tab and the unit name in parentheses, e.g. flag "$"
     * and name "USD" give "$\t (USD)". That whole row text becomes the currency label, while the
     * bean stores only the unit's id.
     */
    private void showCurrencyPopup(BaseResult r) {
        List<LandDealTagsBean> dealTagsBeans = (List<LandDealTagsBean>) r.customData;
        if (null != dealTagsBeans) {
            String[] arr = new String[dealTagsBeans.size()];
            for (int i = 0; i < dealTagsBeans.size(); i++) {
                arr[i] = dealTagsBeans.get(i).getMoneyUnitFlag() + "\t (" + dealTagsBeans.get(i).getMoneyUnitName() + ")";
            }
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
            OnSelectListener listener = new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    currency.setText(text);
                    sendResumeBean.setMoneyUnitId(dealTagsBeans.get(position).getId());
                }
            };
            BottomListPopupView popupView = new BottomListPopupView(mActivity);
            popupView.setStringData(getString(R.string.select_currency), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
            popupView.popupInfo = popupInfo;
            popupView.show();
        }
    }

    /**
     * Hides the soft keyboard through the tapped view's window token, then opens a date picker
     * that shows only year, month and day (the first three type flags), with empty unit labels.
     * The chosen date goes only into mDate, as text formatted by TimeUtils.getLineTime; submit
     * copies that text into yearDay.
     */
    public void selectTime(View view) {
        /*--------------隐藏软键盘 start-----------------------*/
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden once the window's decor view exists.
        if (getWindow().peekDecorView() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        /*--------------隐藏软键盘 end-----------------------*/
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate.setText(TimeUtils.getLineTime(date));

            }
        };
        PickerOptions options = new PickerOptions(2);
        options.context = CreateResumeActivity.this.mActivity;
        options.timeSelectListener = listener;
        options.type = new boolean[]{true, true, true, false, false, false};
        options.textContentCancel = getString(R.string.text_cancel);
        options.textContentConfirm = getString(R.string.text_define);
        options.labelYear = "";
        options.labelMonth = "";
        options.labelDay = "";
        options.labelHours = "";
        options.labelMinutes = "";
        options.labelSeconds = "";
        new TimePickerView(options).show();
    }

    /**
     * Male is row 0 and is stored as genderId 1; female is row 1 and is stored as 0. getEditData
     * reverses this and shows male only for genderId 1.
     */
    public void selectGender() {
        String[] arr = new String[]{getString(R.string.male), getString(R.string.Female)};
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
        OnSelectListener listener = new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                gender.setText(text);
                sendResumeBean.setGenderId(position == 0 ? 1 : 0);
            }
        };
        BottomListPopupView popupView = new BottomListPopupView(mActivity);
        popupView.setStringData(getString(R.string.gender), arr, null).setCheckedPosition(-1).setOnSelectListener(listener);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * On each ACTION_DOWN the focused view is passed to KeyBoardUtil.isShouldHideKeyboard, and the
     * keyboard is hidden when that returns true. The event is passed on to super in every case, so
     * touches still reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(view, ev)) {
                KeyBoardUtil.hideKeyboard(view.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the image gallery for the avatar; the result comes back under 0x000000BC, which
     * onActivityResult matches with the same literal.
     */
    private void startSelectPic() {
        PictureFileUtil.openGalleryPic(CreateResumeActivity.this, SelectMimeType.ofImage(), 1, 1, 0x000000BC);
    }

    /**
     * Routes results by request code, but only when resultCode is RESULT_OK; a cancelled child
     * activity leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new country makes the old city meaningless, so cityId is cleared and the region
            // label emptied; submit then stops at the city check until a city is picked.
            if (requestCode == 38947) {
                if (null != data) {
                    sendResumeBean.setAreaId(data.getStringExtra("countryId"));
                    mTv_country.setText(data.getStringExtra("countryName"));
                    sendResumeBean.setCityId(null);
                    mTv_region.setText("");
                }
            } else if (requestCode == 3244) {
                // ChooseCityActivity returns the city under the same "countryId" and "countryName"
                // keys as the country picker.
                if (null != data) {
                    sendResumeBean.setCityId(data.getStringExtra("countryId"));
                    mTv_region.setText(data.getStringExtra("countryName"));
                }
            } else if (requestCode == INTRODUCE_YOURSELF_CODE) {
                if (null != data && data.hasExtra("result")) {
                    content = data.getStringExtra("result");
                    sendResumeBean.setSelfIntroduction(content);
                    introduce.setText(content);
                }
            } else if (requestCode == 0x000000BC) {

                // Only the first selected item is used, through its compressed path. It is
                // uploaded as "image/png" in part "multipartFile", together with the login area id
                // and moduleId "8".
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                String path = selectList.get(0).getCompressPath();

                File temp = new File(path);
                MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
                requestBuilder.setType(MultipartBody.FORM);
                MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
                requestBuilder.addFormDataPart("multipartFile", temp.getName(), RequestBody.create(MEDIA_TYPE_PNG, temp));
                String areaId = LoginInfoUtil.getAreaID();
                requestBuilder.addFormDataPart("areaId", areaId);
                requestBuilder.addFormDataPart("moduleId", "8");

                MultipartBody requestBody = requestBuilder.build();
                RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                                return ApiUtils.getApiService().uploadImg(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<UploadImgBean>> baseResult) {
                                List<UploadImgBean> path = (List<UploadImgBean>) baseResult.customData;
                                // The first returned image path is both shown in the avatar view
                                // and stored as the bean's avatar, which is the first thing submit
                                // checks.
                                GlideUtil.setImageWithPicPlaceholder(mActivity, path.get(0).getImgPath(), avatar);
                                sendResumeBean.setAvatar(path.get(0).getImgPath());
                            }
                        }
                );

            } else if (requestCode == 777) {
                // Only the area code is used: it becomes the code view's text and is joined to the
                // phone number at submit.
                String areaId = data.getStringExtra("countryId");
                String name = data.getStringExtra("countryName");
                code.setText(areaId);
            } else if (requestCode == 111 && resultCode == RESULT_OK) {
                // The attachment branch takes a content URI and derives a display file name and a
                // file-system path from it; with no URI or no resolvable path, nothing is
                // uploaded.
                Uri uri = data.getData();
                Log.e("上传文件", "文件路径:》》" + uri);
                if (uri == null) return;
                // fileName is used only as the file name of the uploaded form part.
                String fileName = new v0.FileNameResolver(mActivity, uri).getFileName();
                Log.e("上传文件", "文件名称:》》" + fileName);

                String filePath = Uri2PathUtil.getFilePathFromURI(this.mActivity, uri);

                if (filePath == null) return;
                Log.e("上传文件", "真实路径:》》" + filePath);
                File file = new File(filePath);

                // The file goes in part "file" with moduleId "8" and the bean's areaId, which is
                // the resume's country. The avatar upload sends the login area id instead.
                final MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                MediaType MEDIA_TYPE_FILE = MediaType.parse("multipart/form-data");
                requestBuilder.addFormDataPart("file", fileName, RequestBody.create(MEDIA_TYPE_FILE, file));
                requestBuilder.addFormDataPart("moduleId", "8");
                requestBuilder.addFormDataPart("areaId", sendResumeBean.getAreaId());

                final MultipartBody requestBody = requestBuilder.build();
                RequestUtil.request(this.mActivity, true, false, new RequestUtil.ObservableProvider<UploadFileBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends UploadFileBean>> getObservable() {
                                return ApiUtils.getApiService().uploadFile(requestBody);
                            }
                        }
                        , new RequestUtil.OnSuccessListener<UploadFileBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends UploadFileBean> baseResult) {
                                UploadFileBean uploadFileBean = baseResult.customData;
                                if (null == uploadFileBean) return;
                                Log.e("上传文件", "onSuccess:》》" + uploadFileBean.getDocPath());

                                // On success the returned document path becomes resumePath, and
                                // setAttachments switches the attachment area to its uploaded
                                // state; a null payload leaves it unchanged.
                                sendResumeBean.setResumePath(uploadFileBean.getDocPath());
                                setAttachments();
                            }
                        });
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, resetLocale builds resources for mCurLocale, the locale captured
        // in initView.
        resetLocale(getResources());

    }

    /**
     * Rebuilds res_es each time the screen comes to the foreground, from the current
     * resumeLanguage, which getEditData may have replaced; reSetView is not run again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        res_es = getResourcesByLocale(getResources(), resumeLanguage);

    }


    /**
     * Copies the current configuration, sets the saved app locale on the copy and builds a
     * Resources object from it with the same assets and display metrics; the original
     * configuration object is left as it was.
     */
    private void resetLocale(Resources resources) {
        Configuration conf = new Configuration(resources.getConfiguration()); // 获取设置对象
        conf.locale = mCurLocale; // 根据本地语言配置，选择设置对象
        Resources localeResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), conf);
    }

    /*--------------多语言 start-----------------------*/
    public Resources getResourcesByLocale(Resources original, String code) {
        // Builds a separate Resources on a copy of the original configuration, so the activity's
        // own strings keep the app locale; e.g. code "es" makes getString return Spanish
        // translations where the app has them. new Locale needs a non-null code.
        Configuration configuration = new Configuration(original.getConfiguration());
        configuration.locale = new Locale(code);
        Resources resources = new Resources(original.getAssets(), original.getDisplayMetrics(), configuration);
        return resources;
    }


    /**
     * Request body built up for this resume. Popup and picker selections write ids into it at
     * once, typed values are copied in only at submit, and getEditData fills it from the server in
     * edit mode; save() sends whatever it holds.
     */
    private SendResumeBean sendResumeBean;


    /**
     * Relabels the form in the resume language by passing a string from res to setTextString or
     * setTextHintString for each label and hint id. The submit button gets create_resume in create
     * mode and next_save in edit mode.
     */
    public void reSetView(Resources res) {
        setTextString(R.id.title, res.getString(R.string.create_resume));
        setTextString(R.id.edit_photo, res.getString(R.string.edit_avatar));
        setTextString(R.id.tv_countrycity, res.getString(R.string.country_city));
        setTextString(R.id.tv_name, res.getString(R.string.realname));
        setTextString(R.id.tv_gender, res.getString(R.string.gender));
        setTextString(R.id.birth_date, res.getString(R.string.birth_date));
        setTextString(R.id.tv_workStation, res.getString(R.string.work_place));
        setTextString(R.id.tv_email, res.getString(R.string.mail));
        setTextString(R.id.tv_phone, res.getString(R.string.phone_number));
        setTextString(R.id.tv_degree, res.getString(R.string.highest_education));
        setTextString(R.id.tv_language, res.getString(R.string.work_language));
        setTextString(R.id.tv_status, res.getString(R.string.career_status));
        setTextString(R.id.tv_job_type, res.getString(R.string.job_type));
        setTextString(R.id.tv_age_limit, res.getString(R.string.working_years));
        setTextString(R.id.tv_desired_industry, res.getString(R.string.industry_expect));
        setTextString(R.id.tv_desired_career, res.getString(R.string.position));
        setTextString(R.id.tv_currency, res.getString(R.string.salary_expected));
        setTextString(R.id.tv_introduce, res.getString(R.string.self_introduction));
        setTextString(R.id.tv_attachment, res.getString(R.string.resume_attachment));//简历附件
        setTextString(R.id.tv_public_resume, res.getString(R.string.public_resume));

        // The button text depends on pageBreakListDTO, so this must run after initView has read
        // the extra.
        if (null == pageBreakListDTO) {
            setTextString(R.id.submit, res.getString(R.string.create_resume));
        } else {
            setTextString(R.id.submit, res.getString(R.string.next_save));
        }
        setTextString(R.id.tv_upload_resume_attachme0nt, res.getString(R.string.upload_resume_attachme0nt));


        setTextHintString(R.id.introduce, res.getString(R.string.plase_enter_input));
        setTextHintString(R.id.period, res.getString(R.string.cycle));
        setTextHintString(R.id.money, res.getString(R.string.salary));
        setTextHintString(R.id.currency, res.getString(R.string.currency));
        setTextHintString(R.id.workStation, res.getString(R.string.plase_enter_input));
        setTextHintString(R.id.desired_career, res.getString(R.string.product_unit));
        setTextHintString(R.id.desired_industry, res.getString(R.string.product_unit));
        setTextHintString(R.id.age_limit, res.getString(R.string.product_unit));
        setTextHintString(R.id.job_type, res.getString(R.string.product_unit));
        setTextHintString(R.id.status, res.getString(R.string.product_unit));
        setTextHintString(R.id.degree, res.getString(R.string.product_unit));
        setTextHintString(R.id.language, res.getString(R.string.product_unit));
        setTextHintString(R.id.code, res.getString(R.string.area_code));
        setTextHintString(R.id.phone, res.getString(R.string.phone_number));
        setTextHintString(R.id.email, res.getString(R.string.plase_enter_input));
        setTextHintString(R.id.date, res.getString(R.string.product_unit));
        setTextHintString(R.id.gender, res.getString(R.string.product_unit));
        setTextHintString(R.id.name, res.getString(R.string.plase_enter_input));
        setTextHintString(R.id.mTv_region, res.getString(R.string.product_unit));

    }

    //设置附件
    public void setAttachments() {

        // Redraws the attachment area from the bean alone. With no resumePath it shows the empty
        // upload icon, hides the close and tick icons and shows the upload prompt with a trailing
        // icon. With a path it shows the uploaded icon, both the close and tick icons, and the
        // success text with no icon.
        ImageView resume_upload = findViewById(R.id.resume_upload);
        ImageView resume_close = findViewById(R.id.resume_close);
        ImageView resume_lusegou = findViewById(R.id.resume_lusegou);
        TextView tv_sign = findViewById(R.id.tv_sign);

        if (TextUtils.isEmpty(sendResumeBean.getResumePath())) {
            resume_upload.setBackgroundResource(R.mipmap.job_resume_upload_un);
            resume_close.setVisibility(View.GONE);
            resume_lusegou.setVisibility(View.GONE);
            tv_sign.setText(getString(R.string.click_upload_attachments));
            Drawable drawable = getResources().getDrawable(R.mipmap.clict_attachments);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; left at empty bounds, the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sign.setCompoundDrawables(null, null, drawable, null);
        } else {
            resume_upload.setBackgroundResource(R.mipmap.job_resume_upload);
            resume_close.setVisibility(View.VISIBLE);
            resume_lusegou.setVisibility(View.VISIBLE);
            tv_sign.setText(getString(R.string.attachment_uploaded_successfully));
            tv_sign.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Mirrors the bean into the switch, checked exactly when isHide is 0. It runs after isHide is
     * set in create mode and after loading in edit mode.
     */
    public void setHide() {
        s_v.setChecked(sendResumeBean.getIsHide() == 0);
    }


    /**
     * Loads the stored resume by its language id and service id, then copies each value into the
     * bean and the matching view. The setup calls at the end run only inside this success
     * callback, so until the response arrives the form keeps the texts from its layout.
     */
    public void getEditData(MyResumeBean.PageBreakListDTO pageBreakListDTO) {


        RequestUtil.request(mActivity, true, false
                , new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getResumeMineDetail(pageBreakListDTO.getLanguageId(), pageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getResumeMineDetail(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> baseResult) {
                        OrderDetailBean customData = baseResult.customData;
                        //所属区域
                        sendResumeBean.setAreaId(customData.getAreaId());
                        mTv_country.setText(customData.getCountryName());

                        //简历id
                        sendResumeBean.setServiceId(pageBreakListDTO.getServiceId());
                        sendResumeBean.setRecruitingResumeId(customData.getRecruitingResumeId());
                        //所在地区
                        sendResumeBean.setCityId(customData.getCityId());
                        mTv_region.setText(customData.getCityName());
                        //计费周期
                        sendResumeBean.setBillingCycleId(Integer.valueOf(customData.getBillingCycleId()));
                        period.setText(customData.getBillingCycleName());
                        //期望行业
                        sendResumeBean.setIndustryId(customData.getIndustryId());
                        desired_industry.setText(customData.getIndustryName());
                        //期望职位
                        sendResumeBean.setPositionId(customData.getPositionId());
                        desired_career.setText(customData.getPositionName());
                        sendResumeBean.setTitle(customData.getTitle());
                        // workExpId goes into the bean here, while its label is set further down
                        // from workExpName.
                        sendResumeBean.setWorkExpId(customData.getWorkExpId());
                        //工作地点
                        workStation.setText(customData.getWorkStation());

                        //工作年限
                        age_limit.setText(customData.getWorkExpName());
                        //薪资要求
                        sendResumeBean.setExpectSalary(customData.getExpectSalary());
                        // The expected salary is stored in the bean and also put into money,
                        // because submit reads it from the view again.
                        money.setText(customData.getExpectSalary());

                        sendResumeBean.setDegreeRequired(Integer.valueOf(customData.getDegreeRequired()));
                        degree.setText(customData.getDegreeName());
                        mLanguage.setText(customData.getWorkLanguageNames());
                        // The loaded language ids seed both the pre-check list and the
                        // comma-joined workLanguageIds, e.g. ["1","3"] gives "1,3", so an
                        // unchanged language choice is resubmitted as loaded.
                        List<String> mSelectIds = customData.getWorkLanguageIdArray();
                        mSelectBean.clear();
                        mSelectBean.addAll(mSelectIds);
                        workLanguageIds = TextUtils.join(",", mSelectIds);

                        //薪资单位
                        sendResumeBean.setMoneyUnitId(customData.getMoneyUnitId());
                        currency.setText(customData.getUnitName());
                        //求职状态
                        sendResumeBean.setJobSearchingStatus(Integer.valueOf(customData.getJobSearchingStatus()));
                        status.setText(customData.getSearchingStatusName());

                        //工作性质
                        sendResumeBean.setWorkNature(Integer.valueOf(customData.getWorkNature()));
                        job_type.setText(customData.getWorkNatureName());
                        //联系人
                        sendResumeBean.setContacts(customData.getContacts());
                        name.setText(customData.getContacts());

                        //电话
                        sendResumeBean.setTel(customData.getTel());
                        // A stored phone such as "44-12345" splits into code "44" and number
                        // "12345", and only the first two pieces are shown, so "1-2-3" gives "1"
                        // and "2". A phone without "-" leaves both views empty, and submit then
                        // asks for the area code.
                        if (customData.getTel().contains("-")) {
                            String[] split = customData.getTel().split("-");
                            code.setText(split[0]);
                            phone.setText(split[1]);
                        }

                        //邮箱
                        sendResumeBean.setMail(customData.getMail());
                        // This replaces the serviceId set from pageBreakListDTO above, so save()
                        // sends recruitingResumeId as serviceId.
                        sendResumeBean.setServiceId(customData.getRecruitingResumeId());
                        email.setText(customData.getMail());

                        sendResumeBean.setOriginalLanguageId(customData.getLanguageId());
                        sendResumeBean.setResumePath(customData.getResumePath());
                        // isHide and resumePath must be filled before setHide and setAttachments
                        // run at the end, because both read them.
                        sendResumeBean.setIsHide(customData.getIsHide());
                        //性别
                        sendResumeBean.setGenderId(customData.getGenderId());
                        // genderId 1 is shown as male and every other value as female, matching
                        // selectGender's mapping.
                        gender.setText(customData.getGenderId() == 1 ? getString(R.string.male) : getString(R.string.Female));
                        //自我介绍
                        sendResumeBean.setSelfIntroduction(customData.getSelfIntroduction());
                        introduce.setText(customData.getSelfIntroduction());
                        //头像
                        sendResumeBean.setAvatar(customData.getAvatar());
                        GlideUtil.setImageWithAvatarPlaceholder(CreateResumeActivity.this, customData.getAvatar(), avatar);

                        //出生年月
                        sendResumeBean.setYearDay(customData.getYearDay());
                        mDate.setText(customData.getYearDay());
                        // The loaded language becomes resumeLanguage, with "cn" turned back into
                        // the locale code "zh"; e.g. languageId "cn" builds Chinese resources and
                        // "es" is kept. Only after that are res_es rebuilt and the attachment
                        // area, labels and switch refreshed.
                        resumeLanguage = pageBreakListDTO.getLanguageId();

                        if (resumeLanguage.equals("cn")) {
                            resumeLanguage = "zh";
                        }

                        res_es = getResourcesByLocale(getResources(), resumeLanguage);
                        setAttachments();
                        reSetView(res_es);
                        setHide();
                    }
                });

    }

    /**
     * Returns the empty CreationExtras for this activity's default view-model creation.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


    /**
     * Create-mode defaults. The bean's areaId is set to the login area before either request,
     * because both request bodies read it. The first request only labels the country. The second
     * stores the capital city's id and name as the default city, so submit's city check passes
     * without a pick. Both turn "zh" into "cn" and dereference resumeLanguage.
     */
    public void setDefaultCity() {
        sendResumeBean.setAreaId(LoginInfoUtil.getAreaID());
        //国家名称
        RequestUtil.request(mActivity, false, true
                , new RequestUtil.ObservableProvider<AreaInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(sendResumeBean.getAreaId(), resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                        return ApiUtils.getApiService().findAreaInfoById(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AreaInfoBean> baseResult) {
                        AreaInfoBean areaInfoBean = (AreaInfoBean) baseResult.customData;
                        mTv_country.setText(areaInfoBean.getName());
                    }
                });
        //首都名称

        RequestUtil.request(mActivity, false, false
                , new RequestUtil.ObservableProvider<CityBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(sendResumeBean.getAreaId(), resumeLanguage.equals("zh") ? "cn" : resumeLanguage));
                        return ApiUtils.getApiService().capitalCity(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<CityBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CityBean> baseResult) {
                        CityBean cityBean = baseResult.customData;
                        sendResumeBean.setCityId(cityBean.getId());
                        mTv_region.setText(cityBean.getName());
                    }
                });

    }

    /**
     * Sends the whole bean through releaseInfoHold to releaseResumeInfoHold and closes the screen
     * on success. It is reached only from the title popup's callback, after validation, login and
     * certification have passed.
     */
    public void save() {
        RequestUtil.request(mActivity, false, false
                , new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold(sendResumeBean));
                        return ApiUtils.getApiService().releaseResumeInfoHold(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> baseResult) {
                        finish();
                    }
                });
    }
}
