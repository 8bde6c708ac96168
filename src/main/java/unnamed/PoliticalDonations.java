/*
 * Caps a political donations amount at a maximum deduction. The limit comes from module constants
 * that moduleConstantsOrFederal picks for the optional canton code, and it depends on whether the
 * globals describe a couple. passesFilter accepts the political item of the donations interface
 * and the IsCouple globals item itself, and passes other changes to the superclass.
 */
package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcDonations.DonationsId;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class PoliticalDonations extends AbstractTaxDataFunction {
	
	private final static Logger logger = Logger.getLogger(PoliticalDonations.class.getName());
	
	@Override
	public String getName() {
		return "politicalDonations";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsInterface, politicalDonations [, cantonCode])";
	}
	
	@Override
	protected final Object compute(DataContext ctx) {
		BigDecimal donations = (BigDecimal)getParam(1).evaluate(ctx);
		if (donations == null)
			return null;
		
		IUtcTaxGlobalsCH globals = createGlobals(ctx);
		
		boolean isCouple = globals.isCouple();
		
		// The third argument is evaluated only when present; otherwise null is passed as the
		// canton code.
		String cantonCode = getParamCount() >= 3 ? (String)getParam(2).evaluate(ctx) : null;
		BigDecimal maxDeduction = maxDeduction(globals, cantonCode, isCouple);
		
		// For example, donations of 12000 against a limit of 10000 give 10000, and donations below
		// the limit pass through unchanged.
		return DecimalMath.min(donations, maxDeduction);
	}
	
	@Override
	protected boolean passesFilter(DataContext ctx, InterfaceChange change) {
		IUtcId id = createId(change.getInterfaceName(), change.getItemName());
		// Changes on the donations interface are decided here alone: only the political item
		// passes, and no other item of that interface reaches the superclass filter.
		if ("donationsIntf".equals(change.getInterfaceName())) {
			return (id == DonationsId.POLITICAL);
		}
		
		if (id instanceof GlobalsId) {
			switch ((GlobalsId)id) {
				case IsCouple:
					return true;
			}
		}

		return super.passesFilter(ctx, change);
	}
	
	private BigDecimal maxDeduction(IUtcTaxGlobalsCH globals, String cantonCode, boolean isCouple) {
		IModuleConstantsNp constants = moduleConstantsOrFederal(globals, cantonCode);
		return new BigDecimal(constants.get_ZW_Parteien_Max_Abzug(isCouple));
	}
	
	@Override
	protected int getMinParams() {
		return 2;
	}
	
	@Override
	protected int getMaxParams() {
		return 3;
	}
}
