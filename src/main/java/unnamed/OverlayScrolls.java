/*
 * Factory methods for scroll panes: either a borderless plain JScrollPane, or a transparent
 * FadingScrollPane with auto-hiding bars wrapped in an OverlayScrollPanel.
 */
package unnamed;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class OverlayScrolls {

	
	private static final Logger log = Logger.getLogger(OverlayScrolls.class.getName());	
	
	public static JScrollPane createScrollPane(Component view) {
	    JScrollPane scroll = new JScrollPane( view );
		scroll.setBorder(BorderFactory.createEmptyBorder());
		return scroll;
	}
	
	public static OverlayScrollPanel createOverlayScrollPane(JComponent view) {
	
		return createOverlayScrollPaneWithCorner(view, false, null);
	}
	
	public static OverlayScrollPanel createOverlayScrollPaneWithCorner(JComponent view, boolean hasCorner, Component corner) {
		final FadingScrollPane scroll = new FadingScrollPane(view);
        scroll.setAutoHideEnabled(true);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		scroll.getHorizontalScrollBar().setUnitIncrement(50);
		scroll.getVerticalScrollBar().setUnitIncrement(50);
		// Called after setAutoHideEnabled(true), so a true hasCorner switches auto-hide back off
		// and keeps the bars shown.
		scroll.setCornerEnabled(hasCorner);
		
		scroll.getViewport().setOpaque(false);
        scroll.setOpaque(false);
		
		// A corner passed without hasCorner is ignored, since the layout places it only in corner
		// mode.
		if( hasCorner && corner != null ) {
			scroll.setCorner(JScrollPane.UPPER_RIGHT_CORNER, corner);
		}
		
		return new OverlayScrollPanel(scroll);
	}
	
}
