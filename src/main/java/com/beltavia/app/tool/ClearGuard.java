package com.beltavia.app.tool;

/**
 * Asked before a search field is cleared.
 */
public interface ClearGuard {
	boolean isClearAllowed();
}
