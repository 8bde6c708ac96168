package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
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

	/**
	 * The children of the declaration (/children/children) from the one of the given order on
	 * (0-based, as ChildDeductionCalc orders them; 0 counts all). For the federal tax only the
	 * children that are minors at the end of the period or still in education count. A row with
	 * no values is no child.
	 */
	public int countChildren(int counter, boolean bund)
	{
		ArrayHandle children = persons("/children/children");
		int count = 0;
		for (int i = 0; i < children.size(); i++)
		{
			if (!children.isElementEmpty(i) && (!bund || isMinorOrInEducation(children, i)))
			{
				count++;
			}
		}
		return Math.max(0, count - Math.max(0, counter));
	}

	/**
	 * The children of the declaration in external care (hasExternalCare).
	 */
	public int countInCarePersons()
	{
		return countMarked("/children/children", "hasExternalCare", true);
	}

	/**
	 * The supported persons that live (or do not live) in the taxable person's household.
	 */
	public int countSupportedPersons(boolean inHousehold)
	{
		return countMarked("/supportedPersons/supportedPersons", "isLivingInTaxablePersonHousehold", inHousehold);
	}

	public int countSupportedPersonsTotal()
	{
		return persons("/supportedPersons/supportedPersons").size();
	}

	private ArrayHandle persons(String path)
	{
		DataSession model = ((AbstractTaxData) source).getDocumentModel();
		return model.resolveArrayHandle(model.resolveReference(path));
	}

	private int countMarked(String path, String flag, boolean value)
	{
		ArrayHandle persons = persons(path);
		int count = 0;
		for (int i = 0; i < persons.size(); i++)
		{
			if (Boolean.TRUE.equals(persons.valueAt(i, flag).getValue()) == value)
			{
				count++;
			}
		}
		return count;
	}

	private boolean isMinorOrInEducation(ArrayHandle children, int i)
	{
		Date end = ((AbstractTaxData) source).getPeriodEnd();
		Date birth = (Date) children.valueAt(i, "birthDate").getValue();
		Date educationEnd = (Date) children.valueAt(i, "estimatedEducationEnd").getValue();
		return (birth != null && end != null && DayCount.getYear(end) - DayCount.getYear(birth) < 18)
				|| (educationEnd != null && end != null && !educationEnd.before(end));
	}
}
