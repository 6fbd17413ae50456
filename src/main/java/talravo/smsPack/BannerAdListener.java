/*
 * Answers each Mimo callback of the banner worker with one error-level log line under the shared
 * xiaomi tag. The banner prefix sets its entries apart from the splash listener's, and it takes no
 * other action on any event.
 */
package talravo.smsPack;

import android.os.Handler;
import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

/**
 * Logs the banner ad's callbacks under XiaoMiDev's tag. XiaoMiDev builds it with its mHandler.
 */
public class BannerAdListener implements MimoAdListener {

    private static final String TAG = "xiaomi";

    /**
     * The handler is neither stored nor used.
     */
    public BannerAdListener(Handler handler) {
    }

    @Override
    public void onAdPresent() {
        Log.e(TAG, "banner onAdPresent");
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "banner onAdClick");
    }

    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onAdDismissed() {
        Log.e(TAG, "banner onAdDismissed");
    }

    @Override
    public void onAdFailed(String message) {
        Log.e(TAG, "banner onAdFailed");
    }

    @Override
    public void onAdLoaded(int size) {
        Log.e(TAG, "banner ad loaded");
    }
}
