package unnamed;

/** Common {@link Interpolator}s. */
final class Interpolators {

	private Interpolators() {
	}

	/** A Float going evenly from one value to another over the duration, then staying there. */
	static Interpolator ofFloat(final long duration, final float from, final float to) {
		return time -> {
			float fraction = (duration <= 0) ? 1f : Math.max(0f, Math.min(1f, time / (float) duration));
			return Float.valueOf(from + (to - from) * fraction);
		};
	}
}
