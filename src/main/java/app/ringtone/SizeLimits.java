package app.ringtone;

/**
 * The smallest and largest numbers of columns and rows a PDF417 symbol may have.
 */
public final class SizeLimits {
    public final int minCols;
    public final int maxCols;
    public final int minRows;
    public final int maxRows;

    public SizeLimits(int minCols, int maxCols, int minRows, int maxRows) {
        this.minCols = minCols;
        this.maxCols = maxCols;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }
}
