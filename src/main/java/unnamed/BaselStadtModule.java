/*
 * Builds the deduction configuration for Module.BS and ModuleType.BS in a given year, making the
 * single-parent asset increment equal to the couple increment.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class BaselStadtModule extends TaxDeductionConfigImpl implements BaseDeductionConfig
{
	private static final Logger logger = Logger.getLogger(BaselStadtModule.class.getName());

	public BaselStadtModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.BS, ModuleType.BS, year);
	}

	@Override
	public BigDecimal assetDeductionSingleParentIncrement()
	{
		// Delegates to the inherited couple increment, so any change there also changes the
		// single-parent value.
		return this.assetDeductionCoupleIncrement();
	}
}
