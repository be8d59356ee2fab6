/*
 * Builds the launch screen: it shows a banner ad, and two image buttons lead on, one to
 * Main2Activity and one to a store search page in whatever app handles the link. The banner and
 * the interstitial are created in onCreate and kept in fields so onDestroy can release both. The
 * interstitial is only loaded after the start button is tapped, and it is shown once its load
 * callback fires.
 */
package com.sylevik.advance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sylevik.advance.activity.Main2Activity;

public class StartActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // banner_container must be a LinearLayout in activity_start. If the id is missing,
        // findViewById returns null and addView throws.
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.loadAd();


        AudienceNetworkAds.initialize(this);

        // Created once per screen; every tap on the start button reuses this same object.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");


        startButton=findViewById(R.id.button1);
        moreAppsButton=findViewById(R.id.button3);

        // Main2Activity is started first, so the interstitial loads while the next screen is
        // coming up and is shown over it when loading finishes; each tap installs a fresh listener
        // and calls loadAd again.
        startButton.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, Main2Activity.class);
                startActivity(intent);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    // The only callback with behavior: show() runs as soon as a load succeeds, so
                    // a failed load reaches onError and nothing is shown.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to
                        // be displayed
                        // Show the ad
                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                // Set a listener to get notified on changes or when the user interact with the ad.
                interstitialAd.setAdListener(interstitialAdListener);

                interstitialAd.loadAd();

            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Studio&c=apps&hl=en"));
                // The intent is started from the application context rather than the activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

            }
        });

    }

    /**
     * Both ads are destroyed before the superclass call; this relies on onCreate having assigned
     * both fields.
     */
    @Override
    public void onDestroy() {
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    public AdView bannerAd;
    public ImageView startButton;
    public ImageView moreAppsButton;
    public InterstitialAd interstitialAd;
}
