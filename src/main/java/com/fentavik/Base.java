/*
 * Static link between the Java side and the game: it holds the running activity and ad object,
 * checks connectivity, and declares two native calls into the game.
 */
package com.fentavik;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//Java 端与游戏的连接

public class Base {
    public static Activity mActivity;
    public static Fad ad;

    public static boolean is_can_internet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, so the result is false rather than an exception.
        return info != null && info.isConnected();
    }

    public static native void pay(int index, int count);// 购买的物品交给游戏

    public static native void initAccelerometer();// 同意协议后游戏可开启加速度计
}
