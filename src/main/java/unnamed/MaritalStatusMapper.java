package unnamed;

import com.beltavia.tax.components.interfaces.Zivilstand;

/**
 * Maps the civil status of the declaration to that of the tax calculation.
 */
public final class MaritalStatusMapper {
    private MaritalStatusMapper() {
    }

    /**
     * Married and registered partners map to themselves, divorced, separated and widowed persons
     * and partners by the name of their status; any other or a missing status counts as single.
     */
    public static Zivilstand toZivilstand(MaritalStatus status) {
        if (status == null) {
            return Zivilstand.ledig;
        }
        if (status == MaritalStatus.Married) {
            return Zivilstand.verheiratet;
        }
        if (status == MaritalStatus.RegisteredPartnership) {
            return Zivilstand.eingetragene_Partnerschaft;
        }
        String name = status.name().toLowerCase();
        if (name.startsWith("rp_divorc")) {
            return Zivilstand.aufgeloeste_Partnerschaft;
        }
        if (name.startsWith("rp_separat")) {
            return Zivilstand.getrennt_Partnerschaft;
        }
        if (name.startsWith("rp_widow")) {
            return Zivilstand.ueberlebende_Partner;
        }
        if (name.startsWith("divorc")) {
            return Zivilstand.geschieden;
        }
        if (name.startsWith("separat")) {
            return Zivilstand.getrennt;
        }
        if (name.startsWith("widow")) {
            return Zivilstand.verwitwet;
        }
        return Zivilstand.ledig;
    }
}
