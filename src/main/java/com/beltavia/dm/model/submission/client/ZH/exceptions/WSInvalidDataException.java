/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSInvalidDataException extends Exception {

	public WSInvalidDataException(String message) {
		super(message);
	}

}
