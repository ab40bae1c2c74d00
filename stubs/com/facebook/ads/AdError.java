// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdError (no ad is ever served).
package com.facebook.ads;

/** Why a load failed. The stand-in loads always fail with NO_FILL. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
