/*
 * Sets up an ad SDK and drives splash, interstitial, banner and rewarded-video ads for one
 * activity held in static fields. XiaoMiDevApplication initialises MimoSdk with the Application,
 * and XiaoMiDevInit stores the activity and context. After a 2-second timer it requests missing
 * runtime permissions and posts an index to mHandler, whose message code picks which ad to build.
 * Codes 0 to 3 create and load ads, codes 100 and 102 reload or show workers that already exist,
 * and show() does the same for the interstitial on the UI thread. Those reuse paths depend on the
 * matching creation code having run first, because the workers are shared static state.
 */
package talravo.smsPack;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.gamecoolsoft.daysnipe.mi.StimulateAdActivity;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.Timer;
import java.util.TimerTask;

public class XiaoMiDev {

    /**
     * Instances hold only the islogin flag; every ad operation in the class is static and works
     * without an instance.
     */
    public XiaoMiDev() {
        islogin = false;
    }

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_TOKEN = "fake_app_token";

    private static final String TAG = "xiaomi";

    private static final String POSITION_ID_Inters = "YOUR_INTERSTITIAL_POSITION_ID";
    private static final String BANNER_POS_ID = "YOUR_BANNER_POSITION_ID";
    public static final String POSITION_ID_Splash = "YOUR_SPLASH_POSITION_ID";
    public static final String POSITION_ID_vidio = "YOUR_VIDEO_POSITION_ID";
    /**
     * Activity that every worker, added view, permission request and started activity is tied to.
     * It is set by XiaoMiDevInit and must be non-null before any handler message or show() runs.
     */
    public static Activity instance = null;
    /**
     * Decor view of the activity, reassigned on codes 0 and 1; only the splash worker draws into
     * it directly.
     */
    static ViewGroup mContainer = null;
    public static Context context = null;

    /**
     * Each worker is assigned by its creation code (0 splash, 1 interstitial, 2 banner) and is
     * replaced if that code is sent again.
     */
    static IAdWorker mAdWorker_Splash = null;
    static IAdWorker mAdWorker_Inters = null;
    static IAdWorker mBannerAd = null;
    public boolean islogin = false;

    /**
     * Must run with the Application before any worker is created, since AdWorkerFactory relies on
     * the initialised SDK.
     */
    public static void XiaoMiDevApplication(Application _Application) {
        MimoSdk.init(_Application, APP_ID, APP_KEY, APP_TOKEN);
    }

    /**
     * index is passed on unchanged as the message code; for example, index 2 builds a top banner
     * once the delay ends.
     */
    public static void XiaoMiDevInit(int index,Activity _instance,Context _context) {
        instance = _instance;
        context = _context;
        // The timer fires once after 2000 ms and then cancels itself, so its background thread
        // ends after a single run.
        Timer myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runtime permission checks exist only from API 23; on older devices the message
                // is sent straight after the delay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(instance,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat
                            .checkSelfPermission(
                                    instance,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(instance,
                            Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                        // All three permissions are requested together with request code 0, even
                        // if only one is missing. The result is not awaited: the ad message is
                        // sent right after.
                        ActivityCompat.requestPermissions(instance, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.INTERNET}, 0);
                    }
                }
                // Hands the index to mHandler so ad creation runs on the handler's looper rather
                // than on the timer thread.
                mHandler.sendEmptyMessage(index);
                myTimer.cancel();
            }
        }, 2000);
    }

    public static Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // The splash ad renders over the whole decor view, not inside a separate
                        // container.
                        mContainer = (ViewGroup) instance.getWindow().getDecorView();
                        mAdWorker_Splash = AdWorkerFactory.getAdWorker(instance, mContainer, new SplashAdListener(this), AdType.AD_SPLASH);
                        mAdWorker_Splash.loadAndShow(POSITION_ID_Splash);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        mContainer = (ViewGroup) instance.getWindow().getDecorView();
                        // The interstitial gets its own full-width FrameLayout pinned to the top,
                        // which is added on top of the existing content.
                        LayoutParams layoutParams = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        FrameLayout adContainerView = new FrameLayout(instance);
                        mAdWorker_Inters = AdWorkerFactory.getAdWorker(instance, adContainerView, new MimoAdListener() {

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

                            }

                            @Override
                            public void onAdDismissed() {
                                Log.e(TAG, "onAdDismissed");
                            }

                            @Override
                            public void onAdFailed(String message) {
                                Log.e(TAG, "onAdFailed");
                            }

                            // Shows the ad as soon as loading finishes and then calls
                            // FileDown.setShow, the same pair that show() runs when the worker is
                            // already ready.
                            @Override
                            public void onAdLoaded(int size) {

                                Log.e(TAG, "ad loaded");
                                try {
                                    mAdWorker_Inters.show();
                                    FileDown.setShow();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }, AdType.AD_INTERSTITIAL);
                        instance.addContentView(adContainerView, layoutParams);
                        mAdWorker_Inters.loadAndShow(POSITION_ID_Inters);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        LayoutParams bannerlayoutParams = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        bannerlayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        FrameLayout adBannerView = new FrameLayout(instance);
                        // Each code-2 message adds another banner container to the activity and
                        // replaces mBannerAd.
                        mBannerAd = AdWorkerFactory.getAdWorker(instance, adBannerView, new BannerAdListener(this), AdType.AD_BANNER);
                        instance.addContentView(adBannerView, bannerlayoutParams);
                        mBannerAd.loadAndShow(BANNER_POS_ID);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    // Rewarded video is handled entirely by StimulateAdActivity; no worker for it
                    // is kept here.
                    instance.startActivity(new Intent(instance, StimulateAdActivity.class));
                    break;
                case 100:
                    try {
                        // Alternates between states: if the worker is not ready, this message only
                        // starts a load, and a later 100 message finds it ready and shows it.
                        if (!mAdWorker_Splash.isReady()) {
                            mAdWorker_Splash.load(POSITION_ID_Splash);
                        } else {
                            mAdWorker_Splash.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // falls through: the banner is refreshed as well
                case 102:
                    try {

                        if (!mBannerAd.isReady()) {
                            mBannerAd.load(BANNER_POS_ID);
                        } else {
                            mBannerAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Codes other than 0–3, 100 and 102 are ignored.
                default:
                    break;
            }
        }
    };

    /**
     * Posts to the UI thread, so it can be called from any thread. It needs code 1 to have created
     * mAdWorker_Inters first; otherwise the failure is caught and only printed.
     */
    public static void show() {
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // A call that finds the ad not ready only starts loading; a later show() call
                    // displays it once isReady returns true.
                    if (!mAdWorker_Inters.isReady()) {
                        mAdWorker_Inters.load(POSITION_ID_Inters);
                    } else {
                        mAdWorker_Inters.show();
                        FileDown.setShow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
