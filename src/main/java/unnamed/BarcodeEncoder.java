package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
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
    /** The height of a row of a symbol in modules, as the writer makes it. */
    private static final int ROW_HEIGHT = 4;

    private BarcodeEncoder() {
    }

    /**
     * @param text  the barcode's text (ISO-8859-1)
     * @param kind  "P": PDF417
     * @param level the error-correction level, "0" to "8"
     */
    public static byte[] encode(String text, String kind, String level) throws WriterException {
        return encode(text, kind, level, 0);
    }

    /**
     * The same, the symbols in rows of as many as fill a box of that width / height best (left to
     * right, then the next row), all of one width; 0: one below the other.
     */
    public static byte[] encode(String text, String kind, String level, double aspect) throws WriterException {
        if (!"P".equals(kind)) {
            throw new IllegalArgumentException("unknown barcode kind: " + kind);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, Integer.valueOf(level));
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.MARGIN, 0);
        // one symbol holds at most 929 code words: a longer text goes into several symbols
        // the correction words of the level leave the fewer code words for the text in a symbol
        int chars = SYMBOL_CHARS * (928 - (2 << Integer.parseInt(level))) / (928 - 2);
        List<String> parts = new ArrayList<String>();
        for (int start = 0; start == 0 || start < text.length(); start += chars) {
            parts.add(text.substring(start, Math.min(text.length(), start + chars)));
        }
        List<BitMatrix> symbols = encode(parts, hints, new Dimensions(1, 30, 3, 90));
        if (aspect > 0) {
            // every symbol gets the number of data columns at which they fill the box best, and as many
            // rows as the longest needs: symbols of one size side by side are found by a reader; words
            // is the most code words a symbol of the writer's own shape holds
            int words = 0;
            for (BitMatrix bits : symbols) {
                words = Math.max(words, (bits.getWidth() - 69) / 17 * (bits.getHeight() / ROW_HEIGHT));
            }
            int best = 30;
            double most = 0;
            for (int columns = Math.max(1, (words + 89) / 90); columns <= 30; columns++) {
                double scale = scale(symbols.size(), 17 * columns + 69 + SYMBOL_GAP,
                        ROW_HEIGHT * Math.max(3, (words + columns - 1) / columns) + SYMBOL_GAP, aspect);
                if (scale > most) {
                    best = columns;
                    most = scale;
                }
            }
            symbols = encode(parts, hints, new Dimensions(best, best, Math.max(3, (words + best - 1) / best), 90));
        }
        int cellWidth = 0;
        int cellHeight = 0;
        for (BitMatrix bits : symbols) {
            cellWidth = Math.max(cellWidth, bits.getWidth() + SYMBOL_GAP);
            cellHeight = Math.max(cellHeight, bits.getHeight() + SYMBOL_GAP);
        }
        int columns = columns(symbols.size(), cellWidth, cellHeight, aspect);
        int width = columns * cellWidth - SYMBOL_GAP;
        int height = (symbols.size() + columns - 1) / columns * cellHeight - SYMBOL_GAP;
        ByteBuffer matrix = ByteBuffer.allocate(8 + width * height);
        matrix.putInt(width).putInt(height);
        for (int i = 0; i < symbols.size(); i++) {
            BitMatrix bits = symbols.get(i);
            int left = i % columns * cellWidth;
            int top = i / columns * cellHeight;
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) {
                    matrix.put(8 + (top + y) * width + left + x, (byte) (bits.get(x, y) ? 1 : 0));
                }
            }
        }
        return matrix.array();
    }

    /** The symbols of the parts, in the dimensions. */
    private static List<BitMatrix> encode(List<String> parts, Map<EncodeHintType, Object> hints, Dimensions dimensions)
            throws WriterException {
        hints.put(EncodeHintType.PDF417_DIMENSIONS, dimensions);
        List<BitMatrix> symbols = new ArrayList<BitMatrix>();
        for (String part : parts) {
            symbols.add(new PDF417Writer().encode(part, BarcodeFormat.PDF_417, 0, 0, hints));
        }
        return symbols;
    }

    /**
     * The number of symbols a row at which count symbols (cells of that size, with the gaps) fill
     * a box of the aspect best.
     */
    private static int columns(int count, int cellWidth, int cellHeight, double aspect) {
        int best = 1;
        for (int columns = 2; columns <= count; columns++) {
            if (scale(columns, count, cellWidth, cellHeight, aspect) > scale(best, count, cellWidth, cellHeight, aspect)) {
                best = columns;
            }
        }
        return best;
    }

    /** The scale at which count symbols fill a box of the aspect and height 1 in their best rows. */
    private static double scale(int count, int cellWidth, int cellHeight, double aspect) {
        return scale(columns(count, cellWidth, cellHeight, aspect), count, cellWidth, cellHeight, aspect);
    }

    /** The scale at which count symbols in rows of columns fit a box of the aspect and height 1. */
    private static double scale(int columns, int count, int cellWidth, int cellHeight, double aspect) {
        return Math.min(aspect / (columns * cellWidth - SYMBOL_GAP),
                1.0 / ((count + columns - 1) / columns * cellHeight - SYMBOL_GAP));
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

    /**
     * Reads the text of the PDF417 symbols in an image (a scan or a rendered page), row by row from
     * the top, each row from the left: symbols whose tops lie within half a symbol's height stand
     * in one row.
     */
    public static String decode(BufferedImage image) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        Result[] symbols = new PDF417Reader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), hints);
        for (Result symbol : symbols) {
            turnBack(symbol, image.getWidth(), image.getHeight());
        }
        Arrays.sort(symbols, (a, b) -> Math.abs(bound(a, true, false) - bound(b, true, false))
                < (bound(a, true, true) - bound(a, true, false)) / 2
                        ? Double.compare(bound(a, false, false), bound(b, false, false))
                        : Double.compare(bound(a, true, false), bound(b, true, false)));
        StringBuilder text = new StringBuilder();
        for (Result symbol : symbols) {
            text.append(symbol.getText());
        }
        return text.toString();
    }

    /**
     * Puts the points of a symbol the reader found in the image turned (counter-clockwise by its
     * orientation) back to where they are in the image.
     */
    private static void turnBack(Result symbol, int width, int height) {
        Object turn = symbol.getResultMetadata() != null ? symbol.getResultMetadata().get(ResultMetadataType.ORIENTATION) : null;
        ResultPoint[] points = symbol.getResultPoints();
        for (int i = 0; i < points.length; i++) {
            ResultPoint p = points[i];
            if (p != null && turn != null) {
                points[i] = turn.equals(90) ? new ResultPoint(width - 1 - p.getY(), p.getX())
                        : turn.equals(180) ? new ResultPoint(width - 1 - p.getX(), height - 1 - p.getY())
                        : turn.equals(270) ? new ResultPoint(p.getY(), height - 1 - p.getX()) : p;
            }
        }
    }

    /** The least y (or x) of the symbol's points, or with max the greatest. */
    private static double bound(Result symbol, boolean y, boolean max) {
        double bound = max ? -Double.MAX_VALUE : Double.MAX_VALUE;
        for (ResultPoint point : symbol.getResultPoints()) {
            if (point != null) {
                double value = y ? point.getY() : point.getX();
                bound = max ? Math.max(bound, value) : Math.min(bound, value);
            }
        }
        return bound;
    }
}
