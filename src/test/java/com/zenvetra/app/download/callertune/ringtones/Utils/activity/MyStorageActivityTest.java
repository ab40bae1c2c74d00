/*
 * Checks that MyStorageActivity shows one tab per folder, Name Ringtones and its cutmp3 subfolder.
 * Each page is a RecyclerView whose SongListAdapter lists only that folder's files. The test
 * starts a preview from the first page and switches pages, expecting the shared static preview
 * player to be stopped and cleared. Finally, back must finish the screen.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetra.app.download.callertune.ringtones.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.ringtone.SongListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MyStorageActivityTest {
    @After
    public void tearDown() {
        // Clears the static player shared with MyCreationActivity, so a failure here does not
        // carry over into other tests.
        MyCreationActivity.previewPlayer = null;
    }

    RecyclerView list(Fragment page) {
        // Each page's root view is the RecyclerView itself.
        return (RecyclerView) page.getView();
    }

    @Test
    public void showsAFolderTabWithItsFilesEachAndBackCloses() throws Exception {
        File app = new File(Environment.getExternalStorageDirectory(), "Name Ringtones");
        File song = new File(app, "song.mp3"), cutSong = new File(app, "cutmp3/cut.mp3");
        cutSong.getParentFile().mkdirs();
        song.createNewFile();
        cutSong.createNewFile();
        // Only the top-level song gets a length, because it is the only one previewed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyStorageActivity activity = Robolectric.buildActivity(MyStorageActivity.class).setup().get();
        assertEquals("Name Ringtones", activity.tabLayout.getTabAt(0).getText());
        assertEquals("cutmp3", activity.tabLayout.getTabAt(1).getText());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        // The top-level page lists only song.mp3; the cutmp3 folder is a tab of its own, not a
        // row.
        assertEquals(Collections.singletonList(song.getPath()), ((SongListAdapter) list(pages.get(0)).getAdapter()).songList);
        assertEquals(Collections.singletonList(cutSong.getPath()), ((SongListAdapter) list(pages.get(1)).getAdapter()).songList);

        list(pages.get(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_preview).performClick();
        MediaPlayer player = MyCreationActivity.previewPlayer;
        assertTrue(player.isPlaying());
        // Switching pages must end the preview: the static is cleared and the player is no longer
        // in the started state.
        activity.viewPager.setCurrentItem(1);
        assertNull(MyCreationActivity.previewPlayer);
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
