/*
 * Supplies the house-specific parts of the shared send form: its layout, module number 6, two
 * pickers backed by the server, the detail request used when editing, and the two ways the form is
 * sent. In edit mode fill copies a loaded OrderDetailBean into the views and keeps mRentingHouseId
 * and mTimeId, which update later sends back with the current field text. update and release both
 * read the same views at send time, and flag turns the four amenity checkboxes into "1" or "0"
 * strings. release passes the collected values to PaymentSecondActivity by position and fills the
 * slots of other listing kinds with null.
 */
package com.normeto.app.activity;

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
 * Publish or edit a house for rent (module 6). A new house goes through the content check to
 * PaymentSecondActivity, which releases it; an edited one is saved with updateRentingHouse.
 */
public class SendHomeDetailsActivity extends SendFormActivity {

    /**
     * mRentingHouseId is set only by fill, so it stays null for a new house. mTimeId comes either
     * from fill or from the billing-cycle picker.
     */
    private String mRentingHouseId, mTimeId;

    public static void invoke(String areaId, String areaName, String cityId, String cityName, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        // Passes every argument unchanged to the shared start helper together with this class, so
        // the argument order must match start's.
        start(SendHomeDetailsActivity.class, areaId, areaName, cityId, cityName, position, languageId, serviceId, isEdit, mark);
    }

    /** Batch mode: the house is released in every selected country (their ids, comma separated). */
    public static void invoke(List<CountryBean> beans, int position, String languageId, String serviceId, boolean isEdit, int mark) {
        // The joined country ids go into the areaId slot, the area name is null and the city id is
        // left empty, so a batch release carries no single city.
        invoke(batchIds(beans), null, "", null, position, languageId, serviceId, isEdit, mark);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_send_home_details;
    }

    @Override
    protected int module() {
        // Fixed module number handed to the shared form; SendIdleActivity returns 4 for the same
        // hook.
        return 6;
    }

    @Override
    protected void initView() {
        super.initView();
        // The type picker loads the renting-house tags in the current app language. It stores the
        // chosen id in the shared mTagId, which both update and release send.
        findViewById(R.id.tv_type).setOnClickListener(new ClickProxy(v -> choose(R.id.tv_type,
                ApiUtils.getApiService().getRentingHouseTags(body(RequestParamsUtils.getRentingHouseTags(LanguageInfo.getLanguageId()))), b -> mTagId = b.getId())));
        // The billing-cycle picker fills mTimeId the same way. That value is the last argument of
        // updateRentingHouse and also fills the cycle slot of PaymentSecondActivity.
        findViewById(R.id.tv_time).setOnClickListener(new ClickProxy(v -> choose(R.id.tv_time,
                ApiUtils.getApiService().getBillingCycle(body(RequestParamsUtils.getBillingCycle(LanguageInfo.getLanguageId()))), b -> mTimeId = b.getId())));
    }

    @Override
    protected Observable<? extends BaseResult<?>> detail() {
        // Only the service id identifies the house here; the first parameter is passed as null.
        return ApiUtils.getApiService().getRentingHouseMineDetail(body(RequestParamsUtils.getRentingHouseMineDetail(null, mServiceId)));
    }

    @Override
    protected void fill(OrderDetailBean bean) {
        // Keeps the ids the user cannot see, so update can address the same house and cycle even
        // if the picker is never reopened.
        mRentingHouseId = bean.getRentingHouseId();
        mTimeId = bean.getBillingCycleId();
        setTextString(R.id.tv_time, bean.getBillingCycleName());
        setTextString(R.id.et_size, bean.getSize());
        setTextString(R.id.et_storey, bean.getStorey());
        setTextString(R.id.et_totalFloor, bean.getTotalFloor());
        setTextString(R.id.et_bedroom, bean.getBedroomNum());
        setTextString(R.id.et_livingRoom, bean.getLivingRoom());
        setTextString(R.id.et_bathroom, bean.getBathroomNum());
        ((CheckBox) findViewById(R.id.cb_maidRoom)).setChecked(bean.getHasMaidsRoom() == 1);
        ((CheckBox) findViewById(R.id.cb_securityRoom)).setChecked(bean.getHasSecurityRoom() == 1);
        ((CheckBox) findViewById(R.id.cb_garden)).setChecked(bean.getHasGarden() == 1);
        ((CheckBox) findViewById(R.id.cb_pool)).setChecked(bean.getHasPool() == 1);
        setTextString(R.id.et_address, bean.getLocation());
    }

    /**
     * Maps a checkbox to the "1"/"0" string the requests expect, the reverse of fill's == 1 test.
     * A stored value of 2, for example, shows as unchecked and is later sent as "0".
     */
    private String flag(int id) {
        return ((CheckBox) findViewById(id)).isChecked() ? "1" : "0";
    }

    @Override
    protected Observable<? extends BaseResult<?>> update(String title, String content, String contacts, String mail) {
        // The null after the size and the empty list are argument slots this form does not fill.
        // Tag, currency, images and language come from the shared form state.
        return ApiUtils.getApiService().updateRentingHouse(body(RequestParamsUtils.updateRentingHouse(mRentingHouseId, mCityId, mAreaId,
                LoginInfoUtil.getUid(), mTagId, text(R.id.et_address), text(R.id.et_size), null, text(R.id.et_storey), text(R.id.et_totalFloor),
                text(R.id.et_bedroom), text(R.id.et_livingRoom), text(R.id.et_bathroom), mMoneyUnitId, text(R.id.et_price), title, content,
                contacts, text(R.id.et_phone), mail, mImgBeanList, mLanguageId, new ArrayList<>(), flag(R.id.cb_maidRoom),
                flag(R.id.cb_securityRoom), flag(R.id.cb_garden), flag(R.id.cb_pool), mTimeId)));
    }

    @Override
    protected void release(CheckInfoBean check, String title, String content, String contacts, String mail) {
        // The arguments are positional, so a new field must go into its exact slot. The house
        // values sit between the address and the size, and mTimeId follows the null after the
        // size.
        PaymentSecondActivity.invoke(mAreaId, mCityId, mTagId, mMoneyUnitId, null, title, content, contacts, text(R.id.et_phone), mail,
                text(R.id.et_address), text(R.id.et_storey), text(R.id.et_totalFloor), text(R.id.et_bedroom), text(R.id.et_livingRoom),
                text(R.id.et_bathroom), flag(R.id.cb_maidRoom), flag(R.id.cb_securityRoom), flag(R.id.cb_garden), flag(R.id.cb_pool),
                text(R.id.et_price), text(R.id.et_size), null, mTimeId, null, null, null, null, null, null, null, null, new ArrayList<>(),
                check, mImgBeanList, mPosition, null, null, null, null, null, null, null, null, null, null, null, null, mMark,
                null, null, mServiceId, null, false, null, null);
    }
}
