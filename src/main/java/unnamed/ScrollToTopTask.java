/*
 * Scrolls an edge handler's view to its top once the next content is shown, then clears the
 * handler's bottom flag.
 */
package unnamed;

import java.awt.Rectangle;

class ScrollToTopTask implements Runnable {

	final EdgeScrollWheelHandler handler;

	ScrollToTopTask(EdgeScrollWheelHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.viewComponent.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
		handler.atBottom = false;
	}

}
