/*
 * Annex page for securities and qualified participations. It binds reference and address fields to
 * a shared reference form and registers export options. It imports last year's data from either a
 * linked module or a tax document, sets defaults, listeners and typed column binders, and
 * registers row validation rules. Helper classes get this annex as owner and reach its tables
 * through bindField. hasBankStatements relies on the tracker made in initDefaults. Bindings choose
 * between two helper classes by extended mode, and the export in prepare also depends on it.
 */
package com.beltavia.module.NE.tax.data;

import java.util.List;
import java.util.logging.Logger;

import unnamed.BindingPage;
import unnamed.AppContext;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BaseField;
import unnamed.CellRecord;
import unnamed.Configurable;
import unnamed.Configurator;
import unnamed.ComboField;
import unnamed.ConfigService;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateValueTarget;
import unnamed.ImportableFromVB;
import unnamed.NavigationMode;
import unnamed.FormSheetPage;
import unnamed.FormSheet;
import unnamed.LayoutBuilder;
import unnamed.LinkBuilder;
import unnamed.LoadEvent;
import unnamed.Loadable;
import unnamed.ModelPathMatcher;
import unnamed.RangeRowFilter;
import unnamed.ImportRowFilter;
import unnamed.FieldKey;
import unnamed.TableField;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.TaxDocument;
import unnamed.TextUtils;
import unnamed.ValueImporter;
import unnamed.ValueModule;
import unnamed.ErrorMessage;
import unnamed.RowValidator;
import unnamed.ImportSettings;
import unnamed.ReportBuilder;
import unnamed.VbSecurityDetailImporter;
import unnamed.YearFilter;

public class SecuritiesAnnex extends BindingPage implements Bindable, Configurable, ImportableFromVB, Loadable {
	private static final Logger LOGGER = Logger.getLogger(SecuritiesAnnex.class.getName());
	private TaxData taxData;
	/**
	 * Assigned only in initDefaults, so it is null before that runs.
	 */
	private DebtPresenceTracker tracker;

	public SecuritiesAnnex(TaxData data) {
		super(data, (byte) 15);
		this.taxData = data;
	}

	@Override
	public String getNamespace() {
		return "WH";
	}

	@Override
	public void setLocked(boolean value) {

	}

	@Override
	public void bindReferences() {
		// The shared reference form supplies the reference number parts and the address, which are
		// bound to this page's fields.
		final TaxReferenceForm f = this.taxData.linkCommonFields();
		f.bind(f.getReferenceNrPart1(), bindField(FormFields.REFERENCE_PART1));
		f.bind(f.getReferenceNrPart2(), bindField(FormFields.REFERENCE_PART2));
		f.bind(f.getReferenceNrSuffix(), bindField(FormFields.REFERENCE_SUFFIX));
		f.bind(f.getAddress().getStrasseNummer(), bindField(FormFields.ADDRESS_PRIMARY));
		// Links the source field forward to the target field between the two address bindings.
		this.linkCategoryValue(-1, FormFields.LINK_SOURCE, NavigationMode.Forward, FormFields.LINK_TARGET);
		f.bind(f.getAddress().getPlz(), bindField(FormFields.ADDRESS_SECONDARY));
	}

	@Override
	public void setupDialog(Configurator configurator) {
		configurator.register(FormFields.EXPORT_SECTION_1);
		configurator.register(FormFields.SECURITIES);
		configurator.register(FormFields.EXPORT_SECTION_2);
		configurator.register(FormFields.EXPORT_SECTION_3);
		configurator.register(FormFields.OPTION_6);
		configurator.register(FormFields.OPTION_7);
	}

	@Override
	public ReportBuilder createReportBuilder() {
		// The annex is passed both as owner and as the value module the report reads from,
		// together with the shared reference form.
		return new AnnexeSummaryExporter(this, this, this.taxData.linkCommonFields());
	}

	@Override
	public void importLastYear(final ValueModule dataOwner, final ImportSettings period) {
		// Resets the linked importer before choosing which fields and columns to copy.
		final ValueImporter importer = this.getLinkedImporter(dataOwner);
		importer.reset();
		importer.importColumn(FormFields.PAGE1_A005);
		importer.importColumn(FormFields.PAGE1_A006);
		// The participations table is copied with its value, percent and designation columns, but
		// not its gross yield.
		final LinkBuilder participationsLinkBuilder = new LinkBuilder(importer, FormFields.QUALIFIED_PARTICIPATIONS);
		participationsLinkBuilder.addColumn(FormFields.PARTICIPATION_VALUE);
		participationsLinkBuilder.addColumn(FormFields.PARTICIPATION_PERCENT);
		participationsLinkBuilder.addColumn(FormFields.PARTICIPATION_DESIGNATION);
		participationsLinkBuilder.build();
		// With securities transfer enabled, the securities table is copied column by column and
		// then pruned by the year of its date column. Otherwise the importer is only activated
		// when the source module's document matches the regular securities path.
		if (AppContext.getInstance().isSecuritiesTransferEnabled()) {
			final LinkBuilder securitiesLinkBuilder = new LinkBuilder(importer, FormFields.SECURITIES);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_COLUMN_1);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_COLUMN_2);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_COLUMN_3);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_LABEL);
			if (AppContext.getInstance().isSecuritiesTransferEnabled()) {
				securitiesLinkBuilder.addColumn(FormFields.SECURITY_COLUMN_5);
			}
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_DATE);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_COLUMN_7);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_COLUMN_10);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_EXTRA_1);
			securitiesLinkBuilder.addColumn(FormFields.SECURITY_EXTRA_2);
			securitiesLinkBuilder.build();
			final TableModel securities = this.bindField(FormFields.SECURITIES);
			final YearFilter yearFilter = new YearFilter(FormFields.SECURITY_DATE, 2015);
			// remove the rows the year filter rejects, walking backwards so indices stay valid
			for (int row = securities.getRowCount() - 1; row >= 0; --row) {
				if (!yearFilter.accepts(securities, row)) {
					securities.removeRow(row);
				}
			}
		} else if (new ModelPathMatcher(this.getOwner(), "/securities/regular").matches(dataOwner.getOwner().getDocumentModel())) {
			importer.setActive(true);
		}
		// In both branches the N194 field is added with the standard option before the import is
		// applied.
		importer.addFieldWithOption(FormFields.PAGE2_N194, FormOptions.STANDARD);
		this.applyImport(importer, 2);
	}

	@Override
	public boolean isPageEnabled(final int row, final int column) {
		// Column 0 is enabled only while both page-one options are unchecked and every listed
		// entry field and the participations table are empty. Column 1 is never enabled and
		// columns 2 and above always are. Ticking one option therefore disables column 0.
		if (column == 0) {
			return !this.bindField(FormFields.PAGE1_OPTION_1).isChecked() && !this.bindField(FormFields.PAGE1_OPTION_2).isChecked()
					&& this.bindField(FormFields.PAGE1_ENTRY_1).isEmpty() && this.bindField(FormFields.PAGE1_ENTRY_2).isEmpty()
					&& this.bindField(FormFields.PAGE1_A005).isEmpty() && this.bindField(FormFields.PAGE1_A006).isEmpty()
					&& this.bindField(FormFields.PAGE1_ENTRY_3).isEmpty() && this.bindField(FormFields.PAGE1_ENTRY_4).isEmpty()
					&& this.bindField(FormFields.QUALIFIED_PARTICIPATIONS).isEmpty();
		}
		return column > 1;
	}

	@Override
	public void importLastYear(final TaxDocument taxDocument, final ImportSettings period) {
		// When the document has no "WHV" form, nothing is imported.
		final FormSheet formSheet = taxDocument.getForm("WHV");
		if (formSheet == null) {
			return;
		}
		final TableImporter tableImporter = this.getTableImporter();
		final FormSheetPage firstPage = formSheet.getPage(0);
		// Page-one values and participations are read only when the first page exists and extended
		// mode is on. applyImport still runs afterwards in every case.
		if (firstPage != null && AppContext.getInstance().isExtendedMode()) {
			tableImporter.setValueFromRow(this.bindField(FormFields.PAGE1_A005), firstPage.getField("A005"));
			tableImporter.setValueFromRow(this.bindField(FormFields.PAGE1_A006), firstPage.getField("A006"));
			// Source columns 0, 1, 4 and 5 of A009 feed value, percent, designation and gross
			// yield in that order, starting at row 0.
			tableImporter.appendRows(firstPage.getField("A009"), this.bindField(FormFields.QUALIFIED_PARTICIPATIONS),
					new FieldKey[] { FormFields.PARTICIPATION_VALUE, FormFields.PARTICIPATION_PERCENT,
							FormFields.PARTICIPATION_DESIGNATION, FormFields.PARTICIPATION_GROSS_YIELD },
					new int[] { 0, 1, 4, 5 }, 0, -1);
			// After the append, value cells whose text TextUtils reports as blank are cleared.
			for (final CellRecord record : this.bindField(FormFields.QUALIFIED_PARTICIPATIONS).getRows()) {
				final ComboField comboField = record.getCell(FormFields.PARTICIPATION_VALUE);
				if (TextUtils.isBlank(comboField.getText())) {
					comboField.clear();
				}
			}
		}
		this.applyImport(tableImporter, 1);
		final FormSheetPage secondPage = formSheet.getPage(1);
		// A missing second page ends the import after page one has been applied.
		if (secondPage == null) {
			return;
		}
		// The same importer is reset before it is reused for page two.
		tableImporter.reset();
		// Rows are filtered by a range filter built with the owner's tax year.
		final ImportRowFilter[] securityFilters = { new RangeRowFilter(1, 6, this.getOwner().getTaxYear()) };
		final FieldKey[] securityFields = { FormFields.SECURITY_COLUMN_1, FormFields.SECURITY_COLUMN_2, FormFields.SECURITY_LABEL,
				FormFields.SECURITY_DATE, FormFields.SECURITY_COLUMN_7, FormFields.SECURITY_COLUMN_10, FormFields.SECURITY_EXTRA_1,
				FormFields.SECURITY_COLUMN_3 };
		// Each source column pairs with the field at the same position, for example 3 with
		// SECURITY_COLUMN_3 and 10 with SECURITY_COLUMN_10, so both arrays must keep the same
		// length and order.
		final int[] securityColumns = { 1, 2, 4, 6, 7, 10, 11, 3 };
		final VbSecurityDetailImporter vbDetailImporter = new VbSecurityDetailImporter(this.getOwner(), "/securities/regular", 12);
		// The detail callback is attached only in extended mode. The finally block removes it and
		// disposes the detail importer in every case, even when the row import throws.
		if (AppContext.getInstance().isExtendedMode()) {
			tableImporter.addImportListener(vbDetailImporter.getCallback());
		}
		try {
			tableImporter.importRowsAt(secondPage.getField("N180"), this.bindField(FormFields.SECURITIES), securityFields, securityColumns, 0, -1,
					null, securityFilters, -1);
		} finally {
			tableImporter.removeImportListener(vbDetailImporter.getCallback());
			vbDetailImporter.dispose();
		}
		// N194 is copied after the rows, then the page-two import is applied.
		tableImporter.setValueFromRow(this.bindField(FormFields.PAGE2_N194), secondPage.getField("N194"));
		this.applyImport(tableImporter, 2);
	}

	@Override
	public void initDefaults() {
		// Connects the status field to the page's status cell, then sets all seven options to
		// checked.
		this.bindField(FormFields.STATUS).connectSource(getStatusCell());
		setDefaultFlags();
		// The guard registers itself on the participations table in its constructor, so no
		// reference needs to be kept.
		new PercentRangeGuard(this);
		// Registers this annex with the data binder under WH_MIXED and gives each securities
		// column a typed binder. The types are text, number, value and date, plus dedicated
		// withholding yield and income binders.
		final LayoutBuilder listBinder = this.taxData.getDataBinder().register(ConfigService.WH_MIXED, this)
				.forTable(FormFields.SECURITIES);
		listBinder.bindText(FormFields.SECURITY_COLUMN_1);
		listBinder.bindNumber(FormFields.SECURITY_COLUMN_3);
		listBinder.bindValue(FormFields.SECURITY_LABEL);
		listBinder.bindText(FormFields.SECURITY_COLUMN_5);
		listBinder.bindDate(FormFields.SECURITY_DATE);
		listBinder.bindDate(FormFields.SECURITY_COLUMN_7);
		listBinder.bindWithholdingYield(FormFields.SECURITY_WITHHOLDING_YIELD);
		listBinder.bindIncome(FormFields.SECURITY_INCOME);
		listBinder.bindNumber(FormFields.SECURITY_COLUMN_10);
		listBinder.bindValue(FormFields.SECURITY_WEALTH);
		listBinder.bindText(FormFields.SECURITY_EXTRA_2);
		// The deductions table is marked skipped, and in extended mode the exporter's prepare
		// supplies its own deduction rows.
		this.bindField(FormFields.DEDUCTIONS).setSkipped(true);
		// The tracker is created last, after the columns are bound, and it scans the existing rows
		// in its constructor.
		this.tracker = new DebtPresenceTracker(this);
	}

	private void setDefaultFlags() {
		this.bindField(FormFields.OPTION_1).setChecked(true);
		this.bindField(FormFields.OPTION_2).setChecked(true);
		this.bindField(FormFields.OPTION_3).setChecked(true);
		this.bindField(FormFields.OPTION_4).setChecked(true);
		this.bindField(FormFields.OPTION_5).setChecked(true);
		this.bindField(FormFields.OPTION_6).setChecked(true);
		this.bindField(FormFields.OPTION_7).setChecked(true);
	}

	@Override
	public void buildValidationRules() {
		// Each check gets its own RowValidator over the table it inspects: four on qualified
		// participations and four on securities.
		new RowValidator(this, this.bindField(FormFields.QUALIFIED_PARTICIPATIONS)).forEachRow(new ParticipationQualifiedCheck(this));
		new RowValidator(this, this.bindField(FormFields.QUALIFIED_PARTICIPATIONS)).forEachRow(new ParticipationPercentCheck(this));
		new RowValidator(this, this.bindField(FormFields.QUALIFIED_PARTICIPATIONS)).forEachRow(new ParticipationNameCheck(this));
		new RowValidator(this, this.bindField(FormFields.QUALIFIED_PARTICIPATIONS)).forEachRow(new ParticipationYieldCheck(this));
		new RowValidator(this, this.bindField(FormFields.SECURITIES)).forEachRow(new SecuritiesLabelCheck(this));
		new RowValidator(this, this.bindField(FormFields.SECURITIES)).forEachRow(new SecuritiesTaxNegativeCheck(this));
		new RowValidator(this, this.bindField(FormFields.SECURITIES)).forEachRow(new SecuritiesIncomeNegativeCheck(this));
		new RowValidator(this, this.bindField(FormFields.SECURITIES)).forEachRow(new SecuritiesWealthNegativeCheck(this));
	}

	final ErrorMessage rowError(final String message, final int row) {
		// The message carries one field named "row" holding the one-based row number, so index 4
		// is reported as 5.
		return new ErrorMessage(message, new BaseField[] { new DateValueTarget("row", row + 1) });
	}

	public boolean hasBankStatements() {
		// Delegates to the tracker, so it needs initDefaults to have run first.
		return this.tracker.hasAmounts();
	}

	@Override
	public String getDocumentName() {
		return "Annexe010";
	}

	@Override
	public void onLoad(final LoadEvent loadEvent) {
	}

	@Override
	public boolean isExtendable() {
		return false;
	}

	@Override
	public List<Binding> buildBindings(final DataSession dataSession, final BindingFactory bindingFactory, final DataContext sourceDataContext) {
		// Extended mode binds asset management costs and related fields, and otherwise only
		// lottery revenue is bound. In both cases the annex is passed as owner and as value
		// module.
		if (AppContext.getInstance().isExtendedMode()) {
			return new AssetManagementCostRows(this, this, dataSession, bindingFactory, dataSession).buildBindings(sourceDataContext);
		}
		return new LotteryRevenueRows(this, this, dataSession, bindingFactory).buildBindings(sourceDataContext);
	}

	/**
	 * Copies the securities table from another module through the linked importer. It does nothing
	 * when that module has no value for the table or when either table is null.
	 */
	public void copyTableFrom(final ValueModule value) {
		final TableField tf = FormFields.SECURITIES;
		if (value.hasFieldValue(tf)) {
			final TableModel source = value.bindField(tf);
			final TableModel target = this.bindField(tf);
			if (source != null && target != null) {
				this.getLinkedImporter(value).importTable(target, source);
			}
		}
	}

}
