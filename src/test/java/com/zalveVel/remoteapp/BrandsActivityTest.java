/*
 * Checks BrandsActivity's list, each row opening CheckSensor with its position as the "brand"
 * extra, and both back routes returning to MenuActivity.
 */
package com.zalveVel.remoteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandsActivityTest {
    private BrandsActivity brands;

    @Before
    public void openBrands() {
        brands = Robolectric.setupActivity(BrandsActivity.class);
    }

    /** The layout lists the brands in the order of CheckSensor.titles. */
    @Test
    public void eachBrandOpensTheCheckScreenWithItsIndex() {
        // The list is found as the Samsung row's parent, so every brand row must share that
        // parent.
        ViewGroup list = (ViewGroup) brands.findViewById(R.id.brand_samsung).getParent();
        assertEquals(36, list.getChildCount());
        for (int index = 0; index < 36; index++) {
            list.getChildAt(index).performClick();
            // opened removes each started intent, so every click is checked against its own
            // intent, all on one activity.
            assertEquals(index, Screens.opened(brands, CheckSensor.class).getIntExtra("brand", -1));
        }
        assertTrue(brands.isFinishing());
    }

    @Test
    public void backArrowAndSystemBackReopenTheMenu() {
        brands.findViewById(R.id.backButton).performClick();
        Screens.opened(brands, MenuActivity.class);
        assertTrue(brands.isFinishing());

        // A fresh activity, since the first one is already finishing.
        brands = Robolectric.setupActivity(BrandsActivity.class);
        Screens.pressBack(brands);
        Screens.opened(brands, MenuActivity.class);
    }
}
