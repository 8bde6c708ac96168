package unnamed;

import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

class HideableColumnModel extends DefaultTableColumnModel {

    /**
     * Keyed by model index, so showColumn puts back the same TableColumn object, with its width
     * and renderers, that was removed.
     */
    private Hashtable<Integer, TableColumn> hiddenColumns = new Hashtable<Integer, TableColumn>();

    public HideableColumnModel() {
    }

    public boolean isHidden(int modelIndex) {
        return hiddenColumns.containsKey(Integer.valueOf(modelIndex));
    }

    /**
     * A model index that is already hidden or not present leaves the model unchanged.
     */
    public void hideColumn(int modelIndex) {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn column = getColumn(i);
            if (column.getModelIndex() == modelIndex) {
                hiddenColumns.put(column.getModelIndex(), column);
                removeColumn(column);
            }
        }
    }

    /**
     * Showing a column that is not hidden does nothing.
     */
    public void showColumn(int modelIndex) {
        Integer key = modelIndex;
        if (hiddenColumns.containsKey(key)) {
            TableColumn column = hiddenColumns.remove(key);
            addColumn(column);
            //First Computing the column position RELATIVE to the other
            //Visible column:
            int[] modelIndexes = new int[getColumnCount()];
            for (int i = 0; i < getColumnCount(); i++) {
                modelIndexes[i] = getColumn(i).getModelIndex();
            }
            // The restored column lands in model order among the visible ones. For example, with 0
            // and 3 visible, restoring 2 sorts to 0,2,3 and moves it to view index 1. A column
            // with the highest model index is already last, which is why the loop stops one short.
            Arrays.sort(modelIndexes);
            //now searching the index of the restored Column
            for (int i = 0; i < modelIndexes.length - 1; i++) {
                if (modelIndexes[i] == column.getModelIndex()) {
                    //the Index in Array equals the intended position
                    //the added Column is at Last index now, so moving it
                    moveColumn(getColumnCount() - 1, i);
                    break;
                }
            }
        }
    }
}
