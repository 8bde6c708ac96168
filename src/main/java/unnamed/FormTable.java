package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * the read implementation of a form table
 */
public class FormTable extends FormField {

    private static final Logger logger = Logger.getLogger(FormTable.class.getName());
    /**
     * Holds rows by columns. It stays null until loadData meets its first non-empty row.
     */
    private String[][] data;

    /**
     * create a new table
     *
     * @param name the name of the table
     */
    public FormTable(final String name) {
        super(name);
    }

    /** {@inheritDoc}*/
    @Override
    public void clear() {
        // The cell data is dropped before the superclass clears name and value.
        this.data = null;
        super.clear();
    }

    /**
     * get the row count of the data set
     * @return the row count
     */
    public int getRowCount() {
        if (this.data != null) {
            return this.data.length;
        }
        return 0;
    }

    /**
     * get the column count of the data set
     * @return the column count
     */
    public int getColumnCount() {
        // The column count comes from the first row. All rows share it, because the array is
        // allocated rectangular.
        if (this.data != null && this.data[0] != null) {
            return this.data[0].length;
        }
        return 0;
    }

    /**
     * get a cell from the data set
     * @param row the row index
     * @param col the column index
     * @return the cell content or empty String if the cell was not set
     */
    public String getCell(final int row, final int col) {
        String ret = "";
        // A cell out of range returns "". A cell inside a row that never got data returns null.
        if (row >= 0 && row < this.getRowCount() && col >= 0 && col < this.getColumnCount()) {
            ret = this.data[row][col];
        }
        return ret;
    }

    /**
     * load the data from the steXML document
     *
     * @param sData the data from the form section for this table
     *
     * @return true if everything went ok
     */
    public boolean loadData(final String sData) {
        try {
            // Part 0 is the row count, part 1 is skipped, and rows start at part 2. Trailing empty
            // parts are dropped by split.
            final String[] parts = sData.split("\u00A6");

            int rowCount = 0;
            int colCount = -1;

            if (parts[0] != null) {
                rowCount = Integer.valueOf(parts[0]);
            }

            for (int iz = 2; iz < parts.length; iz++) {
                if (parts[iz] != null && parts[iz].length() != 0) {
                    // The trailing space keeps a trailing empty cell in the row.
                    final String[] rowData = (parts[iz] + " ").split("\\|");

                    // The first non-empty row fixes the column count for the whole table. Later
                    // longer rows are cut, and shorter ones are padded with "" through the catch
                    // below.
                    if (colCount == -1) {
                        colCount = rowData.length;
                        this.data = new String[rowCount][colCount];
                    }

                    for (int i = 0; i < colCount; i++) {
                        try {
                            // The row index is the part index minus 2, so an empty part leaves its
                            // row full of nulls. More rows than the declared count throw, and the
                            // load reports false.
                            this.data[iz - 2][i] = rowData[i].trim();
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            this.data[iz - 2][i] = "";
                        }
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            logger.log(Level.WARNING, "failed to parse string data '" + sData + "'. " + ex);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("---- Table ");
        sb.append(this.name);
        sb.append("\n");

        for (int i = 0; i < this.getRowCount(); i++) {
            sb.append("----- Row ");
            sb.append(i);
            sb.append("\n");

            for (int j = 0; j < this.data[0].length; j++) {
                sb.append(j);
                sb.append("\t");
                sb.append(this.data[i][j]);
                sb.append("\n");
            }
        }

        sb.append("---- End Table\n");
        return sb.toString();
    }
}
