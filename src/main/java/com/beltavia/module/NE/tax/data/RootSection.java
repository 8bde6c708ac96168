package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;

/**
 * Top-level container named "NE", the root of the Neuchâtel field groups. The private constructor
 * makes root its only instance.
 */
public final class RootSection extends FormContainer {

	static final RootSection root = new RootSection("NE");

	private RootSection(String name) {
		super(name);
	}

	public static RootSection getInstance() {
		return root;
	}
}
