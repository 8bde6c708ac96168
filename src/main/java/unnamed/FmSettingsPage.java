/*
 * One person's detail page of the EG_FM panel: it binds owner data, fills the community choice
 * lists, and imports last year's values either from form pages or from a matching page.
 * bindOwnerFields binds tax place, period start and three address lines but no person field,
 * because the group links P2_A010 itself. getIntoState hides two configurable fields for canton
 * SH. addFieldRows walks up to two form pages through the shared TableImporter, and layoutPanels
 * walks the same two pages through a ValueImporter. P1_A017 and P1_A018 also give the page its
 * labels as an IndexedPanel.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Detail page of the EG_FM panel for one person.
 */
public class FmSettingsPage
	extends DetailPage
	implements IndexedPanel {

	private static final Logger logger =
		Logger.getLogger(FmSettingsPage.class.getName());

	public FmSettingsPage(AbstractTaxData owner) {
		super(owner,(byte) -2);
	}

	@Override
	public String getNamespace() {
		return "EG_FM";
	}

	@Override
	public void getIntoState(boolean first) {
		// Only for canton SH are CONFIG_2 and CONFIG_3 hidden; elsewhere getIntoState changes nothing.
		if (AppContext.getInstance().getCanton() == CantonCode.SH) {
			markHidden();
		}
	}

	@Override
	public void bindOwnerFields() {
		// wire "bound fields"
		FormModel fm = ((AbstractTaxCalcModule) getOwner()).getLocalCodes();

		fm.bind(fm.getSteuerort().getGemeinde(),
			bindField(FmIds.TAX_PLACE));
		fm.bind(fm.getPeriodBegin(),
			bindField(FmIds.PERIOD));
		// address lines of the "NoNamesAddr4" layout
		AddressMap am = fm.getAddress().getLayout("NoNamesAddr4");
		fm.bind(am.getLine(0),
			bindField(FmIds.ADDRESS_LINE_1));
		fm.bind(am.getLine(1), bindField(FmIds.ADDRESS_LINE_2));
		fm.bind(am.getLine(2), bindField(FmIds.ADDRESS_LINE_3));
	}

	@Override
	public BaseField[] getKeyFields() {
		return new BaseField[] {
			bindField(FmIds.KEY_FIRST), bindField(FmIds.KEY_SECOND) };
	}

	/**
	 * Fills the choice fields from the application context and links the
	 * two community combos.
	 */
	@Override
	public void initLinks() {
		// The four choice fields get their community list first, so the combos already hold it
		// when CommunityComboLink is created on them. The second argument of setLists is null for
		// each.
		bindField(FmIds.P1_A017).setLists(AppContext.getInstance().getCommunities(), null);
		bindField(FmIds.P1_A018).setLists(AppContext.getInstance().getCommunities(), null);

		bindField(FmIds.EXTRA_CHOICE_1).setLists(AppContext.getInstance().getCommunities(), null);
		bindField(FmIds.EXTRA_CHOICE_2).setLists(AppContext.getInstance().getCommunities(), null);

		// These two fields also supply getPrimaryLabel and getSecondaryLabel.
		new CommunityComboLink(this, FmIds.P1_A017, FmIds.P1_A018);
	}

	@Override
	public void setupDialog(Configurator arg) {
		arg.register(FmIds.CONFIG_1);
		arg.register(FmIds.CONFIG_2);
		arg.register(FmIds.CONFIG_3);
		arg.register(FmIds.CONFIG_4);
		arg.register(FmIds.CONFIG_5);
	}

	/**
	 * Imports the form pages into the fields of this page.
	 */
	public void addFieldRows(TableImporter ti, FormSheet fm, ImportSettings ref) {
		FormSheetPage p1 = fm.getPage(0);
		if (p1 != null) {
			ti.setValueFromRow(bindField(FmIds.P1_A015), p1.getField("A015"));
			ti.setValueFromRow(bindField(FmIds.P1_A016), p1.getField("A016"));
			ti.setValueFromRow(bindField(FmIds.P1_A017), p1.getField("A017"));
			ti.setValueFromRow(bindField(FmIds.P1_A018), p1.getField("A018"));
			
			ti.nextPage();
			ti.setValueFromRow(bindField(FmIds.P1_A007), p1.getField("A007"));
			ti.setCellFromRow(bindField(FmIds.P1_A008_TABLE),
						  0, FmIds.P1_A008_COLUMN, p1.getField("A008"));
			ti.setCellFromRow(bindField(FmIds.P1_A009_TABLE),
						   0, FmIds.P1_A009_COLUMN, p1.getField("A009"));
			
			// importRows takes the table, the form field and an array holding one FieldKey, and
			// does this for each of A010, N021 and N022. The setCellFromRow calls above, by
			// contrast, each write only row 0.
			ti.importRows(
				bindField(FmIds.P1_A010_TABLE),
				p1.getField("A010"),
				new FieldKey[] { FmIds.P1_A010_KEY });
		
			ti.importRows(
				bindField(FmIds.P1_N021_TABLE),
				p1.getField("N021"),
				new FieldKey[] { FmIds.P1_N021_KEY });
		
			ti.importRows(
				bindField(FmIds.P1_N022_TABLE),
				p1.getField("N022"),
				new FieldKey[] { FmIds.P1_N022_KEY });
						
			finishTablePage(ti, 1, getIndex());
		}
		// -- Seite 2 --
		FormSheetPage p2 = fm.getPage(1);
		// Without a second form page the method ends after page 1, and the importer does not
		// advance past it.
		if (p2 != null) {
			ti.nextPage();
			// A000, A006 and A007 are the table cells of page 2, each written at row 0 of its
			// column.
			ti.setCellFromRow(bindField(FmIds.P2_A000_TABLE),
							  0, FmIds.P2_A000_COLUMN, p2.getField("A000"));

			ti.setValueFromRow(bindField(FmIds.P2_N009), p2.getField("N009"));
			ti.setValueFromRow(bindField(FmIds.P2_N010), p2.getField("N010"));
			ti.setValueFromRow(bindField(FmIds.P2_A001), p2.getField("A001"));
			ti.setValueFromRow(bindField(FmIds.P2_A002), p2.getField("A002"));
			ti.setValueFromRow(bindField(FmIds.P2_A003), p2.getField("A003"));
			ti.setValueFromRow(bindField(FmIds.P2_A005), p2.getField("A005"));
			ti.setCellFromRow(bindField(FmIds.P2_A006_TABLE),
							  0, FmIds.P2_A006_COLUMN, p2.getField("A006"));
			ti.setCellFromRow(bindField(FmIds.P2_A007_TABLE),
							  0, FmIds.P2_A007_COLUMN, p2.getField("A007"));
			// P2_A010 is also the field the group links to the person's getNewAhvNr field in
			// bindFields.
			ti.setValueFromRow(bindField(FmIds.P2_A010), p2.getField("A010"));
		
			finishTablePage(ti, 2, getIndex());
		}
	}

	/**
	 * Takes over the values of another page of the same kind.
	 */
	public void layoutPanels(ValueModule si, ImportSettings ref) {
		// Must walk sections in the same order as addFieldRows walks pages: A015 to A018 come
		// before the first vi.nextPage(), mirroring their place before the first ti.nextPage().
		ValueImporter vi = createImporter(si);

		// -- Seite 1 -- 
		vi.importColumn(FmIds.P1_A015);
		vi.importColumn(FmIds.P1_A016);
		vi.importColumn(FmIds.P1_A017);
		vi.importColumn(FmIds.P1_A018);
		
		vi.nextPage();
		vi.importColumn(FmIds.P1_A007);
		// Each table copy uses a LinkBuilder with one column, finished by build() after addColumn.
		// Every table that addFieldRows fills gets one: A008, A009, A010, N021 and N022 here, and
		// A000, A006 and A007 on page 2.
		LinkBuilder linkA008 = new LinkBuilder(vi,FmIds.P1_A008_TABLE);
		linkA008.addColumn(FmIds.P1_A008_COLUMN);
		linkA008.build();
		LinkBuilder linkA009 = new LinkBuilder(vi,FmIds.P1_A009_TABLE);
		linkA009.addColumn(FmIds.P1_A009_COLUMN);
		linkA009.build();
		
		LinkBuilder linkA010 = new LinkBuilder(vi,FmIds.P1_A010_TABLE);
		linkA010.addColumn(FmIds.P1_A010_COLUMN);
		linkA010.build();
		
		LinkBuilder linkN021 = new LinkBuilder(vi,FmIds.P1_N021_TABLE);
		linkN021.addColumn(FmIds.P1_N021_COLUMN);
		linkN021.build();
		
		LinkBuilder linkN022 = new LinkBuilder(vi,FmIds.P1_N022_TABLE);
		linkN022.addColumn(FmIds.P1_N022_COLUMN);
		linkN022.build();
		
		finishValuePage(vi, 1, getIndex());

		// -- Seite 2 --
		vi.nextPage();
		LinkBuilder linkA000 = new LinkBuilder(vi,FmIds.P2_A000_TABLE);
		linkA000.addColumn(FmIds.P2_A000_COLUMN);
		linkA000.build();
		
		// N009 and N010 are the only single fields of page 2 copied with importCellCopy onto a
		// StyleIdsA target; the others use importColumn.
		vi.importCellCopy(FmIds.P2_N009,
					 	  StyleIdsA.LINKED_N009);
		
		vi.importCellCopy(FmIds.P2_N010,
					 	  StyleIdsA.LINKED_N010);
		vi.importColumn(FmIds.P2_A001);
		vi.importColumn(FmIds.P2_A002);
		vi.importColumn(FmIds.P2_A003);
		vi.importColumn(FmIds.P2_A005);
		LinkBuilder linkA006 = new LinkBuilder(vi,FmIds.P2_A006_TABLE);
		linkA006.addColumn(FmIds.P2_A006_COLUMN);
		linkA006.build();
		LinkBuilder linkA007 = new LinkBuilder(vi,FmIds.P2_A007_TABLE);
		linkA007.addColumn(FmIds.P2_A007_COLUMN);
		linkA007.build();
		
		vi.importColumn(FmIds.P2_A010);
	
		finishValuePage(vi, 2, getIndex());
	}

	/**
	 * Hides two of the configurable fields.
	 */
	private void markHidden() {
		bindField(FmIds.CONFIG_3).setHidden(true);
		bindField(FmIds.CONFIG_2).setHidden(true);
	}

	@Override
	public String getPrimaryLabel() {
		// The label is the current text of P1_A017, so it changes with the combo.
		// getSecondaryLabel reads P1_A018 the same way.
		return bindField(FmIds.P1_A017).getText();
	}

	@Override
	public String getSecondaryLabel() {
		return bindField(FmIds.P1_A018).getText();
	}

	@Override
	public boolean isSecondPerson() {
		// Index 1 is the aux page, which the group fills from FMF and links to the EG person.
		return (getIndex() == 1);
	}

}
