/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSTermsOfUseNotConfirmedException extends Exception {
	
	public WSTermsOfUseNotConfirmedException(String message) {
		super(message);
	}

}
