/*
 * Hands FieldToggle the has-partner field, the value false, and eleven fields of the spouse
 * person, so those fields follow that one checkbox.
 */
package unnamed;

/**
 * Enables the spouse's fields only while the declaration has a partner.
 */
public class PartnerController extends FieldToggle {

    public PartnerController(FormModel model) {
        super(model.getHasPartnerField(), false, fieldsOf(model.getPersonEG()));
    }

    /**
     * A spouse field left out of this array is not toggled with the others.
     */
    private static BaseField[] fieldsOf(NameModel person) {
        return new BaseField[] {person.getAnrede(), person.getFirstName(), person.getLastName(),
                person.getBirthDate(), person.getNewAhvNr(), person.getKonfession(), person.getProfession(),
                person.getEmployer(), person.getPhoneWork(), person.getPhoneMobile(), person.getEmail()};
    }
}
