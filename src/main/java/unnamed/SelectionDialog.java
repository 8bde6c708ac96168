package unnamed;

import java.awt.Frame;

import com.beltavia.app.tool.InstanceContext;

/**
 * A modal dialog in which the user chooses among the offers of the open declaration: the form
 * type of a new declaration (TypeSelector) or what is printed (the print selection). The subclass
 * builds the choices in createContent().
 */
public abstract class SelectionDialog extends AbstractDialog {

    private final InstanceContext context;

    public SelectionDialog(InstanceContext context) {
        super(context.getMainFrame());
        this.context = context;
    }

    protected SelectionDialog(Frame owner) {
        super(owner);
        this.context = null;
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }
}
