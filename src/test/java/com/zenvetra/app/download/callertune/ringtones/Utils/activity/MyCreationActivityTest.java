/*
 * Checks MyCreationActivity, the list of files under Name Ringtones/cutmp3. The list has no
 * adapter when the folder is missing or empty, and one row per file otherwise. A row click stores
 * that row's path in AdManager.songPath and opens MusicCuttorActivity. A preview player is kept in
 * the static previewPlayer, and the back icon ends it. tearDown clears that static so no player
 * reaches the next test.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zenvetra.app.download.callertune.ringtones.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ringtone.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * The folder the activity lists; tests create it and its files as needed.
     */
    File cut = new File(Environment.getExternalStorageDirectory(), "Name Ringtones/cutmp3");

    @After
    public void tearDown() {
        MyCreationActivity.previewPlayer = null;
    }

    /**
     * Creates an empty file and gives ShadowMediaPlayer a one-second length for it, so a preview
     * of the file can play.
     */
    File make(String name) throws Exception {
        cut.mkdirs();
        File f = new File(cut, name);
        f.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f;
    }

    MyCreationActivity open() {
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    View row(MyCreationActivity activity, int position) {
        return activity.ringtoneList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCutFilesAndNothingWithoutThem() throws Exception {
        // No folder at all and an empty folder both leave the list without an adapter.
        assertNull(open().ringtoneList.getAdapter());
        cut.mkdirs();
        assertNull(open().ringtoneList.getAdapter());
        File a = make("a.mp3"), b = make("b.mp3");
        List<String> shown = new ArrayList<>(open().listAdapter.songList);
        // The entries are sorted because only the list's contents are asserted, not its order.
        Collections.sort(shown);
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), shown);
    }

    @Test
    public void aRowOpensThePlayerOnItsOwnFile() throws Exception {
        make("a.mp3");
        make("b.mp3");
        MyCreationActivity activity = open();
        // Position 1 checks that a row maps to its own entry, not merely to the first.
        View row = row(activity, 1);
        row.performClick();
        String name = ((TextView) row.findViewById(R.id.txt_song_name)).getText().toString();
        assertEquals(activity.listAdapter.songList.get(1), AdManager.songPath);
        // The row's shown name, resolved inside the folder, must also equal the stored path, so
        // the label and the path agree.
        assertEquals(new File(cut, name).getPath(), AdManager.songPath);
        assertEquals(MusicCuttorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePreviewPlaysAndTheBackButtonStopsItAndCloses() throws Exception {
        make("a.mp3");
        MyCreationActivity activity = open();
        row(activity, 0).findViewById(R.id.img_preview).performClick();
        MediaPlayer player = MyCreationActivity.previewPlayer;
        assertTrue(player.isPlaying());
        activity.findViewById(R.id.img_back).performClick();
        // END is the state after release, so the back icon released the player rather than only
        // stopping it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(MyCreationActivity.previewPlayer);
        assertTrue(activity.isFinishing());
    }
}
