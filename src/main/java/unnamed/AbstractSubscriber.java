package unnamed;

import com.beltavia.app.tool.Disposable;

/**
 * Listens to changes of the values of its columns in an {@link EventBusContext}: subclasses name
 * the columns in {@link #createColumns()} and receive each change in
 * {@link #onDomainDataChanged(DomainDataChangedEvent)} (annotated as a subscriber).
 */
public abstract class AbstractSubscriber implements Disposable<AbstractSubscriber> {

	private final EventBusContext model;
	private Column[] columns;

	protected AbstractSubscriber(EventBusContext model) {
		this.model = model;
	}

	protected final EventBusContext getModel() {
		return model;
	}

	protected abstract Column[] createColumns();

	public abstract void onDomainDataChanged(DomainDataChangedEvent event);

	/** Creates the columns once and starts listening to their values. */
	protected final void initColumns() {
		if (columns == null) {
			columns = createColumns();
		}
		model.subscribe(this, columns);
	}

	/** Starts listening to the columns' values. */
	protected final void register() {
		initColumns();
	}

	/** Stops listening. */
	@Override
	public void dispose() {
		model.unsubscribe(this);
	}
}
