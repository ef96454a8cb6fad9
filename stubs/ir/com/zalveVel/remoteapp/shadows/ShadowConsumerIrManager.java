// Stand-in for the phone's infrared emitter (a device): a Robolectric shadow of ConsumerIrManager,
// named in src/test/resources/robolectric.properties. It keeps what was last sent.
package com.zalveVel.remoteapp.shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    private boolean hasEmitter = true;
    private int lastCarrierFrequency;
    private int[] lastPattern;

    /** Lets the framework create the manager although no consumer_ir service is published. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        lastCarrierFrequency = carrierFrequency;
        lastPattern = pattern.clone();
    }

    /** For tests: whether the phone has an emitter. */
    public void setHasIrEmitter(boolean hasIrEmitter) {
        hasEmitter = hasIrEmitter;
    }

    public int getLastCarrierFrequency() {
        return lastCarrierFrequency;
    }

    public int[] getLastPattern() {
        return lastPattern;
    }
}
