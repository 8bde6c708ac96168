/*
 * Binds the securities table of the Annexe8 page to the da1Rus list under /securities/, with
 * twelve column names paired by position with the table's field keys. The table binding is always
 * added, and row bindings follow only when the table already has entries, so the returned list
 * holds one or two bindings. The path prefix and the list path both pass through replacePath with
 * the caller's map.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.AbstractFormItemBuilder;
import unnamed.ValueModule;
import unnamed.DirectoryNode;
import unnamed.FieldKey;

public class SecuritiesMapper extends AbstractFormItemBuilder {
    public SecuritiesMapper(ValueModule module,
                            DataSession session,
                            BindingFactory factory) {
        super(module, session, factory);
    }

    @Override
    public List<Binding> createBindings(DataContext data,
                                                   Map<String, String> replace) {

        List<Binding> list = new ArrayList<Binding>();

        // The context resolved for the /securities/ prefix serves both the table binding and the
        // row bindings below.
        DataContext da1rus =
            resolveContext(data, replacePath("/securities/", replace));

        // The last two names are null, so localInputColumn and localResultColumn get no property
        // name from the data; both arrays must keep the same length, twelve, for the pairing to
        // line up.
        list.add(bindTable(Annexe8Page.FormFields.securitiesTable,
                             da1rus,
                             replacePath("/securities/da1Rus",
                                          replace),
                             new String[]{
                                     "faceValueQuantity",
                                     "business",
                                     "detailedDescription",
                                     "qualifiedCmbInput",
                                     "country",
                                     "taxValuePerUnit",
                                     "taxValueEndOfYear",
                                     "grossRevenueB",
                                     "flatRateTaxChargingRate",
                                     "flatRateTaxCharging",
                                     null,
                                     null
                             },
                             new FieldKey[]{
                                     Annexe8Page.FormFields.faceValueQuantity,
                                     Annexe8Page.FormFields.business,
                                     Annexe8Page.FormFields.detailedDescription,
                                     Annexe8Page.FormFields.qualifiedCmbInput,
                                     Annexe8Page.FormFields.country,
                                     Annexe8Page.FormFields.taxValuePerUnit,
                                     Annexe8Page.FormFields.taxValueEndOfYear,
                                     Annexe8Page.FormFields.grossRevenueB,
                                     Annexe8Page.FormFields.flatRateTaxChargingRate,
                                     Annexe8Page.FormFields.flatRateTaxCharging,
                                     Annexe8Page.FormFields.localInputColumn,
                                     Annexe8Page.FormFields.localResultColumn
                             }));
        // With no entries, the returned list holds only the table binding.
        if (hasEntries(Annexe8Page.FormFields.securitiesTable)) {
            list.add(bindRows((DirectoryNode) getModule(),
                                 da1rus,
                                 replacePath("/securities/da1Rus",
                                              replace),
                                 this));
        }
        return list;
    }
}
