/*
 * Declares one form element, registered under RootSection.root with the id A51CN, and a fixed set
 * of named child fields attached to it as public static constants. No logic runs here. The first
 * access to any constant initializes the class, which builds the owner and then every field in
 * declaration order. Each field is given the owner and its own name string. Callers reach a field
 * directly through its constant, and the field classes decide what the constructor arguments mean.
 * NeTaxFormFieldsEf and NeTaxMainFormFields declare nearly the same names under other ids.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.CheckboxField;
import unnamed.IntegerFieldKey;
import unnamed.InputField;
import unnamed.DateFieldKey;
import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.LabelField;
import unnamed.TextField;
import unnamed.TableField;

/**
 * The class is final and its constructor is private, so the owner below is the only instance the
 * shown code creates. The id in the trailing comment matches the name passed to that instance.
 */
public final class NeTaxFormFieldsAlt extends FormElement {//id=A51CN
	/**
	 * This must stay the first static field. Java runs static initializers in textual order, so a
	 * field declared above this line would read owner while it is still null. The name A51CN is
	 * what sets this element apart from the other two elements, which reuse the same child names.
	 */
	private static final NeTaxFormFieldsAlt owner = new NeTaxFormFieldsAlt(RootSection.root, "A51CN");

	/**
	 * Every field in this class passes the empty string as its third argument. What that argument
	 * and the trailing boolean mean is settled inside the field classes.
	 */
	public static final InputField barcodePage1 = new InputField(NeTaxFormFieldsAlt.owner, "BcPage1", "", false);

	public static final InputField barcodePage2 = new InputField(NeTaxFormFieldsAlt.owner, "BcPage2", "", false);

	public static final InputField barcodePagePrintout = new InputField(NeTaxFormFieldsAlt.owner, "BcPagePrintout", "", false);

	public static final InputField cantonCode = new InputField(NeTaxFormFieldsAlt.owner, "CantonCode", "", false);

	/**
	 * Cb000 to Cb010 form an unbroken run of eleven numbered checkboxes, followed by five named
	 * ones. The Java name and the string are separate, so renaming a constant leaves the name
	 * registered with the owner unchanged.
	 */
	public static final CheckboxField checkBox000 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb000", "");

	public static final CheckboxField checkBox001 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb001", "");

	public static final CheckboxField checkBox002 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb002", "");

	public static final CheckboxField checkBox003 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb003", "");

	public static final CheckboxField checkBox004 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb004", "");

	public static final CheckboxField checkBox005 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb005", "");

	public static final CheckboxField checkBox006 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb006", "");

	public static final CheckboxField checkBox007 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb007", "");

	public static final CheckboxField checkBox008 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb008", "");

	public static final CheckboxField checkBox009 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb009", "");

	public static final CheckboxField checkBox010 = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cb010", "");

	/**
	 * The name string is spelled Cbimmeuble with a lowercase i, unlike CbLieu and the rest. Keep
	 * it as written, since only the string, not the constant name, is passed to the owner.
	 */
	public static final CheckboxField checkBoxImmeuble = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cbimmeuble", "");

	public static final CheckboxField checkBoxLieu = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbLieu", "");

	public static final CheckboxField checkBoxNE = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbNE", "");

	public static final CheckboxField checkBoxSituationNE = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbSituationNE", "");

	public static final CheckboxField checkBoxST = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbST", "");

	/**
	 * This is the only date field on this element.
	 */
	public static final DateFieldKey dateField000 = new DateFieldKey(NeTaxFormFieldsAlt.owner, "Dt000", "");

	/**
	 * This element has no Lb000 label, unlike NeTaxFormFieldsEf and NeTaxMainFormFields. Code
	 * written against their labelField000 has no counterpart here.
	 */
	public static final LabelField designationAttributesLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbDesignationAttributes", "");

	public static final LabelField fortuneVisibilityLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbFortuneVisibility", "");

	public static final LabelField revenueVisibilityLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbRevenueVisibility", "");

	public static final LabelField rubrikLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbRubrik", "");

	/**
	 * Li000 and Li001 are the only InputField members here built with true as the last argument;
	 * all others pass false.
	 */
	public static final InputField listField000 = new InputField(NeTaxFormFieldsAlt.owner, "Li000", "", true);

	public static final InputField listField001 = new InputField(NeTaxFormFieldsAlt.owner, "Li001", "", true);

	/**
	 * The numbered TextField run starts at Nr004. Nr000 to Nr003 are declared on
	 * NeTaxSummaryFieldsA and NeTaxSummaryFieldsB instead.
	 */
	public static final TextField numberField004 = new TextField(NeTaxFormFieldsAlt.owner, "Nr004", "");

	public static final TextField numberField005 = new TextField(NeTaxFormFieldsAlt.owner, "Nr005", "");

	public static final TextField numberField006 = new TextField(NeTaxFormFieldsAlt.owner, "Nr006", "");

	public static final TextField numberField007 = new TextField(NeTaxFormFieldsAlt.owner, "Nr007", "");

	public static final TextField numberField008 = new TextField(NeTaxFormFieldsAlt.owner, "Nr008", "");

	public static final TextField numberField009 = new TextField(NeTaxFormFieldsAlt.owner, "Nr009", "");

	public static final TextField numberField010 = new TextField(NeTaxFormFieldsAlt.owner, "Nr010", "");

	public static final TextField numberField011 = new TextField(NeTaxFormFieldsAlt.owner, "Nr011", "");

	public static final TextField numberField012 = new TextField(NeTaxFormFieldsAlt.owner, "Nr012", "");

	public static final TextField numberField013 = new TextField(NeTaxFormFieldsAlt.owner, "Nr013", "");

	public static final TextField numberField014 = new TextField(NeTaxFormFieldsAlt.owner, "Nr014", "");

	public static final TextField numberField015 = new TextField(NeTaxFormFieldsAlt.owner, "Nr015", "");

	public static final TextField numberField016 = new TextField(NeTaxFormFieldsAlt.owner, "Nr016", "");

	public static final TextField numberField017 = new TextField(NeTaxFormFieldsAlt.owner, "Nr017", "");

	public static final TextField numberField018 = new TextField(NeTaxFormFieldsAlt.owner, "Nr018", "");

	public static final TextField numberField019 = new TextField(NeTaxFormFieldsAlt.owner, "Nr019", "");

	public static final TextField numberField020 = new TextField(NeTaxFormFieldsAlt.owner, "Nr020", "");

	public static final TextField numberField021 = new TextField(NeTaxFormFieldsAlt.owner, "Nr021", "");

	public static final TextField numberField022 = new TextField(NeTaxFormFieldsAlt.owner, "Nr022", "");

	/**
	 * Declared as IntegerFieldKey, not TextField, despite the numberField name;
	 * pageImpressionNumber has the same type. Aligning it with its neighbours would change the
	 * type callers get.
	 */
	public static final IntegerFieldKey numberField023 = new IntegerFieldKey(NeTaxFormFieldsAlt.owner, "Nr023", "");

	/**
	 * The TextField run resumes here after the IntegerFieldKey at Nr023, and Nr024 through Nr046
	 * are all TextField.
	 */
	public static final TextField numberField024 = new TextField(NeTaxFormFieldsAlt.owner, "Nr024", "");

	public static final TextField numberField025 = new TextField(NeTaxFormFieldsAlt.owner, "Nr025", "");

	public static final TextField numberField026 = new TextField(NeTaxFormFieldsAlt.owner, "Nr026", "");

	public static final TextField numberField027 = new TextField(NeTaxFormFieldsAlt.owner, "Nr027", "");

	public static final TextField numberField028 = new TextField(NeTaxFormFieldsAlt.owner, "Nr028", "");

	public static final TextField numberField029 = new TextField(NeTaxFormFieldsAlt.owner, "Nr029", "");

	public static final TextField numberField030 = new TextField(NeTaxFormFieldsAlt.owner, "Nr030", "");

	public static final TextField numberField031 = new TextField(NeTaxFormFieldsAlt.owner, "Nr031", "");

	public static final TextField numberField032 = new TextField(NeTaxFormFieldsAlt.owner, "Nr032", "");

	public static final TextField numberField033 = new TextField(NeTaxFormFieldsAlt.owner, "Nr033", "");

	public static final TextField numberField034 = new TextField(NeTaxFormFieldsAlt.owner, "Nr034", "");

	public static final TextField numberField035 = new TextField(NeTaxFormFieldsAlt.owner, "Nr035", "");

	public static final TextField numberField036 = new TextField(NeTaxFormFieldsAlt.owner, "Nr036", "");

	public static final TextField numberField037 = new TextField(NeTaxFormFieldsAlt.owner, "Nr037", "");

	public static final TextField numberField038 = new TextField(NeTaxFormFieldsAlt.owner, "Nr038", "");

	public static final TextField numberField039 = new TextField(NeTaxFormFieldsAlt.owner, "Nr039", "");

	public static final TextField numberField040 = new TextField(NeTaxFormFieldsAlt.owner, "Nr040", "");

	public static final TextField numberField041 = new TextField(NeTaxFormFieldsAlt.owner, "Nr041", "");

	public static final TextField numberField042 = new TextField(NeTaxFormFieldsAlt.owner, "Nr042", "");

	public static final TextField numberField043 = new TextField(NeTaxFormFieldsAlt.owner, "Nr043", "");

	public static final TextField numberField044 = new TextField(NeTaxFormFieldsAlt.owner, "Nr044", "");

	public static final TextField numberField045 = new TextField(NeTaxFormFieldsAlt.owner, "Nr045", "");

	public static final TextField numberField046 = new TextField(NeTaxFormFieldsAlt.owner, "Nr046", "");

	/**
	 * The numbering jumps from Nr046 to Nr128, with no constant declared in between. Nr128 to
	 * Nr131 close the numbered run.
	 */
	public static final TextField numberField128 = new TextField(NeTaxFormFieldsAlt.owner, "Nr128", "");

	public static final TextField numberField129 = new TextField(NeTaxFormFieldsAlt.owner, "Nr129", "");

	public static final TextField numberField130 = new TextField(NeTaxFormFieldsAlt.owner, "Nr130", "");

	public static final TextField numberField131 = new TextField(NeTaxFormFieldsAlt.owner, "Nr131", "");

	/**
	 * The two name strings differ in case: NrHasRowValue has a capital H, while NrhasTableValue
	 * has a lowercase h. Both are passed to the owner exactly as written.
	 */
	public static final TextField hasRowValueNumber = new TextField(NeTaxFormFieldsAlt.owner, "NrHasRowValue", "");

	public static final TextField hasTableValueNumber = new TextField(NeTaxFormFieldsAlt.owner, "NrhasTableValue", "");

	/**
	 * This is an IntegerFieldKey, like Nr023, while its other Nr-prefixed neighbours are
	 * TextField.
	 */
	public static final IntegerFieldKey pageImpressionNumber = new IntegerFieldKey(NeTaxFormFieldsAlt.owner, "NrPageImpression", "");

	/**
	 * This is the only TableField on this element, named Table000.
	 */
	public static final TableField dataTable000 = new TableField(NeTaxFormFieldsAlt.owner, "Table000", "");

	/**
	 * The Tx numbers are sparse: 000, 003 to 005, 013 to 015, and 040. NeTaxFormFieldsEf also
	 * declares Tx009, which this element lacks.
	 */
	public static final InputField textField000 = new InputField(NeTaxFormFieldsAlt.owner, "Tx000", "", false);

	public static final InputField textField003 = new InputField(NeTaxFormFieldsAlt.owner, "Tx003", "", false);

	public static final InputField textField004 = new InputField(NeTaxFormFieldsAlt.owner, "Tx004", "", false);

	public static final InputField textField005 = new InputField(NeTaxFormFieldsAlt.owner, "Tx005", "", false);

	public static final InputField textField013 = new InputField(NeTaxFormFieldsAlt.owner, "Tx013", "", false);

	public static final InputField textField014 = new InputField(NeTaxFormFieldsAlt.owner, "Tx014", "", false);

	public static final InputField textField015 = new InputField(NeTaxFormFieldsAlt.owner, "Tx015", "", false);

	public static final InputField textField040 = new InputField(NeTaxFormFieldsAlt.owner, "Tx040", "", false);

	/**
	 * Being private, it is only called by the owner initializer above. It hands parent and name
	 * straight to FormElement and adds no state of its own.
	 */
	private NeTaxFormFieldsAlt(FormContainer parent, String name) {
		super(parent, name);
	}
}
