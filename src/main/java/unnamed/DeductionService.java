package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/** Service für die Berechnungen von Abzügen.
 * 
 */
public interface DeductionService extends TaxCalcService<DeductionConfig>
{
    
}
