/*
 * Runs one rewarded video per launch: onCreate sets a bare FrameLayout as the whole content view,
 * asks AdWorkerFactory for a rewarded-video worker bound to it, and loads the
 * XiaoMiDev.POSITION_ID_vidio position. The listener drives the display, because onAdLoaded calls
 * show on the stored worker and onCreate never does.
 */
package com.gamecoolsoft.daysnipe.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import talravo.smsPack.XiaoMiDev;

/**
 * The rewarded-video screen that XiaoMiDev message 3 starts. It shows the video ad once loaded
 * and finishes when the ad is dismissed or fails.
 */
public class StimulateAdActivity extends Activity {

    private static final String TAG = "xiaomi";

    private IAdWorker mAdWorker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout adContainerView = new FrameLayout(this);
        setContentView(adContainerView);
        try {
            mAdWorker = AdWorkerFactory.getAdWorker(this, adContainerView, new MimoAdListener() {

                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(TAG, "onStimulateSuccess");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "onAdDismissed");
                    finish();
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG, "onAdFailed");
                    finish();
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAG, "ad loaded");
                    // mAdWorker is already assigned here because load is only called after
                    // getAdWorker has returned, even when the worker reports the load inside the
                    // load call itself.
                    mAdWorker.show();
                }

            }, AdType.AD_STIMULATE);
            mAdWorker.load(XiaoMiDev.POSITION_ID_vidio);
        } catch (Exception e) {
            // A failure to create or load the worker is only printed, and finish runs only from
            // the listener, so the activity then stays open over an empty container.
            e.printStackTrace();
        }
    }
}
