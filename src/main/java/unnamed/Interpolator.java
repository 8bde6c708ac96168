package unnamed;

/** A value that changes with the time since an animation started. */
interface Interpolator {

	Object getValue(long timeMillis);
}
