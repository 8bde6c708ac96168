package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The coarse group of a security, as the securities dialog groups its types (see
 * {@link SecurityGroup}).
 */
public enum SecurityCategory {
	Aktien("Aktien"),
	Anlagefonds("Anlagefonds"),
	Anleihen("Anleihen"),
	DerivativeFinanzinstrumente("Derivative Finanzinstrumente"),
	GmbhGenossenschaftsanteile("GmbH- und Genossenschaftsanteile"),
	BankKassenobligationen("Kassenobligationen"),
	GoldmuenzenUndEdelmetalle("Goldmünzen und Edelmetalle"),
	UebrigeGuthaben("Übrige Guthaben");

	private final String label;

	private SecurityCategory(String label) {
		this.label = label;
	}

	/** The types of this group, in declaration order. */
	public SecurityGroup[] getTypes() {
		List<SecurityGroup> result = new ArrayList<SecurityGroup>();
		for (SecurityGroup g : SecurityGroup.values()) {
			if (g.getCategory() == this) {
				result.add(g);
			}
		}
		return result.toArray(new SecurityGroup[result.size()]);
	}

	@Override
	public String toString() {
		return label;
	}
}
