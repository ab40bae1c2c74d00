// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.VideoController.
package com.google.android.gms.ads;

/** Playback of a native ad's video. */
public abstract class VideoController {
    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract boolean hasVideoContent();

    /** Video events; each does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
