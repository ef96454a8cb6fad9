/*
 * Checks the ad behaviour of MenuActivity, BrandsActivity and CheckSensor under Robolectric. Most
 * tests build a screen with tap, which sets it up and clicks one view, then move the main looper's
 * clock forward and check the loading dialog, InterstitialAd.getShownCount and the next started
 * intent. The before and after methods keep InterstitialAd's static availability and shown count,
 * and BrandsActivity's static clickCheck, from leaking between tests.
 */
package com.zalveVel.remoteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;

/** The banners, and the interstitial that menu, brand list and check screen show before moving on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void adAvailable() {
        // Also resets the shown count to 0, which the paused and recreated tests rely on when they
        // assert that no ad was shown.
        InterstitialAd.setAvailableForTests(true);
        // clickCheck is static, so it outlives each BrandsActivity and each test; starting every
        // test from 1 gives the tap sequence below a fixed start.
        BrandsActivity.clickCheck = 1;
    }

    @After
    public void noAd() {
        // Switched off so that other test classes get an error from loadAd and never find an ad.
        InterstitialAd.setAvailableForTests(false);
    }

    @Test
    public void eachScreenLoadsItsBannerAndDestroysItWithTheScreen() {
        // Each screen keeps its banner in a container with its own id.
        assertBanner(Robolectric.buildActivity(MenuActivity.class), R.id.banner_container);
        assertBanner(Robolectric.buildActivity(BrandsActivity.class), R.id.ad_layout_brands);
        assertBanner(Robolectric.buildActivity(CheckSensor.class), R.id.ad_layout_checksensor);
    }

    @Test
    public void menuAndCheckScreenShowTheAdBeforeTheNextScreen() {
        assertAdThenOpens(tap(MenuActivity.class, R.id.menu_brands), BrandsActivity.class);
        assertAdThenOpens(tap(CheckSensor.class, R.id.check_continue), MainActivity.class);
    }

    /** The list closes on each tap; taps 2 and 5 wait for the ad, the others open the check screen at once. */
    @Test
    public void brandListShowsTheAdBeforeTheCheckScreenOnEveryThirdTap() {
        // A new BrandsActivity is built for every tap, so only the static counter carries the
        // count from one tap to the next.
        for (int tap = 1; tap <= 5; tap++) {
            ActivityController<BrandsActivity> brands = tap(BrandsActivity.class, R.id.brand_lg);
            if (tap == 2 || tap == 5)
                assertAdThenOpens(brands, CheckSensor.class);
            else
                assertEquals("tap " + tap, 1, shadowOf(brands.get()).getNextStartedActivity().getIntExtra("brand", -1));
        }
    }

    @Test
    public void aScreenPausedDuringTheWaitOpensTheNextOneWithoutTheAd() {
        assertPausedThenOpens(tap(MenuActivity.class, R.id.menu_brands), BrandsActivity.class);
        // Sets the counter where one tap from 1 left it in the test above, so that this tap is one
        // that waits for the ad.
        BrandsActivity.clickCheck = 2;
        assertPausedThenOpens(tap(BrandsActivity.class, R.id.brand_lg), CheckSensor.class);
        assertPausedThenOpens(tap(CheckSensor.class, R.id.check_continue), MainActivity.class);
    }

    /** Turned during the wait: the old screen neither shows the ad nor opens the brand list. */
    @Test
    public void aMenuRecreatedDuringTheWaitStaysWithoutTheAd() {
        ActivityController<MenuActivity> menu = tap(MenuActivity.class, R.id.menu_brands);
        menu.recreate();
        // Runs the whole 3000 ms wait after the recreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, InterstitialAd.getShownCount());
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
    }

    private static <T extends Activity> ActivityController<T> tap(Class<T> screen, int viewId) {
        // setup runs create, start and resume, so the click happens on a visible, resumed screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        controller.get().findViewById(viewId).performClick();
        return controller;
    }

    private static void assertBanner(ActivityController<? extends Activity> controller, int containerId) {
        // The banner must be the container's first child; the cast fails if it isn't an AdView.
        AdView banner = (AdView) ((ViewGroup) controller.setup().get().findViewById(containerId)).getChildAt(0);
        assertTrue(banner.isLoadRequested());
        assertFalse(banner.isDestroyed());
        controller.destroy();
        assertTrue(banner.isDestroyed());
    }

    /** A non-cancellable "Ad is Loading...!" for 3 s, then the ad, then the next screen. */
    private static void assertAdThenOpens(ActivityController<? extends Activity> controller, Class<? extends Activity> next) {
        Activity screen = controller.get();
        int shown = InterstitialAd.getShownCount();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Ad is Loading...!", ((ShadowProgressDialog) shadowOf(loading)).getMessage().toString());
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        // 2900 ms in, the dialog is still up and nothing has started; the next 100 ms reach the
        // 3000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(loading.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(loading.isShowing());
        assertEquals(shown + 1, InterstitialAd.getShownCount());
        // opened takes the next started intent, so the ad must be counted before the next screen
        // is started.
        Screens.opened(screen, next);
        assertTrue(screen.isFinishing());
    }

    private static void assertPausedThenOpens(ActivityController<? extends Activity> screen, Class<? extends Activity> next) {
        // Pausing before the 3000 ms pass means the screen must skip the ad and still move on.
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, InterstitialAd.getShownCount());
        Screens.opened(screen.get(), next);
        assertTrue(screen.get().isFinishing());
    }
}
