package unnamed;

import java.util.Objects;

/**
 * Keeps two values in step: a change of either is written to the other, converted on the way
 * (subclasses convert, this one copies the value as it is). With an active parameter bound, only
 * Boolean.TRUE lets values through. A value that already matches is not written again, so the
 * write back does not start another round.
 */
public class TwoWaySynchronizerHandler extends AbstractParameterBuilder {

	public enum Argument implements ParameterDescriptor {
		first(ParameterDirection.BIDI_DIRECT, false),
		second(ParameterDirection.BIDI_DIRECT, false),
		active(ParameterDirection.INPUT, true);

		private final ParameterDirection direction;
		private final boolean optional;

		private Argument(ParameterDirection direction, boolean optional) {
			this.direction = direction;
			this.optional = optional;
		}

		@Override
		public ParameterDirection getDirection() {
			return direction;
		}

		@Override
		public boolean isRequired() {
			return !optional;
		}

		@Override
		public boolean isRepeatable() {
			return false;
		}
	}

	@Override
	protected void process(ProcessingContext context, DataContext scope, SourceInfo sourceInfo) {
		if (context == null || context.getParameter() == null)
			return;
		if (countOf(Argument.active) > 0 && !Boolean.TRUE.equals(readBoolean(scope, Argument.active)))
			return;
		ParameterDescriptor changed = context.getParameter().getDescriptor();
		if (changed == Argument.first) {
			Object value = toSecond(readObject(scope, Argument.first));
			if (!Objects.equals(value, readObject(scope, Argument.second)))
				writeValue(scope, Argument.second, value);
		} else if (changed == Argument.second) {
			Object value = toFirst(readObject(scope, Argument.second));
			if (!Objects.equals(value, readObject(scope, Argument.first)))
				writeValue(scope, Argument.first, value);
		}
	}

	/**
	 * The first value as the second takes it.
	 */
	protected Object toSecond(Object firstValue) {
		return firstValue;
	}

	/**
	 * The second value as the first takes it.
	 */
	protected Object toFirst(Object secondValue) {
		return secondValue;
	}

	@Override
	protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
		return Argument.valueOf(name);
	}
}
