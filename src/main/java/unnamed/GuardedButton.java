package unnamed;

import com.jgoodies.uif.component.UIFButton;

/** Button that stays disabled while the application is in special mode.
 */
class GuardedButton extends UIFButton {
    final EditableTablePanel owner;

    public GuardedButton(EditableTablePanel owner, String title) {
        super(title);
        this.owner = owner;
    }

    /** Keeps the button disabled while the application is in special mode.
     *
     * @param enabled  <code>true</code> to enable the button, <code>false</code> to disable the button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Special mode is checked on every call, so enabling during special mode has no effect.
        // Leaving special mode does not re-enable the button until setEnabled is called again.
        if (AppConfig.isSpecialMode()) {
            super.setEnabled(false);
        } else {
            super.setEnabled(enabled);
        }
    }
}
