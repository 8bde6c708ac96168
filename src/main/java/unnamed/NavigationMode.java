package unnamed;

/**
 * How the focus moves between two linked values.
 */
public enum NavigationMode {
	Undefined, Forward, Backward;

	/** The mode for the way back: forward and backward swap. */
	public NavigationMode opposite() {
		switch (this) {
			case Forward:
				return Backward;
			case Backward:
				return Forward;
			default:
				return Undefined;
		}
	}
}
