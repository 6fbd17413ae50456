// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt here): init only records that it ran.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {

    private static boolean inited = false;

    public static void init(Context context, String appId, String appKey, String appToken) {
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }
}
