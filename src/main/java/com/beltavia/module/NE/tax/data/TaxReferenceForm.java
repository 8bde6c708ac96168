package com.beltavia.module.NE.tax.data;

import java.util.List;

import unnamed.AbstractTaxData;
import unnamed.BarcodeWriter;
import unnamed.BaseField;
import unnamed.BooleanCell;
import unnamed.ComboField;
import unnamed.FormModel;

/**
 * The person and reference data of a Neuchâtel declaration (module 1). Besides the person data of
 * the generic form it holds the Neuchâtel reference number, the classification and the contact;
 * the other pages show these values through bind and bindReadOnly.
 */
public class TaxReferenceForm extends FormModel {

	public TaxReferenceForm(AbstractTaxData owner) {
		super(owner, (byte) 1);
	}

	public TaxReferenceForm(TaxReferenceForm original) {
		super(original);
	}

	@Override
	protected void onSettingsChanged(boolean newEntry) {
	}

	/**
	 * The target shows the value of the source from now on; it may still be typed over on its
	 * page.
	 */
	public void bind(BaseField source, BaseField target) {
		target.connectSource(source);
	}

	/** The target shows the value of the source and cannot be edited. */
	public void bindReadOnly(BaseField source, BaseField target) {
		target.connectSource(source);
		target.setReadOnly(true);
	}

	public ComboField getReferenceNrPart1() {
		return bindField(ReferenceFields.REFERENCE_NR_PART1);
	}

	public ComboField getReferenceNrPart2() {
		return bindField(ReferenceFields.REFERENCE_NR_PART2);
	}

	public ComboField getReferenceNrSuffix() {
		return bindField(ReferenceFields.REFERENCE_NR_SUFFIX);
	}

	public ComboField getClassification() {
		return bindField(ReferenceFields.CLASSIFICATION);
	}

	public ComboField getMandantsleiterSachbearbeiter() {
		return bindField(ReferenceFields.MANAGER);
	}

	public BooleanCell getMandatePerception() {
		return bindField(ReferenceFields.MANDATE_PERCEPTION);
	}

	public ComboField getPhonePrefix() {
		return bindField(ReferenceFields.PHONE_PREFIX);
	}

	public ComboField getPhoneNumber() {
		return bindField(ReferenceFields.PHONE_NUMBER);
	}

	public ComboField getTaxpayerName() {
		return bindField(ReferenceFields.TAXPAYER_NAME);
	}

	public ComboField getSpouseName() {
		return bindField(ReferenceFields.SPOUSE_NAME);
	}

	public ComboField getTaxNumber() {
		return bindField(ReferenceFields.TAXPAYER_NUMBER);
	}

	/** Adds the three parts of the reference number, in order, to the rows of an export. */
	public void addReferenceParts(List<Object> rows) {
		rows.add(getReferenceNrPart1());
		rows.add(getReferenceNrPart2());
		rows.add(getReferenceNrSuffix());
	}

	/** Adds the person numbers of the taxpayer to the rows of an export. */
	public void addPersonIdFields(List<Object> rows) {
		rows.add(getPidField());
		rows.add(getRegisterNrField());
	}

	/** Adds the postcode and place of the postal address. */
	public void addPostalFields(List<Object> rows) {
		rows.add(getPostPlz());
		rows.add(getPostOrt());
	}

	/** Adds the classification and the tax number. */
	public void addCommonFields(List<Object> rows) {
		rows.add(getClassification());
		rows.add(getTaxNumber());
	}

	/** Adds the begin and end of the tax period. */
	public void addPersonDateFields(List<Object> rows) {
		rows.add(getPeriodBegin());
		rows.add(getPeriodEnd());
	}

	/** Adds whether the taxpayer has a partner. */
	public void addPersonStatusFields(List<Object> rows) {
		rows.add(getHasPartnerField());
	}

	/**
	 * The declarations this program writes have always kept the reference data in this module, so
	 * no older property needs moving.
	 */
	public void migrateLegacyProperties() {
	}

	/** The reference part of the declaration's barcode: number, classification and period. */
	@Override
	public BarcodeWriter createBarcodeWriter() {
		return new BarcodeWriter() {
			@Override
			public String getData() {
				StringBuilder text = new StringBuilder();
				BaseField[] fields = { bindField(ReferenceFields.TAXPAYER_NUMBER), getReferenceNrPart1(),
						getReferenceNrPart2(), getReferenceNrSuffix(), getClassification(),
						bindField(ReferenceFields.TAX_YEAR), bindField(ReferenceFields.PERIOD_START),
						bindField(ReferenceFields.PERIOD_END) };
				for (BaseField field : fields)
					text.append(field.getDisplayText()).append(';');
				return text.toString();
			}
		};
	}
}
