package app.ringtone;

import android.net.Uri;

/**
 * A download request: the file at source goes to the path of e, and j hears of it. Queued
 * requests are taken by priority l, then in the order of their ids c.
 */
public class q00 implements Comparable<q00> {

    public enum a { LOW, NORMAL, HIGH }

    public Uri source;
    public Uri e;
    public a l = a.NORMAL;
    public v00 j;
    public int c;

    public q00(Uri source) {
        this.source = source;
    }

    @Override
    public int compareTo(q00 other) {
        return l != other.l ? other.l.compareTo(l) : Integer.compare(c, other.c);
    }
}
