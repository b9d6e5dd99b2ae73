/*
 * Runs the form for creating or editing a housekeeping service post. Callers open it through one
 * of two invoke overloads: one for a single area and city, one for a batch of countries. initView
 * reads the extras and wires the views, and initData fills the form from the server when editing.
 * Three actions share one validation chain: next, save and release. Next and release check the
 * text with the server and then hand everything to PaymentSecondActivity, while save sends an
 * update directly. The picker screens report back through onActivityResult, which updates the
 * shared area, city, tag, batch and image state.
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
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Clicks from most views come through ClickProxy into the single onClick below, which branches on
 * the view id.
 */
public class SendHouseKeepingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SendHouseKeepingActivity.class.getSimpleName();
    private TextView mTv_next;
    private TextView mTv_type;
    private TextView mTv_release;
    private TextView mTv_save;
    /**
     * mAreaId and mCityId are set from the extras, from the batch lookups, from the edit detail or
     * from the pickers. Next, save and release all refuse to go on while mCityId is null.
     */
    private String mAreaId = "", mCityId = "";
    private String mAreaName = "", mCityName;
    private TextView mTv_country;
    private TextView mTv_region;
    private EditText mEt_address;
    private LinearLayout mContactView;
    private EditText mEt_title;
    private EditText mEt_content;
    private EditText mEt_contract;
    private EditText mEt_email;
    private RecyclerView mRecyclerView;
    private TextView mTv_labels;
    private GridImageAdapter mAdapter;
    /**
     * These are the uploaded images shown by mAdapter. onAddPicClick counts this list against the
     * six-image cap, and the submit paths refuse to go on while it is empty.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private int mPosition;
    /**
     * Maps a row key to its phone-number row. Key 0 is the fixed row from the layout, and rows
     * added by createConditon get keys from itemId. The submit paths read every entry to build the
     * phone string.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next key for an added phone row. It starts at 1 because 0 belongs to the fixed row, and it
     * only grows, so keys from deleted rows are not reused.
     */
    private int itemId = 1;
    /**
     * Child index in mContactView where the next phone row is inserted. It starts at 3, rises on
     * each add and falls on each delete. The add handler blocks new rows once it passes 4.
     */
    private int position = 3;
    private String mTagId;
    /**
     * Ids of the chosen labels. The edit detail fills it, the label popup replaces it, and it is
     * passed along on submit. An empty list blocks all three submit paths.
     */
    private List<Integer> mSelectBean = new ArrayList<>();
    private String mLanguageId;
    private String mServiceId;
    /**
     * Chooses the mode. In edit mode initData loads the existing post and shows save and release.
     * Otherwise only next is shown.
     */
    private boolean mIsEdit;
    private String businessSolutionsId;
    private int mMark;
    private List<CountryBean> beans;
    /**
     * True when the screen was opened for several countries at once. Clicks on the country field
     * then go to BatchActivity instead of the single-country picker.
     */
    private Boolean batch = false;
    /**
     * Request code used for BatchActivity. onActivityResult rebuilds beans and batchIds when a
     * result comes back with it.
     */
    private int REQUEST_CODE = 0X1095;
    /**
     * Comma-joined ids of the selected countries. When it is not empty, submits send it as the
     * area with an empty city. When it is empty, mAreaId and mCityId are sent instead.
     */
    private String batchIds = "";
    private TextView mTv_batch;
    private View send_batch;

    /**
     * Starts the screen for one area and city. The keys put here are the ones initView reads back
     * in its non-batch branch.
     */
    public static void invoke(String areaId, String areaName, String mCityId, String cityName, int position, String languageId, String ServiceId, boolean isEdit, int mark) {
        Bundle bundle = new Bundle();
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        bundle.putString("cityId", mCityId);
        bundle.putString("cityName", cityName);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", ServiceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, SendHouseKeepingActivity.class);
    }

    /**
     * Starts the screen in batch mode with the country list. The list is cast to ArrayList so it
     * can go into the bundle as parcelables, so callers must pass an ArrayList.
     */
    public static void invoke(List<CountryBean> beans, int position, String languageId, String ServiceId, boolean isEdit, int mark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("batch", true);
        bundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", ServiceId);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putInt("mark", mark);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, SendHouseKeepingActivity.class);
    }

    /**
     * Inflates one extra phone row, puts it into conditions under the current itemId and inserts
     * it into mContactView at index position. Both counters then advance. The row's delete button
     * removes exactly that row by its key.
     */
    private void createConditon() {
        LinearLayout view = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);
        EditText et_phone = view.findViewById(R.id.et_phone);
        // Only digits, plus and minus can be typed into the number. The fixed row gets the same
        // filter in initView.
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView delete = view.findViewById(R.id.delete);
        // The tag holds the row's key so the shared click logic can find the row in conditions
        // when delete is tapped.
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                mContactView.removeView(conditions.get(id));
                conditions.remove(id);
                // Removing a row moves the insert index back by one, which keeps the next added
                // row right after the remaining ones and frees room under the add limit.
                position--;
            }
        });
        conditions.put(itemId, view);
        // For example, the first added row goes in at index 3, leaving position at 4 and itemId at
        // 2. The second goes in at 4, leaving position at 5, and from then on the add handler
        // refuses more rows.
        mContactView.addView(view, position);
        position++;
        itemId++;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // hide the soft keyboard when touching outside the focused input
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so touches reach their targets whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reads the launch extras, then finds and wires the views and sets up the image grid. In batch
     * mode it also starts two lookups for the logged-in user's area.
     */
    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Stores the batch flag and branches on it in the same step. In batch mode the area comes
        // from the login info rather than from extras.
        if (batch = getIntent().getBooleanExtra("batch", false)) {
            beans = getIntent().getParcelableArrayListExtra("beans");
            mAreaId = LoginInfoUtil.getAreaID();
            mAreaName = LoginInfoUtil.getAreaName();
            // Looks up the area by id to get its display name for the country field.
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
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
            // Fetches the capital city of the area. Storing its id in mCityId lets batch posts
            // pass the city check in the submit chain.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CityBean>> getObservable() {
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
            // The non-batch path takes area and city from the keys written by the first invoke
            // overload. Any key that is missing comes back as null here.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }
        // mPosition defaults to 1. It is matched against the module ids from the login info and is
        // passed on to the payment screen.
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
        // Parses the stored level data. The batch button is shown when an entry for this module
        // allows more than one release area.
        List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOSDTOS = com.alibaba.fastjson.JSON.parseArray(LoginInfoUtil.getLevelRelatedVOS(), MineInfoBean.LevelRelatedVOSDTO.class);
        if (levelRelatedVOSDTOS != null && levelRelatedVOSDTOS.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO : levelRelatedVOSDTOS) {
                if (levelRelatedVOSDTO.getModuleId().equals(mPosition) && levelRelatedVOSDTO.getReleaseAreaNum() > 1) {
                    send_batch.setVisibility(View.VISIBLE);
                }
            }
        }
        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);
        // In batch mode the country field shows a count of selected countries, taken from the
        // mTv_batch text, instead of a name.
        if (batch) {
            int cont = 0;
            for (CountryBean item : beans) {
                if (item.isSelected()) {
                    cont++;
                    // Appends each selected bean followed by a comma. The loop also counts them
                    // for the label.
                    batchIds = new StringBuilder().append(batchIds).append(item).append(",").toString();
                }
            }
            // Drops the comma left after the last entry.
            batchIds = batchIds.substring(0, batchIds.length() - 1);
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(cont, "")));
        } else {
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }
        // Both location fields open pickers whose results return through onActivityResult.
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
        mRecyclerView = findViewById(R.id.recyclerView);
        mTv_labels = findViewById(R.id.tv_labels);
        mTv_labels.setOnClickListener(new ClickProxy(this));
        mContactView = findViewById(R.id.contactView);
        //添加电话号码
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));
        // The fixed first phone row gets the same digit filter as added rows and is stored under
        // key 0. That makes it the first entry the submit paths read and the slot that gets index
        // 0 of the phone list when editing.
        LinearLayout ll_phone = findViewById(R.id.ll_phone);
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, ll_phone);

        // Three-column grid for the image thumbnails.
        GridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items whose view type is 3 take the full row of three columns. All others take
                // one cell.
                if (mRecyclerView.getAdapter().getItemViewType(position) == 3) {
                    return 3;
                }
                return 1;
            }
        });
        // Nine dp between grid cells, converted to pixels for the decoration.
        int spacingWidth = DensityUtil.dip2px(this, 9);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingWidth, false));
        // The adapter calls onAddPicClickListener when its add tile is tapped.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, true);
        // Six images at most, the same cap that onAddPicClick checks against mImgBeanList.
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * In edit mode, loads the existing post and copies its fields into the form and into the state
     * used on submit. In create mode it only reveals the next button.
     */
    @Override
    public void initData() {
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHousekeepingMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getHousekeepingMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                    OrderDetailBean customData = result.customData;
                    if (customData != null) {
                        mTagId = customData.getTagId();
                        // A post without a city id was published to several areas, so its area id
                        // goes into batchIds. Otherwise the single area and city are restored.
                        if (TextUtils.isEmpty(customData.getCityId())) {
                            batchIds = customData.getAreaId();
                        } else {
                            mAreaId = customData.getAreaId();
                            mCityId = customData.getCityId();
                        }
                        // The type field shows the parent tag and the tag separated by a space,
                        // while mTagId keeps the id that is submitted.
                        mTv_type.setText(customData.getParentTag() + " " + customData.getTag());
                        mEt_address.setText(customData.getLocation());
                        mLanguageId = customData.getLanguageId();
                        mEt_title.setText(customData.getTitle());
                        mEt_content.setText(customData.getContent());
                        mEt_contract.setText(customData.getContacts());
                        mEt_email.setText(customData.getMail());
                        // Kept as the post id that the save request updates.
                        businessSolutionsId = customData.getHouseKeepingId();

                        //手机号
                        List<String> phoneList = customData.getPhoneList();
                        if (phoneList != null) {
                            // Creates one row fewer than the number of phones, because the fixed
                            // row already holds the first one. For example, three phones add rows
                            // with keys 1 and 2.
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }
                            // The keys run from 0 in a fresh screen, so each key doubles as the
                            // index into phoneList.
                            for (Integer key : conditions.keySet()) {
                                LinearLayout layout = conditions.get(key);
                                EditText et_phone = layout.findViewById(R.id.et_phone);
                                et_phone.setText(phoneList.get(key));
                            }
                        }
                        //标签
                        List<OrderDetailBean.LabelListDTO> labelList = customData.getLabelList();
                        if (labelList != null && labelList.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            // Builds the label text with commas between names but none after the
                            // last. For example, names A, B and C become "A,B,C".
                            for (int i = 0; i <= labelList.size() - 1; i++) {
                                if (i < labelList.size() - 1) {
                                    builder.append(labelList.get(i).getName());
                                    builder.append(",");

                                } else {
                                    builder.append(labelList.get(i).getName());

                                }
                                // Label ids arrive as strings and are stored as integers, the form
                                // the label popup matches against and the submit paths send.
                                mSelectBean.add(Integer.valueOf(labelList.get(i).getId()));
                            }
                            mTv_labels.setText(builder.toString());
                        }
                        //图片
                        List<OrderDetailBean.ImgListDTO> fileList = customData.getFileList();
                        // Existing images become UploadImgBean entries with their path and sort.
                        // They count toward the six-image cap, so fewer new ones can be picked.
                        if (fileList != null && fileList.size() > 0) {
                            for (int i = 0; i < fileList.size(); i++) {
                                OrderDetailBean.ImgListDTO imgListDTO = fileList.get(i);
                                String imgPath = imgListDTO.getImgPath();
                                UploadImgBean bean = new UploadImgBean();
                                bean.setImgPath(imgPath);
                                bean.setSort(imgListDTO.getSort());
                                mImgBeanList.add(bean);
                            }
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no detail returned, only the server message is shown and the form
                        // stays empty.
                        ToastUtils.showShort(result.message);
                    }
                }
            });
        } else {
            // Create mode goes through next, which leads to payment. Save and release stay hidden.
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_house_keeping;
    }


    /**
     * Handles every click that goes through ClickProxy, branching on the view id.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_next) {
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            // The checks run in a fixed order and stop at the first failure with its own message.
            // The save and release paths repeat the same chain, so a change to a rule has to be
            // made in all three.
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            } else if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_service_type));
                return;
            } else if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.select_service_location));
                return;
            } else if (mSelectBean.size() <= 0) {
                ToastUtils.showShort(getString(R.string.toast_select_label));
                return;
            } else if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
                return;
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
                return;
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
                return;
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
                return;
            } else if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
                return;
            } else if (contract.length() > 250) {
                ToastUtils.showShort(getString(R.string.addres_within250characters));
                return;
            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_email));
                return;
            } else if (mImgBeanList.size() == 0) {
                ToastUtils.showShort(getString(R.string.must_uploaded_picture));
                return;
            } else {
                // Gathers one number per phone row in the map's iteration order. A single empty
                // row stops the submit.
                Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
                ArrayList<String> phones = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> entry : entrySet) {
                    LinearLayout ll_condition = entry.getValue();
                    EditText et_phone = ll_condition.findViewById(R.id.et_phone);
                    String phone = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getString(R.string.number_empty));
                        return;
                    }
                    phones.add(phone);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : phones) {
                    stringBuilder.append(s).append(",");
                }
                // For example, the numbers 123 and 456 give "123,456,". The last comma sits at
                // index 7, so the substring is "123,456".
                String enquirerPhone = stringBuilder.toString();
                int lastComma = enquirerPhone.lastIndexOf(",");
                String phoneTxt = enquirerPhone.substring(0, lastComma);
                // When the jump guard for the payment screen says no, nothing is sent.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
                    return;

                }
                // The server checks the title and content first. The payment screen opens only
                // when it returns data, which is passed along.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                        return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                        CheckInfoBean customData = result.customData;
                        if (customData != null) {
                            // Batch posts send batchIds as the area and an empty city. Single
                            // posts send the chosen area and city.
                            PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, null, null, title, content, contract, phoneTxt, email, address,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null,
                                    mSelectBean, customData, mImgBeanList, mPosition,
                                    null, null, null, null, null, null, null, null, null, null, null, null,
                                    mMark, null, null, mServiceId, null, false, null, null);
                        }
                    }
                });
            }
        } else if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_type) {
            // The result comes back under request code 0X309 with the second-level name and id.
            ServiceTypeActivity.invoke(mActivity, 3, null, 0X309);
        } else if (i == R.id.tv_labels) {
            // Loads all labels and then opens a multi-select popup with the current choices
            // already ticked.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHouseKeepingLabels());
                    return ApiUtils.getApiService().getHouseKeepingLabels(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> customData = result.customData;
                    if (customData != null) {
                        // Previous choices are matched by comparing each label's string id with
                        // the stored integer turned into text.
                        if (!mSelectBean.isEmpty()) {
                            for (Integer select : mSelectBean) {
                                int selectId = select;
                                for (int j = 0; j < customData.size(); j++) {
                                    if (customData.get(j).getId().equals("" + selectId)) {
                                        customData.get(j).setSelect(true);
                                    }
                                }
                            }
                        }
                        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        // The popup is destroyed on dismiss and can be at most half the screen
                        // tall.
                        popupBuilder.isDestroyOnDismiss(true);
                        popupBuilder.maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2);
                        BasePopupView bottomPopup = new LabelMultipleBottomPopup(mActivity, customData, new OnSelectListener() {
                            @Override
                            public void onSelect(List<Integer> selectTagId, String labelText) {
                                // A selection replaces the whole list and the shown text. Clearing
                                // everything empties both.
                                mTv_labels.setText(labelText);
                                mSelectBean.clear();
                                mSelectBean.addAll(selectTagId);
                            }

                            @Override
                            public void onNoSelect() {
                                mTv_labels.setText("");
                                mSelectBean.clear();
                            }

                        });
                        popupBuilder.asCustom(bottomPopup);
                        bottomPopup.show();
                    }
                }
            });
        } else if (i == R.id.tv_save) {
            // Save runs the same validation and phone gathering as next. It then sends the update
            // at once, with no server text check and no payment screen.
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            } else if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_service_type));
                return;
            } else if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.select_service_location));
                return;
            } else if (mSelectBean.size() <= 0) {
                ToastUtils.showShort(getString(R.string.toast_select_label));
                return;
            } else if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.toast_title));
                return;
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
                return;
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_info));
                return;
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
                return;
            } else if (TextUtils.isEmpty(contract)) {
                ToastUtils.showShort(getString(R.string.toast_person));
                return;
            } else if (contract.length() > 250) {
                ToastUtils.showShort(getString(R.string.addres_within250characters));
                return;
            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_email));
                return;
            } else if (mImgBeanList.size() == 0) {
                ToastUtils.showShort(getString(R.string.must_uploaded_picture));
                return;
            } else {
                Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
                ArrayList<String> phones = new ArrayList<>();
                for (Map.Entry<Integer, LinearLayout> entry : entrySet) {
                    LinearLayout ll_condition = entry.getValue();
                    EditText et_phone = ll_condition.findViewById(R.id.et_phone);
                    String phone = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getString(R.string.number_empty));
                        return;
                    }
                    phones.add(phone);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : phones) {
                    stringBuilder.append(s).append(",");
                }
                String enquirerPhone = stringBuilder.toString();
                int lastComma = enquirerPhone.lastIndexOf(",");
                String phoneTxt = enquirerPhone.substring(0, lastComma);
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // The update goes to businessSolutionsId, which is loaded in initData. The
                        // area and city follow the same batch rule as next, and the images come
                        // from the adapter's data.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateHouseKeeping(businessSolutionsId, batchIds.length() > 0 ? "" : mCityId, batchIds.length() > 0 ? batchIds : mAreaId, LoginInfoUtil.getUid(), mTagId, title, content, contract, phoneTxt, email, address, mAdapter.getData(), mLanguageId, mSelectBean));
                        return ApiUtils.getApiService().updateHouseKeeping(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        // On success the server message is shown and the screen closes.
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }


        } else if (i == R.id.tv_release) {
            // Release also sets the payment jump guard first. It then needs the auth check and a
            // release-quota check before anything is validated.
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
                return;

            }
            //权限校验
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            // Asks whether the user may publish, sending 10 as the first argument
                            // along with the user id.
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(10, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            CheckReleaseBean customData = result.customData;
                            if (customData != null) {
                                // A value of 1 lets the post go ahead through the shared
                                // validation. Any other value shows a popup offering the VIP
                                // screen.
                                if (customData.getHasReleaseNum() == 1) {
                                    releaseHouseKeepingService();
                                } else {
                                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(true);
                                    BasePopupView centerPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    builder.asCustom(centerPopup);
                                    ConfirmCenterPopup confirmCenterPopup = (ConfirmCenterPopup) centerPopup.show();
                                    confirmCenterPopup.setCallBackListener(new CallBackListener() {
                                        @Override
                                        public void success() {
                                            // The jump guard is cleared before leaving for the VIP
                                            // screen, so release can be tried again afterwards.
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
        } else if (i == R.id.add) {
            // With position starting at 3, two rows can be added before it reaches 5 and this
            // message takes over.
            if (position > 4) {
                ToastUtils.showShort(getString(R.string.add_phone));
            } else {
                createConditon();
            }

        } else if (i == R.id.tv_country) {
            // Batch mode goes to BatchActivity, the same as the send_batch button. Single mode
            // opens the country picker, whose result clears the city.
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                Intent i_country = new Intent(this, ChooseCountryActivity.class);
                startActivityForResult(i_country, 0X9823);
            }
        } else if (i == R.id.tv_region) {
            // The city picker gets the current area id so it can list that area's cities.
            Intent i_region = new Intent(this, ChooseCityActivity.class);
            i_region.putExtra("countryId", mAreaId);
            startActivityForResult(i_region, 0xcac);
        } else if (i == R.id.send_batch) {
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        }
    }


    /**
     * 获取图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Only the remaining room up to six is offered. For example, with four images the
            // picker allows two more, and with six nothing opens.
            int remainder = 6 - mImgBeanList.size();
            if (remainder <= 0) {
                return;
            }
            // The gallery opens only after the permission check succeeds, and its result comes
            // back under CHOOSE_REQUEST.
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    PictureFileUtil.openGalleryPic(SendHouseKeepingActivity.this, SelectMimeType.ofImage(), remainder, 1, PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
    };

    /**
     * Dispatches on the request code, and only for results that came back OK. Each branch updates
     * the shared state and the matching views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                ArrayList<String> uploadList = new ArrayList<>();
                // Every selected item is logged, and its compressed path is the file that gets
                // uploaded.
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
                    uploadList.add(media.getCompressPath());
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < uploadList.size(); i++) {
                    File file = new File(uploadList.get(i));
                    String name = file.getName();
                    // Each file is sent as image/png under the same part name "multipartFile", so
                    // several images go in one request.
                    MediaType parse = MediaType.parse("image/png");
                    RequestBody create = RequestBody.create(parse, file);
                    builder.addFormDataPart("multipartFile", name, create);
                }
                // The area from the login info and module id "2" go with the upload as plain form
                // fields.
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", "2");
                MultipartBody localPaths = builder.build();

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().uploadImg(localPaths);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                        List<UploadImgBean> customData = result.customData;
                        // Uploaded images are appended, so earlier ones stay, and the whole list
                        // is pushed to the adapter again.
                        if (customData != null && customData.size() > 0) {
                            mImgBeanList.addAll(customData);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else if (requestCode == 999) {
                if (data != null) {
                    // Takes the area and city together from the extras and shows both names.
                    mAreaId = data.getStringExtra("mCountryId");
                    mAreaName = data.getStringExtra("mCountryName");
                    mCityId = data.getStringExtra("mCityId");
                    mCityName = data.getStringExtra("mCityName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }

            } else if (requestCode == 0X9823) {
                if (data != null) {
                    // A new country makes the old city invalid, so the city is cleared. The null
                    // mCityId then forces a region choice before any submit.
                    mAreaId = data.getStringExtra("countryId");
                    mAreaName = data.getStringExtra("countryName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText("");
                    mCityId = null;
                    mCityName = null;
                }

            } else if (requestCode == 0xcac) {
                if (data != null) {
                    // Reads the chosen city from the countryId and countryName extras.
                    mCityId = data.getStringExtra("countryId");
                    mCityName = data.getStringExtra("countryName");
                    mTv_region.setText(mCityName);
                }
            } else if (requestCode == REQUEST_CODE) {
                // A result without the bean extra leaves the earlier batch choice as it was.
                if (!data.hasExtra("bean")) return;
                ArrayList<CountryBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("bean");
                // beans is null when the screen started in single mode and the batch button was
                // used.
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                beans.clear();
                // Rebuilt from scratch: the selected beans are joined with commas, the last comma
                // is dropped, and the count is shown.
                batchIds = "";
                if (parcelableArrayListExtra != null) {
                    beans.addAll(parcelableArrayListExtra);
                    int cont = 0;
                    for (CountryBean item : beans) {
                        if (item.isSelected()) {
                            cont++;
                            batchIds = new StringBuilder().append(batchIds).append(item).append(",").toString();
                        }
                    }
                    if (batchIds != "") {
                        batchIds = batchIds.substring(0, batchIds.length() - 1);
                        mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(cont, "")));
                    } else {
                        mTv_batch.setText("");
                    }
                }
            } else if (requestCode == 0X309) {
                // Stores the picked service type. Its id becomes mTagId, which all submit paths
                // require.
                String secondName = data.getStringExtra("secondName");
                String secondId = data.getStringExtra("secondId");
                mTagId = secondId;
                mTv_type.setText(secondName);
            }
        }
    }

    /**
     * Release path reached only when checkRelease allows it. It runs the same validation and phone
     * joining as next, showing messages with Toast, and it also needs the server text check before
     * the payment screen opens.
     */
    private void releaseHouseKeepingService() {
        String address = TextUtil.getText(mEt_address);
        String title = TextUtil.getText(mEt_title);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
            return;
        } else if (TextUtils.isEmpty(mTagId)) {
            Toast.makeText(mActivity, getString(R.string.select_service_type), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(mActivity, getString(R.string.select_service_location), Toast.LENGTH_SHORT).show();
            return;
        } else if (mSelectBean.size() <= 0) {
            Toast.makeText(mActivity, getString(R.string.toast_select_label), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(mActivity, getString(R.string.toast_title), Toast.LENGTH_SHORT).show();
            return;
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            Toast.makeText(mActivity, getString(R.string.title_between3_200characters), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity, getString(R.string.toast_info), Toast.LENGTH_SHORT).show();
            return;
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            Toast.makeText(mActivity, getString(R.string.content_between20_10000characters), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(contract)) {
            Toast.makeText(mActivity, getString(R.string.toast_person), Toast.LENGTH_SHORT).show();
            return;
        } else if (contract.length() > 250) {
            Toast.makeText(mActivity, getString(R.string.addres_within250characters), Toast.LENGTH_SHORT).show();
            return;
        } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
            Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
            return;
        } else if (mImgBeanList.size() == 0) {
            Toast.makeText(mActivity, getString(R.string.must_uploaded_picture), Toast.LENGTH_SHORT).show();
            return;
        } else {
            Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
            ArrayList<String> phones = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> entry : entrySet) {
                LinearLayout ll_condition = entry.getValue();
                EditText et_phone = ll_condition.findViewById(R.id.et_phone);
                String phone = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(SendHouseKeepingActivity.this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                phones.add(phone);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : phones) {
                stringBuilder.append(s).append(",");
            }
            String enquirerPhone = stringBuilder.toString();
            int lastComma = enquirerPhone.lastIndexOf(",");
            String phoneTxt = enquirerPhone.substring(0, lastComma);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title, content));
                    return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CheckInfoBean> result) {
                    CheckInfoBean customData = result.customData;
                    if (customData != null) {
                        // Arguments are laid out as in the next path, so batch posts send batchIds
                        // as the area with an empty city.
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, null, null, title, content, contract, phoneTxt, email, address,
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null,
                                null,
                                mSelectBean, customData, mImgBeanList, mPosition,
                                null, null, null, null, null, null, null, null, null, null, null, null,
                                mMark, null, null, mServiceId, null, false, null, null);
                    }
                }
            });
        }
    }
}
