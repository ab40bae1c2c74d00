/*
 * A base for object creators. Subclasses build an instance of a given class, and checkInstantiable
 * rejects classes that cannot be constructed directly by throwing UnsupportedOperationException
 * with the class name.
 */
package app.ringtone;

import java.lang.reflect.Modifier;

public abstract class Instantiator {
    public abstract <T> T newInstance(Class<T> clazz) throws Exception;

    /**
     * Interfaces also carry the abstract modifier, so the interface test must come first for them
     * to get the interface message.
     */
    public static void checkInstantiable(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(StrBuilder.newBuilder("Interface can't be instantiated! Interface name: ").append(clazz.getName()).toString());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(StrBuilder.newBuilder("Abstract class can't be instantiated! Class name: ").append(clazz.getName()).toString());
        }
    }
}
