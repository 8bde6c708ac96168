package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A number that is the sum of other values and follows them: each change of a part recomputes
 * it. Empty parts count as 0.
 */
public class ValueSum extends DoubleValue implements PropertyChangeListener {

	private final BaseField[] parts;

	protected ValueSum(BaseField[] parts) {
		this.parts = parts;
		for (BaseField part : parts)
			part.addPropertyChangeListener(this);
		update();
	}

	/** The sum of the parts. */
	public static ValueSum of(BaseField... parts) {
		return new ValueSum(parts);
	}

	/** The value of the parts combined; here their sum. */
	protected double compute(BaseField[] values) {
		double sum = 0.0;
		for (BaseField part : values)
			sum += FieldText.getDouble(part);
		return sum;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		update();
	}

	private void update() {
		setValue(Double.valueOf(compute(parts)));
	}
}
