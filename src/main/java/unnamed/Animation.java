package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Something that changes over a duration: a {@link Fader} calls {@link #update(long)} with the time
 * since the start on each frame and tells the listeners when it starts and ends.
 */
abstract class Animation {

	private final long duration;
	private final boolean stopAtEnd;
	private final List<AnimationListener> listeners = new ArrayList<AnimationListener>();

	/** stopAtEnd: the animation ends once its duration has passed. */
	protected Animation(long duration, boolean stopAtEnd) {
		this.duration = duration;
		this.stopAtEnd = stopAtEnd;
	}

	public long getDuration() {
		return duration;
	}

	public boolean isStopAtEnd() {
		return stopAtEnd;
	}

	public void addListener(AnimationListener listener) {
		listeners.add(listener);
	}

	/** Shows the state the animation has after the time since its start. */
	protected abstract void update(long frameTimeMillis);

	/** Drops what the animation holds. */
	public void dispose() {
	}

	void fireStarted() {
		for (AnimationListener listener : new ArrayList<AnimationListener>(listeners)) {
			listener.animationStarted(new AnimationEvent(this));
		}
	}

	void fireEnded() {
		for (AnimationListener listener : new ArrayList<AnimationListener>(listeners)) {
			listener.animationEnded(new AnimationEvent(this));
		}
	}
}
