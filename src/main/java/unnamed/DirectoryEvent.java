package unnamed;

/**
 * What happened to an entry of a list page, as the page tells its listeners ("directory_changed").
 */
public enum DirectoryEvent {
	ADDED_AND_INITIALIZED, INSERTED_AND_INITIALIZED, BEFORE_DELETE, DELETED
}
