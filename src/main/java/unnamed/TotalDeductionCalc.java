/*
 * Sums the basic, children and supported-persons deductions for the selected insurance types. Each
 * part is computed with DeductionType.Standard through the inherited getter methods.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Berechnet die Summe der gewählten Abzüge.
 */
public class TotalDeductionCalc extends BaseDeductionCalc {

    public TotalDeductionCalc(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    public BigDecimal insuranceDeduction(Set<InsuranceType> insuranceDeductionTypes, IUtcTaxGlobalsCH globals,
                                         ChildInfo[] children, InsurancePersonData[] supportedPersons) {
        // Starts as null, so when no type is selected, null is returned rather than zero.
        BigDecimal deduction = null;

        //Grundabzug
        if (isDeductionSelected(insuranceDeductionTypes, InsuranceType.BASIC)) {
            // The order is basic, children, supported persons, and each part is added to the
            // running total with DecimalMath.add.
            deduction = DecimalMath.add(deduction,
                    getBasicDeduction(globals, children, supportedPersons, DeductionType.Standard));
        }
        //Kinderabzug
        if (isDeductionSelected(insuranceDeductionTypes, InsuranceType.CHILDREN)) {
            deduction = DecimalMath.add(deduction,
                    getChildrenDeduction(globals, children, supportedPersons, DeductionType.Standard));
        }
        //Abzug für unterstützte Personen
        if (isDeductionSelected(insuranceDeductionTypes, InsuranceType.SUPPORTED_PERSONS)) {
            deduction = DecimalMath.add(deduction,
                    getSupportedPersonsDeduction(globals, children, supportedPersons, DeductionType.Standard));
        }
        // Only the three types checked here contribute; any other selected InsuranceType is
        // ignored.
        return deduction;
    }
}
