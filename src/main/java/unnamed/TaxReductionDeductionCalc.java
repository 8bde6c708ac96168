package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Child deduction that is only given for the tax reduction type, weighted by the income factor.
 */
public class TaxReductionDeductionCalc extends ChildAllowanceCalc {

    /**
     * Creates the TaxCalcService object with the given configuration.
     *
     * @param registry {@link ITaxRegistry}
     * @param config {@link TaxCalcConfig}
     */
    public TaxReductionDeductionCalc(ITaxRegistry registry, DeductionConfig config)
    {
        super(registry, config);
    }

    @Override
    public void initService()
    {
        super.initService();
    }

    @Override
    public BigDecimal incomeFactorOne(EducationPhase type, IUtcTaxGlobalsCH globals, ChildInfo child) {
        IncomeAssetDeductionService specificService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
        BigDecimal incomeFactor = specificService.incomeFactor(type, globals, child);

        // a partial factor (neither zero nor one) is replaced by the full factor if the income factor service gives one
        if (incomeFactor != null && incomeFactor.signum() != 0 && incomeFactor.compareTo(BigDecimal.ONE) != 0) {
            IncomeFactorService incomeFactorService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
            BigDecimal assetFactor = incomeFactorService.incomeFactor(globals, child);
            // A partial factor becomes the full factor only if the asset factor is nonzero,
            // otherwise null is returned.
            if (assetFactor != null && assetFactor.signum() != 0) {
                return FULL_FACTOR;
            } else
                return null;
        }
        // Null, zero and one are returned unchanged.
        return incomeFactor;

    }

    @Override
    protected BigDecimal incomeDeductionOne(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo child) {
        BigDecimal finalDeductionAmount = null;

        // Only the TAX_REDUCTION phase gives a deduction. Any other request gives null.
        if(educationPhases.contains(EducationPhase.TAX_REDUCTION)) {
            BigDecimal deductionFactor = incomeFactorOne(EducationPhase.TAX_REDUCTION, globals, child);

            if(deductionFactor != null && deductionFactor.signum() != 0) {
                // The first-child amount, index 0, is used for every child regardless of its
                // order.
                double baseDeduction = getServiceConfig().childDeductionAmount(0);

                // Example: a base of 3000 at the full factor gives 3000.
                finalDeductionAmount = DecimalMath.add(finalDeductionAmount, DecimalMath.multiply(new BigDecimal(baseDeduction), deductionFactor));
            }
        }
        return finalDeductionAmount;
    }
}
