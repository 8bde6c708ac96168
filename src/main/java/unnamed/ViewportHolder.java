/*
 * A panel that stands in for the viewport: adding a component makes it the owner's viewport view,
 * and the child queries report that view, so at most one child appears.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

@SuppressWarnings("serial")
class ViewportHolder extends JPanel {
	final FadingScrollPane owner;

	public ViewportHolder(FadingScrollPane owner) {
		super(new BorderLayout());
		this.owner = owner;
	}

	@Override
	protected void addImpl(Component comp, 	Object constraints, int index) {
		// Constraints and index are ignored; a later add replaces the earlier view.
		owner.setViewportView( comp );
	}

	@Override
	public Component getComponent( int index ) {

		if (index == 0 ) {
			return owner.getViewport().getView() ;
		}

        return null;
    }

    @Override
    public int getComponentCount() {
    	Component v = owner.getViewport().getView();
        if( v != null ) {
        	return 1;
        }
        return 0;
    }

}
