/*
 * Home screen with buttons for the creator, My creation, storage, online catalog and trimmer
 * screens. onCreate routes all five buttons to one onClick, which switches on the view id. The
 * trimmer path takes two steps: it first launches a system chooser for audio content, then starts
 * AudioTrimmerActivity with the chosen Uri from onActivityResult.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvetra.app.download.callertune.ringtones.R;

/**
 * The app's home, reached after the terms: one button for each screen. The trimmer button first
 * lets the user pick an audio file and hands the picked Uri on as the trimmer's intent data.
 */
public class SplashActivity extends Activity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to tell the picker's answer apart from other
     * results.
     */
    public static final int PICK_AUDIO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
        findViewById(R.id.btn_storage).setOnClickListener(this);
        findViewById(R.id.btn_online).setOnClickListener(this);
        findViewById(R.id.btn_trimmer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create:
                startActivity(new Intent(this, CreateRingtone.class));
                break;
            case R.id.btn_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.btn_storage:
                startActivity(new Intent(this, MyStorageActivity.class));
                break;
            case R.id.btn_online:
                startActivity(new Intent(this, OnlineRingtoneActivity.class));
                break;
            case R.id.btn_trimmer:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("audio/*");
                // The chooser wraps the GET_CONTENT intent so the user picks the providing app.
                // The picked file arrives later in onActivityResult, not here.
                startActivityForResult(Intent.createChooser(pick, "Select Audio"), PICK_AUDIO);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null Intent or a result without a Uri each leave the user on this
        // screen, so the trimmer never starts without data.
        if (requestCode == PICK_AUDIO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, AudioTrimmerActivity.class).setData(data.getData()));
        }
    }
}
