package unnamed;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JViewport;

/** A component that scrolls a view like a scroll pane: its bars, its viewport and the view in it. */
public interface ScrollableView {

	JScrollBar getVerticalScrollBar();

	JScrollBar getHorizontalScrollBar();

	JViewport getViewport();

	void setViewport(JViewport viewport);

	void setViewportView(Component view);

	void setVerticalScrollBarPolicy(int policy);
}
