/*
 * Base for the support deduction services: each public fee method loops over the persons and
 * accumulates one protected per-person hook with DecimalMath.add. basicInsuranceFee sums
 * computePersonSupportDeduction, childInsuranceFee sums personSupportEligibleShare,
 * supportedPersonFee sums assetDeductionPerPerson, and standardInsuranceFee sums
 * childDeductionPerPerson. Subclasses change behaviour by overriding the hooks; here the last two
 * return null.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class PersonSupportDeductionService
		extends UTCAbstractTaxCalcService<DeductionConfig>
		implements InsuranceFeeService {

	public PersonSupportDeductionService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	@Override
	public BigDecimal basicInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		// Starts at null, so an empty person list yields null, not zero.
		BigDecimal fee = null;
		for (InsurancePersonData personData : data)
			fee = DecimalMath.add(fee, computePersonSupportDeduction(globals, personData));
		return fee;
	}

	@Override
	public BigDecimal childInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		BigDecimal fee = null;
		for (InsurancePersonData personData : data)
			fee = DecimalMath.add(fee, personSupportEligibleShare(globals, personData));
		return fee;
	}

	@Override
	public BigDecimal supportedPersonFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		BigDecimal fee = null;
		for (InsurancePersonData personData : data)
			fee = DecimalMath.add(fee, assetDeductionPerPerson(globals, personData));
		return fee;
	}

	@Override
	public BigDecimal standardInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		BigDecimal fee = null;
		for (InsurancePersonData personData : data)
			fee = DecimalMath.add(fee, childDeductionPerPerson(globals, personData));
		return fee;
	}

	@Override
	public boolean requires(IUtcId id) {
		// Only these four globals and the Amount input are required; subclasses that read more
		// inputs override this.
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
			switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
				case ModuleType:
					case PeriodFrom:
					case PeriodTo:
					case TaxYear:
					return true;
				default:
					return false;
			}
		if (id instanceof UtcInputKey)
			switch ((UtcInputKey) id) {
			case Amount:
				return true;
			default:
				return false;
			}
		return false;
	}

	protected BigDecimal computePersonSupportDeduction(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		// The deduction amount is run through reduceByTaxDays and then multiplied by the share,
		// which is ONE or null.
		return DecimalMath.multiply(reduceByTaxDays(globals,
				new BigDecimal(getServiceConfig().personSupportDeductionAmount())), 
				personSupportEligibleShare(globals, personData));
	}

	protected BigDecimal personSupportEligibleShare(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		BigDecimal amount = personData.getAmount();
		// If the reduced deduction amount is 6000, an amount of 5999 gives null and 6000 gives
		// ONE.
		if (amount == null
				|| amount.compareTo(reduceByTaxDays(globals,
						new BigDecimal(getServiceConfig().personSupportDeductionAmount()))) < 0) {
			return null;
		}
		return BigDecimal.ONE;
	}

	protected BigDecimal assetDeductionPerPerson(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		return null;
	}

	protected BigDecimal childDeductionPerPerson(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		return null;
	}
}
