// Stand-in for the Alipay SDK's pay task: no Alipay here, so every payment comes back cancelled (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay answers in Alipay's result form {@code resultStatus={..};memo={..};result={..}}: status 6001
 * (cancelled by the user), or 9000 (paid) only while a test has set answerPaidForTests.
 */
public class PayTask {
    /**
     * Test-only switch. False in the app and every start command; only code among the tests may
     * set it, to have pay answer 9000 (paid).
     */
    public static volatile boolean answerPaidForTests = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        if (answerPaidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={支付已取消};result={}";
    }
}
