/*
 * Turns one filled dynamic print unit into PrintablePage objects, one per page of its
 * JasperPageable, all sharing that pageable and each carrying its own index and page format. A
 * unit that is not dynamic, not filled, or filled with zero pages gives an empty list. The unit
 * must have been filled beforehand, since the stored pageable is cast to JasperPageable.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.GraphicsConfiguration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrintJobBuilder
{
	private static final Logger logger = Logger.getLogger(PrintJobBuilder.class.getName());

	public static List<PrintablePage> createPageJobs(InstanceContext theContext,
	                                                 PrintUnit job, FormDefinition rd,
	                                                 GraphicsConfiguration config)
	{
		List<PrintablePage> result = new ArrayList<PrintablePage>();

		if (!job.isDynamic())
		{
			return result;
		}
		if (!job.isFilled())
		{
			return result;
		}

		ReportDefinition aReportDefinition = job.getFormItem().getReportDefinition();

		// Any other Pageable type stored on the unit makes this cast throw ClassCastException.
		JasperPageable myJP = (JasperPageable)job.getPageable();
		if (myJP.getNumberOfPages() == 0)
		{
			logger.log(Level.INFO, "Dynamic print, empty pageable, skipping: {0}",
			           aReportDefinition.getReportName());
			return result;
		}

		boolean isPrimaryForm = false;
		ReportElement element = null;
		// Only when the unit's form is the same instance as the document's main form is the
		// report's field element looked up on its first page. Otherwise pages get a null element
		// and are not marked primary.
		if (rd.getDocument().getMainForm() == job.getForm())
		{
			isPrimaryForm = true;
			String fieldName = job.getFormItem().getReportDefinition().getFieldName();
			element = job.getForm().getPage(0).findElement(fieldName);
		}

		// Every page gets a fresh PrintablePage from the factory; print settings and flags come
		// from the one form item, so all pages of the unit share them.
		for (int i = 0; i < myJP.getNumberOfPages(); i++)
		{
			PrintablePage mySP = PrintablePageFactory.create(theContext, rd);
			mySP.setPrimaryForm(isPrimaryForm);
			mySP.setElement(element);
			mySP.setDynamic(true);
			mySP.setPageable(myJP);
			mySP.setPageCount(myJP.getNumberOfPages());
			mySP.setPageIndex(i);
			mySP.setPageFormat(myJP.getPageFormat(i));
			mySP.setPrintSettings(job.getFormItem().getPrintSettings());
			mySP.setPrintFlags(job.getFormItem().getPrintFlags());
			result.add(mySP);
		}

		return result;
	}
}
