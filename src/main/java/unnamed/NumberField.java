package unnamed;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * A field for an amount or a number, rounded as its rounding mode says and shown with
 * thousands separators (1'234.50). Its value (property "value") is a BigDecimal or null. It is
 * bound to the declaration's data by its path (alt text) and id.
 */
public class NumberField extends BoundFormattedField {

	private boolean alwaysSelected;
	private NumberRoundingMode roundingMode = NumberRoundingMode.NOT_ROUND;

	public NumberField() {
		this(null, NumberRoundingMode.NOT_ROUND);
	}

	public NumberField(String name, NumberRoundingMode roundingMode) {
		setName(name);
		setHorizontalAlignment(JTextField.RIGHT);
		setFocusLostBehavior(COMMIT_OR_REVERT);
		setRoundingMode(roundingMode);
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (alwaysSelected) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							selectAll();
						}
					});
				}
			}
		});
	}

	/** The rounding of what is entered, which also sets how many decimals are shown. */
	public void setRoundingMode(NumberRoundingMode mode) {
		this.roundingMode = mode;
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setGroupingSeparator('\'');
		symbols.setDecimalSeparator('.');
		DecimalFormat format = new DecimalFormat("#,##0", symbols);
		format.setMinimumFractionDigits(decimals(mode));
		format.setMaximumFractionDigits(mode == NumberRoundingMode.NOT_ROUND ? 6 : decimals(mode));
		format.setParseBigDecimal(true);
		NumberFormatter formatter = new NumberFormatter(format) {
			@Override
			public Object stringToValue(String text) throws ParseException {
				if (text == null || text.trim().length() == 0) {
					return null;
				}
				return round((BigDecimal) super.stringToValue(text.trim().replace(",", ".")));
			}
		};
		formatter.setValueClass(BigDecimal.class);
		formatter.setCommitsOnValidEdit(false);
		setFormatterFactory(new DefaultFormatterFactory(formatter));
	}

	/** Same as {@link #setRoundingMode(NumberRoundingMode)}. */
	public void setRounding(NumberRoundingMode mode) {
		setRoundingMode(mode);
	}

	public NumberRoundingMode getRoundingMode() {
		return roundingMode;
	}

	/** Numbers of another type are taken as their decimal value, rounded. */
	@Override
	public void setValue(Object value) {
		if (value instanceof Number && !(value instanceof BigDecimal)) {
			value = new BigDecimal(value.toString());
		}
		super.setValue(value instanceof BigDecimal ? round((BigDecimal) value) : value);
	}

	/** The value, or null. */
	public BigDecimal getDecimalValue() {
		return (BigDecimal) getValue();
	}

	private BigDecimal round(BigDecimal value) {
		switch (roundingMode) {
			case ROUND_FLOOR:
				return value.setScale(0, RoundingMode.FLOOR);
			case ROUND_INTEGER:
			case ROUND_TO_0:
				return value.setScale(0, RoundingMode.HALF_UP);
			case ROUND_TO_0_5:
				return value.multiply(BigDecimal.valueOf(20)).setScale(0, RoundingMode.HALF_UP)
						.divide(BigDecimal.valueOf(20)).setScale(2);
			case NOT_ROUND:
				return value;
			default:
				return value.setScale(decimals(roundingMode), RoundingMode.HALF_UP);
		}
	}

	private static int decimals(NumberRoundingMode mode) {
		switch (mode) {
			case ROUND_TO_1:
				return 1;
			case ROUND_TO_0_1:
			case ROUND_TO_0_5:
				return 2;
			case ROUND_TO_0_0_1:
				return 3;
			case ROUND_TO_0_0_0_1:
				return 4;
			default:
				return 0;
		}
	}

	/** Same as {@link #setAltText(String)}. */
	public void setFieldKey(String path) {
		setAltText(path);
	}

	/** Same as {@link #setFieldId(int)}. */
	public void setBindingId(int bindingId) {
		setFieldId(bindingId);
	}

	public void setBold(boolean bold) {
		setFont(getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
	}

	/** The number of digits the field is wide for. */
	public void setScale(int digits) {
		setColumns(digits);
	}

	public void setDecorated(boolean decorated) {
		setBorder(decorated ? UIManager.getBorder("TextField.border") : BorderFactory.createEmptyBorder());
	}

	/** A read-only field drawn like a label. */
	public void setReadOnlyStyle(boolean readOnlyStyle) {
		setOpaque(!readOnlyStyle);
	}

	/** Select the whole text when the field gets the focus. */
	public void setAlwaysSelected(boolean alwaysSelected) {
		this.alwaysSelected = alwaysSelected;
	}
}
