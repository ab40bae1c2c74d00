package app.ringtone;

import android.view.View;

import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MyCreationActivity;

/**
 * The back button of My creation: does what the back key does.
 */
public class BackClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public BackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
