// Stand-in for the Facebook Audience Network SDK view com.facebook.ads.AdOptionsView: a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The AdChoices view of a native ad. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
