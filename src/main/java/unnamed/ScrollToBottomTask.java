/*
 * Scrolls an edge handler's view to its bottom once the previous content is shown, then clears the
 * handler's top flag.
 */
package unnamed;

import java.awt.Rectangle;

class ScrollToBottomTask implements Runnable {

	final EdgeScrollWheelHandler handler;

	ScrollToBottomTask(EdgeScrollWheelHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.viewComponent.scrollRectToVisible(new Rectangle(0, handler.viewComponent.getBounds().height, 10, 10));
		handler.atTop = false;
	}

}
