/*
 * Key listener that ends editing on Tab, Enter or Escape and moves to the next editable cell, or
 * to the previous one when Shift is held with Tab or Enter.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableEditorKeyListener extends KeyAdapter {
	
	final BaseTableCellEditor editor; 
	
	TableEditorKeyListener(BaseTableCellEditor editor) {
		super();
		this.editor = editor;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {

		boolean isTab = (e.getKeyCode() == KeyEvent.VK_TAB) || (e.getKeyCode() == KeyEvent.VK_ENTER);

		// Escape also stops editing rather than cancelling it.
		if (isTab || (e.getKeyCode() == KeyEvent.VK_ESCAPE) ) {
			editor.stopCellEditing();
			NavigationDirection direction = NavigationDirection.Forward;
			if (isTab && e.isShiftDown()) {
				direction = NavigationDirection.Backward;
			}
			editor.moveSelection(direction);
		}
	}
	
}
