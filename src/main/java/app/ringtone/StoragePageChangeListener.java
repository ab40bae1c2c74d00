/*
 * Listens to My storage's ViewPager and ends the shared preview player whenever a tab becomes
 * selected. A song started from one folder's list therefore stops when another folder is shown.
 */
package app.ringtone;

import androidx.viewpager.widget.ViewPager;

import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MyStorageActivity;

/**
 * Stops the song preview when My storage turns to another tab.
 */
public class StoragePageChangeListener implements ViewPager.OnPageChangeListener {
    public final MyStorageActivity activity;

    public StoragePageChangeListener(MyStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // stopPreview returns at once when no preview player exists, so turning tabs with nothing
        // playing has no effect.
        ItemClickListener.stopPreview();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
