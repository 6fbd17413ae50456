// Stand-in for Xiaomi's Mimo ad SDK: the ad worker that XiaoMiDev drives.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {

    boolean isReady();

    void load(String positionId);

    void loadAndShow(String positionId);

    void show();
}
