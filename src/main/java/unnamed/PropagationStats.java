/*
 * Counts propagations for one node and scope since windowStart, and turns the count into an
 * integer per-millisecond rate.
 */
package unnamed;

class PropagationStats {

  long windowStart;
  long count;
  final PropagatingNode owner;

	public PropagationStats(PropagatingNode owner, long now) {
	  this.owner = owner;
    this.windowStart = now;
  }

	public final long propagationRate(long now) {
		long span = now - windowStart;
		// A zero or negative span returns the raw count, so 11 propagations within the same
		// millisecond already exceed a level of 10.
		return span <= 0 ? count : count / span;
	}

}
