/*
 * Implements each DisabledPersonBenefitRules method by returning the shared NONE constant, so
 * every child, support and relation amount the calculation asks for is 0.0. No method reads its
 * declaration, relation or support-type argument, keeps state or calls another method, so calls
 * may come in any order. A null argument still yields 0.0. The registry and config are only handed
 * to the base service.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;
import com.beltavia.utc.domain.person.DisabledPersonSupportType;

/**
 * The disabled person benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class DisabledRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements DisabledPersonBenefitRules {

	/**
	 * A double zero that every method below returns, so changing it changes all of their results
	 * at once.
	 */
	private static final double NONE = 0.0;

	/**
	 * Passes the registry and config unchanged to UTCAbstractTaxCalcService; this class adds no
	 * fields of its own.
	 */
	public DisabledRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	/**
	 * The ByRelation methods ignore the relation as well: any ChildParentsRelationType passed here
	 * yields 0.0, the same as disabledChildAllowance gives for the whole declaration.
	 */
	@Override
	public double disabledChildAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAllowance(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildSupplement(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * Each lettered amount from C onward returns 0.0 on its own; none is summed from another, so a
	 * caller that adds several of them still gets 0.0.
	 */
	@Override
	public double disabledChildAmountC(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountD(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountE(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountF(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountG(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountH(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountI(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountJ(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountK(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountL(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountM(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * The credit and deduction per relation likewise return 0.0 for every relation value, null
	 * included.
	 */
	@Override
	public double disabledChildCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType ralation) {
		return NONE;
	}

	@Override
	public double disabledChildDeductionByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relation) {
		return NONE;
	}

	@Override
	public double disabledChildAmountN(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountO(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountEByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAmountFByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAmountP(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountQ(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountGByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAmountHByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAmountR(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountIByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	/**
	 * The support-type argument selects nothing: every DisabledPersonSupportType, and null, gives
	 * the same 0.0 allowance.
	 */
	@Override
	public double disabledSupportAllowance(UtdTaxDeclaration declaration, DisabledPersonSupportType disabledPersonSupportType) {
		return NONE;
	}

	@Override
	public double disabledSupportAmountS(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledSupportAmountT(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledSupportAmountU(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * Mirrors disabledSupportAllowance: both are 0.0 for any support type, so their sum is 0.0
	 * too.
	 */
	@Override
	public double disabledSupportSupplement(UtdTaxDeclaration declaration, DisabledPersonSupportType disabledPersonSupportType) {
		return NONE;
	}

	/**
	 * Amounts V and W take only the declaration and likewise return NONE.
	 */
	@Override
	public double disabledSupportAmountV(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledSupportAmountW(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * Like the other ByRelation variants, this returns NONE for every relationType without reading
	 * it.
	 */
	@Override
	public double disabledChildAmountJByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAmountX(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountY(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * Another per-relation variant; its result does not depend on the declaration either, so the
	 * same 0.0 comes back for any pair of arguments.
	 */
	@Override
	public double disabledChildAmountKByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double disabledChildAmountZ(UtdTaxDeclaration declaration) {
		return NONE;
	}

	/**
	 * The CapA to CapC amounts close the set and, like all the methods before them, return NONE
	 * without reading the declaration.
	 */
	@Override
	public double disabledChildAmountCapA(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountCapB(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double disabledChildAmountCapC(UtdTaxDeclaration declaration) {
		return NONE;
	}
}
