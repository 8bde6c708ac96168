/*
 * Zero-argument function reporting whether the data model's load mode is IMPORTING.
 */
package unnamed;

import java.util.logging.Logger;

public class IsImportingFunction extends FunctionBase {

	private final static Logger logger =  Logger.getLogger(IsImportingFunction.class.getName());
	private ScopeWatcher watcher;

	@Override
	public String getName() {
		return "isImporting";
	}

	@Override
	protected int getMinParams() {
		return 0;
	}

	@Override
	protected int getMaxParams() {
		return 0;
	}

	/**
	 * bind must run before addDependant. It creates the ScopeWatcher, registered with the model's
	 * dependency space, that addDependant then subscribes this function to, so changes seen by the
	 * watcher reach this function's dependants.
	 */
	@Override
	public void bind(DomainContext ctx, ScopeEntity source) {
		watcher = new ScopeWatcher(source);
		ctx.getDataModel().getDependencySpace().addDependant(watcher);
	}

	@Override
	public void addDependant(DependencyListener l) {
		if (this.canAddDependant(l)) {
			watcher.addDependant(this);
			super.addDependant(l);
		}
	}

	@Override
	public String getSyntax() {
		return "isImporting()";
	}

	@Override
	public Object compute(DataContext context) {
		return context.getDataModel().getLoadMode() == LoadMode.IMPORTING;
	}

	@Override
	public void onChange(Object dependant, DataContext context, SourceInfo event) {
		super.onChange(dependant, context, event);
	}
}
