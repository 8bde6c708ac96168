package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Makes a field of a page follow a field it repeats, such as a birth date of the master data
 * shown again on page D3: the target takes the source's value now and at each of its changes.
 * The link lives as long as the source; nothing needs to keep the binding.
 */
public class FieldLink implements PropertyChangeListener {

	private final BaseField target;
	private final BaseField source;

	public FieldLink(BaseField target, BaseField source) {
		this.target = target;
		this.source = source;
		source.addPropertyChangeListener(this);
		target.setValue(source.getValue());
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if ("value".equals(event.getPropertyName())) {
			target.setValue(source.getValue());
		}
	}
}
