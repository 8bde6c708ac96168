package unnamed;

import java.util.Comparator;

/**
 * Orders the modules of a declaration for an update: the master data first, then by priority
 * (highest first), then by kind.
 */
public class ModuleOrderComparator implements Comparator<ValueModule> {

	private final AbstractTaxData taxData;

	public ModuleOrderComparator(AbstractTaxData taxData) {
		this.taxData = taxData;
	}

	@Override
	public int compare(ValueModule a, ValueModule b) {
		boolean masterA = a instanceof AbstractStammdata;
		boolean masterB = b instanceof AbstractStammdata;
		if (masterA != masterB)
			return masterA ? -1 : 1;
		if (a.getPriority() != b.getPriority())
			return Integer.compare(b.getPriority(), a.getPriority());
		return Byte.compare(a.getKind().byteValue(), b.getKind().byteValue());
	}
}
