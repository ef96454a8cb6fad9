/*
 * Opens whatever activity the manifest marks as launcher, under Robolectric, and prints the text
 * of every visible TextView in its window, walking the view tree depth-first. It runs as a JUnit
 * test and asserts nothing.
 */
package com.zalveVel.remoteapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, not a test: opens the manifest's launcher activity under Robolectric and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch intent, so a change of launcher in the manifest needs
        // no change here; asSubclass throws if it is not an Activity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        print(Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also needs every ancestor visible, so text in hidden parts of the screen is
        // skipped; Buttons are TextViews, so their labels print too.
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        // Children are visited in order, so text prints in layout order, top to bottom.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
