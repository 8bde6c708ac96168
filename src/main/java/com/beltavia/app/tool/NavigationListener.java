package com.beltavia.app.tool;

import unnamed.ChangeTracker;

/**
 * A dialog that edits entries of the declaration one after the other: told when its window is
 * being closed and when the entry it shows changed, and which switches its commands.
 */
public interface NavigationListener {

	void onWindowClose();

	void onEntityChanged(ChangeTracker tracker);

	void setCommandsEnabled(boolean state);
}
