/*
 * Builds the text lines of nine fixed-size address layouts, from three to seven lines, out of the
 * greeting, name, street, country, note and related cells of a FormModel. The constructor
 * registers with eleven of those cells and lays everything out once. layoutAll fills each named
 * layout from its own layout method and then calls the onLayoutComplete hook. Each layout method
 * walks its sources in a fixed order with a running slot index that moves on only when
 * DayCount.fillSlot returns true. Several layouts fold or swap a line when the slot count runs
 * short.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class computes the layout for the address block.
 * 
 */
public class AddressLayout extends AbstractAddressLayout {

	private static final Logger LOGGER = Logger.getLogger(AddressLayout.class.getName());

	/**
	 * Each cell is registered only when present, and dispose removes the same eleven, so the two
	 * lists must be changed together. The line four, care-of, comment and note cells are read by
	 * the layouts but not listened to here.
	 */
	public AddressLayout(FormModel datasource) {
		super(datasource);
		AddressModel addressModel = datasource.getAddress();
		if (model.getPersonST().getAnrede() != null) {
			model.getPersonST().getAnrede().addListener(this);
		}
		if (addressModel.getGreetingField() != null) {
			addressModel.getGreetingField().addListener(this);
		}
		if (addressModel.getLineOneField() != null) {
			addressModel.getLineOneField().addListener(this);
		}
		if (addressModel.getLineTwoField() != null) {
			addressModel.getLineTwoField().addListener(this);
		}
		if (addressModel.getLineThreeField() != null) {
			addressModel.getLineThreeField().addListener(this);
		}
		if (addressModel.getStreetField() != null) {
			addressModel.getStreetField().addListener(this);
		}
		if (addressModel.getZipField() != null) {
			addressModel.getZipField().addListener(this);
		}
		if (addressModel.getCityField() != null) {
			addressModel.getCityField().addListener(this);
		}
		if (addressModel.getCountryField() != null) {
			addressModel.getCountryField().addListener(this);
		}
		if (model.getPersonST().getGender() != null) {
			model.getPersonST().getGender().addListener(this);
		}
		if (model.getPersonEG().getGender() != null) {
			model.getPersonEG().getGender().addListener(this);
		}

		// A failure in the first layout is logged as a warning instead of thrown, so the object is
		// still built with its listeners in place.
		try {
			layoutAll();
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, e.getMessage(), e);
		}
	}

	@Override
	public void dispose() {
		// model doubles as the disposed flag: it is nulled at the end, so a second call does
		// nothing, and a layout run after it would fail on the null model.
		if (model != null) {
			AddressModel addressModel = model.getAddress();
			if (model.getPersonST().getAnrede() != null) {
				model.getPersonST().getAnrede().removeListener(this);
			}
			if (addressModel.getGreetingField() != null) {
				addressModel.getGreetingField().removeListener(this);
			}
			if (addressModel.getLineOneField() != null) {
				addressModel.getLineOneField().removeListener(this);
			}
			if (addressModel.getLineTwoField() != null) {
				addressModel.getLineTwoField().removeListener(this);
			}
			if (addressModel.getLineThreeField() != null) {
				addressModel.getLineThreeField().removeListener(this);
			}
			if (addressModel.getStreetField() != null) {
				addressModel.getStreetField().removeListener(this);
			}
			if (addressModel.getZipField() != null) {
				addressModel.getZipField().removeListener(this);
			}
			if (addressModel.getCityField() != null) {
				addressModel.getCityField().removeListener(this);
			}
			if (addressModel.getCountryField() != null) {
				addressModel.getCountryField().removeListener(this);
			}
			if (model.getPersonST().getGender() != null) {
				model.getPersonST().getGender().removeListener(this);
			}
			if (model.getPersonEG().getGender() != null) {
				model.getPersonEG().getGender().removeListener(this);
			}

			model = null;
		}
	}

	@Override
	protected final void layoutAll() {
		AddressModel addressModel = model.getAddress();
		// Each layout fills a fresh array of its own size, so slots it leaves unfilled stay null.
		// The same size is passed to fillLayout together with the fields of the layout of that
		// name.
		DayCount.fillLayout(layoutSevenLines(new String[7]), addressModel.getLayout("NamesAddr7").getFields(), 7);
		DayCount.fillLayout(layoutSixLines(new String[6]), addressModel.getLayout("NamesAddr6").getFields(), 6);
		DayCount.fillLayout(layoutSixLinesAlt(new String[6]), addressModel.getLayout("NamesAddr6a").getFields(), 6);
		DayCount.fillLayout(layoutFiveLinesA(new String[5]), addressModel.getLayout("NamesAddr5a").getFields(), 5);
		DayCount.fillLayout(layoutFiveLinesB(new String[5]), addressModel.getLayout("NamesAddr5b").getFields(), 5);
		DayCount.fillLayout(layoutFiveLinesC(new String[5]), addressModel.getLayout("NamesAddr5c").getFields(), 5);
		DayCount.fillLayout(layoutFourLines(new String[4]), addressModel.getLayout("NamesAddr4").getFields(), 4);
		DayCount.fillLayout(layoutNoNamesFour(new String[4]), addressModel.getLayout("NoNamesAddr4").getFields(), 4);
		DayCount.fillLayout(layoutThreeLines(new String[3]), addressModel.getLayout("NamesAddr3").getFields(), 3);
		// Runs after all nine layouts are filled, so an override sees them all complete.
		onLayoutComplete();
	}

	/**
	 * Overriden by subclasses to do additional calculations
	 */
	protected void onLayoutComplete() {

	}

	/**
	 * The names, then the address, each on a line of its own: seven lines hold them all, so no line
	 * is joined to another; empty ones leave no gap.
	 */
	protected String[] layoutSevenLines(String[] dst) {
		AddressModel addressModel = model.getAddress();
		// Sources that are gated off are null here; like empty values they only take a slot if
		// fillSlot returns true for them. Line three is read through DayCount.textOrEmpty rather
		// than FieldText.textOf.
		String[] lines = {
				model.isNebensteuerSupported() ? FieldText.textOf(addressModel.getGreetingField()) : null,
				FieldText.textOf(addressModel.getLineOneField()),
				model.hasPartner() ? FieldText.textOf(addressModel.getLineTwoField()) : null,
				FieldText.textOf(addressModel.getStreetField()),
				DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText()),
				FieldText.textOf(addressModel.getNoteField()),
				normalizeCountry(FieldText.textOf(addressModel.getCountryField())) };
		int index = 0;
		for (String line : lines) {
			if (DayCount.fillSlot(dst, index, line)) {
				index++;
			}
		}
		return dst;
	}

	protected String[] layoutSixLines(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		// The greeting is offered only when isNebensteuerSupported; every later source goes to the
		// next free slot.
		if (model.isNebensteuerSupported()
				&& DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getGreetingField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineOneField()))) {
			index++;
		}
		if (model.hasPartner() && DayCount.hasValue(addressModel.getLineTwoField())) {
			// Greeting, lines one and two, street, line three, note and country would be seven
			// lines for six slots. So with greeting and line one placed (index 2), a filled line
			// three and a country set, the index steps back to 1 and the care-of text is offered
			// there in place of line two. Otherwise line two takes the next slot.
			if (index == 2 && DayCount.hasValue(addressModel.getLineThreeField()) && isCountrySet(addressModel.getCountryField())) {
				if (index == 2) {
					index--;
				}

				if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCareOfField()))) {
					index++;
				}
			} else {
				if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineTwoField()))) {
					index++;
				}
			}
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getStreetField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}
		String country = FieldText.textOf(addressModel.getCountryField());
		String identifier = normalizeCountry(country);
		if (DayCount.fillSlot(dst, index, identifier)) {
			index++;
		}
		return dst;
	}

	protected String[] layoutSixLinesAlt(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		if (model.isNebensteuerSupported()
				&& DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getGreetingField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineOneField()))) {
			index++;
		}
		if (model.hasPartner() && DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineTwoField()))) {
			index++;
		}

		// Set when street and line three share one slot, so line three is not placed again below.
		boolean merged = false;
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getStreetField()))) {
			index++;
			// When street lands in slot 3 (index now 4), line three is filled and a country is
			// set, slot 3 is rewritten as "street, line three". Example: greeting, line one, line
			// two and street S with line three T give slots 0 to 3, with slot 3 = "S, T".
			if (index == 4 && DayCount.hasValue(addressModel.getLineThreeField()) && isCountrySet(addressModel.getCountryField())) {
				merged = true;
				index--;

				String street = FieldText.textOf(addressModel.getStreetField()) + ", "
						+ DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText());
				DayCount.fillSlot(dst, index, street);
				index++;
			}
		}

		if (!merged && DayCount.fillSlot(dst, index, DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText()))) {
			index++;
		}

		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}

		String country = FieldText.textOf(addressModel.getCountryField());
		String identifier = normalizeCountry(country);
		if (DayCount.fillSlot(dst, index, identifier)) {
			index++;
		}

		return dst;
	}

	protected String[] layoutFiveLinesA(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		if (model.isNebensteuerSupported()
				&& DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getGreetingField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineOneField()))) {
			index++;
		}
		if (model.hasPartner() && DayCount.hasValue(addressModel.getLineTwoField())) {
			// Same step back to slot 1 for the care-of text as in layoutSixLines, but only the
			// country is checked. The comment cell stands where street and line three are in the
			// longer layouts.
			if (index == 2 && isCountrySet(addressModel.getCountryField())) {
				index--;
				if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCareOfField()))) {
					index++;
				}
			} else {
				if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineTwoField()))) {
					index++;
				}
			}
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCommentField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}

		String country = FieldText.textOf(addressModel.getCountryField());
		String identifier = normalizeCountry(country);
		if (DayCount.fillSlot(dst, index, identifier)) {
			index++;
		}

		return dst;
	}

	protected String[] layoutFiveLinesB(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		// Unlike most layouts, the greeting here is not gated by isNebensteuerSupported, and no
		// country line is written.
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getGreetingField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineOneField()))) {
			index++;
		}
		if (model.hasPartner() && DayCount.hasValue(addressModel.getLineTwoField())) {
			// Here the step back to slot 1 for the care-of text depends on line three being
			// filled, not on the country.
			if (index == 2 && DayCount.hasValue(addressModel.getLineThreeField())) {
				index--;
				if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCareOfField()))) {
					index++;
				}
			} else {
				if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineTwoField()))) {
					index++;
				}
			}
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getStreetField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}

		return dst;
	}

	protected String[] layoutFiveLinesC(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getGreetingField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineOneField()))) {
			index++;
		}
		if (model.hasPartner() && DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getLineTwoField()))) {
			index++;
		}

		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getStreetField()))) {
			index++;
			// Folds street and line three into slot 3 as layoutSixLinesAlt does, but without the
			// country check. Index is then back at 4, so the separate line three below is skipped.
			if (index == 4 && DayCount.hasValue(addressModel.getLineThreeField())) {
				index--;
				String street = FieldText.textOf(addressModel.getStreetField()) + ", "
						+ DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText());
				if (DayCount.fillSlot(dst, index, street)) {
					index++;
				}
			}
		}

		// Line three gets a slot of its own only while index is below 4, so it never takes the
		// last of the five slots.
		if (index < 4) {
			if (DayCount.fillSlot(dst, index, DayCount.textOrEmpty(addressModel.getLineThreeField().getDisplayText()))) {
				index++;
			}
		}

		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}
		// The country is only offered while index is at most 4, the last slot; at 5 the array is
		// full.
		if (index <= 4) {
			String country = FieldText.textOf(addressModel.getCountryField());
			String identifier = normalizeCountry(country);
			if (DayCount.fillSlot(dst, index, identifier)) {
				index++;
			}
		}

		return dst;
	}

	protected String[] layoutFourLines(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		// With a partner line two present, lines one and two fill slots 0 and 1 and the greeting
		// is left out. These writes bypass fillSlot, so line one always takes its slot, even when
		// empty.
		if (model.hasPartner() && DayCount.hasValue(addressModel.getLineTwoField())) {
			dst[index++] = FieldText.textOf(addressModel.getLineOneField());
			dst[index++] = FieldText.textOf(addressModel.getLineTwoField());
		} else {
			// Otherwise the greeting comes first when supported and filled, then line one.
			if (model.isNebensteuerSupported() && DayCount.hasValue(addressModel.getGreetingField())) {
				dst[index++] = FieldText.textOf(addressModel.getGreetingField());
			}
			dst[index++] = FieldText.textOf(addressModel.getLineOneField());
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCommentField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}

		return dst;
	}

	protected String[] layoutNoNamesFour(String[] dst) {
		int index = 0;
		AddressModel addressModel = model.getAddress();
		// At most three slots are filled before the country, so index is at most 3 and the direct
		// write stays inside the four slots. A country dropped by normalizeCountry leaves that
		// slot null.
		if (DayCount.fillSlot(dst, index, DayCount.textOrEmpty(FieldText.textOf(addressModel.getLineThreeField())))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getStreetField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}

		String country = FieldText.textOf(addressModel.getCountryField());
		String identifier = normalizeCountry(country);
		dst[index] = identifier;

		return dst;
	}

	protected String[] layoutThreeLines(String[] dst) {
		AddressModel addressModel = model.getAddress();
		int index = 0;
		// Holds no names, street or country, only the care-of, comment and note lines.
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCareOfField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getCommentField()))) {
			index++;
		}
		if (DayCount.fillSlot(dst, index, FieldText.textOf(addressModel.getNoteField()))) {
			index++;
		}
		return dst;
	}

	/**
	 * Gives null for a blank country or for any listed Swiss name, compared ignoring case, so no
	 * country line is written for them. Any other text passes through unchanged, and null stays
	 * null.
	 */
	private String normalizeCountry(String country) {
		if ("".equalsIgnoreCase(country)) {
			return null;
		}
		if ("CH".equalsIgnoreCase(country)) {
			return null;
		}
		if ("Schweiz".equalsIgnoreCase(country)) {
			return null;
		}
		if ("Suisse".equalsIgnoreCase(country)) {
			return null;
		}
		if ("Svizzera".equalsIgnoreCase(country)) {
			return null;
		}
		if ("Switzerland".equalsIgnoreCase(country)) {
			return null;
		}

		return country;
	}

	/**
	 * True only when the country text survives normalizeCountry, that is, when it is not blank,
	 * not null and not one of the listed names.
	 */
	private boolean isCountrySet(ComboField countryField) {
		return normalizeCountry(FieldText.textOf(countryField)) != null;
	}
}
