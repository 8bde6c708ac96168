/*
 * Builds the list of form bindings that ties form field keys to data paths under the
 * /grossup/personal and /personalData branches. Fields are grouped: each group gets a child
 * context taken from the root context, and each field in it is bound with that context and its own
 * path. Every path, whether for a context or a field, goes through resolvePath together with the
 * caller's map before use. The inherited helpers do the actual creation, and this class only fixes
 * which key goes with which path and in what order. One entry, a directory binding for the
 * expat-cost comments, is added only when that comments field is enabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * childContext, resolvePath, createBinding, createDirectoryBinding, isFieldEnabled and
 * getDirectoryNode all come from the superclass side, so how paths resolve and how bindings behave
 * is defined there. This class declares no fields of its own.
 */
public class PersonalTaxFormMapper extends AbstractFormItemBuilder {

	/**
	 * Hands all three collaborators straight to the superclass constructor and stores nothing
	 * itself.
	 */
	public PersonalTaxFormMapper(ValueModule valueModule, DataSession dataSession, BindingFactory bindingFactory) {
		super(valueModule, dataSession, bindingFactory);
	}
	
	/**
	 * The map is passed unchanged to every resolvePath call, so one map shapes every context path
	 * and field path in a call. The order of the add calls is the order of the returned list:
	 * earned income, the expat-cost groups, subtotal, total, then personal data, municipality and
	 * tax period.
	 */
	@Override
	public List<Binding> createBindings(DataContext rootContext, Map<String, String> map) {
		// A new list is made on each call, so nothing is cached or shared between calls.
		List<Binding> bindings = new ArrayList<Binding>();
		
		// Earned income
		DataContext earnedIncomeContext = childContext(rootContext, resolvePath("/grossup/personal/earnedIncome/", map));
		// Pattern repeated by every group: the context is built from the group path ending in a
		// slash, while each field still gets its full path rather than one relative to that
		// context. Renaming a group therefore means changing the context path and every field path
		// in the group together.
		bindings.add(createBinding(FormFieldIds.EARNED_INCOME_AMOUNT, earnedIncomeContext, resolvePath("/grossup/personal/earnedIncome/amount", map)));
		bindings.add(createBinding(FormFieldIds.EARNED_INCOME_AMOUNT_PER_ANNUM, earnedIncomeContext, resolvePath("/grossup/personal/earnedIncome/amountPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.EARNED_INCOME_FROM, earnedIncomeContext, resolvePath("/grossup/personal/earnedIncome/from", map)));
		bindings.add(createBinding(FormFieldIds.EARNED_INCOME_SWISS_WORK_DAYS, earnedIncomeContext, resolvePath("/grossup/personal/earnedIncome/swissWorkDays", map)));
		bindings.add(createBinding(FormFieldIds.EARNED_INCOME_TO, earnedIncomeContext, resolvePath("/grossup/personal/earnedIncome/to", map)));
		
		// Expat costs not recompensed
		DataContext expatCostsNotRecompensedContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/", map));
		// Unlike every other field here, the comments field uses the longer createBinding
		// overload. The String array and the FieldKey array each hold a single entry, "comment"
		// and EXPAT_COSTS_COMMENT, listed in matching position.
		bindings.add(createBinding(FormFieldIds.EXPAT_COSTS_COMMENTS, expatCostsNotRecompensedContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/comments", map)
				, new String[]{"comment"}, new FieldKey[] { FormFieldIds.EXPAT_COSTS_COMMENT }));
		
		// The comments directory is only bound when the comments field is enabled
		if (isFieldEnabled(FormFieldIds.EXPAT_COSTS_COMMENTS)) {
			// Reuses the comments path and the expat-costs context from the binding above and
			// passes this builder as the last argument. getDirectoryNode() must return a
			// DirectoryNode here, or the cast throws ClassCastException. When the field is
			// disabled, the list simply has one entry fewer.
			bindings
				.add(createDirectoryBinding(
						(DirectoryNode)getDirectoryNode(), 
						expatCostsNotRecompensedContext, 
						resolvePath("/grossup/personal/expatCostsNotRecompensed/comments", map)
						, this));
		}
		// Added after the optional directory binding, so its index in the list shifts by one
		// depending on whether the comments field is enabled.
		bindings.add(createBinding(FormFieldIds.EXPA_V_APPLICABLE, expatCostsNotRecompensedContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_applicable", map)));
		
		// Personal expaV effective
		DataContext expaV_effectiveContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/", map));
		// The expaV_effective and expaV_flat contexts come from rootContext with their full nested
		// path, not from expatCostsNotRecompensedContext; every context in this method is a direct
		// child of the root.
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_AMOUNT, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/amount", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_AMOUNT_PER_PERIOD, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/amountPerPeriod", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_CANTONAL, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_CANTONAL_PER_ANNUM, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_DESCRIPTION, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/description", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_FEDERAL, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/federal", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_EFFECTIVE_FEDERAL_PER_ANNUM, expaV_effectiveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_effective/federalPerAnnum", map)));
		
		// Personal expaV flat
		DataContext expaV_flatContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/", map));
		// Shares amount, amountPerPeriod and the cantonal and federal values with their per-annum
		// forms with the effective group, but binds schoolCosts where that group binds
		// description.
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_AMOUNT, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/amount", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_AMOUNT_PER_PERIOD, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/amountPerPeriod", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_CANTONAL, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_CANTONAL_PER_ANNUM, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_FEDERAL, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/federal", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_FEDERAL_PER_ANNUM, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/federalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.EXPA_V_FLAT_SCHOOL_COSTS, expaV_flatContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/expaV_flat/schoolCosts", map)));
		
		// Home leave
		DataContext homeLeaveContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/", map));
		// Home leave, language teaching, moving costs and school costs each bind the same six
		// leaves: amount, annualise, and cantonal and federal values with their per-annum forms.
		bindings.add(createBinding(FormFieldIds.HOME_LEAVE_AMOUNT, homeLeaveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/amount", map)));
		bindings.add(createBinding(FormFieldIds.HOME_LEAVE_ANNUALISE, homeLeaveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/annualise", map)));
		bindings.add(createBinding(FormFieldIds.HOME_LEAVE_CANTONAL, homeLeaveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.HOME_LEAVE_CANTONAL_PER_ANNUM, homeLeaveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.HOME_LEAVE_FEDERAL, homeLeaveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/federal", map)));
		bindings.add(createBinding(FormFieldIds.HOME_LEAVE_FEDERAL_PER_ANNUM, homeLeaveContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/homeLeave/federalPerAnnum", map)));
		
		// Housing costs
		DataContext housingCostsContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/", map));
		// Housing costs bind no amount leaf; instead they add deductible, rentalIncomeAbroad and
		// swiss, for eight bindings in all.
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_ANNUALISE, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/annualise", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_CANTONAL, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_CANTONAL_PER_ANNUM, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_DEDUCTIBLE, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/deductible", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_FEDERAL, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/federal", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_FEDERAL_PER_ANNUM, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/federalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_RENTAL_INCOME_ABROAD, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/rentalIncomeAbroad", map)));
		bindings.add(createBinding(FormFieldIds.HOUSING_COSTS_SWISS, housingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/housingCosts/swiss", map)));
		
		// Language teaching
		DataContext languageTeachingContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/", map));
		// Same six leaves as home leave, under the languageTeaching path.
		bindings.add(createBinding(FormFieldIds.LANGUAGE_TEACHING_AMOUNT, languageTeachingContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/amount", map)));
		bindings.add(createBinding(FormFieldIds.LANGUAGE_TEACHING_ANNUALISE, languageTeachingContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/annualise", map)));
		bindings.add(createBinding(FormFieldIds.LANGUAGE_TEACHING_CANTONAL, languageTeachingContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.LANGUAGE_TEACHING_CANTONAL_PER_ANNUM, languageTeachingContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.LANGUAGE_TEACHING_FEDERAL, languageTeachingContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/federal", map)));
		bindings.add(createBinding(FormFieldIds.LANGUAGE_TEACHING_FEDERAL_PER_ANNUM, languageTeachingContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/languageTeaching/federalPerAnnum", map)));
		
		// Moving costs
		DataContext movingCostsContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/", map));
		// Same six leaves again, under the movingCosts path.
		bindings.add(createBinding(FormFieldIds.MOVING_COSTS_AMOUNT, movingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/amount", map)));
		bindings.add(createBinding(FormFieldIds.MOVING_COSTS_ANNUALISE, movingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/annualise", map)));
		bindings.add(createBinding(FormFieldIds.MOVING_COSTS_CANTONAL, movingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.MOVING_COSTS_CANTONAL_PER_ANNUM, movingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.MOVING_COSTS_FEDERAL, movingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/federal", map)));
		bindings.add(createBinding(FormFieldIds.MOVING_COSTS_FEDERAL_PER_ANNUM, movingCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/movingCosts/federalPerAnnum", map)));
		
		// School costs
		DataContext schoolCostsContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/", map));
		// Same six leaves; this schoolCosts group is separate from the schoolCosts leaf bound in
		// the flat group above.
		bindings.add(createBinding(FormFieldIds.SCHOOL_COSTS_AMOUNT, schoolCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/amount", map)));
		bindings.add(createBinding(FormFieldIds.SCHOOL_COSTS_ANNUALISE, schoolCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/annualise", map)));
		bindings.add(createBinding(FormFieldIds.SCHOOL_COSTS_CANTONAL, schoolCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.SCHOOL_COSTS_CANTONAL_PER_ANNUM, schoolCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.SCHOOL_COSTS_FEDERAL, schoolCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/federal", map)));
		bindings.add(createBinding(FormFieldIds.SCHOOL_COSTS_FEDERAL_PER_ANNUM, schoolCostsContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/schoolCosts/federalPerAnnum", map)));
		
		// Subtotal
		DataContext subtotalContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/subtotal/", map));
		// Subtotal binds only the cantonal and federal values and their per-annum forms, four
		// entries with no amount or annualise leaf.
		bindings.add(createBinding(FormFieldIds.SUBTOTAL_CANTONAL, subtotalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/subtotal/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.SUBTOTAL_CANTONAL_PER_ANNUM, subtotalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/subtotal/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.SUBTOTAL_FEDERAL, subtotalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/subtotal/federal", map)));
		bindings.add(createBinding(FormFieldIds.SUBTOTAL_FEDERAL_PER_ANNUM, subtotalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/subtotal/federalPerAnnum", map)));
		
		// Total
		DataContext totalContext = childContext(rootContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/total/", map));
		// Total has the same four leaves as subtotal, under its own context.
		bindings.add(createBinding(FormFieldIds.TOTAL_CANTONAL, totalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/total/cantonal", map)));
		bindings.add(createBinding(FormFieldIds.TOTAL_CANTONAL_PER_ANNUM, totalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/total/cantonalPerAnnum", map)));
		bindings.add(createBinding(FormFieldIds.TOTAL_FEDERAL, totalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/total/federal", map)));
		bindings.add(createBinding(FormFieldIds.TOTAL_FEDERAL_PER_ANNUM, totalContext, resolvePath("/grossup/personal/expatCostsNotRecompensed/total/federalPerAnnum", map)));
		
		// Personal data
		DataContext grossupPersonalContext = childContext(rootContext, resolvePath("/grossup/personal/", map));
		// fullAddress is the only field taken from /grossup/personal/ itself. The rest of the
		// method reads from /personalData/, a separate branch off the root.
		bindings.add(createBinding(FormFieldIds.FULL_ADDRESS, grossupPersonalContext, resolvePath("/grossup/personal/fullAddress", map)));
		
		// Holds identification and moduleCode; the tax period fields below use a context of their
		// own built from this same path.
		DataContext personalDataContext = childContext(rootContext, resolvePath("/personalData/", map));
		bindings.add(createBinding(FormFieldIds.IDENTIFICATION, personalDataContext, resolvePath("/personalData/identification", map)));
		bindings.add(createBinding(FormFieldIds.MODULE_CODE, personalDataContext, resolvePath("/personalData/moduleCode", map)));
		
		// Municipality
		DataContext taxMunicipalityContext = childContext(rootContext, resolvePath("/personalData/taxMunicipality/", map));
		// The municipality context carries a single field, city.
		bindings.add(createBinding(FormFieldIds.TAX_MUNICIPALITY_CITY, taxMunicipalityContext, resolvePath("/personalData/taxMunicipality/city", map)));
		
		// Tax period
		DataContext taxPeriodContext = childContext(rootContext, resolvePath("/personalData/", map));
		// taxPeriodContext comes from a second childContext call on the same /personalData/ path
		// used for personalDataContext rather than reusing that variable. The end date is added
		// before the start date.
		bindings.add(createBinding(FormFieldIds.TAX_PERIOD_END, taxPeriodContext, resolvePath("/personalData/taxPeriodEnd", map)));
		bindings.add(createBinding(FormFieldIds.TAX_PERIOD_START, taxPeriodContext, resolvePath("/personalData/taxPeriodStart", map)));
		// With the comments field enabled the list holds 68 bindings: 67 from the unconditional
		// add calls plus the directory binding. Without it the list holds 67.
		return bindings;
	}
}
