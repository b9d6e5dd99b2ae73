// Stand-in for the PayPal checkout SDK (com.paypal.checkout), a billing service that answers unpaid: logging and eligibility settings.
package com.paypal.checkout.config;

public class SettingsConfig {
    /**
     * Both flags are dropped here.
     */
    public SettingsConfig(boolean loggingEnabled, boolean shouldFailEligibility) { }
}
