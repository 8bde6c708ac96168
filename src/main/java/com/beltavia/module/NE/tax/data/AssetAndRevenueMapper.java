/*
 * Builds the data bindings for a form page's asset-management costs, lottery revenue, securities,
 * securities totals and previous-year withholding tax. createBindings opens one data scope after
 * another with subContext. Within each scope it binds single values with bindValue and repeating
 * tables with bindTable. Every scope prefix and value path first passes through rewritePath with
 * the caller's rewriter map. The two tables also get a directory binding on the owning node, but
 * only when they already hold entries.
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
import unnamed.DirectoryNode;
import unnamed.FieldKey;
import unnamed.ValueModule;

public class AssetAndRevenueMapper extends AbstractFormItemBuilder {
  public AssetAndRevenueMapper(ValueModule page, DataSession session, BindingFactory bindingFactory) {
    super(page, session, bindingFactory);
  }

  @Override
  public List<Binding> createBindings(DataContext context, Map<String, String> rewriter) {
    List<Binding> bindings = new ArrayList<Binding>();

    DataContext scope = subContext(context, rewritePath("/assetManagementCosts2/", rewriter));
    bindings.add(bindValue(FormFields.assetManagementAmount, scope, rewritePath("/assetManagementCosts2/amount", rewriter)));
    // Column names and field keys are paired by position: "description" feeds expenseDescription
    // and "amount" feeds expenseAmount.
    bindings.add(bindTable(FormFields.assetManagementExpenses, scope, rewritePath("/assetManagementCosts2/effectiveExpensesSummary", rewriter),
            new String[] { "description", "amount" }, new FieldKey[] { FormFields.expenseDescription, FormFields.expenseAmount }));
    // The directory binding is added only after the table has been bound, and only if hasEntries
    // reports rows for it; an empty expenses table adds no directory binding to the result.
    if (hasEntries(FormFields.assetManagementExpenses))
      bindings.add(bindDirectory((DirectoryNode)getOwner(), scope,
              rewritePath("/assetManagementCosts2/effectiveExpensesSummary", rewriter),
              this));

    scope = subContext(context, rewritePath("/revenue/", rewriter));
    bindings.add(bindValue(FormFields.lotteryRevenue, scope, rewritePath("/revenue/lotteries", rewriter)));

    scope = subContext(context, rewritePath("/securities/", rewriter));
    bindings.add(
            bindValue(FormFields.deductionPartialTaxationQualifiedPrivate, scope,
                    rewritePath("/securities/deductionPartialTaxationQualifiedPrivate", rewriter)));
    bindings.add(bindValue(FormFields.grossRevenueQualifiedPrivate, scope,
            rewritePath("/securities/grossRevenueQualifiedPrivate", rewriter)));
    bindings.add(bindValue(FormFields.netRevenueLotteryCantonal, scope,
            rewritePath("/securities/netRevenueLotteryCantonal", rewriter)));

    // The fifteen path names pair with the fifteen field keys by position, and the last two keys,
    // unboundColumn and unboundLastColumn, are paired with null instead of a path name. A new
    // column must be added to both arrays at the same position.
    bindings.add(bindTable(FormFields.regularSecurities, scope, rewritePath("/securities/regular", rewriter),
            new String[] { "faceValueQuantity", "business", "lotteryGain",
                    "securitiesNumber", "detailedDescription", "addition",
                    "divestiture", "revenuePerUnit", "grossRevenueA",
                    "grossRevenueB", "taxValuePerUnit", "qualifiedInput",
                    "taxValueEndOfYear", null, null },
            new FieldKey[] { FormFields.faceValueQuantity,
                    FormFields.business, FormFields.lotteryGain, FormFields.securitiesNumber,
                    FormFields.detailedDescription, FormFields.addition,
                    FormFields.divestiture, FormFields.revenuePerUnit,
                    FormFields.grossRevenueA, FormFields.grossRevenueB,
                    FormFields.taxValuePerUnit, FormFields.qualifiedInput,
                    FormFields.taxValueEndOfYear, FormFields.unboundColumn,
                    FormFields.unboundLastColumn }));
    if (hasEntries(FormFields.regularSecurities))
      bindings.add(bindDirectory((DirectoryNode)getOwner(), scope,
              rewritePath("/securities/regular", rewriter), this));

    // Totals sit in their own sub-scope, so scope is replaced here and set back to /securities/
    // below for the withholding tax value; each bind call takes its scope as an argument, so only
    // the scope passed at that call counts.
    scope = subContext(context, rewritePath("/securities/totals/", rewriter));
    bindings.add(bindValue(FormFields.grossRevenueBusiness, scope,
            rewritePath("/securities/totals/grossRevenueBusiness", rewriter)));
    bindings.add(bindValue(FormFields.taxValueEndOfYearBusiness, scope,
            rewritePath("/securities/totals/taxValueEndOfYearBusiness", rewriter)));

    scope = subContext(context, rewritePath("/securities/", rewriter));
    bindings.add(bindValue(FormFields.withholdingTax, scope, rewritePath("/securities/withholdingTax", rewriter)));

    scope = subContext(context, rewritePath("/taxcalc2/", rewriter));
    bindings.add(bindValue(FormFields.withholdingTaxPrevYear, scope, rewritePath("/taxcalc2/withholdingTaxPrevYear", rewriter)));

    return bindings;
  }
}
