/*
 * Exercises CreateRingtone, which speaks a prefix, a name and a phrase through TextToSpeech, using
 * Robolectric's speech, dialog and toast shadows. The tests cover the spoken text and the guard
 * against a blank name. They also cover saving to a WAV file under Name Ringtones with a media
 * store insert only after synthesis completes, plus the prefix, phrase and volume controls. Each
 * test gets a fresh activity from the field initializer.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.zenvetra.app.download.callertune.ringtones.R;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Executors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateRingtoneTest {
    /**
     * The default phrase appended after the prefix and name; its trailing space and the space
     * before the comma are part of the expected text.
     */
    private static final String PHRASE = "Your Phone is ringing , please answer the phone ";
    /**
     * JUnit creates a new test instance for each method, so every test starts with its own
     * activity.
     */
    private final CreateRingtone a = Robolectric.setupActivity(CreateRingtone.class);

    /** Without Robolectric's media store (it rejects _data), inserts are kept as statements. */
    @BeforeClass
    public static void recordInserts() {
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @AfterClass
    public static void restore() {
        // Clearing the property lets other test classes get the fake media provider again.
        System.clearProperty("robolectric.installFakeMediaProvider");
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private String spoken() {
        // Returns null until the engine has been asked to speak, which the blank-name test relies
        // on.
        return shadowOf(a.speech).getLastSpokenText();
    }

    @Test
    public void playSpeaksPrefixNameAndPhraseLeavingOutNone() {
        a.nameInput.setText("Bob");
        click(R.id.btn_play);
        // The default prefix Hey is joined to the name with no space, and the phrase follows.
        assertEquals("HeyBob" + PHRASE, spoken());
        // Both None and none drop their part, so only the name is spoken.
        a.prefixText.setText("None");
        a.phoneText.setText("none");
        click(R.id.btn_play);
        assertEquals("Bob", spoken());
    }

    @Test
    public void blankNameOnlyShowsToast() {
        a.nameInput.setText("  ");
        click(R.id.btn_play);
        click(R.id.btn_save);
        // Play and save each show one toast, two in all, and neither click starts speech or opens
        // a dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
        assertNull(spoken());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveSynthesizesToNewFileRegistersItThenDismisses() {
        // Runs the save task inline on the calling thread, so the test needs no waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Makes the shadow engine complete synthesis with SUCCESS; in the next test, completion is
        // instead triggered by hand.
        shadowOf(a.speech).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        a.nameInput.setText("Bob");
        click(R.id.btn_save);
        shadowMainLooper().idle();
        File f = a.ringtoneFile;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Name Ringtones"), f.getParentFile());
        // The file name is the lowercased name, a fixed tag and digits with a .wav extension, for
        // example bob_MyNameRingtone_ followed by digits.
        assertTrue(f.getName().matches("bob_MyNameRingtone_\\d+\\.wav") && f.exists());
        assertEquals(f, shadowOf(a.speech).getLastSynthesizeToFile());
        assertEquals("HeyBob" + PHRASE, shadowOf(a.speech).getLastSynthesizeToFileText());
        // The first recorded insert must point DATA at the file and flag the file as a ringtone.
        ContentValues row = shadowOf(a.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(f.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Advancing the main looper by four seconds lets the delayed dismissal run.
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        assertFalse(progress.isShowing());
    }

    @Test
    public void saveRegistersTheFileOnlyOnceSynthesisIsDone() throws Exception {
        // The engine (by default here) has not finished when synthesizeToFile returns.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        a.nameInput.setText("Bob");
        click(R.id.btn_save);
        // Gives the background task time to run; no insert may exist yet because the engine has
        // not reported completion.
        Thread.sleep(500);
        shadowMainLooper().idle();
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
        // Fires the completion callback by hand, passing the spoken text as the utterance id.
        shadowOf(a.speech).getUtteranceProgressListener().onDone("HeyBob" + PHRASE);
        // Polls up to 50 times at 20 ms, about one second, for the insert to arrive.
        for (int i = 0; i < 50 && shadowOf(a.getContentResolver()).getInsertStatements().isEmpty(); i++) {
            Thread.sleep(20);
            shadowMainLooper().idle();
        }
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void prefixDialogPutsChosenPrefix() {
        click(R.id.btn_prefix);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the prefix list is Hi, and picking it must also close the dialog.
        d.getListView().performItemClick(null, 2, 2);
        assertEquals("Hi", a.prefixText.getText().toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void phraseRowSetsPhrase() {
        click(R.id.btn_set);
        Dialog d = ShadowDialog.getLatestDialog();
        // The lnr_4 row sets Please pick up call, updating both the label and selectedPhrase
        // before the dialog closes.
        d.findViewById(R.id.lnr_4).performClick();
        assertEquals("Please pick up call", a.phoneText.getText().toString());
        assertEquals("Please pick up call", a.selectedPhrase);
        assertFalse(d.isShowing());
    }

    @Test
    public void toggleHidesAndShowsVolumeControls() {
        View volume = a.findViewById(R.id.lnr_volume);
        // btn_enable toggles: the first click hides the volume row entirely, and the second click
        // shows it again.
        click(R.id.btn_enable);
        assertEquals(View.GONE, volume.getVisibility());
        click(R.id.btn_enable);
        assertEquals(View.VISIBLE, volume.getVisibility());
    }
}
