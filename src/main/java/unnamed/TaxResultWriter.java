/*
 * Computes a tax case from form fields and writes the cantonal, municipal and federal results back
 * into form fields and row arrays. process is the entry point. It returns early for missing
 * scopes, inactive cases and a blank target canton, and queues the work unless it comes from a
 * ModelSource or has no ProcessingContext. Otherwise it builds a TaxCaseImpl from the persons and
 * household fields, attaches one Canton with its Municipality children from the matching
 * RepCantComm rows, and sets the federal bases. It then calls recalculate and reads the results
 * through the write* helpers. Each helper fills array rows from index 0 and then clears leftover
 * rows.
 */
package unnamed;

import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Berechnet die Steuern eines Falls und schreibt die Ergebnisse in die Formularfelder.
 */
public class TaxResultWriter extends AbstractParameterBuilder {

  private static final Logger logger = Logger.getLogger(TaxResultWriter.class.getName());
  /**
   * Per-instance cache from a canton string to its IVGemeinde entries keyed by name, filled lazily
   * by getMunicipalities and never evicted.
   */
  private final Map<String, Map<String, IVGemeinde>> municipalityCache = new HashMap<>();

  /**
   * Hook called as the last step of a completed calculation, after every result field has been
   * written. canton may be null when no RepCantComm row matched the target canton. The default
   * does nothing, so subclasses can override it to react to the finished result.
   */
  protected void onTaxResult(DataContext dataContext, Canton canton) {
    // do nothing
  }

  @Override
  protected void process(ProcessingContext ctx, DataContext dataContext, SourceInfo sourceInfo) {
    // 1_0: Nur fuer existierende Datensaetze rechnen
    if (!dataContext.isScopeAvailable()) {
      return;
    }
    // 2_1: Abbruchkriterium: wird nicht veranlagt
    if (countOf(TaxFormField.Inactive) > 0 && (Boolean.TRUE.equals(readBoolean(dataContext, TaxFormField.Inactive)))) {
      return;
    }

    // 3_2: Zielkanton ermitteln
    String targetCanton = readString(dataContext, TaxFormField.TargetCanton);
    // Without a target canton applyCanton could match no row, so nothing is computed and existing
    // results stay as they are.
    if (StringUtils.isBlank(targetCanton)) {
      return;
    }

    // check if we shall start the calculation or if we have to postpone to the task queue
    if ((sourceInfo instanceof ModelSource) || ctx == null) {
      // OK, start the calculation

    } else {
      // Any other source with a non-null ProcessingContext is not computed inline but handed to
      // the task queue, with the Priority field when one is set.
      BigDecimal prio = readDecimal(dataContext, TaxFormField.Priority);
      if (prio == null) {
        enqueueTask(dataContext);
      } else {
        // BigDecimal.intValue drops the fraction, so a priority of 2.7 is queued as 2.
        enqueueTask(dataContext, prio.intValue());
      }
      return;
    }

    // The persons, the couple flag and the tax days only shape the TaxCaseImpl. The three
    // rate-determining bases feed applyCanton and applyRevenues further down.
    TaxablePersonData[] taxablePersons = readTaxablePersons(dataContext);
    boolean isCouple = Boolean.TRUE.equals(readBoolean(dataContext, TaxFormField.IsCouple));
    BigDecimal taxDays = readDecimal(dataContext, TaxFormField.TaxDays);
    BigDecimal calcValueCantonal = readDecimal(dataContext, TaxFormField.RevenueRateDetermining); // Einkommenssteuersatzbildende Bemessungsgrundlage des Kantons
    BigDecimal calcValueCantonalAsset = readDecimal(dataContext, TaxFormField.AssetRateDetermining); // Vermoegenssteuersatzbildende Bemessungsgrundlage des Kantons
    BigDecimal calcValueFederal = readDecimal(dataContext, TaxFormField.RevenueRateDeterminingFederal); // Einkommenssteuersatzbildende Bemessungsgrundlage des Bundes
    // writeTaxContext turns the couple flag into the case's single flag and treats missing tax
    // days as 0.
    TaxCaseImpl taxation = writeTaxContext(dataContext, taxablePersons, isCouple, taxDays);

    // Schulgemeinde fuer AI uebergeben
    if ("AI".equals(targetCanton)) {
      // The school municipality id is read as a decimal and truncated to an int for the Module.AI
      // lookup. getSGemeinde returns null when no rate data is loaded.
      BigDecimal schoolMunicipality = readDecimal(dataContext, TaxFormField.SchoolMunicipalityId);
      if (schoolMunicipality != null) {
        taxation.setSchoolMunicipality(getSGemeinde(Module.AI, schoolMunicipality.intValue()));
      }
    }

    // applyCanton returns null when no RepCantComm row has the target canton. Every writer below
    // that takes the canton accepts null and writes empty values instead.
    Canton canton = applyCanton(taxation, dataContext, targetCanton, calcValueCantonal, calcValueCantonalAsset);
    // Sets the federal bases on the section that sumFederalTax and writeFederalTaxes later read.
    applyRevenues(taxation, dataContext, calcValueFederal);

    // process tax information
    taxation.setCalculationFlag(Boolean.TRUE.equals(readBoolean(dataContext, TaxFormField.CalculateProgressionRate)));
    // recalculate has to run after the flag, the canton data and the federal bases are set,
    // because every value read below is a result of this call.
    taxation.recalculate();
    // The array holds the cantonal total, income tax and asset tax, in that order. All three are
    // null when there is no canton.
    Double[] calculation = sumCantonTotals(canton);
    Double totalFederal = sumFederalTax(taxation.getSection());
    // TotalTax receives the cantonal total (element 0) plus the federal tax, and IncomeTax
    // receives the cantonal income tax (element 1) plus the federal tax. With 5000 total, 4200
    // income tax and 800 federal, TotalTax is 5800 and IncomeTax is 5000.
    Double income = NullableMath.add(calculation[0], totalFederal);
    Double tax = NullableMath.add(calculation[1], totalFederal);
    writeValue(dataContext, TaxFormField.TotalTax, income);
    writeValue(dataContext, TaxFormField.IncomeTax, tax);
    writeValue(dataContext, TaxFormField.AssetTax, calculation[2]);
    writeValue(dataContext, TaxFormField.TotalTaxFederal, totalFederal);
    // The section is cast to FederalTaxCase for the federal tariff and rows. writeTariffs and
    // writeFederalTaxes both dereference it without a null check.
    writeTariffs(dataContext, canton, (FederalTaxCase) taxation.getSection());
    writeSimpleTaxes(dataContext, canton);
    writeCantonalTaxes(dataContext, canton);
    writeFederalTaxes(dataContext, (FederalTaxCase) taxation.getSection());
    writeProgressionRates(dataContext, canton);
    writeTaxFreedomDay(dataContext, canton);
    writeMunicipalTaxes(dataContext, canton);
    onTaxResult(dataContext, canton);
  }

  /**
   * Fills one MunicipalTax row and its nested detail array. The called-with-nulls form clears a
   * row that has no municipality for this index.
   */
  private void writeMunicipalEntry(DataContext context, ArrayParameter array, int index, String id, String name, String code, Integer taxDays,
    TaxAuthorityEntry entry, boolean singleDetails) {
    // 1_0 Element ermitteln
    if (index + 1 > array.size(context)) {
      array.insertNewElement(context, index, ChangeOrigin.MODEL);
    }
    // 1_1 Context des Elements ermitteln
    DataContext entryContext = context.forScope(array.getElement(context, index));
    Object estatePlotTaxIncome = null;
    Object estatePlotTaxAsset = null;
    // The quotas are copied only when the municipality's own income plus asset tax is positive.
    // Otherwise both are written as null so that old quotas are removed. For example, 300 income
    // tax and 0 asset tax copies them, but 0 and 0 writes nulls.
    if (entry != null) {
      ValueAccessor estatePlotTax = entry.getValueFor(AuthorityKind.Municipality);
      if (estatePlotTax != null && estatePlotTax.getDouble(CalcKey.IncomeTax) + estatePlotTax.getDouble(CalcKey.AssetTax) > 0) {
        estatePlotTaxIncome = estatePlotTax.getValue(CalcKey.IncomeQuota);
        estatePlotTaxAsset = estatePlotTax.getValue(CalcKey.AssetQuota);
      }
    }

    array.setValue(entryContext, TaxFormField.MunicipalTaxUuid, id, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxName, name, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxZip, code, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxTaxDays, taxDays, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxIncomeTaxQuota, estatePlotTaxIncome, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxAssetTaxQuota, estatePlotTaxAsset, ChangeOrigin.MODEL);
    // The nested detail array is taken from the MunicipalTax array, and the detail rows are
    // written within the row's own scope.
    writeMunicipalDetails(entryContext, array.getArray(TaxFormField.MunicipalTaxDetail), entry, singleDetails);
  }

  /**
   * Writes one detail row for each tax authority whose income plus asset tax is positive. With
   * singleDetails false only the municipality itself is examined.
   */
  private void writeMunicipalDetails(DataContext context, ArrayParameter array, TaxAuthorityEntry group, boolean singleDetails) {
    // Arrays um alle Schluessel durchlaufen zu koennen
    AuthorityKind[] kinds =
      new AuthorityKind[] { AuthorityKind.Municipality, AuthorityKind.ChurchRomanCatholic, AuthorityKind.ChurchChristianCatholic, AuthorityKind.ChurchReformed, AuthorityKind.ChurchIsraelic };
    String[] keysName = new String[] { "taxMunicipal", "taxChurchRomanCatholic", "taxChurchChristianCatholic", "taxChurchReformed", "taxChurchIsraelic" };

    int index = 0;
    if (group != null) {
      for (int i = 0; i < kinds.length; i++) {
        ValueAccessor taxes = group.getValueFor(kinds[i]);
        // Authorities with zero tax get no row, and index advances only on a write, so the rows
        // stay packed without gaps.
        if (taxes.getDouble(CalcKey.IncomeTax) + taxes.getDouble(CalcKey.AssetTax) > 0) {
          writeMunicipalDetailEntry(context, array, index++, keysName[i], taxes.getValue(CalcKey.IncomeRate), taxes.getValue(CalcKey.AssetRate), taxes.getValue(CalcKey.IncomeTax),
            taxes.getValue(CalcKey.AssetTax), taxes.getValue(CalcKey.Tax));
        }
        if (!singleDetails) {
          // Breaking after the first pass limits the detail to AuthorityKind.Municipality.
          // writeMunicipalTaxes passes false for canton NE and for cleared rows.
          break;
        }
      }
    }
    // Spalten auffuellen um alte Werte zu entfernen
    for (int i = index; i < array.size(context); i++) {
      // Rows left over from an earlier run with more authorities are overwritten with nulls. For
      // example, if 3 rows exist and 1 is written now, rows 1 and 2 are cleared.
      writeMunicipalDetailEntry(context, array, i, null, null, null, null, null, null);
    }
  }

  /**
   * Writes the six detail fields of one existing detail row. Passing nulls clears them.
   */
  private void writeMunicipalDetailEntry(DataContext context, ArrayParameter array, int index, String type, Object rateIncome, Object rateAsset, Object taxIncome,
    Object taxAsset, Object taxTotal) {
    DataContext entryContext = context.forScope(array.getElement(context, index));
    array.setValue(entryContext, TaxFormField.MunicipalTaxDetailType, type, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxDetailIncomeRate, rateIncome, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxDetailAssetRate, rateAsset, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxDetailIncomeTax, taxIncome, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxDetailAssetTax, taxAsset, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.MunicipalTaxDetailTax, taxTotal, ChangeOrigin.MODEL);
  }

  private void writeMunicipalTaxes(DataContext context, Canton canton) {
    // Forms without a MunicipalTax field are skipped entirely.
    if (countOf(TaxFormField.MunicipalTax) == 0) {
      return;
    }
    ArrayParameter array = getArray(TaxFormField.MunicipalTax);
    int index = 0;
    if (canton != null) {
      // Only canton NE limits municipal details to the municipality row. Every other canton lists
      // the church authorities too.
      boolean singleDetails = !"NE".equals(canton.getName());
      for (TaxAuthorityEntry group : canton.getChildren()) {
        // Every child of the canton is cast to Municipality, which holds as long as children are
        // added only through addMunicipality in applyCanton. Its rank is written as the row's tax
        // days.
        Municipality municipality = (Municipality) group;
        writeMunicipalEntry(context, array, index++, municipality.getKey(), municipality.getName(), municipality.getCode(), new Integer(municipality.getRank()), municipality,
          singleDetails);
      }
    }
    // Clears the rows beyond the municipalities of this run, including their detail rows, because
    // the null group leaves the detail index at 0.
    for (int i = index; i < array.size(context); i++) {
      writeMunicipalEntry(context, array, i, null, null, null, null, null, false);

    }
  }

  /**
   * Writes the cantonal and federal tariff names. A null canton gives a null cantonal tariff.
   */
  private void writeTariffs(DataContext context, Canton canton, FederalTaxCase federal) {
    TaxationType cantonalTariff = (canton == null ? null : canton.getTariff());
    TaxationType federalTariff = federal.getTariff();
    writeValue(context, TaxFormField.Tariff, tariffName(cantonalTariff));
    writeValue(context, TaxFormField.TariffFederal, tariffName(federalTariff));
  }

  /**
   * Maps four TaxationType values to their form strings. Null and every other value map to null,
   * which clears the tariff field.
   */
  private String tariffName(TaxationType tariff) {
    if (tariff != null) {
      switch (tariff) {
      case Splitting:
        return "splitting";
      case Family:
        return "family";
      case Single:
        return "single";
      case SingleWithChildren:
        return "singleWithChildren";
      default:
        break;
      }
    }
    return null;
  }

  /**
   * The income and asset progression rates come from the canton's ProgressionRate item. With no
   * canton both fields are written as null, which clears previous values.
   */
  private void writeProgressionRates(DataContext context, Canton canton) {
    Object progressionRateIncome = null;
    Object progressionRateAsset = null;
    if (canton != null) {
      ValueAccessor taxesProgressive = canton.getValueFor(TaxItemKey.ProgressionRate);
      progressionRateIncome = taxesProgressive.getValue(CalcKey.IncomeRate);
      progressionRateAsset = taxesProgressive.getValue(CalcKey.AssetRate);
    }
    writeValue(context, TaxFormField.ProgressionRateIncome, progressionRateIncome);
    writeValue(context, TaxFormField.ProgressionRateAsset, progressionRateAsset);
  }

  /**
   * Without a canton the field is written as null rather than left unchanged.
   */
  private void writeTaxFreedomDay(DataContext context, Canton canton) {
    writeValue(context, TaxFormField.TaxFreedomDay, canton == null ? null : canton.getTaxFreedomDay());
  }

  /**
   * Writes the seven fields of one existing SimpleTax row. All-null arguments clear it.
   */
  private void writeSimpleTaxEntry(DataContext context, ArrayParameter array, int index, String type, Object total, Object fix, Object external, Object calcValue, Object rate,
    Object tax) {
    DataContext entryContext = context.forScope(array.getElement(context, index));
    array.setValue(entryContext, TaxFormField.SimpleTaxType, type, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.SimpleTaxDeclared, total, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.SimpleTaxTaxableLocal, fix, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.SimpleTaxTaxableExternal, external, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.SimpleTaxDetermining, calcValue, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.SimpleTaxRate, rate, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.SimpleTaxTax, tax, ChangeOrigin.MODEL);
  }

  private void writeSimpleTaxes(DataContext context, Canton canton) {
    // Forms without a SimpleTax field are skipped.
    if (countOf(TaxFormField.SimpleTax) == 0) {
      return;
    }
    ArrayParameter array = getArray(TaxFormField.SimpleTax);
    int index = 0;
    if (canton != null) {
      ValueAccessor detIncome = canton.getValueFor(TaxItemKey.IncomeRateDetermining);
      // The income base shown on the rows is the rate-determining taxable amount minus the
      // non-taxable part. For example, 90000 minus 10000 shows 80000. It is shared by the three
      // income rows below.
      Number detIncomeValue = NullableMath.subtract((Number) detIncome.getValue(CalcKey.TaxableLocal), (Number) detIncome.getValue(CalcKey.NotTaxableLocal));

      ValueAccessor taxesIncomeAll = canton.getValueFor(TaxItemKey.IncomeRegular);
      // Regular and qualified rows appear only with a positive local taxable amount, and index
      // moves only on a write, so rows stay in this fixed order without gaps.
      if (taxesIncomeAll.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "incomeRegular", taxesIncomeAll.getValue(CalcKey.Declared), taxesIncomeAll.getTaxableLocal(), taxesIncomeAll.getValue(CalcKey.TaxableExternal),
          detIncomeValue, taxesIncomeAll.getValue(CalcKey.Taxrate), taxesIncomeAll.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesIncomePriv = canton.getValueFor(TaxItemKey.IncomeQualifiedPrivate);
      if (taxesIncomePriv.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "incomeQualifiedPrivate", taxesIncomePriv.getValue(CalcKey.Declared), taxesIncomePriv.getTaxableLocal(), taxesIncomePriv.getValue(CalcKey.TaxableExternal),
          detIncomeValue, taxesIncomePriv.getValue(CalcKey.Taxrate), taxesIncomePriv.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesIncomeBus = canton.getValueFor(TaxItemKey.IncomeQualifiedBusiness);
      if (taxesIncomeBus.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "incomeQualifiedBusiness", taxesIncomeBus.getValue(CalcKey.Declared), taxesIncomeBus.getTaxableLocal(), taxesIncomeBus.getValue(CalcKey.TaxableExternal),
          detIncomeValue, taxesIncomeBus.getValue(CalcKey.Taxrate), taxesIncomeBus.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesIncomeLottery = canton.getValueFor(TaxItemKey.IncomeLottery);
      // Lottery income is listed whenever its tax is non-zero, not when its taxable amount is
      // positive. It shows no declared amount and no base.
      if (taxesIncomeLottery.getDouble(CalcKey.Tax) != 0) {
        writeSimpleTaxEntry(context, array, index++, "incomeLottery", null, taxesIncomeLottery.getTaxableLocal(), taxesIncomeLottery.getValue(CalcKey.TaxableExternal), null,
          taxesIncomeLottery.getValue(CalcKey.Taxrate), taxesIncomeLottery.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesIncomePensionCapital = canton.getValueFor(TaxItemKey.IncomePensionCapital);
      // The pension capital row carries neither a base nor a rate, only the amounts and the tax.
      if (taxesIncomePensionCapital.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "incomePensionCapital", taxesIncomePensionCapital.getValue(CalcKey.Declared), taxesIncomePensionCapital.getTaxableLocal(),
          taxesIncomePensionCapital.getValue(CalcKey.TaxableExternal), null, null, taxesIncomePensionCapital.getValue(CalcKey.Tax));
      }
      ValueAccessor detAsset = canton.getValueFor(TaxItemKey.AssetRateDetermining);
      // Same subtraction as for income, applied to the asset rate-determining item. It is shared
      // by the three asset rows.
      Number detAssetValue = NullableMath.subtract((Number) detAsset.getValue(CalcKey.TaxableLocal), (Number) detAsset.getValue(CalcKey.NotTaxableLocal));

      ValueAccessor taxesAssetAll = canton.getValueFor(TaxItemKey.AssetRegular);
      if (taxesAssetAll.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "assetRegular", taxesAssetAll.getValue(CalcKey.Declared), taxesAssetAll.getTaxableLocal(), taxesAssetAll.getValue(CalcKey.TaxableExternal), detAssetValue,
          taxesAssetAll.getValue(CalcKey.Taxrate), taxesAssetAll.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesAssetPriv = canton.getValueFor(TaxItemKey.AssetQualifiedPrivate);
      if (taxesAssetPriv.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "assetQualifiedPrivate", taxesAssetPriv.getValue(CalcKey.Declared), taxesAssetPriv.getTaxableLocal(),
          taxesAssetPriv.getValue(CalcKey.TaxableExternal), detAssetValue, taxesAssetPriv.getValue(CalcKey.Taxrate), taxesAssetPriv.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesAssetBus = canton.getValueFor(TaxItemKey.AssetQualifiedBusiness);
      if (taxesAssetBus.getDouble(CalcKey.TaxableLocal) > 0) {
        writeSimpleTaxEntry(context, array, index++, "assetQualifiedBusiness", taxesAssetBus.getValue(CalcKey.Declared), taxesAssetBus.getTaxableLocal(), taxesAssetBus.getValue(CalcKey.TaxableExternal),
          detAssetValue, taxesAssetBus.getValue(CalcKey.Taxrate), taxesAssetBus.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesIncomeChildren = canton.getValueFor(TaxItemKey.SimpleIncomeTaxReductionChildren);
      // Compared with != 0 rather than > 0, so a negative reduction still gets a row. Only the
      // rate and the tax are filled.
      if (taxesIncomeChildren.getDouble(CalcKey.Tax) != 0) {
        writeSimpleTaxEntry(context, array, index++, "incomeTaxReductionChildren", null, null, null, null, taxesIncomeChildren.getValue(CalcKey.Taxrate),
          taxesIncomeChildren.getValue(CalcKey.Tax));
      }
    }
    // uebrige Eintraege leeren
    for (int i = index; i < array.size(context); i++) {
      writeSimpleTaxEntry(context, array, i, null, null, null, null, null, null, null);
    }
  }

  /**
   * Writes the six fields of one existing CantonalTax row. The income rate goes to CantonalTaxRate
   * and the asset rate to CantonalTaxRate2.
   */
  private void writeCantonalTaxEntry(DataContext context, ArrayParameter array, int index, String type, Object rateIncome, Object rateAsset, Object taxIncome, Object taxAsset,
    Object tax) {
    DataContext entryContext = context.forScope(array.getElement(context, index));
    array.setValue(entryContext, TaxFormField.CantonalTaxType, type, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.CantonalTaxRate, rateIncome, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.CantonalTaxRate2, rateAsset, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.CantonalTaxIncomeTax, taxIncome, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.CantonalTaxAssetTax, taxAsset, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.CantonalTaxTax, tax, ChangeOrigin.MODEL);
  }

  private void writeCantonalTaxes(DataContext context, Canton canton) {
    // Forms without a CantonalTax field are skipped.
    if (countOf(TaxFormField.CantonalTax) == 0) {
      return;
    }
    ArrayParameter array = getArray(TaxFormField.CantonalTax);
    int index = 0;
    if (canton != null) {
      // Saetze nur ausweisen, wenn weniger als zwei Gemeinden vorhanden sind
      boolean singleRateTaxes = (canton.getChildren().size() < 2);
      // in NE keine Kirchensteuern ausweisen
      boolean hasChurchTaxes = !"NE".equals(canton.getName());

      ValueAccessor cantonal = canton.getValueFor(TaxItemKey.TaxCantonal);
      // The cantonal row is always written first when a canton exists, even when its tax is zero.
      // It carries a single rate and no asset rate.
      writeCantonalTaxEntry(context, array, index++, "taxCantonal", cantonal.getValue(CalcKey.Taxrate), null, cantonal.getValue(CalcKey.IncomeTax), cantonal.getValue(CalcKey.AssetTax),
        cantonal.getValue(CalcKey.Tax));
      ValueAccessor taxesIncomeChildren = canton.getValueFor(TaxItemKey.IncomeTaxReductionChildren);
      if (taxesIncomeChildren.getDouble(CalcKey.Tax) != 0) {
        writeCantonalTaxEntry(context, array, index++, "incomeTaxReductionChildren", null, null, taxesIncomeChildren.getValue(CalcKey.IncomeTax), taxesIncomeChildren.getValue(CalcKey.AssetTax),
          taxesIncomeChildren.getValue(CalcKey.Tax));
      }
      ValueAccessor totalMunicipal = canton.getValueFor(TaxItemKey.TaxTotalMunicipal);
      // The municipal total row is also always written. Its rates depend on singleRateTaxes.
      writeCantonalTaxEntry(context, array, index++, "taxMunicipal", (singleRateTaxes ? totalMunicipal.getValue(CalcKey.IncomeRate) : null), (singleRateTaxes
        ? totalMunicipal.getValue(CalcKey.AssetRate)
        : null), totalMunicipal.getValue(CalcKey.IncomeTax), totalMunicipal.getValue(CalcKey.AssetTax), totalMunicipal.getValue(CalcKey.Tax));
      if (hasChurchTaxes) {
        ValueAccessor totalReformed = canton.getValueFor(TaxItemKey.TaxTotalReformed);
        // Each church total gets a row only when its tax is positive, in the fixed order reformed,
        // Roman Catholic, Christian Catholic, Israelic.
        if (totalReformed.getDouble(CalcKey.Tax) > 0) {
          writeCantonalTaxEntry(context, array, index++, "taxChurchReformed", (singleRateTaxes
            ? totalReformed.getValue(CalcKey.IncomeRate)
            : null), (singleRateTaxes ? totalReformed.getValue(CalcKey.AssetRate) : null), totalReformed.getValue(CalcKey.IncomeTax), totalReformed.getValue(CalcKey.AssetTax),
            totalReformed.getValue(CalcKey.Tax));
        }
        ValueAccessor totalRomanCatholic = canton.getValueFor(TaxItemKey.TaxTotalRomanCatholic);
        if (totalRomanCatholic.getDouble(CalcKey.Tax) > 0) {
          writeCantonalTaxEntry(context, array, index++, "taxChurchRomanCatholic", (singleRateTaxes
            ? totalRomanCatholic.getValue(CalcKey.IncomeRate)
            : null), (singleRateTaxes ? totalRomanCatholic.getValue(CalcKey.AssetRate) : null), totalRomanCatholic.getValue(CalcKey.IncomeTax), totalRomanCatholic.getValue(CalcKey.AssetTax),
            totalRomanCatholic.getValue(CalcKey.Tax));
        }
        ValueAccessor totalChristianCatholic = canton.getValueFor(TaxItemKey.TaxTotalChristianCatholic);
        if (totalChristianCatholic.getDouble(CalcKey.Tax) > 0) {
          writeCantonalTaxEntry(context, array, index++, "taxChurchChristianCatholic", (singleRateTaxes
            ? totalChristianCatholic.getValue(CalcKey.IncomeRate)
            : null), (singleRateTaxes ? totalChristianCatholic.getValue(CalcKey.AssetRate) : null), totalChristianCatholic.getValue(CalcKey.IncomeTax),
            totalChristianCatholic.getValue(CalcKey.AssetTax), totalChristianCatholic.getValue(CalcKey.Tax));
        }
        ValueAccessor totalIsraelic = canton.getValueFor(TaxItemKey.TaxTotalIsraelic);
        if (totalIsraelic.getDouble(CalcKey.Tax) > 0) {
          writeCantonalTaxEntry(context, array, index++, "taxChurchIsraelic", (singleRateTaxes
            ? totalIsraelic.getValue(CalcKey.IncomeRate)
            : null), (singleRateTaxes ? totalIsraelic.getValue(CalcKey.AssetRate) : null), totalIsraelic.getValue(CalcKey.IncomeTax), totalIsraelic.getValue(CalcKey.AssetTax),
            totalIsraelic.getValue(CalcKey.Tax));
        }
      }
      ValueAccessor taxesPers = canton.getValueFor(TaxItemKey.TaxPersonal);
      // Personal, fire service, lottery, property and other taxes each need a positive tax. The
      // fire service and lottery rows carry no rate.
      if (taxesPers.getDouble(CalcKey.Tax) > 0) {
        writeCantonalTaxEntry(context, array, index++, "taxPersonal", taxesPers.getValue(CalcKey.Taxrate), null, taxesPers.getValue(CalcKey.IncomeTax), taxesPers.getValue(CalcKey.AssetTax),
          taxesPers.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesFire = canton.getValueFor(TaxItemKey.TaxFireservice);
      if (taxesFire.getDouble(CalcKey.Tax) > 0) {
        writeCantonalTaxEntry(context, array, index++, "taxFireservice", null, null, taxesFire.getValue(CalcKey.IncomeTax), taxesFire.getValue(CalcKey.AssetTax), taxesFire.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesLottery = canton.getValueFor(TaxItemKey.TaxLottery);
      if (taxesLottery.getDouble(CalcKey.Tax) > 0) {
        writeCantonalTaxEntry(context, array, index++, "taxLottery", null, null, taxesLottery.getValue(CalcKey.IncomeTax), taxesLottery.getValue(CalcKey.AssetTax), taxesLottery.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesProperty = canton.getValueFor(TaxItemKey.TaxProperty);
      if (taxesProperty.getDouble(CalcKey.Tax) > 0) {
        writeCantonalTaxEntry(context, array, index++, "taxProperty", taxesProperty.getValue(CalcKey.Taxrate), null, taxesProperty.getValue(CalcKey.IncomeTax), taxesProperty.getValue(CalcKey.AssetTax),
          taxesProperty.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesOther = canton.getValueFor(TaxItemKey.TaxOther);
      if (taxesOther.getDouble(CalcKey.Tax) > 0) {
        writeCantonalTaxEntry(context, array, index++, "taxOther", taxesOther.getValue(CalcKey.Taxrate), null, taxesOther.getValue(CalcKey.IncomeTax), taxesOther.getValue(CalcKey.AssetTax),
          taxesOther.getValue(CalcKey.Tax));
      }
      ValueAccessor taxesRed = canton.getValueFor(TaxItemKey.TaxReduction);
      // The reduction row is checked for a non-null tax rather than a positive one, so a zero or
      // negative reduction is still listed.
      if (taxesRed.getValue(CalcKey.Tax) != null) {
        writeCantonalTaxEntry(context, array, index++, "taxReduction", null, null, taxesRed.getValue(CalcKey.IncomeTax), taxesRed.getValue(CalcKey.AssetTax), taxesRed.getValue(CalcKey.Tax));
      }

      ValueAccessor taxTotalSchool = canton.getValueFor(TaxItemKey.TaxTotalSchool);
      // The school total is included whenever its tax is non-null and always shows both rates,
      // regardless of singleRateTaxes.
      if (taxTotalSchool.getValue(CalcKey.Tax) != null) {
        writeCantonalTaxEntry(context, array, index++, "taxTotalSchool", taxTotalSchool.getValue(CalcKey.IncomeRate), taxTotalSchool.getValue(CalcKey.AssetRate),
          taxTotalSchool.getValue(CalcKey.IncomeTax), taxTotalSchool.getValue(CalcKey.AssetTax), taxTotalSchool.getValue(CalcKey.Tax));
      }
    }
    // uebrige Eintraege leeren
    for (int i = index; i < array.size(context); i++) {
      writeCantonalTaxEntry(context, array, i, null, null, null, null, null, null);
    }
  }

  /**
   * Writes the seven fields of one existing FederalTax row. All-null arguments clear it.
   */
  private void writeFederalTaxEntry(DataContext context, ArrayParameter array, int index, String type, Object total, Object taxableLocal, Object taxableExternal, Object determining,
    Object rate, Object tax) {
    DataContext entryContext = context.forScope(array.getElement(context, index));
    array.setValue(entryContext, TaxFormField.FederalTaxType, type, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.FederalTaxDeclared, total, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.FederalTaxTaxableLocal, taxableLocal, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.FederalTaxTaxableExternal, taxableExternal, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.FederalTaxDetermining, determining, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.FederalTaxRate, rate, ChangeOrigin.MODEL);
    array.setValue(entryContext, TaxFormField.FederalTaxTax, tax, ChangeOrigin.MODEL);
  }

  private void writeFederalTaxes(DataContext context, FederalTaxCase federal) {
    // Forms without a FederalTax field are skipped.
    if (countOf(TaxFormField.FederalTax) == 0) {
      return;
    }
    ArrayParameter array = getArray(TaxFormField.FederalTax);

    ValueAccessor detIncome = federal.getSectionCalc(SectionKey.IncomeRateDetermining);
    // The federal base is the rate-determining taxable amount minus the non-taxable part. It is
    // shared by the three income rows.
    Number detIncomeValue = NullableMath.subtract((Number) detIncome.getValue(CalcKey.TaxableLocal), (Number) detIncome.getValue(CalcKey.NotTaxableLocal));

    int index = 0;
    ValueAccessor taxesIncomeAll = federal.getSectionCalc(SectionKey.IncomeRegular);
    // The regular row depends on a positive local taxable amount, while the two qualified rows
    // below depend on a positive declared amount. applyRevenues sets both amounts to the same
    // value for them.
    if (taxesIncomeAll.getDouble(CalcKey.TaxableLocal) > 0) {
      writeFederalTaxEntry(context, array, index++, "incomeRegular", taxesIncomeAll.getValue(CalcKey.Declared), taxesIncomeAll.getTaxableLocal(), taxesIncomeAll.getValue(CalcKey.TaxableExternal),
        detIncomeValue, taxesIncomeAll.getValue(CalcKey.Taxrate), taxesIncomeAll.getValue(CalcKey.Tax));
    }
    ValueAccessor taxesIncomePriv = federal.getSectionCalc(SectionKey.IncomeQualifiedPrivate);
    if (taxesIncomePriv.getDouble(CalcKey.Declared) > 0) {
      writeFederalTaxEntry(context, array, index++, "incomeQualifiedPrivate", taxesIncomePriv.getValue(CalcKey.Declared), taxesIncomePriv.getTaxableLocal(), taxesIncomePriv.getValue(CalcKey.TaxableExternal),
        detIncomeValue, taxesIncomePriv.getValue(CalcKey.Taxrate), taxesIncomePriv.getValue(CalcKey.Tax));
    }
    ValueAccessor taxesIncomeBus = federal.getSectionCalc(SectionKey.IncomeQualifiedBusiness);
    if (taxesIncomeBus.getDouble(CalcKey.Declared) > 0) {
      writeFederalTaxEntry(context, array, index++, "incomeQualifiedBusiness", taxesIncomeBus.getValue(CalcKey.Declared), taxesIncomeBus.getTaxableLocal(), taxesIncomeBus.getValue(CalcKey.TaxableExternal),
        detIncomeValue, taxesIncomeBus.getValue(CalcKey.Taxrate), taxesIncomeBus.getValue(CalcKey.Tax));
    }

    ValueAccessor taxesChildren = federal.getSectionCalc(SectionKey.TaxReductionChildren);
    // The child reduction row is included only for a positive quota and writes that quota into the
    // rate column.
    if (taxesChildren.getDouble(CalcKey.Quota) > 0) {
      writeFederalTaxEntry(context, array, index++, "taxReductionChildrenSuppPers", null, null, null, null, taxesChildren.getValue(CalcKey.Quota), taxesChildren.getValue(CalcKey.Tax));
    }
    // for-Schleife um die evtl. Situation zu behandeln, dass nicht die gesamte Spalte gefuellt wird
    for (int i = index; i < array.size(context); i++) {
      writeFederalTaxEntry(context, array, i, null, null, null, null, null, null, null);
    }
  }

  /**
   * Creates the TaxCaseImpl with the persons, the single flag as the negation of couple, and the
   * tax days. Null tax days become 0, and fractions are truncated by intValue. It then copies the
   * child, religion and household fields unchanged.
   */
  private TaxCaseImpl writeTaxContext(DataContext context, TaxablePersonData[] persons, boolean couple, BigDecimal taxDays) {
    TaxCaseImpl taxation = new TaxCaseImpl(this, persons, !couple, taxDays == null ? 0 : taxDays.intValue());
    taxation.setChildDeductionFactor(readDecimal(context, TaxFormField.ChildDeductionFactorCantonal));
    taxation.setChildCount(readDecimal(context, TaxFormField.ChildParentTaxReductionCount));
    taxation.setSupportedPersonCount(readDecimal(context, TaxFormField.SupportedPersonParentTaxReductionCount));
    // One count is set per Religion value, six in all. Each is passed on as read, null included.
    taxation.setChildReligionCount(Religion.RomanCatholic, readDecimal(context, TaxFormField.ChildReligionCountRomCath));
    taxation.setChildReligionCount(Religion.EvangelicReformed, readDecimal(context, TaxFormField.ChildReligionCountEvRef));
    taxation.setChildReligionCount(Religion.ChristianCatholic, readDecimal(context, TaxFormField.ChildReligionCountChristCath));
    taxation.setChildReligionCount(Religion.Israelic, readDecimal(context, TaxFormField.ChildReligionCountIsraelic));
    taxation.setChildReligionCount(Religion.Other, readDecimal(context, TaxFormField.ChildReligionCountOther));
    taxation.setChildReligionCount(Religion.None, readDecimal(context, TaxFormField.ChildReligionCountNone));

    taxation.setMainDomicileAllocationRate(readDecimal(context, TaxFormField.MainDomicileFixedTaxAllocationRate));
    taxation.setSingleHousehold(readBoolean(context, TaxFormField.SingleHousehold));
    taxation.setPropertyTaxValue(readDecimal(context, TaxFormField.PropertyTaxValue));
    taxation.setExpenditureTaxation(readBoolean(context, TaxFormField.ExpenditureTaxation));
    return taxation;
  }

  /**
   * Setzt die Bemessungsgrundlagen des Bundes.
   */
  private void applyRevenues(TaxCaseImpl taxation, DataContext context, BigDecimal calcValueFederal) {
    // einlesen parameter
    BigDecimal revenueIn = readDecimal(context, TaxFormField.RevenueRegularFederal);
    BigDecimal revenuePrivatDirekt = readDecimal(context, TaxFormField.RevenueQualifiedPrivateFederal);
    BigDecimal revenueCommercialDirekt = readDecimal(context, TaxFormField.RevenueQualifiedBusinessFederal);
    // The external income is the federal rate-determining base minus the regular and both
    // qualified incomes. For example, 100000 - 80000 - 5000 - 3000 gives 12000.
    BigDecimal revenueOut = DecimalMath.subtract(DecimalMath.subtract(DecimalMath.subtract(calcValueFederal, revenueIn), revenuePrivatDirekt), revenueCommercialDirekt);
    // bemessungsgrundlage des bundes
    TaxSection section = taxation.getSection();
    // The full base goes to the rate-determining section. The regular income is split into its
    // local part and the external remainder computed above.
    section.getSectionCalc(SectionKey.IncomeRateDetermining).setValue(CalcKey.TaxableLocal, calcValueFederal);
    section.getSectionCalc(SectionKey.IncomeRegular).setValue(CalcKey.TaxableLocal, revenueIn);
    section.getSectionCalc(SectionKey.IncomeRegular).setValue(CalcKey.TaxableExternal, revenueOut);
    // The qualified incomes are set both as declared and as locally taxable. writeFederalTaxes
    // checks the declared value for these rows.
    section.getSectionCalc(SectionKey.IncomeQualifiedPrivate).setValue(CalcKey.Declared, revenuePrivatDirekt);
    section.getSectionCalc(SectionKey.IncomeQualifiedPrivate).setValue(CalcKey.TaxableLocal, revenuePrivatDirekt);
    section.getSectionCalc(SectionKey.IncomeQualifiedBusiness).setValue(CalcKey.Declared, revenueCommercialDirekt);
    section.getSectionCalc(SectionKey.IncomeQualifiedBusiness).setValue(CalcKey.TaxableLocal, revenueCommercialDirekt);
  }

  /**
   * Resolves a parameter path through TaxFormField.fromValue and passes on its
   * IllegalArgumentException.
   */
  @Override
  protected ParameterDescriptor findDescriptor(String path) throws IllegalArgumentException {
    return TaxFormField.fromValue(path);
  }

  /**
   * Adds income tax, asset tax and total tax over eight canton items: cantonal, municipal total,
   * the four church totals, reduction and personal. It returns them as {total, incomeTax,
   * assetTax}.
   */
  private Double[] sumCantonTotals(CantonRecord canton) {
    if (canton == null)
      return new Double[] { null, null, null };
    List<ValueAccessor> groups = new ArrayList<>();
    groups.add(canton.getValueFor(TaxItemKey.TaxCantonal));
    groups.add(canton.getValueFor(TaxItemKey.TaxTotalMunicipal));
    groups.add(canton.getValueFor(TaxItemKey.TaxTotalReformed));
    groups.add(canton.getValueFor(TaxItemKey.TaxTotalRomanCatholic));
    groups.add(canton.getValueFor(TaxItemKey.TaxTotalChristianCatholic));
    groups.add(canton.getValueFor(TaxItemKey.TaxTotalIsraelic));
    groups.add(canton.getValueFor(TaxItemKey.TaxReduction));
    groups.add(canton.getValueFor(TaxItemKey.TaxPersonal));

    Double total = null;
    Double incomeTax = null;
    Double assetTax = null;
    for (ValueAccessor group : groups) {
      incomeTax = NullableMath.add(incomeTax, group.getValue(CalcKey.IncomeTax));
      assetTax = NullableMath.add(assetTax, group.getValue(CalcKey.AssetTax));
      total = NullableMath.add(total, group.getValue(CalcKey.Tax));
    }
    return new Double[] { total, incomeTax, assetTax };
  }

  /**
   * Adds only the Tax values of the regular, both qualified and child reduction sections. The
   * total starts at null.
   */
  private Double sumFederalTax(TaxSection section) {
    List<ValueAccessor> groups = new ArrayList<>();
    groups.add(section.getSectionCalc(SectionKey.IncomeRegular));
    groups.add(section.getSectionCalc(SectionKey.IncomeQualifiedPrivate));
    groups.add(section.getSectionCalc(SectionKey.IncomeQualifiedBusiness));
    groups.add(section.getSectionCalc(SectionKey.TaxReductionChildren));
    Double total = null;
    for (ValueAccessor group : groups) {
      total = NullableMath.add(total, group.getValue(CalcKey.Tax));
    }
    return total;
  }

  /**
   * Walks the RepCantComm rows and keeps only those whose canton code equals targetCanton. It
   * returns the Canton built from them, or null when no row matches.
   */
  private Canton applyCanton(TaxCaseImpl taxation, DataContext context, String targetCanton, BigDecimal revenueDirectCantonal, BigDecimal assetDirectCantonal) {
    Canton cantonCase = null;
    ArrayParameter array = getArray(TaxFormField.RepCantComm);
    for (ElementScope scope : array.getElements(context)) {
      DataContext cantonContext = context.forScope(scope);
      String cantonCode = array.getString(cantonContext, TaxFormField.RepCantCommCanton);
      // targetCanton.equals is safe against a row with a null canton code, because process has
      // already rejected a blank target.
      if (!targetCanton.equals(cantonCode)) {
        continue;
      }
      // The canton-wide values are set once, for the first matching row. getRecord returns the
      // same Canton for later rows, so they only add municipalities.
      cantonCase = (Canton) taxation.getRecord(cantonCode);
      if (cantonCase == null) {
        cantonCase = new Canton(this, taxation, cantonCode);
        taxation.addCanton(cantonCase);
        BigDecimal revenueLottery = readDecimal(context, TaxFormField.RevenueLottery);
        BigDecimal revenuePrivateDirect = readDecimal(context, TaxFormField.RevenueQualifiedPrivate);
        BigDecimal revenueCommercialDirect = readDecimal(context, TaxFormField.RevenueQualifiedBusiness);
        BigDecimal assetPrivateDirect = readDecimal(context, TaxFormField.AssetQualifiedPrivate);
        BigDecimal assetCommercialDirect = readDecimal(context, TaxFormField.AssetQualifiedBusiness);
        BigDecimal wealthIn = readDecimal(context, TaxFormField.NetRevenueWealth);
        BigDecimal wealthOut = readDecimal(context, TaxFormField.TaxableRevenueWealth);
        BigDecimal incomeNetIn = readDecimal(context, TaxFormField.NetRevenue);
        BigDecimal incomeGrossIn = readDecimal(context, TaxFormField.GrossRevenue);

        // A null asset base is stored as zero, while a null income base is stored as null.
        cantonCase.getValueFor(TaxItemKey.AssetRateDetermining).setValue(CalcKey.TaxableLocal, DecimalMath.orDefault(assetDirectCantonal, BigDecimal.ZERO));
        cantonCase.getValueFor(TaxItemKey.IncomeRateDetermining).setValue(CalcKey.TaxableLocal, revenueDirectCantonal);

        // ausserkantonaler Anteil: Bemessungsgrundlage abzueglich der direkt zugeordneten Teile
        BigDecimal incomeRegular = DecimalMath.subtract(DecimalMath.subtract(revenueDirectCantonal, revenuePrivateDirect), revenueCommercialDirect);
        BigDecimal assetRegular = DecimalMath.subtract(DecimalMath.subtract(assetDirectCantonal, assetPrivateDirect), assetCommercialDirect);
        cantonCase.getValueFor(TaxItemKey.AssetRegular).setValue(CalcKey.TaxableExternal, assetRegular);
        cantonCase.getValueFor(TaxItemKey.IncomeRegular).setValue(CalcKey.TaxableExternal, incomeRegular);
        cantonCase.getValueFor(TaxItemKey.IncomeQualifiedPrivate).setValue(CalcKey.Declared, revenuePrivateDirect);
        cantonCase.getValueFor(TaxItemKey.IncomeQualifiedPrivate).setValue(CalcKey.TaxableLocal, revenuePrivateDirect);
        // The deducted local amount of each qualified item is cleared, so only the declared and
        // taxable values set here count.
        cantonCase.getValueFor(TaxItemKey.IncomeQualifiedPrivate).setValue(CalcKey.DeductedLocal, null);
        cantonCase.getValueFor(TaxItemKey.IncomeQualifiedBusiness).setValue(CalcKey.Declared, revenueCommercialDirect);
        cantonCase.getValueFor(TaxItemKey.IncomeQualifiedBusiness).setValue(CalcKey.TaxableLocal, revenueCommercialDirect);
        cantonCase.getValueFor(TaxItemKey.IncomeQualifiedBusiness).setValue(CalcKey.DeductedLocal, null);
        cantonCase.getValueFor(TaxItemKey.AssetQualifiedPrivate).setValue(CalcKey.Declared, assetPrivateDirect);
        cantonCase.getValueFor(TaxItemKey.AssetQualifiedPrivate).setValue(CalcKey.TaxableLocal, assetPrivateDirect);
        cantonCase.getValueFor(TaxItemKey.AssetQualifiedPrivate).setValue(CalcKey.DeductedLocal, null);
        cantonCase.getValueFor(TaxItemKey.AssetQualifiedBusiness).setValue(CalcKey.Declared, assetCommercialDirect);
        cantonCase.getValueFor(TaxItemKey.AssetQualifiedBusiness).setValue(CalcKey.TaxableLocal, assetCommercialDirect);
        cantonCase.getValueFor(TaxItemKey.AssetQualifiedBusiness).setValue(CalcKey.DeductedLocal, null);
        cantonCase.getValueFor(TaxItemKey.IncomeWealth).setValue(CalcKey.Declared, wealthIn);
        cantonCase.getValueFor(TaxItemKey.IncomeWealth).setValue(CalcKey.TaxableLocal, wealthOut);
        cantonCase.getValueFor(TaxItemKey.IncomeNet).setValue(CalcKey.TaxableLocal, incomeNetIn);
        cantonCase.getValueFor(TaxItemKey.IncomeGross).setValue(CalcKey.Declared, incomeGrossIn);
        cantonCase.getValueFor(TaxItemKey.IncomeLottery).setValue(CalcKey.Declared, revenueLottery);
        cantonCase.getValueFor(TaxItemKey.IncomeLottery).setValue(CalcKey.TaxableLocal, revenueLottery);
      }
      String municipalityKey = array.getString(cantonContext, TaxFormField.RepCantCommUuid);
      String municipalityName = array.getString(cantonContext, TaxFormField.RepCantCommMunipality);
      BigDecimal assetForeign = array.getDecimal(cantonContext, TaxFormField.RepCantCommAsset);
      BigDecimal assetOwn = array.getDecimal(cantonContext, TaxFormField.RepCantCommAssetRegular);
      BigDecimal revenueForeign = array.getDecimal(cantonContext, TaxFormField.RepCantCommRevenue);
      BigDecimal revenueOwn = array.getDecimal(cantonContext, TaxFormField.RepCantCommRevenueRegular);
      // Each matching row sets the regular local amount and the same amount, negated, as external.
      // For example, 40000 local sets -40000 external. The negated value is set only when the row
      // has a value.
      cantonCase.setResultValue(TaxItemKey.IncomeRegular, CalcKey.TaxableLocal, revenueOwn);
      if (revenueOwn != null)
        cantonCase.setResultValue(TaxItemKey.IncomeRegular, CalcKey.TaxableExternal, revenueOwn.negate());
      cantonCase.setResultValue(TaxItemKey.AssetRegular, CalcKey.TaxableLocal, assetOwn);
      if (assetOwn != null)
        cantonCase.setResultValue(TaxItemKey.AssetRegular, CalcKey.TaxableExternal, assetOwn.negate());
      // Each matching row becomes its own Municipality under the canton, with the row's income and
      // asset amounts. Duplicate rows therefore give duplicate municipalities.
      Municipality municipality = new Municipality(this, cantonCase, municipalityKey, municipalityName);
      cantonCase.addMunicipality(municipality);
      municipality.setAssetAmount(assetForeign);
      municipality.setIncomeAmount(revenueForeign);
    }
    return cantonCase;
  }

  private TaxablePersonData[] readTaxablePersons(DataContext context) {
    // The array has two slots. With one person the second slot stays null.
    TaxablePersonData[] taxablePersons = new TaxablePersonData[2];
    boolean appenzell = "AI".equals(readString(context, TaxFormField.TargetCanton));
    // Marital status and its start date are read once from the case and given to every person.
    MaritalStatus status = MaritalStatus.fromValue(readString(context, TaxFormField.MaritalState));
    Date since = readDate(context, TaxFormField.MaritalStateSince);
    ArrayParameter array = getArray(TaxFormField.TaxablePerson);
    int index = 0;
    for (ElementScope scope : array.getElements(context)) {
      DataContext taxablePerson = context.forScope(scope);
      Date dateOfBirth = array.getDate(taxablePerson, TaxFormField.TaxablePersonDateOfBirth);
      Gender gender = Gender.fromValue(array.getString(taxablePerson, TaxFormField.TaxablePersonGender));
      Religion religion = Religion.fromValue(array.getString(taxablePerson, TaxFormField.TaxablePersonReligon));
      TaxablePersonData person = new TaxablePersonData(this, dateOfBirth, gender, status, since, religion);
      person.setFireServiceExempt(array.getBoolean(taxablePerson, TaxFormField.TaxablePersonFireserviceFree));
      person.setFireServiceYears(array.getDecimal(taxablePerson, TaxFormField.TaxablePersonYearsOfFireservice));
      // Only for target canton AI is a church municipality id read per person. It is truncated to
      // an int and resolved through findKGemeinde, which may return null.
      if (appenzell) {
        BigDecimal churchMunicipalityId = array.getDecimal(taxablePerson, TaxFormField.TaxablePersonChurchMunicipalityId);
        if (churchMunicipalityId != null) {
          person.setChurchMunicipality(findKGemeinde(Module.AI, churchMunicipalityId.intValue()));
        }
      }
      // Persons fill the slots in the order of the TaxablePerson rows.
      taxablePersons[index++] = person;
    }
    return taxablePersons;
  }

  /**
   * Returns the IVGemeinde entries of a canton keyed by name, loading them once per canton string.
   * Module.valueOf throws IllegalArgumentException for a canton string that names no Module
   * constant.
   */
  Map<String, IVGemeinde> getMunicipalities(String canton) {
    if (!municipalityCache.containsKey(canton)) {
      ITaxRates ratesAPI = ModuleDataLoader.getTaxRates();
      // Nothing is cached when the rate API or the module data is missing. The first case returns
      // the cache's null for the key, the second returns null at once, and a later call tries
      // again.
      if (ratesAPI != null) {
        IModuleData moduleData = ratesAPI.getModuleData(Module.valueOf(canton));
        if (moduleData == null) {
          return null;
        }
        Map<String, IVGemeinde> municipalities = new HashMap<>();
        List<IVGemeinde> gemeinden = null;
        // VGemeindenExtendedAI supplies its list through getRawVGemeinden. Every other type uses
        // getVGemeinden.
        if (moduleData.getVGemeinden() instanceof VGemeindenExtendedAI) {
          gemeinden = ((VGemeindenExtendedAI) moduleData.getVGemeinden()).getRawVGemeinden();
        } else {
          gemeinden = moduleData.getVGemeinden().getVGemeinden();
        }
        for (IVGemeinde municipality : gemeinden) {
          // Keys are the names, so when two entries share a name the later one replaces the
          // earlier.
          municipalities.put(municipality.getName(), municipality);
        }
        municipalityCache.put(canton, municipalities);
      }
    }
    return municipalityCache.get(canton);
  }

  /**
   * Looks up a KGemeinde by id in the given module's data. It returns null when the rate API or
   * the module data is missing.
   */
  private IKGemeinde findKGemeinde(Module module, int id) {
    ITaxRates ratesAPI = ModuleDataLoader.getTaxRates();
    if (ratesAPI != null) {
      IModuleData moduleData = ratesAPI.getModuleData(module);
      if (moduleData != null) {
        return moduleData.getKGemeinden().getKGemeinde(id);
      }
    }
    return null;
  }

  /**
   * Like findKGemeinde, but also returns null when the module has no SGemeinden.
   */
  private ISGemeinde getSGemeinde(Module module, int id) {
    ITaxRates ratesAPI = ModuleDataLoader.getTaxRates();
    if (ratesAPI != null) {
      IModuleData moduleData = ratesAPI.getModuleData(module);
      if (moduleData != null && (moduleData.getSGemeinden() != null)) {
        return moduleData.getSGemeinden().getSGemeinde(id);
      }
    }
    return null;
  }
}
