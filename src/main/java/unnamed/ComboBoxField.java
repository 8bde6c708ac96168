package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A list field. Its items are codes, shown by their labels where labels are given; its value is
 * the selected code. It is bound to the declaration's data by its path (alt text) and id, or,
 * as a table cell editor, to the field it edits.
 */
public class ComboBoxField extends JComboBox implements BoundComponent {

	private String[] codes;
	private String[] labels;
	private boolean required;
	private boolean ignoreCase;
	private boolean tableCellEditor;
	private String altText;
	private int bindingId;
	private BaseField boundField;

	public ComboBoxField() {
		this("", null, null, false, false, false);
	}

	/**
	 * @param codes the codes to choose from; null for a list that is filled later
	 * @param labels the label of each code, or null to show the codes
	 */
	public ComboBoxField(String name, String[] codes, String[] labels, boolean editable, boolean required, boolean ignoreCase) {
		setName(name);
		this.required = required;
		this.ignoreCase = ignoreCase;
		setEditable(editable);
		if (codes != null) {
			setItems(codes);
		}
		this.codes = codes;
		this.labels = labels;
		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean selected, boolean focused) {
				return super.getListCellRendererComponent(list, labelOf(value), index, selected, focused);
			}
		});
	}

	/** The items to choose from. */
	public void setItems(Object[] items) {
		setModel(new DefaultComboBoxModel(items));
	}

	/** A single fixed choice: the code, shown by its label. */
	public void setValues(String code, String label) {
		this.codes = new String[] { code };
		this.labels = new String[] { label };
		setItems(codes);
		setSelectedIndex(0);
	}

	/** Whether the items show their codes rather than labels. */
	public boolean isShowingCodes() {
		return labels == null;
	}

	/** The selected code (or the text typed into an editable list), or null. */
	public Object getSelectedValue() {
		Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
		return item == null || item.toString().length() == 0 ? null : item;
	}

	/** Selects the item with this code (ignoring case if so set); nothing for an unknown code. */
	public void bindValue(Object value) {
		if (value == null) {
			setSelectedIndex(-1);
			return;
		}
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			if (item != null && (ignoreCase ? item.toString().equalsIgnoreCase(value.toString()) : item.equals(value))) {
				setSelectedIndex(i);
				return;
			}
		}
		if (isEditable()) {
			setSelectedItem(value);
		} else {
			setSelectedIndex(-1);
		}
	}

	/** Edits the value of a field. */
	public void bindField(BaseField field) {
		boundField = field;
		bindValue(field.getValue());
	}

	/** Edits the value of a report cell, with the choices the cell offers. */
	public void bindHolder(ReportNodeData holder) {
		boundField = null;
		ComboOptions options = holder.getAttribute(ComboOptions.class);
		if (options != null) {
			codes = options.getCodes();
			labels = options.getLabels();
			setItems(codes);
		}
		bindValue(holder.getValue());
	}

	/** Writes the selection into the field edited, if any. */
	public void commitSelection() {
		if (boundField != null) {
			boundField.setValue(getSelectedValue());
		}
	}

	public void setTableCellEditor(boolean tableCellEditor) {
		this.tableCellEditor = tableCellEditor;
	}

	public boolean isTableCellEditor() {
		return tableCellEditor;
	}

	public boolean isRequired() {
		return required;
	}

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public String getAltText() {
		return altText;
	}

	public void setBindingId(int bindingId) {
		this.bindingId = bindingId;
	}

	public int getId() {
		return bindingId;
	}

	public void setHintText(String hint) {
		setToolTipText(hint);
	}

	/** A locked list shows its value but cannot be changed. */
	public void setLocked(boolean locked) {
		setEnabled(!locked);
	}

	/** Whether the arrow button is shown. */
	public void setIconHidden(boolean hidden) {
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				c.setVisible(!hidden);
			}
		}
	}

	/** The width for the given number of characters. */
	public void setColumns(int columns) {
		Dimension size = getPreferredSize();
		setPreferredSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * columns, size.height));
	}

	private Object labelOf(Object code) {
		if (codes != null && labels != null && code != null) {
			for (int i = 0; i < codes.length && i < labels.length; i++) {
				if (code.toString().equals(codes[i])) {
					return labels[i];
				}
			}
		}
		return code;
	}
}
