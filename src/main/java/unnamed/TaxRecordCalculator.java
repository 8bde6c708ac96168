/*
 * Adapts tax records to the tax calculation components: it builds a Parameters set from a TaxCase
 * and one CantonRecord, runs a TaxCalculation on it, and writes the results back into the record's
 * ValueAccessor cells. The cells cover cantonal, municipal, church, school and special taxes.
 * calculateTaxes first stores the religion shares on the case and then handles each record in
 * turn: build parameters, set module and year, calculate, and fill fields. Only the first record's
 * calculation writes the federal values into the case's shared TaxSection. The class also acts as
 * the ITaxDataProvider of every calculation it creates, and it hands out its loaded rates only for
 * the application's current year. Each fill method either writes the values of a successful or
 * present result or sets the same cells to null, so a recalculation never leaves stale numbers
 * where a result is missing.
 */
package unnamed;

import com.beltavia.tax.components.impl.Kind;
import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.QualBeteiligung;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.UnterstuetztePerson;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit.ITeil;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Steuerberechnung. This is the adapter between the tax records and the tax calculation
 * components. {@link #calculateTaxes} takes a {@link TaxCase} and calculates the taxes
 * for each {@link CantonRecord record}.
 */
public class TaxRecordCalculator implements ITaxDataProvider {
    /**
     * Shared by all instances; warnings are logged when a detail lookup finds more than one match
     * and when a tariff cannot be mapped to a TaxationType.
     */
    static final Logger logger = Logger.getLogger(TaxRecordCalculator.class.getName());


    /**
     * Calculate a whole set of taxes, all at once.
     * The federal tax is applied only once, from the first record.
     *
     * @param taxCase
     */
    public void calculateTaxes(TaxCase taxCase) {
        // Religion shares depend only on the persons and children of the case, not on the canton,
        // so they are computed once before the record loop. Religion.None gets no share here.
        updateReligionShare(taxCase, Religion.EvangelicReformed);
        updateReligionShare(taxCase, Religion.RomanCatholic);
        updateReligionShare(taxCase, Religion.ChristianCatholic);
        updateReligionShare(taxCase, Religion.Israelic);
        // The federal section is shared by all records of the case, so only the calculation of the
        // first record in getRecords() order writes it. The federal results of later records are
        // computed but never written.
        boolean federalDone = false;        // the FT is actually only needed once.
        for (CantonRecord taxRecord: taxCase.getRecords()) {
            Parameters parameters = buildParameters(taxCase, taxRecord);
            // Module.valueOf needs the record name to match a Module constant exactly, otherwise
            // it throws IllegalArgumentException. The year must be the one getTaxData accepts,
            // otherwise the calculation gets no rates.
            parameters.setModuleAndYear(Module.valueOf(taxRecord.getName()),AppContext.getInstance().getYear());
            TaxCalculation calculation = newCalculation(parameters);
            // The section is written before fillTaxFields of the first record, so the federal
            // cells are already current when that record's fields are filled.
            if (!federalDone) {
                applyFederalTax(taxCase.getSection(), calculation);
                federalDone = true;
            }
            fillTaxFields(taxRecord, calculation); // field population
        }
    }

    /**
     * Creates a calculation for the parameters and runs it.
     *
     * @param parameters
     * @return the calculated calculation
     */
    public TaxCalculation newCalculation(IParameters parameters) {
        // Passing this as the data provider makes the calculation fetch its rates through
        // getTaxData. calculate() runs eagerly, so the returned object already holds all results.
        TaxCalculation tc = new TaxCalculation(parameters, this);
        tc.calculate();
        return tc;
    }

    /**
     * Calculate the taxes for a tax record. The {@link TaxCalculation Calculation}
     * results get transferred onto the record.
     *
     * @param taxRecord
     */
    public void calculate(CantonRecord taxRecord) {
        // A null record is ignored without any output.
        if (taxRecord == null) {
            return;
        }
        // construct parameters
        IParameters params = buildParameters(taxRecord.getTaxCase(), taxRecord);
        // Unlike calculateTaxes, this single-record path updates neither the religion shares nor
        // the federal section; it only refreshes this record's cells.
        params.setModuleAndYear(Module.valueOf(taxRecord.getName()),AppContext.getInstance().getYear());
        final TaxCalculation taxCalculation = newCalculation(params);

        // fill fields in the record
        fillTaxFields(taxRecord, taxCalculation);


    }


    /**
     * Perform population of result entries in the record. Gets the calculation results
     * and applies the taxes into the record's value cells.
     *
     * @param taxRecord
     * @param taxCalculation
     */
    private void fillTaxFields(CantonRecord taxRecord, TaxCalculation taxCalculation) {
        // income fields
        ValueAccessor taxIncomeRegular = taxRecord.getValueFor(TaxItemKey.IncomeRegular);
        ValueAccessor taxIncomeQualPrivate = taxRecord.getValueFor(TaxItemKey.IncomeQualifiedPrivate);
        ValueAccessor taxIncomeQualBusiness = taxRecord.getValueFor(TaxItemKey.IncomeQualifiedBusiness);
        ValueAccessor taxIncomeRateDet = taxRecord.getValueFor(TaxItemKey.IncomeRateDetermining);

        // asset fields
        ValueAccessor taxAssetRegular = taxRecord.getValueFor(TaxItemKey.AssetRegular);
        ValueAccessor taxAssetQualPrivate = taxRecord.getValueFor(TaxItemKey.AssetQualifiedPrivate);
        ValueAccessor taxAssetQualBusiness = taxRecord.getValueFor(TaxItemKey.AssetQualifiedBusiness);
        ValueAccessor taxAssetRateDet = taxRecord.getValueFor(TaxItemKey.AssetRateDetermining);

        // tax reduction for children
        ValueAccessor taxIncomeTaxReductionChildren = taxRecord.getValueFor(TaxItemKey.SimpleIncomeTaxReductionChildren);

        // lottery tax
        ValueAccessor taxLotteryUpgradeRate = taxRecord.getValueFor(TaxItemKey.IncomeLottery);

        // For VS with income, this branch writes only the participation reductions, as
        // NotTaxableLocal cells. The regular and qualified tax and rate cells are not written by
        // this branch, so they keep whatever they held before.
        if ("VS".equals(taxRecord.getName()) && taxCalculation.hasIncome()) {
            // VS: only the participation reductions are taken over
            List<ISteuerKalkulationTeil> teils;

            // assets & income
            teils = taxCalculation.getIncomeCalculation().getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
            // Reduction details are used only when there are exactly two: index 0 is the private
            // part and index 1 the business part. Each is stored negated, and the rate-determining
            // row gets the negated sum. Example: bases 30000 and 10000 give -30000, -10000 and
            // -40000. Any other count clears all three cells.
            if (teils != null && teils.size() == 2) {
                taxIncomeQualPrivate.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag());
                taxIncomeQualBusiness.setDouble(CalcKey.NotTaxableLocal, -teils.get(1).getBasisBetrag());
                taxIncomeRateDet.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag() - teils.get(1).getBasisBetrag());
            } else {
                // Clearing covers both a null list and a list whose size is not two, so a partial
                // result never leaves one side filled.
                taxIncomeQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
                taxIncomeQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
                taxIncomeRateDet.setValue(CalcKey.NotTaxableLocal, null);
            }
            // The asset reductions follow the same two-part rule, read from the asset calculation
            // rather than the income calculation.
            teils = taxCalculation.getAssetCalculation().getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbarerVermoegen);
            if (teils != null && teils.size() == 2) {
                taxAssetQualPrivate.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag());
                taxAssetQualBusiness.setDouble(CalcKey.NotTaxableLocal, -teils.get(1).getBasisBetrag());
                if ("NE".equalsIgnoreCase(taxRecord.getName())){
                    taxAssetRateDet.setValue(CalcKey.NotTaxableLocal, null);
                }
                else{
                    taxAssetRateDet.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag() - teils.get(1).getBasisBetrag());
                }
            } else {
                taxAssetQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
                taxAssetQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
                taxAssetRateDet.setValue(CalcKey.NotTaxableLocal, null);
            }
         }
         else if (taxCalculation.hasCantonalTax()) {
            // standard
            IMethodResult<ISteuerKalkulation> resultCantonalTax = taxCalculation.getCantonalCalculation();
            // The cantonal rounder is used only by the fallback branches below, which estimate the
            // qualified-participation taxes locally. Income estimates round up and asset estimates
            // round down.
            TaxRounder rounder = taxCalculation.getRounder(TaxLevel.Cantonal);


            // findDetail returns the first StaatsEinkommenssteuer detail. applyTeil then writes
            // both Taxrate and Tax of the regular income row, or clears both when the detail is
            // missing.
            ISteuerKalkulationTeil calculationPart = findDetail(resultCantonalTax, Cpid.StaatsEinkommenssteuer);

            applyTeil(taxIncomeRegular, CalcKey.Tax, calculationPart);
            // The qualified rows start out with the regular rate. The fallback estimate multiplies
            // by this rate unless a two-part qualified detail below overwrites it.
            if (calculationPart != null) {
                taxIncomeQualPrivate.setDouble(CalcKey.Taxrate, calculationPart.getSatz());
                taxIncomeQualBusiness.setDouble(CalcKey.Taxrate, calculationPart.getSatz());
            }

            // assets & income
            List<ISteuerKalkulationTeil> teils;
            // The income reduction is taken from the cantonal result, with the same
            // exactly-two-parts rule and sign convention as the VS branch.
            teils = resultCantonalTax.getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
            if (teils != null && teils.size() == 2) {
                taxIncomeQualPrivate.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag());
                taxIncomeQualBusiness.setDouble(CalcKey.NotTaxableLocal, -teils.get(1).getBasisBetrag());
                taxIncomeRateDet.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag() - teils.get(1).getBasisBetrag());
            } else {
                taxIncomeQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
                taxIncomeQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
                taxIncomeRateDet.setValue(CalcKey.NotTaxableLocal, null);
            }


            teils = resultCantonalTax.getResult()
                    .getKalkulationDetails(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung);
            // When the component delivers its own qualified-participation detail with exactly two
            // parts, the rate and tax of each part are copied as they are, and the regular income
            // tax is not reduced.
            if (teils != null && teils.size() == 2) {
                taxIncomeQualPrivate.setDouble(CalcKey.Taxrate, teils.get(0).getSatz());
                taxIncomeQualPrivate.setDouble(CalcKey.Tax, teils.get(0).getSteuerBetrag());
                taxIncomeQualBusiness.setDouble(CalcKey.Taxrate, teils.get(1).getSatz());
                taxIncomeQualBusiness.setDouble(CalcKey.Tax, teils.get(1).getSteuerBetrag());

            } else {
                // tax on the qualified participations, taken off the regular income tax
                double sum = 0;

                // Fallback example: a base of 50000 from getTaxableLocalWithNotTaxable at a rate
                // of 0.05 gives roundUp(2500). With a business part of 1000 the sum is 3500, so a
                // regular tax of 10000 becomes 6500. A null base skips that part and adds nothing
                // to the sum.
                Double calcBase = taxIncomeQualPrivate.getTaxableLocalWithNotTaxable();
                if (calcBase != null) {
                    double qualBetTax = rounder.roundUp(calcBase * taxIncomeQualPrivate.getDouble(CalcKey.Taxrate));
                    taxIncomeQualPrivate.setDouble(CalcKey.Tax, qualBetTax);
                    sum += qualBetTax;
                }

                calcBase = taxIncomeQualBusiness.getTaxableLocalWithNotTaxable();
                if (calcBase != null) {
                    double qualBetTax = rounder.roundUp(calcBase * taxIncomeQualBusiness.getDouble(CalcKey.Taxrate));
                    taxIncomeQualBusiness.setDouble(CalcKey.Tax, qualBetTax);
                    sum += qualBetTax;
                }

                // The subtraction applies only when the stored regular tax is positive, so a zero
                // regular tax is never pushed below zero by the qualified parts.
                if (taxIncomeRegular.getDouble(CalcKey.Tax) > 0) {
                    taxIncomeRegular.setDouble(CalcKey.Tax, taxIncomeRegular.getDouble(CalcKey.Tax) - sum);
                }
            }

            // The cantonal child reduction goes to SimpleIncomeTaxReductionChildren with its rate
            // and tax. Both cells are cleared when the result has no such detail.
            ISteuerKalkulationTeil part = findDetail(resultCantonalTax, Cpid.StaatsEinkommenssteuerKinderAbzug);
            applyTeil(taxIncomeTaxReductionChildren, CalcKey.Tax, part);

            ISteuerKalkulationTeil lotteryTeil = findDetail(resultCantonalTax, Cpid.StaatsEinkommenssteuerAufLotterieGewinn);
            applyTeil(taxLotteryUpgradeRate, CalcKey.Tax, lotteryTeil);

            // For FR, a minimal-tax detail, when present, overwrites the regular income rate and
            // tax. This happens after the qualified subtraction above, so it replaces the reduced
            // amount.
            if("FR".equalsIgnoreCase(taxRecord.getName())){
                ISteuerKalkulationTeil minimalPart = findDetail(resultCantonalTax, Cpid.MinimalStaatsEinkommenssteuer);
                if (minimalPart != null) {
                    applyTeil(taxIncomeRegular, CalcKey.Tax, minimalPart);
                }
            }

             // Asset
            part = findDetail(resultCantonalTax, Cpid.StaatsVermoegenssteuer);
            // Asset mirrors the income handling, except that the local estimate below
            // rounds down instead of up.
            applyTeil(taxAssetRegular, CalcKey.Tax, part);
            // As on the income side, the qualified asset rows inherit the regular asset rate, and
            // the fallback below uses it.
            if (part != null) {
                taxAssetQualPrivate.setDouble(CalcKey.Taxrate, part.getSatz());
                taxAssetQualBusiness.setDouble(CalcKey.Taxrate, part.getSatz());

            }

            // special NE: no rate determining reduction
            teils = resultCantonalTax.getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbarerVermoegen);
            // Same two-part rule as for income. For NE only, the rate-determining asset reduction
            // is cleared, even though the private and business parts are set.
            if (teils != null && teils.size() == 2) {
                taxAssetQualPrivate.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag());
                taxAssetQualBusiness.setDouble(CalcKey.NotTaxableLocal, -teils.get(1).getBasisBetrag());
                if ("NE".equalsIgnoreCase(taxRecord.getName())){
                    taxAssetRateDet.setValue(CalcKey.NotTaxableLocal, null);
                }
                else{
                    taxAssetRateDet.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag() - teils.get(1).getBasisBetrag());
                }
            } else {
                taxAssetQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
                taxAssetQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
                taxAssetRateDet.setValue(CalcKey.NotTaxableLocal, null);
            }


            // A two-part qualified asset detail takes precedence over the local estimate, exactly
            // as for income.
            teils = resultCantonalTax.getResult()
                    .getKalkulationDetails(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung);
            if (teils != null && teils.size() == 2) {
                taxAssetQualPrivate.setDouble(CalcKey.Taxrate, teils.get(0).getSatz());
                taxAssetQualPrivate.setDouble(CalcKey.Tax, teils.get(0).getSteuerBetrag());
                taxAssetQualBusiness.setDouble(CalcKey.Taxrate, teils.get(1).getSatz());
                taxAssetQualBusiness.setDouble(CalcKey.Tax, teils.get(1).getSteuerBetrag());
            } else {
                // tax on the qualified participations, taken off the regular asset tax
                double sum = 0;

                // Asset fallback example: a base of 200000 at a rate of 0.003 gives
                // roundDown(600). That amount is taken off the regular asset tax only if that tax
                // is positive.
                Double calcBase = taxAssetQualPrivate.getTaxableLocalWithNotTaxable();
                if (calcBase != null) {
                    double qualBetTax = rounder.roundDown(calcBase * taxAssetQualPrivate.getDouble(CalcKey.Taxrate));
                    taxAssetQualPrivate.setDouble(CalcKey.Tax, qualBetTax);
                    sum += qualBetTax;
                }

                calcBase = taxAssetQualBusiness.getTaxableLocalWithNotTaxable();
                if (calcBase != null) {
                    double qualBetTax = rounder.roundDown(calcBase * taxAssetQualBusiness.getDouble(CalcKey.Taxrate));
                    taxAssetQualBusiness.setDouble(CalcKey.Tax, qualBetTax);
                    sum += qualBetTax;
                }

                if (taxAssetRegular.getDouble(CalcKey.Tax) > 0) {
                    taxAssetRegular.setDouble(CalcKey.Tax, taxAssetRegular.getDouble(CalcKey.Tax) - sum);
                }
            }
        } else {
            // Without a cantonal result, the rate, tax and not-taxable cells of the income and
            // asset rows are cleared, so that no numbers from an earlier run remain.
            taxIncomeRegular.setValue(CalcKey.Tax, null);
            taxIncomeRegular.setValue(CalcKey.Taxrate, null);
            taxIncomeQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
            taxIncomeQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
            taxIncomeRateDet.setValue(CalcKey.NotTaxableLocal, null);

            taxIncomeQualPrivate.setValue(CalcKey.Tax, null);
            taxIncomeQualPrivate.setValue(CalcKey.Taxrate, null);
            taxIncomeQualBusiness.setValue(CalcKey.Tax, null);
            taxIncomeQualBusiness.setValue(CalcKey.Taxrate, null);
            taxIncomeTaxReductionChildren.setValue(CalcKey.Taxrate, null);

            taxAssetRegular.setValue(CalcKey.Tax, null);
            taxAssetRegular.setValue(CalcKey.Taxrate, null);
            taxAssetQualPrivate.setValue(CalcKey.Tax, null);
            taxAssetQualPrivate.setValue(CalcKey.Taxrate, null);
            taxAssetQualBusiness.setValue(CalcKey.Tax, null);
            taxAssetQualBusiness.setValue(CalcKey.Taxrate, null);
        }
        /** cantonal tax */
        ValueAccessor taxCantonal = taxRecord.getValueFor(TaxItemKey.TaxCantonal);

        /** income tax reduction for children */
        ValueAccessor taxIncomeTaxReductionTotalChildern = taxRecord.getValueFor(TaxItemKey.IncomeTaxReductionChildren);

        // The cantonal totals are filled from the whole income and asset results, independently of
        // the per-row values written above.
        if (taxCalculation.hasIncome()) {
            Double incomeTax = null;

            Double assetTax = null;
            IMethodResult<ISteuerKalkulation> taxResult;

            taxResult = taxCalculation.getIncomeCalculation();
            // applyTotal writes the income result's total into IncomeTax and returns it boxed. It
            // returns null only when the result object itself is null.
            incomeTax = applyTotal(taxCantonal, CalcKey.IncomeTax, taxResult);

            // For NE and VS, the child reduction is written into both the Tax and the IncomeTax
            // cells of IncomeTaxReductionChildren, then subtracted from the cantonal income tax. A
            // missing detail clears those cells and returns 0, so nothing is subtracted.
            if ("NE".equals(taxRecord.getName()) || "VS".equals(taxRecord.getName())) {
                final ISteuerKalkulationTeil incomeTaxReductionChildren__Teil = findDetail(taxResult, Cpid.StaatsEinkommenssteuerKinderAbzug);
                double incomeTaxReductionChildren = applyAmount(taxIncomeTaxReductionTotalChildern, CalcKey.Tax, incomeTaxReductionChildren__Teil);
                // copy income tax reduction to IncomeTax column
                applyAmount(taxIncomeTaxReductionTotalChildern, CalcKey.IncomeTax, incomeTaxReductionChildren__Teil);
                // also subtract from cantonal income tax
                if (incomeTaxReductionChildren != 0) {
                    // The amount is subtracted as returned. Example: an income total of 12000 and
                    // a reduction of 800 give 11200, which overwrites the IncomeTax cell written
                    // by applyTotal.
                    incomeTax = NullableMath.subtract(incomeTax, incomeTaxReductionChildren);
                    taxCantonal.setValue(CalcKey.IncomeTax, incomeTax);
                }
            }
            // The asset total goes into AssetTax. The combined Tax below is built from the
            // possibly reduced income tax, so the total matches the IncomeTax cell.
            taxResult = taxCalculation.getAssetCalculation();
            assetTax = applyTotal(taxCantonal, CalcKey.AssetTax, taxResult);

            taxCantonal.setValue(CalcKey.Tax, NullableMath.add(incomeTax, assetTax));


            // rates
           if ("BS".equals(taxRecord.getName()))
               taxResult = taxCalculation.getIncomeCalculation();
           else taxResult = taxCalculation.getAlternateIncomeCalculation();
            // BS takes its rate from the main income calculation and every other canton from the
            // alternate one. A rate is stored only if all StaatsEinkommenssteuer parts share the
            // same rate; otherwise the cell is null.
            applyUniformRate(taxCantonal, CalcKey.Taxrate, taxResult.getResult().getKalkulationDetails(Cpid.StaatsEinkommenssteuer));
            if(!"BS".equals(taxRecord.getName())){
                // For cantons other than BS, a non-null rate override from the calculation
                // replaces the uniform rate written just above.
                Double rateOverride = taxCalculation.getRateOverride(); 
                if(rateOverride != null) {
                    taxCantonal.setDouble(CalcKey.Taxrate, rateOverride);
                }
            }

        } else {
            // Without income, the cantonal totals and the child-reduction totals are cleared.
            taxCantonal.setValue(CalcKey.Taxrate, null);

            taxCantonal.setValue(CalcKey.IncomeTax, null);
            taxCantonal.setValue(CalcKey.AssetTax, null);
            taxCantonal.setValue(CalcKey.Tax, null);

            taxIncomeTaxReductionTotalChildern.setValue(CalcKey.IncomeTax, null);
            taxIncomeTaxReductionTotalChildern.setValue(CalcKey.Tax, null);

        }

        /** Tariff */
        if (taxCalculation.hasTariff()) {
            // The cantonal tariff is combined with the calculation's splitting type. An unmappable
            // tariff yields null, which clears the record's tariff.
            TaxationType tType = toTaxType(taxCalculation.getTariff().getResult(), taxCalculation.getSplittingType());
            taxRecord.setTariff(tType);
        } else {
            taxRecord.setTariff(null);
        }



        // Each special tax runs its own calculator on the same parameters, with this object as the
        // rate provider. A failed result clears that tax's Tax and Taxrate cells without affecting
        // the others.
        applyPensionCapitalTax(taxRecord, taxCalculation.getParameters());
        applyLotteryTax(taxRecord, taxCalculation.getParameters());

        applyPersonalTax(taxRecord, taxCalculation.getParameters());
        applyFireserviceTax(taxRecord, taxCalculation.getParameters());
        applyPropertyTax(taxRecord, taxCalculation.getParameters());

        // Municipal, church and school values come before the reduction. The average rates are
        // computed last, from the calculation's results.
        applyMunicipalTax(taxRecord, taxCalculation);
        applyTaxReduction(taxRecord, taxCalculation);
        // overview, needs municipalities & reductions.
        applyAverageRates(taxRecord, taxCalculation);
        
        // Progression rates run an extra calculation per record, so they are only computed while
        // detailedCalc is true, which is the default.
        if (detailedCalc) setProgressionRates(taxRecord, taxCalculation);
    }

    /**
     * Apply Progression (calculated) rates.
     *
     * @param taxRecord the tax record
     * @param taxCalculation
     */
    protected void setProgressionRates(CantonRecord taxRecord, TaxCalculation taxCalculation) {
        // set
        ValueAccessor progressionRates = taxRecord.getValueFor(TaxItemKey.ProgressionRate);
        // TaxCalculator works from the finished calculation. Its two results are stored as given,
        // so null values also clear the ProgressionRate cells.
        TaxCalculator taxCalc = new TaxCalculator(taxCalculation);

        Double incomeRate = taxCalc.calculateIncomeTax();
        Double assetRate = taxCalc.calculateAssetTax();

        // Income and asset progression rates share one row and are told apart by the IncomeRate
        // and AssetRate keys.
        progressionRates.setValue(CalcKey.IncomeRate, incomeRate);
        progressionRates.setValue(CalcKey.AssetRate, assetRate);
    }


    /**
     * Special: pension capital tax (staatssteuer)
     *
     * @param taxRecord the tax record
     * @param inputParameter the input parameters.
     */
    protected void applyPensionCapitalTax(CantonRecord taxRecord, IParameters inputParameter) {

        ValueAccessor taxValue = taxRecord.getValueFor(TaxItemKey.IncomePensionCapital);
        // A new calculator is created on each call. The raw IMethodResult is passed to findDetail,
        // which reads the first Staatssteuer detail from it.
        StaatssteuerCalculator stCalc = new StaatssteuerCalculator(this);
        IMethodResult result = stCalc.calculate(inputParameter);

        // Only a successful result is read. Otherwise both rate and tax of IncomePensionCapital
        // are cleared, so an earlier value does not survive a failed run.
        if (result.isSucceeded()) {
            ISteuerKalkulationTeil detail = findDetail(result, Cpid.Staatssteuer);
            applyTeil(taxValue, CalcKey.Tax, detail);

        } else {
            taxValue.setValue(CalcKey.Tax, null);
            taxValue.setValue(CalcKey.Taxrate, null);
        }

    }

    /**
     * Special: lottery gambling tax (Spielgewinnsteuer)
     *
     * @param taxRecord
     * @param inputParameter
     */
    protected void applyLotteryTax(CantonRecord taxRecord, IParameters inputParameter) {
        ValueAccessor taxValue = taxRecord.getValueFor(TaxItemKey.TaxLottery);
        // The gambling tax uses the SpielGewinnBetrag and net flag parameters added in
        // addCantonalParameters, and its result goes to TaxLottery.
        GamblingTaxCalculator gamblingCalc = new GamblingTaxCalculator(this);
        IMethodResult result = gamblingCalc.calculate(inputParameter);

        if (result.isSucceeded()) {
            ISteuerKalkulationTeil detail = findDetail(result, Cpid.Spielgewinnsteuer);
            applyTeil(taxValue, CalcKey.Tax, detail);
        } else {
            taxValue.setValue(CalcKey.Tax, null);
            taxValue.setValue(CalcKey.Taxrate, null);
        }
    }

    /**
     * Special: personal tax (Personalsteuer)
     *
     * @param taxRecord
     * @param inputParameter
     */
    protected void applyPersonalTax(CantonRecord taxRecord, IParameters inputParameter) {
        ValueAccessor taxValue = taxRecord.getValueFor(TaxItemKey.TaxPersonal);
        // The personal tax result goes to TaxPersonal with its rate, and is cleared on failure
        // like the other special taxes.
        PersonalCalculator personalCalc = new PersonalCalculator(this);
        IMethodResult result = personalCalc.calculate(inputParameter);
        if (result.isSucceeded()) {
            ISteuerKalkulationTeil detail = findDetail(result, Cpid.Personalsteuer);

            applyTeil(taxValue, CalcKey.Tax, detail);
        } else {
            taxValue.setValue(CalcKey.Tax, null);
            taxValue.setValue(CalcKey.Taxrate, null);
        }
    }

    /**
     * Special: fire service tax (Feuerwehr-Dienstpflichtsteuer)
     *
     * @param taxRecord
     * @param inputParameter
     */
    protected void applyFireserviceTax(CantonRecord taxRecord, IParameters inputParameter) {
        ValueAccessor taxValue = taxRecord.getValueFor(TaxItemKey.TaxFireservice);
        // This calculator's entry point is calculateFeuerwehrsteuer; it reads the fire service
        // data set on each taxpayer by createTaxpayer.
        FeuerwehrSteuerCalculator serviceCalc = new FeuerwehrSteuerCalculator(this);
        IMethodResult result = serviceCalc.calculateFeuerwehrsteuer(inputParameter);
        if (result.isSucceeded()) {
            ISteuerKalkulationTeil detail = findDetail(result, Cpid.Feuerwehr);
            applyTeil(taxValue, CalcKey.Tax, detail);
        } else {
            taxValue.setValue(CalcKey.Tax, null);
            taxValue.setValue(CalcKey.Taxrate, null);
        }
    }

    /**
     * Special: property tax, GE only
     *
     * @param taxRecord
     * @param inputParameter
     */
    protected void applyPropertyTax(CantonRecord taxRecord, IParameters inputParameter) {
        // Only GE records get a property tax. For other cantons the TaxProperty cell is not
        // touched at all.
        if (!"GE".equals(taxRecord.getName())) {
            return;
        }
        ValueAccessor taxValue = taxRecord.getValueFor(TaxItemKey.TaxProperty);
        PropertyCalculator propertyCalc = new PropertyCalculator(this);
        IMethodResult result = propertyCalc.calculate(inputParameter);
        if (result.isSucceeded()) {
            ISteuerKalkulationTeil detail = findDetail(result, Cpid.Liegenschaftssteuer);

            // applyAmount writes only the tax, so a successful result leaves the Taxrate cell as
            // it was, while a failure clears both.
            applyAmount(taxValue, CalcKey.Tax, detail);
        } else {
            taxValue.setValue(CalcKey.Tax, null);
            taxValue.setValue(CalcKey.Taxrate, null);
        }
    }

    /**
     * Special sections, Taxreduction
     *
     * @param taxRecord
     */
    protected void applyTaxReduction(CantonRecord taxRecord, TaxCalculation taxCalculation) {
        // The reductions come only from the calculation's reduction result and are written only
        // when the case has income; otherwise all three cells are cleared.
        ValueAccessor taxReduction = taxRecord.getValueFor(TaxItemKey.TaxReduction);
        if (taxCalculation.hasIncome()) {
        IMethodResult result = taxCalculation.getReductionResult();

        Double tr_income = TaxReductionReader.findDeduction(result, Cpid.EinkommenssteuerAbzug);
        Double tr_asset = TaxReductionReader.findDeduction(result, Cpid.VermoegenssteuerAbzug);
        Double tr_total = TaxReductionReader.findDeduction(result, Cpid.TotalSteuerAbzug);

        // The Tax cell holds the combination of income, asset and total deductions, computed by
        // NullableMath.sumAll so that a missing deduction does not block the others.
        Double tax = NullableMath.sumAll(tr_income, tr_asset, tr_total);

        taxReduction.setValue(CalcKey.IncomeTax, tr_income);
        taxReduction.setValue(CalcKey.AssetTax, tr_asset);
        taxReduction.setValue(CalcKey.Tax, tax);

        }
        else {
        taxReduction.setValue(CalcKey.IncomeTax, null);
        taxReduction.setValue(CalcKey.AssetTax, null);
        taxReduction.setValue(CalcKey.Tax, null);
        }

    }

    /**
     * special, overview of average rates
     */
    protected void applyAverageRates(CantonRecord taxRecord, TaxCalculation taxCalculation) {

        // The asset side adds the cantonal and municipal asset totals. The income side below also
        // adds the federal total, since the average income rate covers all levels.
        double cantonalAssetTax = taxCalculation.getAssetCalculation().getResult().getTotalSteuerBetrag()
                + taxCalculation.getMunicipalAssetCalculation().getResult().getTotalSteuerBetrag();

        // The federal total is read from this record's calculation, whichever record wrote the
        // shared section.
        double cantonalIncomeTax = taxCalculation.getIncomeCalculation().getResult().getTotalSteuerBetrag()
                + taxCalculation.getMunicipalIncomeCalculation().getResult().getTotalSteuerBetrag()
                + taxCalculation.getFederalCalculation().getResult().getTotalSteuerBetrag();

        // church taxes are added to income or asset tax by their basis
        for (IKirchensteuerKalkulationTeil part : taxCalculation.getChurchCalculation().getResult().getKalkulationsDetails()) {
            // Only church parts based on income or assets are counted. Parts with other bases,
            // such as fixed sums or reductions on the total, are left out of both averages.
            if (part.getBasisNatur() == SteuerbasisNatur.Einkommen) {
                cantonalIncomeTax += part.getSteuerBetrag();
            } else if (part.getBasisNatur() == SteuerbasisNatur.Vermoegen) {
                cantonalAssetTax += part.getSteuerBetrag();
            }
        }

        // The deductions are added as returned. A negative deduction of -500 lowers a 30000 income
        // tax to 29500.
        IMethodResult result = taxCalculation.getReductionResult();

        final Double tr_income = TaxReductionReader.findDeduction(result, Cpid.EinkommenssteuerAbzug);
        final Double tr_vermoegen = TaxReductionReader.findDeduction(result,
                Cpid.VermoegenssteuerAbzug);
        // A missing deduction leaves the running total unchanged instead of making it null.
        if (tr_income != null)
            cantonalIncomeTax += tr_income;
        if (tr_vermoegen != null)
            cantonalAssetTax += tr_vermoegen;

        // The cantonal taxable income is the sum of the record's regular, qualified private and
        // qualified business TaxableLocal cells.
        double taxableIncome //
                = taxRecord.getValueFor(TaxItemKey.IncomeRegular).getDouble(CalcKey.TaxableLocal) //
                + taxRecord.getValueFor(TaxItemKey.IncomeQualifiedPrivate).getDouble(CalcKey.TaxableLocal)
                + taxRecord.getValueFor(TaxItemKey.IncomeQualifiedBusiness).getDouble(CalcKey.TaxableLocal);

        // The federal bases are read from the case's section, the same section that
        // applyFederalTax writes.
        TaxSection taxAssets = taxRecord.getTaxCase().getSection();

        // The federal taxable income comes from the tax case's section, the cantonal one from the
        // record.
        taxableIncome += taxAssets.getSectionCalc(SectionKey.IncomeRegular).getDouble(CalcKey.TaxableLocal) + //
                taxAssets.getSectionCalc(SectionKey.IncomeQualifiedPrivate).getDouble(CalcKey.TaxableLocal) + //
                taxAssets.getSectionCalc(SectionKey.IncomeQualifiedBusiness).getDouble(CalcKey.TaxableLocal) //
        ;

        // The asset base uses only the record's cells, because no federal asset amount is
        // involved.
        double taxableAsset //
                = taxRecord.getValueFor(TaxItemKey.AssetRegular).getDouble(CalcKey.TaxableLocal)
                + taxRecord.getValueFor(TaxItemKey.AssetQualifiedPrivate).getDouble(CalcKey.TaxableLocal)
                + taxRecord.getValueFor(TaxItemKey.AssetQualifiedBusiness).getDouble(CalcKey.TaxableLocal);

        Double incomeRate = null;
        // Halving averages the cantonal and federal bases. Example: 100000 and 90000 give a
        // divisor of 95000, and a total income tax of 19000 yields 0.2. A zero sum leaves the rate
        // null instead of dividing by zero.
        if (taxableIncome != 0) {
            // taxableIncome holds both the cantonal and the federal amount
            incomeRate = cantonalIncomeTax / (taxableIncome / 2);
        }
        Double assetRate = null;
        // Asset example: 9000 of asset tax on a taxable 3000000 gives 0.003. A zero base gives a
        // null rate.
        if (taxableAsset != 0) {
            assetRate = cantonalAssetTax / taxableAsset;
        }
        ValueAccessor taxAverage = taxRecord.getValueFor(TaxItemKey.AverageRate);
        taxAverage.setValue(CalcKey.IncomeRate, incomeRate);
        taxAverage.setValue(CalcKey.AssetRate, assetRate);

        // date in the year by which the declared gross income covers the amount
        Double incomePerYear = taxCalculation.getDeclaredDays();
        // The tax freedom day needs both the declared-days amount from the calculation and a
        // declared gross income. If either is missing, the day is cleared.
        if (incomePerYear == null || taxRecord.getValueFor(TaxItemKey.IncomeGross).getValue(CalcKey.Declared) == null) {
            taxRecord.setTaxFreedomDay(null);
        } else {
            Calendar cal = Calendar.getInstance();
            // The calendar starts at the tax period start, so the computed day falls within that
            // period's year.
            cal.setTime(TaxPeriod.periodStart);

            // getActualMaximum gives 365 or 366 for the period's year, so leap years divide the
            // gross income by 366.
            double daysInYear = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            double incomePerDay = taxRecord.getValueFor(TaxItemKey.IncomeGross).getDouble(CalcKey.Declared) / daysInYear;
            // Example: a declared gross income of 73000 over 365 days gives 200 per day, and an
            // amount of 20000 covers 100 days, so the day is set to day-of-year 101. The default
            // lenient Calendar rolls values beyond the year end into the following year.
            cal.set(Calendar.DAY_OF_YEAR, 1 + (int) Math.round(incomePerYear / incomePerDay));

            taxRecord.setTaxFreedomDay(cal.getTime());
        }

    }

    /**
     * Special: municipal tax
     *
     * @param taxRecord
     * @param taxCalculation
     */
    protected void applyMunicipalTax(CantonRecord taxRecord, TaxCalculation taxCalculation) {
        // reads
        ValueAccessor taxTotalMunicipal = taxRecord.getValueFor(TaxItemKey.TaxTotalMunicipal);
        // Municipal values are written per authority entry and summed into TaxTotalMunicipal.
        // Without income, every entry and the totals row are cleared.
        if (taxCalculation.hasIncome()) {

            IMethodResult<IGemeindesteuerKalkulation> resMunicipalIncom = taxCalculation.getMunicipalIncomeCalculation();
            IMethodResult<IGemeindesteuerKalkulation> resMunicipalAsset = taxCalculation.getMunicipalAssetCalculation();

            // These rates and quotas are declared outside the loop and are not reset per entry.
            // The totals row therefore gets the rate of the last entry for which a detail was
            // found.
            Double taxRateIncome = null, taxRateAsset = null;
            Double sumTaxMunicipalIncome = null, sumTaxMunicipalAsset = null;
            Double rateMunicipalIncome = null, rateMunicipalAsset = null;
            // The map counts how often each order value has appeared so far, so that the n-th
            // entry with a given id picks the n-th matching detail.
            Map<Integer, Integer> idCountMap = new HashMap<Integer, Integer>();
            for (TaxAuthorityEntry entry : taxRecord.getChildren()) {
                // several authorities may share the same gemeindeId (split quotas),
                // so the details are picked by their occurrence.

                Integer gemeindeId = entry.getOrder();
                // Example: entries with orders 5, 5 and 7 get the occurrence indexes 0, 1 and 0.
                // An id seen for the first time is seeded with -1 and then incremented to 0.
                int cnt = -1;
                if (!idCountMap.containsKey(gemeindeId)) {
                    idCountMap.put(gemeindeId, cnt);
                }
                cnt = idCountMap.get(gemeindeId);
                idCountMap.put(gemeindeId, ++cnt);

                Double taxMunicipalIncome = null, taxMunicipalAsset = null;

                ValueAccessor taxAccAuth = entry.getValueFor(AuthorityKind.Municipality);

                List<IGemeindesteuerKalkulationTeil> municipalDetails = null;

                // The details are looked up by the entry's order, which serves as the municipality
                // id in the calculation results.
                municipalDetails = resMunicipalIncom.getResult().getGemeindeDetails(entry.getOrder());
                // findMunicipalDetail returns the cnt-th GemeindeEinkommenssteuer detail of that
                // municipality, or null when there are fewer matches.
                IGemeindesteuerKalkulationTeil part = findMunicipalDetail(municipalDetails,
                        Cpid.GemeindeEinkommenssteuer, cnt);
                if (part != null) {
                    taxRateIncome = new Double(part.getSatz());
                    taxMunicipalIncome = new Double(part.getSteuerBetrag());
                    rateMunicipalIncome = part.getSplitQuota();
                }
                // A relief (Erleichterung) detail is added to the entry's income tax through
                // NullableMath.add, and does not replace it.
                part = findMunicipalDetail(municipalDetails, Cpid.GemeindeEinkommenssteuerErleichterung, cnt);
                if (part != null) {
                    taxMunicipalIncome = NullableMath.add(taxMunicipalIncome, new Double(part.getSteuerBetrag()));
                }

                taxAccAuth.setValue(CalcKey.IncomeRate, taxRateIncome);
                taxAccAuth.setValue(CalcKey.IncomeTax, taxMunicipalIncome);
                taxAccAuth.setValue(CalcKey.IncomeQuota, rateMunicipalIncome);

                // The sums go through NullableMath.add, so entries without a municipal tax do not
                // wipe out amounts from other entries.
                sumTaxMunicipalIncome = NullableMath.add(sumTaxMunicipalIncome, taxMunicipalIncome);

                part = findMunicipalDetail(resMunicipalAsset.getResult().getGemeindeDetails(entry.getOrder()),
                        Cpid.GemeindeVermoegenssteuer, cnt);

                if (part != null) {
                    taxRateAsset = new Double(part.getSatz());
                    taxMunicipalAsset = new Double(part.getSteuerBetrag());
                    rateMunicipalAsset = part.getSplitQuota();
                }

                taxAccAuth.setValue(CalcKey.AssetRate, taxRateAsset);
                taxAccAuth.setValue(CalcKey.AssetTax, taxMunicipalAsset);
                taxAccAuth.setValue(CalcKey.AssetQuota, rateMunicipalAsset);

                sumTaxMunicipalAsset = NullableMath.add(sumTaxMunicipalAsset, taxMunicipalAsset);

                // An entry's Tax is its own income tax plus its asset tax, not the running totals.
                taxAccAuth.setValue(CalcKey.Tax, NullableMath.add(taxMunicipalIncome, taxMunicipalAsset));

                // For VS, each entry's rates are replaced by the tax multiplier (Steuerfuss) and
                // by the index divided by 100 from the municipal rate built from the parameters.
                // An index of 120 becomes 1.2.
                if ("VS".equals(taxRecord.getName())) {
                    // VS: rates come from the municipal tax rate
                    MunicipalTaxRate taxRateMuni = new IncomeTaxCalculator(this, Locale.getDefault()).buildMunicipalTaxRate(taxRates,
                            taxCalculation.getParameters());
                    taxRateIncome = new Double(taxRateMuni.getSteuerfuss());
                    taxRateAsset = new Double(taxRateMuni.getIndex() / 100.0);
                    taxAccAuth.setValue(CalcKey.AssetRate, taxRateAsset);
                    taxAccAuth.setValue(CalcKey.IncomeRate, taxRateIncome);
                }

            }
            // The VS rates are rebuilt for the totals row too, so it shows the same multiplier and
            // index even when the record has no entries.
            if ("VS".equals(taxRecord.getName())) {
                    MunicipalTaxRate taxRateMuni = new IncomeTaxCalculator(this, Locale.getDefault()).buildMunicipalTaxRate(taxRates,
                            taxCalculation.getParameters());
                    taxRateIncome = new Double(taxRateMuni.getSteuerfuss());
                    taxRateAsset = new Double(taxRateMuni.getIndex() / 100.0);

            }

            // The totals row takes the last rates seen and the summed amounts. Its Tax is the sum
            // of the income and asset totals.
            taxTotalMunicipal.setValue(CalcKey.IncomeRate, taxRateIncome);
            taxTotalMunicipal.setValue(CalcKey.AssetRate, taxRateAsset);
            taxTotalMunicipal.setValue(CalcKey.IncomeTax, sumTaxMunicipalIncome);
            taxTotalMunicipal.setValue(CalcKey.AssetTax, sumTaxMunicipalAsset);

            taxTotalMunicipal.setValue(CalcKey.Tax, NullableMath.add(sumTaxMunicipalIncome, sumTaxMunicipalAsset));
        } else {
            for (TaxAuthorityEntry entry : taxRecord.getChildren()) {
                ValueAccessor taxAccAuth = entry.getValueFor(AuthorityKind.Municipality);

                taxAccAuth.setValue(CalcKey.IncomeTax, null);
                taxAccAuth.setValue(CalcKey.IncomeRate, null);
                taxAccAuth.setValue(CalcKey.IncomeQuota, null);
                taxAccAuth.setValue(CalcKey.AssetTax, null);
                taxAccAuth.setValue(CalcKey.AssetRate, null);
                taxAccAuth.setValue(CalcKey.AssetQuota, null);

                taxAccAuth.setValue(CalcKey.Tax, null);
            }
            taxTotalMunicipal.setValue(CalcKey.IncomeRate, null);
            taxTotalMunicipal.setValue(CalcKey.IncomeTax, null);
            taxTotalMunicipal.setValue(CalcKey.AssetRate, null);
            taxTotalMunicipal.setValue(CalcKey.AssetTax, null);

            taxTotalMunicipal.setValue(CalcKey.Tax, null);

        }
        // AI uses the shared church tax for the Roman Catholic and Reformed confessions, plus the
        // school tax. The Christian Catholic and Israelic rows are not written for AI.
        if ("AI".equalsIgnoreCase(taxRecord.getName())) {
            applyChurchTaxShared(taxRecord, TaxItemKey.TaxTotalRomanCatholic, AuthorityKind.ChurchRomanCatholic,
                    Konfession.RoemKatholisch, taxCalculation);
            applyChurchTaxShared(taxRecord, TaxItemKey.TaxTotalReformed, AuthorityKind.ChurchReformed,
                    Konfession.Reformiert, taxCalculation);
            applySchoolTax(taxRecord, TaxItemKey.TaxTotalSchool, taxCalculation);
        } else {
            applyChurchTax(taxRecord, TaxItemKey.TaxTotalRomanCatholic, AuthorityKind.ChurchRomanCatholic,
                    Konfession.RoemKatholisch, taxCalculation);
            applyChurchTax(taxRecord, TaxItemKey.TaxTotalChristianCatholic, AuthorityKind.ChurchChristianCatholic,
                    Konfession.ChristKatholisch, taxCalculation);
            applyChurchTax(taxRecord, TaxItemKey.TaxTotalReformed, AuthorityKind.ChurchReformed, Konfession.Reformiert,
                    taxCalculation);
            applyChurchTax(taxRecord, TaxItemKey.TaxTotalIsraelic, AuthorityKind.ChurchIsraelic, Konfession.Israelitisch,
                    taxCalculation);
        }
    }

    /**
     * Special: school municipality tax (AI)
     *
     * @param taxRecord
     * @param key
     * @param taxCalculation
     */
    @SuppressWarnings("unchecked")
    protected void applySchoolTax(CantonRecord taxRecord, TaxItemKey key, TaxCalculation taxCalculation) {
        // The school tax is written only into the totals row named by key; no per-authority cells
        // are touched.
        ValueAccessor taxTotal = taxRecord.getValueFor(key);
        if (taxCalculation.hasIncome()) {

            Double taxRateIncome = null, taxRateAsset = null;

            Double taxSchoolIncome = null, taxSchoolAsset = null;

            IMethodResult<IGemeindesteuerKalkulation> resultIncome = taxCalculation.getMunicipalIncomeCalculation();
            // All school income parts are summed, and the rate is taken from the last part. An
            // empty list leaves both values null.
            List<IGemeindesteuerKalkulationTeil> schoolDetails = resultIncome.getResult().getKalkulationDetails(Cpid.SchulgemeindeEinkommenssteuer);
            for (IGemeindesteuerKalkulationTeil part : schoolDetails) {
                taxSchoolIncome = NullableMath.add(taxSchoolIncome, new Double(part.getSteuerBetrag()));
                // With several school parts, only the final part's rate survives, so the row shows
                // that rate next to the summed tax.
                taxRateIncome = new Double(part.getSatz());
            }
            IMethodResult<IGemeindesteuerKalkulation> resultAsset = taxCalculation.getMunicipalAssetCalculation();
            List<IGemeindesteuerKalkulationTeil> schoolAssetDetails = resultAsset.getResult().getKalkulationDetails(Cpid.SchulgemeindeVermoegenssteuer);
            for (IGemeindesteuerKalkulationTeil part : schoolAssetDetails) {
                taxSchoolAsset = NullableMath.add(taxSchoolAsset, new Double(part.getSteuerBetrag()));
                taxRateAsset = new Double(part.getSatz());
            }

            // The total is computed with NullableMath.add, so a case with only an income part
            // still gets a total.
            Double totalSchoolTaxes = NullableMath.add(taxSchoolIncome, taxSchoolAsset);

            taxTotal.setValue(CalcKey.IncomeRate, taxRateIncome);
            taxTotal.setValue(CalcKey.IncomeTax, taxSchoolIncome);
            taxTotal.setValue(CalcKey.AssetRate, taxRateAsset);
            taxTotal.setValue(CalcKey.AssetTax, taxSchoolAsset);
            taxTotal.setValue(CalcKey.Tax, totalSchoolTaxes);
        } else {

            taxTotal.setValue(CalcKey.IncomeRate, null);
            taxTotal.setValue(CalcKey.IncomeTax, null);
            taxTotal.setValue(CalcKey.AssetRate, null);
            taxTotal.setValue(CalcKey.AssetTax, null);

            taxTotal.setValue(CalcKey.Tax, null);

        }
    }

    /**
     * Special: municipal church tax
     *
     * @param taxRecord
     * @param key
     * @param authority
     * @param konfession
     * @param taxCalculation
     */
    protected void applyChurchTax(CantonRecord taxRecord, TaxItemKey key, AuthorityKind authority,
            Konfession konfession, TaxCalculation taxCalculation) {
        // Per-authority church values use the same occurrence counting as applyMunicipalTax.
        // Matching also depends on the confession and on the basis (income, assets, fixed sums).
        ValueAccessor taxTotalChurch = taxRecord.getValueFor(key);
        if (taxCalculation.hasIncome()) {


            IMethodResult<IKirchensteuerKalkulation> resIncomeChurchTax = taxCalculation.getChurchCalculation();

            Double rateChurchIncome = null, rateChurchAsset = null;
            Double taxChurchIncome = null, taxChurchAsset = null;
            Double sumTaxAll = null;

            // The map restarts for each confession, because this method runs once per confession.
            Map<Integer, Integer> idCountMap = new HashMap<Integer, Integer>();
            // several municipalities may have the same id (split parts),
            // so the details are picked by their occurrence.

            for (TaxAuthorityEntry entry : taxRecord.getChildren()) {
                Integer gemeindeId = entry.getOrder();

                int cnt = -1;
                if (!idCountMap.containsKey(gemeindeId)) {
                    idCountMap.put(gemeindeId, cnt);
                }
                cnt = idCountMap.get(gemeindeId);
                idCountMap.put(gemeindeId, ++cnt);

                // The per-authority amounts are reset for each entry. The rate variables declared
                // outside are reset before each lookup, so the totals row gets the last authority's
                // rates, null included.
                Double taxRateMunicipalIncome = null, taxRateMunicipalAsset = null, taxRateMunicipalFixedSum = null;
                Double taxMunicipalFixedSum = null;

                // The cells are selected by the authority kind, so each confession writes its own
                // column of each entry.
                ValueAccessor accChurchAuth = entry.getValueFor(authority);

                List<IKirchensteuerKalkulationTeil> municipalTax = resIncomeChurchTax.getResult()
                        .getGemeindeDetails(entry.getOrder());
                // findChurchDetail matches on confession id, Cpid and basis, and then takes the
                // cnt-th hit for this municipality.
                IKirchensteuerKalkulationTeil part = findChurchDetail(municipalTax, konfession,
                        Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Einkommen, cnt);

                // Resetting the rate before each lookup lets an entry without a detail write null,
                // and lets that null reach the totals row if the entry is the last.
                rateChurchIncome = null;
                // get rates
                if (part != null) {

                    taxRateMunicipalIncome = new Double(part.getSteuerBetrag());
                    rateChurchIncome = new Double(part.getSatz());

                }

                accChurchAuth.setValue(CalcKey.IncomeRate, rateChurchIncome);
                accChurchAuth.setValue(CalcKey.IncomeTax, taxRateMunicipalIncome);
                taxChurchIncome = NullableMath.add(taxChurchIncome, taxRateMunicipalIncome);

                rateChurchAsset = null;

                // church tax on assets
                part = findChurchDetail(municipalTax, konfession, Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.Vermoegen, cnt);

                if (part != null) {
                    taxRateMunicipalAsset = new Double(part.getSteuerBetrag());
                    rateChurchAsset = new Double(part.getSatz());
                }

                accChurchAuth.setValue(CalcKey.AssetRate, rateChurchAsset);
                accChurchAuth.setValue(CalcKey.AssetTax, taxRateMunicipalAsset);

                taxChurchAsset = NullableMath.add(taxChurchAsset, taxRateMunicipalAsset);

                // Reductions on the total and fixed-sum church taxes are included in each entry's
                // Tax and in the overall sum, but not in the IncomeTax and AssetTax totals.
                part = findChurchDetail(municipalTax, konfession, Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.ReduktionOnTotal, cnt);
                if (part != null) {
                    taxRateMunicipalFixedSum = new Double(part.getSteuerBetrag());
                }

                part = findChurchDetail(municipalTax, konfession, Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.PauschalKirchensteuer, cnt);
                if (part != null) {
                    taxMunicipalFixedSum = new Double(part.getSteuerBetrag());
                }

                // sumAll combines the four parts. Example: 300 income, 50 assets, no reduction and
                // no fixed sum give 350.
                Double taxMunicipal = NullableMath.sumAll(taxRateMunicipalIncome, taxRateMunicipalAsset,
                        taxRateMunicipalFixedSum, taxMunicipalFixedSum);
                accChurchAuth.setValue(CalcKey.Tax, taxMunicipal);
                sumTaxAll = NullableMath.add(sumTaxAll, taxMunicipal);
            }
            // The totals row gets the last entry's rates, the summed income and asset amounts, and
            // a Tax that includes the fixed-sum and reduction parts.
            taxTotalChurch.setValue(CalcKey.IncomeRate, rateChurchIncome);
            taxTotalChurch.setValue(CalcKey.IncomeTax, taxChurchIncome);
            taxTotalChurch.setValue(CalcKey.AssetRate, rateChurchAsset);
            taxTotalChurch.setValue(CalcKey.AssetTax, taxChurchAsset);
            taxTotalChurch.setValue(CalcKey.Tax, sumTaxAll);
        } else {
            for (TaxAuthorityEntry entry : taxRecord.getChildren()) {
                ValueAccessor accChurchAuth = entry.getValueFor(authority);
                accChurchAuth.setValue(CalcKey.IncomeRate, null);
                accChurchAuth.setValue(CalcKey.IncomeTax, null);
                accChurchAuth.setValue(CalcKey.AssetRate, null);
                accChurchAuth.setValue(CalcKey.AssetTax, null);

                accChurchAuth.setValue(CalcKey.Tax, null);
            }
            taxTotalChurch.setValue(CalcKey.IncomeRate, null);
            taxTotalChurch.setValue(CalcKey.IncomeTax, null);
            taxTotalChurch.setValue(CalcKey.AssetRate, null);
            taxTotalChurch.setValue(CalcKey.AssetTax, null);

            taxTotalChurch.setValue(CalcKey.Tax, null);
        }

    }

    /**
     * Special: church tax collected over the taxpayers' church municipalities,
     * set on the first authority only.
     *
     * @param taxRecord
     * @param key
     * @param authority
     * @param konfession
     * @param taxCalculation
     */
    protected void applyChurchTaxShared(CantonRecord taxRecord, TaxItemKey key, AuthorityKind authority,
            Konfession konfession, TaxCalculation taxCalculation) {
        // All values are computed once and written on the first authority entry; every later entry
        // is cleared. The details come from the taxpayers' church municipalities, not from the
        // entries' own ids.
        ValueAccessor taxTotalChurch = taxRecord.getValueFor(key);
        if (taxCalculation.hasIncome()) {


            IMethodResult<IKirchensteuerKalkulation> resIncomeChurchTax = taxCalculation.getChurchCalculation();

            Double rateChurchIncome = null, rateChurchAsset = null;
            Double taxChurchIncome = null, taxChurchAsset = null;
            Double sumTaxAll = null;
            Double taxRateMunicipalIncome = null, taxRateMunicipalAsset = null;


            // The flag makes sure the collection and summing happen only for the first entry. With
            // no entries at all, the totals row is written as null.
            boolean computed = false;
            for (TaxAuthorityEntry entry : taxRecord.getChildren()) {
                ValueAccessor accChurchAuth = entry.getValueFor(authority);
                if (!computed) {
                    computed = true;
                    // collect the details of the taxpayers' church municipalities
                    List<IKirchensteuerKalkulationTeil> municipalTax = new ArrayList<IKirchensteuerKalkulationTeil>();
                    // A set, so that the same municipality given twice is read only once. The
                    // secondary church municipality counts only for taxpayers who are not single.
                    Set<Integer> kgemeindeIds = new HashSet<Integer>();
                    // A missing primary church municipality contributes no id, so the details may
                    // come from the secondary municipality alone, or be empty.
                    if (taxRecord.getTaxCase().getPrimaryChurchMunicipality() != null) {
                        kgemeindeIds.add(taxRecord.getTaxCase().getPrimaryChurchMunicipality().getId());
                    }
                    // The secondary church municipality is added only when the case is not single
                    // and it is set.
                    if (!taxRecord.getTaxCase().isSingle() && taxRecord.getTaxCase().getSecondaryChurchMunicipality() != null) {
                        kgemeindeIds.add(taxRecord.getTaxCase().getSecondaryChurchMunicipality().getId());
                    }

                    // The details of all collected municipalities are merged into one list before
                    // filtering, so the amounts are summed across municipalities.
                    for (Integer kGemeindeId : kgemeindeIds) {
                        municipalTax.addAll(resIncomeChurchTax.getResult().getGemeindeDetails(kGemeindeId.intValue()));
                    }

                    // rates & amounts; the rate is only kept if all details agree
                    Double municipalRate = null;
                    // The rate stays set only while consecutive parts agree. Example: two parts at
                    // 0.1 keep 0.1, while 0.1 followed by 0.12 drops it to null. The amounts are
                    // always summed.
                    for (IKirchensteuerKalkulationTeil part : filterChurchDetails(municipalTax, konfession,
                            Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Einkommen)) {
                        taxRateMunicipalIncome = NullableMath.add(taxRateMunicipalIncome, new Double(part.getSteuerBetrag()));
                        if (municipalRate == null) {
                            municipalRate = new Double(part.getSatz());
                        } else if (!municipalRate.equals(new Double(part.getSatz()))) {
                            municipalRate = null;
                        }

                    }

                    // The first entry and the totals row show the same rate and income amount,
                    // because only one entry carries values.
                    rateChurchIncome = municipalRate;
                    accChurchAuth.setValue(CalcKey.IncomeRate, rateChurchIncome);
                    accChurchAuth.setValue(CalcKey.IncomeTax, taxRateMunicipalIncome);
                    taxChurchIncome = NullableMath.add(taxChurchIncome, taxRateMunicipalIncome);

                    municipalRate = null;
                    // church tax on assets
                    for (IKirchensteuerKalkulationTeil part : filterChurchDetails(municipalTax, konfession,
                            Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Vermoegen)) {
                        taxRateMunicipalAsset = NullableMath.add(taxRateMunicipalAsset, new Double(part.getSteuerBetrag()));
                        if (municipalRate == null) {
                            municipalRate = new Double(part.getSatz());
                        } else if (!municipalRate.equals(new Double(part.getSatz()))) {
                            municipalRate = null;
                        }
                    }
                    rateChurchAsset = municipalRate;
                    accChurchAuth.setValue(CalcKey.AssetRate, rateChurchAsset);
                    accChurchAuth.setValue(CalcKey.AssetTax, taxRateMunicipalAsset);

                    taxChurchAsset = NullableMath.add(taxChurchAsset, taxRateMunicipalAsset);

                    // Unlike applyChurchTax, the Tax here is only income plus assets; no fixed-sum
                    // or reduction parts are added.
                    Double taxMunicipal = NullableMath.add(taxRateMunicipalIncome, taxRateMunicipalAsset);
                    accChurchAuth.setValue(CalcKey.Tax, taxMunicipal);
                    sumTaxAll = NullableMath.add(sumTaxAll, taxMunicipal);
                } else {
                    // Every entry after the first is cleared, so the shared amount appears exactly
                    // once in the per-authority columns.
                    accChurchAuth.setValue(CalcKey.IncomeRate, null);
                    accChurchAuth.setValue(CalcKey.IncomeTax, null);
                    accChurchAuth.setValue(CalcKey.AssetRate, null);
                    accChurchAuth.setValue(CalcKey.AssetTax, null);

                    accChurchAuth.setValue(CalcKey.Tax, null);
                }
            }
            // The totals mirror the single computed entry, or stay null when the record has no
            // entries.
            taxTotalChurch.setValue(CalcKey.IncomeRate, rateChurchIncome);
            taxTotalChurch.setValue(CalcKey.IncomeTax, taxChurchIncome);
            taxTotalChurch.setValue(CalcKey.AssetRate, rateChurchAsset);
            taxTotalChurch.setValue(CalcKey.AssetTax, taxChurchAsset);
            taxTotalChurch.setValue(CalcKey.Tax, sumTaxAll);
        } else {
            for (TaxAuthorityEntry entry : taxRecord.getChildren()) {
                ValueAccessor accChurchAuth = entry.getValueFor(authority);
                accChurchAuth.setValue(CalcKey.IncomeRate, null);
                accChurchAuth.setValue(CalcKey.IncomeTax, null);
                accChurchAuth.setValue(CalcKey.AssetRate, null);
                accChurchAuth.setValue(CalcKey.AssetTax, null);

                accChurchAuth.setValue(CalcKey.Tax, null);
            }
            taxTotalChurch.setValue(CalcKey.IncomeRate, null);
            taxTotalChurch.setValue(CalcKey.IncomeTax, null);
            taxTotalChurch.setValue(CalcKey.AssetRate, null);
            taxTotalChurch.setValue(CalcKey.AssetTax, null);

            taxTotalChurch.setValue(CalcKey.Tax, null);
        }

    }

    ////////////

    /**
     * fetches the first detail matching Cpid from a result.
     *
     * @param result
     * @param cpid
     * @return the first matching detail, null if not found.
     */
    protected ISteuerKalkulationTeil findDetail(IMethodResult<ISteuerKalkulation> result,
            Cpid cpid) {
        // result must hold a non-null ISteuerKalkulation; only the detail list it returns may be
        // null.
        ISteuerKalkulation res = result.getResult();
        List<ISteuerKalkulationTeil> tmpList = res.getKalkulationDetails(cpid);
        // A null or empty list yields null, which callers treat as no result and answer by
        // clearing their cells.
        if (tmpList != null && tmpList.size() > 0) {
            // More than one match is only logged; the first detail is still used, and the others
            // are ignored.
            if (tmpList.size() > 1) {
                logger.warning(cpid + ": found " + tmpList.size());
            }
            return tmpList.get(0);
        }
        return null;
    }

    /**
     * retrieves the details for a municipal calculation.
     *
     * @param details list with all existing details
     * @param cpid the #Cpid#
     * @param index this is the index within this number of occur 
     * @return the detail, or null.
     */
    protected IGemeindesteuerKalkulationTeil findMunicipalDetail(
            List<IGemeindesteuerKalkulationTeil> details, Cpid cpid, int index) {
        // A null details list gives null instead of an exception.
        if (details != null) {
            // Matches are counted from 0, so index 1 returns the second detail with the given
            // Cpid. Details with other ids do not advance the counter.
            int cnt = -1;
            for (IGemeindesteuerKalkulationTeil detail : details) {
                if (detail.getId() == cpid) {
                    cnt++;
                    if (cnt == index)
                        return detail;
                }
            }
        }
        return null;
    }

    /**
     * retrieves the details for a church tax calculation.
     *
     * @param details all the available details
     * @param konfession filter by this konfession
     * @param cpid filter by cpid
     * @param basis filter by natur
     * @param index the n'th occurence (if more than one)
     * @return the detail, or null on none.
     */
    protected IKirchensteuerKalkulationTeil findChurchDetail(
            List<IKirchensteuerKalkulationTeil> details, Konfession konfession,
            Cpid cpid, SteuerbasisNatur basis, int index) {
        // Same counting as findMunicipalDetail, with the confession and the basis as extra
        // filters.
        int cnt = -1;
        if (details != null) {
            for (IKirchensteuerKalkulationTeil detail : details) {
                // Confessions are compared by their numeric id, not by the enum instance.
                if (detail.getKonfessionId() == konfession.getId()
                        && detail.getId() == cpid
                        && detail.getBasisNatur() == basis) {
                    cnt++;
                    if (cnt == index)
                        return detail;
                }
            }
        }
        return null;
    }

    /**
     * All church details matching konfession, cpid and basis.
     *
     * @param details
     * @param konfession
     * @param cpid
     * @param basis
     * @return the matching details, empty if details is null
     */
    protected List<IKirchensteuerKalkulationTeil> filterChurchDetails(
            List<IKirchensteuerKalkulationTeil> details, Konfession konfession,
            Cpid cpid, SteuerbasisNatur basis) {
        // For null details, the method returns the immutable Collections.emptyList. Otherwise it
        // returns a new modifiable list, which may also be empty.
        List<IKirchensteuerKalkulationTeil> info = Collections.emptyList();
        if (details != null) {
            info = new ArrayList<IKirchensteuerKalkulationTeil>();
            for (IKirchensteuerKalkulationTeil detail : details) {
                if (detail.getKonfessionId() == konfession.getId()
                        && detail.getId() == cpid
                        && detail.getBasisNatur() == basis) {
                    info.add(detail);
                }
            }
        }
        return info;
    }

    /**
     * Apply a tax value from calculation results.
     * rate and tax value are changed accordingly.
     *
     * @param teil
     * @return the value of tax.
     */
    protected double applyTeil(ValueAccessor taxValue, CalcKey taxKey, ISteuerKalkulationTeil teil) {
        // A null taxValue is tolerated: the amount is still returned, but nothing is written.
        if (teil != null) {
            if (taxValue != null) {
                taxValue.setDouble(CalcKey.Taxrate, teil.getSatz());
                taxValue.setDouble(taxKey, teil.getSteuerBetrag());
            }
            // The returned amount lets callers use the tax directly. A missing detail returns 0,
            // which cannot be told apart from a real zero tax.
            return teil.getSteuerBetrag();
        } else {
            if (taxValue != null) {
                taxValue.setValue(CalcKey.Taxrate, null);
                taxValue.setValue(taxKey, null);
            }
        }
        // Both the rate and the tax cells are cleared when the detail is missing, so they stay
        // consistent with each other.
        return 0;
    }

    /**
     * A uniform rate is set if all detailes do have the same.
     *
     * @param taxValue
     * @param taxKey
     * @param teils
     */
    protected void applyUniformRate(ValueAccessor taxValue, CalcKey taxKey,
            List<ISteuerKalkulationTeil> teils) {
        // An empty or null list clears the cell, just like a list whose parts disagree.
        if (teils != null && teils.size() > 0) {
            double rate = teils.get(0).getSatz();
            for (int idx = 1; idx < teils.size(); idx++) {
                // Rates are compared as exact doubles. Example: 0.05 and 0.05 store 0.05, while
                // 0.05 and 0.051 store null.
                if (rate != teils.get(idx).getSatz()) {
                    taxValue.setValue(taxKey, null);
                    return;
                }
            }
            taxValue.setDouble(taxKey, rate);
        } else {
            taxValue.setValue(taxKey, null);
        }
    }

    /**
     * Apply a tax value from of "minor" details, where no rate
     * is estimated for.
     * Tax is corresponding accordingly
     *
     * @param teil
     * @return the value of tax
     */
    protected double applyAmount(ValueAccessor taxValue, CalcKey taxKey, ISteuerKalkulationTeil teil) {
        // Unlike applyTeil, taxValue must not be null, and only the given key is written; the rate
        // is left untouched.
        if (teil != null) {
            taxValue.setDouble(taxKey, teil.getSteuerBetrag());
            return teil.getSteuerBetrag();
        } else {
            taxValue.setValue(taxKey, null);
        }
        return 0;
    }

    /**
     * apply the total tax of a calculation result
     *
     * @param taxValue
     * @param taxKey
     * @param result
     * @return the total tax, or null without result
     */
    protected Double applyTotal(ValueAccessor taxValue, CalcKey taxKey, IMethodResult<ISteuerKalkulation> result) {
        // Only the result object is checked; a non-null result must hold a calculation whose total
        // can be read.
        if (result != null) {
            taxValue.setDouble(taxKey, result.getResult().getTotalSteuerBetrag());
            return new Double(result.getResult().getTotalSteuerBetrag());
        } else {
            taxValue.setValue(taxKey, null);
        }
        return null;
    }

    ///////////////

    /**
     * Helpers
     *
     * @param part1
     * @param part2
     * @return null tolerant subtraction.
     */
    public static Number subtract(Number part1, Number part2) {
        // null tolerant
        if (part2 != null) {
            // Cases: both values present give part1 - part2; subtract(null, 5) gives -5.0; a null
            // part2 returns part1 unchanged, which may itself be null.
            if (part1 != null) {
                return new Double(part1.doubleValue() - part2.doubleValue());
            } else {
                // A missing minuend counts as zero, so the subtrahend is returned negated.
                return new Double(-part2.doubleValue());
            }
        } else {
            // When part1 is returned, it keeps its original Number type; it is not converted to
            // Double.
            return part1;
        }
    }

    /////////////////////

    /**
     * calculates the federal tax only, into the section of the record's tax case
     *
     * @param taxRecord
     */
    public void calculatePartner(CantonRecord taxRecord) {
        // A null record is ignored, as in calculate.
        if (taxRecord == null) {
            return;
        }
        // construct parameters
        IParameters params = buildParameters(taxRecord.getTaxCase(), taxRecord);
        // The parameters are built from this record, so the federal result can depend on the
        // record's canton through its module.
        params.setModuleAndYear(Module.valueOf(taxRecord.getName()),AppContext.getInstance().getYear());
        // Only the federal section of the record's tax case is written here; the record's own cells
        // stay untouched.
        applyFederalTax(taxRecord.getTaxCase().getSection(), newCalculation(params));
    }

    /**
     * Federal tax
     *
     * @param taxSection
     * @param taxCalculation
     */
    protected void applyFederalTax(TaxSection taxSection, TaxCalculation taxCalculation) {

        // Read accessors
        ValueAccessor taxIncomeRegular = taxSection.getSectionCalc(SectionKey.IncomeRegular);
        ValueAccessor taxIncomeQualPrivate = taxSection.getSectionCalc(SectionKey.IncomeQualifiedPrivate);
        ValueAccessor taxIncomeQualBusiness = taxSection.getSectionCalc(SectionKey.IncomeQualifiedBusiness);
        ValueAccessor taxIncomeRateDet = taxSection.getSectionCalc(SectionKey.IncomeRateDetermining);

        // tax reduction
        ValueAccessor taxReductionChildren = taxSection.getSectionCalc(SectionKey.TaxReductionChildren);

        // Without a federal result, every section cell this method writes is cleared in the else
        // branch.
        if (taxCalculation.hasFederalTax()) { // == with full data set
            IMethodResult<ISteuerKalkulation> resultFederalTax = taxCalculation.getFederalCalculation();

            // The federal tariff is mapped without a splitting type, so a base tariff always
            // becomes Single here.
            TaxationType tType = toTaxType(taxCalculation.getFederalTariff().getResult(), null);
            taxSection.setTariff(tType);

            // The federal rounder rounds up both qualified-participation estimates below.
            TaxRounder rounder = taxCalculation.getRounder(TaxLevel.Federal);


            // The first EinkommenssteuerBund detail sets the rate and tax of the federal regular
            // income row.
            ISteuerKalkulationTeil cf = findDetail(resultFederalTax, Cpid.EinkommenssteuerBund);
            applyTeil(taxIncomeRegular, CalcKey.Tax, cf);

            // The qualified rows take the regular federal rate only when the detail exists.
            // Otherwise the estimate below uses whatever rate the cell already held.
            if (cf != null) {
                taxIncomeQualPrivate.setDouble(CalcKey.Taxrate, cf.getSatz());
                taxIncomeQualBusiness.setDouble(CalcKey.Taxrate, cf.getSatz());
            }

            // factorizing for qualified part is done independently from cantonal calculation
            double sum = 0;



            List<ISteuerKalkulationTeil> teils;
            // The same exactly-two-parts rule as for the cantonal side: index 0 is private, index
            // 1 is business, stored negated, and the sum goes to the rate-determining row.
            teils = resultFederalTax.getResult().getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
            if (teils != null && teils.size() == 2) {
                // get from federal
                taxIncomeQualPrivate.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag());
                taxIncomeQualBusiness.setDouble(CalcKey.NotTaxableLocal, -teils.get(1).getBasisBetrag());
                taxIncomeRateDet.setDouble(CalcKey.NotTaxableLocal, -teils.get(0).getBasisBetrag() - teils.get(1).getBasisBetrag());
            } else {
                taxIncomeQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
                taxIncomeQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
                taxIncomeRateDet.setValue(CalcKey.NotTaxableLocal, null);
            }

            // based on taxable taxIncomeQualPrivate 

            Double calcBase = taxIncomeQualPrivate.getTaxableLocalWithNotTaxable();
            // Unlike the cantonal path, the federal side always estimates the qualified taxes
            // locally. Example: a base of 40000 at 0.08 gives roundUp(3200).
            if (calcBase != null) {
                double qualBetTax = rounder.roundUp(calcBase * taxIncomeQualPrivate.getDouble(CalcKey.Taxrate));
                taxIncomeQualPrivate.setDouble(CalcKey.Tax, qualBetTax);
                sum += qualBetTax;
            }

            calcBase = taxIncomeQualBusiness.getTaxableLocalWithNotTaxable();
            if (calcBase != null) {
                double qualBetTax = rounder.roundUp(calcBase * taxIncomeQualBusiness.getDouble(CalcKey.Taxrate));
                taxIncomeQualBusiness.setDouble(CalcKey.Tax, qualBetTax);
                sum += qualBetTax;
            }

            // The estimates are taken off the regular federal tax only when that tax is positive.
            if (taxIncomeRegular.getDouble(CalcKey.Tax) > 0) {
                taxIncomeRegular.setDouble(CalcKey.Tax, taxIncomeRegular.getDouble(CalcKey.Tax) - sum);
            }

            // The federal child deduction is only for the income

            ISteuerKalkulationTeil part = findDetail(resultFederalTax, Cpid.KinderabzugEinkommenssteuerBund);
           // The federal child deduction stores the detail's rate in the Quota cell and its amount
           // in the Tax cell, and clears both when absent.
           if(part != null){
                taxReductionChildren.setDouble(CalcKey.Quota, part.getSatz());
                taxReductionChildren.setDouble(CalcKey.Tax, part.getSteuerBetrag());
            }
           else {
                taxReductionChildren.setValue(CalcKey.Quota, null);
                taxReductionChildren.setValue(CalcKey.Tax, null);
           }

        } else {
            // Clearing also covers the tax reduction for children, so a case that loses its
            // federal result keeps no old deduction.
            taxIncomeRateDet.setValue(CalcKey.NotTaxableLocal, null);
            taxIncomeRegular.setValue(CalcKey.Tax, null);
            taxIncomeRegular.setValue(CalcKey.Taxrate, null);

            taxIncomeQualPrivate.setValue(CalcKey.NotTaxableLocal, null);
            taxIncomeQualPrivate.setValue(CalcKey.Tax, null);
            taxIncomeQualPrivate.setValue(CalcKey.Taxrate, null);

            taxIncomeQualBusiness.setValue(CalcKey.NotTaxableLocal, null);
            taxIncomeQualBusiness.setValue(CalcKey.Tax, null);
            taxIncomeQualBusiness.setValue(CalcKey.Taxrate, null);

            taxReductionChildren.setValue(CalcKey.Quota, null);
            taxReductionChildren.setValue(CalcKey.Tax, null);

        }
    }


    ////////////////////////////////////////////////

    /**
     * Translate between the religion and konfession enumerations
     * 
     * @param religion
     * @return the konfession, AndereOderKeine if unknown
     */
    protected Konfession toKonfession(Religion religion) {
        
        // The null check is needed because a switch on a null enum throws NullPointerException.
        if(religion != null){
            switch (religion) {
            case RomanCatholic:
                return Konfession.RoemKatholisch;
            case EvangelicReformed:
                return Konfession.Reformiert;
            case ChristianCatholic:
                return Konfession.ChristKatholisch;
            case Israelic:
                return Konfession.Israelitisch;
            }
        }
        // Null, None and any religion not listed map to AndereOderKeine.
        return Konfession.AndereOderKeine;
    }

    /**
     * Genders other than Female and Male, and null, map to null.
     */
    protected Geschlecht toGeschlecht(Gender gender) {
        if(gender != null){
            switch (gender) {
            case Female:
                return Geschlecht.feminine;
            case Male:
                return Geschlecht.masculin;
            }
        }
        return null;
    }

    /**
     * we do not support Familiensplitting
     * 
     * @param tarif
     * @param tarifSplit
     * @return the taxation type, null on unknown tariff
     */

    protected TaxationType toTaxType(Tarif tarif, TarifSplittingType tarifSplit) {
        // A null tariff skips the switch and ends in the warning and null return below.
        if(tarif != null){
        switch (tarif) {
        // Family tariffs map to Family whatever the splitting type is, for income, asset and
        // capital payout alike.
        case EinkommenFamilientarif:
        case VermoegenFamilientarif:
        case KapitalauszahlungFamilientarif:
            return TaxationType.Family;
        case EinkommenGrundtarif:
        case VermoegenGrundtarif:
        case KapitalauszahlungGrundtarif:
            // For base tariffs, a null splitting type or one not listed falls through to Single.
            if(tarifSplit != null){
            switch (tarifSplit) {
                case SingleMitKinder_VD:
                    return TaxationType.SingleWithChildren;
                case NoSplitting:
                    return TaxationType.Single;
                case Verheiratete:
                    return TaxationType.Splitting;
                }
            }
            // Reached for a base tariff when no listed splitting type matched.
            return TaxationType.Single;
        }
        }
        // Tariffs not handled above are logged and give null, which clears the tariff on the
        // record or section.
        logger.warning("Unknown tariff: " + tarif);
        return null;
    }

    /**
     * Construct a Taxpayer from the PersonData domain.
     *
     * @param personData
     * @param fireServiceYears number of fire service years; 100 or more means exempt
     * @param fireServiceExempt if true, the taxpayer is exempt from fire service
     * @return a filled taxpayer
     */
    protected Steuerpflichtige createTaxpayer(PersonData personData, int fireServiceYears, Boolean fireServiceExempt) {
        // Confession and gender are always set through the mapping helpers, so they may become
        // AndereOderKeine or null.
        Steuerpflichtige taxpayer = new Steuerpflichtige();

        taxpayer.setKonfession(toKonfession(personData.getReligion()));
        // The birth date is set only when known, so a missing date leaves the taxpayer's default.
        if (personData.getBirthDate() != null) {
            taxpayer.setGeburtsdatum(personData.getBirthDate());
        }
        taxpayer.setGeschlecht(toGeschlecht(personData.getGender()));

        // A true fireServiceExempt exempts regardless of fireServiceYears. A null
        // fireServiceExempt counts as false.
        if (Boolean.TRUE.equals(fireServiceExempt)) {
            taxpayer.setFeuerwehrPflichtBefreit(true);
        } else if (fireServiceYears < 100) {
            // Example: 12 service years give a non-exempt taxpayer with 12 years recorded, while
            // 100 or more mark the taxpayer as exempt and record no count.
            taxpayer.setFeuerwehrPflichtBefreit(false);
            taxpayer.setFeuerwehrDienstJahrenAnzahl(fireServiceYears);
        } else
            taxpayer.setFeuerwehrPflichtBefreit(true);


        return taxpayer;

    }

    /**
     * Every generated child gets this same fixed birth date, because the case provides counts of
     * children, not persons.
     */
    private static Date childBirthDate = new GregorianCalendar(2001, 0, 1).getTime();

    /**
     * construct children list, with konfessions by the counts per religion.
     * 
     * @param taxCase
     * @return the children
     */
    protected List<IKind> createKinder(TaxCase taxCase) {
        // Children are generated from getTotalChildCount, not from getChildCount, which
        // buildParameters uses for its deduction factors.
        List<IKind> kinder = new ArrayList<IKind>();
        // The religion counts are read again on each iteration, so each child's confession depends
        // only on its index.
        for (int i = 0; i < taxCase.getTotalChildCount(); i++) {
            Kind kind = new Kind();
            
            kind.setGeburtsdatum(childBirthDate);

            // Confessions are given in bands in the order Roman Catholic, Christian Catholic,
            // Reformed, Israelic, None. Example: counts 2, 0, 1, 0, 1 with a total of 5 give
            // indexes 0 and 1 Roman Catholic, 2 Reformed, 3 AndereOderKeine, and index 4 no
            // confession set here.
            if(i < taxCase.getChildReligionCount(Religion.RomanCatholic)){
                kind.setKonfession(Konfession.RoemKatholisch);
            }
            else if(i< taxCase.getChildReligionCount(Religion.RomanCatholic) + taxCase.getChildReligionCount(Religion.ChristianCatholic)){
                kind.setKonfession(Konfession.ChristKatholisch);
            }
            else if(i< taxCase.getChildReligionCount(Religion.RomanCatholic) + taxCase.getChildReligionCount(Religion.ChristianCatholic)
                    + taxCase.getChildReligionCount(Religion.EvangelicReformed)){
                kind.setKonfession(Konfession.Reformiert);
            }
            else if(i< taxCase.getChildReligionCount(Religion.RomanCatholic) + taxCase.getChildReligionCount(Religion.ChristianCatholic)
                    + taxCase.getChildReligionCount(Religion.EvangelicReformed)
                    + taxCase.getChildReligionCount(Religion.Israelic)){
                kind.setKonfession(Konfession.Israelitisch);
            }
            else if(i< taxCase.getChildReligionCount(Religion.RomanCatholic) + taxCase.getChildReligionCount(Religion.ChristianCatholic)
                    + taxCase.getChildReligionCount(Religion.EvangelicReformed)
                    + taxCase.getChildReligionCount(Religion.Israelic)
                    + taxCase.getChildReligionCount(Religion.None)
                    ){
                // A child beyond the sum of all religion counts matches no band and keeps the Kind
                // default.
                kind.setKonfession(Konfession.AndereOderKeine);
            }
            kinder.add(kind);
        }
        
        return kinder;
    }


    /**
     * construct unterstuetzte personen list with placeholder data.
     *
     * @param taxCase
     * @return the supported persons
     */
    protected List<IUnterstuetztePerson> createDependents(TaxCase taxCase) {
        // One dependent is created for each supported person, all with the same placeholder data.
        List<IUnterstuetztePerson> dependents = new ArrayList<IUnterstuetztePerson>();
        for (int i = 0; i < taxCase.getSupportedPersonCount(); i++) {
            UnterstuetztePerson dep = new UnterstuetztePerson();
            dep.setNachname("Simple");
            dep.setVorname("What");
            // Each dependent counts as paid for, with a fixed support amount of 10000, and as
            // living in the household.
            dep.setUnterstuetzungskostenBezehlt(true);
            dep.setUnterstuetzungsBetrag(10000.00);
            dep.setInHaushalt(true);
            dependents.add(dep);
        }
        return dependents;
    }

    /**
     * Constructs the personal data: taxpayer, partner if married, children and supported persons.
     *
     * @param taxCase
     * @return the personal data
     */
    protected PersoenlicheDaten createPersonalData(TaxCase taxCase) {
        // Marriage is decided by the primary person's marital status alone; registered
        // partnerships count as married.
        boolean isMarried = isMarried(taxCase.getPrimaryPerson().getMaritalStatus());
        Steuerpflichtige mainPerson = createTaxpayer(taxCase.getPrimaryPerson(),
                taxCase.getPrimaryFireServiceYears(), taxCase.getPrimaryFireServiceExempt());

        // For a case that is not married, the secondary person is never read, so it may be absent.
        Steuerpflichtige partner = isMarried ?
                createTaxpayer(taxCase.getSecondaryPerson(),
                taxCase.getSecondaryFireServiceYears(),
                taxCase.getSecondaryFireServiceExempt()) : null;

        // The children and dependents are added after the persons, always from the case counts,
        // whether or not there is a partner.
        PersoenlicheDaten data = new PersoenlicheDaten(mainPerson, partner);
        for (IKind kind: createKinder(taxCase)) {
            data.addKind(kind);
        }
        for (IUnterstuetztePerson person: createDependents(taxCase)) {
            data.addUnterstuetztePerson(person);
        }

        return data;
    }

    /**
     * Build Parameters from scratch.
     *
     * @return parameters set
     */
    public Parameters buildParameters(TaxCase record, CantonRecord taxRecord) {
        // A fresh Parameters set is built on each call; nothing is kept between calculations.
        Parameters params = new Parameters();

        // The number of taxable days comes from the case, so all records of a case share it.
        params.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, record.getTaxDays()));

        // The marital status is mapped from the primary person only.
        params.add(new ZivilstandParameter(MaritalStatusMapper.toZivilstand(record.getPrimaryPerson().getMaritalStatus())));

        // Konkubinat is the inverse of the flag and is only set for single cases with a flag.
        if (record.isSingle() && record.getSingleHousehold() != null) {
            // Konkubinat is the negation of the single-household flag. Example: a flag of true
            // gives Konkubinat false, and a null flag adds no parameter.
            params.add(new BooleanParameter(Gp.Konkubinat, !record.getSingleHousehold().booleanValue()));
        }

        if (record.getExpenditureTaxation() != null) {
            params.add(new BooleanParameter(Gp.ExpenditureTaxation, record.getExpenditureTaxation().booleanValue()));
        }

        if (record.getPrimaryPerson().getStatusChangeDate() != null) {
            params.add(new DateParameter(Gp.ZivilstandAenderungsDatum, record.getPrimaryPerson().getStatusChangeDate()));
        }

        // Kinder, persönliche Daten
        params.add(new PersoenlicheDatenParameter(createPersonalData(record)));

        // ZH and BE use the sum of the two counts as the child factor, other cantons the child
        // deduction factor when present. Only VS also gets the weighted child count.
        if ("ZH".equals(taxRecord.getName())) {
            // ZH uses the child count plus the supported persons. Example: 2 children and 1
            // supported person give 3.0.
            params.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, record.getChildCount()
                    + record.getSupportedPersonCount()));
        } else if ("BE".equals(taxRecord.getName())) {
           params.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, 
                   record.getChildCount()
                    + record.getSupportedPersonCount()));

        } else if (record.getChildDeductionFactor() != null) {
            params.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, record.getChildDeductionFactor()
                    .doubleValue()));
            // VS gets the child deduction factor twice: as the cantonal factor and as the weighted
            // child count. When the factor is null, neither is added.
            if("VS".equals(taxRecord.getName())) {
                params.add(new NumberParameter(Gp.AnzahlKinderGewichtet, record.getChildDeductionFactor()
                    .doubleValue()));
            }
        }
        // The parent tariff factor always uses the child count plus the supported-person count, in
        // every canton.
        int amount = record.getChildCount() + record.getSupportedPersonCount();
        params.add(new NumberParameter(Gp.ElternTarifAbzugFaktorEingabe, amount));

        // Church municipality ids are added only when set, and applyChurchTaxShared looks its
        // details up by these same ids.
        if (record.getPrimaryChurchMunicipality() != null) {
            params.add(new IntegerParameter(Gp.KGemeindeSteuerpflichtige1, record.getPrimaryChurchMunicipality().getId()));
        }
        if (record.getSecondaryChurchMunicipality() != null) {
            params.add(new IntegerParameter(Gp.KGemeindeSteuerpflichtige2, record.getSecondaryChurchMunicipality().getId()));
        }
        if (record.getSchoolMunicipality() != null) {
            params.add(new IntegerParameter(Gp.Schulgemeinde, record.getSchoolMunicipality().getId()));
        }

        // GE: a single property for the property tax
        if (record.getPropertyTaxValue() != null && "GE".equals(taxRecord.getName())) {
            // The GE property tax gets one property built from the case's property tax value,
            // inside a list parameter.
            LiegenschafftListe liegenschaften = new LiegenschafftListe();
            Liegenschafft liegenschaft = new Liegenschafft(Module.GE, -1, record.getPropertyTaxValue(), true);
            liegenschaften.add(liegenschaft);
            params.add(new LiegenschaftenParameter(liegenschaften));
        }

        // Federal parameters come from the case's section, cantonal ones from the record; the
        // cantonal part may return early before the split parameters.
        addFederalParameters(record.getSection(), params);
        addCantonalParameters(taxRecord, params);
        return params;
    }

    /**
     * adds the federal income parameters of the section
     * 
     * @param section
     * @param inputParam
     */
    public void addFederalParameters(TaxSection section, Parameters inputParam) {
        // Only the section's income rows are read here; asset rows are not part of the federal
        // parameters.
        ValueAccessor taxIncomeRegular = section.getSectionCalc(SectionKey.IncomeRegular);
        ValueAccessor taxIncomeQualPrivate = section.getSectionCalc(SectionKey.IncomeQualifiedPrivate);
        ValueAccessor taxIncomeQualBusiness = section.getSectionCalc(SectionKey.IncomeQualifiedBusiness);
        ValueAccessor taxIncomeRateDet = section.getSectionCalc(SectionKey.IncomeRateDetermining);

        // The federal taxable income adds the regular TaxableLocal cell and the taxable local
        // values of both qualified rows. Example: 80000 + 15000 + 5000 give 100000.
        AmountParameter param = new AmountParameter(Gp.SteuerbaresEinkommenBund, taxIncomeRegular.getDouble(CalcKey.TaxableLocal)
                + taxIncomeQualPrivate.getTaxableLocal() + taxIncomeQualBusiness.getTaxableLocal());

        inputParam.add(param);

        param = new AmountParameter(Gp.SatzbestimmendesEinkommenBund, taxIncomeRateDet.getDouble(CalcKey.TaxableLocal));
        inputParam.add(param);

        // The federal qualified participations carry an asset amount of 0; only their income part
        // is passed.
        QualBeteiligung qualBet1 = new QualBeteiligung(taxIncomeQualPrivate.getTaxableLocal(), 0);
        qualBet1.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);
        QualBeteiligung qualBet2 = new QualBeteiligung(taxIncomeQualBusiness.getTaxableLocal(), 0);
        qualBet2.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);
        QualBeteiligungenParameter qualBet = new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenBund, new IQualBeteiligung[] {
                qualBet1, qualBet2 });
        inputParam.add(qualBet);
    }

    /**
     * adds the cantonal income, asset and municipal split parameters of the record
     *
     * @param record
     * @param inputParam
     */
    public void addCantonalParameters(CantonRecord record, Parameters inputParam) {
        // The cantonal parameters read the record's cells for income, wealth income, pension
        // capital, lottery and assets.
        ValueAccessor taxIncomeRegular = record.getValueFor(TaxItemKey.IncomeRegular);
        ValueAccessor taxIncomeQualPrivate = record.getValueFor(TaxItemKey.IncomeQualifiedPrivate);
        ValueAccessor taxIncomeQualBusiness = record.getValueFor(TaxItemKey.IncomeQualifiedBusiness);

        ValueAccessor taxIncomeWealth = record.getValueFor(TaxItemKey.IncomeWealth);
        ValueAccessor taxIncomeNetIncomeTax = record.getValueFor(TaxItemKey.IncomeNet);
        ValueAccessor taxIncomeRateDet = record.getValueFor(TaxItemKey.IncomeRateDetermining);
        ValueAccessor taxIncomePensionCapital = record.getValueFor(TaxItemKey.IncomePensionCapital);
        ValueAccessor taxIncomeLottery = record.getValueFor(TaxItemKey.IncomeLottery);

        ValueAccessor taxAssetRegular = record.getValueFor(TaxItemKey.AssetRegular);
        ValueAccessor taxAssetQualPrivate = record.getValueFor(TaxItemKey.AssetQualifiedPrivate);
        ValueAccessor taxAssetQualBusiness = record.getValueFor(TaxItemKey.AssetQualifiedBusiness);
        ValueAccessor taxAssetRateDet = record.getValueFor(TaxItemKey.AssetRateDetermining);



        // Einkommen
        AmountParameter param = new AmountParameter(Gp.SteuerbaresEinkommenStaat, 
                taxIncomeRegular.getDouble(CalcKey.TaxableLocal)
                + taxIncomeQualPrivate.getTaxableLocal()
                            + taxIncomeQualBusiness.getTaxableLocal() //
                            + taxIncomeLottery.getDouble(CalcKey.TaxableLocal)
                            );

        // The cantonal taxable income includes the lottery amount on top of the regular and
        // qualified income. Example: 90000 + 10000 + 0 + 5000 give 105000.
        inputParam.add(param);

        // The income participation flag is fixed to false and the asset flag below to true,
        // whatever the record holds.
        BooleanParameter separateVV = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
        inputParam.add(separateVV);

        // The lottery amount is added to the rate-determining income as well, so it raises the
        // rate for the whole income.
        param = new AmountParameter(Gp.SatzbestimmendesEinkommenStaat,
                taxIncomeRateDet.getDouble(CalcKey.TaxableLocal)
                // lottery is part of the rate determining income
                + taxIncomeLottery.getDouble(CalcKey.TaxableLocal)
                );
        inputParam.add(param);

        // The net income is passed only when its TaxableLocal cell is set, so the component sees
        // no value instead of zero.
        if(taxIncomeNetIncomeTax.getValue(CalcKey.TaxableLocal) != null){
            param = new AmountParameter(Gp.NettoEinkommen, taxIncomeNetIncomeTax.getDouble(CalcKey.TaxableLocal));
        inputParam.add(param);
        }

         // Wealth

        param = new AmountParameter(Gp.NettoVermoegenErtrag, taxIncomeWealth.getDouble(CalcKey.Declared));
        inputParam.add(param);

        // The taxable wealth income adds the local and the external taxable amounts, while the net
        // wealth income above uses the declared value.
        param = new AmountParameter(Gp.SteuerbarerVermoegenErtrag, taxIncomeWealth.getDouble(CalcKey.TaxableLocal)
                + taxIncomeWealth.getDouble(CalcKey.TaxableExternal)
                );
        inputParam.add(param);

        BooleanParameter wealthBeteiligungsAbzug = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat,
                true);
        inputParam.add(wealthBeteiligungsAbzug);


        // Pension capital

        param = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1,
                taxIncomePensionCapital.getDouble(CalcKey.TaxableLocal));
        inputParam.add(param);


        // Pension capital is passed entirely as the first partner's payout, with the current
        // application year as the payout year.
        IntegerParameter payoutYear = new IntegerParameter(Gp.KapitalleistungenBezugsjahr, AppContext.getInstance().getYear());
        inputParam.add(payoutYear);

        // lottery

        param = new AmountParameter(Gp.SpielGewinnBetrag, taxIncomeLottery.getDouble(CalcKey.TaxableLocal));
        inputParam.add(param);

        // The lottery amount is always flagged as net.
        BooleanParameter isNetto = new BooleanParameter(Gp.SpielGewinnBetragIstNetto, true);
        inputParam.add(isNetto);

        // Asset

        param = new AmountParameter(Gp.SteuerbaresVermoegenStaat, 
                taxAssetRegular.getDouble(CalcKey.TaxableLocal)
                + taxAssetQualPrivate.getTaxableLocal()
                + taxAssetQualBusiness.getTaxableLocal()
                );
        inputParam.add(param);

        param = new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, 
                taxAssetRateDet.getDouble(CalcKey.TaxableLocal)
                );
        inputParam.add(param);


        // The cantonal qualified participations pair each income row with the matching asset row,
        // private and business.
        QualBeteiligung qualBet1 = new QualBeteiligung(taxIncomeQualPrivate.getTaxableLocal(), taxAssetQualPrivate.getTaxableLocal());
        qualBet1.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);
        QualBeteiligung qualBet2 = new QualBeteiligung(taxIncomeQualBusiness.getTaxableLocal(), taxAssetQualBusiness.getTaxableLocal());
        qualBet2.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);
        QualBeteiligungenParameter qualBet = new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenStaat, new QualBeteiligung[] {
                qualBet1, qualBet2 });
        inputParam.add(qualBet);

        // gemeindesteuersplitting:

        List<? extends TaxAuthorityEntry> authorities = record.getChildren();
        // Without authority entries, no municipal split parameters are added at all.
        if(authorities.size() == 0){
            return;
        }

        // Income tax
        VGemeindeSplit splitIncome = new VGemeindeSplit(authorities.get(0).getOrder());
        // Asset tax
        VGemeindeSplit splitAsset = new VGemeindeSplit(authorities.get(0).getOrder());

        // count communities.
        int numberOfCommunities = authorities.size();

        // Only positive rate limits (income) and rate values (assets) enter the sums, so zero or
        // negative entries do not dilute the quotas.
        double splitIncomeSum = 0.0;
        double splitAssetSum = 0.0;
        for (int i = 0; i< numberOfCommunities; i++) {
            TaxAuthorityEntry child = authorities.get(i);
            if (child.getRateLimit() > 0) {
                splitIncomeSum += child.getRateLimit();
            }
            if (child.getRateValue() > 0) {
                splitAssetSum += child.getRateValue();
            }
        }

        // the first municipality takes the remainder
        for (int zaId = 1; zaId < numberOfCommunities; zaId++) {
            TaxAuthorityEntry child = authorities.get(zaId);
        if (splitIncomeSum> 0) {
            // Parts are added from index 1 on, each as its share of the sum. Example: income
            // limits 60, 30 and 10 give parts 0.3 and 0.1 for the second and third entry, and the
            // first entry's own 60 adds no part.
            double splitQuota = child.getRateLimit() / splitIncomeSum;
            if (splitQuota > 0) {
                splitIncome.addTeil(child.getOrder(), splitQuota);
            }
            }
            if (splitAssetSum > 0) {
                double splitQuota = child.getRateValue() / splitAssetSum;
                if (splitQuota > 0) {
                    splitAsset.addTeil(child.getOrder(), splitQuota);
                }
            }
            }
            // With a rate of 100, the factor is 0 and every added part becomes 0. A null or zero
            // rate leaves the splits as built.
            Double mainDomicileAllocationRate = record.getTaxCase().getMainDomicileAllocationRate();
            // The main domicile allocation rate scales every part except the first, so the first
            // municipality's remainder grows. With 20 the factor is 0.8 and a 0.25 part becomes
            // 0.2.
            if (mainDomicileAllocationRate != null && mainDomicileAllocationRate !=0) {
                // reduce the split parts by the given percentage
                double allocationDeductionFactor = (1 - (mainDomicileAllocationRate / 100));
                // Each split is rebuilt from its index-0 municipality id, and every part from
                // index 1 on is copied, scaled by the factor.
                VGemeindeSplit originalSplit = splitIncome;
                splitIncome = new VGemeindeSplit(originalSplit.getTeil(0).getGemeindeId());
                for (int idx = 1; idx < originalSplit.size(); idx++) {
                    ITeil gemSplit = originalSplit.getTeil(idx);
                    splitIncome.addTeil(gemSplit.getGemeindeId(), gemSplit.getTeil() * allocationDeductionFactor);
                }
                originalSplit = splitAsset;
                splitAsset = new VGemeindeSplit(originalSplit.getTeil(0).getGemeindeId());
                for (int idx = 1; idx < originalSplit.size(); idx++) {
                    ITeil gemSplit = originalSplit.getTeil(idx);
                    splitAsset.addTeil(gemSplit.getGemeindeId(), gemSplit.getTeil() * allocationDeductionFactor);
                }

            }
            // Both split parameters are added even when no part beyond the first municipality was
            // added.
            GemeindeSplitParameter splitParam = new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, splitIncome);
            inputParam.add(splitParam);
            splitParam = new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, splitAsset);
            inputParam.add(splitParam);

    }

    @Override
    public ITaxRates getTaxData(int jahr) {
        // Rates are provided only for the current application year; any other year gets null.
        return jahr == AppContext.getInstance().getYear() ? taxRates : null;
    }

    /**
     * Agrees with getTaxData: true exactly for the current application year.
     */
    public boolean haveTaxData(int year) {
        return year == AppContext.getInstance().getYear();
    }

    /**
     * Loaded once per instance, when the object is constructed. It is handed out through
     * getTaxData and used directly to build the VS municipal rates.
     */
    private final ITaxRates taxRates = ModuleDataLoader.loadTaxRates();

    /**
     * Married and registered partnership count as married.
     *
     * @param maritalStatus
     * @return true if married
     */

    protected boolean isMarried(MaritalStatus maritalStatus) {
        // A null status, or any other status, counts as not married.
        if (maritalStatus == MaritalStatus.Married) {
            return true;
        } else if (maritalStatus == MaritalStatus.RegisteredPartnership) {
            return true;
        }
        return false;
    }

    /**
     * the fraction of people with given Religon are reported back to TaxCase.
     * 
     * @param taxCase
     * @param religion
     */
    protected void updateReligionShare(TaxCase taxCase, Religion religion) {

        // The primary person always counts, so the divisor is at least 1.
        int numberOfPeople = 1;

        int numberOfMembers = taxCase.getPrimaryPerson().getReligion() == religion ? 1:0;
        if (isMarried(taxCase.getPrimaryPerson().getMaritalStatus())) {
            numberOfPeople++;
            numberOfMembers += taxCase.getSecondaryPerson().getReligion() == religion ? 1:0;
        }
        // children
        numberOfPeople += taxCase.getTotalChildCount();

        numberOfMembers += taxCase.getChildReligionCount(religion);

        // Example: a Roman Catholic primary person, a married Reformed partner and 2 children, 1
        // of them Roman Catholic, give a Roman Catholic share of 2 / 4 = 0.5.
        taxCase.setReligionShare(religion, Double.valueOf (((double) numberOfMembers) / numberOfPeople));
    }

    /**
     * Setting this to false skips setProgressionRates in fillTaxFields; the ProgressionRate cells
     * then keep their previous values.
     */
    public void setDetailedCalc(boolean detailedCalc) {
        this.detailedCalc = detailedCalc;
    }

    /**
     * Starts as true, so progression rates are computed unless they are switched off.
     */
    private boolean detailedCalc = true;
}
