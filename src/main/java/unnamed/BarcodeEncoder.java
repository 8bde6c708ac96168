package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417Writer;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes the text of a declaration as a 2-D barcode and gives the symbol's module matrix, which
 * the print draws. Matrix layout: width and height (ints), then one byte a module (1 = black).
 */
public final class BarcodeEncoder {

    private BarcodeEncoder() {
    }

    /**
     * @param text  the barcode's text (ISO-8859-1)
     * @param kind  "P": PDF417
     * @param level the error-correction level, "0" to "8"
     */
    public static byte[] encode(String text, String kind, String level) throws WriterException {
        if (!"P".equals(kind)) {
            throw new IllegalArgumentException("unknown barcode kind: " + kind);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, Integer.valueOf(level));
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix bits = new PDF417Writer().encode(text, BarcodeFormat.PDF_417, 0, 0, hints);
        ByteBuffer matrix = ByteBuffer.allocate(8 + bits.getWidth() * bits.getHeight());
        matrix.putInt(bits.getWidth()).putInt(bits.getHeight());
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                matrix.put((byte) (bits.get(x, y) ? 1 : 0));
            }
        }
        return matrix.array();
    }

    /** The matrix as a black and white image, scale pixels a module, with a quiet zone. */
    public static BufferedImage toImage(byte[] matrix, int scale) {
        ByteBuffer in = ByteBuffer.wrap(matrix);
        int width = in.getInt();
        int height = in.getInt();
        int quiet = 2 * scale;
        BufferedImage image = new BufferedImage(width * scale + 2 * quiet, height * scale + 2 * quiet,
                BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (in.get() != 0) {
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            image.setRGB(quiet + x * scale + dx, quiet + y * scale + dy, 0);
                        }
                    }
                }
            }
        }
        return image;
    }

    /** Reads the text of a PDF417 symbol in an image (a scan or a rendered page). */
    public static String decode(BufferedImage image) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), hints).getText();
    }
}
