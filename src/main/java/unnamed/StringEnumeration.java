/*
 * Builds the list source behind a string entity's enumeration from the first setting present among
 * resource id, factory id and value expression. A resource list is wrapped with parsed value
 * filters and priorities; a value expression becomes an expression list with its parameter
 * expressions. The source then supplies entries, values, the dependency space and created or
 * removed scopes; without a source these return null or empty lists.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.EnumValueFilterType;
import com.beltavia.core.domain.jaxb.StringEnumType;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class StringEnumeration extends StringEnumType implements DependencyHolder, ScopeSource, Exportable
{
	private static final Logger	logger		= Logger.getLogger(StringEnumeration.class.getName());
	private StringEntity		entity;

	@XmlTransient
	private ListSource			enumeration	= null;

	public NamedValueList getEnumerationEntries(DataContext context)
	{
		return enumeration == null ? null : enumeration.evaluateList(context);
	}

	public List<?> getEnumerationValues(DataContext context)
	{
		return enumeration == null ? null : enumeration.evaluateItems(context);
	}

	public boolean isDynamic()
	{
		// Dynamic means the source reports a filter; without a source the enumeration is treated
		// as static.
		return enumeration != null ? enumeration.hasFilter() : false;
	}

	@SuppressWarnings("null")
	public void initEnumeration(StringEntity entity, DomainContext domainContext)
	{
		this.entity = entity;
		// The first present setting wins even if it yields no source; later settings are not
		// tried.
		if (getResourceId() != null)
			enumeration = createResourceEnumeration(entity, domainContext);
		else if (getFactoryId() != null)
			enumeration = createFactoryEnumeration(entity, domainContext);
		else if (getValues() != null)
			enumeration = createValueEnumeration(entity, domainContext);
		else
			logger.warning("Enumeration has no valid setting. resourceId, factoryId or value reference exprected.");
	}

	private ListSource createResourceEnumeration(StringEntity entity, DomainContext domainContext)
	{
		NamedValueList list = entity.getModel().findNamedList(getResourceId());
		if (list == null)
		{
			logger.log(Level.WARNING, "unexpected",
					new Exception("enumeration [" + getResourceId() + "] for entity [" + entity.getPath() + "] not found."));
			return null;
		}

		FilteredListSource result = new FilteredListSource(list);

		// Filters whose expression fails to parse are logged and skipped; priorities are applied
		// after all filters.
		if (valueFilters != null)
			for (EnumValueFilterType valueFilter : getValueFilters())
				try
				{
					valueFilter.parse(domainContext, this, this.entity.getParent());
					result.addFilter(valueFilter.getEnumValue(), valueFilter.getExpression());
				}
				catch (ParseException e)
				{
					logger.log(Level.WARNING, "Invalid enumeration-value-expression.", e);
				}

		if (priorities != null)
			for (String priority : getPriorities())
				result.prioritize(priority);

		return result;
	}

	private ListSource createFactoryEnumeration(StringEntity entity, DomainContext domainContext)
	{
		return null;
	}

	private String pathToIdentifier(DomainEntity entity)
	{
		// Example: the path /order/customer becomes order.customer, since slashes turn into dots
		// and substring(1) drops the leading one.
		return entity.getPath().replace('/', '.').substring(1);
	}

	private ListSource createValueEnumeration(StringEntity entity, DomainContext domainContext)
	{
		if (getValues().getValue() != null)
			try
			{
				getValues().parse(domainContext, this, entity.getParent());
				ExpressionList result = new ExpressionList(pathToIdentifier(entity), getValues().getSourceExpression());

				for (ExpressionBaseType expression : getParams())
				{
					// Parameter expressions are parsed against the parent of the values
					// expression's entity and appended in order after the source expression.
					expression.parse(domainContext, this, getValues().getEntity().getParent());
					result.addElement(expression.getExpression());
				}
				return result;
			}
			catch (ParseException e)
			{
				logger.log(Level.WARNING, "Invalid enumeration-value-expression.", e);
				return null;
			}

		else
		{
			logger.warning("Empty enumeration-value-expression.");
			return null;
		}
	}

	@Override
	public String getIdentification()
	{
		return "enumeration of " + entity.getPath();
	}

	@Override
	public ScopeEntity getScopeHolder()
	{
		return entity.getParent();
	}

	@Override
	public List<ElementScope> getCreatedScopes(DataContext context)
	{
		if (enumeration == null)
			return Collections.emptyList();
		try
		{
			// Scope lists come only from sources that also implement ScopeSource; any other source
			// is logged and treated as creating or removing no scopes.
			return ((ScopeSource) enumeration).getCreatedScopes(context);
		}
		catch (ClassCastException e)
		{
			logger.log(Level.SEVERE, "Unexpected", e);
			return Collections.emptyList();
		}
	}

	@Override
	public List<ElementScope> getRemovedScopes(DataContext context)
	{
		if (enumeration == null)
			return Collections.emptyList();
		try
		{
			return ((ScopeSource) enumeration).getRemovedScopes(context);
		}
		catch (ClassCastException e)
		{
			logger.log(Level.SEVERE, "Unexpected", e);
			return Collections.emptyList();
		}
	}

	@Override
	public DependencySpace getDependencySpace()
	{
		return enumeration != null ? enumeration.getDependencySpace() : null;
	}
}
