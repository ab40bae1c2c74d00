package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import app.ringtone.SizedCache;

public final class zak extends SizedCache<Object, Drawable> {
    public zak() {
        // Drawable cache keyed by any object; passes 10 to SizedCache as its size.
        super(10);
    }
}
