/*
 * Runs the form for creating or editing a land-sale listing. initView reads the launch extras,
 * either one area and city or a batch of countries, and routes each tappable view through
 * ClickProxy to onClick. It also builds a three-column image grid. When editing, initData fills
 * the form from the server's detail record. The type, size-unit, currency and label pickers fetch
 * their options from the server and keep the chosen ids in fields, while the country, region,
 * batch and image pickers report back through onActivityResult by request code. The next, save and
 * release actions share one validation chain and phone collection; next and release run a
 * title/content check and then open PaymentSecondActivity, while save posts updateLandDeal and
 * closes, and a non-empty batchIds replaces the area id and blanks the city id in all of them.
 */
package com.normeto.app.activity;

import util.TextUtil;

import android.app.Activity;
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

import androidx.lifecycle.viewmodel.CreationExtras;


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
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import json.LevelConverter;

/**
 * Registered as the click listener of its own views, so every button lands in onClick and is
 * dispatched there by view id.
 */
public class SendLandActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SendLandActivity.class.getSimpleName();

    /**
     * Area id sent with every request unless batchIds is non-empty; it comes from the launch
     * extras, from the login info in batch mode, from the edit detail, or from the country picker.
     */
    private String mAreaId = "";
    /**
     * A null value means no region is chosen, and each validation chain stops at that first check.
     * getStringExtra yields null when the extra is absent, and picking a new country sets it back
     * to null.
     */
    private String mCityId = "";
    private TextView mTv_country;
    private TextView mTv_region;
    private TextView mTv_selectType;
    /**
     * Id of the chosen land type, set by the type picker or the edit detail; an empty or null
     * value blocks every submit path.
     */
    private String mTagId;
    private TextView mTv_selectUnit;
    /**
     * Size-unit id sent as "1" until the unit picker or the edit detail replaces it.
     */
    private String mAreaUnitId = "1";
    private TextView mTv_priceFlag;
    /**
     * Currency id sent as "CNY" until the currency picker or the edit detail replaces it.
     */
    private String mPriceUnitId = "CNY";
    private EditText mEt_salePrice;
    private EditText mEt_address;
    private EditText mEt_landArea;
    private TextView mTv_selectLabel;
    private EditText mEt_title;
    private EditText mEt_content;
    private EditText mEt_contract;
    private EditText mEt_email;
    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Image records the server returned, either from uploads or from the edit detail. The adapter
     * is handed this same list, and at least one entry is required before any submit.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();

    /**
     * Opens the gallery for the add tile of the image grid, capped so the total never exceeds the
     * six images the adapter also allows.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Remaining slots: with 4 images already uploaded, maxSize is 2; at 6 or more it
            // returns without opening anything.
            final int maxSize = 6 - mImgBeanList.size();
            if (maxSize <= 0) {
                return;
            }

            // The gallery is opened only after the permission check succeeds. Request code 188 is
            // the one onActivityResult treats as an image selection.
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    //选择图片
                    PictureFileUtil.openGalleryPic(SendLandActivity.this, SelectMimeType.ofImage(), maxSize, 1, 188);
                }
            });
        }
    };

    private TextView mTv_next;
    private TextView mTv_save;
    private TextView mTv_release;
    /**
     * Listing id taken from the edit detail; save sends it to updateLandDeal to say which record
     * to update.
     */
    private String businessSolutionsId;
    private String mLanguageId;
    private String mServiceId;
    /**
     * Module id from the launch extras, defaulting to 1. It is matched against the user's level
     * records to decide on the batch button and is passed on to the payment screen.
     */
    private int mPosition;
    private boolean mIsEdit;
    private LinearLayout mOld_new_view;
    private View send_batch;
    private LinearLayout mContactView;
    /**
     * Phone rows keyed by id. Key 0 is the row built into the layout and later keys come from
     * createConditon. Each submit path reads every row's number from here, so a row must be
     * removed from this map as well as from the view.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next key for an added phone row. It starts at 1 because key 0 belongs to the built-in row,
     * and it only grows, so a deleted key is never reused.
     */
    private int itemId = 1;
    /**
     * Child index in mContactView where the next phone row is inserted. Adds raise it and deletes
     * lower it. The add button refuses once it exceeds 4: starting at 3 it allows two extra rows,
     * giving three phone fields at most.
     */
    private int position = 3;   //3是插到电话号码控件组合下面
    /**
     * Selected label ids, filled by the label popup or the edit detail. The next action refuses to
     * continue while it is empty.
     */
    private List<Integer> mSelectBean = new ArrayList<>();
    /**
     * Value passed through unchanged to BatchActivity and PaymentSecondActivity.
     */
    private int mMark;
    private String mAreaName = "";
    private String mCityName;
    /**
     * True when the screen was started with the country-list overload of invoke.
     */
    private Boolean batch=false;
    private TextView mTv_batch;
    /**
     * Country list for batch mode, whose selected flags mark the chosen countries. It is handed to
     * BatchActivity and replaced by whatever that screen returns.
     */
    private List<CountryBean> beans;
    /**
     * Request code used to start BatchActivity and to recognise its result.
     */
    private int REQUEST_CODE=4245;
    /**
     * Comma-joined ids of the selected batch countries. When non-empty it is sent as the area id
     * with an empty city id; when empty the single area and city are used.
     */
    private String batchIds="";

    /**
     * 添加条件
     */
    private void createConditon() {
        // Inflates a fresh phone row. It is not attached yet; the later addView inserts it at the
        // tracked index.
        LinearLayout ll_phone = (LinearLayout) View.inflate(this, R.layout.add_phone_view, null);
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        // Restricts typing to digits, plus and minus, the same filter the built-in row gets in
        // initView.
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        ImageView delete = ll_phone.findViewById(R.id.delete);
        // The row's key is stored on its delete icon so the shared click handler knows which map
        // entry and view to remove.
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes the row from both the container and the map, then moves the
                // insert index back by one. That keeps the next add directly after the remaining
                // rows and frees one slot under the add limit.
                int tag = (int) v.getTag();
                mContactView.removeView(conditions.get(tag));
                conditions.remove(tag);
                position--;
            }
        });

        // The map entry and the view insertion use the same key and index before both counters
        // advance; e.g. the first add stores key 1 at child index 3, leaving itemId 2 and position
        // 4.
        conditions.put(itemId, ll_phone);
        mContactView.addView(ll_phone, position);
        position++;

        itemId++;
    }

    /**
     * Starts the screen for one area and city; these extras are read in initView's non-batch
     * branch.
     */
    public static void invoke(String AreaId, String AreaName, String CityId, String CityName, int
            position, String languageId, String id, boolean isEdit, int mark) {
        Bundle bring = new Bundle();
        bring.putString("areaId", AreaId);
        bring.putString("areaName",  AreaName);
        bring.putString("cityId",  CityId);
        bring.putString("cityName",  CityName);
        bring.putInt("position", position);
        bring.putString("languageId", languageId);
        bring.putString("serviceId", id);
        bring.putBoolean("isEdit", isEdit);
        bring.putInt("mark", mark);
        ActivityUtils.startActivity(bring, SendLandActivity.class);
    }
    /**
     * Starts the screen in batch mode. The list is cast to ArrayList to be bundled, so callers
     * must pass an ArrayList of Parcelable country beans.
     */
    public static void invoke(List<CountryBean> beans, int position, String languageId,String id, boolean isEdit, int mark) {
        Bundle bring = new Bundle();
        bring.putBoolean("batch", true);
        bring.putParcelableArrayList("beans", (ArrayList<? extends Parcelable>) beans);
        bring.putInt("position", position);
        bring.putString("languageId", languageId);
        bring.putString("serviceId", id);
        bring.putBoolean("isEdit", isEdit);
        bring.putInt("mark", mark);
        ActivityUtils.startActivity(bring, SendLandActivity.class);
    }
    @Override
    public int getContentView() {
        // Layout whose view ids initView looks up.
        return R.layout.activity_send_land;
    }

    @Override
    public void initView() {

        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);

        // The batch flag decides where area and city come from: login info plus two lookups, or
        // the launch extras.
        batch=getIntent().getBooleanExtra("batch", false);
        if (batch){
            beans=getIntent().getParcelableArrayListExtra("beans");
            // In batch mode the user's own area from the login info stands in for the single area.
            mAreaId= LoginInfoUtil.getAreaID();
            mAreaName= LoginInfoUtil.getAreaName();
            // Fetches the area record by id and shows its name on the country field once it
            // arrives.
            RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {

                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findAreaInfoById(mAreaId));
                    return ApiUtils.getApiService().findAreaInfoById(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AreaInfoBean> baseResult) {
                    AreaInfoBean data = baseResult.customData;
                    mAreaName=data.getName();
                    mTv_country.setText(mAreaName);
                }
            });

            // Fetches the capital city of the login area. Setting mCityId here satisfies the
            // non-null region check in batch mode, even though requests send an empty city while
            // batchIds is non-empty.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CityBean>> getObservable() {

                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.capitalCity(mAreaId));
                    return ApiUtils.getApiService().capitalCity(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CityBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CityBean> baseResult) {
                    CityBean data = baseResult.customData;
                    mCityId=data.getId();
                    mCityName=data.getName();
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            });
        }else{
            // Non-batch launch: ids and names come straight from the extras, and any missing one
            // is null.
            mAreaId = getIntent().getStringExtra("areaId");
            mCityId = getIntent().getStringExtra("cityId");
            mAreaName = getIntent().getStringExtra("areaName");
            mCityName = getIntent().getStringExtra("cityName");
        }

        // Position defaults to 1 and mark to 0 when the extras are absent; isEdit decides in
        // initData whether a detail is loaded.
        mPosition = getIntent().getIntExtra("position", 1);
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);
        mTv_next = findViewById(R.id.tv_next);
        // ClickProxy wraps this activity, so the click still ends in onClick.
        mTv_next.setOnClickListener(new ClickProxy(this));


        mTv_save = findViewById(R.id.tv_save);
        mTv_save.setOnClickListener(new ClickProxy(this));


        mTv_release = findViewById(R.id.tv_release);
        mTv_release.setOnClickListener(new ClickProxy(this));

        send_batch = findViewById(R.id.send_batch);
        send_batch.setOnClickListener(new ClickProxy(this));
        mTv_batch=findViewById(R.id.mTv_batch);
        //发布区域数大于1时显示批量发布
        List<MineInfoBean.LevelRelatedVOSDTO> levelList = LevelConverter.parseList(MineInfoBean.LevelRelatedVOSDTO.class, LoginInfoUtil.getLevelRelatedVOS());
        if (levelList != null && levelList.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO bean : levelList) {
                if (bean.getModuleId().equals(mPosition) && bean.getReleaseAreaNum() > 1) {
                    send_batch.setVisibility(View.VISIBLE);
                }
            }
        }

        mTv_country = findViewById(R.id.tv_country);
        mTv_region = findViewById(R.id.tv_region);

        // For a batch launch the selected countries are counted and their ids joined. The country
        // label then shows the count instead of a name.
        if (batch){
            int count=0;
            for (CountryBean bean:beans) {
                if (bean.isSelected()) {
                    count++;
                    batchIds = TextUtil.append(new StringBuilder(), batchIds, bean, ",");
                }
            }
            // Drops the last character, the trailing separator left by the join; e.g. "12,15,"
            // becomes "12,15".
            batchIds = batchIds.substring(0, batchIds.length() - 1);
            mTv_batch.setText(String.format(this.getString(R.string.country_publish1),
                    TextUtil.concat(count,"")));
        }else{
            mTv_country.setText(mAreaName);
            mTv_region.setText(mCityName);
        }

        mTv_country.setOnClickListener(new ClickProxy(this));
        mTv_region.setOnClickListener(new ClickProxy(this));


        mTv_selectType = findViewById(R.id.tv_selectType);
        mTv_selectType.setOnClickListener(new ClickProxy(this));
        mEt_landArea = findViewById(R.id.et_landArea);

        mTv_selectUnit = findViewById(R.id.tv_selectUnit);
        mTv_selectUnit.setOnClickListener(new ClickProxy(this));
        mTv_priceFlag = findViewById(R.id.tv_priceFlag);
        mTv_priceFlag.setOnClickListener(new ClickProxy(this));
        mEt_salePrice = findViewById(R.id.et_salePrice);
        CheckInfoUtil.amountLimit(mEt_salePrice);

        mEt_address = findViewById(R.id.et_address);

        mTv_selectLabel = findViewById(R.id.tv_selectLabel);
        mTv_selectLabel.setOnClickListener(new ClickProxy(this));

        mEt_title = findViewById(R.id.et_title);
        mEt_content = findViewById(R.id.et_content);

        mEt_contract = findViewById(R.id.et_contract);
        KeyboardUtil.cancle_Enter(mEt_contract);

        mEt_email = findViewById(R.id.et_email);

        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        mOld_new_view = findViewById(R.id.old_new_view);//全新、二手发布界面
        // Hides the section for new or second-hand listings; this form does not use it.
        mOld_new_view.setVisibility(View.GONE);

        mContactView = findViewById(R.id.contactView);//动态添加联系方式
        findViewById(R.id.add).setOnClickListener(new ClickProxy(this));//添加联系方式
        // The built-in phone row gets the same digit filter as added rows and is stored under key
        // 0. It has no delete handler, so every submit path always finds at least one phone row.
        LinearLayout ll_phone = findViewById(R.id.ll_phone);//默认存在的第一个联系方式控件
        EditText et_phone = ll_phone.findViewById(R.id.et_phone);
        et_phone.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        conditions.put(0, ll_phone);

        // Three-column grid. The span lookup lets items whose view type is 3 fill a whole row,
        // while the others take one column each.
        final GridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mRecyclerView.getAdapter().getItemViewType(position) == 3) ? 3 : 1;
            }
        });

        // Adds 9 dp of spacing between grid cells, with no spacing around the outer edge.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        // The adapter's maximum of 6 matches the limit enforced in the add-picture listener.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, true);
        mAdapter.setSelectMax(6);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Edit mode shows save and release and loads the stored listing; create mode shows only
        // the next button.
        if (mIsEdit) {
            mTv_save.setVisibility(View.VISIBLE);
            mTv_release.setVisibility(View.VISIBLE);

            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                @Override
                public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {

                    // Loads the user's own listing detail by the service id from the launch
                    // extras.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getLandDealMineDetail(null, mServiceId));
                    return ApiUtils.getApiService().getLandDealMineDetail(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                @Override
                public void onSuccess(BaseResult<? extends OrderDetailBean> baseResult) {
                    OrderDetailBean data = baseResult.customData;
                    if (data != null) {
                        mTagId = data.getTagId();
                        mPriceUnitId = data.getMoneyUnitId();
                        mAreaUnitId = data.getSizeUnitId();
                        // A detail without a city id carries a batch id list in its area id, so it
                        // goes into batchIds and save and release keep the batch form. Otherwise
                        // the single area and city are restored.
                        if (TextUtils.isEmpty(data.getCityId())){
                            batchIds=data.getAreaId();
                        }else{
                            mAreaId=data.getAreaId();
                            mCityId=data.getCityId();
                        }

                        mLanguageId = data.getLanguageId();
                        mTv_selectType.setText(data.getTag());
                        mEt_landArea.setText(String.valueOf(data.getSize()));
                        mTv_selectUnit.setText(data.getSizeUnit());
                        // The currency label is built in the same format the currency picker uses:
                        // flag, a tab, then the unit name in parentheses.
                        mTv_priceFlag.setText(data.getMoneyUnitFlag() + "\t" + " (" + data.getUnitName() + ")");
                        mEt_salePrice.setText(String.valueOf(data.getTotalPrice()));
                        mEt_address.setText(data.getLocation());
                        businessSolutionsId = data.getLandDealId();
                        mEt_title.setText(data.getTitle());
                        mEt_content.setText(data.getContent());
                        mEt_contract.setText(data.getContacts());
                        mEt_email.setText(data.getMail());

                        // One extra row is created for each phone beyond the first, then every row
                        // is filled by using its key as the list index. For 3 phones, rows 1 and 2
                        // are added next to row 0, and indexes 0 to 2 are read. The add button's
                        // limit does not apply on this path.
                        List<String> phoneList = data.getPhoneList();//电话号码
                        if (phoneList != null) {
                            for (int i = 0; i < phoneList.size() - 1; i++) {//为其余号码添加控件组合
                                createConditon();
                            }

                            for (Integer key : conditions.keySet()) {
                                LinearLayout layout = conditions.get(key);
                                ((EditText) layout.findViewById(R.id.et_phone)).setText(phoneList.get(key));
                            }
                        }

                        List<OrderDetailBean.LabelListDTO> labelList = data.getLabelList();
                        if (labelList != null && labelList.size() > 0) {
                            // Label names are joined with commas and no trailing comma, while each
                            // label id goes into mSelectBean. That way the label picker can
                            // pre-select them and validation sees labels as chosen.
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i <= labelList.size() - 1; i++) {
                                if (i < labelList.size() - 1) {
                                    builder.append(labelList.get(i).getName())
                                            .append(",");
                                } else {
                                    builder.append(labelList.get(i).getName());
                                }
                                mSelectBean.add(labelList.get(i).getId());
                            }

                            mTv_selectLabel.setText(builder.toString());
                        }

                        // Stored images become upload records with their sort value, so they
                        // appear in the grid and satisfy the image-required check.
                        List<OrderDetailBean.ImgListDTO> fileList = data.getFileList();//图片路径列表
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
                        // A missing detail leaves the form as it is and shows the server's
                        // message.
                        Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择
            if (requestCode == 188) {

                // For each picked image the compressed path is used when compression happened,
                // otherwise the original path.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> pathList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    Log.i(TAG, "是否压缩:" + localMedia.isCompressed());
                    Log.i(TAG, "压缩:" + localMedia.getCompressPath());
                    Log.i(TAG, "原图:" + localMedia.getPath());
                    Log.i(TAG, "绝对路径:" + localMedia.getRealPath());
                    Log.i(TAG, "是否裁剪:" + localMedia.isCut());
                    Log.i(TAG, "裁剪:" + localMedia.getCutPath());
                    Log.i(TAG, "是否开启原图:" + localMedia.isOriginal());
                    Log.i(TAG, "原图路径:" + localMedia.getOriginalPath());
                    Log.i(TAG, "宽高: " + localMedia.getWidth() + "x" + localMedia.getHeight());
                    Log.i(TAG, "Size: " + localMedia.getSize());
                    pathList.add(localMedia.isCompressed() ? localMedia.getCompressPath()
                            : localMedia.getPath());
                }

                //上传图片
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Builds a multipart form: each file as a "multipartFile" part labelled image/png,
                // plus the login area id and module id 2.
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < pathList.size(); i++) {
                    File file = new File(pathList.get(i));
                    String filename = file.getName();
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addFormDataPart("multipartFile", filename, body);
                }
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", String.valueOf(2));
                MultipartBody requestBody = builder.build();

                // Uploads the images. On success the returned records are appended and the grid
                // refreshes; an empty or missing list changes nothing.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().uploadImg(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> baseResult) {
                        List<UploadImgBean> data = baseResult.customData;

                        if (data != null && data.size() > 0) {
                            mImgBeanList.addAll(data);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else if (requestCode == 999) {
                // Result carrying both country and city ids and names; it replaces the area and
                // region together.
                if (data != null) {
                    mAreaId = data.getStringExtra("mCountryId");
                    mAreaName = data.getStringExtra("mCountryName");
                    mCityId = data.getStringExtra("mCityId");
                    mCityName = data.getStringExtra("mCityName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText(mCityName);
                }
            }else if (requestCode == REQUEST_CODE) {
                // The batch result replaces the whole country list and rebuilds batchIds from the
                // returned selection. batchIds is cleared first, so a result with no selected
                // country leaves requests using the single area and city.
                if (data.hasExtra("bean")) {
                    ArrayList<CountryBean> newlist = data.getParcelableArrayListExtra("bean");
                    if (beans==null){
                        beans=new ArrayList<>();
                    }
                    beans.clear();
                    batchIds="";
                    if (newlist != null) {
                        beans.addAll(newlist);
                        int count=0;
                        for (CountryBean bean:beans) {
                            if (bean.isSelected()) {
                                count++;
                                batchIds = TextUtil.append(new StringBuilder(), batchIds, bean, ",");
                            }
                        }
                        // When at least one country was selected, the trailing separator is
                        // trimmed and the count is shown; otherwise the batch label is cleared.
                        if (batchIds!="") {
                            batchIds = batchIds.substring(0, batchIds.length() - 1);

                            mTv_batch.setText(String.format(this.getString(R.string.country_publish1),
                                    TextUtil.concat(count, "")));
                        }else{
                            mTv_batch.setText("");
                        }
                    }
                }
            } else if (requestCode == 38947) {//意向国家
                // Choosing a new country clears the region text and sets city id and name to null.
                // Validation then demands a region for the new country.
                if (data != null) {
                    mAreaId = data.getStringExtra("countryId");
                    mAreaName = data.getStringExtra("countryName");
                    mTv_country.setText(mAreaName);
                    mTv_region.setText("");
                    mCityId=null;
                    mCityName=null;
                }
            } else if (requestCode == 3244) {//意向地区
                // The region chooser returns its city under the extras named countryId and
                // countryName.
                if (data != null) {
                    mCityId = data.getStringExtra("countryId");
                    mCityName = data.getStringExtra("countryName");
                    mTv_region.setText(mCityName);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the focused view's keyboard is hidden when the touch falls outside
        // it. The event is then passed on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            View v = getCurrentFocus();//获得当前页面的View
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {//判断用户点击的是否是输入框以外的区域
                KeyBoardUtil.hideKeyboard(v.getWindowToken(),mActivity);   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Next (create mode): checks run in a fixed order and the first failure shows its toast
        // and stops. The order is region, type, size, currency, unit, price, location, labels,
        // title, content, contact name, e-mail, images, and finally each phone.
        if (v.getId() == R.id.tv_next) {//底部下一步
            String area = TextUtil.getText(mEt_landArea);
            String price = TextUtil.getText(mEt_salePrice);
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);
            String mCurrencyStr = TextUtil.getText(mTv_priceFlag);
            String mUnitStr = TextUtil.getText(mTv_selectUnit);

            // Only null counts as no region. In batch mode the capital-city lookup fills it.
            if ( mCityId== null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.select_type, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(area)) {
                TextUtil.showToast(this, R.string.write_area, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mCurrencyStr)) {
                TextUtil.showToast(this, R.string.select_currency, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mUnitStr)) {
                TextUtil.showToast(this, R.string.please_select_unit, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(price)) {
                TextUtil.showToast(this, R.string.toast_price, mActivity, Toast.LENGTH_SHORT);
            } else if (Double.parseDouble(price) <= 0) {
                TextUtil.showToast(this, R.string.selling_than, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(address)) {
                TextUtil.showToast(this, R.string.write_land_location, mActivity, Toast.LENGTH_SHORT);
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
                // Reads every phone row. An empty field shows a toast and aborts the whole submit,
                // even after all earlier checks passed.
                Iterator<Map.Entry<Integer, LinearLayout>> iterator = conditions.entrySet().iterator();
                ArrayList<String> phones = new ArrayList<>();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, LinearLayout> next = iterator.next();
                    LinearLayout ll_phone = next.getValue();
                    EditText et_phone = ll_phone.findViewById(R.id.et_phone);
                    String phoneStr = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phoneStr)) {
                        Toast.makeText(SendLandActivity.this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    phones.add(phoneStr);
                }

                // Phones are joined with commas and cut at the last comma; e.g. "123" and "456"
                // give "123,456,", which becomes "123,456". Row 0 always exists, so a comma is
                // always found.
                StringBuilder sbPh = new StringBuilder();
                for (String phone : phones) {
                    sbPh.append(phone).append(",");
                }
                String sb = sbPh.toString();
                String phoneTxt = sb.substring(0, sb.lastIndexOf(","));

                // The repeat-jump guard returns false when the payment screen is already being
                // opened, so a double tap cannot start it twice.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())){
                    return;
                }

                // Sends title and content to CheckWordAndOriginal. Only a non-null result moves
                // on, and that result is passed to the payment screen.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title,
                                        content));
                                return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends CheckInfoBean> baseResult) {
                                CheckInfoBean data = baseResult.customData;
                                if (data != null) {
                                    // A non-empty batchIds is sent as the area with an empty city;
                                    // otherwise the single area and city are sent. The form
                                    // values, labels, image list, module position, mark and
                                    // service id follow.
                                    PaymentSecondActivity.invoke(
                                            batchIds.length()>0?batchIds:mAreaId,
                                            batchIds.length()>0?"":mCityId,
                                            mTagId,
                                            mPriceUnitId, mAreaUnitId, title, content, contract, phoneTxt, email, address,
                                            null, null, null, null, null, null, null, null, null,
                                            price, area, null, null, null, null, null, null, null,
                                            null, null, null, mSelectBean, data, mAdapter.getData(), mPosition, null,
                                            null, null, null, null, null, null, null, null, null,
                                            null, null, mMark, null, null, mServiceId, null, false, null, null);
                                }
                            }
                        }
                );
            }
        } else if (v.getId() == R.id.tv_selectType) {//选择大类
            // Type picker: loads the types for the current language into a bottom list no taller
            // than half the screen. Nothing is pre-checked, and the tapped index selects both the
            // text shown and the stored tag id.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {

                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getLandDealTags(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getLandDealTags(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> data = baseResult.customData;
                    if (data != null) {
                        String[] types = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            types[i] = data.get(i).getName();
                        }

                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        String popupTitle = getString(R.string.select_type);
                        com.lxj.xpopup.interfaces.OnSelectListener selectListener = new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_selectType.setText(text);
                                mTagId = data.get(position).getId();
                            }
                        };
                        BottomListPopupView listPopup = new BottomListPopupView(mActivity);
                        listPopup.setStringData(popupTitle, types, null);
                        listPopup.setCheckedPosition(-1);
                        listPopup.setOnSelectListener(selectListener);
                        listPopup.popupInfo = popupInfo;
                        listPopup.show();
                    }
                }
            });

        } else if (v.getId() == R.id.tv_selectUnit) {//选择面积单位
            // Size-unit picker: same flow as the type picker, storing the chosen id in
            // mAreaUnitId.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {

                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sizeUnit(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().sizeUnit(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> data = baseResult.customData;
                    if (data != null) {
                        String[] sizeUnits = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            sizeUnits[i] = data.get(i).getName();
                        }

                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        String popupTitle = getString(R.string.please_select_unit);
                        com.lxj.xpopup.interfaces.OnSelectListener selectListener = new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_selectUnit.setText(text);
                                mAreaUnitId = data.get(position).getId();
                            }
                        };
                        BottomListPopupView listPopup = new BottomListPopupView(mActivity);
                        listPopup.setStringData(popupTitle, sizeUnits, null);
                        listPopup.setCheckedPosition(-1);
                        listPopup.setOnSelectListener(selectListener);
                        listPopup.popupInfo = popupInfo;
                        listPopup.show();
                    }
                }
            });

        } else if (v.getId() == R.id.tv_priceFlag) {//选择价格单位
            // Currency picker: each entry shows the flag, a tab and the currency name in
            // parentheses. The chosen id goes to mPriceUnitId.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().moneyUnit(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> data = baseResult.customData;
                    if (data != null) {
                        String[] currency = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            currency[i] = data.get(i).getMoneyUnitFlag() + "\t" + " (" + data.get(i).getMoneyUnitName() + ")";
                        }

                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2;
                        String popupTitle = getString(R.string.select_currency);
                        com.lxj.xpopup.interfaces.OnSelectListener selectListener = new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_priceFlag.setText(text);
                                mPriceUnitId = data.get(position).getId();
                            }
                        };
                        BottomListPopupView listPopup = new BottomListPopupView(mActivity);
                        listPopup.setStringData(popupTitle, currency, null);
                        listPopup.setCheckedPosition(-1);
                        listPopup.setOnSelectListener(selectListener);
                        listPopup.popupInfo = popupInfo;
                        listPopup.show();
                    }
                }
            });

        } else if (v.getId() == R.id.tv_selectLabel) {//标签多选
            // Label picker: loads all labels and marks those already in mSelectBean by comparing
            // the string ids. It then opens a multi-select popup whose result replaces both the
            // label text and mSelectBean.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getLandDealLabels(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().getLandDealLabels(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                    List<LandDealTagsBean> data = baseResult.customData;
                    if (data != null) {
                        //回显已选中的标签
                        if (!mSelectBean.isEmpty()) {
                            for (Integer integer : mSelectBean) {
                                int entity = integer;
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getId().equals(entity + "")) {
                                        data.get(i).setSelect(true);
                                    }
                                }
                            }
                        }
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.isDestroyOnDismiss(true);
                        builder.maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2);
                        BasePopupView labelMultipleBottomPopup = new LabelMultipleBottomPopup(mActivity, data, new OnSelectListener() {
                                    @Override
                                    public void onSelect(List<Integer> ids, String names) {
                                        mTv_selectLabel.setText(names);
                                        mSelectBean.clear();
                                        mSelectBean.addAll(ids);
                                    }

                                    // Clearing the selection empties both the text and the ids,
                                    // which makes the next action's label check fail.
                                    @Override
                                    public void onNoSelect() {
                                        mTv_selectLabel.setText("");
                                        mSelectBean.clear();
                                    }
                                });
                        builder.asCustom(labelMultipleBottomPopup);
                        labelMultipleBottomPopup.show();

                    }
                }
            });

        } else if (v.getId() == R.id.tv_save) {//保存

            // Save (edit mode) uses the same checks as next, except that currency, unit and labels
            // are not checked.
            String area = TextUtil.getText(mEt_landArea);
            String price = TextUtil.getText(mEt_salePrice);
            String address = TextUtil.getText(mEt_address);
            String title = TextUtil.getText(mEt_title);
            String content = TextUtil.getText(mEt_content);
            String contract = TextUtil.getText(mEt_contract);
            String email = TextUtil.getText(mEt_email);

            if ( mCityId== null) {
                ToastUtils.showShort(getString(R.string.select_country_region));
            } else if (TextUtils.isEmpty(mTagId)) {
                TextUtil.showToast(this, R.string.select_type, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(area)) {
                TextUtil.showToast(this, R.string.write_area, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(price)) {
                TextUtil.showToast(this, R.string.toast_price, mActivity, Toast.LENGTH_SHORT);
            } else if (Double.parseDouble(price) <= 0) {
                TextUtil.showToast(this, R.string.selling_than, mActivity, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(address)) {
                TextUtil.showToast(this, R.string.write_land_location, mActivity, Toast.LENGTH_SHORT);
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
                Iterator<Map.Entry<Integer, LinearLayout>> iterator = conditions.entrySet().iterator();
                ArrayList<String> phones = new ArrayList<>();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, LinearLayout> next = iterator.next();
                    LinearLayout ll_phone = next.getValue();
                    EditText et_phone = ll_phone.findViewById(R.id.et_phone);
                    String phoneStr = TextUtil.getText(et_phone);
                    if (TextUtils.isEmpty(phoneStr)) {
                        Toast.makeText(SendLandActivity.this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    phones.add(phoneStr);
                }

                StringBuilder sbPh = new StringBuilder();
                for (String phone : phones) {
                    sbPh.append(phone).append(",");
                }
                String sb = sbPh.toString();
                String phoneTxt = sb.substring(0, sb.lastIndexOf(","));

                // Posts the update with the listing id, the area/city pair chosen by batchIds, the
                // user id, the form values, the images, the language id and the labels. On success
                // it shows the server message and closes the screen.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateLandDeal(businessSolutionsId, batchIds.length()>0?"":mCityId,
                                        batchIds.length()>0?batchIds:mAreaId, LoginInfoUtil.getUid(), mTagId, mPriceUnitId, mAreaUnitId, title, content,
                                        contract, phoneTxt, email, address, price, area, mAdapter.getData(), mLanguageId, mSelectBean));
                                return ApiUtils.getApiService().updateLandDeal(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> baseResult) {
                                Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                );
            }
        } else if (v.getId() == R.id.tv_release) {//发布
            //防止重复跳转
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaymentSecondActivity.class.getName())){
                return;
            }
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {

                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(10, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> baseResult) {
                            CheckReleaseBean data = baseResult.customData;
                            if (data != null) {
                                if (data.getHasReleaseNum() == 1) {//1表示有发布次数,发布
                                    releaseLandService();
                                } else {
                                    // Without quota a confirmation popup is shown. Confirming
                                    // clears the jump guard, so release can be tried again later,
                                    // and opens the VIP purchase screen.
                                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(true);
                                    BasePopupView confirmPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    builder.asCustom(confirmPopup);
                                    ((ConfirmCenterPopup) confirmPopup.show()).setCallBackListener(new CallBackListener() {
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
        } else if (v.getId() == R.id.iv_back) {//返回
            finish();
        } else if (v.getId() == R.id.add) {//添加号码
            // The limit is checked on the insert index: while it is 3 or 4 a row is added, and at
            // 5 a toast is shown instead.
            if (position > 4) {
                Toast.makeText(SendLandActivity.this, getString(R.string.add_phone), Toast.LENGTH_SHORT).show();
            } else {
                createConditon();
            }
        } else if (v.getId() == R.id.tv_country) {//选择国家
            // The country and region pickers answer with request codes 38947 and 3244. The region
            // picker gets the current area id so it can list that country's cities.
            startActivityForResult(new Intent(this, ChooseCountryActivity.class), 38947);
        } else if (v.getId() == R.id.tv_region) {//选择地区
            Intent intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("countryId", mAreaId);
            startActivityForResult(intent, 3244);
        } else if (v.getId() == R.id.send_batch) {//批量选择国家
            // Opens batch country selection with the current list, module 2 and the mark. Its
            // result comes back under REQUEST_CODE.
            BatchActivity.invoke(mActivity,beans,2,mMark,REQUEST_CODE);
        }
    }

    /**
     * 发布服务
     */
    private void releaseLandService() {
        // Runs the same validation and phone collection as save, then the same content check and
        // hand-off to the payment screen as the next action. The repeat-jump guard was already
        // taken in the release branch before this call.
        String area = TextUtil.getText(mEt_landArea);
        String price = TextUtil.getText(mEt_salePrice);
        String address = TextUtil.getText(mEt_address);
        String title = TextUtil.getText(mEt_title);
        String content = TextUtil.getText(mEt_content);
        String contract = TextUtil.getText(mEt_contract);
        String email = TextUtil.getText(mEt_email);

        if (mCityId == null) {
            ToastUtils.showShort(getString(R.string.select_country_region));
        } else if (TextUtils.isEmpty(mTagId)) {
            TextUtil.showToast(this, R.string.select_type, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(area)) {
            TextUtil.showToast(this, R.string.write_area, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(price)) {
            TextUtil.showToast(this, R.string.toast_price, mActivity, Toast.LENGTH_SHORT);
        } else if (Double.parseDouble(price) <= 0) {
            TextUtil.showToast(this, R.string.selling_than, mActivity, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(address)) {
            TextUtil.showToast(this, R.string.write_land_location, mActivity, Toast.LENGTH_SHORT);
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
            Iterator<Map.Entry<Integer, LinearLayout>> iterator = conditions.entrySet().iterator();
            ArrayList<String> phones = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<Integer, LinearLayout> next = iterator.next();
                LinearLayout ll_phone = next.getValue();
                EditText et_phone = ll_phone.findViewById(R.id.et_phone);
                String phoneStr = TextUtil.getText(et_phone);
                if (TextUtils.isEmpty(phoneStr)) {
                    Toast.makeText(SendLandActivity.this, getString(R.string.number_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                phones.add(phoneStr);
            }

            StringBuilder sbPh = new StringBuilder();
            for (String phone : phones) {
                sbPh.append(phone).append(",");
            }
            String sb = sbPh.toString();
            String phoneTxt = sb.substring(0, sb.lastIndexOf(","));

            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckInfoBean>> getObservable() {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.CheckWordAndOriginal(title,
                                    content));
                            return ApiUtils.getApiService().CheckWordAndOriginal(requestBody);
                        }
                    },
                    new RequestUtil.OnSuccessListener<CheckInfoBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckInfoBean> baseResult) {
                            CheckInfoBean data = baseResult.customData;
                            if (data != null) {
                                // The area/city pair is chosen exactly as in the next action:
                                // batch ids with an empty city, or the single area and city.
                                PaymentSecondActivity.invoke(
                                        batchIds.length()>0?batchIds:mAreaId, batchIds.length()>0?"":mCityId, mTagId, mPriceUnitId, mAreaUnitId, title, content, contract, phoneTxt, email, address,
                                        null, null, null, null, null, null, null, null, null,
                                        price, area, null, null, null, null, null, null, null,
                                        null, null, null, mSelectBean, data, mAdapter.getData(), mPosition, null,
                                        null, null, null, null, null, null, null, null, null,
                                        null, null, mMark, null, null, mServiceId, null, false, null, null);
                            }
                        }
                    });

        }

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras, so no launch extras or defaults are passed to ViewModel
        // factories.
        return CreationExtras.Empty.INSTANCE;
    }

}
