/*
 * Builds the deduction configuration for Module.GL and ModuleType.GL in a given year, with a child
 * support amount of 7000.0 and a single-parent asset increment that reuses the couple increment.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class GlarusModule extends TaxDeductionConfigImpl implements ChildSupportConfig
{
	private static final Logger logger = Logger.getLogger(GlarusModule.class.getName());

	public GlarusModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.GL, ModuleType.GL, year);
	}

	@Override
	public double getChildSupportAmount()
	{
		return 7000.0;
	}

	@Override
	public BigDecimal assetDeductionSingleParentIncrement()
	{
		return this.assetDeductionCoupleIncrement();
	}
}
