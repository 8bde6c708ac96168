/*
 * Page module for code 102 that binds the first person's name, the joined names and the address
 * from the form model, and registers its person table for printout. The form passed to the
 * constructor is kept in its own field and used by both binding methods.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Names and address of page D2.
 */
public class PageD2 extends ValueModule {

    private static final Logger logger = Logger.getLogger(PageD2.class.getName());
    private AbstractTaxCalcModule form;

    public PageD2(AbstractTaxCalcModule form) {
        super(form, (byte) 102);
        this.form = form;
    }

    @Override
    public String getNamespace() {
        return "EG_D2";
    }

    @Override
    public void setActive(boolean enable) {
        // nothing to do here
    }

    @Override
    public void bindOwnerFields() {
        FormModel bindings = form.getLocalCodes();

        // name fields
        bindings.bind(bindings.getPersonST().getFullName(), bindField(PageD2Keys.person1Name));
        // Unlike page D1, the second name cell shows the address model's joined full names rather
        // than the second person's name.
        bindings.bind(bindings.getAddress().getJoinedFullNames(), bindField(PageD2Keys.jointName));

        // address fields
        AddressModel address = bindings.getAddress();
        bindings.bind(address.getStrasse(), bindField(PageD2Keys.street));
        bindings.bind(address.getHausNr(), bindField(PageD2Keys.houseNumber));
        bindings.bind(address.getPlz(), bindField(PageD2Keys.zipCode));
        bindings.bind(address.getOrt(), bindField(PageD2Keys.city));
    }

    @Override
    public void initLinks() {
        // Registered under DA_2 with compact layout and column headers. The six columns are bound
        // in the order listed, one of them as a number.
        InventoryPrintoutBuilder builder = form.getDataBinder().register(ConfigService.DA_2, this);
        builder.setCompactLayout(true);
        builder.setPrintHeaders(true);

        LayoutBuilder col = builder.forTable(PageD2Keys.personTable);
        col.bindText(PageD2Keys.nameColumn);
        col.bindText(PageD2Keys.salutationColumn);
        col.bindDate(PageD2Keys.birthColumn);
        col.bindText(PageD2Keys.companyColumn);
        col.bindText(PageD2Keys.pidColumn);
        col.bindNumber(PageD2Keys.branchCountColumn);
    }

    @Override
    public boolean isEditable() {
        return true;
    }
}
