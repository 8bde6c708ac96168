/*
 * Stands in for a PrinterJob's print service: install looks for the first field declared on the
 * job's runtime class whose type is exactly PrintService, and points it at a proxy. The proxy
 * forwards calls to the service the job had before. The one exception is a PrinterIsAcceptingJobs
 * query, which writes the original service back into the field and answers ACCEPTING_JOBS without
 * asking the printer. The swap therefore lasts until that first query. If no field matches, or the
 * write throws IllegalAccessException, the job keeps its own service.
 */
package unnamed;

import java.awt.print.PrinterJob;
import java.lang.reflect.Field;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.event.PrintServiceAttributeListener;

public class PrintServiceProxy implements PrintService
{
	private final PrinterJob job;
	private final PrintService delegate;
	/**
	 * Stays null when no matching field was found, which makes restoreService do nothing.
	 */
	private Field serviceField = null;

	/**
	 * The proxy is not returned; it is reachable only through the job field it writes itself into.
	 */
	public static void install(PrinterJob job)
	{
		new PrintServiceProxy(job);
	}

	private PrintServiceProxy(PrinterJob job)
	{
		this.job = job;
		// Captured before the swap, so forwarding and restoring both use the job's own service
		// rather than the proxy.
		this.delegate = job.getPrintService();
		try
		{
			// replace the job's first PrintService field with this proxy
			Field[] fields = this.job.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++)
			{
				// getDeclaredFields lists only fields of the job's runtime class, not its
				// superclasses, and the type must equal PrintService exactly. A field typed as a
				// subtype, or declared in a parent class, is not matched.
				if (fields[i].getType().equals(PrintService.class))
				{
					serviceField = fields[i];
					serviceField.setAccessible(true);
					serviceField.set(this.job, this);
					return;
				}
			}
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	private void restoreService()
	{
		try
		{
			if (serviceField != null)
			{
				// Puts the service captured at construction back into the field found at install
				// time.
				serviceField.set(job, delegate);
			}
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public PrintServiceAttribute getAttribute(Class aCategory)
	{
		// The check uses equals on the class, so only that exact category is intercepted; every
		// other category goes to the original service.
		if (aCategory.equals(PrinterIsAcceptingJobs.class))
		{
			// put the original service back and always report the printer as accepting jobs
			restoreService();
			return PrinterIsAcceptingJobs.ACCEPTING_JOBS;
		}
		return this.delegate.getAttribute(aCategory);
	}

	@Override
	public DocPrintJob createPrintJob()
	{
		// This and all remaining methods forward unchanged to the captured service, so attributes,
		// flavors, UI factory and listeners are those of the original printer.
		return this.delegate.createPrintJob();
	}

	@Override
	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener)
	{
		this.delegate.addPrintServiceAttributeListener(listener);
	}

	@Override
	public PrintServiceAttributeSet getAttributes()
	{
		return this.delegate.getAttributes();
	}

	@Override
	public Object getDefaultAttributeValue(Class category)
	{
		return this.delegate.getDefaultAttributeValue(category);
	}

	@Override
	public String getName()
	{
		return this.delegate.getName();
	}

	@Override
	public ServiceUIFactory getServiceUIFactory()
	{
		return this.delegate.getServiceUIFactory();
	}

	@Override
	public Class[] getSupportedAttributeCategories()
	{
		return this.delegate.getSupportedAttributeCategories();
	}

	@Override
	public Object getSupportedAttributeValues(Class category, DocFlavor flavor, AttributeSet attributes)
	{
		return this.delegate.getSupportedAttributeValues(category, flavor, attributes);
	}

	@Override
	public DocFlavor[] getSupportedDocFlavors()
	{
		return this.delegate.getSupportedDocFlavors();
	}

	@Override
	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes)
	{
		return this.delegate.getUnsupportedAttributes(flavor, attributes);
	}

	@Override
	public boolean isAttributeCategorySupported(Class category)
	{
		return this.delegate.isAttributeCategorySupported(category);
	}

	@Override
	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes)
	{
		return this.delegate.isAttributeValueSupported(attrval, flavor, attributes);
	}

	@Override
	public boolean isDocFlavorSupported(DocFlavor flavor)
	{
		return this.delegate.isDocFlavorSupported(flavor);
	}

	@Override
	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener)
	{
		this.delegate.removePrintServiceAttributeListener(listener);
	}
}
