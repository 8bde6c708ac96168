/*
 * Page of the IF namespace. It gives its default entry the application default value and hands the
 * building of its bindings to TaxFormIfBindings.
 */
package com.beltavia.module.NE.tax.data;

import java.util.List;
import java.util.logging.Logger;

import unnamed.BindingPage;
import unnamed.AppContext;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ValueModule;

/**
 * IF form. <br/>
 */
public class TaxFormIf extends BindingPage implements Bindable {
    private static final Logger logger = Logger.getLogger(TaxFormIf.class.getName());

    public TaxFormIf(TaxData parent) {
        super(parent, (byte) 11);
    }

    @Override
    public String getNamespace() {
        return "IF";
    }

    /**
     * The method is empty, so a call leaves the editable state of this page unchanged.
     */
    @Override
    public void setEditable(boolean editFlag) {
    }

    @Override
    public void initDefaults() {
        bindField(IncomeFields.DEFAULT_ENTRY).setValue(AppContext.getInstance().getDefaultValue());
    }

    @Override
    public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory,
            DataContext dataContext) {
        TaxFormIfBindings bindings = new TaxFormIfBindings(this, dataSession, bindingFactory);
        return bindings.build(dataContext);
    }
}
