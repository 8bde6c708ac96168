package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Shows the wait cursor on a window while work runs; a null window is ignored.
 */
public final class WaitCursor {

	private WaitCursor() {
	}

	public static void startWaitCursor(Component window) {
		if (window != null) {
			window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public static void stopWaitCursor(Component window) {
		if (window != null) {
			window.setCursor(Cursor.getDefaultCursor());
		}
	}
}
