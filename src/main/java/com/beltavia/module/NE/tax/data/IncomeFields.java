package com.beltavia.module.NE.tax.data;

import unnamed.NumberField2;
import unnamed.DataSource2;
import unnamed.FormContainer;
import unnamed.FormElement;

/**
 * Holds the field handles of the IF section. Like PersonDetailsFields, the class is final with a
 * private constructor, so sectionIf is its only instance.
 */
public final class IncomeFields extends FormElement {

    /**
     * This must stay the first static declaration. Fields declared above it would be built while
     * sectionIf is still null.
     */
    private static final IncomeFields sectionIf = new IncomeFields(RootSection.root, "IF");

    /**
     * Partial names Nr000 to Nr025 repeat strings used in the GE section, and only the parent
     * section differs. The Java names carry an income prefix to keep them apart from formNumber
     * constants.
     */
    public static final NumberField2 incomeNumber000 = new NumberField2(IncomeFields.sectionIf, "Nr000", "");


    public static final NumberField2 incomeNumber001 = new NumberField2(IncomeFields.sectionIf, "Nr001", "");


    public static final NumberField2 incomeNumber002 = new NumberField2(IncomeFields.sectionIf, "Nr002", "");


    public static final NumberField2 incomeNumber003 = new NumberField2(IncomeFields.sectionIf, "Nr003", "");


    public static final NumberField2 incomeNumber004 = new NumberField2(IncomeFields.sectionIf, "Nr004", "");


    public static final NumberField2 incomeNumber005 = new NumberField2(IncomeFields.sectionIf, "Nr005", "");


    public static final NumberField2 incomeNumber006 = new NumberField2(IncomeFields.sectionIf, "Nr006", "");


    public static final NumberField2 incomeNumber007 = new NumberField2(IncomeFields.sectionIf, "Nr007", "");


    public static final NumberField2 incomeNumber008 = new NumberField2(IncomeFields.sectionIf, "Nr008", "");


    public static final NumberField2 incomeNumber009 = new NumberField2(IncomeFields.sectionIf, "Nr009", "");


    public static final NumberField2 incomeNumber010 = new NumberField2(IncomeFields.sectionIf, "Nr010", "");


    public static final NumberField2 incomeNumber011 = new NumberField2(IncomeFields.sectionIf, "Nr011", "");


    public static final NumberField2 incomeNumber012 = new NumberField2(IncomeFields.sectionIf, "Nr012", "");


    public static final NumberField2 incomeNumber013 = new NumberField2(IncomeFields.sectionIf, "Nr013", "");


    public static final NumberField2 incomeNumber014 = new NumberField2(IncomeFields.sectionIf, "Nr014", "");


    public static final NumberField2 incomeNumber015 = new NumberField2(IncomeFields.sectionIf, "Nr015", "");


    public static final NumberField2 incomeNumber016 = new NumberField2(IncomeFields.sectionIf, "Nr016", "");


    public static final NumberField2 incomeNumber017 = new NumberField2(IncomeFields.sectionIf, "Nr017", "");


    public static final NumberField2 incomeNumber018 = new NumberField2(IncomeFields.sectionIf, "Nr018", "");


    /**
     * The sequence jumps from Nr018 to Nr020, and no field carries Nr019.
     */
    public static final NumberField2 incomeNumber020 = new NumberField2(IncomeFields.sectionIf, "Nr020", "");


    public static final NumberField2 incomeNumber021 = new NumberField2(IncomeFields.sectionIf, "Nr021", "");


    public static final NumberField2 incomeNumber022 = new NumberField2(IncomeFields.sectionIf, "Nr022", "");


    public static final NumberField2 incomeNumber023 = new NumberField2(IncomeFields.sectionIf, "Nr023", "");


    public static final NumberField2 incomeNumber024 = new NumberField2(IncomeFields.sectionIf, "Nr024", "");


    public static final NumberField2 incomeNumber025 = new NumberField2(IncomeFields.sectionIf, "Nr025", "");


    /**
     * This is the only number field here whose partial name lacks the Nr prefix.
     */
    public static final NumberField2 taxableIncome = new NumberField2(IncomeFields.sectionIf, "RevenuImposable", "");


    /**
     * Like the Tx fields of the GE section, every header field passes false as the last argument.
     */
    public static final DataSource2 headerMunicipality = new DataSource2(IncomeFields.sectionIf, "TxHeaderGemeinde", "", false);


    public static final DataSource2 headerName = new DataSource2(IncomeFields.sectionIf, "TxHeaderName", "", false);


    public static final DataSource2 headerPlace = new DataSource2(IncomeFields.sectionIf, "TxHeaderOrt", "", false);


    public static final DataSource2 headerPersonNumber = new DataSource2(IncomeFields.sectionIf, "TxHeaderPersNr", "", false);


    public static final DataSource2 headerStreet = new DataSource2(IncomeFields.sectionIf, "TxHeaderStrasse", "", false);


    public static final DataSource2 headerFirstName = new DataSource2(IncomeFields.sectionIf, "TxHeaderVorname", "", false);

    /**
     * It is private so that sectionIf stays the only instance.
     */
    private IncomeFields(FormContainer parent, String partialName) {
        super(parent, partialName);
    }
}
