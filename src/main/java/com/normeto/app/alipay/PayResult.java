/*
 * Wraps the map the Alipay SDK returns after a payment into three string fields, each read by its
 * key.
 */
package com.normeto.app.alipay;

import java.util.Map;

/** The outcome the Alipay SDK hands back: its status code ("9000" = paid), result text and memo. */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null; a missing key does the same for its own field.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
