/*
 * Holds two carets for one text component: the caret it had when the pair was built, and a
 * HiddenCaret that callers can swap in.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class CaretPair {

    private static final Logger logger = Logger.getLogger(CaretPair.class.getName());

    private Caret caret = new HiddenCaret();
    private Caret defaultCaret;

    public CaretPair(JTextComponent tc) {
        defaultCaret = tc.getCaret();
        caret = new HiddenCaret();
    }

    public Caret getCaret() {
        return caret;
    }

    public Caret getDefaultCaret() {
        return defaultCaret;
    }
}
