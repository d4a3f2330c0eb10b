package com.pellavia.yinji.home.moudle;

import java.util.Map;

/**
 * The outcome of an Alipay payment, read from the map the Alipay SDK returns: "resultStatus"
 * ("9000" means paid) and "result". A null map leaves both null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
