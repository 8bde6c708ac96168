package com.beltavia.tax.components.impl;

import java.util.ArrayList;

/**
 * The properties of a declaration.
 */
public class LiegenschafftListe extends ArrayList<Liegenschafft>
{
	private static final long serialVersionUID = 1L;
}
