/*
 * Builds, on each call to createBindings, a new flat list of bindings that ties form field keys to
 * paths under /personalData/ and /taxRepartition/. Every path string goes through resolvePath with
 * the caller's prefixes map, and each binding gets a DataContext from scopeFor for the folder that
 * directly holds its path. The list starts with personal-data scalars, then repartition scalars,
 * then four tables over the repCH node, each possibly followed by a directory-node binding, and
 * ends with the revenueChTotals entries in path order. The class keeps no fields, so calls share
 * no state.
 */
package unnamed;

import static unnamed.TaxFormSchedule.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and adds only a constructor and the createBindings override to its superclass,
 * so everything createBindings produces comes from local variables and the arguments of that one
 * call; two calls with equal arguments run the same sequence of createBinding calls. The builder
 * passes itself, as this, only to the directory-node bindings that follow enabled tables, and
 * nowhere else.
 */
public class TaxRepartitionBuilder extends AbstractFormItemBuilder {

    /**
     * Hands the value module, data session and binding factory unchanged to the superclass
     * constructor; nothing is stored or checked in this class, so any validation of these three
     * arguments happens in the superclass.
     */
    public TaxRepartitionBuilder(ValueModule valueModule, DataSession dataSession, BindingFactory bindingFactory) {
        super(valueModule, dataSession, bindingFactory);
    }

    /**
     * Produces the bindings in the exact order of the statements below and returns them unsorted.
     * The prefixes map is never read here; it only travels into resolvePath together with each
     * path string, both for the folder paths given to scopeFor and for the entry paths given to
     * createBinding, so one map applies to every path the method names. dataContext is likewise
     * only passed on, to scopeFor, once per folder block.
     */
    @Override
    public List<Binding> createBindings(DataContext dataContext, Map<String, String> prefixes) {
        // Collects the bindings in insertion order; nothing is removed, replaced or reordered
        // later, so the order of the add calls is the order the caller sees. Apart from the zero
        // to four directory-node bindings chosen by isEnabled, the number of entries is the same
        // on every call.
        final List<Binding> bindings = new ArrayList<>();

        // Each binding in this method is given a context scoped to the folder that directly holds
        // its path, written with a trailing slash. lbFullName's path is
        // /personalData/address/full, so its folder is /personalData/address/, one level deeper
        // than the next personal-data bindings, which is why it gets a context of its own.
        final DataContext addressContext = scopeFor(dataContext, resolvePath("/personalData/address/", prefixes));
        // The address folder carries only this binding; no other address component is tied to a
        // field key in this builder.
        bindings.add(createBinding(lbFullName, addressContext, resolvePath("/personalData/address/full", prefixes)));
        // Scopes the /personalData/ folder for the identification entry. The scalar blocks at the
        // top follow the data layout rather than any alphabetical order: address, personal data,
        // tax municipality, then personal data again.
        final DataContext personalContext = scopeFor(dataContext, resolvePath("/personalData/", prefixes));
        // lbIdentification is paired with the identification entry directly inside /personalData/,
        // using the context scoped just above.
        bindings.add(createBinding(lbIdentification, personalContext, resolvePath("/personalData/identification", prefixes)));
        // The tax municipality folder is scoped like the address folder, one level below
        // /personalData/, and only its city entry is bound, to lbVGemeinde.
        final DataContext taxMunicipalityContext = scopeFor(dataContext, resolvePath("/personalData/taxMunicipality/", prefixes));
        bindings.add(createBinding(lbVGemeinde, taxMunicipalityContext, resolvePath("/personalData/taxMunicipality/city", prefixes)));
        // Calls scopeFor again with the same dataContext and the same resolved /personalData/ path
        // already used for personalContext, so the two period bindings get a separately built
        // context from identical arguments. A change to the folder string of one of these two
        // scopes has to be made in the other as well for the personal-data entries to stay under
        // one folder.
        final DataContext personalData2Context = scopeFor(dataContext, resolvePath("/personalData/", prefixes));
        // The end of the tax period is bound before its start; in path terms taxPeriodEnd sorts
        // before taxPeriodStart because 'E' precedes 'S', and both share personalData2Context.
        bindings.add(createBinding(lbTaxPeriodEnd, personalData2Context, resolvePath("/personalData/taxPeriodEnd", prefixes)));
        bindings.add(createBinding(lbTaxPeriodStart, personalData2Context, resolvePath("/personalData/taxPeriodStart", prefixes)));
        // This single repartition context serves the three repartition scalars, all four table
        // bindings and every directory-node binding, since all of their paths sit directly inside
        // /taxRepartition/. Everything after the tables lies under revenueChTotals and uses other
        // contexts.
        final DataContext repartitionContext = scopeFor(dataContext, resolvePath("/taxRepartition/", prefixes));
        // assetQuotaGuTotal is a scalar of the repartition node itself, separate from the per-row
        // asset/assetQuota and asset/assetQuotaGu columns that tb000 and tb000Gu bind, and from
        // the assetQuotaTotal entry bound later under revenueChTotals.
        bindings.add(createBinding(assetQuotaGuTotal, repartitionContext, resolvePath("/taxRepartition/assetQuotaGuTotal", prefixes)));
        // kalkZinssatz shares no part of its name with capitalInterestRate, the entry it is tied
        // to; this call is the only place the two names meet, so a search by one will not find the
        // other.
        bindings.add(createBinding(kalkZinssatz, repartitionContext, resolvePath("/taxRepartition/capitalInterestRate", prefixes)));
        // cbUebernAuslVerl is tied to considerForeignLostFederal with the plain three-part
        // createBinding form (key, context, path) used for every scalar; only the table bindings
        // pass column arrays.
        bindings.add(createBinding(cbUebernAuslVerl, repartitionContext, resolvePath("/taxRepartition/considerForeignLostFederal", prefixes)));
        // Binds table tb000 to the repCH node with two arrays written in the same order and of the
        // same length, 35 each: relative column paths and field keys. Position 1 pairs country
        // with txCountry, position 13 pairs asset/assetQuota with aktivAnteil2, and position 35
        // pairs revenue/revenueSubtotal with einkommen. Inserting or deleting an entry in one
        // array without the same change at the same position in the other shifts every later pair
        // by one place.
        bindings.add(createBinding(tb000, repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), new String[] {"country", "revenue/propertyRevenue", "revenue/businessEquityCapital", "revenue/equityCapitalInterest", "revenue/partnerLoanInterest", "revenue/businessDebtInterest", "revenue/securitiesRevenue", "revenue/undistributedHeritageRevenue", "revenue/adminCostsMovableAsset", "revenue/revenueOnAssets", "revenue/corrRevenueOnAssets", "revenue/adjustedRevenueOnAssets", "asset/assetQuota", "revenue/debtInterestDist", "revenue/businessDebtInterestDist", "revenue/paymentPensionDist", "revenue/revenueOnAssets2", "revenue/distDebtInterest", "revenue/corrRevenueOnAssets2", "revenue/equityCapitalInterest2", "revenue/revenueOnAssets3", "revenue/independent", "revenue/partnership", "revenue/dependentMainP1", "revenue/dependentMainP2", "revenue/dependentSideline", "revenue/pensionAHVIV", "revenue/pension", "revenue/lostIncomeCompensation", "revenue/alimonies", "revenue/otherRevenue", "revenue/lumpSumPayments", "revenue/otherRevenue1", "revenue/otherRevenue2", "revenue/revenueSubtotal"}, new FieldKey[] {txCountry, ertragLg, eigenkapitalG, kalkZinsG, gesDarlZins, schuldzinsenG, ertragWs, ertragUe, verwKosten, vermErtrag, gewinnungskostenUebers, vermErtrag2, aktivAnteil2, schuldzinsenNa, schuldzinsenGNa, rentenNa, subTotalVermErtr, umlageUngedeckZinsenKantonal, gewinnungskostenUebers2, kalkZinsG2, subTotalVermErtr2, selbstErwerb, personenGes, unselbstErwerbP1, unselbstErwerbP2, unselbstNebenerwerb, ahvIvRente, renten, ausfallentsch, unterhalt, sonstEink, kapitalAbfind, sonstEink1, sonstEink2, einkommen}));
        // enabled tables also get a binding for the directory node
        if (isEnabled(tb000)) {
            // Casts getDirectoryNode's result to DirectoryNode, so a node of another type stops
            // the method with a ClassCastException and the partly filled list is never returned.
            // The context and path are those of the table binding just above, and the builder
            // itself goes in as the last argument.
            bindings.add(createBinding((DirectoryNode) getDirectoryNode(), repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), this));
        }
        // Binds tb000Gu to the same repCH node with 35 paths and 35 keys in matching order. It
        // puts taxDays, paired with lb022, at position 2 and has no businessEquityCapital column,
        // so positions 1 and 4 to 35 match tb000's entry for entry: position 4 is
        // equityCapitalInterestGu with kalkZinsGGu against tb000's equityCapitalInterest with
        // kalkZinsG. Only revenue/pensionAHVIV_Gu adds an underscore before its suffix.
        bindings.add(createBinding(tb000Gu, repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), new String[] {"country", "taxDays", "revenue/propertyRevenueGu", "revenue/equityCapitalInterestGu", "revenue/partnerLoanInterestGu", "revenue/businessDebtInterestGu", "revenue/securitiesRevenueGu", "revenue/undistributedHeritageRevenueGu", "revenue/adminCostsMovableAssetGu", "revenue/revenueOnAssetsGu", "revenue/corrRevenueOnAssetsGu", "revenue/adjustedRevenueOnAssetsGu", "asset/assetQuotaGu", "revenue/debtInterestDistGu", "revenue/businessDebtInterestDistGu", "revenue/paymentPensionDistGu", "revenue/revenueOnAssets2Gu", "revenue/distDebtInterestGu", "revenue/corrRevenueOnAssets2Gu", "revenue/equityCapitalInterest2Gu", "revenue/revenueOnAssets3Gu", "revenue/independentGu", "revenue/partnershipGu", "revenue/dependentMainP1Gu", "revenue/dependentMainP2Gu", "revenue/dependentSidelineGu", "revenue/pensionAHVIV_Gu", "revenue/pensionGu", "revenue/lostIncomeCompensationGu", "revenue/alimoniesGu", "revenue/otherRevenueGu", "revenue/lumpSumPaymentsGu", "revenue/otherRevenue1Gu", "revenue/otherRevenue2Gu", "revenue/revenueSubtotalGu"}, new FieldKey[] {txCountryGu, lb022, ertragLgGu, kalkZinsGGu, gesDarlZinsGu, schuldzinsenGGu, ertragWsGu, ertragUeGu, verwKostenGu, vermErtragGu, gewinnungskostenUebersGu, vermErtrag2Gu, aktivAnteil2Gu, schuldzinsenNaGu, schuldzinsenGNaGu, rentenNaGu, subTotalVermErtrGu, umlageUngedeckZinsenKantonalGu, gewinnungskostenUebers2Gu, kalkZinsG2Gu, subTotalVermErtr2Gu, selbstErwerbGu, personenGesGu, unselbstErwerbP1Gu, unselbstErwerbP2Gu, unselbstNebenerwerbGu, ahvIvRenteGu, rentenGu, ausfallentschGu, unterhaltGu, sonstEinkGu, kapitalAbfindGu, sonstEink1Gu, sonstEink2Gu, einkommenGu}));
        // The tb000Gu table binding above is added whether or not this check passes; isEnabled
        // decides only whether a directory-node binding follows it.
        if (isEnabled(tb000Gu)) {
            // Built from the same arguments as the directory-node binding after tb000. The four
            // checks are independent, so the list ends up with as many such bindings as there are
            // enabled tables: with tb000 and tb002 enabled and the two Gu tables not, for example,
            // two of them, at two different positions in the list.
            bindings.add(createBinding((DirectoryNode) getDirectoryNode(), repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), this));
        }
        // Binds tb002 to repCH with 35 paths and 35 keys in matching order, from country with
        // txCountry2 to revenue/tax with steuerTotal. Key numbers do not follow path numbers:
        // otherExpenses1 and 2, at positions 10 and 11, pair with sonstAbz1 and sonstAbz2;
        // otherDeductions1 and 2, at 25 and 26, pair with sonstAbz4 and sonstAbz5; and
        // otherSocialDeductions1 and 2, at 30 and 31, pair with sonstAbz7 and sonstAbz8.
        bindings.add(createBinding(tb002, repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), new String[] {"country", "revenue/jobExpensesP1", "revenue/jobExpensesP2", "revenue/contributionsPillar3aP1", "revenue/contributionsPillar3aP2", "revenue/contributionsPillar2AHVIV", "revenue/otherExpenses", "revenue/expaV_P1", "revenue/expaV_P2", "revenue/otherExpenses1", "revenue/otherExpenses2", "revenue/netRevenue", "revenue/compensation", "revenue/netRevenue2", "revenue/netRevenueQuota", "revenue/paymentAlimony", "revenue/insuranceAndInterest", "revenue/ahvForNonWorking", "revenue/deductionDiseaseAndAccident", "revenue/deductionCharity", "revenue/employmentBothPartner", "revenue/furtherDeductionNonparentalSupervision", "revenue/politicalDonations", "revenue/otherDeductions", "revenue/otherDeductions1", "revenue/otherDeductions2", "revenue/socialDeductionChild", "revenue/socialDeductionSupportedPerson", "revenue/socialDeductionJointTaxLiability", "revenue/otherSocialDeductions1", "revenue/otherSocialDeductions2", "revenue/deductionPartialTaxation", "revenue/deductionsSubtotal", "revenue/taxableRevenue", "revenue/tax"}, new FieldKey[] {txCountry2, baP1, baP2, s3P1, s3P2, ahvS2, sonstAbz, expaVP1, expaVP2, sonstAbz1, sonstAbz2, reineinkommen, ausgleich, reineinkommen2, reineinkAnteile, unterhaltBez, versSparkap, ahvNichtErw, krankheitKosten, gemZuwendung, zva, fremdbetr, parteispenden, sonstAbz3, sonstAbz4, sonstAbz5, kinderabz, unterstPers, gemStpflAbz, sonstAbz7, sonstAbz8, teilbestAbz, abzTotal, stbEinkommen, steuerTotal}));
        // Like the two checks before it, this one guards only the directory-node binding; tb002's
        // table binding stays in the list even when the table is not enabled.
        if (isEnabled(tb002)) {
            // The third possible directory-node binding, with the same context, path and builder
            // argument as the other three.
            bindings.add(createBinding((DirectoryNode) getDirectoryNode(), repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), this));
        }
        // Binds tb002Gu with 35 paths and 35 keys. taxDays, paired with lb024, sits at position 2
        // and pushes every later column one place down compared with tb002: jobExpensesP1 is
        // position 2 in tb002, jobExpensesP1Gu is position 3 here. The list ends at
        // revenue/taxableRevenueGu with stbEinkommenGu, so tb002's final pair, revenue/tax with
        // steuerTotal, has no Gu counterpart in this table.
        bindings.add(createBinding(tb002Gu, repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), new String[] {"country", "taxDays", "revenue/jobExpensesP1Gu", "revenue/jobExpensesP2Gu", "revenue/contributionsPillar3aP1Gu", "revenue/contributionsPillar3aP2Gu", "revenue/contributionsPillar2AHVIV_Gu", "revenue/otherExpensesGu", "revenue/expaV_P1Gu", "revenue/expaV_P2Gu", "revenue/otherExpenses1Gu", "revenue/otherExpenses2Gu", "revenue/netRevenueGu", "revenue/compensationGu", "revenue/netRevenue2Gu", "revenue/netRevenueQuotaGu", "revenue/paymentAlimonyGu", "revenue/insuranceAndInterestGu", "revenue/ahvForNonWorkingGu", "revenue/deductionDiseaseAndAccidentGu", "revenue/deductionCharityGu", "revenue/employmentBothPartnerGu", "revenue/furtherDeductionNonparentalSupervisionGu", "revenue/politicalDonationsGu", "revenue/otherDeductionsGu", "revenue/otherDeductions1Gu", "revenue/otherDeductions2Gu", "revenue/socialDeductionChildGu", "revenue/socialDeductionSupportedPersonGu", "revenue/socialDeductionJointTaxLiabilityGu", "revenue/otherSocialDeductions1Gu", "revenue/otherSocialDeductions2Gu", "revenue/deductionPartialTaxationGu", "revenue/deductionsSubtotalGu", "revenue/taxableRevenueGu"}, new FieldKey[] {txCountry2Gu, lb024, baP1Gu, baP2Gu, s3P1Gu, s3P2Gu, ahvS2Gu, sonstAbzGu, expaVP1Gu, expaVP2Gu, sonstAbz1Gu, sonstAbz2Gu, reineinkommenGu, ausgleichGu, reineinkommen2Gu, reineinkAnteileGu, unterhaltBezGu, versSparkapGu, ahvNichtErwGu, krankheitKostenGu, gemZuwendungGu, zvaGu, fremdbetrGu, parteispendenGu, sonstAbz3Gu, sonstAbz4Gu, sonstAbz5Gu, kinderabzGu, unterstPersGu, gemStpflAbzGu, sonstAbz7Gu, sonstAbz8Gu, teilbestAbzGu, abzTotalGu, stbEinkommenGu}));
        // Last of the four isEnabled checks; any subset of the four tables can add a
        // directory-node binding, from none to all four.
        if (isEnabled(tb002Gu)) {
            // Last possible directory-node binding. From the next statement on, every binding lies
            // under /taxRepartition/revenueChTotals/ and none depends on a condition.
            bindings.add(createBinding((DirectoryNode) getDirectoryNode(), repartitionContext, resolvePath("/taxRepartition/repCH", prefixes), this));
        }
        // From here to the end the bindings follow the character-code order of their full paths:
        // digits before uppercase letters, uppercase before the underscore, the underscore before
        // lowercase. So adjustedRevenueOnAssetsGuTotal comes first and
        // undistributedHeritageRevenueTotal last. A new entry keeps that order by being placed
        // according to its path, not its key, and most items then run GuFactor, GuTotal, the
        // RateDet folder, Total, because 'F' precedes 'T' and 'G' precedes 'R' and 'T'.
        final DataContext revenueChTotalsContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // In this section, as written, a key ending in TGu goes with a path ending in GuTotal, a
        // key ending in T with a path ending in Total, and an nr key with a path ending in
        // GuFactor; vermErtrag2TGu here opens adjustedRevenueOnAssets, which has no GuFactor
        // binding.
        bindings.add(createBinding(vermErtrag2TGu, revenueChTotalsContext, resolvePath("/taxRepartition/revenueChTotals/adjustedRevenueOnAssetsGuTotal", prefixes)));
        // adjustedRevenueOnAssetsRateDet binds only the three amount variants that carry a suffix;
        // it has no plain amount, irregularOther, irregularTc or type binding, unlike the
        // seven-entry folders that follow. The vermErtrag2 stem of these keys is the one tb000
        // pairs with revenue/adjustedRevenueOnAssets at position 12.
        final DataContext adjustedRevenueOnAssetsRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/adjustedRevenueOnAssetsRateDet/", prefixes));
        // Inside a rate-detail folder the key suffix tracks the entry name: amountGu goes to
        // TPaGu, amountTc to TPaTc and amountTcGu to TPaTcGu, each after the item's stem.
        bindings.add(createBinding(vermErtrag2TPaGu, adjustedRevenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adjustedRevenueOnAssetsRateDet/amountGu", prefixes)));
        bindings.add(createBinding(vermErtrag2TPaTc, adjustedRevenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adjustedRevenueOnAssetsRateDet/amountTc", prefixes)));
        bindings.add(createBinding(vermErtrag2TPaTcGu, adjustedRevenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adjustedRevenueOnAssetsRateDet/amountTcGu", prefixes)));
        // Scopes revenueChTotals again under a new numbered name instead of reusing
        // revenueChTotalsContext. The same happens after every rate-detail folder, giving
        // revenueChTotalsContext2 up to revenueChTotalsContext65, each built from the same
        // dataContext and the same resolved folder path, so which of them a total uses changes
        // nothing in the arguments passed to scopeFor.
        final DataContext revenueChTotalsContext2 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // The plain total comes after the rate-detail folder because 'T' sorts after 'R', which is
        // why each item's Gu total and plain total sit on either side of its folder.
        bindings.add(createBinding(vermErtrag2T, revenueChTotalsContext2, resolvePath("/taxRepartition/revenueChTotals/adjustedRevenueOnAssetsTotal", prefixes)));
        // nr179 opens the adminCostsMovableAsset item. The nr numbers do not rise with the sorted
        // order: the items just after use nr208, nr191 and nr181.
        bindings.add(createBinding(nr179, revenueChTotalsContext2, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetGuFactor", prefixes)));
        // The verwKosten stem is also tb000's key for revenue/adminCostsMovableAsset at position
        // 9; the shared stem is what links these totals to that table column by name.
        bindings.add(createBinding(verwKostenTGu, revenueChTotalsContext2, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetGuTotal", prefixes)));
        // adminCostsMovableAssetRateDet is the first folder with all seven entries: amount,
        // amountGu, amountTc, amountTcGu, irregularOther, irregularTc and type, bound in that
        // order, which is also their character-code order.
        final DataContext adminCostsMovableAssetRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/", prefixes));
        // The plain amount takes the Pa suffix directly after the stem, verwKostenPa, without the
        // T that the three suffixed amounts carry.
        bindings.add(createBinding(verwKostenPa, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/amount", prefixes)));
        bindings.add(createBinding(verwKostenTPaGu, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/amountGu", prefixes)));
        bindings.add(createBinding(verwKostenTPaTc, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/amountTc", prefixes)));
        bindings.add(createBinding(verwKostenTPaTcGu, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/amountTcGu", prefixes)));
        // irregularOther takes the Iro suffix and irregularTc the shorter Ir suffix; the two keys
        // differ by one letter and are tied to different entries.
        bindings.add(createBinding(verwKostenIro, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(verwKostenIr, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/irregularTc", prefixes)));
        // The type entry goes to an li key rather than one built from the item's stem; li008 here,
        // and like the nr numbers the li numbers do not follow the sorted order (li042 and li020
        // come next).
        bindings.add(createBinding(li008, adminCostsMovableAssetRateDetContext, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetRateDet/type", prefixes)));
        // Fresh scope of revenueChTotals after the folder; adminCostsMovableAssetTotal closes the
        // item and ahvForNonWorking opens in the same group.
        final DataContext revenueChTotalsContext3 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(verwKostenT, revenueChTotalsContext3, resolvePath("/taxRepartition/revenueChTotals/adminCostsMovableAssetTotal", prefixes)));
        // nr208 takes ahvForNonWorkingGuFactor; the ahvNichtErw stem is the one tb002 pairs with
        // revenue/ahvForNonWorking at position 18.
        bindings.add(createBinding(nr208, revenueChTotalsContext3, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingGuFactor", prefixes)));
        bindings.add(createBinding(ahvNichtErwTGu, revenueChTotalsContext3, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingGuTotal", prefixes)));
        // Opens ahvForNonWorking's rate-detail folder; its context is scoped once and shared by
        // all seven entries of the folder, the pattern each folder below follows.
        final DataContext ahvForNonWorkingRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/", prefixes));
        bindings.add(createBinding(ahvNichtErwPa, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/amount", prefixes)));
        // amountGu here binds ahvNichtErwTPa, not ahvNichtErwTPaGu. The same short key appears for
        // amountGu in deductionCharity, deductionDiseaseAndAccident, deductionPartialTaxation,
        // deductionsTotal, employmentBothPartner, furtherDeductionNonparentalSupervision,
        // insuranceAndInterest, otherDeductions with its 1 and 2, otherSocialDeductions2,
        // politicalDonations, socialDeductionJointTaxLiability and socialDeductionSupportedPerson,
        // so the key for a new amountGu entry has to be looked up rather than derived from the
        // usual pattern.
        bindings.add(createBinding(ahvNichtErwTPa, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/amountGu", prefixes)));
        bindings.add(createBinding(ahvNichtErwTPaTc, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/amountTc", prefixes)));
        bindings.add(createBinding(ahvNichtErwTPaTcGu, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ahvNichtErwIro, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ahvNichtErwIr, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/irregularTc", prefixes)));
        // li042 takes this folder's type; after it the next total scopes revenueChTotals anew.
        bindings.add(createBinding(li042, ahvForNonWorkingRateDetContext, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext4 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(ahvNichtErwT, revenueChTotalsContext4, resolvePath("/taxRepartition/revenueChTotals/ahvForNonWorkingTotal", prefixes)));
        // alimonies opens with nr191; its unterhalt stem is tb000's key for revenue/alimonies at
        // position 30, distinct from the unterhaltBez stem that paymentAlimony uses further on.
        bindings.add(createBinding(nr191, revenueChTotalsContext4, resolvePath("/taxRepartition/revenueChTotals/alimoniesGuFactor", prefixes)));
        bindings.add(createBinding(unterhaltTGu, revenueChTotalsContext4, resolvePath("/taxRepartition/revenueChTotals/alimoniesGuTotal", prefixes)));
        // alimoniesRateDet follows the full seven-entry form, with the plain amount on unterhaltPa
        // and amountGu on the full unterhaltTPaGu key.
        final DataContext alimoniesRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/", prefixes));
        bindings.add(createBinding(unterhaltPa, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/amount", prefixes)));
        bindings.add(createBinding(unterhaltTPaGu, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/amountGu", prefixes)));
        bindings.add(createBinding(unterhaltTPaTc, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/amountTc", prefixes)));
        bindings.add(createBinding(unterhaltTPaTcGu, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(unterhaltIro, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(unterhaltIr, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/irregularTc", prefixes)));
        // li020 takes the alimonies type, the last entry of this folder.
        bindings.add(createBinding(li020, alimoniesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/alimoniesRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext5 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(unterhaltT, revenueChTotalsContext5, resolvePath("/taxRepartition/revenueChTotals/alimoniesTotal", prefixes)));
        // aktivAnteil2T binds assetQuotaTotal on its own: this section has no asset-quota factor,
        // Gu total or folder, and outside the tables the only Gu-side asset quota value this
        // builder binds is assetQuotaGuTotal directly under /taxRepartition/.
        bindings.add(createBinding(aktivAnteil2T, revenueChTotalsContext5, resolvePath("/taxRepartition/revenueChTotals/assetQuotaTotal", prefixes)));
        // "businessDebtInterestDist" sorts before "businessDebtInterestGu..." ("D" before "G"), so
        // this item, with the schuldzinsenGNa stem, comes before the one with the schuldzinsenG
        // stem.
        bindings.add(createBinding(nr181, revenueChTotalsContext5, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistGuFactor", prefixes)));
        // The GNa stem is tb000's key for revenue/businessDebtInterestDist at position 15, and
        // with Gu added it is tb000Gu's key at the same position.
        bindings.add(createBinding(schuldzinsenGNaTGu, revenueChTotalsContext5, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistGuTotal", prefixes)));
        // businessDebtInterestDistRateDet has the full seven-entry form, amount through type.
        final DataContext businessDebtInterestDistRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/", prefixes));
        bindings.add(createBinding(schuldzinsenGNaPa, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/amount", prefixes)));
        bindings.add(createBinding(schuldzinsenGNaTPaGu, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/amountGu", prefixes)));
        bindings.add(createBinding(schuldzinsenGNaTPaTc, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/amountTc", prefixes)));
        bindings.add(createBinding(schuldzinsenGNaTPaTcGu, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(schuldzinsenGNaIro, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(schuldzinsenGNaIr, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/irregularTc", prefixes)));
        // li011 is this folder's type key.
        bindings.add(createBinding(li011, businessDebtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext6 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // One context group carries the close of one item and the start of the next:
        // schuldzinsenGNaT ends businessDebtInterestDist and nr176 begins businessDebtInterest.
        bindings.add(createBinding(schuldzinsenGNaT, revenueChTotalsContext6, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestDistTotal", prefixes)));
        // businessDebtInterest's keys use the schuldzinsenG stem, tb000's key for
        // revenue/businessDebtInterest at position 6; the similar GNa and Na stems belong to the
        // two Dist items.
        bindings.add(createBinding(nr176, revenueChTotalsContext6, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestGuFactor", prefixes)));
        bindings.add(createBinding(schuldzinsenGTGu, revenueChTotalsContext6, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestGuTotal", prefixes)));
        // Seven-entry folder for businessDebtInterest, matching the Dist folder above key for key
        // with G in place of GNa and li005 in place of li011.
        final DataContext businessDebtInterestRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/", prefixes));
        bindings.add(createBinding(schuldzinsenGPa, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/amount", prefixes)));
        bindings.add(createBinding(schuldzinsenGTPaGu, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/amountGu", prefixes)));
        bindings.add(createBinding(schuldzinsenGTPaTc, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/amountTc", prefixes)));
        bindings.add(createBinding(schuldzinsenGTPaTcGu, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(schuldzinsenGIro, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(schuldzinsenGIr, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li005, businessDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext7 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(schuldzinsenGT, revenueChTotalsContext7, resolvePath("/taxRepartition/revenueChTotals/businessDebtInterestTotal", prefixes)));
        // businessEquityCapitalTotal is the only binding for this item in the section.
        // eigenkapitalGT shares the eigenkapitalG stem that tb000 pairs with
        // revenue/businessEquityCapital at position 3, a column tb000Gu has no counterpart for.
        bindings.add(createBinding(eigenkapitalGT, revenueChTotalsContext7, resolvePath("/taxRepartition/revenueChTotals/businessEquityCapitalTotal", prefixes)));
        // compensation opens straight with its Gu total: no compensationGuFactor is bound, so no
        // nr key belongs to this item.
        bindings.add(createBinding(ausgleichTGu, revenueChTotalsContext7, resolvePath("/taxRepartition/revenueChTotals/compensationGuTotal", prefixes)));
        // compensationRateDet binds only amountTc and amountTcGu; the plain amount, amountGu, both
        // irregular entries and type have no binding for this item.
        final DataContext compensationRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/compensationRateDet/", prefixes));
        bindings.add(createBinding(ausgleichTPaTc, compensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/compensationRateDet/amountTc", prefixes)));
        bindings.add(createBinding(ausgleichTPaTcGu, compensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/compensationRateDet/amountTcGu", prefixes)));
        final DataContext revenueChTotalsContext8 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // ausgleichT closes compensation; the ausgleich stem is tb002's key for
        // revenue/compensation at position 13.
        bindings.add(createBinding(ausgleichT, revenueChTotalsContext8, resolvePath("/taxRepartition/revenueChTotals/compensationTotal", prefixes)));
        // contributionsPillar2AHVIVTotal comes before contributionsPillar2AHVIV_GuFactor because
        // 'T' (code 84) sorts before '_' (code 95). An item whose Gu paths add an underscore
        // therefore lists its plain total first, and pensionAHVIV later follows the same layout.
        bindings.add(createBinding(ahvS2T, revenueChTotalsContext8, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIVTotal", prefixes)));
        bindings.add(createBinding(nr200, revenueChTotalsContext8, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_GuFactor", prefixes)));
        bindings.add(createBinding(ahvS2TGu, revenueChTotalsContext8, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_GuTotal", prefixes)));
        // The folder name keeps the underscore, contributionsPillar2AHVIV_RateDet, in the scoped
        // folder and in every entry path; the ahvS2 stem is tb002's key for
        // revenue/contributionsPillar2AHVIV at position 6.
        final DataContext contributionsPillar2AHVIV_RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/", prefixes));
        bindings.add(createBinding(ahvS2Pa, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/amount", prefixes)));
        bindings.add(createBinding(ahvS2TPaGu, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/amountGu", prefixes)));
        bindings.add(createBinding(ahvS2TPaTc, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/amountTc", prefixes)));
        bindings.add(createBinding(ahvS2TPaTcGu, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ahvS2Iro, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ahvS2Ir, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/irregularTc", prefixes)));
        // li034 takes the contributionsPillar2AHVIV type.
        bindings.add(createBinding(li034, contributionsPillar2AHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar2AHVIV_RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext9 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // contributionsPillar3aP1 uses nr198 and the s3P1 stem, tb002's key at position 4; the P2
        // item after it uses nr199 and s3P2, and the two blocks differ only in those names and in
        // the P1 or P2 of their paths.
        bindings.add(createBinding(nr198, revenueChTotalsContext9, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1GuFactor", prefixes)));
        bindings.add(createBinding(s3P1TGu, revenueChTotalsContext9, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1GuTotal", prefixes)));
        final DataContext contributionsPillar3aP1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/", prefixes));
        bindings.add(createBinding(s3P1Pa, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/amount", prefixes)));
        bindings.add(createBinding(s3P1TPaGu, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(s3P1TPaTc, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(s3P1TPaTcGu, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(s3P1Iro, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(s3P1Ir, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li032, contributionsPillar3aP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext10 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(s3P1T, revenueChTotalsContext10, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP1Total", prefixes)));
        // nr199 opens contributionsPillar3aP2, which sorts right after every P1 path because '1'
        // precedes '2'.
        bindings.add(createBinding(nr199, revenueChTotalsContext10, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2GuFactor", prefixes)));
        bindings.add(createBinding(s3P2TGu, revenueChTotalsContext10, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2GuTotal", prefixes)));
        final DataContext contributionsPillar3aP2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/", prefixes));
        bindings.add(createBinding(s3P2Pa, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/amount", prefixes)));
        bindings.add(createBinding(s3P2TPaGu, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(s3P2TPaTc, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(s3P2TPaTcGu, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(s3P2Iro, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(s3P2Ir, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li033, contributionsPillar3aP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext11 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(s3P2T, revenueChTotalsContext11, resolvePath("/taxRepartition/revenueChTotals/contributionsPillar3aP2Total", prefixes)));
        // corrRevenueOnAssets2 comes before corrRevenueOnAssets because '2' (code 50) sorts before
        // 'G', 'R' and 'T'. It has no GuFactor, and its gewinnungskostenUebers2 stem is tb000's
        // key for revenue/corrRevenueOnAssets2 at position 19.
        bindings.add(createBinding(gewinnungskostenUebers2TGu, revenueChTotalsContext11, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssets2GuTotal", prefixes)));
        // Both corrRevenueOnAssets folders bind only amountGu, amountTc and amountTcGu, the same
        // three-entry form as adjustedRevenueOnAssetsRateDet.
        final DataContext corrRevenueOnAssets2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssets2RateDet/", prefixes));
        bindings.add(createBinding(gewinnungskostenUebers2TPaGu, corrRevenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssets2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(gewinnungskostenUebers2TPaTc, corrRevenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssets2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(gewinnungskostenUebers2TPaTcGu, corrRevenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssets2RateDet/amountTcGu", prefixes)));
        final DataContext revenueChTotalsContext12 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(gewinnungskostenUebers2T, revenueChTotalsContext12, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssets2Total", prefixes)));
        // corrRevenueOnAssets, also without a GuFactor, uses the gewinnungskostenUebers stem,
        // tb000's key at position 11.
        bindings.add(createBinding(gewinnungskostenUebersTGu, revenueChTotalsContext12, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssetsGuTotal", prefixes)));
        final DataContext corrRevenueOnAssetsRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssetsRateDet/", prefixes));
        bindings.add(createBinding(gewinnungskostenUebersTPaGu, corrRevenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssetsRateDet/amountGu", prefixes)));
        bindings.add(createBinding(gewinnungskostenUebersTPaTc, corrRevenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssetsRateDet/amountTc", prefixes)));
        bindings.add(createBinding(gewinnungskostenUebersTPaTcGu, corrRevenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssetsRateDet/amountTcGu", prefixes)));
        final DataContext revenueChTotalsContext13 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(gewinnungskostenUebersT, revenueChTotalsContext13, resolvePath("/taxRepartition/revenueChTotals/corrRevenueOnAssetsTotal", prefixes)));
        // debtInterestDist uses the schuldzinsenNa stem, and its rate-detail type goes to li009.
        bindings.add(createBinding(nr180, revenueChTotalsContext13, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistGuFactor", prefixes)));
        // In tb000 this stem sits at position 14, directly before the GNa stem at 15, while in
        // this sorted section the two items are far apart: businessDebtInterestDist near the top
        // and debtInterestDist after the corrRevenueOnAssets items.
        bindings.add(createBinding(schuldzinsenNaTGu, revenueChTotalsContext13, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistGuTotal", prefixes)));
        // debtInterestDistRateDet has the full seven-entry form, with li009 for the type.
        final DataContext debtInterestDistRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/", prefixes));
        bindings.add(createBinding(schuldzinsenNaPa, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/amount", prefixes)));
        bindings.add(createBinding(schuldzinsenNaTPaGu, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/amountGu", prefixes)));
        bindings.add(createBinding(schuldzinsenNaTPaTc, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/amountTc", prefixes)));
        bindings.add(createBinding(schuldzinsenNaTPaTcGu, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(schuldzinsenNaIro, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(schuldzinsenNaIr, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li009, debtInterestDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext14 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(schuldzinsenNaT, revenueChTotalsContext14, resolvePath("/taxRepartition/revenueChTotals/debtInterestDistTotal", prefixes)));
        // deductionCharity opens with nr210; gemZuwendung is tb002's key for
        // revenue/deductionCharity at position 20.
        bindings.add(createBinding(nr210, revenueChTotalsContext14, resolvePath("/taxRepartition/revenueChTotals/deductionCharityGuFactor", prefixes)));
        bindings.add(createBinding(gemZuwendungTGu, revenueChTotalsContext14, resolvePath("/taxRepartition/revenueChTotals/deductionCharityGuTotal", prefixes)));
        final DataContext deductionCharityRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/", prefixes));
        bindings.add(createBinding(gemZuwendungPa, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/amount", prefixes)));
        // amountGu goes to gemZuwendungTPa, the short form without the trailing Gu.
        bindings.add(createBinding(gemZuwendungTPa, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/amountGu", prefixes)));
        bindings.add(createBinding(gemZuwendungTPaTc, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/amountTc", prefixes)));
        bindings.add(createBinding(gemZuwendungTPaTcGu, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(gemZuwendungIro, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(gemZuwendungIr, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li044, deductionCharityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionCharityRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext15 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(gemZuwendungT, revenueChTotalsContext15, resolvePath("/taxRepartition/revenueChTotals/deductionCharityTotal", prefixes)));
        // deductionDiseaseAndAccident follows deductionCharity because at the first differing
        // character 'D' comes after 'C'; it uses nr209 and the krankheitKosten stem, tb002's key
        // at position 19.
        bindings.add(createBinding(nr209, revenueChTotalsContext15, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentGuFactor", prefixes)));
        bindings.add(createBinding(krankheitKostenTGu, revenueChTotalsContext15, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentGuTotal", prefixes)));
        final DataContext deductionDiseaseAndAccidentRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/", prefixes));
        bindings.add(createBinding(krankheitKostenPa, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/amount", prefixes)));
        bindings.add(createBinding(krankheitKostenTPa, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/amountGu", prefixes)));
        bindings.add(createBinding(krankheitKostenTPaTc, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/amountTc", prefixes)));
        bindings.add(createBinding(krankheitKostenTPaTcGu, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(krankheitKostenIro, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(krankheitKostenIr, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li043, deductionDiseaseAndAccidentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext16 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(krankheitKostenT, revenueChTotalsContext16, resolvePath("/taxRepartition/revenueChTotals/deductionDiseaseAndAccidentTotal", prefixes)));
        // nr222 takes deductionPartialTaxationGuFactor, the highest nr number in the section; the
        // item's type goes to li064 and its amountGu to teilbestAbzTPa. teilbestAbz is tb002's key
        // at position 32.
        bindings.add(createBinding(nr222, revenueChTotalsContext16, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationGuFactor", prefixes)));
        bindings.add(createBinding(teilbestAbzTGu, revenueChTotalsContext16, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationGuTotal", prefixes)));
        final DataContext deductionPartialTaxationRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/", prefixes));
        bindings.add(createBinding(teilbestAbzPa, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/amount", prefixes)));
        bindings.add(createBinding(teilbestAbzTPa, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/amountGu", prefixes)));
        bindings.add(createBinding(teilbestAbzTPaTc, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/amountTc", prefixes)));
        bindings.add(createBinding(teilbestAbzTPaTcGu, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(teilbestAbzIro, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(teilbestAbzIr, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li064, deductionPartialTaxationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext17 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(teilbestAbzT, revenueChTotalsContext17, resolvePath("/taxRepartition/revenueChTotals/deductionPartialTaxationTotal", prefixes)));
        // deductionsGuTotal and deductionsTotal both precede the deductionsTotalRateDet folder:
        // 'G' sorts before 'T', and deductionsTotal is a prefix of deductionsTotalRateDet, and a
        // prefix sorts first. The deductions item has no GuFactor, and deductionPartialTaxation
        // sorts before it because 'P' precedes 's'.
        bindings.add(createBinding(abzTotalTGu, revenueChTotalsContext17, resolvePath("/taxRepartition/revenueChTotals/deductionsGuTotal", prefixes)));
        bindings.add(createBinding(abzTotalT, revenueChTotalsContext17, resolvePath("/taxRepartition/revenueChTotals/deductionsTotal", prefixes)));
        // deductionsTotalRateDet binds six entries and no type. The abzTotal keys carry the stem
        // tb002 pairs with revenue/deductionsSubtotal at position 33, though the paths here say
        // deductionsTotal.
        final DataContext deductionsTotalRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/", prefixes));
        bindings.add(createBinding(abzTotalPa, deductionsTotalRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/amount", prefixes)));
        bindings.add(createBinding(abzTotalTPa, deductionsTotalRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/amountGu", prefixes)));
        bindings.add(createBinding(abzTotalTPaTc, deductionsTotalRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/amountTc", prefixes)));
        bindings.add(createBinding(abzTotalTPaTcGu, deductionsTotalRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(abzTotalIro, deductionsTotalRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(abzTotalIr, deductionsTotalRateDetContext, resolvePath("/taxRepartition/revenueChTotals/deductionsTotalRateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext18 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // dependentMainP1 uses nr185 and the unselbstErwerbP1 stem, tb000's key for
        // revenue/dependentMainP1 at position 24; dependentMainP2 and dependentSideline follow
        // with nr186 and nr187 in the same seven-entry form.
        bindings.add(createBinding(nr185, revenueChTotalsContext18, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1GuFactor", prefixes)));
        bindings.add(createBinding(unselbstErwerbP1TGu, revenueChTotalsContext18, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1GuTotal", prefixes)));
        final DataContext dependentMainP1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/", prefixes));
        bindings.add(createBinding(unselbstErwerbP1Pa, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/amount", prefixes)));
        bindings.add(createBinding(unselbstErwerbP1TPaGu, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(unselbstErwerbP1TPaTc, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(unselbstErwerbP1TPaTcGu, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(unselbstErwerbP1Iro, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(unselbstErwerbP1Ir, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li014, dependentMainP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext19 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(unselbstErwerbP1T, revenueChTotalsContext19, resolvePath("/taxRepartition/revenueChTotals/dependentMainP1Total", prefixes)));
        bindings.add(createBinding(nr186, revenueChTotalsContext19, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2GuFactor", prefixes)));
        bindings.add(createBinding(unselbstErwerbP2TGu, revenueChTotalsContext19, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2GuTotal", prefixes)));
        final DataContext dependentMainP2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/", prefixes));
        bindings.add(createBinding(unselbstErwerbP2Pa, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/amount", prefixes)));
        bindings.add(createBinding(unselbstErwerbP2TPaGu, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(unselbstErwerbP2TPaTc, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(unselbstErwerbP2TPaTcGu, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(unselbstErwerbP2Iro, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(unselbstErwerbP2Ir, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li015, dependentMainP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext20 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(unselbstErwerbP2T, revenueChTotalsContext20, resolvePath("/taxRepartition/revenueChTotals/dependentMainP2Total", prefixes)));
        // dependentSideline sorts after both dependentMain items because 'S' follows 'M'; its
        // unselbstNebenerwerb stem is tb000's key at position 26.
        bindings.add(createBinding(nr187, revenueChTotalsContext20, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineGuFactor", prefixes)));
        bindings.add(createBinding(unselbstNebenerwerbTGu, revenueChTotalsContext20, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineGuTotal", prefixes)));
        final DataContext dependentSidelineRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/", prefixes));
        bindings.add(createBinding(unselbstNebenerwerbPa, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/amount", prefixes)));
        bindings.add(createBinding(unselbstNebenerwerbTPaGu, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/amountGu", prefixes)));
        bindings.add(createBinding(unselbstNebenerwerbTPaTc, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/amountTc", prefixes)));
        bindings.add(createBinding(unselbstNebenerwerbTPaTcGu, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(unselbstNebenerwerbIro, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(unselbstNebenerwerbIr, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li016, dependentSidelineRateDetContext, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext21 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(unselbstNebenerwerbT, revenueChTotalsContext21, resolvePath("/taxRepartition/revenueChTotals/dependentSidelineTotal", prefixes)));
        // distDebtInterest has no GuFactor; its Gu total uses umlageUngedeckZinsenKantonalTGu, a
        // key built on the stem tb000 pairs with revenue/distDebtInterest at position 18.
        bindings.add(createBinding(umlageUngedeckZinsenKantonalTGu, revenueChTotalsContext21, resolvePath("/taxRepartition/revenueChTotals/distDebtInterestGuTotal", prefixes)));
        final DataContext distDebtInterestRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/distDebtInterestRateDet/", prefixes));
        // The rate-detail keys of distDebtInterest use a different stem,
        // umlageUngedeckZinsenKommunal, rather than the Kantonal stem of the Gu total, and only
        // amountTc and amountTcGu are bound; a search for this item's keys by one stem will not
        // find the others.
        bindings.add(createBinding(umlageUngedeckZinsenKommunalTPaTc, distDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/distDebtInterestRateDet/amountTc", prefixes)));
        bindings.add(createBinding(umlageUngedeckZinsenKommunalTPaTcGu, distDebtInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/distDebtInterestRateDet/amountTcGu", prefixes)));
        final DataContext revenueChTotalsContext22 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // The plain total uses a third spelling, umlageUngedeckZinsenKantonT, without the al
        // ending of Kantonal in the Gu total's key; each name has to be used exactly as declared.
        bindings.add(createBinding(umlageUngedeckZinsenKantonT, revenueChTotalsContext22, resolvePath("/taxRepartition/revenueChTotals/distDebtInterestTotal", prefixes)));
        // employmentBothPartner uses nr211 and the zva stem, tb002's key at position 21; its
        // amountGu entry binds the short zvaTPa key.
        bindings.add(createBinding(nr211, revenueChTotalsContext22, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerGuFactor", prefixes)));
        bindings.add(createBinding(zvaTGu, revenueChTotalsContext22, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerGuTotal", prefixes)));
        final DataContext employmentBothPartnerRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/", prefixes));
        bindings.add(createBinding(zvaPa, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/amount", prefixes)));
        bindings.add(createBinding(zvaTPa, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/amountGu", prefixes)));
        bindings.add(createBinding(zvaTPaTc, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/amountTc", prefixes)));
        bindings.add(createBinding(zvaTPaTcGu, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(zvaIro, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(zvaIr, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li045, employmentBothPartnerRateDetContext, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext23 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(zvaT, revenueChTotalsContext23, resolvePath("/taxRepartition/revenueChTotals/employmentBothPartnerTotal", prefixes)));
        // equityCapitalInterest2 has no GuFactor and sorts before equityCapitalInterest since '2'
        // precedes 'G', 'R' and 'T'; its kalkZinsG2 stem is tb000's key for
        // revenue/equityCapitalInterest2 at position 20.
        bindings.add(createBinding(kalkZinsG2TGu, revenueChTotalsContext23, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2GuTotal", prefixes)));
        // This folder binds the four amounts and two irregular entries but no type.
        final DataContext equityCapitalInterest2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/", prefixes));
        bindings.add(createBinding(kalkZinsG2Pa, equityCapitalInterest2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/amount", prefixes)));
        bindings.add(createBinding(kalkZinsG2TPaGu, equityCapitalInterest2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(kalkZinsG2TPaTc, equityCapitalInterest2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(kalkZinsG2TPaTcGu, equityCapitalInterest2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(kalkZinsG2Iro, equityCapitalInterest2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(kalkZinsG2Ir, equityCapitalInterest2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2RateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext24 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(kalkZinsG2T, revenueChTotalsContext24, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterest2Total", prefixes)));
        // equityCapitalInterest uses nr174 and kalkZinsG, tb000's key at position 4, and its
        // folder has all seven entries, ending with li003.
        bindings.add(createBinding(nr174, revenueChTotalsContext24, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestGuFactor", prefixes)));
        bindings.add(createBinding(kalkZinsGTGu, revenueChTotalsContext24, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestGuTotal", prefixes)));
        final DataContext equityCapitalInterestRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/", prefixes));
        bindings.add(createBinding(kalkZinsGPa, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/amount", prefixes)));
        bindings.add(createBinding(kalkZinsGTPaGu, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/amountGu", prefixes)));
        bindings.add(createBinding(kalkZinsGTPaTc, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/amountTc", prefixes)));
        bindings.add(createBinding(kalkZinsGTPaTcGu, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(kalkZinsGIro, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(kalkZinsGIr, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li003, equityCapitalInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext25 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(kalkZinsGT, revenueChTotalsContext25, resolvePath("/taxRepartition/revenueChTotals/equityCapitalInterestTotal", prefixes)));
        // expaV_P1 keeps the underscore in its paths but drops it in its keys (expaVP1...), so
        // path and key spellings differ beyond the suffix; the item uses nr202 and li036, and
        // expaVP1 is tb002's key at position 8.
        bindings.add(createBinding(nr202, revenueChTotalsContext25, resolvePath("/taxRepartition/revenueChTotals/expaV_P1GuFactor", prefixes)));
        bindings.add(createBinding(expaVP1TGu, revenueChTotalsContext25, resolvePath("/taxRepartition/revenueChTotals/expaV_P1GuTotal", prefixes)));
        final DataContext expaV_P1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/", prefixes));
        bindings.add(createBinding(expaVP1Pa, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/amount", prefixes)));
        bindings.add(createBinding(expaVP1TPaGu, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(expaVP1TPaTc, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(expaVP1TPaTcGu, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(expaVP1Iro, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(expaVP1Ir, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li036, expaV_P1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext26 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(expaVP1T, revenueChTotalsContext26, resolvePath("/taxRepartition/revenueChTotals/expaV_P1Total", prefixes)));
        // expaV_P2 repeats expaV_P1's layout with nr203, li037 and the expaVP2 keys.
        bindings.add(createBinding(nr203, revenueChTotalsContext26, resolvePath("/taxRepartition/revenueChTotals/expaV_P2GuFactor", prefixes)));
        bindings.add(createBinding(expaVP2TGu, revenueChTotalsContext26, resolvePath("/taxRepartition/revenueChTotals/expaV_P2GuTotal", prefixes)));
        final DataContext expaV_P2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/", prefixes));
        bindings.add(createBinding(expaVP2Pa, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/amount", prefixes)));
        bindings.add(createBinding(expaVP2TPaGu, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(expaVP2TPaTc, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(expaVP2TPaTcGu, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(expaVP2Iro, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(expaVP2Ir, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li037, expaV_P2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/expaV_P2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext27 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(expaVP2T, revenueChTotalsContext27, resolvePath("/taxRepartition/revenueChTotals/expaV_P2Total", prefixes)));
        // furtherDeductionNonparentalSupervision uses nr212 and the fremdbetr stem, tb002's key at
        // position 22; its amountGu entry takes fremdbetrTPa.
        bindings.add(createBinding(nr212, revenueChTotalsContext27, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionGuFactor", prefixes)));
        bindings.add(createBinding(fremdbetrTGu, revenueChTotalsContext27, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionGuTotal", prefixes)));
        final DataContext furtherDeductionNonparentalSupervisionRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/", prefixes));
        bindings.add(createBinding(fremdbetrPa, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/amount", prefixes)));
        bindings.add(createBinding(fremdbetrTPa, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/amountGu", prefixes)));
        bindings.add(createBinding(fremdbetrTPaTc, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/amountTc", prefixes)));
        bindings.add(createBinding(fremdbetrTPaTcGu, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(fremdbetrIro, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(fremdbetrIr, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li046, furtherDeductionNonparentalSupervisionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext28 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(fremdbetrT, revenueChTotalsContext28, resolvePath("/taxRepartition/revenueChTotals/furtherDeductionNonparentalSupervisionTotal", prefixes)));
        // independent uses nr183 and selbstErwerb, tb000's key for revenue/independent at position
        // 22; it sorts before insuranceAndInterest because 'd' precedes 's'.
        bindings.add(createBinding(nr183, revenueChTotalsContext28, resolvePath("/taxRepartition/revenueChTotals/independentGuFactor", prefixes)));
        bindings.add(createBinding(selbstErwerbTGu, revenueChTotalsContext28, resolvePath("/taxRepartition/revenueChTotals/independentGuTotal", prefixes)));
        final DataContext independentRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/", prefixes));
        bindings.add(createBinding(selbstErwerbPa, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/amount", prefixes)));
        bindings.add(createBinding(selbstErwerbTPaGu, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/amountGu", prefixes)));
        bindings.add(createBinding(selbstErwerbTPaTc, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/amountTc", prefixes)));
        bindings.add(createBinding(selbstErwerbTPaTcGu, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(selbstErwerbIro, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(selbstErwerbIr, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li012, independentRateDetContext, resolvePath("/taxRepartition/revenueChTotals/independentRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext29 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(selbstErwerbT, revenueChTotalsContext29, resolvePath("/taxRepartition/revenueChTotals/independentTotal", prefixes)));
        // insuranceAndInterest uses nr207 and versSparkap, tb002's key at position 17; amountGu
        // binds versSparkapTPa.
        bindings.add(createBinding(nr207, revenueChTotalsContext29, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestGuFactor", prefixes)));
        bindings.add(createBinding(versSparkapTGu, revenueChTotalsContext29, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestGuTotal", prefixes)));
        final DataContext insuranceAndInterestRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/", prefixes));
        bindings.add(createBinding(versSparkapPa, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/amount", prefixes)));
        bindings.add(createBinding(versSparkapTPa, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/amountGu", prefixes)));
        bindings.add(createBinding(versSparkapTPaTc, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/amountTc", prefixes)));
        bindings.add(createBinding(versSparkapTPaTcGu, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(versSparkapIro, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(versSparkapIr, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li041, insuranceAndInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext30 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(versSparkapT, revenueChTotalsContext30, resolvePath("/taxRepartition/revenueChTotals/insuranceAndInterestTotal", prefixes)));
        // jobExpensesP1 uses nr196 and the baP1 stem, tb002's key at position 2; jobExpensesP2
        // follows with nr197 and baP2 in the same form.
        bindings.add(createBinding(nr196, revenueChTotalsContext30, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1GuFactor", prefixes)));
        bindings.add(createBinding(baP1TGu, revenueChTotalsContext30, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1GuTotal", prefixes)));
        final DataContext jobExpensesP1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/", prefixes));
        bindings.add(createBinding(baP1Pa, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/amount", prefixes)));
        bindings.add(createBinding(baP1TPaGu, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(baP1TPaTc, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(baP1TPaTcGu, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(baP1Iro, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(baP1Ir, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li030, jobExpensesP1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext31 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(baP1T, revenueChTotalsContext31, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP1Total", prefixes)));
        bindings.add(createBinding(nr197, revenueChTotalsContext31, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2GuFactor", prefixes)));
        bindings.add(createBinding(baP2TGu, revenueChTotalsContext31, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2GuTotal", prefixes)));
        final DataContext jobExpensesP2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/", prefixes));
        bindings.add(createBinding(baP2Pa, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/amount", prefixes)));
        bindings.add(createBinding(baP2TPaGu, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(baP2TPaTc, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(baP2TPaTcGu, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(baP2Iro, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(baP2Ir, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li031, jobExpensesP2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext32 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(baP2T, revenueChTotalsContext32, resolvePath("/taxRepartition/revenueChTotals/jobExpensesP2Total", prefixes)));
        // lostIncomeCompensation uses nr190 and ausfallentsch, tb000's key at position 29;
        // lostIncome sorts before lumpSum since 'o' precedes 'u'.
        bindings.add(createBinding(nr190, revenueChTotalsContext32, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationGuFactor", prefixes)));
        bindings.add(createBinding(ausfallentschTGu, revenueChTotalsContext32, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationGuTotal", prefixes)));
        final DataContext lostIncomeCompensationRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/", prefixes));
        bindings.add(createBinding(ausfallentschPa, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/amount", prefixes)));
        bindings.add(createBinding(ausfallentschTPaGu, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/amountGu", prefixes)));
        bindings.add(createBinding(ausfallentschTPaTc, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/amountTc", prefixes)));
        bindings.add(createBinding(ausfallentschTPaTcGu, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ausfallentschIro, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ausfallentschIr, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li019, lostIncomeCompensationRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext33 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(ausfallentschT, revenueChTotalsContext33, resolvePath("/taxRepartition/revenueChTotals/lostIncomeCompensationTotal", prefixes)));
        // lumpSumPayments uses nr193 and kapitalAbfind, tb000's key at position 32.
        bindings.add(createBinding(nr193, revenueChTotalsContext33, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsGuFactor", prefixes)));
        bindings.add(createBinding(kapitalAbfindTGu, revenueChTotalsContext33, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsGuTotal", prefixes)));
        final DataContext lumpSumPaymentsRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/", prefixes));
        bindings.add(createBinding(kapitalAbfindPa, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/amount", prefixes)));
        bindings.add(createBinding(kapitalAbfindTPaGu, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/amountGu", prefixes)));
        bindings.add(createBinding(kapitalAbfindTPaTc, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/amountTc", prefixes)));
        bindings.add(createBinding(kapitalAbfindTPaTcGu, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(kapitalAbfindIro, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(kapitalAbfindIr, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li022, lumpSumPaymentsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext34 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(kapitalAbfindT, revenueChTotalsContext34, resolvePath("/taxRepartition/revenueChTotals/lumpSumPaymentsTotal", prefixes)));
        // netRevenue2 has no GuFactor and sorts before the other netRevenue paths because '2'
        // precedes 'G'; reineinkommen2 is tb002's key for revenue/netRevenue2 at position 14.
        bindings.add(createBinding(reineinkommen2TGu, revenueChTotalsContext34, resolvePath("/taxRepartition/revenueChTotals/netRevenue2GuTotal", prefixes)));
        // netRevenue2RateDet binds six entries and no type.
        final DataContext netRevenue2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/", prefixes));
        bindings.add(createBinding(reineinkommen2Pa, netRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/amount", prefixes)));
        bindings.add(createBinding(reineinkommen2TPaGu, netRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(reineinkommen2TPaTc, netRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(reineinkommen2TPaTcGu, netRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(reineinkommen2Iro, netRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(reineinkommen2Ir, netRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenue2RateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext35 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(reineinkommen2T, revenueChTotalsContext35, resolvePath("/taxRepartition/revenueChTotals/netRevenue2Total", prefixes)));
        // netRevenueGuTotal, netRevenueQuotaGuTotal and netRevenueQuotaTotal all precede
        // netRevenueRateDet, since after netRevenue the letters G and Q come before R. So the
        // quota item, with no folder or factor of its own, sits between netRevenue's Gu total and
        // its rate-detail folder; reineinkAnteile is tb002's key at position 15.
        bindings.add(createBinding(reineinkommenTGu, revenueChTotalsContext35, resolvePath("/taxRepartition/revenueChTotals/netRevenueGuTotal", prefixes)));
        bindings.add(createBinding(reineinkAnteileTGu, revenueChTotalsContext35, resolvePath("/taxRepartition/revenueChTotals/netRevenueQuotaGuTotal", prefixes)));
        bindings.add(createBinding(reineinkAnteileT, revenueChTotalsContext35, resolvePath("/taxRepartition/revenueChTotals/netRevenueQuotaTotal", prefixes)));
        // netRevenueRateDet binds six entries and no type; reineinkommen is tb002's key for
        // revenue/netRevenue at position 12.
        final DataContext netRevenueRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/", prefixes));
        bindings.add(createBinding(reineinkommenPa, netRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/amount", prefixes)));
        bindings.add(createBinding(reineinkommenTPaGu, netRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/amountGu", prefixes)));
        bindings.add(createBinding(reineinkommenTPaTc, netRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/amountTc", prefixes)));
        bindings.add(createBinding(reineinkommenTPaTcGu, netRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(reineinkommenIro, netRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(reineinkommenIr, netRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/netRevenueRateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext36 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(reineinkommenT, revenueChTotalsContext36, resolvePath("/taxRepartition/revenueChTotals/netRevenueTotal", prefixes)));
        // txSonstAbz4 binds otherDeductions1Desc, a description entry that sorts before the
        // GuFactor ('D' before 'G'). Each numbered item among otherDeductions, otherExpenses,
        // otherRevenue and otherSocialDeductions has such a Desc binding on a tx key, while the
        // unnumbered otherDeductions, otherExpenses and otherRevenue have none.
        bindings.add(createBinding(txSonstAbz4, revenueChTotalsContext36, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1Desc", prefixes)));
        bindings.add(createBinding(nr215, revenueChTotalsContext36, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1GuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz4TGu, revenueChTotalsContext36, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1GuTotal", prefixes)));
        final DataContext otherDeductions1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/", prefixes));
        bindings.add(createBinding(sonstAbz4Pa, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbz4TPa, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz4TPaTc, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz4TPaTcGu, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz4Iro, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz4Ir, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li049, otherDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext37 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz4T, revenueChTotalsContext37, resolvePath("/taxRepartition/revenueChTotals/otherDeductions1Total", prefixes)));
        // txSonstAbz5 takes otherDeductions2Desc, and the item continues with nr216 and sonstAbz5
        // keys.
        bindings.add(createBinding(txSonstAbz5, revenueChTotalsContext37, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2Desc", prefixes)));
        bindings.add(createBinding(nr216, revenueChTotalsContext37, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2GuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz5TGu, revenueChTotalsContext37, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2GuTotal", prefixes)));
        final DataContext otherDeductions2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/", prefixes));
        bindings.add(createBinding(sonstAbz5Pa, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbz5TPa, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz5TPaTc, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz5TPaTcGu, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz5Iro, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz5Ir, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li050, otherDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext38 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz5T, revenueChTotalsContext38, resolvePath("/taxRepartition/revenueChTotals/otherDeductions2Total", prefixes)));
        // otherDeductions without a number comes after its numbered variants because '1' and '2'
        // sort before 'G'; its keys use sonstAbz3, the stem tb002 pairs with
        // revenue/otherDeductions at position 24.
        bindings.add(createBinding(nr214, revenueChTotalsContext38, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsGuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz3TGu, revenueChTotalsContext38, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsGuTotal", prefixes)));
        final DataContext otherDeductionsRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/", prefixes));
        bindings.add(createBinding(sonstAbz3Pa, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbz3TPa, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz3TPaTc, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz3TPaTcGu, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz3Iro, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz3Ir, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li048, otherDeductionsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext39 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz3T, revenueChTotalsContext39, resolvePath("/taxRepartition/revenueChTotals/otherDeductionsTotal", prefixes)));
        // otherExpenses1's description goes to txSonstAbz1, so otherExpenses1 maps to sonstAbz1
        // while otherDeductions1 mapped to sonstAbz4; the number in a sonstAbz key does not follow
        // the number in the path.
        bindings.add(createBinding(txSonstAbz1, revenueChTotalsContext39, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1Desc", prefixes)));
        bindings.add(createBinding(nr204, revenueChTotalsContext39, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1GuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz1TGu, revenueChTotalsContext39, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1GuTotal", prefixes)));
        final DataContext otherExpenses1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/", prefixes));
        bindings.add(createBinding(sonstAbz1Pa, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbz1TPaGu, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz1TPaTc, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz1TPaTcGu, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz1Iro, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz1Ir, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li038, otherExpenses1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext40 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz1T, revenueChTotalsContext40, resolvePath("/taxRepartition/revenueChTotals/otherExpenses1Total", prefixes)));
        bindings.add(createBinding(txSonstAbz2, revenueChTotalsContext40, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2Desc", prefixes)));
        // nr205 opens otherExpenses2, with sonstAbz2 keys and li039.
        bindings.add(createBinding(nr205, revenueChTotalsContext40, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2GuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz2TGu, revenueChTotalsContext40, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2GuTotal", prefixes)));
        final DataContext otherExpenses2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/", prefixes));
        bindings.add(createBinding(sonstAbz2Pa, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbz2TPaGu, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz2TPaTc, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz2TPaTcGu, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz2Iro, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz2Ir, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li039, otherExpenses2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext41 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz2T, revenueChTotalsContext41, resolvePath("/taxRepartition/revenueChTotals/otherExpenses2Total", prefixes)));
        // otherExpenses without a number uses the bare sonstAbz stem (sonstAbzTGu, sonstAbzPa and
        // so on), tb002's key at position 7, and its type goes to li035.
        bindings.add(createBinding(nr201, revenueChTotalsContext41, resolvePath("/taxRepartition/revenueChTotals/otherExpensesGuFactor", prefixes)));
        bindings.add(createBinding(sonstAbzTGu, revenueChTotalsContext41, resolvePath("/taxRepartition/revenueChTotals/otherExpensesGuTotal", prefixes)));
        final DataContext otherExpensesRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/", prefixes));
        bindings.add(createBinding(sonstAbzPa, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbzTPaGu, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbzTPaTc, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbzTPaTcGu, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbzIro, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbzIr, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li035, otherExpensesRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherExpensesRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext42 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbzT, revenueChTotalsContext42, resolvePath("/taxRepartition/revenueChTotals/otherExpensesTotal", prefixes)));
        // otherRevenue1 uses txSonstEink1, nr194 and sonstEink1 keys, tb000's key at position 33.
        bindings.add(createBinding(txSonstEink1, revenueChTotalsContext42, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1Desc", prefixes)));
        bindings.add(createBinding(nr194, revenueChTotalsContext42, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1GuFactor", prefixes)));
        bindings.add(createBinding(sonstEink1TGu, revenueChTotalsContext42, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1GuTotal", prefixes)));
        final DataContext otherRevenue1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/", prefixes));
        bindings.add(createBinding(sonstEink1Pa, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstEink1TPaGu, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstEink1TPaTc, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstEink1TPaTcGu, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstEink1Iro, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstEink1Ir, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li023, otherRevenue1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext43 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstEink1T, revenueChTotalsContext43, resolvePath("/taxRepartition/revenueChTotals/otherRevenue1Total", prefixes)));
        bindings.add(createBinding(txSonstEink2, revenueChTotalsContext43, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2Desc", prefixes)));
        bindings.add(createBinding(nr195, revenueChTotalsContext43, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2GuFactor", prefixes)));
        bindings.add(createBinding(sonstEink2TGu, revenueChTotalsContext43, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2GuTotal", prefixes)));
        final DataContext otherRevenue2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/", prefixes));
        bindings.add(createBinding(sonstEink2Pa, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstEink2TPaGu, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstEink2TPaTc, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstEink2TPaTcGu, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstEink2Iro, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstEink2Ir, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li024, otherRevenue2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext44 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstEink2T, revenueChTotalsContext44, resolvePath("/taxRepartition/revenueChTotals/otherRevenue2Total", prefixes)));
        // otherRevenue without a number uses nr192 and the bare sonstEink stem, tb000's key at
        // position 31, after both numbered variants.
        bindings.add(createBinding(nr192, revenueChTotalsContext44, resolvePath("/taxRepartition/revenueChTotals/otherRevenueGuFactor", prefixes)));
        bindings.add(createBinding(sonstEinkTGu, revenueChTotalsContext44, resolvePath("/taxRepartition/revenueChTotals/otherRevenueGuTotal", prefixes)));
        final DataContext otherRevenueRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/", prefixes));
        bindings.add(createBinding(sonstEinkPa, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/amount", prefixes)));
        bindings.add(createBinding(sonstEinkTPaGu, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstEinkTPaTc, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstEinkTPaTcGu, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstEinkIro, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstEinkIr, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li021, otherRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherRevenueRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext45 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstEinkT, revenueChTotalsContext45, resolvePath("/taxRepartition/revenueChTotals/otherRevenueTotal", prefixes)));
        // otherSocialDeductions1 returns to the sonstAbz stem as sonstAbz7, with nr220. Across the
        // section that stem family spans otherExpenses (bare, 1, 2), otherDeductions (3, 4, 5) and
        // otherSocialDeductions (7, 8).
        bindings.add(createBinding(txSonstAbz7, revenueChTotalsContext45, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1Desc", prefixes)));
        bindings.add(createBinding(nr220, revenueChTotalsContext45, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1GuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz7TGu, revenueChTotalsContext45, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1GuTotal", prefixes)));
        final DataContext otherSocialDeductions1RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/", prefixes));
        bindings.add(createBinding(sonstAbz7Pa, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/amount", prefixes)));
        bindings.add(createBinding(sonstAbz7TPaGu, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz7TPaTc, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz7TPaTcGu, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz7Iro, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz7Ir, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li062, otherSocialDeductions1RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext46 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz7T, revenueChTotalsContext46, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions1Total", prefixes)));
        bindings.add(createBinding(txSonstAbz8, revenueChTotalsContext46, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2Desc", prefixes)));
        bindings.add(createBinding(nr221, revenueChTotalsContext46, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2GuFactor", prefixes)));
        bindings.add(createBinding(sonstAbz8TGu, revenueChTotalsContext46, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2GuTotal", prefixes)));
        final DataContext otherSocialDeductions2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/", prefixes));
        bindings.add(createBinding(sonstAbz8Pa, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/amount", prefixes)));
        // amountGu here takes sonstAbz8TPa, while the otherSocialDeductions1 folder above used the
        // full sonstAbz7TPaGu; the two sibling items do not share one key form.
        bindings.add(createBinding(sonstAbz8TPa, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(sonstAbz8TPaTc, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(sonstAbz8TPaTcGu, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(sonstAbz8Iro, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(sonstAbz8Ir, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li063, otherSocialDeductions2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext47 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(sonstAbz8T, revenueChTotalsContext47, resolvePath("/taxRepartition/revenueChTotals/otherSocialDeductions2Total", prefixes)));
        // partnerLoanInterest sorts before partnership because 'L' (code 76) precedes 's' (code
        // 115); it uses nr175 and gesDarlZins, tb000's key at position 5.
        bindings.add(createBinding(nr175, revenueChTotalsContext47, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestGuFactor", prefixes)));
        bindings.add(createBinding(gesDarlZinsTGu, revenueChTotalsContext47, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestGuTotal", prefixes)));
        final DataContext partnerLoanInterestRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/", prefixes));
        bindings.add(createBinding(gesDarlZinsPa, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/amount", prefixes)));
        bindings.add(createBinding(gesDarlZinsTPaGu, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/amountGu", prefixes)));
        bindings.add(createBinding(gesDarlZinsTPaTc, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/amountTc", prefixes)));
        bindings.add(createBinding(gesDarlZinsTPaTcGu, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(gesDarlZinsIro, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(gesDarlZinsIr, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li004, partnerLoanInterestRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext48 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(gesDarlZinsT, revenueChTotalsContext48, resolvePath("/taxRepartition/revenueChTotals/partnerLoanInterestTotal", prefixes)));
        // partnership uses nr184 and personenGes, tb000's key at position 23.
        bindings.add(createBinding(nr184, revenueChTotalsContext48, resolvePath("/taxRepartition/revenueChTotals/partnershipGuFactor", prefixes)));
        bindings.add(createBinding(personenGesTGu, revenueChTotalsContext48, resolvePath("/taxRepartition/revenueChTotals/partnershipGuTotal", prefixes)));
        final DataContext partnershipRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/", prefixes));
        bindings.add(createBinding(personenGesPa, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/amount", prefixes)));
        bindings.add(createBinding(personenGesTPaGu, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/amountGu", prefixes)));
        bindings.add(createBinding(personenGesTPaTc, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/amountTc", prefixes)));
        bindings.add(createBinding(personenGesTPaTcGu, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(personenGesIro, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(personenGesIr, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li013, partnershipRateDetContext, resolvePath("/taxRepartition/revenueChTotals/partnershipRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext49 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(personenGesT, revenueChTotalsContext49, resolvePath("/taxRepartition/revenueChTotals/partnershipTotal", prefixes)));
        // paymentAlimony uses nr206 and unterhaltBez, tb002's key at position 16; its keys differ
        // from the alimonies item's unterhalt keys only by Bez, so the two items share most of
        // each key's spelling.
        bindings.add(createBinding(nr206, revenueChTotalsContext49, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyGuFactor", prefixes)));
        bindings.add(createBinding(unterhaltBezTGu, revenueChTotalsContext49, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyGuTotal", prefixes)));
        final DataContext paymentAlimonyRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/", prefixes));
        bindings.add(createBinding(unterhaltBezPa, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/amount", prefixes)));
        bindings.add(createBinding(unterhaltBezTPaGu, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/amountGu", prefixes)));
        bindings.add(createBinding(unterhaltBezTPaTc, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/amountTc", prefixes)));
        bindings.add(createBinding(unterhaltBezTPaTcGu, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(unterhaltBezIro, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(unterhaltBezIr, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li040, paymentAlimonyRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext50 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(unterhaltBezT, revenueChTotalsContext50, resolvePath("/taxRepartition/revenueChTotals/paymentAlimonyTotal", prefixes)));
        // paymentPensionDist uses the rentenNa stem. Its type key is rentenNAType rather than an
        // li key.
        bindings.add(createBinding(nr182, revenueChTotalsContext50, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistGuFactor", prefixes)));
        // In tb000 the rentenNa stem sits at position 16, right after the GNa stem at 15, while
        // here paymentPensionDist falls between paymentAlimony and pensionAHVIV by path.
        bindings.add(createBinding(rentenNaTGu, revenueChTotalsContext50, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistGuTotal", prefixes)));
        final DataContext paymentPensionDistRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/", prefixes));
        bindings.add(createBinding(rentenNaPa, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/amount", prefixes)));
        bindings.add(createBinding(rentenNaTPaGu, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/amountGu", prefixes)));
        bindings.add(createBinding(rentenNaTPaTc, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/amountTc", prefixes)));
        bindings.add(createBinding(rentenNaTPaTcGu, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(rentenNaIro, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(rentenNaIr, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(rentenNAType, paymentPensionDistRateDetContext, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext51 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // rentenNaT closes paymentPensionDist. The type key in the folder above spells NA with a
        // capital A, unlike the lower-case a of the other rentenNa keys.
        bindings.add(createBinding(rentenNaT, revenueChTotalsContext51, resolvePath("/taxRepartition/revenueChTotals/paymentPensionDistTotal", prefixes)));
        // pensionAHVIVTotal precedes pensionAHVIV_GuFactor for the same 'T'-before-'_' reason as
        // contributionsPillar2AHVIV, so this item's total is bound before its factor, Gu total and
        // folder.
        bindings.add(createBinding(ahvIvRenteT, revenueChTotalsContext51, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIVTotal", prefixes)));
        bindings.add(createBinding(nr188, revenueChTotalsContext51, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_GuFactor", prefixes)));
        bindings.add(createBinding(ahvIvRenteTGu, revenueChTotalsContext51, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_GuTotal", prefixes)));
        // The folder keeps the underscore, pensionAHVIV_RateDet; the ahvIvRente stem is tb000's
        // key for revenue/pensionAHVIV at position 27.
        final DataContext pensionAHVIV_RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/", prefixes));
        bindings.add(createBinding(ahvIvRentePa, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/amount", prefixes)));
        bindings.add(createBinding(ahvIvRenteTPaGu, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/amountGu", prefixes)));
        bindings.add(createBinding(ahvIvRenteTPaTc, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/amountTc", prefixes)));
        bindings.add(createBinding(ahvIvRenteTPaTcGu, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ahvIvRenteIro, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ahvIvRenteIr, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li017, pensionAHVIV_RateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionAHVIV_RateDet/type", prefixes)));
        final DataContext revenueChTotalsContext52 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // pension without a suffix sorts after every pensionAHVIV path because 'A' precedes 'G';
        // it uses nr189 and renten, tb000's key at position 28.
        bindings.add(createBinding(nr189, revenueChTotalsContext52, resolvePath("/taxRepartition/revenueChTotals/pensionGuFactor", prefixes)));
        bindings.add(createBinding(rentenTGu, revenueChTotalsContext52, resolvePath("/taxRepartition/revenueChTotals/pensionGuTotal", prefixes)));
        final DataContext pensionRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/", prefixes));
        bindings.add(createBinding(rentenPa, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/amount", prefixes)));
        bindings.add(createBinding(rentenTPaGu, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/amountGu", prefixes)));
        bindings.add(createBinding(rentenTPaTc, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/amountTc", prefixes)));
        bindings.add(createBinding(rentenTPaTcGu, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(rentenIro, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(rentenIr, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li018, pensionRateDetContext, resolvePath("/taxRepartition/revenueChTotals/pensionRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext53 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(rentenT, revenueChTotalsContext53, resolvePath("/taxRepartition/revenueChTotals/pensionTotal", prefixes)));
        // politicalDonations uses nr213 and parteispenden, tb002's key at position 23; its
        // amountGu binds parteispendenTPa.
        bindings.add(createBinding(nr213, revenueChTotalsContext53, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsGuFactor", prefixes)));
        bindings.add(createBinding(parteispendenTGu, revenueChTotalsContext53, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsGuTotal", prefixes)));
        final DataContext politicalDonationsRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/", prefixes));
        bindings.add(createBinding(parteispendenPa, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/amount", prefixes)));
        bindings.add(createBinding(parteispendenTPa, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/amountGu", prefixes)));
        bindings.add(createBinding(parteispendenTPaTc, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/amountTc", prefixes)));
        bindings.add(createBinding(parteispendenTPaTcGu, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(parteispendenIro, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(parteispendenIr, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li047, politicalDonationsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext54 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(parteispendenT, revenueChTotalsContext54, resolvePath("/taxRepartition/revenueChTotals/politicalDonationsTotal", prefixes)));
        // propRevenue comes before propertyRevenue because 'R' (code 82) sorts before 'e' (code
        // 101). No propRevenueGuFactor is bound; the only factor path with property in its name is
        // propertyRevenueGuFactor, bound to nr173 a few statements later. ertragLg is tb000's key
        // for revenue/propertyRevenue at position 2.
        bindings.add(createBinding(ertragLgTGu, revenueChTotalsContext54, resolvePath("/taxRepartition/revenueChTotals/propRevenueGuTotal", prefixes)));
        final DataContext propRevenueRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/", prefixes));
        bindings.add(createBinding(ertragLgPa, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/amount", prefixes)));
        bindings.add(createBinding(ertragLgTPaGu, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/amountGu", prefixes)));
        bindings.add(createBinding(ertragLgTPaTc, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/amountTc", prefixes)));
        bindings.add(createBinding(ertragLgTPaTcGu, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ertragLgIro, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ertragLgIr, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/irregularTc", prefixes)));
        // ertragLgType takes the type entry instead of an li key, so a search through the li
        // series will not reach this folder.
        bindings.add(createBinding(ertragLgType, propRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/propRevenueRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext55 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(ertragLgT, revenueChTotalsContext55, resolvePath("/taxRepartition/revenueChTotals/propRevenueTotal", prefixes)));
        // nr173 binds propertyRevenueGuFactor between propRevenueTotal and revenueGuTotal, its
        // sorted place; no other propertyRevenue path appears in this section.
        bindings.add(createBinding(nr173, revenueChTotalsContext55, resolvePath("/taxRepartition/revenueChTotals/propertyRevenueGuFactor", prefixes)));
        // einkommenTGu binds revenueGuTotal, which sorts here, away from the revenueSubtotalRetDet
        // folder and revenueTotal that carry the other einkommen keys; einkommen is tb000's key
        // for revenue/revenueSubtotal at position 35.
        bindings.add(createBinding(einkommenTGu, revenueChTotalsContext55, resolvePath("/taxRepartition/revenueChTotals/revenueGuTotal", prefixes)));
        // subTotalVermErtrTGu takes revenueOnAssets2GuTotal: tb000 pairs subTotalVermErtr with
        // revenue/revenueOnAssets2 at position 17, so the key's numbering runs one behind the
        // path's, and subTotalVermErtr2 goes with revenueOnAssets3.
        bindings.add(createBinding(subTotalVermErtrTGu, revenueChTotalsContext55, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2GuTotal", prefixes)));
        // revenueOnAssets2RateDet binds six entries and no type, like the revenueOnAssets3 and
        // revenueOnAssets folders after it.
        final DataContext revenueOnAssets2RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/", prefixes));
        bindings.add(createBinding(subTotalVermErtrPa, revenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/amount", prefixes)));
        bindings.add(createBinding(subTotalVermErtrTPaGu, revenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/amountGu", prefixes)));
        bindings.add(createBinding(subTotalVermErtrTPaTc, revenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/amountTc", prefixes)));
        bindings.add(createBinding(subTotalVermErtrTPaTcGu, revenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(subTotalVermErtrIro, revenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(subTotalVermErtrIr, revenueOnAssets2RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2RateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext56 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(subTotalVermErtrT, revenueChTotalsContext56, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets2Total", prefixes)));
        // subTotalVermErtr2 belongs to revenueOnAssets3, matching tb000's pairing at position 21.
        bindings.add(createBinding(subTotalVermErtr2TGu, revenueChTotalsContext56, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3GuTotal", prefixes)));
        final DataContext revenueOnAssets3RateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/", prefixes));
        bindings.add(createBinding(subTotalVermErtr2Pa, revenueOnAssets3RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/amount", prefixes)));
        bindings.add(createBinding(subTotalVermErtr2TPaGu, revenueOnAssets3RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/amountGu", prefixes)));
        bindings.add(createBinding(subTotalVermErtr2TPaTc, revenueOnAssets3RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/amountTc", prefixes)));
        bindings.add(createBinding(subTotalVermErtr2TPaTcGu, revenueOnAssets3RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(subTotalVermErtr2Iro, revenueOnAssets3RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/irregularOther", prefixes)));
        bindings.add(createBinding(subTotalVermErtr2Ir, revenueOnAssets3RateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3RateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext57 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(subTotalVermErtr2T, revenueChTotalsContext57, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssets3Total", prefixes)));
        // vermErtragTGu binds revenueOnAssetsGuTotal; revenueOnAssets sorts after revenueOnAssets2
        // and revenueOnAssets3 because digits precede 'G'. vermErtrag is tb000's key for
        // revenue/revenueOnAssets at position 10.
        bindings.add(createBinding(vermErtragTGu, revenueChTotalsContext57, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsGuTotal", prefixes)));
        final DataContext revenueOnAssetsRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/", prefixes));
        // The amount entry of revenueOnAssetsRateDet is bound twice, first to vermErtrag2Pa and
        // then to vermErtragPa, with the same context and path; irregularOther and irregularTc are
        // doubled the same way, while the three suffixed amounts bind only vermErtrag keys.
        // vermErtrag2 is otherwise the stem of adjustedRevenueOnAssets, whose own folder binds no
        // plain amount or irregular entry.
        bindings.add(createBinding(vermErtrag2Pa, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/amount", prefixes)));
        bindings.add(createBinding(vermErtragPa, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/amount", prefixes)));
        bindings.add(createBinding(vermErtragTPaGu, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/amountGu", prefixes)));
        bindings.add(createBinding(vermErtragTPaTc, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/amountTc", prefixes)));
        bindings.add(createBinding(vermErtragTPaTcGu, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/amountTcGu", prefixes)));
        // Each doubled pair is written with the vermErtrag2 key first; both keys of a pair reach
        // the same resolved path, so a change to one path string has to be copied to its twin.
        bindings.add(createBinding(vermErtrag2Iro, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(vermErtragIro, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(vermErtrag2Ir, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(vermErtragIr, revenueOnAssetsRateDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsRateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext58 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(vermErtragT, revenueChTotalsContext58, resolvePath("/taxRepartition/revenueChTotals/revenueOnAssetsTotal", prefixes)));
        // This folder is named revenueSubtotalRetDet, with RetDet where every other folder has
        // RateDet; the scoped folder and all six entry paths use that spelling, so they have to
        // stay identical. It sorts after the revenueOnAssets paths ('S' after 'O') and before
        // revenueTotal ('S' before 'T').
        final DataContext revenueSubtotalRetDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/", prefixes));
        // These bindings carry the einkommen stem, and this folder binds no type entry.
        bindings.add(createBinding(einkommenPa, revenueSubtotalRetDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/amount", prefixes)));
        bindings.add(createBinding(einkommenTPaGu, revenueSubtotalRetDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/amountGu", prefixes)));
        bindings.add(createBinding(einkommenTPaTc, revenueSubtotalRetDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/amountTc", prefixes)));
        bindings.add(createBinding(einkommenTPaTcGu, revenueSubtotalRetDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/amountTcGu", prefixes)));
        bindings.add(createBinding(einkommenIro, revenueSubtotalRetDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/irregularOther", prefixes)));
        bindings.add(createBinding(einkommenIr, revenueSubtotalRetDetContext, resolvePath("/taxRepartition/revenueChTotals/revenueSubtotalRetDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext59 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // einkommenT binds revenueTotal, closing the einkommen item whose Gu total was bound
        // earlier as revenueGuTotal.
        bindings.add(createBinding(einkommenT, revenueChTotalsContext59, resolvePath("/taxRepartition/revenueChTotals/revenueTotal", prefixes)));
        // securitiesRevenue uses nr177 and ertragWs, tb000's key at position 7; li006 takes its
        // type.
        bindings.add(createBinding(nr177, revenueChTotalsContext59, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueGuFactor", prefixes)));
        bindings.add(createBinding(ertragWsTGu, revenueChTotalsContext59, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueGuTotal", prefixes)));
        final DataContext securitiesRevenueRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/", prefixes));
        bindings.add(createBinding(ertragWsPa, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/amount", prefixes)));
        bindings.add(createBinding(ertragWsTPaGu, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/amountGu", prefixes)));
        bindings.add(createBinding(ertragWsTPaTc, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/amountTc", prefixes)));
        bindings.add(createBinding(ertragWsTPaTcGu, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ertragWsIro, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ertragWsIr, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li006, securitiesRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext60 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(ertragWsT, revenueChTotalsContext60, resolvePath("/taxRepartition/revenueChTotals/securitiesRevenueTotal", prefixes)));
        // socialDeductionChild uses nr217 and kinderabz, tb002's key at position 27; its amountGu
        // keeps the full kinderabzTPaGu form.
        bindings.add(createBinding(nr217, revenueChTotalsContext60, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildGuFactor", prefixes)));
        bindings.add(createBinding(kinderabzTGu, revenueChTotalsContext60, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildGuTotal", prefixes)));
        // The context variable SocialChildRateDetContext starts with a capital and is shorter than
        // its folder name socialDeductionChildRateDet; only the folder string decides where the
        // bindings point.
        final DataContext SocialChildRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/", prefixes));
        bindings.add(createBinding(kinderabzPa, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/amount", prefixes)));
        bindings.add(createBinding(kinderabzTPaGu, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/amountGu", prefixes)));
        bindings.add(createBinding(kinderabzTPaTc, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/amountTc", prefixes)));
        bindings.add(createBinding(kinderabzTPaTcGu, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(kinderabzIro, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(kinderabzIr, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li052, SocialChildRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext61 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(kinderabzT, revenueChTotalsContext61, resolvePath("/taxRepartition/revenueChTotals/socialDeductionChildTotal", prefixes)));
        // socialDeductionJointTaxLiability comes before socialDeductionSupportedPerson since 'J'
        // precedes 'S'; it uses nr219 and gemStpflAbz, tb002's key at position 29, and its type
        // goes to gemStpflAbzType rather than an li key.
        bindings.add(createBinding(nr219, revenueChTotalsContext61, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityGuFactor", prefixes)));
        bindings.add(createBinding(gemStpflAbzTGu, revenueChTotalsContext61, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityGuTotal", prefixes)));
        final DataContext socialDeductionJointTaxLiabilityRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/", prefixes));
        bindings.add(createBinding(gemStpflAbzPa, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/amount", prefixes)));
        bindings.add(createBinding(gemStpflAbzTPa, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/amountGu", prefixes)));
        bindings.add(createBinding(gemStpflAbzTPaTc, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/amountTc", prefixes)));
        bindings.add(createBinding(gemStpflAbzTPaTcGu, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(gemStpflAbzIro, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(gemStpflAbzIr, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(gemStpflAbzType, socialDeductionJointTaxLiabilityRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext62 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(gemStpflAbzT, revenueChTotalsContext62, resolvePath("/taxRepartition/revenueChTotals/socialDeductionJointTaxLiabilityTotal", prefixes)));
        // socialDeductionSupportedPerson uses nr218 and unterstPers, tb002's key at position 28;
        // like the joint-liability item, its amountGu goes to a short TPa key and its type to
        // unterstPersType instead of an li key.
        bindings.add(createBinding(nr218, revenueChTotalsContext62, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonGuFactor", prefixes)));
        bindings.add(createBinding(unterstPersTGu, revenueChTotalsContext62, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonGuTotal", prefixes)));
        final DataContext socialDeductionSupportedPersonRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/", prefixes));
        bindings.add(createBinding(unterstPersPa, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/amount", prefixes)));
        bindings.add(createBinding(unterstPersTPa, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/amountGu", prefixes)));
        bindings.add(createBinding(unterstPersTPaTc, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/amountTc", prefixes)));
        bindings.add(createBinding(unterstPersTPaTcGu, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(unterstPersIro, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(unterstPersIr, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(unterstPersType, socialDeductionSupportedPersonRateDetContext, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext63 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(unterstPersT, revenueChTotalsContext63, resolvePath("/taxRepartition/revenueChTotals/socialDeductionSupportedPersonTotal", prefixes)));
        // taxableRevenueAbroad binds stbEinkommenAusland, a single entry with no Gu total, factor
        // or folder of its own; it sorts before taxableRevenueGuTotal since 'A' precedes 'G'.
        bindings.add(createBinding(stbEinkommenAusland, revenueChTotalsContext63, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueAbroad", prefixes)));
        // taxableRevenue has no GuFactor; stbEinkommenTGu is its Gu total.
        bindings.add(createBinding(stbEinkommenTGu, revenueChTotalsContext63, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueGuTotal", prefixes)));
        // taxableRevenueRateDet binds six entries and no type; stbEinkommen is tb002's key for
        // revenue/taxableRevenue at position 34, and tb002Gu's, with Gu, at position 35.
        final DataContext taxableRevenueRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/", prefixes));
        bindings.add(createBinding(stbEinkommenPa, taxableRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/amount", prefixes)));
        bindings.add(createBinding(stbEinkommenTPaGu, taxableRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/amountGu", prefixes)));
        bindings.add(createBinding(stbEinkommenTPaTc, taxableRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/amountTc", prefixes)));
        bindings.add(createBinding(stbEinkommenTPaTcGu, taxableRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(stbEinkommenIro, taxableRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(stbEinkommenIr, taxableRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueRateDet/irregularTc", prefixes)));
        final DataContext revenueChTotalsContext64 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        bindings.add(createBinding(stbEinkommenT, revenueChTotalsContext64, resolvePath("/taxRepartition/revenueChTotals/taxableRevenueTotal", prefixes)));
        // undistributedHeritageRevenue uses nr178 and ertragUe, tb000's key at position 8; its
        // full seven-entry folder ends with li007.
        bindings.add(createBinding(nr178, revenueChTotalsContext64, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueGuFactor", prefixes)));
        bindings.add(createBinding(ertragUeTGu, revenueChTotalsContext64, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueGuTotal", prefixes)));
        final DataContext undistributedHeritageRevenueRateDetContext = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/", prefixes));
        bindings.add(createBinding(ertragUePa, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/amount", prefixes)));
        bindings.add(createBinding(ertragUeTPaGu, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/amountGu", prefixes)));
        bindings.add(createBinding(ertragUeTPaTc, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/amountTc", prefixes)));
        bindings.add(createBinding(ertragUeTPaTcGu, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/amountTcGu", prefixes)));
        bindings.add(createBinding(ertragUeIro, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/irregularOther", prefixes)));
        bindings.add(createBinding(ertragUeIr, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/irregularTc", prefixes)));
        bindings.add(createBinding(li007, undistributedHeritageRevenueRateDetContext, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueRateDet/type", prefixes)));
        final DataContext revenueChTotalsContext65 = scopeFor(dataContext, resolvePath("/taxRepartition/revenueChTotals/", prefixes));
        // The last binding; undistributedHeritageRevenueTotal is the highest path in the sorted
        // section, so an item whose paths sort after it belongs below this line.
        bindings.add(createBinding(ertragUeT, revenueChTotalsContext65, resolvePath("/taxRepartition/revenueChTotals/undistributedHeritageRevenueTotal", prefixes)));
        // Returns the same ArrayList that was filled above, without wrapping it, so the caller
        // receives a mutable list and any change it makes affects only that list.
        return bindings;
    }

}
