/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSStrongAuthNeededException extends Exception {

	public WSStrongAuthNeededException(String message) {
		super(message);
	}

}
