/*
 * JNI bridge for real-name verification: showRealNameBox asks native code to show its box.
 */
package com.fentavik;

//连接Native ， 开放API

public class RealNameSystem {

    /**
     * 实名制相关JNI接口
     */
    public static void showRealNameBox() {
        realNameBoxCall(true);
    }

    public static void getCertificationInfo() {
    }

    public static native void realNameBoxCall(boolean show);// 弹出实名认证弹窗

    public static native void certificationInfoCall(int age, int hascertificationinfo);
}
