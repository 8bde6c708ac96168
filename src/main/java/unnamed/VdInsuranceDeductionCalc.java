/*
 * Builds an insurance deduction from basic, children and supported-persons parts, each computed
 * separately for insurance fees and for saving interests. insuranceDeduction works in standard
 * mode when either standard flag is present, adding all three parts to each flagged category.
 * Otherwise it works in specific mode, where each selected part adds to both categories. Only the
 * fee total is reduced by tax days before the two totals are added. insuranceDeductionWithExpenses
 * calls insuranceDeduction once per standard category and caps the interest part at the declared
 * savings interests.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;

public class VdInsuranceDeductionCalc extends BaseDeductionCalc {

	public VdInsuranceDeductionCalc(final ITaxRegistry registry, final DeductionConfig deductionCfg) {
		super(registry, deductionCfg);
	}
	
	
	@Override
	public BigDecimal insuranceDeduction(final Set<InsuranceType> deductionTypes, final IUtcTaxGlobalsCH globals, final ChildInfo[] children, final InsurancePersonData[] personData) {
		
		BigDecimal deductionAmountInsuranceFees = null;
		BigDecimal deductionAmountInterests = null;
		
		boolean stdInsurancees = deductionTypes.contains(InsuranceType.STANDARD_INSURANCEFEES);
		boolean stdInterests = deductionTypes.contains(InsuranceType.STANDARD_SAVINGINTERESTS);
		// When either standard flag is present, any BASIC, CHILDREN or SUPPORTED_PERSONS entries
		// in the set are ignored.
		if(stdInsurancees || stdInterests) {
			//standard insurance deductions
			if(stdInsurancees) {
				deductionAmountInsuranceFees = DecimalMath.add(deductionAmountInsuranceFees,getBasicDeduction(globals,children,personData, DeductionType.InsuranceFees));
				deductionAmountInsuranceFees = DecimalMath.add(deductionAmountInsuranceFees, getChildrenDeduction(globals,children,personData, DeductionType.InsuranceFees));
				deductionAmountInsuranceFees = DecimalMath.add(deductionAmountInsuranceFees, getSupportedPersonsDeduction(globals,children,personData, DeductionType.InsuranceFees));
			}	
			if(stdInterests) {
				deductionAmountInterests = DecimalMath.add(deductionAmountInterests,getBasicDeduction(globals,children,personData, DeductionType.SavingInterests));
				deductionAmountInterests = DecimalMath.add(deductionAmountInterests, getChildrenDeduction(globals,children,personData, DeductionType.SavingInterests));
				deductionAmountInterests = DecimalMath.add(deductionAmountInterests, getSupportedPersonsDeduction(globals,children,personData, DeductionType.SavingInterests));
			}
			
		} else {
			//specific insurance deductions
			if(isDeductionSelected(deductionTypes,InsuranceType.BASIC)) {
				// In specific mode a selected part always adds to both categories, so the fee and
				// interest totals cannot be chosen apart.
				deductionAmountInsuranceFees = DecimalMath.add(deductionAmountInsuranceFees,getBasicDeduction(globals,children,personData, DeductionType.InsuranceFees));
				deductionAmountInterests = DecimalMath.add(deductionAmountInterests,getBasicDeduction(globals,children,personData, DeductionType.SavingInterests));
			}
			if(isDeductionSelected(deductionTypes,InsuranceType.CHILDREN)) {
				deductionAmountInsuranceFees = DecimalMath.add(deductionAmountInsuranceFees, getChildrenDeduction(globals,children,personData, DeductionType.InsuranceFees));
				deductionAmountInterests = DecimalMath.add(deductionAmountInterests, getChildrenDeduction(globals,children,personData, DeductionType.SavingInterests));
			}
			if(isDeductionSelected(deductionTypes,InsuranceType.SUPPORTED_PERSONS)) {
				deductionAmountInsuranceFees = DecimalMath.add(deductionAmountInsuranceFees, getSupportedPersonsDeduction(globals,children,personData, DeductionType.InsuranceFees));
				deductionAmountInterests = DecimalMath.add(deductionAmountInterests, getSupportedPersonsDeduction(globals,children,personData, DeductionType.SavingInterests));
			}
		}
		//NOTE: tax days reduction applies only to insurance fees deduction, not to savings interests
		deductionAmountInsuranceFees = reduceByTaxDays(globals,deductionAmountInsuranceFees);
		// The interest total joins the sum without the tax-day reduction.
		return DecimalMath.add(deductionAmountInsuranceFees, deductionAmountInterests);
	}		


	@Override
	public BigDecimal insuranceDeductionWithExpenses(final Set<InsuranceType> deductionTypes, final IUtcTaxGlobalsCH globals,
			final ChildInfo[] children, final InsurancePersonData[] personData,
			final IUtcInsuranceExpenses expenses) {
		BigDecimal deductionAmountInsuranceFees = null;
		BigDecimal deductionAmountInterests = null;
				
		// STANDARD selects both categories. Each call passes a single standard flag, so
		// insuranceDeduction takes its standard branch, and only the fee call gets the tax-day
		// reduction.
		if (deductionTypes.contains(InsuranceType.STANDARD) || deductionTypes.contains(InsuranceType.STANDARD_INSURANCEFEES)) {
			deductionAmountInsuranceFees = insuranceDeduction(Collections.singleton(InsuranceType.STANDARD_INSURANCEFEES),globals,children,personData);
		}		
			
		if (deductionTypes.contains(InsuranceType.STANDARD) || deductionTypes.contains(InsuranceType.STANDARD_SAVINGINTERESTS)) {
			BigDecimal interestsDeduction = insuranceDeduction(Collections.singleton(InsuranceType.STANDARD_SAVINGINTERESTS),globals,children,personData);
			// The expenses are consulted only when an interest deduction was computed. For
			// example, a computed 1000 against declared savings interests of 600 gives 600.
			if(interestsDeduction != null) {
				deductionAmountInterests = DecimalMath.min(expenses.getSavingsInterests(), interestsDeduction);
			}
		}

		// Specific types such as BASIC are ignored here, so without STANDARD or a standard flag
		// both parts stay null.
		return DecimalMath.add(deductionAmountInsuranceFees, deductionAmountInterests);
	}

}
