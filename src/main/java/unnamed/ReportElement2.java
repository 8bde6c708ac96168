package unnamed;

/** A component bound to a value of the securities dialog: the value's data path and its binding id. */
public interface ReportElement2 {

	/** The data path of the bound value. */
	String getAltText();

	/** The binding id the component's changes are reported under. */
	int getId();
}
