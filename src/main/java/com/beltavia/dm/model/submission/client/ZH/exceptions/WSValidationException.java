/*
 * Checked exception that carries a message and a list of validation problems. The list is copied
 * when the exception is built and is only handed out as a read-only view, so neither the caller's
 * later edits nor the receiver can change it.
 */
package com.beltavia.dm.model.submission.client.ZH.exceptions;

import com.beltavia.dm.model.submission.client.ZH.IValidationProblem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WSValidationException extends Exception {
	
	private final List<IValidationProblem> m_problems = new ArrayList<>();

	public WSValidationException(String message, List<IValidationProblem> problems) {
		super(message);
		m_problems.addAll(problems);
	}

	public List<IValidationProblem> getProblems() {
		return Collections.unmodifiableList(m_problems);
	}

}
