/*
 * Stand-in for the JGoodies UI framework's tool bar, which no package registry serves.
 * A small replacement written from this program's callers: a plain Swing tool bar that is not
 * dragged off its window, whose buttons leave the keyboard focus where it was.
 */
package com.jgoodies.uif.component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

/** A tool bar of the program's look. */
public class UIFToolBar extends JToolBar {

    private static final long serialVersionUID = 1L;

    public UIFToolBar(String name) {
        super(name);
        setFloatable(false);
        setRollover(true);
    }

    /** The button of an action, which leaves the keyboard focus in the field the user is in. */
    @Override
    protected JButton createActionComponent(Action action) {
        JButton button = super.createActionComponent(action);
        button.setFocusable(false);
        return button;
    }

    /** An empty space of the given width between two tools. */
    public void addGap(int width) {
        add(javax.swing.Box.createHorizontalStrut(width));
    }
}
