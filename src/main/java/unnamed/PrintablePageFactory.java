package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Creates the printed sheets of a form definition.
 */
public final class PrintablePageFactory {

    private PrintablePageFactory() {
    }

    public static PrintablePage create(InstanceContext context, FormDefinition definition) {
        FormItem form = definition.getForm();
        return new PrintablePage(form.getModule().getOwner(), form, 0);
    }
}
