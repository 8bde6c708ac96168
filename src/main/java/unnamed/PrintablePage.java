package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingConstants;

/**
 * One printed sheet of a form of the declaration: a header with the declaration and the form, the
 * form's filled fields (label and value) and, on the last sheet of a form with a barcode, the
 * form's 2-D barcode. Shifted by the layout offsets of the print settings.
 */
public class PrintablePage implements Printable {

    private static final Logger logger = Logger.getLogger(PrintablePage.class.getName());

    private static final double MM = 72 / 25.4;

    private final AbstractTaxData taxData;
    private final FormItem form;
    private int pageIndex;
    private PrintSettings.Options options = new PrintSettings.Options();
    private Date timestamp;
    /** A sheet of a Jasper report: printed by the report's pageable, in its page format. */
    private boolean dynamic;
    private java.awt.print.Pageable pageable;
    private PageFormat pageFormat;
    private int pageCount;
    private boolean primaryForm;
    private ReportElement element;
    private int printFlags;

    public PrintablePage(AbstractTaxData taxData, FormItem form, int pageIndex) {
        this.taxData = taxData;
        this.form = form;
        this.pageIndex = pageIndex;
    }

    public FormItem getForm() {
        return form;
    }

    public void setOptions(PrintSettings.Options options) {
        this.options = options;
    }

    /** The time printed in the footer; null: none. */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setPageable(java.awt.print.Pageable pageable) {
        this.pageable = pageable;
    }

    public void setPageFormat(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPrimaryForm(boolean primaryForm) {
        this.primaryForm = primaryForm;
    }

    public void setElement(ReportElement element) {
        this.element = element;
    }

    public void setPrintSettings(PrintSettings.Options options) {
        setOptions(options);
    }

    public void setPrintFlags(int printFlags) {
        this.printFlags = printFlags;
    }

    @Override
    public int print(Graphics graphics, PageFormat format, int index) throws java.awt.print.PrinterException {
        if (dynamic) {
            return pageIndex < pageCount ? pageable.getPrintable(pageIndex).print(graphics,
                    pageFormat != null ? pageFormat : format, pageIndex) : NO_SUCH_PAGE;
        }
        Graphics2D g = (Graphics2D) graphics;
        g.translate(format.getImageableX() + PrintSettings.getInstance().getOffset("x") * MM,
                format.getImageableY() + PrintSettings.getInstance().getOffset("y") * MM);
        double width = format.getImageableWidth();
        double height = format.getImageableHeight();
        g.setColor(Color.BLACK);
        Font plain = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
        Font bold = plain.deriveFont(Font.BOLD, 12f);
        g.setFont(plain);
        int y = 12;
        g.drawString(taxData.getDisplayName(), 0, y);
        String pageText = (pageIndex + 1) + " / " + form.getPageCount();
        g.drawString(pageText, (int) width - g.getFontMetrics().stringWidth(pageText), y);
        g.setFont(bold);
        y += 22;
        g.drawString(form.getTitle(), 0, y);
        y += 6;
        g.drawLine(0, y, (int) width, y);
        y += 16;
        g.setFont(plain);
        ControlContainer layout = ControlContainer.forForm(form.getFormKey());
        if (layout != null) {
            int layoutSheets = FormItem.layoutSheets(layout);
            if (pageIndex < layoutSheets) {
                paintControls(g, layout.getControls(), y, pageIndex * FormItem.LAYOUT_MM_PER_PAGE);
            } else {
                ListingSheet sheet = listingSheets(form.getModule(), layout).get(pageIndex - layoutSheets);
                ListingPrinter.printListing(taxData, g, listingBounds(width, height), sheet.table, sheet.model, false,
                        true, sheet.page, sheet.rowsPerPage, Locale.getDefault(), true);
            }
            paintFooter(g, height);
            return PAGE_EXISTS;
        }
        FontMetrics fm = g.getFontMetrics();
        List<String[]> lines = form.getLines();
        int end = Math.min(lines.size(), (pageIndex + 1) * FormItem.LINES_PER_PAGE);
        for (int i = pageIndex * FormItem.LINES_PER_PAGE; i < end; i++) {
            String label = lines.get(i)[0];
            String value = lines.get(i)[1];
            int valueWidth = fm.stringWidth(value);
            while (label.length() > 1 && fm.stringWidth(label) > width - valueWidth - 20) {
                label = label.substring(0, label.length() - 1);
            }
            g.drawString(label, 0, y);
            g.drawString(value, (int) width - valueWidth, y);
            y += fm.getHeight() + 2;
        }
        if (pageIndex == form.getPageCount() - 1) {
            paintBarcode(g, y + 10, width, height);
        }
        paintFooter(g, height);
        return PAGE_EXISTS;
    }

    private void paintFooter(Graphics2D g, double height) {
        g.drawString(PrintSettings.getInstance().getSignature(), 0, (int) height - 16);
        String footer = options.taxPayerCopy ? localize("TaxPayerCopy") : "";
        if (timestamp != null && !options.skipHeaderTimestamp) {
            footer += " " + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(timestamp);
        }
        g.drawString(footer.trim(), 0, (int) height - 4);
    }

    /**
     * Paints the controls of this sheet's part of the form's print layout (from the millimetre
     * offset on, FormItem.LAYOUT_MM_PER_PAGE a sheet) below the header (top: y), each at its place
     * in millimetres: labels with their text, lines, PDF417 codes of the form's barcode text (or
     * of the value of their name), tables with their rows and the other controls with the text of
     * their value.
     */
    private void paintControls(Graphics2D g, List<PrintControl> controls, int top, int offset) {
        Font font = g.getFont();
        for (PrintControl control : controls) {
            BasicControlSettings settings = control.getSettings();
            if (settings.getY() < offset || settings.getY() >= offset + FormItem.LAYOUT_MM_PER_PAGE) {
                continue;
            }
            int x = (int) (settings.getX() * MM);
            int y = top + (int) ((settings.getY() - offset) * MM);
            int w = (int) (settings.getWidth() * MM);
            int h = (int) (settings.getHeight() * MM);
            g.setFont(font.deriveFont(settings.isBold() ? Font.BOLD : Font.PLAIN,
                    settings.getFontSize() > 0 ? settings.getFontSize() : font.getSize2D()));
            if (control instanceof LineControl) {
                g.drawLine(x, y, x + w, y + h);
            } else if (control instanceof Pdf417Control) {
                BarcodeWriter writer = form.getModule().createBarcodeWriter();
                String data = writer != null ? writer.getData() : textOf(control);
                if (StringUtils.hasText(data) && AppContext.getInstance().isPrintBarcodes()) {
                    paintPdf417(g, data, x, y, w > 0 ? w : 400, h > 0 ? h : 400);
                }
            } else if (control instanceof ReportTable) {
                paintTable(g, (ReportTable) control, x, y, h);
            } else if (settings instanceof LabelControlSettings) {
                String text = ((LabelControlSettings) settings).getText();
                g.drawString(text != null ? text : "", x, y + g.getFontMetrics().getAscent());
            } else {
                g.drawString(textOf(control), x, y + g.getFontMetrics().getAscent());
            }
        }
        g.setFont(font);
    }

    /**
     * Paints a table of the layout: its title, a line with the name of each column (the table's
     * cell controls, each at its place in millimetres, smaller where it is wider) and below them
     * the rows of the form's table, as many as its height holds, one line each (ListingPrinter).
     */
    private void paintTable(Graphics2D g, ReportTable control, int x, int y, int height) {
        BaseField value = form.getModule().getValue(control.getId());
        TableModel table = value instanceof TableModel ? (TableModel) value : null;
        int ascent = g.getFontMetrics().getAscent();
        g.drawString(control.getTitle(), x, y + ascent);
        if (table == null || 2 * LINE > height) {
            return;
        }
        for (PrintControl cell : control.getCells()) {
            TextCellPainter.paintText(g, new Rectangle2D.Double(x + cell.getSettings().getX() * MM, y + LINE,
                    cell.getSettings().getWidth() * MM - 2, LINE), cell.getId(), g.getFont(), SwingConstants.LEADING);
        }
        if (3 * LINE <= height) {
            new ListingPrinter(g, taxData, placeRows(control, x, y, height), table, false, false, Locale.getDefault(),
                    false).printPage(0);
        }
    }

    /** The height of a line of a sheet's text (the 9 pt font), the same for every sheet and count. */
    static final int LINE = (int) Math.ceil(new Font(Font.SANS_SERIF, Font.PLAIN, 9)
            .getLineMetrics("Ag", new FontRenderContext(null, true, false)).getHeight());

    /** Where a sheet's content starts below its header, and the room its footer keeps, in points. */
    private static final int HEADER_HEIGHT = 56;
    private static final int FOOTER_HEIGHT = 30;

    /**
     * A copy of a layout table as a sheet prints its rows: below its title and column names, each
     * cell in its column on the first row, one line high, its text from the left; the rows take
     * the rest of the table's height (x, y, height in points).
     */
    static ReportTable placeRows(ReportTable control, float x, float y, float height) {
        ReportTable rows = (ReportTable) control.clone();
        for (PrintControl cell : rows.getCells()) {
            cell.setX(x + cell.getX());
            cell.setY(y + 2 * LINE);
            cell.setHeight(LINE);
            cell.setAlignment(SwingConstants.LEADING);
        }
        rows.setY(y + 2 * LINE);
        rows.setHeight(height - 2 * LINE);
        return rows;
    }

    /** The area of a listing sheet below its header and above its footer. */
    static Rectangle2D listingBounds(double width, double height) {
        return new Rectangle2D.Double(0, HEADER_HEIGHT, width, height - HEADER_HEIGHT - FOOTER_HEIGHT);
    }

    /** One listing sheet: a page of the rows of a layout table that its band on the form cannot hold. */
    static final class ListingSheet {
        final ReportTable table;
        final TableModel model;
        final int page;
        final int rowsPerPage;

        ListingSheet(ReportTable table, TableModel model, int page, int rowsPerPage) {
            this.table = table;
            this.model = model;
            this.page = page;
            this.rowsPerPage = rowsPerPage;
        }
    }

    /**
     * The listing sheets of a form's layout, after its own sheets: for each table with more rows
     * than its band holds, the pages of a listing of the rest (ListingPrinter), laid out for the
     * A4 sheet of the printout (ReceiptDialog).
     */
    static List<ListingSheet> listingSheets(ValueModule module, ControlContainer layout) {
        List<ListingSheet> sheets = new java.util.ArrayList<ListingSheet>();
        for (PrintControl control : layout.getControls()) {
            BaseField value = control instanceof ReportTable ? module.getValue(control.getId()) : null;
            if (!(value instanceof TableModel) || ((TableModel) value).getDescriptor() == null) {
                continue;
            }
            TableModel table = (TableModel) value;
            ReportTable rows = placeRows((ReportTable) control, 0, 0, control.getHeight());
            if (ListingPrinter.isListingRequired(rows, table, false)) {
                PageLayout pages = ListingPrinter.computePageLayout(module.getOwner(),
                        listingBounds(175 * MM, 267 * MM), rows, table, Locale.getDefault());
                for (int page = 0; page < pages.getPageCount(); page++) {
                    sheets.add(new ListingSheet(rows, table, page, pages.getRowsPerPage()));
                }
            }
        }
        return sheets;
    }

    /** The display text of the form's value the control names; "" without one. */
    private String textOf(PrintControl control) {
        ValueModule module = form.getModule();
        BaseField value = module.getValue(control.getId());
        if (value == null) {
            value = module.getValue(PrintControl.qualify(module.getNamespace(), control.getId()));
        }
        return value != null && !value.isEmpty() && value.getDisplayText() != null ? value.getDisplayText() : "";
    }

    /** Paints the PDF417 symbols of the text into the box (x, y, width, height), as large as it holds. */
    private void paintPdf417(Graphics2D g, String data, int x, int y, double width, double height) {
        try {
            BufferedImage image = BarcodeEncoder.toImage(BarcodeEncoder.encode(data, "P", "1", width / height), 1);
            double scale = Math.min(1.5, Math.min(width / image.getWidth(), height / image.getHeight()));
            g.drawImage(image, x, y, (int) (image.getWidth() * scale), (int) (image.getHeight() * scale), null);
        } catch (Exception e) {
            logger.log(Level.WARNING, "barcode not printed", e);
        }
    }

    private void paintBarcode(Graphics2D g, int y, double width, double height) {
        BarcodeWriter writer = form.getModule().createBarcodeWriter();
        if (writer == null || !AppContext.getInstance().isPrintBarcodes()) {
            return;
        }
        String data = writer.getData();
        if (!StringUtils.hasText(data)) {
            return;
        }
        paintPdf417(g, data, 0, y, width, height - FOOTER_HEIGHT - y);
    }

    static String localize(String key) {
        return LocaleResources.getFallbackString("Framework", "Printing." + key + ".text");
    }
}
