/*
 * A replacement JScrollPane layout that places only the column header, the upper-right corner and
 * the viewport, sized from the owning FadingScrollPane; the owner lays out the bars.
 */
package unnamed;

import java.awt.Container;

import javax.swing.ScrollPaneLayout;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
class OverlayScrollLayout extends ScrollPaneLayout {

    final FadingScrollPane owner;

    OverlayScrollLayout(FadingScrollPane owner) {
        super();
        this.owner = owner;
    }
     
    @Override
    public void layoutContainer(Container parent) {

    	int oppWidth = owner.getWidth();
        int oppHeight = owner.getHeight();
        int vw = oppWidth; 
        int vh = oppHeight; 
        int y = 0; 

        if ((colHead != null) && (colHead.isVisible())) {
            int colHeadHeight = colHead.getPreferredSize().height;
            colHead.setBounds(0, y, vw, colHeadHeight);
            // In corner mode, the corner covers the header's right 16 pixels, above the vertical
            // bar.
            if( owner.cornerEnabled && upperRight != null ) {
            	if( owner.getVerticalScrollBar().isVisible() ) {
                	upperRight.setVisible(true);
                	upperRight.setBounds( owner.getWidth()-16, y, 16, colHeadHeight);
                } else {
                	upperRight.setVisible(false);
                }
            }
            y += colHeadHeight;
        }
        
        // E.g. for an owner of 500 by 300 with a 20-pixel header, corner mode and the bar shown,
        // the viewport is at (0, 20, 484, 280); without corner mode it runs under the bar.
        if( owner.cornerEnabled && owner.getVerticalScrollBar().isVisible()) vw -= 16;
        
        viewport.setBounds(0, y, vw, vh-y);       

        // update scroll bar visibility after the layout pass
        SwingUtilities.invokeLater(new ViewportRevalidator(this));
        
    }

}
