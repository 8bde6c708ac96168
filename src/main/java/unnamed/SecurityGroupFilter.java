package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The security types a restricted securities list (DA-1, R-US) takes: securities from the
 * Kursliste (shares, funds, bonds and derivatives), not accounts or other assets.
 */
final class SecurityGroupFilter {

	private SecurityGroupFilter() {
	}

	static List<SecurityGroup> getAllowedTypes() {
		List<SecurityGroup> result = new ArrayList<SecurityGroup>();
		for (SecurityGroup g : SecurityGroup.values()) {
			switch (g.getCategory()) {
				case Aktien:
				case Anlagefonds:
				case Anleihen:
				case DerivativeFinanzinstrumente:
					result.add(g);
					break;
				default:
					break;
			}
		}
		return result;
	}
}
