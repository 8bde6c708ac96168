package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Two options that exclude each other and the list whose entries depend on them, such as "in
 * another canton" and "abroad" with the location of a building: checking one option unchecks
 * the other, and a change of option clears the location chosen under the other one.
 */
public class ChoiceListLink implements PropertyChangeListener {

	private final BooleanCell first;
	private final BooleanCell second;
	private final BaseField list;
	private boolean updating;

	public ChoiceListLink(BooleanCell first, BooleanCell second, BaseField list) {
		this.first = first;
		this.second = second;
		this.list = list;
		first.addPropertyChangeListener(this);
		second.addPropertyChangeListener(this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (updating)
			return;
		updating = true;
		try {
			BooleanCell changed = event.getSource() == second ? second : first;
			BooleanCell other = changed == first ? second : first;
			if (changed.isChecked() && other.isChecked()) {
				other.setChecked(false);
				list.clear();
			}
		} finally {
			updating = false;
		}
	}
}
