package unnamed;

import javax.swing.Timer;

/** Plays an {@link Animation} on the event thread: one frame every so many milliseconds. */
class Fader {

	private final Animation animation;
	private final Timer timer;
	private long startTime;

	Fader(Animation animation, int frameDelay) {
		this.animation = animation;
		this.timer = new Timer(frameDelay, e -> frame());
	}

	void start() {
		startTime = System.currentTimeMillis();
		animation.fireStarted();
		timer.start();
	}

	private void frame() {
		long elapsed = System.currentTimeMillis() - startTime;
		animation.update(Math.min(elapsed, animation.getDuration()));
		if (animation.isStopAtEnd() && (elapsed >= animation.getDuration())) {
			timer.stop();
			animation.fireEnded();
		}
	}

	/** Stops the animation where it is, without ending it. */
	void cancel() {
		timer.stop();
	}

	void dispose() {
		timer.stop();
		animation.dispose();
	}
}
