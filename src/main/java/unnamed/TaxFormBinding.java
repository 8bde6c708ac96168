package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The social-deduction data of a declaration that formulas depend on. Formulas listen to one of
 * its three parts: the totals, the deductions or the tax; refreshing a part tells its listeners
 * to recompute.
 */
public class TaxFormBinding
{
	private final Object source;

	private final List<PropertyChangeListener> totalsListeners = new ArrayList<PropertyChangeListener>();

	private final List<PropertyChangeListener> deductionsListeners = new ArrayList<PropertyChangeListener>();

	private final List<PropertyChangeListener> taxListeners = new ArrayList<PropertyChangeListener>();

	public TaxFormBinding(Object source)
	{
		this.source = source;
	}

	/**
	 * Listens to the totals.
	 */
	public void addListener(PropertyChangeListener listener)
	{
		totalsListeners.add(listener);
	}

	/**
	 * Listens to the deductions.
	 */
	public void addOtherListener(PropertyChangeListener listener)
	{
		deductionsListeners.add(listener);
	}

	/**
	 * Listens to the tax.
	 */
	public void addThirdListener(PropertyChangeListener listener)
	{
		taxListeners.add(listener);
	}

	public void refreshTotals()
	{
		fire(totalsListeners, "totals");
	}

	public void refreshDeductions()
	{
		fire(deductionsListeners, "deductions");
	}

	public void refreshTax()
	{
		fire(taxListeners, "tax");
	}

	private void fire(List<PropertyChangeListener> listeners, String part)
	{
		PropertyChangeEvent event = new PropertyChangeEvent(source, part, null, null);
		for (PropertyChangeListener listener : new ArrayList<PropertyChangeListener>(listeners))
		{
			listener.propertyChange(event);
		}
	}
}
