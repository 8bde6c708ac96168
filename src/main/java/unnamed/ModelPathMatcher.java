package unnamed;

/**
 * Tells whether the domain model of another declaration (such as last year's, being imported)
 * defines a path, so that an import can choose the layout the other model was saved with.
 */
public class ModelPathMatcher {

	private final AbstractTaxData owner;
	private final String path;

	public ModelPathMatcher(AbstractTaxData owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	/** True when the other session's model has the path; false without a session or model. */
	public boolean matches(DataSession other) {
		return other != null && other.getDomainModel() != null && other.getDomainModel().findEntity(path) != null;
	}

	public AbstractTaxData getOwner() {
		return owner;
	}
}
