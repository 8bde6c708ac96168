/*
 * Records a component's foreground, background and font when created, plus an error colour. It can
 * later restore the component to that look, or switch it to an error or disabled look.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

class StyleSnapshot {
    private Color originalForeground;
    private Color errorForeground;
    private Color originalBackground;
    private Font originalFont;
    
    public StyleSnapshot(JComponent component) {
        // The error colour comes from the shared application context unless AppConfig.isNoInstance
        // reports true, in which case plain red is used.
        if (!AppConfig.isNoInstance()) {
            errorForeground = AppContext.getInstance().getErrorColor();
        }
        else {
            errorForeground = Color.RED;
        }
        originalForeground = component.getForeground();
        originalBackground = component.getBackground();
        originalFont = component.getFont();
    }

    public void restore(JComponent component) {
        component.setForeground(originalForeground);
        component.setBackground(originalBackground);
        component.setFont(originalFont);
    }

    public void applyError(JComponent component) {
        component.setForeground(errorForeground);
        // Background and font are also reset to the recorded values, so switching between error,
        // disabled and restored states changes only the foreground.
        component.setBackground(originalBackground);
        component.setFont(originalFont);
    }

    public void applyDisabled(JComponent component) {
        // The disabled look uses a fixed gray foreground, whatever the recorded colours.
        component.setForeground(Color.GRAY);
        component.setBackground(originalBackground);
        component.setFont(originalFont);
    }   
}
