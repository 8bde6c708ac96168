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
 * Field keys for the form element with id A51CN, attached under RootSection.root. The members
 * share names with A51CH except that there is no labelField000 (Lb000). Code switched between the
 * two classes cannot rely on that member. All constants are built together on first use of any
 * member of this class.
 */
public final class NeTaxFormFieldsAlt extends FormElement {//id=A51CN
	/**
	 * This must stay the first static declaration. Static fields initialise in textual order. The
	 * fields below read it as NeTaxFormFieldsAlt.owner, a qualified name, so no forward-reference
	 * error is raised. A field moved above this line would compile and receive null as its owner.
	 */
	private static final NeTaxFormFieldsAlt owner = new NeTaxFormFieldsAlt(RootSection.root, "A51CN");

	public static final DataSource2 barcodePage1 = new DataSource2(NeTaxFormFieldsAlt.owner, "BcPage1", "", false);

	public static final DataSource2 barcodePage2 = new DataSource2(NeTaxFormFieldsAlt.owner, "BcPage2", "", false);

	public static final DataSource2 barcodePagePrintout = new DataSource2(NeTaxFormFieldsAlt.owner, "BcPagePrintout", "", false);

	public static final DataSource2 cantonCode = new DataSource2(NeTaxFormFieldsAlt.owner, "CantonCode", "", false);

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
	 * The key "Cbimmeuble" has a lower-case i, unlike the field name. Only the string reaches the
	 * constructor, so renaming the field does not change the key.
	 */
	public static final CheckboxField checkBoxImmeuble = new CheckboxField(NeTaxFormFieldsAlt.owner, "Cbimmeuble", "");

	public static final CheckboxField checkBoxLieu = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbLieu", "");

	public static final CheckboxField checkBoxNE = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbNE", "");

	public static final CheckboxField checkBoxSituationNE = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbSituationNE", "");

	public static final CheckboxField checkBoxST = new CheckboxField(NeTaxFormFieldsAlt.owner, "CbST", "");

	public static final DateField2 dateField000 = new DateField2(NeTaxFormFieldsAlt.owner, "Dt000", "");

	public static final LabelField designationAttributesLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbDesignationAttributes", "");

	public static final LabelField fortuneVisibilityLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbFortuneVisibility", "");

	public static final LabelField revenueVisibilityLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbRevenueVisibility", "");

	public static final LabelField rubrikLabel = new LabelField(NeTaxFormFieldsAlt.owner, "LbRubrik", "");

	/**
	 * Li000 and Li001 are the only DataSource2 members here built with true as the last argument;
	 * all others pass false.
	 */
	public static final DataSource2 listField000 = new DataSource2(NeTaxFormFieldsAlt.owner, "Li000", "", true);

	public static final DataSource2 listField001 = new DataSource2(NeTaxFormFieldsAlt.owner, "Li001", "", true);

	public static final NumberField2 numberField004 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr004", "");

	public static final NumberField2 numberField005 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr005", "");

	public static final NumberField2 numberField006 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr006", "");

	public static final NumberField2 numberField007 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr007", "");

	public static final NumberField2 numberField008 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr008", "");

	public static final NumberField2 numberField009 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr009", "");

	public static final NumberField2 numberField010 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr010", "");

	public static final NumberField2 numberField011 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr011", "");

	public static final NumberField2 numberField012 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr012", "");

	public static final NumberField2 numberField013 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr013", "");

	public static final NumberField2 numberField014 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr014", "");

	public static final NumberField2 numberField015 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr015", "");

	public static final NumberField2 numberField016 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr016", "");

	public static final NumberField2 numberField017 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr017", "");

	public static final NumberField2 numberField018 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr018", "");

	public static final NumberField2 numberField019 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr019", "");

	public static final NumberField2 numberField020 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr020", "");

	public static final NumberField2 numberField021 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr021", "");

	public static final NumberField2 numberField022 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr022", "");

	/**
	 * Declared as DataContext2, not NumberField2, despite the numberField name;
	 * pageImpressionNumber has the same type. Aligning it with its neighbours would change the
	 * type callers get.
	 */
	public static final DataContext2 numberField023 = new DataContext2(NeTaxFormFieldsAlt.owner, "Nr023", "");

	public static final NumberField2 numberField024 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr024", "");

	public static final NumberField2 numberField025 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr025", "");

	public static final NumberField2 numberField026 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr026", "");

	public static final NumberField2 numberField027 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr027", "");

	public static final NumberField2 numberField028 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr028", "");

	public static final NumberField2 numberField029 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr029", "");

	public static final NumberField2 numberField030 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr030", "");

	public static final NumberField2 numberField031 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr031", "");

	public static final NumberField2 numberField032 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr032", "");

	public static final NumberField2 numberField033 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr033", "");

	public static final NumberField2 numberField034 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr034", "");

	public static final NumberField2 numberField035 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr035", "");

	public static final NumberField2 numberField036 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr036", "");

	public static final NumberField2 numberField037 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr037", "");

	public static final NumberField2 numberField038 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr038", "");

	public static final NumberField2 numberField039 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr039", "");

	public static final NumberField2 numberField040 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr040", "");

	public static final NumberField2 numberField041 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr041", "");

	public static final NumberField2 numberField042 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr042", "");

	public static final NumberField2 numberField043 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr043", "");

	public static final NumberField2 numberField044 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr044", "");

	public static final NumberField2 numberField045 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr045", "");

	public static final NumberField2 numberField046 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr046", "");

	/**
	 * Number keys jump from Nr046 to Nr128; Nr000 to Nr003 do not appear on this element.
	 */
	public static final NumberField2 numberField128 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr128", "");

	public static final NumberField2 numberField129 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr129", "");

	public static final NumberField2 numberField130 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr130", "");

	public static final NumberField2 numberField131 = new NumberField2(NeTaxFormFieldsAlt.owner, "Nr131", "");

	public static final NumberField2 hasRowValueNumber = new NumberField2(NeTaxFormFieldsAlt.owner, "NrHasRowValue", "");

	/**
	 * "NrhasTableValue" uses a lower-case h while "NrHasRowValue" uses an upper-case one. The keys
	 * are taken verbatim.
	 */
	public static final NumberField2 hasTableValueNumber = new NumberField2(NeTaxFormFieldsAlt.owner, "NrhasTableValue", "");

	public static final DataContext2 pageImpressionNumber = new DataContext2(NeTaxFormFieldsAlt.owner, "NrPageImpression", "");

	public static final TableField dataTable000 = new TableField(NeTaxFormFieldsAlt.owner, "Table000", "");

	public static final DataSource2 textField000 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx000", "", false);

	public static final DataSource2 textField003 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx003", "", false);

	public static final DataSource2 textField004 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx004", "", false);

	public static final DataSource2 textField005 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx005", "", false);

	public static final DataSource2 textField013 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx013", "", false);

	public static final DataSource2 textField014 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx014", "", false);

	public static final DataSource2 textField015 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx015", "", false);

	public static final DataSource2 textField040 = new DataSource2(NeTaxFormFieldsAlt.owner, "Tx040", "", false);

	/**
	 * Private, so owner holds the only instance, and it serves solely as the parent of the fields
	 * above.
	 */
	private NeTaxFormFieldsAlt(FormContainer parent, String name) {
		super(parent, name);
	}
}
