package unnamed;

/**
 * The view of a module in the main window: its load and change state, and refresh, save and reset.
 */
public interface ModuleHandle {

	boolean isLoaded();

	boolean isModified();

	void refresh();

	void save();

	void reset();

	void setState(int state, int index);
}
