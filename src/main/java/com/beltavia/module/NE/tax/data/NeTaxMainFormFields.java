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
 * Field keys for the form element with id A51CH, attached under RootSection.root. Every public
 * member is a static constant, so all of them are built together the first time any member of this
 * class is touched. The member set is not the same as its siblings: A51CN has no Lb000, and A51EF
 * has no Li001 but adds Tx009. An edit here does not carry over to them.
 */
public final class NeTaxMainFormFields extends FormElement {//id=A51CH
	/**
	 * This must stay the first static declaration. Static fields initialise in textual order. The
	 * fields below reach it through the qualified name NeTaxMainFormFields.owner, so the compiler
	 * does not reject a forward reference. Any field moved above this line would compile and be
	 * handed null as its owner.
	 */
	private static final NeTaxMainFormFields owner = new NeTaxMainFormFields(RootSection.root, "A51CH");

	public static final DataSource2 barcodePage1 = new DataSource2(NeTaxMainFormFields.owner, "BcPage1", "", false);

	public static final DataSource2 barcodePage2 = new DataSource2(NeTaxMainFormFields.owner, "BcPage2", "", false);

	public static final DataSource2 barcodePagePrintout = new DataSource2(NeTaxMainFormFields.owner, "BcPagePrintout", "", false);

	public static final DataSource2 cantonCode = new DataSource2(NeTaxMainFormFields.owner, "CantonCode", "", false);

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
	 * The key is spelled "Cbimmeuble" with a lower-case i, unlike the field name. Only the string
	 * is passed on, so renaming the field leaves the key as it is.
	 */
	public static final CheckboxField checkBoxImmeuble = new CheckboxField(NeTaxMainFormFields.owner, "Cbimmeuble", "");

	public static final CheckboxField checkBoxLieu = new CheckboxField(NeTaxMainFormFields.owner, "CbLieu", "");

	public static final CheckboxField checkBoxNE = new CheckboxField(NeTaxMainFormFields.owner, "CbNE", "");

	public static final CheckboxField checkBoxSituationNE = new CheckboxField(NeTaxMainFormFields.owner, "CbSituationNE", "");

	public static final CheckboxField checkBoxST = new CheckboxField(NeTaxMainFormFields.owner, "CbST", "");

	public static final DateField2 dateField000 = new DateField2(NeTaxMainFormFields.owner, "Dt000", "");

	/**
	 * The summary element A51CHH also declares a key Lb000; the two are told apart only by the
	 * owner they are attached to.
	 */
	public static final LabelField labelField000 = new LabelField(NeTaxMainFormFields.owner, "Lb000", "");

	public static final LabelField designationAttributesLabel = new LabelField(NeTaxMainFormFields.owner, "LbDesignationAttributes", "");

	public static final LabelField fortuneVisibilityLabel = new LabelField(NeTaxMainFormFields.owner, "LbFortuneVisibility", "");

	public static final LabelField revenueVisibilityLabel = new LabelField(NeTaxMainFormFields.owner, "LbRevenueVisibility", "");

	public static final LabelField rubrikLabel = new LabelField(NeTaxMainFormFields.owner, "LbRubrik", "");

	/**
	 * Li000 and Li001 are the only DataSource2 members here built with true as the last argument;
	 * every other DataSource2 passes false.
	 */
	public static final DataSource2 listField000 = new DataSource2(NeTaxMainFormFields.owner, "Li000", "", true);

	public static final DataSource2 listField001 = new DataSource2(NeTaxMainFormFields.owner, "Li001", "", true);

	public static final NumberField2 numberField004 = new NumberField2(NeTaxMainFormFields.owner, "Nr004", "");

	public static final NumberField2 numberField005 = new NumberField2(NeTaxMainFormFields.owner, "Nr005", "");

	public static final NumberField2 numberField006 = new NumberField2(NeTaxMainFormFields.owner, "Nr006", "");

	public static final NumberField2 numberField007 = new NumberField2(NeTaxMainFormFields.owner, "Nr007", "");

	public static final NumberField2 numberField008 = new NumberField2(NeTaxMainFormFields.owner, "Nr008", "");

	public static final NumberField2 numberField009 = new NumberField2(NeTaxMainFormFields.owner, "Nr009", "");

	public static final NumberField2 numberField010 = new NumberField2(NeTaxMainFormFields.owner, "Nr010", "");

	public static final NumberField2 numberField011 = new NumberField2(NeTaxMainFormFields.owner, "Nr011", "");

	public static final NumberField2 numberField012 = new NumberField2(NeTaxMainFormFields.owner, "Nr012", "");

	public static final NumberField2 numberField013 = new NumberField2(NeTaxMainFormFields.owner, "Nr013", "");

	public static final NumberField2 numberField014 = new NumberField2(NeTaxMainFormFields.owner, "Nr014", "");

	public static final NumberField2 numberField015 = new NumberField2(NeTaxMainFormFields.owner, "Nr015", "");

	public static final NumberField2 numberField016 = new NumberField2(NeTaxMainFormFields.owner, "Nr016", "");

	public static final NumberField2 numberField017 = new NumberField2(NeTaxMainFormFields.owner, "Nr017", "");

	public static final NumberField2 numberField018 = new NumberField2(NeTaxMainFormFields.owner, "Nr018", "");

	public static final NumberField2 numberField019 = new NumberField2(NeTaxMainFormFields.owner, "Nr019", "");

	public static final NumberField2 numberField020 = new NumberField2(NeTaxMainFormFields.owner, "Nr020", "");

	public static final NumberField2 numberField021 = new NumberField2(NeTaxMainFormFields.owner, "Nr021", "");

	public static final NumberField2 numberField022 = new NumberField2(NeTaxMainFormFields.owner, "Nr022", "");

	/**
	 * Despite the numberField name, this constant is declared as DataContext2 rather than
	 * NumberField2, like pageImpressionNumber. Changing it to match its neighbours changes the
	 * type every caller sees.
	 */
	public static final DataContext2 numberField023 = new DataContext2(NeTaxMainFormFields.owner, "Nr023", "");

	public static final NumberField2 numberField024 = new NumberField2(NeTaxMainFormFields.owner, "Nr024", "");

	public static final NumberField2 numberField025 = new NumberField2(NeTaxMainFormFields.owner, "Nr025", "");

	public static final NumberField2 numberField026 = new NumberField2(NeTaxMainFormFields.owner, "Nr026", "");

	public static final NumberField2 numberField027 = new NumberField2(NeTaxMainFormFields.owner, "Nr027", "");

	public static final NumberField2 numberField028 = new NumberField2(NeTaxMainFormFields.owner, "Nr028", "");

	public static final NumberField2 numberField029 = new NumberField2(NeTaxMainFormFields.owner, "Nr029", "");

	public static final NumberField2 numberField030 = new NumberField2(NeTaxMainFormFields.owner, "Nr030", "");

	public static final NumberField2 numberField031 = new NumberField2(NeTaxMainFormFields.owner, "Nr031", "");

	public static final NumberField2 numberField032 = new NumberField2(NeTaxMainFormFields.owner, "Nr032", "");

	public static final NumberField2 numberField033 = new NumberField2(NeTaxMainFormFields.owner, "Nr033", "");

	public static final NumberField2 numberField034 = new NumberField2(NeTaxMainFormFields.owner, "Nr034", "");

	public static final NumberField2 numberField035 = new NumberField2(NeTaxMainFormFields.owner, "Nr035", "");

	public static final NumberField2 numberField036 = new NumberField2(NeTaxMainFormFields.owner, "Nr036", "");

	public static final NumberField2 numberField037 = new NumberField2(NeTaxMainFormFields.owner, "Nr037", "");

	public static final NumberField2 numberField038 = new NumberField2(NeTaxMainFormFields.owner, "Nr038", "");

	public static final NumberField2 numberField039 = new NumberField2(NeTaxMainFormFields.owner, "Nr039", "");

	public static final NumberField2 numberField040 = new NumberField2(NeTaxMainFormFields.owner, "Nr040", "");

	public static final NumberField2 numberField041 = new NumberField2(NeTaxMainFormFields.owner, "Nr041", "");

	public static final NumberField2 numberField042 = new NumberField2(NeTaxMainFormFields.owner, "Nr042", "");

	public static final NumberField2 numberField043 = new NumberField2(NeTaxMainFormFields.owner, "Nr043", "");

	public static final NumberField2 numberField044 = new NumberField2(NeTaxMainFormFields.owner, "Nr044", "");

	public static final NumberField2 numberField045 = new NumberField2(NeTaxMainFormFields.owner, "Nr045", "");

	public static final NumberField2 numberField046 = new NumberField2(NeTaxMainFormFields.owner, "Nr046", "");

	/**
	 * The number keys jump from Nr046 to Nr128 and never include Nr000 to Nr003. Those four are
	 * declared on A51CHH.
	 */
	public static final NumberField2 numberField128 = new NumberField2(NeTaxMainFormFields.owner, "Nr128", "");

	public static final NumberField2 numberField129 = new NumberField2(NeTaxMainFormFields.owner, "Nr129", "");

	public static final NumberField2 numberField130 = new NumberField2(NeTaxMainFormFields.owner, "Nr130", "");

	public static final NumberField2 numberField131 = new NumberField2(NeTaxMainFormFields.owner, "Nr131", "");

	public static final NumberField2 hasRowValueNumber = new NumberField2(NeTaxMainFormFields.owner, "NrHasRowValue", "");

	/**
	 * "NrhasTableValue" has a lower-case h while "NrHasRowValue" above has an upper-case one. The
	 * strings are used exactly as written, not derived from the field names.
	 */
	public static final NumberField2 hasTableValueNumber = new NumberField2(NeTaxMainFormFields.owner, "NrhasTableValue", "");

	public static final DataContext2 pageImpressionNumber = new DataContext2(NeTaxMainFormFields.owner, "NrPageImpression", "");

	public static final TableField dataTable000 = new TableField(NeTaxMainFormFields.owner, "Table000", "");

	public static final DataSource2 textField000 = new DataSource2(NeTaxMainFormFields.owner, "Tx000", "", false);

	public static final DataSource2 textField003 = new DataSource2(NeTaxMainFormFields.owner, "Tx003", "", false);

	public static final DataSource2 textField004 = new DataSource2(NeTaxMainFormFields.owner, "Tx004", "", false);

	public static final DataSource2 textField005 = new DataSource2(NeTaxMainFormFields.owner, "Tx005", "", false);

	public static final DataSource2 textField013 = new DataSource2(NeTaxMainFormFields.owner, "Tx013", "", false);

	public static final DataSource2 textField014 = new DataSource2(NeTaxMainFormFields.owner, "Tx014", "", false);

	public static final DataSource2 textField015 = new DataSource2(NeTaxMainFormFields.owner, "Tx015", "", false);

	public static final DataSource2 textField040 = new DataSource2(NeTaxMainFormFields.owner, "Tx040", "", false);

	/**
	 * Private, so the single instance held in owner is the only one. It exists to be the parent
	 * passed to every field above.
	 */
	private NeTaxMainFormFields(FormContainer parent, String name) {
		super(parent, name);
	}
}
