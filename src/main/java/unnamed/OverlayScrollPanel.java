/*
 * A bordered panel that holds one FadingScrollPane in its center and hands it back through
 * OverlayScrollHolder.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

@SuppressWarnings("serial")
public class OverlayScrollPanel extends BorderedPanel implements OverlayScrollHolder {

	
	public OverlayScrollPanel(FadingScrollPane scroll) {
		super(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
	}

	@Override
	public FadingScrollPane getScrollPane() {
		
		// Returns null when there is no first child or it is not a FadingScrollPane.
		if(getComponentCount() > 0) {
			Component comp = getComponent(0);
			if( comp instanceof FadingScrollPane ){
				return (FadingScrollPane) comp;
			}
		}
	
		return null;
	}

	
}
