package unnamed;

import java.util.Comparator;

/**
 * Compares two forms by their row order.
 */
class RowOrderComparator implements Comparator {
		
	/**
	 * Holds the enclosing table model.
	 */
	final AbstractDocumentTableModel model;
	
	/**
	 * Creates a <code>Comparator</code> to sort {@link FormItem}s.
	 * 
	 * @param tableModel  the table model for the rows that will be compared
	 */
	RowOrderComparator(AbstractDocumentTableModel tableModel) {
		this.model = tableModel;
	}
	
	public int compare(Object o1, Object o2) {
		// Sorts ascending by getRowOrder. If either argument is not a FormItem the result is 1.
		if (o1 instanceof FormItem == false) 
			return 1;
		if (o2 instanceof FormItem == false) 
			return 1;
		FormItem d1 = (FormItem) o1;
		FormItem d2 = (FormItem) o2;
		int order1 = d1.getRowOrder();
		int order2 = d2.getRowOrder();
		if (order1 < order2) return -1;
		if (order1 > order2) return 1;
		return 0;
	}
	
}
