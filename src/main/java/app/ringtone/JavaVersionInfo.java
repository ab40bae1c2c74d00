package app.ringtone;

import com.google.gson.internal.JavaVersion;

/**
 * The running Java's major version, read by gson from java.version (6 when it cannot tell).
 */
public final class JavaVersionInfo {
    public static final int majorVersion = JavaVersion.getMajorJavaVersion();
}
