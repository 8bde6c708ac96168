/*
 * Builds the form element A51CH under RootSection.root and exposes its child fields as public
 * static constants. No method here does work beyond construction. The first access to any constant
 * initializes the class, creating the owner and then each field in the order written. Each field
 * receives the owner and its own name string. NeTaxFormFieldsAlt and NeTaxFormFieldsEf repeat
 * almost the same names under other ids. This element has both Lb000 and Li001 but lacks the Tx009
 * found on the Ef element.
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
 * Final, with a private constructor, so the owner below is the sole instance the shown code
 * creates. The id in the trailing comment equals the name passed to it.
 */
public final class NeTaxMainFormFields extends FormElement {//id=A51CH
	/**
	 * This must remain the first static declaration. Java evaluates static initializers in source
	 * order, so moving a field above this line would hand it a null owner. The name A51CH is the
	 * only thing distinguishing this element from the two others with the same child names.
	 */
	private static final NeTaxMainFormFields owner = new NeTaxMainFormFields(RootSection.root, "A51CH");

	/**
	 * Every field in this class passes the empty string as its third argument. The field classes
	 * decide what that argument and the trailing boolean do.
	 */
	public static final InputField barcodePage1 = new InputField(NeTaxMainFormFields.owner, "BcPage1", "", false);

	public static final InputField barcodePage2 = new InputField(NeTaxMainFormFields.owner, "BcPage2", "", false);

	public static final InputField barcodePagePrintout = new InputField(NeTaxMainFormFields.owner, "BcPagePrintout", "", false);

	public static final InputField cantonCode = new InputField(NeTaxMainFormFields.owner, "CantonCode", "", false);

	/**
	 * Cb000 through Cb010 are eleven consecutive numbered checkboxes, followed by five named ones.
	 * Renaming a Java constant does not change the string the owner receives.
	 */
	public static final CheckboxField checkBox000 = new CheckboxField(NeTaxMainFormFields.owner, "Cb000", "");

	public static final CheckboxField checkBox001 = new CheckboxField(NeTaxMainFormFields.owner, "Cb001", "");

	public static final CheckboxField checkBox002 = new CheckboxField(NeTaxMainFormFields.owner, "Cb002", "");

	public static final CheckboxField checkBox003 = new CheckboxField(NeTaxMainFormFields.owner, "Cb003", "");

	public static final CheckboxField checkBox004 = new CheckboxField(NeTaxMainFormFields.owner, "Cb004", "");

	public static final CheckboxField checkBox005 = new CheckboxField(NeTaxMainFormFields.owner, "Cb005", "");

	public static final CheckboxField checkBox006 = new CheckboxField(NeTaxMainFormFields.owner, "Cb006", "");

	public static final CheckboxField checkBox007 = new CheckboxField(NeTaxMainFormFields.owner, "Cb007", "");

	public static final CheckboxField checkBox008 = new CheckboxField(NeTaxMainFormFields.owner, "Cb008", "");

	public static final CheckboxField checkBox009 = new CheckboxField(NeTaxMainFormFields.owner, "Cb009", "");

	public static final CheckboxField checkBox010 = new CheckboxField(NeTaxMainFormFields.owner, "Cb010", "");

	/**
	 * Cbimmeuble is spelled with a lowercase i, unlike CbLieu, CbNE, CbSituationNE and CbST.
	 * Changing the string changes the registered name.
	 */
	public static final CheckboxField checkBoxImmeuble = new CheckboxField(NeTaxMainFormFields.owner, "Cbimmeuble", "");

	public static final CheckboxField checkBoxLieu = new CheckboxField(NeTaxMainFormFields.owner, "CbLieu", "");

	public static final CheckboxField checkBoxNE = new CheckboxField(NeTaxMainFormFields.owner, "CbNE", "");

	public static final CheckboxField checkBoxSituationNE = new CheckboxField(NeTaxMainFormFields.owner, "CbSituationNE", "");

	public static final CheckboxField checkBoxST = new CheckboxField(NeTaxMainFormFields.owner, "CbST", "");

	/**
	 * This is the only date field on this element.
	 */
	public static final DateFieldKey dateField000 = new DateFieldKey(NeTaxMainFormFields.owner, "Dt000", "");

	/**
	 * NeTaxFormFieldsEf also declares Lb000, but NeTaxFormFieldsAlt does not. labelField000
	 * therefore has no equivalent on the Alt element.
	 */
	public static final LabelField labelField000 = new LabelField(NeTaxMainFormFields.owner, "Lb000", "");

	public static final LabelField designationAttributesLabel = new LabelField(NeTaxMainFormFields.owner, "LbDesignationAttributes", "");

	public static final LabelField fortuneVisibilityLabel = new LabelField(NeTaxMainFormFields.owner, "LbFortuneVisibility", "");

	public static final LabelField revenueVisibilityLabel = new LabelField(NeTaxMainFormFields.owner, "LbRevenueVisibility", "");

	public static final LabelField rubrikLabel = new LabelField(NeTaxMainFormFields.owner, "LbRubrik", "");

	/**
	 * Li000 and Li001 are the only InputField members here built with true as the last argument;
	 * every other InputField passes false.
	 */
	public static final InputField listField000 = new InputField(NeTaxMainFormFields.owner, "Li000", "", true);

	public static final InputField listField001 = new InputField(NeTaxMainFormFields.owner, "Li001", "", true);

	/**
	 * The numbered TextField constants begin at Nr004. The names Nr000 to Nr003 belong to
	 * NeTaxSummaryFieldsA and NeTaxSummaryFieldsB.
	 */
	public static final TextField numberField004 = new TextField(NeTaxMainFormFields.owner, "Nr004", "");

	public static final TextField numberField005 = new TextField(NeTaxMainFormFields.owner, "Nr005", "");

	public static final TextField numberField006 = new TextField(NeTaxMainFormFields.owner, "Nr006", "");

	public static final TextField numberField007 = new TextField(NeTaxMainFormFields.owner, "Nr007", "");

	public static final TextField numberField008 = new TextField(NeTaxMainFormFields.owner, "Nr008", "");

	public static final TextField numberField009 = new TextField(NeTaxMainFormFields.owner, "Nr009", "");

	public static final TextField numberField010 = new TextField(NeTaxMainFormFields.owner, "Nr010", "");

	public static final TextField numberField011 = new TextField(NeTaxMainFormFields.owner, "Nr011", "");

	public static final TextField numberField012 = new TextField(NeTaxMainFormFields.owner, "Nr012", "");

	public static final TextField numberField013 = new TextField(NeTaxMainFormFields.owner, "Nr013", "");

	public static final TextField numberField014 = new TextField(NeTaxMainFormFields.owner, "Nr014", "");

	public static final TextField numberField015 = new TextField(NeTaxMainFormFields.owner, "Nr015", "");

	public static final TextField numberField016 = new TextField(NeTaxMainFormFields.owner, "Nr016", "");

	public static final TextField numberField017 = new TextField(NeTaxMainFormFields.owner, "Nr017", "");

	public static final TextField numberField018 = new TextField(NeTaxMainFormFields.owner, "Nr018", "");

	public static final TextField numberField019 = new TextField(NeTaxMainFormFields.owner, "Nr019", "");

	public static final TextField numberField020 = new TextField(NeTaxMainFormFields.owner, "Nr020", "");

	public static final TextField numberField021 = new TextField(NeTaxMainFormFields.owner, "Nr021", "");

	public static final TextField numberField022 = new TextField(NeTaxMainFormFields.owner, "Nr022", "");

	/**
	 * Despite the numberField name, this constant is declared as IntegerFieldKey rather than
	 * TextField, like pageImpressionNumber. Changing it to match its neighbours changes the
	 * type every caller sees.
	 */
	public static final IntegerFieldKey numberField023 = new IntegerFieldKey(NeTaxMainFormFields.owner, "Nr023", "");

	/**
	 * After the IntegerFieldKey at Nr023, the run returns to TextField and continues to Nr046
	 * without a gap.
	 */
	public static final TextField numberField024 = new TextField(NeTaxMainFormFields.owner, "Nr024", "");

	public static final TextField numberField025 = new TextField(NeTaxMainFormFields.owner, "Nr025", "");

	public static final TextField numberField026 = new TextField(NeTaxMainFormFields.owner, "Nr026", "");

	public static final TextField numberField027 = new TextField(NeTaxMainFormFields.owner, "Nr027", "");

	public static final TextField numberField028 = new TextField(NeTaxMainFormFields.owner, "Nr028", "");

	public static final TextField numberField029 = new TextField(NeTaxMainFormFields.owner, "Nr029", "");

	public static final TextField numberField030 = new TextField(NeTaxMainFormFields.owner, "Nr030", "");

	public static final TextField numberField031 = new TextField(NeTaxMainFormFields.owner, "Nr031", "");

	public static final TextField numberField032 = new TextField(NeTaxMainFormFields.owner, "Nr032", "");

	public static final TextField numberField033 = new TextField(NeTaxMainFormFields.owner, "Nr033", "");

	public static final TextField numberField034 = new TextField(NeTaxMainFormFields.owner, "Nr034", "");

	public static final TextField numberField035 = new TextField(NeTaxMainFormFields.owner, "Nr035", "");

	public static final TextField numberField036 = new TextField(NeTaxMainFormFields.owner, "Nr036", "");

	public static final TextField numberField037 = new TextField(NeTaxMainFormFields.owner, "Nr037", "");

	public static final TextField numberField038 = new TextField(NeTaxMainFormFields.owner, "Nr038", "");

	public static final TextField numberField039 = new TextField(NeTaxMainFormFields.owner, "Nr039", "");

	public static final TextField numberField040 = new TextField(NeTaxMainFormFields.owner, "Nr040", "");

	public static final TextField numberField041 = new TextField(NeTaxMainFormFields.owner, "Nr041", "");

	public static final TextField numberField042 = new TextField(NeTaxMainFormFields.owner, "Nr042", "");

	public static final TextField numberField043 = new TextField(NeTaxMainFormFields.owner, "Nr043", "");

	public static final TextField numberField044 = new TextField(NeTaxMainFormFields.owner, "Nr044", "");

	public static final TextField numberField045 = new TextField(NeTaxMainFormFields.owner, "Nr045", "");

	public static final TextField numberField046 = new TextField(NeTaxMainFormFields.owner, "Nr046", "");

	/**
	 * The numbering skips from Nr046 straight to Nr128, with no constants for the numbers in
	 * between. Nr131 is the highest.
	 */
	public static final TextField numberField128 = new TextField(NeTaxMainFormFields.owner, "Nr128", "");

	public static final TextField numberField129 = new TextField(NeTaxMainFormFields.owner, "Nr129", "");

	public static final TextField numberField130 = new TextField(NeTaxMainFormFields.owner, "Nr130", "");

	public static final TextField numberField131 = new TextField(NeTaxMainFormFields.owner, "Nr131", "");

	/**
	 * The two strings differ in letter case: NrHasRowValue uses a capital H, while NrhasTableValue
	 * uses a lowercase h. Both reach the owner unchanged.
	 */
	public static final TextField hasRowValueNumber = new TextField(NeTaxMainFormFields.owner, "NrHasRowValue", "");

	public static final TextField hasTableValueNumber = new TextField(NeTaxMainFormFields.owner, "NrhasTableValue", "");

	/**
	 * This is an IntegerFieldKey, matching Nr023, while the other Nr-prefixed constants are
	 * TextField.
	 */
	public static final IntegerFieldKey pageImpressionNumber = new IntegerFieldKey(NeTaxMainFormFields.owner, "NrPageImpression", "");

	/**
	 * This is the single TableField on this element, named Table000.
	 */
	public static final TableField dataTable000 = new TableField(NeTaxMainFormFields.owner, "Table000", "");

	/**
	 * The Tx numbers here are 000, 003 to 005, 013 to 015, and 040. Tx009 appears only on
	 * NeTaxFormFieldsEf.
	 */
	public static final InputField textField000 = new InputField(NeTaxMainFormFields.owner, "Tx000", "", false);

	public static final InputField textField003 = new InputField(NeTaxMainFormFields.owner, "Tx003", "", false);

	public static final InputField textField004 = new InputField(NeTaxMainFormFields.owner, "Tx004", "", false);

	public static final InputField textField005 = new InputField(NeTaxMainFormFields.owner, "Tx005", "", false);

	public static final InputField textField013 = new InputField(NeTaxMainFormFields.owner, "Tx013", "", false);

	public static final InputField textField014 = new InputField(NeTaxMainFormFields.owner, "Tx014", "", false);

	public static final InputField textField015 = new InputField(NeTaxMainFormFields.owner, "Tx015", "", false);

	public static final InputField textField040 = new InputField(NeTaxMainFormFields.owner, "Tx040", "", false);

	/**
	 * Only reachable from the owner initializer above. It passes parent and name through to
	 * FormElement and stores nothing itself.
	 */
	private NeTaxMainFormFields(FormContainer parent, String name) {
		super(parent, name);
	}
}
