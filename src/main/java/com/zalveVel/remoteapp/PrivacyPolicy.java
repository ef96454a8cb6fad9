/*
 * Shows the privacy policy and, once the user agrees, moves on to MenuActivity.
 */
package com.zalveVel.remoteapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class PrivacyPolicy extends AppCompatActivity {
    private Button privacyAccept;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        privacyAccept = findViewById(R.id.privacyAccept);

    }
    /**
     * Finishing removes this screen from the back stack, so Back from the menu cannot return to
     * the policy.
     */
    public void agreeContinue(View view){
        startActivity(new Intent(getApplicationContext(),MenuActivity.class));
        finish();
    }
}
