/*
 * Holds a list's parallel code and label arrays and the selection state that a ComboField mirrors
 * into it. No field is checked or derived, except that getValues falls back to the labels when
 * codes is null. The arrays are stored and returned by reference, so later changes made through
 * them show up here.
 */
package unnamed;

/**
 * The codes and labels of a list, with the selection that a ComboField mirrors into it.
 */
public class EnumerationData implements ComboOptions {

	private String[] codes;
	private String[] labels;
	private boolean restrictToList;
	/**
	 * Stays -1 until setListIndex or copyFrom assigns it.
	 */
	private int listIndex = -1;
	private boolean listSelected;
	private Object selectedObject;

	public void setLists(String[] codes, String[] labels) {
		this.codes = codes;
		this.labels = labels;
	}

	public void setEntries(String[] codes, String[] labels) {
		setLists(codes, labels);
	}

	@Override
	public String[] getCodes() {
		return codes;
	}

	@Override
	public String[] getLabels() {
		return labels;
	}

	/** The codes, or the labels where there are no codes. */
	@Override
	public String[] getValues() {
		return codes != null ? codes : labels;
	}

	public void setRestrictToList(boolean restrictToList) {
		this.restrictToList = restrictToList;
	}

	public boolean isRestrictToList() {
		return restrictToList;
	}

	public void setListIndex(int listIndex) {
		this.listIndex = listIndex;
	}

	public int getListIndex() {
		return listIndex;
	}

	public void setListSelected(boolean listSelected) {
		this.listSelected = listSelected;
	}

	public boolean isListSelected() {
		return listSelected;
	}

	public void setSelectedObject(Object selectedObject) {
		this.selectedObject = selectedObject;
	}

	public Object getSelectedObject() {
		return selectedObject;
	}

	@Override
	public void copyFrom(ComboOptions other) {
		// A null source leaves every field unchanged.
		if (other == null)
			return;
		// The source's arrays are shared, not copied.
		codes = other.getCodes();
		labels = other.getLabels();
		// Codes and labels come from any ComboOptions, but the restriction flag and the selection
		// state are taken only from another EnumerationData. For any other source they keep their
		// current values.
		if (other instanceof EnumerationData) {
			EnumerationData data = (EnumerationData) other;
			restrictToList = data.restrictToList;
			listIndex = data.listIndex;
			listSelected = data.listSelected;
			selectedObject = data.selectedObject;
		}
	}
}
