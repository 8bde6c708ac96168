/*
 * Builds the list of bindings that ties the fields of a grossup tax form to places in a data tree.
 * Its one method walks a fixed set of paths under /grossup/ and /personalData/. For each branch it
 * resolves a data context from the caller's parent path, then binds field keys and tables against
 * that context, adding every binding to one result list. Every path string goes through mapPath
 * with the caller's targetPaths map. The calls follow the paths in sorted order, so a parent
 * context is resolved again each time the walk comes back to it after a child branch.
 */
package unnamed;

import static unnamed.TaxDeclarationFields.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields and none of the helpers it calls; resolveContext, mapPath, bindField,
 * bindTable, hasTableRows, lastBinding and bindTableRows are reached through inheritance or
 * through the static import of TaxDeclarationFields, which also supplies every field key used
 * below.
 */
public class GrossupFormDefinition extends AbstractFormItemBuilder
{
    /**
     * Hands the three collaborators straight to the superclass and keeps no copy of its own, so
     * createBindings can reach them only through inherited members.
     */
    public GrossupFormDefinition(ValueModule valueModule,
        DataSession dataSession, BindingFactory bindingFactory)
    {
        super(valueModule, dataSession, bindingFactory);
    }

    /**
     * Build grossupFields.
     */
    @Override
    public List<Binding> createBindings(DataContext parentPath, Map<String, String> targetPaths)
    {
        // A new list is built on every call, so repeated calls never add to an earlier result, and
        // entries appear in exactly the order of the add calls below.
        List<Binding> result = new ArrayList<Binding>();
        // The context path ends with a slash, while each field path below repeats the full path
        // from the root instead of a name relative to the context. The context path and each field
        // path go through mapPath as separate strings.
        DataContext grossup = resolveContext(parentPath, mapPath("/grossup/", targetPaths));

        // Property: Person for which the taxes should be grossed up

        result.add(bindField(cb025, grossup, mapPath("/grossup/grossupPersonSelection", targetPaths)));
        // lb002 binds the same mapped path as cb025 just above, so two field keys point at one
        // data location; removing one of these calls leaves the other still bound to that path.
        result.add(bindField(lb002, grossup, mapPath("/grossup/grossupPersonSelection", targetPaths)));

        // The abroad-days table and the scalar fields up to customProgressionDistribution are
        // bound against this context. The same earnedIncome path is resolved again into new
        // variables after the dPO_entry branches, after the income branch and after the social
        // security branches.
        DataContext personal_earnedIncome = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/", targetPaths));

        // Map: days spent abroad

        result.add(bindTable(tb000, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/abroadWorkDayDetails", targetPaths), new String[] {
                "country", "days" }, new FieldKey[] { tx001, nr003 }));
        // bindTable above pairs the column names country and days with tx001 and nr003 by
        // position, so both arrays must keep the same length and order. Rows are bound only when
        // hasTableRows(tb000) is true. The cast relies on lastBinding() yielding the table binding
        // just built, so this check must stay directly after its bindTable call with no other
        // binding created in between. The rows get the same mapped path as the table.
        if (hasTableRows(tb000))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome,
                mapPath("/grossup/personal/earnedIncome/abroadWorkDayDetails", targetPaths), this));

        // Property: Income

        result.add(bindField(nr068_T, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/amount", targetPaths)));

        // Property: Income abroad

        result.add(bindField(nr070_T, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/amountAbroad", targetPaths)));

        // Property: Income Switzerland

        result.add(bindField(nr069_T, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/amountCH", targetPaths)));

        // Property: Income Switzerland per annum

        result.add(bindField(nr077_T, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/amountCH_perAnnum", targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr071_T, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/amountPerAnnum", targetPaths)));

        // Property: Car purchase price

        result.add(bindField(nr018, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/carPurchasePrice", targetPaths)));

        // Map: comments

        result.add(bindTable(tb007, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/comments", targetPaths), new String[] { "comment" },
            new FieldKey[] { tx008 }));
        // Same two-step pattern for the one-column comments table, which pairs "comment" with
        // tx008. When hasTableRows(tb007) is false, only the table binding is added and no row
        // binding follows.
        if (hasTableRows(tb007))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome,
                mapPath("/grossup/personal/earnedIncome/comments", targetPaths), this));

        // Property: Total default contributions AHV/AV/AL/AC

        result.add(bindField(cb000_def, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/contributionsAhvAvAlAcDefault", targetPaths)));

        // Property: Total default contributions BVG

        result.add(bindField(cb001_def, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/contributionsBvgDefault", targetPaths)));

        // Property: Custom progression distribution

        result.add(bindField(nr006, personal_earnedIncome,
            mapPath("/grossup/personal/earnedIncome/customProgressionDistribution", targetPaths)));

        // Each of the four dPO_entry branches, 0 to 3, gets its own context and one description
        // field, keyed tx002 to tx005 in entry order. No loop produces them, so another entry
        // would need its own context, key and bindField call.
        DataContext personal_earnedIncome_dPO_entry0 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/dPO_entry0/", targetPaths));

        // Property: Description

        result.add(bindField(tx002, personal_earnedIncome_dPO_entry0,
            mapPath("/grossup/personal/earnedIncome/dPO_entry0/description", targetPaths)));

        // Second entry, bound with tx003. Its context path differs from the first only in the
        // index digit.
        DataContext personal_earnedIncome_dPO_entry1 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/dPO_entry1/", targetPaths));

        // Property: Description

        result.add(bindField(tx003, personal_earnedIncome_dPO_entry1,
            mapPath("/grossup/personal/earnedIncome/dPO_entry1/description", targetPaths)));

        // Third entry, bound with tx004. Like the others, it uses a single description property
        // and no table.
        DataContext personal_earnedIncome_dPO_entry2 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/dPO_entry2/", targetPaths));

        // Property: Description

        result.add(bindField(tx004, personal_earnedIncome_dPO_entry2,
            mapPath("/grossup/personal/earnedIncome/dPO_entry2/description", targetPaths)));

        // Last entry, bound with tx005. After it the walk returns to earnedIncome itself, which is
        // why that path is resolved again next.
        DataContext personal_earnedIncome_dPO_entry3 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/dPO_entry3/", targetPaths));

        // Property: Description

        result.add(bindField(tx005, personal_earnedIncome_dPO_entry3,
            mapPath("/grossup/personal/earnedIncome/dPO_entry3/description", targetPaths)));

        // Resolves the same earnedIncome path as personal_earnedIncome. The six tables and the
        // scalar fields that sort after the dPO_entry branches use this variable. The tables
        // appear as One, Three, Two because their paths sort that way. In each table the
        // column-name array and the FieldKey array are paired by position, so any edit must change
        // both at the same index.
        DataContext personal_earnedIncome1 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/", targetPaths));

        // Map: Deductions (Part One)

        result.add(bindTable(
            tb004,
            personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/deductionsPartOne", targetPaths),
            new String[] {
                "type",
                "amount",
                "amountCH",
                "amountAbroad",
                "amountPerAnnum",
                "grossupFactor",
                "grossupAmount",
                "grossupAmountCH",
                "grossupAmountAbroad",
                "grossupAmountPerAnnum",
                "amountCH_perAnnum",
                "grossupAmountCH_perAnnum" },
            new FieldKey[] { cb027, nr068, nr069, nr070, nr071, nr072, nr073, nr074, nr075, nr076,
                nr077, nr078 }));
        // Deductions (Part One) pairs 12 names with cb027 and nr068 to nr078. The earnedIncome
        // totals bound earlier reuse these stems with a _T suffix on the property of the same
        // name: nr069 is the amountCH column and nr069_T binds earnedIncome/amountCH. Only nr072,
        // the grossupFactor column, has no total.
        if (hasTableRows(tb004))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome1,
                mapPath("/grossup/personal/earnedIncome/deductionsPartOne", targetPaths), this));

        // Map: Deductions (Part Three)

        result.add(bindTable(
            tb006,
            personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/deductionsPartThree", targetPaths),
            new String[] {
                "type",
                "amount",
                "amountCH",
                "amountAbroad",
                "amountPerAnnum",
                "grossupFactor",
                "grossupAmount",
                "grossupAmountCH",
                "grossupAmountAbroad",
                "grossupAmountPerAnnum",
                "amountCH_perAnnum",
                "grossupAmountCH_perAnnum" },
            new FieldKey[] { cb027_3, nr068_3, nr069_3, nr070_3, nr071_3, nr072_3, nr073_3, nr074_3,
                nr075_3, nr076_3, nr077_3, nr078_3 }));
        // Deductions (Part Three) uses the _3 suffix on cb027_3 and nr068_3 to nr078_3, while Part
        // Two below uses _2. The suffix number does not follow the part number, so check the table
        // key, not the suffix, when editing either part.
        if (hasTableRows(tb006))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome1,
                mapPath("/grossup/personal/earnedIncome/deductionsPartThree", targetPaths), this));

        // Map: Deductions (Part Two)

        result.add(bindTable(
            tb005,
            personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/deductionsPartTwo", targetPaths),
            new String[] {
                null,
                "type",
                "amount",
                "amountCH",
                "amountAbroad",
                "amountPerAnnum",
                "grossupFactor",
                "grossupAmount",
                "grossupAmountCH",
                "grossupAmountAbroad",
                "grossupAmountPerAnnum",
                "amountCH_perAnnum",
                "grossupAmountCH_perAnnum" },
            new FieldKey[] { tx007, cb027_2, nr068_2, nr069_2, nr070_2, nr071_2, nr072_2, nr073_2,
                nr074_2, nr075_2, nr076_2, nr077_2, nr078_2 }));
        // Part Two has 13 entries on each side. Index 0 has a null column name paired with tx007.
        // From index 1 on, the names and the keys cb027_2 and nr068_2 to nr078_2 line up as in the
        // other two deduction tables. Removing only the null or only tx007 would shift every later
        // column onto the wrong key.
        if (hasTableRows(tb005))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome1,
                mapPath("/grossup/personal/earnedIncome/deductionsPartTwo", targetPaths), this));

        // Map: Details (Part One)

        result.add(bindTable(
            tb001,
            personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/detailsPartOne", targetPaths),
            new String[] { "type", "contributionsAhvAvAlAc", "contributionsBvg", "amount",
                "amountCH", "amountAbroad", "amountPerAnnum", "grossupFactor", "grossupAmount",
                "grossupAmountCH", "grossupAmountAbroad", "grossupAmountPerAnnum",
                "amountCH_perAnnum", "grossupAmountCH_perAnnum" },
            new FieldKey[] { cb026, cb000, cb001, nr007, nr008, nr009, nr010, nr011, nr012, nr013,
                nr014, nr015, nr016, nr017 }));
        // Details (Part One) pairs 14 names with cb026, cb000, cb001 and nr007 to nr017. The nr
        // stems come back with a _T suffix on the income branch further down.
        if (hasTableRows(tb001))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome1,
                mapPath("/grossup/personal/earnedIncome/detailsPartOne", targetPaths), this));

        // Map: Details (Part Three)

        result.add(bindTable(
            tb003,
            personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/detailsPartThree", targetPaths),
            new String[] { "type", "contributionsAhvAvAlAc", "contributionsBvg", "amount",
                "amountCH", "amountAbroad", "amountPerAnnum", "grossupFactor", "grossupAmount",
                "grossupAmountCH", "grossupAmountAbroad", "grossupAmountPerAnnum",
                "amountCH_perAnnum", "grossupAmountCH_perAnnum" },
            new FieldKey[] { cb026_2, cb000_2, cb001_2, nr007_2, nr008_2, nr009_2, nr010_2, nr011_2,
                nr012_2, nr013_2, nr014_2, nr015_2, nr016_2, nr017_2 }));
        // Details (Part Three) has the same 14 columns as Part One but uses the _2 suffix
        // (cb026_2, cb000_2, cb001_2, nr007_2 to nr017_2). As with the deductions, the suffix does
        // not match the part number.
        if (hasTableRows(tb003))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome1,
                mapPath("/grossup/personal/earnedIncome/detailsPartThree", targetPaths), this));

        // Map: Details (Part Two)

        result.add(bindTable(
            tb002,
            personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/detailsPartTwo", targetPaths),
            new String[] { "description", "type", "contributionsAhvAvAlAc", "contributionsBvg",
                "amount", "amountCH", "amountAbroad", "amountPerAnnum", "grossupFactor",
                "grossupAmount", "grossupAmountCH", "grossupAmountAbroad", "grossupAmountPerAnnum",
                "amountCH_perAnnum", "grossupAmountCH_perAnnum" },
            new FieldKey[] { tx006, cb026_1, cb000_1, cb001_1, nr007_1, nr008_1, nr009_1, nr010_1,
                nr011_1, nr012_1, nr013_1, nr014_1, nr015_1, nr016_1, nr017_1 }));
        // Details (Part Two) adds a leading description column keyed by tx006, giving 15 pairs,
        // with _1 keys for the rest. It is the last table, so every later binding is a scalar
        // field and lastBinding() is not used again.
        if (hasTableRows(tb002))
            result.add(bindTableRows((TableBinding) lastBinding(), personal_earnedIncome1,
                mapPath("/grossup/personal/earnedIncome/detailsPartTwo", targetPaths), this));

        // Property: Number of working days in Switzerland for which employment tax is payable

        result.add(bindField(nr001, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/employmentTaxDays", targetPaths)));

        // Property: Additional effective expenses incurred as a result of international assignment

        result.add(bindField(nr112, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/expatriateCostsEffective", targetPaths)));

        // Property: expatriate and other representation expenses lump sum

        result.add(bindField(nr111, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/expatriateCostsFlat", targetPaths)));

        // Property: The Employment relationship started

        result.add(bindField(dt002, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/from", targetPaths)));

        // Property: Total grossup amount

        result.add(bindField(nr073_T, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/grossupAmount", targetPaths)));

        // Property: Total grossup amount abroad

        result.add(bindField(nr075_T, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/grossupAmountAbroad", targetPaths)));

        // Property: Total grossup amount (Switzerland)

        result.add(bindField(nr074_T, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/grossupAmountCH", targetPaths)));

        // Property: Total grossup amount (Switzerland) per annum

        result.add(bindField(nr078_T, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/grossupAmountCH_perAnnum", targetPaths)));

        // Property: Total grossup amount per annum

        result.add(bindField(nr076_T, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/grossupAmountPerAnnum", targetPaths)));

        // Property: Default grossup factor

        result.add(bindField(nr019, personal_earnedIncome1,
            mapPath("/grossup/personal/earnedIncome/grossupFactorDefault", targetPaths)));

        // The income branch holds ten totals keyed by the Details (Part One) stems with a _T
        // suffix, each bound to the property named like its stem's column. For example, nr008 is
        // the amountCH column and nr008_T binds income/amountCH. Only nr011, the grossupFactor
        // column, has no total here.
        DataContext personal_earnedIncome_income = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/income/", targetPaths));

        // Property: Income

        result.add(bindField(nr007_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/amount", targetPaths)));

        // Property: Income Abroad

        result.add(bindField(nr009_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/amountAbroad", targetPaths)));

        // Property: Income Switzerland

        result.add(bindField(nr008_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/amountCH", targetPaths)));

        // Property: Income Switzerland per annum

        result.add(bindField(nr016_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/amountCH_perAnnum", targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr010_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/amountPerAnnum", targetPaths)));

        // Property: Total grossup amount

        result.add(bindField(nr012_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/grossupAmount", targetPaths)));

        // Property: Total grossup amount abroad

        result.add(bindField(nr014_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/grossupAmountAbroad", targetPaths)));

        // Property: Total grossup amount Switzerland

        result.add(bindField(nr013_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/grossupAmountCH", targetPaths)));

        // Property: Total grossup amount Switzerland per annum

        result.add(bindField(nr017_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/grossupAmountCH_perAnnum", targetPaths)));

        // Property: Total grossup amount per annum

        result.add(bindField(nr015_T, personal_earnedIncome_income,
            mapPath("/grossup/personal/earnedIncome/income/grossupAmountPerAnnum", targetPaths)));

        // Third resolution of the earnedIncome path. It serves the three properties that sort
        // between income/ and socialSecurity/: progressionDistribution,
        // progressionDistributionType and representationFeeType.
        DataContext personal_earnedIncome2 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/", targetPaths));

        // Property: Progression distribution

        result.add(bindField(nr005, personal_earnedIncome2,
            mapPath("/grossup/personal/earnedIncome/progressionDistribution", targetPaths)));

        // Property: Progression distribution type

        result.add(bindField(li000, personal_earnedIncome2,
            mapPath("/grossup/personal/earnedIncome/progressionDistributionType", targetPaths)));

        // Property: Representation/country fee

        result.add(bindField(li001, personal_earnedIncome2,
            mapPath("/grossup/personal/earnedIncome/representationFeeType", targetPaths)));

        // First of four social security branches: ahvIVEOMSV, alv1, alv2 and bvg. Each binds 22
        // keys in one property order: 14 from a consecutive nr block (nr113 to nr126 here), four
        // from a low nr block (nr052 to nr055 here) and two pairs of cb keys. Within a branch the
        // keys are not in numeric order; the calls follow the sorted property names.
        DataContext personal_earnedIncome_socialSecurity_ahvIVEOMSV = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/", targetPaths));

        // Property: Income Switzerland per annum

        result.add(bindField(nr118, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/amountCH_perAnnum",
                targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr117, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/amountPerAnnum",
                targetPaths)));

        // Property: Calculate social security contribution

        result.add(bindField(cb009, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/calculate", targetPaths)));
        // cb017 is a second key on this branch's calculate path. The matching pairs in later
        // branches are cb011/cb019, cb013/cb021 and cb015/cb023, so the second key is 8 above the
        // first in every branch.
        result.add(bindField(cb017, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/calculate", targetPaths)));

        // Property: Calculate grossup

        result.add(bindField(cb010, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/calculateGrossup",
                targetPaths)));
        // calculateGrossup also gets two keys, cb010 and cb018, each one above the matching
        // calculate key of the pair. The later branches follow the same pattern.
        result.add(bindField(cb018, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/calculateGrossup",
                targetPaths)));

        // Property: Grossup amount Switzerland per annum

        result.add(bindField(nr125, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/grossupAmountCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part Switzerland per annum

        result.add(bindField(nr119, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/"
                + "grossupAmountPartCH_perAnnum", targetPaths)));

        // Property: Grossup amount part per annum Switzerland (grossup)

        result.add(bindField(nr126, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/"
                + "grossupAmountPartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup amount per annum

        result.add(bindField(nr124, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/grossupAmountPerAnnum",
                targetPaths)));

        // Property: Grossup income part per annum Switzerland (grossup)

        result.add(bindField(nr122, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/"
                + "grossupIncomePartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup income per annum

        result.add(bindField(nr120, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/grossupIncomePerAnnum",
                targetPaths)));

        // Property: Grossup income per annum Switzerland

        result.add(bindField(nr121, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/grossupIncomePerAnnumCH",
                targetPaths)));

        // Property: Income

        result.add(bindField(nr052, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/income", targetPaths)));

        // Property: Income grossup

        result.add(bindField(nr054, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/incomeGrossup", targetPaths)));

        // Property: Income part per annum Switzerland (grossup)

        result.add(bindField(nr115, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/"
                + "incomePartPerAnnumCH_grossup", targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr113, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/incomePerAnnum", targetPaths)));

        // Property: Income per annum Switzerland

        result.add(bindField(nr114, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/incomePerAnnumCH",
                targetPaths)));

        // Property: Contribution rate

        result.add(bindField(nr053, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/rate", targetPaths)));
        // nr055 is the second of four keys on this rate path. In alv1 and alv2 the same positions
        // repeat with low-block keys raised by 4 and high-block keys by 14 per branch: in alv1,
        // nr053 becomes nr057 and nr116 becomes nr130.
        result.add(bindField(nr055, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/rate", targetPaths)));
        // nr116 is position 113 + 3 of the high block, after incomePerAnnum, incomePerAnnumCH and
        // incomePartPerAnnumCH_grossup. In bvg the same position, nr158 (155 + 3), still binds
        // rate.
        result.add(bindField(nr116, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/rate", targetPaths)));
        // nr123 is position 113 + 10. In bvg the same position, nr165, binds rateGrossup instead
        // of rate, so the four branches are not fully uniform.
        result.add(bindField(nr123, personal_earnedIncome_socialSecurity_ahvIVEOMSV,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/ahvIVEOMSV/rate", targetPaths)));

        // alv1 repeats the ahvIVEOMSV layout with high-block keys nr127 to nr140, low-block keys
        // nr056 to nr059 and cb keys cb011, cb012, cb019 and cb020. For example, incomePerAnnum
        // moves from nr113 to nr127, and income moves from nr052 to nr056.
        DataContext personal_earnedIncome_socialSecurity_alv1 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/", targetPaths));

        // Property: Income Switzerland per annum

        result.add(bindField(nr132, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/amountCH_perAnnum", targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr131, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/amountPerAnnum", targetPaths)));

        // Property: Calculate social security contribution

        result.add(bindField(cb011, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/calculate", targetPaths)));
        // Second calculate key, cb019, which is cb011 + 8 as in the other branches.
        result.add(bindField(cb019, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/calculate", targetPaths)));

        // Property: Calculate grossup

        result.add(bindField(cb012, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/calculateGrossup", targetPaths)));
        // Second calculateGrossup key, cb020, one above the calculate key cb019.
        result.add(bindField(cb020, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/calculateGrossup", targetPaths)));

        // Property: Grossup amount Switzerland per annum

        result.add(bindField(nr139, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/grossupAmountCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part Switzerland per annum

        result.add(bindField(nr133, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/grossupAmountPartCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part per annum Switzerland (grossup)

        result.add(bindField(nr140, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/"
                + "grossupAmountPartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup amount per annum

        result.add(bindField(nr138, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/grossupAmountPerAnnum",
                targetPaths)));

        // Property: Grossup income part per annum Switzerland (grossup)

        result.add(bindField(nr136, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/"
                + "grossupIncomePartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup income per annum

        result.add(bindField(nr134, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/grossupIncomePerAnnum",
                targetPaths)));

        // Property: Grossup income per annum Switzerland

        result.add(bindField(nr135, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/grossupIncomePerAnnumCH",
                targetPaths)));

        // Property: Income

        result.add(bindField(nr056, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/income", targetPaths)));

        // Property: Income grossup

        result.add(bindField(nr058, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/incomeGrossup", targetPaths)));

        // Property: Income part per annum Switzerland (grossup)

        result.add(bindField(nr129, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/incomePartPerAnnumCH_grossup",
                targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr127, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/incomePerAnnum", targetPaths)));

        // Property: Income per annum Switzerland

        result.add(bindField(nr128, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/incomePerAnnumCH", targetPaths)));

        // Property: Contribution rate

        result.add(bindField(nr057, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/rate", targetPaths)));
        // nr059 is low-block position 3, the same slot as nr055 in ahvIVEOMSV.
        result.add(bindField(nr059, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/rate", targetPaths)));
        // nr130 is high-block position 127 + 3.
        result.add(bindField(nr130, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/rate", targetPaths)));
        // nr137 is high-block position 127 + 10, which completes the four rate keys of this
        // branch.
        result.add(bindField(nr137, personal_earnedIncome_socialSecurity_alv1,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv1/rate", targetPaths)));

        // alv2 moves the blocks again: high-block keys nr141 to nr154, low-block keys nr060 to
        // nr063, cb keys cb013, cb014, cb021 and cb022. The property order is unchanged from alv1.
        DataContext personal_earnedIncome_socialSecurity_alv2 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/", targetPaths));

        // Property: Income Switzerland per annum

        result.add(bindField(nr146, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/amountCH_perAnnum", targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr145, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/amountPerAnnum", targetPaths)));

        // Property: Calculate social security contribution

        result.add(bindField(cb013, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/calculate", targetPaths)));
        // Second calculate key, cb021, which is cb013 + 8.
        result.add(bindField(cb021, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/calculate", targetPaths)));

        // Property: Calculate grossup

        result.add(bindField(cb014, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/calculateGrossup", targetPaths)));
        // Second calculateGrossup key, cb022.
        result.add(bindField(cb022, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/calculateGrossup", targetPaths)));

        // Property: Grossup amount Switzerland per annum

        result.add(bindField(nr153, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/grossupAmountCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part Switzerland per annum

        result.add(bindField(nr147, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/grossupAmountPartCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part per annum Switzerland (grossup)

        result.add(bindField(nr154, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/"
                + "grossupAmountPartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup amount per annum

        result.add(bindField(nr152, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/grossupAmountPerAnnum",
                targetPaths)));

        // Property: Grossup income part per annum Switzerland (grossup)

        result.add(bindField(nr150, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/"
                + "grossupIncomePartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup income per annum

        result.add(bindField(nr148, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/grossupIncomePerAnnum",
                targetPaths)));

        // Property: Grossup income per annum Switzerland

        result.add(bindField(nr149, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/grossupIncomePerAnnumCH",
                targetPaths)));

        // Property: Income

        result.add(bindField(nr060, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/income", targetPaths)));

        // Property: Income grossup

        result.add(bindField(nr062, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/incomeGrossup", targetPaths)));

        // Property: Income part per annum Switzerland (grossup)

        result.add(bindField(nr143, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/incomePartPerAnnumCH_grossup",
                targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr141, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/incomePerAnnum", targetPaths)));

        // Property: Income per annum Switzerland

        result.add(bindField(nr142, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/incomePerAnnumCH", targetPaths)));

        // Property: Contribution rate

        result.add(bindField(nr061, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/rate", targetPaths)));
        // nr063 is low-block position 3, the same slot as nr059 in alv1.
        result.add(bindField(nr063, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/rate", targetPaths)));
        // nr144 is high-block position 141 + 3.
        result.add(bindField(nr144, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/rate", targetPaths)));
        // nr151 is high-block position 141 + 10, the last of four rate keys. In bvg this slot
        // moves to rateGrossup.
        result.add(bindField(nr151, personal_earnedIncome_socialSecurity_alv2,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/alv2/rate", targetPaths)));

        // bvg uses high-block keys nr155 to nr168, low-block keys nr064 to nr067 and cb keys
        // cb015, cb016, cb023 and cb024. Unlike the other three branches, only two of its four
        // rate-slot keys bind rate; the other two bind rateGrossup.
        DataContext personal_earnedIncome_socialSecurity_bvg = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/", targetPaths));

        // Property: Income Switzerland per annum

        result.add(bindField(nr160, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/amountCH_perAnnum", targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr159, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/amountPerAnnum", targetPaths)));

        // Property: Calculate social security contribution

        result.add(bindField(cb015, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/calculate", targetPaths)));
        // Second calculate key, cb023, which is cb015 + 8.
        result.add(bindField(cb023, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/calculate", targetPaths)));

        // Property: Calculate grossup

        result.add(bindField(cb016, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/calculateGrossup", targetPaths)));
        // Second calculateGrossup key, cb024.
        result.add(bindField(cb024, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/calculateGrossup", targetPaths)));

        // Property: Grossup amount Switzerland per annum

        result.add(bindField(nr167, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/grossupAmountCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part Switzerland per annum

        result.add(bindField(nr161, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/grossupAmountPartCH_perAnnum",
                targetPaths)));

        // Property: Grossup amount part per annum Switzerland (grossup)

        result.add(bindField(nr168, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/"
                + "grossupAmountPartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup amount per annum

        result.add(bindField(nr166, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/grossupAmountPerAnnum",
                targetPaths)));

        // Property: Grossup income part per annum Switzerland (grossup)

        result.add(bindField(nr164, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/"
                + "grossupIncomePartPerAnnumCH_grossup", targetPaths)));

        // Property: Grossup income per annum

        result.add(bindField(nr162, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/grossupIncomePerAnnum",
                targetPaths)));

        // Property: Grossup income per annum Switzerland

        result.add(bindField(nr163, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/grossupIncomePerAnnumCH",
                targetPaths)));

        // Property: Income

        result.add(bindField(nr064, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/income", targetPaths)));

        // Property: Income grossup

        result.add(bindField(nr066, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/incomeGrossup", targetPaths)));

        // Property: Income part per annum Switzerland (grossup)

        result.add(bindField(nr157, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/incomePartPerAnnumCH_grossup",
                targetPaths)));

        // Property: Income per annum

        result.add(bindField(nr155, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/incomePerAnnum", targetPaths)));

        // Property: Income per annum Switzerland

        result.add(bindField(nr156, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/incomePerAnnumCH", targetPaths)));

        // Property: Contribution rate

        result.add(bindField(nr065, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/rate", targetPaths)));
        // Only nr065 and nr158 bind rate here, where the other three branches bind four keys to
        // their rate path.
        result.add(bindField(nr158, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/rate", targetPaths)));

        // Property: Contribution rate grossup

        result.add(bindField(nr067, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/rateGrossup", targetPaths)));
        // nr067 and nr165 sit in the slots that hold the third and fourth rate keys elsewhere
        // (nr055 and nr123 in ahvIVEOMSV). Here they bind rateGrossup, which sorts after rate and
        // so comes last in the branch.
        result.add(bindField(nr165, personal_earnedIncome_socialSecurity_bvg,
            mapPath("/grossup/personal/earnedIncome/socialSecurity/bvg/rateGrossup", targetPaths)));

        // Fourth resolution of earnedIncome, for the properties that sort after socialSecurity/.
        // socialSecurityPaidByEmployer comes after the branch because "/" sorts before "P".
        DataContext personal_earnedIncome3 = resolveContext(parentPath,
            mapPath("/grossup/personal/earnedIncome/", targetPaths));

        // Property: socialSecurityPaidByEmployer

        result.add(bindField(cb008, personal_earnedIncome3,
            mapPath("/grossup/personal/earnedIncome/socialSecurityPaidByEmployer", targetPaths)));

        // Property: Number of working days in Switzerland

        result.add(bindField(nr002, personal_earnedIncome3,
            mapPath("/grossup/personal/earnedIncome/swissWorkDays", targetPaths)));

        // Property: The Employment relationship ended

        result.add(bindField(dt003, personal_earnedIncome3,
            mapPath("/grossup/personal/earnedIncome/to", targetPaths)));

        // Property: Total number of working days

        result.add(bindField(nr004, personal_earnedIncome3,
            mapPath("/grossup/personal/earnedIncome/totalWorkDays", targetPaths)));

        // Leaves earnedIncome for its parent personal, which has a single field, fullAddress,
        // bound with tx000.
        DataContext personal = resolveContext(parentPath, mapPath("/grossup/personal/", targetPaths));

        // Property: Full address

        result.add(bindField(tx000, personal, mapPath("/grossup/personal/fullAddress", targetPaths)));

        // Resolves /grossup/ again, the same path as the first grossup variable, for taxDays, the
        // last property under /grossup/.
        DataContext grossup2 = resolveContext(parentPath, mapPath("/grossup/", targetPaths));

        // Property: Number of tax days

        result.add(bindField(nr000, grossup2, mapPath("/grossup/taxDays", targetPaths)));

        // Switches to /personalData/ for identification and moduleCode. Keys such as tx000_0 share
        // the stem tx000 with fullAddress but bind unrelated paths, so a tx000 suffix says nothing
        // about location.
        DataContext personalData = resolveContext(parentPath, mapPath("/personalData/", targetPaths));

        // Property: Identification

        result.add(bindField(tx000_0, personalData, mapPath("/personalData/identification", targetPaths)));

        // Pool: Module code the form belongs to

        result.add(bindField(lbCanton, personalData, mapPath("/personalData/moduleCode", targetPaths)));

        // Child context for taxMunicipality, with one field, city, bound with tx000_1. Afterward
        // the walk returns to personalData.
        DataContext personalData_taxMunicipality = resolveContext(parentPath,
            mapPath("/personalData/taxMunicipality/", targetPaths));

        // Property: City of the tax municipality

        result.add(bindField(tx000_1, personalData_taxMunicipality,
            mapPath("/personalData/taxMunicipality/city", targetPaths)));

        // Resolves /personalData/ again after the taxMunicipality branch, for the two tax period
        // paths.
        DataContext personalData2 = resolveContext(parentPath, mapPath("/personalData/", targetPaths));

        // Property: Tax period end

        result.add(bindField(dt001, personalData2, mapPath("/personalData/taxPeriodEnd", targetPaths)));
        // Each period path gets a dt key and a tx000 key. Because taxPeriodEnd sorts before
        // taxPeriodStart, the _3 key appears before the _2 key.
        result.add(bindField(tx000_3, personalData2, mapPath("/personalData/taxPeriodEnd", targetPaths)));

        // Property: Tax period start

        result.add(bindField(dt000, personalData2, mapPath("/personalData/taxPeriodStart", targetPaths)));
        // Second key for the start path, tx000_2, alongside dt000.
        result.add(bindField(tx000_2, personalData2, mapPath("/personalData/taxPeriodStart", targetPaths)));

        // 147 add calls run unconditionally. Each of the eight tables can add one more row binding
        // when its hasTableRows check passes, so the list holds between 147 and 155 entries, in
        // call order.
        return result;
    }
}
