/*
 * Renders text as a PDF417 barcode bit grid sized to a requested width and height. encode copies
 * options from hints into a Pdf417Encoder, generates the symbol and picks a whole-number scale.
 * rotate90 turns the symbol when its orientation differs from the requested box, and
 * toMatrixWithQuietZone copies it into a BitGrid with a blank margin on every side.
 */
package app.ringtone;

import com.google.zxing.WriterException;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements BarcodeEncoder {

	@Override
	public BitGrid encode(String contents, CodeFormat format, int width, int height, Map<EncodeOption, ?> hints)
			throws WriterException {

		if (format != CodeFormat.PDF_417) {
			throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
		}

		Pdf417Encoder encoder = new Pdf417Encoder();
		// These defaults apply when hints is null or lacks a key. Hint values are read through
		// toString, so an unparsable margin or level throws NumberFormatException, and a
		// dimensions value of the wrong type throws ClassCastException.
		int margin = 30;
		int errorCorrectionLevel = 2;
		if (hints != null) {
			if (hints.containsKey(EncodeOption.PDF417_COMPACT)) {
				encoder.compact = Boolean.valueOf(hints.get(EncodeOption.PDF417_COMPACT).toString());
			}
			if (hints.containsKey(EncodeOption.PDF417_COMPACTION)) {
				encoder.compaction = CompactionMode.valueOf(hints.get(EncodeOption.PDF417_COMPACTION).toString());
			}
			if (hints.containsKey(EncodeOption.PDF417_DIMENSIONS)) {
				SizeLimits dimensions = (SizeLimits) hints.get(EncodeOption.PDF417_DIMENSIONS);
				encoder.maxCols = dimensions.maxCols;
				encoder.minCols = dimensions.minCols;
				encoder.maxRows = dimensions.maxRows;
				encoder.minRows = dimensions.minRows;
			}
			if (hints.containsKey(EncodeOption.MARGIN)) {
				margin = Integer.parseInt(hints.get(EncodeOption.MARGIN).toString());
			}
			if (hints.containsKey(EncodeOption.ERROR_CORRECTION)) {
				errorCorrectionLevel = Integer.parseInt(hints.get(EncodeOption.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeOption.CHARACTER_SET)) {
				Charset encoding = Charset.forName(hints.get(EncodeOption.CHARACTER_SET).toString());
				encoder.encoding = encoding;
			}
		}
		encoder.generate(contents, errorCorrectionLevel);
		// Each module is drawn one pixel wide and four pixels tall, the same 1:4 ratio used again
		// for larger scales.
		byte[][] originalScale = encoder.getMatrix().getScaledMatrix(1, 4);
		// The symbol is turned when a tall request meets a wide symbol, or a wide request meets a
		// tall one.
		boolean rotated = (height > width) != (originalScale[0].length < originalScale.length);
		if (rotated) {
			originalScale = rotate90(originalScale);
		}
		// Example: a 100x40 symbol and a 400x200 request give scales of 4 and 5, so 4 is used. The
		// symbol is regenerated at 4 by 16 to 400x160, and a margin of 30 makes it 460x220. A
		// scale of 1 or less keeps the unscaled symbol, which may be larger than the request.
		int scale = width / originalScale[0].length;
		int scaleY = height / originalScale.length;
		if (scale > scaleY) {
			scale = scaleY;
		}
		BitGrid bitMatrix;
		if (scale > 1) {
			originalScale = encoder.getMatrix().getScaledMatrix(scale, scale << 2);
			if (rotated) {
				originalScale = rotate90(originalScale);
			}
			bitMatrix = toMatrixWithQuietZone(originalScale, margin);
		} else {
			bitMatrix = toMatrixWithQuietZone(originalScale, margin);
		}
		return bitMatrix;
	}

	public static BitGrid toMatrixWithQuietZone(byte[][] input,
													   int margin) {
		int originalWidth = input[0].length;
		int originalHeight = input.length;
		int newWidth = originalWidth + (margin << 1);
		int newHeight = originalHeight + (margin << 1);

		BitGrid output = new BitGrid(newWidth, newHeight);
		// Start from an empty grid
		int length = output.bits.length;
		for (int i = 0; i < length; i++) {
			output.bits[i] = 0;
		}

		// Rows are written bottom-up, so input row 0 lands on the last row above the bottom
		// margin; only bytes equal to 1 set a bit.
		for (int inputY = 0, outputY = output.height - margin - 1; inputY < originalHeight; inputY++, outputY--) {
			byte[] inputRow = input[inputY];
			for (int inputX = 0; inputX < originalWidth; inputX++) {
				if (inputRow[inputX] == 1) {
					output.set(inputX + margin, outputY);
				}
			}
		}
		return output;
	}

	public static byte[][] rotate90(byte[][] input) {
		// Makes a clockwise quarter turn: a 2x3 input becomes 3x2, and input[0][0] moves to
		// output[0][1].
		byte[][] output = new byte[input[0].length][input.length];
		for (int row = 0; row < input.length; row++) {
			int newColumn = input.length - row - 1;
			for (int col = 0; col < input[0].length; col++) {
				output[col][newColumn] = input[row][col];
			}
		}
		return output;
	}
}
