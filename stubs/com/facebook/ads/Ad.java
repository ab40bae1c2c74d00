// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.Ad (no ad is ever served).
package com.facebook.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
