/*
 * Lets a PrinterJob print several filled Jasper reports as one document: the constructor flattens
 * their pages into one sequence, getPageFormat sizes each page to its report, and getPrintable
 * renders one page through the Graphics2D exporter. The page list is the only state and is fixed
 * at construction.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleGraphics2DExporterOutput;
import net.sf.jasperreports.export.SimpleGraphics2DReportConfiguration;

/**
 * The pages of filled Jasper reports as a Pageable: each page in the page format of its report,
 * drawn by the Jasper Graphics2D exporter.
 */
public class JasperPageable implements Pageable {

    private final PrinterJob printerJob;
    /** For each page: its report and its index in that report. */
    private final List<Object[]> pages = new ArrayList<Object[]>();

    /**
     * Pages are numbered across the reports in list order: reports of 3 and 2 pages give indices 0
     * to 4, index 3 being page 0 of the second.
     */
    public JasperPageable(PrinterJob printerJob, List<JasperPrint> prints) {
        this.printerJob = printerJob;
        for (JasperPrint print : prints) {
            for (int i = 0; i < print.getPages().size(); i++) {
                pages.add(new Object[] {print, i});
            }
        }
    }

    @Override
    public int getNumberOfPages() {
        return pages.size();
    }

    @Override
    public PageFormat getPageFormat(int pageIndex) {
        JasperPrint print = (JasperPrint) pages.get(pageIndex)[0];
        // The job's default page is only a starting object whose paper is replaced below; without
        // a job a plain PageFormat serves.
        PageFormat format = printerJob != null ? printerJob.defaultPage() : new PageFormat();
        Paper paper = new Paper();
        paper.setSize(print.getPageWidth(), print.getPageHeight());
        // The imageable area is the whole sheet, so the exporter may draw to its edges.
        paper.setImageableArea(0, 0, print.getPageWidth(), print.getPageHeight());
        format.setOrientation(PageFormat.PORTRAIT);
        format.setPaper(paper);
        return format;
    }

    @Override
    public Printable getPrintable(final int pageIndex) {
        return new Printable() {
            @Override
            public int print(Graphics graphics, PageFormat format, int index) {
                // Uses the page captured by getPrintable and ignores the index argument, so this
                // Printable draws that page whatever index the job passes.
                JasperPrint print = (JasperPrint) pages.get(pageIndex)[0];
                SimpleGraphics2DExporterOutput output = new SimpleGraphics2DExporterOutput();
                // A copy of the Graphics, so the exporter's changes to its state stay off the
                // caller's object.
                output.setGraphics2D((Graphics2D) graphics.create());
                SimpleGraphics2DReportConfiguration configuration = new SimpleGraphics2DReportConfiguration();
                configuration.setPageIndex((Integer) pages.get(pageIndex)[1]);
                try {
                    JRGraphics2DExporter exporter = new JRGraphics2DExporter();
                    exporter.setExporterInput(new SimpleExporterInput(print));
                    exporter.setExporterOutput(output);
                    exporter.setConfiguration(configuration);
                    exporter.exportReport();
                } catch (JRException e) {
                    // print declares no checked exception here, so a JRException is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                return PAGE_EXISTS;
            }
        };
    }
}
