/*
 * Builds the deduction configuration for Module.JU and ModuleType.JU in a given year; the one
 * override is a flat personal deduction of 10000.0.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class JuraModule extends TaxDeductionConfigImpl implements PersonalDeductionConfig
{
	private static final Logger logger = Logger.getLogger(JuraModule.class.getName());

	public JuraModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.JU, ModuleType.JU, year);
	}

	@Override
	public double getPersonalDeductionAmount()
	{
		return 10000.0;
	}

}
