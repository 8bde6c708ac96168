/*
 * Checks row editing on a FieldTableModel wrapped around a TableModel, the row deletion events of
 * TableModel, Shift+Tab navigation of a cell editor in a JTable, and the upper bound of a numeric
 * formatter. The shared AppConfig is set once for the class and cleared after all tests, since the
 * cell editors read their icons through it. Two helpers build a one-row selection and join the
 * first column of every row into a comma-separated string, an empty cell giving an empty entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.text.NumberFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FieldTableModelTest {

    /** The cell editors read their icons through the program's configuration. */
    @BeforeAll
    static void configure() {
        AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
        AppConfig.instance.setSupportedLocales(new Locale("fr"));
    }

    @AfterAll
    static void reset() {
        AppConfig.instance = null;
    }

    /**
     * The row commands take the selected rows, so each call selects exactly one.
     */
    private static DefaultListSelectionModel rows(int row) {
        DefaultListSelectionModel selection = new DefaultListSelectionModel();
        selection.setSelectionInterval(row, row);
        return selection;
    }

    private static String amounts(TableModel table) {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < table.getRowCount(); row++) {
            text.append(row > 0 ? "," : "").append(table.getCell(row, 0).getText());
        }
        return text.toString();
    }

    /** A table page's job: rows are added, inserted, moved, deleted and pasted, keeping the other rows' values. */
    @Test
    void rowCommandsKeepTheValuesOfTheOtherRows() throws Exception {
        TableModel table = new TableModel("costs");
        // Column types 2 and 4 are used as given; later checks read column 1 as a BooleanCell.
        table.addColumn("amount", (byte) 2);
        table.addColumn("paid", (byte) 4);
        FieldTableModel model = new FieldTableModel(table);
        for (String amount : new String[] { "100", "200", "300" }) {
            model.appendRow();
            model.setValueAt(amount, model.getRowCount() - 1, 0);
        }
        // Trace: 100,200,300; inserting at row 1 adds an empty row there; moving row 3 to index 2
        // puts 300 before 200; removing row 1 drops the empty row; pasting the copy of row 0 onto
        // row 2 replaces 200 with 100.
        model.insertRows(rows(1));
        assertEquals("100,,200,300", amounts(table));
        assertTrue(model.moveRow(3, 2));
        assertEquals("100,,300,200", amounts(table));
        model.removeRows(rows(1));
        assertEquals("100,300,200", amounts(table));
        model.pasteRows(model.copyRows(rows(0)), rows(2));
        assertEquals("100,300,100", amounts(table));
        // Tabs separate columns and newlines rows; pasting at row 3, the current row count,
        // appends two rows, and "true" checks the boolean cell.
        model.paste(3, "50\ttrue\n60\tfalse");
        assertEquals("100,300,100,50,60", amounts(table));
        assertTrue(((BooleanCell) table.getCell(3, 1)).isChecked());
        assertEquals("50\ttrue\n",
                model.copyRows(rows(3)).getTransferData(DataFlavor.stringFlavor));
    }

    @Test
    void movesStopAtTheTableEnds() {
        TableModel table = new TableModel("costs");
        table.addColumn("amount", (byte) 2);
        FieldTableModel model = new FieldTableModel(table);
        model.appendRow();
        model.setValueAt("7", 0, 0);
        // With one row, both -1 and 1 lie outside the table, so each move is refused and the value
        // stays.
        assertEquals(false, model.moveRow(0, -1));
        assertEquals(false, model.moveRow(0, 1));
        assertEquals("7", model.getValueAt(0, 0));
    }

    /** Rows cut by the row count are reported deleted, so the data bound to the table drops them too. */
    @Test
    void rowsCutByTheRowCountAreReportedDeleted() {
        TableModel table = new TableModel("costs");
        table.addColumn("amount", (byte) 2);
        for (int i = 0; i < 3; i++) {
            table.appendRow();
        }
        List<Object> deleted = new ArrayList<>();
        table.addRowListener(event -> {
            if ("row_deleted".equals(event.getPropertyName())) {
                deleted.add(event.getOldValue());
            }
        });
        // Cutting three rows to one is expected to report row 2, then row 1, from the end
        // backwards.
        table.setRowCount(1);
        assertEquals(Arrays.asList(2, 1), deleted);
    }

    /** Shift+Tab back past a row without editable cells ends instead of hanging the program. */
    @Test
    void tabBackPastARowWithoutEditableCellsEnds() {
        JTable table = new JTable(new DefaultTableModel(3, 2) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Row 0 has no editable cell, so moving backward from row 1 column 1 finds nothing
                // before it.
                return row > 0 && column == 1;
            }
        });
        CellTextEditor editor = new CellTextEditor(true, false);
        editor.getTableCellEditorComponent(table, "1", true, 1, 1);
        // The move runs under a five-second limit, failing instead of blocking if it loops.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> editor.moveSelection(NavigationDirection.Backward));
        assertEquals(1, table.getSelectedRow());
    }

    /** A number typed over a field's maximum becomes the maximum, not the minimum. */
    @Test
    void aNumberOverTheMaximumIsCutToTheMaximum() throws Exception {
        NumericOnlyFormatter formatter = new NumericOnlyFormatter(NumberFormat.getInstance(Locale.US), false);
        formatter.setMinimum(0);
        formatter.setMaximum(100);
        // With minimum 0 and maximum 100, the typed 150 is expected to become 100.
        assertEquals(100.0, ((Number) formatter.stringToValue("150")).doubleValue());
    }
}
