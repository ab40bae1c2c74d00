/*
 * Static shortcuts for string building. newBuilder and concat return a StringBuilder open for more
 * appends, while appendAndBuild adds two parts and returns the finished String.
 */
package app.ringtone;

/**
 * Small helpers that start or finish a StringBuilder chain.
 */
public final class StrBuilder {
    public static StringBuilder newBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder concat(String first, String second) {
        return newBuilder(first).append(second);
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
