/*
 * Child deduction variant whose income factor collapses the CH-module factor to null, zero or
 * FULL. Its income deduction is either the configured child amount or the alimony paid above the
 * configured child support amount. Asset factors exist only for minor children and equal their
 * income factor.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

public class GlChildDeductionCalc extends ChildAllowanceCalc {

    public GlChildDeductionCalc(final ITaxRegistry registry, final DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
    }

    public ChildSupportConfig getTypedConfig() {
        return (ChildSupportConfig)super.getServiceConfig();
    }

    @Override
    protected BigDecimal incomeDeductionOne(final Set<EducationPhase> phases, final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final ChildInfo child) {
        BigDecimal sum = null;
        // STANDARD wins when both phases are present; with neither phase present, the result is
        // null.
        if (phases.contains(EducationPhase.STANDARD)) {
            final BigDecimal incomeFactorOne = incomeFactorOne(EducationPhase.STANDARD, globals, child);
            sum = DecimalMath.add(sum, DecimalMath.multiply(new BigDecimal(getTypedConfig().childDeductionAmount(0)), incomeFactorOne));
        } else if (phases.contains(EducationPhase.RESIDENCE_EXTERNAL)) {
            final BigDecimal incomeFactorOne = incomeFactorOne(EducationPhase.STANDARD, globals, child);
            BigDecimal amount = child.getAdultAlimonyPaidAmount();
            // Only alimony of at least the support amount counts, and only the excess is deducted:
            // 8000 paid against 6000 gives 2000 times the factor.
            if (amount != null && amount.doubleValue() >= getTypedConfig().getChildSupportAmount()) {
                amount = DecimalMath.difference(amount, new BigDecimal(getTypedConfig().getChildSupportAmount()));
                sum = DecimalMath.add(sum, DecimalMath.multiply(amount, incomeFactorOne));
            }
        }
        return sum;
    }

    @Override
    public BigDecimal incomeFactorOne(final EducationPhase phase, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        final BigDecimal incomeFactorOne = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class)
                .incomeFactor(phase, globals, child);
        // These tests compare object identity, so only null or the very ZERO and FULL_FACTOR
        // instances pass through unchanged. Any other value goes to the general factor service,
        // and a result that is non-null and not the ZERO instance gives FULL.
        if(incomeFactorOne == null || incomeFactorOne == BigDecimal.ZERO || incomeFactorOne == FULL_FACTOR) {
            return incomeFactorOne;
        }
        final BigDecimal generalFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
        return (generalFactor!= null && generalFactor != BigDecimal.ZERO) ? FULL_FACTOR : null;
    }

    @Override
    protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        if(isMinorChild(globals, child))
            return incomeFactorOne(EducationPhase.STANDARD, globals, child);
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getTypedConfig();
    }

}
