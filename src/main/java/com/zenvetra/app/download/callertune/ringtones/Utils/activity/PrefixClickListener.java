package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Stops any speech, then opens a dialog built from the prefix options.
 */
public class PrefixClickListener implements View.OnClickListener {
    public final CreateRingtone activity;
    public final CharSequence[] options;

    public PrefixClickListener(final CreateRingtone activity, final CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(final View v) {
        if (this.activity.speech != null) {
            this.activity.speech.stop();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Add Prefix");
        // The "Add Prefix" text, the options array and a PrefixItemClickListener go into
        // the builder before the dialog is created and shown.
        builder.setItems(this.options, new PrefixItemClickListener(this));
        builder.create().show();
    }
}
