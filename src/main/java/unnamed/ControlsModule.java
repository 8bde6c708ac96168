package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The module (kind -1) that holds the values a declaration keeps outside of its pages.
 */
public class ControlsModule extends ValueModule {

	public ControlsModule(AbstractTaxData owner) {
		super(owner, (byte) -1);
	}

	@Override
	public void setup(boolean initial) {
	}

	@Override
	public String getNamespace() {
		return "CONTROLS";
	}

	public void addControl(DataCell cell) {
		addValue(cell);
	}

	public void removeControl(String controlId) {
		removeValue(controlId);
	}

	public boolean containsControl(String controlId) {
		return hasValue(controlId);
	}

	public List<BaseField> getControls() {
		return new ArrayList<>(getValues());
	}
}
