/*
 * Tests MusicCuttorActivity, the player screen for the file in AdManager.songPath. The tests check
 * that it starts playing, shows the file's name and length, pauses, seeks, sets the file as the
 * default ringtone, deletes it, shares it and closes. open writes a one-byte file and registers a
 * 185-second length with ShadowMediaPlayer, so no real decoding takes place. close tears the
 * controller down after each test. A shadow of MediaScannerConnection answers each scan with the
 * fixed MEDIA URI, which the share test expects as the stream.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.*;
import android.view.KeyEvent;

import com.zenvetra.app.download.callertune.ringtones.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.ringtone.AdManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicCuttorActivityTest.Scanner.class)
public class MusicCuttorActivityTest {
    /**
     * Returned for every scanned path, so the share intent's stream can be compared against it.
     */
    static final Uri MEDIA = Uri.parse("content://media/external/audio/media/7");

    /** Calls back as the platform scanner does; Robolectric's never calls back. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Replaces the static scanFile and calls back at once on the calling thread, reporting
         * only the first path.
         */
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            l.onScanCompleted(paths[0], MEDIA);
        }
    }

    /**
     * Kept so tests can delete the file or compare its path after open.
     */
    File song;
    /**
     * Held so close can run the rest of the lifecycle after each test.
     */
    ActivityController<MusicCuttorActivity> controller;

    MusicCuttorActivity open() throws Exception {
        song = new File(Environment.getExternalStorageDirectory(), "tune.mp3");
        // One byte is enough because ShadowMediaPlayer takes the length from the registered media
        // info, not from the file contents.
        Files.write(song.toPath(), new byte[] {1});
        AdManager.songPath = song.getPath();
        // 185000 ms is 3 minutes 5 seconds, the 3:05 that the end label must show; the 0 is the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(185000, 0));
        controller = Robolectric.buildActivity(MusicCuttorActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        // Runs the remaining lifecycle in order, so each test ends with the activity destroyed.
        controller.pause().stop().destroy();
    }

    int icon(MusicCuttorActivity a) {
        // Reads which drawable resource the play button currently shows, to tell the play icon
        // from the pause icon.
        return shadowOf(a.playButton.getDrawable()).getCreatedFromResId();
    }

    String started(MusicCuttorActivity a) {
        // Consumes the next started intent, so a second call sees the intent after it.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensPlayingWithNameAndDuration() throws Exception {
        MusicCuttorActivity a = open();
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals("tune.mp3", a.nameText.getText().toString());
        assertEquals("3:05", a.endText.getText().toString());
        // Playback starts on open, so the button shows the pause icon.
        assertEquals(R.drawable.ic_pause_btn11, icon(a));
    }

    @Test
    public void playButtonPausesAndPlaysAndSeekBarFollows() throws Exception {
        MusicCuttorActivity a = open();
        a.playButton.performClick();
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_btn11, icon(a));
        a.playButton.performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_btn11, icon(a));
        // Runs five seconds of posted work so the activity's seek bar updates get to run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Waits up to 30 rounds of 100 ms for the progress to move off zero.
        for (int i = 0; i < 30 && a.seekBar.getProgress() == 0; i++) Thread.sleep(100);
        // The seek bar's progress is in milliseconds and must match the player's position exactly.
        assertEquals(a.mediaPlayer.getCurrentPosition(), a.seekBar.getProgress());
    }

    @Test
    public void userSeekMovesPlayerAndShowsPosition() throws Exception {
        MusicCuttorActivity a = open();
        // The default key step is a twentieth of the bar's range; for the 185000 ms track that is
        // 9250 ms, which gives 9 whole seconds and the label 0:09.
        a.seekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        assertEquals(9, a.mediaPlayer.getCurrentPosition() / 1000);
        assertEquals("0:09", a.startText.getText().toString());
    }

    @Test
    public void setRingtoneRegistersFileAsDefault() throws Exception {
        // Robolectric's fake media provider refuses legacy rows; without it the resolver records them.
        ShadowContentResolver.registerProviderInternal("media", null);
        MusicCuttorActivity a = open();
        a.setRingtoneButton.performClick();
        ShadowContentResolver.InsertStatement row = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        ContentValues v = row.getContentValues();
        assertEquals(song.getAbsolutePath(), v.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(v.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The default ringtone becomes the inserted row's URI with /1 appended, the id the
        // recording resolver gives the first insert.
        assertEquals(row.getUri() + "/1", Settings.System.getString(a.getContentResolver(), Settings.System.RINGTONE));
        // After setting the ringtone, the screen moves on to MyStorageActivity.
        assertEquals(MyStorageActivity.class.getName(), started(a));
    }

    @Test
    public void refusedInsertLeavesDefaultRingtoneAndSaysSo() throws Exception {
        MusicCuttorActivity a = open();
        // A media store that refuses every row.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // A known earlier value, so the test can show that it survives the refused insert.
        Settings.System.putString(a.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/3");
        a.setRingtoneButton.performClick();
        assertEquals("content://media/internal/audio/media/3", Settings.System.getString(a.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Could not set the ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesFileAndOpensStorage() throws Exception {
        MusicCuttorActivity a = open();
        a.deleteButton.performClick();
        assertFalse(song.exists());
        assertEquals("Successfully Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(MyStorageActivity.class.getName(), started(a));
    }

    @Test
    public void deleteOfMissingFileShowsNothing() throws Exception {
        MusicCuttorActivity a = open();
        // Removing the file first leaves the delete button nothing to delete, so it must neither
        // show a toast nor navigate.
        song.delete();
        a.deleteButton.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareOpensChooserWithTheSong() throws Exception {
        MusicCuttorActivity a = open();
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, whose stream is the URI the scanner reported
        // rather than a file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        assertEquals(MEDIA, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesScreen() throws Exception {
        MusicCuttorActivity a = open();
        // Closing must also release the player and clear the field.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(a.mediaPlayer);
    }

    @Test
    public void backStillClosesAfterTheBackIconReleasedThePlayer() throws Exception {
        MusicCuttorActivity a = open();
        // After the back icon has already left for MyStorageActivity, onBackPressed must still
        // finish the screen.
        a.backButton.performClick();
        assertEquals(MyStorageActivity.class.getName(), started(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
