package com.beltavia.app.tool;

/**
 * A problem found in a declaration, with the text shown for it.
 */
public class Issue {

	private final String text;

	public Issue(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
