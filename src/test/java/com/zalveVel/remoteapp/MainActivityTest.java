/*
 * Clicks MainActivity's keys under Robolectric and compares what reaches ShadowConsumerIrManager,
 * the carrier frequency and the int[] of durations, with patterns built by frame. frame turns a
 * protocol's lead, its zero and one bit shapes, the bits in the order sent and the tail, all in
 * units, into microseconds, then appends the closing off time. Each test's comment gives the
 * brand's D, S and F and how they become the bits written out. The rest cover a brand with no
 * codes, a phone with no emitter and back.
 */
package com.zalveVel.remoteapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zalveVel.remoteapp.shadows.ShadowConsumerIrManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** The remote. Each expected pattern is worked out by hand from the IRPs in ir-codes.md. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity remote;
    private ShadowConsumerIrManager emitter;

    private void open(Intent intent) {
        remote = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The shadow keeps the last transmit call, so tests read what onClick sent.
        emitter = Shadow.extract(remote.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    private void open(int brand) {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("brand", brand));
    }

    /**
     * Opens a new activity each time, so the RC5 toggle starts at 0.
     */
    private void press(int brand, int key) {
        open(brand);
        remote.findViewById(key).performClick();
    }

    /** In microseconds: the units of lead, of each bit in the order sent and of tail, then the last off. */
    private static int[] frame(int unit, String lead, String zero, String one, String bits, String tail,
            int lastOffMicros) {
        // For example frame(564, "8 8", "1 1", "1 3", "01", "1", X) gives units 8 8 1 1 1 3 1,
        // that is 4512 4512 564 564 564 1692 564, then X.
        StringBuilder units = new StringBuilder(lead);
        for (char bit : bits.replace(" ", "").toCharArray())
            units.append(' ').append(bit == '1' ? one : zero);
        // trim and splitting on runs of spaces drop the empty pieces left when zero, one, bits or
        // tail is "", as in the RC5 test where the whole frame is written as its lead.
        String[] each = (units + " " + tail).trim().split(" +");
        int[] micros = new int[each.length + 1];
        for (int i = 0; i < each.length; i++)
            micros[i] = Integer.parseInt(each[i]) * unit;
        // The closing off time is given in microseconds, not units, as padTo or a fixed tail
        // produces it.
        micros[each.length] = lastOffMicros;
        return micros;
    }

    /** Also the NECx case: Samsung's power, D=7 S=7 F=2, ~F=253. */
    @Test
    public void checkScreenContinuesToTheRemoteWhosePowerKeySendsSamsungPower() {
        CheckSensor check = CheckSensorTest.open(0);
        check.findViewById(R.id.check_continue).performClick();
        open(shadowOf(check).getNextStartedActivity());
        remote.findViewById(R.id.key_power).performClick();
        assertEquals(38400, emitter.getLastCarrierFrequency());
        // 109 units: 16 of lead, 18 zero bits of 2, 14 one bits of 4 and 1 of tail, so the padded
        // off is 108000 - 61476 = 46524 µs.
        assertArrayEquals(frame(564, "8 8", "1 1", "1 3",
                "11100000 11100000 01000000 10111111", "1", 108000 - 109 * 564), emitter.getLastPattern());
    }

    @Test
    public void necSendsLgPower() {
        press(1, R.id.key_power); // D=4 S=251 F=8 ~F=247
        assertEquals(38400, emitter.getLastCarrierFrequency());
        // 121 units: 24 of lead, 16 zeros of 2, 16 ones of 4, 1 of tail.
        assertArrayEquals(frame(564, "16 8", "1 1", "1 3",
                "00100000 11011111 00010000 11101111", "1", 108000 - 121 * 564), emitter.getLastPattern());
    }

    @Test
    public void sony12SendsSonyPowerThreeTimes() {
        press(2, R.id.key_power); // F=21 D=1: D's last 0 is its 1 on here and the padded off
        // 32 units: 5 of lead, four ones of 3, seven zeros of 2 and the final 1; the last bit's
        // off merges into the pad, giving 45000 - 19200 = 25800 µs.
        int[] once = frame(600, "4 1", "1 1", "2 1", "1010100 1000", "1", 45000 - 32 * 600);
        int[] thrice = new int[3 * once.length];
        for (int i = 0; i < thrice.length; i++)
            thrice[i] = once[i % once.length];
        assertEquals(40000, emitter.getLastCarrierFrequency());
        assertArrayEquals(thrice, emitter.getLastPattern());
    }

    @Test
    public void rc5SendsPhilipsPowerAndTogglesFromPressToPress() {
        // D=0 F=12: bits 1 (~F bit 6), T, 00000 (D), 001100 (F), bi-phase, halves of one sign merged
        press(4, R.id.key_power);
        assertEquals(36000, emitter.getLastCarrierFrequency());
        // The lead's on and the first bit's off and on give 1 1; T=0 starts on, merging with the
        // on before it into 2. The 26 listed units plus the last bit's off, merged into the pad,
        // close the frame.
        assertArrayEquals(frame(889, "1 1 2 1 1 1 1 1 1 1 1 1 1 1 1 1 1 2 1 1 2 1 1", "", "", "", "",
                114000 - 26 * 889), emitter.getLastPattern());
        remote.findViewById(R.id.key_power).performClick(); // T=1
        // With T=1 the second bit starts off, so the 2 becomes 1 1.
        assertArrayEquals(frame(889, "1 1 1 1 2 1 1 1 1 1 1 1 1 1 1 1 1 2 1 1 2 1 1", "", "", "", "",
                114000 - 26 * 889), emitter.getLastPattern());
    }

    @Test
    public void panasonicSendsPanasonicPower() {
        press(3, R.id.key_power); // 2, 32, D=128, S=0, F=61, D^S^F=189
        assertEquals(37000, emitter.getLastCarrierFrequency());
        // No padding here: the frame ends with a fixed 173-unit off after the tail.
        assertArrayEquals(frame(432, "8 4", "1 1", "1 3",
                "01000000 00000100 00000001 00000000 10111100 10111101", "1", 173 * 432), emitter.getLastPattern());
    }

    @Test
    public void rca38SendsTclPower() {
        press(34, R.id.key_power); // D=15 F=42 ~D=0 ~F=213, most significant bit first
        assertEquals(38700, emitter.getLastCarrierFrequency());
        assertArrayEquals(frame(460, "8 8", "1 2", "1 4",
                "1111 00101010 0000 11010101", "1", 16 * 460), emitter.getLastPattern());
    }

    @Test
    public void aBrandWithNoCodesSaysSoAndSendsNothing() {
        press(6, R.id.key_mute); // AT & T
        assertEquals("There are no infrared codes for this brand", ShadowToast.getTextOfLatestToast());
        assertNull(emitter.getLastPattern());
    }

    @Test
    public void aPhoneWithNoEmitterSaysSoAndSendsNothing() {
        // The emitter is removed after opening, which works because MainActivity checks for one on
        // every click.
        open(1);
        emitter.setHasIrEmitter(false);
        remote.findViewById(R.id.key_volume_up).performClick();
        assertEquals("This phone has no infrared emitter", ShadowToast.getTextOfLatestToast());
        assertNull(emitter.getLastPattern());
    }

    @Test
    public void systemBackReopensTheCheckScreenWithTheBrand() {
        open(27);
        Screens.pressBack(remote);
        assertEquals(27, Screens.opened(remote, CheckSensor.class).getIntExtra("brand", -1));
        assertTrue(remote.isFinishing());
    }
}
