package com.beltavia.module.NE.tax.data;

/**
 * Domain paths of the personal data that the NE binder (ReferenceDocumentsView) treats apart,
 * upper case as PersonalDataBinder.isPathAllowed compares them. EXCLUDED_SECTION: the assessor of
 * the generic person data, which the NE form has no field for.
 */
public enum SectionId {

	EXCLUDED_SECTION("/PERSONALDATA/ASSESSOR/FULLNAME");

	private final String key;

	SectionId(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
