/*
 * Block subclass adding nothing beyond BlockBase; TaxDeclaration holds one under the name
 * Schulden.
 */
package unnamed;

import java.util.logging.Logger;

public final class DebtBlock extends BlockBase {

	private static final Logger LOGGER = Logger.getLogger(DebtBlock.class.getName());
	
}
