/*
 * Shared base of a listing form. start packs area, city, position, language, service, edit flag
 * and mark into the extras, and initView reads them and wires the price-unit picker, the photo
 * grid and the next button. In edit mode initData loads the listing through detail() and fills the
 * common fields, while fill(bean) fills the module's own. submit validates in a fixed order, then
 * calls update() and closes, or runs CheckWordAndOriginal and hands its answer to release().
 * Picked photos are uploaded in onActivityResult, and the returned entries join mImgBeanList,
 * which backs the grid.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.normeto.app.R;
import com.normeto.app.adapter.GridImageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.PermissionUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The publish-or-edit form of SendIdleActivity and SendHomeDetailsActivity: a new listing goes
 * through the content check to PaymentSecondActivity, which releases it; an edited one is saved
 * with the module's update call. Each module gives its layout, detail and update calls and its own fields.
 */
public abstract class SendFormActivity extends BaseActivity {

    /**
     * Filled from the extras and, when editing, replaced by the loaded listing's values; mTagId
     * and mMoneyUnitId start null and must be chosen before submit lets the form through.
     */
    protected String mAreaId, mCityId, mLanguageId, mServiceId, mTagId, mMoneyUnitId;
    /**
     * Read by subclasses; mPosition falls back to module() when no position extra was given.
     */
    protected int mPosition, mMark;
    private boolean mIsEdit;
    /**
     * The uploaded images in upload order: the grid shows them, submit requires at least one, and
     * their count limits how many more photos the gallery may pick.
     */
    protected final List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private GridImageAdapter mAdapter;

    /**
     * Subclasses pass their own class so the common extras use the same keys initView reads.
     */
    protected static void start(Class<? extends SendFormActivity> form, String areaId, String areaName, String cityId, String cityName, int position,
                                String languageId, String serviceId, boolean isEdit, int mark) {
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
        ActivityUtils.startActivity(bundle, form);
    }

    /** Batch mode: the listing is released in every selected country (their ids, comma separated). */
    protected static String batchIds(List<CountryBean> beans) {
        // The separator goes before every selected entry but the first: with A and C selected out
        // of A, B, C the result is "A,C"; with none selected it is an empty string.
        StringBuilder ids = new StringBuilder();
        for (CountryBean bean : beans) {
            if (bean.isSelected()) {
                ids.append(ids.length() > 0 ? "," : "").append(bean);
            }
        }
        return ids.toString();
    }

    /** The module id: the default position and the upload's moduleId. */
    protected abstract int module();

    /**
     * Called only in edit mode, from initData; its customData is read as an OrderDetailBean.
     */
    protected abstract Observable<? extends BaseResult<?>> detail();

    /** Shows the module's own fields of the listing being edited. */
    protected abstract void fill(OrderDetailBean bean);

    /**
     * Called from submit in edit mode with the trimmed title, content, contact and mail; the
     * screen closes when it succeeds.
     */
    protected abstract Observable<? extends BaseResult<?>> update(String title, String content, String contacts, String mail);

    /**
     * Called for a new listing with the content-check answer and the same trimmed fields.
     */
    protected abstract void release(CheckInfoBean check, String title, String content, String contacts, String mail);

    @Override
    protected void initView() {
        mAreaId = getIntent().getStringExtra("areaId");
        mCityId = getIntent().getStringExtra("cityId");
        // The module id is the fallback position when the starter sent none.
        mPosition = getIntent().getIntExtra("position", module());
        mLanguageId = getIntent().getStringExtra("languageId");
        mServiceId = getIntent().getStringExtra("serviceId");
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mMark = getIntent().getIntExtra("mark", 0);
        setTextString(R.id.tv_country, getIntent().getStringExtra("areaName"));
        setTextString(R.id.tv_region, getIntent().getStringExtra("cityName"));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
        // The currency picker lists the server's money units in the current language; the label
        // shows the picked text and only the picked id is kept.
        findViewById(R.id.tv_priceUnit).setOnClickListener(new ClickProxy(v -> choose(R.id.tv_priceUnit,
                ApiUtils.getApiService().moneyUnit(body(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()))), b -> mMoneyUnitId = b.getId())));
        findViewById(R.id.tv_next).setOnClickListener(new ClickProxy(v -> submit()));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // After the permission check the gallery allows 6 minus the images already uploaded,
        // keeping the total within setSelectMax(6): with 4 uploaded only 2 more can be picked.
        mAdapter = new GridImageAdapter(mActivity, () -> PermissionUtil.checkPermission(mActivity, () ->
                PictureFileUtil.openGalleryPic(this, SelectMimeType.ofImage(), 6 - mImgBeanList.size(), 1, PictureConfig.CHOOSE_REQUEST)), true);
        mAdapter.setSelectMax(6);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // A new listing starts empty, so only edit mode loads anything.
        if (!mIsEdit) {
            return;
        }
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                return detail();
            }
        }, result -> {
            OrderDetailBean bean = result.customData;
            if (bean == null) {
                return;
            }
            // The loaded ids replace the ones from the extras, so submit and update use the
            // listing's own area, city, type, currency and language.
            mAreaId = bean.getAreaId();
            mCityId = bean.getCityId();
            mTagId = bean.getTagId();
            mMoneyUnitId = bean.getMoneyUnitId();
            mLanguageId = bean.getLanguageId();
            setTextString(R.id.tv_country, bean.getCountryName());
            setTextString(R.id.tv_region, bean.getCityName());
            setTextString(R.id.tv_type, bean.getTag());
            setTextString(R.id.tv_priceUnit, bean.getMoneyUnitName());
            setTextString(R.id.et_price, bean.getPrice());
            fill(bean);
            setTextString(R.id.et_title, bean.getTitle());
            setTextString(R.id.et_content, bean.getContent());
            setTextString(R.id.et_contract, bean.getContacts());
            setTextString(R.id.et_phone, bean.getTel());
            setTextString(R.id.et_email, bean.getMail());
            // Existing images become UploadImgBean entries with their path and sort, so new
            // uploads are appended after them and submit counts them.
            if (bean.getFileList() != null) {
                for (OrderDetailBean.ImgListDTO img : bean.getFileList()) {
                    UploadImgBean upload = new UploadImgBean();
                    upload.setImgPath(img.getImgPath());
                    upload.setSort(img.getSort());
                    mImgBeanList.add(upload);
                }
                mAdapter.setList(mImgBeanList);
            }
        });
    }

    /**
     * Shortcut to BaseRequestParams.hashMapParam for the parameter strings built by
     * RequestParamsUtils.
     */
    protected RequestBody body(String json) {
        return BaseRequestParams.hashMapParam(json);
    }

    /**
     * Trimmed text of the view, so an entry of only spaces counts as empty in submit.
     */
    protected String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /** Shows the list the source answers and keeps the picked entry. */
    protected void choose(int viewId, Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> source, Consumer<LandDealTagsBean> onPick) {
        // The caller builds the source Observable before the request starts, and it is handed over
        // as is.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                return source;
            }
        }, result -> {
            List<? extends LandDealTagsBean> data = result.customData;
            if (data == null) {
                return;
            }
            String[] names = new String[data.size()];
            for (int i = 0; i < names.length; i++) {
                // Entries without a name show their money-unit flag instead, so the same picker
                // serves tag lists and currency lists.
                names[i] = data.get(i).getName() != null ? data.get(i).getName() : data.get(i).getMoneyUnitFlag();
            }
            // The sheet has an empty title; picking an entry writes its text into viewId and
            // passes the bean at the same position to onPick.
            new XPopup.Builder(mActivity).asBottomList("", names, (position, text) -> {
                setTextString(viewId, text);
                onPick.accept(data.get(position));
            }).show();
        });
    }

    /**
     * Checks stop at the first failure, each with its own toast: type, currency and price, a title
     * of 3 to 200 characters, content of 20 to 10000, a contact, a valid mail if one is given, and
     * at least one picture. A 2-character title fails at the title check even when everything else
     * is filled.
     */
    private void submit() {
        String title = text(R.id.et_title), content = text(R.id.et_content), contacts = text(R.id.et_contract), mail = text(R.id.et_email);
        if (TextUtils.isEmpty(mTagId)) {
            ToastUtils.showShort(getString(R.string.select_service_type));
        } else if (TextUtils.isEmpty(mMoneyUnitId) || TextUtils.isEmpty(text(R.id.et_price))) {
            ToastUtils.showShort(getString(R.string.select_currency));
        } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
            ToastUtils.showShort(getString(R.string.title_between3_200characters));
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            ToastUtils.showShort(getString(R.string.content_between20_10000characters));
        } else if (TextUtils.isEmpty(contacts)) {
            ToastUtils.showShort(getString(R.string.toast_person));
        } else if (!TextUtils.isEmpty(mail) && !CheckInfoUtil.isEmail(mail)) {
            ToastUtils.showShort(getString(R.string.please_enter_right_email));
        } else if (mImgBeanList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.must_uploaded_picture));
        } else if (mIsEdit) {
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    return update(title, content, contacts, mail);
                }
            }, result -> finish());
        } else {
            // A new listing goes through CheckWordAndOriginal first, and release decides what
            // happens with its answer.
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckInfoBean>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    return ApiUtils.getApiService().CheckWordAndOriginal(body(RequestParamsUtils.CheckWordAndOriginal(title, content)));
                }
            }, result -> release(result.customData, title, content, contacts, mail));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
            // The compressed file is used when the selector made one, otherwise the original path.
            File file = new File(media.getCompressPath() != null ? media.getCompressPath() : media.getRealPath());
            // Every picture goes in a multipartFile part declared as image/png, whatever its
            // actual format.
            builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        // The upload also carries the logged-in user's area id and this module's id.
        MultipartBody files = builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID()).addFormDataPart("moduleId", String.valueOf(module())).build();
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().uploadImg(files);
            }
        }, result -> {
            // Returned entries are appended, so the grid shows old and new images in upload order;
            // a null body leaves the list as it was.
            if (result.customData != null) {
                mImgBeanList.addAll(result.customData);
                mAdapter.setList(mImgBeanList);
            }
        });
    }
}
