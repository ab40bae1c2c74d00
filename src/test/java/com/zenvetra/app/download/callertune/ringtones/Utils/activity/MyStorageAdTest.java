/*
 * Checks that MyStorageActivity opens and closes normally when no ads load under Robolectric. Both
 * banner containers stay empty, the pager still gets its adapter, and back finishes the screen at
 * once.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zenvetra.app.download.callertune.ringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ringtone.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MyStorageAdTest {
    @Test
    public void failedBannersLeaveSlotEmptyAndBackGoesAtOnce() {
        // With both interstitials nulled, back has nothing to show, so it finishes straight away.
        AdManager.facebookInterstitial = null;
        AdManager.admobInterstitial = null;
        // The Facebook banner fails, the AdMob app-install fallback fails too: the screen still opens.
        MyStorageActivity activity = Robolectric.buildActivity(MyStorageActivity.class).setup().get();
        assertEquals(0, activity.adContainer.getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        assertNotNull(activity.viewPager.getAdapter());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With nothing to show, the next interstitials were requested, and none loaded.
        assertFalse(AdManager.facebookInterstitial.isAdLoaded());
        assertFalse(AdManager.admobInterstitial.isLoaded());
    }
}
