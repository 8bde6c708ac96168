/*
 * Binds one page of tax data to its fields and imports last year's values into it from the "GES"
 * form of a previous document. buildBindings sets which fields use field mode, bindReferences ties
 * page fields to the shared reference form reached through the parent tax data, and initDefaults
 * installs two canton coefficient binders and a reduced-tax calculator as disposables of the page.
 * importLastYear reads page 1 (header value, professions and a person table whose rows are split
 * between child forms and a local table) and page 2 (canton lists, numbers and texts). Each
 * imported page is reset on the table importer first and ends with applyImport for that page
 * number.
 */
package com.beltavia.module.NE.tax.data;

import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import unnamed.BindingPage;
import unnamed.AddressMap;
import unnamed.AppContext;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.FieldBindingSpec;
import unnamed.BooleanCell;
import unnamed.Configurable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ImportableFromVB;
import unnamed.ComboField;
import unnamed.TextJoiner;
import unnamed.FormSheetPage;
import unnamed.FormSheet;
import unnamed.FormTable;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.ImportSettings;
import unnamed.TaxDocument;
import unnamed.ValueModule;

public class GenevaTaxSection extends BindingPage implements Bindable, Configurable, ImportableFromVB {

	private static final Logger logger = Logger.getLogger(GenevaTaxSection.class.getName());

	/**
	 * The parent passed to the constructor, kept to reach the shared reference form and the list
	 * of child forms.
	 */
	private TaxData taxData;

	public GenevaTaxSection(TaxData parent) {
		super(parent, (byte) 3);
		this.taxData = parent;
	}

	@Override
	public String getNamespace() {
		return "GE";
	}

	@Override
	public void onDataLoaded(boolean emptyData) {
	}

	@Override
	public List<Binding> buildBindings(DataSession session, BindingFactory factory, DataContext dataContext) {
		// The mode calls run in the anonymous subclass's instance initializer, so they are all in
		// place before map is called on the next statement; fields not listed keep the default
		// mode.
		FamilyMapper mapper = new FamilyMapper(this, session, factory) {
			{
				setDefaultMode(FieldBindingSpec.DEFAULT_MODE);

				setMode(PersonDetailsFields.formNumber094, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.formNumber146, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.formNumber148, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.formNumber160, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.formNumber161, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.supportedPersonsCount, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.childDeductionFactor, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.personName, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.personBirthdate, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.personRelation, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.checkbox037, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.checkbox038, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.table001, FieldBindingSpec.FIELD_MODE);
				// Declares checkbox037 and checkbox038 as columns of table001; fillRowCells later
				// writes into exactly these two columns of that table.
				addTableColumns(PersonDetailsFields.table001, PersonDetailsFields.checkbox037, PersonDetailsFields.checkbox038);
				setMode(PersonDetailsFields.text020, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.date002, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.date003, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.checkbox000, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.checkbox001, FieldBindingSpec.FIELD_MODE);
				setMode(PersonDetailsFields.table000, FieldBindingSpec.FIELD_MODE);
				// Same column setup for table000 with checkbox000 and checkbox001.
				addTableColumns(PersonDetailsFields.table000, PersonDetailsFields.checkbox000, PersonDetailsFields.checkbox001);
			}
		};
		return mapper.map(dataContext);
	}

	/*
	 * Bind fields to shared references
	 */
	@Override
	public void bindReferences() {
		// linkCommonFields is called again in initDefaults and importLastYear instead of being
		// stored; every binding below goes through this reference form.
		TaxReferenceForm ref = taxData.linkCommonFields();
		ref.bind(ref.getClassification(), bindField(PersonDetailsFields.headerClassement));
		// Besides the binding above, addCategoryValue also ties the header classification field to the
		// reference form's classification field.
		addCategoryValue(-1, bindField(PersonDetailsFields.headerClassement), new BaseField[]{ref.getClassification()});
		// The header commune and the three reference parts use bindReadOnly, while classification
		// and commune are bound again further down with bind to the body fields.
		ref.bindReadOnly(ref.getSteuerort().getGemeinde(), bindField(PersonDetailsFields.headerCommune));

		ref.bindReadOnly(ref.getReferenceNrPart1(), bindField(PersonDetailsFields.reference1));
		ref.bindReadOnly(ref.getReferenceNrPart2(), bindField(PersonDetailsFields.reference2));
		// The third reference part has no getter and is fetched by key from the reference form.
		ref.bindReadOnly(ref.bindField(ReferenceFields.reference3), bindField(PersonDetailsFields.reference3));

		ref.bind(ref.getClassification(), bindField(PersonDetailsFields.classement));
		ref.bind(ref.getSteuerort().getGemeinde(), bindField(PersonDetailsFields.commune));

		AddressMap addr = ref.getAddress().getLayout("NamesAddr7");
		ref.bind(addr.getLine(0), bindField(PersonDetailsFields.addressLine1));
		ref.bind(addr.getLine(1), bindField(PersonDetailsFields.addressLine2));
		ref.bind(addr.getLine(2), bindField(PersonDetailsFields.addressLine3));
		ref.bind(addr.getLine(3), bindField(PersonDetailsFields.addressLine4));
		ref.bind(addr.getLine(4), bindField(PersonDetailsFields.addressLine5));
		ref.bind(addr.getLine(5), bindField(PersonDetailsFields.addressLine6));
		ref.bind(addr.getLine(6), bindField(PersonDetailsFields.addressLine7));

		// The app-wide setting picks the source of the representative's five lines, direct getters
		// or a five-line layout; either way they fill mandatary1 to mandatary5 in the same order.
		if (AppContext.getInstance().useRepresentativeFields()) {
			ref.bind(ref.getVertreter().getAddressLine1(), bindField(PersonDetailsFields.mandatary1));
			ref.bind(ref.getVertreter().getAddressLine2(), bindField(PersonDetailsFields.mandatary2));
			ref.bind(ref.getVertreter().getAddressLine3(), bindField(PersonDetailsFields.mandatary3));
			ref.bind(ref.getVertreter().getAddressLine4(), bindField(PersonDetailsFields.mandatary4));
			ref.bind(ref.getVertreter().getAddressLine5(), bindField(PersonDetailsFields.mandatary5));
		} else
		{
			AddressMap addrRep = ref.getVertreter().getLayout("RepAddr5");
			ref.bind(addrRep.getLine(0), bindField(PersonDetailsFields.mandatary1));
			ref.bind(addrRep.getLine(1), bindField(PersonDetailsFields.mandatary2));
			ref.bind(addrRep.getLine(2), bindField(PersonDetailsFields.mandatary3));
			ref.bind(addrRep.getLine(3), bindField(PersonDetailsFields.mandatary4));
			ref.bind(addrRep.getLine(4), bindField(PersonDetailsFields.mandatary5));
		}
		ref.bind(ref.getVertreter().getReferenceNumber(), bindField(PersonDetailsFields.mandataryNrRef));
		ref.bind(ref.getMandatePerception(), bindField(PersonDetailsFields.checkboxMandatPerception));

		new TextJoiner(new ComboField[] { ref.getPhonePrefix(), ref.getPhoneNumber() }, bindField(PersonDetailsFields.telephone), " ");

		ref.bind(ref.getPersonST().getEmail(), bindField(PersonDetailsFields.email));

		// Both persons get birth date, profession and confession, but civil status is bound only
		// for the first person.
		ref.bind(ref.getPersonST().getBirthDate(), bindField(PersonDetailsFields.birthDateSt));
		ref.bind(ref.getPersonEG().getBirthDate(), bindField(PersonDetailsFields.birthDateEg));
		ref.bind(ref.getPersonST().getCivilStatus(), bindField(PersonDetailsFields.listCivilStatusSt));

		ref.bind(ref.getPersonST().getProfession(), bindField(PersonDetailsFields.professionSt));
		ref.bind(ref.getPersonEG().getProfession(), bindField(PersonDetailsFields.professionEg));
		ref.bind(ref.getPersonST().getKonfession(), bindField(PersonDetailsFields.listConfessionSt));
		ref.bind(ref.getPersonEG().getKonfession(), bindField(PersonDetailsFields.listConfessionEg));
	}

	@Override
	public void initDefaults() {
		// Canton Coefficient
		addDisposable(new CantonCoefficientBinder(this, bindField(PersonDetailsFields.listCanton1), bindField(PersonDetailsFields.formNumber004)));
		addDisposable(new CantonCoefficientBinder(this, bindField(PersonDetailsFields.listCanton2), bindField(PersonDetailsFields.formNumber006)));

		// Reduced Tax
		addDisposable(new ReducedTaxCalculator(this, taxData.linkCommonFields().getHasPartnerField()));
	}

	@Override
	public void importLastYear(TaxDocument doc, ImportSettings date) {
		// Without a "GES" form nothing is imported; each page below is also skipped on its own
		// when absent.
		FormSheet geneve = doc.getForm("GES");
		if (geneve == null)
			return;

		// One importer serves both pages: reset clears it before each page and applyImport is then
		// called with page number 1 or 2.
		TableImporter imp = this.getTableImporter();
		FormSheetPage page1 = geneve.getPage(0);
		if (page1 != null) {
			imp.reset();
			// The header value goes to the shared reference form rather than to this page's
			// fields.
			imp.setValueFromRow(taxData.linkCommonFields().bindField(ReferenceFields.headerValue), page1.getField("N001"));
			// refreshFields is called right after the header value is imported, before the
			// remaining page-1 fields.
			taxData.linkCommonFields().refreshFields();

			// profession
			imp.setValueFromRow(bindField(PersonDetailsFields.professionSt), page1.getField("A024"));
			imp.setValueFromRow(bindField(PersonDetailsFields.professionEg), page1.getField("A035"));

			// fillDetailRows looks up the form and page 1 again, calls getTableImporter and reset
			// itself and runs its own applyImport for page 1 before the one that follows here.
			fillDetailRows(doc, date);

			applyImport(imp, 1);

		}

		// Page 2 is handled whether or not page 1 existed.
		FormSheetPage page2 = geneve.getPage(1);
		if (page2 != null) {
			imp.reset();
			// canton
			imp.setValueFromRow(bindField(PersonDetailsFields.listCanton1), page2.getField("A000"));
			imp.setValueFromRow(bindField(PersonDetailsFields.listCanton2), page2.getField("A001"));
			imp.setValueFromRow(bindField(PersonDetailsFields.formNumber002), page2.getField("N000"));
			imp.setValueFromRow(bindField(PersonDetailsFields.formNumber003), page2.getField("N001"));
			imp.setValueFromRow(bindField(PersonDetailsFields.formNumber005), page2.getField("N002"));

			imp.setValueFromRow(bindField(PersonDetailsFields.text028), page2.getField("A002"));
			imp.setValueFromRow(bindField(PersonDetailsFields.text029), page2.getField("A003"));
			imp.setValueFromRow(bindField(PersonDetailsFields.text030), page2.getField("A004"));
			applyImport(imp, 2);
		}

	}

	/**
	 * Splits the person table of page 1 between the child-form list and the local person table,
	 * then applies the import for page 1.
	 */
	private void fillDetailRows(TaxDocument doc, ImportSettings date) {

		ChildrenTaxForm lines = taxData.getTaxCalcSection();
		FormSheet geneve = doc.getForm("GES");
		if (geneve == null)
			return;

		TableImporter imp = this.getTableImporter();
		FormSheetPage page1 = geneve.getPage(0);
		if (page1 != null) {
			imp.reset();

			int i = 0;
			// The field is cast straight to FormTable; when it is absent the null cast passes and
			// the null check skips all rows.
			FormTable table = (FormTable) (page1.getField("A031"));
			if (table != null) {

				// Example: with four rows where only rows 0 and 2 have empty cells 4 and 5, row 0
				// fills child entry 0, row 2 fills child entry 1, and rows 1 and 3 are appended to
				// table001. A null cell never equals "", so such a row goes to the person table.
				for (int row = 0; row < table.getRowCount(); row++) {
					// rows with empty cells 4 and 5 fill a child form, the others go to the person table
					if ("".equals(table.getCell(row, 4)) && "".equals(table.getCell(row, 5))) {
						// i counts the rows sent to child forms. Existing forms are reused; one is
						// added when the count is too small.
						if (lines.size() < i + 1)
							lines.addEntry(); // add new line
						// With one existing entry and i = 1, the size test adds an entry before
						// index 1 is read; entries already there are filled again rather than
						// replaced.
						TaxFormKi form = (TaxFormKi) lines.getEntryAt(i);
						fillEntryFields(imp, form, table, row);
						i++;
					} else {
						// Rows sent here have text in cell 4 or cell 5, which fillRowCells turns
						// into the two checkboxes.
						fillRowCells(imp, bindField(PersonDetailsFields.table001), table, row);
					}
				}
			}

			applyImport(imp, 1);
		}
	}

	/**
	 * Copies name, birth date and two flags from one source row into a new row of the target
	 * table.
	 */
	private void fillRowCells(TableImporter imp, TableModel table, FormTable sourceTable, int sourceRow) {
		table.addRow();
		// The row written is the count minus two after addRow: with 4 rows after the add, row 2 is
		// filled and row 3 is left as is.
		int destRow = table.getRowCount()-2;

		String name = sourceTable.getCell(sourceRow, 1);
		String birthDate = sourceTable.getCell(sourceRow, 2);
		String trueA = sourceTable.getCell(sourceRow, 4);
		String trueB = sourceTable.getCell(sourceRow, 5);
		table.getCell(destRow, PersonDetailsFields.personName).setText(name);
		// The birth date goes through the importer's date parsing, and cells 4 and 5 through
		// isTrueValue, instead of being copied as text.
		table.getCell(destRow, PersonDetailsFields.personBirthdate).setValue(imp.parseDate(birthDate));
		table.getCell(destRow, PersonDetailsFields.checkbox037).setChecked(imp.isTrueValue(trueA));
		table.getCell(destRow, PersonDetailsFields.checkbox038).setChecked(imp.isTrueValue(trueB));
	}

	/**
	 * Fills one child form from a source row: cells 1 to 3 as text, 6 and 7 as yes/no flags, 8, 9
	 * and 14 as category checkboxes, and 10 to 13 as amounts.
	 */
	private void fillEntryFields(TableImporter imp, TaxFormKi form, FormTable table, int row) {

		imp.setValueFromString(form.bindField(KiFieldKeys.name), table.getCell(row, 1));
		imp.setValueFromString(form.bindField(KiFieldKeys.birthDate), table.getCell(row, 2));
		imp.setValueFromString(form.bindField(KiFieldKeys.relation), table.getCell(row, 3));

		// The argument order differs between the two calls: for cell 6 the "No" field comes first,
		// for cell 7 the "Yes" field does.
		applyYesNoFlags(table.getCell(row, 6), form.bindField(KiFieldKeys.column6No), form.bindField(KiFieldKeys.column6Yes));
		applyYesOnlyFlags(table.getCell(row, 7), form.bindField(KiFieldKeys.column7Yes), form.bindField(KiFieldKeys.column7No));
		applyPrimaryCategory(table.getCell(row, 8), form);
		applySecondaryCategory(table.getCell(row, 9), form);
		applyTertiaryCategory(table.getCell(row, 14), form);

		String iban10 = table.getCell(row, 10);
		String congruaOccasionel10 = table.getCell(row, 11);
		String iban20 = table.getCell(row, 12);
		String congruaOccasionel20 = table.getCell(row, 13);

		// yearly amounts are stored as monthly amounts
		if ((iban10 != null && !"".equals(iban10)) || (congruaOccasionel10 != null && !"".equals(congruaOccasionel10))) {
			// The first amount flag is set when cell 10 or cell 11 has text; cells 12 and 13 drive
			// the second flag the same way.
			form.bindField(KiFieldKeys.firstAmountFlag).setChecked(true);
			if (iban10 != null && !"".equals(iban10)) {
				// Example: "2400" in cell 10 becomes 2400 / 12 = 200 in row 0 of the amount table.
				// Text that is not a number makes the Double constructor throw a
				// NumberFormatException, which is not caught here.
				double f = new Double(iban10);
				form.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(f / 12.0);
			}
			if (congruaOccasionel10 != null && !"".equals(congruaOccasionel10)) {
				double f = new Double(congruaOccasionel10);
				form.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(f / 12.0);
			}
		}
		if ((iban20 != null && !"".equals(iban20)) || (congruaOccasionel20 != null && !"".equals(congruaOccasionel20))) {
			form.bindField(KiFieldKeys.secondAmountFlag).setChecked(true);
			if (iban20 != null && !"".equals(iban20)) {
				double f = new Double(iban20);
				form.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(f / 12.0);
			}
			if (congruaOccasionel20 != null && !"".equals(congruaOccasionel20)) {
				double f = new Double(congruaOccasionel20);
				form.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.monthlyAmount).setValue(f / 12.0);
			}
		}
		// Both date cells of row 0 are set to null for every child row, whether or not any amount
		// was present.
		form.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.firstDate).setValue((Date) null);
		form.bindField(KiFieldKeys.amountTable).getCell(0, KiFieldKeys.secondDate).setValue((Date) null);
	}

	/**
	 * "non" checks the first field and clears the second, "oui" does the reverse, and any other
	 * value leaves both as they were.
	 */
	private void applyYesNoFlags(String value, BooleanCell field1, BooleanCell field2) {
		if ("non".equals(value)) {
			field1.setChecked(true);
			field2.setChecked(false);
		} else if ("oui".equals(value)) {
			field1.setChecked(false);
			field2.setChecked(true);
		}
	}

	/**
	 * Only ever checks a field, never clears one: "oui" checks the first, "non" the second, and
	 * other values change nothing.
	 */
	private void applyYesOnlyFlags(String value, BooleanCell field1, BooleanCell field2) {
		if ("oui".equals(value)) {
			field1.setChecked(true);
		} else if ("non".equals(value)) {
			field2.setChecked(true);
		}
	}

	/**
	 * "C", "A" and "D" each check their own column-8 box; other values, including empty text,
	 * check none and uncheck nothing.
	 */
	private void applyPrimaryCategory(String value, TaxFormKi form) {
		if ("C".equals(value)) {
			form.bindField(KiFieldKeys.column8C).setChecked(true);
		} else if ("A".equals(value)) {
			form.bindField(KiFieldKeys.column8A).setChecked(true);
		} else if ("D".equals(value)) {
			form.bindField(KiFieldKeys.column8D).setChecked(true);
		}
	}

	/**
	 * Same mapping as for column 8, applied to the column-9 boxes.
	 */
	private void applySecondaryCategory(String value, TaxFormKi form) {

		if ("C".equals(value)){
			form.bindField(KiFieldKeys.column9C).setChecked(true);
		}
		else if ("A".equals(value)){ 
			form.bindField(KiFieldKeys.column9A).setChecked(true);
		}

		else if ("D".equals(value)){ 
			form.bindField(KiFieldKeys.column9D).setChecked(true);
		}
	}

	/**
	 * Column 14 knows only "C" and "A"; any other value, "D" included, leaves its boxes untouched.
	 */
	private void applyTertiaryCategory(String value, TaxFormKi form) {
		if ("C".equals(value)) {
			form.bindField(KiFieldKeys.column14C).setChecked(true);
		} else if ("A".equals(value)){
			form.bindField(KiFieldKeys.column14A).setChecked(true);
		}

	}

	@Override
	public void importLastYear(ValueModule childModule, ImportSettings minDate) {
	}
}
