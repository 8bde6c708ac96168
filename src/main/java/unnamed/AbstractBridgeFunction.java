/*
 * Base for formula functions whose arguments name data entities. It turns each entity argument
 * into a typed bridge object over the element scopes of the current DataContext. Each create
 * method resolves the argument, gets its created scopes, and derives a child context per scope
 * with context.forScope. It wraps that context with the argument's GlobalsStore definition: single
 * bridges use the first scope, array bridges one object per scope. createId maps a change's
 * interface and item name to an IUtcId, which subclasses test in passesFilter. findModuleTypeArg
 * and resolveModuleType read an optional trailing module-type argument, falling back to the
 * globals.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.domain.ModuleType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractBridgeFunction
	extends ConditionalFunction {

	private static final Logger logger = Logger.getLogger(AbstractBridgeFunction.class.getName());

	/**
	 * Adds nothing to the inherited binding; the subclasses shown override bind again and call
	 * super first before looking up their services.
	 */
	@Override
	public void bind(final DomainContext domain, final ScopeEntity scope)
	{
		super.bind(domain, scope);

	}

	/**
	 * Argument 0 must reference the globals entity, and only its first created scope is wrapped.
	 * An empty scope list, or any other failure, is logged and rethrown as an Error, so this
	 * method never returns null.
	 */
	protected IUtcTaxGlobalsCH createGlobals(final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(0);
			final ElementScope elementScope = ref.getCreatedScopes(context).get(0);
			DataContext dependencyContext	= context.forScope(elementScope);
			final GlobalsStore holder = getArgDefinition(ref);
			return new TaxGlobalsValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create globals interface bridge", t);
			// An Error passes through callers that catch only Exception; callers that catch
			// Throwable, such as the donation functions, still absorb it.
			throw new Error(t);
		}
	}

	/**
	 * The last argument counts as a module type only when the function has optional parameters and
	 * the call supplies all of them. For min 3 and max 4, a four-argument call evaluates argument
	 * 3; a three-argument call returns null without evaluating anything.
	 */
	protected ModuleType findModuleTypeArg(final DataContext context) {
		if ((getMaxParams() > getMinParams()) && (getParamCount() == getMaxParams())) {
			final Object modulTypeCode = getParam(getParamCount() - 1).evaluate(context);

			if (modulTypeCode != null) {
				if (modulTypeCode instanceof String)
				{
					return ModuleType.fromValue((String) modulTypeCode);
				}

				// A non-null value of another type is logged and treated as absent, so
				// resolveModuleType falls back to the globals' module type.
				logger.log(Level.WARNING, "ModulType [" + modulTypeCode + "] is not supported. " +
						"Using default modulType.");
			}
		}

		return null;
	}

	/**
	 * An explicit argument wins; only when findModuleTypeArg yields null is the globals' module
	 * type code converted.
	 */
	protected ModuleType resolveModuleType(final IUtcTaxGlobalsCH globals, final DataContext context) {
		final ModuleType moduleType = findModuleTypeArg(context);
		return moduleType == null ? ModuleType.fromValue(globals.getModuleType()) : moduleType;
	}

	/**
	 * Matches are exact and case-sensitive, and each name leads to the findId of one bridge class,
	 * for example "securityIntf" to OtherIncomeValues and "supportedPerson" to DependentValues.
	 */
	protected IUtcId createId(final String interfaceName, final String itemId) {
		if ("globals".equals(interfaceName)) {
			return TaxGlobalsValues.findId(itemId);
		}
		if ("taxablePersonIntf".equals(interfaceName)) {
			return TaxablePerson.findId(itemId);
		}
		if ("child".equals(interfaceName)) {
			return ChildValues.findId(itemId);
		}
		if ("supportedPerson".equals(interfaceName)) {
			return DependentValues.findId(itemId);
		}
		if ("revenueIntf".equals(interfaceName)) {
			return RevenueValues.findId(itemId);
		}
		if ("personalRevenueIntf".equals(interfaceName)) {
			return PersonalRevenueValues.findId(itemId);
		}
		if ("jobExpensesIntf".equals(interfaceName)) {
			return WorkExpensesValues.findId(itemId);
		}
		if ("businessIntf".equals(interfaceName)) {
			return BusinessValues.findId(itemId);
		}
		if ("securityIntf".equals(interfaceName)) {
			return OtherIncomeValues.findId(itemId);
		}
		if ("donationsIntf".equals(interfaceName)) {
			return DonationsValues.findId(itemId);
		}
		if ("healthCostsIntf".equals(interfaceName)) {
			return HealthCostsValues.findId(itemId);
		}

		// Any other interface name, including null, yields null, which the passesFilter methods
		// treat as a non-matching change.
		return null;
	}

	/**
	 * Builds one ChildValues per created scope, in scope order, passing the position i as the row
	 * index; no scopes gives an empty array.
	 */
	protected ChildInfo[] createChildBridges(final int start,
											 final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(start);
			final GlobalsStore defHolder = getArgDefinition(ref);
			final List<ElementScope> scopes = ref.getCreatedScopes(context);
			final ChildInfo[] result = new ChildInfo[scopes.size()];
			for (int i = 0; i < result.length; i++) {
				final DataContext ctx1 = context.forScope(scopes.get(i));
				result[i] = new ChildValues(defHolder, ctx1, i);
			}
			return result;
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create child interface bridges", t);
			throw new Error(t);
		}
	}

	/**
	 * Only the first created scope is wrapped and further scopes are ignored. An empty scope list
	 * throws IndexOutOfBoundsException, which is logged and rethrown as an Error, as in the other
	 * single-bridge methods below.
	 */
	protected IUtcTaxablePerson createTaxablePersonBridge(final int index,
														  final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> dependencies = ref.getCreatedScopes(context);
			final ElementScope elementScope = dependencies.get(0);
			final DataContext dependencyContext	= context.forScope(elementScope);
			final GlobalsStore holder = getArgDefinition(ref);
			return new TaxablePerson(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create taxable person interface bridge", t);
			throw new Error(t);
		}
	}

	protected IUtcRevenue createRevenueBridge(final int index,
											   final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> dependencies = ref.getCreatedScopes(context);
			final ElementScope elementScope = dependencies.get(0);
			final DataContext dependencyContext	= context.forScope(elementScope);
			final GlobalsStore holder = getArgDefinition(ref);
			return new RevenueValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create revenue interface bridge", t);
			throw new Error(t);
		}
	}

	protected IUtcPersonalRevenue createPersonalRevenueBridge(final int index,
															   final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> dependencies = ref.getCreatedScopes(context);
			final ElementScope elementScope = dependencies.get(0);
			final DataContext dependencyContext	= context.forScope(elementScope);
			final GlobalsStore holder = getArgDefinition(ref);
			return new PersonalRevenueValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create personal revenue interface bridge", t);
			throw new Error(t);
		}
	}

	/**
	 * A missing or non-constant argument gives an empty array, logged at SEVERE only when
	 * isOptional is false.
	 */
	protected InsurancePersonData[] createSupportedPersonBridges(
			final int index,
			final boolean isOptional,
			final DataContext context) {
		try {
			// An index past the supplied arguments, as for an omitted optional parameter, never
			// reaches getParam.
			if (index < getParamCount()) {

				final Expression param = getParam(index);

				if (param.isConstant()) {

					final EntityReference ref = param.getEntityReference();
					final GlobalsStore defHolder = getArgDefinition(ref);
					final List<ElementScope> scopes = ref.getCreatedScopes(context);

					// A row with no values is no supported person.
					final List<InsurancePersonData> result = new ArrayList<InsurancePersonData>();
					for (int i = 0; i < scopes.size(); i++) {
						final DataContext ctx1 = context.forScope(scopes.get(i));
						// Emptiness is judged by the parent of the referenced entity on each row
						// context. The original position i is kept: with three rows and an empty
						// middle one, the result holds two bridges with indices 0 and 2.
						if (!ref.getEntity().getParent().isElementEmpty(context, ctx1)) {
							result.add(new DependentValues(defHolder, ctx1, i));
						}
					}
					return result.toArray(new InsurancePersonData[result.size()]);
				}
			}
			if (!isOptional) {
				logger.severe("No supportedPersonIntf found at index " + index);
			}
			return new InsurancePersonData[0];
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create supportedPersonIntf bridges", t);
			throw new Error(t);
		}
	}

	/**
	 * A non-constant argument leaves result null rather than empty. The index goes straight to
	 * getParam, so it must lie within the supplied arguments.
	 */
	protected IUtcBusiness[] createBusinessBridges(final int index,
	                                                 final DataContext context) {
		try {
			IUtcBusiness[] result = null;
			final Expression param = getParam(index);
			if(param.isConstant())
			{
				final EntityReference ref 	= getArgEntity(index);
				final GlobalsStore defHolder= getArgDefinition(ref);
				final List<ElementScope> scopes			= ref.getCreatedScopes(context);

				result = new IUtcBusiness[scopes.size()];
				for (int i = 0; i < result.length; i++) {
					final DataContext businessContext = context.forScope(scopes.get(i));
					result[i]= new BusinessValues(defHolder, businessContext);
				}
			}

			return result;
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create business interface bridges", t);
			throw new Error(t);
		}
	}

	/**
	 * One OtherIncomeValues per scope, without a position index; no scopes gives an empty array.
	 */
	protected CalcItem[] createSecurityBridges(final int index,
												 final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final GlobalsStore defHolder = getArgDefinition(ref);
			final List<ElementScope> scopes			= ref.getCreatedScopes(context);

			final CalcItem[] result = new CalcItem[scopes.size()];
			for (int i = 0; i < result.length; i++) {
				final DataContext baseContext = context.forScope(scopes.get(i));
				result[i]= new OtherIncomeValues(defHolder, baseContext);
			}
			return result;
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create security interface bridges", t);
			throw new Error(t);
		}
	}

	protected IUtcDonations createDonationsBridge(final int index,
												   final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> dependencies = ref.getCreatedScopes(context);
			final ElementScope elementScope = dependencies.get(0);
			final DataContext dependencyContext	= context.forScope(elementScope);
			final GlobalsStore holder = getArgDefinition(ref);
			return new DonationsValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create donations interface bridge", t);
			throw new Error(t);
		}
	}

	protected IUtcHealthCosts createHealthCostsBridge(final int index,
													   final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> dependencies = ref.getCreatedScopes(context);
			final ElementScope elementScope = dependencies.get(0);
			final DataContext dependencyContext	= context.forScope(elementScope);
			final GlobalsStore holder = getArgDefinition(ref);
			return new HealthCostsValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create health costs interface bridge", t);
			throw new Error(t);
		}
	}

	/**
	 * Typed as CalcInput but built the same way, from the first scope only.
	 */
	protected CalcInput createJobExpensesBridge(
			final int index, final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> scopes = ref.getCreatedScopes(context);
			final DataContext dependencyContext = context.forScope(scopes.get(0));
			final GlobalsStore holder = getArgDefinition(ref);
			return new WorkExpensesValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create job expenses interface bridge", t);
			throw new Error(t);
		}
	}

	protected IUtcInsuranceExpenses createInsuranceExpensesBridge(final int index,
			final DataContext context) {
		try {
			final EntityReference ref = getArgEntity(index);
			final List<ElementScope> scopes = ref.getCreatedScopes(context);
			final DataContext dependencyContext = context.forScope(scopes.get(0));
			final GlobalsStore holder = getArgDefinition(ref);
			return new InsuranceExpensesValues(holder, dependencyContext);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unable to create insurance expenses interface bridge", t);
			throw new Error(t);
		}
	}
}
