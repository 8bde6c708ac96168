package unnamed;

/**
 * Key of a table field (value TableModel, type 6).
 */
public class TableField extends FieldKey {

	public TableField(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 6);
	}
}
