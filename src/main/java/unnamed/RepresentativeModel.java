package unnamed;

/**
 * The representative (Vertreter) of the taxpayer.
 */
public interface RepresentativeModel {

    ComboField getCategory();

    ComboField getAnrede();

    ComboField getFirstName();

    ComboField getLastName();

    ComboField getCompanyName();

    ComboField getAdditionalName();

    ComboField getZusatzBezeichnung();

    ComboField getContactName();

    ComboField getStrasse();

    ComboField getHausNr();

    ComboField getPostfach();

    ComboField getAdditionalAddress();

    ComboField getPlz();

    ComboField getOrt();

    ComboField getPhone();

    ComboField getFax();

    ComboField getEmail();

    ComboField getMwstNr();

    ComboField getInternalControlNumber();

    ComboField getReferenceNumber();

    BooleanCell getVollmacht();

    /** The address as one text, lines separated by line breaks. */
    String getFormattedAddress();

    /** The representative's address as the lines of the named layout ("RepAddr5": 5 lines). */
    AddressMap getLayout(String layoutName);

    /** Line 1 to 5 of the representative's address ("RepAddr5"), as they are at the call. */
    default ComboField getAddressLine1() {
        return getLayout("RepAddr5").getLine(0);
    }

    default ComboField getAddressLine2() {
        return getLayout("RepAddr5").getLine(1);
    }

    default ComboField getAddressLine3() {
        return getLayout("RepAddr5").getLine(2);
    }

    default ComboField getAddressLine4() {
        return getLayout("RepAddr5").getLine(3);
    }

    default ComboField getAddressLine5() {
        return getLayout("RepAddr5").getLine(4);
    }

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();
}
