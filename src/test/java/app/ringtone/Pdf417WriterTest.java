/*
 * Compares the app's Pdf417Writer with ZXing's PDF417Writer cell by cell for the same text, size
 * and margin, and checks that other formats are refused.
 */
package app.ringtone;

import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Pdf417WriterTest {
    @Test
    public void encodesLikeZxingInsideTheQuietZone() throws Exception {
        // Wide and tall targets: the second is rotated.
        for (int[] size : new int[][] {{400, 300}, {60, 400}}) {
            // MARGIN is given as the string "2" here but as the integer 2 to ZXing, and both must
            // yield the same grid.
            BitGrid grid = new Pdf417Writer().encode("PDF 417", CodeFormat.PDF_417, size[0], size[1],
                    Map.of(EncodeOption.MARGIN, "2"));
            BitMatrix zxing = new PDF417Writer().encode("PDF 417", BarcodeFormat.PDF_417, size[0], size[1],
                    Map.of(EncodeHintType.MARGIN, 2));
            assertEquals(zxing.getWidth(), grid.width);
            assertEquals(zxing.getHeight(), grid.height);
            for (int y = 0; y < grid.height; y++) {
                for (int x = 0; x < grid.width; x++) {
                    assertEquals(zxing.get(x, y), grid.get(x, y));
                    // Every cell within 2 of any edge must be unset, which is the margin of 2.
                    if (x < 2 || y < 2 || x >= grid.width - 2 || y >= grid.height - 2) assertFalse(grid.get(x, y));
                }
            }
        }
    }

    @Test
    public void refusesOtherFormats() {
        // The message names the format that was rejected.
        assertEquals("Can only encode PDF_417, but got QR_CODE", assertThrows(IllegalArgumentException.class,
                () -> new Pdf417Writer().encode("x", CodeFormat.QR_CODE, 10, 10, null)).getMessage());
    }
}
