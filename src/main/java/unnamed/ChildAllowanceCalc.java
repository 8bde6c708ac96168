/*
 * Computes child deductions by walking the given children, keeping those an optional ChildFilter
 * accepts, and summing a per-child amount. The per-child steps are hooks that subclasses replace:
 * incomeFactorOne picks the minor or adult factor from the birth date, incomeDeductionOne
 * multiplies the configured amount by that factor, and assetFactorOne and assetDeductionOne supply
 * asset amounts. Income totals can be reduced by tax days once, after summing, while asset totals
 * never are. requires declares the globals and child inputs the calculation reads.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Child deduction service: sums the income and asset dependent deductions of all children.
 */
public class ChildAllowanceCalc extends AbstractChildFactorService<DeductionConfig> implements IncomeAssetDeductionService {

	private static final Logger LOGGER = Logger.getLogger(ChildAllowanceCalc.class.getName());

    /**
     * Each constructor call adds EducationPhase.STANDARD to this set. Because the set is static,
     * all instances share it, and repeated adds still leave one element.
     */
    public static final Set<EducationPhase> STANDARD_SET = new HashSet<>();

    public ChildAllowanceCalc(final ITaxRegistry registry, final DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
        STANDARD_SET.add(EducationPhase.STANDARD);
    }

    @Override
    protected boolean hasRelevantOwnIncome(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        // A negative configured limit turns the check off, and so does a missing own income.
        // Otherwise reaching the limit counts: a limit of 10000 with an income of 10000 gives
        // true.
        if(getAltConfig(globals.getModuleType()).childIncomeLimit() >= 0 && child.getOwnIncome() != null) {
            return child.getOwnIncome().doubleValue() >= getAltConfig(globals.getModuleType()).childIncomeLimit();
        }
        return false;
    }

    @Override
    public void initService() {
        super.initService();
    }

    @Override
    public boolean requires(final IUtcId id) {
        // Among the globals, only the module type, the period bounds and the tax year are needed.
        // Every ChildSupportInput id is needed, and no other id is, including revenue ids.
        if(id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId)id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
                default:
                    return false;
            }
        }
        if(id instanceof ChildSupportInput) {
            switch ((ChildSupportInput)id) {
                default:
                    return true;
            }
        }
        return false;
    }

    protected BigDecimal assetDeductionOne(final Set<AssetType> assetTypeSet, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        final BigDecimal factor = assetFactorOne(globals, child);
        if(factor != null)
            return DecimalMath.multiply(getServiceConfig().assetDeductionMinorChild(), factor);
        return null;
    }

    /**
     * The phases and revenue passed in are ignored: the amount is always childDeductionAmount(0)
     * times the STANDARD income factor.
     */
    protected BigDecimal incomeDeductionOne(final Set<EducationPhase> phases, final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final ChildInfo child) {
          return DecimalMath.multiply(new BigDecimal(getServiceConfig().childDeductionAmount(0)), incomeFactorOne(EducationPhase.STANDARD, globals, child));
    }

    public BigDecimal assetDeduction(final Set<AssetType> assetTypeSet, final ChildFilter filter, final IUtcTaxGlobalsCH globals, final ChildInfo... children) {
        BigDecimal ret = null;
        for(ChildInfo child : children) {
            if(filter == null || filter.appliesTo(globals, child)) {
                final BigDecimal factor = assetFactorOne(globals, child);
                // BigDecimal.equals also compares scale, so only a zero of scale 0 is skipped
                // here. With the default assetFactorOne every child is skipped and the result
                // stays null.
                if(factor == null || BigDecimal.ZERO.equals(factor)) {
                    continue;
                }
                ret = DecimalMath.add(ret, assetDeductionOne(assetTypeSet, globals, child));
            }
        }
        return ret;
    }

    @Override
    public BigDecimal assetDeduction(final Set<AssetType> assetTypeSet, final IUtcTaxGlobalsCH globals, final ChildInfo... children) {
        return assetDeduction(assetTypeSet, null, globals, children);
    }

    public BigDecimal incomeDeduction(final Set<EducationPhase> phases, final ChildFilter filter, final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final ChildInfo... children) {
        BigDecimal ret = null;
        for(ChildInfo child : children) {
            if(filter == null || filter.appliesTo(globals, child)) {
                ret = DecimalMath.add(ret, incomeDeductionOne(phases, globals, revenue, child));
            }
        }
        // The tax-day reduction is applied once to the total rather than to each child.
        return shouldReduceInTotal() ? reduceByTaxDays(globals, ret) : ret;
    }

    @Override
    public BigDecimal incomeDeduction(final Set<EducationPhase> phases, final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final ChildInfo... children) {
        return incomeDeduction(phases, null, globals, revenue, children);
    }

    // no asset factor by default
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
        return null;
    }

    @Override
    public BigDecimal incomeFactor(final EducationPhase phase, final IUtcTaxGlobalsCH globals, final ChildInfo... children) {
        // Unlike incomeDeduction, this applies no filter: every child's factor is added.
        BigDecimal result = null;
        for (ChildInfo child : children) {
            result = DecimalMath.add(result, incomeFactorOne(phase, globals, child));
        }
        return result;
    }

    protected BigDecimal incomeFactorOne(final EducationPhase phase, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        // Without a birth date the minor/adult split cannot be made, so the factor is null.
        if(child.getBirthDate() == null)
            return null;
        return isMinorChild(globals, child)
                ? incomeFactorBelowAgeLimit(child, globals)
                : incomeFactorAboveAgeLimit(child, globals);
    }

}
