package com.beltavia.tm.model.CH;

/**
 * Kind of a valor in the Kursliste: shares, bonds, funds and options. Undefined stands for
 * "nothing selected".
 */
public enum ValorType {
	Undefined, Akt, Obl, Anl, Opt;

	/** The kind for a code of the Kursliste data; unknown or missing codes give Undefined. */
	public static ValorType fromCode(String code) {
		for (ValorType t : values()) {
			if (t.name().equalsIgnoreCase(code)) {
				return t;
			}
		}
		return Undefined;
	}
}
