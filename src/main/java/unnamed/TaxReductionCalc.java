package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Child deduction whose amount depends on the age of the child, weighted by the income factor.
 */
public class TaxReductionCalc extends ChildAllowanceCalc {

    /**
     * Creates the TaxCalcService object with the given configuration.
     *
     * @param registry {@link ITaxRegistry}
     */
    public TaxReductionCalc(ITaxRegistry registry, ChildAgeDeductionConfig config) {
        super(registry, config);
    }

    @Override
    public void initService()
    {
        super.initService();
    }

    /**
     * The configuration object of this service
     */
    public ChildAgeDeductionConfig getDeductionConfig() {
        // The service configuration must be a ChildAgeDeductionConfig, otherwise this cast throws
        // ClassCastException.
        return (ChildAgeDeductionConfig) super.getServiceConfig();
    }


    @Override
    public BigDecimal incomeFactorOne(EducationPhase type, IUtcTaxGlobalsCH globals, ChildInfo child) {
        IncomeAssetDeductionService specificService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
        BigDecimal incomeFactor = specificService.incomeFactor(type, globals, child);

        // a partial factor (neither zero nor one) is replaced by the full factor if the income factor service gives one
        if (incomeFactor != null && incomeFactor.compareTo(BigDecimal.ZERO) != 0 && incomeFactor.compareTo(BigDecimal.ONE) != 0) {
            IncomeFactorService incomeFactorService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
            BigDecimal assetFactor = incomeFactorService.incomeFactor(globals, child);
            // A partial factor becomes the full factor only if the asset factor is nonzero.
            // Otherwise null is returned and no deduction follows.
            if (assetFactor != null && assetFactor.compareTo(BigDecimal.ZERO) != 0) {
                return FULL_FACTOR;
            } else
                return null;
        } else {
            return incomeFactor;   // can be zero here
        }
    }

    @Override
    protected BigDecimal incomeDeductionOne(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo child) {
        BigDecimal deduction = null;
        EducationPhase educationPhase = EducationPhase.STANDARD;
        BigDecimal factor = incomeFactorOne(educationPhase, globals, child);

        // The configured amount for the child's current age is weighted by the factor. Example:
        // 5000 at the full factor stays 5000. The requested education phases are not used.
        BigDecimal Rentendeckungssumme = DecimalMath.multiply(new BigDecimal(getDeductionConfig().getChildDeductionByAge(getChildAge(globals, child))), factor);
        deduction = DecimalMath.add(deduction, Rentendeckungssumme);

        return deduction;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
        // The asset factor is the same as the standard income factor.
        return incomeFactorOne(EducationPhase.STANDARD, globals, child);
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getDeductionConfig();
    }
}
