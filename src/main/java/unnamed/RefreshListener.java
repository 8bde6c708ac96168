package unnamed;

/** Told to show its data anew. */
public interface RefreshListener {

	void refresh();
}
