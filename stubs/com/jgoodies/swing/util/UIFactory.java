/*
 * Stand-in for the JGoodies UI framework's component factory, which no package registry serves.
 * A small replacement written from this program's callers: only what they use.
 */
package com.jgoodies.swing.util;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/** Creates Swing components with the look the program uses. */
public final class UIFactory {

    private UIFactory() {
    }

    /** A scroll pane around the component, without the scroll pane's own border. */
    public static JScrollPane createStrippedScrollPane(Component component) {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setViewportBorder(BorderFactory.createEmptyBorder());
        return scrollPane;
    }
}
