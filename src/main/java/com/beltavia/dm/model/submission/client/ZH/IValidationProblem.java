package com.beltavia.dm.model.submission.client.ZH;

/**
 * One problem the tax office found while validating a submitted declaration: the value it concerns
 * and the text to show to the user.
 */
public interface IValidationProblem {

	/**
	 * @return the key of the declaration value the problem concerns
	 */
	String getField();

	/**
	 * @return the tax office's description of the problem
	 */
	String getMessage();

}
