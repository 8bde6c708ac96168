/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSSessionExpiredException extends Exception {

	public WSSessionExpiredException(String message) {
		super(message);
	}

}
