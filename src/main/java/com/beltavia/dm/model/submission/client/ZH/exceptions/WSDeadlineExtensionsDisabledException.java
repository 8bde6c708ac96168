/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSDeadlineExtensionsDisabledException extends Exception {

	public WSDeadlineExtensionsDisabledException(String message) {
		super(message);
	}

}
