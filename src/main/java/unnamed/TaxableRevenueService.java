package unnamed;

import com.beltavia.utc.calc.core.IUtcService;

/**
 * The service key of the taxable revenue: it declares which items of the declaration the
 * taxable revenue depends on.
 */
public interface TaxableRevenueService extends IUtcService, DeductionService {

}
