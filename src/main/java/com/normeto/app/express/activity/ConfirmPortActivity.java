/*
 * Shows a port shipping order passed in at launch, lets the user choose a payment method, then
 * creates the order and hands off to the chosen payment channel. invoke packs the order into the
 * launch bundle, and initView reads it back to fill the summary views. Tapping submit loads the
 * payment methods for mMoneyUnitId into a bottom popup. The chosen type and pid go to payment,
 * which posts the order built from portOrderBean and then branches on the type to start Alipay,
 * WeChat or PayPal, or to show a type 7 result directly on the success screen.
 */
package com.normeto.app.express.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.model.PortOrderBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ConfirmPortActivity extends BaseActivity implements View.OnClickListener {

    private PortOrderBean portOrderBean;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Starts this screen with the order under the key "portOrderBean". initView reads the same
     * key, so the two must stay in step, and initView uses the bean without a null check.
     */
    public static void invoke(PortOrderBean portOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("portOrderBean", portOrderBean);
        ActivityUtils.startActivity(bundle, ConfirmPortActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN, and only when KeyBoardUtil reports that the touch should hide the
        // keyboard, is the soft keyboard hidden. The event is still passed to super, so the tapped
        // view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Every later use of portOrderBean, here and in payment, relies on this extra being
        // present.
        portOrderBean = getIntent().getParcelableExtra("portOrderBean");
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        View item_air_port = findViewById(R.id.item_air_port);
        TextView name = item_air_port.findViewById(R.id.name);
        name.setText(portOrderBean.getPortName());

        TextView tel = item_air_port.findViewById(R.id.tel);
        // Phone fields are shown as code, spaced dash, number: a code 86 and a number 12345 render
        // as "86 - 12345".
        tel.setText(portOrderBean.getPortMobileCode() + " - " + portOrderBean.getPortPhone());

        TextView content = item_air_port.findViewById(R.id.content);
        content.setText(portOrderBean.getPortPrincipalName());

        TextView name_title = findViewById(R.id.name_title);
        name_title.setText(portOrderBean.getDeliveryCompanyName());

        TextView order_number = findViewById(R.id.order_number);
        order_number.setText(portOrderBean.getUserOrderId());

        TextView recipientName = findViewById(R.id.recipientName);
        recipientName.setText(portOrderBean.getRecipientName());

        TextView tel_info = findViewById(R.id.tel_info);
        tel_info.setText(portOrderBean.getRecipientPhoneCode() + " - " + portOrderBean.getRecipientPhone());

        TextView email = findViewById(R.id.email);
        email.setText(portOrderBean.getRecipientMail());

        TextView senderPostalCode = findViewById(R.id.senderPostalCode);
        senderPostalCode.setText(portOrderBean.getRecipientPostalCode());

        TextView countryCity = findViewById(R.id.countryCity);
        countryCity.setText(portOrderBean.getRecipientCountryCity());

        TextView address_content = findViewById(R.id.address_content);
        address_content.setText(portOrderBean.getRecipientAddressDetail());

        TextView type = findViewById(R.id.type);
        type.setText(portOrderBean.getItemTypeName());

        TextView weight = findViewById(R.id.weight);
        // Appending an empty string turns the weight into text before it is shown.
        weight.setText(portOrderBean.getWeight() + "");

        TextView price = findViewById(R.id.price);
        // The unit price goes through DataUtils.dataFormat as a string and is followed by a space
        // and the currency flag.
        price.setText(DataUtils.dataFormat(String.valueOf(portOrderBean.getSinglePrice())) + " " + portOrderBean.getMoneyUnitFlag());
        addActivity(this);
        // The optional postal code and email rows are hidden when the value is null or empty, so
        // the summary shows only fields that have content.
        if (portOrderBean.getRecipientPostalCode() == null || TextUtils.isEmpty(portOrderBean.getRecipientPostalCode())) {
            findViewById(R.id.postal_code_view).setVisibility(View.GONE);
        }
        if (portOrderBean.getRecipientMail() == null || TextUtils.isEmpty(portOrderBean.getRecipientMail())) {
            findViewById(R.id.email_view).setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.submit) {
            // 只能启动一次
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())) {
                return;
            }
            // Fetches the payment methods for mMoneyUnitId, together with the literal "ao". The
            // popup is built only inside the success callback, so nothing opens if the request
            // does not succeed.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(mMoneyUnitId, "ao"));
                    return ApiUtils.getApiService().findPaymentWayList(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<PayWayBean>> data) {
                    List<PayWayBean> payWayBean = data.customData;
                    // A null list from the server ends the click quietly, with no popup.
                    if (payWayBean == null) {
                        return;
                    }
                    final com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    popupBuilder
                            .dismissOnTouchOutside(true);
                    // The popup height is half of the value returned by ScreenUtils.getScreenHeight().
                    final int pH = ScreenUtils.getScreenHeight() / 2;
                    // The popup closes on an outside tap and is capped at half the screen height,
                    // for example 1200 px on a 2400 px screen.
                    popupBuilder.maxHeight(pH);
                    // The listener is attached to the instance returned by show(), cast back to
                    // PayWayBottomPopup, because the selection callback lives on that class.
                    BasePopupView bottomPopupView = new PayWayBottomPopup(mActivity, payWayBean);
                    popupBuilder
                            .asCustom(bottomPopupView);
                    ((PayWayBottomPopup) bottomPopupView.show()).setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                        @Override
                        public void onSelect(int type, String pid) {
                            // Type 7 first calls momoPay and waits for its DataListener result,
                            // which is passed to payment as partyId. Every other type pays
                            // straight away with a null partyId.
                            if (type == 7) {
                                PayHelper.getInstance().momoPay(mActivity);
                                PayHelper.getInstance().setDataListener(new DataListener() {
                                    @Override
                                    public void resultData(Object obj) {
                                        payment(type, (String) obj, pid);
                                    }
                                });
                            } else {
                                payment(type, null, pid);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 付款
     */
    public void payment(int payId, String partyId, String pid) {
        // A payId of 0 means no method was chosen, so a toast asks the user to pick one and no
        // order request is sent.
        if (payId == 0) {
            ToastUtils.showShort(getString(R.string.pay_select));
            return;
        }
        // Creates the order on the server from portOrderBean, the payment type and partyId. The
        // returned AliPayBean carries what the chosen channel needs next.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AliPayBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.produceAirExpressOrder(portOrderBean, payId, partyId));
                return ApiUtils.getApiService().produceAirExpressOrder(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<AliPayBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AliPayBean> data) {
                AliPayBean aliPayBean = data.customData;
                // When the response has no data, nothing further happens and no payment channel is
                // started.
                if (aliPayBean == null) {
                    return;
                }
                // Dispatches on the same payId the user picked. Types other than 1, 2, 3 and 7 do
                // nothing after the order is created.
                switch (payId) {
                    case 1:// 支付宝
                        PayHelper.getInstance().AliPay(mActivity, aliPayBean);
                        // The Alipay result opens the success screen. On success it shows the
                        // order-paid message with last argument 0, and on failure the
                        // payment-exception message with last argument 1.
                        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                            @Override
                            public void onSuccess(String resultInfo) {
                                PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 2, 0);
                            }

                            @Override
                            public void onFail() {
                                PaySuccessActivity.invoke(getString(R.string.payment_exception), 2, 1);
                            }
                        });
                        break;
                    case 2:// 微信
                        // The returned trade number is stored in SPUtils under WX_ORDER_ID before
                        // WeChat Pay is launched with the returned map and the tag "express".
                        SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                        PayHelper.getInstance().WexPay(aliPayBean.getWxmap(), mActivity, "express");
                        break;
                    case 3: //PayPal 支付
                        // PayPal receives the server bean, the pid chosen in the popup and the
                        // value 2.
                        PayHelper.getInstance().PayPal(mActivity, aliPayBean, pid, 2);
                        break;
                    case 7:
                        // For type 7 the response itself carries the outcome. Result code 1 opens
                        // the success screen with last argument 0, and any other code opens it
                        // with 1, both showing the server's description text.
                        if (aliPayBean.getRequestToPayResult() == 1) {
                            PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 2, 0);
                        } else {
                            PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 2, 1);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Currency sent when listing payment methods. It is set when the instance is created, so it
     * holds "CNY" before any click reaches onClick.
     */
    private String mMoneyUnitId = "CNY";

    @Override
    public int getContentView() {
        return R.layout.activity_confirm_port;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns an empty CreationExtras instead of extras derived from the activity.
        return CreationExtras.Empty.INSTANCE;
    }

}
