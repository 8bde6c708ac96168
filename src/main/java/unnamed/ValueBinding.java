package unnamed;

/**
 * Keeps values in step: a target takes over each new value of its source while the binding lives.
 * One binding can pair two sources with two targets, or publish its source in a value registry
 * under a key. Subclasses compute their value from other data (updateValue).
 */
public class ValueBinding {

	private ValueRegistry registry;
	private String key;
	private BaseField[] sources = new BaseField[0];
	private BaseField[] targets = new BaseField[0];

	protected ValueBinding() {
	}

	/** Publishes the source in the registry under the key; a target, when given, follows it. */
	public ValueBinding(ValueRegistry registry, String key, BaseField source, BaseField target) {
		this.registry = registry;
		this.key = key;
		if (registry != null && source != null)
			registry.register(key, source);
		bind(new BaseField[] { source }, new BaseField[] { target });
	}

	/** Two pairs: the first target follows the first source, the second the second. */
	public ValueBinding(BaseField firstTarget, BaseField firstSource, BaseField secondTarget, BaseField secondSource) {
		bind(new BaseField[] { firstSource, secondSource }, new BaseField[] { firstTarget, secondTarget });
	}

	private void bind(BaseField[] sources, BaseField[] targets) {
		this.sources = sources;
		this.targets = targets;
		for (int i = 0; i < sources.length; i++) {
			if (sources[i] != null && targets[i] != null)
				targets[i].linkTo(sources[i], true);
		}
	}

	/** The value the binding keeps: its first source. */
	public BaseField getValue() {
		return sources.length > 0 ? sources[0] : null;
	}

	/** Sets the targets from their sources again. */
	public void updateValue() {
		for (int i = 0; i < sources.length; i++) {
			if (sources[i] != null && targets[i] != null)
				targets[i].setValue(sources[i].getValue());
		}
	}

	public void dispose() {
		for (BaseField target : targets) {
			if (target != null)
				target.unlink();
		}
		if (registry != null)
			registry.unregister(key);
		registry = null;
		sources = new BaseField[0];
		targets = new BaseField[0];
	}
}
