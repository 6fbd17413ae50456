// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt here): its workers show a plain
// placeholder view in place of an ad, and a tap on it closes it.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    /** One colour for each AdType, in its order; white text reads on each. */
    private static final int[] COLORS = {0xFF1565C0, 0xFF6A1B9A, 0xFF37474F, 0xFF2E7D32};

    public static IAdWorker getAdWorker(final Context context, final ViewGroup container,
                                        final MimoAdListener listener, final AdType type) {
        if (!MimoSdk.isInited()) {
            throw new IllegalStateException("MimoSdk.init was not called");
        }
        return new IAdWorker() {

            private String loadedId = null;

            @Override
            public boolean isReady() {
                return loadedId != null;
            }

            @Override
            public void load(String positionId) {
                loadedId = positionId;
                // Reports the load at once inside this call and fetches nothing, while the Mimo
                // SDK loads ads over the network.
                listener.onAdLoaded(1);
            }

            @Override
            public void loadAndShow(String positionId) {
                load(positionId);
                show();
            }

            @Override
            public void show() {
                if (loadedId == null) {
                    return;
                }
                final TextView ad = new TextView(context);
                ad.setText(type + " " + loadedId);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(COLORS[type.ordinal()]);
                ad.setGravity(Gravity.CENTER);
                // A tap dismisses the ad and never reports onAdClick, which the Mimo SDK sends
                // when an ad is clicked.
                ad.setOnClickListener(v -> {
                    container.removeView(ad);
                    if (type == AdType.AD_STIMULATE) {
                        listener.onStimulateSuccess();
                    }
                    listener.onAdDismissed();
                });
                loadedId = null;
                container.addView(ad);
                listener.onAdPresent();
            }
        };
    }
}
