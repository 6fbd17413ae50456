/*
 * Mirrors the banner listener for the splash worker: each Mimo callback writes one error-level
 * line prefixed splash under the xiaomi tag, and no callback changes any state or view.
 */
package talravo.smsPack;

import android.os.Handler;
import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

/**
 * Logs the splash ad's callbacks under XiaoMiDev's tag. XiaoMiDev builds it with its mHandler.
 */
public class SplashAdListener implements MimoAdListener {

    private static final String TAG = "xiaomi";

    /**
     * The handler argument is ignored, and nothing is posted to it.
     */
    public SplashAdListener(Handler handler) {
    }

    @Override
    public void onAdPresent() {
        Log.e(TAG, "splash onAdPresent");
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "splash onAdClick");
    }

    /**
     * Empty, so this event leaves no log line.
     */
    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onAdDismissed() {
        Log.e(TAG, "splash onAdDismissed");
    }

    @Override
    public void onAdFailed(String message) {
        Log.e(TAG, "splash onAdFailed");
    }

    @Override
    public void onAdLoaded(int size) {
        Log.e(TAG, "splash ad loaded");
    }
}
