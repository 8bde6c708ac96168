package com.beltavia.app.tool;

import java.util.UUID;

/**
 * A new random identifier, such as the instance id of a module.
 */
public final class UniqueId {

	private final String id = UUID.randomUUID().toString();

	@Override
	public String toString() {
		return id;
	}
}
