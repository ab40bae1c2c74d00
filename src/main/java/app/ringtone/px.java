package app.ringtone;

/**
 * Base of a type that answers one number.
 */
public abstract class px {
    public abstract int a();
}
