/*
 * Models one adult's section of a two-person household form, spread over two form pages of fields.
 * The owner's shared form model supplies the tax location, community, three address lines and one
 * person's secondary name field. getIndex picks the person: index 1 is the second person, any
 * other index the first. The page can be filled in two ways: fillFromRecord reads a document sheet
 * field by field, and bindChild copies from another page of the same kind. Both fill methods walk
 * the fields in one fixed order, moving to the next page at the same points and closing each page
 * with its one-based page number and this page's index.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyAdultPage extends DetailPage implements IndexedPanel {
	private static final Logger logger = Logger.getLogger(FamilyAdultPage.class.getName());

	public FamilyAdultPage(AbstractTaxData appData) {
		// Every detail page in this document passes the same -2 code to its superclass.
		super(appData, (byte) -2);
	}

	@Override
	public String getNamespace() {
		// The enclosing FamilyAdultsPanel uses this namespace with "_H" appended.
		return "EG_FA";
	}

	@Override
	public void getIntoState(boolean calcDirty) {
		// Canton SH does not allow editing these fields
		if (AppContext.current().getCanton() == CantonCode.SH) {
			// There is no else branch, so nothing here makes the fields editable again, and
			// calcDirty plays no part in the decision.
			this.markReadOnly();
		}
	}

	@Override
	public void bindOwnerFields() {
		// The cast requires appData to be a AbstractTaxCalcModule. Any other AbstractTaxData throws
		// ClassCastException here.
		final FormModel formModel = ((AbstractTaxCalcModule) this.getOwner()).getLocalCodes();
		// Each owner-level value is bound through the form model to the page field that bindField
		// returns for the given id.
		formModel.bind(formModel.getSteuerort().getGemeinde(), this.bindField(FaFieldIds.TAX_LOCATION));
		formModel.bind(formModel.getSteuergemeinde(), this.bindField(FaFieldIds.TAX_COMMUNITY));
		final AddressMap address = formModel.getAddress().getLayout("NoNamesAddr4");
		formModel.bind(address.getLine(0), this.bindField(FaFieldIds.ADDRESS_LINE_1));
		formModel.bind(address.getLine(1), this.bindField(FaFieldIds.ADDRESS_LINE_2));
		formModel.bind(address.getLine(2), this.bindField(FaFieldIds.ADDRESS_LINE_3));
		// Index 1 takes getPersonEG and any other index takes getPersonST. FamilyAdultsPanel gives
		// section 1 the EG header fields, so a page's link and its header name the same person.
		final NameModel personalData = this.isSecondPerson() ? formModel.getPersonEG() : formModel.getPersonST();
		// The FieldLink is not stored, so the link depends only on what its constructor sets up.
		new FieldLink(this.bindField(FaFieldIds.P2_A008), personalData.getSecondaryField());
	}

	@Override
	public BaseField[] getKeyFields() {
		// One active flag per form page, in page order: page one first, then page two.
		return new BaseField[] { this.bindField(FaFieldIds.PAGE1_ACTIVE), this.bindField(FaFieldIds.PAGE2_ACTIVE) };
	}

	@Override
	public void initLinks() {
		// All four choice fields, the canton ones included, get the same getCommunities list, with
		// null as the second argument.
		this.bindField(FaFieldIds.CANTON).setLists(AppContext.current().getCommunities(), null);
		this.bindField(FaFieldIds.COMMUNITY).setLists(AppContext.current().getCommunities(), null);
		this.bindField(FaFieldIds.CANTON_OTHER).setLists(AppContext.current().getCommunities(), null);
		this.bindField(FaFieldIds.COMMUNITY_OTHER).setLists(AppContext.current().getCommunities(), null);
		// Only the CANTON and COMMUNITY pair is linked. The _OTHER pair gets its lists above but
		// no link. Like the FieldLink, this link is not kept in a field.
		new CommunityComboLink(this, FaFieldIds.CANTON, FaFieldIds.COMMUNITY);
		// Three field pairs are watched: A012 with N000, A014 with N001, and A022 with A031. Both
		// fill methods also handle each of these pairs one right after the other.
		new RequiredFieldsMonitor(this.bindField(FaFieldIds.P1_A012), this.bindField(FaFieldIds.P1_N000));
		new RequiredFieldsMonitor(this.bindField(FaFieldIds.P1_A014), this.bindField(FaFieldIds.P1_N001));
		new RequiredFieldsMonitor(this.bindField(FaFieldIds.P1_A022), this.bindField(FaFieldIds.P1_A031));
	}

	@Override
	public void setupDialog(final Configurator fields) {
		// The two SH_READONLY ids registered here are the same fields that markReadOnly locks.
		fields.register(FaFieldIds.REGISTERED_FIRST);
		fields.register(FaFieldIds.REGISTERED_SECOND);
		fields.register(FaFieldIds.SH_READONLY_SECOND);
		fields.register(FaFieldIds.SH_READONLY_FIRST);
	}

	/**
	 * Sheet page 0 fills the P1 fields and sheet page 1 fills the P2 fields. A null page is
	 * skipped whole, including its nextPage and finish calls. The panel passes one shared importer
	 * to both sections, so the importer's page position carries over from the first section to the
	 * second.
	 */
	public void fillFromRecord(final TableImporter site, final FormSheet sheet,
						final ImportSettings pointInTime) {
		final FormSheetPage page1 = sheet.getPage(0);
		if (page1 != null) {
			// A032 and A033 are read before the first nextPage. bindChild imports them at the same
			// point, before its first nextPage.
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A032), page1.getField("A032"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A033), page1.getField("A033"));
			site.nextPage();
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A008), page1.getField("A008"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A009), page1.getField("A009"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A010), page1.getField("A010"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A011), page1.getField("A011"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A012), page1.getField("A012"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_N000), page1.getField("N000"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A013), page1.getField("A013"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A014), page1.getField("A014"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_N001), page1.getField("N001"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A015), page1.getField("A015"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A016), page1.getField("A016"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A017), page1.getField("A017"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A018), page1.getField("A018"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A019), page1.getField("A019"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A020), page1.getField("A020"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A021), page1.getField("A021"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A022), page1.getField("A022"));
			site.setValueFromRow(this.bindField(FaFieldIds.P1_A031), page1.getField("A031"));
			// Yes/no values take the target field, the sheet field and an array holding the
			// matching _YES cell. bindChild handles the same two values with LinkBuilder and the
			// _LINK ids instead.
			site.setBooleanValue(this.bindField(FaFieldIds.P1_A023), page1.getField("A023"), new BooleanCell[] { this.bindField(FaFieldIds.P1_A023_YES) });
			site.setBooleanValue(this.bindField(FaFieldIds.P1_A027), page1.getField("A027"), new BooleanCell[] { this.bindField(FaFieldIds.P1_A027_YES) });
			// The page number passed here is one-based: 1 for sheet page 0.
			this.finishTablePage(site, 1, this.getIndex());
		}
		final FormSheetPage page2 = sheet.getPage(1);
		if (page2 != null) {
			// If sheet page 0 was absent, this is the only nextPage call for the sheet. When both
			// pages are present, there are two calls.
			site.nextPage();
			site.setValueFromRow(this.bindField(FaFieldIds.P2_A000), page2.getField("A000"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_A001), page2.getField("A001"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_A002), page2.getField("A002"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_A003), page2.getField("A003"));
			// A004 and A005 go into rows 0 and 1 of the same table column. A006 goes into row 0 of
			// a separate table.
			site.setCellFromRow(this.bindField(FaFieldIds.P2_A004_TABLE), 0, FaFieldIds.P2_A004_COLUMN, page2.getField("A004"));
			site.setCellFromRow(this.bindField(FaFieldIds.P2_A004_TABLE), 1, FaFieldIds.P2_A004_COLUMN, page2.getField("A005"));
			site.setCellFromRow(this.bindField(FaFieldIds.P2_A006_TABLE), 0, FaFieldIds.P2_A006_COLUMN, page2.getField("A006"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_N023), page2.getField("N023"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_N026), page2.getField("N026"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_N029), page2.getField("N029"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_R1010), page2.getField("R1010"));
			site.setValueFromRow(this.bindField(FaFieldIds.P2_R1011), page2.getField("R1011"));
			// bindOwnerFields also links this field to the selected person's secondary name field.
			site.setValueFromRow(this.bindField(FaFieldIds.P2_A008), page2.getField("A008"));
			this.finishTablePage(site, 2, this.getIndex());
		}
	}

	/**
	 * Unlike fillFromRecord, this method has no null checks, so both pages are always processed.
	 * Field values come from a page through an importer that createImporter builds.
	 */
	public void bindChild(final ValueModule page, final ImportSettings pointInTime) {
		final ValueImporter bindings = this.createImporter(page);
		bindings.importColumn(FaFieldIds.P1_A032);
		bindings.importColumn(FaFieldIds.P1_A033);
		bindings.nextPage();
		bindings.importColumn(FaFieldIds.P1_A008);
		bindings.importColumn(FaFieldIds.P1_A009);
		bindings.importColumn(FaFieldIds.P1_A010);
		bindings.importColumn(FaFieldIds.P1_A011);
		bindings.importColumn(FaFieldIds.P1_A012);
		bindings.importColumn(FaFieldIds.P1_N000);
		bindings.importColumn(FaFieldIds.P1_A013);
		bindings.importColumn(FaFieldIds.P1_A014);
		bindings.importColumn(FaFieldIds.P1_N001);
		bindings.importColumn(FaFieldIds.P1_A015);
		bindings.importColumn(FaFieldIds.P1_A016);
		bindings.importColumn(FaFieldIds.P1_A017);
		bindings.importColumn(FaFieldIds.P1_A018);
		bindings.importColumn(FaFieldIds.P1_A019);
		bindings.importColumn(FaFieldIds.P1_A020);
		bindings.importColumn(FaFieldIds.P1_A021);
		bindings.importColumn(FaFieldIds.P1_A022);
		bindings.importColumn(FaFieldIds.P1_A031);
		// Each LinkBuilder is created for its key field, given one column and built before the
		// next import step runs.
		final LinkBuilder syw_flag = new LinkBuilder(bindings, FaFieldIds.P1_A023);
		syw_flag.addColumn(FaFieldIds.P1_A023_LINK);
		syw_flag.build();
		final LinkBuilder edu_grant = new LinkBuilder(bindings, FaFieldIds.P1_A027);
		edu_grant.addColumn(FaFieldIds.P1_A027_LINK);
		edu_grant.build();
		// Page one is finished before nextPage here, whereas fillFromRecord calls nextPage at the
		// start of page two. Either way, exactly one step falls between the two pages.
		this.finishValuePage(bindings, 1, this.getIndex());
		bindings.nextPage();
		bindings.importColumn(FaFieldIds.P2_A000);
		bindings.importColumn(FaFieldIds.P2_A001);
		bindings.importColumn(FaFieldIds.P2_A002);
		bindings.importColumn(FaFieldIds.P2_A003);
		final LinkBuilder midsizedCompanies = new LinkBuilder(bindings, FaFieldIds.P2_A004_TABLE);
		midsizedCompanies.addColumn(FaFieldIds.P2_A004_COLUMN);
		midsizedCompanies.build();
		// These values are copied cell by cell into the named EgFaFields targets rather than
		// imported column by column.
		bindings.importCellCopy(FaFieldIds.P2_N023, EgFaFields.nr045);
		bindings.importCellCopy(FaFieldIds.P2_N026, EgFaFields.nr048);
		// The A006 table link is placed between the N026 copy and the R1010 copy, matching the
		// order of the other fill method.
		final LinkBuilder cap_reduction = new LinkBuilder(bindings, FaFieldIds.P2_A006_TABLE);
		cap_reduction.addColumn(FaFieldIds.P2_A006_COLUMN);
		cap_reduction.build();
		bindings.importCellCopy(FaFieldIds.P2_R1010, EgFaFields.nr067);
		bindings.importCellCopy(FaFieldIds.P2_R1011, EgFaFields.nr068);
		bindings.importColumn(FaFieldIds.P2_A008);
		this.finishValuePage(bindings, 2, this.getIndex());
	}

	private void markReadOnly() {
		// Called only from getIntoState, and only when the canton is SH.
		this.bindField(FaFieldIds.SH_READONLY_FIRST).setReadOnly(true);
		this.bindField(FaFieldIds.SH_READONLY_SECOND).setReadOnly(true);
	}

	@Override
	public String getPrimaryLabel() {
		// The section's labels come from the current text of its canton field (primary) and its
		// community field (secondary).
		return this.bindField(FaFieldIds.CANTON).getText();
	}

	@Override
	public String getSecondaryLabel() {
		return this.bindField(FaFieldIds.COMMUNITY).getText();
	}

	@Override
	public boolean isSecondPerson() {
		// The panel creates exactly two children, so index 0 is the first person and index 1 the
		// second.
		return this.getIndex() == 1;
	}
}
