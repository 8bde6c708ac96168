package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Child deduction that considers the own income of the child.
 * <p>
 * The own income of a child is relevant if it is higher than the configured child income limit.
 */
public class IncomeLimitCalc extends ChildAllowanceCalc {
    private final static Logger logger = Logger.getLogger(IncomeLimitCalc.class.getName());

    /**
     * Creates the TaxCalcService object with the given configuration.
     *
     * @param registry {@link ITaxRegistry}
     * @param config {@link TaxCalcConfig}
     */
    public IncomeLimitCalc(ITaxRegistry registry, EducationDeductionConfig config)
    {
        super(registry, config);
    }

    /**
     * The configuration object of this service
     */
    public EducationDeductionConfig getLimitConfig()
    {
        // The service configuration must be an EducationDeductionConfig, otherwise this cast
        // throws ClassCastException.
        return (EducationDeductionConfig) super.getServiceConfig();
    }


    /**
     * The own income of the child is relevant if it is higher than the child income limit.
     * @return boolean indicating whether child own income should be considered by other calculation methods
     */
    @Override
    protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsCH globals, ChildInfo child) {
        // A missing own income is never relevant.
        if (child.getOwnIncome() != null) {
            // The comparison is strict and done as doubles. Example: with a limit of 10000, an
            // income of 10000 is not relevant but 10000.01 is.
            return (child.getOwnIncome().doubleValue() > getLimitConfig().childIncomeLimit());
        }

        return false;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
        // The asset factor is the same as the standard income factor.
        return incomeFactorOne(EducationPhase.STANDARD, globals, child);
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getLimitConfig();
    }
}
