/*
 * Robolectric tests that drive XiaoMiDev one message index at a time against the stub Mimo SDK.
 * Each checks the views added to the host's decor and content views, the permissions requested or
 * the activity started. The helper run waits for XiaoMiDev's timer to post its message and then
 * runs it.
 */
package talravo.smsPack;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.gamecoolsoft.daysnipe.mi.StimulateAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiDevTest {

    private Activity activity;

    @Before
    public void setUp() {
        // XiaoMiDev's workers and FileDown's flag are static and outlive a test, so they are
        // cleared first to keep an earlier test's ads and flag from leaking in.
        XiaoMiDev.mAdWorker_Splash = null;
        XiaoMiDev.mAdWorker_Inters = null;
        XiaoMiDev.mBannerAd = null;
        FileDown.isShow = false;
        XiaoMiDev.XiaoMiDevApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Calls XiaoMiDevInit as a host does, waits out its timer and runs the message it posts. */
    private void run(int index) throws InterruptedException {
        XiaoMiDev.XiaoMiDevInit(index, activity, activity);
        // Sleeps in 50 ms steps while the main looper is still idle, for up to ten seconds, and
        // then idle runs whatever was posted.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The container that the last message added to the content view. */
    private ViewGroup lastAdded() {
        return (ViewGroup) content().getChildAt(content().getChildCount() - 1);
    }

    @Test
    public void splashShowsOverDecorView() throws Exception {
        int before = decor().getChildCount();
        run(0);
        assertEquals(before + 1, decor().getChildCount());
    }

    @Test
    public void interstitialShowsAndShowsAgain() throws Exception {
        run(1);
        ViewGroup container = lastAdded();
        assertEquals(1, container.getChildCount());
        assertTrue(FileDown.isShow);

        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        // The stub's show clears its loaded id, so this step requires XiaoMiDev.show to load again
        // before showing and to raise isShow again.
        FileDown.isShow = false;
        XiaoMiDev.show();
        assertEquals(1, container.getChildCount());
        assertTrue(FileDown.isShow);
    }

    @Test
    public void bannerShowsInContentViewAndMissingPermissionRequestsAllThree() throws Exception {
        // Only two of the three permissions are granted, yet all three are expected in one request
        // with code 0, so one missing permission is enough to ask for the whole set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, INTERNET);
        int before = content().getChildCount();
        run(2);
        assertEquals(before + 1, content().getChildCount());
        assertEquals(1, lastAdded().getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, INTERNET},
                request.requestedPermissions);
        assertEquals(0, request.requestCode);
    }

    @Test
    public void refreshLoadsThenShowsSplashAndBanner() throws Exception {
        int decorChildren = decor().getChildCount();
        int contentChildren = content().getChildCount();
        // Message 102 alone must add no view anywhere.
        run(102);
        assertEquals(decorChildren, decor().getChildCount());
        assertEquals(contentChildren, content().getChildCount());

        run(0);
        run(2);
        ViewGroup banner = lastAdded();
        int splashes = decor().getChildCount();
        // After a splash and a banner, the first message 100 must leave decor at splashes and the
        // banner at one child, and the second must raise them to splashes + 1 and 2.
        run(100);
        assertEquals(splashes, decor().getChildCount());
        assertEquals(1, banner.getChildCount());
        run(100);
        assertEquals(splashes + 1, decor().getChildCount());
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void allPermissionsGrantedAndIndexOutsideListDoNothingAndTimerThreadEnds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, INTERNET);
        int decorChildren = decor().getChildCount();
        int contentChildren = content().getChildCount();
        long timers = timerThreads();
        run(7);
        // With all three permissions granted, no request is made, and index 7 posts nothing that
        // adds a view.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(decorChildren, decor().getChildCount());
        assertEquals(contentChildren, content().getChildCount());
        // Allows up to 40 polls of 50 ms, two seconds in all, for the count of Timer- threads to
        // fall back to its value before run, so XiaoMiDevInit's timer must end by itself.
        for (int i = 0; i < 40 && timerThreads() > timers; i++) {
            Thread.sleep(50);
        }
        assertEquals(timers, timerThreads());
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void stimulateActivityShowsVideoAndFinishesOnClose() throws Exception {
        // Message 3 draws nothing in the host and starts StimulateAdActivity through an intent.
        run(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StimulateAdActivity.class.getName(), intent.getComponent().getClassName());

        Activity video = Robolectric.buildActivity(StimulateAdActivity.class, intent).setup().get();
        ViewGroup container = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, container.getChildCount());
        // Tapping the placeholder makes the stub call onStimulateSuccess and then onAdDismissed,
        // and the latter finishes the activity.
        container.getChildAt(0).performClick();
        assertTrue(video.isFinishing());
    }
}
