/*
 * Builds and submits a business-service listing form, either as a new post or as an edit of an
 * existing one. initView reads the launch extras, finds and wires the views, and fills the
 * location from either one area and city or a batch of selected countries. initData, in edit mode,
 * loads the stored record into the same fields. onActivityResult takes results from the picker
 * screens and uploads chosen images. onClick validates the form and then either checks the text
 * and opens PaymentSecondActivity, saves an update, or checks the publish allowance first. All
 * paths share the location ids, batchIds, tag, unit, label ids, image list and the phone rows in
 * conditions.
 */
package com.normeto.app.activity;

import util.TextUtil;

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
import com.blankj.utilcode.util.BarUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class SendBusinessServicesActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = SendBusinessServicesActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Images already uploaded to the server, in display order. They are appended from upload
     * responses or from the loaded record. At most 6 are allowed by onAddPicClick and the adapter.
     * Each submit path refuses to continue while the list is empty.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    /**
     * Country and region ids of the single-location post. mCityId is set to null after a new
     * country is picked, and each submit path stops with a prompt while it is null, so a region
     * must be chosen again.
     */
    private String mAreaId = "", mCityId = "";
    private TextView mTv_type;
    private TextView mTv_labels, mTv_unit;
    private LinearLayout mContactView;
    /**
     * Phone input rows keyed by id. Key 0 is the fixed row from the layout, and rows added by
     * createConditon use itemId keys. At submit, every row's et_phone must be non-empty.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next key for an added phone row. It starts at 1 so it never hits the fixed row's key 0, and
     * it only grows, so keys of deleted rows are not reused.
     */
    private int itemId = 1;
    private EditText mEt_address, mEt_title, mEt_content, mEt_contract, mEt_email, mEt_time;
    private TextView mTv_release;
    /**
     * Child index in mContactView where the next phone row is inserted, starting at 3. It goes up
     * on each insert and down on each delete. The add button refuses once it is above 4, so from a
     * fresh form two extra rows fit (3 to 4, 4 to 5, then 5 is refused).
     */
    private int position = 3;
    private String mTagId;
    /**
     * Ids of the chosen labels. It is filled from the loaded record or from the label popup, used
     * to preselect popup entries, and sent with each submit.
     */
    private List<Integer> mSelectBean = new ArrayList<>();
    private String mLanguageId, mServiceId, businessSolutionsId, mUnitId;
    private boolean mIsEdit; //title一样但是多了一个 保存按钮
    /**
     * Value of the "position" extra, default 1. Its use here is to pick the matching level entry
     * by module id and to pass it through to PaymentSecondActivity.
     */
    private int mPosition;
    private String mAreaName = "";
    private String mCityName;
    private TextView mTv_save;
    private TextView mTv_next;
    private TextView mTv_country;
    private TextView mTv_region;
    /**
     * True only when started through the batch invoke overload. It switches the country click to
     * BatchActivity and the location setup in initView to the batch path.
     */
    private Boolean batch = false;
    /**
     * Country list handed over in batch mode and replaced by BatchActivity results. Its selected
     * entries make up batchIds.
     */
    private List<CountryBean> beans;
    /**
     * Request code for BatchActivity, matched in onActivityResult.
     */
    private int REQUEST_CODE = 4245;
    /**
     * Comma-joined string of the selected CountryBean entries. When non-empty it is sent in place
     * of mAreaId, and the city id is sent as an empty string. Edit mode also fills it when the
     * loaded record has no city id.
     */
    private String batchIds = "";
    private TextView mTv_batch;
    private View send_batch;
    /**
     * Value of the "mark" extra, default 0. It is passed unchanged to BatchActivity and
     * PaymentSecondActivity.
     */
    private int mMark;

    /**
     * Only in edit mode does this load the stored record and copy it into the form. It relies on
     * initView having already found the views and read mIsEdit and mServiceId. In create mode it
     * only shows the next button.
     */
    @Override
    public void initData() {
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {

                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    // The detail is looked up by mServiceId from the launch extras. The same
                    // loaded record later supplies businessSolutionsId for the save request.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getBusinessSolutionsMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {

                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                    OrderDetailBean customData = result.customData;
                    if (customData != null) {
                        mTagId = customData.getTagId();
                        mUnitId = customData.getBillingCycleId();
                        // A record without a city id is treated as a batch post, so its area value
                        // goes into batchIds. That makes every later submit send it as the area
                        // and send an empty city.
                        if (TextUtils.isEmpty(customData.getCityId())) {
                            batchIds = customData.getAreaId();
                        } else {
                            mAreaId = customData.getAreaId();
                            mCityId = customData.getCityId();
                        }
                        // Parent tag and tag are shown joined by a space. Only mTagId, the child
                        // id, is kept for submitting.
                        mTv_type.setText(customData.getParentTag() + " " + customData.getTag());
                        mEt_time.setText(customData.getServiceTime() + "");
                        mTv_unit.setText(customData.getBillingCycleName());
                        mEt_address.setText(customData.getLocation());
                        mLanguageId = customData.getLanguageId();
                        mEt_title.setText(customData.getTitle());
                        mEt_content.setText(customData.getContent());
                        mEt_contract.setText(customData.getContacts());
                        mEt_email.setText(customData.getMail());
                        businessSolutionsId = customData.getBusinessSolutionsId();
                        List<String> phoneList = customData.getPhoneList();
                        // For n stored phones, n-1 rows are added, so with the fixed row there are
                        // n rows. On a fresh activity their keys are 0 to n-1. For example,
                        // ["a","b","c"] adds rows keyed 1 and 2, and key i gets phoneList.get(i).
                        if (phoneList != null) {
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            Set<Integer> integers = conditions.keySet();
                            for (Integer i : integers) {
                                LinearLayout linearLayout = conditions.get(i);
                                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                                et_phone.setText(phoneList.get(i));
                            }
                        }

                        List<OrderDetailBean.LabelListDTO> labelList = customData.getLabelList();
                        // Label names are joined with a comma between them but none at the end, so
                        // "A" and "B" give "A,B". Each id is added to mSelectBean so the label
                        // popup can preselect it.
                        if (labelList != null && labelList.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i <= labelList.size() - 1; i++) {
                                if (i < labelList.size() - 1) {
                                    builder.append(labelList.get(i).getName()).append(",");
                                } else {
                                    builder.append(labelList.get(i).getName());
                                }
                                mSelectBean.add(labelList.get(i).getId());
                            }
                            mTv_labels.setText(builder.toString());
                        }
                        List<OrderDetailBean.ImgListDTO> fileList = customData.getFileList();
                        // Stored images become UploadImgBean entries with their path and sort
                        // value. They go into the same list that new uploads append to, so the
                        // 6-image limit counts them.
                        if (fileList != null && fileList.size() > 0) {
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
                    } else {
                        // A response without data only shows the server message and leaves the
                        // form empty.
                        ToastUtils.showShort(result.message);
                    }
                }
            });
        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Validates the form and starts the payment flow; it is reached only from the release button
     * once the allowance check passes. Its checks match the next button's except that it does not
     * require a billing cycle or run the txtLength20 check.
     */
    private void releaseBusinessService() {
        String address = TextUtil.getText(mEt_address);
        String title = TextUtil.getText(mEt_title);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);
        String time = TextUtil.getText(mEt_time);
        // Only null counts as missing here, not an empty string.
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
            return;
        }
        if (TextUtils.isEmpty(mTagId)) {
            ToastUtils.showShort(getString(R.string.select_service_type));
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showShort(getString(R.string.toast_service_time));
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(getString(R.string.write_store_address));
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(getString(R.string.toast_title));
            return;
        }
        // The title must be 3 to 200 characters of any kind, line breaks included.
        if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            ToastUtils.showShort(getString(R.string.title_between3_200characters));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.toast_info));
            return;
        }
        // The content must be 20 to 10000 characters of any kind.
        if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            ToastUtils.showShort(getString(R.string.content_between20_10000characters));
            return;
        }

        if (TextUtils.isEmpty(contract)) {
            ToastUtils.showShort(getString(R.string.toast_person));
            return;
        }
        // Limits the contact name to 250 characters by plain length.
        if (contract.length() > 250) {
            ToastUtils.showShort(getString(R.string.addres_within250characters));
            return;
        }
        // Email is optional, and it is checked for format only when something was typed.
        if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
            ToastUtils.showShort(getString(R.string.please_enter_right_email));
            return;
        }
        if (mImgBeanList.size() == 0) {
            ToastUtils.showShort(getString(R.string.must_uploaded_picture));
            return;
        }
        // Every phone row must be filled. The first empty one stops the whole submit with a toast.
        Set<Integer> integers = conditions.keySet();
        ArrayList<String> arrPhone = new ArrayList<>();
        for (Integer i : integers) {
            LinearLayout linearLayout = conditions.get(i);
            EditText et_phone = linearLayout.findViewById(R.id.et_phone);
            String phone = TextUtil.getText(et_phone);
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            arrPhone.add(phone);
        }
        // Phones are joined with a trailing comma, which is then cut at the last comma. For
        // ["123","456"] the builder holds "123,456," and the result is "123,456". The fixed row
        // under key 0 keeps the list from being empty.
        StringBuilder builder = new StringBuilder();
        for (String item : arrPhone) {
            String newItem = item;
            builder.append(newItem).append(",");
        }
        String phoneStr = builder.toString();
        String phoneNumber = phoneStr.substring(0, phoneStr.lastIndexOf(","));
        // When JumpTo returns false, nothing is sent and no screen opens.
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
            return;
        }
        // Title and content go to CheckWordAndOriginal first. Only a response carrying data leads
        // on to PaymentSecondActivity, with that check result passed along.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {

            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                CheckInfoBean checkInfoBean = result.customData;
                if (checkInfoBean != null) {
                    // In a batch post the joined country ids take the place of the area id, and
                    // the city is sent as an empty string. Otherwise the single area and city ids
                    // are sent.
                    PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, null,
                            null, title, content, contract, phoneNumber,
                            email, address, null, null, null, null,
                            null, null, null, null, null, null,
                            null, null, mUnitId, null, null, null,
                            null, null, null, null, time,
                            mSelectBean, checkInfoBean,
                            mImgBeanList, mPosition, null, null, null,
                            null, null, null, null, null,
                            null, null, null, null, mMark, null, null, mServiceId, null, false, null, null);
                }
            }
        });

    }

    /**
     * Inflates one phone row, stores it in conditions under itemId, and inserts it into
     * mContactView at index position. Both counters then advance. The row's delete icon undoes the
     * same bookkeeping.
     */
    private void createConditon() {
        LinearLayout inflate = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);
        EditText et_phone = inflate.findViewById(R.id.et_phone);
        // Restricts the field to digits, plus and minus.
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView imageView = inflate.findViewById(R.id.delete);
        // The tag holds this row's conditions key, so a later delete finds and removes exactly
        // this row even after other rows are gone.
        imageView.setTag(itemId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the view and its map entry and moves the insertion index back by one, so
                // the next added row lands where the removed one was counted.
                int tag = (int) view.getTag();
                mContactView.removeView(conditions.get(tag));
                conditions.remove(tag);
                position--;
            }
        });
        conditions.put(itemId, inflate);
        // Inserting at position, instead of appending, places new rows at a fixed spot among
        // mContactView's children.
        mContactView.addView(inflate, position);
        position++;
        itemId++;
    }

    /**
     * Starts the screen in batch mode with a country list. No area or city extras are sent,
     * because initView takes them from the login info and the server.
     */
    public static void invoke(List<CountryBean> beans, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("batch", true);
        mBundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        mBundle.putInt("position", position);
        mBundle.putString("languageId", languageId);
        mBundle.putString("serviceId", serviceId);
        mBundle.putBoolean("isEdit", isEdit);
        mBundle.putInt("mark", mark);
        ActivityUtils.startActivity(mBundle, SendBusinessServicesActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_business_services;
    }

    /**
     * On each touch-down, the keyboard is hidden when KeyBoardUtil says the touch fell outside the
     * focused view. The event is then passed to super so normal touch handling still runs.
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
     * Reads the launch extras, sets up the location for batch or single mode, finds and wires all
     * views, and sets up the phone rows and the image grid. initData and onClick use the fields
     * set here.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // The batch path starts from the logged-in user's area and asks the server for its name
        // and capital city. The capital becomes mCityId and mCityName when that reply arrives.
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
            // This reply fills mCityId, so in batch mode the submit check on mCityId depends on
            // this request having returned.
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
            // The single-location overload of invoke supplies these four extras.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }

        // Defaults apply when an extra is absent: position 1, mark 0, and isEdit false.
        mPosition = getIntent().getIntExtra("position", 1);
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);

        mTv_next = findViewById(R.id.tv_next);
        // Each clickable view goes through a ClickProxy around this activity, so every tap ends in
        // onClick and is told apart by view id.
        mTv_next.setOnClickListener(new ClickProxy(this));
        mTv_save = findViewById(R.id.tv_save);
        mTv_save.setOnClickListener(new ClickProxy(this));
        mTv_release = findViewById(R.id.tv_release);
        mTv_release.setOnClickListener(new ClickProxy(this));
        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));
        mTv_batch = findViewById(R.id.mTv_batch);

        // The batch button is shown only when the stored level list has an entry for this module
        // (mPosition) that allows more than one release area.
        List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOS = com.alibaba.fastjson.JSON.parseArray(LoginInfoUtil.getLevelRelatedVOS(), MineInfoBean.LevelRelatedVOSDTO.class);
        if (levelRelatedVOS != null && levelRelatedVOS.size() > 0) {

            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO : levelRelatedVOS) {

                if (levelRelatedVOSDTO.getModuleId().equals(mPosition)) {

                    if (levelRelatedVOSDTO.getReleaseAreaNum() > 1) {
                        send_batch.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        if (batch) {
            int countryNums = 0;
            // Counts the selected countries and appends each one's string form plus a comma to
            // batchIds.
            for (CountryBean item : beans) {
                if (item.isSelected()) {

                    countryNums++;
                    batchIds += item + ",";
                }
            }
            // Drops the trailing comma left by the loop above.
            batchIds = batchIds.substring(0, batchIds.length() - 1);
            // The batch label shows how many countries are selected, formatted into the
            // country_publish1 string.
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(countryNums, "")));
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
        mEt_title = findViewById(R.id.et_title);
        mEt_content = findViewById(R.id.et_content);
        mEt_contract = findViewById(R.id.et_contract);
        KeyboardUtil.cancle_Enter(mEt_contract);
        mEt_email = findViewById(R.id.et_email);
        mTv_labels = findViewById(R.id.tv_labels);
        mTv_labels.setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
        mEt_time = findViewById(R.id.et_time);
        mTv_unit = findViewById(R.id.tv_unit);
        mTv_unit.setOnClickListener(new ClickProxy(this));
        //添加联系人方式
        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));
        View view = findViewById(R.id.ll_phone);

        // The layout's own phone row gets the same digit filter and is stored under key 0. Unlike
        // rows from createConditon, no delete handler is set on it here.
        EditText et_phone = view.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));

        conditions.put(0, (LinearLayout) view);
        //添加图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Items of view type 3 take all 3 columns, and every other item takes one cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mRecyclerView.getAdapter().getItemViewType(position);
                return itemViewType == 3 ? 3 : 1;
            }
        });
        // Keeps a 9dp gap between the 3 grid columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3, DensityUtil.dip2px(this, 9), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, true);
        // Matches the 6-image cap used by onAddPicClick.
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker only for the images still allowed. With 4 already uploaded, the
            // remainder is 2, so at most 2 can be picked; at 6 nothing opens.
            final int remainder = 6 - mImgBeanList.size();
            if (remainder <= 0) {
                return;
            }

            // The gallery opens only after the permission check succeeds. Its result comes back to
            // onActivityResult under request code 188.
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    PictureFileUtil.openGalleryPic(SendBusinessServicesActivity.this, SelectMimeType.ofImage(), remainder, 1, 188);
                }
            });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> arrPath = new ArrayList<>();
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
                    // The compressed path of each picked image is what gets uploaded, not the
                    // original.
                    arrPath.add(media.getCompressPath());
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < arrPath.size(); i++) {
                    File file = new File(arrPath.get(i));
                    String filename = file.getName();
                    // Each file is added as a "multipartFile" part under its own name, declared as
                    // image/png.
                    builder.addFormDataPart("multipartFile", filename, RequestBody
                            .create(MediaType.parse("image/png"), file));
                }
                // The upload's areaId comes from the login info, not from the area chosen on this
                // form.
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
                        List<UploadImgBean> customData = result.customData;
                        if (customData != null && customData.size() > 0) {
                            // Images from the server reply are appended after the existing ones,
                            // and the grid is refreshed from the shared list.
                            mImgBeanList.addAll(customData);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

            } else if (requestCode == 777) {
                // The service type picker started from tv_type returns the child tag's name and
                // id.
                String dataString = data.getStringExtra("secondName");
                mTagId = data.getStringExtra("secondId");
                mTv_type.setText(dataString);
            } else if (requestCode == 999) {
                // Takes a full country and region pair from the returned extras at once.
                if (data != null) {
                    mAreaId = data.getStringExtra("mCountryId");
                    mAreaName = data.getStringExtra("mCountryName");
                    mCityId = data.getStringExtra("mCityId");
                    mCityName = data.getStringExtra("mCityName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            } else if (requestCode == REQUEST_CODE) {
                // A batch result without "bean" leaves the current selection untouched. Otherwise
                // beans and batchIds are rebuilt from scratch, with the count label cleared when
                // nothing is selected.
                if (!data.hasExtra("bean")) return;
                List<CountryBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("bean");
                if (beans == null) beans = new ArrayList<>();
                beans.clear();
                batchIds = "";
                if (parcelableArrayListExtra != null) {
                    beans.addAll(parcelableArrayListExtra);
                    int countryNumm = 0;
                    for (CountryBean item : beans) {
                        if (item.isSelected()) {
                            countryNumm++;
                            batchIds += item + ",";
                        }
                    }
                    if (batchIds != "") {
                        batchIds = batchIds.substring(0, batchIds.length() - 1);
                        mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(countryNumm, "")));
                    } else {
                        mTv_batch.setText("");
                    }

                }

            } else if (requestCode == 38947) {
                if (data != null) {
                    // A new country clears the region: mCityId becomes null and the region text is
                    // emptied, so a region has to be picked again before submit.
                    mAreaId = data.getStringExtra("countryId");
                    mAreaName = data.getStringExtra("countryName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText("");

                    mCityId = null;
                    mCityName = null;
                }
            } else if (requestCode == 3244) {
                if (data != null) {
                    // The region picker returns its choice under "countryId" and "countryName",
                    // and they are stored as the city.
                    mCityId = data.getStringExtra("countryId");
                    mCityName = data.getStringExtra("countryName");
                    mTv_region.setText(mCityName);
                }
            }
        }
    }

    /**
     * Starts the screen in single-location mode. Because "batch" is not set, initView reads these
     * area and city extras directly.
     */
    public static void invoke(String areaId, String areaName, String cityId, String cityName, int position, String languageId, String serviceId,
                              boolean isEdit, int mark) {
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
        ActivityUtils.startActivity(mBundle, SendBusinessServicesActivity.class);


    }

    /**
     * Dispatches every wrapped click by view id. Next validates the form and goes to payment, save
     * updates the loaded record, release checks the allowance and then calls
     * releaseBusinessService. The other ids open pickers or change the phone rows.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_next) {
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String time = TextUtil.getText(mEt_time);
            // The next path runs the same checks as releaseBusinessService, plus the billing cycle
            // and txtLength20 checks further down.
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            }

            if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_service_type));
                return;
            }
            if (TextUtils.isEmpty(time)) {
                ToastUtils.showShort(getString(R.string.toast_service_time));
                return;
            }
            // Of the three submit paths, only next requires a billing cycle.
            if (TextUtils.isEmpty(mUnitId)) {
                ToastUtils.showShort(getString(R.string.choose_billingcycle));
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.select_service_location));
                return;
            }
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
                return;
            }
            if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
                return;
            }

            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
                return;
            }
            if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
                return;
            }
            // Content that passes the length regex is also checked with txtLength20, and a true
            // result stops the submit with its own prompt.
            if (CheckInfoUtil.txtLength20(content)) {
                ToastUtils.showShort(getString(R.string.toast_publish_info));
                return;
            }
            if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
                return;
            }
            if (contract.length() > 250) {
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
            Set<Integer> integers = conditions.keySet();
            ArrayList<String> arrPhone = new ArrayList<>();
            for (Integer i : integers) {
                LinearLayout linearLayout = conditions.get(i);
                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.number_empty));
                    return;
                }
                arrPhone.add(phone);
            }
            StringBuilder builder = new StringBuilder();
            for (String item : arrPhone) {
                String newItem = item;
                builder.append(newItem).append(",");
            }
            String phoneStr = builder.toString();
            String phoneNumber = phoneStr.substring(0, phoneStr.lastIndexOf(","));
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
                        // Uses the same batch or single choice of area and city as
                        // releaseBusinessService, with the check result passed on.
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId,
                                null, null, title, content, contract, phoneNumber,
                                email, address, null, null, null, null,
                                null, null, null, null, null, null,
                                null, null, mUnitId, null, null, null,
                                null, null, null, null, time, mSelectBean,
                                customData, mImgBeanList, mPosition, null, null,
                                null, null, null, null, null,
                                null, null, null, null, null,
                                mMark, null, null, mServiceId, null, false, null, null);
                    }
                }
            });


        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_type) {
            // 跳转服务类型选择页面
            ServiceTypeActivity.invoke(mActivity, 4, null, 777);
        } else if (id == R.id.tv_labels) {
            // Loads the label list each time it is opened and shows it in a multi-select popup.
            // The previous choices come from mSelectBean.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {

                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsLabels());
                    return ApiUtils.getApiService().getBusinessSolutionsLabels(requestBody);

                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {

                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> customData = result.customData;
                    if (customData != null) {
                        // Stored ids are compared as strings with the label ids, and every match
                        // is marked selected before the popup is built.
                        if (!mSelectBean.isEmpty()) {
                            for (int selectId : mSelectBean) {
                                //这里的selectId和数据中的id 相同时，说明数据要被选中 isSelect=true
                                for (int i = 0; i < customData.size(); i++) {
                                    if (customData.get(i).getId().equals("" + selectId)) {
                                        customData.get(i).setSelect(true);
                                    }
                                }
                            }
                        }

                        com.lxj.xpopup.XPopup.Builder mPop = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        mPop.isDestroyOnDismiss(true);
                        // The popup is destroyed on dismiss and limited to half the screen height.
                        int panelMaxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                        mPop.maxHeight(panelMaxHeight);
                        BasePopupView popupView = new LabelMultipleBottomPopup(mActivity, customData, new OnSelectListener() {

                            @Override
                            public void onNoSelect() {
                                // Choosing nothing clears both the shown text and the stored ids.
                                mTv_labels.setText("");
                                mSelectBean.clear();
                            }

                            @Override
                            public void onSelect(List<Integer> id, String name) {
                                // A new choice replaces the old ids entirely rather than adding to
                                // them.
                                mTv_labels.setText(name);
                                mSelectBean.clear();
                                mSelectBean.addAll(id);
                            }
                        });
                        mPop.asCustom(popupView);
                        popupView.show();
                    }
                }
            });
        } else if (id == R.id.tv_save) {
            // Save validates like next, but without the billing cycle and txtLength20 checks, and
            // without the JumpTo guard.
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String time = TextUtil.getText(mEt_time);
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            }

            if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_service_type));
                return;
            }
            if (TextUtils.isEmpty(time)) {
                ToastUtils.showShort(getString(R.string.toast_service_time));
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.select_service_location));
                return;
            }
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
                return;
            }
            if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
                return;
            }

            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
                return;
            }
            if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
                return;
            }

            if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
                return;
            }
            if (contract.length() > 250) {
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
            Set<Integer> integers = conditions.keySet();
            ArrayList<String> arrPhone = new ArrayList<>();
            for (Integer i : integers) {
                LinearLayout linearLayout = conditions.get(i);
                EditText et_phone = linearLayout.findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.number_empty));
                    return;
                }
                arrPhone.add(phone);
            }
            StringBuilder builder = new StringBuilder();
            for (String item : arrPhone) {
                String newItem = item;
                builder.append(newItem).append(",");
            }
            String phoneStr = builder.toString();
            String phoneNumber = phoneStr.substring(0, phoneStr.lastIndexOf(","));
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {

                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    // The update sends the loaded businessSolutionsId, the same batch or single
                    // area and city choice, the current user id, and the adapter's current image
                    // data.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateBusiness(businessSolutionsId, batchIds.length() > 0 ?
                            batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, LoginInfoUtil.getUid(), mTagId,
                            time, address, title, content, contract, phoneNumber, email,
                            mAdapter.getData(), mLanguageId, mSelectBean, mUnitId));
                    return ApiUtils.getApiService().updateBusiness(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {

                @Override
                public void onSuccess(BaseResult<?> result) {
                    // After any successful reply, the server message is shown and the screen
                    // closes.
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else if (id == R.id.tv_release) {
            //编辑之后再发布
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {

                    // After the auth check passes, the server is asked about the user's release
                    // allowance.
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
                                // A value of 1 goes straight to releaseBusinessService. Any other
                                // value shows a popup whose confirm opens VipServiceActivity. A
                                // reply without data does nothing.
                                if (customData.getHasReleaseNum() == 1) {
                                    releaseBusinessService();
                                } else {
                                    com.lxj.xpopup.XPopup.Builder mPopup = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                    mPopup.dismissOnTouchOutside(true);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    mPopup.asCustom(popupView);
                                    popupView = popupView.show();
                                    ((ConfirmCenterPopup) popupView).setCallBackListener(new CallBackListener() {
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

        } else if (id == R.id.add) {
            // Refuses once the insertion index is above 4, which with the starting value of 3
            // allows two added rows. Rows created while loading an edit are not limited by this
            // check.
            if (position > 4) {
                ToastUtils.showShort(getString(R.string.add_phone));
            } else {
                createConditon();
            }

        } else if (id == R.id.tv_unit) {
            // Loads the billing cycles each time and shows their names in a bottom list limited to
            // half the app screen height.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {

                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getBillingCycle());
                    return ApiUtils.getApiService().getBillingCycle(requestBody);

                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {

                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> dealTagsBeans = result.customData;
                    if (dealTagsBeans != null) {

                        // The names array keeps the response order, so a picked index points to
                        // the same entry in dealTagsBeans.
                        String[] datas = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            datas[i] = dealTagsBeans.get(i).getName();
                        }
                        BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        listPopupView.setStringData(getString(R.string.selection_period), datas, null);
                        listPopupView.setCheckedPosition(-1);
                        com.lxj.xpopup.interfaces.OnSelectListener cord = new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_unit.setText(text);
                                // Takes the id from the list entry at the picked index.
                                mUnitId = dealTagsBeans.get(position).getId();
                            }
                        };
                        listPopupView.setOnSelectListener(cord);
                        listPopupView.popupInfo = popupInfo;
                        listPopupView.show();
                    }

                }
            });


        } else if (id == R.id.tv_country) {
            // In batch mode the country tap opens BatchActivity for a multi-country selection.
            // Otherwise it opens the single country picker, whose result clears the region.
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                Intent intent = new Intent(this, ChooseCountryActivity.class);
                startActivityForResult(intent, 38947);
            }
        } else if (id == R.id.tv_region) {
            // The region picker gets the current area id so it can list that country's regions.
            Intent intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("countryId", mAreaId);
            startActivityForResult(intent, 3244);
        } else if (id == R.id.send_batch) {
            // The batch button always opens BatchActivity with the current beans and the same
            // request code as the batch country tap.
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        }
    }
}
