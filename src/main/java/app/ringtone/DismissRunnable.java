package app.ringtone;

import com.zenvetra.app.download.callertune.ringtones.Utils.activity.CreateRingtone;

/**
 * The delayed end of a save: dismisses the task's progress dialog.
 */
public class DismissRunnable implements Runnable {
    public final CreateRingtone.RingtoneSynthTask task;

    public DismissRunnable(final CreateRingtone.RingtoneSynthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.progressDialog.dismiss();
    }
}
