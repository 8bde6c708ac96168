/*
 * One person's detail page of the EG_FL panel: it binds owner data into its fields, keeps a
 * derived flag and a display mode in step with other fields, and fills fields from last year's
 * data. bindOwnerFields links tax place, period start, three address lines and one person's
 * getNewAhvNr field, and isSecondPerson decides which person. initLinks adds a listener that keeps
 * P4_A000 equal to whether P4_A001 is non-empty, plus a ValueFilter that switches two mode bits
 * from the MARKED field. addFieldRows reads up to four form pages through a TableImporter shared
 * with the group, and layoutPanels steps a ValueImporter through the same four pages.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * Detail page of the EG_FL panel for one person.
 */
public class FlSettingsPage
	extends DetailPage {

		private static final Logger logger =
			Logger.getLogger(FlSettingsPage.class.getName());

	public FlSettingsPage(AbstractTaxData owner) {
		super(owner,(byte) -2);
	}

	@Override
	public String getNamespace() {
		return "EG_FL";
	}

	/**
	 * Left empty, so entering this page changes no field state.
	 */
	@Override
	public void getIntoState(boolean first) {
	}

	@Override
	public void bindOwnerFields() {
		// wire "bound fields"
		FormModel fm = ((AbstractTaxCalcModule) getOwner()).getLocalCodes();
		fm.bind(fm.getSteuerort().getGemeinde(),
			bindField(FlIds.TAX_PLACE));
		fm.bind(fm.getPeriodBegin(),
			bindField(FlIds.PERIOD));
		// address lines of the "NoNamesAddr4" layout
		AddressMap am = fm.getAddress().getLayout("NoNamesAddr4");
		fm.bind(am.getLine(0),
			bindField(FlIds.ADDRESS_LINE_1));
		fm.bind(am.getLine(1), bindField(FlIds.ADDRESS_LINE_2));
		fm.bind(am.getLine(2), bindField(FlIds.ADDRESS_LINE_3));

		// bind to the person this page belongs to
		NameModel nm = isSecondPerson() ? fm.getPersonEG() : fm.getPersonST();
		// The new FieldLink is not stored in any field. A page at index 1 links to the EG person
		// and any other index to the ST person.
		new FieldLink(bindField(FlIds.P4_A037),nm.getNewAhvNr());
	}

	@Override
	public void initLinks() {
		super.initLinks();
		// set the P4_A000 flag whenever P4_A001 is filled in
		bindField(FlIds.P4_A001).addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent arg0) {
				// The flag is recomputed from the current state of P4_A001 on each event rather
				// than from the event's old and new values. For example, clearing A001 sets
				// P4_A000 to false.
				boolean b = !bindField(FlIds.P4_A001).isEmpty();
				BooleanCell cell = bindField(FlIds.P4_A000);
				// The value is written only when it differs, so an edit that keeps A001 non-empty,
				// such as changing "abc" to "abd", makes no write.
				if (b != cell.getValue()) {
					cell.setValue(b);
				}
			}
		});

		// marked / unmarked display mode follows the flag
		new ValueFilter(this) {
			@Override
			protected BaseField[] getWatchedFields() {
				// Only MARKED is watched, which is also the only field filterMode reads.
				return new BaseField[] {
					FlSettingsPage.this.bindField(FlIds.MARKED) };
			}
			@Override
			protected int filterMode(int mode) {
				// The two bits are kept opposite and every other bit passes through. A marked page
				// sets 0x2000 and clears 0x4000, and an unmarked page does the reverse. Example:
				// mode 0x4001 with MARKED true gives (0x4001 | 0x2000) & ~0x4000 = 0x2001. With
				// MARKED false, 0x2001 gives (0x2001 & ~0x2000) | 0x4000 = 0x4001.
				if (FlSettingsPage.this.bindField(FlIds.MARKED).getValue())
					mode = (mode | 0x2000)
						& (~0x4000); 
				else
					mode = (mode & (~0x2000))
						| 0x4000;
				return mode;
			}
		};
	}

	@Override
	public BaseField[] getKeyFields() {
		return new BaseField[] {
			bindField(FlIds.KEY_FIRST), bindField(FlIds.KEY_SECOND) };
	}

	@Override
	public void setupDialog(Configurator conf) {
		conf.register(FlIds.CONFIG_1);
		conf.register(FlIds.CONFIG_2);
		conf.register(FlIds.CONFIG_3);
		conf.register(FlIds.CONFIG_4);
		conf.register(FlIds.CONFIG_5);
		conf.register(FlIds.CONFIG_6);
	}

	/**
	 * Copies the values of one FL form into this page's fields, page by page. A form page that fl
	 * lacks, where getPage returns null, is skipped together with its nextPage and finishTablePage
	 * calls, so the shared importer advances only for pages that are read. Each page that is read
	 * ends with finishTablePage(ti, n, getIndex()), with n running from 1 to 4. On page 1, A016
	 * and A017 are read before the importer advances and the remaining fields after it.
	 */
	public void addFieldRows(TableImporter ti, FormSheet fl, ImportSettings ref) {
	FormSheetPage p1 = fl.getPage(0);
	if (p1 != null) {
		ti.setValueFromRow(bindField(FlIds.P1_A016),  p1.getField("A016"));
		ti.setValueFromRow(bindField(FlIds.P1_A017),  p1.getField("A017"));
		// -- Seite 1 --
		ti.nextPage();
		ti.setValueFromRow(bindField(FlIds.P1_A008),  p1.getField("A008"));
		ti.setValueFromRow(bindField(FlIds.P1_A009), p1.getField("A009"));
		// fixYear runs right after A009 is set, so it works on the value just imported.
		DayCount.fixYear(bindField(FlIds.P1_A009));
		// Table values always go to row 0 of their table, at the column named in FlIds. All other
		// values land in single fields.
		ti.setCellFromRow(bindField(FlIds.P1_A010_TABLE), 
						  0, FlIds.P1_A010_COLUMN, p1.getField("A010"));
		ti.setCellFromRow(bindField(FlIds.P1_A011_TABLE), 
						  0, FlIds.P1_A011_COLUMN, p1.getField("A011"));
		ti.setCellFromRow(bindField(FlIds.P1_A012_TABLE), 
						  0, FlIds.P1_A012_COLUMN, p1.getField("A012"));
		ti.setValueFromRow(bindField(FlIds.P1_A013), p1.getField("A013"));
		ti.setValueFromRow(bindField(FlIds.P1_R1003), p1.getField("R1003"));
		ti.setValueFromRow(bindField(FlIds.P1_A014), p1.getField("A014"));
		ti.setValueFromRow(bindField(FlIds.P1_R1004), p1.getField("R1004"));
		ti.setValueFromRow(bindField(FlIds.P1_A015), p1.getField("A015"));
		ti.setValueFromRow(bindField(FlIds.P1_R1005), p1.getField("R1005"));
		finishTablePage(ti, 1, getIndex());
	}
	FormSheetPage p2 = fl.getPage(1);
	if (p2 != null) {
		// -- Seite 2 --
		ti.nextPage();
		ti.setValueFromRow(bindField(FlIds.P2_N085), p2.getField("N085"));
		ti.setValueFromRow(bindField(FlIds.P2_N084), p2.getField("N084"));
		ti.setValueFromRow(bindField(FlIds.P2_N083), p2.getField("N083"));
		ti.setValueFromRow(bindField(FlIds.P2_N082), p2.getField("N082"));
		ti.setValueFromRow(bindField(FlIds.P2_R1004), p2.getField("R1004"));
		ti.setValueFromRow(bindField(FlIds.P2_R1005), p2.getField("R1005"));
		// A000 and R1006 fill two columns of the same row 0 of P2_A000_TABLE. A001 and R1019 below
		// do the same in P2_A001_TABLE.
		ti.setCellFromRow(bindField(FlIds.P2_A000_TABLE), 
						  0, FlIds.P2_A000_COLUMN, p2.getField("A000"));
		ti.setCellFromRow(bindField(FlIds.P2_A000_TABLE), 
						  0, FlIds.P2_R1006_COLUMN, p2.getField("R1006"));
		ti.setValueFromRow(bindField(FlIds.P2_R1007), p2.getField("R1007"));
		ti.setValueFromRow(bindField(FlIds.P2_R1008), p2.getField("R1008"));
		ti.setValueFromRow(bindField(FlIds.P2_R1009), p2.getField("R1009"));
		ti.setValueFromRow(bindField(FlIds.P2_R1010), p2.getField("R1010"));
		ti.setValueFromRow(bindField(FlIds.P2_R1016), p2.getField("R1016"));
		ti.setValueFromRow(bindField(FlIds.P2_R1017), p2.getField("R1017"));
		ti.setValueFromRow(bindField(FlIds.P2_R1018), p2.getField("R1018"));
		ti.setCellFromRow(bindField(FlIds.P2_A001_TABLE), 
						  0, FlIds.P2_A001_COLUMN, p2.getField("A001"));
		ti.setCellFromRow(bindField(FlIds.P2_A001_TABLE),
						  0, FlIds.P2_R1019_COLUMN, p2.getField("R1019"));
		ti.setValueFromRow(bindField(FlIds.P2_R1030), p2.getField("R1030"));
		ti.setValueFromRow(bindField(FlIds.P2_R1032), p2.getField("R1032"));
		ti.setValueFromRow(bindField(FlIds.P2_R1034), p2.getField("R1034"));
		ti.setValueFromRow(bindField(FlIds.P2_R1036), p2.getField("R1036"));
		ti.setCellFromRow(bindField(FlIds.P2_A006_TABLE),
						  0, FlIds.P2_A006_COLUMN, p2.getField("A006"));
		finishTablePage(ti, 2, getIndex());
	}
	// -- Seite 3 --
	FormSheetPage p3 = fl.getPage(2);
	if (p3 != null) {
		ti.nextPage();
		ti.setValueFromRow(bindField(FlIds.P3_N008), p3.getField("N008"));
		ti.setValueFromRow(bindField(FlIds.P3_N009), p3.getField("N009"));
		finishTablePage(ti, 3, getIndex());
	}
	// -- Seite 4 --
	FormSheetPage p4 = fl.getPage(3);
	if (p4 != null) {
		ti.nextPage();
		// P4_A000 is set before P4_A001. If setting A001 raises a change event, the initLinks
		// listener then sets A000 from whether A001 is empty.
		ti.setValueFromRow(bindField(FlIds.P4_A000),  p4.getField("A000"));
		ti.setValueFromRow(bindField(FlIds.P4_A001),  p4.getField("A001"));
		ti.setValueFromRow(bindField(FlIds.P4_A002),  p4.getField("A002"));
		ti.setValueFromRow(bindField(FlIds.P4_A003),   p4.getField("A003"));
		ti.setValueFromRow(bindField(FlIds.P4_A004), p4.getField("A004"));
		// Form fields A005 and A006 fill rows 0 and 1 of the same column of P4_A005_TABLE.
		ti.setCellFromRow(bindField(FlIds.P4_A005_TABLE), 
						  0, FlIds.P4_A005_COLUMN, p4.getField("A005"));
		ti.setCellFromRow(bindField(FlIds.P4_A005_TABLE), 
						  1, FlIds.P4_A005_COLUMN, p4.getField("A006"));
		ti.setCellFromRow(bindField(FlIds.P4_A007_TABLE),
						  0, FlIds.P4_A007_COLUMN, p4.getField("A007"));
		ti.setValueFromRow(bindField(FlIds.P4_A008),  p4.getField("A008"));
		ti.setValueFromRow(bindField(FlIds.P4_A009),   p4.getField("A009"));
		ti.setValueFromRow(bindField(FlIds.P4_A010), p4.getField("A010"));
		ti.setValueFromRow(bindField(FlIds.P4_A011),  p4.getField("A011"));
		ti.setValueFromRow(bindField(FlIds.P4_A013),  p4.getField("A013"));
		ti.setValueFromRow(bindField(FlIds.P4_A015), p4.getField("A015"));
		ti.setValueFromRow(bindField(FlIds.P4_A017), p4.getField("A017"));
		ti.setValueFromRow(bindField(FlIds.P4_A012),  p4.getField("A012"));
		ti.setValueFromRow(bindField(FlIds.P4_A014),  p4.getField("A014"));
		ti.setValueFromRow(bindField(FlIds.P4_A016), p4.getField("A016"));
		ti.setValueFromRow(bindField(FlIds.P4_A038), p4.getField("A038"));
		ti.setValueFromRow(bindField(FlIds.P4_A041), p4.getField("A041"));
		ti.setValueFromRow(bindField(FlIds.P4_A040), p4.getField("A040"));
		ti.setValueFromRow(bindField(FlIds.P4_A039), p4.getField("A039"));
		ti.setValueFromRow(bindField(FlIds.P4_A018), p4.getField("A018"));
		ti.setValueFromRow(bindField(FlIds.P4_A019), p4.getField("A019"));
		ti.setValueFromRow(bindField(FlIds.P4_A020), p4.getField("A020"));
		ti.setValueFromRow(bindField(FlIds.P4_A021), p4.getField("A021"));
		ti.setValueFromRow(bindField(FlIds.P4_A022), p4.getField("A022"));
		ti.setValueFromRow(bindField(FlIds.P4_A023), p4.getField("A023"));
		ti.setValueFromRow(bindField(FlIds.P4_A024), p4.getField("A024"));
		ti.setValueFromRow(bindField(FlIds.P4_A025), p4.getField("A025"));
		ti.setValueFromRow(bindField(FlIds.P4_A030), p4.getField("A030"));
		ti.setValueFromRow(bindField(FlIds.P4_A031), p4.getField("A031"));
		ti.setValueFromRow(bindField(FlIds.P4_A032), p4.getField("A032"));
		// A033, A034 and A035 are passed in this order as one array into P4_A033_COLUMN of
		// P4_A033_TABLE.
		ti.importColumnValues(
			new FormField[] { p4.getField("A033"), p4.getField("A034"), 
							  p4.getField("A035")},
			bindField(FlIds.P4_A033_TABLE), FlIds.P4_A033_COLUMN);
		// P4_A037 is the field that bindOwnerFields links to the person's getNewAhvNr field.
		ti.setValueFromRow(bindField(FlIds.P4_A037),  p4.getField("A037"));
		finishTablePage(ti, 4, getIndex());
		}
	}

	/**
	 * Builds a ValueImporter from the other page and steps it through pages 1 to 4, calling
	 * finishValuePage with this page's index after each page. All four pages are visited whether
	 * or not the source holds data for them, and no single field is copied here by name.
	 */
	public void layoutPanels(ValueModule si, ImportSettings ref) {
		ValueImporter vi = createImporter(si);
		// -- Seite 1 -- 
		vi.nextPage(); 
		finishValuePage(vi, 1, getIndex());
		// -- Seite 2 --
		vi.nextPage();
		finishValuePage(vi, 2, getIndex());  
		// -- Seite 3 --
		vi.nextPage();
		finishValuePage(vi, 3, getIndex());
		// -- Seite 4 --
		vi.nextPage();  
		finishValuePage(vi, 4, getIndex());
	}

	@Override
	public boolean isSecondPerson() {
		// Index 1 is the aux page, which the group fills from form FLF and heads with the EG
		// person.
		return (getIndex() == 1);
	}

}
