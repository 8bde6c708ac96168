package unnamed;

/** A page that follows the loading of the declaration's data. */
public interface Loadable {

	void onLoad(LoadEvent event);
}
