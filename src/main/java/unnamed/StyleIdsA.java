package unnamed;

/**
 * The two cells of the EG_FM page 2 (group "EG_FM") that FmSettingsPage takes over one by one
 * from another page of its kind, under their own names.
 */
public final class StyleIdsA extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final StyleIdsA fmRoot = new StyleIdsA(EgSection.eg, "EG_FM");

	private StyleIdsA(FormContainer parent, String name) {
		super(parent, name);
	}

	public static final TextField LINKED_N009 = new TextField(fmRoot, "P2_N009", "");
	public static final TextField LINKED_N010 = new TextField(fmRoot, "P2_N010", "");
}
