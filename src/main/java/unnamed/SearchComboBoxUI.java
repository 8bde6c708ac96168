package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The look of the search lists: the open list is as wide as its longest entry, even where the
 * field itself is narrower.
 */
class SearchComboBoxUI extends BasicComboBoxUI {

	@Override
	protected ComboPopup createPopup() {
		return new BasicComboPopup(comboBox) {
			@Override
			protected Rectangle computePopupBounds(int x, int y, int width, int height) {
				Dimension wanted = list.getPreferredSize();
				return super.computePopupBounds(x, y, Math.max(width, wanted.width + 20), height);
			}
		};
	}
}
