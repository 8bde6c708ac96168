/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSInvalidPasswordException extends Exception {

	public WSInvalidPasswordException(String message) {
		super(message);
	}

}
