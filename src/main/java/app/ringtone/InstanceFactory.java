package app.ringtone;

/**
 * Makes a new, empty instance on each call.
 */
public interface InstanceFactory {
    Object create();
}
