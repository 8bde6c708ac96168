/*
 * Builds one section object for the GE branch under RootSection.root and a long set of public form
 * constants, each constructed with that section as first argument and a fixed partial-name string.
 * The field type follows the string's prefix: Cb gives CheckboxField, Dt gives DateFieldKey, Li
 * and Tx give InputField, Nr gives TextField, and Table or Tb gives TableField. A final block of
 * TextField constants at the end uses upper-case strings with no prefix. All work happens during
 * class initialization, triggered by the first read of any constant, which runs the initializers
 * once in the order written. The JVM performs that initialization only once, even if several
 * threads reach the class first.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.CheckboxField;
import unnamed.DateFieldKey;
import unnamed.TextField;
import unnamed.InputField;
import unnamed.TableField;
import unnamed.FormContainer;
import unnamed.FormElement;

/**
 * The class is final and its constructor private, so callers cannot add sections. They reach the
 * GE entries only through the public constants, since the section itself is private.
 */
public final class PersonDetailsFields extends FormElement {

    /**
     * This field must stay first. The constants above the constructor refer to it as
     * PersonDetailsFields.sectionGe, and Java compiles that form even when it is placed before
     * this line, but the constant would then receive null as its section.
     */
    private static final PersonDetailsFields sectionGe = new PersonDetailsFields(RootSection.root, "GE");

    /**
     * Checkbox strings skip from Cb001 to Cb037. The Java names copy the digits of the string, so
     * a new checkbox should follow that pattern to stay searchable by either name.
     */
    public static final CheckboxField checkbox000 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb000", "");


    public static final CheckboxField checkbox001 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb001", "");


    public static final CheckboxField checkbox037 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb037", "");


    public static final CheckboxField checkbox038 = new CheckboxField(PersonDetailsFields.sectionGe, "Cb038", "");


    /**
     * This is the only checkbox with a word in its string rather than digits. Callers that refer
     * to it by its Java name are unaffected if the string changes, but anything matching the
     * string itself would need the same edit.
     */
    public static final CheckboxField checkboxMandatPerception = new CheckboxField(PersonDetailsFields.sectionGe, "CbMandatPerception", "");


    /**
     * Its partial name has no Nr prefix, unlike the other TextField constants. The section
     * receives only the string, so the Java name can change without touching the section, but the
     * string cannot.
     */
    public static final TextField childDeductionFactor = new TextField(PersonDetailsFields.sectionGe, "ChildDeductionFactor", "");


    /**
     * Date entries use the Dt prefix and the DateFieldKey type rather than TextField. A new date
     * entry of the same kind should use both.
     */
    public static final DateFieldKey date002 = new DateFieldKey(PersonDetailsFields.sectionGe, "Dt002", "");


    public static final DateFieldKey date003 = new DateFieldKey(PersonDetailsFields.sectionGe, "Dt003", "");


    /**
     * The _EG and _ST suffixes recur in pairs with the same stem: DtNaissance, LiConfession,
     * TxProfession and TxUnterschrift each appear once with each suffix. The Java names mirror the
     * suffix as Eg and St.
     */
    public static final DateFieldKey birthDateEg = new DateFieldKey(PersonDetailsFields.sectionGe, "DtNaissance_EG", "");


    public static final DateFieldKey birthDateSt = new DateFieldKey(PersonDetailsFields.sectionGe, "DtNaissance_ST", "");


    /**
     * Unlike the paired birth dates above, this string has no _EG or _ST suffix and an English
     * stem, so it is a separate entry from both.
     */
    public static final DateFieldKey personBirthdate = new DateFieldKey(PersonDetailsFields.sectionGe, "DtPersonBirthdate", "");


    /**
     * Every InputField whose partial name starts with Li passes true as the last argument, and
     * every one starting with Tx passes false. A new list or text field should keep that split.
     */
    public static final InputField listCanton1 = new InputField(PersonDetailsFields.sectionGe, "LiCanton1", "", true);


    /**
     * listCanton1 and listCanton2 differ only by the trailing digit in both the string and the
     * Java name.
     */
    public static final InputField listCanton2 = new InputField(PersonDetailsFields.sectionGe, "LiCanton2", "", true);


    public static final InputField listConfessionEg = new InputField(PersonDetailsFields.sectionGe, "LiConfession_EG", "", true);


    public static final InputField listConfessionSt = new InputField(PersonDetailsFields.sectionGe, "LiConfession_ST", "", true);


    /**
     * LiZivilstand appears only with the _ST suffix. No _EG counterpart is declared among the list
     * fields here.
     */
    public static final InputField listCivilStatusSt = new InputField(PersonDetailsFields.sectionGe, "LiZivilstand_ST", "", true);


    /**
     * Nr000 to Nr025 repeat the exact strings used in IncomeFields, apart from Nr019, which only
     * this class declares. The section passed as first argument is what differs between the two
     * copies of each string.
     */
    public static final TextField formNumber000 = new TextField(PersonDetailsFields.sectionGe, "Nr000", "");


    public static final TextField formNumber001 = new TextField(PersonDetailsFields.sectionGe, "Nr001", "");


    public static final TextField formNumber002 = new TextField(PersonDetailsFields.sectionGe, "Nr002", "");


    public static final TextField formNumber003 = new TextField(PersonDetailsFields.sectionGe, "Nr003", "");


    public static final TextField formNumber004 = new TextField(PersonDetailsFields.sectionGe, "Nr004", "");


    public static final TextField formNumber005 = new TextField(PersonDetailsFields.sectionGe, "Nr005", "");


    public static final TextField formNumber006 = new TextField(PersonDetailsFields.sectionGe, "Nr006", "");


    public static final TextField formNumber007 = new TextField(PersonDetailsFields.sectionGe, "Nr007", "");


    public static final TextField formNumber008 = new TextField(PersonDetailsFields.sectionGe, "Nr008", "");


    public static final TextField formNumber009 = new TextField(PersonDetailsFields.sectionGe, "Nr009", "");


    public static final TextField formNumber010 = new TextField(PersonDetailsFields.sectionGe, "Nr010", "");


    public static final TextField formNumber011 = new TextField(PersonDetailsFields.sectionGe, "Nr011", "");


    public static final TextField formNumber012 = new TextField(PersonDetailsFields.sectionGe, "Nr012", "");


    public static final TextField formNumber013 = new TextField(PersonDetailsFields.sectionGe, "Nr013", "");


    public static final TextField formNumber014 = new TextField(PersonDetailsFields.sectionGe, "Nr014", "");


    public static final TextField formNumber015 = new TextField(PersonDetailsFields.sectionGe, "Nr015", "");


    public static final TextField formNumber016 = new TextField(PersonDetailsFields.sectionGe, "Nr016", "");


    public static final TextField formNumber017 = new TextField(PersonDetailsFields.sectionGe, "Nr017", "");


    public static final TextField formNumber018 = new TextField(PersonDetailsFields.sectionGe, "Nr018", "");


    /**
     * Nr019 has no counterpart in IncomeFields, whose numbered entries skip from Nr018 to Nr020.
     */
    public static final TextField formNumber019 = new TextField(PersonDetailsFields.sectionGe, "Nr019", "");


    public static final TextField formNumber020 = new TextField(PersonDetailsFields.sectionGe, "Nr020", "");


    public static final TextField formNumber021 = new TextField(PersonDetailsFields.sectionGe, "Nr021", "");


    public static final TextField formNumber022 = new TextField(PersonDetailsFields.sectionGe, "Nr022", "");


    public static final TextField formNumber023 = new TextField(PersonDetailsFields.sectionGe, "Nr023", "");


    public static final TextField formNumber024 = new TextField(PersonDetailsFields.sectionGe, "Nr024", "");


    public static final TextField formNumber025 = new TextField(PersonDetailsFields.sectionGe, "Nr025", "");


    public static final TextField formNumber026 = new TextField(PersonDetailsFields.sectionGe, "Nr026", "");


    public static final TextField formNumber027 = new TextField(PersonDetailsFields.sectionGe, "Nr027", "");


    public static final TextField formNumber028 = new TextField(PersonDetailsFields.sectionGe, "Nr028", "");


    public static final TextField formNumber029 = new TextField(PersonDetailsFields.sectionGe, "Nr029", "");


    public static final TextField formNumber030 = new TextField(PersonDetailsFields.sectionGe, "Nr030", "");


    public static final TextField formNumber031 = new TextField(PersonDetailsFields.sectionGe, "Nr031", "");


    public static final TextField formNumber032 = new TextField(PersonDetailsFields.sectionGe, "Nr032", "");


    public static final TextField formNumber033 = new TextField(PersonDetailsFields.sectionGe, "Nr033", "");


    public static final TextField formNumber034 = new TextField(PersonDetailsFields.sectionGe, "Nr034", "");


    public static final TextField formNumber035 = new TextField(PersonDetailsFields.sectionGe, "Nr035", "");


    public static final TextField formNumber036 = new TextField(PersonDetailsFields.sectionGe, "Nr036", "");


    public static final TextField formNumber037 = new TextField(PersonDetailsFields.sectionGe, "Nr037", "");


    public static final TextField formNumber038 = new TextField(PersonDetailsFields.sectionGe, "Nr038", "");


    public static final TextField formNumber039 = new TextField(PersonDetailsFields.sectionGe, "Nr039", "");


    public static final TextField formNumber040 = new TextField(PersonDetailsFields.sectionGe, "Nr040", "");


    public static final TextField formNumber041 = new TextField(PersonDetailsFields.sectionGe, "Nr041", "");


    public static final TextField formNumber042 = new TextField(PersonDetailsFields.sectionGe, "Nr042", "");


    public static final TextField formNumber043 = new TextField(PersonDetailsFields.sectionGe, "Nr043", "");


    public static final TextField formNumber044 = new TextField(PersonDetailsFields.sectionGe, "Nr044", "");


    public static final TextField formNumber045 = new TextField(PersonDetailsFields.sectionGe, "Nr045", "");


    public static final TextField formNumber046 = new TextField(PersonDetailsFields.sectionGe, "Nr046", "");


    public static final TextField formNumber047 = new TextField(PersonDetailsFields.sectionGe, "Nr047", "");


    public static final TextField formNumber048 = new TextField(PersonDetailsFields.sectionGe, "Nr048", "");


    public static final TextField formNumber049 = new TextField(PersonDetailsFields.sectionGe, "Nr049", "");


    public static final TextField formNumber050 = new TextField(PersonDetailsFields.sectionGe, "Nr050", "");


    public static final TextField formNumber051 = new TextField(PersonDetailsFields.sectionGe, "Nr051", "");


    public static final TextField formNumber052 = new TextField(PersonDetailsFields.sectionGe, "Nr052", "");


    public static final TextField formNumber053 = new TextField(PersonDetailsFields.sectionGe, "Nr053", "");


    public static final TextField formNumber054 = new TextField(PersonDetailsFields.sectionGe, "Nr054", "");


    public static final TextField formNumber055 = new TextField(PersonDetailsFields.sectionGe, "Nr055", "");


    public static final TextField formNumber056 = new TextField(PersonDetailsFields.sectionGe, "Nr056", "");


    /**
     * Letter-suffixed strings Nr056b and Nr056c sit between Nr056 and Nr057. Their Java names
     * carry the same lower-case letter, so the name still maps directly to the string.
     */
    public static final TextField formNumber056b = new TextField(PersonDetailsFields.sectionGe, "Nr056b", "");


    public static final TextField formNumber056c = new TextField(PersonDetailsFields.sectionGe, "Nr056c", "");


    public static final TextField formNumber057 = new TextField(PersonDetailsFields.sectionGe, "Nr057", "");


    public static final TextField formNumber058 = new TextField(PersonDetailsFields.sectionGe, "Nr058", "");


    public static final TextField formNumber059 = new TextField(PersonDetailsFields.sectionGe, "Nr059", "");


    public static final TextField formNumber060 = new TextField(PersonDetailsFields.sectionGe, "Nr060", "");


    public static final TextField formNumber061 = new TextField(PersonDetailsFields.sectionGe, "Nr061", "");


    public static final TextField formNumber062 = new TextField(PersonDetailsFields.sectionGe, "Nr062", "");


    public static final TextField formNumber063 = new TextField(PersonDetailsFields.sectionGe, "Nr063", "");


    public static final TextField formNumber064 = new TextField(PersonDetailsFields.sectionGe, "Nr064", "");


    public static final TextField formNumber065 = new TextField(PersonDetailsFields.sectionGe, "Nr065", "");


    public static final TextField formNumber066 = new TextField(PersonDetailsFields.sectionGe, "Nr066", "");


    public static final TextField formNumber067 = new TextField(PersonDetailsFields.sectionGe, "Nr067", "");


    public static final TextField formNumber068 = new TextField(PersonDetailsFields.sectionGe, "Nr068", "");


    public static final TextField formNumber069 = new TextField(PersonDetailsFields.sectionGe, "Nr069", "");


    public static final TextField formNumber070 = new TextField(PersonDetailsFields.sectionGe, "Nr070", "");


    public static final TextField formNumber071 = new TextField(PersonDetailsFields.sectionGe, "Nr071", "");


    public static final TextField formNumber072 = new TextField(PersonDetailsFields.sectionGe, "Nr072", "");


    public static final TextField formNumber073 = new TextField(PersonDetailsFields.sectionGe, "Nr073", "");


    public static final TextField formNumber074 = new TextField(PersonDetailsFields.sectionGe, "Nr074", "");


    public static final TextField formNumber075 = new TextField(PersonDetailsFields.sectionGe, "Nr075", "");


    public static final TextField formNumber076 = new TextField(PersonDetailsFields.sectionGe, "Nr076", "");


    public static final TextField formNumber077 = new TextField(PersonDetailsFields.sectionGe, "Nr077", "");


    public static final TextField formNumber078 = new TextField(PersonDetailsFields.sectionGe, "Nr078", "");


    public static final TextField formNumber079 = new TextField(PersonDetailsFields.sectionGe, "Nr079", "");


    public static final TextField formNumber080 = new TextField(PersonDetailsFields.sectionGe, "Nr080", "");


    public static final TextField formNumber081 = new TextField(PersonDetailsFields.sectionGe, "Nr081", "");


    public static final TextField formNumber082 = new TextField(PersonDetailsFields.sectionGe, "Nr082", "");


    public static final TextField formNumber083 = new TextField(PersonDetailsFields.sectionGe, "Nr083", "");


    public static final TextField formNumber084 = new TextField(PersonDetailsFields.sectionGe, "Nr084", "");


    public static final TextField formNumber085 = new TextField(PersonDetailsFields.sectionGe, "Nr085", "");


    public static final TextField formNumber086 = new TextField(PersonDetailsFields.sectionGe, "Nr086", "");


    public static final TextField formNumber087 = new TextField(PersonDetailsFields.sectionGe, "Nr087", "");


    public static final TextField formNumber088 = new TextField(PersonDetailsFields.sectionGe, "Nr088", "");


    public static final TextField formNumber089 = new TextField(PersonDetailsFields.sectionGe, "Nr089", "");


    public static final TextField formNumber090 = new TextField(PersonDetailsFields.sectionGe, "Nr090", "");


    public static final TextField formNumber091 = new TextField(PersonDetailsFields.sectionGe, "Nr091", "");


    public static final TextField formNumber092 = new TextField(PersonDetailsFields.sectionGe, "Nr092", "");


    public static final TextField formNumber093 = new TextField(PersonDetailsFields.sectionGe, "Nr093", "");


    public static final TextField formNumber094 = new TextField(PersonDetailsFields.sectionGe, "Nr094", "");


    public static final TextField formNumber095 = new TextField(PersonDetailsFields.sectionGe, "Nr095", "");


    public static final TextField formNumber096 = new TextField(PersonDetailsFields.sectionGe, "Nr096", "");


    public static final TextField formNumber097 = new TextField(PersonDetailsFields.sectionGe, "Nr097", "");


    public static final TextField formNumber098 = new TextField(PersonDetailsFields.sectionGe, "Nr098", "");


    public static final TextField formNumber099 = new TextField(PersonDetailsFields.sectionGe, "Nr099", "");


    public static final TextField formNumber100 = new TextField(PersonDetailsFields.sectionGe, "Nr100", "");


    public static final TextField formNumber101 = new TextField(PersonDetailsFields.sectionGe, "Nr101", "");


    public static final TextField formNumber102 = new TextField(PersonDetailsFields.sectionGe, "Nr102", "");


    public static final TextField formNumber103 = new TextField(PersonDetailsFields.sectionGe, "Nr103", "");


    public static final TextField formNumber104 = new TextField(PersonDetailsFields.sectionGe, "Nr104", "");


    public static final TextField formNumber105 = new TextField(PersonDetailsFields.sectionGe, "Nr105", "");


    public static final TextField formNumber106 = new TextField(PersonDetailsFields.sectionGe, "Nr106", "");


    public static final TextField formNumber107 = new TextField(PersonDetailsFields.sectionGe, "Nr107", "");


    public static final TextField formNumber108 = new TextField(PersonDetailsFields.sectionGe, "Nr108", "");


    public static final TextField formNumber109 = new TextField(PersonDetailsFields.sectionGe, "Nr109", "");


    public static final TextField formNumber110 = new TextField(PersonDetailsFields.sectionGe, "Nr110", "");


    public static final TextField formNumber111 = new TextField(PersonDetailsFields.sectionGe, "Nr111", "");


    public static final TextField formNumber112 = new TextField(PersonDetailsFields.sectionGe, "Nr112", "");


    public static final TextField formNumber113 = new TextField(PersonDetailsFields.sectionGe, "Nr113", "");


    public static final TextField formNumber114 = new TextField(PersonDetailsFields.sectionGe, "Nr114", "");


    public static final TextField formNumber115 = new TextField(PersonDetailsFields.sectionGe, "Nr115", "");


    public static final TextField formNumber116 = new TextField(PersonDetailsFields.sectionGe, "Nr116", "");


    public static final TextField formNumber117 = new TextField(PersonDetailsFields.sectionGe, "Nr117", "");


    public static final TextField formNumber118 = new TextField(PersonDetailsFields.sectionGe, "Nr118", "");


    public static final TextField formNumber119 = new TextField(PersonDetailsFields.sectionGe, "Nr119", "");


    public static final TextField formNumber120 = new TextField(PersonDetailsFields.sectionGe, "Nr120", "");


    public static final TextField formNumber121 = new TextField(PersonDetailsFields.sectionGe, "Nr121", "");


    public static final TextField formNumber122 = new TextField(PersonDetailsFields.sectionGe, "Nr122", "");


    public static final TextField formNumber123 = new TextField(PersonDetailsFields.sectionGe, "Nr123", "");


    public static final TextField formNumber124 = new TextField(PersonDetailsFields.sectionGe, "Nr124", "");


    public static final TextField formNumber125 = new TextField(PersonDetailsFields.sectionGe, "Nr125", "");


    public static final TextField formNumber126 = new TextField(PersonDetailsFields.sectionGe, "Nr126", "");


    public static final TextField formNumber127 = new TextField(PersonDetailsFields.sectionGe, "Nr127", "");


    public static final TextField formNumber128 = new TextField(PersonDetailsFields.sectionGe, "Nr128", "");


    public static final TextField formNumber129 = new TextField(PersonDetailsFields.sectionGe, "Nr129", "");


    public static final TextField formNumber130 = new TextField(PersonDetailsFields.sectionGe, "Nr130", "");


    public static final TextField formNumber131 = new TextField(PersonDetailsFields.sectionGe, "Nr131", "");


    public static final TextField formNumber132 = new TextField(PersonDetailsFields.sectionGe, "Nr132", "");


    public static final TextField formNumber133 = new TextField(PersonDetailsFields.sectionGe, "Nr133", "");


    public static final TextField formNumber134 = new TextField(PersonDetailsFields.sectionGe, "Nr134", "");


    public static final TextField formNumber135 = new TextField(PersonDetailsFields.sectionGe, "Nr135", "");


    public static final TextField formNumber136 = new TextField(PersonDetailsFields.sectionGe, "Nr136", "");


    public static final TextField formNumber137 = new TextField(PersonDetailsFields.sectionGe, "Nr137", "");


    /**
     * After Nr138 the numbers step by two up to Nr146. Nr139, Nr141, Nr143 and Nr145 are not
     * declared in this class.
     */
    public static final TextField formNumber138 = new TextField(PersonDetailsFields.sectionGe, "Nr138", "");


    public static final TextField formNumber140 = new TextField(PersonDetailsFields.sectionGe, "Nr140", "");


    public static final TextField formNumber142 = new TextField(PersonDetailsFields.sectionGe, "Nr142", "");


    public static final TextField formNumber144 = new TextField(PersonDetailsFields.sectionGe, "Nr144", "");


    public static final TextField formNumber146 = new TextField(PersonDetailsFields.sectionGe, "Nr146", "");


    /**
     * Nr146a follows Nr146 in the same way Nr056b follows Nr056: the letter is appended to the
     * number in both the string and the Java name.
     */
    public static final TextField formNumber146a = new TextField(PersonDetailsFields.sectionGe, "Nr146a", "");


    public static final TextField formNumber147 = new TextField(PersonDetailsFields.sectionGe, "Nr147", "");


    public static final TextField formNumber148 = new TextField(PersonDetailsFields.sectionGe, "Nr148", "");


    public static final TextField formNumber149 = new TextField(PersonDetailsFields.sectionGe, "Nr149", "");


    public static final TextField formNumber150 = new TextField(PersonDetailsFields.sectionGe, "Nr150", "");


    public static final TextField formNumber151 = new TextField(PersonDetailsFields.sectionGe, "Nr151", "");


    public static final TextField formNumber152 = new TextField(PersonDetailsFields.sectionGe, "Nr152", "");


    public static final TextField formNumber153 = new TextField(PersonDetailsFields.sectionGe, "Nr153", "");


    public static final TextField formNumber154 = new TextField(PersonDetailsFields.sectionGe, "Nr154", "");


    public static final TextField formNumber155 = new TextField(PersonDetailsFields.sectionGe, "Nr155", "");


    public static final TextField formNumber156 = new TextField(PersonDetailsFields.sectionGe, "Nr156", "");


    /**
     * Nr156r uses a lower-case r suffix and sits between Nr156 and Nr157.
     */
    public static final TextField formNumber156r = new TextField(PersonDetailsFields.sectionGe, "Nr156r", "");


    public static final TextField formNumber157 = new TextField(PersonDetailsFields.sectionGe, "Nr157", "");


    public static final TextField formNumber158 = new TextField(PersonDetailsFields.sectionGe, "Nr158", "");


    public static final TextField formNumber159 = new TextField(PersonDetailsFields.sectionGe, "Nr159", "");


    public static final TextField formNumber160 = new TextField(PersonDetailsFields.sectionGe, "Nr160", "");


    public static final TextField formNumber161 = new TextField(PersonDetailsFields.sectionGe, "Nr161", "");


    public static final TextField formNumber162 = new TextField(PersonDetailsFields.sectionGe, "Nr162", "");


    /**
     * The string keeps the Nr prefix, but the Java name drops it, unlike the formNumber constants
     * above. Searching the code for formNumber will not find this entry.
     */
    public static final TextField supportedPersonsCount = new TextField(PersonDetailsFields.sectionGe, "NrSupportedPersonsCount", "");


    /**
     * The string Nrz950_R_c has a lower-case z and underscores that the Java name formNumberZ950RC
     * leaves out or changes, so search by the exact string when tracing this entry.
     */
    public static final TextField formNumberZ950RC = new TextField(PersonDetailsFields.sectionGe, "Nrz950_R_c", "");


    /**
     * The two tables use different prefixes, TableField and Tb, and table001 is declared before
     * table000. Moving any declaration changes the order in which the constructors run.
     */
    public static final TableField table001 = new TableField(PersonDetailsFields.sectionGe, "Table001", "");


    /**
     * table000 is declared second, so its constructor runs after table001's. The Tb prefix here
     * differs from the Table prefix of the other table string.
     */
    public static final TableField table000 = new TableField(PersonDetailsFields.sectionGe, "Tb000", "");


    /**
     * Numbered Tx strings skip from Tx020 to Tx028. Every Tx-prefixed InputField in this class
     * passes false as the last argument, the split described at listCanton1.
     */
    public static final InputField text020 = new InputField(PersonDetailsFields.sectionGe, "Tx020", "", false);


    public static final InputField text028 = new InputField(PersonDetailsFields.sectionGe, "Tx028", "", false);


    public static final InputField text029 = new InputField(PersonDetailsFields.sectionGe, "Tx029", "", false);


    public static final InputField text030 = new InputField(PersonDetailsFields.sectionGe, "Tx030", "", false);


    /**
     * The seven address lines differ only by their trailing digit, TxAdr1 to TxAdr7, in both
     * string and Java name.
     */
    public static final InputField addressLine1 = new InputField(PersonDetailsFields.sectionGe, "TxAdr1", "", false);


    public static final InputField addressLine2 = new InputField(PersonDetailsFields.sectionGe, "TxAdr2", "", false);


    public static final InputField addressLine3 = new InputField(PersonDetailsFields.sectionGe, "TxAdr3", "", false);


    public static final InputField addressLine4 = new InputField(PersonDetailsFields.sectionGe, "TxAdr4", "", false);


    public static final InputField addressLine5 = new InputField(PersonDetailsFields.sectionGe, "TxAdr5", "", false);


    public static final InputField addressLine6 = new InputField(PersonDetailsFields.sectionGe, "TxAdr6", "", false);


    public static final InputField addressLine7 = new InputField(PersonDetailsFields.sectionGe, "TxAdr7", "", false);


    /**
     * TxClassement and TxHeaderClassement are separate entries with separate strings. The same
     * holds for TxCommune and TxHeaderCommune below.
     */
    public static final InputField classement = new InputField(PersonDetailsFields.sectionGe, "TxClassement", "", false);


    public static final InputField commune = new InputField(PersonDetailsFields.sectionGe, "TxCommune", "", false);


    public static final InputField email = new InputField(PersonDetailsFields.sectionGe, "TxEmail", "", false);


    public static final InputField headerClassement = new InputField(PersonDetailsFields.sectionGe, "TxHeaderClassement", "", false);


    /**
     * The header commune string here is TxHeaderCommune, while IncomeFields uses TxHeaderGemeinde
     * for its headerMunicipality. The two are different strings in different sections.
     */
    public static final InputField headerCommune = new InputField(PersonDetailsFields.sectionGe, "TxHeaderCommune", "", false);


    /**
     * Five numbered lines, TxMandataire1 to TxMandataire5, are followed by TxMandataireNrRef. That
     * last string ends in NrRef instead of a digit, but it is still an InputField because its
     * prefix is Tx.
     */
    public static final InputField mandatary1 = new InputField(PersonDetailsFields.sectionGe, "TxMandataire1", "", false);


    public static final InputField mandatary2 = new InputField(PersonDetailsFields.sectionGe, "TxMandataire2", "", false);


    public static final InputField mandatary3 = new InputField(PersonDetailsFields.sectionGe, "TxMandataire3", "", false);


    public static final InputField mandatary4 = new InputField(PersonDetailsFields.sectionGe, "TxMandataire4", "", false);


    public static final InputField mandatary5 = new InputField(PersonDetailsFields.sectionGe, "TxMandataire5", "", false);


    public static final InputField mandataryNrRef = new InputField(PersonDetailsFields.sectionGe, "TxMandataireNrRef", "", false);


    /**
     * The string TxOrt_Date joins two words with an underscore. The Java name placeDate drops the
     * underscore.
     */
    public static final InputField placeDate = new InputField(PersonDetailsFields.sectionGe, "TxOrt_Date", "", false);


    /**
     * TxPersonName and TxPersonRelation are text entries. The related DtPersonBirthdate is a
     * DateFieldKey and NrSupportedPersonsCount is a TextField, each following its own prefix.
     */
    public static final InputField personName = new InputField(PersonDetailsFields.sectionGe, "TxPersonName", "", false);


    public static final InputField personRelation = new InputField(PersonDetailsFields.sectionGe, "TxPersonRelation", "", false);


    public static final InputField professionEg = new InputField(PersonDetailsFields.sectionGe, "TxProfession_EG", "", false);


    public static final InputField professionSt = new InputField(PersonDetailsFields.sectionGe, "TxProfession_ST", "", false);


    /**
     * Three reference lines, TxRef1 to TxRef3, differ only by their trailing digit.
     */
    public static final InputField reference1 = new InputField(PersonDetailsFields.sectionGe, "TxRef1", "", false);


    public static final InputField reference2 = new InputField(PersonDetailsFields.sectionGe, "TxRef2", "", false);


    public static final InputField reference3 = new InputField(PersonDetailsFields.sectionGe, "TxRef3", "", false);


    public static final InputField telephone = new InputField(PersonDetailsFields.sectionGe, "TxTelefon", "", false);


    /**
     * The signature pair follows the same _EG and _ST suffix split as the birth dates, confessions
     * and professions above.
     */
    public static final InputField signatureEg = new InputField(PersonDetailsFields.sectionGe, "TxUnterschrift_EG", "", false);


    public static final InputField signatureSt = new InputField(PersonDetailsFields.sectionGe, "TxUnterschrift_ST", "", false);

    /**
     * The constructor is private and only passes its two arguments to the FormElement constructor.
     * The shown code calls it once, to build sectionGe.
     */
    private PersonDetailsFields(FormContainer parent, String partialName) {
        super(parent, partialName);
    }

	/**
	 * These fields use the simple name sectionGe, which Java accepts only because that field is
	 * declared above them. They initialize after signatureSt, since the constructor between them
	 * does not affect field order.
	 */
	public static final TextField SUMMARY_VALUE = new TextField(sectionGe, "SUMMARY_VALUE", "");
	public static final TextField MAIN_EMPLOYMENT = new TextField(sectionGe, "MAIN_EMPLOYMENT", "");
	public static final TextField MAIN_SELF_EMPLOYED = new TextField(sectionGe, "MAIN_SELF_EMPLOYED", "");
	public static final TextField OTHER_INCOME_1 = new TextField(sectionGe, "OTHER_INCOME_1", "");
	public static final TextField OTHER_INCOME_2 = new TextField(sectionGe, "OTHER_INCOME_2", "");
	public static final TextField OTHER_INCOME_3 = new TextField(sectionGe, "OTHER_INCOME_3", "");
	public static final TextField OTHER_INCOME_4 = new TextField(sectionGe, "OTHER_INCOME_4", "");
	public static final TextField OTHER_INCOME_5 = new TextField(sectionGe, "OTHER_INCOME_5", "");
	public static final TextField SECURITIES_INCOME = new TextField(sectionGe, "SECURITIES_INCOME", "");
	/**
	 * DEDUCTION_1 to DEDUCTION_6 are separate strings from FEDERAL_DEDUCTION_1 to
	 * FEDERAL_DEDUCTION_4 in IncomeFields, and they belong to a different section.
	 */
	public static final TextField DEDUCTION_1 = new TextField(sectionGe, "DEDUCTION_1", "");
	public static final TextField DEDUCTION_2 = new TextField(sectionGe, "DEDUCTION_2", "");
	public static final TextField DEDUCTION_3 = new TextField(sectionGe, "DEDUCTION_3", "");
	public static final TextField DEDUCTION_4 = new TextField(sectionGe, "DEDUCTION_4", "");
	public static final TextField DEDUCTION_5 = new TextField(sectionGe, "DEDUCTION_5", "");
	public static final TextField DEDUCTION_6 = new TextField(sectionGe, "DEDUCTION_6", "");
	/**
	 * The last five constants follow the same pattern as the rest of this block: an upper-case
	 * string identical to the Java name, so renaming the field without changing the string leaves
	 * the two out of step.
	 */
	public static final TextField INCOME_BASE = new TextField(sectionGe, "INCOME_BASE", "");
	public static final TextField RATE_DETERMINING_INCOME = new TextField(sectionGe, "RATE_DETERMINING_INCOME", "");
	/**
	 * TAXABLE_INCOME here and taxableIncome in IncomeFields are different constants. They have
	 * different strings, RevenuImposable there, and different sections.
	 */
	public static final TextField TAXABLE_INCOME = new TextField(sectionGe, "TAXABLE_INCOME", "");
	public static final TextField TAXABLE_ASSETS = new TextField(sectionGe, "TAXABLE_ASSETS", "");
	public static final TextField RATE_DETERMINING_ASSETS = new TextField(sectionGe, "RATE_DETERMINING_ASSETS", "");
}
