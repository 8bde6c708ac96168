package unnamed;

/**
 * Field handles for the element named "EG_FI" inside EgSection.eg, the amounts of the income page
 * (FamilyIncomePage) that last year's values are copied from.
 */
public final class EgFiFields extends FormElement {

	/** Must precede all public fields: it is the parent they are made with. */
	private static final EgFiFields egFiRoot = new EgFiFields(EgSection.eg, "EG_FI");

	private EgFiFields(FormContainer parent, String name) {
		super(parent, name);
	}

	public static final TextField nr045 = new TextField(egFiRoot, "Nr045", (""));
	public static final TextField nr048 = new TextField(egFiRoot, "Nr048", (""));
	public static final TextField nr051 = new TextField(egFiRoot, "Nr051", (""));
	public static final TextField nr067 = new TextField(egFiRoot, "Nr067", (""));
	public static final TextField nr068 = new TextField(egFiRoot, "Nr068", (""));
}
