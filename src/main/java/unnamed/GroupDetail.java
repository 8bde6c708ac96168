/*
 * Models a single detail module that reads and writes a fixed set of keyed fields across up to
 * four pages. buildBindings sets up its UI bindings: a shared list model for the two religion
 * fields and another for taxation mode, one choice converter over five marital-status cells, and
 * paired converters over four pairs of page-one fields. importLastYear(TaxDocument) fills the
 * fields from the pages of the "GDS" sheet with a TableImporter. importLastYear(ValueModule)
 * copies the same keys from another module with a ValueImporter, following the same page order.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public class GroupDetail extends ValueModule implements
		Bindable, Configurable, ImportableFromVB {

	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(GroupDetail.class
			.getName());

	@Override
	public String getNamespace() {
		return "EG_GD";
	}

	public GroupDetail(
			AbstractTaxCalcModule accessor) {
		super(accessor, (byte) 121);
	}

	@Override
	public void setActive(boolean enable) {
	}

	// bindings

	@Override
	public List<Binding> buildBindings(DataSession session, BindingFactory m,
			DataContext ctx) {
		// The method returns the list made by build(ctx) on an anonymous TaxFormFieldBindings. The
		// instance initializer below runs during construction, before build is called, and
		// registers every binding.
		return new TaxFormFieldBindings(this, session, m) {

			// The initializer reads the domain model through this field.
			final DataSession context = session;

			{
				NamedValueList nv = null;
				ListValueModel lm = null;

				// religion

				nv = context.getDomainModel().getList(
						"religion");

				// One ListValueModel over the "religion" list serves both religion fields, so the
				// two share the same choices.
				lm = new ListValueModel(nv, "religion");

				bind(GroupDetailKeys.RELIGION_PERSON_1,
						new FieldBindingSpec(BindingMode.TwoWay,
								lm, null));
				bind(GroupDetailKeys.RELIGION_PERSON_2,
						new FieldBindingSpec(BindingMode.TwoWay,
								lm, null));

				// marital status
				BooleanCell[] sources = new BooleanCell[] {
						GroupDetail.this.bindField(GroupDetailKeys.MARITAL_SINGLE),
						GroupDetail.this.bindField(GroupDetailKeys.MARITAL_MARRIED),
						GroupDetail.this.bindField(GroupDetailKeys.MARITAL_WIDOWED),
						GroupDetail.this.bindField(GroupDetailKeys.MARITAL_DIVORCED),
						GroupDetail.this.bindField(GroupDetailKeys.MARITAL_SEPARATED) };
				// The targets array runs parallel to the sources array: entry i holds the value or
				// values for cell i. For example, MARITAL_MARRIED at index 1 maps to the pair
				// "married" and "reg-ps", and MARITAL_SINGLE at index 0 maps only to "single".
				// Reordering one array without the other pairs cells with the wrong values.
				Object[] targets = new Object[] { "single",
						new Object[] {
								"married",
								"reg-ps" },
						new Object[] {
								"widowed",
								"rp-widowed" },
						new Object[] {
								"divorced",
								"rp-divorced" },
						new Object[] {
								"separated",
								"rp-separated" } };

				// All five cells share one converter, which is built from the full sources and
				// targets arrays.
				ChoiceConverter cb = new ChoiceConverter(
						sources, targets);

				// Each cell is bound under its own key, TwoWay, and passes itself as the third
				// spec argument.
				for (BooleanCell b : sources) {
					bind(b.getFieldKey(),
							new FieldBindingSpec(BindingMode.TwoWay,
									cb, b));
				}

				// Each OptionPairConverter spans two neighbouring page-one fields, and both fields
				// of the pair are bound to that one instance. The same pattern repeats below for
				// A031/A032, A033/A034 and A035/A036.
				OptionPairConverter dv = new OptionPairConverter(
						GroupDetail.this.bindField(GroupDetailKeys.P1_A029),
						GroupDetail.this.bindField(GroupDetailKeys.P1_A030));
				bind(GroupDetailKeys.P1_A029,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));
				bind(GroupDetailKeys.P1_A030,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));

				dv = new OptionPairConverter(GroupDetail.this
						.bindField(GroupDetailKeys.P1_A031), GroupDetail.this
						.bindField(GroupDetailKeys.P1_A032));
				bind(GroupDetailKeys.P1_A031,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));
				bind(GroupDetailKeys.P1_A032,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));

				dv = new OptionPairConverter(GroupDetail.this
						.bindField(GroupDetailKeys.P1_A033), GroupDetail.this
						.bindField(GroupDetailKeys.P1_A034));
				bind(GroupDetailKeys.P1_A033,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));
				bind(GroupDetailKeys.P1_A034,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));

				dv = new OptionPairConverter(GroupDetail.this
						.bindField(GroupDetailKeys.P1_A035), GroupDetail.this
						.bindField(GroupDetailKeys.P1_A036));
				bind(GroupDetailKeys.P1_A035,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));
				bind(GroupDetailKeys.P1_A036,
						new FieldBindingSpec(BindingMode.TwoWay,
								dv, null));

				// taxation mode
				NamedValueList nm = context.getDomainModel()
						.getList(
								"taxationModes");
				// Reassigning lm does not touch the religion bindings, which keep the earlier
				// instance. The taxation fields get a new model over the "taxationModes" list.
				lm = new ListValueModel(nm,
						"expenditure.taxation.mode");

				bind(GroupDetailKeys.TAXATION_MODE,
						new FieldBindingSpec(BindingMode.TwoWay,
								lm, null));
				// TAXATION_MODE is bound TwoWay, while the two input fields share the same model
				// but are bound OneWayToSource.
				bind(GroupDetailKeys.TAXATION_MODE_INPUT_1,
						new FieldBindingSpec(
								BindingMode.OneWayToSource, lm,
								null));
				bind(GroupDetailKeys.TAXATION_MODE_INPUT_2,
						new FieldBindingSpec(
								BindingMode.OneWayToSource, lm,
								null));
			}
		}.build(ctx);
	}

	// load

	@Override
	public void importLastYear(TaxDocument acc, ImportSettings ctx) {
		// Without a "GDS" sheet the method returns before making an importer, leaving every field
		// as it was.
		FormSheet sheet = acc.getForm("GDS");
		if (sheet == null)
			return;

		TableImporter ti = getTableImporter();
		FormSheetPage fp = null;

		// Each of the four pages is optional. A missing page skips its nextPage as well as its
		// finish call, so later pages are read after one advance fewer.
		fp = sheet.getPage(0);
		if (fp != null) {
			// nextPage comes before the page's first field, as in the copy path, which also
			// advances before each page.
			ti.nextPage();
			// first page
			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A011),
					fp.getField("A011"));

			// Page one reads selected fields from A011 to A049, with gaps, in the same order as
			// the copy path lists them.
			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A012),
					fp.getField("A012"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A015),
					fp.getField("A015"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A016),
					fp.getField("A016"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A018),
					fp.getField("A018"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A019),
					fp.getField("A019"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A022),
					fp.getField("A022"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A023),
					fp.getField("A023"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A029),
					fp.getField("A029"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A030),
					fp.getField("A030"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A031),
					fp.getField("A031"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A032),
					fp.getField("A032"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A033),
					fp.getField("A033"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A034),
					fp.getField("A034"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A035),
					fp.getField("A035"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A036),
					fp.getField("A036"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A037),
					fp.getField("A037"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A038),
					fp.getField("A038"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A039),
					fp.getField("A039"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A040),
					fp.getField("A040"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A041),
					fp.getField("A041"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A042),
					fp.getField("A042"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A043),
					fp.getField("A043"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A044),
					fp.getField("A044"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A045),
					fp.getField("A045"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A046),
					fp.getField("A046"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A047),
					fp.getField("A047"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A048),
					fp.getField("A048"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P1_A049),
					fp.getField("A049"));

			// The finish call takes page number 1; pages 2, 3 and 4 pass their own numbers the
			// same way.
			finishTablePage(ti, 1);
		}

		fp = sheet.getPage(1);
		if (fp != null) {
			ti.nextPage();
			// second page
			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A000),
					fp.getField("A000"));

			// N026 is read before N014 through N025. The copy path keeps that order and also adds
			// P2_COPY_ONLY.
			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N026),
					fp.getField("N026"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N014),
					fp.getField("N014"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N015),
					fp.getField("N015"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N016),
					fp.getField("N016"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N017),
					fp.getField("N017"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N018),
					fp.getField("N018"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N019),
					fp.getField("N019"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N020),
					fp.getField("N020"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N021),
					fp.getField("N021"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N022),
					fp.getField("N022"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N023),
					fp.getField("N023"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N024),
					fp.getField("N024"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_N025),
					fp.getField("N025"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A002),
					fp.getField("A002"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A003),
					fp.getField("A003"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A004),
					fp.getField("A004"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A005),
					fp.getField("A005"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A006),
					fp.getField("A006"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A007),
					fp.getField("A007"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A008),
					fp.getField("A008"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A009),
					fp.getField("A009"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A010),
					fp.getField("A010"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A011),
					fp.getField("A011"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A012),
					fp.getField("A012"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A013),
					fp.getField("A013"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A014),
					fp.getField("A014"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A015),
					fp.getField("A015"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P2_A016),
					fp.getField("A016"));

			finishTablePage(ti, 2);
		}

		fp = sheet.getPage(2);
		if (fp != null) {
			ti.nextPage();
			// third page
			TableModel cm = bindField(GroupDetailKeys.P3_TABLE);

			// The four column keys line up by position with the four sheet fields in each
			// importRowValues call below.
			FieldKey[] kk = new FieldKey[] { GroupDetailKeys.P3_COL_1,
					GroupDetailKeys.P3_COL_2,
					GroupDetailKeys.P3_COL_3, GroupDetailKeys.P3_COL_4 };

			// Row 0 takes A000, A001, N000 and N001; the final argument is the row index.
			ti.importRowValues(new FormField[] {
					fp.getField("A000"),
					fp.getField("A001"),
					fp.getField("N000"),
					fp.getField("N001") }, cm,
					kk, 0);

			// Row 1 takes A002, A003, N003 and N004 into the same four columns.
			ti.importRowValues(new FormField[] {
					fp.getField("A002"),
					fp.getField("A003"),
					fp.getField("N003"),
					fp.getField("N004") }, cm,
					kk, 1);

			ti.setValueFromRow(bindField(GroupDetailKeys.P3_A004),
					fp.getField("A004"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P3_A005),
					fp.getField("A005"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P3_A006),
					fp.getField("A006"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P3_A007),
					fp.getField("A007"));

			finishTablePage(ti, 3);
		}

		fp = sheet.getPage(3);
		if (fp != null) {
			ti.nextPage();

			// Page four reads A000, A001, A003 and A004, the same four keys the copy path imports.
			ti.setValueFromRow(bindField(GroupDetailKeys.P4_A000),
					fp.getField("A000"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P4_A001),
					fp.getField("A001"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P4_A003),
					fp.getField("A003"));

			ti.setValueFromRow(bindField(GroupDetailKeys.P4_A004),
					fp.getField("A004"));

			finishTablePage(ti, 4);
		}

	}

	// copy

	@Override
	public void importLastYear(ValueModule other, ImportSettings ctx) {
		// other goes straight to createImporter with no instanceof check, unlike the household
		// groups.
		ValueImporter iv = createImporter(other);
		LinkBuilder lb = null;

		// Here the pages advance unconditionally, four times in all, and each page ends with
		// finishValuePage and its number from 1 to 4.
		iv.nextPage();
		// first page
		iv.importColumn(GroupDetailKeys.P1_A011);
		iv.importColumn(GroupDetailKeys.P1_A012);
		iv.importColumn(GroupDetailKeys.P1_A015);
		iv.importColumn(GroupDetailKeys.P1_A016);
		iv.importColumn(GroupDetailKeys.P1_A018);
		iv.importColumn(GroupDetailKeys.P1_A019);
		iv.importColumn(GroupDetailKeys.P1_A022);
		iv.importColumn(GroupDetailKeys.P1_A023);
		iv.importColumn(GroupDetailKeys.P1_A029);
		iv.importColumn(GroupDetailKeys.P1_A030);
		iv.importColumn(GroupDetailKeys.P1_A031);
		iv.importColumn(GroupDetailKeys.P1_A032);
		iv.importColumn(GroupDetailKeys.P1_A033);
		iv.importColumn(GroupDetailKeys.P1_A034);
		iv.importColumn(GroupDetailKeys.P1_A035);
		iv.importColumn(GroupDetailKeys.P1_A036);
		iv.importColumn(GroupDetailKeys.P1_A037);
		iv.importColumn(GroupDetailKeys.P1_A038);
		iv.importColumn(GroupDetailKeys.P1_A039);
		iv.importColumn(GroupDetailKeys.P1_A040);
		iv.importColumn(GroupDetailKeys.P1_A041);
		iv.importColumn(GroupDetailKeys.P1_A042);
		iv.importColumn(GroupDetailKeys.P1_A043);
		iv.importColumn(GroupDetailKeys.P1_A044);
		iv.importColumn(GroupDetailKeys.P1_A045);
		iv.importColumn(GroupDetailKeys.P1_A046);
		iv.importColumn(GroupDetailKeys.P1_A047);
		iv.importColumn(GroupDetailKeys.P1_A048);
		iv.importColumn(GroupDetailKeys.P1_A049);

		finishValuePage(iv, 1);

		iv.nextPage();
		// second page
		iv.importColumn(GroupDetailKeys.P2_A000);
		iv.importColumn(GroupDetailKeys.P2_N026);
		iv.importColumn(GroupDetailKeys.P2_N014);
		iv.importColumn(GroupDetailKeys.P2_N015);
		iv.importColumn(GroupDetailKeys.P2_N016);
		iv.importColumn(GroupDetailKeys.P2_N017);
		iv.importColumn(GroupDetailKeys.P2_N018);
		iv.importColumn(GroupDetailKeys.P2_N019);
		iv.importColumn(GroupDetailKeys.P2_N020);
		iv.importColumn(GroupDetailKeys.P2_N021);
		// P2_COPY_ONLY is imported only on this path; the sheet import has no field for it.
		iv.importColumn(GroupDetailKeys.P2_COPY_ONLY);
		iv.importColumn(GroupDetailKeys.P2_N022);
		iv.importColumn(GroupDetailKeys.P2_N023);
		iv.importColumn(GroupDetailKeys.P2_N024);
		iv.importColumn(GroupDetailKeys.P2_N025);
		iv.importColumn(GroupDetailKeys.P2_A002);
		iv.importColumn(GroupDetailKeys.P2_A003);
		iv.importColumn(GroupDetailKeys.P2_A004);
		iv.importColumn(GroupDetailKeys.P2_A005);
		iv.importColumn(GroupDetailKeys.P2_A006);
		iv.importColumn(GroupDetailKeys.P2_A007);
		iv.importColumn(GroupDetailKeys.P2_A008);
		iv.importColumn(GroupDetailKeys.P2_A009);
		iv.importColumn(GroupDetailKeys.P2_A010);
		iv.importColumn(GroupDetailKeys.P2_A011);
		iv.importColumn(GroupDetailKeys.P2_A012);
		iv.importColumn(GroupDetailKeys.P2_A013);
		iv.importColumn(GroupDetailKeys.P2_A014);
		iv.importColumn(GroupDetailKeys.P2_A015);
		iv.importColumn(GroupDetailKeys.P2_A016);

		finishValuePage(iv, 2);

		iv.nextPage();
		// third page
		lb = new LinkBuilder(iv, GroupDetailKeys.P3_TABLE);
		// The table is copied through LinkBuilder with the same four columns that the sheet import
		// fills by row with importRowValues.
		lb.addColumn(GroupDetailKeys.P3_COL_1);
		lb.addColumn(GroupDetailKeys.P3_COL_2);
		lb.addColumn(GroupDetailKeys.P3_COL_3);
		lb.addColumn(GroupDetailKeys.P3_COL_4);
		lb.build();

		iv.importColumn(GroupDetailKeys.P3_A004);
		iv.importColumn(GroupDetailKeys.P3_A005);
		iv.importColumn(GroupDetailKeys.P3_A006);
		iv.importColumn(GroupDetailKeys.P3_A007);

		finishValuePage(iv, 3);

		iv.nextPage();

		// These are the same four keys the sheet path reads for page four.
		iv.importColumn(GroupDetailKeys.P4_A000);
		iv.importColumn(GroupDetailKeys.P4_A001);
		iv.importColumn(GroupDetailKeys.P4_A003);
		iv.importColumn(GroupDetailKeys.P4_A004);

		finishValuePage(iv, 4);
	}

}
