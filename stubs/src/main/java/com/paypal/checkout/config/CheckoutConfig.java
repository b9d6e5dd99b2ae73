// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: the merchant's checkout settings.
package com.paypal.checkout.config;

import android.app.Application;

import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;

public class CheckoutConfig {
    /**
     * Every argument is dropped; the SDK's config keeps them.
     */
    public CheckoutConfig(Application application, String clientId, Environment environment, String returnUrl, CurrencyCode currencyCode,
                          UserAction userAction, PaymentButtonIntent paymentButtonIntent, SettingsConfig settingsConfig) { }
}
