/*
 * Computes a car's depreciated value for a tax year from its purchase year and purchase price,
 * using the depreciation rule of the resolved canton module. compute reads the tax year from the
 * globals interface and derives the age as the tax year minus the purchase year. It then
 * dispatches on the module type to one depreciateXx method. Those methods use one of three
 * approaches: repeated multiplication by a rate (age+1 times), a per-age percentage table, or a
 * power of a rate. All of them share the static rate constants set up once in the static block.
 * Missing or negative inputs, a purchase year after the tax year, and modules without a branch all
 * give null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

//region Columns
/**
 * Function with columns:
 * <pre>
 * 1 globals
 * 2 purchaseYear (number)
 * 3 purchasePrice (number)
 * 4 targetCanton (optional)
 * </pre>
 */
//endregion
public class DepreciatedCarValueFunction extends AbstractBridgeFunction
	{
	//region Consts
	private static final Logger	logger				= Logger.getLogger(DepreciatedCarValueFunction.class
															.getName());
	//region Constants
	private static BigDecimal	percentBase;
	/**
	 * Used only by depreciateZh: a result below 500 is replaced by 1.
	 */
	private static BigDecimal	minimumThreshold;
	/**
	 * Passed as the third argument to DecimalMath.round with FLOOR in depreciateGr and
	 * depreciateNe; depreciateFr passes percentBase there instead.
	 */
	private static BigDecimal	roundingScale;
	private static BigDecimal	rateFivePercent;
	private static BigDecimal	rateTenPercent;
	private static BigDecimal	rateFifteenPercent;
	private static BigDecimal	rateTwentyPercent;
	private static BigDecimal	rateTwentyFivePercent;
	private static BigDecimal	rateThirtyFivePercent;
	private static BigDecimal	rateFortyPercent;
	private static BigDecimal	rateHalf;
	private static BigDecimal	rateFiftyFivePercent;
	private static BigDecimal	rateSixtyPercent;
	private static BigDecimal	rateSeventyPercent;
	private static BigDecimal	rateEightyPercent;

	/**
	 * The rates are built from strings, so they hold exact decimal values, such as 0.1 exactly,
	 * rather than the nearest binary double.
	 */
	static
		{
		percentBase = new BigDecimal(100);
		minimumThreshold = new BigDecimal(500);
		roundingScale = new BigDecimal(1000);
		rateFivePercent = new BigDecimal("0.05");
		rateTenPercent = new BigDecimal("0.1");
		rateFifteenPercent = new BigDecimal("0.15");
		rateTwentyPercent = new BigDecimal("0.2");
		rateTwentyFivePercent = new BigDecimal("0.25");
		rateThirtyFivePercent = new BigDecimal("0.35");
		rateFortyPercent = new BigDecimal("0.4");
		rateHalf = new BigDecimal("0.5");
		rateFiftyFivePercent = new BigDecimal("0.55");
		rateSixtyPercent = new BigDecimal("0.6");
		rateSeventyPercent = new BigDecimal("0.7");
		rateEightyPercent = new BigDecimal("0.8");
		}
	//endregion

	//endregion


	private BigDecimal depreciateJu(int ageInYears, BigDecimal purchasePrice)
		{
		BigDecimal depreciatedValue = purchasePrice;
		// The loop runs ageInYears+1 times, so even age 0 is reduced once: price 10000 at age 1
		// gives 10000*0.55*0.55 = 3025.
		for (int i = 0; i <= ageInYears; ++i)
			{
			depreciatedValue = depreciatedValue.multiply(rateFiftyFivePercent);
			}
		return depreciatedValue;
		}

	private BigDecimal depreciateSo(int ageInYears, BigDecimal purchasePrice)
		{
		BigDecimal depreciatedValue = purchasePrice;
		// Halves the price age+1 times: price 10000 at age 2 gives 10000/8 = 1250.
		for (int i = 0; i <= ageInYears; ++i)
			{
			depreciatedValue = depreciatedValue.multiply(rateHalf);
			}
		return depreciatedValue;
		}

	private BigDecimal depreciateGl(int ageInYears, BigDecimal purchasePrice)
		{
		BigDecimal depreciatedValue = purchasePrice;
		// Multiplies by 0.7 age+1 times: price 10000 at age 0 gives 7000.
		for (int i = 0; i <= ageInYears; ++i)
			{
			depreciatedValue = depreciatedValue.multiply(rateSeventyPercent);
			}
		return depreciatedValue;
		}

	private BigDecimal depreciateGr(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// The percentage drops by 10 per year and stays at 10 from age 5 on. Dividing by
		// percentBase (100) always yields a terminating decimal, so divide without a MathContext
		// cannot throw.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 60;
				break;
			case 1:
				ratePercent = 50;
				break;
			case 2:
				ratePercent = 40;
				break;
			case 3:
				ratePercent = 30;
				break;
			case 4:
				ratePercent = 20;
				break;
			case 5:
				ratePercent = 10;
				break;
			default:
				ratePercent = 10;
				break;
			}

		// Example: price 10000 at age 2 gives 10000*40/100 = 4000 before DecimalMath.round is
		// applied with FLOOR and roundingScale.
		return DecimalMath.round(purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase), java.math.RoundingMode.FLOOR, roundingScale);
		}

	private BigDecimal depreciateFr(int ageInYears, BigDecimal purchasePrice)
		{
		// Age 0 gives 70% of the price. Later years multiply by 0.8 per year: price 10000 at age 2
		// gives 10000*0.7*0.64 = 4480, before rounding with FLOOR and percentBase.
		if (ageInYears == 0)
			{
			return DecimalMath.round(purchasePrice.multiply(rateSeventyPercent), java.math.RoundingMode.FLOOR, percentBase);
			}
		else
			{
			return DecimalMath.round(purchasePrice.multiply(rateSeventyPercent).multiply(rateEightyPercent.pow(ageInYears)), java.math.RoundingMode.FLOOR, percentBase);
			}
		}

	private BigDecimal depreciateOw(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// Steep decreasing table that bottoms out at 1% from age 8 on. The result is not rounded:
		// price 20000 at age 3 gives 20000*13/100 = 2600.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 60;
				break;
			case 1:
				ratePercent = 36;
				break;
			case 2:
				ratePercent = 22;
				break;
			case 3:
				ratePercent = 13;
				break;
			case 4:
				ratePercent = 8;
				break;
			case 5:
				ratePercent = 5;
				break;
			case 6:
				ratePercent = 3;
				break;
			case 7:
				ratePercent = 2;
				break;
			case 8:
				ratePercent = 1;
				break;
			default:
				ratePercent = 1;
				break;
			}
		return purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase);
		}

	private BigDecimal depreciateNe(int ageInYears, BigDecimal purchasePrice)
		{
		// Equivalent to multiplying by 0.7 age+1 times: price 10000 at age 1 gives 0.49*10000 =
		// 4900, then rounded with FLOOR and roundingScale.
		return DecimalMath.round(rateSeventyPercent.pow(ageInYears + 1).multiply(purchasePrice),
			java.math.RoundingMode.FLOOR, roundingScale);
		}

	private BigDecimal depreciateZh(int ageInYears, BigDecimal purchasePrice)
		{
		BigDecimal depreciatedValue = purchasePrice;
		// Multiplies by 0.6 age+1 times. If the result falls under minimumThreshold it becomes 1:
		// price 2000 at age 2 gives 2000*0.216 = 432, which becomes 1.
		for (int i = 0; i <= ageInYears; ++i)
			{
			depreciatedValue = depreciatedValue.multiply(rateSixtyPercent);
			}
		if (depreciatedValue.compareTo(minimumThreshold) < 0)
			{
			depreciatedValue = BigDecimal.ONE;
			}
		return depreciatedValue;
		}

	private BigDecimal depreciateSh(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// From age 4 the rate is 0%, but the max(ONE) in the return still yields at least 1: price
		// 5000 at age 4 gives 0, then 1.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 60;
				break;
			case 1:
				ratePercent = 40;
				break;
			case 2:
				ratePercent = 30;
				break;
			case 3:
				ratePercent = 10;
				break;
			default:
				ratePercent = 0;
				break;
			}
		return purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase).max(BigDecimal.ONE);
		}

	private BigDecimal depreciateTg(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// 80/60/40/20% for ages 0 to 3, then 0%. As in depreciateSh, the result is floored to a
		// minimum of 1.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 80;
				break;
			case 1:
				ratePercent = 60;
				break;
			case 2:
				ratePercent = 40;
				break;
			case 3:
				ratePercent = 20;
				break;
			default:
				ratePercent = 0;
				break;
			}
		return purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase).max(BigDecimal.ONE);
		}

	private BigDecimal depreciateUr(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// Same shape as depreciateSh, but with no minimum, so age 4 and above yields exactly 0.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 60;
				break;
			case 1:
				ratePercent = 40;
				break;
			case 2:
				ratePercent = 20;
				break;
			case 3:
				ratePercent = 10;
				break;
			default:
				ratePercent = 0;
				break;
			}
		return purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase);
		}

	private BigDecimal depreciateAr(int ageInYears, BigDecimal purchasePrice)
		{
		BigDecimal rate;
		// Uses the BigDecimal rate constants directly rather than percentages; from age 4 on the
		// rate stays at 10%.
		switch (ageInYears)
			{
			case 0:
				rate = rateEightyPercent;
				break;
			case 1:
				rate = rateSixtyPercent;
				break;
			case 2:
				rate = rateFortyPercent;
				break;
			case 3:
				rate = rateTwentyPercent;
				break;
			default:
				rate = rateTenPercent;
				break;
			}
		return purchasePrice.multiply(rate);
		}

	private BigDecimal depreciateBl(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// Only ages 0 and 1 keep value (70% and 50%). From age 2 on the result is 0.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 70;
				break;
			case 1:
				ratePercent = 50;
				break;
			default:
				ratePercent = 0;
				break;
			}
		return purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase);
		}

	private BigDecimal depreciateBe(int ageInYears, BigDecimal purchasePrice)
		{
		double ratePercent;
		// Table from 65% down to 5% at age 6; age 7 and above yields 0.
		switch (ageInYears)
			{
			case 0:
				ratePercent = 65;
				break;
			case 1:
				ratePercent = 42;
				break;
			case 2:
				ratePercent = 27;
				break;
			case 3:
				ratePercent = 18;
				break;
			case 4:
				ratePercent = 12;
				break;
			case 5:
				ratePercent = 8;
				break;
			case 6:
				ratePercent = 5;
				break;
			default:
				ratePercent = 0;
				break;
			}
		return purchasePrice.multiply(new BigDecimal(ratePercent)).divide(percentBase);
		}

	private BigDecimal depreciateSg(int ageInYears, BigDecimal purchasePrice)
		{
		// 0.8 raised to age+1: price 10000 at age 0 gives 8000, and at age 2 gives 10000*0.512 =
		// 5120. The result is not rounded.
		return purchasePrice.multiply(rateEightyPercent.pow(ageInYears + 1));
		}

	private BigDecimal depreciateAg(int ageInYears, BigDecimal purchasePrice)
		{
		BigDecimal rate;
		// Table from 70% down to 5% at age 6; age 7 and above multiplies by ZERO.
		switch (ageInYears)
			{
			case 0:
				rate = rateSeventyPercent;
				break;
			case 1:
				rate = rateHalf;
				break;
			case 2:
				rate = rateThirtyFivePercent;
				break;
			case 3:
				rate = rateTwentyFivePercent;
				break;
			case 4:
				rate = rateFifteenPercent;
				break;
			case 5:
				rate = rateTenPercent;
				break;
			case 6:
				rate = rateFivePercent;
				break;
			default:
				rate = BigDecimal.ZERO;
				break;
			}
		return purchasePrice.multiply(rate);
		}

	@Override
	protected final Object compute(DataContext dataContext)
		{
		IUtcTaxGlobalsCH intfGlobals = createGlobals(dataContext);

		// The casts require BigDecimal parameters; any other type throws ClassCastException before
		// the null checks run.
		BigDecimal purchaseYear = (BigDecimal) getParam(1).evaluate(dataContext);
		BigDecimal purchasePrice = (BigDecimal) getParam(2).evaluate(dataContext);

		// A zero price passes and depreciates to 0, or to 1 for the modules that apply a minimum.
		if (purchaseYear == null || //
			purchasePrice == null || //
			purchasePrice.compareTo(BigDecimal.ZERO) < 0)
			return null;

		// intValue drops any fraction of the purchase year. A purchase year two below the tax year
		// gives age 2, and a purchase year after the tax year makes the age negative, which yields
		// null.
		int ageInYears = intfGlobals.getTaxYear() - purchaseYear.intValue();
		if (ageInYears < 0)
			return null;

		BigDecimal depreciatedValue = null;
		ModuleType moduleType = resolveModuleType(intfGlobals, dataContext);

		switch (moduleType)
			{
			case AG:
				depreciatedValue = depreciateAg(ageInYears, purchasePrice);
				break;
			case AR:
				depreciatedValue = depreciateAr(ageInYears, purchasePrice);
				break;
			case BE:
				depreciatedValue = depreciateBe(ageInYears, purchasePrice);
				break;
			case BL:
				depreciatedValue = depreciateBl(ageInYears, purchasePrice);
				break;
			case FR:
				depreciatedValue = depreciateFr(ageInYears, purchasePrice);
				break;
			case JU:
				depreciatedValue = depreciateJu(ageInYears, purchasePrice);
				break;
			case NE:
				depreciatedValue = depreciateNe(ageInYears, purchasePrice);
				break;
			case OW:
				depreciatedValue = depreciateOw(ageInYears, purchasePrice);
				break;
			case SH:
				depreciatedValue = depreciateSh(ageInYears, purchasePrice);
				break;
			case SG:
				depreciatedValue = depreciateSg(ageInYears, purchasePrice);
				break;
			case SO:
				depreciatedValue = depreciateSo(ageInYears, purchasePrice);
				break;
			case GL:
				depreciatedValue = depreciateGl(ageInYears, purchasePrice);
				break;
			case GR:
				depreciatedValue = depreciateGr(ageInYears, purchasePrice);
				break;
			case TG:
				depreciatedValue = depreciateTg(ageInYears, purchasePrice);
				break;
			case UR:
				depreciatedValue = depreciateUr(ageInYears, purchasePrice);
				break;
			case ZH:
				depreciatedValue = depreciateZh(ageInYears, purchasePrice);
				break;
			default:
				// Module types without a case are logged, and compute returns the initial null.
				logger.warning("Unimplemented module: " + moduleType);
				break;
			}

		return depreciatedValue;
		}

	@Override
	public String getName()
		{
		return "depreciatedCarValue";
		}

	@Override
	protected int getMinParams()
		{
		return 3;
		}

	@Override
	protected int getMaxParams()
		{
		return 4;
		}

	@Override
	public String getSyntax()
		{
		return getName() + "(globalsInterface, purchaseYear, purchasePrice [, targetCanton])";
		}

	@Override
	protected boolean passesFilter(DataContext dataContext, InterfaceChange interfaceChange)
		{
		IUtcId id = createId(interfaceChange.getInterfaceName(), interfaceChange.getItemName());

		// Only changes to ModuleType or TaxYear pass, matching the two globals values compute
		// depends on.
		if (id instanceof GlobalsId)
			{
			switch ((GlobalsId) id)
				{
				case ModuleType:
				case TaxYear:
					return true;
				default:
					return false;
				}
			}
		return false;
		}

	}
