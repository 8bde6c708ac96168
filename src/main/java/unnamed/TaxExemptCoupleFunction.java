/*
 * Returns the prorated couples exemption when the second parameter is TRUE, and null otherwise.
 * The amount is read from module constants for the globals and optional canton code. It is then
 * passed with the same globals and canton to prorateAmount.
 */
package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class TaxExemptCoupleFunction extends AbstractTaxDataFunction {

	private static final Logger logger = Logger.getLogger(TaxExemptCoupleFunction.class.getName());

	@Override
	public String getName() {
		return "taxExemptCouple";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsInterface, hasPartner [, cantonCode])";
	}

	@Override
	protected final Object compute(DataContext pcontext) {
		Boolean married = (Boolean) getParam(1).evaluate(pcontext);
		// Boolean.TRUE.equals treats null the same as false, so both give null.
		if (Boolean.TRUE.equals(married)) {
			IUtcTaxGlobalsCH globals = createGlobals(pcontext);
			// With only two parameters the canton is null; the same value goes to both the lookup
			// and the proration.
			String module = (getParamCount() >= 3 ? (String) getParam(2).evaluate(pcontext) : null);
			return prorateAmount(exemptionAmount(globals, module), globals, module);
		}
		return null;
	}

	/**
	 * Reads the couple deduction from the constants returned for these globals and canton, and
	 * converts it to BigDecimal.
	 */
	private BigDecimal exemptionAmount(IUtcTaxGlobalsCH globals, String canton) {
		IModuleConstantsNp mc = moduleConstantsOrFederal(globals, canton);
		return new BigDecimal(mc.get_GH_AbzugEhegatten());
	}

	@Override
	protected int getMinParams() {
		// Needs the globals and hasPartner parameters; cantonCode is optional.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
