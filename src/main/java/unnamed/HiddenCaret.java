package unnamed;

import java.util.logging.Logger;

import javax.swing.text.DefaultCaret;

/**
 * The HiddenCaret class extends {@link DefaultCaret} to provide a caret (text cursor)
 * that is hidden from view.
 */
public class HiddenCaret extends DefaultCaret {
    // Logger for this class.
    private static final Logger LOG = Logger.getLogger(HiddenCaret.class.getName());
    
    /**
     * Constructs a HiddenCaret object. The caret is set to be invisible
     * by default, meaning it will not be rendered on the screen.
     */
    public HiddenCaret() {
        // Call the superclass constructor and immediately set the caret's visibility to false
        super();
        // Hidden only once at construction; a later setVisible call on this caret can show it
        // again.
        setVisible(false);
    }
}
