/*
 * An abstract px subtype whose a() always returns the constant 9.
 */
package app.ringtone;

import app.ringtone.px;

public abstract class FixedValueBase extends px {
    @Override
    public int a() {
        return 9;
    }
}
