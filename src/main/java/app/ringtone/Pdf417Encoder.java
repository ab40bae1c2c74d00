/*
 * Settings are kept in fields until generate copies them onto a fresh zxing PDF417 and keeps the
 * built matrix for getMatrix. That matrix stays null until a generate call succeeds.
 */
package app.ringtone;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

/**
 * Builds a PDF417 symbol with zxing's encoder. The fields start at zxing's defaults; a null
 * encoding means ISO-8859-1.
 */
public final class Pdf417Encoder {
    public boolean compact;
    public CompactionMode compaction = CompactionMode.AUTO;
    public int minCols = 2;
    public int maxCols = 30;
    public int minRows = 2;
    public int maxRows = 30;
    public Charset encoding;
    private BarcodeMatrix matrix;

    public void generate(String msg, int errorCorrectionLevel) throws WriterException {
        PDF417 pdf417 = new PDF417(compact);
        // CompactionMode names match zxing's Compaction constants, so valueOf maps them by name,
        // e.g. TEXT to Compaction.TEXT.
        pdf417.setCompaction(Compaction.valueOf(compaction.name()));
        // zxing's setDimensions takes maximum before minimum, columns first, then rows.
        pdf417.setDimensions(maxCols, minCols, maxRows, minRows);
        pdf417.setEncoding(encoding);
        pdf417.generateBarcodeLogic(msg, errorCorrectionLevel);
        // Each call replaces the matrix from the one before.
        matrix = pdf417.getBarcodeMatrix();
    }

    public BarcodeMatrix getMatrix() {
        return matrix;
    }
}
