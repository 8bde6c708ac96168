package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Service implementation for child deductions reduced by tax days.
 */
public class ProratedChildDeductionService extends ChildAllowanceCalc {

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public ProratedChildDeductionService(ITaxRegistry registry, DeductionConfig pars) {
		super(registry, pars);
	}

	
	/**
	 * Return the asset factor, which equals the standard income factor.
	 *
	 * @param ch         the current assessment frame: tax year, component, ....
	 * @param childProps reference to the child properties
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH ch, ChildInfo childProps) {
		return incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
	}

	
	/**
	 * Return the sum of the child deductions, each reduced by tax days and
	 * multiplied by the child's income factor. Children without a relevant factor
	 * are skipped.
	 *  
	 * @param educationPhases applicable education phases.
	 * @param ch global parameters and intermediate taxable components.
	 * @param components revenue (taxpayer) properties.
	 * @param iChildren one or more child properties 
	 * @return the deducted amount for the children or null if none was found.
	 */
	@Override
	public BigDecimal incomeDeduction(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH ch, IUtcRevenue components,
			ChildInfo... iChildren) {
		BigDecimal one = null;
		BigDecimal totalSum = null;
		int days = -1;
		for (ChildInfo childProps : iChildren) {
			// Children whose factor is null or zero add nothing. If none qualify, the total stays
			// null.
			one = incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
			if (one != null && !BigDecimal.ZERO.equals(one)) {
				if (iChildren.length>1) {
					days++; 
				} else {
					days = getDayCount(childProps);
				}
				// update child deduction consolidated over all children
				totalSum = DecimalMath.add(totalSum, DecimalMath.multiply(
						prorateChildAmount(educationPhases, ch, childProps, childProps.getChildNumber().intValue()), one));
			}
		}
		return totalSum;
	}

	/**
	 * The int argument selects the configured amount through childDeductionAmount, and
	 * incomeDeduction passes the child number. Tax days reduce each child's amount separately,
	 * before the factor is applied.
	 */
	private BigDecimal prorateChildAmount(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH ch,
			ChildInfo childProps, int days) {
		return reduceByTaxDays(ch, new BigDecimal(getServiceConfig().childDeductionAmount(days)));
	}

	/**
	 * A child without an index counts as 0.
	 */
	private int getDayCount(ChildInfo childProps) {
		if (childProps.getChildIndex()==null) {
			return 0;
		}
		return childProps.getChildIndex().intValue();
	}
	
}
