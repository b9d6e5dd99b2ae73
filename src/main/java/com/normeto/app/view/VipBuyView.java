/*
 * Shows the payable total and the coupon discount for either a goods purchase or a membership
 * purchase. A caller first calls setTotalMoneyByGoods or setTotalMoneyByVip, which store the
 * activity, currency and ids and ask the server for the total. A successful reply fills the price
 * labels and switches between the two coupon rows. Tapping either row fetches the usable coupons
 * and shows them in a bottom popup. The picked coupon is stored and the total is requested again
 * through the goods or membership path, chosen by whether memberLevelId is set.
 */
package com.normeto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.MemberTotalPriceBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.ViewUtils;
import com.normeto.app.vip.model.MyAssetsBean;
import com.normeto.app.vip.popup.ConponBottomPopup;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.model.CouponBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup.Builder;

import okhttp3.RequestBody;

/**
 * @描述 会员或商品购买视图，显示支付总金额，支持选择优惠券
 */
public class VipBuyView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout vipBuyView;
    private TextView priceView, priceUnitView, couponPriceView, couponPriceUnitView, submit;
    /**
     * Only one of these two rows is visible at a time: coupon_have when a coupon is chosen,
     * coupon_no otherwise.
     */
    private LinearLayout coupon_have, coupon_no;

    /**
     * Drawable resource used both for the initial submit background and as the base that
     * setSubmitBgColor tints.
     */
    private int btnBackPic;

    private BaseActivity mActivity;
    /**
     * A non-null memberLevelId makes coupon selection re-price through getVipTotalMoney instead of
     * getGoodsTotalMoney.
     */
    private String mCurrency, memberLevelId, priceId;
    /**
     * Sent with the coupon query so the server can judge which coupons apply to this amount.
     */
    private Double mToTalMoney;

    /**
     * Null means no coupon. It is cleared when the currency changes and when the user picks the
     * "-1" coupon type.
     */
    private CouponBean couponBean;
    private MyAssetsBean myAssetsBean;


    public VipBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, inflate returns the root it attached to, which is this view
        // itself.
        vipBuyView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.vip_buy_view, this, true);

        coupon_have = findViewById(R.id.coupon_have);
        coupon_have.setOnClickListener(this);
        coupon_no = findViewById(R.id.coupon_no);
        coupon_no.setOnClickListener(this);

        priceView = findViewById(R.id.price);
        priceUnitView = findViewById(R.id.price_unit);

        couponPriceView = findViewById(R.id.coupon_price);
        couponPriceUnitView = findViewById(R.id.coupon_price_unit);

        submit = findViewById(R.id.submit);

        setParams(context.obtainStyledAttributes(attrs, R.styleable.VipBuyView));
    }

    /**
     * @param price
     * @param currency 设置支付总金额
     */
    private void setTotalPrice(double price, String currency) {
        // The double is turned into text before DataUtils.dataFormat formats it for display.
        priceView.setText(DataUtils.dataFormat(String.valueOf(price)));
        priceUnitView.setText(currency);
    }

    /**
     * 获取商品支付金额
     */
    public void getGoodsTotalMoney() {

        final List<BuyCommodityDTO> buyCommodityGBeans = new ArrayList<>();

        // Builds a one-item list from myAssetsBean, so setTotalMoneyByGoods must have run first or
        // this dereference fails.
        buyCommodityGBeans.add(new BuyCommodityDTO(myAssetsBean.getId(), myAssetsBean.getTitleId(), "1", 0));
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                        // The body is built inside getObservable, so it uses the currency and
                        // coupon current when the request runs.
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.toSettlement(
                                        LoginInfoUtil.getUid(), mCurrency, couponBean == null ? null : couponBean.getCouponId(),
                                        buyCommodityGBeans)
                        );
                        return ApiUtils.getApiService().toSettlement(body);
                    }
                },
                new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends ShoppingCartBean> baseResult) {
                        ShoppingCartBean balance = baseResult.customData;
                        if (null != balance) {
                            setTotalPrice(balance.getTotalCash(), balance.getMoneyUnitFlag());
                            // The discount is shown with a leading minus sign, in the currency the
                            // reply gives.
                            couponPriceView.setText("-" + DataUtils.dataFormat(balance.getDiscountedPrice()));
                            couponPriceUnitView.setText(balance.getMoneyUnitFlag());
                            // Switches the coupon rows now that couponBean reflects the priced
                            // selection.
                            setCouponPrice();
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Both coupon rows open the same chooser, so the user can change or drop a coupon from
        // either state.
        switch (v.getId()) {
            case R.id.coupon_have:
            case R.id.coupon_no:
                findMyCanUsedCoupon();
                break;
            default:
                break;
        }
    }

    public void setClick(OnClickListener listener) {
        if (listener != null) {
            // With a null listener this view handles the click, but onClick has no case for the
            // submit id, so the tap does nothing.
            submit.setOnClickListener(listener);
        } else {
            submit.setOnClickListener(this);
        }
    }

    /**
     * 根据是否已选优惠券切换显示
     */
    public void setCouponPrice() {
        // A coupon counts as shown only when couponBean is set; priceUnitView is always assigned
        // in the constructor.
        if (couponBean != null && priceUnitView != null) {
            coupon_no.setVisibility(View.GONE);
            coupon_have.setVisibility(View.VISIBLE);
        } else {
            coupon_no.setVisibility(View.VISIBLE);
            coupon_have.setVisibility(View.GONE);
        }
    }

    /**
     * 设置参数
     *
     * @param ta
     */
    public void setParams(TypedArray ta) {
        // Reads indexes 0, 1 and 2 of the VipBuyView styleable: background image, tint color
        // resource and text color, falling back to a default image and white text.
        btnBackPic = ta.getResourceId(0, R.mipmap.default_img_failed);
        int txtClr = ta.getColor(2, Color.WHITE);
        int bgColor = ta.getResourceId(1, 0);

        submit.setTextColor(txtClr);
        submit.setBackgroundResource(btnBackPic);
        // A tint resource of 0 means none was given, so the plain background image is kept.
        if (bgColor != 0) {
            submit.setBackground(ViewUtils.tintDrawable(getContext(), getResources().getDrawable(btnBackPic), bgColor));
        }
    }

    /**
     * 设置按钮颜色
     *
     * @param bgColor
     */
    public void setSubmitBgColor(String bgColor) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse; a value such
        // as "#FF0000" works.
        int btnColor = Color.parseColor(bgColor);
        submit.setBackground(ViewUtils.tintDrawable(getResources().getDrawable(btnBackPic), btnColor));
    }

    /**
     * 设置商品总金额
     *
     * @param bean
     */
    public void setTotalMoneyByGoods(BaseActivity mActivity, MyAssetsBean bean) {
        this.mActivity = mActivity;
        mToTalMoney = bean.getPrice();
        myAssetsBean = bean;
        // A coupon is bound to a currency, so a change from one currency id to another drops it
        // before pricing. memberLevelId is not touched here, so it still decides the coupon
        // re-pricing path.
        if (!TextUtils.equals(mCurrency, bean.getMoneyUnitId())) {
            couponBean = null;
        }

        mCurrency = bean.getMoneyUnitId();
        // Requests the server total at once, so the labels update only after the reply.
        getGoodsTotalMoney();
    }

    /**
     * 设置VIP计算总金额
     *
     * @param activity
     * @param totalMoney
     * @param currency
     */
    public void setTotalMoneyByVip(BaseActivity activity, String memberId,
                                   String priceId, Double totalMoney, String currency) {
        this.mActivity = activity;
        mToTalMoney = totalMoney;
        if (!TextUtils.equals(mCurrency, currency)) {
            couponBean = null;
        }
        mCurrency = currency;
        // Storing a non-null member id routes later coupon re-pricing to getVipTotalMoney.
        this.memberLevelId = memberId;
        this.priceId = priceId;
        getVipTotalMoney();
    }

    /**
     * 查询用户可用优惠卷
     */
    private void findMyCanUsedCoupon() {
        // Needs mActivity from a setTotalMoney call, since the request and the popup both use it.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.findMyCanUsedCoupon(
                                        LoginInfoUtil.getUid(), mToTalMoney, mCurrency,
                                        memberLevelId == null ? null : memberLevelId)
                        );
                        return ApiUtils.getApiService().findMyCanUsedCoupon(body);
                    }
                },
                new RequestUtil.OnSuccessListener<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CouponBean>> baseResult) {
                        List<CouponBean> list = baseResult.customData;
                        if (null != list) {
                            Iterator<CouponBean> iter = list.iterator();
                            while (iter.hasNext()) {
                                CouponBean cb = iter.next();
                                // Keeps only coupons whose status is 1, removing the rest through
                                // the iterator so the list is not changed under the loop.
                                if (cb.getStatus() != 1)
                                    iter.remove();
                            }
                            // If filtering leaves nothing, a toast replaces the popup.
                            if (list.size() > 0) {
                                Builder builder = new Builder(mActivity);
                                builder.isDestroyOnDismiss(true);
                                // 弹窗最大高度为屏幕高度的一半
                                builder.maxHeight(ScreenUtils.getAppScreenHeight() / 2);
                                BasePopupView menuPopup = new ConponBottomPopup(mActivity, list,
                                        new DataListener() {
                                            @Override
                                            public void resultData(Object o) {
                                                couponBean = (CouponBean) o;
                                                // The "-1" coupon type is the popup's no-coupon
                                                // choice, so it is stored as null and the total is
                                                // priced without a coupon.
                                                if (couponBean.getCouponType().equals("-1")) {//不用优惠券
                                                    couponBean = null;
                                                }
                                                // Re-prices through the path matching how the view
                                                // was last set up, using the new coupon.
                                                if (memberLevelId == null)
                                                    getGoodsTotalMoney();
                                                else
                                                    getVipTotalMoney();
                                            }
                                        });
                                // Binds the builder's settings to the popup before it is shown.
                                builder.asCustom(menuPopup);
                                menuPopup.show();
                            } else {
                                ToastUtils.showShort(getContext().getString(R.string.not_available_yet));
                            }
                        }
                    }
                }
        );
    }


    /**
     * 获取优惠卷Id
     */
    public String getCouponId() {
        // Returns null when no coupon is chosen, the same value the settlement requests send.
        return couponBean == null ? null : couponBean.getCouponId();
    }

    /**
     * @return 获取商品需求的PriceId
     */
    public String getGoodsPriceId() {
        // Valid only after setTotalMoneyByGoods has set myAssetsBean.
        return myAssetsBean.getId();
    }


    /**
     * @return 获取货币ID
     */
    public String getPriceUnitId() {
        return mCurrency;
    }

    /**
     * @return 获取会员需求的PriceId
     */
    public String getVipPriceId() {
        return priceId;
    }

    /**
     * 获取会员总金额
     */
    public void getVipTotalMoney() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MemberTotalPriceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MemberTotalPriceBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.calculateBuyMember(1, priceId, couponBean == null ? null : couponBean.getCouponId())
                        );
                        return ApiUtils.getApiService().calculateBuyMember(body);
                    }
                },
                new RequestUtil.OnSuccessListener<MemberTotalPriceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MemberTotalPriceBean> baseResult) {
                        MemberTotalPriceBean balance = baseResult.customData;
                        if (null != balance) {
                            setTotalPrice(balance.getTotalCash(), balance.getMoneyUnitFlag());
                            // The discount is turned into text by string concatenation before
                            // formatting, unlike the goods path, which passes it on directly.
                            couponPriceView.setText("-" + DataUtils.dataFormat("" + balance.getDiscountedPrice()));
                            couponPriceUnitView.setText(balance.getMoneyUnitFlag());
                            setCouponPrice();
                        }
                    }
                }
        );
    }
}
