/*
 * Supplies the second-hand item parts of the shared send form: its layout, module number 4, a
 * category picker run as a separate screen, a quality picker served by the server, and the item
 * detail used when editing. The category comes back through onActivityResult under request code
 * 777 into the shared mTagId, while the quality goes to mQualityId. fill keeps mUnusedItemId and
 * mQualityId from the loaded detail, and update sends them back with the current field text.
 * release hands the values to PaymentSecondActivity by position, along with the purchasable
 * checkbox state as a boolean.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.normeto.app.R;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Publish or edit a second-hand item (module 4). A new item goes through the content check to
 * PaymentSecondActivity, which releases it; an edited one is saved with updateUnusedItem.
 */
public class SendIdleActivity extends SendFormActivity {

    /**
     * mUnusedItemId is set only in fill, so it stays null for a new item. mQualityId is set by
     * fill or by the quality picker.
     */
    private String mUnusedItemId, mQualityId;

    public static void invoke(String areaId, String areaName, String cityId, String cityName, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        start(SendIdleActivity.class, areaId, areaName, cityId, cityName, position, languageId, serviceId, isEdit, mark);
    }

    /** Batch mode: the item is released in every selected country (their ids, comma separated). */
    public static void invoke(List<CountryBean> beans, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        // Uses the same argument layout as the house form's batch entry: joined country ids in the
        // areaId slot, no area name, and an empty city id.
        invoke(batchIds(beans), null, "", null, position, languageId, serviceId, isEdit, mark);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_send_idle;
    }

    @Override
    protected int module() {
        return 4;
    }

    @Override
    protected void initView() {
        super.initView();
        // Category choice opens ServiceTypeActivity for a result with request code 777, passing 2
        // and null as they stand. The answer is read in onActivityResult.
        findViewById(R.id.tv_type).setOnClickListener(new ClickProxy(v -> ServiceTypeActivity.invoke(mActivity, 2, null, 777)));
        // Quality options come from getAllsecondHand in the current language, and the picked
        // bean's id goes to mQualityId.
        findViewById(R.id.tv_quality).setOnClickListener(new ClickProxy(v -> choose(R.id.tv_quality,
                ApiUtils.getApiService().getAllsecondHand(body(RequestParamsUtils.getAllSecondHand(LanguageInfo.getLanguageId()))), b -> mQualityId = b.getId())));
    }

    @Override
    protected Observable<? extends BaseResult<?>> detail() {
        // Looks up the user's own item by service id alone; the first parameter is null.
        return ApiUtils.getApiService().getUnusedItemMineDetail(body(RequestParamsUtils.getUnusedItemMineDetail(null, mServiceId)));
    }

    @Override
    protected void fill(OrderDetailBean bean) {
        mUnusedItemId = bean.getUnusedItemId();
        // getQuality is kept as the id sent back later, while the shown label comes from
        // getQualityName.
        mQualityId = bean.getQuality();
        setTextString(R.id.tv_quality, bean.getQualityName());
        setTextString(R.id.et_number, bean.getNumber());
        setTextString(R.id.et_address, bean.getTradingLocation());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK are checked, and data is read only then. A cancelled
        // category pick therefore leaves the previous mTagId and label untouched.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            mTagId = data.getStringExtra("secondId");
            setTextString(R.id.tv_type, data.getStringExtra("secondName"));
        }
    }

    /**
     * Read at send time rather than stored, and sent as a boolean, unlike the house form's "1"/"0"
     * flags.
     */
    private boolean purchasable() {
        return ((CheckBox) findViewById(R.id.cb_purchasable)).isChecked();
    }

    @Override
    protected Observable<? extends BaseResult<?>> update(String title, String content, String contacts, String mail) {
        // The null sits between the number and the quality id, and the empty list fills another
        // slot this form does not use.
        return ApiUtils.getApiService().updateUnusedItem(body(RequestParamsUtils.updateUnusedItem(mUnusedItemId, mCityId, mAreaId,
                LoginInfoUtil.getUid(), mTagId, mMoneyUnitId, text(R.id.et_price), title, content, contacts, text(R.id.et_phone), mail,
                text(R.id.et_address), mImgBeanList, mLanguageId, new ArrayList<>(), text(R.id.et_number), null, mQualityId, purchasable())));
    }

    @Override
    protected void release(CheckInfoBean check, String title, String content, String contacts, String mail) {
        // Only the address, price, number, quality and purchasable flag are item-specific; every
        // house field slot is null.
        PaymentSecondActivity.invoke(mAreaId, mCityId, mTagId, mMoneyUnitId, null, title, content, contacts, text(R.id.et_phone), mail,
                text(R.id.et_address), null, null, null, null, null, null, null, null, null, text(R.id.et_price), null, null, null, null, null,
                null, null, null, null, null, null, new ArrayList<>(), check, mImgBeanList, mPosition, null, null, null, null, null,
                text(R.id.et_number), null, null, null, null, null, null, mMark, null, null, mServiceId, mQualityId, purchasable(), null, null);
    }
}
