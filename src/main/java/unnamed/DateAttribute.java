/*
 * Date-typed attribute whose optional DateConstraints are parsed when the domain context is set
 * and are later used to clamp or reject values.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DateEntityType;

import java.util.logging.Logger;

public class DateAttribute extends DateEntityType {

	private static final Logger logger = Logger.getLogger(DateAttribute.class
			.getName());

	@Override
	protected DataType getDataItemType() {
		return DataType.DATE;
	}

	@Override
	public void updateActive(final DataContext scope) {
		super.updateActive(scope);
	}

	/**
	 * A source that is not a DateAttribute is ignored without error. Constraints are taken over
	 * only when the source has some, so a merge never clears existing ones.
	 */
	@Override
	public void mergeIn(final Object source) throws MergeException {
		if (source instanceof DateAttribute) {
			super.mergeIn(source);
			final DateAttribute other = (DateAttribute) source;
			if (other.getConstraints() != null) {
				setConstraints(other.getConstraints());
			}
		}
	}

	/**
	 * When constraints exist, clampDate decides the result; otherwise the superclass handling
	 * applies.
	 */
	@Override
	protected Object applyConstraints(final DataContext scope,
			final Object value, final boolean isUser)
			throws ConstraintException {
		if (getConstraints() != null) {
			return getConstraints().clampDate(this, scope, value, isUser);
		}
		return super.applyConstraints(scope, value, isUser);
	}

	/**
	 * The expressions are parsed against the new context after the superclass has stored it.
	 */
	@Override
	public void setDomainContext(final DomainContext context) {
		super.setDomainContext(context);
		if (getConstraints() != null) {
			getConstraints().parseExpressions(this, context);
		}
	}

}
