/*
 * Collects print options through setters, then turns a print set into pages and attachments. These
 * go to the printer as one job or into a PDF file. Each print call resolves its set the same way:
 * the given set, else the applied one, else the unit, else a unit for all forms; only the first
 * two bring attachments. Pages get the shared options and one timestamp before output, and all
 * output uses one A4 page format with fixed margins. Print job and file failures are logged and
 * reported to the user, and a print call then returns false.
 */
package unnamed;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;

import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.Sides;

/**
 * A print of the declaration: the forms of a print set (or of a print unit, or all) with the
 * options chosen for it, sent to the forms printer or written to a PDF file, with the set's
 * attachments after the forms. After a print to the
 * printer that marks the declaration, its print status is set.
 */
public class ReceiptDialog {

    private static final Logger logger = Logger.getLogger(ReceiptDialog.class.getName());

    /**
     * Points per millimetre (72 points to the inch of 25.4 mm), so 210 mm come to about 595.3
     * points.
     */
    private static final double MM = 72 / 25.4;

    private final AbstractTaxData taxData;
    private final PrintUnit unit;
    /**
     * When set, a successful printSet ticks the declaration's print status; printAttributes never
     * does.
     */
    private final boolean markPrinted;
    private final boolean direct;
    /**
     * The one options object that every setter changes and that pagesOf hands to each page, so
     * settings made before a print call apply to all its pages.
     */
    private final PrintSettings.Options options = new PrintSettings.Options();
    private PrintSet printSet;
    private Date timestamp;

    public ReceiptDialog(AbstractTaxData taxData, PrintUnit unit, boolean markPrinted, boolean direct) {
        this.taxData = taxData;
        this.unit = unit;
        this.markPrinted = markPrinted;
        this.direct = direct;
    }

    public ReceiptDialog(AbstractTaxData taxData, boolean markPrinted, boolean direct) {
        this(taxData, null, markPrinted, direct);
    }

    public PrintSettings.Options getOptions() {
        return options;
    }

    public void setTaxPayerCopy(boolean value) {
        options.taxPayerCopy = value;
    }

    public void setSkipHeaderTimestamp(boolean value) {
        options.skipHeaderTimestamp = value;
    }

    public void setWhMovements(boolean value) {
        options.whMovements = value;
    }

    public void setDuplex(boolean value) {
        options.duplex = value;
    }

    public void setA3(boolean value) {
        options.a3 = value;
    }

    public void setRotate180(boolean value) {
        options.rotate180 = value;
    }

    public void setTimestampEnabled(boolean value) {
        options.timestampEnabled = value;
    }

    public void setCopies(int copies) {
        options.copies = copies;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        // A null time turns the timestamp off; any other time turns it on and is used in place of
        // the time of printing.
        options.timestampEnabled = timestamp != null;
    }

    /** The forms printed when no other set is given. */
    public void applyPrintSet(PrintSet set) {
        this.printSet = set;
    }

    /** Takes over the choices of the print dialog that are not set one by one. */
    public void applyDialog(AbstractPrintDialog dialog) {
        options.color = !dialog.isBlackAndWhite();
    }

    /** Prints, asking for the printer first unless the print is direct. */
    public void display() {
        // A direct print skips the printer dialog; otherwise the dialog opens first, and
        // cancelling it ends the print.
        printSet(!direct, null);
    }

    public boolean printDirect(boolean showDialog) {
        return printSet(showDialog, null);
    }

    public boolean printDirectSet(PrintSet set) {
        return printSet(false, set);
    }

    public boolean printSetAt(boolean showDialog, PrintSet set, int position) {
        return printSet(showDialog, set);
    }

    /** Prints the forms of the records on the originals in the forms printer of the context. */
    public boolean printAttributes(RenderContext context, PrintAttributes[] records, boolean copy) {
        PrintSet set = new PrintSet();
        for (PrintAttributes record : records) {
            set.add(new PrintUnit(taxData, record.getForm()));
        }
        // The taxpayer-copy choice is swapped in for this print only and put back in the finally
        // block, even when printing throws.
        boolean before = options.taxPayerCopy;
        options.taxPayerCopy = copy;
        try {
            // This path prints without a dialog and leaves the print status untouched.
            return print(context.getFormsPrinter().getSelectedPrinter(), false, pagesOf(set), set.getAttachments());
        } finally {
            options.taxPayerCopy = before;
        }
    }

    /**
     * Prints the set (null: the applied set, else the unit, else all forms) on the forms printer,
     * with the set's attachments after the forms.
     */
    public boolean printSet(boolean showDialog, PrintSet set) {
        boolean done = print(new PrinterSelection("forms").getSelectedPrinter(), showDialog, pagesOf(set), attachmentsOf(set));
        // The status is ticked only after a print that went through; a cancelled dialog, a missing
        // printer or a failure has already returned false.
        if (done && markPrinted && taxData.getPrintStatus() != null) {
            taxData.getPrintStatus().setChecked(true);
        }
        return done;
    }

    /** Writes the set (null: as printSet) to a PDF file. */
    public void printToFile(String path, PrintSet set) {
        PageFormat format = createPageFormat();
        Document document = new Document(PageSize.A4, 0, 0, 0, 0);
        try (FileOutputStream out = new FileOutputStream(path)) {
            PdfWriter writer = PdfWriter.getInstance(document, out);
            document.open();
            PdfContentByte content = writer.getDirectContent();
            List<PrintablePage> pages = pagesOf(set);
            for (int i = 0; i < pages.size(); i++) {
                document.newPage();
                // Each form page draws into a graphics object the size of the page format, with
                // its index in the list as the page number.
                Graphics2D g = content.createGraphics((float) format.getWidth(), (float) format.getHeight());
                pages.get(i).print(g, format, i);
                g.dispose();
            }
            List<AttachmentStore> attachments = attachmentsOf(set);
            for (AttachmentStore attachment : attachments) {
                appendAttachment(document, writer, attachment);
            }
            // With neither pages nor attachments, one blank page is written, so the file still
            // holds a page when the document closes.
            if (pages.isEmpty() && attachments.isEmpty()) {
                document.newPage();
                content.setLiteral(" ");
            }
            document.close();
        } catch (Exception e) {
            logger.log(Level.WARNING, "PDF not written: " + path, e);
            report(LocaleResources.getFallbackString("Framework", "Printing.PdfFailed.text") + "\n" + causeOf(e));
        }
    }

    /** Adds the pages of a PDF attachment, or an image attachment as one page. */
    private static void appendAttachment(Document document, PdfWriter writer, AttachmentStore attachment)
            throws Exception {
        if (isPdf(attachment.getContent())) {
            PdfReader reader = new PdfReader(attachment.getContent());
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                // Imported pages keep their own rotated size; the size is set back to A4
                // afterwards, so the pages that follow are A4 again.
                document.setPageSize(reader.getPageSizeWithRotation(i));
                document.newPage();
                writer.getDirectContent().addTemplate(writer.getImportedPage(reader, i), 0, 0);
            }
            document.setPageSize(PageSize.A4);
        } else {
            Image image = Image.getInstance(attachment.getContent());
            // An image is fitted into A4 less 36 points on each side and placed at the top left; a
            // 1000 by 500 image, for example, ends up about 523 by 261 points.
            image.scaleToFit(PageSize.A4.getWidth() - 72, PageSize.A4.getHeight() - 72);
            image.setAbsolutePosition(36, PageSize.A4.getHeight() - 36 - image.getScaledHeight());
            document.newPage();
            writer.getDirectContent().addImage(image);
        }
    }

    /**
     * Adds the pages of a PDF attachment (rendered by PDFBox), or an image attachment as one page,
     * each made smaller where it is larger than the page; the PDF document is added to documents.
     */
    static void appendAttachment(Book book, PageFormat format, AttachmentStore attachment, List<PDDocument> documents)
            throws IOException {
        int first = book.getNumberOfPages();
        if (isPdf(attachment.getContent())) {
            PDDocument document = Loader.loadPDF(attachment.getContent());
            documents.add(document);
            Printable pages = new PDFPrintable(document, Scaling.SHRINK_TO_FIT);
            // The book passes its own page index, so first, the page count before this attachment,
            // is subtracted: after three form pages, book index 3 prints page 0 of the PDF. The
            // document stays open for the print and is closed later by print.
            book.append((g, f, i) -> pages.print(g, f, i - first), format, document.getNumberOfPages());
        } else {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(attachment.getContent()));
            if (image == null) {
                // ImageIO gives null for content it cannot read, which becomes an IOException
                // naming the attachment.
                throw new IOException(attachment.getName());
            }
            book.append((g, f, i) -> {
                // The scale is capped at 1, so images only shrink: a 992-pixel-wide image on the
                // 496-point imageable width is drawn at half size, and a small one at its own
                // size.
                double scale = Math.min(1, Math.min(f.getImageableWidth() / image.getWidth(),
                        f.getImageableHeight() / image.getHeight()));
                g.drawImage(image, (int) f.getImageableX(), (int) f.getImageableY(), (int) (image.getWidth() * scale),
                        (int) (image.getHeight() * scale), null);
                return Printable.PAGE_EXISTS;
            }, format);
        }
    }

    /**
     * Whether the content is a PDF document (by its header): an attachment is kept under its id,
     * which has no extension.
     */
    private static boolean isPdf(byte[] content) {
        // The first five bytes are read as ISO-8859-1, one character per byte; content shorter
        // than five bytes never matches.
        return new String(content, 0, Math.min(5, content.length), java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-");
    }

    private List<AttachmentStore> attachmentsOf(PrintSet set) {
        return set != null ? set.getAttachments()
                : printSet != null ? printSet.getAttachments() : java.util.Collections.<AttachmentStore>emptyList();
    }

    private List<PrintablePage> pagesOf(PrintSet set) {
        if (set == null) {
            set = printSet;
        }
        if (set == null) {
            set = new PrintSet();
            // Without any set, a unit is printed: the given one, or one built with a null form,
            // which stands for all forms.
            set.add(unit != null ? unit : new PrintUnit(taxData, null));
        }
        // The dynamic reports are run on the set before its pages are read, with a fresh printer
        // job and the default locale.
        DynamicPrintRunner.printDynamicReports(taxData.getContext(), taxData, set, PrinterJob.getPrinterJob(),
                java.util.Locale.getDefault());
        List<PrintablePage> pages = set.getPages();
        // One time is taken for the whole call, so all pages carry the same stamp; with the
        // timestamp disabled, they get null.
        Date time = options.timestampEnabled ? (timestamp != null ? timestamp : new Date()) : null;
        for (PrintablePage page : pages) {
            page.setOptions(options);
            page.setTimestamp(time);
        }
        return pages;
    }

    private boolean print(PrintService printer, boolean showDialog, List<PrintablePage> pages,
            List<AttachmentStore> attachments) {
        if (printer == null) {
            report(LocaleResources.getFallbackString("Framework", "Printing.NoPrinter.text"));
            return false;
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        Book book = new Book();
        PageFormat format = createPageFormat();
        for (PrintablePage page : pages) {
            book.append(page, format);
        }
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        // A copy count of 0 or less is sent as one copy.
        attributes.add(new Copies(Math.max(1, options.copies)));
        attributes.add(options.duplex ? Sides.DUPLEX : Sides.ONE_SIDED);
        attributes.add(options.a3 ? MediaSizeName.ISO_A3 : MediaSizeName.ISO_A4);
        attributes.add(options.color ? Chromaticity.COLOR : Chromaticity.MONOCHROME);
        List<PDDocument> documents = new ArrayList<PDDocument>();
        try {
            for (AttachmentStore attachment : attachments) {
                appendAttachment(book, format, attachment, documents);
            }
            job.setPrintService(printer);
            job.setPageable(book);
            job.setJobName(taxData.getDisplayName());
            // Cancelling the printer dialog returns false without printing or reporting anything.
            if (showDialog && !job.printDialog(attributes)) {
                return false;
            }
            job.print(attributes);
            return true;
        } catch (PrinterException | IOException e) {
            logger.log(Level.WARNING, "print failed", e);
            report(LocaleResources.getFallbackString("Framework", "Printing.Failed.text") + "\n" + causeOf(e));
            return false;
        } finally {
            // The PDF attachments stay open until the job has printed, because their pages are
            // rendered from them during printing; they are closed here on every way out.
            for (PDDocument document : documents) {
                try {
                    document.close();
                } catch (IOException e) {
                    logger.log(Level.FINE, "attachment not closed", e);
                }
            }
        }
    }

    /** The message of the exception or, where it has none, of its first cause that has one. */
    static String causeOf(Throwable e) {
        // Walks down the causes to the first one with a message: a wrapper without a message
        // around an IOException saying "Disk full" yields "Disk full". With no message anywhere,
        // the last cause's toString is used.
        while (e.getMessage() == null && e.getCause() != null) {
            e = e.getCause();
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private static PageFormat createPageFormat() {
        Paper paper = new Paper();
        paper.setSize(210 * MM, 297 * MM);
        // The printable area starts 20 mm from the left and 15 mm from the top and is 175 by 267
        // mm, leaving 15 mm at the right and at the bottom.
        paper.setImageableArea(20 * MM, 15 * MM, 175 * MM, 267 * MM);
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        return format;
    }

    private static void report(String message) {
        logger.warning(message);
        // The message is always logged; a dialog shows only where a display exists.
        if (!GraphicsEnvironment.isHeadless()) {
            com.beltavia.app.tool.MessageBox.showError(message);
        }
    }
}
