package unnamed;

/**
 * The kind of document a module belongs to, for the consistency checks.
 */
public enum DocumentType {
	KantonatleSteuerverwaltung
}
