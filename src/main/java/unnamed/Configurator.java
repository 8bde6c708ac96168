package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The field set of a page's dialog: the fields the page registers to be shown, and the ones it
 * hides. A page that registers none shows all its fields. The page fills it in setupDialog.
 */
public class Configurator {

	private ValueModule module;
	private final Set<String> registered = new LinkedHashSet<>();
	private final Set<String> hidden = new HashSet<>();

	public Configurator(ValueModule module) {
		this.module = module;
	}

	/** Has the page fill the field set. */
	public void init() {
		registered.clear();
		hidden.clear();
		module.setupDialog(this);
	}

	/** The field set of a page that configures nothing: every field shows. */
	public void setup() {
		registered.clear();
		hidden.clear();
	}

	public void register(FieldKey key) {
		registered.add(key.getKey());
	}

	public void setVisible(FieldKey key, boolean visible) {
		if (visible)
			hidden.remove(key.getKey());
		else
			hidden.add(key.getKey());
	}

	public boolean isVisible(String key) {
		return !hidden.contains(key) && (registered.isEmpty() || registered.contains(key));
	}

	public Set<String> getRegisteredKeys() {
		return registered;
	}

	public void dispose() {
		registered.clear();
		hidden.clear();
		module = null;
	}
}
