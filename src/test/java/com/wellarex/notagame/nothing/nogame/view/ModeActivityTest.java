/*
 * Checks the mode picker under Robolectric. The main screen's button opens it. The free button
 * opens the game, finishes the picker and shows an interstitial. A completed purchase stores the
 * pro flag and removes the banner. Helpers read the next started activity from the shadow, detect
 * a shown ad from a "shown" log line, and count the children of the banner container.
 */
package com.wellarex.notagame.nothing.nogame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.wellarex.notagame.nothing.nogame.R;
import com.wellarex.notagame.nothing.nogame.control.XSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModeActivityTest {
    private static ModeActivity open() {
        return Robolectric.buildActivity(ModeActivity.class).setup().get();
    }

    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean adShown() {
        // Matches any log line whose message is exactly "shown", whatever its tag, so an
        // interstitial from either ad library counts.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("shown"));
    }

    private static int bannerChildren(Activity mode) {
        return ((ViewGroup) mode.findViewById(R.id.llModeBanner)).getChildCount();
    }

    @Test
    public void mainButtonOpensModePicker() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPlay).performClick();
        assertEquals(ModeActivity.class.getName(), opened(main));
    }

    @Test
    public void freeOpensGameFinishesPickerAndShowsAd() {
        ModeActivity mode = open();
        // Back is pressed first to prove the picker ignores it: the activity must still not be
        // finishing.
        mode.onBackPressed();
        assertFalse(mode.isFinishing());
        mode.findViewById(R.id.btnFree).performClick();
        assertEquals(GameActivity.class.getName(), opened(mode));
        assertTrue(mode.isFinishing());
        assertTrue(adShown());
    }

    @Test
    public void bannerKeepsOneChild() {
        // Each test starts with fresh preferences, so this is a non-pro user, who must get exactly
        // one banner child; compare the zero expected after a purchase.
        assertEquals(1, bannerChildren(open()));
    }

    @Test
    public void noAdsBeforeBillingIsInitialisedOnlyToasts() {
        // Making the billing bind action unbindable keeps billing from initialising, so the tap
        // must do nothing but show the onBillingNotInitialized toast.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        ModeActivity mode = open();
        mode.findViewById(R.id.btnNoAds).performClick();
        assertEquals(mode.getString(R.string.onBillingNotInitialized), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingErrorToastsPaymentError() {
        ModeActivity mode = open();
        // A cancelled result under request code 32459 with an empty Intent must surface as the
        // payment_error toast.
        mode.onActivityResult(32459, Activity.RESULT_CANCELED, new Intent());
        assertEquals(mode.getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedPurchaseStoresProAndOpensGameWithoutAds() {
        ModeActivity mode = open();
        // The host has no Play Store, so the test completes the purchase itself.
        mode.onProductPurchased("com.wellarex.notagame.nothing.new.noads", null);
        assertEquals(mode.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
        assertEquals(GameActivity.class.getName(), opened(mode));
        assertFalse(adShown());
        assertTrue(XSettings.isPro(mode));
        // A fresh picker opened after the flag was stored must build no banner at all.
        assertEquals(0, bannerChildren(open()));
    }
}
