package unnamed;

import java.util.List;

/**
 * Makes the view that binds a panel's fields to the declaration a calculation controller runs
 * for: each field's data path is the key of a value of the declaration; a value the user changes
 * is written into the declaration, whose change starts the calculation.
 */
public final class PanelFactory {

	private PanelFactory() {
	}

	/**
	 * A view of the fields over the controller's declaration; selected is the index of the selected
	 * field, -1 for none. The view is bound by its caller.
	 */
	public static PanelView create(List<BoundComponent> elements, EventCalcController calc, int selected) {
		final AbstractTaxData declaration = (AbstractTaxData) calc.getModel();
		EventBusContext model = new EventBusContext() {
			@Override
			public Object getValue(String path) {
				BaseField value = declaration.getValueStore().findValue(path);
				return value == null ? null : value.getValue();
			}

			@Override
			protected void putValue(String path, Object value) {
				BaseField field = declaration.getValueStore().findValue(path);
				if (field != null) {
					field.setValue(value);
				}
			}

			@Override
			public ReportNodeData getData(Column column) {
				ReportCell cell = new ReportCell();
				cell.setLabel(column.getLabel() == null ? null : String.valueOf(column.getLabel()));
				cell.setValue(getValue(column.getPath()));
				return cell;
			}
		};
		return new PanelView(model, elements, selected);
	}
}
