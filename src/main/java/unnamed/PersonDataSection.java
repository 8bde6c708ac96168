package unnamed;

/**
 * Top-level container of the person data group "PD". The private constructor makes section its
 * only instance.
 */
public final class PersonDataSection extends FormContainer {

	static final PersonDataSection section = new PersonDataSection("PD_ROOT");

	private PersonDataSection(String name) {
		super(name);
	}
}
