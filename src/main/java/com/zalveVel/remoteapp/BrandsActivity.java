/*
 * Lets the user pick a TV brand from a grid of views and opens CheckSensor with that brand's
 * integer code as the "brand" extra. One click listener maps each view id to its code, saves the
 * target intent in a field, and then either starts it at once or goes through the ad path. On the
 * ad path, showDialog waits 3 seconds, showFbAd tries the interstitial loaded in onCreate, and the
 * saved intent starts when the ad is dismissed or cannot be shown. A banner is loaded at creation,
 * and Back goes to MenuActivity.
 */
package com.zalveVel.remoteapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class BrandsActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = BrandsActivity.class.getSimpleName();
    Intent i;
    AdView fbad;
    private ImageView backButton;
    Dialog instructionsDialog;
    /**
     * Static, so the count lasts across instances of this screen for the whole process. It starts
     * at 1 and is pre-incremented on each click, so the second click is the first to reach a
     * multiple of 3.
     */
    static int clickCheck = 1;
    private InterstitialAd fbinterstitialad;
    /**
     * Runs the delayed ad step posted by showDialog; onDestroy empties its queue.
     */
    private final Handler handler = new Handler();
    /**
     * Shared destination: onClick assigns it on every brand click before any ad can appear, and
     * the dismiss callback and showFbAd read it later.
     */
    Intent intent;
    /**
     * Follows the foreground state through onPause and onResume; showFbAd reads it so the
     * interstitial is skipped when the screen is not in front.
     */
    boolean isActivityIsVisible = true;
    private static String LOG_TAG = "EXAMPLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);

        // The banner is built in code, added to the layout container, then loaded. The
        // interstitial is requested in the same step so it has time to load before a click needs
        // it.
        fbad = new AdView(this,getResources().getString(R.string.fb_banner_adid), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_layout_brands);
        adContainer.addView(fbad);

        fbad.loadAd();
        loadfbAd();



        // Every brand view shares this activity as listener and onClick tells them apart by id, so
        // a new brand needs a line here and a case in the switch.
        findViewById(R.id.brand_lg).setOnClickListener(this);
        findViewById(R.id.brand_panasonic).setOnClickListener(this);
        findViewById(R.id.brand_philips).setOnClickListener(this);
        findViewById(R.id.brand_samsung).setOnClickListener(this);
        findViewById(R.id.brand_sony).setOnClickListener(this);


        findViewById(R.id.brand_sharp).setOnClickListener(this);
        findViewById(R.id.brand_at_t).setOnClickListener(this);
        findViewById(R.id.brand_mitsubishi).setOnClickListener(this);
        findViewById(R.id.brand_acer).setOnClickListener(this);
        findViewById(R.id.brand_acl).setOnClickListener(this);

        findViewById(R.id.brand_beijing).setOnClickListener(this);
        findViewById(R.id.brand_caixun).setOnClickListener(this);
        findViewById(R.id.brand_fujitsu).setOnClickListener(this);
        findViewById(R.id.brand_citizen).setOnClickListener(this);
        findViewById(R.id.brand_fusion).setOnClickListener(this);

        findViewById(R.id.brand_gosonic).setOnClickListener(this);
        findViewById(R.id.brand_haier).setOnClickListener(this);
        findViewById(R.id.brand_hyundai).setOnClickListener(this);
        findViewById(R.id.brand_infocus).setOnClickListener(this);
        findViewById(R.id.brand_jensen).setOnClickListener(this);
        findViewById(R.id.brand_itel).setOnClickListener(this);

        findViewById(R.id.brand_dell).setOnClickListener(this);
        findViewById(R.id.brand_hp).setOnClickListener(this);
        findViewById(R.id.brand_kanghong).setOnClickListener(this);
        findViewById(R.id.brand_kenwood).setOnClickListener(this);

        findViewById(R.id.brand_lenovo).setOnClickListener(this);
        findViewById(R.id.brand_micromax).setOnClickListener(this);
        findViewById(R.id.brand_neo).setOnClickListener(this);
        findViewById(R.id.brand_nexus).setOnClickListener(this);

        findViewById(R.id.brand_olympic).setOnClickListener(this);
        findViewById(R.id.brand_pantel).setOnClickListener(this);
        findViewById(R.id.brand_pixel).setOnClickListener(this);
        findViewById(R.id.brand_royalstar).setOnClickListener(this);

        findViewById(R.id.brand_seleco).setOnClickListener(this);
        findViewById(R.id.brand_tcl).setOnClickListener(this);
        findViewById(R.id.brand_vortec).setOnClickListener(this);


        backButton = findViewById(R.id.backButton);
        // Delegates to onBackPressed, so the on-screen button and the system Back key both lead to
        // the menu.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The counter goes 2, 3, 4… before the check below, so the ad path is taken on the 2nd,
        // 5th, 8th brand click since the process started.
        Log.v("Click",String.valueOf(++clickCheck));
        i = new Intent(this, CheckSensor.class);
        // Each value is that brand's position in CheckSensor's titles array. For example,
        // brand_acer puts 8, and CheckSensor shows titles[8], "Acer". An id with no case puts no
        // extra, and CheckSensor falls back to 0.
        switch (v.getId()) {
            case R.id.brand_acer:
                i.putExtra("brand",8);
                break;
            case R.id.brand_acl:
                i.putExtra("brand",9);
                break;
            case R.id.brand_at_t:
                i.putExtra("brand",6);
                break;
            case R.id.brand_beijing:
                i.putExtra("brand",10);
                break;
            case R.id.brand_caixun:
                i.putExtra("brand",11);
                break;
            case R.id.brand_citizen:
                i.putExtra("brand",13);
                break;
            case R.id.brand_dell:
                i.putExtra("brand",21);
                break;
            case R.id.brand_fujitsu:
                i.putExtra("brand",12);
                break;
            case R.id.brand_fusion:
                i.putExtra("brand",14);
                break;
            case R.id.brand_gosonic:
                i.putExtra("brand",15);
                break;
            case R.id.brand_haier:
                i.putExtra("brand",16);
                break;
            case R.id.brand_hp:
                i.putExtra("brand",22);
                break;
            case R.id.brand_hyundai:
                i.putExtra("brand",17);
                break;
            case R.id.brand_infocus:
                i.putExtra("brand",18);
                break;
            case R.id.brand_itel:
                i.putExtra("brand",20);
                break;
            case R.id.brand_jensen:
                i.putExtra("brand",19);
                break;
            case R.id.brand_kanghong:
                i.putExtra("brand",23);
                break;
            case R.id.brand_kenwood:
                i.putExtra("brand",24);
                break;
            case R.id.brand_lenovo:
                i.putExtra("brand",25);
                break;
            case R.id.brand_lg:
                i.putExtra("brand",1);
                break;
            case R.id.brand_micromax:
                i.putExtra("brand",26);
                break;
            case R.id.brand_mitsubishi:
                i.putExtra("brand",7);
                break;
            case R.id.brand_neo:
                i.putExtra("brand",27);
                break;
            case R.id.brand_nexus:
                i.putExtra("brand",28);
                break;
            case R.id.brand_olympic:
                i.putExtra("brand",29);
                break;
            case R.id.brand_panasonic:
                i.putExtra("brand",3);
                break;
            case R.id.brand_pantel:
                i.putExtra("brand",30);
                break;
            case R.id.brand_philips:
                i.putExtra("brand",4);
                break;
            case R.id.brand_pixel:
                i.putExtra("brand",31);
                break;
            case R.id.brand_royalstar:
                i.putExtra("brand",32);
                break;
            case R.id.brand_samsung:
                i.putExtra("brand",0);
                break;
            case R.id.brand_seleco:
                i.putExtra("brand",33);
                break;
            case R.id.brand_sharp:
                i.putExtra("brand",5);
                break;
            case R.id.brand_sony:
                i.putExtra("brand",2);
                break;
            case R.id.brand_tcl:
                i.putExtra("brand",34);
                break;
            case R.id.brand_vortec:
                i.putExtra("brand",35);
                break;
        }
        // the ad callbacks start this intent once the interstitial is done
        intent = i;
        // On a triggering click the ad is used only if it has finished loading. Otherwise, as on
        // the other clicks, CheckSensor starts at once and this screen closes.
        if(clickCheck % 3 == 0) {
            if (fbinterstitialad.isAdLoaded())
                showDialog();
            else {
                finish();
                startActivity(i);
            }
        }
        else{
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onBackPressed(){
        // Starts a fresh menu instead of returning to one, since MenuActivity finishes itself when
        // it opens this screen.
        startActivity(new Intent(this,MenuActivity.class));
        finish();
    }

    @Override
    public void onDestroy(){
        if(fbad != null){
            fbad.destroy();
        }
        if(fbinterstitialad != null){
            fbinterstitialad.destroy();
        }
        // Dropping pending messages keeps the 3-second runnable from showDialog from dismissing a
        // dialog or showing an ad after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a progress dialog the user cannot cancel. After 3000 ms the posted runnable dismisses
     * it and hands over to showFbAd.
     */
    public void showDialog(){
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Ad is Loading...!");
        pDialog.setCancelable(false);
        // The Handler is made with this screen, on the UI thread, so the runnable runs there too.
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
        // Built once per screen instance from onCreate. The listener acts only in
        // onInterstitialDismissed, so a load error just leaves isAdLoaded() false and clicks go
        // straight on.
        fbinterstitialad = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_adid));

        fbinterstitialad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad is what moves the user on: this screen finishes and the saved
                // brand intent starts.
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
        // Short-circuits: if the screen is paused, show() is never called. If show() returns
        // false, no ad appeared and the dismiss callback will not fire, so navigation happens here
        // instead.
        if(!isActivityIsVisible || !fbinterstitialad.show()) {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so a delayed showFbAd that runs while the app is in the background skips
        // the ad.
        isActivityIsVisible = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityIsVisible = true;
    }
}
