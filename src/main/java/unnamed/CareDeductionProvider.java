package unnamed;

import java.math.BigDecimal;

/**
 * A deduction configuration with the care amounts of its module: a fixed deduction, the external
 * care deduction by income, the child surcharge by education and the supported-person deduction.
 */
public interface CareDeductionProvider extends DeductionConfig
{
	BigDecimal getFixedDeduction();

	BigDecimal getExternalCareDeduction(BigDecimal income);

	/**
	 * The deduction for a child in education, by where it is educated (1 commune, 2/3 canton
	 * external/at home, 4/5 elsewhere or special external/at home).
	 */
	BigDecimal getChildSurchargeDeduction(int eduality);

	/**
	 * The age up to which a child in education counts.
	 */
	BigDecimal getBaseDeduction();

	BigDecimal getSupportedPersonDeduction();
}
