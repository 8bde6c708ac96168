/*
 * Checked exception that carries a warning text, a link string and a wrapped exception, each read
 * back through its own getter. No message is passed to Exception, so getMessage returns null.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

public class WSServerProblemException extends Exception {
	
	private String m_warning;
	
	private String m_link;
	
	private Exception m_exception;

	public WSServerProblemException(String warning, String link, Exception e) {
		m_warning = warning;
		m_link = link;
		m_exception = e;
	}

	public String getWarning() {
		return m_warning;
	}

	public String getLink() {
		return m_link;
	}

	public Exception getException() {
		return m_exception;
	}
	
	

}
