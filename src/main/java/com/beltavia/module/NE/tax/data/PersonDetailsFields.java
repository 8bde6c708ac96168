package com.beltavia.module.NE.tax.data;

import unnamed.CheckboxField;
import unnamed.DateField2;
import unnamed.NumberField2;
import unnamed.DataSource2;
import unnamed.TableField;
import unnamed.FormContainer;
import unnamed.FormElement;

/**
 * Holds the field handles of the GE section as static constants. The class is final and its
 * constructor private, so sectionGe is its only instance and the parent of every field below. No
 * field here is constructed until the class is first initialized, which happens on the first
 * access to any of its public fields.
 */
public final class PersonDetailsFields extends FormElement {

    /**
     * This must stay the first static declaration. Static initializers run in textual order, so a
     * field declared above it would read sectionGe while it is still null and would be built with
     * a null parent. Reading RootSection.root initializes RootSection if that has not already
     * happened.
     */
    private static final PersonDetailsFields sectionGe = new PersonDetailsFields(RootSection.root, "GE");

    /**
     * Only four checkbox partial names exist here: Cb000, Cb001, Cb037 and Cb038. Like every field
     * in this class, it passes an empty string as the third argument.
     */
    public static final CheckboxField checkbox000 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb000", "");


    public static final CheckboxField checkbox001 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb001", "");


    public static final CheckboxField checkbox037 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb037", "");


    public static final CheckboxField checkbox038 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb038", "");


    public static final CheckboxField checkboxMandatPerception = new CheckboxField(PersonDetailsFields.sectionGe, "CbMandatPerception", "");


    /**
     * Its partial name has no Nr prefix, unlike the other NumberField2 constants. The section
     * receives only the string, so the Java name can change without touching the section, but the
     * string cannot.
     */
    public static final NumberField2 childDeductionFactor = new NumberField2(PersonDetailsFields.sectionGe, "ChildDeductionFactor", "");


    public static final DateField2 date002 = new DateField2(PersonDetailsFields.sectionGe, "Dt002", "");


    public static final DateField2 date003 = new DateField2(PersonDetailsFields.sectionGe, "Dt003", "");


    /**
     * This is one of several pairs whose partial names end in _EG and _ST. The others are the
     * birth date, confession, profession and signature fields. listCivilStatusSt has no _EG
     * counterpart.
     */
    public static final DateField2 birthDateEg = new DateField2(PersonDetailsFields.sectionGe, "DtNaissance_EG", "");


    public static final DateField2 birthDateSt = new DateField2(PersonDetailsFields.sectionGe, "DtNaissance_ST", "");


    public static final DateField2 personBirthdate = new DateField2(PersonDetailsFields.sectionGe, "DtPersonBirthdate", "");


    /**
     * Every DataSource2 whose partial name starts with Li passes true as the last argument, and
     * every one starting with Tx passes false. A new list or text field should keep that split.
     */
    public static final DataSource2 listCanton1 = new DataSource2(PersonDetailsFields.sectionGe, "LiCanton1", "", true);


    public static final DataSource2 listCanton2 = new DataSource2(PersonDetailsFields.sectionGe, "LiCanton2", "", true);


    public static final DataSource2 listConfessionEg = new DataSource2(PersonDetailsFields.sectionGe, "LiConfession_EG", "", true);


    public static final DataSource2 listConfessionSt = new DataSource2(PersonDetailsFields.sectionGe, "LiConfession_ST", "", true);


    public static final DataSource2 listCivilStatusSt = new DataSource2(PersonDetailsFields.sectionGe, "LiZivilstand_ST", "", true);


    /**
     * The Java name tracks the three-digit partial name, so formNumber045 is "Nr045". Lookups by
     * string have to use the zero-padded form.
     */
    public static final NumberField2 formNumber000 = new NumberField2(PersonDetailsFields.sectionGe, "Nr000", "");


    public static final NumberField2 formNumber001 = new NumberField2(PersonDetailsFields.sectionGe, "Nr001", "");


    public static final NumberField2 formNumber002 = new NumberField2(PersonDetailsFields.sectionGe, "Nr002", "");


    public static final NumberField2 formNumber003 = new NumberField2(PersonDetailsFields.sectionGe, "Nr003", "");


    public static final NumberField2 formNumber004 = new NumberField2(PersonDetailsFields.sectionGe, "Nr004", "");


    public static final NumberField2 formNumber005 = new NumberField2(PersonDetailsFields.sectionGe, "Nr005", "");


    public static final NumberField2 formNumber006 = new NumberField2(PersonDetailsFields.sectionGe, "Nr006", "");


    public static final NumberField2 formNumber007 = new NumberField2(PersonDetailsFields.sectionGe, "Nr007", "");


    public static final NumberField2 formNumber008 = new NumberField2(PersonDetailsFields.sectionGe, "Nr008", "");


    public static final NumberField2 formNumber009 = new NumberField2(PersonDetailsFields.sectionGe, "Nr009", "");


    public static final NumberField2 formNumber010 = new NumberField2(PersonDetailsFields.sectionGe, "Nr010", "");


    public static final NumberField2 formNumber011 = new NumberField2(PersonDetailsFields.sectionGe, "Nr011", "");


    public static final NumberField2 formNumber012 = new NumberField2(PersonDetailsFields.sectionGe, "Nr012", "");


    public static final NumberField2 formNumber013 = new NumberField2(PersonDetailsFields.sectionGe, "Nr013", "");


    public static final NumberField2 formNumber014 = new NumberField2(PersonDetailsFields.sectionGe, "Nr014", "");


    public static final NumberField2 formNumber015 = new NumberField2(PersonDetailsFields.sectionGe, "Nr015", "");


    public static final NumberField2 formNumber016 = new NumberField2(PersonDetailsFields.sectionGe, "Nr016", "");


    public static final NumberField2 formNumber017 = new NumberField2(PersonDetailsFields.sectionGe, "Nr017", "");


    public static final NumberField2 formNumber018 = new NumberField2(PersonDetailsFields.sectionGe, "Nr018", "");


    public static final NumberField2 formNumber019 = new NumberField2(PersonDetailsFields.sectionGe, "Nr019", "");


    public static final NumberField2 formNumber020 = new NumberField2(PersonDetailsFields.sectionGe, "Nr020", "");


    public static final NumberField2 formNumber021 = new NumberField2(PersonDetailsFields.sectionGe, "Nr021", "");


    public static final NumberField2 formNumber022 = new NumberField2(PersonDetailsFields.sectionGe, "Nr022", "");


    public static final NumberField2 formNumber023 = new NumberField2(PersonDetailsFields.sectionGe, "Nr023", "");


    public static final NumberField2 formNumber024 = new NumberField2(PersonDetailsFields.sectionGe, "Nr024", "");


    public static final NumberField2 formNumber025 = new NumberField2(PersonDetailsFields.sectionGe, "Nr025", "");


    public static final NumberField2 formNumber026 = new NumberField2(PersonDetailsFields.sectionGe, "Nr026", "");


    public static final NumberField2 formNumber027 = new NumberField2(PersonDetailsFields.sectionGe, "Nr027", "");


    public static final NumberField2 formNumber028 = new NumberField2(PersonDetailsFields.sectionGe, "Nr028", "");


    public static final NumberField2 formNumber029 = new NumberField2(PersonDetailsFields.sectionGe, "Nr029", "");


    public static final NumberField2 formNumber030 = new NumberField2(PersonDetailsFields.sectionGe, "Nr030", "");


    public static final NumberField2 formNumber031 = new NumberField2(PersonDetailsFields.sectionGe, "Nr031", "");


    public static final NumberField2 formNumber032 = new NumberField2(PersonDetailsFields.sectionGe, "Nr032", "");


    public static final NumberField2 formNumber033 = new NumberField2(PersonDetailsFields.sectionGe, "Nr033", "");


    public static final NumberField2 formNumber034 = new NumberField2(PersonDetailsFields.sectionGe, "Nr034", "");


    public static final NumberField2 formNumber035 = new NumberField2(PersonDetailsFields.sectionGe, "Nr035", "");


    public static final NumberField2 formNumber036 = new NumberField2(PersonDetailsFields.sectionGe, "Nr036", "");


    public static final NumberField2 formNumber037 = new NumberField2(PersonDetailsFields.sectionGe, "Nr037", "");


    public static final NumberField2 formNumber038 = new NumberField2(PersonDetailsFields.sectionGe, "Nr038", "");


    public static final NumberField2 formNumber039 = new NumberField2(PersonDetailsFields.sectionGe, "Nr039", "");


    public static final NumberField2 formNumber040 = new NumberField2(PersonDetailsFields.sectionGe, "Nr040", "");


    public static final NumberField2 formNumber041 = new NumberField2(PersonDetailsFields.sectionGe, "Nr041", "");


    public static final NumberField2 formNumber042 = new NumberField2(PersonDetailsFields.sectionGe, "Nr042", "");


    public static final NumberField2 formNumber043 = new NumberField2(PersonDetailsFields.sectionGe, "Nr043", "");


    public static final NumberField2 formNumber044 = new NumberField2(PersonDetailsFields.sectionGe, "Nr044", "");


    public static final NumberField2 formNumber045 = new NumberField2(PersonDetailsFields.sectionGe, "Nr045", "");


    public static final NumberField2 formNumber046 = new NumberField2(PersonDetailsFields.sectionGe, "Nr046", "");


    public static final NumberField2 formNumber047 = new NumberField2(PersonDetailsFields.sectionGe, "Nr047", "");


    public static final NumberField2 formNumber048 = new NumberField2(PersonDetailsFields.sectionGe, "Nr048", "");


    public static final NumberField2 formNumber049 = new NumberField2(PersonDetailsFields.sectionGe, "Nr049", "");


    public static final NumberField2 formNumber050 = new NumberField2(PersonDetailsFields.sectionGe, "Nr050", "");


    public static final NumberField2 formNumber051 = new NumberField2(PersonDetailsFields.sectionGe, "Nr051", "");


    public static final NumberField2 formNumber052 = new NumberField2(PersonDetailsFields.sectionGe, "Nr052", "");


    public static final NumberField2 formNumber053 = new NumberField2(PersonDetailsFields.sectionGe, "Nr053", "");


    public static final NumberField2 formNumber054 = new NumberField2(PersonDetailsFields.sectionGe, "Nr054", "");


    public static final NumberField2 formNumber055 = new NumberField2(PersonDetailsFields.sectionGe, "Nr055", "");


    public static final NumberField2 formNumber056 = new NumberField2(PersonDetailsFields.sectionGe, "Nr056", "");


    /**
     * Nr056b and Nr056c are separate fields with their own partial names, not parts of
     * formNumber056. The same holds for Nr146a and Nr156r further down.
     */
    public static final NumberField2 formNumber056b = new NumberField2(PersonDetailsFields.sectionGe, "Nr056b", "");


    public static final NumberField2 formNumber056c = new NumberField2(PersonDetailsFields.sectionGe, "Nr056c", "");


    public static final NumberField2 formNumber057 = new NumberField2(PersonDetailsFields.sectionGe, "Nr057", "");


    public static final NumberField2 formNumber058 = new NumberField2(PersonDetailsFields.sectionGe, "Nr058", "");


    public static final NumberField2 formNumber059 = new NumberField2(PersonDetailsFields.sectionGe, "Nr059", "");


    public static final NumberField2 formNumber060 = new NumberField2(PersonDetailsFields.sectionGe, "Nr060", "");


    public static final NumberField2 formNumber061 = new NumberField2(PersonDetailsFields.sectionGe, "Nr061", "");


    public static final NumberField2 formNumber062 = new NumberField2(PersonDetailsFields.sectionGe, "Nr062", "");


    public static final NumberField2 formNumber063 = new NumberField2(PersonDetailsFields.sectionGe, "Nr063", "");


    public static final NumberField2 formNumber064 = new NumberField2(PersonDetailsFields.sectionGe, "Nr064", "");


    public static final NumberField2 formNumber065 = new NumberField2(PersonDetailsFields.sectionGe, "Nr065", "");


    public static final NumberField2 formNumber066 = new NumberField2(PersonDetailsFields.sectionGe, "Nr066", "");


    public static final NumberField2 formNumber067 = new NumberField2(PersonDetailsFields.sectionGe, "Nr067", "");


    public static final NumberField2 formNumber068 = new NumberField2(PersonDetailsFields.sectionGe, "Nr068", "");


    public static final NumberField2 formNumber069 = new NumberField2(PersonDetailsFields.sectionGe, "Nr069", "");


    public static final NumberField2 formNumber070 = new NumberField2(PersonDetailsFields.sectionGe, "Nr070", "");


    public static final NumberField2 formNumber071 = new NumberField2(PersonDetailsFields.sectionGe, "Nr071", "");


    public static final NumberField2 formNumber072 = new NumberField2(PersonDetailsFields.sectionGe, "Nr072", "");


    public static final NumberField2 formNumber073 = new NumberField2(PersonDetailsFields.sectionGe, "Nr073", "");


    public static final NumberField2 formNumber074 = new NumberField2(PersonDetailsFields.sectionGe, "Nr074", "");


    public static final NumberField2 formNumber075 = new NumberField2(PersonDetailsFields.sectionGe, "Nr075", "");


    public static final NumberField2 formNumber076 = new NumberField2(PersonDetailsFields.sectionGe, "Nr076", "");


    public static final NumberField2 formNumber077 = new NumberField2(PersonDetailsFields.sectionGe, "Nr077", "");


    public static final NumberField2 formNumber078 = new NumberField2(PersonDetailsFields.sectionGe, "Nr078", "");


    public static final NumberField2 formNumber079 = new NumberField2(PersonDetailsFields.sectionGe, "Nr079", "");


    public static final NumberField2 formNumber080 = new NumberField2(PersonDetailsFields.sectionGe, "Nr080", "");


    public static final NumberField2 formNumber081 = new NumberField2(PersonDetailsFields.sectionGe, "Nr081", "");


    public static final NumberField2 formNumber082 = new NumberField2(PersonDetailsFields.sectionGe, "Nr082", "");


    public static final NumberField2 formNumber083 = new NumberField2(PersonDetailsFields.sectionGe, "Nr083", "");


    public static final NumberField2 formNumber084 = new NumberField2(PersonDetailsFields.sectionGe, "Nr084", "");


    public static final NumberField2 formNumber085 = new NumberField2(PersonDetailsFields.sectionGe, "Nr085", "");


    public static final NumberField2 formNumber086 = new NumberField2(PersonDetailsFields.sectionGe, "Nr086", "");


    public static final NumberField2 formNumber087 = new NumberField2(PersonDetailsFields.sectionGe, "Nr087", "");


    public static final NumberField2 formNumber088 = new NumberField2(PersonDetailsFields.sectionGe, "Nr088", "");


    public static final NumberField2 formNumber089 = new NumberField2(PersonDetailsFields.sectionGe, "Nr089", "");


    public static final NumberField2 formNumber090 = new NumberField2(PersonDetailsFields.sectionGe, "Nr090", "");


    public static final NumberField2 formNumber091 = new NumberField2(PersonDetailsFields.sectionGe, "Nr091", "");


    public static final NumberField2 formNumber092 = new NumberField2(PersonDetailsFields.sectionGe, "Nr092", "");


    public static final NumberField2 formNumber093 = new NumberField2(PersonDetailsFields.sectionGe, "Nr093", "");


    public static final NumberField2 formNumber094 = new NumberField2(PersonDetailsFields.sectionGe, "Nr094", "");


    public static final NumberField2 formNumber095 = new NumberField2(PersonDetailsFields.sectionGe, "Nr095", "");


    public static final NumberField2 formNumber096 = new NumberField2(PersonDetailsFields.sectionGe, "Nr096", "");


    public static final NumberField2 formNumber097 = new NumberField2(PersonDetailsFields.sectionGe, "Nr097", "");


    public static final NumberField2 formNumber098 = new NumberField2(PersonDetailsFields.sectionGe, "Nr098", "");


    public static final NumberField2 formNumber099 = new NumberField2(PersonDetailsFields.sectionGe, "Nr099", "");


    public static final NumberField2 formNumber100 = new NumberField2(PersonDetailsFields.sectionGe, "Nr100", "");


    public static final NumberField2 formNumber101 = new NumberField2(PersonDetailsFields.sectionGe, "Nr101", "");


    public static final NumberField2 formNumber102 = new NumberField2(PersonDetailsFields.sectionGe, "Nr102", "");


    public static final NumberField2 formNumber103 = new NumberField2(PersonDetailsFields.sectionGe, "Nr103", "");


    public static final NumberField2 formNumber104 = new NumberField2(PersonDetailsFields.sectionGe, "Nr104", "");


    public static final NumberField2 formNumber105 = new NumberField2(PersonDetailsFields.sectionGe, "Nr105", "");


    public static final NumberField2 formNumber106 = new NumberField2(PersonDetailsFields.sectionGe, "Nr106", "");


    public static final NumberField2 formNumber107 = new NumberField2(PersonDetailsFields.sectionGe, "Nr107", "");


    public static final NumberField2 formNumber108 = new NumberField2(PersonDetailsFields.sectionGe, "Nr108", "");


    public static final NumberField2 formNumber109 = new NumberField2(PersonDetailsFields.sectionGe, "Nr109", "");


    public static final NumberField2 formNumber110 = new NumberField2(PersonDetailsFields.sectionGe, "Nr110", "");


    public static final NumberField2 formNumber111 = new NumberField2(PersonDetailsFields.sectionGe, "Nr111", "");


    public static final NumberField2 formNumber112 = new NumberField2(PersonDetailsFields.sectionGe, "Nr112", "");


    public static final NumberField2 formNumber113 = new NumberField2(PersonDetailsFields.sectionGe, "Nr113", "");


    public static final NumberField2 formNumber114 = new NumberField2(PersonDetailsFields.sectionGe, "Nr114", "");


    public static final NumberField2 formNumber115 = new NumberField2(PersonDetailsFields.sectionGe, "Nr115", "");


    public static final NumberField2 formNumber116 = new NumberField2(PersonDetailsFields.sectionGe, "Nr116", "");


    public static final NumberField2 formNumber117 = new NumberField2(PersonDetailsFields.sectionGe, "Nr117", "");


    public static final NumberField2 formNumber118 = new NumberField2(PersonDetailsFields.sectionGe, "Nr118", "");


    public static final NumberField2 formNumber119 = new NumberField2(PersonDetailsFields.sectionGe, "Nr119", "");


    public static final NumberField2 formNumber120 = new NumberField2(PersonDetailsFields.sectionGe, "Nr120", "");


    public static final NumberField2 formNumber121 = new NumberField2(PersonDetailsFields.sectionGe, "Nr121", "");


    public static final NumberField2 formNumber122 = new NumberField2(PersonDetailsFields.sectionGe, "Nr122", "");


    public static final NumberField2 formNumber123 = new NumberField2(PersonDetailsFields.sectionGe, "Nr123", "");


    public static final NumberField2 formNumber124 = new NumberField2(PersonDetailsFields.sectionGe, "Nr124", "");


    public static final NumberField2 formNumber125 = new NumberField2(PersonDetailsFields.sectionGe, "Nr125", "");


    public static final NumberField2 formNumber126 = new NumberField2(PersonDetailsFields.sectionGe, "Nr126", "");


    public static final NumberField2 formNumber127 = new NumberField2(PersonDetailsFields.sectionGe, "Nr127", "");


    public static final NumberField2 formNumber128 = new NumberField2(PersonDetailsFields.sectionGe, "Nr128", "");


    public static final NumberField2 formNumber129 = new NumberField2(PersonDetailsFields.sectionGe, "Nr129", "");


    public static final NumberField2 formNumber130 = new NumberField2(PersonDetailsFields.sectionGe, "Nr130", "");


    public static final NumberField2 formNumber131 = new NumberField2(PersonDetailsFields.sectionGe, "Nr131", "");


    public static final NumberField2 formNumber132 = new NumberField2(PersonDetailsFields.sectionGe, "Nr132", "");


    public static final NumberField2 formNumber133 = new NumberField2(PersonDetailsFields.sectionGe, "Nr133", "");


    public static final NumberField2 formNumber134 = new NumberField2(PersonDetailsFields.sectionGe, "Nr134", "");


    public static final NumberField2 formNumber135 = new NumberField2(PersonDetailsFields.sectionGe, "Nr135", "");


    public static final NumberField2 formNumber136 = new NumberField2(PersonDetailsFields.sectionGe, "Nr136", "");


    public static final NumberField2 formNumber137 = new NumberField2(PersonDetailsFields.sectionGe, "Nr137", "");


    public static final NumberField2 formNumber138 = new NumberField2(PersonDetailsFields.sectionGe, "Nr138", "");


    /**
     * After Nr138 the sequence skips 139, 141, 143 and 145. No constant carries those names, so
     * the range cannot be assumed to be complete.
     */
    public static final NumberField2 formNumber140 = new NumberField2(PersonDetailsFields.sectionGe, "Nr140", "");


    public static final NumberField2 formNumber142 = new NumberField2(PersonDetailsFields.sectionGe, "Nr142", "");


    public static final NumberField2 formNumber144 = new NumberField2(PersonDetailsFields.sectionGe, "Nr144", "");


    public static final NumberField2 formNumber146 = new NumberField2(PersonDetailsFields.sectionGe, "Nr146", "");


    public static final NumberField2 formNumber146a = new NumberField2(PersonDetailsFields.sectionGe, "Nr146a", "");


    public static final NumberField2 formNumber147 = new NumberField2(PersonDetailsFields.sectionGe, "Nr147", "");


    public static final NumberField2 formNumber148 = new NumberField2(PersonDetailsFields.sectionGe, "Nr148", "");


    public static final NumberField2 formNumber149 = new NumberField2(PersonDetailsFields.sectionGe, "Nr149", "");


    public static final NumberField2 formNumber150 = new NumberField2(PersonDetailsFields.sectionGe, "Nr150", "");


    public static final NumberField2 formNumber151 = new NumberField2(PersonDetailsFields.sectionGe, "Nr151", "");


    public static final NumberField2 formNumber152 = new NumberField2(PersonDetailsFields.sectionGe, "Nr152", "");


    public static final NumberField2 formNumber153 = new NumberField2(PersonDetailsFields.sectionGe, "Nr153", "");


    public static final NumberField2 formNumber154 = new NumberField2(PersonDetailsFields.sectionGe, "Nr154", "");


    public static final NumberField2 formNumber155 = new NumberField2(PersonDetailsFields.sectionGe, "Nr155", "");


    public static final NumberField2 formNumber156 = new NumberField2(PersonDetailsFields.sectionGe, "Nr156", "");


    public static final NumberField2 formNumber156r = new NumberField2(PersonDetailsFields.sectionGe, "Nr156r", "");


    public static final NumberField2 formNumber157 = new NumberField2(PersonDetailsFields.sectionGe, "Nr157", "");


    public static final NumberField2 formNumber158 = new NumberField2(PersonDetailsFields.sectionGe, "Nr158", "");


    public static final NumberField2 formNumber159 = new NumberField2(PersonDetailsFields.sectionGe, "Nr159", "");


    public static final NumberField2 formNumber160 = new NumberField2(PersonDetailsFields.sectionGe, "Nr160", "");


    public static final NumberField2 formNumber161 = new NumberField2(PersonDetailsFields.sectionGe, "Nr161", "");


    public static final NumberField2 formNumber162 = new NumberField2(PersonDetailsFields.sectionGe, "Nr162", "");


    /**
     * The partial name keeps the Nr prefix even though the Java name drops it.
     */
    public static final NumberField2 supportedPersonsCount = new NumberField2(PersonDetailsFields.sectionGe, "NrSupportedPersonsCount", "");


    /**
     * The string is kept verbatim, including the lowercase z and c and the underscores. The Java
     * name does not mirror its spelling.
     */
    public static final NumberField2 formNumberZ950RC = new NumberField2(PersonDetailsFields.sectionGe, "Nrz950_R_c", "");


    /**
     * The two tables use different prefixes, Table and Tb, and table001 is declared before
     * table000. Moving any declaration changes the order in which the constructors run.
     */
    public static final TableField table001 = new TableField(PersonDetailsFields.sectionGe, "Table001", "");


    public static final TableField table000 = new TableField(PersonDetailsFields.sectionGe, "Tb000", "");


    /**
     * Tx020 and Tx028 to Tx030 share their numbers with Nr020 and Nr028 to Nr030. The strings
     * differ by prefix, so no partial name repeats within the section.
     */
    public static final DataSource2 text020 = new DataSource2(PersonDetailsFields.sectionGe, "Tx020", "", false);


    public static final DataSource2 text028 = new DataSource2(PersonDetailsFields.sectionGe, "Tx028", "", false);


    public static final DataSource2 text029 = new DataSource2(PersonDetailsFields.sectionGe, "Tx029", "", false);


    public static final DataSource2 text030 = new DataSource2(PersonDetailsFields.sectionGe, "Tx030", "", false);


    /**
     * The digit in each Java name matches the one in its partial name, running from TxAdr1 to
     * TxAdr7.
     */
    public static final DataSource2 addressLine1 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr1", "", false);


    public static final DataSource2 addressLine2 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr2", "", false);


    public static final DataSource2 addressLine3 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr3", "", false);


    public static final DataSource2 addressLine4 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr4", "", false);


    public static final DataSource2 addressLine5 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr5", "", false);


    public static final DataSource2 addressLine6 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr6", "", false);


    public static final DataSource2 addressLine7 = new DataSource2(PersonDetailsFields.sectionGe, "TxAdr7", "", false);


    public static final DataSource2 classement = new DataSource2(PersonDetailsFields.sectionGe, "TxClassement", "", false);


    public static final DataSource2 commune = new DataSource2(PersonDetailsFields.sectionGe, "TxCommune", "", false);


    public static final DataSource2 email = new DataSource2(PersonDetailsFields.sectionGe, "TxEmail", "", false);


    public static final DataSource2 headerClassement = new DataSource2(PersonDetailsFields.sectionGe, "TxHeaderClassement", "", false);


    public static final DataSource2 headerCommune = new DataSource2(PersonDetailsFields.sectionGe, "TxHeaderCommune", "", false);


    /**
     * There are five mandatary lines, TxMandataire1 to TxMandataire5, plus a separate reference
     * field, TxMandataireNrRef.
     */
    public static final DataSource2 mandatary1 = new DataSource2(PersonDetailsFields.sectionGe, "TxMandataire1", "", false);


    public static final DataSource2 mandatary2 = new DataSource2(PersonDetailsFields.sectionGe, "TxMandataire2", "", false);


    public static final DataSource2 mandatary3 = new DataSource2(PersonDetailsFields.sectionGe, "TxMandataire3", "", false);


    public static final DataSource2 mandatary4 = new DataSource2(PersonDetailsFields.sectionGe, "TxMandataire4", "", false);


    public static final DataSource2 mandatary5 = new DataSource2(PersonDetailsFields.sectionGe, "TxMandataire5", "", false);


    public static final DataSource2 mandataryNrRef = new DataSource2(PersonDetailsFields.sectionGe, "TxMandataireNrRef", "", false);


    public static final DataSource2 placeDate = new DataSource2(PersonDetailsFields.sectionGe, "TxOrt_Date", "", false);


    public static final DataSource2 personName = new DataSource2(PersonDetailsFields.sectionGe, "TxPersonName", "", false);


    public static final DataSource2 personRelation = new DataSource2(PersonDetailsFields.sectionGe, "TxPersonRelation", "", false);


    public static final DataSource2 professionEg = new DataSource2(PersonDetailsFields.sectionGe, "TxProfession_EG", "", false);


    public static final DataSource2 professionSt = new DataSource2(PersonDetailsFields.sectionGe, "TxProfession_ST", "", false);


    public static final DataSource2 reference1 = new DataSource2(PersonDetailsFields.sectionGe, "TxRef1", "", false);


    public static final DataSource2 reference2 = new DataSource2(PersonDetailsFields.sectionGe, "TxRef2", "", false);


    public static final DataSource2 reference3 = new DataSource2(PersonDetailsFields.sectionGe, "TxRef3", "", false);


    public static final DataSource2 telephone = new DataSource2(PersonDetailsFields.sectionGe, "TxTelefon", "", false);


    public static final DataSource2 signatureEg = new DataSource2(PersonDetailsFields.sectionGe, "TxUnterschrift_EG", "", false);


    public static final DataSource2 signatureSt = new DataSource2(PersonDetailsFields.sectionGe, "TxUnterschrift_ST", "", false);

    /**
     * It is private so that sectionGe stays the only instance. The parent and partial name go
     * straight to FormElement.
     */
    private PersonDetailsFields(FormContainer parent, String partialName) {
        super(parent, partialName);
    }
}
