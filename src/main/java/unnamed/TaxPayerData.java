/*
 * Assembles a tax case from a data context. The constructor reads the marital data and both person
 * entries, works out the tax-period length, builds one canton record per target canton with its
 * municipality entries, then creates the rate table and writes federal income figures into it.
 * Persons, period length, canton records and the expenditure flag are fixed at construction, while
 * several getters read the data context on every call. The total child count is cached on first
 * use. A recalculation is requested by firing an event on the bus stored in the data context.
 */
package unnamed;

import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.ISGemeinde;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TaxPayerData implements TaxCase {

	private final DataContext dataContext;
	
	private final FirstPersonInfo firstPerson;
	private final SecondPersonInfo secondPerson;
	private final TaxRateTable rates;
	/**
	 * Records in order of first appearance, for index access through getRecordAt.
	 */
	private final List<CantonTaxRecord> cantons;
	/**
	 * Maps the canton string as read to the same record object held in cantons, so both
	 * collections are filled and cleared together.
	 */
	private final Map<String,CantonTaxRecord> cantonsByCode;
	/**
	 * Shares set through setReligionShare, one per religion; a later call for the same religion
	 * replaces the earlier value.
	 */
	private final Map<Religion,Double> valuesByReligion;
	private int periodDays;
	/**
	 * Null means not yet computed; getTotalChildCount fills it on first use.
	 */
	private Integer childCountCache;
	private Boolean expenditureTaxation;

	/**
	 * Call order matters: buildCantons fills both canton collections, and applyIncomeRates writes
	 * into rates, so it must run after rates is created.
	 */
	public TaxPayerData(TaxDataContext context, DataContext dataContext) {
		this.context = context;
		this.cantons = new ArrayList<>();
		this.cantonsByCode = new HashMap<>();
		this.childCountCache = null;
		this.valuesByReligion = new HashMap<>();
		this.dataContext = dataContext;
		expenditureTaxation=context.getBooleanValue(dataContext,TaxFormField.ExpenditureTaxation);

		// Both persons share the same marital state and since-date, read once here.
		MaritalStatus maritalState = MaritalStatus.fromValue(context.getStringValue(dataContext,FieldKeys.MARITALSTATE));
		Date maritalStateSince = context.getDateValue(dataContext,FieldKeys.MaritalStateSince);
		// Each person reads from element 0 of its own composite, scoped into a separate data
		// context.
		ElementScope firstPersonScope = context.getCompositeParameter(FieldKeys.P1).getElement(dataContext, 0);
		this.firstPerson = new FirstPersonInfo(context,  dataContext.forScope(firstPersonScope), maritalState, maritalStateSince);
		
		ElementScope secondPersonScope = context.getCompositeParameter(FieldKeys.P2).getElement(dataContext, 0);
		this.secondPerson = new SecondPersonInfo(context
				, dataContext.forScope(secondPersonScope), maritalState, maritalStateSince);
		
		initPeriod();
		
		buildCantons();

		this.rates = new TaxRateTable(context, this);
		
		applyIncomeRates();
	}

	/**
	 * Writes the federal-level income into the rate table sections. Each qualified amount goes in
	 * as both declared and locally taxable. The external figure for regular income is the
	 * rate-determining, regular and both qualified amounts, folded together with DecimalMath.add.
	 */
	private void applyIncomeRates() {
		BigDecimal rateDeterminingIncome = context.getDecimalValue(dataContext
				,FieldKeys.INCOMERATEDETERMINING_CH);
		BigDecimal regularIncome = context.getDecimalValue(dataContext,FieldKeys.INCOMEREGULAR_CH);
		BigDecimal qualifiedPrivateIncome = context.getDecimalValue(dataContext,FieldKeys.INCOMEQUALIFIED_PRIVATE_FEDERAL);
		BigDecimal qualifiedBusinessIncome = context.getDecimalValue(dataContext,FieldKeys.INCOMEQUALIFIED_BUSINESS_FEDERAL);

		BigDecimal externalRegularIncome = DecimalMath.add(rateDeterminingIncome, regularIncome);
		externalRegularIncome = DecimalMath.add(externalRegularIncome, qualifiedPrivateIncome);
		externalRegularIncome = DecimalMath.add(externalRegularIncome, qualifiedBusinessIncome);

		this.rates.getSectionCalc(SectionKey.IncomeRateDetermining).setValue(CalcKey.TaxableLocal,		
				rateDeterminingIncome);
		this.rates.getSectionCalc(SectionKey.IncomeRegular).setValue(CalcKey.TaxableLocal,		
				regularIncome);
		this.rates.getSectionCalc(SectionKey.IncomeRegular).setValue(CalcKey.TaxableExternal,		
				externalRegularIncome);
		this.rates.getSectionCalc(SectionKey.IncomeQualifiedPrivate).setValue(CalcKey.Declared,		
				qualifiedPrivateIncome);
		this.rates.getSectionCalc(SectionKey.IncomeQualifiedPrivate).setValue(CalcKey.TaxableLocal,		
				qualifiedPrivateIncome);
		this.rates.getSectionCalc(SectionKey.IncomeQualifiedBusiness).setValue(CalcKey.Declared,		
				qualifiedBusinessIncome);
		this.rates.getSectionCalc(SectionKey.IncomeQualifiedBusiness).setValue(CalcKey.TaxableLocal,		
				qualifiedBusinessIncome);
	}

	/**
	 * Rebuilds the canton records from the cantonal array. Each element names a target canton, and
	 * only its repartition rows for that canton are kept. The first row seen for a canton creates
	 * the record and sets its canton-wide values, and every matching row then sets regular figures
	 * and adds one municipality entry. Clearing both collections first makes a second call replace
	 * the records rather than append to them.
	 */
	private void buildCantons() {
		this.cantons.clear();
		this.cantonsByCode.clear();
		// when qualifiedNeutral is set, private and business qualified amounts are combined
		boolean qualifiedNeutral = Boolean.TRUE.equals(context.getBooleanValue(dataContext,FieldKeys.qualifiedNeutral));
		ArrayParameter cantonal = context.getArrayParameter(FieldKeys.CANTONAL);
		// qualified, lottery and gross amounts are only taken for the first canton entry
		boolean first = true;
		for (ElementScope s : cantonal.getElements(dataContext)) {
			DataContext cantonContext = dataContext.forScope(s);
			BigDecimal qualifiedPrivateIncome = first ? context.getDecimalValue(dataContext,FieldKeys.INCOMEQUALIFIED_PRIVATE) : null;
			BigDecimal qualifiedBusinessIncome = first ? context.getDecimalValue(dataContext,FieldKeys.INCOMEQUALIFIED_BUSINESS) : null;
			// The combined value then goes to the private items alone, and the business items are
			// set to null.
			if (qualifiedNeutral) {
				qualifiedPrivateIncome = DecimalMath.addNullable(qualifiedPrivateIncome, qualifiedBusinessIncome);
				qualifiedBusinessIncome = null;
			}
			BigDecimal lotteryIncome = first ? context.getDecimalValue(dataContext,FieldKeys.incomeLottery) : null;
			BigDecimal qualifiedPrivateAsset = first ? context.getDecimalValue(dataContext
					,FieldKeys.ASSETQUALIFIED_PRIVATE) : null;
			BigDecimal qualifiedBusinessAsset = first ? context.getDecimalValue(dataContext,FieldKeys.ASSETQUALIFIED_BUSINESS) : null;
			if (qualifiedNeutral) {
				qualifiedPrivateAsset = DecimalMath.addNullable(qualifiedPrivateAsset, qualifiedBusinessAsset);
				qualifiedBusinessAsset = null;
			}
			// Unlike the first-only amounts, these two are read for every element and from the
			// top-level context rather than cantonContext, so each element yields the same values.
			BigDecimal netIncomeWealth = context.getDecimalValue(dataContext,FieldKeys.NETINCOMEWEALTH);
			BigDecimal taxableIncomeWealth = context.getDecimalValue(dataContext
					,FieldKeys.TAXABLEINCOMEWEALTH);
			BigDecimal grossIncome = first ? context.getDecimalValue(dataContext,FieldKeys.IncomeGross) : null;
			// ============TARGETCANTON==========
			first = false;
			// Because first is cleared just above this check, a first element without a target
			// canton still uses up the single read of the qualified, lottery and gross amounts;
			// later elements then carry null for them.
			String targetCanton = cantonal.getString(cantonContext,FieldKeys.CANTONAL_TARGETCANTON);
			// A blank or whitespace-only target skips the whole element, including all of its
			// repartition rows.
			if (targetCanton ==null || targetCanton.trim().length()==0) {
				continue;// no target canton
			}
			ArrayParameter repartitions = cantonal.getArray(FieldKeys.CANTONAL_REPCC);
			// Rows are read from the canton element's own context, so each element has its own
			// list of repartitions.
			for (ElementScope repartition : repartitions.getElements(cantonContext)) {
				DataContext repartitionContext = cantonContext.forScope(repartition);
				String uuid = repartitions.getString(repartitionContext,FieldKeys.CANTONAL_REPCC_UUID);
				String canton = repartitions.getString(repartitionContext,FieldKeys.CANTONAL_REPCC_CANTON);
				String commune = repartitions.getString(repartitionContext,FieldKeys.CANTONAL_REPCC_COMMUNE);
				BigDecimal totalAsset =repartitions.getDecimal(repartitionContext,FieldKeys.CANTONAL_REPCC_AS_REGULAR);
				BigDecimal totalIncome = repartitions.getDecimal(repartitionContext,FieldKeys.CANTONAL_REPCC_REV_REGULAR);
				BigDecimal taxableAssetLimit = repartitions.getDecimal(repartitionContext,FieldKeys.CANTONAL_REPCC_REV_DEDUCTION_PART_TAXATION);

				// skip entries of other cantons
				if (!targetCanton.equalsIgnoreCase(canton)) {
					continue;
				}
				CantonTaxRecord cantonRecord;
				// The key is the canton string as read, not upper-cased, so getRecord needs the
				// same spelling. A canton met again, even under a later cantonal element, reuses
				// its record and keeps the canton-wide values from the first time.
				if (!cantonsByCode.containsKey(canton)) {
					cantonRecord = new CantonTaxRecord(context, this, canton);
					cantonsByCode.put(canton, cantonRecord);
					cantons.add(cantonRecord);
					// ============APPLY==============
					BigDecimal rateDeterminingAsset = cantonal.getDecimal(cantonContext,FieldKeys.CANTONAL_ASSETRATEDETERMINING);
					BigDecimal rateDeterminingIncome = cantonal.getDecimal(cantonContext,FieldKeys.CANTONAL_INCOMERATEDETERMINING);
					cantonRecord.getValueAccessor(TaxItemKey.AssetRateDetermining).setValue(CalcKey.TaxableLocal,rateDeterminingAsset);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeRateDetermining).setValue(CalcKey.TaxableLocal,rateDeterminingIncome);
					// ============ALLOCATION============
					BigDecimal allocation = DecimalMath.addNullable(qualifiedPrivateIncome, qualifiedBusinessIncome);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeRegular).setValue(CalcKey.TaxableExternal,rateDeterminingIncome);
					if (allocation!=null) {
						cantonRecord.getValueAccessor(TaxItemKey.IncomeRegular).setValue(CalcKey.TaxableLocal,allocation.negate());
					}
					allocation = DecimalMath.addNullable(qualifiedPrivateAsset, qualifiedBusinessAsset);
					if (allocation!=null) {
						cantonRecord.getValueAccessor(TaxItemKey.AssetRegular).setValue(CalcKey.TaxableLocal,allocation.negate());
					}
					cantonRecord.getValueAccessor(TaxItemKey.AssetRegular).setValue(CalcKey.TaxableExternal,rateDeterminingAsset);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeQualifiedPrivate).setValue(CalcKey.Declared,qualifiedPrivateIncome);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeQualifiedPrivate).setValue(CalcKey.TaxableLocal,qualifiedPrivateIncome);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeQualifiedPrivate).setValue(CalcKey.DeductedLocal,null);
					cantonRecord.getValueAccessor(TaxItemKey.AssetQualifiedPrivate).setValue(CalcKey.Declared,qualifiedPrivateAsset);
					cantonRecord.getValueAccessor(TaxItemKey.AssetQualifiedPrivate).setValue(CalcKey.TaxableLocal,qualifiedPrivateAsset);
					cantonRecord.getValueAccessor(TaxItemKey.AssetQualifiedPrivate).setValue(CalcKey.DeductedLocal,null);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeQualifiedBusiness).setValue(CalcKey.Declared,qualifiedBusinessIncome);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeQualifiedBusiness).setValue(CalcKey.TaxableLocal,qualifiedBusinessIncome);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeQualifiedBusiness).setValue(CalcKey.DeductedLocal,null);
					cantonRecord.getValueAccessor(TaxItemKey.AssetQualifiedBusiness).setValue(CalcKey.Declared,qualifiedBusinessAsset);
					cantonRecord.getValueAccessor(TaxItemKey.AssetQualifiedBusiness).setValue(CalcKey.TaxableLocal,qualifiedBusinessAsset);
					cantonRecord.getValueAccessor(TaxItemKey.AssetQualifiedBusiness).setValue(CalcKey.DeductedLocal,null);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeWealth).setValue(CalcKey.Declared,netIncomeWealth);
					cantonRecord.getValueAccessor(TaxItemKey.IncomeWealth).setValue(CalcKey.TaxableLocal,taxableIncomeWealth);
					// Lottery items are left untouched when no lottery amount was read, whereas
					// the other items here are set even to null.
					if (lotteryIncome != null) {
						cantonRecord.getValueAccessor(TaxItemKey.IncomeLottery).setValue(CalcKey.Declared,lotteryIncome);
						cantonRecord.getValueAccessor(TaxItemKey.IncomeLottery).setValue(CalcKey.TaxableLocal,lotteryIncome);
					}
					cantonRecord.getValueAccessor(TaxItemKey.IncomeGross).setValue(CalcKey.Declared,grossIncome);
				} else {
					cantonRecord = cantonsByCode.get(canton);
				}
				// These writes go through cantonRecord.setValue rather than the accessor and run
				// for every matching row, including the row that created the record.
				cantonRecord.setValue(TaxItemKey.AssetRegular,CalcKey.TaxableLocal,totalAsset);
				cantonRecord.setValue(TaxItemKey.IncomeRegular,CalcKey.TaxableLocal,totalIncome);
				cantonRecord.setValue(TaxItemKey.IncomeRegular,CalcKey.TaxableLocal,taxableAssetLimit);
				cantonRecord.setValue(TaxItemKey.IncomeRateDetermining,CalcKey.TaxableLocal,taxableAssetLimit);
				// The external figures are the negated row totals, written only when the row has
				// that total.
				if (totalIncome != null) {
					cantonRecord.setValue(TaxItemKey.IncomeRegular,CalcKey.TaxableExternal,totalIncome.negate());
				}
				if (totalAsset != null) {
					cantonRecord.setValue(TaxItemKey.AssetRegular,CalcKey.TaxableExternal,totalAsset.negate());
				}
				// rate-determining income of the main canton
				BigDecimal mainCantonIncome = context.getDecimalValue(dataContext
						,FieldKeys.INCOMERATEDETERMINING_MAINCANTON);
				// When present, the main-canton value is written through the accessor after the
				// setValue call on the same item, and this repeats for every matching row.
				if (mainCantonIncome!= null) {
					cantonRecord.getValueAccessor(TaxItemKey.IncomeRateDetermining)
						.setValue(CalcKey.TaxableLocal,mainCantonIncome);
				}
				// =============RATES===============
				MunicipalityTax municipality = new MunicipalityTax(context, cantonRecord, uuid, commune);
				cantonRecord.addMunicipality(municipality);
				municipality.setIncomeAmount(totalIncome);
				municipality.setAssetAmount(totalAsset);				
			}
		}
	}

	/**
	 * Either missing date falls back to the first or last day of the application's tax year, so a
	 * case with no dates covers that whole year.
	 */
	private void initPeriod() {
		Date periodStart = context.getDateValue(dataContext,FieldKeys.TAXPERIODSTART);
		if (periodStart == null) {
			periodStart= DayCount.firstDayOf(AppContext.getInstance().getTaxYear());
		}
		Date periodEnd = context.getDateValue(dataContext,FieldKeys.TAXPERIODEND);
		if (periodEnd == null) {
			periodEnd = DayCount.lastDayOf(AppContext.getInstance().getTaxYear());
		}
		this.periodDays = DayCount.daysBetween(periodStart, periodEnd);
	}

	@Override
	public int getTaxDays() {
		return this.periodDays;
	}

	@Override
	public List<? extends CantonRecord> getRecords() {
		return Collections.unmodifiableList(this.cantons);
	}

	@Override
	public CantonRecord getRecord(String canton) {
		return this.cantonsByCode.get(canton);
	}

	@Override
	public CantonRecord getRecordAt(int idx) {
		// The index follows the order in which cantons first appeared; an index outside the list
		// throws IndexOutOfBoundsException.
		return this.cantons.get(idx);
	}

	@Override
	public TaxSection getSection() {
		return this.rates;
	}

	@Override
	public int getChildReligionCount(Religion r) {
		BigDecimal value = null;
		switch (r) {
		case RomanCatholic:
			value = context.getDecimalValue(dataContext
					,FieldKeys.childReligionCountRomCath);
			break;
		case EvangelicReformed:
			value = context.getDecimalValue(dataContext
					,FieldKeys.childReligionCountEvRef);
			break;
		case ChristianCatholic:
			value = context.getDecimalValue(dataContext
					,FieldKeys.childReligionCountChristCath);
			break;
		case Israelic:
			value = context.getDecimalValue(dataContext
					,FieldKeys.childReligionCountIsraelic);
			break;
		case Other:
			value = context.getDecimalValue(dataContext
					,FieldKeys.childReligionCountOther);
			break;
		}
		return value == null ? 0 : value.intValue();
	}

	@Override
	public Double getChildDeductionFactor() {
		return null;
	}

	@Override
	public int getChildCount() {
		BigDecimal value = context.getDecimalValue(dataContext
				,FieldKeys.CHILDCOUNT_WITHPARENTSTAXREDUCTION);
		return value == null ? 0 : value.intValue();
	}

	@Override
	public int getSupportedPersonCount() {
		BigDecimal value = context.getDecimalValue(dataContext
				,FieldKeys.supportedPersonWithParentsTaxReductionCount);
		return value == null ? 0 : value.intValue();
	}

	@Override
	public int getTotalChildCount() {
		// Summed once over all religions and then reused, so later changes to the counts in the
		// data context are not seen by this instance.
		if (this.childCountCache == null) {
			int sum = 0;
			for (Religion r : Religion.values()) {
				sum += getChildReligionCount(r);
			}
			this.childCountCache = sum;
		}
		return this.childCountCache;
	}

	@Override
	public PersonData getPrimaryPerson() {
		return this.firstPerson;
	}

	@Override
	public PersonData getSecondaryPerson() {
		return this.secondPerson;
	}

	@Override
	public int getPrimaryFireServiceYears() {
		CompositeParameter person = context.getCompositeParameter(FieldKeys.P1);
		if (person.countOf(FieldKeys.P1_YEARSOFFIRESERVICE) == 0) {
			return 0;
		}
		BigDecimal value = person.getDecimal(dataContext.forScope(person.getElement(dataContext, 0)), FieldKeys.P1_YEARSOFFIRESERVICE);
		return value == null ? 0 : value.intValue();
	}

	@Override
	public int getSecondaryFireServiceYears() {
		CompositeParameter person = context.getCompositeParameter(FieldKeys.P2);
		if (person.countOf(FieldKeys.P2_YEARSOFFIRESERVICE) == 0) {
			return 0;
		}
		BigDecimal value = person.getDecimal(dataContext.forScope(person.getElement(dataContext, 0)), FieldKeys.P2_YEARSOFFIRESERVICE);
		return value == null ? 0 : value.intValue();
	}

	@Override
	public Boolean getPrimaryFireServiceExempt() {
		CompositeParameter person = context.getCompositeParameter(FieldKeys.P1);
		return person.getBoolean(dataContext.forScope(person.getElement(dataContext, 0)),FieldKeys.P1_FIRESERVICEFREE);
	}

	@Override
	public Boolean getSecondaryFireServiceExempt() {
		CompositeParameter person = context.getCompositeParameter(FieldKeys.P2);
		return person.getBoolean(dataContext.forScope(person.getElement(dataContext, 0)),FieldKeys.P2_FIRESERVICEFREE);
	}

	@Override
	public void setReligionShare(Religion religion, Double value) {
		this.valuesByReligion.put(religion, value);
	}

	@Override
	public Double getWithholdingTax() {
		BigDecimal value = context.getDecimalValue(dataContext,FieldKeys.withholdingTax);
		return value == null ? null : value.doubleValue();
	}
	
	@Override
	public Double getWithholdingTaxPrevYear() {
		BigDecimal value = context.getDecimalValue(dataContext,FieldKeys.withholdingTaxPrevYear);
		return value == null ? null : value.doubleValue();
	}

	/**
	 * Fires an ALL change event with no payload through publishEvent.
	 */
	public void fireRecalculation() {
		// recalculate
		publishEvent(new TaxDataEvent(this, TaxDataChangeType.ALL, null));
	}

	@Override
	public boolean isSingle() {
		Boolean val = context.getBooleanValue(dataContext,FieldKeys.HASPARTNER);
		return !Boolean.TRUE.equals(val);
	}

	@Override
	public Boolean getSingleHousehold() {
		return null;
	}

	@Override
	public boolean isForeign() {
		Boolean val = context.getBooleanValue(dataContext,FieldKeys.qualifiedNeutral);
		return Boolean.TRUE.equals(val);
	}

	@Override
	public IKGemeinde getPrimaryChurchMunicipality() {
		return null;
	}

	@Override
	public IKGemeinde getSecondaryChurchMunicipality() {
		return null;
	}

	@Override
	public ISGemeinde getSchoolMunicipality() {
		return null;
	}

	/**
	 * Looks up the bus stored under utcEventBus in the data context and fires on the TaxDataEvent
	 * channel; the cast throws ClassCastException if another non-null type is stored there.
	 */
	protected void publishEvent(TaxDataEvent recalc) {
		((EventBus) dataContext.getValue("utcEventBus")).get(TaxDataEvent.class)
				.fire(recalc);
	}

	@Override
	public Double getMainDomicileAllocationRate() {
		return null;
	}

	@Override
	public Double getPropertyTaxValue() {
		return null;
	}

	@Override
	public Boolean getExpenditureTaxation() {
		return expenditureTaxation;
	}

	final TaxDataContext context;
}
