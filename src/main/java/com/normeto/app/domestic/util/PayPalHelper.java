/*
 * Configures the PayPal checkout library and runs one checkout that turns an app payment object
 * into a single-unit USD capture order. getInstance applies a fresh global config each time it is
 * called: live environment, USD, pay-now button, capture intent. So it has to run before
 * invokePayPalPay, and the client id from the latest call is the one used. invokePayPalPay starts
 * checkout and then registers the approve, cancel and error callbacks. On approval the order is
 * captured and the outcome goes to a DoResult; cancel and library errors map to customerCanceled
 * and confirmError.
 */
package com.normeto.app.domestic.util;

import android.util.Log;

import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseApplication;
import com.seldenex.android.module_library.app.BaseActivity;
import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;
import com.paypal.checkout.config.PaymentButtonIntent;
import com.paypal.checkout.config.SettingsConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.ProcessingInstruction;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.AppContext;
import com.paypal.checkout.order.Capture;
import com.paypal.checkout.order.CaptureOrderResult;
import com.paypal.checkout.order.OnCaptureComplete;
import com.paypal.checkout.order.Order;
import com.paypal.checkout.order.OrderResponse;
import com.paypal.checkout.order.PurchaseUnit;

import java.util.ArrayList;

public class PayPalHelper {

    private static final String TAG =
            "PayPalHelper";

    /**
     * Outcome callbacks for one checkout. confirmSuccess receives the app's own order id taken
     * from the payment object, not PayPal's order id, plus the PayPal capture id.
     */
    public interface DoResult {
        void confirmSuccess(String orderId, String captureId);

        void confirmError();

        void customerCanceled();
    }

    /**
     * Rebuilds and sets the library-wide CheckoutConfig on every call, even when the instance
     * already exists. The helper itself keeps no per-checkout state.
     */
    public static PayPalHelper getInstance(String cltID) {
        String AUTH_CALLBACK_URL = String.format("%s://paypalpay", "com.normeto.app");
        CheckoutConfig config = new CheckoutConfig(
                BaseApplication.instance,
                cltID, Environment.LIVE,
                AUTH_CALLBACK_URL, CurrencyCode.USD,
                UserAction.PAY_NOW, PaymentButtonIntent.CAPTURE,
                new SettingsConfig(
                        true,
                        false
                )
        );
        PayPalCheckout.setConfig(config);
        // Lazily creates the single shared instance that every later call returns.
        if (payPalHelper == null) {
            synchronized (PayPalHelper.class) {
                payPalHelper = new PayPalHelper();
            }
        }
        return payPalHelper;
    }

    public void invokePayPalPay(final AliPayBean.PaypalAndroidVO paypalAndroidVO,
                                final BaseActivity mActivity,
                                final DoResult doResult) {

        PayPalCheckout.startCheckout(new CreateOrder() {
            @Override
            public void create(CreateOrderActions createOrderActions) {
                // Exactly one purchase unit is built. The amount is whatever getTotal returns
                // turned into text by String.valueOf, and customId carries the app's order id so
                // the PayPal order can be matched back.
                ArrayList<PurchaseUnit> purchaseUnits = new ArrayList<>();
                purchaseUnits.add(
                        new PurchaseUnit.Builder()
                                .amount(
                                        new Amount.Builder()
                                                .currencyCode(CurrencyCode.USD)
                                                .value(String.valueOf(paypalAndroidVO.getTotal()))
                                                .build()
                                )
                                .description(paypalAndroidVO.getOrderDescription())
                                .customId(paypalAndroidVO.getOrderId())
                                .build()
                );
                Order order = new Order(
                        OrderIntent.CAPTURE,
                        new AppContext.Builder()
                                .userAction(UserAction.PAY_NOW)
                                .build(),
                        purchaseUnits,
                        ProcessingInstruction.NO_INSTRUCTION
                );
                Log.e("paypal支付", "onCaptureComplete:000");
                // No OnOrderCreated listener is passed, so nothing is notified on creation; the
                // flow resumes in the OnApprove callback below.
                createOrderActions.create(order, (CreateOrderActions.OnOrderCreated) null);
                Log.e("paypal支付", "onCaptureComplete:111");
            }
        });

        PayPalCheckout.registerCallbacks(
                new OnApprove() {
                    @Override
                    public void onApprove(Approval approval) {
                        Log.e("paypal支付", "onCaptureComplete:222");
                        // Funds are captured from the client after buyer approval, and success is
                        // reported only once that capture completes.
                        approval.getOrderActions().capture(new OnCaptureComplete() {
                            @Override
                            public void onCaptureComplete(CaptureOrderResult result) {
                                Log.e(TAG, String.format(
                                        "CaptureOrderResult: %s", result));
                                Log.e("paypal支付", "onCaptureComplete:333");
                                // A Success with a response leads to confirmSuccess and a Success
                                // without one to confirmError. An Error leads to confirmError, and
                                // any other result type triggers no DoResult call.
                                if (result instanceof CaptureOrderResult.Success) {
                                    Log.e("paypal支付", "onCaptureComplete:444");
                                    OrderResponse response =
                                            ((CaptureOrderResult.Success) result).getOrderResponse();
                                    if (response != null) {
                                        Log.e("paypal支付", "onCaptureComplete:555");
                                        // Only the first purchase unit and its first capture are
                                        // read, matching the single unit built in create; both
                                        // lists must be non-empty or get(0) throws.
                                        PurchaseUnit purchaseUnit =
                                                response.getPurchaseUnits().get(0);
                                        Capture captureItem = purchaseUnit.getPayments().getCaptures().get(0);
                                        Log.e("paypal支付", "onCaptureComplete:666");
                                        doResult.confirmSuccess(
                                                paypalAndroidVO.getOrderId(),
                                                captureItem.getId());
                                    } else {
                                        doResult.confirmError();
                                    }
                                } else if (result instanceof CaptureOrderResult.Error) {
                                    doResult.confirmError();
                                }
                            }
                        });
                    }
                },
                (OnCancel) () -> {
                    // The buyer closed the PayPal flow; this is reported separately from errors so
                    // callers can tell the two apart.
                    doResult.customerCanceled();
                    Log.e(TAG, "onCancel:::" +
                            "Buyer cancelled the PayPal experience.");
                },
                new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Library-level failures, as distinct from a failed capture, also end in
                        // confirmError.
                        doResult.confirmError();
                        Log.e(TAG, "OnError:::" + String.format("Error: %s", errorInfo));
                    }
                }
        );
    }

    private static PayPalHelper payPalHelper;

    /**
     * Private so instances come only from getInstance, which also sets the config.
     */
    private PayPalHelper() {
    }
}
