// Stand-in for the Xiaomi game SDK's platform (sign-in, billing, exit); the real SDK is not served here.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.QueryOrderCallback;

import java.util.UUID;

public class MiCommplatform {
    /** Billing answers unpaid unless a test sets this. */
    public static boolean paid = false;

    private static final MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void requestPermission(Activity activity) {
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString()));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(paid ? 0 : -18004);
    }

    public void queryOrderStatus(String orderId, QueryOrderCallback callback) {
        callback.queryResult(paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
