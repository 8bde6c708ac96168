package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handling for NumericTextField. This runs on key press, before the typed character is
 * inserted.
 */
class NumericFieldKeyListener extends KeyAdapter {
	
	final NumericTextField field; 
	
	NumericFieldKeyListener(NumericTextField field) {
		super();
		this.field = field;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// A suspended field, or special mode, disables all of this handling.
		if (field.suspended || AppConfig.isSpecialMode()) {
			return;
		}
		
		// The first digit, minus or delete key on a clearable field commits the field and empties
		// it. The caret then goes to the start, so input begins in an empty field.
		if (field.canClear()) {
			if (Character.isDigit(e.getKeyChar())
					|| (field.allowMinus && e.getKeyChar() == '-')
					|| e.getKeyChar() == KeyEvent.VK_DELETE
					|| e.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
					field.commitChange();
					field.setValue(null);
					field.setCaretPosition(0);
			}
			
		} else if (field.isBound() && field.isCommittable()) {
			// если компонент уже ввели в работу, а значение еще не подтверждено
			String txt = field.getText();
			String sel = field.getSelectedText();
			// The whole text is selected.
			boolean all = (txt != null && txt.equals(sel));
			// Exactly one character is left.
			boolean last = (txt != null && txt.length() == 1);
			if (e.getKeyChar() == KeyEvent.VK_DELETE || e.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
				boolean resetField = false;
				if (all) {
					// удаление всей строки - очистить поле
					resetField = true;
				} else if (last) {
					int pos = field.getCaretPosition();
					if (e.getKeyChar() == KeyEvent.VK_DELETE && pos == 0) {
						// последий символ, да курсором на первом
						resetField = true;
					} else if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE && pos == 1) {
						// последий символ, да курсором после
						resetField = true;
					}
				}
				if (resetField) {
					// отменяем ввод и сбрасываем числовое поле
					field.cancelChange();
					field.setValue(null);
					// Consuming the key keeps delete or backspace from acting again on the field
					// that was just reset.
					e.consume();
				}
			}
		}
	}
}
