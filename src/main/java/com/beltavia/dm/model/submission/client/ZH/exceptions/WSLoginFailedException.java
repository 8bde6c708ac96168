package com.beltavia.dm.model.submission.client.ZH.exceptions;

/**
 * 
 * Logindaten des Benutzers sind ungueltig
 *
 */
public class WSLoginFailedException extends Exception {

	/**
	 * Checked exception built from a message alone; callers must catch or declare it.
	 */
	public WSLoginFailedException(String message) {
		super(message);
	}

}
