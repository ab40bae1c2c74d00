/*
 * Sets the screen's prefix text to the list entry at the tapped position, reaching the activity
 * and the options array through the PrefixClickListener that built the dialog.
 */
package com.zenvetra.app.download.callertune.ringtones.Utils.activity;

import android.content.DialogInterface;

public class PrefixItemClickListener implements DialogInterface.OnClickListener {
    public final PrefixClickListener listener;

    public PrefixItemClickListener(final PrefixClickListener prefixClickListener) {
        this.listener = prefixClickListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.listener.activity.prefixText.setText(this.listener.options[which]);
    }
}
