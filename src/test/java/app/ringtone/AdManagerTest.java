/*
 * Robolectric tests of AdManager's static helpers: the minutes-and-seconds text from
 * formatDuration, and how isNetworkAvailable and canShowAds follow the ConnectivityManager's
 * active network, which is set through its shadow.
 */
package app.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Test
    public void formatDurationGivesMinutesAndPaddedSeconds() {
        // 185999 ms is 185 whole seconds, which gives 3 minutes and 5 seconds. Fractions of a
        // second are dropped, not rounded, as 59999 giving 0:59 also shows.
        assertEquals("3:05", AdManager.formatDuration(185999));
        assertEquals("0:59", AdManager.formatDuration(59999));
        assertEquals("10:00", AdManager.formatDuration(600000));
    }

    @Test
    public void networkAndAdsFollowTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdManager.isNetworkAvailable(context));
        assertTrue(AdManager.canShowAds(context));
        // An active network that is present but disconnected counts as no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AdManager.isNetworkAvailable(context));
        // With no active network at all, the result is also false, and ads are not shown either.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdManager.isNetworkAvailable(context));
        assertFalse(AdManager.canShowAds(context));
    }
}
