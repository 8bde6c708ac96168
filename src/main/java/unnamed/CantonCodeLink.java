package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Keeps a canton field at the canton code of a location field, empty when it names no canton. */
public class CantonCodeLink implements PropertyChangeListener {

	private final BaseField location;
	private final BaseField canton;

	public CantonCodeLink(BaseField location, BaseField canton) {
		this.location = location;
		this.canton = canton;
		location.addPropertyChangeListener(this);
		update();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		update();
	}

	private void update() {
		String code = CodeUtil.getInstance().findCode(location.getDisplayText());
		if (code == null)
			canton.clear();
		else
			canton.setValue(code);
	}
}
