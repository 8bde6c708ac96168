package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The default implementation for the calculation of the reduction of the wealth tax. This
 * implementation does not do any calculation.
 * 
 */
final class DefaultWealthReduction extends
		CapitalTaxReduction {
	/**
	 * Reference to the owner class so that its methods can be called.
	 */
	final WealthTaxReduction owner;

	/**
	 * Creates a new instance of this strategy.
	 * 
	 * @param owner
	 *            Reference to the owner class so that its methods can be called.
	 * @param theModule
	 *            Module for which this instance calculates the taxes.
	 */
	public DefaultWealthReduction(final WealthTaxReduction owner,
			final Module theModule) {
		// The module is passed through only so the base class knows which module this instance
		// calculates for.
		super(owner, theModule);
		this.owner = owner;
	}

	/**
	 * This implementation does not require any parameters.
	 * 
	 * @param parameters
	 *            The required parameters for the calculation.
	 * @param result
	 *            The result object to collect the error messages.
	 */
	@Override
	protected void validateParameters(final IParameters parameters,
			final MethodResult<ISteuerKalkulation> result) {
	}

	/**
	 * This implementation does not do any calculation. The result object is simply set with a new
	 * instance of {@link SteuerKalkulation}.
	 * 
	 * @param parameters
	 *            The required parameters for the calculation.
	 * @param result
	 *            The result object which collects the single calculations steps.
	 * @throws Exception
	 *             Declared by the overridden method.
	 */
	@Override
	protected void calculateReduction(
			final IParameters parameters,
			final MethodResult<ISteuerKalkulation> result)
			throws Exception {
		// This replaces the result's calculation with an empty one, so entries already in it are
		// discarded and no reduction is added.
		result.setResult(new SteuerKalkulation());
	}
}
