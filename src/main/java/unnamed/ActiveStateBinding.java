package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.ActiveStates;

/**
 * Active state binding for one value module.
 */
class ActiveStateBinding extends AbstractValueBinding implements ActiveStateTarget {

	private static final Logger logger = Logger.getLogger(ActiveStateBinding.class.getName());

	public ActiveStateBinding(AbstractBinder host, ValueModule valueModule, BindingContext context, DomainEntity entity) {
		super(host, valueModule, context, entity, BindingMode.OneWayToSource);
	}
	
	public ValueModule getTarget() {
		return (ValueModule) super.getBoundObject();
	}

	/**
	 * Updates the active state of the target if it differs from the domain model value.
	 */
	@Override
	public void update(DataContext dataContext) {
		// Nothing changes while the owner is locked; the state is set only when it differs from
		// the domain value.
		if (!getTarget().getOwner().isSuspended()) {
			boolean active = getEntity().isActive(dataContext);
			if (ActiveStates.isActive(getTarget(), true, true) != active) {
				ActiveStates.setActive(getTarget(), active);
			}
		}
	}

	/**
	 * Sets the active state of the target from the domain model value.
	 */
	public void pushActive(DataContext dataContext) {
		// Unlike update, sets the state without comparing first; still skipped while the owner is
		// locked.
		if (!getTarget().getOwner().isSuspended()) {
			boolean active = getEntity().isActive(dataContext);
			ActiveStates.setActive(getTarget(), active);
		}
	}

	@Override
	public DataContext getUpdateTarget() {
		// Always throws, so this binding cannot supply a change tracker for a one-way flush.
		throw new UnsupportedOperationException("updateTarget is not supported.");
	}

	@Override
	public Object getBoundObject() {
		return getTarget();
	}

}
