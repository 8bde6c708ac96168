package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.util.Locale;

import javax.swing.DefaultListSelectionModel;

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
        table.addColumn("amount", (byte) 2);
        table.addColumn("paid", (byte) 4);
        FieldTableModel model = new FieldTableModel(table);
        for (String amount : new String[] { "100", "200", "300" }) {
            model.appendRow();
            model.setValueAt(amount, model.getRowCount() - 1, 0);
        }
        model.insertRows(rows(1));
        assertEquals("100,,200,300", amounts(table));
        assertTrue(model.moveRow(3, 2));
        assertEquals("100,,300,200", amounts(table));
        model.removeRows(rows(1));
        assertEquals("100,300,200", amounts(table));
        model.pasteRows(model.copyRows(rows(0)), rows(2));
        assertEquals("100,300,100", amounts(table));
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
        assertEquals(false, model.moveRow(0, -1));
        assertEquals(false, model.moveRow(0, 1));
        assertEquals("7", model.getValueAt(0, 0));
    }
}
