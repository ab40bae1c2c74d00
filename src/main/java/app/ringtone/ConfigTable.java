/*
 * A fixed SymbolInfo entry split into ten interleaved blocks of nearly equal data length.
 */
package app.ringtone;

public final class ConfigTable extends SymbolInfo {
    public ConfigTable() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getInterleavedBlockCount() {
        return 10;
    }

    @Override
    public int getDataLengthForInterleavedBlock(int index) {
        // Indexes 0 to 8 get 156 and the last block, index 9, gets 155.
        return index <= 8 ? 156 : 155;
    }
}
