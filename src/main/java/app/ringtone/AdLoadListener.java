package app.ringtone;

import com.google.android.gms.ads.AdListener;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MusicCuttorActivity;

/** MusicCuttorActivity's native ad load listener: a failed load leaves adContainer empty. */
public class AdLoadListener extends AdListener {
    public final MusicCuttorActivity activity;

    public AdLoadListener(MusicCuttorActivity activity) {
        this.activity = activity;
    }
}
