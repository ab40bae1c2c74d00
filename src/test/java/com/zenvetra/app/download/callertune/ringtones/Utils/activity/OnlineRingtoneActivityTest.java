/*
 * Runs OnlineRingtoneActivity against a local CatalogServer that serves a temporary folder,
 * passing the catalog address in the catalog_url extra. The tests cover listing the served files
 * by title and showing a toast when the catalog is missing. They also cover downloading into Name
 * Ringtones with progress shown, a failed download that leaves no file, and the Use Now button for
 * a file already saved. Network work finishes off the main thread, so waitFor polls and idles the
 * looper between checks.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.ringtone.AdManager;
import app.ringtone.RingtoneAdapter;
import catalog.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineRingtoneActivityTest {
    File served;
    CatalogServer server;
    OnlineRingtoneActivity activity;

    @Before
    public void startServer() throws Exception {
        served = Files.createTempDirectory("served").toFile();
        // The port is read back later through port() when the URL is built.
        server = new CatalogServer(served, 0);
    }

    @After
    public void stopServer() {
        // Stopped after every test, including a failing one.
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms looper time plus 25 ms of real sleep, about 5 s of wall
        // time; on timeout it returns silently and leaves the caller's assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    static byte[] write(File file, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding the generator with the size makes the content repeatable, so a download can be
        // compared byte for byte.
        new Random(size).nextBytes(bytes);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    static File saved(String title) {
        // Where the activity saves a download: the title plus .mp3 inside Name Ringtones.
        return new File(Environment.getExternalStorageDirectory(), "Name Ringtones/" + title + ".mp3");
    }

    void open(String path) {
        Intent intent = new Intent().putExtra("catalog_url", "http://127.0.0.1:" + server.port() + path);
        activity = Robolectric.buildActivity(OnlineRingtoneActivity.class, intent).setup().get();
    }

    RingtoneAdapter.ViewHolder row(int position) throws Exception {
        // Rows exist only once the catalog has loaded and the RecyclerView has laid out enough
        // children.
        waitFor(() -> activity.ringtoneList.getChildCount() > position);
        return (RingtoneAdapter.ViewHolder) activity.ringtoneList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsTheServedRingtones() throws Exception {
        write(new File(served, "Bell.mp3"), 10);
        write(new File(served, "Chime.mp3"), 10);
        open("/catalog.json");
        RingtoneAdapter.ViewHolder second = row(1);
        assertEquals(2, activity.adapter.getItemCount());
        // Titles are the file names without the .mp3 extension.
        assertEquals("Bell", row(0).titleView.getText().toString());
        assertEquals("Chime", second.titleView.getText().toString());
        assertEquals("Download", second.actionButton.getText().toString());
    }

    @Test
    public void failedCatalogLoadShowsToast() throws Exception {
        open("/missing.json");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not load the ringtones", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWritesTheFileIntoTheAppFolder() throws Exception {
        // 300000 random bytes, compared byte for byte with the saved file after the download.
        byte[] bytes = write(new File(served, "Bell.mp3"), 300_000);
        open("/catalog.json");
        RingtoneAdapter.ViewHolder row = row(0);
        row.actionButton.performClick();
        waitFor(() -> "Use Now".contentEquals(row.actionButton.getText()));
        assertEquals("Use Now", row.actionButton.getText().toString());
        assertArrayEquals(bytes, Files.readAllBytes(saved("Bell").toPath()));
        // The bar ends at 100 with the text 100% and is then hidden.
        assertEquals(100, row.progressBar.getProgress());
        assertEquals("100%", row.progressBar.text);
        assertEquals(View.GONE, row.progressBar.getVisibility());
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        File file = new File(served, "Gone.mp3");
        write(file, 1000);
        open("/catalog.json");
        RingtoneAdapter.ViewHolder row = row(0);
        // Deleting the file after the catalog has been listed makes the download request fail.
        file.delete();
        row.actionButton.performClick();
        // The failure resets the bar text to 0% and the button back to Download, with no partial
        // file kept.
        waitFor(() -> "0%".equals(row.progressBar.text));
        assertEquals("0%", row.progressBar.text);
        assertFalse(saved("Gone").exists());
        assertEquals("Download", row.actionButton.getText().toString());
    }

    @Test
    public void useNowOpensThePlayerOnTheFile() throws Exception {
        write(new File(served, "Bell.mp3"), 10);
        // A file already present in the save folder makes the row start as Use Now.
        write(saved("Bell"), 10);
        open("/catalog.json");
        RingtoneAdapter.ViewHolder row = row(0);
        assertEquals("Use Now", row.actionButton.getText().toString());
        row.actionButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicCuttorActivity.class.getName(), next.getComponent().getClassName());
        // Use Now passes the saved file's absolute path on through AdManager.songPath.
        assertEquals(saved("Bell").getAbsolutePath(), AdManager.songPath);
    }
}
