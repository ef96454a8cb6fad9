/*
 * Main menu, reached from PrivacyPolicy and from Back in BrandsActivity. One click listener routes
 * four views to brand selection, an instructions dialog, sharing the store page or opening it.
 * Choosing brands uses the same ad gate as the other screens. If the preloaded interstitial is
 * ready, a 3-second progress dialog comes first and BrandsActivity starts after the ad is
 * dismissed or fails to show; otherwise BrandsActivity starts at once. A rating prompt is checked
 * at each creation, and Back asks before exiting.
 */
package com.zalveVel.remoteapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    AdView fbad;
    Dialog instructionsDialog;
    Intent intent;
    /**
     * Set in onPause and onResume and read by showFbAd to skip the ad when the screen is not in
     * front.
     */
    boolean isActivityIsVisible = true;
    private InterstitialAd fbinterstitialad;
    private final Handler handler = new Handler();
    private static String LOG_TAG = "EXAMPLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        fbad = new AdView(this,getResources().getString(R.string.fb_banner_adid), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbad);
        fbad.loadAd();
        loadfbAd();

        findViewById(R.id.menu_brands).setOnClickListener(this);
        findViewById(R.id.menu_insts).setOnClickListener(this);
        findViewById(R.id.menu_share).setOnClickListener(this);
        findViewById(R.id.menu_rate).setOnClickListener(this);
        showRateApp();

    }

    /**
     * monitor() records this launch with the rating library and runs before the check below, so
     * the check counts it. With zero install days and one launch required, the conditions can
     * already hold on the first launch.
     */
    private void showRateApp(){
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(1)
                .setRemindInterval(1)
                .setShowLaterButton(false)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {

                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_insts:
                showInstructionDialog();
                break;
            case R.id.menu_brands:
                // This is the only place that sets intent, and it happens before showDialog
                // because the ad callbacks start it later.
                intent = new Intent(this,BrandsActivity.class);
                if(fbinterstitialad.isAdLoaded())
                    showDialog();
                else {
                    finish();
                    startActivity(intent);
                }
                break;
            case R.id.menu_share:
                shareApp();
                break;
            case R.id.menu_rate:
                rateApp();
                break;
        }
    }

    @Override
    public void onBackPressed(){
        showExitDialog();
    }

    private void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the store page for this app's own package name, so it follows
        // whatever package the build uses.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(sendIntent);
    }

    private void rateApp(){
        // Opens the same store address as shareApp. If no installed app can view it, startActivity
        // throws ActivityNotFoundException.
        Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
        startActivity(marketIntent);
    }

    /**
     * Yes closes only this activity. No, or a cancel (allowed by setCancelable), just dismisses
     * the dialog and stays on the menu.
     */
    private void showExitDialog(){
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(true).show();
    }
    private void showInstructionDialog(){
        // A new Dialog is built on each tap and kept in the field so the OK listener can dismiss
        // it. The content view is set first so findViewById can find the button.
        instructionsDialog = new Dialog(this);
        instructionsDialog.setContentView(R.layout.inst_dialog);
        Button dialogButton = instructionsDialog.findViewById(R.id.inst_ok);
            // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instructionsDialog.dismiss();
            }
        });
        // Making the window background transparent leaves only the inflated layout visible.
        instructionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        instructionsDialog.show();
    }
    @Override
    public void onDestroy(){
        if(fbad != null){
            fbad.destroy();
        }
        if(fbinterstitialad != null){
            fbinterstitialad.destroy();
        }
        // Clearing the handler stops the delayed ad runnable from running after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    public void showDialog(){
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Ad is Loading...!");
        pDialog.setCancelable(false);
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        showFbAd();
                    }
                }, 3000);
        pDialog.show();
    }

    public void loadfbAd(){
        fbinterstitialad = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_adid));

        fbinterstitialad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the ad is what opens BrandsActivity on the ad path.
                finish();
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbinterstitialad.loadAd();
    }

    public void showFbAd(){
        // If the screen is paused or show() returns false, no ad is up, so BrandsActivity starts
        // here instead of from the dismiss callback.
        if(!isActivityIsVisible || !fbinterstitialad.show()) {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets a delayed showFbAd see that the menu is in the background.
        isActivityIsVisible = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityIsVisible = true;
    }
}
