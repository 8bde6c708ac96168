/*
 * Fades both overlay bars of a FadingScrollPane by setting its thumb alpha on each frame. With
 * show set, the alpha goes from 0 to 1 and the bar UIs are reinstalled at the start. Otherwise it
 * goes from 1 to 0 and the bar UIs are removed at the end.
 */
package unnamed;

@SuppressWarnings("serial")
class FadeAnimation extends Animation implements AnimationListener {

	private boolean show;

	private final Interpolator interpolator;

	private FadingScrollPane owner;

	public FadeAnimation(FadingScrollPane owner, boolean show) {
		super(200, true);
		this.owner = owner;
		addListener(this);
		this.show = show;
		if (this.show) {
			interpolator = Interpolators
					.ofFloat(getDuration(), 0.0F, 1.0F);
		} else {
			interpolator = Interpolators
					.ofFloat(getDuration(), 1.0F, 0.0F);
		}
	}

	@Override
	public void dispose() {
		owner = null;
	}

	@Override
	protected void update(long frameTimeMillis) {
		Float value = (Float) interpolator.getValue(frameTimeMillis);
		// Each frame repaints both bars through setThumbAlpha.
		owner.setThumbAlpha(value.doubleValue());
	}


	@Override
	public void animationStarted(AnimationEvent e) {
		if (show) {
			owner.setThumbAlpha(0);
			owner.restoreBarUi();
		} else {
			owner.setThumbAlpha(1);
		}
	}

	@Override
	public void animationEnded(AnimationEvent event) {
		if (show) {
			owner.setThumbAlpha(1);
		} else {
			owner.setThumbAlpha(0);
			owner.releaseBarUi();
		}
	}

}
