package com.beltavia.app.tool;

/**
 * Tells the listeners of the application event bus that values of the open declaration changed.
 */
public class DataChangedEvent {

	private final long time = System.currentTimeMillis();

	public long getTime() {
		return time;
	}
}
