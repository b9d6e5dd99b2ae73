/*
 * Collects the fields of a visa-service post and either hands them to PaymentSecondActivity or,
 * when editing, sends them back as an update. The fields are location, type, service time and
 * billing unit, address, labels, title, content, contact, phones, email and up to six images. One
 * of the two invoke overloads sets the starting location: a batch of countries or a single area
 * and city. initView wires the views, and initData fills the form from the server when editing.
 * Picked images are uploaded at once, and the returned records are appended to mImgBeanList, which
 * the grid adapter displays. The click paths all share mAreaId, mCityId and batchIds for location,
 * mSelectBean for label ids, and the conditions map of phone rows.
 */
package com.normeto.app.activity;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.GridImageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectListener;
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
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.KeyboardUtil;
import com.normeto.app.utils.PermissionUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FullyGridLayoutManager;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import json.LevelConverter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import util.TextUtil;

/**
 * Every clickable view is wrapped in a ClickProxy around this activity, so taps reach onClick,
 * which branches on the view id.
 */
public class SendVisaServiceActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = SendVisaServiceActivity.class.getSimpleName();
    private EditText mEt_time;
    private TextView mTv_country, mTv_region, mTv_labels, mTv_next, mTv_save, mTv_release;
    private EditText mEt_address;
    private EditText mEt_content;
    private EditText mEt_contract;
    private EditText mEt_email;
    private EditText mEt_title;

    private TextView mTv_type;
    private String mTagId;
    private RecyclerView mRecyclerView;

    /**
     * Starts empty rather than null, so it passes the null check in validation. A new country
     * choice sets it to null, and submitting is then blocked until a region is picked.
     */
    private String mCityId = "";
    /**
     * Area id used for single-location posts. It also seeds the city picker, and in batch mode it
     * comes from the login info.
     */
    private String mAreaId = "";
    private String mServiceId;//编辑帖子key
    private String mCityName;
    private GridImageAdapter mAdapter;
    /**
     * Server records for uploaded images, in upload order. The add-picture listener limits it to
     * six entries, every submit path requires it to be non-empty, and the adapter is given this
     * same list through setList.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private LinearLayout mContactView;
    /**
     * Maps a row key to its phone-entry layout. Key 0 is the fixed ll_phone row, and added rows
     * get keys from itemId. Submit paths read one number from each row in the map, and edit mode
     * uses each key as an index into the loaded phone list.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next key for an added phone row. It starts at 1 because key 0 is taken by the fixed row, and
     * it only ever grows, so a deleted row's key is never handed out again.
     */
    private int itemId = 1;
    /**
     * Child index in mContactView where the next phone row is inserted. Adding raises it and
     * deleting lowers it. Starting from 3, two adds bring it to 5, and the add button then refuses
     * because 5 > 4.
     */
    private int position = 3;
    /**
     * Replaced as a whole by the label popup and filled from the post's labels in edit mode. The
     * next and save paths refuse to submit while it is empty.
     */
    private List<Integer> mSelectBean = new ArrayList<>();//标签
    private String mAreaName = "";
    private TextView mTv_unit;
    private String mUnitId;
    /**
     * True only when the activity is started through the list overload of invoke, which reads
     * beans instead of area and city extras.
     */
    private Boolean batch = false;
    /**
     * Request code for BatchActivity results, matched in onActivityResult.
     */
    private int REQUEST_CODE = 4245;
    /**
     * Comma-joined entries for the selected countries. Whenever it is non-empty, submissions send
     * it as the area and send an empty city id instead of mCityId.
     */
    private String batchIds = "";
    private TextView mTv_batch;
    private View send_batch;
    /**
     * Country list passed to BatchActivity and rebuilt from its result.
     */
    private List<CountryBean> beans;

    /**
     * Opaque value carried from the intent into PaymentSecondActivity and BatchActivity.
     */
    private int mMark;
    private String mLanguageId;
    /**
     * Post id taken from the loaded detail. It is set only in edit mode and is the id that the
     * save path updates.
     */
    private String businessSolutionsId;
    private boolean mIsEdit;
    /**
     * Module position from the intent, with a default of 1. It decides whether the batch button is
     * shown and is forwarded to PaymentSecondActivity.
     */
    private int mPosition;


    /**
     * Picker quota is six minus the images already held. For example, with four images the gallery
     * allows 2, and with six it returns without asking for permission.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int size = 6 - mImgBeanList.size();
            if (size <= 0){
                return;
            }
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    // The gallery opens only after the permission callback succeeds. Its result
                    // comes back to onActivityResult under request code 188.
                    PictureFileUtil.openGalleryPic(SendVisaServiceActivity.this, SelectMimeType.ofImage(), size, 1, 188);
                }
            });
        }
    };

    /**
     * Batch launch. It sets the batch flag and passes the country list with its selection state,
     * and initView then fetches the default area and capital city. The cast needs the caller to
     * pass an ArrayList, or a ClassCastException is thrown.
     */
    public static void invoke(List<CountryBean> beans, int position, String languageId,
                              String serviceId, boolean isEdit, int mark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("batch", true);
        bundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", serviceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);

        ActivityUtils.startActivity(bundle, SendVisaServiceActivity.class);
    }


    /**
     * Single-location launch that carries area and city ids and names. The batch extra is left
     * out, so initView reads it as false.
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
        ActivityUtils.startActivity(bundle, SendVisaServiceActivity.class);
    }

    /**
     * Adds one phone row. It inflates the layout, limits input to digits, plus and minus, tags the
     * delete icon with the row's key, records the row in conditions and inserts it at the current
     * position.
     */
    private void createConditon() {
        LinearLayout addPhoneView = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);

        EditText et_phone = addPhoneView.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView delete = addPhoneView.findViewById(R.id.delete);
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row key comes from the view tag, so both the view and its map entry are
                // removed. Decrementing position keeps later inserts just after the remaining
                // rows.
                int tag = (int) v.getTag();
                mContactView.removeView(conditions.get(tag));
                conditions.remove(tag);
                position--;
            }
        });
        //记录ID
        conditions.put(itemId, addPhoneView);
        // Inserting at position places the row after the existing phone rows and not at the end of
        // the container.
        mContactView.addView(addPhoneView, position);
        position++;
        itemId++;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_visa_service;
    }

    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Read before the views are set up, because the batch flag decides where the area and city
        // come from.
        batch = getIntent().getBooleanExtra("batch", false);
        if (batch) {
            beans = getIntent().getParcelableArrayListExtra("beans");
            // In batch mode the area comes from the logged-in user. The two requests below fill in
            // the area name and the capital city so the form starts with a valid location.
            mAreaId = LoginInfoUtil.getAreaID();
            mAreaName = LoginInfoUtil.getAreaName();
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(mAreaId));
                    return ApiUtils.getApiService().findAreaInfoById(body);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                    AreaInfoBean customData = result.customData;
                    mAreaName = customData.getName();
                    mTv_country.setText(mAreaName);
                }
            });
            // Capital-city response sets mCityId, which lets the city null check in validation
            // pass when nothing else is chosen.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(mAreaId));
                    return ApiUtils.getApiService().capitalCity(body);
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

        // These extras apply to both launch modes. mIsEdit decides in initData whether existing
        // post data is loaded.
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
        // The batch button is shown when any level entry has a module id equal to mPosition and a
        // release-area count above 1. Otherwise it keeps its layout visibility.
        List<MineInfoBean.LevelRelatedVOSDTO> listResult = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, LoginInfoUtil.getLevelRelatedVOS());
        if(listResult!=null && listResult.size()>0){
            for (MineInfoBean.LevelRelatedVOSDTO moduleId : listResult) {
                if (moduleId.getModuleId().equals(mPosition) && moduleId.getReleaseAreaNum() > 1) {
                    send_batch.setVisibility(View.VISIBLE);
                }
            }
        }



        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        // Builds batchIds from the selected beans and counts them for the summary text. The last
        // character is then removed, which is the separator left by the final append, so at least
        // one bean must be selected.
        if (batch) {
            int selectCount = 0;
            for (CountryBean bean : beans) {
                if (bean.isSelected()) {
                    selectCount++;
                    batchIds = TextUtil.append(new StringBuilder(), batchIds, bean, ",");
                }
            }
            batchIds = batchIds.substring(0, batchIds.length() - 1);
            // Shows the number of selected countries through the country_publish1 format string.
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(selectCount, "")));
        } else {
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }
        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region.setOnClickListener(new ClickProxy(this));


        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTv_type = findViewById(R.id.tv_type);
        mTv_type.setOnClickListener(new ClickProxy(this));
        mEt_address = findViewById(R.id.et_address);
        mTv_labels = findViewById(R.id.tv_labels);
        mTv_labels.setOnClickListener(new ClickProxy(this));
        mEt_title = findViewById(R.id.et_title);
        mEt_content = findViewById(R.id.et_content);
        mEt_contract = findViewById(R.id.et_contract);
        // Applied to the contact field only.
        KeyboardUtil.cancle_Enter(mEt_contract);
        mEt_email = findViewById(R.id.et_email);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEt_time = findViewById(R.id.et_time);
        // Service time accepts digits only, so the text is a whole number or empty.
        mEt_time.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        mTv_unit = findViewById(R.id.tv_unit);
        mTv_unit.setOnClickListener(new ClickProxy(this));

        //电话号码
        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));

        LinearLayout ll_phone = findViewById(R.id.ll_phone);
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        // Registers the fixed phone row under key 0. The same number format is applied to it as to
        // added rows. It has no delete handler, so it is never removed from the map.
        conditions.put(0, ll_phone);


        // Three-column image grid. Items of view type 3 span all three columns, and the rest take
        // one cell each.
        GridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mRecyclerView.getAdapter().getItemViewType(position);
                switch (viewType) {
                    case 3:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        // 9dp gap between cells, converted to pixels for the decoration.
        int spacing = DensityUtil.dip2px(this, 9);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, true);
        // Adapter cap of six, matching the quota used by the add-picture listener.
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if the keyboard utility decides the touch is outside the focused
        // field, the keyboard is hidden. The event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {

        // Edit mode shows the save and release buttons and loads the post. New posts show only the
        // next button.
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    // The detail is fetched by mServiceId, with null as the first argument.
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getVisaServicesMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getVisaServicesMineDetail(body);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                    OrderDetailBean customData = result.customData;
                    if (customData != null) {
                        mTagId = customData.getTagId();
                        mUnitId = customData.getBillingCycleId();
                        // An empty city id marks a batch post, so the stored area value goes into
                        // batchIds. Otherwise the single area and city ids replace the ones from
                        // the intent.
                        if (TextUtils.isEmpty(customData.getCityId())) {
                            batchIds = customData.getAreaId();
                        } else {
                            mAreaId = customData.getAreaId();
                            mCityId = customData.getCityId();
                        }
                        businessSolutionsId = customData.getVisaServicesId();
                        mTv_type.setText(customData.getTag());
                        mEt_time.setText(String.valueOf(customData.getServiceTime()));
                        mTv_unit.setText(customData.getBillingCycleName());
                        mEt_address.setText(customData.getLocation());
                        mLanguageId = customData.getLanguageId();
                        mEt_title.setText(customData.getTitle());
                        mEt_content.setText(customData.getContent());
                        mEt_contract.setText(customData.getContacts());
                        mEt_email.setText(customData.getMail());
                        // The fixed row already covers index 0, so size − 1 rows are added. For 3
                        // phones, rows 1 and 2 are created, and keys 0, 1 and 2 each take
                        // phoneList at the same index.
                        List<String> phoneList = customData.getPhoneList();
                        if (phoneList != null){
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            Set<Integer> key = conditions.keySet();
                            for (Integer integer : key) {
                                LinearLayout linearLayout = conditions.get(integer);
                                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                                et_phone.setText(phoneList.get(integer));
                            }
                        }

                        // Label names are joined with commas and no trailing comma, for example
                        // "A,B". Each label id is also added to mSelectBean.
                        List<OrderDetailBean.LabelListDTO> labelList = customData.getLabelList();
                        if (labelList != null && labelList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i <= labelList.size() - 1; i++) {
                                if (i < labelList.size() - 1) {
                                    sb.append(labelList.get(i).getName()).append(",");
                                } else {
                                    sb.append(labelList.get(i).getName());
                                }
                                mSelectBean.add(labelList.get(i).getId());

                            }
                            mTv_labels.setText(sb.toString());
                        }

                        // Each stored image becomes an UploadImgBean with its path and sort order.
                        // It is appended to mImgBeanList, and the adapter is then refreshed.
                        List<OrderDetailBean.ImgListDTO> fileList = customData.getFileList();
                        if (fileList != null && fileList.size() > 0) {
                            for (int i = 0; i < fileList.size(); i++) {
                                OrderDetailBean.ImgListDTO imgListDTO = fileList.get(i);
                                String url = imgListDTO.getImgPath();
                                UploadImgBean uploadImgBean = new UploadImgBean();
                                uploadImgBean.setImgPath(url);
                                uploadImgBean.setSort(imgListDTO.getSort());
                                mImgBeanList.add(uploadImgBean);
                            }
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null payload shows the server message instead of filling the form.
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    }


                }
            });
        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发帖
     */
    private void releaseVisaService() {
        String address = TextUtil.getText(mEt_address);
        String title = TextUtil.getText(mEt_title);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);
        String serviceTime = TextUtil.getText(mEt_time);

        // Only a null city blocks here. The empty string used in batch mode passes.
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
        } else if (TextUtils.isEmpty(mTagId)) {
            TextUtil.showToast(this, R.string.select_service_type, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(serviceTime)) {
            TextUtil.showToast(this, R.string.toast_service_time, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(address)) {
            TextUtil.showToast(this, R.string.write_store_address, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(title)) {
            TextUtil.showToast(this, R.string.toast_title, mActivity, Toast.LENGTH_SHORT);
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            TextUtil.showToast(this, R.string.title_between3_200characters, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(content)) {
            TextUtil.showToast(this, R.string.toast_info, mActivity, Toast.LENGTH_SHORT);
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(contract)) {
            TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
        } else if (contract.length() > 250) {
            TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
            TextUtil.showToast(this, R.string.please_enter_right_email, mActivity, Toast.LENGTH_SHORT);
        } else if (mImgBeanList.size() == 0) {
            TextUtil.showToast(this, R.string.must_uploaded_picture, mActivity, Toast.LENGTH_SHORT);
        } else {
            // Any empty phone row aborts the whole submit with a toast.
            Set<Integer> key = conditions.keySet();
            ArrayList<String> phoneS = new ArrayList<>();
            for (Integer integer : key) {
                LinearLayout linearLayout = conditions.get(integer);
                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                String phoneNumber = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                phoneS.add(phoneNumber);
            }
            // Numbers are joined with commas and cut at the last comma, so ["1","2"] gives "1,2,"
            // and then "1,2". The fixed row always adds one entry, so a comma is always found.
            StringBuilder phoneStr = new StringBuilder();
            for (String str : phoneS) {
                phoneStr.append(str).append(",");
            }
            String joined = phoneStr.toString();
            String phones = joined.substring(0, joined.lastIndexOf(","));

            // Title and content are checked on the server first. Only a non-null result opens
            // PaymentSecondActivity, which gets the check result, images, labels and location,
            // with batchIds used instead of area and city when present.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                    return ApiUtils.getApiService().CheckWordAndOriginal(body);
                }
            }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                    CheckInfoBean data = result.customData;
                    if (data != null) {
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId,
                                batchIds.length() > 0 ? "" : mCityId,
                                mTagId,
                                null,
                                null,
                                title,
                                content,
                                contract,
                                phones,
                                email,
                                address, null,
                                null, null,
                                null, null, null, null, null, null,
                                null, null, null, mUnitId, null, null, null, null, null, null, null, serviceTime,
                                mSelectBean, data, mImgBeanList, mPosition,
                                null, null, null, null, null, null, null, null, null, null, null, null, mMark,
                                null, null, mServiceId, null, false, null, null);
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the called screen returns RESULT_OK.
        if (resultCode == RESULT_OK) {
            // Gallery result from the picker opened with 188. The compressed path of each item is
            // the one uploaded.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> stringList = new ArrayList<>();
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
                    stringList.add(media.getCompressPath());
                }
                // Builds one multipart form. Each file is a "multipartFile" part sent as
                // image/png, followed by the areaId and moduleId fields. The areaId comes from the
                // login info and not from mAreaId.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < stringList.size(); i++) {
                    File file = new File(stringList.get(i));
                    String fileName = file.getName();

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addFormDataPart("multipartFile", fileName, requestBody);
                }
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", "2");
                MultipartBody multipartBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().uploadImg(multipartBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                        // Returned records are appended after the existing images, so earlier
                        // uploads are kept. An empty or null list leaves the grid unchanged.
                        List<UploadImgBean> uploadImg = result.customData;
                        if (uploadImg != null && uploadImg.size() > 0) {
                            mImgBeanList.addAll(uploadImg);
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
                // BatchActivity result. A result without "bean" keeps the current selection.
                // Otherwise the country list and batchIds are rebuilt from the returned beans.
                if (!data.hasExtra("bean")) {
                    return;
                }
                ArrayList<CountryBean> bean = data.getParcelableArrayListExtra("bean");
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                beans.clear();
                batchIds = "";
                if (bean != null) {
                    beans.addAll(bean);
                    int selectCount = 0;
                    for (CountryBean b : beans) {
                        if (b.isSelected()) {
                            selectCount++;
                            batchIds = TextUtil.append(new StringBuilder(), batchIds, b, ",");
                        }
                    }
                    // When something was selected, the trailing separator is dropped and the count
                    // is shown. With no selection, the summary text is cleared.
                    if (batchIds != "") {
                        batchIds = batchIds.substring(0, batchIds.length() - 1);
                        mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(selectCount, "")));
                    } else {
                        mTv_batch.setText("");
                    }

                }

            } else if (requestCode == 38947) {
                // 国家
                if (data != null) {
                    mAreaId = data.getStringExtra("countryId");
                    mAreaName = data.getStringExtra("countryName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText("");
                    mCityId = null;
                    mCityName = null;

                }
            } else if (requestCode == 3244) {
                // The city picker returns its choice under the countryId and countryName extras.
                if (data != null) {
                    mCityId = data.getStringExtra("countryId");
                    mCityName = data.getStringExtra("countryName");
                    mTv_region.setText(mCityName);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Preview path. It requires the same fields as release plus a billing unit and at least
        // one label, then goes through the content check to PaymentSecondActivity.
        if (id == R.id.tv_next) {
            // 预览
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String serviceTime = TextUtil.getText(mEt_time);

            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.select_service_type, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(serviceTime)) {
                TextUtil.showToast(this, R.string.toast_service_time, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mUnitId)) {
                TextUtil.showToast(this, R.string.choose_billingcycle, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(address)) {
                TextUtil.showToast(this, R.string.select_service_location, mActivity, Toast.LENGTH_SHORT);
            } else if (mSelectBean.size() <= 0) {
                TextUtil.showToast(this, R.string.toast_select_label, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(title)) {
                TextUtil.showToast(this, R.string.toast_title, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                TextUtil.showToast(this, R.string.title_between3_200characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(content)) {
                TextUtil.showToast(this, R.string.toast_info, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
            } else if (contract.length() > 250) {
                TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                TextUtil.showToast(this, R.string.please_enter_right_email, mActivity, Toast.LENGTH_SHORT);
            } else if (mImgBeanList.size() == 0) {
                TextUtil.showToast(this, R.string.must_uploaded_picture, mActivity, Toast.LENGTH_SHORT);
            } else {
                Set<Integer> key = conditions.keySet();
                ArrayList<String> phoneS = new ArrayList<>();
                for (Integer integer : key) {
                    LinearLayout linearLayout = conditions.get(integer);
                    EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                    String phoneNumber = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    phoneS.add(phoneNumber);
                }
                StringBuilder phoneStr = new StringBuilder();
                for (String str : phoneS) {
                    phoneStr.append(str).append(",");
                }
                String joined = phoneStr.toString();
                String phones = joined.substring(0, joined.lastIndexOf(","));

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                        return ApiUtils.getApiService().CheckWordAndOriginal(body);
                    }
                }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                        CheckInfoBean data = result.customData;
                        if (data != null) {
                            PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId,
                                    batchIds.length() > 0 ? "" : mCityId,
                                    mTagId,
                                    null,
                                    null,
                                    title,
                                    content,
                                    contract,
                                    phones,
                                    email,
                                    address, null,
                                    null, null,
                                    null, null, null, null, null, null,
                                    null, null, null, mUnitId, null, null, null, null, null, null, null, serviceTime,
                                    mSelectBean, data, mImgBeanList, mPosition,
                                    null, null, null, null, null, null, null, null, null, null, null, null, mMark,
                                    null, null, mServiceId, null, false, null, null);
                        }

                    }
                });
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_type) {
            // Loads service types for the current language and shows them in a list popup with
            // nothing preselected. The chosen row's id goes to mTagId and its name to mTv_type.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getVisaServicesTags(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getVisaServicesTags(body);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> list = result.customData;
                    if (list != null) {
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = list.get(i).getName();
                        }
                        BaseActivity activity = mActivity;
                        PopupInfo popupInfo = new PopupInfo();
                        // The list popup is capped at half of the value from ScreenUtils.getAppScreenHeight().
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        String popupTitle = getString(R.string.select_type);
                        com.lxj.xpopup.interfaces.OnSelectListener selectListener = new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_type.setText(text);
                                mTagId = list.get(position).getId();

                            }
                        };
                        com.lxj.xpopup.enums.PopupType center = com.lxj.xpopup.enums.PopupType.Center;
                        BottomListPopupView popupView = new BottomListPopupView(activity);
                        popupView.setStringData(popupTitle, names, null);
                        popupView.setCheckedPosition(-1);
                        popupView.setOnSelectListener(selectListener);
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                    }

                }
            });
        } else if (id == R.id.tv_labels) {
            // Loads all labels and marks the ones whose string id equals a stored id, for example
            // 7 matches "7". The popup then clears mSelectBean or replaces it with the new choice.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getVisaServicesLabels());
                    return ApiUtils.getApiService().getVisaServicesLabels(body);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> beanList = result.customData;
                    if (beanList != null) {
                        if (!mSelectBean.isEmpty()) {

                            for (int id : mSelectBean) {
                                for (int i = 0; i < beanList.size(); i++) {
                                    if (beanList.get(i).getId().equals(id + "")) {
                                        beanList.get(i).setSelect(true);
                                    }
                                }

                            }
                        }
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        // The popup is destroyed on dismiss, so each tap builds it again from
                        // freshly loaded labels.
                        builder.isDestroyOnDismiss(true);
                        int maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        builder.maxHeight(maxHeight);
                        BasePopupView popupView = new LabelMultipleBottomPopup(mActivity, beanList, new OnSelectListener() {
                            @Override
                            public void onNoSelect() {
                                mTv_labels.setText("");
                                mSelectBean.clear();
                            }

                            @Override
                            public void onSelect(List<Integer> mList, String str) {
                                mTv_labels.setText(str);
                                mSelectBean.clear();
                                mSelectBean.addAll(mList);
                            }
                        });
                        builder.asCustom(popupView);
                        popupView.show();
                    }

                }
            });
        } else if (id == R.id.tv_save) {
            // Save path, used in edit mode. Unlike the other paths it requires an email. It sends
            // an update for businessSolutionsId with the adapter's images and the loaded language
            // id, then shows the server message and closes.
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String serviceTime = TextUtil.getText(mEt_time);

            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.select_service_type, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(serviceTime)) {
                TextUtil.showToast(this, R.string.toast_service_time, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(address)) {
                TextUtil.showToast(this, R.string.select_service_location, mActivity, Toast.LENGTH_SHORT);
            } else if (mSelectBean.size() <= 0) {
                TextUtil.showToast(this, R.string.toast_select_label, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(title)) {
                TextUtil.showToast(this, R.string.toast_title, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                TextUtil.showToast(this, R.string.title_between3_200characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(content)) {
                TextUtil.showToast(this, R.string.toast_info, mActivity, Toast.LENGTH_SHORT);
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                TextUtil.showToast(this, R.string.content_between20_10000characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(this, R.string.toast_person, mActivity, Toast.LENGTH_SHORT);
            } else if (contract.length() > 250) {
                TextUtil.showToast(this, R.string.addres_within250characters, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(email)) {
                TextUtil.showToast(this, R.string.toast_email, mActivity, Toast.LENGTH_SHORT);
            } else if (mSelectBean.size() <= 0) {
                TextUtil.showToast(this, R.string.toast_select_label, mActivity, Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                TextUtil.showToast(this, R.string.please_enter_right_email, mActivity, Toast.LENGTH_SHORT);
            } else if (mImgBeanList.size() == 0) {
                TextUtil.showToast(this, R.string.must_uploaded_picture, mActivity, Toast.LENGTH_SHORT);
            } else {
                Set<Integer> key = conditions.keySet();
                ArrayList<String> phoneS = new ArrayList<>();
                for (Integer integer : key) {
                    LinearLayout linearLayout = conditions.get(integer);
                    EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                    String phoneNumber = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    phoneS.add(phoneNumber);
                }
                StringBuilder phoneStr = new StringBuilder();
                for (String str : phoneS) {
                    phoneStr.append(str).append(",");
                }
                String joined = phoneStr.toString();
                String phones = joined.substring(0, joined.lastIndexOf(","));
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.updateVisaService(businessSolutionsId,
                                batchIds.length() > 0 ? "" : mCityId,
                                batchIds.length() > 0 ? batchIds : mAreaId,
                                LoginInfoUtil.getUid(),
                                mTagId,
                                serviceTime,
                                address,
                                title,
                                content,
                                contract,
                                phones,
                                email,
                                mAdapter.getData(),
                                mLanguageId,
                                mSelectBean,
                                mUnitId));
                        return ApiUtils.getApiService().updateVisaService(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });
            }
        } else if (id == R.id.tv_release) {

            // The jump guard may refuse a repeated attempt. Then the auth check runs, then the
            // server release check.
            boolean allowed = RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName());
            if (!allowed) {
                return;
            }
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(10, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(body);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            CheckReleaseBean data = result.customData;
                            if (data != null) {
                                // A release count of 1 goes straight to submitting. Any other
                                // value offers a purchase popup, and confirming it clears the jump
                                // guard and opens VipServiceActivity.
                                if (data.getHasReleaseNum() == 1) {
                                    releaseVisaService();
                                } else {
                                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(true);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    builder.asCustom(popupView);
                                    ((ConfirmCenterPopup) popupView.show()).setCallBackListener(new CallBackListener() {
                                        @Override
                                        public void success() {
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
            // With position starting at 3, this allows two added rows and refuses the third.
            if (position > 4) {
                Toast.makeText(this, getString(R.string.add_phone), Toast.LENGTH_SHORT).show();
                return;
            }
            createConditon();

        } else if (id == R.id.tv_unit) {
            // Billing-unit picker. It follows the type picker's pattern and stores the chosen id
            // in mUnitId.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getBillingCycle());
                    return ApiUtils.getApiService().getBillingCycle(body);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> list = result.customData;
                    if (list != null) {
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = list.get(i).getName();
                        }
                        BaseActivity activity = mActivity;
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        String popupTitle = getString(R.string.select_deal_time);
                        com.lxj.xpopup.interfaces.OnSelectListener selectListener = new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_unit.setText(text);
                                mUnitId = list.get(position).getId();

                            }
                        };
                        com.lxj.xpopup.enums.PopupType center = com.lxj.xpopup.enums.PopupType.Center;
                        BottomListPopupView popupView = new BottomListPopupView(activity);
                        popupView.setStringData(popupTitle, names, null);
                        popupView.setCheckedPosition(-1);
                        popupView.setOnSelectListener(selectListener);
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                    }

                }
            });
        } else if (id == R.id.tv_country) {
            // 国家
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                Intent intent = new Intent(this, ChooseCountryActivity.class);
                startActivityForResult(intent, 38947);
            }

        } else if (id == R.id.tv_region) {
            // The city picker is given the current area id so it can list that country's cities.
            Intent intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("countryId", mAreaId);
            startActivityForResult(intent, 3244);
        } else if (id == R.id.send_batch) {// 批量
            // Opens BatchActivity with the current beans, which stay null in single-location mode
            // until a batch result arrives.
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);

        }
    }

}
