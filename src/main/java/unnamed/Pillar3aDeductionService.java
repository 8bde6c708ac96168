/*
 * Computes the pillar 3a deduction through two methods that apply the same rule:
 * personalRevenueAmount reads the base and pillar 2 flag from the person objects, taxableAmount
 * takes them as arguments, so a change to one must be made to the other. A negative base is first
 * raised to zero. With pillar 2 paid, the result is the base limited by amountBase; otherwise it
 * is the base times amountCap, limited by amountRate.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * Computes the pillar 3a deduction from the non-negative pillar 3a base, using
 * different limits depending on whether pillar 2 contributions were paid.
 *
 */
public class Pillar3aDeductionService
		extends UTCAbstractTaxCalcService<DeductionConfig>
		implements PersonalTaxService {


	public Pillar3aDeductionService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	@Override
	public boolean requires(IUtcId id) {
		// These are the only inputs either method reads, apart from the config.
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
			switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
			case PeriodFrom:
				case PeriodTo:
				case TaxYear:
				return true;
			default:
				return false;
			}
		if (id instanceof IUtcTaxablePerson.Id)
			switch ((IUtcTaxablePerson.Id) id) {
				case HasPaidPillar2:
					return true;
				default:
					return false;
			}
		if (id instanceof IUtcPersonalRevenue.Id)
			switch ((IUtcPersonalRevenue.Id) id) {
				case Pillar3aBase:
					return true;
				default:
					return false;
			}
		return false;
	}

	@Override
	public BigDecimal personalRevenueAmount(IUtcTaxGlobalsCH globals, IUtcTaxablePerson person,
			IUtcPersonalRevenue personalRevenue) {
		AmountLimits p3aConfig = getServiceConfig().getPillar3aDeductionConfig();
		if (person.hasPaidPillar2()) {
			// Example: base 8000 with amountBase 7000 gives 7000; a base of -500 gives 0.
			return DecimalMath.min(
					DecimalMath.max(personalRevenue.getPillar3aBase(), BigDecimal.ZERO),
					p3aConfig.amountBase());
		} else {
			// Example: base 100000, amountCap 0.2 and amountRate 35000 give min(20000, 35000) =
			// 20000.
			return DecimalMath.min(
					DecimalMath.multiply(DecimalMath.max(personalRevenue.getPillar3aBase(), BigDecimal.ZERO),
							p3aConfig.amountCap()),
					p3aConfig.amountRate());
		}
	}

	@Override
	public BigDecimal taxableAmount(IUtcTaxGlobalsCH globals, BigDecimal amount, Boolean hasPaidPillar2) {
		AmountLimits p3aConfig = getServiceConfig().getPillar3aDeductionConfig();
		// A null flag counts as not paid and takes the multiplied branch.
		if (Boolean.TRUE.equals(hasPaidPillar2)) {
			return DecimalMath.min(
					DecimalMath.max(amount, BigDecimal.ZERO),
					p3aConfig.amountBase());
		} else {
			return DecimalMath.min(
					DecimalMath.multiply(DecimalMath.max(amount, BigDecimal.ZERO),
							p3aConfig.amountCap()),
					p3aConfig.amountRate());
		}
	}

}
