/*
 * Connects one tax declaration to a tax-calculation engine and to the application's data model.
 * Helper objects (form binding, check binding, data binder, factor table) are built lazily on
 * first use and cached in fields; dispose releases the helpers so later getters rebuild them.
 * During setup the class registers named function and builder classes and data-domain keys, then,
 * once a document model exists, builds module bindings under an event lock and feeds change
 * trackers through them, as processUpdateList does for later change lists. Suspension,
 * pending-update checks and refresh use a boolean at "/grossup/recursionInactive" when the
 * document model resolves it, and otherwise defer to the superclass. Subclasses supply the blank
 * instance and reference module that copy needs, and may override hooks such as
 * createModuleBindings, mapFactorValues and onDispose.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ActiveStates;
import com.beltavia.app.tool.UtcInstanceContext;
import com.beltavia.dm.model.IPropertyBag;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.tm.model.CH.Steuerdomizil;
import com.beltavia.utc.calc.core.UtcContext;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractTaxCalcModule extends AbstractTaxData implements TaxWindowHolder,
		DomicileInfoProvider {
	private final static Logger log = Logger.getLogger(AbstractTaxCalcModule.class.getName());

	/**
	 * Created on first computeFlags call through refreshPartner; null before that and again after
	 * dispose.
	 */
	private FormBinding familyInfoProvider = null;
	/**
	 * Created on first refreshSecondary call through runCaseProcessing; null before that and again
	 * after dispose.
	 */
	private CheckBinding taxDataProvider = null;
	/**
	 * Created on first getDataBinder call; scheduleRecalculate, isTableEnabled and
	 * registerDomainModel all reach it through that getter, never through the field directly.
	 */
	private KurslisteHandlers dataBinder;
	/**
	 * Built once by refreshAll and returned on every later call.
	 */
	private TaxDeclaration factorTable;
	/**
	 * Only onInitialized creates this, and only when the main module's table binding flag is set,
	 * so it may stay null; onPreSave and onPostSave check for that.
	 */
	private TaxCalcFactors taxCalcFactors;
	
	/**
	 * Built per document model by createModuleBindings, which returns null by default; while this
	 * is null, processUpdateList does nothing.
	 */
	private AbstractBinder moduleBindings = null;

	public AbstractTaxCalcModule(CantonCode cantonCode, InstanceContext ownerContext) {
		super(cantonCode, ownerContext);
	}

	/**
	 * Only superclass state is carried over; every cached helper and the bindings start null here
	 * and are rebuilt on demand, and calcOptions gets a new instance from its field initializer.
	 */
	public AbstractTaxCalcModule(AbstractTaxCalcModule other) {
		super(other);
	}

	/**
	 * Supplies the blank target object that copy fills.
	 */
	protected abstract AbstractTaxCalcModule createNewInstance();
	/**
	 * Supplies the module that copy registers in the new object; a null result makes copy return
	 * null.
	 */
	protected abstract ValueModule createReferenceModule();
	
	@Override
	public AbstractTaxData copy() {
		// The tax type must be set and beforeBuild run before the reference module is registered;
		// after registration, loadModules must come before setupDataModel.
		AbstractTaxCalcModule rval = createNewInstance();
		rval.setTaxType(getTaxType());
		rval.beforeBuild();

		ValueModule formModule = createReferenceModule();
		if (formModule != null) {
			// The new module gets a fresh instance id and is frozen before the copy takes it over
			// through registerModule.
			formModule.resetInstanceId();
			formModule.markFrozen();
			rval.registerModule(formModule);
			rval.loadModules();
			rval.setupDataModel();
			return rval;
		}

		// ERROR!
		return null;
	}

	/**
	 * Synchronized, so two first calls cannot each build a table. The field is assigned before the
	 * refresher fills it, so if refresh throws, later calls return that same table without
	 * refreshing again.
	 */
	public final synchronized TaxDeclaration refreshAll() {
		if (factorTable==null) {
			factorTable = new TaxDeclaration();
			new BlockRefresher().refresh(factorTable);
		}
		return factorTable;
	}

	/**
	 * Casts the superclass's base data to FormModel; any other type there raises
	 * ClassCastException.
	 */
	public final FormModel getLocalCodes() {
		return (FormModel) getStammdata();
	}

	/**
	 * Returns the first FormModel in module iteration order, or null when there is none. The
	 * admin getters below dereference the result directly, so they require such a module.
	 */
	private FormModel findFamilyModule() {
		// Raw iterator, so each element is cast; the first FormModel found ends the search.
		for (Iterator it = iterateModules(); it.hasNext();) {
			ValueModule mod = (ValueModule)it.next();

			if (mod instanceof FormModel)
				return (FormModel)mod;
		}

		return null;
	}

	@Override
	public SteType[] getSupportedTypes() {
		// The UJ-only check comes first, so when both flags are set only type_NP_UJ is returned.
		// With only UJ enabled, both NP and NP_UJ are offered; otherwise only NP. A new array is
		// built on each call.
		if (AppContext.getInstance().isUjOnly()) {
			return new SteType[] { SteType.type_NP_UJ };
		} else if (AppContext.getInstance().isUjEnabled()) {
			return new SteType[] { SteType.type_NP, SteType.type_NP_UJ };			
		}
		return new SteType[] { SteType.type_NP };
	}

	@Override
	public final int getVersion() {
		return 2015;
	}

	@Override
	public String getAdminName() {
		// The name, street, zip and city getters all pass a field of the first FormModel through
		// FieldText.toText.
		return FieldText.toText(findFamilyModule().getLastNameST());
	}

	@Override
	public String getAdminFirstName() {
		return FieldText.toText(findFamilyModule().getFirstNameST());
	}

	@Override
	public String getAdminStreet() {
		return FieldText.toText(findFamilyModule().getAddress().getStrasse());
	}

	@Override
	public String getAdminZip() {
		return FieldText.toText(findFamilyModule().getPostPlz());
	}

	@Override
	public String getAdminCity() {
		return FieldText.toText(findFamilyModule().getPostOrt());
	}

	@Override
	public Date getFromDate() {
		// getFromDate and getToDate read the tax-period start and end fields, while getPeriodStart
		// and getPeriodEnd read a separate pair of period begin and end fields.
		return findFamilyModule().getTaxPeriodStartST().getDate();
	}

	@Override
	public Date getToDate() {
		return findFamilyModule().getTaxPeriodEndST().getDate();
	}

	@Override
	public Date getPeriodStart() {
		return findFamilyModule().getPeriodBegin().getDate();
	}

	@Override
	public Date getPeriodEnd() {
		return findFamilyModule().getPeriodEnd().getDate();
	}

	@Override
	public String getDescription() {
		return findFamilyModule().buildDescription();
	}

	@Override
	public String getShortDescription() {
		return findFamilyModule().buildShortDescription();
	}

	public FormBinding computeFlags() {
		// If refreshPartner returns null, nothing is cached and the next call tries again.
		if (familyInfoProvider==null)
			familyInfoProvider=refreshPartner();
		return familyInfoProvider;
	}

	protected FormBinding refreshPartner() {
		// By default this object is passed for both constructor arguments; subclasses override
		// this to supply another FormBinding.
		return new TaxFormModel(this, this);
	}

	public CheckBinding refreshSecondary() {
		// Same lazy pattern as computeFlags: a null result from runCaseProcessing is retried on
		// the next call.
		if (taxDataProvider==null)
			taxDataProvider = runCaseProcessing();
			
		return taxDataProvider;
	}

	protected CheckBinding runCaseProcessing() {
		return new TaxCheckBindings(this, this);
	}

	public TaxFormBinding resolveValues() {
		// computeFlags is called twice, but after the first call the cached instance is returned,
		// so both calls give the same object.
		if (computeFlags() != null)
			return computeFlags().getBinding();
		else {
			System.err.println("WARN! TaxDataNP.getSozialabzugData: FamilyInfoProvider is NULL.");
			return null;
		}
	}

	@Override
	public final void readModuleProperties(IPropertyBag bag, boolean progress) {
		// In special mode nothing is imported. The method is final, so subclasses cannot drop this
		// check.
		if (!AppConfig.isSpecialMode())
			getLocalCodes().importProperties(bag, progress);
	}

	@Override
	protected final void writeExtraProperties(IPropertyBag bag) throws Exception {
		// Mirrors readModuleProperties: in special mode no extra properties are written.
		if (!AppConfig.isSpecialMode())
			getLocalCodes().exportProperties(bag);
	}

	@Override
	protected String getTaxTypeLabel() {
		// An absent tax type gives an empty label instead of failing on name().
		return getTaxType() != null ? getTaxType().name() : "";
	}

	@Override
	public void readProperties(IPropertyBag bag) throws Exception {
		// Unlike readModuleProperties, neither this method nor readExtraProperties checks special
		// mode.
		getLocalCodes().importVertreter(bag);
	}

	@Override
	public void readExtraProperties(IPropertyBag bag) throws Exception {
		// Always imports with the progress flag false.
		getLocalCodes().importProperties(bag, false);
	}

	@Override
	public final void dispose() {
		// Each helper is disposed and its field nulled, so a later getter builds a new one instead
		// of returning a disposed instance.
		if (familyInfoProvider!=null) {
			familyInfoProvider.dispose();
			familyInfoProvider=null;
		}

		if (taxDataProvider!=null) {
			taxDataProvider.dispose();
			taxDataProvider=null;
		}
		
		if (dataBinder!=null) {
			dataBinder.dispose();
			dataBinder=null;
		}
		
		if (taxCalcFactors!=null) {
			taxCalcFactors.dispose();
			taxCalcFactors=null;
		}

		if (moduleBindings != null) {
			moduleBindings.dispose();
			moduleBindings=null;
		}

		// Subclass cleanup runs after this class has released its helpers and before the
		// superclass disposes its own state.
		onDispose();
		
		super.dispose();
	}

	protected void onDispose() {
	}

	@Override
	public void onInitialized() {
		// Only when the main module uses table binding. The tax-calc mapping on the base data is
		// initialized before the factor objects are created and filled.
		if (getContext().getMainModule().getTableBinding()) {
			((FormModel)getStammdata()).initTaxCalcMapping();
			
			// create TaxCalcFactors factor objects
			taxCalcFactors = new TaxCalcFactors();
			
			// map ValueHandle's into factor objects
			mapFactorValues(taxCalcFactors, getContext().getMainModule().getCustomValues());
		}
	}
	
	@Override
	public final void onPreSave() {
		// Base data calc start comes before the factors start; onPostSave reverses this, ending
		// the calc before stopping the factors.
		getStammdata().onCalcStart();
		if (taxCalcFactors!=null)
			taxCalcFactors.start();
	}

	@Override
	public final void onPostSave() {
		getStammdata().onCalcEnd();
		if (taxCalcFactors!=null)
			taxCalcFactors.stop();
	}

	protected void mapFactorValues(TaxCalcFactors facTable,
			ITaxCalcComponent customValues) {
		// Logged at WARNING on every call; subclasses override to copy the custom values into the
		// factor objects.
		log.log(Level.WARNING, "TaxCalculator component Faktoren values not mapped");
	}

	@Override
	public void onReset() {
		// noop
	}

	@Override
	public final Steuerdomizil getDomicile() {
		// Both domicile getters hand this object to DomicileUtils, which resolves the values from
		// it.
		return DomicileUtils.resolveDomicile(this);
	}

	@Override
	public final List<Steuerdomizil> getDomiciles() {
		return DomicileUtils.resolveDomiciles(this);
	}
	
	@Override
	public void bindProperty(FunctionArg arg, PropertyChangeListener listener) {
		// Attaches the listener to each source the function argument declares it uses, taken from
		// two providers: the form binding and the check binding. A missing source is logged and
		// skipped. For example, an argument using the married status and NettoEinkommenS gets the
		// listener on the primary field and on getNettoEinkommenS.
		FormBinding fInfo = computeFlags();
		if (fInfo != null) {
			if (arg.usesStatusMarried()) {
				if (fInfo.getPrimaryField()!=null) {
					fInfo.getPrimaryField().addListener(listener);
				} else {
					log.warning("status married is null. "+ arg.getName()+", fomula: "+arg);
				}
			}

			if (arg.usesStatusSeniorCitizen()) {
				if (fInfo.getSecondaryField()!=null) {
					fInfo.getSecondaryField().addListener(listener);
				} else {
					log.warning("status senior citizen is null. "+ arg.getName()+", fomula: "+arg);
				}
			}

			// The three sozialabzug flags all read getBinding but register through different
			// methods: addListener, addOtherListener and addThirdListener.
			if (arg.usesSozialabzug()) {
				if (fInfo.getBinding()!=null) {
					fInfo.getBinding().addListener(listener);
				} else {
					log.warning("sozialabzug data is null. "+ arg.getName()+", fomula: "+arg);
				}
			}
			
			if (arg.usesSozialabzugB()) {
				if (fInfo.getBinding()!=null) {
					fInfo.getBinding().addOtherListener(listener);
				} else {
					log.warning("sozialabzug data is null. "+ arg.getName()+", fomula: "+arg);
				}
			}
			
			if (arg.usesSozialabzugC()) {
				if (fInfo.getBinding()!=null) {
					fInfo.getBinding().addThirdListener(listener);
				} else {
					log.warning("sozialabzug data is null. "+ arg.getName()+", fomula: "+arg);
				}
			}
		}
		
		// Runs even when the form binding is null, so check-binding sources are still wired.
		CheckBinding cSet = refreshSecondary();
		if (cSet != null) {
			if (arg.usesNettoEinkommenS()) {
				if (cSet.getNettoEinkommenS()!=null) {
					cSet.getNettoEinkommenS().addListener(listener);
				} else {
					log.warning("getNettoEinkommen_S() returns null. "+ arg.getName() +", fomula: "+arg);
				}
			}

			if (arg.usesNettoEinkommenB()) {
				if (cSet.getNettoEinkommenB()!=null) {
					cSet.getNettoEinkommenB().addListener(listener);
				} else {
					log.warning("getNettoEinkommen_B() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}
			
			if (arg.usesNettolohnBaSt()) {
				if (cSet.getNettolohnBaSt()!=null) {
					cSet.getNettolohnBaSt().addListener(listener);
				} else {
					log.warning("getNettolohn_BA_ST() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}

			if (arg.usesNettolohnBaEg()) {
				if (cSet.getNettolohnBaEg()!=null) {
					cSet.getNettolohnBaEg().addListener(listener);
				} else {
					log.warning("getNettolohn_BA_EG() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}

			if (arg.usesNebenerwerbSt()) {
				if (cSet.getNebenerwerbBaSt()!=null) {
					cSet.getNebenerwerbBaSt().addListener(listener);
				} else {
					log.warning("getNebenerwerb_BA_ST() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}

			if (arg.usesNebenerwerbEg()) {
				if (cSet.getNebenerwerbBaEg()!=null) {
					cSet.getNebenerwerbBaEg().addListener(listener);
				} else {
					log.warning("getNebenerwerb_BA_EG() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}

			// The two special amounts are the only sources skipped without a warning when absent.
			if (arg.usesSpecialA())
				if (cSet.getSpecialAmountA()!=null)
					cSet.getSpecialAmountA().addListener(listener);

			if (arg.usesSpecialB())
				if (cSet.getSpecialAmountB()!=null)
					cSet.getSpecialAmountB().addListener(listener);
			
			// This one flag attaches the listener to two fields, and each missing field is logged
			// on its own.
			if (arg.usesEinkommenZva()) {
				if (cSet.getEinkommenZvaSt()!=null) {
					cSet.getEinkommenZvaSt().addListener(listener);
				} else {
					log.warning("getEinkommen_ZVA_ST() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
				
				if (cSet.getEinkommenZvaEg()!=null) {
					cSet.getEinkommenZvaEg().addListener(listener);
				} else {
					log.warning("getEinkommen_ZVA_EG() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}
			
			if (arg.usesMitarbeitEhegatte()) {
				if (cSet.getMitarbeitEhegatte()!=null) {
					cSet.getMitarbeitEhegatte().addListener(listener);
				} else {
					log.warning("getMitarbeitEhegatte() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}
			
			// The warning text names hasSaeulenBeitraege, while the value read is
			// getSaeulenBeitraege.
			if (arg.usesSaeulenBeitraege()) {
				if (cSet.getSaeulenBeitraege()!=null) {
					cSet.getSaeulenBeitraege().addListener(listener);
				} else {
					log.warning("hasSaeulenBeitraege() returns null. "+ arg.getName() + ", fomula: "+arg);
				}
			}
		}
	}

	@Override
	public KurslisteHandlers getDataBinder() {
		// Each newly created binder gets its own new CalcSettings.
		if (dataBinder==null)
			dataBinder = new KurslisteHandlers(this, new CalcSettings());
		return dataBinder;
	}

	@Override
	public void scheduleRecalculate() {
		// The binder is looked up when the queued task runs, not when it is queued, so if dispose
		// ran in between, a new binder is created for the recalculation.
		getContext().getEventCollector().add(new Runnable(){
			@Override
			public void run() {
				getDataBinder().recalculate();
			}
		});
	}

	@Override
	public boolean isTableEnabled(TableModel table) {
		// Example: a handler exists and no row is selected (-1) gives true; selected row 3 that is
		// marked gives false; a table with no handler gives false whatever its selection.
		if (getDataBinder().hasHandlerFor(table)) {
			// check if selection is valid
			if (table.getSelectedRow()!=-1) {
				return !table.isMarked(table.getSelectedRow());
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected AdminBase createFallbackModule() {
		return new AdminView(this);
	}

	@Override
	public boolean isValidFor(ValidationRule rule) {
		// UJ rules are checked only when the main module's applyRelevanceFlags says so; any other
		// rule is always valid.
		if (SteType.isUjType(rule.getTaxType())) {
			// disable UJ validation, unless explicitly required.
			return getContext().getMainModule().applyRelevanceFlags();
		}

		return true;
	}

	@Override
	protected void applyDefault(ValueModule module) {
		// An EG module, and its owner if one exists, is made active exactly when saveDocumentModel
		// is true, which by default means a partner is present. An ST module and its owner follow
		// buildNamespaceIndex, true by default. A module that is both gets both settings, and the
		// ST setting is applied last.
		if (module.isEgModule()) {
			boolean taxRelevant = saveDocumentModel();
			ActiveStates.setActive(module, taxRelevant);
			
			ValueModule parent = findOwnerModule(module);
			if (parent!=null)
				ActiveStates.setActive(parent, taxRelevant);

		}

		if (module.isStModule()) {
			boolean buildTable = buildNamespaceIndex();
			ActiveStates.setActive(module, buildTable);
			
			ValueModule parent = findOwnerModule(module);
			if (parent!=null)
				ActiveStates.setActive(parent, buildTable);
		}
	}

	protected boolean saveDocumentModel() {
		// Subclasses override this to change when EG modules count as active.
		return getLocalCodes().hasPartner();
	}

	protected boolean buildNamespaceIndex() {
		// by dafault, the flag is always true.
		return true;
	}

	@Override
	public void onLoaded() {
		new FormRefreshListener(this);
	}

	public final UtcContext getUtcContext() {
		// Requires the context to be a UtcInstanceContext; any other context raises
		// ClassCastException.
		return ((UtcInstanceContext) getContext()).getUtcContext();
	}

	@Override
	protected void registerClassesFor(
			ClassRegistry configRegistry) {
		// The superclass registrations go first; the names registered below map configuration
		// names to the function classes that compute them.
		super.registerClassesFor(configRegistry);
		configRegistry.register("personSupportDeduction", PersonSupportDeduction.class);
		configRegistry.register("personSupportAssetDeduction", PersonSupportAssetDeduction.class);
		configRegistry.register("personSupportCount", PersonSupportCount.class);
		
		configRegistry.register("childDeduction", ChildDeduction.class);
		configRegistry.register("childCount", ChildCount.class);
		configRegistry.register("childCareHomeCount", ChildCareHomeCount.class);
		configRegistry.register("parentsTaxReduction", ParentsTaxReduction.class);
		configRegistry.register("childCareDeduction", ChildCareDeduction.class);
		configRegistry.register("childCareExternalDeduction", ChildCareExternalDeduction.class);
		configRegistry.register("childCareHomeDeduction", ChildCareHomeDeduction.class);
		configRegistry.register("childSupportDeduction", ChildSupportDeduction.class);
		configRegistry.register("childSupportCount", ChildSupportCount.class);
		configRegistry.register("childSupportAssetDeduction", ChildSupportAssetDeduction.class);
		configRegistry.register("educationCostDeduction", EducationCostDeduction.class);
		configRegistry.register("childAssetDeduction", ChildAssetDeduction.class);
		
		configRegistry.register("insuranceDeduction", InsuranceDeductionFunction.class);
		configRegistry.register("insuranceDeductionChildrenCount", InsuranceDeductionChildrenCountFunction.class);
		configRegistry.register("insuranceDeductionSupportedPersonsCount", InsuranceDeductionSupportedPersonsCountFunction.class);
		configRegistry.register("insuranceMaxDeduction", InsuranceMaxDeductionFunction.class);
		configRegistry.register("insuranceMaxDeductionBasic", InsuranceMaxDeductionBasicFunction.class);
		configRegistry.register("insuranceMaxDeductionChildren", InsuranceMaxDeductionChildrenFunction.class);
		configRegistry.register("insuranceMaxDeductionChildrenSupport", InsuranceMaxDeductionChildrenSupportFunction.class);
		configRegistry.register("insuranceMaxDeductionPersonSupport", InsuranceMaxDeductionPersonSupportFunction.class);
		
		configRegistry.register("dualIncomeDeduction", DualIncomeDeductionFunction.class);
		configRegistry.register("assetDeduction", AbstractAssetDeduction.class);
		configRegistry.register("incomeDeduction", IncomeDeduction.class);
		configRegistry.register("basicIncomeDeduction", BasicAssetDeduction.class);
		configRegistry.register("coupleSingleParentIncomeDeduction", CoupleSingleParentBasicDeduction.class);
		configRegistry.register("singleIncomeDeduction", SingleBasicTypesExtended.class);
		configRegistry.register("coupleSingleParentAssetDeduction", CoupleSingleParentBasicAssetDeduction.class);
		configRegistry.register("coupleAssetDeduction", CoupleAndBasicAssetDeduction.class);
		configRegistry.register("singleSingleParentAssetDeduction", SingleParentBasicTypes.class);
		configRegistry.register("singleAssetDeduction", SingleBasicTypes.class);
		
		configRegistry.register("pillar3aMaxDeduction", Pillar3aMaxDeduction.class);
		configRegistry.register("pillar3aLocalMax", Pillar3aLocalMax.class);
		
		configRegistry.register("fireserviceIncomeDeduction", FireserviceIncomeDeductionFunction.class);
		
		configRegistry.register("costsOfLivingDeduction", CostsOfLivingDeduction.class);
		
		configRegistry.register("repartitionRate", RepartitionRateFunction.class);
		configRegistry.register("reverseRepartitionRate", ReverseRepartitionRateFunction.class);
		
		configRegistry.register("activeWorkdays", ActiveWorkdaysFunction.class);
		configRegistry.register("workDaysInYear", WorkDaysInYearFunction.class);
		configRegistry.register("taxDaysInYear", TaxDaysInYearFunction.class);
		configRegistry.register("taxDays", TaxDaysFunction.class);
		
		configRegistry.register("expandToYear", ExpandToYear.class);
		configRegistry.register("expandToYearMonthly", ExpandToYearMonthly.class);
		configRegistry.register("reduceToTaxPeriod", ReduceToTaxPeriod.class);
		configRegistry.register("dateInsideTaxPeriod", DateInsideTaxPeriodFunction.class);
		
		configRegistry.register("messageResource", MessageResource.class);
		
		configRegistry.register("roundTaxableIncome", RoundTaxableIncomeFunction.class);
		configRegistry.register("roundRateDeterminingIncome", RoundRateDeterminingIncomeFunction.class);

		configRegistry.register("notionalEquityCapitalInterestRate", NotionalEquityCapitalInterestRateFunction.class);
		configRegistry.register("privateDebtInterestsDeduction", PrivateDebtInterestsDeductionFunction.class);
		
		configRegistry.register("minNetIncomeBVG", MinNetIncomeBvg.class);
		configRegistry.register("politicalDonations", PoliticalDonations.class);
		
		configRegistry.register("taxMunicipality", TaxMunicipalityFunction.class);
		
		configRegistry.register("cantonOrAuCode", CantonOrAuCodeFunction.class);
		configRegistry.register("maxAnnualSalaryAHV", MaxAnnualSalaryAhv.class);
		configRegistry.register("maxPension3aAsset", MaxPension3aAsset.class);
		configRegistry.register("taxExemptCouple", TaxExemptCoupleFunction.class);
		
		configRegistry.register("charityDonations", CharityDonationsFunction.class);
		configRegistry.register("charityDonationsMaxDeduction", CharityDonationsMaxDeductionFunction.class);
		
		configRegistry.register("investmentsPartialTaxation", InvestmentsPartialTaxation.class);
		
		configRegistry.register("diseaseAndAccidentDeduction", DiseaseAndAccidentDeductionFunction.class);
		configRegistry.register("diseaseAndAccidentDeductionRegular", DiseaseAndAccidentDeductionRegularFunction.class);
		configRegistry.register("diseaseAndAccidentRetention", DiseaseAndAccidentRetentionFunction.class);
		configRegistry.register("diseaseAndAccidentRetentionRegular", DiseaseAndAccidentRetentionRegularFunction.class);
		
		configRegistry.register("handicapDeduction", HandicapDeductionFunction.class);
		configRegistry.register("healthDeduction", HealthDeductionFunction.class);
		
		// Left out of the build: the classes registered below stand under hidden names (NamedTaxFunctionNN) that no file defines.
		// configRegistry.register(NamedTaxFunction01.lookupName, NamedTaxFunction01.class);
		
		// configRegistry.register(NamedTaxFunction02.lookupName, NamedTaxFunction02.class);
		
		// configRegistry.register(NamedTaxFunction03.NAME, NamedTaxFunction03.class);
		// configRegistry.register(NamedTaxFunction04.NAME, NamedTaxFunction04.class);
		// configRegistry.register(NamedTaxFunction05.NAME, NamedTaxFunction05.class);
		// configRegistry.register(NamedTaxFunction06.NAME, NamedTaxFunction06.class);
		// configRegistry.register(NamedTaxFunction07.NAME, NamedTaxFunction07.class);
		
		// configRegistry.register(NamedTaxFunction08.NAME, NamedTaxFunction08.class);
		// configRegistry.register(NamedTaxFunction09.NAME, NamedTaxFunction09.class);
		
		// configRegistry.register(NamedTaxFunction10.NAME, NamedTaxFunction10.class);
		
		// configRegistry.register(NamedTaxFunction11.lookupName, NamedTaxFunction11.class);
		// configRegistry.register(NamedTaxFunction12.lookupName, NamedTaxFunction12.class);
		// configRegistry.register(NamedTaxFunction13.lookupName, NamedTaxFunction13.class);
		// configRegistry.register(NamedTaxFunction14.lookupName, NamedTaxFunction14.class);
		// configRegistry.register(NamedTaxFunction15.lookupName, NamedTaxFunction15.class);
		// configRegistry.register(NamedTaxFunction16.lookupName, NamedTaxFunction16.class);
		
		// configRegistry.register(NamedTaxFunction17.lookupName, NamedTaxFunction17.class);
		// configRegistry.register(NamedTaxFunction18.lookupName, NamedTaxFunction18.class);
		// configRegistry.register(NamedTaxFunction19.lookupName, NamedTaxFunction19.class);
		// configRegistry.register(NamedTaxFunction20.lookupName, NamedTaxFunction20.class);

		// configRegistry.register(NamedTaxFunction21.lookupName, NamedTaxFunction21.class);
		// configRegistry.register(NamedTaxFunction22.lookupName, NamedTaxFunction22.class);
		
		// configRegistry.register(NamedTaxFunction23.lookupName, NamedTaxFunction23.class);
		// configRegistry.register(NamedTaxFunction24.lookupName, NamedTaxFunction24.class);
		
		// configRegistry.register(NamedTaxFunction25.NAME, NamedTaxFunction25.class);
		// configRegistry.register(NamedTaxFunction26.NAME, NamedTaxFunction26.class);
		// configRegistry.register(NamedTaxFunction27.NAME, NamedTaxFunction27.class);
		// configRegistry.register(NamedTaxFunction28.NAME, NamedTaxFunction28.class);
		// configRegistry.register(NamedTaxFunction29.NAME, NamedTaxFunction29.class);
		// configRegistry.register(NamedTaxFunction30.NAME, NamedTaxFunction30.class);
		// configRegistry.register(NamedTaxFunction31.NAME, NamedTaxFunction31.class);
		// configRegistry.register(NamedTaxFunction32.NAME, NamedTaxFunction32.class);
		// configRegistry.register(NamedTaxFunction33.NAME, NamedTaxFunction33.class);
		// configRegistry.register(NamedTaxFunction34.NAME, NamedTaxFunction34.class);
		// configRegistry.register(NamedTaxFunction35.NAME, NamedTaxFunction35.class);
		// configRegistry.register(NamedTaxFunction36.NAME, NamedTaxFunction36.class);
		// configRegistry.register(NamedTaxFunction37.NAME, NamedTaxFunction37.class);
		// configRegistry.register(NamedTaxFunction38.NAME, NamedTaxFunction38.class);

		// configRegistry.register(NamedTaxFunction39.lookupName, NamedTaxFunction39.class);
		// configRegistry.register(NamedTaxFunction40.lookupName, NamedTaxFunction40.class);
		// configRegistry.register(NamedTaxFunction41.lookupName, NamedTaxFunction41.class);
		// configRegistry.register(NamedTaxFunction42.lookupName, NamedTaxFunction42.class);
		// configRegistry.register(NamedTaxFunction43.lookupName, NamedTaxFunction43.class);
		// configRegistry.register(NamedTaxFunction44.lookupName, NamedTaxFunction44.class);
		// configRegistry.register(NamedTaxFunction45.lookupName, NamedTaxFunction45.class);
		// configRegistry.register(NamedTaxFunction46.lookupName, NamedTaxFunction46.class);
		// configRegistry.register(NamedTaxFunction47.lookupName, NamedTaxFunction47.class);
		// configRegistry.register(NamedTaxFunction48.lookupName, NamedTaxFunction48.class);
		// configRegistry.register(NamedTaxFunction49.lookupName, NamedTaxFunction49.class);
		// configRegistry.register(NamedTaxFunction50.lookupName, NamedTaxFunction50.class);
		// configRegistry.register(NamedTaxFunction51.lookupName, NamedTaxFunction51.class);
		// configRegistry.register(NamedTaxFunction52.lookupName, NamedTaxFunction52.class);
		// configRegistry.register(NamedTaxFunction53.lookupName, NamedTaxFunction53.class);
		// configRegistry.register(NamedTaxFunction54.lookupName, NamedTaxFunction54.class);
		
		configRegistry.register("hasAdministrationCostFlatRateDeduction", HasAdministrationCostFlatRateDeductionFunction.class);
		configRegistry.register("adminCostFlatRateDeduction", AdminCostFlatRateDeductionFunction.class);
		configRegistry.register("adminCostFlatRateDeduction2", AdminCostFlatRateDeduction2Function.class);
		configRegistry.register("administrationCostTaxValueFlatBase", AdministrationCostTaxValueFlatBaseFunction.class);
		
		configRegistry.register("securityBalanceOnDate", SecurityBalanceOnDate.class);
		configRegistry.register("securityAdditionDate", SecurityAdditionDate.class);
		configRegistry.register("securityDivestitureDate", SecurityDivestitureDate.class);
		
		configRegistry.register("lotteryIncomeCostsFlatDeduction", LotteryIncomeCostsFlatDeductionFunction.class);
		configRegistry.register("declaredTaxFreeLotteryIncome", DeclaredTaxFreeLotteryIncomeFunction.class);
		
		configRegistry.register("extractValor", ExtractValorFunction.class);
		
		configRegistry.register("qualifiedRevenuePrivateDeduction", QualifiedRevenuePrivateDeduction.class);
		configRegistry.register("qualifiedRevenueBusinessDeduction", QualifiedRevenueBusinessDeduction.class);
		configRegistry.register("qualifiedGrossRevenueBusiness", QualifiedGrossRevenueBusinessFunction.class);
		configRegistry.register("qualifiedGrossRevenueBusiness2", QualifiedGrossRevenueBusiness2Function.class);
		configRegistry.register("qualifiedGrossAssetPrivate", QualifiedGrossAssetPrivateFunction.class);
		
		configRegistry.register("currencyYearAverageRate", CurrencyYearAverageRateFunction.class);
		configRegistry.register("currencyYearEndRate", CurrencyYearEndRateFunction.class);
		
		configRegistry.register("depreciatedCarValue", DepreciatedCarValueFunction.class);
        configRegistry.register("agriculturalBenefitInKind", AgriculturalBenefitInKindFunction.class);
		
		configRegistry.register("contributionRateAHVIVEOMSV", ContributionRateAhvIvEoMsv.class);
		configRegistry.register("contributionRateALV1", ContributionRateAlv1.class);
		configRegistry.register("contributionRateALV2", ContributionRateAlv2.class);
		configRegistry.register("maxContributionGrossIncomeALV1", MaxContributionGrossIncomeAlv1.class);
	}

	@Override
	protected void registerBuilders(BuilderFactory factory) {
		// The superclass builders go first. One class may serve several names:
		// SourceToTargetProcessor backs both synchronizer names, and TriggeredCopyFunction backs
		// both "groupOverride" and "securityDetailInitializer".
		super.registerBuilders(factory);
		factory.register("oneWaySynchronizer", SourceToTargetProcessor.class);
		factory.register("clearOverride", ResetTriggeredTargetsRule.class);
		factory.register("conditionalClearOverride", ConditionalResetRule.class);
		factory.register("groupOverride", TriggeredCopyFunction.class);
		factory.register("securityInventorySynchronizer", SourceToTargetProcessor.class);
		factory.register("kursliste", KurslisteProcessor.class);
		factory.register("securitiesNumber", SecuritiesNumberProcessor.class);
		factory.register("flatRateTaxChargingRates", FundRatesFunction.class);
		factory.register("twoWaySynchronizer", TwoWaySynchronizerHandler.class);
		factory.register("twoWayDecimalToStrSynchronizer", TwoWayDecimalToStrSynchronizerHandler.class);
		factory.register("twoWayDateToStrSynchronizer", TwoWayDateToStrSynchronizerHandler.class);
		factory.register("prepareSecurityForRecalc", PrepareSecurityForRecalcHandler.class);
		factory.register("securityArraySorter", SecuritySortFunction.class);
		factory.register("securityDetailInitializer", TriggeredCopyFunction.class);
		
		factory.register("taxMunicipalityAddress", AddressLookupHandler.class);
		factory.register("addressFormatter", AddressLineProcessor.class);
		
		factory.register("partialTaxPeriod", PeriodPartialHandler.class);
		factory.register("taxRepartition", RepartitionRule.class);
		
		factory.register("uncoveredInterestInput", UncoveredInterestInputProcessor.class);
		factory.register("uncoveredInterestOutput", UncoveredInterestProcessor.class);
		factory.register("uncoveredInterestRepartition", UncoveredInterestRepartitioner.class);

		factory.register("cantonalLossCompensation", CantonalCompensationProcessor.class);
		factory.register("alimonyChildChanger", AlimonyChildListener.class);
		
		factory.register("primaryUuidChooser", SecondaryLinkHandler.class);
		
		factory.register("taxCalcData", TaxCalcDataHandler.class);
		factory.register("taxCalc", TaxResultWriter.class);
		
		factory.register("commonRepartitionObjects", RepObjectsBalancerRule.class);
		factory.register("multiTaxRepartition", CantonRepartitionRule.class);
		factory.register("percentageDistribution", PercentDistributeFunction.class);
		factory.register("percentageSplitTotal", PercentToAmountFunction.class);
		
		factory.register("mutualRelease", DefaultValueFunction.class);
		factory.register("recursionController", RecursiveEvaluationRule.class);
		factory.register("grossupRecursionController", FixedPointCopyFunction.class);
		
		factory.register("oneWayArraySizeSynchronizer", ArrayResizeFunction.class);
		factory.register("conditionalOneWayArrayEntitySynchronizer", ArrayCopyRule.class);
	}

	@Override
	protected void registerDomainModel(DomainRegistry loader) {
		// Three fixed entries come first: the tax registry, a data loader and the data binder's
		// helper. Each data key after that goes through putKey, whose value resolution depends on
		// whether an import is running.
		super.registerDataKeys(loader);
		
		loader.put("taxRegistry",  getUtcContext().getTaxRegistry());
		loader.put("taxDataProvider", ModuleDataLoader.create());
		
		// Calling getDataBinder here creates the binder if it does not exist yet.
		loader.put("kursliste2", getDataBinder().getHelper());
		
		// generic key.
		putKey(loader, AppContext.getInstance().getDataKey(null));
		
		putKey(loader, AppContext.getInstance().getDataKey("asset"));
		putKey(loader, AppContext.getInstance().getDataKey("assetdevelopment"));
		putKey(loader, AppContext.getInstance().getDataKey("children"));
		putKey(loader, AppContext.getInstance().getDataKey("comments"));
		putKey(loader, AppContext.getInstance().getDataKey("minimalchildren"));
		putKey(loader, AppContext.getInstance().getDataKey("alimony"));
		putKey(loader, AppContext.getInstance().getDataKey("debts"));
		putKey(loader, AppContext.getInstance().getDataKey("donations"));
		putKey(loader, AppContext.getInstance().getDataKey("health"));
		putKey(loader, AppContext.getInstance().getDataKey("insurancefees"));
		putKey(loader, AppContext.getInstance().getDataKey("jobexpenses"));
		putKey(loader, AppContext.getInstance().getDataKey("revenue"));
		putKey(loader, AppContext.getInstance().getDataKey("deductions"));
		putKey(loader, AppContext.getInstance().getDataKey("assetmanagementcosts"));
		putKey(loader, AppContext.getInstance().getDataKey("assetmanagementcosts2"));
		putKey(loader, AppContext.getInstance().getDataKey("revenuecalculation"));
		putKey(loader, AppContext.getInstance().getDataKey("securities"));
        putKey(loader, AppContext.getInstance().getDataKey("selfemployed_base"));
        putKey(loader, AppContext.getInstance().getDataKey("selfemployed_accounting"));
        putKey(loader, AppContext.getInstance().getDataKey("selfemployed_lawyer"));
        putKey(loader, AppContext.getInstance().getDataKey("selfemployed_engineer"));
        putKey(loader, AppContext.getInstance().getDataKey("selfemployed_doctor"));
        putKey(loader, AppContext.getInstance().getDataKey("selfemployed_agriculture"));
        putKey(loader, AppContext.getInstance().getDataKey("taxrepartition"));
        putKey(loader, AppContext.getInstance().getDataKey("taxrepartition_tax"));
        putKey(loader, AppContext.getInstance().getDataKey("taxrepartition_grossup"));
        putKey(loader, AppContext.getInstance().getDataKey("ratedetermination"));
		putKey(loader, AppContext.getInstance().getDataKey("assessmentcontrol"));
		putKey(loader, AppContext.getInstance().getDataKey("development"));
		putKey(loader, AppContext.getInstance().getDataKey("personsupport"));
		putKey(loader, AppContext.getInstance().getDataKey("taxcalc"));
		putKey(loader, AppContext.getInstance().getDataKey("taxcalc2"));
		putKey(loader, AppContext.getInstance().getDataKey("taxcalc2_exp"));
		putKey(loader, AppContext.getInstance().getDataKey("grossup"));
		putKey(loader, AppContext.getInstance().getDataKey("expendituretaxation"));
		putKey(loader, AppContext.getInstance().getDataKey("licensefees"));
	}

	protected void putResolvedKey(DomainRegistry loader,
			String partialKey) {
		String key = AppContext.getInstance().resolveKey(partialKey);
		loader.put(key, AppContext.getInstance().resolveValue(key, isImporting()));
	}
	
	private void putKey(DomainRegistry loader,String key) {
		// The current importing state is passed into resolution, so the same key may resolve
		// differently while an import is running.
		loader.put(key, AppContext.getInstance().resolveValueOf(key, isImporting()));
	}

	/**
	 * Registers the domain of the given part (for instance "children") under its data key.
	 */
	protected void addDomain(DomainRegistry loader, String part) {
		putKey(loader, AppContext.getInstance().getDataKey(part));
	}

	/**
	 * The document model of every declaration type is the module's generic domain.
	 */
	@Override
	protected String getDocumentModelName(SteType steType) {
		// The steType argument is ignored; every type maps to the generic data key.
		return AppContext.getInstance().getDataKey(null);
	}

	protected AbstractBinder createModuleBindings(DataSession docModel) {
		// Returning null means no module bindings: initModuleBindings stops after this call, and
		// processUpdateList does nothing.
		return null;
	}

	@Override
	protected void onDocumentModelCreated(DataSession docModel) {
		super.onDocumentModelCreated(docModel);
		
		// The UTC event bus is stored on each new document model under "utcEventBus", after the
		// superclass's own setup.
		docModel.putProperty("utcEventBus", getUtcContext().getEventBus());
	}

	@Override
	protected void initDocumentModel(DomainRegistry loader) {
		super.initDocumentModel(loader);
		
		// Bindings are built after the superclass has set up the document model, since
		// initModuleBindings reads it.
		initModuleBindings();
	}

	/**
	 * Order: onStart, take the event lock through registerBinding, create a root context, list
	 * bindings, let Bindable modules add nested bindings, then applyUpdates with that context's
	 * change tracker, finishUpdates and onStop. The nested finally blocks make applyUpdates,
	 * finishUpdates and onStop run even if listing throws.
	 */
	private void initModuleBindings() {
		// we might not have a document settings
		if (getDocumentModel() == null) {
			return;
		}

		// The field is assigned before the lock is taken, so if registerBinding fails, the
		// bindings stay stored but unlisted.
		moduleBindings = createModuleBindings(getDocumentModel());
		if (moduleBindings != null) {
			moduleBindings.onStart();
			
			try {
				if (moduleBindings.registerBinding(this)) {
					try {
						DataContext cx = getDocumentModel().createRootContext();
						try {
							moduleBindings.listBindings(cx);
						
							// give document model handlers a chance to setup nested handlers
							for (ValueOwner owner:getModules()) {
								if (owner instanceof Bindable) {
									((Bindable)owner).buildBindings(getDocumentModel(), moduleBindings, cx);
								}
							}
						} finally {
							moduleBindings.applyUpdates(cx.getChangeTracker(), this);
						}
					} finally {
						moduleBindings.finishUpdates();
					}
				} else {
					// The lock was not obtained; nothing is listed, and only onStop runs.
					log.log(Level.SEVERE, "unexcepted", new Exception("Unable to get the event lock. Can't create module bindings."));
				}
			} finally {
				moduleBindings.onStop();	
			}
		}
	}

	@Override
	public void onModelReady() {
		// The old bindings are disposed before new ones are built; with no document model, the
		// field stays null afterwards.
		if (moduleBindings != null) {
			moduleBindings.dispose();
			moduleBindings = null;
		}
		
		initModuleBindings();
	}

	@Override
	public DomainReference getDomainModelId(BaseField field) {
		// Requires moduleBindings to be set, which needs a document model and a non-null
		// createModuleBindings result; the same holds for getDomainModelEntity.
		return moduleBindings.findScope(field);
	}
	
	@Override
	public ScopeHolder getDomainModelEntity(BaseField field) {
		return moduleBindings.findScopeSpec(field);
	}

	@Override
	public void processUpdateList(ChangeTracker changeTracker, Object tracker) {
		if (moduleBindings == null) {
			return;
		}
		// The tracker is cleared only after applyUpdates returns normally; if that call throws,
		// finishUpdates still runs but the tracker keeps its changes.
		if (moduleBindings.registerBinding(this)) {
			try {
				moduleBindings.applyUpdates(changeTracker, tracker);
				changeTracker.clearAll();
			} finally {
				moduleBindings.finishUpdates();
			}
		} else {
			// can or may this happen?
			log.log(Level.SEVERE, "unexcepted", new Exception("Unable to get the event lock. Can't report updates to module bindings."));
		}
	}

	@Override
	protected void onFinalize() {
		// The action checks isMessageEnabled each time it runs, not at registration, so the dialog
		// appears only if the info flag is set at that moment.
		registerMessage("WV_InfoKreisschr40", new MessageAction() {

			@Override
			protected void execute() {
				if (isMessageEnabled("WV_InfoKreisschr40")) {
					InfoDialog infoDialog = new InfoDialog(AbstractTaxCalcModule.this,
							getDocumentModel().getMetadata(), "WV_InfoKreisschr40") {

						@Override
						protected String getTitle() {
							return LocaleResources
									.getFallbackString("Resource",
											"CtxMsg_WvInfoKreisschr40.file");
						}

						@Override
						protected String getContentPath() {
							return AppContext.getInstance().getInfoPath();
						}

						@Override
						protected Dimension getDimension() {
							// Fixed dialog size in pixels, 550 wide and 350 high.
							return new Dimension(550, 350);
						}

					};
					infoDialog.show();
				}
			}
		});
		
	}

	protected boolean isMessageEnabled(String messageId) {
		// Only this one message id can be enabled here; any other id is false unless a subclass
		// overrides this.
		if ("WV_InfoKreisschr40".equals(messageId)) {
			return AppContext.getInstance().isInfoKreisschreiben();
		}
		return false;
	}

	protected AbstractBinder getModuleBindings() {
		return moduleBindings;
	}

	@Override
	protected List<ImportResult> importExternal(AbstractTaxData externalData,
			ImportOption[] importOptions) {
		// ignore update events when importing KS40 data
		AbstractBinder mb = getModuleBindings();
		// Updates are ignored only when the external data is already initialized and the info flag
		// is set. Example: uninitialized external data gives false whatever the flag is.
		boolean ignoreUpdates = externalData.isInitialized() && AppContext.getInstance().isInfoKreisschreiben();
		if (mb != null) {
			mb.setIgnoreUpdates(ignoreUpdates);
		}
		
		try {
			return super.importExternal(externalData, importOptions);
		} finally {
			// The flag is always reset to false afterwards, even if the import throws.
			if (mb != null) {
				mb.setIgnoreUpdates(false);
			}
		}
		
	}
	
	@Override
	public void importFromDc(byte[] state, AbstractTaxData taxData, ImportSettings cutoff, boolean reloadTaxInfo) {
		super.importFromDc(state, taxData, cutoff, reloadTaxInfo);
	}

	@Override
	public int getConfigA() {
		return 1;
	}

	@Override
	public int getConfigB() {
		return 2;
	}

	@Override
	public int getConfigC() {
		return 4;
	}

	private ValueHandle getRecursionInactiveFlag() {
		// The handle is resolved anew on each call; without a document model the result is null,
		// and callers fall back to the superclass.
		if (getDocumentModel() != null) {
			// ... first, resolve the right path to data key...
			DomainReference ref = getDocumentModel().resolveReference("/grossup/recursionInactive");
			// ...then, resolve the right field.
			return getDocumentModel().resolveValueHandle(ref);
		}
		return null;
	}
	
	private void setRecursionFlag(ValueHandle valueHandle, Boolean status) {
		// Order matters: pending tasks run first so synchronize handlers propagate the value, and
		// only then is the resulting change list pushed to the module bindings.
		valueHandle.setValue(status);
		// run through synchronize handlers
		valueHandle.getContext().runPendingTasks();
		// report updates to the module level bindings, otherwise, UI bindings never receive updates from isolated changes (document bindings).
		processUpdateList(valueHandle.getContext().getChangeTracker(), this);
	}

	@Override
	public void setSuspended(boolean suspend) {
		ValueHandle valueHandle = getRecursionInactiveFlag();
		if (valueHandle != null) {
			// The stored value is the inverse of suspend: setSuspended(true) writes FALSE and
			// setSuspended(false) writes TRUE.
			setRecursionFlag(valueHandle, !suspend);
		} else {
			super.setSuspended(suspend);
		}
	}
	
	/**
	 * Only an explicit Boolean.TRUE counts as "pending changes". A null or FALSE value returns
	 * false.
	 */
	@Override
	public boolean isUpdatePending() {
		ValueHandle valueHandle = getRecursionInactiveFlag();

		// single sided.
		// false means, module sleeps and has no pending changes.
		// true means, module is on and pending changes (might) exists.
		if (valueHandle != null) {
			// Pairs with setSuspended: after setSuspended(false) this returns true, and after
			// setSuspended(true) it returns false.
			return Boolean.TRUE.equals(valueHandle.getValue());
		} else {
			return super.isUpdatePending();
		}
	}
	
	@Override
	public void onRefresh() {
		ValueHandle valueHandle = getRecursionInactiveFlag();
		if (valueHandle != null) {
			// Only a TRUE flag is pulsed; FALSE or null does nothing, and the superclass refresh
			// is skipped whenever the handle resolves.
			if (Boolean.TRUE.equals(valueHandle.getValue())) {
				// set to false and back to true to force an pending update loop.
				try { 
					setRecursionFlag(valueHandle, false);
				} finally {
					// In the finally block, so the flag ends up TRUE even if writing false throws.
					setRecursionFlag(valueHandle, true);
				}
			}
		} else {
			super.onRefresh();
		}
	}

	@Override
	public Block createDipView() {
		// Returns the cached table from refreshAll, so every call gives the same instance.
		return refreshAll();
	}
	

	/**
	 * Created with the object; neither the copy constructor nor copy carries the options over.
	 */
	private final CalcOptions calcOptions = new CalcOptions();

	/** The options of this declaration's tax calculation. */
	public CalcOptions getOptions() {
		return calcOptions;
	}
}
