/*
 * Exposes a string's constraints: the maximum length as the count, and the optional enumeration as
 * list, discipline and dynamic flag. When the enumeration is dynamic, initEnumeration creates a
 * propagator that forwards each change of the enumeration's dependencies to the listeners
 * registered here.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.EnumDiscipline;
import com.beltavia.core.domain.jaxb.StringConstraintsType;

import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

public class StringConstraints extends StringConstraintsType implements CountedListProvider
{
	@XmlTransient
	private DependencySpace	dependencySpace;

	@Override
	public boolean getBooleanValue()
	{
		// True only for a dynamic enumeration; callers use it to decide whether to listen on
		// getDependencySpace, which stays null otherwise.
		return getEnumeration() != null ? getEnumeration().isDynamic() : false;
	}

	@Override
	public DependencySpace getDependencySpace()
	{
		return dependencySpace;
	}

	@Override
	public int getCount()
	{
		return getMaxChars() == null ? 0 : getMaxChars().intValue();
	}

	@Override
	public NamedValueList evaluateList(DataContext context)
	{
		return getEnumeration() != null ? getEnumeration().getEnumerationEntries(context) : null;
	}

	public List<?> getEnumerationValues(DataContext context)
	{
		return getEnumeration() != null ? getEnumeration().getEnumerationValues(context) : null;
	}

	@Override
	public boolean isRequired()
	{
		// Without an enumeration this returns true; with one, it is true only for LENIENT
		// discipline.
		return getEnumeration() != null ? getEnumeration().getDiscipline() == EnumDiscipline.LENIENT : true;
	}

	public boolean isRigid()
	{
		return getEnumeration() != null ? getEnumeration().getDiscipline() == EnumDiscipline.RIGID : false;
	}

	public void initEnumeration(StringEntity entity, DomainContext domainContext)
	{
		if (getEnumeration() != null)
		{

			getEnumeration().initEnumeration(entity, domainContext);
			if (getEnumeration().isDynamic())
			{
				dependencySpace = new Propagator();
				getEnumeration().getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onChange(Object sender, DataContext elementContext, SourceInfo sourceInfo)
					{
						getDependencySpace().propagate(this, elementContext, sourceInfo);
					}
				});
			}
		}
	}
}
