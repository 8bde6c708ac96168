/*
 * Fills each dynamic unit of a print set with a JasperReports print, wraps it as a pageable for
 * the given printer job, and returns the net change in page count. On the first dynamic unit the
 * engine is made ready (through the document manager when lazy loading is on), and a ReportFiller
 * service and one data source provider are fetched. The same filler and provider are then reused
 * for every later unit. Units that fail to fill are logged and skipped.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.print.PrinterJob;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperPrint;

class DynamicPrintRunner
{
	private static final Logger logger = Logger.getLogger(DynamicPrintRunner.class.getName());

	/**
	 * Non-dynamic units are skipped and add nothing to the result. An early return can only happen
	 * before the first unit is filled, so it yields 0.
	 */
	static int printDynamicReports(InstanceContext theContext, AbstractTaxData theData,
	                               PrintSet theJob, PrinterJob thePrinterJob,
	                               Locale theLocale)
	{

		int pageCount = 0;

		// Set once the engine check has passed or thrown, so the load request is not repeated.
		boolean engineLoaded = false;
		ReportFiller filler = null;
		JRDataSourceProvider myProvider = null;

		Iterator myIt = theJob.getUnits();
		while (myIt.hasNext())
		{
			PrintUnit elem = (PrintUnit)myIt.next();
			if (!elem.isDynamic())
			{
				continue; // not dynamic
			}

			// fetch report filler for this data set
			if (filler == null)
			{
				// ensure that printing engine is fully loaded
				if (!engineLoaded)
				{
					// Only with lazy loading is the engine requested; any result other than the
					// Boolean.TRUE instance aborts. An exception is only logged, and processing
					// goes on as if the engine were loaded.
					if (AppContext.getInstance().isLazyLoading())
					{
						try
						{
							Object result = theContext.getTaxManager().callDocumentManager(
									"LOAD.JASPER.REPORT.ENGINE", null);
							if (result != Boolean.TRUE)
							{
								logger.severe("Unable to load printing engine");
								return pageCount;
							}
						}
						catch (Exception e)
						{
							logger.log(Level.WARNING, "unexpected", e);
						}
					}
					engineLoaded = true;
				}
				// get filler
				filler = theData.getService(ReportFiller.class);
				if (filler == null)
				{
					logger.severe("TaxData has no extension of type " + ReportFiller.class);
					return pageCount;
				}

				// create datasource provider
				try
				{
					// If creation throws, myProvider stays null and that null is passed to
					// fillReport for every unit.
					myProvider = filler.createDataSourceProvider();
				}
				catch (JRException e)
				{
					logger.log(Level.SEVERE, "Cannot create DataSourceProvider", e);
				}
			}

			// use filler to create JP for set
			FormItem item = elem.getFormItem();
			ReportDefinition def = item.getReportDefinition();
			JasperPrint jp;
			// A JRException or JRRuntimeException is logged for this unit only; the unit is not
			// marked filled, its pageable is not replaced, it adds nothing to pageCount, and the
			// loop moves on.
			try
			{
				jp = filler.fillReport(myProvider, def.getReportName(), item.getParameters(), theLocale);

				// Even a pageable with zero pages is stored and counted; it is only logged.
				JasperPageable mpage = new JasperPageable(thePrinterJob, Collections.singletonList(jp));
				if (mpage.getNumberOfPages() == 0)
				{
					logger.log(Level.INFO, "Dynamic print, produced empty Pageable: "
							                       + item + ", " + def.getReportName());
				}
				// store new pageable as printable
				elem.setFilled(true);
				elem.setPageable(mpage);

				// Delta for this unit: subtract the unit's getPages() length and add the
				// pageable's page count, e.g. 1 and 3 give +2.
				pageCount -= elem.getPages().length;
				pageCount += elem.getPageable().getNumberOfPages();
			}
			catch (JRException e)
			{
				// exception is logged
				logger.log(Level.WARNING,
				           "Dynamic print, failed to generate Pageable: "
						           + elem.getForm().getName() + ", " + def.getReportName(), e);
			}
			catch (JRRuntimeException e)
			{
				// exception is logged
				logger.log(Level.WARNING,
				           "Dynamic print, failed to generate Pageable: "
						           + elem.getForm().getName() + ", " + def.getReportName(), e);
			}
		}

		return pageCount;
	}
}
