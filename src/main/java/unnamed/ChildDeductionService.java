/*
 * Computes child deductions by overriding the per-person hooks of PersonSupportDeductionService,
 * whose four fee methods sum the hook results over all persons. Each hook first asks
 * personSupportEligibleShare for a full share, DecimalMath.PARTIAL_SHARE or null, based on amount,
 * fees, recipient flag and savings. The config must be a MinMaxAmounts, which supplies every limit
 * used here.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class ChildDeductionService extends PersonSupportDeductionService {

	private static final Logger LOG = Logger.getLogger(ChildDeductionService.class.getName());

	public ChildDeductionService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	public MinMaxAmounts getChildDeductionConfig() {
		// Calls super explicitly because this class's getServiceConfig override delegates back
		// here, so calling the override would recurse without end; the cast throws
		// ClassCastException for any other config type.
		return (MinMaxAmounts) super.getServiceConfig();
	}

	@Override
	public boolean requires(IUtcId id) {
		// Accepts every UtcInputKey, where the base class accepts only Amount, since fees, savings
		// and the recipient flag are read too.
		if (id instanceof UtcInputKey)
			return true;
		return super.requires(id);
	}

	@Override
	protected BigDecimal computePersonSupportDeduction(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		BigDecimal deductionAmount;
		BigDecimal result;
		deductionAmount = new BigDecimal(getChildDeductionConfig().personSupportDeductionAmount());
		deductionAmount = reduceByTaxDays(globals, deductionAmount);
		result = personSupportEligibleShare(globals, personData);
		// A null share means the person is not eligible, and the result is null rather than zero.
		if (result != null) {
			deductionAmount = DecimalMath.multiply(deductionAmount, result);
			// The cap with the person's amount comes after the share multiplication.
			deductionAmount = DecimalMath.cap(personData.getAmount(), deductionAmount);
			return deductionAmount;
		}
		return null;
	}

	@Override
	protected BigDecimal personSupportEligibleShare(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		// longValue truncates, so an amount of 0.5 gives 0 and fails the check just as zero or
		// negative does.
		if (personData.getAmount() != null && personData.getAmount().longValue() > 0
				&& DecimalMath.compare(personData.getFees(), getChildDeductionConfig().maxAmount()) <= 0) {
			// Boolean.TRUE.equals treats a null flag as false; a recipient gets the partial share
			// whatever the savings.
			if (Boolean.TRUE.equals(personData.isRecipient())) {
				return DecimalMath.PARTIAL_SHARE;
			}
			// With minAmount 5000 and childIncomeLimit 15000, savings of 4000 give ONE, 8000 give
			// the partial share, and 20000 fall through to null.
			if (DecimalMath.compare(personData.getSavings(), getChildDeductionConfig().minAmount()) <= 0) {
				return BigDecimal.ONE;
			}
			if (DecimalMath.compare(personData.getSavings(),
					BigDecimal.valueOf(getChildDeductionConfig().childIncomeLimit())) <= 0) {
				return DecimalMath.PARTIAL_SHARE;
			}
		}
		return null;
	}

	@Override
	protected BigDecimal childDeductionPerPerson(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		BigDecimal supplyShare = personSupportEligibleShare(globals, personData);
		// A zero share is handled like no share.
		if (supplyShare == null || supplyShare.doubleValue() == 0.0)
			return null;
		if (personData.getFees() == null || personData.getFees().compareTo(getChildDeductionConfig().maxAmount()) <= 0)
			return BigDecimal.ONE;
		return null;
	}

	@Override
	protected BigDecimal assetDeductionPerPerson(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		BigDecimal assetDeduction = getChildDeductionConfig().assetDeductionMinorChild();
		assetDeduction = reduceByTaxDays(globals, assetDeduction);
		// Example: 3000 minus fees of 1200 gives 1800; fees of 4000 give -1000, which the next
		// line floors to 0.
		assetDeduction = DecimalMath.subtract(assetDeduction, personData.getFees());
		assetDeduction = DecimalMath.max(assetDeduction, BigDecimal.ZERO);
		// The factor is ONE or null, from childDeductionPerPerson.
		return DecimalMath.multiply(assetDeduction, childDeductionPerPerson(globals, personData));
	}

	@Override
	public DeductionConfig getServiceConfig() {
		return getChildDeductionConfig();
	}

}
