package unnamed;

/**
 * Converts the text of a ComboField to its data type: 0 text, 1 whole number, 2 decimal number.
 */
public class TypeConverter implements ValueProvider {

	private int dataType;

	public TypeConverter(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	@Override
	public Object convert(String text) {
		if (text == null)
			return null;
		switch (dataType) {
			case 1:
				return Integer.valueOf(FieldText.parseInt(text));
			case 2:
				return Double.valueOf(FieldText.parseDouble(text));
			default:
				return text;
		}
	}

	@Override
	public void copyFrom(ValueProvider other) {
		if (other instanceof TypeConverter)
			dataType = ((TypeConverter) other).dataType;
	}
}
