package app.ringtone;

import app.ringtone.yw;

public final class ConfigTable extends yw {
    public ConfigTable() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int b() {
        return 10;
    }

    /**
     * The bound is inclusive: 8 gives 156 and 9 gives 155.
     */
    @Override
    public int a(int i) {
        return i <= 8 ? 156 : 155;
    }
}
