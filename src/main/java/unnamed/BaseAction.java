package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.AbstractAction;

/**
 * An action of the main window that works on the program instance it was made for.
 */
public abstract class BaseAction extends AbstractAction {

	private final InstanceContext instanceContext;

	protected BaseAction(InstanceContext instanceContext) {
		this.instanceContext = instanceContext;
	}

	public InstanceContext getInstanceContext() {
		return instanceContext;
	}
}
