package unnamed;

/**
 * A print control of a form's layout: a list field (controlType 8 of ControlXmlReader), the list
 * control of a form template that its values and table columns are made from; its items are the
 * entries of its list.
 */
public class ListControl extends ImageControl {

	public ListControl(ControlContainer context) {
		super(context);
	}

	/** The entries of the list; null where the layout gives none. */
	public String[] getItems() {
		return ((ListControlSettings) getSettings()).getItems();
	}
}
