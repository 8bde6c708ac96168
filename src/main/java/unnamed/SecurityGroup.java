package unnamed;

/**
 * The type of a security or other asset; each belongs to one {@link SecurityCategory}. The
 * instrument code of a Kursliste valor is the name of its type.
 */
public enum SecurityGroup implements SecurityItem {
	Inhaberaktien(SecurityCategory.Aktien),
	Inhaberzertifikate(SecurityCategory.Aktien),
	Genussschein(SecurityCategory.Aktien),
	Namenaktien(SecurityCategory.Aktien),
	Partizipationsscheine(SecurityCategory.Aktien),
	Stammaktien(SecurityCategory.Aktien),
	Vorzugsaktien(SecurityCategory.Aktien),
	Ausschuettungsfonds(SecurityCategory.Anlagefonds),
	ImmobilienfondsMitDirektemGrundbesitz(SecurityCategory.Anlagefonds),
	Thesaurierungsfonds(SecurityCategory.Anlagefonds),
	Obligationen(SecurityCategory.Anleihen),
	Optionsanleihen(SecurityCategory.Anleihen),
	Wandelanleihen(SecurityCategory.Anleihen),
	AnlagefondsaehnlicheVermoegen(SecurityCategory.DerivativeFinanzinstrumente),
	IndexUndBasketzertifikate(SecurityCategory.DerivativeFinanzinstrumente),
	KombinierteProdukte(SecurityCategory.DerivativeFinanzinstrumente),
	Kassenobligationen(SecurityCategory.BankKassenobligationen),
	GmbhAnteilschein(SecurityCategory.GmbhGenossenschaftsanteile),
	Genossenschaftsanteil(SecurityCategory.GmbhGenossenschaftsanteile),
	Raiffeisenanteil(SecurityCategory.GmbhGenossenschaftsanteile),
	GuthabenAnteil(SecurityCategory.GmbhGenossenschaftsanteile),
	AnteileStWEG(SecurityCategory.GmbhGenossenschaftsanteile),
	Grabfond(SecurityCategory.GmbhGenossenschaftsanteile),
	Goldmuenzen(SecurityCategory.GoldmuenzenUndEdelmetalle),
	Edelmetalle(SecurityCategory.GoldmuenzenUndEdelmetalle),
	Kontokorrent(SecurityCategory.UebrigeGuthaben),
	Mietkautionskonto(SecurityCategory.UebrigeGuthaben),
	Postkonto(SecurityCategory.UebrigeGuthaben),
	Praemiendepot(SecurityCategory.UebrigeGuthaben),
	Bankkonto(SecurityCategory.UebrigeGuthaben),
	UebrigesKonto(SecurityCategory.UebrigeGuthaben),
	SonstigeGuthaben(SecurityCategory.UebrigeGuthaben),
	SteuerbewerteterDepotsauszug(SecurityCategory.UebrigeGuthaben),
	Lotteriegewinn(SecurityCategory.UebrigeGuthaben),
	VerguetungsAusgleichszins(SecurityCategory.UebrigeGuthaben),
	ErtragloseKapitalie(SecurityCategory.UebrigeGuthaben);

	private final SecurityCategory category;
	private SecurityGroup(SecurityCategory category) {
		this.category = category;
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
		return SecuritiesMessages.getString("SecurityGroup." + name());
	}
}
