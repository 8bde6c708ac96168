/*
 * Builds the deduction configuration for Module.GE and ModuleType.GE in a given year, with fixed
 * min and max amounts, a child income limit of -1 and a single-parent asset increment tied to the
 * couple increment.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class GenevaModule extends TaxDeductionConfigImpl implements MinMaxAmounts
{
	private static final Logger logger = Logger.getLogger(GenevaModule.class.getName());

	public GenevaModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.GE, ModuleType.GE, year);
	}

	@Override
	public BigDecimal maxAmount()
	{
		// BigDecimal.valueOf(long) gives scale 0, so this compares equal to new
		// BigDecimal("88180").
		return BigDecimal.valueOf(88180);
	}

	@Override
	public BigDecimal minAmount()
	{
		return BigDecimal.valueOf(15452);
	}

	@Override
	public double childIncomeLimit()
	{
		return -1;
	}

	@Override
	public BigDecimal assetDeductionSingleParentIncrement()
	{
		return this.assetDeductionCoupleIncrement();
	}
}
