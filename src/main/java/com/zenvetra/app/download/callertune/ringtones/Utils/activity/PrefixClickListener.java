package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.view.View;

import androidx.appcompat.app.AlertController;

import app.ringtone.DialogBuilder;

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
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(this.activity);
        builder.params.f = "Add Prefix";
        // The "Add Prefix" text, the options array and a PrefixItemClickListener go into
        // builder.params before the dialog is created and shown.
        final CharSequence[] items = this.options;
        final PrefixItemClickListener itemListener = new PrefixItemClickListener(this);
        final AlertController.b params = builder.params;
        params.v = items;
        params.x = itemListener;
        builder.create().show();
    }
}
