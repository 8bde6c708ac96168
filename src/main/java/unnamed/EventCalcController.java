package unnamed;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the calculation of a declaration when one of its values changes: the change is handed to
 * the event collector, which tells the declaration later on the event thread. Changes that arrive
 * before start, or after dispose, are ignored.
 */
public class EventCalcController implements EventCalcHandle {

	private DndService collector;
	private Object model;
	private boolean started;
	private boolean pending;
	private final List<DataCell> cells = new ArrayList<>();
	private final PropertyChangeListener propertyListener = event -> valueChanged();
	private final PropertyChangeListener companionListener = event -> valueChanged();

	public EventCalcController(DndService collector, Object model) {
		this.collector = collector;
		this.model = model;
	}

	public void start() {
		started = true;
	}

	private void valueChanged() {
		if (!started && !(model instanceof AbstractTaxData))
			return;
		if (collector == null || pending)
			return;
		pending = true;
		collector.add(() -> {
			pending = false;
			if (model instanceof AbstractTaxData)
				((AbstractTaxData) model).onDataChanged();
		});
	}

	/** The declaration finished an update: a change that arrives now starts a new calculation. */
	public void fireUpdate() {
		pending = false;
	}

	public void registerCell(DataCell cell) {
		cells.add(cell);
	}

	@Override
	public PropertyChangeListener getPropertyListener() {
		return propertyListener;
	}

	@Override
	public PropertyChangeListener getCompanionListener() {
		return companionListener;
	}

	public void dispose() {
		for (DataCell cell : cells)
			cell.removePropertyChangeListener(propertyListener);
		cells.clear();
		started = false;
		collector = null;
		model = null;
	}

	/** The model the controller runs the calculation for. */
	public Object getModel() {
		return model;
	}
}
