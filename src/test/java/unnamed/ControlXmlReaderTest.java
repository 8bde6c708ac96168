package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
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
 * ControlXmlReader) with its PDF417 code reading back to the declaration's text, and a table's nested cells leave the reader on the controls after the table.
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
    void theBarcodePagePrintsThroughItsLayout() throws Exception {
        AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration() {
            @Override
            protected ValueModule createModule(byte kind) {
                return kind != 2 ? super.createModule(kind) : new AbstractTaxDataTest.Form(this) {
                    @Override
                    public String getNamespace() {
                        return "BC";
                    }

                    @Override
                    public BarcodeWriter createBarcodeWriter() {
                        return () -> "NE2015;Muster;1200.00";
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
            new ReceiptDialog(declaration, false, false).printToFile(pdf.toString(), set);

            PdfReader reader = new PdfReader(pdf.toString());
            String text = new PdfTextExtractor(reader).getTextFromPage(1);
            reader.close();
            assertTrue(text.contains("Code-barres de la déclaration"), text);

            BufferedImage image = new BufferedImage(1240, 1754, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.scale(2, 2);
            new PrintUnit(declaration, null).getPages()[0].print(g, new PageFormat(), 0);
            g.dispose();
            assertEquals("NE2015;Muster;1200.00", BarcodeEncoder.decode(image));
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

        assertEquals(2, container.getControls().size());
        ReportTable table = (ReportTable) container.getControls().get(0);
        assertEquals("T", table.getId());
        assertEquals(2, table.getCells().size());
        assertEquals(15f, table.getCells().get(1).getSettings().getX(), 0.001);
        PrintControl label = container.getControls().get(1);
        assertEquals("L", label.getId());
        assertEquals("Total", ((LabelControlSettings) label.getSettings()).getText());
        assertEquals(12 * 25.4f / 72, label.getSettings().getY(), 0.001);
    }
}
