/*
 * Ad object whose Create only writes the line create under the log tag fad.
 */
package com.fentavik;

import android.util.Log;

public class Fad {
    public static boolean istest = false;

    public void Create() {
        Log.e("fad", "create");
    }
}
