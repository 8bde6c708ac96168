/*
 * Prints a form through a Jasper report end to end. A stub ReportFiller, supplied through the
 * declaration's service locator, compiles a one-page report that shows the parameter named by the
 * report uri. DynamicPrintRunner fills the print unit, and its single page is painted into an
 * image. The test passes only if ink appears where the report's text field sits, which requires
 * the runner to pass the form's values as report parameters keyed by the field key.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The dynamic print: a form printed by a Jasper report is filled by the declaration's ReportFiller
 * with the form's values (DynamicPrintRunner), and the unit's sheets are the report's pages
 * (PrintJobBuilder, JasperPageable).
 */
class JasperReportTest {

    /** Fills a one-page report that shows the parameter named by the report uri (blank without it). */
    static class Filler implements ReportFiller {
        @Override
        public JRDataSourceProvider createDataSourceProvider() {
            // The fill below builds its own empty data source, so no provider is needed.
            return null;
        }

        @Override
        public JasperPrint fillReport(JRDataSourceProvider provider, String reportUri, Map<String, Object> parameters,
                Locale locale) throws JRException {
            // The report is an A4 page of 595 by 842 points with 20-point margins. Its title band
            // holds a 555 by 30 text field that reads the parameter keyed by reportUri and stays
            // blank when it is absent.
            String jrxml = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"t\""
                    + " pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\""
                    + " topMargin=\"20\" bottomMargin=\"20\"><title><band height=\"40\"><textField isBlankWhenNull=\"true\">"
                    + "<reportElement x=\"0\" y=\"0\" width=\"555\" height=\"30\"/><textFieldExpression>"
                    + "<![CDATA[(String) $P{REPORT_PARAMETERS_MAP}.get(\"" + reportUri + "\")]]>"
                    + "</textFieldExpression></textField></band></title></jasperReport>";
            // JREmptyDataSource(1) gives one record, so the report has a single page.
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(
                    new ByteArrayInputStream(jrxml.getBytes(StandardCharsets.UTF_8))), parameters, new JREmptyDataSource(1));
        }
    }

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
    void aReportFormPrintsTheFilledReportsPages() throws Exception {
        // The Filler is registered under ReportFiller, and the anonymous declaration returns this
        // locator so that the print can find it.
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.register(ReportFiller.class, new Filler());
        AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration() {
            @Override
            protected ServiceLocator getServiceProvider() {
                return services;
            }
        };
        declaration.setTaxType(SteType.type_NP);
        declaration.rebuild();
        var name = declaration.getModule((byte) 2).bindField(TaxDeclarationFields.li000);
        name.setText("Muster");
        // The report uri is the key of field li000, so the report shows whatever parameter the
        // runner passes under that key.
        FormItem form = new FormItem(declaration.getModule((byte) 2), 0) {
            @Override
            public ReportDefinition getReportDefinition() {
                return new ReportDefinition(name.getKey(), null);
            }
        };
        PrintUnit unit = new PrintUnit(declaration, form);
        PrintSet set = new PrintSet();
        set.add(unit);

        // The first argument is null. The call fills the unit of the set from the declaration
        // using the given printer job and locale.
        DynamicPrintRunner.printDynamicReports(null, declaration, set, PrinterJob.getPrinterJob(), Locale.getDefault());
        assertTrue(unit.isFilled());
        PrintablePage[] pages = unit.getPages();
        assertEquals(1, pages.length);
        // The page is painted onto white at one pixel per point, then dark pixels are counted in
        // the band y 20 to 59, x 20 to 574, where the title's text field lies inside the margins.
        BufferedImage image = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 595, 842);
        pages[0].print(g, new PageFormat(), 0);
        g.dispose();
        int dark = 0;
        for (int y = 20; y < 60; y++) {
            for (int x = 20; x < 575; x++) {
                // Masking with 0xFF takes the blue byte, and below 128 counts as dark; the white
                // background is 255 in every channel.
                dark += (image.getRGB(x, y) & 0xFF) < 128 ? 1 : 0;
            }
        }
        assertTrue(dark > 50, "the form's value is not on the report page: " + dark);
    }
}
