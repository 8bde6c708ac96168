/*
 * Three numbering modes, each storing a fixed id from 0 to 2.
 */
package unnamed;

import java.util.logging.Logger;

public enum NumberingMode {

	INPUT_BASED(0), ZERO_BASED(1), ALWAYS(2);

	private final static Logger LOGGER = Logger
			.getLogger(NumberingMode.class.getName());

	private final int m_id;

	NumberingMode(int value) {
		m_id = value;
	}
}
