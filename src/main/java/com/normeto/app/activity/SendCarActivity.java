/*
 * Runs the form for listing a used car for sale, either as a new listing or, when started with
 * isEdit, as an edit of a listing that is loaded from the server. initView reads the launch extras
 * and wires every field, and initData then fills the form in edit mode. After that, onClick and
 * onActivityResult update shared fields such as mTagId, mBrandId, qualityId, batchIds and
 * mImgBeanList as popups and child screens return. A new listing is validated, checked by the
 * server word check, and handed to PaymentSecondActivity. An edit is either saved directly through
 * updateUsedCar or released again after an authorization and quota check. Phone rows live in the
 * conditions map and images in mImgBeanList, and every submit path reads both back.
 */
package com.normeto.app.activity;

import util.TextUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.GridImageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectListener;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.LabelMultipleBottomPopup;
import com.normeto.app.popup.QualityBottomPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.KeyboardUtil;
import com.normeto.app.utils.PermissionUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.view.FullyGridLayoutManager;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.DateTimeUtil;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.LevelConverter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every clickable view is wired through a ClickProxy wrapping this activity, so onClick receives
 * all taps and dispatches on the view id.
 */
public class SendCarActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SendCarActivity.class.getSimpleName();
    private TextView mTv_type, mTv_brand, mTv_second_hand;
    private LinearLayout mContactView;
    private EditText mEt_kilometers;

    /**
     * mAreaId and mCityId start empty. The submit checks treat only a null mCityId as missing, so
     * the empty default passes. A country choice resets mCityId to null, which blocks submit until
     * a region is picked.
     */
    private String mCityName, mAreaId = "", mCityId = "";
    private TextView mTv_region, mTv_country, mTv_next, mTv_save, mTv_release, mTv_years, mTv_priceUnit, mTv_insure;
    private EditText mEt_price, mEt_address, mEt_title, mEt_content, mEt_contract, mEt_email;
    /**
     * Holds both uploaded images and images loaded in edit mode. An empty list blocks every submit
     * path, and the add handler stops offering the gallery once six are held.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private String mLanguageId;
    private String mServiceId;
    private boolean mIsEdit;
    /**
     * Currency id sent with the listing. It stays CNY unless the currency popup or the loaded edit
     * data replaces it.
     */
    private String mPriceUnitId = "CNY";
    private String mTagId, mBrandId;
    private GridImageAdapter mAdapter;
    private TextView mTv_labels;
    private TextView mTv_energyType;
    /**
     * Phone input rows keyed by id. Key 0 is the row from the layout, and added rows take their
     * keys from itemId. Each submit reads every row's et_phone and rejects the form if any of them
     * is empty.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next key for an added phone row. It only increases, so the key of a deleted row is never
     * reused.
     */
    private int itemId = 1;
    /**
     * Serves as both the child index in mContactView where the next phone row goes and the counter
     * the add button limits. It starts at 3, rises on each add and falls on each delete. Example:
     * starting from 3, two adds bring it to 5, and after that add shows the limit toast.
     */
    private int position = 3;
    /**
     * Ids of the chosen labels. Every submit path requires at least one, and the label popup
     * pre-checks these ids when it opens.
     */
    private List<Integer> mSelectBean = new ArrayList<>();
    private int mPosition;
    private String mAreaName = "";
    /**
     * True when the activity is started through the invoke that takes a list. In that mode the
     * area comes from the login info and tv_country opens the batch picker instead of the country
     * screen.
     */
    private Boolean batch = false;
    private View send_batch;
    /**
     * Request code shared by the batch picker launches from tv_country and send_batch. Its result
     * rebuilds beans and batchIds.
     */
    private int REQUEST_CODE = 4245;
    private List<CountryBean> beans;
    /**
     * Comma-joined string of the selected batch entries. When it is non-empty, every submit path
     * sends it in the area slot with an empty city. When it is empty, the single mAreaId and
     * mCityId are sent.
     */
    private String batchIds = "";

    /**
     * Insurance flag as text: "1" means yes and "0" means no, the same mapping the tv_insure popup
     * writes and the edit load reads.
     */
    private String insureId;
    private String qualityId;
    /**
     * Registration date text from the date picker or the edit data. The save and release paths
     * require it; the next path does not check it.
     */
    private String timeDate;
    private String energyTypeId;
    private String businessSolutionsId;
    /**
     * Passed unchanged to PaymentSecondActivity and BatchActivity.
     */
    private int mMark;
    private TextView mTv_batch;

    /**
     * 添加号码
     */
    private void createConditon() {

        // Inflates a new phone row and limits its input to digits plus '+' and '-'. Its delete
        // icon is tagged with this row's key so the listener can later find and remove the right
        // row.
        LinearLayout ll_condition = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);
        EditText etPhone = ll_condition.findViewById(R.id.et_phone);
        etPhone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView delete = ll_condition.findViewById(R.id.delete);
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag carries the row's own key, so removal hits the right row even after
                // other rows were added or deleted. Lowering position moves the next insert one
                // index earlier and frees one add slot.
                int key = (int) view.getTag();
                mContactView.removeView(conditions.get(key));
                conditions.remove(key);
                position--;
            }
        });
        // The row is stored under the current key and inserted at index position. Both counters
        // then advance so the map and the views stay in step.
        conditions.put(itemId, ll_condition);
        //将布局加入到LinearLayout中
        mContactView.addView(ll_condition, position);
        position++;
        itemId++;
    }

    /**
     * Starts the form in batch mode. beans must be an ArrayList at runtime, because it is cast for
     * putParcelableArrayList. initView turns the selected entries into batchIds and reads
     * position, isEdit and mark from the same bundle.
     */
    public static void invoke(List<CountryBean> beans, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        //跳转去
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("batch", true);
        mBundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        mBundle.putInt("position", position);
        mBundle.putString("languageId", languageId);
        mBundle.putString("serviceId", serviceId);
        mBundle.putBoolean("isEdit", isEdit);
        mBundle.putInt("mark", mark);
        ActivityUtils.startActivity(mBundle, SendCarActivity.class);
    }

    /**
     * Starts the form for one known area and city, whose ids and names initView shows and the
     * submit paths later send. No batch flag is put, so initView reads batch as false.
     */
    public static void invoke(String areaId, String areaName, String cityId, String cityName, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        Bundle mBundle = new Bundle();
        mBundle.putString("areaId", areaId);
        mBundle.putString("areaName", areaName);
        mBundle.putString("cityId", cityId);
        mBundle.putString("cityName", cityName);
        mBundle.putInt("position", position);
        mBundle.putString("languageId", languageId);
        mBundle.putString("serviceId", serviceId);
        mBundle.putBoolean("isEdit", isEdit);
        mBundle.putInt("mark", mark);
        ActivityUtils.startActivity(mBundle, SendCarActivity.class);
    }

    /**
     * Called by the adapter's add cell. The gallery may return at most 6 minus the images already
     * held, for example 4 when 2 are uploaded, and with six held it returns without opening. The
     * picker opens only after the permission check succeeds, and its result comes back under
     * request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        int picSize = 6 - mImgBeanList.size();
        if (picSize <= 0) {
            return;
        }
        PermissionUtil.checkPermission(mActivity, new CallBackListener() {
            @Override
            public void success() {
                PictureFileUtil.openGalleryPic(SendCarActivity.this, SelectMimeType.ofImage(), picSize, 1, 188);
            }
        });
    };

    /**
     * Validates the form and hands it to PaymentSecondActivity; the release button calls it once
     * the quota check passes. It checks the same fields in the same order as the save path and
     * stops at the first failure with a toast. A change to one check may need the same change in
     * the other two paths.
     */
    private void releaseCarSaleService() {
        String kilometers = TextUtil.getText(mEt_kilometers);
        String price = TextUtil.getText(mEt_price);
        String address = TextUtil.getText(mEt_address);
        String title = TextUtil.getText(mEt_title);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);

        // Only null fails here, which happens after a new country is picked without a region; the
        // empty default passes.
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
            return;
        }
        if (TextUtils.isEmpty(mTagId)) {
            ToastUtils.showShort(getString(R.string.select_type));
            return;
        }
        if (TextUtils.isEmpty(mBrandId)) {
            ToastUtils.showShort(getString(R.string.select_brand));
            return;
        }
        if (TextUtils.isEmpty(energyTypeId)) {
            ToastUtils.showShort(getString(R.string.select_energy_type));
            return;
        }
        if (TextUtils.isEmpty(qualityId)) {
            ToastUtils.showShort(getString(R.string.chose_second_hand));
            return;
        }
        if (TextUtils.isEmpty(kilometers)) {
            ToastUtils.showShort(getString(R.string.write_kilometers));
            return;
        }
        if (TextUtils.isEmpty(timeDate)) {
            ToastUtils.showShort(getString(R.string.choose_year));
            return;
        }
        // Price must be present and parse to a number above zero. For example, "0" or "0.00" is
        // rejected with price_than.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort(getString(R.string.toast_price));
            return;
        } else if (Double.parseDouble(price) <= 0) {
            ToastUtils.showShort(getString(R.string.price_than));
            return;
        }
        if (mSelectBean.size() <= 0) {
            ToastUtils.showShort(getString(R.string.toast_select_label));
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(getString(R.string.toast_title));
            return;
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            ToastUtils.showShort(getString(R.string.title_between3_200characters));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.toast_info));
            return;
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            ToastUtils.showShort(getString(R.string.content_between20_10000characters));
            return;
        }
        if (TextUtils.isEmpty(contract)) {
            ToastUtils.showShort(getString(R.string.toast_person));
            return;
        } else if (contract.length() > 250) {
            ToastUtils.showShort(getString(R.string.addres_within250characters));
            return;
        }
        // Email is optional: an empty field passes, and only a non-empty value is format-checked.
        if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
            ToastUtils.showShort(getString(R.string.please_enter_right_email));
            return;
        }
        if (mImgBeanList.size() == 0) {
            ToastUtils.showShort(getString(R.string.must_uploaded_picture));
            return;
        }
        // Collects the text of every phone row in the map's iteration order. A single empty row
        // cancels the whole submit.
        Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<Integer, LinearLayout> entry : entries) {
            LinearLayout linearLayout = entry.getValue();
            EditText et_phone = linearLayout.findViewById(R.id.et_phone);
            String phone = TextUtil.getText(et_phone);
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(getString(R.string.number_empty));
                return;
            }
            list.add(phone);
        }
        // Appends a comma after each number and cuts at the last one, so "123" and "456" give
        // "123,456". Key 0 is never removed from the map, so the list has at least one entry and
        // lastIndexOf finds a comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (String s1 : list) {
            stringBuffer.append(s1);
            stringBuffer.append(",");
        }
        String substring = stringBuffer.toString();
        String phone = substring.substring(0, substring.lastIndexOf(","));

        // When RepeatJumpUtil refuses this jump, the word check and navigation are both skipped.
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
            return;
        }

        // Title and content first go through the server word check. PaymentSecondActivity opens
        // only when the check returns data, and that data is passed along with the form.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                CheckInfoBean customData = result.customData;
                if (customData != null) {
                    // Non-empty batchIds takes the area slot with an empty city; otherwise the
                    // single area and city are sent. The null arguments are slots this form does
                    // not fill.
                    PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, mPriceUnitId, null, title, content, contract, phone, email, address, null, null, null, null, null, null, null, null, null, price, null, mBrandId, null, timeDate, null, null, null, null, null, null, null, mSelectBean, customData, mImgBeanList, mPosition, kilometers, insureId, null, null, null, null, null, null, null, null, null, null, mMark, null, energyTypeId, mServiceId, qualityId, false, null, null);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden when KeyBoardUtil decides the touch fell
        // outside the focused input. The event is always passed to super afterwards, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_car;
    }

    /**
     * Fills the form in edit mode. It reads mIsEdit, mServiceId and mAdapter, which initView sets,
     * so it must run after initView. Edit mode shows the save and release buttons; a new listing
     * shows only the next button.
     */
    @Override
    public void initData() {
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUsedCarMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getUsedCarMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                    // When the result carries no data, the server message is shown as a toast and
                    // the form stays empty.
                    OrderDetailBean customData = result.customData;
                    if (customData != null) {
                        mTagId = customData.getTagId();
                        mBrandId = customData.getBrandsId();
                        mPriceUnitId = customData.getMoneyUnitId();
                        insureId = customData.getInsuranceIsExp();
                        energyTypeId = customData.getEnergyId();
                        // An empty city id marks a batch listing. The area id is then kept as
                        // batchIds, so the submit paths send it in the area slot with no city.
                        if (TextUtils.isEmpty(customData.getCityId())) {
                            batchIds = customData.getAreaId();
                        } else {
                            mAreaId = customData.getAreaId();
                            mCityId = customData.getCityId();
                        }
                        timeDate = customData.getRegDate();
                        // The stored value "1" is shown as "yes"; any other value, null included,
                        // is shown as "no".
                        if ("1".equals(insureId)) {
                            mTv_insure.setText(getString(R.string.yes));
                        } else {
                            mTv_insure.setText(getString(R.string.no));
                        }
                        businessSolutionsId = customData.getUsedCarId();
                        mTv_type.setText(customData.getTag());
                        mTv_brand.setText(customData.getBrand());
                        mTv_energyType.setText(customData.getEnergy());
                        mEt_kilometers.setText(String.valueOf(customData.getMiles()));
                        mTv_years.setText(customData.getRegDate());
                        mTv_priceUnit.setText(customData.getMoneyUnitFlag() + "\t (" + customData.getUnitName() + ")");
                        mEt_price.setText(String.valueOf(customData.getSellingPrice()));
                        mEt_address.setText(customData.getLocation());
                        qualityId = customData.getQuality();
                        mTv_second_hand.setText(customData.getQualityName());
                        mLanguageId = customData.getLanguageId();
                        mEt_title.setText(customData.getTitle());
                        mEt_content.setText(customData.getContent());
                        mEt_contract.setText(customData.getContacts());
                        mEt_email.setText(customData.getMail());

                        // The layout's own row is key 0, so one fewer row than the number of
                        // phones is created. On a fresh form the new rows get keys 1 upward, and
                        // each key indexes phoneList. Example: three numbers add keys 1 and 2, and
                        // rows 0, 1 and 2 receive numbers 0, 1 and 2.
                        List<String> phoneList = customData.getPhoneList();
                        if (phoneList != null) {
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            Set<Integer> integers = conditions.keySet();
                            for (Integer integer : integers) {
                                LinearLayout linearLayout = conditions.get(integer);
                                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                                et_phone.setText(phoneList.get(integer));
                            }
                        }
                        // Joins the label names with commas, with none after the last. Each label
                        // id is recorded in mSelectBean, so the label check passes and the label
                        // popup pre-checks them.
                        List<OrderDetailBean.LabelListDTO> label = customData.getLabelList();
                        if (label != null && label.size() > 0) {
                            StringBuilder labels = new StringBuilder();
                            for (int i = 0; i <= label.size() - 1; i++) {
                                if (i < label.size() - 1) {
                                    labels.append(label.get(i).getName()).append(",");
                                } else {
                                    labels.append(label.get(i).getName());
                                }
                                mSelectBean.add(Integer.valueOf(label.get(i).getId()));
                            }
                            mTv_labels.setText(labels.toString());
                        }
                        // Loaded image paths and sort values become UploadImgBean entries in the
                        // same list that new uploads append to. The six-image limit in the add
                        // handler therefore counts them too.
                        List<OrderDetailBean.ImgListDTO> imgList = customData.getFileList();
                        if (imgList != null && imgList.size() > 0) {
                            for (int i = 0; i < imgList.size(); i++) {
                                OrderDetailBean.ImgListDTO imgDataBean = imgList.get(i);
                                String new_url = imgDataBean.getImgPath();
                                UploadImgBean bean = new UploadImgBean();
                                bean.setImgPath(new_url);
                                bean.setSort(imgDataBean.getSort());
                                mImgBeanList.add(bean);
                            }
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // The batch flag picks where the area comes from. Batch mode takes it from the login info
        // and asks the server for the area name and its capital city; single mode takes ids and
        // names from the extras.
        batch = getIntent().getBooleanExtra("batch", false);
        if (batch) {
            beans = getIntent().getParcelableArrayListExtra("beans");
            mAreaId = LoginInfoUtil.getAreaID();
            mAreaName = LoginInfoUtil.getAreaName();
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(mAreaId));
                    return ApiUtils.getApiService().findAreaInfoById(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                    AreaInfoBean customData = result.customData;
                    mAreaName = customData.getName();
                    mTv_country.setText(mAreaName);
                }
            });
            // The capital city response supplies mCityId, which must be non-null for any submit to
            // pass.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(mAreaId));
                    return ApiUtils.getApiService().capitalCity(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CityBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CityBean> result) {
                    CityBean customData = result.customData;
                    mCityId = customData.getId();
                    mCityName = customData.getName();
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            });
        } else {
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }
        //二手车品质
        mTv_second_hand = findViewById(R.id.tv_second_hand);
        mTv_second_hand.setOnClickListener(new ClickProxy(this));

        // Defaults to 1. It is compared against permission module ids below and passed on to
        // PaymentSecondActivity.
        mPosition = getIntent().getIntExtra("position", 1);
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);
        //下一步
        mTv_next = findViewById(R.id.tv_next);
        mTv_next.setOnClickListener(new ClickProxy(this));
        //保存
        mTv_save = findViewById(R.id.tv_save);
        mTv_save.setOnClickListener(new ClickProxy(this));
        //发布
        mTv_release = findViewById(R.id.tv_release);
        mTv_release.setOnClickListener(new ClickProxy(this));
        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));
        mTv_batch = findViewById(R.id.mTv_batch);
        // The batch button is made visible only when some permission entry has a module id equal
        // to mPosition and allows more than one release area. With no entries, it keeps its layout
        // visibility.
        String permissionList = LoginInfoUtil.getLevelRelatedVOS();
        List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOSDTOS = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, permissionList);
        if (levelRelatedVOSDTOS != null && levelRelatedVOSDTOS.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO : levelRelatedVOSDTOS) {
                if (levelRelatedVOSDTO.getModuleId().equals(mPosition)) {
                    if (levelRelatedVOSDTO.getReleaseAreaNum() > 1) {
                        send_batch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        // In batch mode, each selected bean's string form is appended with a comma and the
        // trailing comma is then cut, so two selected entries give "A,B". The selected count fills
        // the country_publish1 text.
        if (batch) {
            int countryNum = 0;
            for (CountryBean bean : beans) {
                if (bean.isSelected()) {
                    countryNum++;
                    batchIds += bean + ",";
                }
            }
            batchIds = batchIds.substring(0, batchIds.lastIndexOf(","));
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(countryNum, "")));
        } else {
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }
        mTv_region.setOnClickListener(new ClickProxy(this));
        mTv_country.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        //类型
        mTv_type = findViewById(R.id.tv_type);
        mTv_type.setOnClickListener(new ClickProxy(this));
        //品牌
        mTv_brand = findViewById(R.id.tv_brand);
        mTv_brand.setOnClickListener(new ClickProxy(this));

        //单位
        mTv_priceUnit = findViewById(R.id.tv_priceUnit);
        mTv_priceUnit.setOnClickListener(new ClickProxy(this));
        //标签
        mTv_labels = findViewById(R.id.tv_labels);
        mTv_labels.setOnClickListener(new ClickProxy(this));
        //公里数
        mEt_kilometers = findViewById(R.id.et_kilometers);
        //年
        mTv_years = findViewById(R.id.tv_years);
        mTv_years.setOnClickListener(new ClickProxy(this));
        //保险
        mTv_insure = findViewById(R.id.tv_insure);
        mTv_insure.setOnClickListener(new ClickProxy(this));
        //价格
        mEt_price = findViewById(R.id.et_price);
        CheckInfoUtil.amountLimit(mEt_price);
        //地址
        mEt_address = findViewById(R.id.et_address);
        //标题
        mEt_title = findViewById(R.id.et_title);
        //内容
        mEt_content = findViewById(R.id.et_content);
        //联系人
        mEt_contract = findViewById(R.id.et_contract);
        KeyboardUtil.cancle_Enter(mEt_contract);
        //邮箱
        mEt_email = findViewById(R.id.et_email);
        //图片recyclerview
        mRecyclerView = findViewById(R.id.recyclerView);
        //能源类型
        mTv_energyType = findViewById(R.id.tv_energyType);
        mTv_energyType.setOnClickListener(new ClickProxy(this));
        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));
        // The layout's own phone row gets the same digit filter as added rows and is stored as key
        // 0. No delete listener is attached to it here, so it stays in the map.
        LinearLayout ll_phone = findViewById(R.id.ll_phone);
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, ll_phone);

        // Three-column grid. Items whose view type is 3 span all three columns, and every other
        // item takes one cell.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为3的条目占满一行
                return (mRecyclerView.getAdapter().getItemViewType(position)
                        == 3) ? 3 : 1;
            }

        });
        // Cell spacing is 9 dp converted to pixels. The adapter is capped at six images, the same
        // limit the add handler uses.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, true);
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Dispatches on request code: 666 brand, 188 gallery upload, 999 combined country and city,
     * REQUEST_CODE batch picker, 38947 country, 3244 city.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
            mBrandId = data.getStringExtra("brandId");
            String brandName = data.getStringExtra("brandName");
            mTv_brand.setText(brandName);
        } else if (requestCode == 666 && resultCode == 111 && data != null) {
            mBrandId = "";
            mTv_brand.setText(getText(R.string.car_brand));
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> strings = new ArrayList();
            for (LocalMedia media : selectList) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                strings.add(media.getCompressPath());
            }
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < strings.size(); i++) {
                File file = new File(strings.get(i));
                builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
            builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
            builder.addFormDataPart("moduleId", "2");
            MultipartBody requestBody = builder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                    return ApiUtils.getApiService().uploadImg(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                    // Uploaded entries are appended to the held ones. A null or empty response
                    // leaves the list unchanged.
                    List<UploadImgBean> uploadImgBeans = result.customData;
                    if (uploadImgBeans != null && uploadImgBeans.size() > 0) {
                        mImgBeanList.addAll(uploadImgBeans);
                        mAdapter.setList(mImgBeanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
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
            // Batch picker result. Nothing changes when the picker returns no intent or no list.
            if (data == null || !data.hasExtra("bean")) return;
            ArrayList<CountryBean> beanArrayList = data.getParcelableArrayListExtra("bean");
            // Rebuilds the batch state from scratch, so entries unselected in the picker drop out
            // of batchIds. If nothing is selected, batchIds stays empty, the label is cleared, and
            // submits fall back to the single area and city.
            if (beans == null) {
                beans = new ArrayList<>();
            }
            beans.clear();
            batchIds = "";
            if (beanArrayList != null) {
                beans.addAll(beanArrayList);
                int countryNum = 0;
                for (CountryBean bean : beans) {
                    if (bean.isSelected()) {
                        countryNum++;
                        batchIds += bean + ",";
                    }
                }
                if (batchIds != "") {
                    batchIds = batchIds.substring(0, batchIds.lastIndexOf(","));
                    mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(countryNum, "")));
                } else {
                    mTv_batch.setText("");
                }
            }
        } else if (requestCode == 38947) {
            // A new country clears the city to null, so every submit is blocked with
            // select_country_region until a region is chosen again.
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
                // The city screen returns its choice under the countryId and countryName keys.
                mCityId = data.getStringExtra("countryId");
                mCityName = data.getStringExtra("countryName");
                mTv_region.setText(mCityName);
            }
        }
    }

    /**
     * Dispatches every ClickProxy tap by view id. The list popups fetch their options from the
     * server on each tap, and each selection maps the chosen index back into the same list to get
     * the stored id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Next button for new listings. It validates like releaseCarSaleService but also requires
        // a currency text and an insurance choice, and it does not check timeDate.
        if (id == R.id.tv_next) {
            String kilometers = TextUtil.getText(mEt_kilometers);
            String price = TextUtil.getText(mEt_price);
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String priceUnit = TextUtil.getText(mTv_priceUnit);

            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            }
            if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_type));
                return;
            }
            if (TextUtils.isEmpty(mBrandId)) {
                ToastUtils.showShort(getString(R.string.select_brand));
                return;
            }
            if (TextUtils.isEmpty(priceUnit)) {
                ToastUtils.showShort(getString(R.string.select_currency));
                return;
            }
            if (TextUtils.isEmpty(energyTypeId)) {
                ToastUtils.showShort(getString(R.string.select_energy_type));
                return;
            }
            if (TextUtils.isEmpty(qualityId)) {
                ToastUtils.showShort(getString(R.string.chose_second_hand));
                return;
            }
            if (TextUtils.isEmpty(kilometers)) {
                ToastUtils.showShort(getString(R.string.write_kilometers));
                return;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort(getString(R.string.toast_price));
                return;
            } else if (Double.parseDouble(price) <= 0) {
                ToastUtils.showShort(getString(R.string.price_than));
                return;
            }
            // insureId stays null on a new listing until the insurance popup sets it.
            if (TextUtils.isEmpty(insureId)) {
                ToastUtils.showShort(getString(R.string.toast_safe));
                return;
            }
            if (mSelectBean.size() <= 0) {
                ToastUtils.showShort(getString(R.string.toast_select_label));
                return;
            }
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
                return;
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
                return;
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
                return;
            }
            if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
                return;
            } else if (contract.length() > 250) {
                ToastUtils.showShort(getString(R.string.addres_within250characters));
                return;
            }
            if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_email));
                return;
            }
            if (mImgBeanList.size() == 0) {
                ToastUtils.showShort(getString(R.string.must_uploaded_picture));
                return;
            }
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            ArrayList<String> list = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> entry : entries) {
                LinearLayout linearLayout = entry.getValue();
                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.number_empty));
                    return;
                }
                list.add(phone);
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (String s1 : list) {
                stringBuffer.append(s1);
                stringBuffer.append(",");
            }
            String substring = stringBuffer.toString();
            String phone = substring.substring(0, substring.lastIndexOf(","));

            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
                return;
            }

            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                    return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                    CheckInfoBean customData = result.customData;
                    if (customData != null) {
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, mPriceUnitId, null, title, content, contract, phone, email, address, null, null, null, null, null, null, null, null, null, price, null, mBrandId, null, timeDate, null, null, null, null, null, null, null, mSelectBean, customData, mImgBeanList, mPosition, kilometers, insureId, null, null, null, null, null, null, null, null, null, null, mMark, null, energyTypeId, mServiceId, qualityId, false, null, null);
                    }
                }
            });
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_type) {
            // The type list is requested in the current language. The chosen index reads mTagId
            // from the same list that filled the popup.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllUsedCarTag(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getAllUsedCarTag(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] strings = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            strings[i] = dealTagsBeans.get(i).getName();
                        }
                        // Limits the list popup to half of the value returned by ScreenUtils.getAppScreenHeight().
                        new XPopup.Builder(mActivity).maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2)
                                .asCenterList(getString(R.string.select_type), strings, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String s) {
                                        mTv_type.setText(s);
                                        mTagId = dealTagsBeans.get(position).getId();

                                    }
                                }).show();
                    }
                }
            });
        } else if (id == R.id.tv_brand) {
            // Opens the brand screen with type 1. Its result returns under request code 666.
            Intent intent = new Intent(mActivity, ChooseBrandActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 666);
        } else if (id == R.id.tv_labels) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllUsedCarLabel());
                    return ApiUtils.getApiService().getAllUsedCarLabel(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> customData = result.customData;
                    if (customData != null) {
                        // Server ids are strings, so each stored integer id is turned into text
                        // before matching and pre-checking an entry.
                        if (!mSelectBean.isEmpty()) {
                            for (Integer s : mSelectBean) {
                                for (int j = 0; j < customData.size(); j++) {
                                    if (customData.get(j).getId().equals(s + "")) {
                                        customData.get(j).setSelect(true);
                                    }
                                }
                            }
                        }
                        // Closing with nothing chosen clears both the text and the ids. A choice
                        // replaces the whole id list rather than adding to it.
                        new XPopup.Builder(mActivity).isDarkTheme(true).maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2).asCustom(new LabelMultipleBottomPopup(mActivity, customData, new OnSelectListener() {
                            @Override
                            public void onNoSelect() {
                                mTv_labels.setText("");
                                mSelectBean.clear();
                            }

                            @Override
                            public void onSelect(List<Integer> listCheckId, String selectString) {
                                mTv_labels.setText(selectString);
                                mSelectBean.clear();
                                mSelectBean.addAll(listCheckId);
                            }
                        })).show();
                    }
                }
            });
        } else if (id == R.id.tv_years) {
            //时间选择器
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first so it does not cover the date picker.
            if (getWindow().peekDecorView() != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // The picker shows only year, month and day. Its range runs from the date
            // DateTimeUtil.getEndTime2 builds from its constant up to the current time. The same
            // getLineTime text is shown and stored as timeDate.
            new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mTv_years.setText(TimeUtils.getLineTime(date));
                    timeDate = TimeUtils.getLineTime(date);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.text_cancel))
                    .setSubmitText(getString(R.string.text_define))
                    .setDate(DateTimeUtil.getCurrentTime2())
                    .setRangDate(DateTimeUtil.getEndTime2(20000101), DateTimeUtil.getCurrentTime2())
                    .setLabel("", "", "", "", "", "")
                    .build()
                    .show();
        } else if (id == R.id.tv_priceUnit) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().moneyUnit(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] strings = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            // Each entry is formatted as symbol, tab and name in parentheses, the
                            // same format the edit load uses. The id is kept separately in
                            // mPriceUnitId.
                            strings[i] = dealTagsBeans.get(i).getMoneyUnitFlag() + "\t (" + dealTagsBeans.get(i).getMoneyUnitName() + ")";
                        }
                        new XPopup.Builder(mActivity).maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2)
                                .asCenterList(getString(R.string.select_currency), strings, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String s) {
                                        mTv_priceUnit.setText(s);
                                        mPriceUnitId = dealTagsBeans.get(position).getId();
                                    }
                                }).show();
                    }
                }
            });
        } else if (id == R.id.tv_save) {
            // Save for edits. It runs the same checks as releaseCarSaleService, then sends
            // updateUsedCar with the businessSolutionsId loaded by initData and the adapter's
            // current images. On success it shows the server message and closes. It skips
            // RepeatJumpUtil and the word check.
            String kilometers = TextUtil.getText(mEt_kilometers);
            String price = TextUtil.getText(mEt_price);
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);


            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            }
            if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_type));
                return;
            }
            if (TextUtils.isEmpty(mBrandId)) {
                ToastUtils.showShort(getString(R.string.select_brand));
                return;
            }
            if (TextUtils.isEmpty(energyTypeId)) {
                ToastUtils.showShort(getString(R.string.select_energy_type));
                return;
            }
            if (TextUtils.isEmpty(qualityId)) {
                ToastUtils.showShort(getString(R.string.chose_second_hand));
                return;
            }
            if (TextUtils.isEmpty(kilometers)) {
                ToastUtils.showShort(getString(R.string.write_kilometers));
                return;
            }
            if (TextUtils.isEmpty(timeDate)) {
                ToastUtils.showShort(getString(R.string.choose_year));
                return;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort(getString(R.string.toast_price));
                return;
            } else if (Double.parseDouble(price) <= 0) {
                ToastUtils.showShort(getString(R.string.price_than));
                return;
            }
            if (mSelectBean.size() <= 0) {
                ToastUtils.showShort(getString(R.string.toast_select_label));
                return;
            }
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
                return;
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
                return;
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
                return;
            }
            if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
                return;
            } else if (contract.length() > 250) {
                ToastUtils.showShort(getString(R.string.addres_within250characters));
                return;
            }
            if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_email));
                return;
            }
            if (mImgBeanList.size() == 0) {
                ToastUtils.showShort(getString(R.string.must_uploaded_picture));
                return;
            }
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            ArrayList<String> list = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> entry : entries) {
                LinearLayout linearLayout = entry.getValue();
                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.number_empty));
                    return;
                }
                list.add(phone);
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (String s1 : list) {
                stringBuffer.append(s1);
                stringBuffer.append(",");
            }
            String substring = stringBuffer.toString();
            String phone = substring.substring(0, substring.lastIndexOf(","));
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateUsedCar(businessSolutionsId, batchIds.length() > 0 ? "" : mCityId, batchIds.length() > 0 ? batchIds : mAreaId, LoginInfoUtil.getUid(), mTagId, mBrandId, kilometers, timeDate, mPriceUnitId, price, address, title, content, contract, phone, email, mAdapter.getData(), mLanguageId, mSelectBean, energyTypeId, qualityId));
                    return ApiUtils.getApiService().updateUsedCar(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else if (id == R.id.tv_release) {
            // Release first runs the authorization check, then calls checkRelease with module 10
            // and the user id. A getHasReleaseNum of 1 continues to releaseCarSaleService, any
            // other value offers VipServiceActivity in a confirm popup, and null data does
            // nothing.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(10, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            CheckReleaseBean customData = result.customData;
                            if (customData != null) {
                                if (customData.getHasReleaseNum() == 1) {
                                    releaseCarSaleService();
                                } else {
                                    ((ConfirmCenterPopup) new XPopup.Builder(mActivity).isDarkTheme(true)
                                            .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy))).show()).setCallBackListener(new CallBackListener() {
                                                @Override
                                                public void success() {
                                                    startActivity(new Intent(mActivity, VipServiceActivity.class));
                                                }
                                            });
                                }
                            }
                        }
                    });
                }
            });

        } else if (id == R.id.tv_insure) {
            new XPopup.Builder(mActivity).maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2)
                    .asCenterList(getString(R.string.hint_insure), new String[]{getString(R.string.yes), getString(R.string.no)}, new com.lxj.xpopup.interfaces.OnSelectListener() {
                        @Override
                        public void onSelect(int position, String s) {
                            mTv_insure.setText(s);
                            // Index 0 is yes and stores "1"; index 1 is no and stores "0".
                            insureId = String.valueOf(position == 0 ? 1 : 0);
                        }
                    }).show();
        } else if (id == R.id.add) {
            // With position starting at 3, adds are allowed at 3 and 4. From 5 on, the add_phone
            // toast is shown instead.
            if (position > 4) {
                ToastUtils.showShort(getString(R.string.add_phone));
                return;
            }
            createConditon();
        } else if (id == R.id.tv_energyType) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarEnergy(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getAllCarEnergy(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] strings = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            strings[i] = dealTagsBeans.get(i).getName();
                        }
                        new XPopup.Builder(mActivity).maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2)
                                .asCenterList(getString(R.string.please_select_unit), strings, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String s) {
                                        mTv_energyType.setText(s);
                                        energyTypeId = dealTagsBeans.get(position).getId();

                                    }
                                }).show();
                    }
                }
            });

        } else if (id == R.id.tv_second_hand) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllSecondHand(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getAllsecondHand(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {
                        String[] strings = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            strings[i] = dealTagsBeans.get(i).getName();
                        }
                        // Closing the quality popup with no choice empties qualityId, which the
                        // submit checks then treat as missing.
                        new XPopup.Builder(mActivity).isDarkTheme(true).maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2)
                                .asCustom(new QualityBottomPopup(mActivity, getString(R.string.second_hand), dealTagsBeans, new OnSelectOneListener() {
                                    @Override
                                    public void onNoSelect() {
                                        mTv_second_hand.setText("");
                                        qualityId = "";
                                    }

                                    @Override
                                    public void onSelect(int select, String selectString) {
                                        mTv_second_hand.setText(selectString);
                                        qualityId = dealTagsBeans.get(select).getId();
                                    }
                                })).show();
                    }
                }
            });
        } else if (id == R.id.tv_country) {
            // Batch mode opens the batch picker with the current beans. Single mode opens the
            // country screen, whose result also resets the city.
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(this, ChooseCountryActivity.class), 38947);
            }
        } else if (id == R.id.tv_region) {
            // The city screen receives mAreaId so it can offer cities of the current country.
            Intent mIntent = new Intent(this, ChooseCityActivity.class);
            mIntent.putExtra("countryId", mAreaId);
            startActivityForResult(mIntent, 3244);
        } else if (id == R.id.send_batch) {
            // Opens the batch picker in either mode. The REQUEST_CODE handler creates beans when
            // it is still null, which is the case outside batch mode.
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        }
    }
}
