/*
 * Binds the self-employment keys of Annexe6Keys to one data context under /selfemployed/pX/typeX/,
 * resolved once and shared by all twelve bindings. The pX and typeX segments are written as they
 * stand; the caller's replace map, applied to the prefix and to every path, decides the path
 * actually used. Several form keys share one property, so a group of checkboxes on the form is
 * backed by a single stored value.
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

public class SelfEmployedMapper extends AbstractFormItemBuilder {
    public SelfEmployedMapper(ValueModule module,
                              DataSession session,
                              BindingFactory factory) {
        super(module, session, factory);
    }

    @Override
    public List<Binding> createBindings(DataContext data,
                                                       Map<String, String> replace) {
        // A fresh list is built on every call.
        List<Binding> list = new ArrayList<Binding>();
        DataContext dataContext =
            resolveContext(data, replacePath("/selfemployed/pX/typeX/", replace));

        // All four activity-type checkboxes are backed by the single activityType property.
        list.add(bindValue(Annexe6Keys.activityTypeCheckBox1,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/activityType",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.activityTypeCheckBox2,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/activityType",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.activityTypeCheckBox3,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/activityType",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.activityTypeCheckBox4,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/activityType",
                                                                  replace)));

        // Canton, equity capital and municipality each have their own property.
        list.add(bindValue(Annexe6Keys.canton,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/canton",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.equityCapital,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/equityCapital",
                                                                   replace)));
        list.add(bindValue(Annexe6Keys.municipality,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/municipality",
                                                                  replace)));

        // The purchase and sale checkboxes are likewise both backed by purchaseOrSale, while the
        // date has its own property.
        list.add(bindValue(Annexe6Keys.purchaseCheckBox,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/purchaseOrSale",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.saleCheckBox,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/purchaseOrSale",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.purchaseOrSaleDate,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/purchaseOrSaleDate",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.revenue,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/revenue",
                                                                  replace)));
        list.add(bindValue(Annexe6Keys.taxValue,
                                         dataContext,
                                         replacePath("/selfemployed/pX/typeX/taxValue",
                                                                  replace)));

        // Returns the twelve bindings in the order they were added.
        return list;
    }
}
