/*
 * Checked exception whose only content is the message handed to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

/**
 * 
 * Fehler waehrend dem Loginversuch
 * 
 *
 */
public class WSLoginException extends Exception {

	public WSLoginException(String message) {
		super(message);
	}

}
