/*
 * Holds one person's detail page inside a two-child household; isSecondPerson is true only for
 * index 1. initLinks fills the four community lists and pairs the two main community selections.
 * bindOwnerFields ties the header, address and person-link fields to the owner's FormModel.
 * writeRecord reads up to two sheet pages into the bound fields through a TableImporter.
 * copyRecord copies the same fields from another module through a ValueImporter, with nextPage
 * calls in the same places.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyZero extends DetailPage implements
		IndexedPanel {

	private static final Logger logger = Logger.getLogger(FamilyZero.class
			.getName());

	public FamilyZero(
			AbstractTaxData accessor) {
		super(accessor, (byte) -2);
	}

	@Override
	public String getNamespace() {
		return "EG_FZ";
	}

	// toggle

	@Override
	public void getIntoState(boolean enable) {
		// The enable flag is not read; only the canton decides whether applyDefaults runs, and no
		// path here unlocks the fields again.
		if (AppContext.getInstance().getCanton() == CantonCode.SH) {
			applyDefaults();
		}
	}

	// bindUi

	@Override
	public void initLinks() {
		// All four community fields take the same AppContext communities list, each with null as
		// the second argument. Only the two main fields are paired by the CommunityComboLink
		// below.
		bindField(FamilyZeroKeys.COMMUNITY_MALE).setLists(
				AppContext.getInstance().getCommunities(), null);
		bindField(FamilyZeroKeys.COMMUNITY_FEMALE).setLists(
				AppContext.getInstance().getCommunities(), null);

		bindField(FamilyZeroKeys.ALT_COMMUNITY_MALE).setLists(AppContext.getInstance().getCommunities(), null);
		bindField(FamilyZeroKeys.ALT_COMMUNITY_FEMALE).setLists(AppContext.getInstance().getCommunities(), null);

		// links the male and female community selections
		new CommunityComboLink(this, FamilyZeroKeys.COMMUNITY_MALE,
				FamilyZeroKeys.COMMUNITY_FEMALE);
	}

	// bindFields

	@Override
	public void bindOwnerFields() {
		FormModel form = ((AbstractTaxCalcModule) getOwner())
				.getLocalCodes();

		// header

		form.bind(form.getSteuerort().getGemeinde(), bindField(FamilyZeroKeys.HEADER_INFO));
		form.bind(form.getPeriodBegin(), bindField(FamilyZeroKeys.HEADER_REFERENCE));

		AddressMap tn = form.getAddress().getLayout(
				"NoNamesAddr4");
		form.bind(tn.getLine(0), bindField(FamilyZeroKeys.ADDRESS_LINE_1));
		form.bind(tn.getLine(1), bindField(FamilyZeroKeys.ADDRESS_LINE_2));
		form.bind(tn.getLine(2), bindField(FamilyZeroKeys.ADDRESS_LINE_3));

		// Index 1 picks getPersonEG and any other index picks getPersonST, the same pairing the
		// household uses for its headers. For example, the child at getChildAt(1) links to
		// getPersonEG's secondary field.
		NameModel model = isSecondPerson() ? form.getPersonEG()
				: form.getPersonST();
		// The FieldLink is not stored. writeRecord and copyRecord both write PERSON_LINK too, into
		// this same linked field.
		new FieldLink(bindField(FamilyZeroKeys.PERSON_LINK), model
				.getSecondaryField());
	}

	@Override
	public BaseField[] getKeyFields() {
		return new BaseField[] { bindField(FamilyZeroKeys.CHILD_FIELD_FIRST),
				bindField(FamilyZeroKeys.CHILD_FIELD_SECOND) };
	}

	@Override
	public void setupDialog(Configurator cfg) {
		// Five keys are registered, including both keys that applyDefaults can lock.
		cfg.register(FamilyZeroKeys.REGISTERED_FIRST);
		cfg.register(FamilyZeroKeys.REGISTERED_SECOND);
		cfg.register(FamilyZeroKeys.REGISTERED_THIRD);
		cfg.register(FamilyZeroKeys.SH_LOCKED_FIRST);
		cfg.register(FamilyZeroKeys.SH_LOCKED_SECOND);
	}

	// load

	public void writeRecord(TableImporter ti, FormSheet fs, ImportSettings ctx) {
		FormSheetPage fp = null;
		fp = fs.getPage(0);
		// If page 1 of the sheet is missing, its fields, its finishTablePage call and its nextPage
		// are all skipped. The importer then advances only once, for page 2.
		if (fp != null) {

			// A029 and A030 are set before the first nextPage. copyRecord imports them before its
			// first nextPage as well, so both paths keep these two fields on the same importer
			// page.
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A029),
					fp.getField("A029"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A030),
					fp.getField("A030"));

			ti.nextPage();

			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A007),
					fp.getField("A007"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A008),
					fp.getField("A008"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A009),
					fp.getField("A009"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A010),
					fp.getField("A010"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A011),
					fp.getField("A011"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A012),
					fp.getField("A012"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A013),
					fp.getField("A013"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A014),
					fp.getField("A014"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_N000),
					fp.getField("N000"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A015),
					fp.getField("A015"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A016),
					fp.getField("A016"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A017),
					fp.getField("A017"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A018),
					fp.getField("A018"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_N001),
					fp.getField("N001"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A019),
					fp.getField("A019"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A020),
					fp.getField("A020"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P1_A021),
					fp.getField("A021"));
			// The A022 and A025 sheet fields fill whole tables, each through a single key column.
			ti.importRows(bindField(FamilyZeroKeys.P1_TABLE_A022),
					fp.getField("A022"),
					new FieldKey[] { FamilyZeroKeys.P1_A022_COLUMN });
			ti.importRows(bindField(FamilyZeroKeys.P1_TABLE_A025),
					fp.getField("A025"),
					new FieldKey[] { FamilyZeroKeys.P1_A025_COLUMN });

			// The call passes page number 1 and this child's index, so the two household children
			// finish their pages apart.
			finishTablePage(ti, 1,
					getIndex());
		}

		fp = fs.getPage(1);
		if (fp != null) {

			ti.nextPage();

			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_A000),
					fp.getField("A000"));

			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_A001),
					fp.getField("A001"));

			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_A002),
					fp.getField("A002"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_A003),
					fp.getField("A003"));
			// Sheet fields A004 and A005 go into rows 0 and 1 of the same column of one table, not
			// into scalar fields.
			ti.setCellFromRow(bindField(FamilyZeroKeys.P2_TABLE_A004), 0,
					FamilyZeroKeys.P2_A004_COLUMN,
					fp.getField("A004"));
			ti.setCellFromRow(bindField(FamilyZeroKeys.P2_TABLE_A004), 1,
					FamilyZeroKeys.P2_A004_COLUMN,
					fp.getField("A005"));

			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_N023),
					fp.getField("N023"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_N026),
					fp.getField("N026"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_N029),
					fp.getField("N029"));

			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_R1010),
					fp.getField("R1010"));
			ti.setValueFromRow(bindField(FamilyZeroKeys.P2_R1011),
					fp.getField("R1011"));

			// PERSON_LINK is taken from this page's "A007", not from the first page's field of the
			// same name, which went into P1_A007.
			ti.setValueFromRow(bindField(FamilyZeroKeys.PERSON_LINK),
					fp.getField("A007"));

			finishTablePage(ti, 2, getIndex());
		}
	}

	// copy

	public void copyRecord(ValueModule mod, ImportSettings ctx) {
		// Each import here pulls from mod by key. Unlike writeRecord, the page advances and finish
		// calls happen whatever the source holds, giving pages 1 and 2 in all cases.
		ValueImporter iv = createImporter(mod);

		iv.importColumn(FamilyZeroKeys.P1_A029);
		iv.importColumn(FamilyZeroKeys.P1_A030);

		iv.nextPage();

		iv.importColumn(FamilyZeroKeys.P1_A007);
		iv.importColumn(FamilyZeroKeys.P1_A008);
		iv.importColumn(FamilyZeroKeys.P1_A009);
		iv.importColumn(FamilyZeroKeys.P1_A010);
		iv.importColumn(FamilyZeroKeys.P1_A011);
		iv.importColumn(FamilyZeroKeys.P1_A012);
		iv.importColumn(FamilyZeroKeys.P1_A013);
		iv.importColumn(FamilyZeroKeys.P1_A014);
		iv.importColumn(FamilyZeroKeys.P1_N000);
		iv.importColumn(FamilyZeroKeys.P1_A015);
		iv.importColumn(FamilyZeroKeys.P1_A016);
		iv.importColumn(FamilyZeroKeys.P1_A017);
		iv.importColumn(FamilyZeroKeys.P1_A018);
		iv.importColumn(FamilyZeroKeys.P1_N001);
		iv.importColumn(FamilyZeroKeys.P1_A019);
		iv.importColumn(FamilyZeroKeys.P1_A020);
		iv.importColumn(FamilyZeroKeys.P1_A021);
		// Each LinkBuilder is made for one table key, given its columns, then applied with build.
		// A fresh builder is used per table.
		LinkBuilder lb = new LinkBuilder(iv,
				FamilyZeroKeys.P1_TABLE_A022);
		lb.addColumn(FamilyZeroKeys.P1_A022_COPY_COLUMN);
		lb.build();
		lb = new LinkBuilder(iv, FamilyZeroKeys.P1_TABLE_A025);
		lb.addColumn(FamilyZeroKeys.P1_A025_COLUMN);
		lb.build();

		finishValuePage(iv, 1,
				getIndex());

		iv.nextPage();

		iv.importColumn(FamilyZeroKeys.P2_A000);
		iv.importColumn(FamilyZeroKeys.P2_A001);

		iv.importColumn(FamilyZeroKeys.P2_A002);

		iv.importColumn(FamilyZeroKeys.P2_A003);
		// The A004 table is copied as a whole here, while writeRecord fills only its rows 0 and 1.
		lb = new LinkBuilder(iv, FamilyZeroKeys.P2_TABLE_A004);
		lb.addColumn(FamilyZeroKeys.P2_A004_COLUMN);
		lb.build();

		// These five fields are copied with importCellCopy against CopySourceKeys, rather than by
		// their own key as importColumn does.
		iv.importCellCopy(FamilyZeroKeys.P2_N023,
				CopySourceKeys.N023);
		iv.importCellCopy(FamilyZeroKeys.P2_N026,
				CopySourceKeys.N026);
		iv.importCellCopy(FamilyZeroKeys.P2_N029,
				CopySourceKeys.N029);
		iv.importCellCopy(FamilyZeroKeys.P2_R1010,
				CopySourceKeys.R1010);
		iv.importCellCopy(FamilyZeroKeys.P2_R1011,
				CopySourceKeys.R1011);

		iv.importColumn(FamilyZeroKeys.PERSON_LINK);

		finishValuePage(iv, 2, getIndex());
	}

	private void applyDefaults() {
		// This is reached only from getIntoState under CantonCode.SH.
		bindField(FamilyZeroKeys.SH_LOCKED_SECOND).setLocked(true);

		bindField(FamilyZeroKeys.SH_LOCKED_FIRST).setLocked(true);
	}

	@Override
	public String getPrimaryLabel() {
		// The section labels show whatever text the two main community fields currently hold.
		return bindField(FamilyZeroKeys.COMMUNITY_MALE).getText();
	}

	@Override
	public String getSecondaryLabel() {
		return bindField(FamilyZeroKeys.COMMUNITY_FEMALE).getText();
	}

	@Override
	public boolean isSecondPerson() {
		// In FamilyZeroHousehold the child returned by getFemale, at index 1, is the only one that
		// answers true.
		return getIndex() == 1;
	}

}
