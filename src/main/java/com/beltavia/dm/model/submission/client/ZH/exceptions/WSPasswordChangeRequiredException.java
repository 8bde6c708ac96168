/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSPasswordChangeRequiredException extends Exception {

	public WSPasswordChangeRequiredException(String message) {
		super(message);
	}

}
