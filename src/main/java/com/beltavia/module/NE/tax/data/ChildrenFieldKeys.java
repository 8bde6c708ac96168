package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.CheckboxField;
import unnamed.DateFieldKey;
import unnamed.InputField;
import unnamed.TableField;

/**
 * Field definitions of the form "KI_H" (the list of children).
 */
public final class ChildrenFieldKeys extends FormElement {

	private ChildrenFieldKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final ChildrenFieldKeys owner = new ChildrenFieldKeys(RootSection.root, "KI_H");

	public static final TableField CHILDREN = new TableField(owner, "CHILDREN", "");
	public static final InputField NAME = new InputField(owner, "NAME", "");
	public static final DateFieldKey BIRTH_DATE = new DateFieldKey(owner, "BIRTH_DATE", "");
	public static final InputField SCHOOL = new InputField(owner, "SCHOOL", "");
	public static final DateFieldKey EDUCATION_END = new DateFieldKey(owner, "EDUCATION_END", "");
	public static final CheckboxField SELECTED = new CheckboxField(owner, "SELECTED", "");
	public static final TableField TAX_CALC_TABLE = new TableField(owner, "TAX_CALC_TABLE", "");
}
