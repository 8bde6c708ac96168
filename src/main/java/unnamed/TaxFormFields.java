/*
 * Builds a fixed registry of named form field descriptors: one public static constant per key, all
 * hanging off a single parent element. The first access to any static member runs the class
 * initializer. It creates formRoot under EgSection.eg with the key "EG_GD", then creates every
 * constant in textual order, each passing formRoot, its key string and an empty string. Each Java
 * constant name is its key with the first letter lowercased. lbKanton, keyed "Lb_Kanton", is the
 * single exception.
 */
package unnamed;

/**
 * Final and with a private constructor, so no code outside this class can create an instance.
 * Callers only reach the shared static constants, which live as long as the class stays loaded.
 */
public final class TaxFormFields extends FormElement
{
    /**
     * This must stay the first static field. Static initializers run in textual order, so a field
     * declared above this line would be built while formRoot is still null. EgSection.eg is read
     * once, when the class initializes.
     */
    private static final TaxFormFields formRoot = new TaxFormFields(EgSection.eg, "EG_GD");
    /**
     * Numbered checkboxes Cb005 through Cb013 run without gaps, nine in all, and each key is
     * passed exactly as the form names it, with a leading capital.
     */
    public final static CheckboxField  cb005  = new CheckboxField(formRoot,"Cb005","");
    public final static CheckboxField  cb006  = new CheckboxField(formRoot,"Cb006","");
    public final static CheckboxField  cb007  = new CheckboxField(formRoot,"Cb007","");
    public final static CheckboxField  cb008  = new CheckboxField(formRoot,"Cb008","");
    public final static CheckboxField  cb009  = new CheckboxField(formRoot,"Cb009","");
    public final static CheckboxField  cb010  = new CheckboxField(formRoot,"Cb010","");
    public final static CheckboxField  cb011  = new CheckboxField(formRoot,"Cb011","");
    public final static CheckboxField  cb012  = new CheckboxField(formRoot,"Cb012","");
    public final static CheckboxField  cb013  = new CheckboxField(formRoot,"Cb013","");
    /**
     * These five CheckboxFields carry word keys rather than numbers. Nothing in this class ties
     * them to each other or limits how many of them may be set.
     */
    public final static CheckboxField  cbGeschieden  = new CheckboxField(formRoot,"CbGeschieden","");
    public final static CheckboxField  cbGetrennt  = new CheckboxField(formRoot,"CbGetrennt","");
    public final static CheckboxField  cbLedig  = new CheckboxField(formRoot,"CbLedig","");
    public final static CheckboxField  cbVerheiratet  = new CheckboxField(formRoot,"CbVerheiratet","");
    public final static CheckboxField  cbVerwitwet  = new CheckboxField(formRoot,"CbVerwitwet","");
    /**
     * Bis and Vom dates come in four numbered pairs, 1 to 4. All Bis keys are listed before all
     * Vom keys, so pair n is split between dtDauerBisn and dtDauerVomn rather than declared side
     * by side.
     */
    public final static DateFieldKey  dtDauerBis1  = new DateFieldKey(formRoot,"DtDauerBis1","");
    public final static DateFieldKey  dtDauerBis2  = new DateFieldKey(formRoot,"DtDauerBis2","");
    public final static DateFieldKey  dtDauerBis3  = new DateFieldKey(formRoot,"DtDauerBis3","");
    public final static DateFieldKey  dtDauerBis4  = new DateFieldKey(formRoot,"DtDauerBis4","");
    public final static DateFieldKey  dtDauerVom1  = new DateFieldKey(formRoot,"DtDauerVom1","");
    public final static DateFieldKey  dtDauerVom2  = new DateFieldKey(formRoot,"DtDauerVom2","");
    public final static DateFieldKey  dtDauerVom3  = new DateFieldKey(formRoot,"DtDauerVom3","");
    public final static DateFieldKey  dtDauerVom4  = new DateFieldKey(formRoot,"DtDauerVom4","");
    /**
     * From here on, the date keys come as _EG and _ST pairs sharing one stem. The same suffix
     * pattern recurs in liKonfession, txBeruf, txHeimatsstaat and txUnterschrift below, and
     * renaming one side of a pair leaves the other untouched.
     */
    public final static DateFieldKey  dtEinreiseCH_EG  = new DateFieldKey(formRoot,"DtEinreiseCH_EG","");
    public final static DateFieldKey  dtEinreiseCH_ST  = new DateFieldKey(formRoot,"DtEinreiseCH_ST","");
    public final static DateFieldKey  dtEinreiseGemeinde_EG  = new DateFieldKey(formRoot,"DtEinreiseGemeinde_EG","");
    public final static DateFieldKey  dtEinreiseGemeinde_ST  = new DateFieldKey(formRoot,"DtEinreiseGemeinde_ST","");
    public final static DateFieldKey  dtGeburtsdatum_EG  = new DateFieldKey(formRoot,"DtGeburtsdatum_EG","");
    public final static DateFieldKey  dtGeburtsdatum_ST  = new DateFieldKey(formRoot,"DtGeburtsdatum_ST","");
    /**
     * LbMaxICC and LbMaxIFD share their suffixes with the TextFields nrz20_ICC and nrz20_IFD
     * further down, but the class itself does not connect them.
     */
    public final static LabelField  lbMaxICC  = new LabelField(formRoot,"LbMaxICC","");
    public final static LabelField  lbMaxIFD  = new LabelField(formRoot,"LbMaxIFD","");
    /**
     * The Java name drops the underscore that the key "Lb_Kanton" keeps. Searching for the key by
     * the constant's spelling will therefore miss it, because the key string is what gets passed
     * to LabelField.
     */
    public final static LabelField  lbKanton  = new LabelField(formRoot,"Lb_Kanton","");
    /**
     * Only these four ChoiceFields pass true as the last constructor argument. Every Tx
     * InputField below passes false.
     */
    public final static InputField li003 = new InputField(formRoot ,"Li003","", true);
    public final static InputField liKonfession_EG = new InputField(formRoot ,"LiKonfession_EG","", true);
    public final static InputField liKonfession_ST = new InputField(formRoot ,"LiKonfession_ST","", true);
    public final static InputField liz13 = new InputField(formRoot ,"Liz13","", true);
    /**
     * Nr keys run from Nr012 to Nr040 in ascending order, switching between TextField and
     * IntegerFieldKey runs. Nr022 does not appear in this sequence, while Tx022 is declared later
     * as an InputField.
     */
    public final static TextField  nr012  = new TextField(formRoot,"Nr012","");
    public final static TextField  nr013  = new TextField(formRoot,"Nr013","");
    public final static TextField  nr014  = new TextField(formRoot,"Nr014","");
    public final static TextField  nr015  = new TextField(formRoot,"Nr015","");
    public final static TextField  nr016  = new TextField(formRoot,"Nr016","");
    /**
     * IntegerFieldKey entries sit among the TextFields of the same Nr sequence. They share the
     * formRoot parent, but the Nr constants are not all of type TextField.
     */
    public final static IntegerFieldKey nr017= new IntegerFieldKey(formRoot,"Nr017","");
    public final static IntegerFieldKey nr018= new IntegerFieldKey(formRoot,"Nr018","");
    public final static IntegerFieldKey nr019= new IntegerFieldKey(formRoot,"Nr019","");
    public final static IntegerFieldKey nr020= new IntegerFieldKey(formRoot,"Nr020","");
    public final static TextField  nr021  = new TextField(formRoot,"Nr021","");
    public final static TextField  nr023  = new TextField(formRoot,"Nr023","");
    public final static TextField  nr024  = new TextField(formRoot,"Nr024","");
    public final static TextField  nr025  = new TextField(formRoot,"Nr025","");
    public final static TextField  nr026  = new TextField(formRoot,"Nr026","");
    public final static TextField  nr027  = new TextField(formRoot,"Nr027","");
    /**
     * Second IntegerFieldKey run: Nr028 to Nr031, again four keys between TextField runs.
     */
    public final static IntegerFieldKey nr028= new IntegerFieldKey(formRoot,"Nr028","");
    public final static IntegerFieldKey nr029= new IntegerFieldKey(formRoot,"Nr029","");
    public final static IntegerFieldKey nr030= new IntegerFieldKey(formRoot,"Nr030","");
    public final static IntegerFieldKey nr031= new IntegerFieldKey(formRoot,"Nr031","");
    public final static TextField  nr032  = new TextField(formRoot,"Nr032","");
    public final static TextField  nr033  = new TextField(formRoot,"Nr033","");
    public final static TextField  nr034  = new TextField(formRoot,"Nr034","");
    public final static TextField  nr035  = new TextField(formRoot,"Nr035","");
    public final static TextField  nr036  = new TextField(formRoot,"Nr036","");
    public final static TextField  nr037  = new TextField(formRoot,"Nr037","");
    /**
     * Nr038 is a lone IntegerFieldKey between the TextFields Nr037 and Nr039.
     */
    public final static IntegerFieldKey nr038= new IntegerFieldKey(formRoot,"Nr038","");
    public final static TextField  nr039  = new TextField(formRoot,"Nr039","");
    public final static TextField  nr040  = new TextField(formRoot,"Nr040","");
    /**
     * The Nrz keys are ordered as strings, not as numbers. Nrz10 to Nrz20 come before Nrz4 to
     * Nrz9b because the characters '1' and '2' sort before '4'.
     */
    public final static TextField  nrz10  = new TextField(formRoot,"Nrz10","");
    public final static TextField  nrz11  = new TextField(formRoot,"Nrz11","");
    /**
     * Nrz11 exists alongside Nrz11a to Nrz11c, so the bare key is a separate field of its own, and
     * this class computes no value from the lettered ones.
     */
    public final static TextField  nrz11a  = new TextField(formRoot,"Nrz11a","");
    public final static TextField  nrz11b  = new TextField(formRoot,"Nrz11b","");
    public final static TextField  nrz11c  = new TextField(formRoot,"Nrz11c","");
    public final static TextField  nrz12  = new TextField(formRoot,"Nrz12","");
    public final static TextField  nrz14  = new TextField(formRoot,"Nrz14","");
    /**
     * Seven two-letter suffixes (BE, DE, IT, KA, NO, OS, US) appear under Nrz14a and again, in the
     * same order, under Nrz14b, giving fourteen TextFields. Adding a suffix to one group does not
     * add it to the other.
     */
    public final static TextField  nrz14a_BE  = new TextField(formRoot,"Nrz14a_BE","");
    public final static TextField  nrz14a_DE  = new TextField(formRoot,"Nrz14a_DE","");
    public final static TextField  nrz14a_IT  = new TextField(formRoot,"Nrz14a_IT","");
    public final static TextField  nrz14a_KA  = new TextField(formRoot,"Nrz14a_KA","");
    public final static TextField  nrz14a_NO  = new TextField(formRoot,"Nrz14a_NO","");
    public final static TextField  nrz14a_OS  = new TextField(formRoot,"Nrz14a_OS","");
    public final static TextField  nrz14a_US  = new TextField(formRoot,"Nrz14a_US","");
    public final static TextField  nrz14b_BE  = new TextField(formRoot,"Nrz14b_BE","");
    public final static TextField  nrz14b_DE  = new TextField(formRoot,"Nrz14b_DE","");
    public final static TextField  nrz14b_IT  = new TextField(formRoot,"Nrz14b_IT","");
    public final static TextField  nrz14b_KA  = new TextField(formRoot,"Nrz14b_KA","");
    public final static TextField  nrz14b_NO  = new TextField(formRoot,"Nrz14b_NO","");
    public final static TextField  nrz14b_OS  = new TextField(formRoot,"Nrz14b_OS","");
    public final static TextField  nrz14b_US  = new TextField(formRoot,"Nrz14b_US","");
    public final static TextField  nrz15  = new TextField(formRoot,"Nrz15","");
    public final static TextField  nrz15a  = new TextField(formRoot,"Nrz15a","");
    /**
     * Nrz15b1 and Nrz15b2 pair with the InputFields Txz15b1 and Txz15b2 declared near the end. The
     * keys of each pair differ only in their Nr or Tx prefix.
     */
    public final static TextField  nrz15b1  = new TextField(formRoot,"Nrz15b1","");
    public final static TextField  nrz15b2  = new TextField(formRoot,"Nrz15b2","");
    public final static TextField  nrz16  = new TextField(formRoot,"Nrz16","");
    public final static TextField  nrz17  = new TextField(formRoot,"Nrz17","");
    public final static TextField  nrz18  = new TextField(formRoot,"Nrz18","");
    public final static TextField  nrz19  = new TextField(formRoot,"Nrz19","");
    public final static TextField  nrz20_ICC  = new TextField(formRoot,"Nrz20_ICC","");
    public final static TextField  nrz20_IFD  = new TextField(formRoot,"Nrz20_IFD","");
    /**
     * Nrz4 has companions of different types: Nrz4_Jahr is an IntegerFieldKey, Nrz4_Wert stays a
     * TextField, and Txz4_Art and Txz4_Lage are InputFields. Code reading the Nrz4 group has to
     * handle each type.
     */
    public final static TextField  nrz4  = new TextField(formRoot,"Nrz4","");
    public final static IntegerFieldKey nrz4_Jahr= new IntegerFieldKey(formRoot,"Nrz4_Jahr","");
    public final static TextField  nrz4_Wert  = new TextField(formRoot,"Nrz4_Wert","");
    public final static TextField  nrz5  = new TextField(formRoot,"Nrz5","");
    public final static TextField  nrz6a  = new TextField(formRoot,"Nrz6a","");
    public final static TextField  nrz6b  = new TextField(formRoot,"Nrz6b","");
    public final static TextField  nrz7  = new TextField(formRoot,"Nrz7","");
    public final static TextField  nrz8  = new TextField(formRoot,"Nrz8","");
    /**
     * Nrz8_Fr and Nrz8_Prozent are separate TextFields next to Nrz8 and Txz8, and nothing here
     * derives one from another.
     */
    public final static TextField  nrz8_Fr  = new TextField(formRoot,"Nrz8_Fr","");
    public final static TextField  nrz8_Prozent  = new TextField(formRoot,"Nrz8_Prozent","");
    public final static TextField  nrz9a  = new TextField(formRoot,"Nrz9a","");
    public final static TextField  nrz9b  = new TextField(formRoot,"Nrz9b","");
    /**
     * Tbz04 is the only TableField in the class.
     */
    public final static TableField tbz04  = new TableField(formRoot,"Tbz04","");
    /**
     * Tx013 is the first InputField built with false. The Tx numbers jump from 013 to 022, run to
     * 032 without gaps, and then end at 045.
     */
    public final static InputField tx013 = new InputField(formRoot ,"Tx013","", false);
    public final static InputField tx022 = new InputField(formRoot ,"Tx022","", false);
    public final static InputField tx023 = new InputField(formRoot ,"Tx023","", false);
    public final static InputField tx024 = new InputField(formRoot ,"Tx024","", false);
    public final static InputField tx025 = new InputField(formRoot ,"Tx025","", false);
    public final static InputField tx026 = new InputField(formRoot ,"Tx026","", false);
    public final static InputField tx027 = new InputField(formRoot ,"Tx027","", false);
    public final static InputField tx028 = new InputField(formRoot ,"Tx028","", false);
    public final static InputField tx029 = new InputField(formRoot ,"Tx029","", false);
    public final static InputField tx030 = new InputField(formRoot ,"Tx030","", false);
    public final static InputField tx031 = new InputField(formRoot ,"Tx031","", false);
    public final static InputField tx032 = new InputField(formRoot ,"Tx032","", false);
    public final static InputField tx045 = new InputField(formRoot ,"Tx045","", false);
    /**
     * Address lines are numbered 1 to 6, separate from the two TxAdresseSenden lines. Each line is
     * its own key, so there is no seventh line here for a longer address.
     */
    public final static InputField txAdresse1 = new InputField(formRoot ,"TxAdresse1","", false);
    public final static InputField txAdresse2 = new InputField(formRoot ,"TxAdresse2","", false);
    public final static InputField txAdresse3 = new InputField(formRoot ,"TxAdresse3","", false);
    public final static InputField txAdresse4 = new InputField(formRoot ,"TxAdresse4","", false);
    public final static InputField txAdresse5 = new InputField(formRoot ,"TxAdresse5","", false);
    public final static InputField txAdresse6 = new InputField(formRoot ,"TxAdresse6","", false);
    public final static InputField txAdresseSenden1 = new InputField(formRoot ,"TxAdresseSenden1","", false);
    public final static InputField txAdresseSenden2 = new InputField(formRoot ,"TxAdresseSenden2","", false);
    public final static InputField txBemerkungen1 = new InputField(formRoot ,"TxBemerkungen1","", false);
    public final static InputField txBemerkungen2 = new InputField(formRoot ,"TxBemerkungen2","", false);
    public final static InputField txBemerkungen3 = new InputField(formRoot ,"TxBemerkungen3","", false);
    public final static InputField txBemerkungen4 = new InputField(formRoot ,"TxBemerkungen4","", false);
    public final static InputField txBeruf_EG = new InputField(formRoot ,"TxBeruf_EG","", false);
    public final static InputField txBeruf_ST = new InputField(formRoot ,"TxBeruf_ST","", false);
    /**
     * Heimatsstaat keys add an index 0 or 1 after the _EG or _ST suffix, giving two entries per
     * side and four in all.
     */
    public final static InputField txHeimatsstaat_EG0 = new InputField(formRoot ,"TxHeimatsstaat_EG0","", false);
    public final static InputField txHeimatsstaat_EG1 = new InputField(formRoot ,"TxHeimatsstaat_EG1","", false);
    public final static InputField txHeimatsstaat_ST0 = new InputField(formRoot ,"TxHeimatsstaat_ST0","", false);
    public final static InputField txHeimatsstaat_ST1 = new InputField(formRoot ,"TxHeimatsstaat_ST1","", false);
    public final static InputField txOrt1 = new InputField(formRoot ,"TxOrt1","", false);
    public final static InputField txOrt2 = new InputField(formRoot ,"TxOrt2","", false);
    public final static InputField txOrt3 = new InputField(formRoot ,"TxOrt3","", false);
    public final static InputField txOrt4 = new InputField(formRoot ,"TxOrt4","", false);
    public final static InputField txOrtDatum = new InputField(formRoot ,"TxOrtDatum","", false);
    public final static InputField txRegisterNr = new InputField(formRoot ,"TxRegisterNr","", false);
    public final static InputField txUnterschrift_EG = new InputField(formRoot ,"TxUnterschrift_EG","", false);
    public final static InputField txUnterschrift_ST = new InputField(formRoot ,"TxUnterschrift_ST","", false);
    public final static InputField txVeranlagungsgemeinde = new InputField(formRoot ,"TxVeranlagungsgemeinde","", false);
    /**
     * The txz constants reuse the numbers of Nrz keys (15b1, 15b2, 4, 7, 8, 9b). Each is a
     * separate InputField, not a reference to the matching TextField.
     */
    public final static InputField txz15b1 = new InputField(formRoot ,"Txz15b1","", false);
    public final static InputField txz15b2 = new InputField(formRoot ,"Txz15b2","", false);
    public final static InputField txz4_Art = new InputField(formRoot ,"Txz4_Art","", false);
    public final static InputField txz4_Lage = new InputField(formRoot ,"Txz4_Lage","", false);
    public final static InputField txz7 = new InputField(formRoot ,"Txz7","", false);
    public final static InputField txz8 = new InputField(formRoot ,"Txz8","", false);
    public final static InputField txz9b = new InputField(formRoot ,"Txz9b","", false);

    
    /**
     * The private constructor passes parent and name straight to FormElement, and the formRoot
     * initializer is the only call to it in the class.
     */
    private TaxFormFields(FormContainer parent, String name)
    {
        super(parent, name);
    }    

}
