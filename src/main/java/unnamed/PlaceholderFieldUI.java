/*
 * Gives a text field a faint placeholder that is drawn over its normal painting. Each paint first
 * draws the field as usual. When the field is empty and both enabled and editable, it then stamps
 * a private borderless, transparent text field holding the placeholder onto the editor area. In
 * always-show mode the placeholder is drawn regardless of contents or state. The UI also listens
 * for focus on the field it is installed on and repaints it on each focus change.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

class PlaceholderFieldUI extends BasicTextFieldUI implements FocusListener {
    private static final Logger LOG = Logger.getLogger(PlaceholderFieldUI.class.getName());
    
    private String placeholder;
    private Color placeholderColor;
    private boolean alwaysShow;
    private boolean hasPlaceholder;
    /**
     * An off-screen helper component, used only as a stamp: its text, colour and font are set just
     * before each paint.
     */
    private JTextComponent placeholderField;    

    public PlaceholderFieldUI(String ph, Color col) {
        this(ph, col, false);
    }
    
    public PlaceholderFieldUI(String ph, Color col, boolean always) {
        placeholder = ph;
        placeholderColor = col;
        alwaysShow = always;
        // The flag is computed once here and again in setPlaceholder, and paintSafely trusts it
        // rather than checking the text itself.
        hasPlaceholder = StringUtils.hasText(placeholder);
        this.placeholderField = new JTextField();
        placeholderField.setBorder(new EmptyBorder(0, 0, 0, 0));
        placeholderField.setBackground(new Color(0, 0, 0, 0));
    }
    
    public static PlaceholderFieldUI createDefault() {
        return new PlaceholderFieldUI("", Color.LIGHT_GRAY);
    }
    
    public static PlaceholderFieldUI createForComponent(Component component) {
        // Uses the component's own foreground, so the placeholder looks like real text and is
        // always shown.
        return new PlaceholderFieldUI("", component.getForeground(), true);
    }
    
    public void setPlaceholder(String text) {
        placeholder = text;
        hasPlaceholder = StringUtils.hasText(placeholder);
    }

    private void repaintEditor() {
        if (getComponent() != null) {
            getComponent().repaint();
        }
    }

    @Override
    protected void paintSafely(Graphics g) {
        // The real text is painted first so the placeholder lands on top of it.
        super.paintSafely(g);
        if (hasPlaceholder) {
            JTextComponent comp = getComponent();
            // In always-show mode, disabled or read-only fields still show the placeholder.
            boolean enabled = alwaysShow ? true : (comp.isEnabled() && comp.isEditable());
            if (enabled) {
                if (alwaysShow || comp.getText().length() == 0) {
                    placeholderField.setText(placeholder);
                    placeholderField.setForeground(placeholderColor);
                    placeholderField.setFont(getComponent().getFont());
                    placeholderField.setBorder(null);
                    Rectangle r = getVisibleEditorRect();
                    if (comp.isEnabled()) {
                        // When the field is enabled, the placeholder is nudged one pixel right
                        // within the visible editor area.
                        r.x = r.x + 1;
                    }
                    // Paints the helper into the editor's graphics at that rectangle, using the
                    // field as the parent without adding the helper to it.
                    SwingUtilities.paintComponent(g, placeholderField, getComponent(), r);
                }
            }
        }
    }

    @Override
    public void focusGained(FocusEvent evt) {
        // A repaint on each focus change lets the placeholder be redrawn against the field's
        // current state.
        repaintEditor();
    }

    @Override
    public void focusLost(FocusEvent evt) {
        repaintEditor();
    }

    @Override
    public void installListeners() {
        super.installListeners();
        // Registering here and removing in uninstallListeners keeps the focus listener paired with
        // this UI's install and uninstall.
        getComponent().addFocusListener(this);
    }

    @Override
    public void uninstallListeners() {
        super.uninstallListeners();
        getComponent().removeFocusListener(this);
    }   
}
