package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Updates a yes/no checkbox cell pair for boolean values.
 * 
 * Is used to emulate a 3 state checkbox with the states:
 * 
 * value == true: yes checked
 * value == false: no checked
 * value == null: neither checked
 * 
 *
 */
public class YesNoValueConverter extends PreparableValueConverter {
	private static final Logger logger = Logger.getLogger(YesNoValueConverter.class.getName());
	
	private final TableModel table;
	private final CheckboxField yesValue;
	private final CheckboxField noValue;
	
	/**
	 * All three arguments are required; a null throws IllegalArgumentException.
	 */
	public YesNoValueConverter(TableModel table, CheckboxField yes, CheckboxField no) {
		super();
		
		if (table == null) {
			throw new IllegalArgumentException("table must be unequal null.");
		}
		if (yes == null) {
			throw new IllegalArgumentException("yesValueId must be unequal null.");
		}
		if (no == null) {
			throw new IllegalArgumentException("noValueId must be unequal null.");
		}
		
		this.table = table;
		this.yesValue = yes;
		this.noValue = no;
	}
	
	@Override
	public void initialize() {		
		// The template row is reset as well, so rows created from it later start editable.
		resetRow(table.getTemplateRow());
		
		for (CellRecord row : table.getRows()) {
			resetRow(row);
		}
	}

	private void resetRow(CellRecord row) {
		try {
			row.getCell(yesValue).setEditable(true);
			row.getCell(noValue).setEditable(true);
		} catch (Exception e) {
			logger.log(Level.WARNING, "unexpected", e);
		}
	}

	@Override
	public Object toDomainValue(Object currentValue, Object vocabulary, Binding binding) {
		if (binding instanceof CellBinding) {
			int rowIndex = ((CellBinding) binding).getModel().getRowIndex();

			BooleanCell yesValue = table.getCell(rowIndex, this.yesValue);
			BooleanCell noValue = table.getCell(rowIndex, this.noValue);

			if (binding.getTarget() == yesValue) {
				if (yesValue.isChecked()) {
					// already on yes
					return Boolean.TRUE;
				} else if (noValue.isChecked()) {
					// toggle to no
					return Boolean.FALSE;
				}
			} else {
				if (noValue.isChecked()) {
					// already on no
					return Boolean.FALSE;
				} else if (yesValue.isChecked()) {
					// toggle to yes
					return Boolean.TRUE;
				}
			}
		}

		return null;
	}

	@Override
	public Object toFieldValue(Object value, Object vocabulary, Binding binding, DataContext ctx) {
		// The yes cell is checked only for TRUE and the no cell only for FALSE, so null leaves
		// both unchecked. A null vocabulary falls back to the target field.
		if (vocabulary == yesValue || vocabulary == null && binding.getTarget() instanceof BaseField && ((BaseField) binding.getTarget()).isField(yesValue)) {
			// yes
			if (Boolean.TRUE.equals(value)) {
				return Boolean.TRUE;
			}
			
			// no
			return Boolean.FALSE;
		} else if (vocabulary == noValue || vocabulary == null && binding.getTarget() instanceof BaseField && ((BaseField) binding.getTarget()).isField(noValue)) {
			// no (only true for no if we are called from the no cell itself)
			if (Boolean.FALSE.equals(value)) {
				return Boolean.TRUE;
			}
			
			// yes and unselected
			return Boolean.FALSE;
		}
		
		// unselected
		return Boolean.FALSE;
	}
}
