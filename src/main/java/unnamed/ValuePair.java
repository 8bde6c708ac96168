package unnamed;

/**
 * A local value and the value of another module that it takes over on import.
 */
final class ValuePair {

	private final BaseField local;
	private final BaseField other;

	ValuePair(BaseField local, BaseField other) {
		this.local = local;
		this.other = other;
	}

	BaseField getLocal() {
		return local;
	}

	BaseField getOther() {
		return other;
	}
}
