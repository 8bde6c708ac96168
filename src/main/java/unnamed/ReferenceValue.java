package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stands in the values of a module for a value that another control defines, until that value is
 * there: it then takes the value over as its target.
 */
public class ReferenceValue extends BaseField {

	private BaseField target;

	public ReferenceValue(String key) {
		super((byte) 12, key);
		setPersistent(false);
	}

	public boolean isResolved() {
		return target != null;
	}

	public BaseField getTarget() {
		return target;
	}

	public void setTarget(BaseField target) {
		this.target = target;
	}

	@Override
	public Object getValue() {
		return target == null ? null : target.getValue();
	}

	@Override
	public boolean setValue(Object value) {
		return target != null && target.setValue(value);
	}

	@Override
	protected void writeData(DataOutputStream out) {
	}

	@Override
	protected void readData(DataInputStream in) {
	}
}
