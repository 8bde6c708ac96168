/*
 * After BorderLayout places the content, asks the FadingScrollPane to position its inner scroll
 * pane and overlay bars.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;

@SuppressWarnings("serial")
class FadingBorderLayout extends BorderLayout {

	final FadingScrollPane owner;

	FadingBorderLayout(FadingScrollPane owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void layoutContainer(Container target) {
		super.layoutContainer(target);
		owner.layoutBars();
	}	
}
