package unnamed;

/**
 * A consistency check a module registers for the checks after a save: started and ended around
 * the post-processing.
 */
public interface ConsistencyCase {

	void setDocumentType(DocumentType documentType);

	void setNamespace(String namespace);

	void onStart();

	void onEnd();
}
