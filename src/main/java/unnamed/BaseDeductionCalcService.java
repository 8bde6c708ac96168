package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Set;

/**
 * The household (social) deduction on assets and on income. The household kind picks the part:
 * a couple, a single parent (a single person with children) or a single person without children.
 * Each part is its increment plus the child increments, and the basic amount when BASIC is asked
 * for; STANDARD asks for all parts. The amounts come from the deduction configuration; the income
 * amounts are reduced by the tax days. Subclasses change single parts through the template
 * methods.
 */
public class BaseDeductionCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements AssetService {

	public BaseDeductionCalcService(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	/**
	 * The household kind and the tax period decide the deduction.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof GlobalsId) {
			switch ((GlobalsId) id) {
				case IsCouple:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
				case ModuleType:
					return true;
				default:
					return false;
			}
		}
		return false;
	}

	@Override
	public BigDecimal deduction(Set<AssetDeductionType> types, IUtcTaxGlobalsCH globals, ChildInfo[] children,
			InsurancePersonData[] supportedPersons) {
		Set<AssetDeductionType> fam = expand(types);
		BigDecimal childD = childAssetFactor(globals, children);
		if (globals.isCouple()) {
			return assetDeductionForCouple(fam, globals, childD, null);
		}
		if (hasChildren(childD)) {
			return assetDeductionForSingleParent(fam, globals, childD, null);
		}
		return assetDeductionForSingleNoChildren(fam, globals, childD, null);
	}

	@Override
	public BigDecimal incomeDeduction(Set<AssetDeductionType> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue,
			ChildInfo[] children, InsurancePersonData[] supportedPersons) {
		Set<AssetDeductionType> fam = expand(types);
		BigDecimal childD = childIncomeFactor(globals, children);
		BigDecimal net = (revenue == null) ? null : revenue.getNet();
		BigDecimal d;
		if (globals.isCouple()) {
			d = incomeDeductionForCouple(fam, globals, childD, net);
		} else if (hasChildren(childD)) {
			d = incomeDeductionForSingleParent(fam, globals, childD, net);
		} else {
			d = incomeDeductionForSingleNoChildren(fam, globals, childD, net);
		}
		return applyRevenue(globals, revenue, d);
	}

	/**
	 * STANDARD stands for every part.
	 */
	private static Set<AssetDeductionType> expand(Set<AssetDeductionType> types) {
		if (types.contains(AssetDeductionType.STANDARD)) {
			return EnumSet.allOf(AssetDeductionType.class);
		}
		return types;
	}

	private static boolean hasChildren(BigDecimal childD) {
		return childD != null && childD.signum() > 0;
	}

	protected BigDecimal incomeDeductionForCouple(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.COUPLE)) {
			BigDecimal d = reduceByTaxDays(globals, getServiceConfig().incomeDeductionCoupleIncrement());
			if (fam.contains(AssetDeductionType.BASIC)) {
				d = DecimalMath.add(d, incomeDeductionForSingle(globals));
			}
			return d;
		}
		return null;
	}

	protected BigDecimal incomeDeductionForSingleParent(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE_PARENT)) {
			BigDecimal d = reduceByTaxDays(globals, getServiceConfig().incomeDeductionSingleParentIncrement());
			if (fam.contains(AssetDeductionType.BASIC)) {
				d = DecimalMath.add(d, incomeDeductionForSingle(globals));
			}
			return d;
		}
		return null;
	}

	protected BigDecimal incomeDeductionForSingleNoChildren(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE) && fam.contains(AssetDeductionType.BASIC)) {
			BigDecimal d = incomeDeductionForSingle(globals);
			return hasPositiveAmountSingle(globals, d) ? d : null;
		}
		return null;
	}

	protected BigDecimal assetDeductionForCouple(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.COUPLE)) {
			BigDecimal d = DecimalMath.add(getServiceConfig().assetDeductionCoupleIncrement(), childAssetDeduction(childD));
			if (fam.contains(AssetDeductionType.BASIC)) {
				d = DecimalMath.add(d, assetDeductionForSingle(globals));
			}
			return d;
		}
		return null;
	}

	protected BigDecimal assetDeductionForSingleParent(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE_PARENT)) {
			BigDecimal d = DecimalMath.add(getServiceConfig().assetDeductionSingleParentIncrement(),
					childAssetDeduction(childD));
			if (fam.contains(AssetDeductionType.BASIC)) {
				d = DecimalMath.add(d, assetDeductionForSingle(globals));
			}
			return d;
		}
		return null;
	}

	protected BigDecimal assetDeductionForSingleNoChildren(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE) && fam.contains(AssetDeductionType.BASIC)) {
			BigDecimal d = assetDeductionForSingle(globals);
			return hasPositiveAmountSingle(globals, d) ? d : null;
		}
		return null;
	}

	/**
	 * The minor-child amount for each child counted.
	 */
	private BigDecimal childAssetDeduction(BigDecimal childD) {
		return hasChildren(childD) ? DecimalMath.multiply(childD, getServiceConfig().assetDeductionMinorChild()) : null;
	}

	/**
	 * The basic asset deduction of a single person.
	 */
	protected BigDecimal assetDeductionForSingle(IUtcTaxGlobalsCH globals) {
		return getServiceConfig().assetDeductionSingle();
	}

	/**
	 * The basic income deduction of a single person, reduced by the tax days.
	 */
	protected BigDecimal incomeDeductionForSingle(IUtcTaxGlobalsCH globals) {
		return reduceByTaxDays(globals, getServiceConfig().incomeDeductionSingle());
	}

	/**
	 * A single person's deduction counts only when it is positive.
	 */
	protected boolean hasPositiveAmountSingle(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		return amount != null && amount.signum() > 0;
	}

	/**
	 * The income deduction does not depend on the revenue here.
	 */
	protected BigDecimal applyRevenue(IUtcTaxGlobalsCH globals, IUtcRevenue revenue, BigDecimal d) {
		return d;
	}

	/**
	 * The number of children counted for the income deduction: the sum of their federal income
	 * factors.
	 */
	protected BigDecimal childIncomeFactor(IUtcTaxGlobalsCH globals, ChildInfo... childInfo) {
		if (childInfo == null || childInfo.length == 0) {
			return null;
		}
		return federalChildService().incomeFactor(EducationPhase.STANDARD, globals, childInfo);
	}

	/**
	 * The number of children counted for the asset deduction: the sum of their federal asset
	 * factors.
	 */
	protected BigDecimal childAssetFactor(IUtcTaxGlobalsCH globals, ChildInfo... childInfo) {
		if (childInfo == null || childInfo.length == 0) {
			return null;
		}
		return federalChildService().assetFactor(globals, childInfo);
	}

	private IncomeAssetDeductionService federalChildService() {
		return getTaxRegistry().get(getTaxYear(), ModuleType.CH).getTaxCalcService(IncomeAssetDeductionService.class);
	}
}
