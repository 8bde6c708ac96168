package com.beltavia.module.NE.tax.data;

import unnamed.CheckboxField;
import unnamed.DateFieldKey;
import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.InputField;
import unnamed.IntegerFieldKey;
import unnamed.PersonDataFields;

/**
 * Field definitions of the Neuchâtel reference data that the pages share: the reference number,
 * the classification, the period and the contact of the declaration. They belong to the person
 * data module (namespace "PD"), TaxReferenceForm.
 */
public final class ReferenceFields extends FormElement {

	private ReferenceFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final ReferenceFields owner = new ReferenceFields(RootSection.root, "PD");

	public static final InputField TAXPAYER_NUMBER = new InputField(owner, "NrContribuable", "");
	public static final InputField MUNICIPALITY = new InputField(owner, "Commune", "");
	public static final IntegerFieldKey TAX_YEAR = new IntegerFieldKey(owner, "AnneeFiscale", "");
	/** The declaration's period: the period fields of the person data. */
	public static final DateFieldKey PERIOD_START = PersonDataFields.steuerVon;
	public static final DateFieldKey PERIOD_END = PersonDataFields.steuerBis;
	public static final InputField REFERENCE_NR_PART1 = new InputField(owner, "NrReference1", "");
	public static final InputField REFERENCE_NR_PART2 = new InputField(owner, "NrReference2", "");
	public static final InputField REFERENCE_NR_SUFFIX = new InputField(owner, "NrReferenceSuffixe", "");
	public static final InputField reference3 = new InputField(owner, "NrReference3", "");
	public static final InputField headerValue = new InputField(owner, "Entete", "");
	public static final InputField CLASSIFICATION = new InputField(owner, "Classement", "");
	public static final InputField MANAGER = new InputField(owner, "MandantSachbearbeiter", "");
	public static final CheckboxField MANDATE_PERCEPTION = new CheckboxField(owner, "MandatPerception", "");
	public static final InputField PHONE_PREFIX = new InputField(owner, "TelephonePrefixe", "");
	public static final InputField PHONE_NUMBER = new InputField(owner, "TelephoneNumero", "");
	public static final InputField TAXPAYER_NAME = new InputField(owner, "NomContribuable", "");
	public static final InputField SPOUSE_NAME = new InputField(owner, "NomConjoint", "");
}
