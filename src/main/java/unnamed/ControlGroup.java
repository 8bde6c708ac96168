package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of controls of a form template, such as the controls of one page.
 */
public class ControlGroup extends PrintControl {

	private final List<PrintControl> controls = new ArrayList<>();

	public void addControl(PrintControl control) {
		controls.add(control);
	}

	public int getControlCount() {
		return controls.size();
	}

	public PrintControl getControl(int index) {
		return controls.get(index);
	}
}
