/*
 * Supplies a new, empty insertion-ordered map on each create call; the constructor argument is
 * ignored.
 */
package app.ringtone;

import java.util.LinkedHashMap;

public class LinkedHashMapConstructor implements InstanceFactory {
	public LinkedHashMapConstructor(ConstructorProvider constructorConstructor) {
	}

	@Override
	public Object create() {
		return new LinkedHashMap<>();
	}

}
