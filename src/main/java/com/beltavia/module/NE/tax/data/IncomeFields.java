/*
 * Builds one section object for the IF branch under RootSection.root, then a set of public form
 * constants that each take that section as their first argument plus a fixed partial-name string.
 * The constants are TextField values for Nr-numbered entries and a few named amounts, and
 * InputField values for the TxHeader entries. Nothing here runs after class initialization. The
 * first read of any public constant runs every initializer in this file once, top to bottom, so
 * sectionIf exists before any field that uses it.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.TextField;
import unnamed.InputField;
import unnamed.FormContainer;
import unnamed.FormElement;

public final class IncomeFields extends FormElement {

    /**
     * Must stay above every field that uses it. The fields above the constructor refer to it as
     * IncomeFields.sectionIf, which Java still compiles if that field is moved above this line,
     * but it then passes null. The fields at the end use the simple name, which would not compile
     * above this line.
     */
    private static final IncomeFields sectionIf = new IncomeFields(RootSection.root, "IF");

    /**
     * Nr000 to Nr018 and Nr020 to Nr025 use exactly the same strings as formNumber constants in
     * PersonDetailsFields. The first argument, this class's section instead of that one, is the
     * only difference within each pair.
     */
    public static final TextField incomeNumber000 = new TextField(IncomeFields.sectionIf, "Nr000", "");


    public static final TextField incomeNumber001 = new TextField(IncomeFields.sectionIf, "Nr001", "");


    public static final TextField incomeNumber002 = new TextField(IncomeFields.sectionIf, "Nr002", "");


    public static final TextField incomeNumber003 = new TextField(IncomeFields.sectionIf, "Nr003", "");


    public static final TextField incomeNumber004 = new TextField(IncomeFields.sectionIf, "Nr004", "");


    public static final TextField incomeNumber005 = new TextField(IncomeFields.sectionIf, "Nr005", "");


    public static final TextField incomeNumber006 = new TextField(IncomeFields.sectionIf, "Nr006", "");


    public static final TextField incomeNumber007 = new TextField(IncomeFields.sectionIf, "Nr007", "");


    public static final TextField incomeNumber008 = new TextField(IncomeFields.sectionIf, "Nr008", "");


    public static final TextField incomeNumber009 = new TextField(IncomeFields.sectionIf, "Nr009", "");


    public static final TextField incomeNumber010 = new TextField(IncomeFields.sectionIf, "Nr010", "");


    public static final TextField incomeNumber011 = new TextField(IncomeFields.sectionIf, "Nr011", "");


    public static final TextField incomeNumber012 = new TextField(IncomeFields.sectionIf, "Nr012", "");


    public static final TextField incomeNumber013 = new TextField(IncomeFields.sectionIf, "Nr013", "");


    public static final TextField incomeNumber014 = new TextField(IncomeFields.sectionIf, "Nr014", "");


    public static final TextField incomeNumber015 = new TextField(IncomeFields.sectionIf, "Nr015", "");


    public static final TextField incomeNumber016 = new TextField(IncomeFields.sectionIf, "Nr016", "");


    public static final TextField incomeNumber017 = new TextField(IncomeFields.sectionIf, "Nr017", "");


    public static final TextField incomeNumber018 = new TextField(IncomeFields.sectionIf, "Nr018", "");


    /**
     * The sequence steps from Nr018 to Nr020. No Nr019 constant is declared in this class,
     * although PersonDetailsFields declares one.
     */
    public static final TextField incomeNumber020 = new TextField(IncomeFields.sectionIf, "Nr020", "");


    public static final TextField incomeNumber021 = new TextField(IncomeFields.sectionIf, "Nr021", "");


    public static final TextField incomeNumber022 = new TextField(IncomeFields.sectionIf, "Nr022", "");


    public static final TextField incomeNumber023 = new TextField(IncomeFields.sectionIf, "Nr023", "");


    public static final TextField incomeNumber024 = new TextField(IncomeFields.sectionIf, "Nr024", "");


    public static final TextField incomeNumber025 = new TextField(IncomeFields.sectionIf, "Nr025", "");


    /**
     * Its string is RevenuImposable, not an Nr code. It is a separate constant from TAXABLE_INCOME
     * in PersonDetailsFields, which has another string and another section.
     */
    public static final TextField taxableIncome = new TextField(IncomeFields.sectionIf, "RevenuImposable", "");


    /**
     * All six header entries pass false as the last argument, as the Tx-prefixed InputField
     * constants of PersonDetailsFields do.
     */
    public static final InputField headerMunicipality = new InputField(IncomeFields.sectionIf, "TxHeaderGemeinde", "", false);


    public static final InputField headerName = new InputField(IncomeFields.sectionIf, "TxHeaderName", "", false);


    public static final InputField headerPlace = new InputField(IncomeFields.sectionIf, "TxHeaderOrt", "", false);


    public static final InputField headerPersonNumber = new InputField(IncomeFields.sectionIf, "TxHeaderPersNr", "", false);


    public static final InputField headerStreet = new InputField(IncomeFields.sectionIf, "TxHeaderStrasse", "", false);


    public static final InputField headerFirstName = new InputField(IncomeFields.sectionIf, "TxHeaderVorname", "", false);

    /**
     * The constructor is private, so the instance built for sectionIf is the only one this class
     * makes. Its place between the fields does not change their initialization order.
     */
    private IncomeFields(FormContainer parent, String partialName) {
        super(parent, partialName);
    }

	/**
	 * These fields use the simple name sectionIf and still run after every constant above, because
	 * static fields initialize in the order they are written, not by where the constructor sits.
	 */
	public static final TextField PRIMARY_EXTRA_FIELD = new TextField(sectionIf, "PRIMARY_EXTRA_FIELD", "");
	public static final TextField FEDERAL_DEDUCTION_1 = new TextField(sectionIf, "FEDERAL_DEDUCTION_1", "");
	public static final TextField FEDERAL_DEDUCTION_2 = new TextField(sectionIf, "FEDERAL_DEDUCTION_2", "");
	public static final TextField FEDERAL_DEDUCTION_3 = new TextField(sectionIf, "FEDERAL_DEDUCTION_3", "");
	public static final TextField FEDERAL_DEDUCTION_4 = new TextField(sectionIf, "FEDERAL_DEDUCTION_4", "");
	public static final TextField DEFAULT_ENTRY = new TextField(sectionIf, "DEFAULT_ENTRY", "");
}
