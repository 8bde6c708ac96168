package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Childcare Rebate: a rate per child chosen by location type and care mode, weighted by the child's factor and
 * reduced by tax days.
 */
public class ChildCareRebateCalc extends AbstractChildFactorService<DeductionConfig>
        implements EducationPhaseDeductionService {

    public ChildCareRebateCalc(ITaxRegistry registry, CareDeductionProvider calcConfig) {
        super(registry, calcConfig);
    }

    public CareDeductionProvider getCalcConfig() {
        // Must call super: getServiceConfig is overridden below to return this method, so an
        // unqualified call would recurse without end. The cast holds because the constructor only
        // accepts a CareDeductionProvider.
        return (CareDeductionProvider)super.getServiceConfig();
    }

    @Override
    public BigDecimal educationPhaseDeduction(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH taxGlobals,
            ChildInfo... children)
    {
        BigDecimal result = null;
        for (ChildInfo child : children) {
            result = DecimalMath.sumNullable(result, calculateChildAmount(taxGlobals, child));
        }
        // Each child amount is reduced by tax days in calculateChildAmount unless
        // shouldReduceInTotal is true, in which case only the sum is reduced.
        return shouldReduceInTotal() ? reduceByTaxDays(taxGlobals, result) : result;
    }

    /*
     * (non-Javadoc)
     * For each child, extract info from ChildInfo. Declaration for special children supersede.
     * Rate indices: 1 commune, 2/3 canton external/at home, 4/5 other or special external/at home.
     */
    private BigDecimal calculateChildAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo child)
    {
        BigDecimal result = null;
        BigDecimal factor = incomeFactorFor(taxGlobals, child);
        if (factor != null) {
            // A special child takes rate 4 or 5 whatever its location type, so the switch below is
            // skipped for it.
            if (child.isSpecial()) {
                if (child.isCareAtHome()) {
                    result = getCalcConfig().getChildSurchargeDeduction(5);
                }
                else {
                    result = getCalcConfig().getChildSurchargeDeduction(4);
                }
            }
            else {
                switch (child.getEducationZone()) {
                    case COMMUNE:
                        result = getCalcConfig().getChildSurchargeDeduction(1);
                        break;
                    case CANTON:
                        if (child.isCareAtHome()) {
                            result = getCalcConfig().getChildSurchargeDeduction(3);
                        }
                        else {
                            result = getCalcConfig().getChildSurchargeDeduction(2);
                        }
                        break;
                    case OTHER:
                        if (child.isCareAtHome()) {
                            result = getCalcConfig().getChildSurchargeDeduction(5);
                        }
                        else {
                            result = getCalcConfig().getChildSurchargeDeduction(4);
                        }
                        break;
                    // An unlisted location type leaves the rate null going into the reduction and
                    // the multiplication.
                    default:
                        break;
                }
            }
            // Tax days reduce the rate before it is weighted by the factor, unless the total is reduced.
            result = shouldReduceInTotal() ? result : reduceByTaxDays(taxGlobals, result);
        }
        return DecimalMath.multiply(factor, result);
    }

    /*
     * (non-Javadoc)
     * Factor for the child: null without location type (unless special) or beyond the maximum age. A partial
     * standard income factor becomes the full factor or zero, depending on the income factor service.
     */
    private BigDecimal incomeFactorFor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child)
    {
        if (child.getEducationZone() != null || child.isSpecial()) {
            // The age limit is inclusive: a child exactly at the maximum age still qualifies.
            if (getChildAge(taxGlobals, child) <= getCalcConfig().getBaseDeduction().intValue()) {
                BigDecimal factor = getTaxCalcService(ModuleType.CH,
                        IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, taxGlobals, child);
                // A standard factor other than null, zero or one is replaced by FULL_FACTOR or
                // zero, as the income factor service decides.
                if (factor != null && factor.compareTo(BigDecimal.ZERO) != 0 && factor.compareTo(BigDecimal.ONE) != 0) {
                    BigDecimal serviceFactor = getTaxCalcService(ModuleType.CH,
                            IncomeFactorService.class).incomeFactor(taxGlobals, child);
                    return serviceFactor != null && serviceFactor.compareTo(BigDecimal.ZERO) != 0
                            ? FULL_FACTOR : BigDecimal.ZERO;
                }
                return factor;
            }
        }
        return null;
    }

    @Override
    public boolean requires(IUtcId id) {
        // Depends on module type, period and tax year among the globals, and on every child input
        // except OwnIncome and IsLivingInSharedHousehold.
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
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
        else if (id instanceof ChildSupportInput) {
            ChildSupportInput input = (ChildSupportInput)id;
            switch (input) {
                case OwnIncome:
                case IsLivingInSharedHousehold:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        // No asset factor applies to this rebate.
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getCalcConfig();
    }

}
