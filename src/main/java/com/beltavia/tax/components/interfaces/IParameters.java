package com.beltavia.tax.components.interfaces;

import com.beltavia.tax.components.exceptions.MissingDataException;

/**
 * The parameters of one tax calculation, at most one per {@link Gp} id, with the module and the tax
 * year. The calculators read their inputs here and write their results back.
 */
public interface IParameters extends Iterable<IGenericParameter>
{
	/**
	 * Adds the parameter; it replaces a parameter with the same id.
	 */
	void add( IGenericParameter parameter );

	/**
	 * The parameter with the given id if it is of the given type, else <code>null</code>.
	 */
	<P extends IGenericParameter> P get( Gp id, Class<P> type );

	void setModuleAndYear( Module module, int steuerjahr );

	/**
	 * Removes the results of an earlier calculation, so that a new one starts from the inputs.
	 */
	void resetCalculatedValues();

	/**
	 * @throws MissingDataException if no module is set
	 */
	Module getModule() throws MissingDataException;

	/**
	 * @throws MissingDataException if no tax year is set
	 */
	int getSteuerjahr() throws MissingDataException;
}
