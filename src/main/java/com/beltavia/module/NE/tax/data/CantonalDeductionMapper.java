/*
 * Collects data bindings for cantonal deduction totals: pillar 2 and pillar 3a contributions of
 * both persons, the insurance deduction and expense totals, and each person's main job expenses.
 * Each group first resolves a data context for its path prefix, then binds a key to a full path
 * beneath it. Both prefix and path go through replacePath with the caller's map, so one map entry
 * can redirect a whole group. The seven bindings come back in a new list in the order they are
 * added.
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

public class CantonalDeductionMapper extends AbstractFormItemBuilder {
    public CantonalDeductionMapper(ValueModule module,
                                   DataSession session,
                                   BindingFactory factory) {
        super(module, session, factory);
    }

    @Override
    public List<Binding> createBindings(DataContext data,
                                                        Map<String, String> replace) {
        List<Binding> list = new ArrayList<Binding>();

        // Person one's contributions; the p2 block below repeats the same pattern with the p2
        // prefix and keys.
        DataContext deductionsP1 =
            resolveContext(data, replacePath("/deductions/cantonal/p1/",
                                     replace));
        list.add(bindValue(TaxKeys.p1ContributionsPillar2,
                                       deductionsP1,
                                       replacePath("/deductions/cantonal/p1/contributionsPillar2",
                                                                replace)));
        list.add(bindValue(TaxKeys.p1ContributionsPillar3A,
                                       deductionsP1,
                                       replacePath("/deductions/cantonal/p1/contributionsPillar3A",
                                                                replace)));

        DataContext deductionsP2 =
            resolveContext(data, replacePath("/deductions/cantonal/p2/",
                                     replace));
        list.add(bindValue(TaxKeys.p2ContributionsPillar2,
                                       deductionsP2,
                                       replacePath("/deductions/cantonal/p2/contributionsPillar2",
                                                                replace)));
        list.add(bindValue(TaxKeys.p2ContributionsPillar3A,
                                       deductionsP2,
                                       replacePath("/deductions/cantonal/p2/contributionsPillar3A",
                                                                replace)));

        // The insurance deduction and expense totals have no per-person segment in their paths, so
        // each is bound once.
        DataContext insDeduction =
            resolveContext(data, replacePath("/insuranceFeesAndSavingsInterest/deduction/cantonal/",
                                     replace));
        list.add(bindValue(TaxKeys.insuranceDeductionTotal,
                                       insDeduction,
                                       replacePath("/insuranceFeesAndSavingsInterest/deduction/cantonal/total",
                                                                replace)));

        DataContext insExpenses =
            resolveContext(data, replacePath("/insuranceFeesAndSavingsInterest/expenses/",
                                     replace));
        list.add(bindValue(TaxKeys.insuranceExpensesTotal,
                                       insExpenses,
                                       replacePath("/insuranceFeesAndSavingsInterest/expenses/total",
                                                                replace)));

        // Job expenses bind only the main entry of each person's branch.
        DataContext jobExpensesP1 =
            resolveContext(data, replacePath("/jobexpenses/cantonal/p1/",
                                     replace));
        list.add(bindValue(TaxKeys.p1JobExpenses,
                                       jobExpensesP1,
                                       replacePath("/jobexpenses/cantonal/p1/main",
                                                                replace)));

        DataContext jobExpensesP2 =
            resolveContext(data, replacePath("/jobexpenses/cantonal/p2/",
                                     replace));
        list.add(bindValue(TaxKeys.p2JobExpenses,
                                       jobExpensesP2,
                                       replacePath("/jobexpenses/cantonal/p2/main",
                                                                replace)));
        return list;
    }
}
