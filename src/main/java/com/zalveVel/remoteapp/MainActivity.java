package com.zalveVel.remoteapp;

import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote. Each key sends the chosen brand's infrared code, from res/raw/ir_codes.csv, through
 * the phone's ConsumerIrManager, encoded as the IRP notation of the code's protocol gives it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /** In the order of the code columns of ir_codes.csv. */
    private static final int[] KEYS = {R.id.key_power, R.id.key_volume_up, R.id.key_volume_down,
            R.id.key_mute, R.id.key_channel_up, R.id.key_channel_down};
    /** The durations, in units, of a 0 bit and a 1 bit. */
    private static final int[][] PULSE_DISTANCE = {{1, -1}, {1, -3}};
    private static final int[][] SONY = {{1, -1}, {2, -1}};
    private static final int[][] BI_PHASE = {{1, -1}, {-1, 1}};
    private static final int[][] RCA = {{1, -2}, {1, -4}};
    private int index;
    /** This brand's row of ir_codes.csv: index, brand, protocol, D, S and the six keys' F. */
    private String[] code;
    /** RC5's toggle bit, which alternates from one key press to the next. */
    private int toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        index = getIntent().getIntExtra("brand",0);
        code = readCode(index);
        for (int key : KEYS)
            findViewById(key).setOnClickListener(this);
    }

    /** The row of ir_codes.csv for this brand, or null when the table has none. */
    private String[] readCode(int brand) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getResources().openRawResource(R.raw.ir_codes)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] row = line.split(",");
                if (row[0].equals(String.valueOf(brand)))
                    return row;
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("ir_codes cannot be read", e);
        }
    }

    @Override
    public void onClick(View v) {
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        if (irManager == null || !irManager.hasIrEmitter()) {
            Toast.makeText(this, "This phone has no infrared emitter", Toast.LENGTH_LONG).show();
            return;
        }
        if (code == null) {
            Toast.makeText(this, "There are no infrared codes for this brand", Toast.LENGTH_LONG).show();
            return;
        }
        int key = 0;
        while (KEYS[key] != v.getId())
            key++;
        int d = Integer.parseInt(code[3]);
        int s = code[4].equals("-") ? 0 : Integer.parseInt(code[4]);
        int f = Integer.parseInt(code[5 + key]);
        List<Integer> pattern = new ArrayList<>();
        switch (code[2]) {
            case "NEC":
            case "NECx":
                add(pattern, 564 * (code[2].equals("NEC") ? 16 : 8));
                add(pattern, -564 * 8);
                bits(pattern, d | s << 8 | f << 16 | (~f & 0xFF) << 24, 32, false, 564, PULSE_DISTANCE);
                add(pattern, 564);
                padTo(pattern, 108000);
                irManager.transmit(38400, toArray(pattern));
                break;
            case "Sony12":
                add(pattern, 600 * 4);
                add(pattern, -600);
                bits(pattern, f | d << 7, 12, false, 600, SONY);
                padTo(pattern, 45000);
                List<Integer> frame = new ArrayList<>(pattern);
                for (int repeat = 1; repeat < 3; repeat++)
                    pattern.addAll(frame);
                irManager.transmit(40000, toArray(pattern));
                break;
            case "RC5":
                add(pattern, 889);
                bits(pattern, (~f >> 6 & 1) << 12 | toggle << 11 | d << 6 | f & 0x3F, 13, true, 889, BI_PHASE);
                padTo(pattern, 114000);
                toggle ^= 1;
                irManager.transmit(36000, toArray(pattern));
                break;
            case "Panasonic":
                add(pattern, 432 * 8);
                add(pattern, -432 * 4);
                bits(pattern, 2 | 32 << 8 | d << 16 | s << 24, 32, false, 432, PULSE_DISTANCE);
                bits(pattern, f | (d ^ s ^ f) << 8, 16, false, 432, PULSE_DISTANCE);
                add(pattern, 432);
                add(pattern, -432 * 173);
                irManager.transmit(37000, toArray(pattern));
                break;
            case "RCA-38":
                add(pattern, 460 * 8);
                add(pattern, -460 * 8);
                bits(pattern, d << 20 | f << 12 | (~d & 0xF) << 8 | ~f & 0xFF, 24, true, 460, RCA);
                add(pattern, 460);
                add(pattern, -460 * 16);
                irManager.transmit(38700, toArray(pattern));
                break;
        }
    }

    /** Adds a duration in microseconds, on if positive, off if negative, merged with a last one of the same sign. */
    private static void add(List<Integer> pattern, int duration) {
        int last = pattern.size() - 1;
        if (last >= 0 && (pattern.get(last) > 0) == (duration > 0))
            pattern.set(last, pattern.get(last) + duration);
        else
            pattern.add(duration);
    }

    /** Adds the count low bits of value, most significant first if msb, each as pulses[bit] in units. */
    private static void bits(List<Integer> pattern, int value, int count, boolean msb, int unit, int[][] pulses) {
        for (int i = 0; i < count; i++) {
            int bit = value >> (msb ? count - 1 - i : i) & 1;
            for (int units : pulses[bit])
                add(pattern, units * unit);
        }
    }

    /** Adds an off time that makes the frame last totalMicros from its start. */
    private static void padTo(List<Integer> pattern, int totalMicros) {
        int sum = 0;
        for (int duration : pattern)
            sum += Math.abs(duration);
        add(pattern, sum - totalMicros);
    }

    private static int[] toArray(List<Integer> pattern) {
        int[] micros = new int[pattern.size()];
        for (int i = 0; i < micros.length; i++)
            micros[i] = Math.abs(pattern.get(i));
        return micros;
    }

    /**
     * CheckSensor finishes itself before opening this screen, so back has to start it again.
     */
    @Override
    public void onBackPressed(){
        Intent back = new Intent(this,CheckSensor.class);
        back.putExtra("brand",index);
        startActivity(back);
        finish();
    }
}
