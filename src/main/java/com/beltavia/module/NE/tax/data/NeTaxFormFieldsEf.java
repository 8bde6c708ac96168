/*
 * Declares the form element A51EF under RootSection.root and attaches its named child fields to it
 * as public static constants. No behaviour lives here. Touching any constant initializes the
 * class, which creates the owner first and then each field in declaration order. Every field
 * receives that owner and its own name string. The set matches NeTaxMainFormFields except that
 * this element adds Tx009 and has no Li001, while NeTaxFormFieldsAlt also lacks Lb000.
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
 * Final, with a private constructor, so the owner field holds the one instance the shown code
 * makes. The trailing id repeats the name given to it.
 */
public final class NeTaxFormFieldsEf extends FormElement {//id=A51EF
	/**
	 * This must be declared before every other static field. Java initializes statics top to
	 * bottom, so any field placed above it would be built with a null owner. Only the id A51EF
	 * separates this element from the two others that share these child names.
	 */
	private static final NeTaxFormFieldsEf owner = new NeTaxFormFieldsEf(RootSection.root, "A51EF");

	/**
	 * Every field in this class takes the empty string as its third argument. The meaning of that
	 * argument and of the trailing boolean lies in the field classes, not here.
	 */
	public static final InputField barcodePage1 = new InputField(NeTaxFormFieldsEf.owner, "BcPage1", "", false);

	public static final InputField barcodePage2 = new InputField(NeTaxFormFieldsEf.owner, "BcPage2", "", false);

	public static final InputField barcodePagePrintout = new InputField(NeTaxFormFieldsEf.owner, "BcPagePrintout", "", false);

	public static final InputField cantonCode = new InputField(NeTaxFormFieldsEf.owner, "CantonCode", "", false);

	/**
	 * The checkboxes run without gaps from Cb000 to Cb010, followed by five named checkboxes. Each
	 * constant's Java name can change freely, but its string is what the owner receives.
	 */
	public static final CheckboxField checkBox000 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb000", "");

	public static final CheckboxField checkBox001 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb001", "");

	public static final CheckboxField checkBox002 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb002", "");

	public static final CheckboxField checkBox003 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb003", "");

	public static final CheckboxField checkBox004 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb004", "");

	public static final CheckboxField checkBox005 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb005", "");

	public static final CheckboxField checkBox006 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb006", "");

	public static final CheckboxField checkBox007 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb007", "");

	public static final CheckboxField checkBox008 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb008", "");

	public static final CheckboxField checkBox009 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb009", "");

	public static final CheckboxField checkBox010 = new CheckboxField(NeTaxFormFieldsEf.owner, "Cb010", "");

	/**
	 * The string Cbimmeuble uses a lowercase i, unlike the other named checkboxes. Editing it
	 * changes the name registered with the owner, not just the spelling.
	 */
	public static final CheckboxField checkBoxImmeuble = new CheckboxField(NeTaxFormFieldsEf.owner, "Cbimmeuble", "");

	public static final CheckboxField checkBoxLieu = new CheckboxField(NeTaxFormFieldsEf.owner, "CbLieu", "");

	public static final CheckboxField checkBoxNE = new CheckboxField(NeTaxFormFieldsEf.owner, "CbNE", "");

	public static final CheckboxField checkBoxSituationNE = new CheckboxField(NeTaxFormFieldsEf.owner, "CbSituationNE", "");

	public static final CheckboxField checkBoxST = new CheckboxField(NeTaxFormFieldsEf.owner, "CbST", "");

	/**
	 * This is the single date field on this element.
	 */
	public static final DateFieldKey dateField000 = new DateFieldKey(NeTaxFormFieldsEf.owner, "Dt000", "");

	/**
	 * NeTaxMainFormFields also declares Lb000, but NeTaxFormFieldsAlt does not. Code that uses
	 * labelField000 cannot be pointed at the Alt element unchanged.
	 */
	public static final LabelField labelField000 = new LabelField(NeTaxFormFieldsEf.owner, "Lb000", "");

	public static final LabelField designationAttributesLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbDesignationAttributes", "");

	public static final LabelField fortuneVisibilityLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbFortuneVisibility", "");

	public static final LabelField revenueVisibilityLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbRevenueVisibility", "");

	public static final LabelField rubrikLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbRubrik", "");

	/**
	 * Li000 is the only InputField here built with true as the last argument. There is no Li001
	 * on this element.
	 */
	public static final InputField listField000 = new InputField(NeTaxFormFieldsEf.owner, "Li000", "", true);

	/**
	 * The TextField numbering starts at Nr004 on this element. Nr000 to Nr003 exist only on the
	 * two summary elements, NeTaxSummaryFieldsA and NeTaxSummaryFieldsB.
	 */
	public static final TextField numberField004 = new TextField(NeTaxFormFieldsEf.owner, "Nr004", "");

	public static final TextField numberField005 = new TextField(NeTaxFormFieldsEf.owner, "Nr005", "");

	public static final TextField numberField006 = new TextField(NeTaxFormFieldsEf.owner, "Nr006", "");

	public static final TextField numberField007 = new TextField(NeTaxFormFieldsEf.owner, "Nr007", "");

	public static final TextField numberField008 = new TextField(NeTaxFormFieldsEf.owner, "Nr008", "");

	public static final TextField numberField009 = new TextField(NeTaxFormFieldsEf.owner, "Nr009", "");

	public static final TextField numberField010 = new TextField(NeTaxFormFieldsEf.owner, "Nr010", "");

	public static final TextField numberField011 = new TextField(NeTaxFormFieldsEf.owner, "Nr011", "");

	public static final TextField numberField012 = new TextField(NeTaxFormFieldsEf.owner, "Nr012", "");

	public static final TextField numberField013 = new TextField(NeTaxFormFieldsEf.owner, "Nr013", "");

	public static final TextField numberField014 = new TextField(NeTaxFormFieldsEf.owner, "Nr014", "");

	public static final TextField numberField015 = new TextField(NeTaxFormFieldsEf.owner, "Nr015", "");

	public static final TextField numberField016 = new TextField(NeTaxFormFieldsEf.owner, "Nr016", "");

	public static final TextField numberField017 = new TextField(NeTaxFormFieldsEf.owner, "Nr017", "");

	public static final TextField numberField018 = new TextField(NeTaxFormFieldsEf.owner, "Nr018", "");

	public static final TextField numberField019 = new TextField(NeTaxFormFieldsEf.owner, "Nr019", "");

	public static final TextField numberField020 = new TextField(NeTaxFormFieldsEf.owner, "Nr020", "");

	public static final TextField numberField021 = new TextField(NeTaxFormFieldsEf.owner, "Nr021", "");

	public static final TextField numberField022 = new TextField(NeTaxFormFieldsEf.owner, "Nr022", "");

	/**
	 * Declared as IntegerFieldKey, not TextField, despite the numberField name, matching
	 * pageImpressionNumber. Changing it to match its neighbours would change the type every caller
	 * sees.
	 */
	public static final IntegerFieldKey numberField023 = new IntegerFieldKey(NeTaxFormFieldsEf.owner, "Nr023", "");

	/**
	 * The TextField run resumes after the IntegerFieldKey at Nr023 and continues unbroken to
	 * Nr046.
	 */
	public static final TextField numberField024 = new TextField(NeTaxFormFieldsEf.owner, "Nr024", "");

	public static final TextField numberField025 = new TextField(NeTaxFormFieldsEf.owner, "Nr025", "");

	public static final TextField numberField026 = new TextField(NeTaxFormFieldsEf.owner, "Nr026", "");

	public static final TextField numberField027 = new TextField(NeTaxFormFieldsEf.owner, "Nr027", "");

	public static final TextField numberField028 = new TextField(NeTaxFormFieldsEf.owner, "Nr028", "");

	public static final TextField numberField029 = new TextField(NeTaxFormFieldsEf.owner, "Nr029", "");

	public static final TextField numberField030 = new TextField(NeTaxFormFieldsEf.owner, "Nr030", "");

	public static final TextField numberField031 = new TextField(NeTaxFormFieldsEf.owner, "Nr031", "");

	public static final TextField numberField032 = new TextField(NeTaxFormFieldsEf.owner, "Nr032", "");

	public static final TextField numberField033 = new TextField(NeTaxFormFieldsEf.owner, "Nr033", "");

	public static final TextField numberField034 = new TextField(NeTaxFormFieldsEf.owner, "Nr034", "");

	public static final TextField numberField035 = new TextField(NeTaxFormFieldsEf.owner, "Nr035", "");

	public static final TextField numberField036 = new TextField(NeTaxFormFieldsEf.owner, "Nr036", "");

	public static final TextField numberField037 = new TextField(NeTaxFormFieldsEf.owner, "Nr037", "");

	public static final TextField numberField038 = new TextField(NeTaxFormFieldsEf.owner, "Nr038", "");

	public static final TextField numberField039 = new TextField(NeTaxFormFieldsEf.owner, "Nr039", "");

	public static final TextField numberField040 = new TextField(NeTaxFormFieldsEf.owner, "Nr040", "");

	public static final TextField numberField041 = new TextField(NeTaxFormFieldsEf.owner, "Nr041", "");

	public static final TextField numberField042 = new TextField(NeTaxFormFieldsEf.owner, "Nr042", "");

	public static final TextField numberField043 = new TextField(NeTaxFormFieldsEf.owner, "Nr043", "");

	public static final TextField numberField044 = new TextField(NeTaxFormFieldsEf.owner, "Nr044", "");

	public static final TextField numberField045 = new TextField(NeTaxFormFieldsEf.owner, "Nr045", "");

	public static final TextField numberField046 = new TextField(NeTaxFormFieldsEf.owner, "Nr046", "");

	/**
	 * The numbering jumps from Nr046 to Nr128, with nothing declared for the numbers in between.
	 * Nr128 to Nr131 end the numbered run.
	 */
	public static final TextField numberField128 = new TextField(NeTaxFormFieldsEf.owner, "Nr128", "");

	public static final TextField numberField129 = new TextField(NeTaxFormFieldsEf.owner, "Nr129", "");

	public static final TextField numberField130 = new TextField(NeTaxFormFieldsEf.owner, "Nr130", "");

	public static final TextField numberField131 = new TextField(NeTaxFormFieldsEf.owner, "Nr131", "");

	/**
	 * These two strings are cased differently: NrHasRowValue has an uppercase H, while
	 * NrhasTableValue has a lowercase h. Each is passed to the owner exactly as written.
	 */
	public static final TextField hasRowValueNumber = new TextField(NeTaxFormFieldsEf.owner, "NrHasRowValue", "");

	public static final TextField hasTableValueNumber = new TextField(NeTaxFormFieldsEf.owner, "NrhasTableValue", "");

	/**
	 * This is an IntegerFieldKey, as is Nr023, while the other Nr-prefixed constants here are
	 * TextField.
	 */
	public static final IntegerFieldKey pageImpressionNumber = new IntegerFieldKey(NeTaxFormFieldsEf.owner, "NrPageImpression", "");

	/**
	 * This is the one TableField on this element, registered as Table000.
	 */
	public static final TableField dataTable000 = new TableField(NeTaxFormFieldsEf.owner, "Table000", "");

	/**
	 * The Tx names are sparse: 000, 003 to 005, 009, 013 to 015, and 040.
	 */
	public static final InputField textField000 = new InputField(NeTaxFormFieldsEf.owner, "Tx000", "", false);

	public static final InputField textField003 = new InputField(NeTaxFormFieldsEf.owner, "Tx003", "", false);

	public static final InputField textField004 = new InputField(NeTaxFormFieldsEf.owner, "Tx004", "", false);

	public static final InputField textField005 = new InputField(NeTaxFormFieldsEf.owner, "Tx005", "", false);

	/**
	 * Tx009 is declared only on this element. NeTaxMainFormFields and NeTaxFormFieldsAlt have no
	 * textField009, so shared code cannot assume it exists on those elements.
	 */
	public static final InputField textField009 = new InputField(NeTaxFormFieldsEf.owner, "Tx009", "", false);

	public static final InputField textField013 = new InputField(NeTaxFormFieldsEf.owner, "Tx013", "", false);

	public static final InputField textField014 = new InputField(NeTaxFormFieldsEf.owner, "Tx014", "", false);

	public static final InputField textField015 = new InputField(NeTaxFormFieldsEf.owner, "Tx015", "", false);

	public static final InputField textField040 = new InputField(NeTaxFormFieldsEf.owner, "Tx040", "", false);

	/**
	 * Only the owner initializer calls this. It forwards parent and name to FormElement unchanged
	 * and keeps no state of its own.
	 */
	private NeTaxFormFieldsEf(FormContainer parent, String name) {
		super(parent, name);
	}
}
