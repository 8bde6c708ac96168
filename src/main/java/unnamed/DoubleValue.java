package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * A number value (type 2). Empty until a number or a text that parses as one is set.
 */
public class DoubleValue extends BaseField implements EditableCell {

	private double value;
	private int decimals;
	private int roundingMode = java.math.BigDecimal.ROUND_HALF_UP;

	public DoubleValue() {
		super((byte) 2);
	}

	public DoubleValue(String autoId) {
		super((byte) 2, autoId);
	}

	public DoubleValue(DoubleValue source) {
		super(source);
		value = source.value;
		decimals = source.decimals;
		roundingMode = source.roundingMode;
	}

	@Override
	public Object getValue() {
		return isEmpty() ? null : Double.valueOf(value);
	}

	@Override
	public boolean setValue(Object newValue) {
		if (newValue instanceof BaseField)
			newValue = ((BaseField) newValue).getValue();
		if (newValue instanceof Number)
			return setDoubleValue(((Number) newValue).doubleValue());
		if (newValue instanceof String && StringUtils.hasText((String) newValue))
			return setText((String) newValue);
		if (isEmpty())
			return false;
		Object old = getValue();
		empty = true;
		value = 0;
		fireValueChanged(old, null);
		return true;
	}

	public boolean setDoubleValue(double newValue) {
		Object old = getValue();
		boolean changed = isEmpty() || Double.compare(value, newValue) != 0;
		value = newValue;
		empty = false;
		if (changed)
			fireValueChanged(old, Double.valueOf(newValue));
		return changed;
	}

	/** Parses the text, with ' as thousands separator allowed; a text that is no number empties the value. */
	public boolean setText(String text) {
		if (text == null || text.trim().isEmpty())
			return setValue((Object) null);
		try {
			return setDoubleValue(Double.parseDouble(text.trim().replace("'", "")));
		} catch (NumberFormatException e) {
			return setValue((Object) null);
		}
	}

	public boolean applyText(String text) {
		return setText(text);
	}

	@Override
	public String getText() {
		if (isEmpty())
			return "";
		return format(value);
	}

	/** The number as the pages and the summary show it: a whole number without a fraction. */
	public static String format(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		if (!Double.isFinite(value))
			return String.valueOf(value);
		// 15 digits, as many as a double holds for sure: 5500 * 0.7 shows 3850, not 3849.9999999999995
		return new BigDecimal(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
	}

	/** The number, 0 when empty. */
	public double getDoubleValue() {
		return isEmpty() ? 0 : value;
	}

	public double doubleValue() {
		return getDoubleValue();
	}

	/** Number of decimals the value is shown and rounded with. */
	public int getDecimals() {
		return decimals;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	public void setRoundingMode(int roundingMode) {
		this.roundingMode = roundingMode;
	}

	/** The amount rounded half up as the mode says (ROUND_TO_0_5: to five hundredths). */
	public static double round(double amount, NumberRoundingMode mode) {
		switch (mode) {
			case NOT_ROUND:
				return amount;
			case ROUND_FLOOR:
				return Math.floor(amount);
			case ROUND_TO_0_5:
				return BigDecimal.valueOf(amount * 20).setScale(0, java.math.RoundingMode.HALF_UP).doubleValue() / 20;
			case ROUND_TO_1:
				return BigDecimal.valueOf(amount).setScale(1, java.math.RoundingMode.HALF_UP).doubleValue();
			case ROUND_TO_0_1:
				return BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
			case ROUND_TO_0_0_1:
				return BigDecimal.valueOf(amount).setScale(3, java.math.RoundingMode.HALF_UP).doubleValue();
			case ROUND_TO_0_0_0_1:
				return BigDecimal.valueOf(amount).setScale(4, java.math.RoundingMode.HALF_UP).doubleValue();
			default:
				return BigDecimal.valueOf(amount).setScale(0, java.math.RoundingMode.HALF_UP).doubleValue();
		}
	}

	/** The amount rounded to the value's decimals with its rounding mode. */
	public double roundAmount(double amount) {
		return BigDecimal.valueOf(amount).setScale(decimals, java.math.RoundingMode.valueOf(roundingMode)).doubleValue();
	}

	public boolean isNaN() {
		return !isEmpty() && Double.isNaN(value);
	}

	@Override
	public double getAmount() {
		return getDoubleValue();
	}

	public boolean setAmount(double amount) {
		return setDoubleValue(amount);
	}

	@Override
	public Object clone() {
		return new DoubleValue(this);
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeDouble(value);
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		value = in.readDouble();
	}

	@Override
	public void reset(boolean fullClear) {
		value = 0;
		super.reset(fullClear);
	}

	/**
	 * True puts the value back into its default state: empty, so that its default stands for it;
	 * false makes the default the value's own.
	 */
	public void setDefaultState(boolean defaultState) {
		if (defaultState)
			setValue((Object) null);
		else if (isEmpty())
			applyDefault();
	}

	/**
	 * Sets the value; automatic marks it as taken over from another page (derived) rather than
	 * typed in.
	 */
	public boolean setValue(Object newValue, boolean automatic) {
		setDerived(automatic);
		return setValue(newValue);
	}
}
