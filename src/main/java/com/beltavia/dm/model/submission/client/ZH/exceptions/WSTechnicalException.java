/*
 * Checked exception whose only content is the message handed to Exception.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

/**
 * 
 * Generischer technischer Fehler
 * 
 *
 */
public class WSTechnicalException extends Exception {

	public WSTechnicalException(String message) {
		super(message);
	}

}
