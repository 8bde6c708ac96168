package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The print of a declaration: "print to PDF" writes the entered values on the forms' pages, with
 * the attachments after them, and the 2-D barcode of the declaration's text reads back to that
 * text.
 */
class ReceiptDialogTest {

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
    void printToPdfWritesTheEnteredValues() throws Exception {
        AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration();
        declaration.setTaxType(SteType.type_NP);
        declaration.rebuild();
        declaration.getModule((byte) 1).bindField(TaxDeclarationFields.li000).setText("Muster");
        declaration.getModule((byte) 2).bindField(TaxDeclarationFields.nr000).setText("1200");
        Path pdf = Files.createTempFile("declaration", ".pdf");
        try {
            PrintSet set = new PrintSet();
            set.add(new PrintUnit(declaration, null));
            set.addAttachment(new AttachmentStore("receipt.pdf", onePagePdf("Attached receipt")));
            new ReceiptDialog(declaration, false, false).printToFile(pdf.toString(), set);

            PdfReader reader = new PdfReader(pdf.toString());
            StringBuilder text = new StringBuilder();
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(new PdfTextExtractor(reader).getTextFromPage(page));
            }
            reader.close();
            assertEquals(3, reader.getNumberOfPages());
            assertTrue(text.toString().contains("Muster"), text.toString());
            assertTrue(text.toString().contains("1'200") || text.toString().contains("1200"), text.toString());
            assertTrue(text.toString().contains("Attached receipt"), text.toString());
        } finally {
            new File(pdf.toString()).delete();
        }
    }

    private static byte[] onePagePdf(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph(text));
        document.close();
        return out.toByteArray();
    }

    @Test
    void thePrintedBarcodeReadsBackToTheDeclarationsText() throws Exception {
        String text = "NE2015;Muster;Zürich;1200.00;" + "WH.OPTION_1=true;".repeat(120); // more than one symbol holds
        AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration() {
            @Override
            protected ValueModule createModule(byte kind) {
                return kind != 2 ? super.createModule(kind) : new AbstractTaxDataTest.Form(this) {
                    @Override
                    public BarcodeWriter createBarcodeWriter() {
                        return () -> text;
                    }
                };
            }
        };
        declaration.setTaxType(SteType.type_NP);
        declaration.rebuild();
        AppContext.getInstance().setPrintBarcodes(true);
        PrintablePage page = new PrintUnit(declaration, null).getPages()[0];

        BufferedImage image = new BufferedImage(2480, 3508, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.scale(4, 4);
        PageFormat format = new PageFormat();
        page.print(g, format, 0);
        g.dispose();

        assertEquals(text, BarcodeEncoder.decode(image));
    }
}
