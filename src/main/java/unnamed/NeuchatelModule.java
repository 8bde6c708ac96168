/*
 * Builds the deduction configuration for Module.NE and ModuleType.NE and picks a child deduction
 * from the birth date: two cutoffs, fixed in the constructor from the tax year, split births into
 * bands of 6500, 6250 and 6000.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

public class NeuchatelModule extends TaxDeductionConfigImpl implements DateBasedDeductionConfig
{
	private static final Logger logger = Logger.getLogger(NeuchatelModule.class.getName());

	private final Date youngChildCutoff;
	private final Date olderChildCutoff;

	public NeuchatelModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.NE, ModuleType.NE, year);
		// The cutoffs are the last day of year - 14 and of year - 4.
		this.youngChildCutoff = (new GregorianCalendar(year - 14, Calendar.DECEMBER, 31)).getTime();
		this.olderChildCutoff = (new GregorianCalendar(year - 4, Calendar.DECEMBER, 31)).getTime();
	}

	@Override
	public BigDecimal getDeductionForDate(final Date childBirthDate)
	{
		if (childBirthDate != null)
		{
			// Each cutoff is midnight at the start of 31 December, so a birth date with a later
			// time on that day compares after it and drops into the next band.
			if (childBirthDate.compareTo(this.youngChildCutoff) <= 0)
			{
				return new BigDecimal(6500);
			}
			if ((childBirthDate.after(this.youngChildCutoff)) && (childBirthDate.compareTo(this.olderChildCutoff) <= 0))
			{
				return new BigDecimal(6250);
			}
			if (childBirthDate.after(this.olderChildCutoff))
			{
				return new BigDecimal(6000);
			}
		}
		// The three tests cover every non-null date, so only a null birth date reaches this line.
		return null;
	}

}
