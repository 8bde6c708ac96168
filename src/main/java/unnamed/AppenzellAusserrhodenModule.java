/*
 * Builds the deduction configuration for Module.AR and ModuleType.AR in a given year, with fixed
 * cap and base amounts and a rate amount read on each call from the inherited m_constants.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class AppenzellAusserrhodenModule extends TaxDeductionConfigImpl implements BaseAmounts
{
	private static final Logger logger = Logger.getLogger(AppenzellAusserrhodenModule.class.getName());

	public AppenzellAusserrhodenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.AR, ModuleType.AR, year);
	}

	@Override
	public BigDecimal capAmount()
	{
		return new BigDecimal("1000");
	}

	@Override
	public BigDecimal rateAmount()
	{
		return new BigDecimal(this.m_constants.get_KindAusbildungskostenMax());
	}

	@Override
	public BigDecimal baseAmount()
	{
		return new BigDecimal("2000");
	}

	@Override
	public BigDecimal assetDeductionSingleParentIncrement()
	{
		// Yields null here, unlike the modules in this package that reuse the couple increment for
		// this value.
		return null;
	}
}
