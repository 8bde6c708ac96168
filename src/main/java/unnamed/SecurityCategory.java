package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The coarse group of a security, as the securities dialog groups its types (see
 * {@link SecurityGroup}).
 */
public enum SecurityCategory {
	Aktien,
	Anlagefonds,
	Anleihen,
	DerivativeFinanzinstrumente,
	GmbhGenossenschaftsanteile,
	BankKassenobligationen,
	GoldmuenzenUndEdelmetalle,
	UebrigeGuthaben;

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
		return SecuritiesMessages.getString("SecurityCategory." + name());
	}
}
