package unnamed;

import java.util.Iterator;

/**
 * The page of one entry of a directory bound to an array of the domain model.
 */
public abstract class BindingPage extends ValueModule {

    protected BindingPage(AbstractTaxData owner, byte kind) {
        super(owner, kind);
    }

    protected BindingPage(BindingPage source) {
        super(source);
    }

    /** The position of this page among the entries of the directory that holds it; -1 while none does. */
    public int getIndex() {
        for (Iterator<ValueOwner> modules = getOwner().iterateModules(); modules.hasNext();) {
            ValueOwner module = modules.next();
            if (module instanceof DirectoryNode) {
                int index = ((DirectoryNode) module).getChildren().indexOf(this);
                if (index >= 0)
                    return index;
            }
        }
        return -1;
    }
}
