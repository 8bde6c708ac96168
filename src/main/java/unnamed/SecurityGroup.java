package unnamed;

/**
 * The type of a security or other asset; each belongs to one {@link SecurityCategory}. The
 * instrument code of a Kursliste valor is the name of its type.
 */
public enum SecurityGroup implements SecurityItem {
	Inhaberaktien(SecurityCategory.Aktien, "Inhaberaktien"),
	Inhaberzertifikate(SecurityCategory.Aktien, "Inhaberzertifikate"),
	Genussschein(SecurityCategory.Aktien, "Genussscheine"),
	Namenaktien(SecurityCategory.Aktien, "Namenaktien"),
	Partizipationsscheine(SecurityCategory.Aktien, "Partizipationsscheine"),
	Stammaktien(SecurityCategory.Aktien, "Stammaktien"),
	Vorzugsaktien(SecurityCategory.Aktien, "Vorzugsaktien"),
	Ausschuettungsfonds(SecurityCategory.Anlagefonds, "Ausschüttungsfonds"),
	ImmobilienfondsMitDirektemGrundbesitz(SecurityCategory.Anlagefonds, "Immobilienfonds mit direktem Grundbesitz"),
	Thesaurierungsfonds(SecurityCategory.Anlagefonds, "Thesaurierungsfonds"),
	Obligationen(SecurityCategory.Anleihen, "Obligationen"),
	Optionsanleihen(SecurityCategory.Anleihen, "Optionsanleihen"),
	Wandelanleihen(SecurityCategory.Anleihen, "Wandelanleihen"),
	AnlagefondsaehnlicheVermoegen(SecurityCategory.DerivativeFinanzinstrumente, "Anlagefondsähnliche Vermögen"),
	IndexUndBasketzertifikate(SecurityCategory.DerivativeFinanzinstrumente, "Index- und Basketzertifikate"),
	KombinierteProdukte(SecurityCategory.DerivativeFinanzinstrumente, "Kombinierte Produkte"),
	Kassenobligationen(SecurityCategory.BankKassenobligationen, "Kassenobligationen"),
	GmbhAnteilschein(SecurityCategory.GmbhGenossenschaftsanteile, "GmbH-Anteilscheine"),
	Genossenschaftsanteil(SecurityCategory.GmbhGenossenschaftsanteile, "Genossenschaftsanteile"),
	Raiffeisenanteil(SecurityCategory.GmbhGenossenschaftsanteile, "Raiffeisenanteile"),
	GuthabenAnteil(SecurityCategory.GmbhGenossenschaftsanteile, "Guthaben-Anteile"),
	AnteileStWEG(SecurityCategory.GmbhGenossenschaftsanteile, "Anteile StWEG"),
	Grabfond(SecurityCategory.GmbhGenossenschaftsanteile, "Grabfonds"),
	Goldmuenzen(SecurityCategory.GoldmuenzenUndEdelmetalle, "Goldmünzen"),
	Edelmetalle(SecurityCategory.GoldmuenzenUndEdelmetalle, "Edelmetalle"),
	Kontokorrent(SecurityCategory.UebrigeGuthaben, "Kontokorrent"),
	Mietkautionskonto(SecurityCategory.UebrigeGuthaben, "Mietkautionskonto"),
	Postkonto(SecurityCategory.UebrigeGuthaben, "Postkonto"),
	Praemiendepot(SecurityCategory.UebrigeGuthaben, "Prämiendepot"),
	Bankkonto(SecurityCategory.UebrigeGuthaben, "Bankkonto"),
	UebrigesKonto(SecurityCategory.UebrigeGuthaben, "Übriges Konto"),
	SonstigeGuthaben(SecurityCategory.UebrigeGuthaben, "Sonstige Guthaben"),
	SteuerbewerteterDepotsauszug(SecurityCategory.UebrigeGuthaben, "Steuerbewerteter Depotauszug"),
	Lotteriegewinn(SecurityCategory.UebrigeGuthaben, "Lotteriegewinn"),
	VerguetungsAusgleichszins(SecurityCategory.UebrigeGuthaben, "Vergütungs- und Ausgleichszins"),
	ErtragloseKapitalie(SecurityCategory.UebrigeGuthaben, "Ertraglose Kapitalien");

	private final SecurityCategory category;
	private final String label;

	private SecurityGroup(SecurityCategory category, String label) {
		this.category = category;
		this.label = label;
	}

	public SecurityCategory getCategory() {
		return category;
	}

	/** The code the type is stored under: its name. */
	public String getCode() {
		return name();
	}

	@Override
	public String getName() {
		return name();
	}

	/** The items a holding stores for its type: the type itself. */
	public SecurityItem[] getItems() {
		return new SecurityItem[] { this };
	}

	/** The type with this code, or null for an unknown or missing code. */
	public static SecurityGroup fromCode(String code) {
		for (SecurityGroup g : values()) {
			if (g.name().equals(code)) {
				return g;
			}
		}
		return null;
	}

	/** The type stored under this label by a holding, or null for "" and unknown labels. */
	public static SecurityGroup fromLabel(String label) {
		return fromCode(label);
	}

	/** The type of a Kursliste valor, by its instrument code; null if it has none. */
	public static SecurityGroup fromInstrumentType(String instrumentType) {
		return fromCode(instrumentType);
	}

	@Override
	public String toString() {
		return label;
	}
}
