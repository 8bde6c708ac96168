package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;
import com.beltavia.utc.domain.person.DisabledPersonSupportType;

/**
 * The base of the child deduction functions (KI_*) of the form formulas. They read the declaration
 * (the data context) and ask the child deduction service of the module for one amount. The service
 * is that of the given module type, or of the declaration's canton when none is given.
 */
public abstract class ChildDeductionItem extends FormulaFunction
{
	/**
	 * The child and supported-person deduction amounts of a module for one declaration.
	 */
	public interface Deductions
	{
		double childSupplement(UtdTaxDeclaration declaration);

		double childSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childCareCost(UtdTaxDeclaration declaration);

		double childEducationCost(UtdTaxDeclaration declaration);

		double childHealthCost(UtdTaxDeclaration declaration);

		double childDisabilityAmount(UtdTaxDeclaration declaration);

		double childSupportAmount(UtdTaxDeclaration declaration);

		double childRebateAmount(UtdTaxDeclaration declaration);

		double childOtherAmount(UtdTaxDeclaration declaration);

		double childPensionAmount(UtdTaxDeclaration declaration);

		double childInsuranceAmount(UtdTaxDeclaration declaration);

		double childTaxDeductionCH(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childSupportDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childAlternativeSupportDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childInsuranceDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childSupportInsuranceDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childExternalCareDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childExternalCareIllnessDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childExternalEducationDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childExternalResidenceDeduction(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

		double childSupportTotalDeduction(UtdTaxDeclaration declaration);

		double childTotalExternalCare(UtdTaxDeclaration declaration);

		double childTotalExternalCareIllness(UtdTaxDeclaration declaration);

		double childTotalExternalEducation(UtdTaxDeclaration declaration);

		double childTotalExternalResidence(UtdTaxDeclaration declaration);

		double childTotalInHouseCare(UtdTaxDeclaration declaration);

		double childTotalInsuranceDeduction(UtdTaxDeclaration declaration);

		double supportedPersonCount(UtdTaxDeclaration declaration);

		double supportedPersonCountInsuranceDeduction(UtdTaxDeclaration declaration);

		double supportedPersonDeduction(UtdTaxDeclaration declaration, DisabledPersonSupportType supportType);

		double supportedPersonInsuranceDeduction(UtdTaxDeclaration declaration, DisabledPersonSupportType supportType);

		double supportedPersonTotalDeduction(UtdTaxDeclaration declaration);
	}

	/**
	 * Where the functions are evaluated: the tax registry and the beans (relation and support
	 * types) of the declaration, for one tax year and canton.
	 */
	public interface CalcEnvironment
	{
		ITaxRegistry getTaxRegistry();

		BeanRegistry getUtdRegistry();

		int getTaxYear();

		ModuleType getModuleType();
	}

	public interface BeanRegistry
	{
		/**
		 * The bean with the id, or <code>null</code>.
		 */
		Object findBeanById(String id);
	}

	private final ModuleType moduleType;

	private CalcEnvironment calcEnvironment;

	private UtdTaxDeclaration dataContext;

	protected ChildDeductionItem(ModuleType moduleType)
	{
		this(moduleType, null);
	}

	protected ChildDeductionItem(ModuleType moduleType, FunctionArg[] args)
	{
		super(args);
		this.moduleType = moduleType;
	}

	/**
	 * Sets where the function is evaluated.
	 */
	public void bind(CalcEnvironment calcEnvironment, UtdTaxDeclaration dataContext)
	{
		this.calcEnvironment = calcEnvironment;
		this.dataContext = dataContext;
	}

	public CalcEnvironment getCalcEnvironment()
	{
		return calcEnvironment;
	}

	/**
	 * The declaration the function reads, or <code>null</code> when it is not bound.
	 */
	public UtdTaxDeclaration getDataContext()
	{
		return dataContext;
	}

	/**
	 * The id of the bean (relation or support type) named by the first argument.
	 */
	protected String getBeanId()
	{
		Object id = (args.length > 0) ? args[0].evaluate() : null;
		return (id == null) ? null : id.toString();
	}

	/**
	 * The tax year of the environment.
	 */
	protected int getTaxScope()
	{
		return calcEnvironment.getTaxYear();
	}

	/**
	 * The module of the function, or of the environment when the function names none.
	 */
	protected ModuleType getTaxPeriod()
	{
		return (moduleType != null) ? moduleType : calcEnvironment.getModuleType();
	}

	/**
	 * The deduction service of the module, or <code>null</code> when the function is not bound or
	 * the module has none.
	 */
	protected Deductions getDeductionService()
	{
		if (calcEnvironment == null)
		{
			return null;
		}
		TaxCalcServiceRegistry services = calcEnvironment.getTaxRegistry().get(getTaxScope(), getTaxPeriod());
		return (services == null) ? null : services.getTaxCalcService(Deductions.class);
	}

	protected Object toResult(double value)
	{
		return Double.valueOf(value);
	}
}
