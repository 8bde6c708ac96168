/*
 * Turns the one-based row number read by FieldText.getValue(range) into the zero-based index that
 * RowIndexProvider callers get, so a stored 1 gives index 0.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class AbstractIndexedRow extends BindingPage implements RowIndexProvider {

    private static final Logger logger = Logger.getLogger(AbstractIndexedRow.class.getName());

    private DateValueTarget range;

    protected AbstractIndexedRow(AbstractTaxData owner, byte kind) {
        super(owner, kind);
    }

    @Override
    public final int getIndex() {
        return FieldText.getValue(range) - 1;
    }

}
