package unnamed;

import java.util.logging.Logger;

/**
 * Manages a binding of an optional boolean to a pair of boolean cells A and B:
 * TRUE if cell A is checked, FALSE if cell B is checked and NULL if neither
 * is checked.
 * 
 * This allows for modeling
 * 
 * <pre>
 * o TRUE
 * o FALSE
 * o NULL
 * </pre>
 * 
 * options as in an optional boolean case but with radio selections.
 * 
 *
 */
public class OptionPairConverter extends PreparableValueConverter {
	/**
	 * Logs under CommonLog's logger name, not this class's.
	 */
	private static final Logger logger = Logger.getLogger(CommonLog.class.getName());
	
	/**
	 * Fixed at construction; targets are compared against them by identity.
	 */
	private final BooleanCell optionA;
	private final BooleanCell optionB;
	
	public OptionPairConverter(BooleanCell optionA, BooleanCell optionB) {
		this.optionA = optionA;
		this.optionB = optionB;
	}
	
	/**
	 * Derives the value from the checked cells, preferring the cell that is
	 * the binding's target if both are checked.
	 * 
	 * Returns NULL if neither cell is checked.
	 */
	@Override
	public Object toDomainValue(Object currentValue, Object vocabulary, Binding binding) {
		// Any target other than optionA is treated as the B side.
		if (binding.getTarget() == optionA) {
			if (optionA.isChecked()) {
				// already on A
				return Boolean.TRUE;
			} else if (optionB.isChecked()) {
				// toggle to no
				return Boolean.FALSE;
			}
		} else {
			if (optionB.isChecked()) {
				// already on B
				return Boolean.FALSE;
			} else if (optionA.isChecked()) {
				// toggle to yes
				return Boolean.TRUE;
			}
		}

		return null;
	}

	@Override
	public Object toFieldValue(Object value, Object vocabulary, Binding binding, DataContext ctx) {
		// A is checked only for TRUE and B only for FALSE, so NULL unchecks both.
		if (vocabulary == optionA || vocabulary == null && binding.getTarget() == optionA) {
			// A
			if (Boolean.TRUE.equals(value)) {
				return Boolean.TRUE;
			}
			
			// B
			return Boolean.FALSE;
		} else if (vocabulary == optionB || vocabulary == null && binding.getTarget() == optionB) {
			// B (only true for B if we are called from the B cell itself)
			if (Boolean.FALSE.equals(value)) {
				return Boolean.TRUE;
			}
			
			// A and unselected
			return Boolean.FALSE;
		}
		
		// unselected
		return Boolean.FALSE;
	}

	@Override
	public void initialize() {
		optionA.setEditable(true);
		optionB.setEditable(true);
		
		// Both cells start editable but hidden.
		optionA.setVisible(false);
		optionB.setVisible(false);
	}
}
