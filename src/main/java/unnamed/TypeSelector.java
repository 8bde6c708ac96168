package unnamed;

import java.awt.Frame;

/**
 * The dialog in which the user chooses the form type of a new declaration when the module offers
 * more than one (AbstractTaxData.createDialog). labels[i] names types[i]; formIndexes, when given,
 * holds the form index of each choice.
 */
public abstract class TypeSelector extends SelectionDialog {

    private final String[] labels;
    private final SteType[] types;
    private final int[] formIndexes;
    private int selectedIndex = 0;

    protected TypeSelector(Frame owner, String[] labels, SteType[] types, int[] formIndexes) {
        super(owner);
        this.labels = labels;
        this.types = types;
        this.formIndexes = formIndexes;
    }

    protected String[] getLabels() {
        return labels;
    }

    protected void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public SteType getSelectedType() {
        return (types == null || selectedIndex >= types.length) ? null : types[selectedIndex];
    }

    public int getSelectedFormIndex() {
        return (formIndexes == null || selectedIndex >= formIndexes.length) ? 0 : formIndexes[selectedIndex];
    }
}
