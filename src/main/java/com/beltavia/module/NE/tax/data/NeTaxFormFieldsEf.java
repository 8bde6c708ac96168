package com.beltavia.module.NE.tax.data;

import unnamed.CheckboxField;
import unnamed.DataContext2;
import unnamed.DataSource2;
import unnamed.DateField2;
import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.LabelField;
import unnamed.NumberField2;
import unnamed.TableField;

/**
 * Field keys for the form element with id A51EF, attached under RootSection.root. Unlike A51CH and
 * A51CN, it has no Li001 (listField001) and adds Tx009 (textField009), which neither of the others
 * declares. All constants are built together on first use of any member of this class.
 */
public final class NeTaxFormFieldsEf extends FormElement {//id=A51EF
	/**
	 * This must stay the first static declaration. Static fields initialise in textual order. The
	 * fields below read it through the qualified name NeTaxFormFieldsEf.owner, which the compiler
	 * accepts even as a forward reference. A field moved above this line would receive null as its
	 * owner.
	 */
	private static final NeTaxFormFieldsEf owner = new NeTaxFormFieldsEf(RootSection.root, "A51EF");

	public static final DataSource2 barcodePage1 = new DataSource2(NeTaxFormFieldsEf.owner, "BcPage1", "", false);

	public static final DataSource2 barcodePage2 = new DataSource2(NeTaxFormFieldsEf.owner, "BcPage2", "", false);

	public static final DataSource2 barcodePagePrintout = new DataSource2(NeTaxFormFieldsEf.owner, "BcPagePrintout", "", false);

	public static final DataSource2 cantonCode = new DataSource2(NeTaxFormFieldsEf.owner, "CantonCode", "", false);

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
	 * The key "Cbimmeuble" has a lower-case i, unlike the field name. Only the string is passed,
	 * so renaming the field leaves the key untouched.
	 */
	public static final CheckboxField checkBoxImmeuble = new CheckboxField(NeTaxFormFieldsEf.owner, "Cbimmeuble", "");

	public static final CheckboxField checkBoxLieu = new CheckboxField(NeTaxFormFieldsEf.owner, "CbLieu", "");

	public static final CheckboxField checkBoxNE = new CheckboxField(NeTaxFormFieldsEf.owner, "CbNE", "");

	public static final CheckboxField checkBoxSituationNE = new CheckboxField(NeTaxFormFieldsEf.owner, "CbSituationNE", "");

	public static final CheckboxField checkBoxST = new CheckboxField(NeTaxFormFieldsEf.owner, "CbST", "");

	public static final DateField2 dateField000 = new DateField2(NeTaxFormFieldsEf.owner, "Dt000", "");

	/**
	 * The summary element A51EFH also declares Lb000; only the owner distinguishes the two.
	 */
	public static final LabelField labelField000 = new LabelField(NeTaxFormFieldsEf.owner, "Lb000", "");

	public static final LabelField designationAttributesLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbDesignationAttributes", "");

	public static final LabelField fortuneVisibilityLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbFortuneVisibility", "");

	public static final LabelField revenueVisibilityLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbRevenueVisibility", "");

	public static final LabelField rubrikLabel = new LabelField(NeTaxFormFieldsEf.owner, "LbRubrik", "");

	/**
	 * Li000 is the only DataSource2 here built with true as the last argument. There is no Li001
	 * on this element.
	 */
	public static final DataSource2 listField000 = new DataSource2(NeTaxFormFieldsEf.owner, "Li000", "", true);

	public static final NumberField2 numberField004 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr004", "");

	public static final NumberField2 numberField005 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr005", "");

	public static final NumberField2 numberField006 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr006", "");

	public static final NumberField2 numberField007 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr007", "");

	public static final NumberField2 numberField008 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr008", "");

	public static final NumberField2 numberField009 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr009", "");

	public static final NumberField2 numberField010 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr010", "");

	public static final NumberField2 numberField011 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr011", "");

	public static final NumberField2 numberField012 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr012", "");

	public static final NumberField2 numberField013 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr013", "");

	public static final NumberField2 numberField014 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr014", "");

	public static final NumberField2 numberField015 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr015", "");

	public static final NumberField2 numberField016 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr016", "");

	public static final NumberField2 numberField017 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr017", "");

	public static final NumberField2 numberField018 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr018", "");

	public static final NumberField2 numberField019 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr019", "");

	public static final NumberField2 numberField020 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr020", "");

	public static final NumberField2 numberField021 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr021", "");

	public static final NumberField2 numberField022 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr022", "");

	/**
	 * Declared as DataContext2, not NumberField2, despite the numberField name, matching
	 * pageImpressionNumber. Changing it to match its neighbours would change the type every caller
	 * sees.
	 */
	public static final DataContext2 numberField023 = new DataContext2(NeTaxFormFieldsEf.owner, "Nr023", "");

	public static final NumberField2 numberField024 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr024", "");

	public static final NumberField2 numberField025 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr025", "");

	public static final NumberField2 numberField026 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr026", "");

	public static final NumberField2 numberField027 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr027", "");

	public static final NumberField2 numberField028 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr028", "");

	public static final NumberField2 numberField029 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr029", "");

	public static final NumberField2 numberField030 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr030", "");

	public static final NumberField2 numberField031 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr031", "");

	public static final NumberField2 numberField032 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr032", "");

	public static final NumberField2 numberField033 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr033", "");

	public static final NumberField2 numberField034 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr034", "");

	public static final NumberField2 numberField035 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr035", "");

	public static final NumberField2 numberField036 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr036", "");

	public static final NumberField2 numberField037 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr037", "");

	public static final NumberField2 numberField038 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr038", "");

	public static final NumberField2 numberField039 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr039", "");

	public static final NumberField2 numberField040 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr040", "");

	public static final NumberField2 numberField041 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr041", "");

	public static final NumberField2 numberField042 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr042", "");

	public static final NumberField2 numberField043 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr043", "");

	public static final NumberField2 numberField044 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr044", "");

	public static final NumberField2 numberField045 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr045", "");

	public static final NumberField2 numberField046 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr046", "");

	/**
	 * Number keys jump from Nr046 to Nr128. Nr000 to Nr003 are declared on A51EFH instead of here.
	 */
	public static final NumberField2 numberField128 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr128", "");

	public static final NumberField2 numberField129 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr129", "");

	public static final NumberField2 numberField130 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr130", "");

	public static final NumberField2 numberField131 = new NumberField2(NeTaxFormFieldsEf.owner, "Nr131", "");

	public static final NumberField2 hasRowValueNumber = new NumberField2(NeTaxFormFieldsEf.owner, "NrHasRowValue", "");

	/**
	 * "NrhasTableValue" has a lower-case h, unlike "NrHasRowValue" above. The keys are used
	 * exactly as written.
	 */
	public static final NumberField2 hasTableValueNumber = new NumberField2(NeTaxFormFieldsEf.owner, "NrhasTableValue", "");

	public static final DataContext2 pageImpressionNumber = new DataContext2(NeTaxFormFieldsEf.owner, "NrPageImpression", "");

	public static final TableField dataTable000 = new TableField(NeTaxFormFieldsEf.owner, "Table000", "");

	public static final DataSource2 textField000 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx000", "", false);

	public static final DataSource2 textField003 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx003", "", false);

	public static final DataSource2 textField004 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx004", "", false);

	public static final DataSource2 textField005 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx005", "", false);

	/**
	 * Tx009 exists only on this element among the three large field sets.
	 */
	public static final DataSource2 textField009 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx009", "", false);

	public static final DataSource2 textField013 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx013", "", false);

	public static final DataSource2 textField014 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx014", "", false);

	public static final DataSource2 textField015 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx015", "", false);

	public static final DataSource2 textField040 = new DataSource2(NeTaxFormFieldsEf.owner, "Tx040", "", false);

	/**
	 * Private, so owner holds the only instance, used solely as the parent of the fields above.
	 */
	private NeTaxFormFieldsEf(FormContainer parent, String name) {
		super(parent, name);
	}
}
