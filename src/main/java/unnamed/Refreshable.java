package unnamed;

/** An entry page that follows a change its directory reports for it, such as its check state. */
public interface Refreshable {

	void applyCheckChange(RefreshEvent event);
}
