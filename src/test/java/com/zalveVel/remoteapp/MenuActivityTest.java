/*
 * Checks the launcher screen, PrivacyPolicy, and the MenuActivity it opens: the brands button, the
 * instructions dialog, the share and rate intents, the rate dialog shown on launch and the exit
 * question on back. Each test gets a fresh menu that has been set up through resume, so the rate
 * dialog is already showing when a test starts. The share and rate tests both expect the same
 * store link.
 */
package com.zalveVel.remoteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.example.remoteapp";
    private MenuActivity menu;

    @Before
    public void openMenu() {
        menu = Robolectric.setupActivity(MenuActivity.class);
    }

    @Test
    public void theLauncherIsThePolicyAndAcceptOpensTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this checks the manifest,
        // not just the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrivacyPolicy.class.getName(), launch.getComponent().getClassName());
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, launch).setup().get();
        policy.findViewById(R.id.privacyAccept).performClick();
        Screens.opened(policy, MenuActivity.class);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void brandsOpensTheBrandListAndClosesTheMenu() {
        menu.findViewById(R.id.menu_brands).performClick();
        Screens.opened(menu, BrandsActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void instructionsShowUntilOk() {
        menu.findViewById(R.id.menu_insts).performClick();
        // The rate dialog shows on launch, so the instructions dialog must be the newer one for
        // getLatestDialog to return it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.inst_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        menu.findViewById(R.id.menu_share).performClick();
        // The action must be ACTION_SEND itself, so the share intent is started directly rather
        // than wrapped in a chooser.
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateViewsTheStoreLink() {
        menu.findViewById(R.id.menu_rate).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());
    }

    @Test
    public void backAsksBeforeExitingAndYesCloses() {
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before checking that the menu is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitDialogNoKeepsTheMenu() {
        // The exit question is a support-library AlertDialog, unlike the framework AlertDialog
        // used for rating.
        android.support.v7.app.AlertDialog dialog = exitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void rateDialogShowsOnLaunch() {
        // getLatestAlertDialog tracks framework AlertDialogs only, so it finds the rate dialog,
        // not a support one.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
    }

    private android.support.v7.app.AlertDialog exitDialog() {
        Screens.pressBack(menu);
        // The cast fails if the back key showed anything other than a support-library AlertDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}
