/*
 * Robolectric tests drive the privacy screen and the home screen through real clicks, then check
 * the toasts shown and the intents each click starts, not the screens those intents open. The next
 * helper reads started activities one at a time, so each assertion uses up the intent it checks,
 * and null means nothing was started. The first test relies on the ticked checkbox carrying over
 * to a later PrivacyActivity in the same test. The second changes the shadow connectivity
 * manager's active network between clicks, and the third feeds a picked file back to the chooser
 * that the trimmer button starts.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.CheckBox;

import com.zenvetra.app.download.callertune.ringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.ringtone.AdManager;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row see two
     * different starts, and a call gives null once the queue is empty.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void termsMustBeAcceptedOnceThenAreSkipped() {
        PrivacyActivity first = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        first.findViewById(R.id.start_one).performClick();
        // With the box unticked, the click only shows this toast: no intent is queued and the
        // activity stays open.
        assertEquals("Please Accept terms of Service to Continue", ShadowToast.getTextOfLatestToast());
        assertNull(next(first));
        assertFalse(first.isFinishing());

        ((CheckBox) first.findViewById(R.id.Ckeckbox)).setChecked(true);
        first.findViewById(R.id.start_one).performClick();
        assertEquals(SplashActivity.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        // After acceptance, a new instance has no start button, so findViewById gives null, and it
        // forwards to SplashActivity and finishes during setup with no click.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertNull(again.findViewById(R.id.start_one));
        assertEquals(SplashActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyLinkNeedsANetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The network is set after setup and the results below differ by network, so the check is
        // made on each click, not at creation; a connected Wi-Fi NetworkInfo counts as online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.privacyText.performClick();
        Intent view = next(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(AdManager.privacyUrl), view.getData());

        // With no active network, the same click starts nothing and shows the connection toast
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.privacyText.performClick();
        assertNull(next(activity));
        assertEquals("Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensEachScreen() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // buttons and screens are parallel arrays: button i must open screen i, so both need the
        // same length and order.
        int[] buttons = {R.id.btn_create, R.id.btn_creation, R.id.btn_storage, R.id.btn_online};
        Class<?>[] screens = {CreateRingtone.class, MyCreationActivity.class, MyStorageActivity.class,
                OnlineRingtoneActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        home.findViewById(R.id.btn_trimmer).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("file:///sdcard/song.wav");
        // receiveResult delivers the picked Uri as if the chooser returned RESULT_OK; the home
        // screen must then start the trimmer with that Uri as its data.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent trimmer = next(home);
        assertEquals(AudioTrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(picked, trimmer.getData());
    }
}
