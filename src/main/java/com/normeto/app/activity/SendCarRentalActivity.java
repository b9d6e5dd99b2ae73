/*
 * Hosts the form for publishing or editing a car rental listing. It reads its mode from the launch
 * extras and, when editing, fills the form from the server. Choices arrive either from popup
 * callbacks or from onActivityResult keyed by request code, and land in the id fields that all
 * three submit paths (next, save, release) read. initView must run before initData, which reads
 * mIsEdit, mServiceId and the views that initView looks up. Next and release validate, run a
 * server word check on title and content, then hand everything to PaymentSecondActivity; save
 * sends an update request and closes the screen.
 */
package com.normeto.app.activity;

import util.TextUtil;

import android.annotation.SuppressLint;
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
import com.luck.picture.lib.config.PictureConfig;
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
import java.util.Map;
import java.util.Set;

import json.LevelConverter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every clickable view registers a ClickProxy wrapping this activity, so taps end in onClick,
 * which branches on the view id. The delete icons of added phone rows are the exception: they
 * carry their own listener.
 */
public class SendCarRentalActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SendCarRentalActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Uploaded or loaded images in display order. Its size caps further picks at six, and an empty
     * list blocks every submit path.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private TextView mTv_next, mTv_save, mTv_release, mTv_country, mTv_region, mTv_type, mTv_brand
            , mTv_priceUnit, mTv_label, mTv_timeType, mTv_energyType, mTv_driver, mTv_oil, mTv_tolls, mTv_batch;
    private EditText mEt_price, mEt_title, mEt_content, mEt_contract, mEdit_address, mEt_email;
    /**
     * Ids of the current choices, filled by edit-mode loading, by popups or by child-screen
     * results, and read by the submit paths. mPriceUnitId and mTimeUnitId start at fixed defaults,
     * so they hold a value even if the user never opens their pickers.
     */
    private String mAreaId = "", mCityId = "", mTagId, mPriceUnitId = "CNY", mTimeUnitId = "1",
            mBrandId, mServiceId, mLanguageId, energyTypeId, businessSolutionsId, mCityName, driverId,oilId,tollsId;
    private LinearLayout mContactView;
    /**
     * Phone input rows keyed by a stable id: key 0 is the row from the layout, and later keys come
     * from itemId. Submitting reads one number from each row in the map's iteration order.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * position is the child index in mContactView where the next phone row is inserted; it starts
     * at 3 and moves with each add or delete. itemId is the next key for conditions and starts at
     * 1 because key 0 is taken by the layout row.
     */
    private int position = 3, itemId = 1;
    private boolean mIsEdit;
    private int mMark;
    /**
     * Selected label ids. Edit loading and the label popup fill it, and tv_next refuses to
     * continue while it is empty.
     */
    private List<Integer> mSelectBean = new ArrayList<>();
    private String mAreaName = "";
    private int mPosition;
    private List<CountryBean> beans;
    /**
     * True only when launched through the batch invoke. It switches the area source to the login
     * info and routes tv_country to BatchActivity.
     */
    private Boolean batch = false;
    private View send_batch;
    /**
     * Request code shared by both BatchActivity launches; onActivityResult rebuilds batchIds from
     * that screen's result.
     */
    private int REQUEST_CODE = 4245;
    /**
     * Comma-joined selection for batch publishing. When it is non-empty, the submit paths send it
     * in place of mAreaId and send an empty city.
     */
    private String batchIds = "";

    @Override
    public int getContentView() {
        return R.layout.activity_send_car_rental;
    }

    /**
     * On a finger-down, hides the soft keyboard when KeyBoardUtil decides the touch calls for it,
     * using the focused view's window token. The event still goes on to the normal dispatch
     * afterwards, so taps keep working as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//获取焦点所在的view 例如EditText
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {//获取点击是否在EditText的区域内
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * In edit mode, shows the save and release buttons and loads the listing named by mServiceId
     * to prefill every field. Otherwise only the next button is made visible, so a new listing can
     * only go through the payment path.
     */
    @Override
    public void initData() {
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getCarRentalMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getCarRentalMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                    OrderDetailBean customData = result.customData;
                    if (customData != null) {
                        mTagId = customData.getTagId();
                        mBrandId = customData.getBrandsId();
                        // The three yes/no flags are kept as "0" or "1" strings, the same encoding
                        // the driver, oil and tolls popups produce, and 0 is shown as the no text.
                        driverId = String.valueOf(customData.getHasDriver());
                        oilId = String.valueOf(customData.getHasFuelCosts());
                        tollsId = String.valueOf(customData.getHasTolls());
                        energyTypeId = customData.getEnergyId();
                        mTv_driver.setText(customData.getHasDriver() == 0 ? getString(R.string.no) : getString(R.string.yes));
                        mTv_oil.setText(customData.getHasFuelCosts() == 0 ? getString(R.string.no) : getString(R.string.yes));
                        mTv_tolls.setText(customData.getHasTolls() == 0 ? getString(R.string.no) : getString(R.string.yes));
                        // The loaded currency and billing cycle ids replace the field defaults, so
                        // an untouched picker keeps the stored value on submit.
                        mPriceUnitId = customData.getMoneyUnitId();
                        mTimeUnitId = customData.getBillingCycleId();

                        // A record with no city id is treated as a batch record: its area id goes
                        // into batchIds, so submitting sends it as the area list with an empty
                        // city. Otherwise area and city are restored separately.
                        if (TextUtils.isEmpty(customData.getCityId())) {
                            batchIds = customData.getAreaId();
                        } else {
                            mAreaId = customData.getAreaId();
                            mCityId = customData.getCityId();
                        }

                        mLanguageId = customData.getLanguageId();
                        // businessSolutionsId is set only here, and the save path uses it to name
                        // the record being updated.
                        businessSolutionsId = customData.getCarRentalId();
                        mTv_type.setText(customData.getParentTag() + " " + customData.getTag());
                        mTv_brand.setText(customData.getBrand());
                        mTv_energyType.setText(customData.getEnergy());
                        mTv_priceUnit.setText(customData.getMoneyUnitFlag() + "\t " + "(" + customData.getUnitName() + ")");
                        mEt_price.setText(String.valueOf(customData.getRentalPrice()));
                        mTv_timeType.setText(customData.getBillingCycle());
                        mEdit_address.setText(customData.getLocation());

                        mEt_title.setText(customData.getTitle());
                        mEt_content.setText(customData.getContent());
                        mEt_contract.setText(customData.getContacts());
                        mEt_email.setText(customData.getMail());
                        // One row already exists for the first number, so size - 1 extra rows are
                        // created. For three numbers that is two rows, with keys 1 and 2. This
                        // loop does not apply the row limit that the add button checks.
                        List<String> phoneList = customData.getPhoneList();
                        if (phoneList != null) {
                            for (int i = 0; i < phoneList.size() - 1; i++) {
                                createConditon();
                            }

                            // Right after creation the keys run from 0 to size - 1, so each key
                            // doubles as the index into phoneList.
                            Set<Integer> integers = conditions.keySet();
                            for (Integer temp : integers) {
                                ((EditText) conditions.get(temp).findViewById(R.id.et_phone)).setText(phoneList.get(temp));
                            }
                        }


                        List<OrderDetailBean.LabelListDTO> labelList = customData.getLabelList();
                        if (labelList != null && labelList.size() > 0) {
                            // Builds the display text with commas only between names, so A, B and
                            // C become "A,B,C". Each id is added to mSelectBean so the label popup
                            // can pre-check it later.
                            StringBuilder labelNameSb = new StringBuilder();
                            for (int i = 0; i <= labelList.size() - 1; i++) {
                                if (i < labelList.size() - 1) {
                                    labelNameSb.append(labelList.get(i).getName());
                                    labelNameSb.append(",");
                                } else {
                                    labelNameSb.append(labelList.get(i).getName());
                                }
                                mSelectBean.add(labelList.get(i).getId());

                            }
                            mTv_label.setText(labelNameSb.toString());
                        }


                        List<OrderDetailBean.ImgListDTO> fileList = customData.getFileList();

                        if (fileList != null && fileList.size() > 0) {
                            // Each stored image becomes an UploadImgBean carrying its path and
                            // sort value, appended after anything already in mImgBeanList. The
                            // adapter is refreshed once, after the loop.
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
                        // A success result with no payload only shows the server message and
                        // leaves the form empty.
                        ToastUtils.showShort(result.message);
                    }
                }
            });
        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // All launch extras are read before any view is looked up. The single-area invoke never
        // puts "batch", so it reads as false there; mPosition also selects the level entry below
        // and is passed on to payment.
        batch = getIntent().getBooleanExtra("batch", false);
        mPosition = getIntent().getIntExtra("position", 1);
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);

        // Batch mode takes the area from the stored login info rather than from extras, then asks
        // the server for the area name and its capital city. The capital becomes mCityId, which
        // every submit path requires to be non-null.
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
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                    AreaInfoBean customData = result.customData;
                    mAreaName = customData.getName();
                    mTv_country.setText(mAreaName);
                }
            });
            // The capital-city reply sets both location labels from the current names. These
            // callbacks write mTv_country and mTv_region, which are looked up further down this
            // method.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(mAreaId));
                    return ApiUtils.getApiService().capitalCity(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CityBean>() {
                @SuppressLint("SetTextI18n")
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
            // In single-area mode, area and city ids and names come straight from the caller's
            // extras.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }
        mTv_next = findViewById(R.id.tv_next);
        // The three submit buttons are wired here; initData later makes next, or save and release,
        // visible depending on the mode.
        mTv_next.setOnClickListener(new ClickProxy(this));
        mTv_save = findViewById(R.id.tv_save);
        mTv_save.setOnClickListener(new ClickProxy(this));
        mTv_release = findViewById(R.id.tv_release);
        mTv_release.setOnClickListener(new ClickProxy(this));

        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));
        mTv_batch = findViewById(R.id.mTv_batch);

        // The batch entry button is made visible only when the stored level data has an entry for
        // module mPosition allowing more than one release area. With no entries, or a count of 1,
        // it keeps its layout visibility.
        List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOS = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, LoginInfoUtil.getLevelRelatedVOS());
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

        // Counts the selected countries and joins each selected bean's string form with commas,
        // then drops the trailing comma: two entries give "x,y," which is trimmed to "x,y". The
        // count fills the batch label through the country_publish1 format.
        if (batch) {
            int selectNum = 0;
            for (CountryBean countryBean : beans) {
                if (countryBean.isSelected()) {
                    selectNum++;
                    batchIds = batchIds + countryBean + ",";
                }
            }
            batchIds = batchIds.substring(0, batchIds.length() - 1);
            mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(selectNum, "")));
        } else {
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);

        }

        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTv_type = findViewById(R.id.tv_type);
        mTv_type.setOnClickListener(new ClickProxy(this));
        mTv_brand = findViewById(R.id.tv_brand);
        mTv_brand.setOnClickListener(new ClickProxy(this));
        mTv_priceUnit = findViewById(R.id.tv_priceUnit);
        mTv_priceUnit.setOnClickListener(new ClickProxy(this));
        mEt_price = findViewById(R.id.et_price);
        // CheckInfoUtil.amountLimit is applied to the price box, whose text the submit paths later
        // parse as a double.
        CheckInfoUtil.amountLimit(mEt_price);
        mEdit_address = findViewById(R.id.edit_address);
        mTv_label = findViewById(R.id.tv_label);
        mTv_label.setOnClickListener(new ClickProxy(this));
        mTv_timeType = findViewById(R.id.tv_timeType);
        mTv_timeType.setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
        mEt_title = findViewById(R.id.et_title);
        mEt_content = findViewById(R.id.et_content);
        mEt_contract = findViewById(R.id.et_contract);
        // KeyboardUtil.cancle_Enter is applied to the contact field, whose text the submit paths
        // later limit to 250 characters.
        KeyboardUtil.cancle_Enter(mEt_contract);

        mEt_email = findViewById(R.id.et_email);
        mTv_driver = findViewById(R.id.tv_driver);
        mTv_driver.setOnClickListener(new ClickProxy(this));
        mTv_oil = findViewById(R.id.tv_oil);
        mTv_oil.setOnClickListener(new ClickProxy(this));
        mTv_tolls = findViewById(R.id.tv_tolls);
        mTv_tolls.setOnClickListener(new ClickProxy(this));
        mTv_energyType = findViewById(R.id.tv_energyType);
        mTv_energyType.setOnClickListener(new ClickProxy(this));
        mContactView = findViewById(R.id.contactView);
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));

        // The phone row from the layout becomes key 0. It gets no delete listener here, so it
        // stays in conditions and every submit has at least one number to join. Like added rows,
        // it accepts only digits, plus and minus.
        LinearLayout ll_phone = findViewById(R.id.ll_phone);
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, ll_phone);
        // The image adapter uses a three-column vertical grid with 9dp spacing.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 3 span the full row of three columns; every other item takes
                // one cell.
                int spanCount = mRecyclerView.getAdapter().getItemViewType(position) ==
                        3 ? 3 : 1;
                return spanCount;
            }
        });
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        // The adapter shows at most six images, the same limit onAddPicClick uses when computing
        // how many more the gallery may return.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, true);
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 创建添加的view
     */
    private void createConditon() {
        // Inflates one removable phone row and tags its delete icon with the row's key. It then
        // stores the row in conditions, inserts it at position in mContactView, and advances both
        // counters.
        LinearLayout conditionView = (LinearLayout) View.inflate(SendCarRentalActivity.this, R.layout.add_phone_view, null);
        ImageView delete = conditionView.findViewById(R.id.delete);
        EditText et_phone = conditionView.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting looks the row up by its tag rather than a captured index, so rows
                // deleted out of order still remove the right view and map entry. position steps
                // back so the insert index and the add limit follow the current row count.
                int tag = (int) v.getTag();
                mContactView.removeView(conditions.get(tag));
                conditions.remove(tag);
                position--;
            }
        });
        conditions.put(itemId, conditionView);
        mContactView.addView(conditionView, position);
        position++;
        itemId++;
    }

    /**
     * Single entry point for every child-screen result, told apart by request code: 666 for brand,
     * PictureConfig.CHOOSE_REQUEST for the gallery, 777 for type, 999 for country and city
     * together, REQUEST_CODE for batch countries, 38947 for country alone and 3244 for city alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On the brand result, the id drives validation and the name only labels the field.
        if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
            mBrandId = data.getStringExtra("brandId");
            String name = data.getStringExtra("brandName");
            mTv_brand.setText(name);

        } else if (requestCode == 666 && resultCode == 111 && data != null) {
            // Result code 111 from the brand screen clears the brand, so mBrandId is empty and the
            // submit paths will ask for a brand again.
            mBrandId = "";
            mTv_brand.setText(getString(R.string.car_brand));

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only the compressed path of each picked item is uploaded; the log lines just record
            // the other paths and flags.
            List<String> mPicList = new ArrayList<>();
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
                mPicList.add(media.getCompressPath());
            }
            // All picked files go in one mixed multipart request. Each file is a part named
            // multipartFile with its own file name and an image/png media type, followed by areaId
            // from the login info and moduleId "2".
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //设置类型
            builder.setType(MultipartBody.MIXED);
            for (int i = 0; i < mPicList.size(); i++) {
                File file = new File(mPicList.get(i));
                //获取文件名  例如:11.png
                String name = file.getName();
                builder.addFormDataPart("multipartFile", name,
                        RequestBody.create(MediaType.Companion.get("image/png"), file));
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
                    // Server results are appended, so images from edit loading or earlier picks
                    // stay in front. An empty or missing reply changes nothing.
                    List<UploadImgBean> customData = result.customData;
                    if (customData != null && customData.size() > 0) {
                        mImgBeanList.addAll(customData);
                        mAdapter.setList(mImgBeanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (requestCode == 777 && resultCode == RESULT_OK) {
            // The type screen returns the second-level id and name; only RESULT_OK is handled.
            String secondName = data.getStringExtra("secondName");
            mTagId = data.getStringExtra("secondId");
            mTv_type.setText(secondName);

        } else if (requestCode == 999) {

            // Unlike the other branches, this one does not check the result code, only that data
            // is present.
            if (data != null) {
                mAreaId = data.getStringExtra("mCountryId");
                mAreaName = data.getStringExtra("mCountryName");
                mCityId = data.getStringExtra("mCityId");
                mCityName = data.getStringExtra("mCityName");
                mTv_country.setText(mAreaName);
                mTv_region.setText(mCityName);
            }

        } else if (requestCode == REQUEST_CODE) {
            // A result without the "bean" extra leaves the current selection untouched. Otherwise
            // beans is rebuilt from the returned list.
            if (data == null || !data.hasExtra("bean")) {
                return;
            }
            ArrayList<CountryBean> listBean = data.getParcelableArrayListExtra("bean");
            if (beans == null) {
                beans = new ArrayList<>();
            }
            // batchIds is reset before rebuilding. A result with nothing selected therefore leaves
            // it empty, and the submit paths fall back to mAreaId and mCityId.
            beans.clear();
            batchIds = "";
            if (listBean != null) {
                beans.addAll(listBean);
                int selectNum = 0;
                for (CountryBean countryBean : beans) {
                    if (countryBean.isSelected()) {
                        selectNum++;
                        batchIds = batchIds + countryBean + ",";
                    }
                }
                // With at least one selection, the trailing comma is trimmed and the count is
                // shown; with none, the batch label is cleared.
                if (batchIds != "") {
                    batchIds = batchIds.substring(0, batchIds.length() - 1);
                    mTv_batch.setText(String.format(getString(R.string.country_publish1), TextUtil.concat(selectNum, "")));
                } else {
                    mTv_batch.setText("");
                }

            }

        } else if (requestCode == 38947) {
            // A new country invalidates the city: mCityId becomes null, which every submit path
            // rejects until a city is picked.
            if (data != null) {
                mAreaId = data.getStringExtra("countryId");
                mAreaName = data.getStringExtra("countryName");
                mTv_country.setText(mAreaName);
                mTv_region.setText("");
                mCityId = null;
                mCityName = null;
            }

        } else if (requestCode == 3244) {
            // The city screen returns the city through the countryId and countryName extras.
            if (data != null) {
                mCityId = data.getStringExtra("countryId");
                mCityName = data.getStringExtra("countryName");
                mTv_region.setText(mCityName);
            }


        }
    }

    /**
     * Opens the gallery only while fewer than six images exist, and asks for at most the remaining
     * count; with two images, for example, it allows four. The permission check runs first, and
     * the gallery opens only from its success callback.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener
            = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onAddPicClick() {
            int maxCount = 6 - mImgBeanList.size();
            if (maxCount <= 0) {
                return;
            }
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    PictureFileUtil.openGalleryPic(SendCarRentalActivity.this, SelectMimeType.ofImage()
                            , maxCount, 1, PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
    };


    /**
     * Dispatches every proxied tap by view id. The submit branches validate in a fixed order and
     * stop at the first failure with a toast.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // The currency and lease-term texts are read only to check that they are not empty;
            // the ids sent later come from mPriceUnitId and mTimeUnitId.
            String price = TextUtil.getText(mEt_price);
            String address = TextUtil.getText(mEdit_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String currency = TextUtil.getText(mTv_priceUnit);
            String priceType = TextUtil.getText(mTv_timeType);
            // Checks run top to bottom, so the first missing item is the one reported. Only this
            // path also requires currency, lease term, driver, oil, tolls and at least one label;
            // save and release skip those checks.
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            } else if (TextUtils.isEmpty(mTagId)) {
                ToastUtils.showShort(getString(R.string.select_type));
                return;
            } else if (TextUtils.isEmpty(mBrandId)) {
                ToastUtils.showShort(getString(R.string.select_car_brand));
                return;
            } else if (TextUtils.isEmpty(currency)) {
                ToastUtils.showShort(getString(R.string.select_currency));
                return;
            } else if (TextUtils.isEmpty(priceType)) {
                ToastUtils.showShort(getString(R.string.please_lease_term));
                return;
            } else if (TextUtils.isEmpty(energyTypeId)) {
                ToastUtils.showShort(getString(R.string.select_energy_type));
                return;
            } else if (TextUtils.isEmpty(driverId)) {
                ToastUtils.showShort(getString(R.string.with_driver));
                return;
            } else if (TextUtils.isEmpty(oilId)) {
                ToastUtils.showShort(getString(R.string.with_oil));
                return;
            } else if (TextUtils.isEmpty(tollsId)) {
                ToastUtils.showShort(getString(R.string.with_tolls));
                return;
            } else if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort(getString(R.string.toast_price));
                return;
            } else if (Double.parseDouble(price) <= 0) {
                ToastUtils.showShort(getString(R.string.selling_than));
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

            } else if (CheckInfoUtil.txtLength20(content)) {
                ToastUtils.showShort(getString(R.string.toast_publish_info));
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
            }

            // Every phone row must hold a number. One empty row stops submission even if the
            // others are filled.
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            ArrayList<String> phoneData = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> integerLinearLayoutEntry : entries) {
                String phone = TextUtil.getText(integerLinearLayoutEntry.getValue().findViewById(R.id.et_phone));
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                phoneData.add(phone);
            }
            StringBuilder phoneSb = new StringBuilder();
            for (String phone : phoneData) {
                phoneSb.append(phone);
                phoneSb.append(",");
            }
            // The numbers are joined with commas and the last comma is cut off, so 123 and 456
            // give "123,456". Key 0 always exists, so there is always a comma to find.
            String tempStr = phoneSb.toString();
            String phoneTxt = tempStr.substring(0, tempStr.lastIndexOf(","));

            // Continues only when RepeatJumpUtil's JumpTo for PaymentSecondActivity returns true.
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())) {
                return;
            }
            // The server checks title and content first. Its CheckInfoBean result travels to
            // PaymentSecondActivity with the form data, and nothing opens if the payload is null.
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
                        // A batch selection wins over the single area: a non-empty batchIds is
                        // sent as the area with an empty city; otherwise mAreaId and mCityId are
                        // sent. The positional arguments must match PaymentSecondActivity.invoke
                        // exactly.
                        PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, mPriceUnitId, null,
                                title, content, contract, phoneTxt, email, address,
                                null, null, null, null, null, null, null, null, null, price,
                                null, mBrandId, mTimeUnitId, null, null, null, null, null, null, null,
                                null, mSelectBean, customData, mImgBeanList, mPosition, null
                                , null, driverId, oilId,tollsId, null, null, null
                                , null, null, null, null, mMark, null, energyTypeId, mServiceId, null
                                , false, null, null);

                    }
                }
            });

        } else if (v.getId() == R.id.iv_back) {
            finish();

        } else if (v.getId() == R.id.tv_type) {
            // The type screen answers with request code 777.
            ServiceTypeActivity.invoke(mActivity, 1, null, 777);

        } else if (v.getId() == R.id.tv_brand) {
            // The brand screen answers with request code 666, either with a brand or with result
            // 111 to clear it.
            Intent intent = new Intent(mActivity, ChooseBrandActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 666);

        } else if (v.getId() == R.id.tv_priceUnit) {
            // Loads currency units for the current app language and offers them in a bottom list
            // capped at half the app screen height.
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
                        String[] strData = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            strData[i] = dealTagsBeans.get(i).getMoneyUnitFlag() + "\t " + "(" + dealTagsBeans.get(i).getMoneyUnitName() + ")";
                        }

                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
                        listPopupView.setStringData(getString(R.string.select_currency), strData, null);
                        // The list starts with no row checked, even when a currency was chosen
                        // earlier.
                        listPopupView.setCheckedPosition(-1);
                        listPopupView.setOnSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_priceUnit.setText(text);
                                // The position parameter here is the list index, shadowing the
                                // phone-row field. It maps back into dealTagsBeans because strData
                                // was built in the same order.
                                mPriceUnitId = dealTagsBeans.get(position).getId();
                            }
                        });
                        listPopupView.popupInfo = popupInfo;
                        listPopupView.show();
                    }

                }
            });

        } else if (v.getId() == R.id.tv_label) {
            // Loads all rental labels and opens a multi-select popup, pre-checking those already
            // in mSelectBean.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarRentalLabel());
                    return ApiUtils.getApiService().getAllCarRentalLabel(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> data = result.customData;
                    //判断是否已经选中，
                    if (data != null) {
                        if (!mSelectBean.isEmpty()) {
                            for (int selectedId : mSelectBean) {
                                for (int j = 0; j < data.size(); j++) {
                                    // Ids are compared as strings, so a selected id of 5 matches
                                    // an item whose id is "5".
                                    if (data.get(j).getId().equals(selectedId + "")) {
                                        data.get(j).setSelect(true);
                                    }
                                }
                            }
                        }

                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.isDestroyOnDismiss(true);
                        builder.maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2);
                        // The popup reports either no selection, or the full list of chosen ids
                        // together with a display name.
                        BasePopupView popupView = new LabelMultipleBottomPopup(mActivity, data, new OnSelectListener() {
                            @Override
                            public void onNoSelect() {
                                // Clearing the popup empties both the label text and mSelectBean,
                                // which makes tv_next refuse to continue.
                                mTv_label.setText("");
                                mSelectBean.clear();
                            }

                            @Override
                            public void onSelect(List<Integer> selectId, String selectName) {
                                // The new selection replaces the old one entirely rather than
                                // adding to it.
                                mTv_label.setText(selectName);
                                mSelectBean.clear();
                                mSelectBean.addAll(selectId);
                            }
                        });
                        builder.asCustom(popupView);
                        popupView.show();
                    }
                }
            });


        } else if (v.getId() == R.id.tv_timeType) {
            // Loads billing cycles into a bottom list. The chosen id replaces mTimeUnitId and its
            // name fills mTv_timeType.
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
                        String[] strData = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            strData[i] = dealTagsBeans.get(i).getName();
                        }

                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
                        listPopupView.setStringData(getString(R.string.please_lease_term), strData, null);
                        listPopupView.setCheckedPosition(-1);
                        listPopupView.setOnSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_timeType.setText(text);
                                mTimeUnitId = dealTagsBeans.get(position).getId();
                            }
                        });
                        listPopupView.popupInfo = popupInfo;
                        listPopupView.show();
                    }
                }
            });


        } else if (v.getId() == R.id.tv_energyType) {
            // Loads energy types for the current language. The chosen id goes to energyTypeId,
            // which every submit path requires.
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
                        String[] strData = new String[dealTagsBeans.size()];
                        for (int i = 0; i < dealTagsBeans.size(); i++) {
                            strData[i] = dealTagsBeans.get(i).getName();
                        }

                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
                        listPopupView.setStringData(getString(R.string.product_unit), strData, null);
                        listPopupView.setCheckedPosition(-1);
                        listPopupView.setOnSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_energyType.setText(text);
                                energyTypeId = dealTagsBeans.get(position).getId();
                            }
                        });
                        listPopupView.popupInfo = popupInfo;
                        listPopupView.show();
                    }
                }
            });

        } else if (v.getId() == R.id.tv_save) {
            // Save validates a shorter list than tv_next: it has no currency, lease term, driver,
            // oil, tolls or label check. It then sends an update directly, without the word check
            // or the payment screen.
            String price = TextUtil.getText(mEt_price);
            String address = TextUtil.getText(mEdit_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            if (mCityId == null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.select_type
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(mBrandId)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.select_car_brand
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(energyTypeId)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.select_energy_type
                        , mActivity, Toast.LENGTH_SHORT);
                return;

            } else if (TextUtils.isEmpty(price)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_price
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (Double.parseDouble(price) <= 0) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.selling_than
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(title)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_title
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.title_between3_200characters
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(content)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_info
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.content_between20_10000characters
                        , mActivity, Toast.LENGTH_SHORT);
                return;

            } else if (CheckInfoUtil.txtLength20(content)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_publish_info
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(contract)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_person
                        , mActivity, Toast.LENGTH_SHORT);
                return;

            } else if (contract.length() > 250) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.addres_within250characters
                        , mActivity, Toast.LENGTH_SHORT);
                return;

            } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.please_enter_right_email
                        , mActivity, Toast.LENGTH_SHORT);
                return;

            } else if (mImgBeanList.size() == 0) {
                TextUtil.showToast(SendCarRentalActivity.this, R.string.must_uploaded_picture
                        , mActivity, Toast.LENGTH_SHORT);
                return;
            }

            // Phone rows are collected and joined the same way as on the next path.
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            ArrayList<String> phoneData = new ArrayList<>();
            for (Map.Entry<Integer, LinearLayout> integerLinearLayoutEntry : entries) {
                String phone = TextUtil.getText(integerLinearLayoutEntry.getValue().findViewById(R.id.et_phone));
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                phoneData.add(phone);
            }
            StringBuilder phoneSb = new StringBuilder();
            for (String phone : phoneData) {
                phoneSb.append(phone);
                phoneSb.append(",");
            }
            // Here phoneTxt keeps the trailing comma and tempStr holds the trimmed list, which is
            // what the update sends.
            String phoneTxt = phoneSb.toString();
            String tempStr = phoneTxt.substring(0, phoneTxt.lastIndexOf(","));
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    // The record is named by businessSolutionsId from edit loading. As on the
                    // other paths, a non-empty batchIds replaces the area and blanks the city.
                    // Images come from the adapter's data.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateCarRental(businessSolutionsId
                            , batchIds.length() > 0 ? "" : mCityId, batchIds.length() > 0 ? batchIds : mAreaId
                            , LoginInfoUtil.getUid(), mTagId, mBrandId, mPriceUnitId, price, mTimeUnitId, title
                            , content, contract, tempStr, email, address, mAdapter.getData(), mLanguageId, mSelectBean
                            , driverId, oilId, tollsId, energyTypeId));

                    return ApiUtils.getApiService().updateCarRental(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    // On success, the server message is shown and the screen closes.
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

        } else if (v.getId() == R.id.tv_release) {
            // Release first goes through AuthCheckUtil. It then asks the server whether releases
            // remain before running releaseCarRentalService.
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
                            // A null payload does nothing. hasReleaseNum 1 releases; any other
                            // value shows a popup whose confirm callback opens VipServiceActivity.
                            if (customData != null) {
                                //是否有剩余发布次数(0 没有 1 有)
                                if (customData.getHasReleaseNum() == 1) {
                                    //发布
                                    releaseCarRentalService();
                                } else {
                                    //如果剩余次数不够，弹窗提示，需要弹出VIP提示
                                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(true);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    builder.asCustom(popupView);
                                    popupView.show();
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

        } else if (v.getId() == R.id.tv_driver) {
            // Yes is offered first and no second. Index 0 stores "1" and index 1 stores "0",
            // matching initData, which shows 0 as the no text.
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
            BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
            listPopupView.setStringData(getString(R.string.select_car_driver), new String[]{getString(R.string.yes), getString(R.string.no)}, null);
            listPopupView.setCheckedPosition(-1);
            listPopupView.setOnSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    mTv_driver.setText(text);
                    driverId = String.valueOf(position == 0 ? 1 : 0);

                }
            });
            listPopupView.popupInfo = popupInfo;
            listPopupView.show();

        } else if (v.getId() == R.id.tv_oil) {
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
            BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
            listPopupView.setStringData(getString(R.string.select_car_oil), new String[]{getString(R.string.yes), getString(R.string.no)}, null);
            listPopupView.setCheckedPosition(-1);
            listPopupView.setOnSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    mTv_oil.setText(text);
                    // Same mapping as the driver flag: yes stores "1" and no stores "0".
                    oilId = String.valueOf(position == 0 ? 1 : 0);

                }
            });
            listPopupView.popupInfo = popupInfo;
            listPopupView.show();

        } else if (v.getId() == R.id.tv_tolls) {
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
            BottomListPopupView listPopupView = new BottomListPopupView(mActivity);
            listPopupView.setStringData(getString(R.string.select_car_tolls), new String[]{getString(R.string.yes), getString(R.string.no)}, null);
            listPopupView.setCheckedPosition(-1);
            listPopupView.setOnSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    mTv_tolls.setText(text);
                    // Same mapping as the driver flag: yes stores "1" and no stores "0".
                    tollsId = String.valueOf(position == 0 ? 1 : 0);

                }
            });
            listPopupView.popupInfo = popupInfo;
            listPopupView.show();

        } else if (v.getId() == R.id.add) {
            //添加条件
            if (position > 4) {
                // Shown once position exceeds 4. Starting from 3, adds at 3 and 4 succeed, so at
                // most two rows can be added beyond the layout row.
                Toast.makeText(SendCarRentalActivity.this, getString(R.string.add_phone), Toast.LENGTH_SHORT).show();
            } else {
                createConditon();
            }

        } else if (v.getId() == R.id.tv_country) {
            // In batch mode, the country field reopens the batch list with the current beans.
            // Otherwise a single country is chosen, and that result also clears the city.
            if (batch) {
                BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
            } else {
                Intent intent = new Intent(SendCarRentalActivity.this, ChooseCountryActivity.class);
                startActivityForResult(intent, 38947);
            }
        } else if (v.getId() == R.id.tv_region) {
            // Passes the current area id so the city list is chosen within it; the result comes
            // back under request code 3244.
            Intent intent = new Intent(SendCarRentalActivity.this, ChooseCityActivity.class);
            intent.putExtra("countryId", mAreaId);
            startActivityForResult(intent, 3244);

        } else if (v.getId() == R.id.send_batch) {
            // Opens the same batch picker as tv_country in batch mode, passing beans, which is
            // null until a batch list has been received.
            BatchActivity.invoke(mActivity, beans, 2, mMark, REQUEST_CODE);
        }
    }

    /**
     * Validates the form like the save path, then collects the phone numbers and runs the title
     * and content word check. It opens PaymentSecondActivity with the same arguments as tv_next,
     * and is called only after the release-count check allows it.
     */
    private void releaseCarRentalService() {
        String price = TextUtil.getText(mEt_price);
        String address = TextUtil.getText(mEdit_address);
        String title = TextUtil.getText(mEt_title);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);
        // Same check order and messages as the save branch, stopping at the first failure.
        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
            return;
        } else if (TextUtils.isEmpty(mTagId)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.select_type
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(mBrandId)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.select_car_brand
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(energyTypeId)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.select_energy_type
                    , mActivity, Toast.LENGTH_SHORT);
            return;

        } else if (TextUtils.isEmpty(price)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_price
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (Double.parseDouble(price) <= 0) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.selling_than
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(title)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_title
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.title_between3_200characters
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(content)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_info
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.content_between20_10000characters
                    , mActivity, Toast.LENGTH_SHORT);
            return;

        } else if (CheckInfoUtil.txtLength20(content)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_publish_info
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(contract)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.toast_person
                    , mActivity, Toast.LENGTH_SHORT);
            return;

        } else if (contract.length() > 250) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.addres_within250characters
                    , mActivity, Toast.LENGTH_SHORT);
            return;

        } else if (!TextUtils.isEmpty(email) && !CheckInfoUtil.isEmail(email)) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.please_enter_right_email
                    , mActivity, Toast.LENGTH_SHORT);
            return;

        } else if (mImgBeanList.size() == 0) {
            TextUtil.showToast(SendCarRentalActivity.this, R.string.must_uploaded_picture
                    , mActivity, Toast.LENGTH_SHORT);
            return;
        }

        Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
        ArrayList<String> phoneData = new ArrayList<>();
        for (Map.Entry<Integer, LinearLayout> integerLinearLayoutEntry : entries) {
            String phone = TextUtil.getText(integerLinearLayoutEntry.getValue().findViewById(R.id.et_phone));
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            phoneData.add(phone);
        }
        StringBuilder phoneSb = new StringBuilder();
        for (String phone : phoneData) {
            phoneSb.append(phone);
            phoneSb.append(",");
        }
        String tempStr = phoneSb.toString();
        String phoneTxt = tempStr.substring(0, tempStr.lastIndexOf(","));
        // Continues only when JumpTo reports true for PaymentSecondActivity, as on the next path.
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
                    // Same argument list as the tv_next branch, so a change to
                    // PaymentSecondActivity.invoke must be made in both places.
                    PaymentSecondActivity.invoke(batchIds.length() > 0 ? batchIds : mAreaId, batchIds.length() > 0 ? "" : mCityId, mTagId, mPriceUnitId, null,
                            title, content, contract, phoneTxt, email, address,
                            null, null, null, null, null, null, null, null, null, price,
                            null, mBrandId, mTimeUnitId, null, null, null, null, null, null, null,
                            null, mSelectBean, customData, mImgBeanList, mPosition, null
                            , null, driverId, oilId,tollsId, null, null, null
                            , null, null, null, null, mMark, null, energyTypeId, mServiceId, null
                            , false, null, null);

                }
            }
        });
    }

    /**
     * Starts the screen for one area and city. The batch extra is left out, so initView reads it
     * as false and uses these ids and names directly.
     */
    public static void invoke(String areaId, String areaName, String cityId, String cityName, int position, String languageId, String mServiceId, boolean mIsEdit, int mMark) {
        Bundle bundle = new Bundle();
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", mServiceId);
        bundle.putBoolean("isEdit", mIsEdit);
        bundle.putInt("mark", mMark);
        ActivityUtils.startActivity(bundle, SendCarRentalActivity.class);
    }


    /**
     * Starts the screen in batch mode with the country list. No area extras are passed, since
     * initView takes the area from the login info.
     */
    public static void invoke(List<CountryBean> listBean, int position, String languageId, String mServiceId, boolean mIsEdit, int mMark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("batch", true);
        // The list is cast to ArrayList for the bundle, so callers must pass an ArrayList instance
        // holding Parcelable beans.
        bundle.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) listBean);
        bundle.putInt("position", position);
        bundle.putString("languageId", languageId);
        bundle.putString("serviceId", mServiceId);
        bundle.putBoolean("isEdit", mIsEdit);
        bundle.putInt("mark", mMark);

        ActivityUtils.startActivity(bundle, SendCarRentalActivity.class);
    }
}
