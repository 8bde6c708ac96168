package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Child deduction whose amount depends on the order of the child, weighted by the income factor.
 */
public class ChildDeductionCalc extends ChildAllowanceCalc {

    private final static Logger logger = Logger.getLogger(ChildDeductionCalc.class.getName());

    /**
     * Creates the TaxCalcService object with the given configuration.
     *
     * @param registry {@link ITaxRegistry}
     */
    public ChildDeductionCalc(ITaxRegistry registry, SingleValueDeductionConfig config) {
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
    public SingleValueDeductionConfig getChildConfig() {
        // The service configuration must be a SingleValueDeductionConfig, otherwise this cast
        // throws ClassCastException.
        return (SingleValueDeductionConfig) super.getServiceConfig();
    }

    @Override
    public BigDecimal incomeDeduction(Set<EducationPhase> educationPhases, ChildFilter filter, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo... children) {
        BigDecimal deduction = null;

        // The counter starts at -1 so that the first child counted gets order 0.
        int childOrder = -1;
        for(ChildInfo child : children) {
            if(filter == null || filter.appliesTo(globals, child)) {
                EducationPhase educationPhase = EducationPhase.STANDARD;
                BigDecimal factor = incomeFactorOne(educationPhase, globals, child);
                // Children with a null or zero factor do not advance the order. Example: with
                // three children where the second has factor zero, the others get orders 0 and 1.
                if (factor != null && !BigDecimal.ZERO.equals(factor)) {
                    // with several children the order is counted, a single child brings its own order
                    if(children.length > 1) {
                        childOrder ++;
                    } else {
                        // A single child uses its own order number, or 0 if it has none.
                        childOrder = getChildOrder(child);
                    }
                    deduction = DecimalMath.add(deduction, DecimalMath.multiply(childDeductionFor(educationPhases, globals, revenue, child, childOrder), factor));
                }
            }
        }

        // The tax-day reduction is applied once to the sum when shouldReduceInTotal is set,
        // otherwise the sum is returned unchanged.
        return shouldReduceInTotal() ?
                reduceByTaxDays(globals, deduction) : deduction;
    }

    private int getChildOrder(ChildInfo child) {
        if (child.getOrderNumber() == null) {
            return 0;
        } else {
            return child.getOrderNumber().intValue();
        }
    }

    @Override
    public BigDecimal incomeFactorOne(EducationPhase type, IUtcTaxGlobalsCH globals, ChildInfo child) {
        IncomeAssetDeductionService specificService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
        BigDecimal incomeFactor = specificService.incomeFactor(type, globals, child);

        // a partial factor (neither zero nor one) is replaced by the full factor if the income factor service gives one
        if (incomeFactor != null && incomeFactor != BigDecimal.ZERO && incomeFactor != BigDecimal.ONE) {
            IncomeFactorService incomeFactorService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
            BigDecimal assetFactor = incomeFactorService.incomeFactor(globals, child);
            // Any non-null asset factor gives the full factor here. A null asset factor gives zero
            // rather than null, and the loop above skips zero.
            if (assetFactor != null) {
                return FULL_FACTOR;
            } else
                return BigDecimal.ZERO;
        } else {
            return incomeFactor;   // can be zero here
        }
    }

    /**
     * The configured deduction amount for the child of the given order.
     *
     * @param childOrder is 0 based
     */
    protected BigDecimal childDeductionFor(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo child, int childOrder) {
        // The child order is 0-based, so 0 selects the amount for the first child.
        double baseAmount = getChildConfig().childDeductionAmount(childOrder);
        BigDecimal result = null;
        result = DecimalMath.add(result, new BigDecimal(baseAmount));

        return result;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
        // Only minor children get an asset factor, all others null.
        if (isMinorChild(globals, child)) {
            return incomeFactorOne(EducationPhase.STANDARD, globals, child);
        }
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getChildConfig();
    }
}
