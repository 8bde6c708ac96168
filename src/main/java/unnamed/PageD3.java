/*
 * Page module for code 103 holding a data table, a year code cell and four option pairs. The two
 * importLastYear methods fill the table and values either from a previous ValueModule or from the
 * D3L form of a document. buildBindings maps each option pair two-way through one converter shared
 * by both cells of that pair.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

/**
 * Page D3 with its year table and its four option pairs.
 */
public class PageD3 extends ValueModule implements Bindable, Configurable, ImportableFromVB {

    private static final Logger logger = Logger.getLogger(PageD3.class.getName());

    @Override
    public String getNamespace() {
        return "EG_D3";
    }

    public PageD3(AbstractTaxCalcModule taxCalcModel) {
        super(taxCalcModel, (byte) 103);
    }

    @Override
    public void setActive(boolean b) {
        // no special flags to set
    }

    @Override
    public void importLastYear(ValueModule sourceModule, ImportSettings day) {
        // Everything goes through one importer and a single apply step numbered 1: first the table
        // links, built with overwrite on, then the year code column.
        ValueImporter calculator = createImporter(sourceModule);

        calculator.reset();
        LinkBuilder sums = new LinkBuilder(calculator, PageD3Keys.dataTable);
        sums.addColumn(PageD3Keys.linkedColumn1);
        sums.addColumn(PageD3Keys.linkedColumn2);
        sums.addColumn(PageD3Keys.linkedColumn3);
        sums.addColumn(PageD3Keys.linkedColumn4);
        // Overwrite is on only while the four table links are built; the year code column that
        // follows is imported with it off.
        calculator.setOverwrite(true);
        sums.build();
        calculator.setOverwrite(false);

        calculator.importColumn(PageD3Keys.yearCodes);

        applyImport(calculator, 1);
    }

    @Override
    public void importLastYear(TaxDocument currentUSDocument, ImportSettings day) {
        // Nothing happens without a D3L form. Page 1 fills the table and page 2 the single values,
        // each only when that page exists.
        FormSheet taxForm = currentUSDocument.getForm("D3L");
        if (taxForm == null) {
            return;
        }

        TableImporter quickRefresh = getCellRefresher();
        FormSheetPage p1 = taxForm.getPage(0);
        if (p1 != null) {
            quickRefresh.reset();
            TableModel materials = bindField(PageD3Keys.dataTable);
            InputField[] columns = new InputField[]{
                PageD3Keys.importColumn1,
                PageD3Keys.importColumn2,
                PageD3Keys.importColumn3
            };
            quickRefresh.importRows(materials, p1.getField("N054"), columns);
            // remove blank rows
            for (int row = materials.getRowCount() - 1; row >= 0; row--) {
                // The loop walks from the last row down, so removing an empty row never shifts
                // rows not yet checked.
                if (materials.getRow(row).isEmpty(true)) {
                    materials.removeRow(row);
                }
            }

            applyImport(quickRefresh, 1);
        }

        FormSheetPage p2 = taxForm.getPage(1);
        if (p2 != null) {
            quickRefresh.reset();
            // Pairs one to three are read from A000 to A005, first cell then second, and the year
            // codes from A013. All of them are applied together as step 2.
            quickRefresh.setValueFromRow(bindField(PageD3Keys.pair1First), p2.getField("A000"));
            quickRefresh.setValueFromRow(bindField(PageD3Keys.pair1Second), p2.getField("A001"));
            quickRefresh.setValueFromRow(bindField(PageD3Keys.pair2First), p2.getField("A002"));
            quickRefresh.setValueFromRow(bindField(PageD3Keys.pair2Second), p2.getField("A003"));
            quickRefresh.setValueFromRow(bindField(PageD3Keys.pair3First), p2.getField("A004"));
            quickRefresh.setValueFromRow(bindField(PageD3Keys.pair3Second), p2.getField("A005"));
            quickRefresh.setValueFromRow(bindField(PageD3Keys.yearCodes), p2.getField("A013"));

            applyImport(quickRefresh, 2);
        }
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Binds the four option pairs of this page two-way.
     */
    @Override
    public List<Binding> buildBindings(DataSession readOnly, BindingFactory ctx, DataContext dataCtx) {
        return new LicenseFeeXmlMapper(this, readOnly, ctx) {

            // Inside the anonymous mapper, this refers to the mapper, so the page is captured
            // here. The field is declared before the initializer block, so it is set before that
            // block runs: Java runs instance initializers in textual order after the superclass
            // constructor.
            final PageD3 page = PageD3.this;

            {
                // Each pair gets one OptionPairConverter built from both of its cells. Both cells
                // are added under their own keys with TwoWay specs that share that converter.
                OptionPairConverter optionBook1_1 = new OptionPairConverter(page.bindField(PageD3Keys.pair1First), page.bindField(PageD3Keys.pair1Second));
                add(PageD3Keys.pair1First, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_1, page.bindField(PageD3Keys.pair1First)));
                add(PageD3Keys.pair1Second, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_1, page.bindField(PageD3Keys.pair1Second)));

                OptionPairConverter optionBook1_2 = new OptionPairConverter(page.bindField(PageD3Keys.pair2First), page.bindField(PageD3Keys.pair2Second));
                add(PageD3Keys.pair2First, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_2, page.bindField(PageD3Keys.pair2First)));
                add(PageD3Keys.pair2Second, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_2, page.bindField(PageD3Keys.pair2Second)));
                OptionPairConverter optionBook1_3 = new OptionPairConverter(page.bindField(PageD3Keys.pair3First), page.bindField(PageD3Keys.pair3Second));
                add(PageD3Keys.pair3First, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_3, page.bindField(PageD3Keys.pair3First)));
                add(PageD3Keys.pair3Second, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_3, page.bindField(PageD3Keys.pair3Second)));
                OptionPairConverter optionBook1_4 = new OptionPairConverter(page.bindField(PageD3Keys.pair4First), page.bindField(PageD3Keys.pair4Second));
                add(PageD3Keys.pair4First, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_4, page.bindField(PageD3Keys.pair4First)));
                add(PageD3Keys.pair4Second, new FieldBindingSpec(BindingMode.TwoWay, optionBook1_4, page.bindField(PageD3Keys.pair4Second)));
            }
        }.bindAll(dataCtx);
    }
}
