/*
 * Filters edits to a plain text document before it stores them. A replacement can be refused
 * because it holds a non-digit or because the resulting text would have too many digits. When
 * upper case is on, the text is also converted to upper case. A refused edit signals invalid input
 * and leaves the document unchanged.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class DigitLimitedDocument extends PlainDocument {
    private int maxDigits;
    private boolean digitsOnly;
    private boolean upperCase;
    
    public DigitLimitedDocument(int limit) {
        super();
        maxDigits = limit;
        digitsOnly = false;
        upperCase = false;
    }
    
    public DigitLimitedDocument(int limit, boolean digitsOnlyFlag, boolean upperFlag) {
        this(limit);
        digitsOnly = digitsOnlyFlag;
        upperCase = upperFlag;
    }
    
    @Override
    public void replace(int offset, int length, String text, AttributeSet attr) 
            throws BadLocationException {
        // A null replacement skips every check and goes straight to the superclass, so deletions
        // are never refused.
        if (text != null) {            
            // test digits
            if (digitsOnly) {
                // One non-digit rejects the whole inserted string, including pasted text, and no
                // part of it is kept.
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (!Character.isDigit(chars[i])) {
                        com.beltavia.app.tool.Feedback.signalInvalidInput();
                        return;
                    }
                }
            }
            // test upper case
            if (upperCase) {
                // The conversion runs before the digit count, and the converted text is what gets
                // stored.
                text = text.toUpperCase();
            }
            // A limit of zero or less turns off the digit limit.
            if (maxDigits > 0) {
                // Builds the text as it would read after the edit. For example, with a limit of 3,
                // text "12a" and "45" inserted at offset 3, the result "12a45" holds 4 digits, so
                // the edit is refused. Non-digit characters never count toward the limit.
                String newString = getText(0, offset) + text + getText(offset + length, 
                        getLength() - offset - length);
                int digits = countDigits(newString);
                if (maxDigits < digits) {
                    com.beltavia.app.tool.Feedback.signalInvalidInput();
                    return;
                }
            }
        }
        super.replace(offset, length, text, attr);
    }
    
    private int countDigits(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
