/*
 * Shows one consumer bill passed in from a list and lets the user pay it while it is still unpaid.
 * invoke puts the bill into the intent extras, and initView reads it back under the same key.
 * initView then fills in the price, status, first product, order number, counterparty and creation
 * time. Tapping submit asks the server for payment ways for the bill's money unit and zone and
 * shows them in a bottom sheet. The chosen way drives payment, which requests pay data for the
 * order and hands it to PayHelper or shows a toast, depending on the way.
 */
package com.normeto.app.vip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import com.lxj.xpopup.XPopup;

import okhttp3.RequestBody;

public class ConsumeDetailActivity extends BaseActivity implements View.OnClickListener {
    private NormalTopView top_view;
    private ConsumerBillBean.ResultListDTO resultListDTO;

    public static void invoke(ConsumerBillBean.ResultListDTO resultListDTO) {
        Bundle bundle = new Bundle();
        // The key "resultListDTO" must match the one read in initView, and the bill must be
        // Serializable to travel in the Bundle.
        bundle.putSerializable("resultListDTO", resultListDTO);
        ActivityUtils.startActivity(bundle, ConsumeDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_consume_detail;
    }

    @Override
    public void initView() {
        // The extra is assumed present: the next lines dereference resultListDTO, so a missing
        // extra makes them throw a NullPointerException.
        resultListDTO = (ConsumerBillBean.ResultListDTO) getIntent().getSerializableExtra("resultListDTO");
        top_view = findViewById(R.id.top_view);
        top_view.setBackActivity(this);
        // The pay price is turned into a string before DataUtils.dataFormat formats it for
        // display.
        setTextString(R.id.price, DataUtils.dataFormat(String.valueOf(resultListDTO.getPayPrice())));
        setTextString(R.id.price_unit, resultListDTO.getMoneyUnitFlag());
        // Only status 1 overwrites this with getPayTime and shows payTime_view. For other
        // statuses, the row keeps the visibility the layout gives it.
        setTextString(R.id.payTime, resultListDTO.getMoneyUnitFlag());
        findViewById(R.id.submit).setOnClickListener(this);
        // Status 0 is unpaid and shows submit, 1 is paid, and 2 is failed and hides submit. Any
        // other value leaves the top view's left text and submit's visibility as they were.
        switch (resultListDTO.getStatus()) {
            case 0:
                top_view.setLeft_tv(getString(R.string.to_be_paid));
                setViewVisibility(R.id.submit, View.VISIBLE);
                break;
            case 1:
                top_view.setLeft_tv(getString(R.string.payment_completed));
                setTextString(R.id.payTime, resultListDTO.getPayTime());
                setViewVisibility(R.id.payTime_view, View.VISIBLE);
                break;
            case 2:
                top_view.setLeft_tv(getString(R.string.pay_fail));
                setViewVisibility(R.id.submit, View.GONE);
                break;
        }
        // Only the first product of the order supplies the icon and title. With no products, both
        // stay as laid out.
        if (resultListDTO.getMemberPayOrderProductVOList() != null && resultListDTO.getMemberPayOrderProductVOList().size() > 0) {
            ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO memberPayOrderProductWebVODTO = resultListDTO.getMemberPayOrderProductVOList().get(0);
            GlideUtil.setImageWithPicPlaceholder(this, memberPayOrderProductWebVODTO.getProductIcon(), (ImageView) findViewById(R.id.photoImg));
            setTextString(R.id.order_title, memberPayOrderProductWebVODTO.getProductName());
        }
        setTextString(R.id.order_number, resultListDTO.getOrderId());
        setTextString(R.id.counterpartyAccount, resultListDTO.getCounterpartyAccount());
        setTextString(R.id.gmtCreate, resultListDTO.getGmtCreate());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Guards against opening the payment flow twice from repeated taps. The mark is
            // cleared once the payment-way request ends, whatever its outcome.
            if (RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName()) == false) {
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                    // The payment way list is requested with the bill's money unit id and payment
                    // zone.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(resultListDTO.getMoneyUnitId(), resultListDTO.getPaymentZone()));
                    return ApiUtils.getApiService().findPaymentWayList(requestBody).doFinally(new Action() {
                        @Override
                        public void run() {
                            RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                        }
                    });
                }
            }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<PayWayBean>> result) {
                    List<PayWayBean> list = result.customData;
                    // A null list ends the tap without showing a sheet.
                    if (list != null) {
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        // Destroying on dismiss means the popup is not reused after it closes, and
                        // the next tap creates a new one.
                        builder.isDestroyOnDismiss(true);
                        // The payment method sheet is capped at half of the value returned by
                        // ScreenUtils.getScreenHeight(); for a value of 1920 the cap is 960.
                        int maxHeight = ScreenUtils.getScreenHeight() / 2;
                        builder.maxHeight(maxHeight);
                        BasePopupView customPopup = new PayWayBottomPopup(mActivity, list);
                        builder.asCustom(customPopup);
                        PayWayBottomPopup topPopup = (PayWayBottomPopup) customPopup.show();
                        topPopup.setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                            @Override
                            public void onSelect(int type, String payId) {
                                // The selected payId string becomes payment's clientId, and the
                                // type becomes payment's payId, which selects the branch in
                                // payment.
                                payment(payId, type);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * clientId is used only by the PayPal branch. payId goes to the server with the order id and
     * decides how the returned AliPayBean is used.
     */
    private void payment(final String clientId, final int payId) {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AliPayBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.buyCommoditiesToPay(resultListDTO.getOrderId(), payId));
                return ApiUtils.getApiService().buyCommoditiesToPay(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<AliPayBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AliPayBean> result) {
                AliPayBean payBean = result.customData;
                if (payBean != null) {
                    // Way 1 starts AliPay and then sends the user to PaySuccessActivity with the
                    // success message and flags 0, 0, or with the exception message and 0, 1. Way
                    // 2 stores the out trade number under "WX_ORDER_ID" in SPUtils, then calls
                    // WexPay with getWxmap. Way 3 calls PayPal with clientId. Way 7 only shows the
                    // server's description as a toast. Any other value does nothing here.
                    switch (payId) {
                        case 1:
                            PayHelper.getInstance().AliPay(mActivity, payBean);
                            PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                @Override
                                public void onSuccess(String data) {
                                    PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                                }

                                @Override
                                public void onFail() {
                                    PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                                }
                            });
                            break;
                        case 2:
                            SPUtils.getInstance().put("WX_ORDER_ID", payBean.getOutTradeNo());
                            PayHelper.getInstance().WexPay(payBean.getWxmap(), mActivity, null);
                            break;
                        case 3:
                            PayHelper.getInstance().PayPal(mActivity, payBean, clientId, 0);
                            break;
                        case 7:
                            ToastUtils.showShort(payBean.getRequestToPayResultDesc());
                            break;
                    }
                    // The repeat mark is cleared again after any non-null pay result, whatever the
                    // way. With a null result, this line is skipped.
                    RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                }
            }
        });
    }

    @Override
    public void initData() {


    }

}
