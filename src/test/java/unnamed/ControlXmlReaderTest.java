/*
 * Prints an NE declaration whose barcode form is replaced by a test form, then checks the PDF's
 * text. It also decodes the barcode from a 300 dpi rendering and scans below the barcode's box for
 * ink. A second test reads a small layout from XML and checks nesting and unit conversion. Both
 * run under a French Neuchâtel 2015 configuration that is cleared after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The print layouts: the NE barcode page prints through its shipped layout (read by
 * ControlXmlReader) with its PDF417 code reading back to the declaration's text and kept in its
 * box, and a table's nested cells leave the reader on the controls after the table.
 */
class ControlXmlReaderTest {

    @BeforeEach
    void configure() {
        AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
        AppConfig.instance.setSupportedLocales(new Locale("fr"));
    }

    @AfterEach
    void reset() {
        AppConfig.instance = null;
    }

    @Test
    void theBarcodePagePrintsThroughItsLayoutWithinItsBox() throws Exception {
        // The holding record is repeated 130 times to make a long text; the rendering below must
        // still decode back to this exact string.
        String barcode = "NE2015;Muster;1200.00;" + "WH.SECURITIES.1=3886335||18500|Nestlé SA|CHF|||40700|||1379175;".repeat(130);
        AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration() {
            @Override
            protected ValueModule createModule(byte kind) {
                // Only module kind 2 is replaced: it gets the BC namespace, whose layout
                // forForm("BC") reads below, and a writer returning the fixed text.
                return kind != 2 ? super.createModule(kind) : new AbstractTaxDataTest.Form(this) {
                    @Override
                    public String getNamespace() {
                        return "BC";
                    }

                    @Override
                    public BarcodeWriter createBarcodeWriter() {
                        return () -> barcode;
                    }
                };
            }
        };
        declaration.setTaxType(SteType.type_NP);
        declaration.rebuild();
        AppContext.getInstance().setPrintBarcodes(true);
        Path pdf = Files.createTempFile("barcode", ".pdf");
        try {
            PrintSet set = new PrintSet();
            set.add(new PrintUnit(declaration, null));
            // The PDF goes to a temporary file that is removed in finally, even when an assertion
            // fails.
            new ReceiptDialog(declaration, false, false).printToFile(pdf.toString(), set);

            PdfReader reader = new PdfReader(pdf.toString());
            String text = new PdfTextExtractor(reader).getTextFromPage(1);
            reader.close();
            // The French heading confirms that the barcode page printed under the fr locale.
            assertTrue(text.contains("Code-barres de la déclaration"), text);

            // the page on A4 at 300 dpi: every symbol reads, and none runs below the box the layout gives it
            double dpi = 300 / 72.0;
            // dpi turns points into pixels (300 / 72 ≈ 4.17) and mm turns millimetres into points
            // (72 / 25.4 ≈ 2.83), so A4's 210 by 297 mm becomes an image of about 2480 by 3507
            // pixels.
            double mm = 72 / 25.4;
            BufferedImage image = new BufferedImage((int) (210 * mm * dpi), (int) (297 * mm * dpi), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            // The white fill makes every unprinted pixel exactly 0xFFFFFF for the scan below.
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.scale(dpi, dpi);
            Paper paper = new Paper();
            paper.setSize(210 * mm, 297 * mm);
            // The printable area starts 20 mm from the left and 15 mm from the top and measures
            // 175 by 267 mm.
            paper.setImageableArea(20 * mm, 15 * mm, 175 * mm, 267 * mm);
            PageFormat format = new PageFormat();
            format.setPaper(paper);
            new PrintUnit(declaration, null).getPages()[0].print(g, format, 0);
            g.dispose();
            assertTrue(barcode.equals(BarcodeEncoder.decode(image)), "the barcode does not read back whole");
            PrintControl box = ControlContainer.forForm("BC").getControls().get(2);
            // Gives the box's bottom in pixels: the 15 mm top margin and a fixed 56 points, plus
            // the control's y and height in millimetres turned into points, all scaled by dpi.
            int bottom = (int) ((15 * mm + 56 + (box.getSettings().getY() + box.getSettings().getHeight()) * mm) * dpi);
            // Rows from two pixels below the box down to 270 mm (the area's bottom less 12 mm)
            // must be white; masking with 0xFFFFFF drops the alpha byte.
            for (int y = bottom + 2; y < (15 + 267 - 12) * mm * dpi; y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    assertEquals(0xFFFFFF, image.getRGB(x, y) & 0xFFFFFF, "ink below the box at " + x + "," + y);
                }
            }
        } finally {
            new File(pdf.toString()).delete();
        }
    }

    @Test
    void aTablesCellsAreReadAndTheControlsAfterItStayTopLevel() throws Exception {
        String layout = "<Form><Controls>"
                + "<Control controlType=\"7\"><name>T</name><Controls>"
                + "<Control controlType=\"1\"><name>T.a</name><maxCharCount>5</maxCharCount></Control>"
                + "<Control controlType=\"2\"><name>T.b</name><x>1.5cm</x></Control>"
                + "</Controls></Control>"
                + "<Control controlType=\"10\"><name>L</name><y>12pt</y><text>Total</text></Control>"
                + "</Controls></Form>";
        ControlContainer container = ControlContainer.read(new ByteArrayInputStream(layout.getBytes(StandardCharsets.UTF_8)));

        // Two top-level controls means the cells stayed inside the table and the label after it
        // was not taken into it.
        assertEquals(2, container.getControls().size());
        ReportTable table = (ReportTable) container.getControls().get(0);
        assertEquals("T", table.getId());
        assertEquals(2, table.getCells().size());
        // "1.5cm" is read as 15, so positions are kept in millimetres.
        assertEquals(15f, table.getCells().get(1).getSettings().getX(), 0.001);
        PrintControl label = container.getControls().get(1);
        assertEquals("L", label.getId());
        assertEquals("Total", ((LabelControlSettings) label.getSettings()).getText());
        // "12pt" becomes 12 × 25.4 / 72 ≈ 4.23 mm.
        assertEquals(12 * 25.4f / 72, label.getSettings().getY(), 0.001);
    }
}
