/*
 * Answers each child benefit query with the same zero, held in one constant, whatever declaration,
 * relation type or relief type is passed in. The registry and configuration go only to the base
 * service; no method here reads them, so a caller that adds up these results gets 0.0.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The child benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class ChildBenefitRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements ChildBenefitRules {

	/**
	 * Every override returns this one value, so changing it changes all sixteen results together.
	 */
	private static final double NONE = 0.0;

	/**
	 * Passes both arguments straight to the base service constructor; no override in this class
	 * reads them back.
	 */
	public ChildBenefitRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	/**
	 * The relation type is not consulted, so every relation yields 0.0, the same as the total from
	 * childAllowance.
	 */
	@Override
	public double childAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double childAllowance(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double childSupplement(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childCareCost(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childEducationCost(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childHealthCost(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childDisabilityAmount(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childSupportAmount(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double childRebateAmount(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * This and the remaining amount queries through childInsuranceAmount also ignore their
	 * declaration and return 0.0; none of them dereferences it, so a null declaration does not
	 * fail.
	 */
	@Override
	public double childOtherAmount(UtdTaxDeclaration decla) {
		return NONE;
	}

	@Override
	public double childFamilyAmount(UtdTaxDeclaration decla) {
		return NONE;
	}

	@Override
	public double childLeaveAmount(UtdTaxDeclaration decla) {
		return NONE;
	}

	@Override
	public double childPensionAmount(UtdTaxDeclaration decla) {
		return NONE;
	}

	@Override
	public double childInsuranceAmount(UtdTaxDeclaration decla) {
		return NONE;
	}

	/**
	 * The relief type is ignored as well, so every relief type yields 0.0.
	 */
	@Override
	public double childAllowanceByType(UtdTaxDeclaration declaration, ReliefType reliefType) {
		return NONE;
	}
}
