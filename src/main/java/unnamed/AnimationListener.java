package unnamed;

/** Told when an animation starts and when it ends. */
interface AnimationListener {

	void animationStarted(AnimationEvent event);

	void animationEnded(AnimationEvent event);
}
