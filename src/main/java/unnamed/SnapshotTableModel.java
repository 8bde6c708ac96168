package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Table model used in the snapshot table.
 * 
 */
class SnapshotTableModel extends AbstractTableModel {

  /**
   * One formatter is shared by every model. SimpleDateFormat keeps state while formatting, so
   * calls must stay on one thread, such as the Swing event thread.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
  
  /**
   * Rows are read from this list on every call; the model caches nothing itself.
   */
  private SnapshotList snapshots;


  /**
   * Creates a new instance
   * @param taxDocument the tax document
   */
  public SnapshotTableModel(AbstractTaxData taxDocument) {
    this.snapshots = taxDocument.getCalculationCache();
  }

  /**
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  public int getColumnCount() {

    // Counts per flag combination: securities and interest give 4, securities only 2, interest
    // only 3, neither 2. getValueAt, getColumnName and SnapshotTable must use the same counts.
    if(FeatureFlags.getInstance().getSecuritiesEnabled()) {
      // Securities
      return FeatureFlags.getInstance().getInterestEnabled() ? 4 : 2;
    } else {
      // No Securities
      return FeatureFlags.getInstance().getInterestEnabled() ? 3 : 2;
    }
  }

  /**
   * @see javax.swing.table.TableModel#getRowCount()
   */
  public int getRowCount() {
    return this.snapshots.size();
  }

  /**
   * @see javax.swing.table.TableModel#isCellEditable(int, int)
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * @see javax.swing.table.TableModel#getValueAt(int, int)
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    if(FeatureFlags.getInstance().getSecuritiesEnabled()) {
      
      if (FeatureFlags.getInstance().getInterestEnabled()) {
        switch (columnIndex) {
          case 0:
            // The row number is one-based: row 0 shows "1".
            return String.valueOf(rowIndex + 1);
  
          case 1:
            return " " + formatCreationDate(rowIndex) + " ";
            
          case 2:
            return " " + formatDate(rowIndex) + " ";  
            
          case 3:
            return " " + snapshots.get(rowIndex).getId();
        }
      } else {
        // no interest
        switch (columnIndex) {
        case 0:
          return " " + formatCreationDate(rowIndex) + " ";

        case 1:
          return " " + snapshots.get(rowIndex).getId();
        }
      }
      
    } else {

      if (FeatureFlags.getInstance().getInterestEnabled()) {
        // no securities but interest
        switch (columnIndex) {
        case 0:
          return String.valueOf(rowIndex + 1);

        case 1:
          return " " + formatCreationDate(rowIndex) + " ";
          
        case 2:
          
          return " " + formatDate(rowIndex) + " ";
          
        }
      } else {
        // no securities no interest
        switch (columnIndex) {
        case 0:
          return " " + formatCreationDate(rowIndex) + " ";

        case 1:
          return " " + formatDate(rowIndex) + " ";
        }
      }
    }
    
    // Returned for any column index outside the current layout.
    return null;
  }

  /**
   * Returns the formatted creation date for the passed row.
   * @param rowIndex the index
   * @return the formatted creation date
   */
  private String formatCreationDate(int rowIndex) {
    DocumentDialogSource source = this.snapshots.get(rowIndex);
    // The creation date must not be null, or formatting throws. Unlike the submission date, it has
    // no empty fallback.
    return dateFormat.format(source.getCreationDate());
  }

  /**
   * Returns the formatted date for the passed row.
   * @param rowIndex the index
   * @return the formatted date, or an empty string when there is no date
   */
  private String formatDate(int rowIndex) {
    
    Date date = snapshots.get(rowIndex).getSubmissionDate();
    
    if(date != null)
      return dateFormat.format(date);
    
    // Without a submission date the cell shows only the two padding spaces.
    return "";
  }

  /**
   * @see javax.swing.table.TableModel#getColumnName(int)
   */
  public String getColumnName(int column) {

    // Key numbers follow the four-column layout whichever columns are shown. Column.1 is the row
    // number, Column.2 the creation date, Column.3 the formatDate column and Column.4 the id.
    if(FeatureFlags.getInstance().getSecuritiesEnabled()) {
      
      if (FeatureFlags.getInstance().getInterestEnabled()) {
        switch (column) {
        case 0:
          return getLocalizedText("Snapshots.Column.1");
        case 1:
          return getLocalizedText("Snapshots.Column.2");
        case 2:
          return getLocalizedText("Snapshots.Column.3");
        case 3:
          return getLocalizedText("Snapshots.Column.4");
        }
      } else {
        // no interest
        switch (column) {
        case 0:
          return getLocalizedText("Snapshots.Column.2");
        case 1:
          return getLocalizedText("Snapshots.Column.4");
        }
      }
      
    } else {

      if (FeatureFlags.getInstance().getInterestEnabled()) {
        // no securities but interest
        switch (column) {
        case 0:
          return getLocalizedText("Snapshots.Column.1");
        case 1:
          return getLocalizedText("Snapshots.Column.2");
        case 2:
          return getLocalizedText("Snapshots.Column.3");
        }
      } else {
        // no securities no interest
        switch (column) {
        case 0:
          return getLocalizedText("Snapshots.Column.2");
        case 1:
          return getLocalizedText("Snapshots.Column.3");
        }
      }
    }

    return null;
  }
  
  /**
   * Returns the value for the passed localized text key.
   * 
   * @param key the key
   * @return the value
   */
  private static String getLocalizedText(String key) {
    return TextResources.getText("Framework", "eFiling.StepStatus." + key + ".text");
  }

}
