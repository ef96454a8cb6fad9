/*
 * Checks CheckSensor's title for a brand, that continue passes the brand on to MainActivity, and
 * that both back routes reopen BrandsActivity.
 */
package com.zalveVel.remoteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckSensorTest {
    /**
     * Package-visible so that MainActivityTest can start from a real check screen with a given
     * brand.
     */
    static CheckSensor open(int brand) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSensor.class).putExtra("brand", brand);
        return Robolectric.buildActivity(CheckSensor.class, intent).setup().get();
    }

    @Test
    public void showsTheBrandAndContinuesToTheRemoteWithIt() {
        // Brand 2 is Sony in the brand order.
        CheckSensor check = open(2);
        assertEquals("Sony Remote Control", ((TextView) check.findViewById(R.id.sesorCheckTitle)).getText().toString());
        check.findViewById(R.id.check_continue).performClick();
        assertEquals(2, Screens.opened(check, MainActivity.class).getIntExtra("brand", -1));
        assertTrue(check.isFinishing());
    }

    @Test
    public void aMissingBrandReadsAsSamsung() {
        // Built with no "brand" extra, so the screen falls back to index 0.
        CheckSensor check = Robolectric.setupActivity(CheckSensor.class);
        assertEquals("Samsung Remote Control", ((TextView) check.findViewById(R.id.sesorCheckTitle)).getText().toString());
    }

    @Test
    public void backArrowAndSystemBackReopenTheBrandList() {
        CheckSensor check = open(5);
        check.findViewById(R.id.backButton2).performClick();
        Screens.opened(check, BrandsActivity.class);
        assertTrue(check.isFinishing());

        // Rebuilt because the first screen is finishing after the back arrow.
        check = open(5);
        Screens.pressBack(check);
        Screens.opened(check, BrandsActivity.class);
    }
}
