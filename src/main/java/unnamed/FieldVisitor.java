package unnamed;

/**
 * Collects the fields a page reports (BindingPage.collectFields), each with whether it must be
 * filled in.
 */
public interface FieldVisitor {

	void add(FieldKey field, boolean mandatory);
}
