package com.beltavia.app.tool;

import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

/**
 * Marks the program busy while a longer piece of work runs on the event thread: the active window
 * shows the wait cursor until every enter has been matched by an exit.
 */
public final class BusyState {

	private static int depth;

	private static Window window;

	private BusyState() {
	}

	public static synchronized void enter() {
		if (depth++ == 0) {
			window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
			if (window != null) {
				window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		}
	}

	public static synchronized void exit() {
		if (depth > 0 && --depth == 0 && window != null) {
			window.setCursor(Cursor.getDefaultCursor());
			window = null;
		}
	}
}
