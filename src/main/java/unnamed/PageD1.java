/*
 * Page module for code 101 that binds the persons, address and company of the form, fills a person
 * table and imports last year's data. bindOwnerFields ties page cells to the person, address and
 * company models of the owner's form model. initLinks then sets up the mark column, the printout
 * layout and the optional extra fields. Both importLastYear variants queue values in an importer
 * and apply them with applyImport in steps numbered 1 and 2.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Person and address details of page D1, including the table of persons.
 */
public class PageD1 extends ValueModule implements Configurable, ImportableFromVB {

    private static final Logger logger = Logger.getLogger(PageD1.class.getName());
    private TaxEventListener optionBlock;
    /**
     * The owner cast to TaxFormBase. This initializer runs after the superclass constructor
     * returns, and an owner of any other type fails here with a ClassCastException.
     */
    TaxFormBase form = (TaxFormBase) getOwner();

    @Override
    public String getNamespace() {
        return "EG_D1";
    }

    public PageD1(TaxFormBase calcModel) {
        // Code 101 is the code under which TaxFormBase.createModule builds this page and
        // findFamilyModule looks it up.
        super(calcModel, (byte) 101);
    }

    @Override
    public void setActive(boolean bgm) {
    }

    @Override
    public void bindOwnerFields() {
        FormModel bindingCtx = form.getLocalCodes();

        // Both persons' names are bound through the form model. The birth dates use FieldLink
        // objects that are created but not kept. TaxFormBase links these same birth date cells
        // into pages D3 and D4.
        bindingCtx.bind(bindingCtx.getPersonST().getFullName(), bindField(PageD1Keys.person1Name));
        bindingCtx.bind(bindingCtx.getPersonEG().getFullName(), bindField(PageD1Keys.person2Name));

        new FieldLink(
                bindField(PageD1Keys.person1BirthDate), bindingCtx.getPersonST().getBirthDate());
        new FieldLink(
                bindField(PageD1Keys.person2BirthDate), bindingCtx.getPersonEG().getBirthDate());

        AddressModel address = bindingCtx.getAddress();
        bindingCtx.bind(address.getStrasse(), bindField(PageD1Keys.street));
        bindingCtx.bind(address.getHausNr(), bindField(PageD1Keys.houseNumber));
        bindingCtx.bind(address.getPlz(), bindField(PageD1Keys.zipCode));
        bindingCtx.bind(address.getOrt(), bindField(PageD1Keys.city));

        // company data
        CompanyModel company = bindingCtx.getBank();
        bindField(PageD1Keys.companyName).linkTo(company.getBankName());
        bindField(PageD1Keys.companyLabel).linkTo(new CompanyFormatter(company).format());
        bindField(PageD1Keys.companyCode).linkTo(company.getClearingNr());
    }

    @Override
    public void initLinks() {
        // A null result from getMarkedValues, the TaxFormBase default, means no marking: no
        // MarkColumnUpdater is created and the mark column is hidden. Any non-null array, even an
        // empty one, creates the updater and shows the column.
        boolean hasMarkedYears = form.getMarkedValues() != null;
        if (hasMarkedYears) {
            new MarkColumnUpdater(this, bindField(PageD1Keys.personTable), PageD1Keys.keyColumn, PageD1Keys.markColumn);
        }

        bindField(PageD1Keys.personTable).setColumnVisible(PageD1Keys.markColumn, hasMarkedYears);
        optionBlock = form.getOptionBlock();
        // Registers the page for printout under DA_1. The first six table columns are always
        // bound. The second-person columns are bound only in extended mode, and the option block
        // is added only when, in addition, the binder is not simplified.
        InventoryPrintoutBuilder builder = form.getDataBinder().register(ConfigService.DA_1, this);
        builder.setCompactLayout(true);

        LayoutBuilder blob = builder.forTable(PageD1Keys.personTable);
        blob.bindText(PageD1Keys.pidColumn1);
        blob.bindText(PageD1Keys.nameColumn1);
        blob.bindText(PageD1Keys.salutationColumn1);
        blob.bindText(PageD1Keys.firstNameColumn1);
        blob.bindDate(PageD1Keys.birthDateColumn1);
        blob.bindText(PageD1Keys.professionColumn1);
        if (AppContext.getInstance().isExtendedMode()) {
            blob.bindText(PageD1Keys.pidColumn2);
            blob.bindText(PageD1Keys.nameColumn2);
            blob.bindText(PageD1Keys.firstNameColumn2);
            blob.bindDate(PageD1Keys.birthDateColumn2);
            blob.bindText(PageD1Keys.professionColumn2);
            blob.bindText(PageD1Keys.salutationColumn2);
            blob.bindText(PageD1Keys.addressColumn2);
            blob.bindText(PageD1Keys.placeColumn2);
            if (!form.getDataBinder().isSimplified()) {
                blob.addOptionBlock(optionBlock);
            }
        }

        ExtraFields extraFields = form.getExtraFields();
        // Linked only when at least one of the three extra cells is set.
        if (extraFields != null && extraFields.hasAny()) {
            bindField(PageD1Keys.extraSecond).linkTo(extraFields.getSecond());
            bindField(PageD1Keys.extraFirst).linkTo(extraFields.getFirst());
            bindField(PageD1Keys.extraThird).linkTo(extraFields.getThird());
        }
        new ValueBinding(
                bindField(PageD1Keys.addressLine1),
                bindField(PageD1Keys.companyName),
                bindField(PageD1Keys.addressLine2),
                bindField(PageD1Keys.companyLabel)
        );
    }

    @Override
    public void setupDialog(Configurator creator) {
        creator.register(PageD1Keys.personTable);
    }

    @Override
    public void importLastYear(ValueModule source, ImportSettings period) {
        // Both steps use one importer. Step 1 carries the table rows queued by buildRows; then,
        // after a reset, step 2 is applied with nothing further added.
        ValueImporter importer = createImporter(source);
        importer.reset();
        buildRows(source, importer);
        applyImport(importer, 1);

        importer.reset();
        applyImport(importer, 2);
    }

    protected void buildRows(ValueModule source, ValueImporter importer) {
        LinkBuilder builder = new LinkBuilder(importer, PageD1Keys.personTable);
        builder.addColumn(PageD1Keys.pidColumn1);
        builder.addColumn(PageD1Keys.keyColumn);
        builder.addColumn(PageD1Keys.nameColumn1);
        builder.addColumn(PageD1Keys.pidColumn2);
        builder.addColumn(PageD1Keys.salutationColumn1);
        builder.addColumn(PageD1Keys.nameColumn2);
        builder.addColumn(PageD1Keys.professionColumn1);
        // Overwrite is on only while build runs and is set back to false right after, so later use
        // of the same importer runs with overwrite off.
        importer.setOverwrite(true);
        builder.build();
        importer.setOverwrite(false);
    }

    @Override
    public void importLastYear(TaxDocument currentUSDocument, ImportSettings period) {
        // Without a D1L form nothing is imported; each of its two pages is imported only when
        // present.
        FormSheet page = currentUSDocument.getForm("D1L");
        if (page == null) {
            return;
        }
        TableImporter refresh = getCellRefresher();
        FormSheetPage p1 = page.getPage(0);
        if (p1 != null) {
            refresh.reset();
            // fields and columns are parallel arrays: the n-th field takes source column n. So
            // pidColumn1 reads column 0 and nameColumn2 reads column 8, while columns 5 to 7 are
            // not read.
            InputField[] fields = new InputField[]{
                PageD1Keys.pidColumn1,
                PageD1Keys.keyColumn,
                PageD1Keys.nameColumn1,
                PageD1Keys.markColumn,
                PageD1Keys.pidColumn2,
                PageD1Keys.nameColumn2
            };

            int[] columns = new int[]{
                0,
                1,
                2,
                3,
                4,
                8
            };

            TableModel destination = bindField(PageD1Keys.personTable);
            refresh.importRowsAt(p1.getField("N084"), destination, fields, columns, 0, -1);

            // remove empty rows
            for (int row = destination.getRowCount() - 1; row >= 0; row--) {
                // The loop runs from the last row down, so removing a row never shifts a row that
                // is still to be checked.
                if (destination.getRow(row).isEmpty(true)) {
                    destination.removeRow(row);
                }
            }
            applyImport(refresh, 1);
        }

        FormSheetPage p2 = page.getPage(1);
        if (p2 != null) {
            refresh.reset();
            // Each page 2 value is copied from the source field of the same code, and all of them
            // are applied together as step 2.
            refresh.setValueFromRow(bindField(PageD1Keys.formA009), p2.getField("A009"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA010), p2.getField("A010"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA011), p2.getField("A011"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA012), p2.getField("A012"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA013), p2.getField("A013"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA014), p2.getField("A014"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA015), p2.getField("A015"));
            refresh.setValueFromRow(bindField(PageD1Keys.formA016), p2.getField("A016"));

            refresh.setValueFromRow(bindField(PageD1Keys.formA029), p2.getField("A029"));

            applyImport(refresh, 2);
        }
    }

    @Override
    public boolean isEditable() {
        return true;
    }
}
