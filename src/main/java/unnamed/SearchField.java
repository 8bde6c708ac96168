package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Represents a search input control that combines a text entry area with
 * placeholder text, a clear button and an escape key shortcut for clearing.
 */
public class SearchField extends JPanel {
    private static final Logger LOG = Logger.getLogger(SearchField.class.getName());
    
    /**
     * Loaded once per class. It is null at design time, where ClearButton falls back to a fixed
     * size.
     */
    private static ImageIcon closeIcon = Beans.isDesignTime() ? null :
            LocaleResources.getIcon("close.icon");
    
    /**
     * Package-private so SearchKeyListener can read the text and selection directly.
     */
    JTextField textField;
    private ClearButton clearButton;
    private PlaceholderFieldUI placeholderUi;
    com.beltavia.app.tool.ClearGuard guard;
    private boolean autoHide = true;

    /**
     * Creates a search field with no preferred column count and an empty
     * placeholder.
     */
    public SearchField() {
        // Zero columns lets the layout decide the width.
        this(0, "");
    }
    
    /**
     * Constructs a search field with a column count and placeholder text.
     * The initialisation wires up the document listener, key bindings, and
     * button action.
     *
     * @param columns          the number of columns of the inner text field
     * @param placeholderText  the guidance text shown when the field is empty
     */
    public SearchField(int columns, String placeholderText) {
        
        // build panel
        buildLayout(columns, placeholderText);
        
        // document listener to update clear button
        textField.getDocument().addDocumentListener(new DocumentListener () {
            private void scheduleRefresh() {
                // Deferred so the button visibility is updated after the current document event
                // has completed.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        updateClearButton();
                    }
                });
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                scheduleRefresh();
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                scheduleRefresh();
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                scheduleRefresh();
            }
        });

        // clear action
        String clearAction = "clearSearch";
        AbstractAction action = new AbstractAction(clearAction) {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Also deferred. The guard is consulted when the task runs, and a veto suppresses
                // both the clear and the "ClearField" event.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (guard != null) {
                            if (!guard.isClearAllowed()) {
                                return;
                            }
                        }
                        clear();
                        // Listeners are notified only after the text has been cleared.
                        fireAction("ClearField");
                    }
                });
            }            
        };
        // clearButton exists here only because buildLayout ran first in this constructor.
        clearButton.setAction(action);
        // key bindings..
        InputMap im = textField.getInputMap(JComponent.WHEN_FOCUSED);
        // Escape in the focused field runs the same action as the button; the key name links the
        // input map to the action map.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), clearAction);
        ActionMap am = textField.getActionMap();
        am.put(clearAction, action);
        
        textField.addKeyListener(new SearchKeyListener(this));
        
        // Sets the initial visibility; with the default auto-hide and empty text the button starts
        // hidden.
        updateClearButton();
    }
    
    /**
     * Installs a clear guard that can veto clear requests.
     *
     * @param guard the guard responsible for approving or rejecting clear
     *              operations; may be {@code null} to remove a previously
     *              configured guard
     */
    public void setGuard(com.beltavia.app.tool.ClearGuard guard) {
        this.guard = guard;
    }
    
    /**
     * Resets the search field contents.
     */
    public void clear() {
        // Empties the field; the document listener then schedules the button update.
        textField.setText(null);
    }
    
    /**
     * Forwards focus requests to the inner text field so callers interact with
     * the intended editing area rather than the surrounding panel.
     *
     * @return {@code true} if the inner text field accepted focus
     */
    @Override
    public boolean requestFocusInWindow() {
        return textField.requestFocusInWindow();
    }
    
    /**
     * Exposes the backing text field.
     *
     * @return the embedded {@link JTextField}
     */
    public JTextField getTextField() {
        return textField;
    }
    
    /**
     * Registers a listener that is notified when the field is cleared or when
     * other package components request an action event.
     *
     * @param l the listener to add
     */
    public void addActionListener(ActionListener l) {
        // Uses the inherited listener list, which can hold other listener types too, so fireAction
        // filters by class.
        listenerList.add(ActionListener.class, l);
    }
    
    /**
     * Enables or disables the search field, propagating the state to the inner
     * text field.
     *
     * @param enabled {@code true} to allow user input
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getTextField().setEnabled(enabled);
    }
    
    /**
     * Broadcasts an {@link ActionEvent} to all registered listeners, supplying
     * either the provided command or the current text of the field.
     *
     * @param command the command identifier to embed in the event; {@code null}
     *                falls back to the current text contents
     */
    protected void fireAction(String command) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                command != null ? command : getText());
        // Entries are stored as (class, listener) pairs, so stepping by two from the end visits
        // the most recently added listener first. A null command is replaced by the current text.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                ((ActionListener)listeners[i+1]).actionPerformed(actionEvent);
            }
        }
    }
    
    /**
     * Updates the field contents programmatically.
     *
     * @param text the new text value
     */
    public void setText(String text) {
        textField.setText(text);
    }
    
    /**
     * Retrieves the current text contents displayed by the field.
     *
     * @return the text entered by the user
     */
    public String getText() {
        return textField.getText();
    }
    
    /**
     * Updates the placeholder value rendered when the field has no contents.
     *
     * @param placeholder the guidance text to display
     */
    public void setPlaceholder(String placeholder) {
        placeholderUi.setPlaceholder(placeholder);
    }
    
    /**
     * Indicates whether the clear button is hidden while the field is empty.
     *
     * @return {@code true} when the auto-hide feature is enabled
     */
    public boolean isAutoHide() {
        return autoHide;
    }
    
    /** Shows the field's line border, or none (the field then sits in a bordered container). */
    public void setBordered(boolean bordered) {
        setBorder(bordered ? FieldBorders.create() : BorderFactory.createEmptyBorder());
    }

    /**
     * Toggles the auto-hide behaviour for the clear button and updates its
     * visibility immediately.
     *
     * @param autoHide {@code true} to show the button only when there is text
     */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        updateClearButton();
    }
    
    /**
     * Synchronises the clear button visibility with the current text contents,
     * invoked whenever the document changes or auto-hide mode is toggled.
     */
    final void updateClearButton() {
        if (isAutoHide()) {
            // The button is shown only when StringUtils.hasText accepts the current text.
            clearButton.setVisible(StringUtils.hasText(textField.getText()));
        } else {
            clearButton.setVisible(true);
        }
    }
    
    /**
     * Builds the internal layout: the text field followed by the clear button
     * in a single row.
     *
     * @param columns         columns supplied to the inner editor
     * @param placeholderText guidance text displayed when the editor is empty
     */
    private void buildLayout(int columns, String placeholderText) {
        setOpaque(true);
        setBackground(Color.WHITE);
        setBorder(FieldBorders.create());
        // The panel itself takes no focus; requestFocusInWindow forwards focus to the inner field.
        setFocusable(false);
        
        // Columns are a growing text field, a 2dlu gap and the button at default size; the single
        // row fills and grows.
        PanelBuilder builder = new PanelBuilder(new FormLayout("D:G, 2dlu, D", 
                "F:P:G"), this);
        
        placeholderUi = new PlaceholderFieldUI(placeholderText, Color.LIGHT_GRAY);
        textField = new JTextField(columns);        
        textField.setUI(placeholderUi);
        textField.setText("");
        textField.setBorder(null);
        builder.add(textField, new CellConstraints(1, 1));
        
        // The button sits in its own transparent panel, centred vertically.
        PanelBuilder b = new PanelBuilder(new FormLayout("P", "C:P:G"));
        // The button takes the text field's background, so its non-hovered fill blends in.
        clearButton = new ClearButton(closeIcon, textField.getBackground());
        b.add(clearButton, new CellConstraints(1, 1));
        b.setOpaque(false);
        builder.add(b.getPanel(), new CellConstraints(3, 1));
    }
    
    /**
     * Synchronises the inner text field font with the search field.
     *
     * @param f the font supplied by the caller
     */
    @Override
    public void setFont(Font f) {
        super.setFont(f);
        // The superclass constructor can call setFont before textField is assigned.
        if (textField != null) {
            textField.setFont(f);
        }
    }

}
