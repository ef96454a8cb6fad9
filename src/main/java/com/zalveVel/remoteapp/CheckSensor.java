/*
 * Confirms the brand chosen in BrandsActivity before going on. It reads the int "brand" extra,
 * shows the matching name from titles as a heading, and passes the same int to MainActivity.
 * Continuing shows a 3-second progress dialog and then the preloaded interstitial whenever it has
 * loaded, or goes straight on otherwise. The destination is kept in the intent field so the
 * dismiss callback or showFbAd can start it later. A banner loads at creation, and Back restarts
 * BrandsActivity.
 */
package com.zalveVel.remoteapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class CheckSensor extends AppCompatActivity {
    private ImageView backButton2;
    AdView fbad;
    private TextView title;
    boolean isActivityIsVisible = true;
    private int index;
    Intent intent;
    /**
     * Indexed by the brand codes BrandsActivity sends: 36 names at positions 0 to 35. A code
     * outside that range makes onCreate throw when it reads the array.
     */
    private String[] titles = {"Samsung","LG","Sony","Panasonic","Philips","Sharp","AT & T","Mitsubishi","Acer","ACL",
            "Beijing", "Caixun", "Fujitsu", "Citizen", "Fusion", "Gosonic", "Haier", "Hyundai", "Infocus", "Jensen",
            "Itel", "Dell", "HP", "Kanghong", "Kenwood", "Lenovo", "Micromax", "Neo", "Nexus", "Olympic", "Pantel",
            "Pixel", "Royalstar", "Seleco", "TCL", "Vortex"
    };
    private InterstitialAd fbinterstitialad;
    private final Handler handler = new Handler();
    private static String LOG_TAG = "EXAMPLE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sensor);

        title = findViewById(R.id.sesorCheckTitle);
        backButton2 = findViewById(R.id.backButton2);

        // A missing extra yields 0, so the heading then reads "Samsung Remote Control".
        index = getIntent().getIntExtra("brand",0);

        title.setText(titles[index]+" Remote Control");

        fbad = new AdView(this,getResources().getString(R.string.fb_banner_adid), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_layout_checksensor);
        adContainer.addView(fbad);

        fbad.loadAd();

        loadfbAd();

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Unlike BrandsActivity there is no click counter: the ad path is taken on every tap once the
     * ad has loaded. The intent is assigned first because the ad callbacks read it later.
     */
    public void continueToMain(View view){
        intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.putExtra("brand",index);
        if(fbinterstitialad.isAdLoaded())
            showDialog();
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed(){
        // BrandsActivity finishes itself when it opens this screen, so Back starts it again
        // instead of returning to it.
        startActivity(new Intent(this,BrandsActivity.class));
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
        // Clears the pending 3-second runnable so it cannot act on a destroyed screen.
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
        // A paused screen skips show(), and a false return means no ad appeared; both cases
        // navigate directly.
        if(!isActivityIsVisible || !fbinterstitialad.show()) {
            finish();
            startActivity(intent);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Lets a delayed showFbAd see that the screen is in the background.
        isActivityIsVisible = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityIsVisible = true;
    }
}
