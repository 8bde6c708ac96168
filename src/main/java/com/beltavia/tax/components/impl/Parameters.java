/*
 * Stores the parameters of a calculation in an EnumMap keyed by Gp, so iteration follows the
 * declaration order of the ids and each id holds at most one parameter. Module and year are stored
 * as ordinary parameters and read back through type-checked lookups that turn an absent or null
 * value into MissingDataException. resetCalculatedValues removes the result ids so that the
 * calculators can write them again.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.GenericParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The parameters of one tax calculation, kept in the order of their ids.
 */
public class Parameters implements IParameters
{
	/**
	 * The ids the calculators write back as results; {@link #resetCalculatedValues()} drops them.
	 */
	private static final Set<Gp> CALCULATED = EnumSet.of( Gp.EinfacheEinkommenssteuerStaat, Gp.EinfacheVermoegenssteuerStaat,
			Gp.EinfacheStaatssteuer, Gp.EinfacheEinkommenssteuerGemeindeSZ, Gp.EinkommenssteuerStaat, Gp.VermoegenssteuerStaat,
			Gp.Staatssteuer, Gp.EinkommenssteuerBund, Gp.Feuerwehsteuer, Gp.Spielgewinnsteuer, Gp.TotalSteuerBetrag,
			Gp.TarifEinkommen, Gp.TarifVermoegen, Gp.TarifBundessteuer, Gp.VermoegenssteuerErleichterung );

	private final Map<Gp, IGenericParameter> parameters = new EnumMap<>( Gp.class );

	@Override
	public void add( final IGenericParameter parameter )
	{
		// A null parameter is ignored; a second parameter with the same id replaces the first.
		if ( parameter != null )
			parameters.put( parameter.getId(), parameter );
	}

	@Override
	public <P extends IGenericParameter> P get( final Gp id, final Class<P> type )
	{
		final IGenericParameter parameter = parameters.get( id );
		// Returns null when the id is absent or holds a parameter of another class; for example,
		// an IntegerParameter asked for as ModuleParameter gives null rather than a
		// ClassCastException.
		return type.isInstance( parameter ) ? type.cast( parameter ) : null;
	}

	@Override
	public Iterator<IGenericParameter> iterator()
	{
		return parameters.values().iterator();
	}

	/**
	 * Module and year are parameters too (under {@link Gp#Modul} and {@link Gp#Steuerjahr}), so
	 * that they are copied with the others.
	 */
	@Override
	public void setModuleAndYear( final Module module, final int steuerjahr )
	{
		add( new ModuleParameter( module ) );
		add( new IntegerParameter( Gp.Steuerjahr, steuerjahr ) );
	}

	@Override
	public Module getModule() throws MissingDataException
	{
		// get also returns null when Gp.Modul holds something other than a ModuleParameter, so
		// that case throws MissingDataException as well.
		final ModuleParameter module = get( Gp.Modul, ModuleParameter.class );
		if ( module == null || module.getValue() == null )
			throw new MissingDataException( Gp.Modul );
		return module.getValue();
	}

	@Override
	public int getSteuerjahr() throws MissingDataException
	{
		final IntegerParameter steuerjahr = get( Gp.Steuerjahr, IntegerParameter.class );
		if ( steuerjahr == null || steuerjahr.getValue() == null )
			throw new MissingDataException( Gp.Steuerjahr );
		// Unboxes the stored value; the null check above keeps the unboxing from throwing.
		return steuerjahr.getValue();
	}

	@Override
	public void resetCalculatedValues()
	{
		// Removing through the key set view deletes the entries from the map; ids that are not
		// present are simply skipped.
		parameters.keySet().removeAll( CALCULATED );
	}

	/**
	 * The module of the calculation.
	 */
	private static final class ModuleParameter extends GenericParameter<Module>
	{
		ModuleParameter( final Module module )
		{
			super( Gp.Modul, module );
		}
	}
}
