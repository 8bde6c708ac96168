/*
 * Defines a string-valued entity whose constraints cut values to the maximum length and check them
 * against an enumeration, publishing constraint events when asked to match. For a dynamic
 * enumeration, a dependency listener republishes the entity on each change and, when the
 * enumeration is rigid, clears a value it no longer accepts after possibly re-evaluating the
 * default. The ordinal key gives the value's position in the enumeration values.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.StringEntityType;

import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

public class StringEntity extends StringEntityType
{
	private static final Logger		logger	= Logger.getLogger(StringEntity.class.getName());

	@Override
	protected DataType getDataItemType()
	{
		return DataType.STRING;
	}

	@Override
	public void mergeIn(Object other) throws MergeException
	{
		if (other instanceof StringEntity)
		{
			super.mergeIn(other);
			StringEntity otherEntity = (StringEntity) other;
			if (otherEntity.getConstraints() != null)
				setConstraints(otherEntity.getConstraints());
		}
		else
			throw new MergeException(this, "incompatibel with " + other.getClass().getName());
	}

	@Override
	protected Object applyConstraints(DataContext context, Object value, boolean match) throws ConstraintException
	{
		logger.finest("Constraining string " + getPath() + ": scope=" + context.getScopeId() + ", value=" + value);
		if (value == null || getConstraints() == null)
			return value;

		String result = (String) value;

		int maxLength = getConstraints().getCount();

		// Example: with a count of 5, the value abcdefg becomes abcde and an update is published;
		// a count of 0 means no limit.
		if (maxLength > 0 && result.length() > maxLength)
		{
			result = result.substring(0, getConstraints().getCount());
			publishUpdate(context);
			if (match)
				publishEvent(context, new StringConstraint(context.resolveKey(getId()), value, result, StringConstraintKind.MaxLength, new Integer(maxLength)));
		}

		// Membership is checked only when an enumeration exists and its discipline is not LENIENT;
		// a value outside the list raises ListValueRule carrying the evaluated list, after the
		// optional event.
		if (!getConstraints().isRequired() && !getConstraints().getEnumerationValues(context).contains(result))
		{
			if (match)
				publishEvent(context, new StringConstraint(context.resolveKey(getId()), value, result, StringConstraintKind.Enumeration));
			throw new ListValueRule(context.resolveKey(getId()), value, getConstraints().evaluateList(context));
		}

		return result;
	}

	@Override
	public void setDomainContext(final DomainContext domainContext)
	{
		super.setDomainContext(domainContext);
		if (getConstraints() != null)
		{
			getConstraints().initEnumeration(this, domainContext);
			if (getConstraints().getBooleanValue())
				getConstraints().getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onChange(Object sender, DataContext elementContext, SourceInfo sourceInfo)
					{
						refreshConstraints(elementContext);
					}

				});
		}
	}

	final void refreshConstraints(DataContext elementContext)
	{
		publishUpdate(elementContext);
		if (getConstraints().isRigid())
		{
			Object object = getValue(elementContext);
			if (object != null && !canAcceptValue(elementContext, object))
			{

				if (getDefault() != null)
					// if the value has been overridden or is not calculated, then
					// default should be re-evaluated
					if (isOverridden(elementContext) || !isCalculated(elementContext))
					{
						object = evalDefault(elementContext);
						if (canAcceptValue(elementContext, object))
							updateDefaultValue(elementContext, object, getDefault().getDynamic(), ChangeOrigin.MODEL);
						else
							logger.severe("Default value is not accepted by constraints. Target=" + getPath());
					}
				// The rejected value is cleared with a MODEL-origin update whether or not a
				// default was re-evaluated.
				updateValue(elementContext, null, ChangeOrigin.MODEL);
			}
		}
	}

	@Override
	public Object getValue(DataContext context, String key)
	{
		if ("ordinal".equals(key))
		{
			List list = null;
			if (getConstraints() != null)
				list = getConstraints().getEnumerationValues(context);
			if (list != null)
				return new BigDecimal(list.indexOf(getValue(context)));
			else
				return null;
		}
		else
			return super.getValue(context, key);
	}
}
