/*
 * Deduction configuration for module TI that supplies constant amounts for the fixed, base and
 * supported-person deductions. The external care deduction depends on income: above the income
 * limit the fixed maximum applies, and at or below it the inherited configured maximum is used.
 * The child surcharge is read from the shared constants for the given eduality.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class TicinoDeductions extends TaxDeductionConfigImpl implements CareDeductionProvider {

    private static final Logger LOGGER = Logger.getLogger(TicinoDeductions.class.getName());

    private static final BigDecimal INCOME_LIMIT = BigDecimal.valueOf(80000);
    private static final BigDecimal MAX_CARE_DEDUCTION = BigDecimal.valueOf(5500);
    private static final BigDecimal BASE_DEDUCTION = BigDecimal.valueOf(25);
    private static final BigDecimal SUPPORTED_PERSON_DEDUCTION = BigDecimal.valueOf(28);

    public TicinoDeductions(ITaxDataProvider taxData, int taxCalcId) {
        super(taxData, Module.TI, ModuleType.TI, taxCalcId);
    }

    @Override
    public BigDecimal getFixedDeduction() {
        return BigDecimal.valueOf(11100);
    }

    @Override
    public BigDecimal getExternalCareDeduction(BigDecimal income) {
        // For example, an income of 80001 exceeds the limit and yields 5500, while exactly 80000
        // falls back to the configured amount.
        return DecimalMath.compare(income, INCOME_LIMIT) > 0
                ? MAX_CARE_DEDUCTION
                : BigDecimal.valueOf(childMaxExternalCareDeductionAmount());
    }

    @Override
    public BigDecimal getChildSurchargeDeduction(int eduality) {
        return BigDecimal.valueOf(m_constants.get_KinderZusatzabzug(eduality, -1));
    }

    public BigDecimal getBaseDeduction() {
        return BASE_DEDUCTION;
    }

    @Override
    public BigDecimal getSupportedPersonDeduction() {
        return SUPPORTED_PERSON_DEDUCTION;
    }

}
