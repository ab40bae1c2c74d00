/*
 * Shows a one-time terms screen before SplashActivity. A boolean in this activity's private
 * preferences records acceptance. While it is false, the user must tick a check box and press the
 * start image; that stores the flag, opens SplashActivity and closes this screen. A text link
 * opens AdManager's privacy URL when a network is available. Each creation also stores "first"
 * under the key "first" in PreferenceHelper.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetra.app.download.callertune.ringtones.R;

import app.ringtone.AdManager;
import app.ringtone.PreferenceHelper;

public class PrivacyActivity extends Activity {

    public TextView privacyText;
    public  SharedPreferences prefs = null;
    public PreferenceHelper prefHelper;
    public ImageView startButton;
    public CheckBox termsCheckBox;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this runs ahead of
        // both branches.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefHelper = new PreferenceHelper(PrivacyActivity.this);
        // getPreferences keeps a file named after this activity class, so the flag is separate
        // from other activities' own preferences.
        prefs = getPreferences(MODE_PRIVATE);
        // "RanBefore" is a key for the value you want to retrieve
        boolean ranBefore = prefs.getBoolean("RanBefore", false);
        // Written on every creation before the branch, so the later getValue("first") lookup finds
        // a stored value.
        prefHelper.putValue("first", "first");
        if (!ranBefore) {
            setContentView(R.layout.activity_privacy);
            privacyText = (TextView) findViewById(R.id.privacy);
            termsCheckBox = (CheckBox) findViewById(R.id.Ckeckbox);


            privacyText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Without a network a toast is shown instead and no browser is started.
                    if (AdManager.isNetworkAvailable(PrivacyActivity.this)) {
                        Uri uri = Uri.parse(AdManager.privacyUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        Toast.makeText(PrivacyActivity.this, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            startButton = (ImageView) findViewById(R.id.start_one);

            startButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {

                    // An unticked box shows a toast and leaves the user on this screen with the
                    // flag unchanged.
                    if (termsCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("RanBefore", true);
                        // commit writes synchronously, so the flag is on disk before
                        // SplashActivity starts.
                        editor.commit();

                        if (prefHelper.getValue("first").equals("first")){
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            startActivity(intent);
                        }


                        // Finishing removes this screen, so pressing back from SplashActivity does
                        // not return to the terms.
                        finish();
                    } else {


                        Toast.makeText(PrivacyActivity.this, "Please Accept terms of Service to Continue", Toast.LENGTH_SHORT).show();

                    }

                }
            });
        } else {

            // Returning users go straight to SplashActivity; this screen has no layout and is
            // finished so that it does not stay in the back stack.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
