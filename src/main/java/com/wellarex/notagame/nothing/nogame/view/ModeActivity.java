/*
 * Mode-choice screen: the free button opens GameActivity, and the no-ads button starts an in-app
 * purchase through BillingProcessor. Users not flagged pro by XSettings also get a banner and an
 * interstitial. Both ad kinds try the Facebook unit first and request the Google unit only from
 * the Facebook onError callback. isReadyPurchase is set by onBillingInitialized and gates the
 * purchase button. A successful purchase stores the pro flag and then takes the same path to the
 * game. UgSDK is stopped in onCreate and started again in onDestroy.
 */
package com.wellarex.notagame.nothing.nogame.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wellarex.notagame.nothing.nogame.R;
import com.wellarex.notagame.nothing.nogame.control.XSettings;

import net.advizon.ads.ug.UgSDK;

public class ModeActivity extends Activity implements BillingProcessor.IBillingHandler {
    private LinearLayout llModeBanner;
    private ImageView btnFree, btnNoAds;
    private AdView fbAdView;
    private com.google.android.gms.ads.AdView ggAdView;
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd ggInterstitialAd;
    private BillingProcessor bp;
    /**
     * Stays false until onBillingInitialized runs, so taps on the no-ads button before then only
     * show a toast.
     */
    private boolean isReadyPurchase = false;
    private final String LICENSE = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    private final String SKU_NO_ADS = "com.wellarex.notagame.nothing.new.noads";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(ModeActivity.class.getSimpleName(), new Bundle());
        UgSDK.getInstance().stopUg(ModeActivity.this);
        initView();
        // initView runs before this, but its click handler reads bp only when tapped, and by then
        // bp has been assigned here.
        bp = BillingProcessor.newBillingProcessor(this, LICENSE, this);
        bp.initialize();
        // Pro users skip both ad loads, so fbAdView, fbInterstitialAd and ggInterstitialAd stay
        // null; the null checks in showInterstitial and onDestroy depend on that.
        if (!XSettings.isPro(this)) {
            initBanner();
            initInterstitialAd();
        }
    }

    private void initBanner() {
        llModeBanner = findViewById(R.id.llModeBanner);
        initBannerFb();
    }

    private void initBannerFb() {
        fbAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The Google banner is requested only after the Facebook banner reports an error,
                // so the two are not loaded side by side.
                initBannerGg();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container is cleared before adding, so it holds a single banner view at a
                // time.
                llModeBanner.removeAllViews();
                llModeBanner.addView(fbAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbAdView.loadAd();
    }

    private void initBannerGg() {
        ggAdView = new com.google.android.gms.ads.AdView(this);
        ggAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        ggAdView.setAdUnitId(getString(R.string.gg_banner));
        ggAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                llModeBanner.removeAllViews();
                llModeBanner.addView(ggAdView);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        ggAdView.loadAd(adRequest);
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

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // This is the same fallback as the banner: ggInterstitialAd stays null unless
                // Facebook reports an error.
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
        ggInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        ggInterstitialAd.loadAd(adRequest);
    }

    /**
     * Prefers a loaded Facebook interstitial, then a loaded Google one; if neither has loaded,
     * nothing is shown and no new load is started.
     */
    private void showInterstitial() {
        if (!XSettings.isPro(this)) {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            } else if (ggInterstitialAd != null && ggInterstitialAd.isLoaded()) {
                ggInterstitialAd.show();
            }
        }
    }

    private void initView() {
        btnFree = findViewById(R.id.btnFree);
        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToGame();
            }
        });
        btnNoAds = findViewById(R.id.btnNoAds);
        btnNoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadyPurchase) {
                    // The purchase result returns through onActivityResult, which hands it to bp;
                    // bp then calls onProductPurchased or onBillingError.
                    bp.purchase(ModeActivity.this, SKU_NO_ADS);
                } else {
                    toast(getString(R.string.onBillingNotInitialized));
                }
            }
        });
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The interstitial check runs after GameActivity has been requested and this screen finished,
     * not before.
     */
    private void goToGame() {
        startActivity(new Intent(this, GameActivity.class));
        finish();
        showInterstitial();
    }

    /**
     * Empty override that does not call super, so the back button does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        toast(getString(R.string.payment_success));
        XSettings.putPro(this, true);
        goToGame();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        toast(getString(R.string.payment_error));
    }

    @Override
    public void onBillingInitialized() {
        isReadyPurchase = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to the billing flow; any other
        // result falls through to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }
        // fbAdView is never created for pro users, hence the null check.
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        UgSDK.getInstance().startUg(ModeActivity.this);
        super.onDestroy();
    }
}
