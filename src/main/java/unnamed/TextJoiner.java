package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps a text field at the texts of other fields joined by a separator, such as the title of a
 * building made of its place and street; empty sources are left out.
 */
public class TextJoiner implements PropertyChangeListener {

	private final BaseField[] sources;
	private final BaseField target;
	private final String separator;

	public TextJoiner(BaseField[] sources, BaseField target, String separator) {
		this.sources = sources;
		this.target = target;
		this.separator = separator;
		for (BaseField source : sources)
			source.addPropertyChangeListener(this);
		update();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		update();
	}

	private void update() {
		StringBuilder text = new StringBuilder();
		for (BaseField source : sources) {
			if (source.isEmpty())
				continue;
			if (text.length() > 0)
				text.append(separator);
			text.append(source.getDisplayText());
		}
		target.setValue(text.toString());
	}
}
