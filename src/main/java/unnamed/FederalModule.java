/*
 * Builds a deduction configuration under ModuleType.CH for a given year, passing null as the
 * Module to the base constructor, and fixes the child-care, parents' tariff and person support
 * amounts.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class FederalModule extends TaxDeductionConfigImpl
{
	private static final Logger logger = Logger.getLogger(FederalModule.class.getName());

	public FederalModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, null, ModuleType.CH, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 10100.0;
	}

	@Override
	public double parentsTariffDeductionAmount()
	{
		return 251.0;
	}

	@Override
	public double personSupportSpendAmount()
	{
		return 12000.0;
	}

}
