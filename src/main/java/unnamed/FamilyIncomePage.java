/*
 * Models one person's section of a two-person income form over two form pages. It binds owner
 * values from the shared form model, fills its choice lists and links canton to community. It can
 * be filled from a document sheet or copied from another page of the same kind. Both fill methods
 * walk the fields in one fixed order and move to the next page at matching points. The layout
 * follows FamilyAdultPage, with shorter field lists, no required-field monitors, no A006 table,
 * and P2_A007 as the field linked to the person's name.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyIncomePage extends DetailPage implements IndexedPanel {
	private static final Logger logger = Logger.getLogger(FamilyIncomePage.class.getName());

	public FamilyIncomePage(AbstractTaxData appData) {
		// The same -2 code is passed by every detail page in this document.
		super(appData, (byte) -2);
	}

	@Override
	public String getNamespace() {
		return "EG_FI";
	}

	@Override
	public void getIntoState(boolean calcDirty) {
		// Canton SH does not allow editing these fields
		if (AppContext.current().getCanton() == CantonCode.SH) {
			// Nothing here sets these fields back to editable, and calcDirty is not consulted.
			this.markReadOnly();
		}
	}

	@Override
	public void bindOwnerFields() {
		// The cast requires appData to be a AbstractTaxCalcModule. Any other type throws ClassCastException.
		final FormModel formModel = ((AbstractTaxCalcModule) this.getOwner()).getLocalCodes();
		// The owner's location, community and address values are bound one to one onto this page's
		// fields.
		formModel.bind(formModel.getSteuerort().getGemeinde(), this.bindField(FiFieldIds.TAX_LOCATION));
		formModel.bind(formModel.getSteuergemeinde(), this.bindField(FiFieldIds.TAX_COMMUNITY));
		final AddressMap address = formModel.getAddress().getLayout("NoNamesAddr4");
		formModel.bind(address.getLine(0), this.bindField(FiFieldIds.ADDRESS_LINE_1));
		formModel.bind(address.getLine(1), this.bindField(FiFieldIds.ADDRESS_LINE_2));
		formModel.bind(address.getLine(2), this.bindField(FiFieldIds.ADDRESS_LINE_3));
		// Index 1 uses the EG person and any other index uses the ST person. This matches the
		// header order in FamilyIncomePanel.
		final NameModel personalData = this.isSecondPerson() ? formModel.getPersonEG() : formModel.getPersonST();
		// The FieldLink is not stored, so the link depends only on its constructor.
		new FieldLink(this.bindField(FiFieldIds.P2_A007), personalData.getSecondaryField());
	}

	@Override
	public BaseField[] getKeyFields() {
		// One active flag per form page, in page order.
		return new BaseField[] { this.bindField(FiFieldIds.PAGE1_ACTIVE), this.bindField(FiFieldIds.PAGE2_ACTIVE) };
	}

	@Override
	public void initLinks() {
		// All four choice fields get the same community list, with null as the second argument.
		this.bindField(FiFieldIds.CANTON).setLists(AppContext.current().getCommunities(), null);
		this.bindField(FiFieldIds.COMMUNITY).setLists(AppContext.current().getCommunities(), null);
		this.bindField(FiFieldIds.CANTON_OTHER).setLists(AppContext.current().getCommunities(), null);
		this.bindField(FiFieldIds.COMMUNITY_OTHER).setLists(AppContext.current().getCommunities(), null);
		// Only CANTON and COMMUNITY are linked, and the link object is not kept in a field.
		new CommunityComboLink(this, FiFieldIds.CANTON, FiFieldIds.COMMUNITY);
	}

	@Override
	public void setupDialog(final Configurator fields) {
		// The SH_READONLY ids registered here are the same fields that markReadOnly locks.
		fields.register(FiFieldIds.REGISTERED_FIRST);
		fields.register(FiFieldIds.REGISTERED_SECOND);
		fields.register(FiFieldIds.SH_READONLY_SECOND);
		fields.register(FiFieldIds.SH_READONLY_FIRST);
	}

	/**
	 * Sheet page 0 fills the P1 fields and sheet page 1 fills the P2 fields. A null page skips its
	 * nextPage and finish calls as well.
	 */
	public void fillFromRecord(final TableImporter site,
						final FormSheet sheet, final ImportSettings pointInTime) {
		final FormSheetPage page1 = sheet.getPage(0);
		if (page1 != null) {
			// A025 and A026 are read before the first nextPage, the same point at which bindChild
			// imports them.
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A025), page1.getField("A025"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A026), page1.getField("A026"));
			site.nextPage();
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A008), page1.getField("A008"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A009), page1.getField("A009"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A010), page1.getField("A010"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A011), page1.getField("A011"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A012), page1.getField("A012"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_N000), page1.getField("N000"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A013), page1.getField("A013"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A014), page1.getField("A014"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_N001), page1.getField("N001"));
			site.setValueFromRow(this.bindField(FiFieldIds.P1_A015), page1.getField("A015"));
			// Yes/no values take the target field, the sheet field and an array holding its _YES
			// cell. bindChild uses LinkBuilder with the matching _LINK ids instead.
			site.setBooleanValue(this.bindField(FiFieldIds.P1_A016), page1.getField("A016"), new BooleanCell[] { this.bindField(FiFieldIds.P1_A016_YES) });
			site.setBooleanValue(this.bindField(FiFieldIds.P1_A021),
					page1.getField("A021"), new BooleanCell[] { this.bindField(FiFieldIds.P1_A021_YES) });
			// Page numbers passed to the finish calls are one-based.
			this.finishTablePage(site, 1, this.getIndex());
		}
		final FormSheetPage page2 = sheet.getPage(1);
		if (page2 != null) {
			// When sheet page 0 is absent, this is the only nextPage call made for the sheet.
			site.nextPage();
			site.setValueFromRow(this.bindField(FiFieldIds.P2_A000), page2.getField("A000"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_A001), page2.getField("A001"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_A002), page2.getField("A002"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_A003), page2.getField("A003"));
			// A004 and A005 fill rows 0 and 1 of one table column.
			site.setCellFromRow(this.bindField(FiFieldIds.P2_A004_TABLE), 0, FiFieldIds.P2_A004_COLUMN, page2.getField("A004"));
			site.setCellFromRow(this.bindField(FiFieldIds.P2_A004_TABLE), 1, FiFieldIds.P2_A004_COLUMN, page2.getField("A005"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_N023), page2.getField("N023"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_N026), page2.getField("N026"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_N029), page2.getField("N029"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_R1010), page2.getField("R1010"));
			site.setValueFromRow(this.bindField(FiFieldIds.P2_R1011), page2.getField("R1011"));
			// bindOwnerFields links this field to the selected person's secondary name field.
			site.setValueFromRow(this.bindField(FiFieldIds.P2_A007), page2.getField("A007"));
			this.finishTablePage(site, 2, this.getIndex());
		}
	}

	/**
	 * Always processes both pages, with no null checks, using the importer that createImporter
	 * builds for the source page.
	 */
	public void bindChild(final ValueModule page,final ImportSettings pointInTime) {
		final ValueImporter bindings = this.createImporter(page);
		bindings.importColumn(FiFieldIds.P1_A025);
		bindings.importColumn(FiFieldIds.P1_A026);
		bindings.nextPage();
		bindings.importColumn(FiFieldIds.P1_A008);
		bindings.importColumn(FiFieldIds.P1_A009);
		bindings.importColumn(FiFieldIds.P1_A010);
		bindings.importColumn(FiFieldIds.P1_A011);
		bindings.importColumn(FiFieldIds.P1_A012);
		bindings.importColumn(FiFieldIds.P1_N000);
		bindings.importColumn(FiFieldIds.P1_A013);
		bindings.importColumn(FiFieldIds.P1_A014);
		bindings.importColumn(FiFieldIds.P1_N001);
		bindings.importColumn(FiFieldIds.P1_A015);
		// Each builder is created for its key field, given one column and built before the next
		// import step.
		final LinkBuilder syw_flag = new LinkBuilder(bindings, FiFieldIds.P1_A016);
		syw_flag.addColumn(FiFieldIds.P1_A016_LINK);
		syw_flag.build();
		final LinkBuilder edu_grant = new LinkBuilder(bindings, FiFieldIds.P1_A021);
		edu_grant.addColumn(FiFieldIds.P1_A021_LINK);
		edu_grant.build();
		// Page one is finished before nextPage here, while fillFromRecord calls nextPage at the
		// start of page two. Either way, one step separates the pages.
		this.finishValuePage(bindings, 1, this.getIndex());
		bindings.nextPage();
		bindings.importColumn(FiFieldIds.P2_A000);
		bindings.importColumn(FiFieldIds.P2_A001);
		bindings.importColumn(FiFieldIds.P2_A002);
		bindings.importColumn(FiFieldIds.P2_A003);
		final LinkBuilder midsizedCompanies = new LinkBuilder(
				bindings, FiFieldIds.P2_A004_TABLE);
		midsizedCompanies.addColumn(FiFieldIds.P2_A004_COLUMN);
		midsizedCompanies.build();
		// N023, N026, N029, R1010 and R1011 are copied cell by cell into their EgFiFields targets.
		bindings.importCellCopy(FiFieldIds.P2_N023, EgFiFields.nr045);
		bindings.importCellCopy(FiFieldIds.P2_N026, EgFiFields.nr048);
		bindings.importCellCopy(FiFieldIds.P2_N029, EgFiFields.nr051);
		bindings.importCellCopy(FiFieldIds.P2_R1010, EgFiFields.nr067);
		bindings.importCellCopy(FiFieldIds.P2_R1011, EgFiFields.nr068);
		bindings.importColumn(FiFieldIds.P2_A007);
		this.finishValuePage(bindings, 2, this.getIndex());
	}

	private void markReadOnly() {
		// Called only from getIntoState, and only for canton SH.
		this.bindField(FiFieldIds.SH_READONLY_FIRST).setReadOnly(true);
		this.bindField(FiFieldIds.SH_READONLY_SECOND).setReadOnly(true);
	}

	@Override
	public String getPrimaryLabel() {
		// Both labels come from the current text of the canton field and the community field.
		return this.bindField(FiFieldIds.CANTON).getText();
	}

	@Override
	public String getSecondaryLabel() {
		return this.bindField(FiFieldIds.COMMUNITY).getText();
	}

	@Override
	public boolean isSecondPerson() {
		// Index 0 is the first person and index 1 the second, since the panel always creates two
		// children.
		return this.getIndex() == 1;
	}
}
