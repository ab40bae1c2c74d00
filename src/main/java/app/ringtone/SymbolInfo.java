package app.ringtone;

/**
 * Size of a Data Matrix symbol: its data and error codewords, module counts, data regions and
 * Reed-Solomon block sizes, as zxing's SymbolInfo holds them.
 */
public class SymbolInfo {
    public final boolean rectangular;
    public final int dataCapacity;
    public final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    public final int dataRegions;
    public final int rsBlockData;
    public final int rsBlockError;

    public SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
              int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
    }

    /**
     * The number of interleaved Reed-Solomon blocks.
     */
    public int getInterleavedBlockCount() {
        return dataCapacity / rsBlockData;
    }

    /**
     * The data codewords in the given block, counted from 1.
     */
    public int getDataLengthForInterleavedBlock(int index) {
        return rsBlockData;
    }
}
