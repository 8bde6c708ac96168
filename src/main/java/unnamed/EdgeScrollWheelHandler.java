/*
 * Pages between contents when the wheel keeps turning at a view's edge. Adjustment events on the
 * vertical bar record whether it rests at its top or bottom, and when. A wheel event on the view
 * at least 750 ms later asks the owner for the next or previous content. If the content switched,
 * a task queued on the event thread scrolls to the opposite end.
 */
package unnamed;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import com.beltavia.app.tool.Disposable;

public class EdgeScrollWheelHandler  implements Disposable, AdjustmentListener, MouseWheelListener{

    private static final Logger log = Logger.getLogger(EdgeScrollWheelHandler.class.getName());

	private EdgeScrollHandler owner;
	
	private JScrollBar verticalBar;

	JComponent viewComponent;
	
	boolean atTop;
	
	boolean atBottom;
	
	private long lastAdjustTime;
	
	public EdgeScrollWheelHandler(EdgeScrollHandler owner, ScrollableView delegator) {
		this.owner = owner;
		this.verticalBar = delegator.getVerticalScrollBar();
		this.verticalBar.addAdjustmentListener(this);

		this.viewComponent = ( JComponent ) delegator.getViewport().getView();
		this.viewComponent.addMouseWheelListener(this);
	}

	public void reset() {
		this.atTop = false;
		this.atBottom = false;
		this.lastAdjustTime = 0;
	}
	
	@Override
    public void dispose() {
    	if( verticalBar != null ) {
    		verticalBar.removeAdjustmentListener(this);
    		verticalBar = null;
    	}
    	
    	if( viewComponent != null) {
    		viewComponent.removeMouseWheelListener(this);
    		viewComponent = null;
    	}
    	
    	owner = null;
    }
	
	@Override
	public void adjustmentValueChanged(AdjustmentEvent ae) {
		
		Adjustable barAdjust = ae.getAdjustable();
		if( ! ae.getValueIsAdjusting() ) {
			// Flags change only on settled values, not while the thumb is dragged; e.g. max 1000,
			// visible 200, value 800 gives 800 + 200 >= 1000, so atBottom is true.
			atBottom = barAdjust.getValue() + barAdjust.getVisibleAmount() >= barAdjust.getMaximum() ;
			atTop = barAdjust.getValue() <= barAdjust.getMinimum() ;
			lastAdjustTime = System.currentTimeMillis();
		} 
		
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		if( ( atBottom || atTop ) ) {					

			// react only when at least 750 ms have passed since the last bar adjustment
			long delay =  ( lastAdjustTime != 0 ? System.currentTimeMillis() - lastAdjustTime : 0 ); 
			if ( delay >= 750L ) {
				lastAdjustTime = 0;
				int unit = e.getWheelRotation();
				if ( unit > 0 && atBottom ) {
					atBottom = false;
					// Consuming keeps this notch from also scrolling the view.
					e.consume();
					if( owner.showNext() ) {
						SwingUtilities.invokeLater( new ScrollToTopTask(this) );
					}
				} else if( unit < 0 && atTop ) {
					atTop = false;
					e.consume();
					if( owner.showPrevious() ) {
						SwingUtilities.invokeLater( new ScrollToBottomTask(this) );
					}
				}
			}

		}		
		
	}
}
