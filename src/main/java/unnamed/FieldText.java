package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes values by type id and reads and writes them as text, number or flag. The type ids:
 * 1 formatted whole number (DateValueTarget), 2 number (DoubleValue), 3 text and 8 list text (ComboField), 4 checkbox (BooleanCell),
 * 5 date (DateCell), 6 table (TableModel), 9 label (ChoiceField), 10 label of a template control
 * (ChoiceValue), 12 any value, kept as text.
 */
public final class FieldText {

	private FieldText() {
	}

	/** A new empty value of the type, or null for a type this program has no value for. */
	public static BaseField createValue(byte type, String key) {
		switch (type) {
			case 1:
				return new DateValueTarget(key);
			case 2:
				return new DoubleValue(key);
			case 3:
			case 12:
				return new ComboField(key);
			case 8:
				return new ComboField(key, true);
			case 4:
				return new BooleanCell(key);
			case 5:
				return new DateCell(key);
			case 6:
				return new TableModel(key);
			case 9:
				return new ChoiceField(key);
			case 10:
				return new ChoiceValue(key);
			default:
				return null;
		}
	}

	// ---- values of the controls of a form template (the types as ValueModule.columnKind maps them)

	/** A text value for a text or other field control; a list control's keeps to its list. */
	public static BaseField createFieldValue(String key, PrintControl control, InstanceContext context) {
		return new ComboField(key, control.getType() == 8);
	}

	/** A number field: a formatted one keeps its value as a whole number (type 1). */
	public static BaseField createTextValue(String key, TextControl control) {
		return control.isFormatted() ? new DateValueTarget(key) : new DoubleValue(key);
	}

	/** A date field. */
	public static BaseField createNumberValue(String key, NumberControl control) {
		DateCell value = new DateCell(key);
		value.setMode(control.getMode());
		return value;
	}

	public static BaseField createBooleanValue(String key, BooleanControl control) {
		return new BooleanCell(key);
	}

	public static BaseField createLabelValue(String key, LabelControl control) {
		return new ChoiceField(key);
	}

	public static BaseField createBlankValue(String key, BlankControl control) {
		return new ComboField(key);
	}

	/** An image is kept as the text that names it. */
	public static BaseField createImageValue(String key, PrintControl control) {
		return new ComboField(key);
	}

	/** Gives the value the default and edit settings of its control. */
	public static void applyControl(InstanceContext context, PrintControl control, BaseField value) {
		value.setDefaultValue(control.getDefaultValue());
		value.setReadOnly(!control.isEditable());
		value.setTabStop(control.isTabStop());
		value.setAlignment(control.getAlignment());
	}

	public static BaseField create(byte type, String key) {
		return createValue(type, key);
	}

	/** The value's text, "" for null or empty. */
	public static String textOf(BaseField field) {
		if (field == null || field.isEmpty())
			return "";
		if (field instanceof ComboField)
			return ((ComboField) field).getDisplayText();
		if (field instanceof DoubleValue)
			return ((DoubleValue) field).getText();
		if (field instanceof DateCell)
			return ((DateCell) field).getText();
		if (field instanceof ChoiceField)
			return ((ChoiceField) field).getText();
		Object value = field.getValue();
		return value == null ? "" : value.toString();
	}

	public static String getText(BaseField field) {
		return textOf(field);
	}

	public static String toText(BaseField field) {
		return textOf(field);
	}

	public static boolean isChecked(BaseField field) {
		return valueAsBoolean(field);
	}

	public static boolean getBoolean(BaseField field) {
		return valueAsBoolean(field);
	}

	/** A checkbox's state, or true for a text "true"/"1"; false for anything else. */
	public static boolean valueAsBoolean(BaseField field) {
		if (field == null)
			return false;
		if (field instanceof BooleanCell)
			return ((BooleanCell) field).isChecked();
		String text = textOf(field).trim();
		return text.equalsIgnoreCase("true") || text.equals("1");
	}

	public static double getDouble(BaseField field) {
		return field == null ? 0 : field.getAmount();
	}

	/** Writes a number that a page works out into the field, which is derived from then on. */
	public static void setDouble(BaseField field, double value) {
		if (field != null) {
			field.setDerived(true);
			field.setValue(Double.valueOf(value));
		}
	}

	public static int getInt(BaseField field) {
		return (int) Math.round(getDouble(field));
	}

	public static int getValue(BaseField field) {
		return getInt(field);
	}

	public static double parseDouble(String text) {
		if (text == null || text.trim().isEmpty())
			return 0;
		try {
			return Double.parseDouble(text.trim().replace("'", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int parseInt(String text) {
		return (int) Math.round(parseDouble(text));
	}

	/**
	 * The number columns of a table with the value of its module that stands for each ("table.column").
	 * A table that no module holds yet has none.
	 */
	public static List<ColumnRef> listColumns(TableModel table) {
		List<ColumnRef> columns = new ArrayList<>();
		ValueModule module = table.getModule();
		if (module == null)
			return columns;
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (table.getTemplate(i) instanceof DoubleValue) {
				DoubleValue target = module.findTableCell(table, table.getColumnName(i));
				if (target != null)
					columns.add(new ColumnRef(table.getColumnName(i), target));
			}
		}
		return columns;
	}

	public static void registerListener(BaseField field, PropertyChangeListener listener) {
		if (field != null && listener != null)
			field.addPropertyChangeListener(listener);
	}

	/** Adds both listeners to the value; a null listener is left out. */
	public static void bindListeners(BaseField field, PropertyChangeListener fieldListener, PropertyChangeListener propertyListener) {
		registerListener(field, fieldListener);
		registerListener(field, propertyListener);
	}

	public static void unbindListeners(BaseField field, PropertyChangeListener fieldListener, PropertyChangeListener propertyListener) {
		if (fieldListener != null)
			field.removePropertyChangeListener(fieldListener);
		if (propertyListener != null)
			field.removePropertyChangeListener(propertyListener);
	}

	/** Writes a number of rows into the field. */
	public static void setRowCount(BaseField field, int count) {
		setDouble(field, count);
	}
}
