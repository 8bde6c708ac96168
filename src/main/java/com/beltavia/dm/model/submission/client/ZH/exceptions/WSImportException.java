/*
 * Checked exception that carries a message, a list of cause strings and a separate description,
 * each read back through its own getter.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * Datenkonsistenzpruefungen im Server waehrend des Imports
 * 
 *
 */
public class WSImportException extends Exception {
	
	private final List<String> m_causes = new ArrayList<>();

	private final String m_description;

	public WSImportException(String message, List<String> causes, String description) {
		super(message);
		// addAll copies the elements, so later edits to the caller's list don't show here; a null
		// list throws NullPointerException.
		m_causes.addAll(causes);
		m_description = description;
	}

	public List<String> getCauses() {
		return Collections.unmodifiableList(m_causes);
	}

	public String getDescription() {
		return m_description;
	}
	
	

}
