package unnamed;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Checks every row of a table. Made for a page, it registers itself with the page as a rule and
 * checks each row with the rules its factories make, anew at each check, so rows added or
 * removed since are followed. Made for a table alone, it goes through the rows whenever the
 * table or one of its cells changes, calling validateRow for each (subclasses correct or mark the
 * rows there).
 */
public class RowValidator implements Rule {

    protected final TableModel table;
    private final List<RowRuleFactory> factories = new ArrayList<>();
    private boolean validating;
    private final Set<BaseField> watched = Collections.newSetFromMap(new IdentityHashMap<>());
    private final PropertyChangeListener changeListener = event -> validateRows();

    public RowValidator(ValueModule page, TableModel table) {
        this.table = table;
        page.addRule(this);
    }

    /** The context is what the subclass works with; this class only keeps to the table. */
    protected RowValidator(TableModel table, Object context) {
        this.table = table;
        table.addPropertyChangeListener(changeListener);
        watchCells();
    }

    /** Listens to the cells of rows added since the last call. */
    private void watchCells() {
        for (int row = 0; row < table.getRowCount(); row++) {
            for (BaseField cell : table.getRow(row).getCells()) {
                if (watched.add(cell)) {
                    cell.addPropertyChangeListener(changeListener);
                }
            }
        }
    }

    public RowValidator forEachRow(RowRuleFactory factory) {
        factories.add(factory);
        return this;
    }

    @Override
    public void validate(List<ValidationRule> failures) {
        for (RowRuleFactory factory : factories) {
            for (int row = 0; row < table.getRowCount(); row++) {
                Rule rule = factory.createRule(row);
                if (rule != null) {
                    rule.validate(failures);
                }
            }
        }
    }

    private void validateRows() {
        // The rows' own corrections change the table again; those changes are not gone through.
        if (validating) {
            return;
        }
        validating = true;
        try {
            watchCells();
            prepare();
            for (int row = 0; row < table.getRowCount(); row++) {
                validateRow(row, 0);
            }
        } finally {
            validating = false;
        }
    }

    /** Called before the rows are gone through. */
    protected void prepare() {
    }

    /** Called for each row when the table changes; lineState is 0. */
    protected void validateRow(int row, int lineState) {
    }
}
