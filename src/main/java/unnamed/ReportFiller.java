/*
 * Report service contract: create a JasperReports data source provider first, then pass it to
 * fillReport with a report URI, parameters and a locale to get a JasperPrint.
 */
package unnamed;

import java.util.Locale;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface ReportFiller extends ReportService
{
   JRDataSourceProvider createDataSourceProvider() throws JRException;

   JasperPrint fillReport(JRDataSourceProvider dataSourceProvider, String reportUri, java.util.Map<String, Object> parameters, Locale locale)
      throws JRException;
}
