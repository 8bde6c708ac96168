package unnamed;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Zivilstand;

/**
 * Maps a person's marital status, gender and religion to the index a person field holds for it:
 * the id of the tax calculation's code (Zivilstand, Geschlecht, Konfession), as
 * MaritalStatusBinding, GenderBinding and ReligionBinding give it; -1 for none.
 */
public class IndexMapper {

	public int getIndex(MaritalStatus status) {
		switch (status) {
		case Divorced:
			return Zivilstand.geschieden.getId();
		case Married:
			return Zivilstand.verheiratet.getId();
		case RP_Divorced:
			return Zivilstand.aufgeloeste_Partnerschaft.getId();
		case RP_Separated:
			return Zivilstand.getrennt_Partnerschaft.getId();
		case RP_Widowed:
			return Zivilstand.ueberlebende_Partner.getId();
		case RegisteredPartnership:
			return Zivilstand.eingetragene_Partnerschaft.getId();
		case Separated:
			return Zivilstand.getrennt.getId();
		case Single:
			return Zivilstand.ledig.getId();
		case Widowed:
			return Zivilstand.verwitwet.getId();
		default:
			return -1;
		}
	}

	public int getIndex(Gender gender) {
		return gender == Gender.Male ? Geschlecht.masculin.getId() : Geschlecht.feminine.getId();
	}

	public int getIndex(Religion religion) {
		switch (religion) {
		case ChristianCatholic:
			return Konfession.ChristKatholisch.getId();
		case EvangelicReformed:
			return Konfession.Reformiert.getId();
		case RomanCatholic:
			return Konfession.RoemKatholisch.getId();
		case Israelic:
			return Konfession.Israelitisch.getId();
		default:
			return Konfession.AndereOderKeine.getId();
		}
	}
}
