/*
 * Computes per-child care deductions for a NidwaldenModule configuration; thirdPartyFactor and
 * parentalFactor only give values for children younger than 14. childFactor adds a parental part,
 * the configured extra amount times the parental factor, to a third-party part. That part is
 * external costs less received contributions, clamped at zero and capped by the configured maximum
 * scaled by the factor and reduced by tax days. minorChildFactor grants the full factor from care
 * flags alone.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

public class YoungChildRelief extends ChildCareDeductionService {

	public YoungChildRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	/**
	 * Casts the shared config; any config other than a NidwaldenModule throws ClassCastException
	 * here.
	 */
	public NidwaldenModule getYoungChildConfig() {
		return (NidwaldenModule) super.getServiceConfig();
	}

	// __________________ third-party ___________________

	@Override
	protected BigDecimal thirdPartyFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		// Older children get null. Within the age limit, the CH income-asset factor is used when
		// it is null or the ZERO or ONE constant; other values become FULL_FACTOR or null
		// depending on the second service.
		if (isChildYoungerThan(taxGlobals, child, 14)) {
			final IncomeAssetDeductionService incomeFactusFactorService = getTaxCalcService(
					ModuleType.CH,
					IncomeAssetDeductionService.class);
			BigDecimal incomeFactusFactor = incomeFactusFactorService.incomeFactor(EducationPhase.STANDARD, taxGlobals, child);
			if (null == incomeFactusFactor || BigDecimal.ZERO == incomeFactusFactor || BigDecimal.ONE == incomeFactusFactor ) {
				return incomeFactusFactor;
			}
			// the income factor service must yield a non-zero factor too
			final IncomeFactorService epidfamhdaService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
			BigDecimal epidfamhda = epidfamhdaService.incomeFactor(taxGlobals, child);
			return (null == epidfamhda || BigDecimal.ZERO == epidfamhda) ? null : FULL_FACTOR;
		}
		// child too old to qualify for third-party
		return null;
	}

	// __________________ parental ___________________

	@Override
	protected BigDecimal parentalFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal deduction = null;
		// Besides the age limit, this requires parental care or the SAP flag; otherwise null.
		if (isChildYoungerThan(taxGlobals, child, 14)
			&& (child.hasParentalCare() || child.isEntSap())) {

			final BigDecimal deductibleAmount = new BigDecimal(getYoungChildConfig().getExtraAmount());
			final BigDecimal factor = factorByCareType(CareProviderType.PARENTAL, taxGlobals, child);
			// Example: an extra amount of 3000 with factor 0.5 adds 1500; since the deduction
			// starts null, the result is just that product.
			deduction = DecimalMath.add(deduction, DecimalMath.multiply(deductibleAmount, factor));
		}
		return deduction;
	}

	// __________________ MinorChild ___________________

	@Override
	protected BigDecimal minorChildFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		boolean hasCare = 
			Boolean.TRUE.equals(child.hasParentalCare())
			|| Boolean.TRUE.equals(child.isEntSap());
		boolean entGrandHGM = Boolean.TRUE.equals(child.isEntGrandHgm());
		final boolean entGrandHGNM = Boolean.TRUE.equals(child.isEntHgnm());

		// With HGM set, care gives the full factor only when HGNM is also set; without HGM, care
		// alone is enough. Null flags count as false.
		if (hasCare && (!entGrandHGM || entGrandHGNM)) {
			return FULL_FACTOR;
		}
		return null;
	}

	@Override
	public BigDecimal childFactor(Set<CareProviderType> careTypes, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal deduction = null;

		if (includesCareType(careTypes, CareProviderType.PARENTAL)) {
			// The parental value is assigned first, so the third-party part is added on top of it.
			deduction = parentalFactor(taxGlobals, child);
		}

		if (includesCareType(careTypes, CareProviderType.THIRD_PARTY)) {
			BigDecimal thirdPartyExternal = child.getExternalCareCosts();

			if (DecimalMath.compare(thirdPartyExternal, BigDecimal.ZERO) > 0) {
				final BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
				if (null != factor) {
					// Only received contributions are subtracted here; the third-party
					// reimbursement is not read in this method.
					BigDecimal incomeFactor1 = child.getExternalCareReceivedContributions();

					// Example: a maximum of 8000 with factor 1 and net costs of 9500 less 500
					// contributions gives 9000, which is then limited to 8000 reduced by tax days.
					BigDecimal amount = new BigDecimal(getYoungChildConfig().childMaxExternalCareDeductionAmount());
					amount = DecimalMath.multiply(amount, factor);
					amount = reduceByTaxDays(taxGlobals, amount);

					thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal, incomeFactor1);
					thirdPartyExternal = DecimalMath.max(thirdPartyExternal, BigDecimal.ZERO);
					thirdPartyExternal = DecimalMath.min(thirdPartyExternal, amount);
					deduction = DecimalMath.add(deduction, thirdPartyExternal);
				}
			}
		}
		return deduction;
	}

	/* (non-Javadoc)
	 * @see unnamed.ChildCareDeductionService#getServiceConfig()
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		return getYoungChildConfig();
	}
}
