package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417Writer;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes the text of a declaration as a 2-D barcode and gives the symbol's module matrix, which
 * the print draws. Matrix layout: width and height (ints), then one byte a module (1 = black).
 */
public final class BarcodeEncoder {

    /** The characters of the text one symbol takes, and the blank module rows between two symbols. */
    private static final int SYMBOL_CHARS = 1000;
    private static final int SYMBOL_GAP = 30;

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
        // the symbol's whole range (the writer's default stops at 30 rows): a declaration's text is long
        hints.put(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(1, 30, 3, 90));
        // one symbol holds at most 929 code words: a longer text goes into several symbols, one below the other
        List<BitMatrix> symbols = new ArrayList<BitMatrix>();
        int width = 0;
        int height = -SYMBOL_GAP;
        for (int start = 0; start == 0 || start < text.length(); start += SYMBOL_CHARS) {
            BitMatrix bits = new PDF417Writer().encode(text.substring(start, Math.min(text.length(), start + SYMBOL_CHARS)),
                    BarcodeFormat.PDF_417, 0, 0, hints);
            symbols.add(bits);
            width = Math.max(width, bits.getWidth());
            height += bits.getHeight() + SYMBOL_GAP;
        }
        ByteBuffer matrix = ByteBuffer.allocate(8 + width * height);
        matrix.putInt(width).putInt(height);
        int top = 0;
        for (BitMatrix bits : symbols) {
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) {
                    matrix.put(8 + (top + y) * width + x, (byte) (bits.get(x, y) ? 1 : 0));
                }
            }
            top += bits.getHeight() + SYMBOL_GAP;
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

    /** Reads the text of the PDF417 symbols in an image (a scan or a rendered page), top to bottom. */
    public static String decode(BufferedImage image) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        Result[] symbols = new PDF417Reader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), hints);
        Arrays.sort(symbols, Comparator.comparingDouble(BarcodeEncoder::topOf));
        StringBuilder text = new StringBuilder();
        for (Result symbol : symbols) {
            text.append(symbol.getText());
        }
        return text.toString();
    }

    private static double topOf(Result symbol) {
        double top = Double.MAX_VALUE;
        for (ResultPoint point : symbol.getResultPoints()) {
            if (point != null) {
                top = Math.min(top, point.getY());
            }
        }
        return top;
    }
}
