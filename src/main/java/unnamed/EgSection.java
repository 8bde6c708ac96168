/*
 * Creates the one "EG" section container, eg, that EgFaFields uses as the parent of its root.
 */
package unnamed;

public final class EgSection extends FormContainer {
	
	static final EgSection eg = new EgSection("EG");

	private EgSection(String name) {
		super(name);
	}
}
