/*
 * Runs the screen for publishing or editing a purchase listing: the user picks a type, currency,
 * validity date, country and city (or a batch of countries), enters quantity, price, address,
 * title, description, contact, email and phone rows, and attaches up to six uploaded images. In
 * new mode the Next button validates the form, sends the title and description to a word check,
 * and forwards everything to PaymentSecondActivity. In edit mode initData loads the stored record,
 * and then Save updates it in place while Release checks the publish quota before running the same
 * check-and-forward path. The location state (mAreaId, mCityId, batchIds), the phone-row map and
 * the image list are shared by the loaders, the result handlers and every submit path. initData
 * reads mIsEdit, which initView sets, so initView must run first.
 */
package com.normeto.app.purchase.activity;

import util.TextUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.BatchActivity;
import com.normeto.app.activity.ChooseCityActivity;
import com.normeto.app.activity.ChooseCountryActivity;
import com.normeto.app.activity.PaymentSecondActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.adapter.GridImageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.model.CityBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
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
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import androidx.lifecycle.viewmodel.CreationExtras;
import json.LevelConverter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.enums.PopupType;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * 发布采购
 */
public class SendPurchaseActivity extends BaseActivity implements View.OnClickListener {
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    /**
     * Child index in mContactView where the next added phone row is inserted. Starting at 3, the
     * first added row goes in at index 3 and the second at index 4, which moves this to 5, so the
     * check in onClick refuses a third. Deleting a row moves it back by one.
     */
    private int position = 3;
    /**
     * Key for the next added phone row. It starts at 1 because key 0 holds the row built into the
     * layout, and it only grows, so keys are never reused after a deletion.
     */
    private int itemId = 1;
    /**
     * Phone rows keyed by id. Every submit path reads each row's et_phone from here, so a row
     * removed from the view must also be removed from this map.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Country id and city id of a single-location listing. A null mCityId blocks every submit
     * path, which is why picking a new country resets it.
     */
    private String mAreaId = "";
    private String mCityId = "";
    private String mAreaName = "";
    private String mCityName;
    private GridImageAdapter mAdapter;
    private EditText tv_price;
    private TextView tv_validity_period;
    private EditText tv_address;
    private EditText tv_title;
    private EditText mEt_contract;
    private EditText mEt_email;
    private RecyclerView mRecyclerView;
    private TextView tv_describe;
    private EditText tv_number;
    private LinearLayout mContactView;
    private String mTagId;
    private TextView mTv_next;
    private TextView tv_type;
    private int mPosition;
    private String mLanguageId;
    private String mServiceId;
    private boolean mIsEdit;
    private String businessSolutionsId;
    private TextView mTv_save;
    private TextView mTv_release;
    /**
     * True only when the screen was opened through the batch invoke, which puts this flag into the
     * extras. It decides whether the country field opens BatchActivity or ChooseCountryActivity.
     */
    private Boolean batch = false;
    private TextView mTv_country;
    private TextView mTv_region;
    private View send_batch;
    private TextView mTv_batch;
    /**
     * Country list passed to and returned from BatchActivity. The entries marked selected make up
     * batchIds.
     */
    private List<CountryBean> beans;
    /**
     * Joined ids of the selected batch countries. When it is non-empty, every request sends it in
     * place of mAreaId and sends an empty city id.
     */
    private String batchIds = "";
    /**
     * Request code for the BatchActivity result. It is shared by the country click in batch mode
     * and by the send_batch button.
     */
    private int REQUEST_CODE = 4245;
    /**
     * Currency id sent with the price. It keeps this default until the currency popup or a loaded
     * record replaces it.
     */
    private String mPriceUnitId = "CNY";
    private TextView tv_select_currency;
    private int mMark;

    /**
     * Inflates one phone row, restricts its input to digits, plus and minus, and inserts it into
     * mContactView at the current position. The row's delete icon removes the view and the map
     * entry by its own key and moves the insert position back by one.
     */
    private void createConditon() {
        LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);
        EditText et_phone = ll.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView delete = ll.findViewById(R.id.delete);
        // The key is stored on the delete view so the listener can find this row later, after
        // itemId has moved on.
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Integer id = (int) v.getTag();
                mContactView.removeView(conditions.get(id));
                conditions.remove(id);
                position--;
            }
        });
        conditions.put(itemId, ll);
        mContactView.addView(ll, position);
        // Both counters advance only after the row is in place, so the next row goes below this
        // one and gets a fresh key.
        position++;
        itemId++;
    }

    /**
     * Opens the screen in batch mode with the country list. No area or city extras are put here,
     * so initView fills the location from the logged-in account instead.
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
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, SendPurchaseActivity.class);
    }


    /**
     * 提交
     */
    private void releaseHouseKeepingService() {
        // Release path for an edited listing. It runs the same field checks as the Next button
        // except the currency one, then the word check, then opens PaymentSecondActivity. The
        // first failing check shows its toast and stops the method.
        String number = TextUtil.getText(tv_number);
        String price = TextUtil.getText(tv_price);
        String validityPeriod = TextUtil.getText(tv_validity_period);
        String details = TextUtil.getText(tv_address);
        String title = TextUtil.getText(tv_title);
        String describe = TextUtil.getText(tv_describe);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);
        // In batch mode mCityId is set only by the capital-city response, so submitting before
        // that response arrives stops here.
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
        } else if (TextUtils.isEmpty(mTagId)) {
            TextUtil.showToast(this, R.string.select_type, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(number)) {
            TextUtil.showToast(this, R.string.fill_quantity, mActivity, Toast.LENGTH_SHORT);
        } else if (Integer.parseInt(number) < 1) {
            TextUtil.showToast(this, R.string.data_error, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(price)) {
            TextUtil.showToast(this, R.string.toast_price, mActivity, Toast.LENGTH_SHORT);
        } else if (Float.parseFloat(price) < 1) {
            TextUtil.showToast(this, R.string.price_than, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(validityPeriod)) {
            TextUtil.showToast(this, R.string.validity_cannot_empty, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(details)) {
            TextUtil.showToast(this, R.string.enter_detailed_address, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(title)) {
            TextUtil.showToast(this, R.string.toast_title, mActivity, Toast.LENGTH_SHORT);
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            TextUtil.showToast(this, R.string.title_between3_200characters, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(describe)) {
            TextUtil.showToast(this, R.string.fill_description_information, mActivity, Toast.LENGTH_SHORT);
        } else if (!CheckInfoUtil.verify(describe, "[\\s\\S]{20,10000}$")) {
            TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(contract)) {
            TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
        } else if (contract.length() > 250) {
            TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
            TextUtil.showToast(this, R.string.please_enter_right_email, mActivity, Toast.LENGTH_SHORT);
        } else {
            // Collects every phone row, including the one built into the layout. A single empty
            // row aborts the whole submit with a toast.
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            ArrayList<String> list = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> linearLayoutEntry : entries) {
                LinearLayout ll_phone = linearLayoutEntry.getValue();
                EditText et_phone = ll_phone.findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                list.add(phone);
            }
            // Joins the numbers with commas and cuts off the trailing comma. For example, "123"
            // and "456" become "123,456," and then "123,456". Key 0 is never removed from
            // conditions, so the list always has at least one entry and lastIndexOf finds a comma.
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s).append(",");
            }
            String numbers = sb.toString();
            numbers = numbers.substring(0, numbers.lastIndexOf(","));
            String finalNumbers = numbers;
            // The word check is sent first. Only a non-null result from it is forwarded, together
            // with the form values, to the payment screen.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(
                            title, describe
                    ));
                    return ApiUtils.getApiService().CheckWordAndOriginal(body);
                }
            }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckInfoBean> response) {
                    CheckInfoBean data = response.customData;
                    if (data != null) {
                        // With a batch selection, the joined country ids go in the area slot and
                        // the city slot is empty. Otherwise the single area and city are sent.
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId,
                                mPriceUnitId, null, title,
                                describe, contract, finalNumbers, email, details, null, null, null, null, null, null
                                , null, null, null, price, null, null, null, null, null, null, null, null, null, null,
                                validityPeriod, null, data, mImgBeanList, mPosition, null, null, null, null, null, number,
                                null, null, null, null, null, null, mMark, null, null, mServiceId, null, false, null, null);
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when KeyBoardUtil judges that the touch falls
        // outside the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows a touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // Edit mode shows Save and Release and fills the form from the server. New mode shows only
        // Next.
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getPurchaseMineDetail(null,
                            mServiceId));
                    return ApiUtils.getApiService().getPurchaseMineDetail(body);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> response) {
                    OrderDetailBean data = response.customData;
                    if (data != null) {
                        // A record with no city id is treated as a batch record, so its area value
                        // is restored into batchIds and not into mAreaId.
                        mTagId = data.getTagId();
                        if (TextUtils.isEmpty(data.getCityId())) {
                            batchIds = data.getAreaId();
                        } else {
                            mAreaId = data.getAreaId();
                            mCityId = data.getCityId();
                        }
                        mPriceUnitId = data.getMoneyUnitId();
                        mLanguageId = data.getLanguageId();
                        tv_type.setText(data.getTag());
                        tv_number.setText(data.getNumber());
                        // The currency label is rebuilt as flag plus name in brackets, so the
                        // currency check in onClick sees a non-empty value.
                        tv_select_currency.setText(data.getMoneyUnitFlag() + "(" + data.getMoneyUnitName() + ")");
                        tv_price.setText(DataUtils.dataFormat(String.valueOf(data.getPrice())));
                        tv_validity_period.setText(data.getValidDay());
                        tv_address.setText(data.getLocation());
                        tv_title.setText(data.getTitle());
                        tv_title.setText(data.getTitle());
                        tv_describe.setText(data.getContent());
                        mEt_contract.setText(data.getContacts());
                        mEt_email.setText(data.getMail());
                        // The stored purchase id is kept so that Save updates this record rather
                        // than creating a new one.
                        businessSolutionsId = data.getPurchaseId();
                        List<String> phoneList = data.getPhoneList();
                        if (phoneList != null) {
                            // Adds one row fewer than the number of phones, because the layout row
                            // under key 0 takes the first number. For example, 3 phones add rows
                            // with keys 1 and 2.
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            // Each key is used as the index into phoneList. This only lines up
                            // while the keys are still 0 to n-1, which holds when no row has been
                            // added or deleted before the data arrives.
                            for (Integer integer : conditions.keySet()) {
                                LinearLayout view = conditions.get(integer);
                                EditText et_phone = view.findViewById(R.id.et_phone);
                                et_phone.setText(phoneList.get(integer));
                            }
                        }
                        // Existing images become UploadImgBean entries with their path and sort
                        // order, so they are resubmitted next to any newly uploaded ones.
                        List<OrderDetailBean.ImgListDTO> fileList = data.getFileList();
                        if (fileList != null) {
                            if (fileList.size() > 0) {
                                for (int i = 0; i < fileList.size(); i++) {
                                    OrderDetailBean.ImgListDTO imgListDTO = fileList.get(i);
                                    String imgPath = imgListDTO.getImgPath();
                                    UploadImgBean uploadImgBean = new UploadImgBean();
                                    uploadImgBean.setImgPath(imgPath);
                                    uploadImgBean.setSort(imgListDTO.getSort());
                                    mImgBeanList.add(uploadImgBean);
                                }
                                mAdapter.setList(mImgBeanList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // No record came back, so the response message is shown and the form stays
                        // empty.
                        ToastUtils.showShort(response.message);
                    }
                }
            });
        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the gallery for only as many images as remain under the limit of 6. For example, with
     * 4 already attached it allows 2 more, and at 6 it returns without asking for permission.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int maxSelectNum = 6;
            int selectNum = maxSelectNum - mImgBeanList.size();
            if (selectNum <= 0) {
                return;
            }
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    // Request code 188 is what onActivityResult matches to upload the picked
                    // images.
                    PictureFileUtil.openGalleryPic(SendPurchaseActivity.this, SelectMimeType.ofImage(), selectNum, 1,
                            188);
                }
            });

        }
    };

    @Override
    public void initView() {
        addActivity(this);
        // The batch flag comes only from the batch invoke. The other invoke leaves it at false.
        batch = getIntent().getBooleanExtra("batch", false);
        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region.setOnClickListener(new ClickProxy(this));
        if (batch) {
            beans = getIntent().getParcelableArrayListExtra("beans");
            // Batch mode starts from the logged-in account's area. Two requests then fetch its
            // display name and its capital city.
            mAreaId = LoginInfoUtil.getAreaID();
            mAreaName = LoginInfoUtil.getAreaName();
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(
                            mAreaId));
                    return ApiUtils.getApiService().findAreaInfoById(body);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> response) {
                    AreaInfoBean data = response.customData;
                    mAreaName = data.getName();
                    mTv_country.setText(mAreaName);
                }
            });
            //国家首都
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(
                            mAreaId));
                    return ApiUtils.getApiService().capitalCity(body);
                }
            }, new RequestUtil.OnSuccessListener<CityBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CityBean> response) {
                    CityBean customData = response.customData;
                    // The capital becomes the city, which fills mCityId so the form can pass
                    // validation.
                    mCityId = customData.getId();
                    mCityName = customData.getName();
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            });

        } else {
            // Single mode takes the location directly from the extras that the other invoke put
            // in.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }
        // position, languageId, serviceId, isEdit and mark are read in both modes. mPosition is
        // used as the module id when matching level entries.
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

        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));
        mTv_batch = findViewById(R.id.mTv_batch);
        //批量发布
        List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOS = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class,
                (LoginInfoUtil.getLevelRelatedVOS()));
        // Shows the batch button only when the user's level entry for this module allows
        // publishing to more than one area.
        if (levelRelatedVOS != null && levelRelatedVOS.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO : levelRelatedVOS) {
                if (levelRelatedVOSDTO.getModuleId().equals(mPosition)) {
                    if (levelRelatedVOSDTO.getReleaseAreaNum() > 1) {
                        send_batch.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        if (batch) {
            int count = 0;
            // Counts the selected countries and builds batchIds from them. The last character of
            // the accumulated string is then dropped, so this expects at least one selected bean
            // in the extras.
            for (CountryBean bean : beans) {
                if (bean.isSelected()) {
                    count++;
                    batchIds = TextUtil.append(new StringBuilder(), batchIds, bean, ",");
                }
            }
            batchIds = batchIds.substring(0, batchIds.length() - 1);
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(count, "")));
        } else {
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }


        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        tv_type = findViewById(R.id.tv_type);
        tv_type.setOnClickListener(new ClickProxy(this));
        tv_number = findViewById(R.id.tv_number);
        tv_select_currency = findViewById(R.id.tv_select_currency);
        tv_select_currency.setOnClickListener(new ClickProxy(this));
        tv_price = findViewById(R.id.tv_price);
        // Passes the price field to CheckInfoUtil.amountLimit.
        CheckInfoUtil.amountLimit(tv_price);
        tv_address = findViewById(R.id.tv_address);
        tv_title = findViewById(R.id.tv_title);
        mEt_contract = findViewById(R.id.et_contract);
        KeyboardUtil.cancle_Enter(mEt_contract);
        mEt_email = findViewById(R.id.et_email);

        mRecyclerView = findViewById(R.id.recyclerView);
        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));
        // The row built into the layout is registered under key 0 with the same digit filter as
        // the added rows, so it is validated and joined like them.
        LinearLayout ll_phone = findViewById(R.id.ll_phone);
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, ll_phone);
        GridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // An item whose view type is 3 spans the whole 3-column row. Every other item takes one
        // cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mRecyclerView.getAdapter().getItemViewType(position) ==
                        3) ? 3 : 1;
            }
        });
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        // The adapter shares mImgBeanList through setList, and the cap of 6 here matches the limit
        // in onAddPicClick.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, true);
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
        tv_describe = findViewById(R.id.tv_describe);
        tv_describe.setOnClickListener(this);
        tv_validity_period = findViewById(R.id.tv_validity_period);
        // Pre-fills the validity date, so the empty-validity check only fails if the text is
        // cleared.
        tv_validity_period.setText(DateTimeUtil.currentTimePlus7(7));
        tv_validity_period.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only handled when the launched screen returned RESULT_OK. Cancelled pickers
        // change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Uploads each picked image's compressed file as a multipartFile part,
                    // together with the account's area id and a module id, and appends the
                    // returned entries to the image list.
                    List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                    List<String> mPath = new ArrayList<>();
                    for (LocalMedia media : images) {
                        mPath.add(media.getCompressPath());
                    }
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    for (int i = 0; i < mPath.size(); i++) {
                        File file = new File(mPath.get(i));
                        builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create
                                (MediaType.Companion.parse("image/png"), file));
                    }
                    // These form fields follow the file parts in the same multipart body.
                    builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                    builder.addFormDataPart("moduleId", "2");
                    MultipartBody body = builder.build();
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                        @Override
                        public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                            return ApiUtils.getApiService().uploadImg(body);
                        }
                    }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                        @Override
                        public void onSuccess(BaseResult<? extends List<UploadImgBean>> response) {
                            List<UploadImgBean> dto = response.customData;
                            if (dto != null && dto.size() > 0) {
                                // Uploaded entries are appended, not replaced, so earlier and
                                // loaded images stay attached.
                                mImgBeanList.addAll(dto);
                                mAdapter.setList(mImgBeanList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                // Description text returned from ReleaseDescriptionActivity, which was started
                // with code 324.
                case 324:
                    if (data.hasExtra("result")) {
                        tv_describe.setText(data.getStringExtra("result"));
                    }
                    break;
                // Type picked in TypeSendSelectActivity. The id is what validation and submission
                // use, and the name is only shown.
                case 777:
                    String cate = data.getStringExtra("name");
                    mTagId = data.getStringExtra("id");
                    tv_type.setText(cate);
                    break;
                // A new country clears the city. mCityId becomes null, so submitting is blocked
                // until a city from that country is picked.
                case 38947:
                    if (data != null) {
                        mAreaId = data.getStringExtra("countryId");
                        mAreaName = data.getStringExtra("countryName");
                        mTv_country.setText(mAreaName);
                        mTv_region.setText("");
                        mCityId = null;
                        mCityName = null;
                    }
                    break;
                // The city picker returns its choice under the countryId and countryName keys.
                case 3244:
                    if (data != null) {
                        mCityId = data.getStringExtra("countryId");
                        mCityName = data.getStringExtra("countryName");
                        mTv_region.setText(mCityName);
                    }
                    break;
                // Sets country and city together from one result.
                case 999:
                    if (data != null) {
                        mAreaId = data.getStringExtra("mCountryId");
                        mAreaName = data.getStringExtra("mCountryName");
                        mCityId = data.getStringExtra("mCityId");
                        mCityName = data.getStringExtra("mCityName");
                        mTv_country.setText(mAreaName);
                        mTv_region.setText(mCityName);
                    }
                    break;
                default:
                    // REQUEST_CODE is not a constant, so it cannot be a case label
                    if (requestCode == REQUEST_CODE) {
                        if (data.hasExtra("bean")) {
                            ArrayList<CountryBean> tempBeanList = data.getParcelableArrayListExtra("bean");
                            if (beans == null) {
                                beans = new ArrayList<>();
                            }
                            // Replaces the country list with the returned one and rebuilds
                            // batchIds from scratch. An empty selection clears the batch label.
                            beans.clear();
                            batchIds = "";
                            if (tempBeanList != null) {
                                beans.addAll(tempBeanList);
                                int count = 0;
                                for (CountryBean bean : beans) {
                                    if (bean.isSelected()) {
                                        count++;
                                        batchIds = TextUtil.append(new StringBuilder(), batchIds, bean, ",");
                                    }
                                }
                                if (batchIds != "") {
                                    batchIds = batchIds.substring(0, batchIds.length() - 1);
                                    mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(count, "")));
                                } else {
                                    mTv_batch.setText("");
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getContentView() {
        // Layout inflated for this screen.
        return R.layout.activity_send_purchase;
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click on this screen by view id.
        int id = view.getId();
        // Next, in new mode: validates the form, including a non-empty currency label, runs the
        // word check and opens the payment screen.
        if (id == R.id.tv_next) {
            String number = TextUtil.getText(tv_number);
            String currency = TextUtil.getText(tv_select_currency);
            String price = TextUtil.getText(tv_price);
            String validityPeriod = TextUtil.getText(tv_validity_period);
            String details = TextUtil.getText(tv_address);
            String title = TextUtil.getText(tv_title);
            String describe = TextUtil.getText(tv_describe);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.select_type, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(number)) {
                TextUtil.showToast(this, R.string.fill_quantity, mActivity, Toast.LENGTH_SHORT);
            } else if (Integer.parseInt(number) < 1) {
                TextUtil.showToast(this, R.string.data_error, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(currency)) {
                TextUtil.showToast(this, R.string.select_currency, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(price)) {
                TextUtil.showToast(this, R.string.toast_price, mActivity, Toast.LENGTH_SHORT);
            } else if (Float.parseFloat(price) < 1) {
                TextUtil.showToast(this, R.string.price_than, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(validityPeriod)) {
                TextUtil.showToast(this, R.string.validity_cannot_empty, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(details)) {
                TextUtil.showToast(this, R.string.enter_detailed_address, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(title)) {
                TextUtil.showToast(this, R.string.toast_title, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                TextUtil.showToast(this, R.string.title_between3_200characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(describe)) {
                TextUtil.showToast(this, R.string.fill_description_information, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(describe, "[\\s\\S]{20,10000}$")) {
                TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
            } else if (contract.length() > 250) {
                TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                TextUtil.showToast(this, R.string.please_enter_right_email, mActivity, Toast.LENGTH_SHORT);
            } else {
                Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
                ArrayList<String> list = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> linearLayoutEntry : entries) {
                    LinearLayout ll_phone = linearLayoutEntry.getValue();
                    EditText et_phone = ll_phone.findViewById(R.id.et_phone);
                    String phone = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    list.add(phone);
                }
                StringBuilder sb = new StringBuilder();
                for (String s : list) {
                    sb.append(s).append(",");
                }
                String numbers = sb.toString();
                numbers = numbers.substring(0, numbers.lastIndexOf(","));
                String finalNumbers = numbers;
                // Stops here when RepeatJumpUtil refuses the jump keyed by the payment screen's
                // class name. The check sits after validation, so an invalid form never reaches
                // it.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
                    return;
                }

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(
                                title, describe
                        ));
                        return ApiUtils.getApiService().CheckWordAndOriginal(body);
                    }
                }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckInfoBean> response) {
                        CheckInfoBean data = response.customData;
                        if (data != null) {
                            // Same argument mapping as releaseHouseKeepingService, with batch ids
                            // in the area slot and an empty city when a batch is selected.
                            PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId,
                                    mTagId, mPriceUnitId, null,
                                    title, describe, contract, finalNumbers, email, details, null, null, null, null
                                    , null, null, null, null, null, price, null, null, null, null, null
                                    , null, null, null, null, null, validityPeriod, null, data, mImgBeanList,
                                    mPosition, null, null, null, null, null, number, null, null, null, null, null, null,
                                    mMark, null, null, mServiceId, null, false, null, null);
                        }
                    }
                });


            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_type) {
            // 777 is the request code onActivityResult uses to read the picked type.
            TypeSendSelectActivity.invoke(mActivity, 777);

        } else if (id == R.id.tv_save) {
            // Save, in edit mode: same checks as Release, then updates the stored record by
            // businessSolutionsId and closes the screen on success.
            String number = TextUtil.getText(tv_number);
            String price = TextUtil.getText(tv_price);
            String validityPeriod = TextUtil.getText(tv_validity_period);
            String details = TextUtil.getText(tv_address);
            String title = TextUtil.getText(tv_title);
            String describe = TextUtil.getText(tv_describe);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.select_type, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(number)) {
                TextUtil.showToast(this, R.string.fill_quantity, mActivity, Toast.LENGTH_SHORT);
            } else if (Integer.parseInt(number) < 1) {
                TextUtil.showToast(this, R.string.data_error, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(price)) {
                TextUtil.showToast(this, R.string.toast_price, mActivity, Toast.LENGTH_SHORT);
            } else if (Float.parseFloat(price) < 1) {
                TextUtil.showToast(this, R.string.price_than, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(validityPeriod)) {
                TextUtil.showToast(this, R.string.validity_cannot_empty, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(details)) {
                TextUtil.showToast(this, R.string.enter_detailed_address, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(title)) {
                TextUtil.showToast(this, R.string.toast_title, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                TextUtil.showToast(this, R.string.title_between3_200characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(describe)) {
                TextUtil.showToast(this, R.string.fill_description_information, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(describe, "[\\s\\S]{20,10000}$")) {
                TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
            } else if (contract.length() > 250) {
                TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                TextUtil.showToast(this, R.string.please_enter_right_email, mActivity, Toast.LENGTH_SHORT);
            } else {
                Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
                ArrayList<String> list = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> linearLayoutEntry : entries) {
                    LinearLayout ll_phone = linearLayoutEntry.getValue();
                    EditText et_phone = ll_phone.findViewById(R.id.et_phone);
                    String phone = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    list.add(phone);
                }
                StringBuilder sb = new StringBuilder();
                for (String s : list) {
                    sb.append(s).append(",");
                }
                String numbers = sb.toString();
                numbers = numbers.substring(0, numbers.lastIndexOf(","));
                String finalNumbers = numbers;
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // Sends the current image list and the joined phones, along with the same
                        // batch-or-single location choice as the other paths.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.updatePurchase(
                                mLanguageId, LoginInfoUtil.getUid(), batchIds.length() > 0 ? batchIds : mAreaId,
                                batchIds.length() > 0 ? "" : mCityId, mPriceUnitId, price, mTagId, number,
                                details, validityPeriod, title, describe,
                                finalNumbers, contract, email, mImgBeanList, businessSolutionsId));
                        return ApiUtils.getApiService().updatePurchase(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> response) {
                        // The server's message is shown and the screen closes only on success, so
                        // a failed update keeps the user's edits on screen.
                        Toast.makeText(mActivity, response.message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        } else if (id == R.id.tv_release) {
            // Release, in edit mode: after the repeat-jump guard and the auth check, it asks the
            // server about the publish quota.
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
                return;
            }

            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(41, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(body);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> response) {
                            CheckReleaseBean data = response.customData;
                            if (data != null) {
                                // A release number of 1 goes straight to the release path. Any
                                // other value offers the VIP purchase popup.
                                if (data.getHasReleaseNum() == 1) {
                                    releaseHouseKeepingService();
                                } else {
                                    XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                                    popupBuilder.dismissOnTouchOutside(true);
                                    BasePopupView confirmCenterPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    popupBuilder.asCustom(confirmCenterPopup);
                                    ((ConfirmCenterPopup) confirmCenterPopup.show()).setCallBackListener(new CallBackListener() {
                                        @Override
                                        public void success() {
                                            // Clears the repeat-jump guard set above, so a later
                                            // tap can reach the payment screen again after leaving
                                            // for the VIP page.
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

        } else if (id == R.id.add) {
            // Caps the extra phone rows at two. With position starting at 3, the adds at 3 and 4
            // succeed and the next tap, at 5, shows the toast.
            if (position > 4) {
                Toast.makeText(this, getString(R.string.add_phone), Toast.LENGTH_SHORT).show();
            } else {
                createConditon();
            }
        } else if (id == R.id.tv_country) {
            // In batch mode the country field reopens BatchActivity with the current list.
            // Otherwise it opens the single-country picker.
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(this, ChooseCountryActivity.class), 38947);
            }
        } else if (id == R.id.tv_region) {
            // The city picker receives the current country id so it lists that country's cities.
            Intent intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("countryId", mAreaId);
            startActivityForResult(intent, 3244);
        } else if (id == R.id.send_batch) {
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        } else if (id == R.id.tv_validity_period) {
            selectTime(view);
        } else if (id == R.id.tv_describe) {
            // Passes the current description into the editor, so the user edits the existing text.
            ReleaseDescriptionActivity.invoke(this, tv_describe.getText().toString(),
                    324);
        } else if (id == R.id.tv_select_currency) {
            // Fetches the currency list for the app language on each tap and shows it in a list
            // popup.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(
                            LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().moneyUnit(body);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> response) {
                    List<LandDealTagsBean> dealTagsBeans = response.customData;
                    if (dealTagsBeans != null) {
                        // Each label is flag, a tab and the name in brackets. The label index
                        // equals the list index, so the selection maps straight back to its bean.
                        String[] currencys = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            currencys[i] = dealTagsBeans.get(i).getMoneyUnitFlag() + "\t (" + dealTagsBeans.get(i).getMoneyUnitName() + ")";
                        }
                        PopupInfo options = new PopupInfo();
                        // Caps the popup at half the screen height so long lists scroll.
                        options.maxHeight = ScreenUtils.getScreenHeight() / 2;
                        String popupTitle = getString(R.string.select_currency);
                        OnSelectListener onSelectListener = new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Sets the label and the currency id from the same position,
                                // keeping the displayed text and the sent id in step.
                                tv_select_currency.setText(text);
                                mPriceUnitId = dealTagsBeans.get(position).getId();
                            }
                        };
                        PopupType popupPosition = PopupType.Center;
                        BottomListPopupView popupView = new BottomListPopupView(mActivity);
                        popupView.setStringData(popupTitle, currencys, null).setCheckedPosition(-1).setOnSelectListener(onSelectListener);
                        popupView.popupInfo = options;
                        popupView.show();
                    }
                }
            });

        }
    }


    /**
     * Hides the keyboard, then shows a date picker whose choice is written into the validity field
     * as text.
     */
    public void selectTime(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (this.getWindow().peekDecorView() != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        Calendar calendar = Calendar.getInstance();
        // Sets the picker's upper bound. Calendar months are zero-based, so 01 here is the second
        // month.
        calendar.set(3022, 01, 1);
        OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_validity_period.setText(TimeUtils.getLineTime(date));
            }
        };
        PickerOptions options = new PickerOptions(2);
        options.context = mActivity;
        options.timeSelectListener = timeSelectListener;
        // Only year, month and day columns are shown. Hours, minutes and seconds are off.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.textContentCancel = getString(R.string.text_cancel);//取消按钮文字
        options.textContentConfirm = getString(R.string.text_define);//确认按钮文字
        // The picker opens on DateTimeUtil.getCurrentTime7(7) and cannot go earlier than
        // DateTimeUtil.getCurrentTime2().
        options.date = DateTimeUtil.getCurrentTime7(7);
        options.startDate = DateTimeUtil.getCurrentTime2();
        options.endDate = calendar;
        // Blank unit labels leave the wheels showing bare numbers.
        options.labelYear = "";
        options.labelMonth = "";
        options.labelDay = "";
        options.labelHours = "";
        options.labelMinutes = "";
        options.labelSeconds = "";
        new TimePickerView(options).show();
    }

    /**
     * Opens the screen for a single location. No batch flag is set, so initView reads area and
     * city from these extras.
     */
    public static void invoke(String areaId, String areaName, String cityId, String cityName, int position, String languageId, String serviceId, boolean isEdit, int mark) {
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
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, SendPurchaseActivity.class);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty instance, so ViewModel factories get no default creation extras from
        // this activity.
        return CreationExtras.Empty.INSTANCE;
    }

}
