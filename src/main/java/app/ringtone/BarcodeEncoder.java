package app.ringtone;

import com.google.zxing.WriterException;

import java.util.Map;

/**
 * Encodes text as a barcode of the given format into a grid of at least width by height.
 */
public interface BarcodeEncoder {
    BitGrid encode(String contents, CodeFormat format, int width, int height, Map<EncodeOption, ?> hints)
            throws WriterException;
}
