package com.beltavia.app.tool;

/**
 * Shows the module's welcome note. The program asks it once after start; while disabled it shows
 * nothing.
 */
public abstract class WelcomeDialogProvider {

    private boolean enabled = true;

    /**
     * @param aWriteToFile true when the user's choice to suppress the note is respected, false
     *            when the note is asked for explicitly
     */
    public abstract void showWelcomeDialog(boolean aWriteToFile);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
