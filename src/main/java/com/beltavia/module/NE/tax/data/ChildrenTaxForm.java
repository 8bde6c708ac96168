/*
 * Holds the children table of the KI_H namespace, checks its rows, and keeps each row's name and
 * birth date matched with the KI page at the same index. buildValidationRules registers per-row
 * rules through RowValidator: a name and birth-date rule, a school and education-end rule guarded
 * by an age condition, and in strict mode an education-end warning. prepareValues and initRow wire
 * listeners in both directions between table columns and page fields, and an identity set makes
 * sure each page is followed once. processTable copies names from an imported detail table into
 * this table and then drops the detail table.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import unnamed.AbstractTaxData;
import unnamed.AppContext;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.BindingPage;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.CellRecord;
import unnamed.TreeChangeEvent;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateCell;
import unnamed.DateLimit;
import unnamed.DateValueTarget;
import unnamed.DirectoryNode;
import unnamed.FieldCondition;
import unnamed.FieldKey;
import unnamed.RequiredField;
import unnamed.ErrorMessage;
import unnamed.ValidationRule;
import unnamed.ValidationRule;
import unnamed.RowRuleFactory;
import unnamed.RowNumberMarker;
import unnamed.Rule;
import unnamed.RowValidator;
import unnamed.TableModel;
import unnamed.ErrorMessage;
import unnamed.ValueModule;

/**
 * KI_H children form with the row checks of the children table. <br/>
 */
public class ChildrenTaxForm extends DirectoryNode implements Bindable {
    private static final Logger logger = Logger.getLogger(ChildrenTaxForm.class.getName());

    public ChildrenTaxForm(AbstractTaxData parent) {
        super(parent, (byte) 41);
    }

    @Override
    public String getNamespace() {
        return "KI_H";
    }

    @Override
    public int getRowLimit() {
        return 1;
    }

    @Override
    public void initDefaults() {
        super.initDefaults();
        // super.initDefaults runs first, so the application default for the children table is
        // written after the base defaults.
        bindField(ChildrenFieldKeys.CHILDREN).setValue(AppContext.getInstance().getDefaultValue());
    }

    @Override
    protected void onRowChanged(ValueModule source, int recordID, boolean isRowCopy) {
    }

    @Override
    protected TableModel getTable() {
        return bindField(ChildrenFieldKeys.CHILDREN);
    }

    @Override
    public void buildValidationRules() {
        final TableModel table = bindField(ChildrenFieldKeys.CHILDREN);

        // Prüfungen zu Name, Vorname, Geburtsdatum
        RowValidator rrb = new RowValidator(this, table);
        // createRule receives a row's ID and builds a rule that refers only to that row's cells.
        rrb.forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int recordID) {
                // This rule marks the row's name and birth-date cells and ties itself to the row
                // through setRow.
                ValidationRule re = new ValidationRule("Le nom, le prénom ou la date de naissance des enfants n'est pas rempli(e).", false);
                re.markField(table.getCell(recordID, ChildrenFieldKeys.NAME));
                re.markField(table.getCell(recordID, ChildrenFieldKeys.BIRTH_DATE));

                re.setRow(recordID);
                return re;
            }
        });

        rrb = new RowValidator(this, bindField(ChildrenFieldKeys.CHILDREN));
        rrb.forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(final int rowIdx) {
                ValidationRule rcb = new ValidationRule();

                // The condition is given only the row's birth-date cell; check() reads it back as
                // getFields()[0] and casts it to DateCell.
                rcb.addCondition(new FieldCondition(bindField(ChildrenFieldKeys.CHILDREN)
                        .getCell(rowIdx, ChildrenFieldKeys.BIRTH_DATE)) {

                    /**
                     * True when the child is at least 18 in the tax year
                     */
                    @Override
                    public boolean check() {
                        DateCell ref = (DateCell) getFields()[0];

                        boolean valid = false;
                        if (!ref.isEmpty()) {

                            int currentYear = AppContext.getInstance().getTaxYear();
                            String patt = "yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(patt);
                            // Only calendar years are compared: the birth date is formatted with
                            // the pattern yyyy and parsed back to an int. A child born in any
                            // month of the year eighteen years before the tax year therefore
                            // already counts as 18, and an empty birth date makes the condition
                            // false.
                            int refDate = Integer.parseInt(sdf.format(ref.getDate()));

                            valid = (currentYear - refDate) >= 18;
                        }
                        return valid;
                    }
                });

                // The school and education-end cells are added to this rule as RequiredField
                // checks, next to the age condition.
                rcb.addCheck(new RequiredField(
                        bindField(ChildrenFieldKeys.CHILDREN)
                                .getCell(rowIdx, ChildrenFieldKeys.SCHOOL),
                        false));

                // Datum letzter Ausbildungstag
                rcb.addCheck(new RequiredField(
                        bindField(ChildrenFieldKeys.CHILDREN)
                                .getCell(rowIdx, ChildrenFieldKeys.EDUCATION_END),
                        false));

                // The marker and the message both take rowIdx; buildRowError turns it into the
                // number shown to the user.
                rcb.setMarker(new RowNumberMarker(rowIdx));
                rcb.setRow(rowIdx);
                rcb.setMessage(buildRowError(
                        "Déclaration page 1, enfants à charge, en ligne {0}. - Ecole et/ou date de fin de formation non remplis.",
                        rowIdx));
                return rcb;
            }
        });

        // Education end date must not lie before 31 December
        if (AppContext.getInstance().isStrictMode()) {
            // GregorianCalendar months start at 0, so month 11 is December. The limit is built
            // once and shared by every row rule created below.
            final Date maxDate = new GregorianCalendar(2015, 11, 31).getTime();
            rrb = new RowValidator(this, bindField(ChildrenFieldKeys.CHILDREN));
            rrb.forEachRow(new RowRuleFactory() {
                @Override
                public Rule createRule(final int rowIdx) {
                    ValidationRule rcb = new ValidationRule();
                    // Unlike the rules above, this one is flagged as a warning.
                    rcb.setWarning(true);
                    rcb.addCheck(new DateLimit(
                            bindField(ChildrenFieldKeys.CHILDREN)
                                    .getCell(rowIdx, ChildrenFieldKeys.EDUCATION_END),
                            maxDate));

                    rcb.setMarker(new RowNumberMarker(rowIdx));
                    rcb.setRow(rowIdx);

                    rcb.setMessage(buildRowError(
                            "Déclaration page 1, enfants à charge, en ligne {0}. - Déduction non admise si l''enfant n''est plus en formation au 31 décembre.",
                            rowIdx));

                    return rcb;
                }
            });
        }
    }

    final ErrorMessage buildRowError(String text, int rowIdx) {
        return new ErrorMessage(text, new BaseField[] {
                new DateValueTarget("row", rowIdx + 1),
        });
    }

    @Override
    public ValueModule createSubForm() {
        return new TaxFormKi(getRoot());
    }

    @Override
    public boolean isMultiRow() {
        return false;
    }

    /** Shows the child of an entry in its row of the children table: its name and birth date. */
    @Override
    public void updateRow(BindingPage entry, int index) {
        // The table row index and the KI page index are taken to be the same, so row index shows
        // the child of the page at index.
        getTable().getCell(index, ChildrenFieldKeys.NAME).setValue(entry.bindField(KiFieldKeys.name).getValue());
        getTable().getCell(index, ChildrenFieldKeys.BIRTH_DATE).setValue(entry.bindField(KiFieldKeys.birthDate).getValue());
    }

    /**
     * Both listeners are kept in fields so that one fixed instance is registered on its column.
     * showOnPage copies a changed table cell to the page that sits at the cell's row.
     */
    private final PropertyChangeListener nameToPage = event -> showOnPage(event, KiFieldKeys.name);
    private final PropertyChangeListener birthDateToPage = event -> showOnPage(event, KiFieldKeys.birthDate);

    /** A child typed in a row of the table is the child of the row's KI page too. */
    @Override
    public void prepareValues() {
        super.prepareValues();
        // The column listeners push table edits to the pages; followPage then adds the opposite
        // direction for every page already present.
        getTable().addColumnListener(ChildrenFieldKeys.NAME, nameToPage);
        getTable().addColumnListener(ChildrenFieldKeys.BIRTH_DATE, birthDateToPage);
        for (int i = 0; i < size(); i++)
            followPage(getEntryAt(i));
    }

    /**
     * The set compares by identity, not by equals, so two page objects that compare equal are
     * still followed separately, and the same object is never followed twice.
     */
    private final Set<ValueModule> followed = Collections.newSetFromMap(new IdentityHashMap<ValueModule, Boolean>());

    /** A child typed on a KI page set up for a new row is the child of its row too. */
    @Override
    public void initRow(ValueModule row, int index, boolean locked) {
        super.initRow(row, index, locked);
        // New rows are followed right after the base class sets them up. If prepareValues already
        // followed this page, the identity set prevents a second pair of listeners.
        followPage((BindingPage) row);
    }

    /** A child typed on a KI page is the child of its row too. */
    private void followPage(BindingPage entry) {
        // Set.add returns false for a page already in the set, so the two listeners are attached
        // only on the first call.
        if (followed.add(entry)) {
            entry.bindField(KiFieldKeys.name).addPropertyChangeListener(event -> showInRow(entry, ChildrenFieldKeys.NAME, KiFieldKeys.name));
            entry.bindField(KiFieldKeys.birthDate).addPropertyChangeListener(event -> showInRow(entry, ChildrenFieldKeys.BIRTH_DATE, KiFieldKeys.birthDate));
        }
    }

    private void showInRow(BindingPage entry, FieldKey column, FieldKey key) {
        // The page's position is looked up at each change rather than stored, so the page writes
        // to its current index. A page that is not in the list, or whose index lies past the
        // table's last row, changes nothing.
        int index = getChildren().indexOf(entry);
        if (index >= 0 && index < getTable().getRowCount())
            getTable().getCell(index, column).setValue(entry.bindField(key).getValue());
    }

    private void showOnPage(PropertyChangeEvent event, FieldKey key) {
        BaseField cell = (BaseField) event.getSource();
        // An edit in a row that has no page at the same index is ignored.
        if (cell.getRowIndex() >= 0 && cell.getRowIndex() < size())
            getEntryAt(cell.getRowIndex()).bindField(key).setValue(cell.getValue());
    }

    public void addTable(TableModel table) {
        if (table != null) {
            addValue(table);
        }
    }

    public void processTable() {
        // Only a TableModel found under this key is processed; any other value, or no value,
        // leaves the form unchanged.
        BaseField field = findValue("GH/Table000");
        if (field instanceof TableModel) {
            TableModel detail = (TableModel) field;

            fillRows(detail);

            // Detail table is removed once its rows are copied
            removeValue(field.getKey());
        }
    }

    private void fillRows(TableModel detail) {

        // Rows are matched by index, so detail row i writes its name cell into row i of the
        // children table. Empty detail rows are skipped and add nothing. When i lies past the last
        // row, one row is appended before the write.
        for (int i = 0; i < detail.getRowCount(); i++) {
            CellRecord row = detail.getRow(i);

            if (!row.isEmpty(true)) {

                if (i > getTable().getRowCount() - 1) {
                    getTable().addRow();
                }

                getTable().getCell(i, ChildrenFieldKeys.NAME).setValue(row.getCell("GH/Tx023").getValue());

            } // if
        } // for
    }

    /**
     * Returns a copy of the table without the rows that are not selected
     */
    public TableModel removeUnselectedRows() {
        // The work is done on a copy, so the form's own table keeps every row.
        TableModel children = (TableModel) getTable().copy();
        List<CellRecord> children2remove = new ArrayList<CellRecord>();
        for (CellRecord child : children.getRows()) {
            if (!child.getCell(ChildrenFieldKeys.SELECTED).isChecked()) {
                children2remove.add(child);
            }
        }
        // Rows are removed in a second loop after the scan, so the row list is not changed while
        // it is being iterated.
        for (CellRecord child : children2remove) {
            children.removeRow(child);
        }
        return children;
    }

    @Override
    public void onChildChanged(ValueModule child, TreeChangeEvent changeInfo) {
    }

    @Override
    public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory,
            DataContext dataContext) {
        ChildrenFormBindings bindings = new ChildrenFormBindings(this, dataSession, bindingFactory);
        return bindings.build(dataContext);
    }

}
