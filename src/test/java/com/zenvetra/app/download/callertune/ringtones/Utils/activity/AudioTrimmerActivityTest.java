/*
 * Drives AudioTrimmerActivity under Robolectric with a generated WAV tone. It checks that a file
 * URI or a content URI loads into the waveform, and that the start and end bars keep their order.
 * It also checks that playing and saving a selection writes a shorter cut that MyCreationActivity
 * lists, and that unknown extensions end the load with nothing shown. Each test builds its input
 * through wav and write, and open then polls the main looper until loading has finished.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class AudioTrimmerActivityTest {
    /**
     * The sample count of the tone; the frame count, the time label and the file sizes asserted
     * below are all derived from it.
     */
    static final int SAMPLES = 8000;

    /** One second of a mono 16-bit 8000 Hz sine as a WAV file. */
    static byte[] wav() {
        // The buffer holds 44 header bytes plus two bytes per sample: 44 + 16000 = 16044 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * SAMPLES).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length less 8. The fmt chunk gives PCM format 1, one channel,
        // 8000 Hz, a byte rate of 16000 (8000 × 2), a block align of 2 and 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + 2 * SAMPLES).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * SAMPLES);
        for (int i = 0; i < SAMPLES; i++) {
            // An amplitude of 8000 stays well inside the short range, and i / 5.0 gives a period
            // of about 31 samples, so every frame carries signal.
            b.putShort((short) (8000 * Math.sin(i / 5.0)));
        }
        return b.array();
    }

    static File write(String name) throws Exception {
        // The name chosen here decides the extension the activity sees, which the
        // unknown-extension test relies on.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(wav());
        }
        return f;
    }

    /** Opens the trimmer on uri and waits until the loader has ended: shown, or dialog gone. */
    static AudioTrimmerActivity open(Uri uri, boolean untilShown) throws Exception {
        AudioTrimmerActivity a = Robolectric.buildActivity(AudioTrimmerActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // Polls up to 200 rounds of 25 ms, about five seconds, because loading finishes
        // asynchronously and reports through the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // With untilShown set, the loop waits for the waveform to become visible; otherwise it
            // waits for the progress dialog to close, which is what the failure cases use because
            // nothing becomes visible.
            if (untilShown ? a.waveformView.getVisibility() == View.VISIBLE : !a.progressDialog.isShowing()) {
                break;
            }
            Thread.sleep(25);
        }
        // A final pause and idle run any callbacks posted after the loop stopped.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void wavLoadsAndShowsItsWaveform() throws Exception {
        AudioTrimmerActivity a = open(Uri.fromFile(write("tone.wav")), true);
        assertEquals(View.VISIBLE, a.waveformView.getVisibility());
        assertFalse(a.progressDialog.isShowing());
        // 8000 samples make 8 frames of 1024, the last one partial, all selected.
        assertEquals(8, a.soundFile.getNumFrames());
        // Frame 3 lies in the middle of the tone, so its gain must reflect the 8000 amplitude
        // rather than silence.
        assertTrue(a.soundFile.getFrameGains()[3] > 5000);
        // The end bar counts frames, so a value of 8 means the whole file is selected.
        assertEquals(8, a.endBar.getProgress());
        // 8000 samples at 8000 Hz last one second, which the label shows as 0:00 to 0:01.
        assertEquals("0:00 - 0:01", a.selectionText.getText().toString());
    }

    @Test
    public void pickedContentUriIsCopiedUnderItsDisplayName() throws Exception {
        // The URI's last segment carries no file name, so the expected name can only come from the
        // cursor.
        Uri uri = Uri.parse("content://media.documents/document/audio%3A12");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(wav()));
        // The cursor answers every column with the same string, so whichever column the activity
        // reads, it gets the display name.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public String getString(int column) {
                return "picked song.wav";
            }

            public void close() {
            }
        });
        AudioTrimmerActivity a = open(uri, true);
        assertEquals("picked song.wav", a.audioFile.getName());
        assertEquals(View.VISIBLE, a.waveformView.getVisibility());
    }

    @Test
    public void playedAndSavedSelectionIsShorterAndListedInMyCreation() throws Exception {
        File source = write("song.wav");
        AudioTrimmerActivity a = open(Uri.fromFile(source), true);
        a.startBar.setProgress(2);
        // The start cannot pass the end: it is pushed back one frame before it.
        a.endBar.setProgress(1);
        // Asking for an end of 1 while the start is at 2 leaves the end bar at 3, one frame past
        // the start.
        assertEquals(3, a.endBar.getProgress());
        a.endBar.setProgress(8);
        // Play must leave an AudioTrack in the playing state, and stop must clear the track field.
        a.playButton.performClick();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, a.soundFileData.track.getPlayState());
        a.stopButton.performClick();
        assertNull(a.soundFileData.track);
        a.saveButton.performClick();
        // Saved cuts land in Name Ringtones/cutmp3 on external storage, the same folder that
        // MyCreationActivity lists later in this test.
        File[] cuts = new File(Environment.getExternalStorageDirectory(), "Name Ringtones/cutmp3").listFiles();
        assertEquals(1, cuts.length);
        // Frames 2..8 hold samples 2048..8000.
        assertEquals(44 + 2 * (SAMPLES - 2048), cuts[0].length());
        // With a start of frame 2, the cut begins at sample 2048 and keeps 5952 samples: 44 +
        // 11904 = 11948 bytes, below the source's 16044.
        assertTrue(cuts[0].length() < source.length());
        MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // A freshly built MyCreationActivity must find the cut on disk, which proves it was
        // written where the list looks.
        assertEquals(cuts[0].getAbsolutePath(), list.paths.get(0));
    }

    @Test
    public void fileWithNoOrUnknownExtensionEndsTheLoadShowingNothing() throws Exception {
        // Covers both a name with no dot and an extension the loader does not accept; the name is
        // passed as the assertion message to tell the two cases apart.
        for (String name : new String[]{"noextension", "song.xyz"}) {
            // untilShown is false because the waveform never appears in these cases.
            AudioTrimmerActivity a = open(Uri.fromFile(write(name)), false);
            assertFalse(name, a.progressDialog.isShowing());
            assertNull(name, a.soundFile);
            // INVISIBLE, not GONE, is the state the waveform keeps when nothing loads.
            assertEquals(name, View.INVISIBLE, a.waveformView.getVisibility());
        }
    }
}
