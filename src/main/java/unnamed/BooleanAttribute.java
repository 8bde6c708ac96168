/*
 * Boolean-typed attribute that merges only with another BooleanAttribute and accepts every value
 * without applying constraints.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.BooleanEntityType;

import java.util.logging.Logger;

public class BooleanAttribute extends BooleanEntityType {

	private static final Logger logger = Logger
			.getLogger(BooleanAttribute.class.getName());

	@Override
	protected DataType getDataItemType() {
		return DataType.BOOLEAN;
	}

	/**
	 * Only a BooleanAttribute source is merged by the superclass; any other type raises
	 * MergeException naming the source's class.
	 */
	@Override
	public void mergeIn(Object source) throws MergeException {
		if (source instanceof BooleanAttribute) {
			super.mergeIn(source);
		} else {
			throw new MergeException(this, "incompatibel with "
					+ source.getClass().getName());
		}
	}

	/**
	 * Boolean values have no constraint logic, so the value is returned as given.
	 */
	@Override
	protected Object applyConstraints(final DataContext scope,
			final Object value, final boolean isUser)
			throws ConstraintException {
		return value;
	}

}
