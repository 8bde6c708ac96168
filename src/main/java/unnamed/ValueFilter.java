package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Makes the category a page shows its fields for follow some of its own fields: the page applies
 * the declaration's category as filterMode turns it, now and whenever a watched field changes.
 */
public abstract class ValueFilter implements PropertyChangeListener {

	private final ValueModule module;

	public ValueFilter(ValueModule module) {
		this.module = module;
		for (BaseField field : getWatchedFields())
			field.addPropertyChangeListener(this);
		module.applyCategory(filterMode(module.getOwner().getFlags()));
	}

	/** The fields whose values decide the category. */
	protected abstract BaseField[] getWatchedFields();

	/** The category the page shows its fields for, made from the declaration's. */
	protected abstract int filterMode(int mode);

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if ("value".equals(event.getPropertyName()))
			module.applyCategory(filterMode(module.getOwner().getFlags()));
	}
}
