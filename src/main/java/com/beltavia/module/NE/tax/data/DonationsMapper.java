/*
 * Binds a form page's charity and political donation amounts to their values under the
 * /donations/effectiveExpenses/ scope and returns the two bindings in that order. Each value path
 * and the scope prefix pass through rewritePath with the caller's map.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractFormItemBuilder;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ValueModule;

public class DonationsMapper extends AbstractFormItemBuilder {
  public DonationsMapper(ValueModule page, DataSession session, BindingFactory bindingFactory) {
    super(page, session, bindingFactory);
  }

  @Override
  public List<Binding> createBindings(DataContext context, Map<String, String> rewriter) {
    List<Binding> bindings = new ArrayList<Binding>();
    DataContext scope = subContext(context, rewritePath("/donations/effectiveExpenses/", rewriter));
    bindings.add(bindValue(FormFields.charityDonations, scope,
            rewritePath("/donations/effectiveExpenses/charityDonations", rewriter)));
    bindings.add(bindValue(FormFields.politicalDonations, scope,
            rewritePath("/donations/effectiveExpenses/politicalDonations", rewriter)));
    return bindings;
  }
}
