/*
 * Splash screen that waits four seconds and then opens MainActivity, showing an interstitial first
 * for users not flagged pro. The Facebook interstitial starts loading immediately, and the Google
 * one is requested only from its error callback. Whichever ad is loaded when the delay ends is
 * shown, and that ad's dismiss or close callback performs the navigation. If nothing has loaded by
 * then, or the user is pro, MainActivity opens straight away. UgSDK is stopped on create and
 * started on destroy.
 */
package com.wellarex.notagame.nothing.nogame.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wellarex.notagame.nothing.nogame.R;
import com.wellarex.notagame.nothing.nogame.control.XSettings;

import net.advizon.ads.ug.UgSDK;

public class SplashActivity extends Activity {
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd ggInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(SplashActivity.class.getSimpleName(), new Bundle());
        UgSDK.getInstance().stopUg(SplashActivity.this);
        if (!XSettings.isPro(this)) {
            initInterstitialAd();
        }
        // The delay is fixed at 4000 ms whatever the load progress. For example, if Facebook fails
        // at 1 s and Google loads at 3 s, the Google ad shows at 4 s. If Google instead loads at 5
        // s, goToMain already ran at 4 s and the ad goes unused.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
            }
        }, 4000);
    }

    private void initInterstitialAd() {
        initInterstitialFb();
    }

    private void initInterstitialFb() {
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_inter_game));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // For the Facebook path, navigation happens only here, after the user closes the
                // ad.
                goToMain();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The Google request starts only after a Facebook error, so ggInterstitialAd stays
                // null otherwise.
                initInterstitialGg();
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
        fbInterstitialAd.loadAd();
    }

    private void initInterstitialGg() {
        ggInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        ggInterstitialAd.setAdUnitId(getString(R.string.gg_inter_game));
        ggInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the Google ad continues to the main screen, matching the Facebook
                // dismiss path.
                goToMain();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        ggInterstitialAd.loadAd(adRequest);
    }

    /**
     * Every branch ends in goToMain, either directly or through the shown ad's close callback.
     */
    private void showInterstitial() {
        if (!XSettings.isPro(this)) {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            } else if (ggInterstitialAd != null && ggInterstitialAd.isLoaded()) {
                ggInterstitialAd.show();
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Back presses are ignored, so the splash cannot be left during the delay.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onDestroy() {
        UgSDK.getInstance().startUg(SplashActivity.this);
        super.onDestroy();
    }
}
