/*
 * An expression function named parentsTaxReduction. It passes the globals and the child array it
 * receives to IncomeFactorService.incomeDeduction and returns that result unchanged.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class ParentsTaxReduction extends AbstractChildServiceFunction<IncomeFactorService> {
	
	private static final Logger LOG = Logger.getLogger(ParentsTaxReduction.class.getName());    
	
	@Override
	public String getName() {
		return "parentsTaxReduction";
	}

	@Override
	protected Class<IncomeFactorService> serviceClass() {
		return IncomeFactorService.class;
	}

	@Override
	protected Object calculateForService(final DataContext dataContext, final IUtcTaxGlobalsCH globals, final ChildInfo[] children, final IncomeFactorService incomeFactorService) {
		// The data context is not used. The result depends only on the globals and the children.
		return incomeFactorService.incomeDeduction(globals, children);
	}
}
