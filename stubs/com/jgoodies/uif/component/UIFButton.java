/*
 * Stand-in for the JGoodies UI framework's button, which no package registry serves.
 * A small replacement written from this program's callers: a plain Swing button.
 */
package com.jgoodies.uif.component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/** A button of the program's look. */
public class UIFButton extends JButton {

    private static final long serialVersionUID = 1L;

    public UIFButton() {
        super();
    }

    public UIFButton(String text) {
        super(text);
    }

    public UIFButton(Icon icon) {
        super(icon);
    }

    public UIFButton(Action action) {
        super(action);
    }
}
