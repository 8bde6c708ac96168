/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSSteInstanceLimitReachedException extends Exception {
	
	public WSSteInstanceLimitReachedException(String message) {
		super(message);
	}

}
