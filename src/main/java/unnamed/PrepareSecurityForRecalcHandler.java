package unnamed;

/**
 * Prepares a securities row for the recalculation of all valors: when its trigger (the row's
 * prepareForRecalc) is set, the values the Kursliste lookup fills (the targets) are cleared, so the
 * lookup writes them afresh. The trigger is consumed: it is reset afterwards, whatever happens.
 */
public class PrepareSecurityForRecalcHandler extends AbstractParameterBuilder {

	public enum Argument implements ParameterDescriptor {
		trigger(ParameterDirection.BIDI_DIRECT, false),
		target(ParameterDirection.OUTPUT_DIRECT, true);

		private final ParameterDirection direction;
		private final boolean repeatable;

		private Argument(ParameterDirection direction, boolean repeatable) {
			this.direction = direction;
			this.repeatable = repeatable;
		}

		@Override
		public ParameterDirection getDirection() {
			return direction;
		}

		@Override
		public boolean isRequired() {
			return !repeatable;
		}

		@Override
		public boolean isRepeatable() {
			return repeatable;
		}
	}

	@Override
	protected void process(ProcessingContext context, DataContext scope, SourceInfo sourceInfo) {
		if (context == null)
			return;
		if (!Boolean.TRUE.equals(readBoolean(scope, Argument.trigger)))
			return;
		try {
			int count = countOf(Argument.target);
			for (int i = 0; i < count; i++) {
				Parameter target = getParameter(Argument.target, i);
				if (target.isRequired()) {
					target.asValue().setValue(scope, null, ChangeOrigin.MODEL);
				}
			}
		} finally {
			writeValue(scope, Argument.trigger, null);
		}
	}

	@Override
	protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
		return Argument.valueOf(name);
	}
}
