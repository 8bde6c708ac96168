/*
 * Page for the Annexe 3 medical and handicap expense tables, kept in namespace KK. The TaxData set
 * in the constructor supplies the common reference form that bindReferences links into the page
 * and that the Annex3Exporter from createReportBuilder turns into report rows.
 * buildValidationRules adds per-row completeness rules to both tables. The two importLastYear
 * overloads bring earlier data in either from a previous-year page or from sheet KKL of a tax
 * document, and buildBindings generates row bindings in ROWS mode.
 */
package com.beltavia.module.NE.tax.data;

import java.util.List;
import java.util.logging.Logger;

import unnamed.ValueModule;
import unnamed.BaseField;
import unnamed.ValidationRule;
import unnamed.ImportableFromVB;
import unnamed.Binding;
import unnamed.AnnexBindingMode;
import unnamed.Calculable;
import unnamed.FieldKey;
import unnamed.TableImporter;
import unnamed.FormSheetPage;
import unnamed.TaxDocument;
import unnamed.FormSheet;
import unnamed.DataContext;
import unnamed.Configurator;
import unnamed.ReportBuilder;
import unnamed.ImportSettings;
import unnamed.DateValueTarget;
import unnamed.LoadEvent;
import unnamed.Loadable;
import unnamed.BindingPage;
import unnamed.RequiredField;
import unnamed.RequiredOneOf;
import unnamed.ValueImporter;
import unnamed.RowRuleFactory;
import unnamed.LinkBuilder;
import unnamed.RowNumberMarker;
import unnamed.RowValidator;
import unnamed.FilledCondition;
import unnamed.ErrorMessage;
import unnamed.DataSession;
import unnamed.BindingFactory;
import unnamed.Bindable;
import unnamed.ErrorMessage;
import unnamed.ValidationRule;

public class MedicalExpensesAnnexModule extends BindingPage implements Bindable, Calculable, ImportableFromVB, Loadable {

	private static final Logger logger = Logger.getLogger(MedicalExpensesAnnexModule.class.getName());
	
	/**
	 * Source of the common reference form; both bindReferences and createReportBuilder call
	 * linkCommonFields on it.
	 */
	private TaxData taxData;
	
	@Override
	public String getNamespace() {
	    return "KK";
	}
	
	@Override
	public void setTrustedDataSource(boolean trustedDataSource) {
	}

	public MedicalExpensesAnnexModule(TaxData clientData) {
		super(clientData, (byte) 12);
		this.taxData = clientData;
	}
	
	@Override
	public void setupDialog(Configurator v) {
		// Only the two totals and the two tables are registered with the configurator; the
		// reference-number and address fields bound in bindReferences are not.
		v.register(AnnexeThreeFieldIds.medicalTotal);
		v.register(AnnexeThreeFieldIds.handicapTotal);
		
		v.register(AnnexeThreeFieldIds.medicalExpenses);
		v.register(AnnexeThreeFieldIds.handicapExpenses);
	}
	
	@Override
	public void bindReferences() {
		// Same four links as on the KM annex page: the three reference-number parts and the
		// address value of the common form go to this page's fields with the same roles.
		TaxReferenceForm f = taxData.linkCommonFields();
		f.bind(f.getReferenceNrPart1(), bindField(AnnexeThreeFieldIds.referenceNrPart1));
		f.bind(f.getReferenceNrPart2(), bindField(AnnexeThreeFieldIds.referenceNrPart2));
		f.bind(f.getReferenceNrSuffix(), bindField(AnnexeThreeFieldIds.referenceNrSuffix));
		f.bind(f.getAddress().getValue(), bindField(AnnexeThreeFieldIds.postalAddress));
	}
	
	/**
	 * Empty: medicalTotal and handicapTotal are not computed by this page but by the formulas of
	 * its form definition (forms/KK.xml).
	 */
	@Override
	public void calculate() {
	}
	
	@Override
	public ReportBuilder createReportBuilder() {
		// This page is passed twice, once as the owning module and once as the BindingPage the
		// ReportBuilder reads from; the third argument is a reference form fetched from taxData at
		// this call.
		return new Annex3Exporter(this, this, taxData.linkCommonFields());
	}

	/**
	 * Builds six per-row rules, three for each table. Each one is gated by a FilledCondition
	 * on two cells of the row, requires the third cell, and reports that third column by its
	 * number. Which cell is required rotates: date, then label, then amount.
	 */
	@Override
	public void buildValidationRules() {
		// Each RowValidator covers one table field and asks its factory for one rule per row
		// index; that index is zero-based, which is why missingFieldError adds one.
		RowValidator rules = new RowValidator(this, bindField(AnnexeThreeFieldIds.medicalExpenses));
		rules.forEachRow(new RowRuleFactory() {
		    @Override
		    public ValidationRule createRule(final int row) {
		        ValidationRule group = new ValidationRule();
		        // Label and amount gate this rule and the payment date is the checked cell, so the
		        // date is only demanded on rows the condition selects.
		        group.addCondition(new FilledCondition(bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalLabel),
		                bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalAmount)));
		        group.addCheck(new RequiredField(bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalPaymentDate), false, false));
		        // RowNumberMarker and setRow attach the rule and its message to this row.
		        group.setMarker(new RowNumberMarker(row));
		        group.setRow(row);
		        group.setMessage(missingFieldError("Annexe 3, page 1, frais médicaux, en ligne {0}, Colonne 1 - \"Date de paiement\" non remplie",
		                row));
		        return group;
		    }
		});
		// The variable is reused, so each of the three medical rule sets comes from its own
		// RowValidator and its own forEachRow pass over the same table.
		rules = new RowValidator(this, bindField(AnnexeThreeFieldIds.medicalExpenses));
		rules.forEachRow(new RowRuleFactory() {
		    @Override
		    public ValidationRule createRule(final int row) {
		        ValidationRule group = new ValidationRule();
		        // Date and amount gate this rule and the label is the checked cell, which is why
		        // the message names Colonne 2; if the checked cell changes, the column number in
		        // the text has to change with it.
		        group.addCondition(new FilledCondition(bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalPaymentDate),
		                bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalAmount)));
		        group.addCheck(new RequiredField(bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalLabel), false, false));
		        group.setMarker(new RowNumberMarker(row));
		        group.setRow(row);
		        group.setMessage(missingFieldError("Annexe 3, page 1, frais médicaux, en ligne {0}, Colonne 2 - \"Libellé\" non remplie",
		                row));
		        return group;
		    }
		});
		rules = new RowValidator(this, bindField(AnnexeThreeFieldIds.medicalExpenses));
		rules.forEachRow(new RowRuleFactory() {
		    @Override
		    public ValidationRule createRule(final int row) {
		        ValidationRule group = new ValidationRule();
		        // The amount is checked with RequiredOneOf, while date and label use
		        // RequiredField.
		        group.addCondition(new FilledCondition(bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalPaymentDate),
		                bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalLabel)));
		        group.addCheck(new RequiredOneOf(new BaseField[]{
		                bindField(AnnexeThreeFieldIds.medicalExpenses).getCell(row, AnnexeThreeFieldIds.medicalAmount)}));
		        group.setMarker(new RowNumberMarker(row));
		        group.setRow(row);
		        // Date and label gate this rule, so the amount is the cell reported, as Colonne 3.
		        group.setMessage(missingFieldError("Annexe 3, page 1, frais médicaux, en ligne {0}, Colonne 3 - \"Frais médicaux\" non remplie",
		                row));
		        return group;
		    }
		});
		// The handicap table repeats the same three-way rotation over its own date, label and
		// amount columns, with messages under frais handicap instead of frais médicaux.
		rules = new RowValidator(this, bindField(AnnexeThreeFieldIds.handicapExpenses));
		rules.forEachRow(new RowRuleFactory() {
		    @Override
		    public ValidationRule createRule(final int row) {
		        ValidationRule group = new ValidationRule();
		        group.addCondition(new FilledCondition(bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapLabel),
		                bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapAmount)));
		        group.addCheck(new RequiredField(bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapPaymentDate), false, false));
		        group.setMarker(new RowNumberMarker(row));
		        group.setRow(row);
		        group.setMessage(missingFieldError("Annexe 3, page 1, frais handicap, en ligne {0}, Colonne 1 - \"Date de paiement\" non remplie",
		                row));
		        return group;
		    }
		});
		rules = new RowValidator(this, bindField(AnnexeThreeFieldIds.handicapExpenses));
		rules.forEachRow(new RowRuleFactory() {
		    @Override
		    public ValidationRule createRule(final int row) {
		        ValidationRule group = new ValidationRule();
		        group.addCondition(new FilledCondition(bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapPaymentDate),
		                bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapAmount)));
		        // Mirrors the second medical rule: date and amount gate, the handicap label is
		        // checked.
		        group.addCheck(new RequiredField(bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapLabel), false, false));
		        group.setMarker(new RowNumberMarker(row));
		        group.setRow(row);
		        group.setMessage(missingFieldError("Annexe 3, page 1, frais handicap, en ligne {0}, Colonne 2 - \"Libellé\" non remplie",
		                row));
		        return group;
		    }
		});
		rules = new RowValidator(this, bindField(AnnexeThreeFieldIds.handicapExpenses));
		rules.forEachRow(new RowRuleFactory() {
		    @Override
		    public ValidationRule createRule(final int row) {
		        ValidationRule group = new ValidationRule();
		        group.addCondition(new FilledCondition(bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapPaymentDate),
		                bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapLabel)));
		        group.addCheck(new RequiredOneOf(new BaseField[]{
		                bindField(AnnexeThreeFieldIds.handicapExpenses).getCell(row, AnnexeThreeFieldIds.handicapAmount)}));
		        group.setMarker(new RowNumberMarker(row));
		        group.setRow(row);
		        // As in the medical table, the third rule reports the amount column, here labelled
		        // Frais handicap.
		        group.setMessage(missingFieldError("Annexe 3, page 1, frais handicap, en ligne {0}, Colonne 3 - \"Frais handicap\" non remplie",
		                row));
		        return group;
		    }
		});
	}
	
	/**
     * Konvenienz-Methode um die immer wiederkehrende Zusammensetzung
     * einer Fehlermeldung fuer eine "Missing field" Validierungsregel
     * zu vereinfachen
     */
    final ErrorMessage missingFieldError(final String errorId, final int row) {
        // The error carries a single target named row holding the one-based line number; for row
        // index 0 it holds 1, for index 4 it holds 5.
        return new ErrorMessage(errorId,
                new BaseField[]{new DateValueTarget("row", row + 1 /*zeile startet bei 0*/)});
    }
	
	@Override
	public String getDocumentName() {
		return "Annexe030";
	}
	
	@Override
	public void onLoad(LoadEvent evt) {
	}
	
	@Override
	public boolean isMandatory() {
		return false;
	}
	
	@Override
	public boolean isEditable() {
	    return true;
	}
	
	@Override
	public void importLastYear(ValueModule page, ImportSettings date) {
		// Only the label column of each table is linked from the previous-year page; dates and
		// amounts are not linked by this overload.
		final ValueImporter builder = getLinkedImporter(page);
		LinkBuilder rules = new LinkBuilder(builder, AnnexeThreeFieldIds.medicalExpenses);
		rules.addColumn(AnnexeThreeFieldIds.medicalLabel);
		// Each LinkBuilder is built before the variable is pointed at the next table's builder.
		rules.build();
		rules = new LinkBuilder(builder, AnnexeThreeFieldIds.handicapExpenses);
		rules.addColumn(AnnexeThreeFieldIds.handicapLabel);
		rules.build();
	}

	@Override
	public void importLastYear(TaxDocument source, ImportSettings date) {
        // Reads the tax document's sheet KKL; if it is absent, the method returns before any
        // binder is used, leaving this page as it was.
        final FormSheet table = source.getForm("KKL");

        // Ohne Daten keine Mappings
        if (table == null) {
            return;
        };

        // Daten Binder
        final TableImporter binder = getTableImporter();

        // Only page index 0 of the sheet is read; when it is missing, nothing is bound or applied.
        int rowNum = 0;
        final FormSheetPage row1 = table.getPage(rowNum);
        if (row1 != null) {
            // After the reset, field N059 feeds the medical table and N047 the handicap table,
            // each mapped onto the payment-date and amount columns, so label columns get nothing
            // from this overload.
            binder.reset();

            // Krankheitskosten
            binder.bind(bindField(AnnexeThreeFieldIds.medicalExpenses),
                    row1.getField("N059"),
                    new FieldKey[]{AnnexeThreeFieldIds.medicalPaymentDate,
                    AnnexeThreeFieldIds.medicalAmount});
            // Behindertenkosten
            binder.bind(bindField(AnnexeThreeFieldIds.handicapExpenses),
                    row1.getField("N047"),
                    new FieldKey[]{AnnexeThreeFieldIds.handicapPaymentDate,
                    AnnexeThreeFieldIds.handicapAmount});
            // The value passed is rowNum + 1, here 1, one above the zero-based page index read
            // above.
            applyImport(binder, rowNum+1);
		}
	}

	@Override
	public List<Binding> buildBindings(DataSession source, BindingFactory target, DataContext scope) {
		// The anonymous subclass's instance initializer runs during construction, so ROWS mode is
		// already set when generate is called; unlike the KM page, there is no interactive-mode
		// check here.
		final AnnexRowGenerator rowGenerator = new AnnexRowGenerator(this, source, target) {
		    {
		        setMode(AnnexBindingMode.ROWS);
		    }
		};
		return rowGenerator.generate(scope);
	}
}
