// Stand-in for the Google Mobile Ads SDK view com.google.android.gms.ads.formats.MediaView: a
// plain view.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a native ad's video or main image would be shown. */
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
