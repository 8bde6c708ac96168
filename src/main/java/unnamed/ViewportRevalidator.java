/*
 * Queued by OverlayScrollLayout to update the overlay bars' visibility after the layout pass.
 */
package unnamed;

class ViewportRevalidator implements Runnable {

	final OverlayScrollLayout layout;

	ViewportRevalidator(OverlayScrollLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.owner.updateBarVisibility(layout.getViewport());
	}
}
