/*
 * Replaces the children sum with a factor from the CH module's IncomeAssetDeductionService for the
 * STANDARD education phase. When that factor is partial, the CH IncomeFactorService decides the
 * result.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * Ermittelt den Einkommensfaktor der Kinder über die Services des Moduls CH.
 */
public class ChStandardIncomeCalc extends BaseDeductionCalc {

    public ChStandardIncomeCalc(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    protected BigDecimal sumChildrenDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children,
                                              InsurancePersonData[] supportedPersons) {
        IncomeAssetDeductionService assetService = getModuleService(ModuleType.CH,
                IncomeAssetDeductionService.class);
        // A null result, or the BigDecimal.ZERO or BigDecimal.ONE constant, is returned unchanged
        // at the end.
        BigDecimal f = assetService.incomeFactor(EducationPhase.STANDARD, globals, children);
        // Any other value counts as partial. The result becomes FULL_FACTOR if IncomeFactorService
        // yields something other than null and the ZERO constant, and null otherwise, so the
        // partial value itself is never returned.
        if (f != null && f != BigDecimal.ZERO && f != BigDecimal.ONE) {
            // Teilfaktor: voller Faktor nur, wenn auch der Einkommensfaktor gesetzt ist
            IncomeFactorService iF = getModuleService(ModuleType.CH, IncomeFactorService.class);
            BigDecimal incomeFactor = iF.incomeFactor(globals, children);
            return incomeFactor != null && incomeFactor != BigDecimal.ZERO ? FULL_FACTOR : null;
        }
        return f;
    }

}
