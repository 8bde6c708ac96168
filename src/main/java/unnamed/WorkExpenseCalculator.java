/*
 * Builds, once per tax year and module, the work-expense parameters (mileage tiers, daily expense
 * limits, flat-rate rules and overall limits) from the tax data provider's constants, then serves
 * them through CalcConfig getters. The constructor loads the constants and calls a series of
 * protected create and compute methods whose results go into final fields; subclasses change
 * behaviour by overriding those methods. The allowance objects get a reference to this calculator
 * while it is still being built, and CappedExpenseLimit reads maxWorkingDays and isVdOrZg at that
 * point, so both must be ready before the factory calls.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

public class WorkExpenseCalculator implements CalcConfig {
	

	/**
	 * Used by the allowance classes to turn percentages into fractions and to round kilometer
	 * rates to two decimals.
	 */
	protected static final BigDecimal HUNDRED = new BigDecimal("100");

	private static final Logger logger = Logger.getLogger(WorkExpenseCalculator.class.getName());
	
	private final int taxYear;

	private final int taxDays;
	
	private final ModuleType moduleType;

	private final Module module;

	private final IModuleConstantsNp constants;

	private final MileageTier[] baseTiers;
	private final MileageTier[] bicycleTiers;
	private final MileageTier[] motorcycleTiers;
	private final MileageTier[] carTiers;
	private final BigDecimal upperLimit;
	private final BigDecimal lowerLimit;

	private final ExpenseLimit mealHalfDay;
	private final ExpenseLimit mealFullDay;

	private final ExpenseLimit shiftHalf;
	private final ExpenseLimit shiftFull;
	
	/**
	 * Package-private because CappedExpenseLimit reads it directly during this class's
	 * constructor.
	 */
	final BigDecimal maxWorkingDays;
	
	private final ExpenseLimit weekendHalf;
	private final ExpenseLimit weekendFull;
	private final ExpenseLimit weekendNetOfMeals;

	private final FlatRateParameters mainJobFlatRate;
	private final FlatRateParameters mainJobLumpSum;
	private final FlatRateParameters furtherEducation;
	private final FlatRateParameters sideJobFlatRate;
	
	public WorkExpenseCalculator(ITaxDataProvider taxDataProvider, int taxYear) {
		// No module means the federal constants are used; the module type defaults to CH.
		this(taxDataProvider, null, ModuleType.CH, taxYear);
	}
	
	public WorkExpenseCalculator(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxYear) {
		this.module = module;
		this.moduleType = moduleType;
		this.taxYear = taxYear;
		
		// Relies on taxYear being assigned on the line above.
		ITaxRates taxRates = taxDataProvider.getTaxData(getTaxYear());
		
		// A null module selects the federal constants; otherwise the module's own constants are
		// used.
		if (getModule() != null) {
			constants = taxRates.getModuleConstantsNp(getModule());
		} else {
			constants = taxRates.getFederalConstantsNp();
		}
		
		taxDays = taxRates.getTageimJahr(this.module, Berechnungsart.NP);

		// Must be set before the create methods below, because each CappedExpenseLimit divides by
		// it when the module is VD or ZG.
		maxWorkingDays = new BigDecimal(constants.get_BA_Max_Working_Days());
		
		// These overridable methods run inside this constructor, so a subclass override executes
		// before the subclass's own constructor body. An override may rely only on fields assigned
		// above, such as constants, module and maxWorkingDays, and not on the results of later
		// calls in this list.
		baseTiers = createBaseTiers();
		bicycleTiers = createBicycleTiers();
		motorcycleTiers = createMotorcycleTiers();
		carTiers = createCarTiers();
		upperLimit = computeUpperLimit();
		lowerLimit = computeLowerLimit();
		
		mealHalfDay = createMealHalfDay();
		mealFullDay = createMealFullDay();
		
		shiftHalf = createShiftHalf();
		shiftFull = createShiftFull();
		
		weekendHalf = createWeekendHalf();
		weekendFull = createWeekendFull();
		weekendNetOfMeals = createWeekendNetOfMeals();
		
		mainJobFlatRate = createMainJobFlatRate();
		mainJobLumpSum = createMainJobLumpSum();
		furtherEducation = createFurtherEducation();
		sideJobFlatRate = createSideJobFlatRate();
	}
	
	protected MileageTier[] createBaseTiers() {
		// All-zero inputs leave the distance null, and FixedAllowance always returns null for rate
		// and surcharge.
		return new MileageTier[] {new FixedAllowance(this, 0, 0, 0)};
	}
	
	protected MileageTier[] createBicycleTiers() {
		// The bicycle constant is passed as the distance. Rate and surcharge are 0, so both are
		// null.
		return new MileageTier[] {new KilometerAllowance(this, constants.get_BA_Fahrrad(), 0, 0)};
	}

	protected MileageTier[] createMotorcycleTiers() {
		// Single tier with a null (unlimited) distance at the motorcycle price per km, which
		// KilometerAllowance rounds to cents.
		return new MileageTier[] {new KilometerAllowance(this, 0, constants.getPriceKM().getPriceMoto(), 0)};
	}

	// Threshold for the nth (zero-based) tier of car expenses.
	// Default implementation returns 0 - no threshold.
	protected double getTierThreshold(int tier) {
		return 0;
	}
	
	protected MileageTier[] createCarTiers() {
		final IBaPriceKM priceKM = constants.getPriceKM();
		// One tier per entry of getAutoPrices(). Tier i takes getDistance(i), getPriceAuto(i) and
		// getTierThreshold(i) as its surcharge, so subclasses can add surcharges without
		// rebuilding the array.
		MileageTier[] carTiers = new MileageTier[priceKM.getAutoPrices().length];
		for (int i = 0; i < carTiers.length; i++) {
			carTiers[i] = new KilometerAllowance(this, priceKM.getDistance(i), priceKM.getPriceAuto(i), getTierThreshold(i));
		}		
		return carTiers;
	}
	
	// Expense limit (returns null if none).
	protected BigDecimal computeUpperLimit() {
		return null;
	}

	// Expense limit (returns null if none).
	protected BigDecimal computeLowerLimit() {
		return null;
	}

	protected ExpenseLimit createMealHalfDay() {
		// For VD and ZG, CappedExpenseLimit replaces this per-day amount with the maximum spread
		// over maxWorkingDays.
		return new CappedExpenseLimit(this, constants.get_BA_Verpflegung_Half(), constants.get_BA_Max_Verpflegung_Half());
	}

	protected ExpenseLimit createMealFullDay() {
		return new CappedExpenseLimit(this, constants.get_BA_Verpflegung_Full(), constants.get_BA_Max_Verpflegung_Full());
	}

	protected ExpenseLimit createShiftHalf() {
		return new CappedExpenseLimit(this, constants.get_BA_SchichtarbeitHalf(), constants.get_BA_Max_SchichtarbeitHalf());
	}

	protected ExpenseLimit createShiftFull() {
		return new CappedExpenseLimit(this, constants.get_BA_Schichtarbeit(), constants.get_BA_Max_Schichtarbeit());
	}

	protected ExpenseLimit createWeekendHalf() {
		return new CappedExpenseLimit(this, constants.get_BA_Wochenaufenthalt_Half(), constants.get_BA_Max_Wochenaufenthalt_Half());
	}

	protected ExpenseLimit createWeekendFull() {
		return new CappedExpenseLimit(this, constants.get_BA_Wochenaufenthalt_Full(), constants.get_BA_Max_Wochenaufenthalt_Full());
	}

	protected ExpenseLimit createWeekendNetOfMeals() {
		// Both the per-day amount and the maximum are the weekend values minus the meal values.
		// For example, 30 - 20 gives 10, while 20 - 30 gives -10, which is stored as null.
		return new CappedExpenseLimit(this, constants.get_BA_Wochenaufenthalt_Full() - constants.get_BA_Verpflegung_Full(),
				constants.get_BA_Max_Wochenaufenthalt_Full() - constants.get_BA_Max_Verpflegung_Full());
	}
	
	protected FlatRateParameters createMainJobFlatRate() {
    	IBaPauschalHaupterwerb pauschalHaupterwerb = constants.getPauschalHaupterwerb();

    	// Only built when the income limit is positive, using the alternative percentage with no
    	// threshold, maximum or fixed amount. Otherwise getMainJobFlatRate returns null.
    	if (pauschalHaupterwerb.getIncomeLimit() > 0) {
    		return new FlatRateAllowance(this, 0, 0, 0, pauschalHaupterwerb.getAltPercent(), pauschalHaupterwerb.getIncomeLimit(), true);
    	}
    	return null;
	}

	protected FlatRateParameters createMainJobLumpSum() {
    	IBaPauschalHaupterwerb pauschalHaupterwerb = constants.getPauschalHaupterwerb();
    	// A fixed amount of 0 is stored as null here; LegacyWorkExpenseCalculator overrides this
    	// to use the minimum threshold instead.
    	return new FlatRateAllowance(this, pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getMaxValue(), 0, pauschalHaupterwerb.getPercent(), 0, true);
	}

	protected FlatRateParameters createFurtherEducation() {
    	double furtherEducationLimit = constants.get_BA_Pauschal_Weitebildungskosten();
    	// Carries only a fixed amount; every other numeric field is null.
    	return new FlatRateAllowance(this, 0, 0, furtherEducationLimit, 0, 0, true);
	}

	protected FlatRateParameters createSideJobFlatRate() {
    	IBaPauschalNebenerwerb pauschalNebenerwerb = constants.getPauschalNebenerwerb();
    	// The only factory that passes mainJob = false.
    	return new FlatRateAllowance(this, pauschalNebenerwerb.getMinThreshold(), pauschalNebenerwerb.getMaxValue(), 0, pauschalNebenerwerb.getPercent(), 0, false);
	}

	@Override
	public int getTaxYear() {
		return taxYear;
	}
	
	@Override
	public int getTaxDays() {
		return taxDays;
	}
	
	@Override
	public int getTaxDays(Date begin, Date end) {
		// Delegates to DateUtils.daysBetween, passing the yearly day count loaded in the
		// constructor.
		return DateUtils.daysBetween(begin, end, getTaxDays());
	}

	@Override
	public ModuleType getModuleType() {
		return moduleType;
	}

	@Override
	public Module getModule() {
		return module;
	}

	@Override
	public MileageTier[] getBaseTiers() {
		return baseTiers;
	}

	@Override
	public MileageTier[] getBicycleTiers() {
		return bicycleTiers;
	}

	@Override
	public MileageTier[] getMotorcycleTiers() {
		return motorcycleTiers;
	}

	@Override
	public MileageTier[] getCarTiers() {
		return carTiers;
	}

	@Override
	public BigDecimal getUpperLimit() {
		// Some modules have upper and lower limits
		return upperLimit;
	}

	@Override
	public BigDecimal getLowerLimit() {
		return lowerLimit;
	}

	@Override
	public ExpenseLimit getMealHalfDay() {
		return mealHalfDay;
	}

	@Override
	public ExpenseLimit getMealFullDay() {
		return mealFullDay;
	}

	/**
	 * Returns true only for modules VD and ZG, and false when there is no module.
	 * CappedExpenseLimit calls it during construction, which works because module is assigned
	 * first.
	 */
	public boolean isVdOrZg() {
		// Constraints apply to VD and ZG only
		if (module != null) {
			switch (module) {
				case VD:
				case ZG:
					return true;
				default:
					return false;
			}
		}
		return false;
	}

	@Override
	public ExpenseLimit getShiftHalf() {
		return shiftHalf;
	}

	@Override
	public ExpenseLimit getShiftFull() {
		return shiftFull;
	}

	@Override
	public ExpenseLimit getWeekendHalf() {
		return weekendHalf;
	}

	@Override
	public ExpenseLimit getWeekendFull() {
		return weekendFull;
	}

	@Override
	public ExpenseLimit getWeekendNetOfMeals() {
		return weekendNetOfMeals;
	}

	@Override
	public BigDecimal getUnlimitedAmount() {
		// Default implementation returns null
		return null;
	}

	@Override
	public FlatRateParameters getMainJobFlatRate() {
		return mainJobFlatRate;
	}

	@Override
	public FlatRateParameters getMainJobLumpSum() {
		return mainJobLumpSum;
	}

	@Override
	public FlatRateParameters getFurtherEducation() {
		return furtherEducation;
	}

	@Override
	public FlatRateParameters getSideJobFlatRate() {
		return sideJobFlatRate;
	}

	@Override
	public BigDecimal getMaxWorkingDays() {
		return maxWorkingDays;
	}

	public IModuleConstantsNp getConstants() {
		return constants;
	}
	
	public IConfiguration getConfiguration() {
		// Assumes the constants object also implements IConfiguration; if it does not, the cast
		// throws ClassCastException.
		return (IConfiguration) constants;
	}

	@Override
	public BigDecimal getFireServiceExemption() {
		// Reads the FireServiceExempt key through getConfiguration, so the same cast requirement
		// applies.
		return getConfiguration().get(ModuleConfigurationKeysNP.FireServiceExempt);
	}
}
