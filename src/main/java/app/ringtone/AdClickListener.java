/*
 * Handles a tap on a song row by recording that row's song path in shared static AdManager state,
 * then showing whichever interstitial is ready, checking facebookInterstitial before
 * admobInterstitial. When neither is loaded, it opens MusicCuttorActivity at once. Each branch
 * then asks AdManager to load another ad.
 */
package app.ringtone;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

public class AdClickListener implements View.OnClickListener {
	public final SongListAdapter owner;
	public final int position;
	public AdClickListener(SongListAdapter songListAdapter, int position)
	{
		this.owner = songListAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		// This runs before any branch, so the path is stored whether or not an ad is shown;
		// position must be a valid index into songList.
		AdManager.songPath = owner.songList.get(position);
		
		if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
			AdManager.facebookInterstitial.show();
			AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
				public void onAdClicked(Ad arg0) {
				}

				public void onAdLoaded(Ad arg0) {
				}

				public void onError(Ad arg0, AdError arg1) {
				}

				public void onInterstitialDisplayed(Ad arg0) {
				}

				// The editor opens only when this ad is dismissed, not when it is shown.
				public void onInterstitialDismissed(Ad arg0) {
					Intent intent = new Intent(owner.activity, MusicCuttorActivity.class);
					owner.activity.startActivity(intent);
					AdManager.loadNextFacebook(owner.activity);
				}

				public void onLoggingImpression(Ad arg0) {
				}
			});
			AdManager.loadNextFacebook(owner.activity);
		} else if(AdManager.admobInterstitial != null && AdManager.admobInterstitial.isLoaded())
		{
			AdManager.admobInterstitial.show();
			// After the AdMob ad is shown, the follow-up work is handed to the adapter's
			// handleAdClosed.
			owner.handleAdClosed(owner.activity);
			AdManager.loadNextAdmob(owner.activity);
		}else {
			// With no ad ready, the editor opens straight away.
			Intent intent = new Intent(owner.activity, MusicCuttorActivity.class);
			owner.activity.startActivity(intent);
			AdManager.loadNextAdmob(owner.activity);
		}

	}
}
