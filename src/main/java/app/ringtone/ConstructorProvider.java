package app.ringtone;

/**
 * Handed to each InstanceFactory when it is made.
 */
public final class ConstructorProvider {
}
