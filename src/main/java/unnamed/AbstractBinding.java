package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base class for bindings with mechanisms for handling field
 * activation and disabled state
 * 
 *
 */
abstract class AbstractBinding extends AbstractValueBinding implements CellBinding {
	private static final Logger logger = Logger.getLogger(AbstractBinding.class
			.getName());

	/**
	 * May be null. When set, its selection follows the computed hidden value.
	 */
	private final ChoiceField choice;

	public AbstractBinding(AbstractBinder binder, BaseField field,
			BindingContext owner, DomainEntity context, BindingMode mode,
			BindingHandler converter, Object converterContext,
			ChoiceField choice) {
		super(binder, field, owner, context, mode, converter, converterContext);

		this.choice = choice;
	}

	public BaseField getModel() {
		return (BaseField) super.getTarget();
	}

	/**
	 * @see #updateState(DataContext, boolean)
	 */
	@Override
	public void update(DataContext ctx) {
		updateState(ctx, false);
	}

	/**
	 * Updates the disabled and activation state of the model for the given
	 * scope.
	 * 
	 * @return whether a state of the model was changed
	 */
	protected boolean updateState(DataContext ctx, boolean passive) {
		boolean updated = false;

		try {
			BindingHandler converter = getListener();

			// Without a converter, disabled is the negation of the entity's enabled state.
			boolean disabled = converter != null ? converter.computeDisabled(
					getModel(), this, ctx) : !getEntity().isEnabled(ctx);
			// Writes only on change, so the result reports real changes. An exception leaves any
			// earlier change applied and counted.
			if (getModel().isDisabled() != disabled) {
				getModel().setDisabled(disabled, passive);
				updated = true;
			}

			boolean active = converter != null ? converter.computeHidden(
					getModel(), this, ctx) : !getEntity().isActive(ctx);
			if (getModel().isHidden() != active) {
				getModel().setHidden(active, !passive);

				if (choice != null) {
					choice.setSelected(active);
				}
				updated = true;
			}
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Exception in converter", e);
		}

		return updated;
	}

	@Override
	public Object getTarget() {
		return getModel();
	}
}
