package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.InstanceContext;

/**
 * The automatic check of the open declaration when it is closed: runs the checks of all its
 * modules once and logs whether they passed.
 */
public class AutomatedControl implements Runnable {

	private static final Logger log = Logger.getLogger(AutomatedControl.class.getName());

	private InstanceContext context;

	public AutomatedControl(InstanceContext context) {
		this.context = context;
	}

	@Override
	public void run() {
		AbstractTaxData data = context == null || context.getMainModule() == null ? null : context.getMainModule().getData();
		if (data != null && !data.checkAllModules()) {
			log.info("automated control: the declaration has open errors");
		}
	}

	public void dispose() {
		context = null;
	}
}
