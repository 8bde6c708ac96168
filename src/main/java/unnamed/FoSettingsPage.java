/*
 * One person's EG_FO detail page: it binds owner data, fills the community choice lists, registers
 * ten configurable fields, and imports last year's values. bindOwnerFields binds tax place, period
 * start and three address lines, and no person field. addFieldRows reads up to two form pages into
 * the fields through a TableImporter the caller passes in. layoutPanels copies the same fields
 * from a page of the same kind, page by page. P1_A015 and P1_A016 feed both the community combo
 * link and the page labels.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Detail page of the EG_FO panel for one person.
 */
public class FoSettingsPage
	extends DetailPage
	implements IndexedPanel {

	private static final Logger logger =
		Logger.getLogger(FoSettingsPage.class.getName());

	public FoSettingsPage(AbstractTaxData owner) {
		super(owner,(byte) -2);
	}

	@Override
	public String getNamespace() {
		return "EG_FO";
	}

	@Override
	public void getIntoState(boolean first) {
	}

	@Override
	public void bindOwnerFields() {
		// wire "bound fields"
		FormModel fm = ((AbstractTaxCalcModule) getOwner()).getLocalCodes();
		fm.bind(fm.getSteuerort().getGemeinde(),
			bindField(FoIds.TAX_PLACE));
		fm.bind(fm.getPeriodBegin(),
			bindField(FoIds.PERIOD));
		// address lines of the "NoNamesAddr4" layout
		AddressMap am = fm.getAddress().getLayout("NoNamesAddr4");
		fm.bind(am.getLine(0),
			bindField(FoIds.ADDRESS_LINE_1));
		fm.bind(am.getLine(1), bindField(FoIds.ADDRESS_LINE_2));
		fm.bind(am.getLine(2), bindField(FoIds.ADDRESS_LINE_3));
	}

	@Override
	public BaseField[] getKeyFields() {
		return new BaseField[] {
			bindField(FoIds.KEY_FIRST), bindField(FoIds.KEY_SECOND) };
	}

	/**
	 * Fills the choice fields from the application context and links the
	 * two community combos.
	 */
	@Override
	public void initLinks() {
		// P1_A015 and P1_A016 play the part here that P1_A017 and P1_A018 play on the EG_FM page.
		// They get their lists before the CommunityComboLink is built on them.
		bindField(FoIds.P1_A015).setLists(AppContext.getInstance().getCommunities(), null);
		bindField(FoIds.P1_A016).setLists(AppContext.getInstance().getCommunities(), null);
		bindField(FoIds.EXTRA_CHOICE_1).setLists(AppContext.getInstance().getCommunities(), null);
		bindField(FoIds.EXTRA_CHOICE_2).setLists(AppContext.getInstance().getCommunities(), null);

		new CommunityComboLink(this,
			FoIds.P1_A015, FoIds.P1_A016);
	}

	@Override
	public void setupDialog(Configurator conf) {
		// Ten fields are registered, CONFIG_1 to CONFIG_10 in this order, against five on the
		// EG_FM page and six on the EG_FL page.
		conf.register(FoIds.CONFIG_1);
		conf.register(FoIds.CONFIG_2);
		conf.register(FoIds.CONFIG_3);
		conf.register(FoIds.CONFIG_4);
		conf.register(FoIds.CONFIG_5);
		conf.register(FoIds.CONFIG_6);
		conf.register(FoIds.CONFIG_7);
		conf.register(FoIds.CONFIG_8);
		conf.register(FoIds.CONFIG_9);
		conf.register(FoIds.CONFIG_10);
	}

	/**
	 * Imports the form pages into the fields of this page.
	 */
	public void addFieldRows(TableImporter ti, FormSheet fo, ImportSettings ref) {
		FormSheetPage p1 = fo.getPage(0);
		if (p1 != null) {
			ti.setValueFromRow(bindField(FoIds.P1_A013), p1.getField("A013"));
			ti.setValueFromRow(bindField(FoIds.P1_A014), p1.getField("A014"));
			ti.setValueFromRow(bindField(FoIds.P1_A015),
							   p1.getField("A015"));
			ti.setValueFromRow(bindField(FoIds.P1_A016),
							   p1.getField("A016"));
		
			// The importer advances partway through page 1, so the four fields above come before
			// the first nextPage and the rest of page 1 after it.
			ti.nextPage();
			ti.setValueFromRow(bindField(FoIds.P1_A007), p1.getField("A007"));
			ti.setValueFromRow(bindField(FoIds.P1_A008), p1.getField("A008"));

			ti.setValueFromRow(bindField(FoIds.P1_A009), p1.getField("A009"));

			ti.setValueFromRow(bindField(FoIds.P1_N014),
							   p1.getField("N014"));

			ti.setValueFromRow(bindField(FoIds.P1_N013),
							   p1.getField("N013"));

			// A010 is imported as a keyed table. On page 2, A005 and A007 follow the same pattern,
			// and this page uses no setCellFromRow at all.
			ti.importRows(
				bindField(FoIds.P1_A010_TABLE),
				p1.getField("A010"),
				new FieldKey[] { FoIds.P1_A010_KEY });
		
			finishTablePage(ti, 1, getIndex());
		}
		// -- Seite 2 --
		FormSheetPage p2 = fo.getPage(1);
		// A missing page 2 skips both its nextPage and its finishTablePage, which leaves
		// finishTablePage(ti, 1, ...) as the last call.
		if (p2 != null) {
			ti.nextPage();

			ti.setValueFromRow(bindField(FoIds.P2_A000), p2.getField("A000"));
		
			ti.setValueFromRow(bindField(FoIds.P2_A001), p2.getField("A001"));
		
			ti.setValueFromRow(bindField(FoIds.P2_A011),
							   p2.getField("A011"));
		
			ti.setValueFromRow(bindField(FoIds.P2_A002), p2.getField("A002"));

			ti.setValueFromRow(bindField(FoIds.P2_A003), p2.getField("A003"));
			
			ti.setValueFromRow(bindField(FoIds.P2_N030), 
							   p2.getField("N030"));
			
			ti.importRows(
				bindField(FoIds.P2_A005_TABLE),
				p2.getField("A005"),
				new FieldKey[] { FoIds.P2_A005_KEY });
			ti.importRows(
				bindField(FoIds.P2_A007_TABLE),
				p2.getField("A007"),
				new FieldKey[] { FoIds.P2_A007_KEY });
		
			ti.setValueFromRow(bindField(FoIds.P2_R1011), p2.getField("R1011"));
			ti.setValueFromRow(bindField(FoIds.P2_R1012), p2.getField("R1012"));
			
			ti.setValueFromRow(bindField(FoIds.P2_A010),
							   p2.getField("A010"));

			finishTablePage(ti, 2, getIndex());
		}
	}

	/**
	 * Takes over the values of another page of the same kind.
	 */
	public void layoutPanels(ValueModule si, ImportSettings ref) {
		// Section order must mirror addFieldRows: A013 to A016 come before the first
		// vi.nextPage(), just as they precede the first ti.nextPage().
		ValueImporter vi = createImporter(si);

		vi.importColumn(FoIds.P1_A013);
		vi.importColumn(FoIds.P1_A014);
		vi.importColumn(FoIds.P1_A015);
		vi.importColumn(FoIds.P1_A016);
		// -- Seite 1 --
		vi.nextPage();

		vi.importColumn(FoIds.P1_A007);
		vi.importColumn(FoIds.P1_A008);
		vi.importColumn(FoIds.P1_A009);
		// N014 and N013 are copied through importCellCopy onto LicenseFormOFields nr021 and nr019
		// rather than by importColumn. R1011 and R1012 on page 2 are copied the same way onto
		// nr076 and nr077.
		vi.importCellCopy(FoIds.P1_N014,
					 	  LicenseFormOFields.nr021);
		vi.importCellCopy(FoIds.P1_N013,
					 	  LicenseFormOFields.nr019);  
		// The keyed tables A010, A005 and A007 are each copied by a one-column LinkBuilder
		// finished with build().
		LinkBuilder linkA010 = new LinkBuilder(vi,FoIds.P1_A010_TABLE);
		linkA010.addColumn(FoIds.P1_A010_COLUMN);
		linkA010.build();
		finishValuePage(vi,1,getIndex());

		// -- Seite 2 --
		vi.nextPage();
		vi.importColumn(FoIds.P2_A000);
		vi.importColumn(FoIds.P2_A001);
		vi.importColumn(FoIds.P2_A011);
		vi.importColumn(FoIds.P2_A002);
		vi.importColumn(FoIds.P2_A003);
		vi.importColumn(FoIds.P2_N030);

		LinkBuilder linkA005 = new LinkBuilder(vi,FoIds.P2_A005_TABLE);
		linkA005.addColumn(FoIds.P2_A005_COLUMN);
		linkA005.build();
		
		LinkBuilder linkA007 = new LinkBuilder(vi,FoIds.P2_A007_TABLE);
		linkA007.addColumn(FoIds.P2_A007_COLUMN);
		linkA007.build();
		
		vi.importCellCopy(FoIds.P2_R1011, LicenseFormOFields.nr076);
		
		vi.importCellCopy(FoIds.P2_R1012, LicenseFormOFields.nr077);

		vi.importColumn(FoIds.P2_A010);
		
		finishValuePage(vi, 2, getIndex());
	}

	@Override
	public String getPrimaryLabel() {
		// The primary label is the current text of P1_A015, and getSecondaryLabel gives that of
		// P1_A016.
		return bindField(FoIds.P1_A015).getText();
	}

	@Override
	public String getSecondaryLabel() {
		return bindField(FoIds.P1_A016).getText();
	}

	@Override
	public boolean isSecondPerson() {
		// Index 1 marks the second person, and any other index counts as the first.
		return (getIndex() == 1);
	}

}
