/*
 * Maps a person's form fields onto cells of one shared FormModel. Each getter turns a fixed name
 * into a label key with key(), then asks the model for a combo, date, check box or choice cell
 * under that key. Instances built with different suffixes therefore read separate cells of the
 * same model. initialize() calls each cell getter once through reflection. getBindingContext()
 * wraps the getters in a PersonData view that converts the current cell texts and dates on each
 * call. The address getter is the one cell not keyed by the suffix.
 */
package unnamed;

import java.util.Date;

/**
 * Base of the person field sets: each cell is the person data module's value under the label key
 * of its name followed by the person's suffix ("_ST" taxpayer, "_EG" spouse).
 */
public abstract class FieldBase implements NameModel {

    /**
     * Shared with any other field set built on the same model; this class only reads cells from it
     * and, being final, never replaces it.
     */
    private final FormModel model;
    /**
     * Appended to every field name before lookup and fixed per instance, so one object always
     * addresses the same set of keys.
     */
    private final String suffix;

    protected FieldBase(FormModel model, String suffix) {
        this.model = model;
        this.suffix = suffix;
    }

    /**
     * With suffix "_ST", key("Vorname") looks up the label of "Vorname_ST"; the lookup is static,
     * so it does not depend on this instance's model.
     */
    private String key(String name) {
        return FormModel.lookupLabel(name + suffix);
    }

    @Override
    public ComboField getAhvNr() {
        return model.getComboByKey(key("AhvNr"));
    }

    @Override
    public ComboField getNewAhvNr() {
        return model.getComboByKey(key("NeueAhvNr"));
    }

    @Override
    public ComboField getOldAhvNr() {
        return model.getComboByKey(key("AlteAhvNr"));
    }

    @Override
    public ComboField getAnrede() {
        return model.getComboByKey(key("Anrede"));
    }

    @Override
    public ComboField getFirstName() {
        return model.getComboByKey(key("Vorname"));
    }

    @Override
    public ComboField getLastName() {
        return model.getComboByKey(key("Name"));
    }

    @Override
    public ComboField getFullName() {
        return model.getComboByKey(key("VollerName"));
    }

    @Override
    public ComboField getDisplayName() {
        return model.getComboByKey(key("Anzeigename"));
    }

    @Override
    public ComboField getGender() {
        return model.getComboByKey(key("Geschlecht"));
    }

    @Override
    public ComboField getKonfession() {
        return model.getComboByKey(key("Konfession"));
    }

    @Override
    public ComboField getEmail() {
        return model.getComboByKey(key("Email"));
    }

    @Override
    public ComboField getProfession() {
        return model.getComboByKey(key("Beruf"));
    }

    @Override
    public ComboField getEmployer() {
        return model.getComboByKey(key("Arbeitgeber"));
    }

    @Override
    public ComboField getEmployer2() {
        return model.getComboByKey(key("Arbeitgeber2"));
    }

    @Override
    public ComboField getWorkingPlace() {
        return model.getComboByKey(key("Arbeitsort"));
    }

    @Override
    public ComboField getPhoneHome() {
        return model.getComboByKey(key("TelefonPrivat"));
    }

    @Override
    public ComboField getPhoneWork() {
        return model.getComboByKey(key("TelefonGeschaeft"));
    }

    /**
     * Date cells come from getDateByKey rather than getComboByKey; the PersonData view below reads
     * this cell through getDate().
     */
    @Override
    public DateCell getBirthDate() {
        return model.getDateByKey(key("Geburtsdatum"));
    }

    @Override
    public DateCell getWorkingSince() {
        return model.getDateByKey(key("ArbeitetSeit"));
    }

    /**
     * The yes and no values are two independent check box cells, each under its own key; their
     * matching text choices are the getSecondPillarPayed...Value getters further down.
     */
    @Override
    public BooleanCell getPensionskasseYes() {
        return model.getCheckboxByKey(key("Pensionskasse_ja"));
    }

    @Override
    public BooleanCell getPensionskasseNo() {
        return model.getCheckboxByKey(key("Pensionskasse_nein"));
    }

    @Override
    public BooleanCell getSelfEmployed() {
        return model.getCheckboxByKey(key("Selbststaendig"));
    }

    @Override
    public BooleanCell getQuellensteuer() {
        return model.getCheckboxByKey(key("Quellensteuer"));
    }

    @Override
    public BooleanCell getSecondaryFlag() {
        return model.getCheckboxByKey(key("Rentner"));
    }

    /**
     * Constant for every field set derived from this base unless a subclass overrides it.
     */
    @Override
    public boolean isBirthDateRequired() {
        return true;
    }

    /** Creates the cells of this person, so they exist before the page binds them. */
    @Override
    public void initialize() {
        // getMethods lists the interface's public methods, inherited ones included, in no fixed
        // order; only zero-argument methods with a BaseField-typed result are called, so
        // isBirthDateRequired, with its primitive result, is skipped.
        for (java.lang.reflect.Method m : NameModel.class.getMethods()) {
            if (m.getParameterCount() == 0 && BaseField.class.isAssignableFrom(m.getReturnType())) {
                try {
                    // The result is discarded; only the lookup in the model matters. The call is
                    // made on this, so any subclass override runs.
                    m.invoke(this);
                } catch (ReflectiveOperationException e) {
                    // A getter that throws arrives wrapped as InvocationTargetException, which is
                    // a ReflectiveOperationException, and is rethrown unchecked with the cause
                    // kept.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public PersonData getBindingContext() {
        // A new view per call that holds no values of its own, so each of its getters reads the
        // cells as they are at that moment.
        return new PersonData() {
            public Religion getReligion() {
                return Religion.fromValue(getKonfession().getText());
            }

            public Gender getGender() {
                // FieldBase.this is needed here: an unqualified getGender() would resolve to the
                // view's own method and call itself endlessly; the same holds for getBirthDate
                // below.
                return Gender.fromValue(FieldBase.this.getGender().getText());
            }

            public Date getBirthDate() {
                return FieldBase.this.getBirthDate().getDate();
            }

            public MaritalStatus getMaritalStatus() {
                return MaritalStatus.fromValue(getCivilStatus().getText());
            }

            public Date getStatusChangeDate() {
                return getCivilStatusSince().getDate();
            }
        };
    }

    @Override
    public BooleanCell getSelfEmployedNo() {
        return model.getCheckboxByKey(key("Selbststaendig_nein"));
    }

    @Override
    public ChoiceField getSecondPillarPayedYesValue() {
        // The choice key is the check box name plus "_Text", followed by the suffix, for example
        // "Pensionskasse_ja_Text_ST".
        return model.getChoiceByKey(key("Pensionskasse_ja_Text"));
    }

    @Override
    public ChoiceField getSecondPillarPayedNoValue() {
        return model.getChoiceByKey(key("Pensionskasse_nein_Text"));
    }

    @Override
    public ComboField getActivityType() {
        return model.getComboByKey(key("Erwerbsart"));
    }

    /** The person lives at the address of the declaration's master data. */
    @Override
    public ComboField getAddressField() {
        // Takes no suffix, so both persons get the same getStrasseNummer cell of the model's
        // address.
        return model.getAddress().getStrasseNummer();
    }
}
