/*
 * Acts as the taxable-revenue service built on the deduction config. Its only logic of its own is
 * requires, which names the globals, the taxable revenue value and the child-support inputs the
 * service reads.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

public class TaxableRevenueCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements TaxableRevenueService {

    public TaxableRevenueCalcService(ITaxRegistry registry, DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof GlobalsId) {
            switch ((GlobalsId) id) {
            case PeriodFrom:
            case PeriodTo:
            case ModuleType:
            case IsSingleHousehold:
            case IsCouple:
            case TaxYear:
                return true;
            default:
                return false;
            }
        } else if (id instanceof RevenueId) {
            switch ((RevenueId) id) {
            case Taxable:
                return true;
            default:
                return false;
            }
        } else if (id instanceof ChildSupportInput) {
            return true;
        }

        return false;
    }



}
