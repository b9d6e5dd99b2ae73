/*
 * Collects and submits a job recruitment post from one form, either as a new post or as an edit of
 * an existing one. One of the two invoke methods starts it, and initView reads the location,
 * module and edit extras from the intent; initData then either shows the Next button or loads the
 * saved post into every field. Each picker field fetches its options from the API when tapped,
 * shows them in a bottom list, and stores the chosen id in a field that the submit paths read
 * later. Submitting runs an ordered chain of checks that stops at the first failure with a toast,
 * then joins the phone rows. It then either checks the title and content with the server and opens
 * PaymentSecondActivity, or in edit mode saves directly through updateRecruit. Country, city and
 * batch pickers report back through onActivityResult, which overwrites the shared location fields.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.CompanyModificationActivity;
import com.normeto.app.jobrecruitment.model.JobEntBean;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.LandPriceRangeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.model.SecondTagsBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.LabelMultipleBottomPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.KeyboardUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.LevelConverter;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Form state lives in instance fields rather than in the views: picker taps write ids here, and
 * the three submit paths (tv_next, tv_save and releaseRecruitService) read them back. Location
 * travels either as mAreaId plus mCityId, or as batchIds when several countries are selected; the
 * submit paths pick batchIds whenever it is non-empty.
 */
public class SendRecruitActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SendRecruitActivity";
    private TextView mTv_next;
    private LinearLayout mContactView;
    private EditText mEt_name, mEt_content, mEt_contract, mEt_email, mEt_personNum, mEt_address, mEt_priceMin,
            mEt_priceMax;
    private TextView mTv_industryType, mTv_priceUnit, mTv_timeType, mTv_education, mTv_exp, mTv_selectLabel, mTv_positionType, mTvJob;
    private TextView tv_urgent_recruitment_positions;
    /**
     * mAreaId and mCityId start as empty strings, not null, so the submit checks for a null
     * mCityId only fail after a missing intent extra or after a new country is picked.
     * mPriceUnitId defaults to "CNY", so a new post sends that unit even if the currency picker is
     * never opened.
     */
    private String mAreaId = "", mAreaName = "", mCityId = "", mCityName, mTagId,
            mPriceUnitId = "CNY", mTimeUnitId, mEducationId, mExpId, mLanguageId, mMFirstId, mServiceId;
    /**
     * mPosition is the module position from the intent, defaulting to 1; it is matched against
     * level entries to show the batch option and is passed on to payment. workNatureId is the
     * parsed id from the work-nature picker or from the loaded post.
     */
    private int mPosition, workNatureId;
    private TextView mTv_release, mTv_save, mTv_region, mTv_country;
    /**
     * Maps a row key to its phone row. Key 0 is the fixed ll_phone row registered in initView, and
     * added rows use itemId keys. At submit every entry's et_phone is read, so a row is sent only
     * if it is in this map.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Key for the next added phone row. It starts at 1 because 0 belongs to the fixed row, and it
     * only ever increases, so a deleted key is never reused.
     */
    private int itemId = 1;
    private boolean mIsEdit;
    /**
     * Child index in mContactView where the next added phone row is inserted; each add raises it
     * by one and each delete lowers it by one. The add handler refuses once it exceeds 4, so
     * starting from 3 two rows fit (at indexes 3 and 4) before the limit toast appears.
     */
    private int position = 3;
    /**
     * Ids of the selected labels, filled by the edit load or the label popup; every submit path
     * refuses to go on while it is empty.
     */
    private List<Integer> mSelectBean = new ArrayList<>();
    private int mMark;
    private TextView company_sign;
    private View categories_view, send_batch;
    private TextView mTv_batch;
    /**
     * batchIds is the comma-joined string form of the selected CountryBean items; when non-empty
     * it is sent as the area and the city is sent as "". businessSolutionsId identifies the post
     * being edited for updateRecruit, and pid holds the job type from the edit load, otherwise
     * null.
     */
    private String batchIds = "", businessSolutionsId, pid;
    /**
     * True only when the list overload of invoke started the screen; it decides whether a tap on
     * the country label opens BatchActivity or the single country picker.
     */
    private Boolean batch = Boolean.FALSE;
    /**
     * Request code for BatchActivity results, handled in onActivityResult.
     */
    private int REQUEST_CODE = 4245;
    private List<CountryBean> beans;
    /**
     * Set to 1 when selectCompany finds the company information complete, otherwise 0.
     */
    private int isCompleted = 0;
    /**
     * Holds 0 or 1, the index chosen in the no/yes list; the edit load shows "yes" only for 1.
     */
    private int urgentRecruitmentId;

    /**
     * Inflates one phone row, limits its input to digits, plus and minus, inserts it into
     * mContactView at index position, and registers it in conditions under the current itemId. The
     * delete button carries that key as its tag, so a tap removes exactly that row from both the
     * layout and the map. Example: a first call with itemId 1 and position 3 stores key 1, inserts
     * at index 3, and leaves position at 4 and itemId at 2.
     */
    private void createConditon() {
        LinearLayout conditionView = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);
        EditText phone = conditionView.findViewById(R.id.et_phone);
        phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));

        ImageView imgVdelete = conditionView.findViewById(R.id.delete);
        // The tag links the delete button to its map key; the listener casts it back to Integer to
        // find the row.
        imgVdelete.setTag(itemId);
        imgVdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer tag = (Integer) v.getTag();
                mContactView.removeView(conditions.get(tag));
                conditions.remove(tag);
                // Keeps the insertion index in step with the number of rows left, so the next add
                // lands right after the remaining rows and the add limit counts correctly.
                position--;

            }
        });

        conditions.put(itemId, conditionView);
        mContactView.addView(conditionView, position);
        position++;

        itemId++;
    }


    /**
     * Starts the screen for a single country and city. initView copies these extras into mAreaId,
     * mAreaName, mCityId and mCityName. The "batch" extra is absent, so batch reads as false.
     */
    public static void invoke(String areaId, String areaName, String cityId, String cityName,
                              int position, String languageId, String serviceId, boolean isEdit, int mark) {

        Bundle bundle = new Bundle();
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", serviceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, SendRecruitActivity.class);
    }

    /**
     * Starts the screen in batch mode with the country list; initView builds batchIds from the
     * selected entries. The cast requires beans to be an ArrayList at runtime, otherwise it throws
     * ClassCastException.
     */
    public static void invoke(List<CountryBean> beans, int position, String languageId, String serviceId, boolean isEdit, int mark) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("batch", true);
        bundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", serviceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, SendRecruitActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_recruit;
    }

    /**
     * On every touch-down, asks KeyBoardUtil whether the touch should dismiss the keyboard of the
     * focused view and hides it if so. The event is always passed to super afterwards, so views
     * still receive the touch.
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
     * Reads mIsEdit and mServiceId, which initView sets from the intent, so initView must run
     * first. In edit mode it shows save and release and fetches the post by service id to fill the
     * form. Otherwise only Next is made visible.
     */
    @Override
    public void initData() {
        if (mIsEdit) {
            //编辑
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);

            //获取数据做编辑输入框内容
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    // The detail request is built with a null first argument and the service id of
                    // the post.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getRecruitMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> baseResult) {
                    // A null customData means no post came back; the else branch then shows the
                    // server message as a toast.
                    OrderDetailBean bean = baseResult.customData;
                    if (bean != null) {
                        pid = bean.getJobType();
                        mMFirstId = bean.getIndustryId();
                        mTagId = bean.getPositionId();
                        mEducationId = bean.getDegreeRequired();
                        mExpId = bean.getWorkExpId();
                        workNatureId = bean.getWorkNatureId();
                        urgentRecruitmentId = bean.getUrgentRecruitmentId();
                        mTimeUnitId = bean.getBillingCycleId();
                        mPriceUnitId = bean.getMoneyUnitId();

                        // An empty city id marks a post stored for several areas: its area id goes
                        // into batchIds, so later save or submit sends it as the area with an
                        // empty city. Otherwise the single area and city fields are filled.
                        if (TextUtils.isEmpty(bean.getCityId())) {
                            batchIds = bean.getAreaId();
                        } else {
                            mAreaId = bean.getAreaId();
                            mCityId = bean.getCityId();
                        }

                        businessSolutionsId = bean.getRecruitingInfoId();
                        mTv_country.setText(bean.getCountryName());
                        mTv_region.setText(bean.getCityName());
                        mTv_industryType.setText(bean.getWorkNatureName());
                        mTv_positionType.setText(bean.getIndustryName());
                        mTvJob.setText(bean.getPositionName());
                        mEt_address.setText(bean.getLocation());
                        mTv_education.setText(bean.getDegreeName());
                        mTv_exp.setText(bean.getWorkExpName());
                        mEt_personNum.setText(bean.getRecruitNum());
                        // Uses the same "flag\t (name)" format as the currency picker, so the
                        // label looks the same whether it was loaded or picked.
                        mTv_priceUnit.setText(bean.getMoneyUnitFlag() + "\t ("
                                + bean.getUnitName() + ")");
                        mEt_priceMin.setText(bean.getSalaryRangeMin());
                        mEt_priceMax.setText(bean.getSalaryRangeMax());
                        mTv_timeType.setText(bean.getBillingCycleName());
                        mEt_name.setText(bean.getTitle());
                        mEt_content.setText(bean.getContent());
                        mEt_contract.setText(bean.getContacts());
                        mEt_email.setText(bean.getMail());
                        // Only 1 shows "yes"; any other value shows "no". This matches the picker,
                        // where index 1 is "yes".
                        tv_urgent_recruitment_positions.setText(bean.getUrgentRecruitmentId() == 1 ? getString(R.string.yes) : getString(R.string.no));
                        mLanguageId = bean.getLanguageId();

                        // One row (key 0) already exists, so size-1 rows are created, giving keys
                        // 0 to n-1, and each key is then used as the index into phoneList.
                        // Example: three numbers create keys 1 and 2, and row 2 gets
                        // phoneList.get(2). This needs the map to hold only key 0 when the load
                        // arrives.
                        List<String> phoneList = bean.getPhoneList();
                        if (phoneList != null) {
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            Set<Integer> integers = conditions.keySet();
                            for (Integer integer : integers) {
                                LinearLayout linearLayout = conditions.get(integer);
                                EditText phone = linearLayout.findViewById(R.id.et_phone);
                                phone.setText(phoneList.get(integer));
                            }
                        }

                        List<OrderDetailBean.LabelListDTO> labelList = bean.getLabelList();
                        // Builds a comma-separated string of names, adding the separator only
                        // before items that are not last. For example, names A, B and C give
                        // "A,B,C". Each label id is parsed to an int and appended to mSelectBean.
                        if (labelList != null && labelList.size() > 0) {
                            StringBuilder select = new StringBuilder();
                            for (int i = 0; i <= labelList.size() - 1; i++) {
                                if (i < labelList.size() - 1) {
                                    select.append(labelList.get(i).getName()).append(",");
                                } else {
                                    select.append(labelList.get(i).getName());
                                }

                                mSelectBean.add(Integer.valueOf(labelList.get(i).getId()));
                            }

                            mTv_selectLabel.setText(select.toString());
                        }

                    }  else {
                        ToastUtils.showShort(baseResult.message);
                    }

                }
            });

        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the launch extras, finds every view, and gives each tappable view a ClickProxy built
     * around this activity. It also registers the fixed phone row as key 0 and starts the company
     * status request.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);

        // The assignment inside the condition stores the extra in batch and tests it in one step.
        // In batch mode the area comes from login info, and two requests then fill in the country
        // name and the capital city.
        if (batch = getIntent().getBooleanExtra("batch", false)) {
            beans = getIntent().getParcelableArrayListExtra("beans");
            mAreaId = LoginInfoUtil.getAreaID();
            mAreaName = LoginInfoUtil.getAreaName();

            addActivity(this);
            // 获取区域名称
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(mAreaId));
                    return ApiUtils.getApiService().findAreaInfoById(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> baseResult) {
                    AreaInfoBean bean = baseResult.customData;
                    // Sets mAreaName from the area lookup. The capital-city callback also writes
                    // mAreaName to the country label, so whichever reply arrives last, the label
                    // shows the latest name held.
                    mAreaName = bean.getName();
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
                public void onSuccess(BaseResult<? extends CityBean> baseResult) {
                    // The capital city becomes mCityId and mCityName, so the null-city check at
                    // submit passes in batch mode without a region pick.
                    CityBean bean = baseResult.customData;
                    mCityId = bean.getId();
                    mCityName = bean.getName();
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            });


        } else {
            // Missing extras come back as null; a null mCityId then blocks every submit until a
            // region is picked.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }

        // Read after both branches, so they apply in both modes; position defaults to 1 and mark
        // to 0.
        mPosition = getIntent().getIntExtra("position", 1);
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);

        mTv_next = findViewById(R.id.tv_next);
        mTv_next.setOnClickListener(new ClickProxy(this));
        mTv_save = findViewById(R.id.tv_save);
        mTv_save.setOnClickListener(new ClickProxy(this));
        mTv_release = findViewById(R.id.tv_release);
        mTv_release.setOnClickListener(new ClickProxy(this));

        categories_view = findViewById(R.id.categories_view);
        categories_view.setOnClickListener(new ClickProxy(this));

        ConstraintLayout companyView = findViewById(R.id.company_view);
        // The company row is shown only for account type 2; its click listener is set either way.
        if (LoginInfoUtil.getAccountType() == 2) {
            companyView.setVisibility(View.VISIBLE);
        } else {
            companyView.setVisibility(View.GONE);
        }
        companyView.setOnClickListener(new ClickProxy(this));

        company_sign = findViewById(R.id.company_sign);
        tv_urgent_recruitment_positions = findViewById(R.id.tv_urgent_recruitment_positions);

        setViewVisibility(R.id.email_title_sign, View.VISIBLE);


        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));

        mTv_batch = findViewById(R.id.mTv_batch);
        // Parses the level entries stored with the login info. The batch entry is shown when an
        // entry for this module allows more than one release area. Visibility is only ever set to
        // visible here, never back to hidden.
        List<MineInfoBean.LevelRelatedVOSDTO> list = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, LoginInfoUtil.getLevelRelatedVOS());
        if (list != null && list.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO item : list) {
                if (item.getModuleId().equals(mPosition) && item.getReleaseAreaNum() > 1) {
                    send_batch.setVisibility(View.VISIBLE);
                }
            }
        }

        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        // Counts the selected beans and joins their string forms, each followed by a comma; the
        // substring below cuts the last comma. Example: two selected give "X,Y," then "X,Y", and
        // the label is formatted with "2".
        if (batch) {
            int cur = 0;
            for (CountryBean item : beans) {
                if (item.isSelected()) {
                    cur++;
                    batchIds += item + ",";
                }
            }

            // drop the trailing comma
            batchIds = batchIds.substring(0, batchIds.length() - 1);

            mTv_batch.setText(String.format(getString(R.string.country_publish1), cur + ""));
        } else {
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }
        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region.setOnClickListener(new ClickProxy(this));

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.urgent_recruitment_positions_view).setOnClickListener(new ClickProxy(this));

        mTv_industryType = findViewById(R.id.tv_industryType);
        mTv_positionType = findViewById(R.id.tv_positionType);
        mTv_positionType.setOnClickListener(new ClickProxy(this));
        mTvJob = findViewById(R.id.tvJob);
        mTvJob.setOnClickListener(new ClickProxy(this));
        mEt_address = findViewById(R.id.et_address);
        mTv_education = findViewById(R.id.tv_education);
        mTv_education.setOnClickListener(new ClickProxy(this));
        mTv_exp = findViewById(R.id.tv_exp);
        mTv_exp.setOnClickListener(new ClickProxy(this));
        mTv_priceUnit = findViewById(R.id.tv_priceUnit);
        mTv_priceUnit.setOnClickListener(new ClickProxy(this));
        mEt_priceMin = findViewById(R.id.et_priceMin);
        CheckInfoUtil.amountLimit(mEt_priceMin);
        mEt_priceMax = findViewById(R.id.et_priceMax);
        CheckInfoUtil.amountLimit(mEt_priceMax);
        mEt_name = findViewById(R.id.et_name);
        mEt_content = findViewById(R.id.et_content);
        mTv_selectLabel = findViewById(R.id.tv_selectLabel);
        mTv_selectLabel.setOnClickListener(new ClickProxy(this));
        mEt_contract = findViewById(R.id.et_contract);
        KeyboardUtil.cancle_Enter(mEt_contract);
        mEt_email = findViewById(R.id.et_email);
        mEt_personNum = findViewById(R.id.et_personNum);
        mTv_timeType = findViewById(R.id.tv_timeType);
        mTv_timeType.setOnClickListener(new ClickProxy(this));

        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));
        // The fixed row is not made by createConditon, so its input filter is set here and it is
        // stored under key 0. No delete listener is attached to it here, so key 0 stays in
        // conditions and the phone list at submit is never empty.
        LinearLayout ll_phone = findViewById(R.id.ll_phone);
        EditText phone = ll_phone.findViewById(R.id.et_phone);
        phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, ll_phone);

        // The company status is fetched now and again in onResume, so it updates after the user
        // returns from editing the company.
        selectCompany();

        // Registers the activity in the base class list; onBackPressed removes it again.
        addActivity(this);
    }


    /**
     * After normal back handling, removes this activity from the list it joined in initView.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeActivity(this);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker leaves every field as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Stores the first-level and second-level position ids and shows both names, separated
            // by a space, in the position label.
            if (requestCode == 777) {
                String mFirstName = data.getStringExtra("mFirstName");
                mMFirstId = data.getStringExtra("mFirstId");
                String secondName = data.getStringExtra("secondName");
                mTagId = data.getStringExtra("secondId");
                mTv_positionType.setText(mFirstName + " " + secondName);
            } else if (requestCode == 999) {
                if (data != null) {
                    mAreaId = data.getStringExtra("mCountryId");
                    mAreaName = data.getStringExtra("mCountryName");
                    mCityId = data.getStringExtra("mCityId");
                    mCityName = data.getStringExtra("mCityName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);


                }

            } else if (requestCode == REQUEST_CODE) {
                if (!data.hasExtra("bean")) {
                    return;
                }
                ArrayList<CountryBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("bean");
                // beans is null when the batch picker was opened from a single-country launch, so
                // a list is created to hold the result.
                if (beans == null)
                    beans = new ArrayList<CountryBean>();
                beans.clear();

                batchIds = "";

                if (parcelableArrayListExtra != null) {
                    beans.addAll(parcelableArrayListExtra);

                    int cur = 0;
                    for (CountryBean item : beans)
                        if (item.isSelected()) {
                            cur++;
                            batchIds += item + ",";
                        }

                    if (batchIds != "") {
                        batchIds = batchIds.substring(0, batchIds.length() - 1);
                        mTv_batch.setText(String.format(getString(R.string.country_publish1), cur + ""));
                    } else {
                        mTv_batch.setText("");
                    }
                }
            } else if (requestCode == 38947) {
                if (data != null) {
                    mAreaId = data.getStringExtra("countryId");
                    mAreaName = data.getStringExtra("countryName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText("");
                    mCityId = null;
                    mCityName = null;
                }
            } else if (requestCode == 3244) {
                if (data != null) {
                    mCityId = data.getStringExtra("countryId");
                    mCityName = data.getStringExtra("countryName");
                    mTv_region.setText(mCityName);
                }
            }
        }

    }

    /**
     * Dispatches by view id for the views wired up in initView, and goes on only when
     * SystemUtil.isFastClick() returns true; otherwise the tap is dropped. Every picker branch
     * follows one pattern: request a list, copy the names into an array, show a bottom list, and
     * on selection write the label and the id found at the same index.
     */
    @Override
    public void onClick(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.urgent_recruitment_positions_view) {
            // Index 0 is "no" and 1 is "yes"; the chosen index is stored directly as
            // urgentRecruitmentId.
            String[] array = {getString(R.string.no), getString(R.string.yes)};
            new XPopup.Builder(mActivity)
                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                    .asBottomList(getString(R.string.product_unit), array,
                            (position1, strItem) -> {
                                tv_urgent_recruitment_positions.setText(strItem);
                                urgentRecruitmentId = position1;
                            })
                    .show();
        } else if (id == R.id.categories_view) {
            //发布招聘类型

            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    // Fetches the work-nature list in the current language. The chosen name goes
                    // into mTv_industryType, which the submit checks read, and its id is parsed to
                    // an int.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectWorkNature(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().selectWorkNature(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> baseResult) {
                    List<LandPriceRangeBean> dealTagsBeans = baseResult.customData;

                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];

                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            array[i] = dealTagsBeans.get(i).getName();
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.product_unit), array,
                                        (position, strItem) -> {
                                            mTv_industryType.setText(dealTagsBeans.get(position).getName());
                                            workNatureId = Integer.valueOf(dealTagsBeans.get(position).getId());
                                        })
                                .show();
                    }
                }
            });


        } else if (id == R.id.tv_next) {
            String address = mEt_address.getText().toString().trim();
            String personNum = mEt_personNum.getText().toString().trim();
            String mil = mEt_priceMin.getText().toString().trim();
            String max = mEt_priceMax.getText().toString().trim();
            String title = mEt_name.getText().toString().trim();
            String content = mEt_content.getText().toString().trim();
            String contract = mEt_contract.getText().toString().trim();
            String email = mEt_email.getText().toString().trim();
            String pricetype = mTv_priceUnit.getText().toString().trim();
            String industryType = mTv_industryType.getText().toString().trim();
            String urgentText = tv_urgent_recruitment_positions.getText().toString().trim();



            // Only null fails here; the empty string that mCityId starts with passes.
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(industryType)) {
                ToastUtils.showShort(getString(R.string.select_job_type));
            } else if (TextUtils.isEmpty(urgentText)) {
                ToastUtils.showShort(getString(R.string.selec_urgent_position));
            } else if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.choose_positions));
            } else if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.choose_workplace));
            } else if (TextUtils.isEmpty(mEducationId)) {
                ToastUtils.showShort(getString(R.string.choose_requirements));
            } else if (TextUtils.isEmpty(mExpId)) {
                ToastUtils.showShort(getString(R.string.choose_workingyears));
            } else if (TextUtils.isEmpty(personNum)) {
                ToastUtils.showShort(getString(R.string.choose_recruits));
            } else if (TextUtils.isEmpty(pricetype)) {
                ToastUtils.showShort(getString(R.string.select_currency));
            } else if (Integer.parseInt(personNum) <= 0) {
                ToastUtils.showShort(getString(R.string.recruits_number_cannot_empty));
            } else if (TextUtils.isEmpty(mil)) {
                ToastUtils.showShort(getString(R.string.choose_pricemin));
            } else if (TextUtils.isEmpty(max)) {
                ToastUtils.showShort(getString(R.string.choose_pricemax));
            } else if (Double.parseDouble(mil) > Double.parseDouble(max)) {
                ToastUtils.showShort(getString(R.string.input_equls_number));
            } else if (TextUtils.isEmpty(mTimeUnitId)) {
                ToastUtils.showShort(getString(R.string.choose_billingcycle1));
            } else if (mSelectBean.size() <= 0) {
                ToastUtils.showShort(getString(R.string.toast_select_label));
            } else if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
            } else if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
            } else if (contract.length() > 250) {
                ToastUtils.showShort(getString(R.string.addres_within250characters));
            } else if (TextUtils.isEmpty(email)) {
                ToastUtils.showShort(getString(R.string.toast_email));
            } else if (!CheckInfoUtil.isEmail(email)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_email));
            } else {
                // Any empty phone row stops the whole submit with a toast. The numbers are joined
                // with commas and cut at the last comma: "123" and "456" give "123,456," and then
                // "123,456". Key 0 is always present, so there is at least one comma to cut at.
                Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
                ArrayList<String> strings = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> entry : entries) {
                    EditText phone = (EditText) entry.getValue().findViewById(R.id.et_phone);
                    String phoneStr = phone.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneStr)) {
                        Toast.makeText(this, getString(R.string.toast_company_call), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    strings.add(phoneStr);
                }
                StringBuilder sb = new StringBuilder();
                for (String str : strings) {
                    sb.append(str).append(",");
                }
                String phones = sb.toString();
                phones = phones.substring(0, phones.lastIndexOf(","));

                // This guard comes after validation, so a form that fails a check never reaches
                // it; when JumpTo returns false, the submit stops here.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName()))
                    return;

                String finalPhones = phones;
                // Sends the title and content to CheckWordAndOriginal first. Only a non-null
                // result opens payment, and the result bean is passed along with it.
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(
                                title, content));
                        return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckInfoBean> baseResult) {
                        CheckInfoBean bean = baseResult.customData;
                        // The arguments are positional, with nulls filling the unused slots, so
                        // their order must match PaymentSecondActivity.invoke exactly. The area is
                        // batchIds when it is non-empty, with an empty city; otherwise it is
                        // mAreaId with mCityId.
                        if (bean != null)
                            PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, mPriceUnitId,
                                    null, title, content, contract, finalPhones, email, address, null,
                                    null, null, null, null, null, null, null, null,
                                    null, null, null, mTimeUnitId, null, personNum,
                                    null, mEducationId, mExpId, mil, max,
                                    null, mSelectBean, bean, null, mPosition, null, null, null,
                                    null, null, null, null, null, null, null, pid, mMFirstId, mMark
                                    , null, null, mServiceId, null, false, urgentRecruitmentId, workNatureId);
                    }
                });


            }

        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_education) {
            // Fetches the degree list; the chosen id is stored in mEducationId, which every submit
            // path requires.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectDegree());
                    return ApiUtils.getApiService().selectDegree(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> baseResult) {
                    List<LandPriceRangeBean> dealTagsBeans = baseResult.customData;
                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            array[i] = dealTagsBeans.get(i).getName();
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.choose_degree), array,
                                        (position, strItem) -> {
                                            mTv_education.setText(strItem);
                                            mEducationId = dealTagsBeans.get(position).getId();
                                        })
                                .show();
                    }
                }
            });
        } else if (id == R.id.tv_exp) {
            //工作年限
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandPriceRangeBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandPriceRangeBean>>> getObservable() {
                    // Fetches the work-experience options in the current language; the chosen id
                    // goes to mExpId.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitingInfoExps(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getRecruitingInfoExps(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandPriceRangeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandPriceRangeBean>> baseResult) {
                    List<LandPriceRangeBean> dealTagsBeans = baseResult.customData;
                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            array[i] = dealTagsBeans.get(i).getName();
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.choose_workingyears), array,
                                        (position, strItem) -> {
                                            mTv_exp.setText(strItem);
                                            mExpId = dealTagsBeans.get(position).getId();
                                        })
                                .show();
                    }
                }
            });
        } else if (id == R.id.tv_priceUnit) {
            //单位
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().moneyUnit(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> dealTagsBeans = baseResult.customData;

                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];

                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            // Each entry is shown as "flag\t (name)", the same format the edit
                            // load uses; the chosen id replaces the "CNY" default in mPriceUnitId.
                            array[i] = dealTagsBeans.get(i).getMoneyUnitFlag() + "\t (" + dealTagsBeans.get(i).getMoneyUnitName() + ")";
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.select_currency), array,
                                        (position, strItem) -> {
                                            mTv_priceUnit.setText(strItem);
                                            mPriceUnitId = dealTagsBeans.get(position).getId();
                                        })
                                .show();
                    }
                }
            });
        } else if (id == R.id.tv_selectLabel) {
            //标签选择  此处根据发布招聘的标签列表展示
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitingInfo());
                    return ApiUtils.getApiService().getRecruitingInfo(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> list = baseResult.customData;

                    // Marks the labels already chosen by comparing the string form of each stored
                    // int id with each list id. The popup then either replaces mSelectBean with
                    // the ids it returns, or clears it when nothing is selected.
                    if (list != null) {
                        // mark the labels that are already selected
                        if (!mSelectBean.isEmpty()) {
                            for (int key : mSelectBean) {
                                for (int i = 0; i < list.size(); i++) {
                                    if ((list.get(i).getId()).equals(key + "")) {
                                        list.get(i).setSelect(true);
                                    }
                                }
                            }
                        }

                        new XPopup.Builder(mActivity)
                                .isDestroyOnDismiss(true)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asCustom(new LabelMultipleBottomPopup(mActivity, list, new OnSelectListener() {
                                    @Override
                                    public void onSelect(List<Integer> labelIdS, String labelNames) {
                                        mTv_selectLabel.setText(labelNames);

                                        mSelectBean.clear();
                                        mSelectBean.addAll(labelIdS);
                                    }

                                    @Override
                                    public void onNoSelect() {
                                        mTv_selectLabel.setText("");
                                        mSelectBean.clear();
                                    }
                                })).show();
                    }
                }
            });
        } else if (id == R.id.add) {
            // See the position field: from its start value of 3, two rows can be added before this
            // limit shows the add_phone toast.
            if (position > 4)
                Toast.makeText(this, getString(R.string.add_phone), Toast.LENGTH_SHORT).show();
            else
                createConditon();
        } else if (id == R.id.tv_positionType) {
            //适用类型
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    // Fetches the top level of position tags using the fixed parent code "BT".
                    // Picking one clears the job label, since the second-level list depends on
                    // this choice.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), "BT"));
                    return ApiUtils.getApiService().getPositionTag1(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> dealTagsBeans = baseResult.customData;
                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            array[i] = dealTagsBeans.get(i).getName();
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.dream_position), array,
                                        (position, strItem) -> {
                                            mTv_positionType.setText(strItem);
                                            mTvJob.setText("");
                                            mMFirstId = dealTagsBeans.get(position).getId();
                                        })
                                .show();
                    }
                }
            });
        } else if (id == R.id.tvJob) {
            // The second-level list is keyed by mMFirstId, so a first-level choice is required
            // before this request is made.
            if (TextUtils.isEmpty(mMFirstId)) {
                Toast.makeText(mActivity, getString(R.string.choose_dream_position), Toast.LENGTH_SHORT).show();
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<SecondTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<SecondTagsBean>>> getObservable() {
                    // The first-level id is sent as the parent, so the returned jobs belong to the
                    // category chosen above.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getPositionTag(LanguageInfo.getLanguageId(), mMFirstId));
                    return ApiUtils.getApiService().getPositionTag(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<SecondTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<SecondTagsBean>> baseResult) {
                    List<SecondTagsBean> dealTagsBeans = baseResult.customData;
                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            array[i] = dealTagsBeans.get(i).getName();
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.dream_job), array,
                                        (position, strItem) -> {
                                            mTvJob.setText(strItem);
                                            mTagId = dealTagsBeans.get(position).getId();
                                        })
                                .show();
                    }
                }
            });
        } else if (id == R.id.tv_timeType) {
            //计费周期
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    // Fetches the billing cycles; the chosen id goes to mTimeUnitId, which every
                    // submit path requires.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBillingCycle());
                    return ApiUtils.getApiService().getBillingCycle(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> dealTagsBeans = baseResult.customData;
                    if (dealTagsBeans != null) {
                        String[] array = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            array[i] = dealTagsBeans.get(i).getName();
                        }

                        new XPopup.Builder(mActivity)
                                .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                .asBottomList(getString(R.string.choose_billingcycle1), array,
                                        (position, strItem) -> {
                                            mTv_timeType.setText(strItem);
                                            mTimeUnitId = dealTagsBeans.get(position).getId();
                                        })
                                .show();
                    }
                }
            });
        } else if (id == R.id.tv_save) {
            // Edit save: same check order as tv_next, but without the currency-label and
            // positive-count checks. The phones are joined the same way, then updateRecruit is
            // sent with businessSolutionsId and the current uid. On success it shows the server
            // message and finishes.
            String address = mEt_address.getText().toString().trim();
            String personNum = mEt_personNum.getText().toString().trim();
            String mil = mEt_priceMin.getText().toString().trim();
            String max = mEt_priceMax.getText().toString().trim();
            String title = mEt_name.getText().toString().trim();
            String content = mEt_content.getText().toString().trim();
            String contract = mEt_contract.getText().toString().trim();
            String email = mEt_email.getText().toString().trim();
            String industryType = mTv_industryType.getText().toString().trim();
            String urgentText = tv_urgent_recruitment_positions.getText().toString().trim();

            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(industryType)) {
                Toast.makeText(mActivity, getString(R.string.select_job_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(urgentText)) {
                Toast.makeText(mActivity, getString(R.string.selec_urgent_position), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mTagId)) {
                Toast.makeText(mActivity, getString(R.string.choose_positions), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(address)) {
                Toast.makeText(mActivity, getString(R.string.choose_workplace), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mEducationId)) {
                Toast.makeText(mActivity, getString(R.string.choose_requirements), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mExpId)) {
                Toast.makeText(mActivity, getString(R.string.choose_workingyears), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(personNum)) {
                Toast.makeText(mActivity, getString(R.string.choose_recruits), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mil)) {
                Toast.makeText(mActivity, getString(R.string.choose_pricemin), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(max)) {
                Toast.makeText(mActivity, getString(R.string.choose_pricemax), Toast.LENGTH_SHORT).show();
            } else if (Double.parseDouble(mil) > Double.parseDouble(max)) {
                ToastUtils.showShort(getString(R.string.input_equls_number));
            } else if (TextUtils.isEmpty(mTimeUnitId)) {
                Toast.makeText(mActivity, getString(R.string.choose_billingcycle1), Toast.LENGTH_SHORT).show();
            } else if (mSelectBean.size() <= 0) {
                Toast.makeText(mActivity, getString(R.string.toast_select_label), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(title)) {
                Toast.makeText(mActivity, getString(R.string.toast_title), Toast.LENGTH_SHORT).show();
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                Toast.makeText(mActivity, getString(R.string.title_between3_200characters), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(content)) {
                Toast.makeText(mActivity, getString(R.string.toast_info), Toast.LENGTH_SHORT).show();
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                Toast.makeText(mActivity, getString(R.string.content_between20_10000characters), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(contract)) {
                Toast.makeText(mActivity, getString(R.string.toast_person), Toast.LENGTH_SHORT).show();
            } else if (contract.length() > 250) {
                Toast.makeText(mActivity, getString(R.string.addres_within250characters), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(email)) {
                Toast.makeText(mActivity, getString(R.string.toast_email), Toast.LENGTH_SHORT).show();
            } else if (!CheckInfoUtil.isEmail(email)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
            } else {
                Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
                ArrayList<String> strings = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> entry : entries) {
                    EditText phone = (EditText) entry.getValue().findViewById(R.id.et_phone);
                    String phoneStr = phone.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneStr)) {
                        Toast.makeText(this, getString(R.string.toast_company_call), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    strings.add(phoneStr);
                }
                StringBuilder sb = new StringBuilder();
                for (String str : strings) {
                    sb.append(str).append(",");
                }
                String phones = sb.toString();
                phones = phones.substring(0, phones.lastIndexOf(","));

                String finalPhones = phones;
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // The area is batchIds when non-empty, with an empty city; otherwise
                        // mAreaId with mCityId, the same rule the payment path uses.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateRecruit(businessSolutionsId,
                                batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId,
                                LoginInfoUtil.getUid(), pid, mMFirstId, mTagId, address,
                                mEducationId, mExpId, personNum, mPriceUnitId,
                                mil, max, mTimeUnitId, mSelectBean, title, content,
                                contract, finalPhones, email, mLanguageId, urgentRecruitmentId, workNatureId));
                        return ApiUtils.getApiService().updateRecruit(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });


            }

        } else if (id == R.id.tv_release) {

            // Release: the jump guard runs first, then authCheck, then checkRelease with
            // releaseSort 10, signed through hashMapParamSHA. A hasReleaseNum of 1 goes on to
            // releaseRecruitService; any other value shows a confirm popup.
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName()))
                return;

            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            HashMap<String, Object> requestMap = new HashMap<>();
                            requestMap.put("releaseSort", 10);
                            RequestBody requestBody = BaseRequestParams.hashMapParamSHA(requestMap);
                            return ApiUtils.getApiService().checkRelease(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> baseResult) {
                            CheckReleaseBean bean = baseResult.customData;
                            if (bean != null) {
                                if (bean.getHasReleaseNum() == 1)
                                    releaseRecruitService();
                                else {
                                    ((ConfirmCenterPopup) new XPopup.Builder(mActivity).isDarkTheme(true)
                                            .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy)))
                                            .show())
                                            .setCallBackListener(new CallBackListener() {
                                                @Override
                                                public void success() {
                                                    // Clears the jump mark set by JumpTo before opening
                                                    // VipServiceActivity, so a later release tap can
                                                    // pass the guard again.
                                                    RepeatJumpUtil.getSingleton().cleanJump(PaymentSecondActivity.class.getName());
                                                    startActivity(new Intent(mActivity, VipServiceActivity.class));
                                                }
                                            });
                                }
                            }

                        }
                    });
                }
            });


        } else if (id == R.id.tv_country) {
            // In batch mode it opens BatchActivity with the current beans under REQUEST_CODE;
            // otherwise it opens ChooseCountryActivity, whose result comes back as 38947.
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(this,
                        ChooseCountryActivity.class), 38947);
            }
        } else if (id == R.id.tv_region) {
            // Passes the current mAreaId so the picker can offer the cities of the chosen country;
            // the result comes back as 3244.
            Intent intent = new Intent(this,
                    ChooseCityActivity.class);
            intent.putExtra("countryId", mAreaId);
            startActivityForResult(intent, 3244);
        } else if (id == R.id.send_batch) {

            // Opens the same batch picker as the country label in batch mode; beans can be null
            // here, and the result handler then creates the list.
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        } else if (id == R.id.company_view) {
            // Opens company editing for the current uid; onResume calls selectCompany when the
            // user returns, so the status label refreshes.
            CompanyModificationActivity.invoke(LoginInfoUtil.getUid());
        }
    }

    /**
     * Runs only after checkRelease reports hasReleaseNum 1. It applies the same checks as tv_save,
     * but an empty billing cycle shows choose_billingcycle and an empty phone shows number_empty.
     * It then checks the title and content with the server, opens payment with the same arguments
     * as tv_next, and finishes this screen.
     */
    private void releaseRecruitService() {
        String address = mEt_address.getText().toString().trim();
        String personNum = mEt_personNum.getText().toString().trim();
        String mil = mEt_priceMin.getText().toString().trim();
        String max = mEt_priceMax.getText().toString().trim();
        String title = mEt_name.getText().toString().trim();
        String content = mEt_content.getText().toString().trim();
        String contract = mEt_contract.getText().toString().trim();
        String email = mEt_email.getText().toString().trim();
        String industryType = mTv_industryType.getText().toString().trim();
        String urgentText = tv_urgent_recruitment_positions.getText().toString().trim();

        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
        } else if (TextUtils.isEmpty(industryType)) {
            Toast.makeText(mActivity, getString(R.string.select_job_type), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(urgentText)) {
            Toast.makeText(mActivity, getString(R.string.selec_urgent_position), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mTagId)) {
            Toast.makeText(mActivity, getString(R.string.choose_positions), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(mActivity, getString(R.string.choose_workplace), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEducationId)) {
            Toast.makeText(mActivity, getString(R.string.choose_requirements), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mExpId)) {
            Toast.makeText(mActivity, getString(R.string.choose_workingyears), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(personNum)) {
            Toast.makeText(mActivity, getString(R.string.choose_recruits), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mil)) {
            Toast.makeText(mActivity, getString(R.string.choose_pricemin), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(max)) {
            Toast.makeText(mActivity, getString(R.string.choose_pricemax), Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(mil) > Double.parseDouble(max)) {
            ToastUtils.showShort(getString(R.string.input_equls_number));
        } else if (TextUtils.isEmpty(mTimeUnitId)) {
            Toast.makeText(mActivity, getString(R.string.choose_billingcycle), Toast.LENGTH_SHORT).show();
        } else if (mSelectBean.size() <= 0) {
            Toast.makeText(mActivity, getString(R.string.toast_select_label), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(mActivity, getString(R.string.toast_title), Toast.LENGTH_SHORT).show();
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            Toast.makeText(mActivity, getString(R.string.title_between3_200characters), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity, getString(R.string.toast_info), Toast.LENGTH_SHORT).show();
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            Toast.makeText(mActivity, getString(R.string.content_between20_10000characters), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contract)) {
            Toast.makeText(mActivity, getString(R.string.toast_person), Toast.LENGTH_SHORT).show();
        } else if (contract.length() > 250) {
            Toast.makeText(mActivity, getString(R.string.addres_within250characters), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(mActivity, getString(R.string.toast_email), Toast.LENGTH_SHORT).show();
        } else if (!CheckInfoUtil.isEmail(email)) {
            Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
        } else {
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            ArrayList<String> strings = new ArrayList<>();
            // Any empty phone row stops the release here, and no request is sent.
            for (Map.Entry<Integer, LinearLayout> entry : entries) {
                EditText phone = entry.getValue().findViewById(R.id.et_phone);
                String phoneStr = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                strings.add(phoneStr);
            }
            StringBuilder sb = new StringBuilder();
            for (String str : strings) {
                sb.append(str).append(",");
            }
            String phones = sb.toString();
            // Cutting at the last comma drops the separator added after the final number; key 0
            // guarantees at least one entry.
            phones = phones.substring(0, phones.lastIndexOf(","));

            String finalPhones = phones;
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(
                            title, content));
                    return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckInfoBean> baseResult) {
                    CheckInfoBean bean = baseResult.customData;
                    if (bean != null) {
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, mPriceUnitId,
                                null, title, content, contract, finalPhones, email, address, null,
                                null, null, null, null, null, null, null, null,
                                null, null, null, mTimeUnitId, null, personNum,
                                null, mEducationId, mExpId, mil, max,
                                null, mSelectBean, bean, null, mPosition, null, null, null,
                                null, null, null, null, null, null, null, pid, mMFirstId, mMark
                                , null, null, mServiceId, null, false, urgentRecruitmentId, workNatureId);
                        // The screen finishes only after payment has been opened; when the check
                        // result is null, the form stays open.
                        finish();
                    }
                }
            });


        }
    }

    /**
     * Refreshes the company status each time the screen comes to the front, including the first
     * time after initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectCompany();
    }

    /**
     * Fetches the company information for the current uid and updates company_sign and
     * isCompleted. It counts as complete only when the bean is non-null and its isCompleted value
     * is non-zero. Example: a value of 0, or a missing bean, shows information_not_complete and
     * sets isCompleted to 0.
     */
    public void selectCompany() {

        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<JobEntBean>() {
            @Override
            public Observable<? extends BaseResult<? extends JobEntBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectEntInfo(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().selectEntInfo(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<JobEntBean>() {
            @Override
            public void onSuccess(BaseResult<? extends JobEntBean> baseResult) {
                JobEntBean bean = baseResult.customData;
                if (bean != null && bean.getIsCompleted() != 0) {
                    isCompleted = 1;
                    company_sign.setText(getString(R.string.information_complete));
                } else {
                    isCompleted = 0;
                    company_sign.setText(getString(R.string.information_not_complete));
                }
            }
        });
    }

}
