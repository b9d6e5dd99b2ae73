/*
 * Shows a read-only preview of one order's details and lets the owner confirm its release.
 * newInstance packs the order row, the module id and the language code into the fragment
 * arguments. initView reads them back, binds every view and builds the image grid and the
 * full-screen viewer; initData then picks one branch per module id, shows that module's sections,
 * sets their labels in the chosen language and requests the detail record. The success handler
 * fills the section, or swaps the scroll view for the empty view when no data or no title comes
 * back. Tapping a thumbnail opens the viewer over all adapter images; the bottom button, shown
 * only for status 3, asks for confirmation, sends the final release request and then closes the
 * host activity.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.BatchActivity;
import com.normeto.app.adapter.PreviewOrderAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.popup.SuccessPagePopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FullyGridLayoutManager;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vansz.glideimageloader.GlideImageLoader;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

/**
 * Fragment and click listener in one object: onClick reacts only to the tv_next button, which
 * initView wires through ClickProxy. Nearly all fields are view references bound once in initView
 * and then written by whichever module branch initData runs, so a field belonging to another
 * module is bound but keeps its layout content.
 */
public class PreviewOrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bottom confirm button. It is VISIBLE only when the row status is 3 and INVISIBLE otherwise,
     * so it still takes up its space in the layout.
     */
    private TextView mTv_next;
    /**
     * Section containers per module. initData only ever sets the current module's containers to
     * VISIBLE and never sets another module's to GONE, so the starting visibility of every section
     * comes from the layout file.
     */
    private LinearLayout mLandType, mCarType, mType_idle, mType_house, mType_useCar, mType_home, mRecruitView, mResumeView, mType_visa, mDetail_land, mDetail_carRent, mDetail_idle, mOld_new_idle;
    private LinearLayout mJobLocation_view, mDetail_home, mDetail_useCar, mDetail_recruit, mLabel_view, mShowPic;
    private TextView mBuy_insure, mTv_insure, mUseCarAddress, mUseCarAddressValue, mUseCarLabel, mUseCarLabelValue, mTv_energyType, mTv_energyTypeValue,
            mSecond_hand, mTv_second_hand, mJobLocation, mJobLocationValue, mHopeSalary,
            mTvJob, mDream_job;
    private TextView mResumeEducation, mResumeEducationValue, mResumeExp, mResumeExpValue, mResumePriceUnit, mJobSalary, mResumeTimeType, mJobHope, mJobHopeValue,
            mJobPosition, mJobPositionValue, mJobStatus, mJobStatusValue, mJobNature, mJobNatureValue;
    private TextView mTitle, mEt_title, mInfo, mEt_content, mImgVideo, mContract, mEt_contract, mPhone, mEt_phone, mEmail, mEt_email, mCar_brand, mCar_brandValue, mUseCarMile,
            mUseCarMileValue, mUseCarYears, mUseCarYearsValue, mUseCarBuyPrice, mUseCarPriceUnit, mUseCarPrice, mUseCarType, mUseCarTypeValue;
    private TextView mEt_location, mIdleAddress, mIdleLabel, mTv_labels, mOld_new_Type, mOld_new_TypeValue, mTv_unit, mTv_idleNumberValue, mIdleNumber, mEt_totalPrice, mIdlePrice,
            mIdleType, mIdleTypeValue, mIdlePriceUnit;
    private TextView mHouse_serviceType, mHouse_serviceValue, mHouse_address, mHouse_addressValue, mHouse_label, mHouse_labelValue;
    private TextView mServiceType_home, mHomeType, mHomeAddress, mHomeAddressValue, mHomeArea, mHomeAreaValue, mHomeFloor, mEt_current_floor,
            mEt_total_floor, mHomeBedroom, mHomeBedroomValue, currency1, currency2, currency3, currency4;
    private TextView mHomeParlour, mHomeParlourValue, mHomeBathroom, mHomeBathroomValue, mMaidRoom, mMaidRoomValue, mSecurityRoom, mSecurityRoomValue, mGarden, mGardenValue, mSwimmingpool, mSwimmingpoolValue,
            mHomeRentMonth, mHomePriceUnit,
            mHomePrice, mTv_homeTime, mHomeLabel, mHomeLabelValue;
    private TextView mCarRentType, mCarRentBrand, mTv_rentEnergyType, mTv_carRentDriver, mTv_oil, mTv_tolls, mCarRent_price,
            mCarRent_address, mCarRent_label, mEdit_address, mTv_type, mTv_brand, mTv_rentEnergyTypeValue, mTv_carRentDriverValue, mTv_oilValue, mTv_tollsValue,
            mTv_priceUnit, mEt_price;
    private TextView mTv_countryArea, mTv_countryValue, mTv_regionValue, mType, mTv_selectType, mArea,
            mEt_landArea, mTv_selectUnit, mSalePrice, mTv_priceFlag, mEt_salePrice, mLandAddress, mEt_address, mLabel, mTv_selectLabel;
    private TextView mTv_label, mTv_timeType;
    private TextView mTv_industryType, mTv_industryTypeValue, mTv_positionType, mTv_positionTypeValue, mJobPost, mJobPostValue, mTv_addressJob, mTv_addressJobValue,
            mTv_education, mTv_educationValue, mTv_exp, mTv_expValue, mEt_personNum, mEt_personNumValue, mRecruitSalary, mRecruitPriceUnit, mEt_priceMin, mEt_priceMax;
    private TextView mRecruitTimeType, mLabel_recruit, mRecruitSelectLabel;
    private TextView mVisaType, mVisaTypeValue, mVisaTime, mVisaTimeValue, mVisaUnit, mVisaAddress, mVisaAddressValue, mVisaLabel, mVisaLabelValue;
    private TextView tv_urgent_recruitment_value, tv_urgent_recruitment_type;
    /**
     * mEmptyView replaces mNestScrollView when a detail request returns no data or a blank title.
     * The second and third phone rows become visible only when the phone list holds exactly two or
     * three numbers.
     */
    private LinearLayout mLl_phone2, mLl_phone3, mEmptyView;
    private TextView mEt_phone2, mEt_phone3, mAnnexName;
    /**
     * Hidden together with mEt_email whenever the returned mail is null or empty; no code in this
     * class makes either visible again.
     */
    private View email_view;
    /**
     * Scrolling content for the whole preview; set to GONE in the same places where mEmptyView is
     * set to VISIBLE, so only one of the two is shown after a failed lookup.
     */
    private NestedScrollView mNestScrollView;
    /**
     * Full-screen image viewer created in initView from the fragment context, configured anew on
     * each thumbnail tap and destroyed in onDestroy.
     */
    private Transferee mTransferee;
    /**
     * Grid adapter for the returned file list. Its data also builds the viewer's URL list in the
     * same order, which is what lets a tapped position open the matching image.
     */
    private PreviewOrderAdapter mAdapter;
    /**
     * Wrappers around the location rows of the car rental and used car sections; each is hidden
     * with its label and value when that record has no location.
     */
    private LinearLayout carRent_address_view, useCarAddress_view;
    /**
     * 模块id
     */
    private int mModuleId;

    /**
     * 语言:中文:cn,英文:en,法语:fr
     */
    private String mLanguageType;
    /**
     * 订单下标
     */
    private OrderCenterBean.PageBreakListDTO mPageBreakListDTO;

    /**
     * 订单详情bean
     */
    private OrderDetailBean mOrderCenterBean;
    /**
     * 是否有批量
     */
    private Boolean isBatch = false;

    /**
     * Builds the fragment with its three arguments under the keys initView reads back; the key
     * strings here and in initView must stay identical, or initView gets null for the row and
     * language and 0 for the module id. The module id must be 41 or one of 2 to 10 for initData to
     * show any section or send any request.
     */
    public static PreviewOrderFragment newInstance(OrderCenterBean.PageBreakListDTO bean, int moduleId, String languageType) {
        PreviewOrderFragment fragment = new PreviewOrderFragment();
        Bundle args = new Bundle();
        // The row is stored with putSerializable, so OrderCenterBean.PageBreakListDTO has to be
        // Serializable for this to compile and for the bundle to be restored with the row.
        args.putSerializable("pageBreakListDTO", bean);
        args.putInt("moduleId", moduleId);
        args.putString("languageType", languageType);
        // Arguments must be attached before the fragment is added; initView calls getArguments and
        // dereferences the row at once.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout resource handed to BaseFragment. Every id looked up in initView and initData has to
     * exist in it, otherwise findViewById returns null and the first setText or setVisibility on
     * that view throws.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_preview_order;
    }

    /**
     * Runs the branch for mModuleId: makes its sections visible, sets label texts for the
     * language, then sends one detail request whose success callback fills the values. It reads
     * mModuleId, mLanguageType, mPageBreakListDTO and the bound view fields, so initView must have
     * run first. An id outside the listed cases leaves the layout untouched and sends no request.
     */
    @Override
    public void initData() {
        // Module ids handled are 41 and 2 through 10. Modules 9 and 10 share the visa section but
        // call different endpoints and build the type text differently; every branch stores the
        // response in mOrderCenterBean only when it carries a title.
        switch (mModuleId) {
            // Purchase branch: hides the under_line1 and under_line2 views and the info block and
            // shows preview_purchase_type. Its titles are reached by looking each TextView up
            // inside that container instead of through fields, so renaming an id in the container
            // layout breaks these lookups.
            case 41://求购
                view.findViewById(R.id.under_line1).setVisibility(View.GONE);
                view.findViewById(R.id.preview_purchase_type).setVisibility(View.VISIBLE);
                view.findViewById(R.id.under_line2).setVisibility(View.GONE);
                view.findViewById(R.id.info_view).setVisibility(View.GONE);
                // Each branch picks strings for the codes cn, en and fr. Any other code, including
                // null, matches none of them, because equals on a string literal returns false for
                // null, and the labels keep their layout text.
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_type_title), getString(R.string.type_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_number_title), getString(R.string.product_number_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_currency_title), getString(R.string.currency_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_price_title), getString(R.string.send_rent_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_validity_period_title), getString(R.string.validity_period_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_address_title), getString(R.string.address_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_title_title), getString(R.string.title_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_describe_title), getString(R.string.title_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_describe_title), getString(R.string.describe_cn));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.image_title), getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_type_title), getString(R.string.type_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_number_title), getString(R.string.product_number_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_currency_title), getString(R.string.currency_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_price_title), getString(R.string.send_rent_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_validity_period_title), getString(R.string.validity_period_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_address_title), getString(R.string.address_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_title_title), getString(R.string.title_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_describe_title), getString(R.string.describe_en));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.image_title), getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_type_title), getString(R.string.type_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_number_title), getString(R.string.product_number_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_currency_title), getString(R.string.currency_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_price_title), getString(R.string.send_rent_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_validity_period_title), getString(R.string.validity_period_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_address_title), getString(R.string.address_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_title_title), getString(R.string.title_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_describe_title), getString(R.string.describe_fr));
                    setTextString((TextView) view.findViewById(R.id.preview_purchase_type).findViewById(R.id.image_title), getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                // Detail request: RequestUtil gets a provider that builds the Observable and a
                // success listener that fills the views. No failure callback is passed from this
                // class, and the two boolean flags are the same in every request here.
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Request body holds the language code and the serviceId of the row given
                        // to newInstance; the row must be non-null here, which initView already
                        // relies on.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getPurchaseMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        // A response with null customData is handled exactly like a blank title
                        // below: the scroll view goes GONE and the empty view becomes VISIBLE.
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            // TextUtils.isEmpty is true for both null and an empty title, so
                            // either counts as no record. The bean is stored only for a usable
                            // record, and while mOrderCenterBean stays null onClick will not start
                            // a release.
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;

                                // With one or more area entries, the combined country and city
                                // name is shown and a tap opens BatchActivity with every area
                                // wrapped as a CountryBean built with id, name and true; the three
                                // trailing zeros are passed as they stand.
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    // Declared final so the click listener can capture it. A new
                                    // list is built for each response, so a tap sees the areas of
                                    // the response that set the listener.
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    // Text comes from getCountryCityName rather than
                                    // getCountryName, because the area list is non-empty on this
                                    // path.
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    // Reached only when the area list is null or empty, so
                                    // getCountryName always takes its fallback here and returns
                                    // the bean's own country name.
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                // The region text is written even in batch mode, where initView
                                // has already made this view GONE, so in that case it is filled
                                // but not seen.
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // From here the purchase values go into the container's own views,
                                // each found by id inside preview_purchase_type through
                                // setTextString.
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.tv_type, orderCenterBean.getTag());
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.tv_number, orderCenterBean.getNumber());
                                // Currency reads as the flag followed by the name in parentheses:
                                // flag "$" and name "USD" give "$(USD)". A null part prints as the
                                // word null, because Java string concatenation turns null into
                                // "null".
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.buy_currency, orderCenterBean.getMoneyUnitFlag() + "(" + orderCenterBean.getMoneyUnitName() + ")");
                                // The price is only converted with String.valueOf; this branch
                                // does not pass it through DataUtils.dataFormat as the other price
                                // fields do.
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.buy_price, String.valueOf(orderCenterBean.getPrice()));
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.tv_validity_period, orderCenterBean.getValidDay());

                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.tv_address, orderCenterBean.getLocation());
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.tv_title, orderCenterBean.getTitle());
                                setTextString(view.findViewById(R.id.preview_purchase_type), R.id.tv_describe, orderCenterBean.getContent());

                                // The shared title and content views are filled as well as the
                                // purchase container's own title and description views.
                                mEt_title.setText(orderCenterBean.getTitle());

                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                // TextUtils.isEmpty covers null and "", so either value hides both
                                // the email wrapper and the value view.
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Up to three numbers are shown. One fills mEt_phone only; two
                                // also reveals row two; three reveals rows two and three. A null
                                // list skips the switch, and a size of 0 or more than 3 falls to
                                // default, so with four numbers none of them is written.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;

                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // Label names join with commas and no trailing comma: names A, B
                                // and C give "A,B,C", a single name gives just that name. The i <
                                // size - 1 test is what leaves the comma off after the last entry;
                                // a null name appends the text null.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    // In this branch the joined labels are written to
                                    // mVisaLabelValue, and the test below hides mLabel_view when
                                    // the list is null or empty.
                                    mVisaLabelValue.setText(builder.toString());
                                }
                                if (labelList == null || labelList.size() == 0) {
                                    mLabel_view.setVisibility(View.GONE);
                                }
                                // Files go to the grid adapter through setList; with a null or
                                // empty list the whole picture block is hidden instead of showing
                                // an empty grid.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }

                            } else {
                                // Record without a title: the scroll content is replaced by the
                                // empty view, and mOrderCenterBean is not assigned, so the confirm
                                // button click does nothing.
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                    }
                });
                break;
            // Land branch: shows the land type and land detail sections, localizes the land
            // labels, then requests the land detail by serviceId.
            case 2:
                mLandType.setVisibility(View.VISIBLE);
                mDetail_land.setVisibility(View.VISIBLE);

                // Land uses land_location for the address label and send_rent for the price label;
                // the title, info, media, contact, phone and mail labels are the shared ones every
                // branch sets.
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mType.setText(getString(R.string.type_cn));
                    mArea.setText(getString(R.string.area_cn));
                    mSalePrice.setText(getString(R.string.send_rent_cn));
                    mLandAddress.setText(getString(R.string.land_location_cn));
                    mLabel.setText(getString(R.string.label_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mType.setText(getString(R.string.type_en));
                    mArea.setText(getString(R.string.area_en));
                    mSalePrice.setText(getString(R.string.send_rent_en));
                    mLandAddress.setText(getString(R.string.land_location_en));
                    mLabel.setText(getString(R.string.label_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mType.setText(getString(R.string.type_fr));
                    mArea.setText(getString(R.string.area_fr));
                    mSalePrice.setText(getString(R.string.send_rent_fr));
                    mLandAddress.setText(getString(R.string.land_location_fr));
                    mLabel.setText(getString(R.string.label_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }

                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Same inputs as every branch, the language code and the serviceId; only
                        // the parameter builder and the endpoint differ per module.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getLandDealMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getLandDealMineDetail(hashMapParam);

                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            // Same gate as the other branches: content is filled only when the
                            // title is non-empty, otherwise the empty view takes over.
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                // Area handling repeats the purchase branch: a non-empty list
                                // shows the combined name with a tap into BatchActivity, an empty
                                // one falls back to the plain country name.
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // Type shows the tag alone here, not the parent tag and tag pair
                                // used by the car rental, idle item, housekeeping and module 10
                                // branches.
                                mTv_selectType.setText(orderCenterBean.getTag());
                                // Area is printed with String.valueOf and its unit from
                                // getSizeUnit goes into a separate view next to it.
                                mEt_landArea.setText(String.valueOf(orderCenterBean.getSize()));
                                mTv_selectUnit.setText(orderCenterBean.getSizeUnit());
                                // Currency flag and total price sit in two views; the price is
                                // first turned into a String and then passed through
                                // DataUtils.dataFormat.
                                mTv_priceFlag.setText(orderCenterBean.getMoneyUnitFlag());
                                mEt_salePrice.setText(DataUtils.dataFormat(String.valueOf(orderCenterBean.getTotalPrice())));
                                mEt_address.setText(orderCenterBean.getLocation());
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                // Mail is written first and both email views are then hidden when
                                // it is empty, the same order used in every branch.
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Phone handling matches the other branches: only lists of size 1,
                                // 2 or 3 write numbers and reveal extra rows.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;

                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Land labels are joined into mTv_selectLabel; with no labels this
                                // view keeps its layout text and nothing is hidden.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mTv_selectLabel.setText(builder.toString());
                                }

                                // A land record without files hides the picture block; with files
                                // the adapter receives the returned list directly.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Car rental branch: shows the car rental type and detail sections and localizes the
            // type, brand, energy, driver, fuel, toll, price, address and label titles.
            case 3:
                mCarType.setVisibility(View.VISIBLE);
                mDetail_carRent.setVisibility(View.VISIBLE);
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mCarRentType.setText(getString(R.string.type_cn));
                    mCarRentBrand.setText(getString(R.string.car_brand_cn));
                    mTv_rentEnergyType.setText(getString(R.string.energy_type_cn));
                    mTv_carRentDriver.setText(getString(R.string.car_driver_cn));
                    mTv_oil.setText(getString(R.string.car_oil_cn));
                    mTv_tolls.setText(getString(R.string.car_tolls_cn));
                    mCarRent_price.setText(getString(R.string.price_cn));
                    mCarRent_address.setText(getString(R.string.car_address_cn));
                    mCarRent_label.setText(getString(R.string.label_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mCarRentType.setText(getString(R.string.type_en));
                    mCarRentBrand.setText(getString(R.string.car_brand_en));
                    mTv_rentEnergyType.setText(getString(R.string.energy_type_en));
                    mTv_carRentDriver.setText(getString(R.string.car_driver_en));
                    mTv_oil.setText(getString(R.string.car_oil_en));
                    mTv_tolls.setText(getString(R.string.car_tolls_en));
                    mCarRent_price.setText(getString(R.string.price_en));
                    mCarRent_address.setText(getString(R.string.car_address_en));
                    mCarRent_label.setText(getString(R.string.label_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mCarRentType.setText(getString(R.string.type_fr));
                    mCarRentBrand.setText(getString(R.string.car_brand_fr));
                    mTv_rentEnergyType.setText(getString(R.string.energy_type_fr));
                    mTv_carRentDriver.setText(getString(R.string.car_driver_fr));
                    mTv_oil.setText(getString(R.string.car_oil_fr));
                    mTv_tolls.setText(getString(R.string.car_tolls_fr));
                    mCarRent_price.setText(getString(R.string.price_fr));
                    mCarRent_address.setText(getString(R.string.car_address_fr));
                    mCarRent_label.setText(getString(R.string.label_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Car rental detail is looked up by the same serviceId that confirmRelease
                        // later sends alongside the car rental id.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getCarRentalMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getCarRentalMineDetail(hashMapParam);

                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;

                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                // Type text is the parent tag, a space and the tag: "Car" and
                                // "SUV" give "Car SUV"; a null parent prints as "null SUV" through
                                // concatenation.
                                mTv_type.setText(orderCenterBean.getParentTag() + " " + orderCenterBean.getTag());
                                mTv_brand.setText(orderCenterBean.getBrand());
                                mTv_rentEnergyTypeValue.setText(orderCenterBean.getEnergy());
                                // Driver, fuel cost and toll flags map 0 to no and any other value
                                // to yes in the current language. With an unknown language code
                                // these three values stay unset while the rest of the record is
                                // still filled.
                                if ("cn".equals(mLanguageType)) {
                                    mTv_carRentDriverValue.setText(orderCenterBean.getHasDriver() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                    mTv_oilValue.setText(orderCenterBean.getHasFuelCosts() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                    mTv_tollsValue.setText(orderCenterBean.getHasTolls() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                } else if ("en".equals(mLanguageType)) {
                                    mTv_carRentDriverValue.setText(orderCenterBean.getHasDriver() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                    mTv_oilValue.setText(orderCenterBean.getHasFuelCosts() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                    mTv_tollsValue.setText(orderCenterBean.getHasTolls() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                } else if ("fr".equals(mLanguageType)) {
                                    mTv_carRentDriverValue.setText(orderCenterBean.getHasDriver() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                    mTv_oilValue.setText(orderCenterBean.getHasFuelCosts() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                    mTv_tollsValue.setText(orderCenterBean.getHasTolls() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                }
                                // Area handling comes after the car fields here, but it writes
                                // only the country view and its listener, so the order does not
                                // change the result.
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // Price unit is the currency flag alone; the rental price goes
                                // through String.valueOf and then DataUtils.dataFormat.
                                mTv_priceUnit.setText(orderCenterBean.getMoneyUnitFlag());
                                mEt_price.setText(DataUtils.dataFormat(String.valueOf(orderCenterBean.getRentalPrice())));


                                // Billing cycle text is taken from getBillingCycle, not the
                                // getBillingCycleName used by the recruit and visa branches.
                                mTv_timeType.setText(orderCenterBean.getBillingCycle());
                                // Without a location the address value, its label and the
                                // carRent_address_view wrapper are all hidden, so no empty row
                                // remains in the car section.
                                if (!TextUtils.isEmpty(orderCenterBean.getLocation())) {
                                    mEdit_address.setText(orderCenterBean.getLocation());
                                } else {
                                    mEdit_address.setVisibility(View.GONE);
                                    mCarRent_address.setVisibility(View.GONE);
                                    carRent_address_view.setVisibility(View.GONE);
                                }
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());

                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Car rental phones: the same three-slot rule, with lists of other
                                // sizes leaving every phone view untouched.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;
                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;

                                    }
                                }
                                // Car rental labels go to mTv_label; a null or empty list leaves
                                // it untouched and hides nothing.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mTv_label.setText(builder.toString());
                                }
                                // A car rental record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }

                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Idle item branch shows three sections: the type section, the detail section and the
            // old or new condition block.
            case 4:
                mType_idle.setVisibility(View.VISIBLE);
                mDetail_idle.setVisibility(View.VISIBLE);
                mOld_new_idle.setVisibility(View.VISIBLE);
                // The idle branch also sets currency2, the currency title inside its own section;
                // the cn list sets it before the other labels and en and fr after, with the same
                // result.
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mIdleType.setText(getString(R.string.type_cn));
                    mIdlePrice.setText(getString(R.string.univalent_cn));
                    currency2.setText(getString(R.string.currency_cn));
                    mIdleNumber.setText(getString(R.string.product_number_cn));
                    mIdleAddress.setText(getString(R.string.baby_location_cn));
                    mIdleLabel.setText(getString(R.string.label_cn));
                    mOld_new_Type.setText(getString(R.string.old_news_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mIdleType.setText(getString(R.string.type_en));
                    mIdlePrice.setText(getString(R.string.univalent_en));
                    mIdleNumber.setText(getString(R.string.product_number_en));
                    mIdleAddress.setText(getString(R.string.baby_location_en));
                    mIdleLabel.setText(getString(R.string.label_en));
                    mOld_new_Type.setText(getString(R.string.old_news_en));
                    currency2.setText(getString(R.string.currency_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mIdleType.setText(getString(R.string.type_fr));
                    mIdlePrice.setText(getString(R.string.univalent_fr));
                    mIdleNumber.setText(getString(R.string.product_number_fr));
                    mIdleAddress.setText(getString(R.string.baby_location_fr));
                    mIdleLabel.setText(getString(R.string.label_fr));
                    mOld_new_Type.setText(getString(R.string.old_news_fr));
                    currency2.setText(getString(R.string.currency_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Idle item detail is fetched with the same two inputs as the other
                        // branches.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getUnusedItemMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getUnusedItemMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                // Type text is parent tag, a space, then tag, as in the car rental
                                // branch.
                                mIdleTypeValue.setText(orderCenterBean.getParentTag() + " " + orderCenterBean.getTag());
                                // Unit line is the currency flag, a tab character, a space and the
                                // unit name in parentheses: "$" and "piece" give "$", a tab, then
                                // " (piece)".
                                mIdlePriceUnit.setText(orderCenterBean.getMoneyUnitFlag() + "\t" + " (" + orderCenterBean.getUnitName() + ")");
                                // Price is formatted through DataUtils.dataFormat, while the
                                // quantity and its unit name are written as returned.
                                mEt_totalPrice.setText(DataUtils.dataFormat(String.valueOf(orderCenterBean.getPrice())));
                                mTv_unit.setText(orderCenterBean.getNumberUnitName());
                                mTv_idleNumberValue.setText(orderCenterBean.getNumber());
                                // With no trading location the value, its label and the
                                // et_location_line view are hidden; that line view is looked up by
                                // id because no field holds it.
                                if (!TextUtils.isEmpty(orderCenterBean.getTradingLocation())) {
                                    mEt_location.setText(orderCenterBean.getTradingLocation());
                                } else {
                                    mEt_location.setVisibility(View.GONE);
                                    mIdleAddress.setVisibility(View.GONE);
                                    view.findViewById(R.id.et_location_line).setVisibility(View.GONE);
                                }
                                // Condition text comes straight from getQualityName.
                                mOld_new_TypeValue.setText(orderCenterBean.getQualityName());
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());

                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Idle item phones follow the shared rule: one, two or three
                                // numbers are shown, any other count shows none.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;

                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Idle labels join with commas into mTv_labels; with no labels
                                // both the value and its title mIdleLabel are hidden.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mTv_labels.setText(builder.toString());
                                } else {
                                    mTv_labels.setVisibility(View.GONE);
                                    mIdleLabel.setVisibility(View.GONE);
                                }
                                // An idle record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                break;
            // Housekeeping branch shows only mType_house; there is no separate detail section for
            // this module.
            case 5:
                mType_house.setVisibility(View.VISIBLE);
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mHouse_serviceType.setText(getString(R.string.house_service_type_cn));
                    mHouse_address.setText(getString(R.string.store_address_cn));
                    mHouse_label.setText(getString(R.string.label_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mHouse_serviceType.setText(getString(R.string.house_service_type_en));
                    mHouse_address.setText(getString(R.string.store_address_en));
                    mHouse_label.setText(getString(R.string.label_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mHouse_serviceType.setText(getString(R.string.house_service_type_fr));
                    mHouse_address.setText(getString(R.string.store_address_fr));
                    mHouse_label.setText(getString(R.string.label_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Housekeeping detail uses the same language and serviceId inputs.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getHousekeepingMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getHousekeepingMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                // Service type is parent tag and tag joined by a space; the store
                                // address is written as returned, even when it is empty.
                                mHouse_serviceValue.setText(orderCenterBean.getParentTag() + " " + orderCenterBean.getTag());
                                mHouse_addressValue.setText(orderCenterBean.getLocation());
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Housekeeping phones: lists of 1 to 3 numbers are shown, others
                                // are ignored.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;
                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Housekeeping labels go to mHouse_labelValue; an empty list
                                // leaves the row in place with its layout text.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mHouse_labelValue.setText(builder.toString());
                                }
                                // A housekeeping record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Renting branch: shows the home type and home detail sections and localizes the type,
            // address, area, floor, room, amenity, rent, label and currency titles.
            case 6:
                mType_home.setVisibility(View.VISIBLE);
                mDetail_home.setVisibility(View.VISIBLE);

                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mServiceType_home.setText(getString(R.string.home_type_cn));
                    mHomeAddress.setText(getString(R.string.home_address_cn));
                    mHomeArea.setText(getString(R.string.home_area_cn));
                    mHomeFloor.setText(getString(R.string.floor_total_cn));
                    mHomeBedroom.setText(getString(R.string.bedroom_cn));
                    mHomeParlour.setText(getString(R.string.parlour_cn));
                    mHomeBathroom.setText(getString(R.string.bathroom_cn));
                    mMaidRoom.setText(getString(R.string.maidroom_cn));
                    mSecurityRoom.setText(getString(R.string.securityroom_cn));
                    mGarden.setText(getString(R.string.garden_cn));
                    mSwimmingpool.setText(getString(R.string.swimmingpool_cn));
                    mHomeRentMonth.setText(getString(R.string.rent_month_cn));
                    mHomeLabel.setText(getString(R.string.label_cn));
                    currency3.setText(getString(R.string.currency_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mServiceType_home.setText(getString(R.string.home_type_en));
                    mHomeAddress.setText(getString(R.string.home_address_en));
                    mHomeArea.setText(getString(R.string.home_area_en));
                    mHomeFloor.setText(getString(R.string.floor_total_en));
                    mHomeBedroom.setText(getString(R.string.bedroom_en));
                    mHomeParlour.setText(getString(R.string.parlour_en));
                    mHomeBathroom.setText(getString(R.string.bathroom_en));
                    mMaidRoom.setText(getString(R.string.maidroom_en));
                    mSecurityRoom.setText(getString(R.string.securityroom_en));
                    mGarden.setText(getString(R.string.garden_en));
                    mSwimmingpool.setText(getString(R.string.swimmingpool_en));
                    mHomeRentMonth.setText(getString(R.string.rent_month_en));
                    mHomeLabel.setText(getString(R.string.label_en));
                    currency3.setText(getString(R.string.currency_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mServiceType_home.setText(getString(R.string.home_type_fr));
                    mHomeAddress.setText(getString(R.string.home_address_fr));
                    mHomeArea.setText(getString(R.string.home_area_fr));
                    mHomeFloor.setText(getString(R.string.floor_total_fr));
                    mHomeBedroom.setText(getString(R.string.bedroom_fr));
                    mHomeParlour.setText(getString(R.string.parlour_fr));
                    mHomeBathroom.setText(getString(R.string.bathroom_fr));
                    mMaidRoom.setText(getString(R.string.maidroom_fr));
                    mSecurityRoom.setText(getString(R.string.securityroom_fr));
                    mGarden.setText(getString(R.string.garden_fr));
                    mSwimmingpool.setText(getString(R.string.swimmingpool_fr));
                    mHomeRentMonth.setText(getString(R.string.rent_month_fr));
                    mHomeLabel.setText(getString(R.string.label_fr));
                    currency3.setText(getString(R.string.currency_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Renting detail uses the same language and serviceId inputs.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getRentingHouseMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getRentingHouseMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                // Home type shows the tag alone, without a parent tag.
                                mHomeType.setText(orderCenterBean.getTag());
                                mHomeAddressValue.setText(orderCenterBean.getLocation());
                                // The area is wrapped in a BigDecimal and printed with
                                // toPlainString, which never uses exponent notation, so a large
                                // area is not shown as something like 1.2E+5.
                                BigDecimal bigDecimal = new BigDecimal(orderCenterBean.getSize());
                                mHomeAreaValue.setText(bigDecimal.toPlainString());
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // Current floor, total floor and room counts are plain
                                // String.valueOf conversions with no formatting.
                                mEt_current_floor.setText(String.valueOf(orderCenterBean.getStorey()));
                                mEt_total_floor.setText(String.valueOf(orderCenterBean.getTotalFloor()));
                                mHomeBedroomValue.setText(String.valueOf(orderCenterBean.getBedroomNum()));
                                mHomeParlourValue.setText(String.valueOf(orderCenterBean.getLivingRoom()));
                                mHomeBathroomValue.setText(String.valueOf(orderCenterBean.getBathroomNum()));
                                // Maid room, security room, garden and pool flags show no for 0
                                // and yes for any other value, in the current language.
                                if ("cn".equals(mLanguageType)) {
                                    mMaidRoomValue.setText(orderCenterBean.getHasMaidsRoom() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                    mSecurityRoomValue.setText(orderCenterBean.getHasSecurityRoom() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                    mGardenValue.setText(orderCenterBean.getHasGarden() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                    mSwimmingpoolValue.setText(orderCenterBean.getHasPool() == 0 ? getString(R.string.no_cn) : getString(R.string.yes_cn));
                                } else if ("en".equals(mLanguageType)) {
                                    mMaidRoomValue.setText(orderCenterBean.getHasMaidsRoom() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                    mSecurityRoomValue.setText(orderCenterBean.getHasSecurityRoom() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                    mGardenValue.setText(orderCenterBean.getHasGarden() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                    mSwimmingpoolValue.setText(orderCenterBean.getHasPool() == 0 ? getString(R.string.no_en) : getString(R.string.yes_en));
                                } else if ("fr".equals(mLanguageType)) {
                                    mMaidRoomValue.setText(orderCenterBean.getHasMaidsRoom() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                    mSecurityRoomValue.setText(orderCenterBean.getHasSecurityRoom() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                    mGardenValue.setText(orderCenterBean.getHasGarden() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                    mSwimmingpoolValue.setText(orderCenterBean.getHasPool() == 0 ? getString(R.string.no_fr) : getString(R.string.yes_fr));
                                }
                                // Price unit reads flag, a space and the unit name in parentheses:
                                // "$" and "month" give "$ (month)"; the price itself goes through
                                // DataUtils.dataFormat.
                                mHomePriceUnit.setText(orderCenterBean.getMoneyUnitFlag() + " (" + orderCenterBean.getUnitName() + ")");
                                mHomePrice.setText(DataUtils.dataFormat(String.valueOf(orderCenterBean.getPrice())));
                                // Billing cycle text comes from getBillingCycle.
                                mTv_homeTime.setText(orderCenterBean.getBillingCycle());

                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }

                                // Renting phones follow the shared one to three rule.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;

                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Renting labels are joined into mHomeLabelValue; none leaves it
                                // unchanged.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mHomeLabelValue.setText(builder.toString());
                                }

                                // A renting record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Used car branch: shows the used car type and detail sections and localizes its
            // labels.
            case 7:
                mType_useCar.setVisibility(View.VISIBLE);
                mDetail_useCar.setVisibility(View.VISIBLE);
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mUseCarType.setText(getString(R.string.type_cn));
                    mCar_brand.setText(getString(R.string.car_brand_cn));
                    mUseCarMile.setText(getString(R.string.kilometers_cn));
                    mUseCarYears.setText(getString(R.string.car_years_cn));
                    mUseCarBuyPrice.setText(getString(R.string.buy_price_cn));
                    // setText with a resource id loads the string itself, giving the same text as
                    // the getString calls around it.
                    mTv_energyType.setText(R.string.energy_type_cn);
                    mSecond_hand.setText(R.string.second1_hand_cn);
                    mBuy_insure.setText(getString(R.string.buy_insure_cn));
                    mUseCarAddress.setText(getString(R.string.car_address_cn));
                    mUseCarLabel.setText(getString(R.string.label_cn));
                    // This label is replaced by the quality name once the detail arrives, so it
                    // only shows while the request is pending or when it fails.
                    mTv_second_hand.setText(getString(R.string.second_hand_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mUseCarType.setText(getString(R.string.type_en));
                    mCar_brand.setText(getString(R.string.car_brand_en));
                    mUseCarMile.setText(getString(R.string.kilometers_en));
                    mUseCarYears.setText(getString(R.string.car_years_en));
                    mUseCarBuyPrice.setText(getString(R.string.buy_price_en));
                    mBuy_insure.setText(getString(R.string.buy_insure_en));
                    mTv_energyType.setText(R.string.energy_type_en);
                    mSecond_hand.setText(R.string.second1_hand_en);
                    mUseCarAddress.setText(getString(R.string.car_address_en));
                    mUseCarLabel.setText(getString(R.string.label_en));
                    mTv_second_hand.setText(getString(R.string.second_hand_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mUseCarType.setText(getString(R.string.type_fr));
                    mCar_brand.setText(getString(R.string.car_brand_fr));
                    mUseCarMile.setText(getString(R.string.kilometers_fr));
                    mTv_energyType.setText(R.string.energy_type_fr);
                    mSecond_hand.setText(R.string.second1_hand_fr);
                    mUseCarYears.setText(getString(R.string.car_years_fr));
                    mUseCarBuyPrice.setText(getString(R.string.buy_price_fr));
                    mBuy_insure.setText(getString(R.string.buy_insure_fr));
                    mUseCarAddress.setText(getString(R.string.car_address_fr));
                    mUseCarLabel.setText(getString(R.string.label_fr));
                    mTv_second_hand.setText(getString(R.string.second_hand_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Used car detail uses the same language and serviceId inputs.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getUsedCarMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getUsedCarMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                // Energy type and condition are filled first; writing
                                // mTv_second_hand here overwrites the localized label set before
                                // the request.
                                mTv_energyTypeValue.setText(orderCenterBean.getEnergy());
                                mTv_second_hand.setText(orderCenterBean.getQualityName());
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // Type is the tag alone, brand is written as returned, and mileage
                                // goes through String.valueOf.
                                mUseCarTypeValue.setText(orderCenterBean.getTag());
                                mCar_brandValue.setText(orderCenterBean.getBrand());
                                mUseCarMileValue.setText(String.valueOf(orderCenterBean.getMiles()));
                                // Registration date is shown as returned by getRegDate, with no
                                // parsing or formatting.
                                mUseCarYearsValue.setText(orderCenterBean.getRegDate());
                                mUseCarPriceUnit.setText(orderCenterBean.getMoneyUnitFlag());
                                // Currency flag and selling price sit in two views; the price goes
                                // through String.valueOf and then DataUtils.dataFormat.
                                mUseCarPrice.setText(DataUtils.dataFormat(String.valueOf(orderCenterBean.getSellingPrice())));

                                // Insurance shows "yes" only when getInsuranceIsExp is exactly the
                                // string "1". Any other value, including null, shows "no".
                                if ("1".equals(orderCenterBean.getInsuranceIsExp())) {
                                    mTv_insure.setText(getString(R.string.yes));
                                } else {
                                    mTv_insure.setText(getString(R.string.no));
                                }
                                // With no location the used car address label, value and
                                // useCarAddress_view wrapper are hidden.
                                if (!TextUtils.isEmpty(orderCenterBean.getLocation())) {
                                    mUseCarAddressValue.setText(orderCenterBean.getLocation());
                                } else {
                                    mUseCarAddress.setVisibility(View.GONE);
                                    mUseCarAddressValue.setVisibility(View.GONE);
                                    useCarAddress_view.setVisibility(View.GONE);

                                }
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Used car phones follow the shared one to three rule.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;
                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Used car labels go to mUseCarLabelValue; an empty list leaves it
                                // unchanged.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mUseCarLabelValue.setText(builder.toString());
                                }
                                // A used car record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Recruit branch: shows the recruit view and recruit detail sections and localizes job
            // type, urgency, position, post, place, education, experience, head count, salary,
            // label and currency titles.
            case 8:
                mRecruitView.setVisibility(View.VISIBLE);
                mDetail_recruit.setVisibility(View.VISIBLE);
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mTv_industryType.setText(getString(R.string.job_type_cn));
                    tv_urgent_recruitment_type.setText(getString(R.string.urgent_recruitment_positions_cn));
                    mTv_positionType.setText(getString(R.string.job_position_cn));
                    mJobPost.setText(getString(R.string.job_post_cn));
                    mTv_addressJob.setText(getString(R.string.work_place_cn));
                    mTv_education.setText(getString(R.string.education_cn));
                    mTv_exp.setText(getString(R.string.working_years_cn));
                    mEt_personNum.setText(getString(R.string.recruit_num_cn));
                    mRecruitSalary.setText(getString(R.string.salary_cn));
                    mLabel_recruit.setText(getString(R.string.label_cn));
                    currency4.setText(getString(R.string.currency_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mTv_industryType.setText(getString(R.string.job_type_en));
                    tv_urgent_recruitment_type.setText(getString(R.string.urgent_recruitment_positions_en));
                    mTv_positionType.setText(getString(R.string.job_position_en));
                    mJobPost.setText(getString(R.string.job_post_en));
                    mTv_addressJob.setText(getString(R.string.work_place_en));
                    mTv_education.setText(getString(R.string.education_en));
                    mTv_exp.setText(getString(R.string.working_years_en));
                    mEt_personNum.setText(getString(R.string.recruit_num_en));
                    mRecruitSalary.setText(getString(R.string.salary_en));
                    mLabel_recruit.setText(getString(R.string.label_en));
                    currency4.setText(getString(R.string.currency_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mTv_industryType.setText(getString(R.string.job_type_fr));
                    // The fr entry for the urgent recruitment title reads
                    // R.string.urgent_recruitment_positions_fn, unlike the _fr suffix of the other
                    // French strings.
                    tv_urgent_recruitment_type.setText(getString(R.string.urgent_recruitment_positions_fn));
                    mTv_positionType.setText(getString(R.string.job_position_fr));
                    mJobPost.setText(getString(R.string.job_post_fr));
                    mTv_addressJob.setText(getString(R.string.work_place_fr));
                    mTv_education.setText(getString(R.string.education_fr));
                    mTv_exp.setText(getString(R.string.working_years_fr));
                    mEt_personNum.setText(getString(R.string.recruit_num_fr));
                    mRecruitSalary.setText(getString(R.string.salary_fr));
                    mLabel_recruit.setText(getString(R.string.label_fr));
                    currency4.setText(getString(R.string.currency_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Recruit detail uses the same language and serviceId inputs;
                        // confirmRelease later picks between two recruit ids for the release.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getRecruitMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getRecruitMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // The first recruit value shows the work nature name, under the
                                // title set from job_type.
                                mTv_industryTypeValue.setText(orderCenterBean.getWorkNatureName());
                                // Urgent recruitment shows no when the id is 0 and yes for any
                                // other id; with an unknown language code the value stays unset.
                                if ("cn".equals(mLanguageType)) {
                                    if (orderCenterBean.getUrgentRecruitmentId() == 0) {
                                        tv_urgent_recruitment_value.setText(getString(R.string.no_cn));
                                    } else {
                                        tv_urgent_recruitment_value.setText(getString(R.string.yes_cn));
                                    }
                                } else if ("en".equals(mLanguageType)) {
                                    if (orderCenterBean.getUrgentRecruitmentId() == 0) {
                                        tv_urgent_recruitment_value.setText(getString(R.string.no_en));
                                    } else {
                                        tv_urgent_recruitment_value.setText(getString(R.string.yes_en));
                                    }
                                } else if ("fr".equals(mLanguageType)) {
                                    if (orderCenterBean.getUrgentRecruitmentId() == 0) {
                                        tv_urgent_recruitment_value.setText(getString(R.string.no_fr));
                                    } else {
                                        tv_urgent_recruitment_value.setText(getString(R.string.yes_fr));
                                    }
                                }

                                // Position, post, place, education and experience are names
                                // written as returned.
                                mTv_positionTypeValue.setText(orderCenterBean.getIndustryName());
                                mJobPostValue.setText(orderCenterBean.getPositionName());
                                mTv_addressJobValue.setText(orderCenterBean.getLocation());
                                mTv_educationValue.setText(orderCenterBean.getDegreeName());
                                mTv_expValue.setText(orderCenterBean.getWorkExpName());
                                // Head count is written as returned; the unit line reads flag, a
                                // space and the unit name in parentheses, as in the renting
                                // branch.
                                mEt_personNumValue.setText(orderCenterBean.getRecruitNum());
                                mRecruitPriceUnit.setText(orderCenterBean.getMoneyUnitFlag() + " (" + orderCenterBean.getUnitName() + ")");
                                // Minimum and maximum salary go to DataUtils.dataFormat as
                                // returned, without the String.valueOf step used for the other
                                // prices.
                                mEt_priceMin.setText(DataUtils.dataFormat(orderCenterBean.getSalaryRangeMin()));
                                mEt_priceMax.setText(DataUtils.dataFormat(orderCenterBean.getSalaryRangeMax()));
                                // Billing cycle here uses getBillingCycleName.
                                mRecruitTimeType.setText(orderCenterBean.getBillingCycleName());
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Recruit phones follow the shared one to three rule.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;
                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Recruit labels go to mRecruitSelectLabel; an empty list leaves
                                // it unchanged.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mRecruitSelectLabel.setText(builder.toString());
                                }
                                // A recruit record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }

                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Visa branch: only mType_visa is shown, and its labels are set for type, service
            // time, store address and label.
            case 9://签证
                mType_visa.setVisibility(View.VISIBLE);
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mVisaType.setText(getString(R.string.type_cn));
                    mVisaTime.setText(getString(R.string.service_time_cn));
                    mVisaAddress.setText(getString(R.string.store_address_cn));
                    mVisaLabel.setText(getString(R.string.label_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mVisaType.setText(getString(R.string.type_en));
                    mVisaTime.setText(getString(R.string.service_time_en));
                    mVisaAddress.setText(getString(R.string.store_address_en));
                    mVisaLabel.setText(getString(R.string.label_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mVisaType.setText(getString(R.string.type_fr));
                    mVisaTime.setText(getString(R.string.service_time_fr));
                    mVisaAddress.setText(getString(R.string.store_address_fr));
                    mVisaLabel.setText(getString(R.string.label_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Visa detail uses the same language and serviceId inputs.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getVisaServicesMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getVisaServicesMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // Type shows the tag alone; module 10, which shares this section,
                                // shows parent tag and tag.
                                mVisaTypeValue.setText(orderCenterBean.getTag());
                                // Service time is printed with String.valueOf and the unit view
                                // beside it gets the billing cycle name.
                                mVisaTimeValue.setText(String.valueOf(orderCenterBean.getServiceTime()));
                                mVisaUnit.setText(orderCenterBean.getBillingCycleName());
                                mVisaAddressValue.setText(orderCenterBean.getLocation());
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Visa phones follow the shared one to three rule.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;
                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Visa labels go to mVisaLabelValue, and mLabel_view is hidden
                                // when the list is null or empty.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mVisaLabelValue.setText(builder.toString());
                                }
                                if (labelList == null || labelList.size() == 0) {
                                    mLabel_view.setVisibility(View.GONE);
                                }
                                // A visa record without files hides the picture block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            // Module 10 reuses the visa section and its labels but requests the business solutions
            // detail.
            case 10:
                mType_visa.setVisibility(View.VISIBLE);
                if ("cn".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_cn));
                    mVisaType.setText(getString(R.string.type_cn));
                    mVisaTime.setText(getString(R.string.service_time_cn));
                    mVisaAddress.setText(getString(R.string.store_address_cn));
                    mVisaLabel.setText(getString(R.string.label_cn));
                    mTitle.setText(getString(R.string.title_cn));
                    mInfo.setText(getString(R.string.info_cn));
                    mImgVideo.setText(getString(R.string.pic_video_cn));
                    mContract.setText(getString(R.string.person_cn));
                    mPhone.setText(getString(R.string.phone_cn));
                    mEmail.setText(getString(R.string.mail_cn));
                } else if ("en".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_en));
                    mVisaType.setText(getString(R.string.type_en));
                    mVisaTime.setText(getString(R.string.service_time_en));
                    mVisaAddress.setText(getString(R.string.store_address_en));
                    mVisaLabel.setText(getString(R.string.label_en));
                    mTitle.setText(getString(R.string.title_en));
                    mInfo.setText(getString(R.string.info_en));
                    mImgVideo.setText(getString(R.string.pic_video_en));
                    mContract.setText(getString(R.string.person_en));
                    mPhone.setText(getString(R.string.phone_en));
                    mEmail.setText(getString(R.string.mail_en));
                } else if ("fr".equals(mLanguageType)) {
                    mTv_countryArea.setText(getString(R.string.country_area_fr));
                    mVisaType.setText(getString(R.string.type_fr));
                    mVisaTime.setText(getString(R.string.service_time_fr));
                    mVisaAddress.setText(getString(R.string.store_address_fr));
                    mVisaLabel.setText(getString(R.string.label_fr));
                    mTitle.setText(getString(R.string.title_fr));
                    mInfo.setText(getString(R.string.info_fr));
                    mImgVideo.setText(getString(R.string.pic_video_fr));
                    mContract.setText(getString(R.string.person_fr));
                    mPhone.setText(getString(R.string.phone_fr));
                    mEmail.setText(getString(R.string.mail_fr));
                }
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<OrderDetailBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends OrderDetailBean>> getObservable() {
                        // Business solutions detail uses the same language and serviceId inputs;
                        // confirmRelease sends getBusinessSolutionsId for this module.
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsMineDetail(mLanguageType, mPageBreakListDTO.getServiceId()));
                        return ApiUtils.getApiService().getBusinessSolutionsMineDetail(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OrderDetailBean> result) {
                        if (result.customData != null) {
                            OrderDetailBean orderCenterBean = result.customData;
                            if (!TextUtils.isEmpty(orderCenterBean.getTitle())) {
                                mOrderCenterBean = orderCenterBean;
                                if (orderCenterBean.getCountryNameAreaIdVOS() != null && orderCenterBean.getCountryNameAreaIdVOS().size() > 0) {
                                    final List<CountryBean> countryBeans = new ArrayList<>();
                                    for (OrderDetailBean.CountryNameAreaIdVOSDTO bean : orderCenterBean.getCountryNameAreaIdVOS()) {
                                        countryBeans.add(new CountryBean(bean.getId(), bean.getName(), true));
                                    }
                                    mTv_countryValue.setText(orderCenterBean.getCountryCityName());
                                    mTv_countryValue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BatchActivity.invoke(mActivity, countryBeans, 0, 0, 0);
                                        }
                                    });
                                } else {
                                    mTv_countryValue.setText(getCountryName(orderCenterBean));
                                }
                                mTv_regionValue.setText(orderCenterBean.getCityName());
                                // Type here is parent tag, a space and tag, unlike module 9 which
                                // shows the tag alone.
                                mVisaTypeValue.setText(orderCenterBean.getParentTag() + " " + orderCenterBean.getTag());
                                // Service time and billing cycle name fill the same two views
                                // module 9 uses.
                                mVisaTimeValue.setText(String.valueOf(orderCenterBean.getServiceTime()));
                                mVisaUnit.setText(orderCenterBean.getBillingCycleName());
                                mVisaAddressValue.setText(orderCenterBean.getLocation());
                                mEt_title.setText(orderCenterBean.getTitle());
                                mEt_content.setText(orderCenterBean.getContent());
                                mEt_contract.setText(orderCenterBean.getContacts());
                                mEt_email.setText(orderCenterBean.getMail());
                                if (TextUtils.isEmpty(orderCenterBean.getMail())) {
                                    email_view.setVisibility(View.GONE);
                                    mEt_email.setVisibility(View.GONE);
                                }
                                // Business solutions phones follow the shared one to three rule.
                                List<String> phoneList = orderCenterBean.getPhoneList();
                                if (phoneList != null) {
                                    switch (phoneList.size()) {
                                        case 1:
                                            mEt_phone.setText(phoneList.get(0));
                                            break;
                                        case 2:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            break;
                                        case 3:
                                            mLl_phone2.setVisibility(View.VISIBLE);
                                            mLl_phone3.setVisibility(View.VISIBLE);
                                            mEt_phone.setText(phoneList.get(0));
                                            mEt_phone2.setText(phoneList.get(1));
                                            mEt_phone3.setText(phoneList.get(2));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Labels go to mVisaLabelValue and mLabel_view is hidden with
                                // none, as in module 9.
                                List<OrderDetailBean.LabelListDTO> labelList = orderCenterBean.getLabelList();
                                if (labelList != null && labelList.size() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <= labelList.size() - 1; i++) {
                                        if (i < labelList.size() - 1) {
                                            builder.append(labelList.get(i).getName());
                                            builder.append(",");
                                        } else {
                                            builder.append(labelList.get(i).getName());
                                        }
                                    }
                                    mVisaLabelValue.setText(builder.toString());
                                }
                                if (labelList == null || labelList.size() == 0) {
                                    mLabel_view.setVisibility(View.GONE);
                                }
                                // A business solutions record without files hides the picture
                                // block.
                                List<OrderDetailBean.ImgListDTO> fileList = orderCenterBean.getFileList();
                                if (fileList != null && fileList.size() > 0) {
                                    mAdapter.setList(fileList);
                                } else {
                                    mShowPic.setVisibility(View.GONE);
                                }
                            } else {
                                mNestScrollView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNestScrollView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Joins the area names with commas when the bean has area entries, otherwise returns the
     * bean's own country name. Names "A" and "B" build "A,B," and the substring cuts the last
     * character to leave "A,B". The list is non-empty on that path, so the built string has at
     * least one comma and the substring end is never negative.
     */
    public String getCountryName(OrderDetailBean orderDetailBean) {
        if (orderDetailBean.getCountryNameAreaIdVOS() != null && orderDetailBean.getCountryNameAreaIdVOS().size() != 0) {
            String countryName = "";
            for (OrderDetailBean.CountryNameAreaIdVOSDTO dto : orderDetailBean.getCountryNameAreaIdVOS()) {
                // Each name is followed by a comma; a null name adds the text null through
                // concatenation.
                countryName = countryName + dto.getName() + ",";
            }
            // drop the trailing comma
            return countryName.substring(0, countryName.length() - 1);
        } else {
            return orderDetailBean.getCountryName();
        }
    }

    /**
     * Reads the arguments, binds every view, and builds the image grid and the viewer. initData
     * and initListener both use what it assigns, so it has to run before them. getArguments must
     * be non-null and hold the row, because the row's area list is read straight away.
     */
    @Override
    public void initView() {
        mPageBreakListDTO = (OrderCenterBean.PageBreakListDTO) getArguments().getSerializable("pageBreakListDTO");
        mModuleId = getArguments().getInt("moduleId");
        mLanguageType = getArguments().getString("languageType");
        mNestScrollView = view.findViewById(R.id.nestScrollView);
        mEmptyView = view.findViewById(R.id.emptyView);
        // A row with one or more area entries sets batch mode, whose only effect here is hiding
        // the region view.
        if (mPageBreakListDTO.getCountryNameAreaIdVOS() != null && mPageBreakListDTO.getCountryNameAreaIdVOS().size() > 0) {
            isBatch = true;
        }
        mTv_countryArea = view.findViewById(R.id.tv_countryArea);
        mTv_countryValue = view.findViewById(R.id.tv_countryValue);
        mTv_regionValue = view.findViewById(R.id.tv_regionValue);
        // Only mTv_regionValue is hidden in batch mode; the detail responses still write text into
        // it.
        if (isBatch) {
            mTv_regionValue.setVisibility(View.GONE);
        }
        mLandType = view.findViewById(R.id.landType);
        mDetail_land = view.findViewById(R.id.detail_land);
        mType = view.findViewById(R.id.type);
        mTv_selectType = view.findViewById(R.id.tv_selectType);
        mArea = view.findViewById(R.id.area);
        mEt_landArea = view.findViewById(R.id.et_landArea);
        mTv_selectUnit = view.findViewById(R.id.tv_selectUnit);
        mSalePrice = view.findViewById(R.id.salePrice);
        mTv_priceFlag = view.findViewById(R.id.tv_priceFlag);
        mEt_salePrice = view.findViewById(R.id.et_salePrice);
        mLandAddress = view.findViewById(R.id.landAddress);
        mEt_address = view.findViewById(R.id.et_address);
        mLabel = view.findViewById(R.id.label);
        mTv_selectLabel = view.findViewById(R.id.tv_selectLabel);
        mCarType = view.findViewById(R.id.carRentalType);
        mDetail_carRent = view.findViewById(R.id.detail_carRent);
        mCarRentType = view.findViewById(R.id.tv_carRentType);
        mTv_type = view.findViewById(R.id.tv_carRentTypeValue);
        mCarRentBrand = view.findViewById(R.id.tv_carRentBrand);
        mTv_brand = view.findViewById(R.id.tv_carRentBrandValue);
        mTv_rentEnergyType = view.findViewById(R.id.tv_rentEnergyType);
        mTv_rentEnergyTypeValue = view.findViewById(R.id.tv_rentEnergyTypeValue);
        mTv_carRentDriver = view.findViewById(R.id.tv_carRentDriver);
        mTv_carRentDriverValue = view.findViewById(R.id.tv_carRentDriverValue);
        mTv_oil = view.findViewById(R.id.tv_oil);
        mTv_oilValue = view.findViewById(R.id.tv_oilValue);
        mTv_tolls = view.findViewById(R.id.tv_tolls);
        mTv_tollsValue = view.findViewById(R.id.tv_tollsValue);
        mCarRent_price = view.findViewById(R.id.carRent_price);
        mTv_priceUnit = view.findViewById(R.id.tv_priceUnit);
        mEt_price = view.findViewById(R.id.et_price);
        mTv_timeType = view.findViewById(R.id.tv_timeType);
        carRent_address_view = view.findViewById(R.id.carRent_address_view);
        mCarRent_address = view.findViewById(R.id.carRent_address);
        mEdit_address = view.findViewById(R.id.edit_address);
        mCarRent_label = view.findViewById(R.id.carRent_label);
        mTv_label = view.findViewById(R.id.tv_label);
        mType_idle = view.findViewById(R.id.type_idle);
        mDetail_idle = view.findViewById(R.id.detail_idle);
        mOld_new_idle = view.findViewById(R.id.old_new_idle);
        mIdleType = view.findViewById(R.id.idleType);
        mIdleTypeValue = view.findViewById(R.id.idleTypeValue);
        mOld_new_Type = view.findViewById(R.id.old_new_Type);
        mOld_new_TypeValue = view.findViewById(R.id.old_new_TypeValue);
        mIdlePrice = view.findViewById(R.id.idlePrice);
        mIdlePriceUnit = view.findViewById(R.id.idlePriceUnit);
        mEt_totalPrice = view.findViewById(R.id.et_totalPrice);
        mTv_unit = view.findViewById(R.id.tv_unit);
        mIdleNumber = view.findViewById(R.id.idleNumber);
        mTv_idleNumberValue = view.findViewById(R.id.tv_idleNumberValue);
        mIdleAddress = view.findViewById(R.id.idleAddress);
        mEt_location = view.findViewById(R.id.et_location);
        mIdleLabel = view.findViewById(R.id.idleLabel);
        mTv_labels = view.findViewById(R.id.tv_labels);
        mType_house = view.findViewById(R.id.type_house);
        mHouse_serviceType = view.findViewById(R.id.house_serviceType);
        mHouse_serviceValue = view.findViewById(R.id.house_serviceValue);
        mHouse_address = view.findViewById(R.id.house_address);
        mHouse_addressValue = view.findViewById(R.id.house_addressValue);
        mHouse_label = view.findViewById(R.id.house_label);
        mHouse_labelValue = view.findViewById(R.id.house_labelValue);
        mType_home = view.findViewById(R.id.type_home);
        mDetail_home = view.findViewById(R.id.detail_home);
        mServiceType_home = view.findViewById(R.id.serviceType_home);
        mHomeType = view.findViewById(R.id.homeType);
        mHomeAddress = view.findViewById(R.id.homeAddress);
        mHomeAddressValue = view.findViewById(R.id.homeAddressValue);
        mHomeArea = view.findViewById(R.id.homeArea);
        mHomeAreaValue = view.findViewById(R.id.homeAreaValue);
        mHomeFloor = view.findViewById(R.id.homeFloor);
        mEt_current_floor = view.findViewById(R.id.et_current_floor);
        mEt_total_floor = view.findViewById(R.id.et_total_floor);
        mHomeBedroom = view.findViewById(R.id.homeBedroom);
        mHomeBedroomValue = view.findViewById(R.id.homeBedroomValue);
        mHomeParlour = view.findViewById(R.id.homeParlour);
        mHomeParlourValue = view.findViewById(R.id.homeParlourValue);
        mHomeBathroom = view.findViewById(R.id.homeBathroom);
        mHomeBathroomValue = view.findViewById(R.id.homeBathroomValue);
        mMaidRoom = view.findViewById(R.id.maidRoom);
        mMaidRoomValue = view.findViewById(R.id.maidRoomValue);
        mSecurityRoom = view.findViewById(R.id.securityRoom);
        mSecurityRoomValue = view.findViewById(R.id.securityRoomValue);
        mGarden = view.findViewById(R.id.garden);
        mGardenValue = view.findViewById(R.id.gardenValue);
        mSwimmingpool = view.findViewById(R.id.swimmingpool);
        mSwimmingpoolValue = view.findViewById(R.id.swimmingpoolValue);
        mHomeRentMonth = view.findViewById(R.id.homeRentMonth);
        mHomePriceUnit = view.findViewById(R.id.homePriceUnit);
        mHomePrice = view.findViewById(R.id.homePrice);
        mTv_homeTime = view.findViewById(R.id.tv_homeTime);
        mLabel_view = view.findViewById(R.id.label_view);
        mHomeLabel = view.findViewById(R.id.homeLabel);
        mHomeLabelValue = view.findViewById(R.id.homeLabelValue);
        mType_useCar = view.findViewById(R.id.type_useCar);
        mDetail_useCar = view.findViewById(R.id.detail_useCar);
        mUseCarType = view.findViewById(R.id.useCarType);
        mUseCarTypeValue = view.findViewById(R.id.useCarTypeValue);
        mCar_brand = view.findViewById(R.id.car_brand);
        mCar_brandValue = view.findViewById(R.id.car_brandValue);
        mUseCarMile = view.findViewById(R.id.useCarMile);
        mUseCarMileValue = view.findViewById(R.id.useCarMileValue);
        mUseCarYears = view.findViewById(R.id.useCarYears);
        mUseCarYearsValue = view.findViewById(R.id.useCarYearsValue);
        mUseCarBuyPrice = view.findViewById(R.id.useCarBuyPrice);
        mUseCarPriceUnit = view.findViewById(R.id.useCarPriceUnit);
        mUseCarPrice = view.findViewById(R.id.useCarPrice);
        mBuy_insure = view.findViewById(R.id.buy_insure);
        mTv_insure = view.findViewById(R.id.tv_insure);
        mUseCarAddress = view.findViewById(R.id.useCarAddress);
        useCarAddress_view = view.findViewById(R.id.useCarAddress_view);
        mUseCarAddressValue = view.findViewById(R.id.useCarAddressValue);
        mUseCarLabel = view.findViewById(R.id.useCarLabel);
        mUseCarLabelValue = view.findViewById(R.id.useCarLabelValue);
        mTv_energyType = view.findViewById(R.id.tv_energyType);
        mTv_energyTypeValue = view.findViewById(R.id.tv_energyTypeValue);
        mSecond_hand = view.findViewById(R.id.second_hand);
        mTv_second_hand = view.findViewById(R.id.tv_second_hand);
        mRecruitView = view.findViewById(R.id.recruitView);
        mDetail_recruit = view.findViewById(R.id.detail_recruit);
        mTv_industryType = view.findViewById(R.id.tv_industryType);
        mTv_industryTypeValue = view.findViewById(R.id.tv_industryTypeValue);
        tv_urgent_recruitment_type = view.findViewById(R.id.tv_urgent_recruitment_type);
        tv_urgent_recruitment_value = view.findViewById(R.id.tv_urgent_recruitment_value);
        mTv_positionType = view.findViewById(R.id.tv_positionType);
        mJobPost = view.findViewById(R.id.jobPost);
        mJobPostValue = view.findViewById(R.id.jobPostValue);
        mTv_positionTypeValue = view.findViewById(R.id.tv_positionTypeValue);
        mTv_addressJob = view.findViewById(R.id.tv_addressJob);
        mTv_addressJobValue = view.findViewById(R.id.tv_addressJobValue);
        mTv_education = view.findViewById(R.id.tv_education);
        mTv_educationValue = view.findViewById(R.id.tv_educationValue);
        mTv_exp = view.findViewById(R.id.tv_exp);
        mTv_expValue = view.findViewById(R.id.tv_expValue);
        mEt_personNum = view.findViewById(R.id.et_personNum);
        mEt_personNumValue = view.findViewById(R.id.et_personNumValue);
        mRecruitSalary = view.findViewById(R.id.recruitSalary);
        mRecruitPriceUnit = view.findViewById(R.id.recruitPriceUnit);
        mEt_priceMin = view.findViewById(R.id.et_priceMin);
        mEt_priceMax = view.findViewById(R.id.et_priceMax);
        mRecruitTimeType = view.findViewById(R.id.recruitTimeType);
        mLabel_recruit = view.findViewById(R.id.label_recruit);
        mRecruitSelectLabel = view.findViewById(R.id.recruitSelectLabel);
        mResumeView = view.findViewById(R.id.resumeView);
        mJobStatus = view.findViewById(R.id.jobStatus);
        mJobStatusValue = view.findViewById(R.id.jobStatusValue);
        mJobNature = view.findViewById(R.id.jobNature);
        mJobNatureValue = view.findViewById(R.id.jobNatureValue);
        mJobHope = view.findViewById(R.id.jobHope);
        mJobHopeValue = view.findViewById(R.id.jobHopeValue);
        mJobPosition = view.findViewById(R.id.jobPosition);
        mJobPositionValue = view.findViewById(R.id.jobPositionValue);
        mDream_job = view.findViewById(R.id.dream_job);
        mTvJob = view.findViewById(R.id.tvJob);
        mResumeEducation = view.findViewById(R.id.resumeEducation);
        mResumeEducationValue = view.findViewById(R.id.resumeEducationValue);
        mResumeExp = view.findViewById(R.id.resumeExp);
        mResumeExpValue = view.findViewById(R.id.resumeExpValue);
        mJobLocation_view = view.findViewById(R.id.jobLocation_view);
        mJobLocation = view.findViewById(R.id.jobLocation);
        mJobLocationValue = view.findViewById(R.id.jobLocationValue);
        mHopeSalary = view.findViewById(R.id.hopeSalary);
        mResumePriceUnit = view.findViewById(R.id.resumePriceUnit);
        mJobSalary = view.findViewById(R.id.jobSalary);
        mResumeTimeType = view.findViewById(R.id.resumeTimeType);
        mType_visa = view.findViewById(R.id.type_visa);
        mVisaType = view.findViewById(R.id.visaType);
        mVisaTypeValue = view.findViewById(R.id.visaTypeValue);
        mVisaTime = view.findViewById(R.id.visaTime);
        mVisaTimeValue = view.findViewById(R.id.visaTimeValue);
        mVisaUnit = view.findViewById(R.id.visaUnit);
        mVisaAddress = view.findViewById(R.id.visaAddress);
        mVisaAddressValue = view.findViewById(R.id.visaAddressValue);
        mVisaLabel = view.findViewById(R.id.visaLabel);
        mVisaLabelValue = view.findViewById(R.id.visaLabelValue);
        mTitle = view.findViewById(R.id.title);
        mEt_title = view.findViewById(R.id.et_title);
        mInfo = view.findViewById(R.id.info);
        mEt_content = view.findViewById(R.id.et_content);
        mImgVideo = view.findViewById(R.id.imgVideo);
        mContract = view.findViewById(R.id.contract);
        mEt_contract = view.findViewById(R.id.et_contract);
        mPhone = view.findViewById(R.id.phone);
        mEt_phone = view.findViewById(R.id.et_phone);
        mShowPic = view.findViewById(R.id.showPic);
        mAnnexName = view.findViewById(R.id.annexName);
        mLl_phone2 = view.findViewById(R.id.ll_phone2);
        mLl_phone3 = view.findViewById(R.id.ll_phone3);
        mEt_phone2 = view.findViewById(R.id.et_phone2);
        mEt_phone3 = view.findViewById(R.id.et_phone3);
        email_view = view.findViewById(R.id.email_view);
        mEmail = view.findViewById(R.id.email);
        mEt_email = view.findViewById(R.id.et_email);
        mTv_next = view.findViewById(R.id.tv_next);
        // Clicks on the button reach onClick through ClickProxy, which wraps this fragment as its
        // listener.
        mTv_next.setOnClickListener(new ClickProxy(this));
        // Status 3 shows the confirm button; any other status makes it INVISIBLE, which keeps its
        // space but takes no touches.
        if (mPageBreakListDTO != null) {
            if (3 == mPageBreakListDTO.getStatus()) {
                mTv_next.setVisibility(View.VISIBLE);
            } else {
                mTv_next.setVisibility(View.INVISIBLE);

            }
        }
        // Thumbnail grid with three vertical columns, built with FullyGridLayoutManager.
        RecyclerView recyclerView = view.findViewById(R.id.imgRecyclerView);
        FullyGridLayoutManager roundedImageLayoutManager = new FullyGridLayoutManager(mActivity, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(roundedImageLayoutManager);
        // spanCount has to match the 3 columns of the layout manager, or the decoration spaces the
        // items for the wrong column count.
        int spanCount = 3; // 3 columns
        // 间距
        int spacing = DensityUtil.dip2px(mActivity, 9f);
        // The last argument is false, the setting passed to GridSpacingItemDecoration alongside
        // the count and spacing.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, false);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter starts empty; a detail response fills it with setList or hides the block
        // around it.
        mAdapter = new PreviewOrderAdapter();
        recyclerView.setAdapter(mAdapter);
        // The viewer is bound to the fragment context and reused for every tap until onDestroy
        // destroys it.
        mTransferee = Transferee.getDefault(getContext());

        // Currency titles are bound last; they are only written in initData, so their place in
        // initView has no effect.
        currency1 = view.findViewById(R.id.currency1);
        currency2 = view.findViewById(R.id.currency2);
        currency3 = view.findViewById(R.id.currency3);
        currency4 = view.findViewById(R.id.currency4);

    }

    /**
     * 二次弹窗
     */
    private void confirmRelease() {
        // Builds the confirmation popup; dismissOnTouchOutside lets a tap outside close it.
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        builder.dismissOnTouchOutside(Boolean.TRUE);
        // The popup shows the confirm_release text; success on its callback listener is what
        // triggers the release request.
        BasePopupView successPagePopup = new SuccessPagePopup(mActivity, getString(R.string.confirm_release));
        builder.asCustom(successPagePopup);
        ((SuccessPagePopup) successPagePopup.show()).setCallBackListener(new CallBackListener() {
            @Override
            public void success() {
                // The release body is built lazily inside getObservable, and it reads
                // mOrderCenterBean, which is non-null here because onClick only calls
                // confirmRelease after a detail response with a title.
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = null;
                        // Each module sends the module id, its own record id from the detail bean,
                        // and the row's serviceId.
                        switch (mModuleId) {
                            case 2:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getLandDealId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 3:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getCarRentalId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 4:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getUnusedItemId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 5:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getHouseKeepingId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 6:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getRentingHouseId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 7:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getUsedCarId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 8:
                                // Module 8 sends the recruiting info id when
                                // LoginInfoUtil.isRecruiting() returns 1 and the recruiting resume
                                // id for any other value.
                                if (LoginInfoUtil.isRecruiting() == 1) {
                                    requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getRecruitingInfoId(), mPageBreakListDTO.getServiceId()));
                                } else {
                                    requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getRecruitingResumeId(), mPageBreakListDTO.getServiceId()));
                                }
                                break;
                            case 9:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getVisaServicesId(), mPageBreakListDTO.getServiceId()));
                                break;
                            case 10:
                                requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(mModuleId, mOrderCenterBean.getBusinessSolutionsId(), mPageBreakListDTO.getServiceId()));
                                break;
                        }
                        // The assembled body goes to the single releaseFinally endpoint whatever
                        // the module.
                        return ApiUtils.getApiService().releaseFinally(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        // After a successful release the host activity finishes and takes this
                        // fragment with it.
                        mActivity.finish();
                    }
                });
            }
        });
    }

    /**
     * Base viewer settings: pie-shaped progress while an image loads, a numeric page index, and
     * Glide loading through the application context.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
        return builder;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Thumbnail tap: builds the URL list from every adapter item, in adapter order, so
        // position selects the tapped image.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArrayList<String> urls = new ArrayList<>();
                for (OrderDetailBean.ImgListDTO bean : mAdapter.getData()) {
                    // Only the image path of each item is passed to the viewer.
                    urls.add(bean.getImgPath());
                }
                TransferConfig.Builder builder = getBuilder();
                // A long press in the viewer is handled by BitmapUtil.longClickListener for the
                // host activity.
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                // Sets the loader again, this time with the fragment context, after getBuilder set
                // one with the application context.
                builder.setImageLoader(GlideImageLoader.with(getContext()));
                builder.setSourceUrlList(urls);
                // The config is applied to the shared viewer and shown at once; each tap builds a
                // new config.
                mTransferee.apply(builder.create()).show();
            }
        });
        // Only dismissal does work; onShow is left empty.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // On dismissal the status bar is put back into light mode.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(getActivity(), true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Release starts only for tv_next and only once a detail record with a title has been
        // stored; before that, or after a blank response, the click does nothing.
        if (v.getId() == R.id.tv_next && mOrderCenterBean != null) {//确认发布
            confirmRelease();
        }
    }

    /**
     * Base teardown runs first, then the viewer is destroyed; mTransferee is assigned in initView,
     * so this expects initView to have run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mTransferee.destroy();
    }

}
