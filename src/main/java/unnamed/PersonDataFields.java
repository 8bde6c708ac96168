/*
 * Declares a set of form fields as public static constants, all built once at class initialization
 * and all parented to one private root named "PD" under PersonDataSection.section. Many entries
 * come as pairs whose keys end in "_EG" and "_ST", one constant per suffix, and yes/no choices are
 * held as two independent checkboxes rather than one value. The root is declared first so it is
 * set before any field constructor receives it.
 */
package unnamed;

/**
 * Final with a private constructor, so personDataRoot is the only instance; outside code can reach
 * only the constants.
 */
public final class PersonDataFields extends FormElement {

	/**
	 * Must stay above every field: static initializers run in textual order, and a field declared
	 * before this line would get a null parent. PersonDataSection.section is read here, so the
	 * class holding it is initialized before this root is constructed.
	 */
	private static final PersonDataFields personDataRoot = new PersonDataFields(PersonDataSection.section, "PD");

	/**
	 * Called only by the personDataRoot initializer; parent and name go to FormElement unchanged.
	 */
	private PersonDataFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * Keys here follow no single casing rule ("AHVnummer_EG", "IBANkontoNr", "PostkontoNr" beside
	 * "PostKontoAuf", "Quellensteuerpflichtig_ja_ST"), so a key must be copied exactly rather than
	 * derived from the Java name.
	 */
	public static final InputField ahvNummerEg = new InputField(personDataRoot, "AHVnummer_EG", (""), false);
	public static final InputField ahvNummerSt = new InputField(personDataRoot, "AHVnummer_ST", (""), false);
	/**
	 * The last InputField argument is true only for Anrede, Konfession, SteuergemeindeOrt,
	 * SteuergemeindePLZ and Zivilstand. Every other data source in this class passes false.
	 */
	public static final InputField anredeEg = new InputField(personDataRoot, "Anrede_EG", (""), true);
	public static final InputField anredeSt = new InputField(personDataRoot, "Anrede_ST", (""), true);
	/**
	 * Fields kept for both variants are two constants, one key ending "_EG" and one "_ST", with
	 * Java names ending Eg and St; in every such pair in this class both members have the same
	 * type and the same boolean argument, so a change to one should be mirrored in the other.
	 */
	public static final InputField arbeitgeberEg = new InputField(personDataRoot, "Arbeitgeber_EG", (""), false);
	public static final InputField arbeitgeberSt = new InputField(personDataRoot, "Arbeitgeber_ST", (""), false);
	public static final InputField arbeitsortEg = new InputField(personDataRoot, "Arbeitsort_EG", (""), false);
	public static final InputField arbeitsortSt = new InputField(personDataRoot, "Arbeitsort_ST", (""), false);
	/**
	 * The bank fields carry no _EG or _ST suffix, so there is one constant per key rather than a
	 * pair.
	 */
	public static final InputField bankkontoNr = new InputField(personDataRoot, "BankkontoNr", (""), false);
	public static final InputField bankName = new InputField(personDataRoot, "BankName", (""), false);
	public static final InputField bankOrt = new InputField(personDataRoot, "BankOrt", (""), false);
	public static final InputField bankPlz = new InputField(personDataRoot, "BankPLZ", (""), false);
	public static final InputField berufEg = new InputField(personDataRoot, "Beruf_EG", (""), false);
	public static final InputField berufSt = new InputField(personDataRoot, "Beruf_ST", (""), false);
	/**
	 * Yes and no are separate checkboxes, each with its own key; nothing in this class ties a Ja
	 * field to its Nein field or stops both from being set.
	 */
	public static final CheckboxField cbVertreterInaktivJa = new CheckboxField(personDataRoot, "CbVertreterInaktiv_Ja", (""));
	public static final CheckboxField cbVertreterInaktivNein = new CheckboxField(personDataRoot, "CbVertreterInaktiv_Nein", (""));
	public static final CheckboxField cbVertreterLaufkundeJa = new CheckboxField(personDataRoot, "CbVertreterLaufkunde_Ja", (""));
	public static final CheckboxField cbVertreterLaufkundeNein = new CheckboxField(personDataRoot, "CbVertreterLaufkunde_Nein", (""));
	public static final InputField clearingNr = new InputField(personDataRoot, "ClearingNr", (""), false);
	public static final InputField eMailEg = new InputField(personDataRoot, "EMail_EG", (""), false);
	public static final InputField eMailSt = new InputField(personDataRoot, "EMail_ST", (""), false);
	/**
	 * Dates use DateFieldKey rather than InputField, as SteuerVon and SteuerBis do.
	 */
	public static final DateFieldKey geburtsdatumEg = new DateFieldKey(personDataRoot, "Geburtsdatum_EG", (""));
	public static final DateFieldKey geburtsdatumSt = new DateFieldKey(personDataRoot, "Geburtsdatum_ST", (""));
	public static final InputField ibanKontoNr = new InputField(personDataRoot, "IBANkontoNr", (""), false);
	public static final InputField ibanPostkontoNr = new InputField(personDataRoot, "IBANPostkontoNr", (""), false);
	/**
	 * These two keys begin with a lower-case "is", while every other key in this class begins
	 * upper-case.
	 */
	public static final CheckboxField isHauptsteuerdomizil = new CheckboxField(personDataRoot, "isHauptsteuerdomizil", (""));
	public static final CheckboxField isNebensteuerdomizil = new CheckboxField(personDataRoot, "isNebensteuerdomizil", (""));
	public static final InputField kommentar = new InputField(personDataRoot, "Kommentar", (""), false);
	public static final InputField konfessionEg = new InputField(personDataRoot, "Konfession_EG", (""), true);
	public static final InputField konfessionSt = new InputField(personDataRoot, "Konfession_ST", (""), true);
	public static final InputField kontoAuf = new InputField(personDataRoot, "KontoAuf", (""), false);
	public static final InputField mandatsleiterIntern = new InputField(personDataRoot, "MandatsleiterIntern", (""), false);
	public static final InputField nameEg = new InputField(personDataRoot, "Name_EG", (""), false);
	public static final InputField nameSt = new InputField(personDataRoot, "Name_ST", (""), false);
	/**
	 * The NeueAHVNummer keys are separate from the AHVnummer keys above, giving four constants in
	 * all.
	 */
	public static final InputField neueAhvNummerEg = new InputField(personDataRoot, "NeueAHVNummer_EG", (""), false);
	public static final InputField neueAhvNummerSt = new InputField(personDataRoot, "NeueAHVNummer_ST", (""), false);
	/**
	 * The yes box has no suffix ("NeuesKonto") while the no box ends "_nein" in lower case;
	 * Vertretung and Vertretung_Nein below have the same shape but with "Nein" capitalized.
	 */
	public static final CheckboxField neuesKonto = new CheckboxField(personDataRoot, "NeuesKonto", (""));
	public static final CheckboxField neuesKontoNein = new CheckboxField(personDataRoot, "NeuesKonto_nein", (""));
	public static final InputField nrPid = new InputField(personDataRoot, "Nr_PID", (""), false);
	public static final InputField nrReg = new InputField(personDataRoot, "Nr_REG", (""), false);
	/**
	 * Four checkboxes cover yes and no for both variants, with the answer before the variant in
	 * the key, as in "Pensionskasse_Ja_EG".
	 */
	public static final CheckboxField pensionskasseJaEg = new CheckboxField(personDataRoot, "Pensionskasse_Ja_EG", (""));
	public static final CheckboxField pensionskasseJaSt = new CheckboxField(personDataRoot, "Pensionskasse_Ja_ST", (""));
	public static final CheckboxField pensionskasseNeinEg = new CheckboxField(personDataRoot, "Pensionskasse_Nein_EG", (""));
	public static final CheckboxField pensionskasseNeinSt = new CheckboxField(personDataRoot, "Pensionskasse_Nein_ST", (""));
	public static final InputField postKontoAuf = new InputField(personDataRoot, "PostKontoAuf", (""), false);
	public static final InputField postkontoNr= new InputField(personDataRoot, "PostkontoNr", (""), false);
	public static final InputField postOrt = new InputField(personDataRoot, "PostOrt", (""), false);
	/**
	 * postPlz (key "PostPLZ") and postPlzAdresse (key "Post_PLZ") are distinct fields whose keys
	 * differ only by the underscore; choose by key, not by the similar names.
	 */
	public static final InputField postPlz = new InputField(personDataRoot, "PostPLZ", (""), false);
	public static final InputField postAdresseName = new InputField(personDataRoot, "Post_AdresseName", (""), false);
	public static final InputField postAnrede = new InputField(personDataRoot, "Post_Anrede", (""), false);
	public static final InputField postHausNummer = new InputField(personDataRoot, "Post_HausNummer", (""), false);
	public static final InputField postLand = new InputField(personDataRoot, "Post_Land", (""), false);
	public static final InputField postPlzAdresse = new InputField(personDataRoot, "Post_PLZ", (""), false);
	public static final InputField postPostfach = new InputField(personDataRoot, "Post_Postfach", (""), false);
	public static final InputField postStrasse = new InputField(personDataRoot, "Post_Strasse", (""), false);
	public static final InputField postWohnort = new InputField(personDataRoot, "Post_Wohnort", (""), false);
	public static final InputField postZusatzName = new InputField(personDataRoot, "Post_ZusatzName", (""), false);
	/**
	 * Only an _ST variant exists for this yes/no pair, and its answers are written in lower case,
	 * "ja" and "nein".
	 */
	public static final CheckboxField quellensteuerpflichtigJaSt = new CheckboxField(personDataRoot, "Quellensteuerpflichtig_ja_ST", (""));
	public static final CheckboxField quellensteuerpflichtigNeinSt = new CheckboxField(personDataRoot, "Quellensteuerpflichtig_nein_ST", (""));
	public static final InputField sachbearbeiterEmail = new InputField(personDataRoot, "SachbearbeiterEmail", (""), false);
	public static final InputField sachbearbeiterFax = new InputField(personDataRoot, "SachbearbeiterFax", (""), false);
	public static final InputField sachbearbeiterIntern = new InputField(personDataRoot, "SachbearbeiterIntern", (""), false);
	public static final InputField sachbearbeiterName = new InputField(personDataRoot, "SachbearbeiterName", (""), false);
	public static final InputField sachbearbeiterTel = new InputField(personDataRoot, "SachbearbeiterTel", (""), false);
	/**
	 * Same layout as the Pensionskasse checkboxes: answer then variant, four constants.
	 */
	public static final CheckboxField selbstaendigJaEg = new CheckboxField(personDataRoot, "Selbstaendig_Ja_EG", (""));
	public static final CheckboxField selbstaendigJaSt = new CheckboxField(personDataRoot, "Selbstaendig_Ja_ST", (""));
	public static final CheckboxField selbstaendigNeinEg = new CheckboxField(personDataRoot, "Selbstaendig_Nein_EG", (""));
	public static final CheckboxField selbstaendigNeinSt = new CheckboxField(personDataRoot, "Selbstaendig_Nein_ST", (""));
	/**
	 * Declaration order follows the keys alphabetically, so SteuerBis comes before SteuerVon;
	 * since each constructor here reads only personDataRoot and literals, reordering fields below
	 * the root changes nothing else.
	 */
	public static final DateFieldKey steuerBis = new DateFieldKey(personDataRoot, "SteuerBis", (""));
	public static final InputField steuergemeindeOrt = new InputField(personDataRoot, "SteuergemeindeOrt", (""), true);
	public static final InputField steuergemeindePlz = new InputField(personDataRoot, "SteuergemeindePLZ", (""), true);
	public static final DateFieldKey steuerVon = new DateFieldKey(personDataRoot, "SteuerVon", (""));
	/**
	 * Telephone keys come in three kinds, each doubled into _EG and _ST constants, six in all.
	 */
	public static final InputField telefonGEg = new InputField(personDataRoot, "TelefonG_EG", (""), false);
	public static final InputField telefonGSt = new InputField(personDataRoot, "TelefonG_ST", (""), false);
	public static final InputField telefonMobilEg = new InputField(personDataRoot, "TelefonMobil_EG", (""), false);
	public static final InputField telefonMobilSt = new InputField(personDataRoot, "TelefonMobil_ST", (""), false);
	public static final InputField telefonPEg = new InputField(personDataRoot, "TelefonP_EG", (""), false);
	public static final InputField telefonPSt = new InputField(personDataRoot, "TelefonP_ST", (""), false);
	public static final InputField titelEg = new InputField(personDataRoot, "Titel_EG", (""), false);
	public static final InputField titelSt = new InputField(personDataRoot, "Titel_ST", (""), false);
	/**
	 * The Vertreter fields run from here to vertreterZusatz; none has an EG/ST split, and every
	 * one passes false.
	 */
	public static final InputField vertreterKatVb = new InputField(personDataRoot, "VertreterKatVB", (""), false);
	public static final InputField vertreterKontrollNummer = new InputField(personDataRoot, "VertreterKontrollNummer", (""), false);
	public static final InputField vertreterAdresse = new InputField(personDataRoot, "Vertreter_Adresse", (""), false);
	public static final InputField vertreterEMail = new InputField(personDataRoot, "Vertreter_EMail", (""), false);
	public static final InputField vertreterFax = new InputField(personDataRoot, "Vertreter_Fax", (""), false);
	public static final InputField vertreterFirma = new InputField(personDataRoot, "Vertreter_Firma", (""), false);
	public static final InputField vertreterHausNr = new InputField(personDataRoot, "Vertreter_Haus_Nr", (""), false);
	public static final InputField vertreterNameVorname = new InputField(personDataRoot, "Vertreter_NameVorname", (""), false);
	public static final InputField vertreterOrt = new InputField(personDataRoot, "Vertreter_Ort", (""), false);
	public static final InputField vertreterPid = new InputField(personDataRoot, "Vertreter_Pid", (""), false);
	public static final InputField vertreterPlz = new InputField(personDataRoot, "Vertreter_PLZ", (""), false);
	public static final InputField vertreterPostfach = new InputField(personDataRoot, "Vertreter_Postfach", (""), false);
	public static final InputField vertreterTel = new InputField(personDataRoot, "Vertreter_Tel", (""), false);
	public static final InputField vertreterZusatz = new InputField(personDataRoot, "Vertreter_Zusatz", (""), false);
	public static final CheckboxField vertretung = new CheckboxField(personDataRoot, "Vertretung", (""));
	public static final CheckboxField vertretungNein = new CheckboxField(personDataRoot, "Vertretung_Nein", (""));
	public static final InputField vornameEg = new InputField(personDataRoot, "Vorname_EG", (""), false);
	public static final InputField vornameSt = new InputField(personDataRoot, "Vorname_ST", (""), false);
	/**
	 * zivilstand has no _EG or _ST twin, unlike Anrede and Konfession, which share its true
	 * setting but exist for both variants.
	 */
	public static final InputField zivilstand = new InputField(personDataRoot, "Zivilstand", (""), true);

}
