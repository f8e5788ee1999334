// Plain stand-in for the Fuiou pay SDK entry (billing): no payment is ever made. RequestOrder answers
// unpaid unless a test itself calls setTestPaid(true).
package com.fuiou.pay;

import android.content.Context;

public class FyPay {
    private static Context appContext;
    private static boolean testPaid;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** For tests only: when true, RequestOrder answers paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static boolean isTestPaid() {
        return testPaid;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
