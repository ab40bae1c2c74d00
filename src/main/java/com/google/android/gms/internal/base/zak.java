package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import android.util.LruCache;

public final class zak extends LruCache<Object, Drawable> {
    public zak() {
        // Drawable cache keyed by any object; passes 10 to LruCache as its maximum size.
        super(10);
    }
}
