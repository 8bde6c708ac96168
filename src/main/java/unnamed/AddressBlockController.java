/*
 * Keeps the greeting and the name lines of an address block in step with the person and partner
 * name inputs of a FormModel. The constructor takes the cells from the model, listens on the
 * title, gender and four name inputs, and runs refresh once; each later change event from those
 * inputs runs refresh again. refresh rewrites the greeting and rebuilds the choice lists of lines
 * one to four from the current names. Where the displayed text still matches an old list entry or
 * a bare name, it is swapped for the matching new entry; any other typed text is kept. dispose
 * detaches the listener and drops every field reference.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Controls the address block
 */
public class AddressBlockController implements Disposable, PropertyChangeListener {

	private static final Logger LOGGER = Logger.getLogger(AddressBlockController.class.getName());

	/**
	 * Set from model.getHasPartnerField(); while checked, line two gets the partner names and
	 * lines three and four also offer the partner and combined entries.
	 */
	private BooleanCell companyToggle;

	/**
	 * The title and gender combos are read by list index and compared with the ordinals the model
	 * supplies; a gender index of -1 counts as no choice made.
	 */
	private ComboField titleCombo;
	private ComboField genderCombo;
	private ComboField firstNameField;
	private ComboField lastNameField;
	private ComboField partnerFirstNameField;
	private ComboField partnerLastNameField;
	private ComboField greetingField;
	private ComboField lineOneField;
	private ComboField lineTwoField;
	private ComboField lineThreeField;
	private ComboField lineFourField;

	/**
	 * Asked on every refresh for the title and gender ordinals and, through getTaxPeriod, for the
	 * greeting texts.
	 */
	private FormModel model;

    /**
     * Creates a new address block controller
     * @param model The form model containing the address block fields.
     */
	public AddressBlockController(FormModel model) {
		// setNameFields must run before setAddressFields, because the latter registers the
		// listener on the name fields the former stored. refresh runs last, once every field is
		// set. Lines three and four come from getBank, not from the address model.
		this.model = model;
		NameModel nameModel1 = model.getPersonST();
		NameModel nameModel2 = model.getPersonEG();
		AddressModel addressModel = model.getAddress();
		CompanyModel company = model.getBank();
		setNameFields(model.getHasPartnerField(), nameModel1.getAnrede(), nameModel1.getGender(),
				nameModel1.getFirstName(), nameModel1.getLastName(), nameModel2.getFirstName(),
				nameModel2.getLastName());
		setAddressFields(addressModel.getPostAnrede(), addressModel.getPostName(),
				addressModel.getPostNameSuffix(), company.getLineThreeField(), company.getLineFourField());
		refresh();
	}

    private void setNameFields(BooleanCell companyToggle, ComboField titleCombo, ComboField genderCombo,
			ComboField firstNameField, ComboField lastNameField, ComboField partnerFirstNameField,
			ComboField partnerLastNameField) {
		this.companyToggle = companyToggle;
		this.titleCombo = titleCombo;
		this.genderCombo = genderCombo;
		this.firstNameField = firstNameField;
		this.lastNameField = lastNameField;
		this.partnerFirstNameField = partnerFirstNameField;
		this.partnerLastNameField = partnerLastNameField;
	}

	private void setAddressFields(ComboField greetingField, ComboField lineOneField, ComboField lineTwoField,
			ComboField lineThreeField, ComboField lineFourField) {
		this.greetingField = greetingField;
		this.lineOneField = lineOneField;
		this.lineTwoField = lineTwoField;
		this.lineThreeField = lineThreeField;
		this.lineFourField = lineFourField;
		// Only the six name, title and gender inputs are listened to, so setText on the greeting
		// and address lines tells their listeners (the layout, the pages) but not refresh.
		titleCombo.addPropertyChangeListener(this);
		genderCombo.addPropertyChangeListener(this);
		firstNameField.addPropertyChangeListener(this);
		lastNameField.addPropertyChangeListener(this);
		partnerFirstNameField.addPropertyChangeListener(this);
		partnerLastNameField.addPropertyChangeListener(this);
	}

	@Override
    public void dispose() {
		// companyToggle doubles as the disposed flag, so a second dispose does nothing.
		if (companyToggle != null) {
			titleCombo.removePropertyChangeListener(this);
			genderCombo.removePropertyChangeListener(this);
			firstNameField.removePropertyChangeListener(this);
			lastNameField.removePropertyChangeListener(this);
			partnerFirstNameField.removePropertyChangeListener(this);
			partnerLastNameField.removePropertyChangeListener(this);
			companyToggle = null;
			titleCombo = null;
			genderCombo = null;
			firstNameField = null;
			lastNameField = null;
			partnerFirstNameField = null;
			partnerLastNameField = null;
			greetingField = null;
			lineOneField = null;
			lineTwoField = null;
			lineThreeField = null;
			lineFourField = null;
		}
	}

	/**
	 * True when either the first or the last name shows text; used only for the greeting that
	 * depends on neither title ordinal.
	 */
	private boolean isNameFilled() {
		return StringUtils.hasText(firstNameField.getDisplayText())
				|| StringUtils.hasText(lastNameField.getDisplayText());
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	private void refresh() {
		// The greeting is only rewritten while it is already filled. A title at the male ordinal
		// gives the male text. A title at the female ordinal picks the female default or other
		// text by gender. Any other title uses the partner texts, but only if a name is filled;
		// otherwise the greeting keeps its current text.
		if (greetingField.isFilled()) {
			if (titleCombo.getListIndex() == model.getMaleTitleOrdinal()) {
				greetingField.setText(model.getTaxPeriod().getMaleValue());
			} else if (titleCombo.getListIndex() == model.getFemaleTitleOrdinal()) {
				if (genderCombo.getListIndex() == model.getDefaultGenderOrdinal()) {
					greetingField.setText(model.getTaxPeriod().getFemaleDefaultValue());
				} else {
					greetingField.setText(model.getTaxPeriod().getFemaleOtherValue());
				}
			} else if (isNameFilled()) {
				// Only if either first or last name is filled
				if (genderCombo.getListIndex() == model.getDefaultGenderOrdinal() || genderCombo.getListIndex() == -1) {
					greetingField.setText(model.getTaxPeriod().getPartnerDefaultValue());
				} else {
					greetingField.setText(model.getTaxPeriod().getPartnerValue());
				}
			}
		}

		if (DayCount.hasValue(firstNameField) || DayCount.hasValue(lastNameField)) {
			// The old keys are read before the list is replaced, so the displayed text can be
			// found in the list the user chose from. Example: with first A and last B the new list
			// is "", "A B", "B A".
			String[] oldValues = lineOneField.getKeys();
			String first1 = firstNameField.getDisplayText().trim() + " " + lastNameField.getDisplayText().trim();
			String first2 = lastNameField.getDisplayText().trim() + " " + firstNameField.getDisplayText().trim();
			// In single name order only first-then-last is offered, so the reversed entry and
			// index 2 do not exist.
			if (AppContext.getInstance().isSingleNameOrder()) {
				lineOneField.setListsSilently(new String[] { "", first1 }, null);
			} else {
				lineOneField.setListsSilently(new String[] { "", first1, first2 }, null);
			}
			String old = lineOneField.getDisplayText();
			int index = indexOfIgnoreCase(oldValues, old);

			// The text is replaced when it is blank, equals one bare name, or appears in the old
			// list. An old index above 1 means the reversed order was chosen and it is kept: "B A"
			// at index 2 becomes first2. Blank, index -1 or 1 give first1. Other typed text is
			// left as it is.
			if (matchesAnyName(old, firstNameField.getDisplayText(), lastNameField.getDisplayText()) || index != -1) {
				if (index > 1) {
					lineOneField.setText(first2);
				} else {
					lineOneField.setText(first1);
				}
			}
		}

		if (companyToggle.isChecked()) {
			String[] oldValues = lineTwoField.getKeys();
			// Unlike line one, line two needs both partner names; with only one, its list and text
			// stay as they were.
			if (DayCount.hasValue(partnerFirstNameField) && DayCount.hasValue(partnerLastNameField)) {
				String first1 = partnerFirstNameField.getDisplayText().trim() + " "
						+ partnerLastNameField.getDisplayText().trim();
				String first2 = partnerLastNameField.getDisplayText().trim() + " "
						+ partnerFirstNameField.getDisplayText().trim();
				if (AppContext.getInstance().isSingleNameOrder()) {
					lineTwoField.setListsSilently(new String[] { "", first1 }, null);
				} else {
					lineTwoField.setListsSilently(new String[] { "", first1, first2 }, null);
				}
				String old = lineTwoField.getDisplayText();
				int index = indexOfIgnoreCase(oldValues, old);
				if (matchesAnyName(old, partnerFirstNameField.getDisplayText(), partnerLastNameField.getDisplayText())
						|| index != -1) {
					if (index > 1) {
						lineTwoField.setText(first2);
					} else {
						lineTwoField.setText(first1);
					}
				}
			}
		} else {
			// Without the toggle the list shrinks to the one empty entry; the displayed text is
			// not touched here.
			lineTwoField.setListsSilently(new String[] { "" }, null);
		}

		// Lines three and four share one rule set and are rebuilt after lines one and two.
		updateCombo(lineThreeField);
		updateCombo(lineFourField);
	}

	private static boolean matchesAnyName(String old, String name1, String name2) {
		// A blank line counts as a match, so an empty line takes the full name.
		if (StringUtils.isEmpty(old)) {
			return true;
		}

		return old.equalsIgnoreCase(name1) || old.equalsIgnoreCase(name2);
	}

	/**
	 * Case-insensitive; the first match wins, and -1 means no match or a null argument. Spaces
	 * around an entry don't count: the line keeps the one-name entry " Muster" as "Muster".
	 */
	private int indexOfIgnoreCase(String[] values, String value) {
		if (values != null && value != null)
			for (int i = 0; i < values.length; i++)
				if (value.equalsIgnoreCase(values[i].trim()))
					return i;
		return -1;
	}

	private void updateCombo(ComboField field) {

		String one = "";
		String two = "";
		String three = "";

		// Entries 1 to 3 of the old list are kept by position before the list is rebuilt, so the
		// displayed text can be traced to the kind of entry it was.
		String[] oldValues = field.getKeys();
		if (oldValues != null) {
			if (oldValues.length > 1) {
				one = oldValues[1];
			}
			if (oldValues.length > 2) {
				two = oldValues[2];
			}
			if (oldValues.length > 3) {
				three = oldValues[3];
			}
		}
        String mainName = "";
        String partnerName = "";
        String bothNames = "";
		List<String> values = new ArrayList<>();
		values.add("");
		// Example: main A B and partner C D give the list "", "A B", "C D", "A B, C D". The main
		// name needs both names; the partner pair needs the toggle and both partner names.
		if (DayCount.hasValue(firstNameField) && DayCount.hasValue(lastNameField)) {
			mainName = firstNameField.getDisplayText().trim() + " " + lastNameField.getDisplayText().trim();
			values.add(mainName);
		}
		if (companyToggle.isChecked() && DayCount.hasValue(partnerFirstNameField) && DayCount.hasValue(partnerLastNameField)) {
			partnerName = partnerFirstNameField.getDisplayText().trim() + " " + partnerLastNameField.getDisplayText().trim();
			bothNames = mainName;
			if (StringUtils.hasText(partnerName)) {
                bothNames += ", " + partnerName;
			}
			if (StringUtils.hasText(partnerName)) {
				values.add(partnerName);
				values.add(bothNames);
			}
		}

		field.setListsSilently(values.toArray(new String[0]), null);

		// Displayed text equal to old entry 1, 2 or 3, checked in that order ignoring case,
		// becomes the new main, partner or combined value. The last two only apply while the
		// toggle is checked. Other text is left alone.
		String old = field.getDisplayText();
		if (StringUtils.hasText(old)) {
			if (one.equalsIgnoreCase(old)) {
				field.setText(mainName);
			} else if (companyToggle.isChecked() && two.equalsIgnoreCase(old)) {
				field.setText(partnerName);
			} else if (companyToggle.isChecked() && three.equalsIgnoreCase(old)) {
				field.setText(bothNames);
			}
		}
	}
}
