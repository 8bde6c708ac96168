/*
 * Tests the printing of a declaration in three ways. One writes a declaration with two entered
 * values and a one-page PDF attachment to a file through ReceiptDialog.printToFile, then reads the
 * text back. One appends a two-page PDF and an image to a java.awt.print.Book through
 * appendAttachment and prints the added pages. One draws a form page with barcodes switched on and
 * decodes the barcode from the image. AppConfig.instance is set before every test and cleared
 * after it.
 */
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
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The print of a declaration: "print to PDF" writes the entered values on the forms' pages, with
 * the attachments after them (for a printer too), and the 2-D barcode of the declaration's text
 * reads back to that text.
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
        // Module 1 gets a text and module 2 an amount, so both kinds of value must appear in the
        // print.
        declaration.getModule((byte) 1).bindField(TaxDeclarationFields.li000).setText("Muster");
        declaration.getModule((byte) 2).bindField(TaxDeclarationFields.nr000).setText("1200");
        Path pdf = Files.createTempFile("declaration", ".pdf");
        try {
            PrintSet set = new PrintSet();
            set.add(new PrintUnit(declaration, null));
            // The attachment is a one-page PDF built in memory by onePagePdf.
            set.addAttachment(new AttachmentStore("receipt.pdf", onePagePdf("Attached receipt")));
            new ReceiptDialog(declaration, false, false).printToFile(pdf.toString(), set);

            PdfReader reader = new PdfReader(pdf.toString());
            StringBuilder text = new StringBuilder();
            // PdfReader numbers pages from 1, so the loop runs up to getNumberOfPages inclusive.
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(new PdfTextExtractor(reader).getTextFromPage(page));
            }
            reader.close();
            // Three pages in all, including the attachment's page.
            assertEquals(3, reader.getNumberOfPages());
            assertTrue(text.toString().contains("Muster"), text.toString());
            // The amount may print with an apostrophe as thousands separator, so either form
            // passes.
            assertTrue(text.toString().contains("1'200") || text.toString().contains("1200"), text.toString());
            assertTrue(text.toString().contains("Attached receipt"), text.toString());
        } finally {
            // The temporary file is deleted even when an assertion fails.
            new File(pdf.toString()).delete();
        }
    }

    /**
     * Builds a one-page PDF holding a single paragraph in memory; closing the document completes
     * the bytes before they are returned.
     */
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
    void aPrinterGetsTheAttachmentsPagesAfterTheForms() throws Exception {
        Book book = new Book();
        PageFormat format = new PageFormat();
        // The book starts with one placeholder form page that always reports PAGE_EXISTS.
        book.append((g, f, i) -> Printable.PAGE_EXISTS, format);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, pdf);
        document.open();
        document.add(new Paragraph("page 1"));
        document.newPage();
        document.add(new Paragraph("page 2"));
        document.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 20 image encoded as PNG serves as the second attachment.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // appendAttachment adds the PDF documents it opens to this list, and the test closes the
        // first one at the end.
        List<PDDocument> documents = new ArrayList<PDDocument>();
        ReceiptDialog.appendAttachment(book, format, new AttachmentStore("1", pdf.toByteArray()), documents);
        ReceiptDialog.appendAttachment(book, format, new AttachmentStore("2", png.toByteArray()), documents);

        // 1 form page + 2 PDF pages + 1 image page = 4.
        assertEquals(4, book.getNumberOfPages());
        Graphics2D g = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
        // the book's third page is the PDF's second, the fourth the image
        assertEquals(Printable.PAGE_EXISTS, book.getPrintable(2).print(g, format, 2));
        // The image attachment prints as the fourth page, index 3.
        assertEquals(Printable.PAGE_EXISTS, book.getPrintable(3).print(g, format, 3));
        documents.get(0).close();
    }

    @Test
    void thePrintedBarcodeReadsBackToTheDeclarationsText() throws Exception {
        // The 120 repeats alone come to 120 × 17 = 2040 characters.
        String text = "NE2015;Muster;Zürich;1200.00;" + "WH.OPTION_1=true;".repeat(120); // more than one symbol holds
        // Kind 2 is replaced by a form whose barcode writer returns the test text, so the
        // barcode's content is known; every other kind is built as usual.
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
        // Barcode printing is switched on in the shared context before the page is made.
        AppContext.getInstance().setPrintBarcodes(true);
        // Only the first page of the declaration's print unit is drawn.
        PrintablePage page = new PrintUnit(declaration, null).getPages()[0];

        BufferedImage image = new BufferedImage(2480, 3508, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        // The white background lets the decoder tell the dark marks from the page.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        // Scaling by 4 maps the default page format's 612 by 792 point page onto 2448 by 3168
        // pixels, inside the 2480 by 3508 image.
        g.scale(4, 4);
        PageFormat format = new PageFormat();
        page.print(g, format, 0);
        g.dispose();

        // The text decoded from the image must equal the writer's text exactly, across every
        // symbol.
        assertEquals(text, BarcodeEncoder.decode(image));
    }
}
