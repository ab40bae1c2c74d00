/*
 * Shows the online ringtone catalog in a vertical list. onCreate picks the catalog address, and a
 * background thread downloads the JSON and parses it with Gson into an AudioResponse. The adapter
 * over its audios list is then built and attached back on the main thread. A failure in opening,
 * reading or parsing ends in a toast and leaves the list without an adapter.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvetra.app.download.callertune.ringtones.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ringtone.AudioResponse;
import app.ringtone.RingtoneAdapter;

/**
 * Lists the online catalog's ringtones. The catalog's address is the string setting catalog_url,
 * unless the intent's extra "catalog_url" names another.
 */
public class OnlineRingtoneActivity extends Activity {

    public RecyclerView ringtoneList;
    public RingtoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_ringtone);
        ringtoneList = findViewById(R.id.rv_ringtones);
        ringtoneList.setLayoutManager(new LinearLayoutManager(this));

        String extra = getIntent().getStringExtra("catalog_url");
        final String catalogUrl = extra != null ? extra : getString(R.string.catalog_url);
        // The catalog is read off the main thread; the list or the toast is shown on it.
        new Thread() {
            @Override
            public void run() {
                // Try-with-resources closes the reader on both success and failure. Reading as
                // UTF-8 keeps parsing independent of the device's default charset.
                try (Reader reader = new InputStreamReader(new URL(catalogUrl).openStream(), StandardCharsets.UTF_8)) {
                    final AudioResponse response = new Gson().fromJson(reader, AudioResponse.class);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The adapter is made only after parsing succeeded. It is assigned on
                            // the main thread, where RecyclerView must be touched.
                            adapter = new RingtoneAdapter(OnlineRingtoneActivity.this, response.audios);
                            ringtoneList.setAdapter(adapter);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(OnlineRingtoneActivity.this, "Could not load the ringtones", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }
}
