/*
 * Watches delete and backspace key presses in a search field and fires a "ClearField" action when
 * the key is about to empty the field. This happens when the whole text is selected, or when the
 * text is a single character and the caret sits where that key would remove it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener extends KeyAdapter {
    final SearchField sf;
    
    SearchKeyListener(SearchField s) {
        super();
        sf = s;
    }
    
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyChar() == '\u007F' || e.getKeyChar() == 8) {
            String text = sf.textField.getText();
            String sel = sf.textField.getSelectedText();
            // True only when the selection equals the full text, so any delete wipes the field.
            boolean atEnd = (text != null && text.equals(sel));                                
            boolean singleChar = (text != null && text.length() == 1);
            if (e.getKeyChar() == '\u007F' || e.getKeyChar() == 8) {
                boolean notify = false;
                if (atEnd) {
                    notify = true;
                }
                else if (singleChar) {
                    // For example, with text "a", delete with the caret at 0 or backspace with the
                    // caret at 1 removes the last character and notifies.
                    int pos = sf.textField.getCaretPosition();
                    if (e.getKeyChar() == '\u007F' && pos == 0) {
                        notify = true;
                    }
                    else if (e.getKeyChar() == 8 && pos == 1) {
                        notify = true;
                    }
                }
                if (notify) {
                    // Fires while the key is still being pressed, before the text field applies
                    // the deletion.
                    sf.fireAction("ClearField");
                }
            }
        }
    }

}
