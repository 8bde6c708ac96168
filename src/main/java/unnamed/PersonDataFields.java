package unnamed;

/**
 * Holds the field handles of the person data form as constants. The constructor is private, so
 * personDataRoot is the only instance, and every field below uses it as its parent.
 */
public final class PersonDataFields extends FormElement {

	/**
	 * Must stay above all public fields. Static fields are initialized in textual order, so a
	 * field declared before this line would be constructed with a null parent. Reading
	 * PersonDataSection.section here also initializes that class first if it has not been
	 * initialized yet.
	 */
	private static final PersonDataFields personDataRoot = new PersonDataFields(PersonDataSection.section, "PD");

	/**
	 * Private so that no other root, under another parent or name, can be created outside this
	 * class.
	 */
	private PersonDataFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * Only the string is passed to the constructor, so renaming a Java constant leaves the
	 * element's name unchanged, while editing the string renames it. Most fields come in pairs
	 * whose names differ only in the suffixes _EG and _ST. Both halves of each pair use the same
	 * type and the same last argument.
	 */
	public static final DataSource2 ahvNummerEg = new DataSource2(personDataRoot, "AHVnummer_EG", (""), false);
	public static final DataSource2 ahvNummerSt = new DataSource2(personDataRoot, "AHVnummer_ST", (""), false);
	/**
	 * The last DataSource2 argument is true only for Anrede, Konfession, SteuergemeindeOrt,
	 * SteuergemeindePLZ and Zivilstand. Every other data source in this class passes false.
	 */
	public static final DataSource2 anredeEg = new DataSource2(personDataRoot, "Anrede_EG", (""), true);
	public static final DataSource2 anredeSt = new DataSource2(personDataRoot, "Anrede_ST", (""), true);
	public static final DataSource2 arbeitgeberEg = new DataSource2(personDataRoot, "Arbeitgeber_EG", (""), false);
	public static final DataSource2 arbeitgeberSt = new DataSource2(personDataRoot, "Arbeitgeber_ST", (""), false);
	public static final DataSource2 arbeitsortEg = new DataSource2(personDataRoot, "Arbeitsort_EG", (""), false);
	public static final DataSource2 arbeitsortSt = new DataSource2(personDataRoot, "Arbeitsort_ST", (""), false);
	public static final DataSource2 bankkontoNr = new DataSource2(personDataRoot, "BankkontoNr", (""), false);
	public static final DataSource2 bankName = new DataSource2(personDataRoot, "BankName", (""), false);
	public static final DataSource2 bankOrt = new DataSource2(personDataRoot, "BankOrt", (""), false);
	public static final DataSource2 bankPlz = new DataSource2(personDataRoot, "BankPLZ", (""), false);
	public static final DataSource2 berufEg = new DataSource2(personDataRoot, "Beruf_EG", (""), false);
	public static final DataSource2 berufSt = new DataSource2(personDataRoot, "Beruf_ST", (""), false);
	/**
	 * Yes and no options are separate CheckboxField objects with their own names. Nothing in this
	 * class links the two halves of a pair.
	 */
	public static final CheckboxField cbVertreterInaktivJa = new CheckboxField(personDataRoot, "CbVertreterInaktiv_Ja", (""));
	public static final CheckboxField cbVertreterInaktivNein = new CheckboxField(personDataRoot, "CbVertreterInaktiv_Nein", (""));
	public static final CheckboxField cbVertreterLaufkundeJa = new CheckboxField(personDataRoot, "CbVertreterLaufkunde_Ja", (""));
	public static final CheckboxField cbVertreterLaufkundeNein = new CheckboxField(personDataRoot, "CbVertreterLaufkunde_Nein", (""));
	public static final DataSource2 clearingNr = new DataSource2(personDataRoot, "ClearingNr", (""), false);
	public static final DataSource2 eMailEg = new DataSource2(personDataRoot, "EMail_EG", (""), false);
	public static final DataSource2 eMailSt = new DataSource2(personDataRoot, "EMail_ST", (""), false);
	/**
	 * Dates use DateField2 rather than DataSource2, as SteuerVon and SteuerBis do.
	 */
	public static final DateField2 geburtsdatumEg = new DateField2(personDataRoot, "Geburtsdatum_EG", (""));
	public static final DateField2 geburtsdatumSt = new DateField2(personDataRoot, "Geburtsdatum_ST", (""));
	public static final DataSource2 ibanKontoNr = new DataSource2(personDataRoot, "IBANkontoNr", (""), false);
	public static final DataSource2 ibanPostkontoNr = new DataSource2(personDataRoot, "IBANPostkontoNr", (""), false);
	public static final CheckboxField isHauptsteuerdomizil = new CheckboxField(personDataRoot, "isHauptsteuerdomizil", (""));
	public static final CheckboxField isNebensteuerdomizil = new CheckboxField(personDataRoot, "isNebensteuerdomizil", (""));
	public static final DataSource2 kommentar = new DataSource2(personDataRoot, "Kommentar", (""), false);
	public static final DataSource2 konfessionEg = new DataSource2(personDataRoot, "Konfession_EG", (""), true);
	public static final DataSource2 konfessionSt = new DataSource2(personDataRoot, "Konfession_ST", (""), true);
	public static final DataSource2 kontoAuf = new DataSource2(personDataRoot, "KontoAuf", (""), false);
	public static final DataSource2 mandatsleiterIntern = new DataSource2(personDataRoot, "MandatsleiterIntern", (""), false);
	public static final DataSource2 nameEg = new DataSource2(personDataRoot, "Name_EG", (""), false);
	public static final DataSource2 nameSt = new DataSource2(personDataRoot, "Name_ST", (""), false);
	public static final DataSource2 neueAhvNummerEg = new DataSource2(personDataRoot, "NeueAHVNummer_EG", (""), false);
	public static final DataSource2 neueAhvNummerSt = new DataSource2(personDataRoot, "NeueAHVNummer_ST", (""), false);
	/**
	 * The no option of this pair is spelled "NeuesKonto_nein" in lower case, unlike the "_Nein" of
	 * most other pairs. Keep every string exactly as written, casing included.
	 */
	public static final CheckboxField neuesKonto = new CheckboxField(personDataRoot, "NeuesKonto", (""));
	public static final CheckboxField neuesKontoNein = new CheckboxField(personDataRoot, "NeuesKonto_nein", (""));
	public static final DataSource2 nrPid = new DataSource2(personDataRoot, "Nr_PID", (""), false);
	public static final DataSource2 nrReg = new DataSource2(personDataRoot, "Nr_REG", (""), false);
	public static final CheckboxField pensionskasseJaEg = new CheckboxField(personDataRoot, "Pensionskasse_Ja_EG", (""));
	public static final CheckboxField pensionskasseJaSt = new CheckboxField(personDataRoot, "Pensionskasse_Ja_ST", (""));
	public static final CheckboxField pensionskasseNeinEg = new CheckboxField(personDataRoot, "Pensionskasse_Nein_EG", (""));
	public static final CheckboxField pensionskasseNeinSt = new CheckboxField(personDataRoot, "Pensionskasse_Nein_ST", (""));
	public static final DataSource2 postKontoAuf = new DataSource2(personDataRoot, "PostKontoAuf", (""), false);
	public static final DataSource2 postkontoNr= new DataSource2(personDataRoot, "PostkontoNr", (""), false);
	public static final DataSource2 postOrt = new DataSource2(personDataRoot, "PostOrt", (""), false);
	/**
	 * "PostPLZ" here and "Post_PLZ" on postPlzAdresse are two distinct names that differ only by
	 * the underscore. The same holds for "PostOrt" and "Post_Wohnort", so do not merge or swap
	 * them.
	 */
	public static final DataSource2 postPlz = new DataSource2(personDataRoot, "PostPLZ", (""), false);
	public static final DataSource2 postAdresseName = new DataSource2(personDataRoot, "Post_AdresseName", (""), false);
	public static final DataSource2 postAnrede = new DataSource2(personDataRoot, "Post_Anrede", (""), false);
	public static final DataSource2 postHausNummer = new DataSource2(personDataRoot, "Post_HausNummer", (""), false);
	public static final DataSource2 postLand = new DataSource2(personDataRoot, "Post_Land", (""), false);
	public static final DataSource2 postPlzAdresse = new DataSource2(personDataRoot, "Post_PLZ", (""), false);
	public static final DataSource2 postPostfach = new DataSource2(personDataRoot, "Post_Postfach", (""), false);
	public static final DataSource2 postStrasse = new DataSource2(personDataRoot, "Post_Strasse", (""), false);
	public static final DataSource2 postWohnort = new DataSource2(personDataRoot, "Post_Wohnort", (""), false);
	public static final DataSource2 postZusatzName = new DataSource2(personDataRoot, "Post_ZusatzName", (""), false);
	/**
	 * These checkboxes have only an _ST variant and spell ja and nein in lower case.
	 */
	public static final CheckboxField quellensteuerpflichtigJaSt = new CheckboxField(personDataRoot, "Quellensteuerpflichtig_ja_ST", (""));
	public static final CheckboxField quellensteuerpflichtigNeinSt = new CheckboxField(personDataRoot, "Quellensteuerpflichtig_nein_ST", (""));
	public static final DataSource2 sachbearbeiterEmail = new DataSource2(personDataRoot, "SachbearbeiterEmail", (""), false);
	public static final DataSource2 sachbearbeiterFax = new DataSource2(personDataRoot, "SachbearbeiterFax", (""), false);
	public static final DataSource2 sachbearbeiterIntern = new DataSource2(personDataRoot, "SachbearbeiterIntern", (""), false);
	public static final DataSource2 sachbearbeiterName = new DataSource2(personDataRoot, "SachbearbeiterName", (""), false);
	public static final DataSource2 sachbearbeiterTel = new DataSource2(personDataRoot, "SachbearbeiterTel", (""), false);
	public static final CheckboxField selbstaendigJaEg = new CheckboxField(personDataRoot, "Selbstaendig_Ja_EG", (""));
	public static final CheckboxField selbstaendigJaSt = new CheckboxField(personDataRoot, "Selbstaendig_Ja_ST", (""));
	public static final CheckboxField selbstaendigNeinEg = new CheckboxField(personDataRoot, "Selbstaendig_Nein_EG", (""));
	public static final CheckboxField selbstaendigNeinSt = new CheckboxField(personDataRoot, "Selbstaendig_Nein_ST", (""));
	public static final DateField2 steuerBis = new DateField2(personDataRoot, "SteuerBis", (""));
	public static final DataSource2 steuergemeindeOrt = new DataSource2(personDataRoot, "SteuergemeindeOrt", (""), true);
	public static final DataSource2 steuergemeindePlz = new DataSource2(personDataRoot, "SteuergemeindePLZ", (""), true);
	public static final DateField2 steuerVon = new DateField2(personDataRoot, "SteuerVon", (""));
	public static final DataSource2 telefonGEg = new DataSource2(personDataRoot, "TelefonG_EG", (""), false);
	public static final DataSource2 telefonGSt = new DataSource2(personDataRoot, "TelefonG_ST", (""), false);
	public static final DataSource2 telefonMobilEg = new DataSource2(personDataRoot, "TelefonMobil_EG", (""), false);
	public static final DataSource2 telefonMobilSt = new DataSource2(personDataRoot, "TelefonMobil_ST", (""), false);
	public static final DataSource2 telefonPEg = new DataSource2(personDataRoot, "TelefonP_EG", (""), false);
	public static final DataSource2 telefonPSt = new DataSource2(personDataRoot, "TelefonP_ST", (""), false);
	public static final DataSource2 titelEg = new DataSource2(personDataRoot, "Titel_EG", (""), false);
	public static final DataSource2 titelSt = new DataSource2(personDataRoot, "Titel_ST", (""), false);
	/**
	 * Some representative names carry a "Vertreter_" prefix and others, like this one, join the
	 * words directly. Keep each string as given.
	 */
	public static final DataSource2 vertreterKatVb = new DataSource2(personDataRoot, "VertreterKatVB", (""), false);
	public static final DataSource2 vertreterKontrollNummer = new DataSource2(personDataRoot, "VertreterKontrollNummer", (""), false);
	public static final DataSource2 vertreterAdresse = new DataSource2(personDataRoot, "Vertreter_Adresse", (""), false);
	public static final DataSource2 vertreterEMail = new DataSource2(personDataRoot, "Vertreter_EMail", (""), false);
	public static final DataSource2 vertreterFax = new DataSource2(personDataRoot, "Vertreter_Fax", (""), false);
	public static final DataSource2 vertreterFirma = new DataSource2(personDataRoot, "Vertreter_Firma", (""), false);
	public static final DataSource2 vertreterHausNr = new DataSource2(personDataRoot, "Vertreter_Haus_Nr", (""), false);
	public static final DataSource2 vertreterNameVorname = new DataSource2(personDataRoot, "Vertreter_NameVorname", (""), false);
	public static final DataSource2 vertreterOrt = new DataSource2(personDataRoot, "Vertreter_Ort", (""), false);
	public static final DataSource2 vertreterPid = new DataSource2(personDataRoot, "Vertreter_Pid", (""), false);
	public static final DataSource2 vertreterPlz = new DataSource2(personDataRoot, "Vertreter_PLZ", (""), false);
	public static final DataSource2 vertreterPostfach = new DataSource2(personDataRoot, "Vertreter_Postfach", (""), false);
	public static final DataSource2 vertreterTel = new DataSource2(personDataRoot, "Vertreter_Tel", (""), false);
	public static final DataSource2 vertreterZusatz = new DataSource2(personDataRoot, "Vertreter_Zusatz", (""), false);
	/**
	 * The yes option of this pair has no "_Ja" suffix, only the no option is marked.
	 */
	public static final CheckboxField vertretung = new CheckboxField(personDataRoot, "Vertretung", (""));
	public static final CheckboxField vertretungNein = new CheckboxField(personDataRoot, "Vertretung_Nein", (""));
	public static final DataSource2 vornameEg = new DataSource2(personDataRoot, "Vorname_EG", (""), false);
	public static final DataSource2 vornameSt = new DataSource2(personDataRoot, "Vorname_ST", (""), false);
	/**
	 * Zivilstand is a single field with no _EG or _ST variant.
	 */
	public static final DataSource2 zivilstand = new DataSource2(personDataRoot, "Zivilstand", (""), true);

}
