package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Child deduction whose asset factor is the income factor of the CH module, given only for minor children.
 */
public class MinorChildFactorCalc extends ChildAllowanceCalc {
    private final static Logger logger = Logger.getLogger(MinorChildFactorCalc.class.getName());

    /**
     * Creates the TaxCalcService object with the given configuration.
     *
     * @param registry {@link ITaxRegistry}
     */
    public MinorChildFactorCalc(ITaxRegistry registry, BaseDeductionConfig config) {
        super(registry, config);
    }

    /**
     * The configuration object of this service
     */
    public BaseDeductionConfig getMinorConfig() {
        // The service configuration must be a BaseDeductionConfig, otherwise this cast throws
        // ClassCastException.
        return (BaseDeductionConfig) super.getServiceConfig();
    }


    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
        // Children who are not minors get no asset factor.
        if (isMinorChild(globals, child)) {
            IncomeAssetDeductionService specificService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
            // The CH income factor is used as is. A partial factor is not replaced by the full
            // factor here.
            return specificService.incomeFactor(EducationPhase.STANDARD, globals, child);
        }
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getMinorConfig();
    }
}
