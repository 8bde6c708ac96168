/*
 * Registers, for one tax jurisdiction and one tax year, a set of deduction and related calculation
 * services into a TaxCalcServiceRegistry. The public entry point reads the module type and year
 * from the service registry's id and hands control to one per-jurisdiction method; module types
 * without a case register nothing. Each per-jurisdiction method builds a single module object from
 * the ITaxRegistry's tax data provider and the year. It then constructs services that all share
 * that module and the ITaxRegistry, initializes each through initService, and adds it under an
 * interface class key. Services are initialized one by one in source order, each before it is
 * added and before the next one is constructed.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.domain.ModuleType;

import unnamed.ChildAllowanceCalc;
import unnamed.ChildBenefitRules;
import unnamed.ParentBenefitRules;
import unnamed.SpouseBenefitRules;
import unnamed.DependantBenefitRules;
import unnamed.HouseholdBenefitRules;
import unnamed.SiblingBenefitRules;
import unnamed.GuardianBenefitRules;
import unnamed.DisabledPersonBenefitRules;
import unnamed.AssetService;
import unnamed.CareDeductionService;
import unnamed.IncomeAssetDeductionService;
import unnamed.EducationPhaseDeductionService;
import unnamed.ParentalRevenueService;
import unnamed.RevenueDeductionService;
import unnamed.DonationDeductionService;
import unnamed.BusinessDeductionService;
import unnamed.TaxableRevenueService;
import unnamed.PersonalRevenueService;
import unnamed.HealthCostService;
import unnamed.InsuranceDeductionService;
import unnamed.MovementMarkerService;
import unnamed.IncomeFactorService;
import unnamed.InsuranceFeeService;
import unnamed.PersonalTaxService;
import unnamed.CalcMarkerService;
import unnamed.SocialInsuranceService;
import unnamed.ChildParentsDeductionConfig;
import unnamed.DisabledPersonDeductionConfig;
import unnamed.DisabledPersonDeductionExtConfig;
import unnamed.AargauModule;
import unnamed.AppenzellInnerrhodenModule;
import unnamed.AppenzellAusserrhodenModule;
import unnamed.BernModule;
import unnamed.BaselLandModule;
import unnamed.BaselStadtModule;
import unnamed.FederalModule;
import unnamed.FribourgModule;
import unnamed.GenevaModule;
import unnamed.GlarusModule;
import unnamed.GraubundenModule;
import unnamed.JuraModule;
import unnamed.LucerneModule;
import unnamed.NeuchatelModule;
import unnamed.NidwaldenModule;
import unnamed.ObwaldenModule;
import unnamed.StGallenModule;
import unnamed.SchaffhausenModule;
import unnamed.SolothurnModule;
import unnamed.SchwyzModule;
import unnamed.ThurgauModule;
import unnamed.TicinoDeductions;
import unnamed.UriDeductions;
import unnamed.VaudDeductions;
import unnamed.ValaisDeductions;
import unnamed.ZugDeductions;
import unnamed.ZurichDeductions;
import unnamed.BaseDeductionCalcService;
import unnamed.SingleHouseholdDeduction;
import unnamed.ThirdPartyCareDeduction;
import unnamed.ThirdPartyCareZeroDeduction;
import unnamed.ThirdPartyCareStrictDeduction;
import unnamed.YoungChildCareDeduction;
import unnamed.DualCareRelief;
import unnamed.ChildCareExternalRelief;
import unnamed.ThirdPartyIncomeRelief;
import unnamed.ChildAllowanceRelief;
import unnamed.NeThirdPartyRelief;
import unnamed.YoungChildRelief;
import unnamed.ChThirdPartyRelief;
import unnamed.ThirdPartyFullRelief;
import unnamed.ThirdPartyRelief;
import unnamed.ThirdPartyRatedRelief;
import unnamed.ThirdPartyBaseRelief;
import unnamed.ChildCareCalc;
import unnamed.ChildCareCapCalc;
import unnamed.TaxReductionCalc;
import unnamed.ChildDeductionCalc;
import unnamed.ScholarDeductionCalc;
import unnamed.IncomeLimitCalc;
import unnamed.TaxReductionDeductionCalc;
import unnamed.MinorChildFactorCalc;
import unnamed.ChildIncomeCalc;
import unnamed.ChildAssetCalc;
import unnamed.GlChildDeductionCalc;
import unnamed.ChildSchoolDeductionService;
import unnamed.ProratedChildDeductionService;
import unnamed.ChildAssetDeductionService;
import unnamed.AdjustedNetDeductionService;
import unnamed.ChildEducationDeductionService;
import unnamed.ChildAssetFactorService;
import unnamed.ChildDeductionAmountService;
import unnamed.MinorChildAssetFactorService;
import unnamed.ChildIncomeFactorCalc;
import unnamed.ChildDeductionByAgeCalc;
import unnamed.ChildAgeTiersDeductionCalc;
import unnamed.ChildAgeCapDeductionCalc;
import unnamed.ChildOwnIncomeOverLimitCalc;
import unnamed.ChildFactorTableCalc;
import unnamed.ChildFactorCalculator;
import unnamed.ScholarshipFactorCalculator;
import unnamed.StandardChildCalculator;
import unnamed.SharedHouseholdCalculator;
import unnamed.ChildAgeLimitCalculator;
import unnamed.EducationCostCalculator;
import unnamed.TaxBenefitCalc;
import unnamed.FactorBasedCalc;
import unnamed.ProratedAmountCalc;
import unnamed.ChildCareRebateCalc;
import unnamed.ProratedChildBenefitCalc;
import unnamed.ExternalCareDeductionCalc;
import unnamed.ChildSupportDeductionCalc;
import unnamed.NoOpChildTaxCalcService;
import unnamed.CouplesAllowanceService;
import unnamed.ChDonationDeductionService;
import unnamed.ChDualIncomeDeductionService;
import unnamed.ChDualIncomeDependentService;
import unnamed.DualIncomeDeductionService;
import unnamed.PooledDualIncomeDeductionService;
import unnamed.ProRataDualIncomeDeductionService;
import unnamed.DualIncomeDeductionCalcService;
import unnamed.TaxableRevenueCalcService;
import unnamed.FireServiceDeductionCalcService;
import unnamed.HealthCostsDeductionCalcService;
import unnamed.Pillar3aTaxCalc;
import unnamed.ChStandardIncomeCalc;
import unnamed.BasicDeductionCalc;
import unnamed.BaseDeductionCalc;
import unnamed.ChildrenDeductionCalc;
import unnamed.TotalDeductionCalc;
import unnamed.ServiceDelegatingCalc;
import unnamed.DeductionCalcWithAssets;
import unnamed.VdInsuranceDeductionCalc;
import unnamed.ChildCareFeeService;
import unnamed.SupportedPersonsFeeService;
import unnamed.HalfRateChildCareService;
import unnamed.ChildCareTariffService;
import unnamed.MinorChildTariffService;
import unnamed.AdultChildTariffService;
import unnamed.PersonSupportDeductionService;
import unnamed.NoDeductionService;
import unnamed.ChildDeductionService;
import unnamed.UnimplementedDeductionService;
import unnamed.PersonSupportSpendService;
import unnamed.RatioDeductionService;
import unnamed.Pillar3aDeductionService;
import unnamed.CoupleStatusService;
import unnamed.CoupleStatusAltService;
import unnamed.SocialInsuranceCalcService;
import unnamed.ChildBenefitRulesService;
import unnamed.SpouseBenefitCalcService;
import unnamed.SpouseBenefitAltCalcService;
import unnamed.SiblingRulesService;
import unnamed.GuardianRulesService;
import unnamed.ParentRulesService;
import unnamed.DependantRulesService;
import unnamed.HouseholdRulesService;
import unnamed.DisabledRulesService;
import unnamed.ChildParentsRulesService;
import unnamed.DisabledPersonRulesService;
import unnamed.DisabledPersonExtRulesService;

/**
 * Declares no fields, so every call works only on the registries passed in. One instance can serve
 * calls for different module types and years, because the jurisdiction and year are read again
 * from the service registry on each call.
 */
public class SocialDeductionFactory implements TaxCalcServiceFactory {

    /**
     * The only public method. It forwards straight to registerChildrenDeduction, so every
     * registration below passes through that one path, including donation, health cost, pillar 3a
     * and social insurance services as well as child-related ones.
     */
    @Override
    public void registerTaxCalcServices(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry) {
        // Nothing else is registered here, so the services a jurisdiction gets are exactly those
        // added by its registerServicesXX method; a service added nowhere below is never added by
        // this factory.
        registerChildrenDeduction(registry, serviceRegistry);
    }

    /**
     * Chooses the per-jurisdiction method from the module type. For example, a service registry
     * whose id names LU receives exactly the seven services added in registerServicesLU and
     * nothing from the other methods.
     */
    private void registerChildrenDeduction(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry) {

        // The jurisdiction comes from the target service registry's own id, not from the
        // ITaxRegistry, so the registry being filled decides which set of services it receives.
        ModuleType moduleType = serviceRegistry.getTaxRegistryId().getModuleType();
        // The year is read once and passed unchanged to every module constructor in the chosen
        // method, including the alternate modules built inside the CH anonymous subclasses.
        int year = serviceRegistry.getTaxRegistryId().getTaxYear();

        // Java switches on an enum throw a NullPointerException when the value is null, so a
        // registry id without a module type stops here before anything is registered.
        switch (moduleType) {
            // CH
            case CH:
                // CH is the only case whose method registers services that carry alternate
                // configurations for other module types, through anonymous subclasses.
                registerServicesCH(registry, serviceRegistry, year);
                // Each case calls one method and then breaks; without the break, control would
                // fall into the next case and add a second jurisdiction's services to the same
                // registry.
                break;

            // ZH
            case ZH:
                registerServicesZH(registry, serviceRegistry, year);
                break;

            case AG:
                registerServicesAG(registry, serviceRegistry, year);
                break;

            // BE
            case BE:
                registerServicesBE(registry, serviceRegistry, year);
                break;

            // LU
            case LU:
                registerServicesLU(registry, serviceRegistry, year);
                break;

            case UR:
                registerServicesUR(registry, serviceRegistry, year);
                break;

            case SZ:
                registerServicesSZ(registry, serviceRegistry, year);
                break;

            case OW:
                registerServicesOW(registry, serviceRegistry, year);
                break;

            case NW:
                registerServicesNW(registry, serviceRegistry, year);
                break;

            case GL:
                registerServicesGL(registry, serviceRegistry, year);
                break;

            case ZG:
                registerServicesZG(registry, serviceRegistry, year);
                break;

            case FR:
                registerServicesFR(registry, serviceRegistry, year);
                break;

            // SO
            case SO:
                registerServicesSO(registry, serviceRegistry, year);
                break;

            // BL
            case BL:
                registerServicesBL(registry, serviceRegistry, year);
                break;

            // BS
            case BS:
                registerServicesBS(registry, serviceRegistry, year);
                break;

            // GE
            case GE:
                registerServicesGE(registry, serviceRegistry, year);
                break;

            case JU:
                registerServicesJU(registry, serviceRegistry, year);
                break;

            case VD:
                registerServicesVD(registry, serviceRegistry, year);
                break;

            case VS:
                registerServicesVS(registry, serviceRegistry, year);
                break;

            case GR:
                registerServicesGR(registry, serviceRegistry, year);
                break;

            case TI:
                registerServicesTI(registry, serviceRegistry, year);
                break;

            case SG:
                registerServicesSG(registry, serviceRegistry, year);
                break;

            case TG:
                registerServicesTG(registry, serviceRegistry, year);
                break;

            case AR:
                registerServicesAR(registry, serviceRegistry, year);
                break;

            case AI:
                registerServicesAI(registry, serviceRegistry, year);
                break;

            case NE:
                registerServicesNE(registry, serviceRegistry, year);
                break;

            case SH:
                registerServicesSH(registry, serviceRegistry, year);
                break;

            // Any module type without a case above leaves the service registry as it was, and no
            // error is raised.
            default:
                break;
        }
    }

    /**
     * Registers ten services, all sharing one GraubundenModule. It uses
     * ProRataDualIncomeDeductionService under BusinessDeductionService, where most other
     * jurisdictions use DualIncomeDeductionService.
     */
    private void registerServicesGR(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* GR */
        GraubundenModule module_GR = new GraubundenModule(registry.getTaxDataProvider(), year);
        // Each line follows the same three steps: construct the service with the registry and
        // module, call initService on it, then add that same initialized instance under the
        // interface key.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildSchoolDeductionService(registry, module_GR)));
        // DualCareRelief is the CareDeductionService for GR and for several other jurisdictions;
        // each jurisdiction gets its own instance bound to its own module.
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_GR)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_GR)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_GR)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_GR)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_GR)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_GR)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_GR)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new ProRataDualIncomeDeductionService(registry, module_GR)));
        // The last of the ten registrations; being last in source order,
        // HealthCostsDeductionCalcService is initialized after all the other GR services.
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_GR)));
    }

    /**
     * Registers eleven services over one GenevaModule. No IncomeFactorService is added here, while
     * SocialInsuranceService is, as it is for ZH, BE and VD.
     */
    private void registerServicesGE(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        GenevaModule module_GE = new GenevaModule(registry.getTaxDataProvider(), year);
        // ChildAssetCalc fills IncomeAssetDeductionService for GE; each jurisdiction plugs its own
        // class into this key.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildAssetCalc(registry, module_GE)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ChildCareExternalRelief(registry, module_GE)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_GE)));
        // GE uses ChildDeductionService under InsuranceFeeService, where most jurisdictions use
        // PersonSupportDeductionService.
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new ChildDeductionService(registry, module_GE)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_GE)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_GE)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_GE)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_GE)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_GE)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_GE)));
        serviceRegistry.addTaxCalcService(SocialInsuranceService.class, initService(new SocialInsuranceCalcService(registry, module_GE)));
    }

    /**
     * Registers seven services over one GlarusModule: the child, care, tariff, support, person
     * support, insurance deduction and asset entries.
     */
    private void registerServicesGL(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        GlarusModule module_GL = new GlarusModule(registry.getTaxDataProvider(), year);
        // GlChildDeductionCalc is used only here, as the IncomeAssetDeductionService for GL.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new GlChildDeductionCalc(registry, module_GL)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyIncomeRelief(registry, module_GL)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_GL)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_GL)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_GL)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_GL)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_GL)));
    }

    /**
     * Registers the federal set. Eleven rule and config services come first, the same keys and
     * classes as in registerServicesBS except SpouseBenefitRules, which uses
     * SpouseBenefitAltCalcService here and SpouseBenefitCalcService for BS.
     */
    private void registerServicesCH(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* CH */
        FederalModule module_CH = new FederalModule(registry.getTaxDataProvider(), year);

        // These rule services are built with module_CH like the rest, so they read their values
        // from the federal module for the given year.
        serviceRegistry.addTaxCalcService(ChildBenefitRules.class, initService(new ChildBenefitRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(SiblingBenefitRules.class, initService(new SiblingRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(GuardianBenefitRules.class, initService(new GuardianRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(SpouseBenefitRules.class, initService(new SpouseBenefitAltCalcService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(ChildParentsDeductionConfig.class, initService(new ChildParentsRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(DisabledPersonDeductionExtConfig.class, initService(new DisabledPersonExtRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(DisabledPersonDeductionConfig.class, initService(new DisabledPersonRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(ParentBenefitRules.class, initService(new ParentRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(DependantBenefitRules.class, initService(new DependantRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(HouseholdBenefitRules.class, initService(new HouseholdRulesService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(DisabledPersonBenefitRules.class, initService(new DisabledRulesService(registry, module_CH)));

        // This anonymous subclass's instance initializer runs after the ChildAllowanceCalc
        // constructor has returned, and before initService wraps the new object. Both alternate
        // configs are therefore registered before the service initializes. registry and year are
        // captured by the inner classes, so they must stay effectively final in this method.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildAllowanceCalc(registry, module_CH) {
            {
                // The BE alternate is a new BernModule, separate from the one built in
                // registerServicesBE, so this override affects only the service it is registered
                // with. Its childIncomeLimit returns one more than the Bern value: if the base
                // method returned 15000.0, this instance returns 15001.0.
                registerAltConfig("BE", new BernModule(registry.getTaxDataProvider(), year) {
                    @Override
                    public double childIncomeLimit() {
                        // Delegates to the BernModule value and adds 1, so this alternate config
                        // follows any change to the base limit and stays exactly one above it.
                        return super.childIncomeLimit() + 1;
                    }
                });
                // The GE alternate is an unmodified GenevaModule, also separate from the instance
                // built in registerServicesGE.
                registerAltConfig("GE", new GenevaModule(registry.getTaxDataProvider(), year));
            }
        }));
        // DualCareRelief here receives only module_CH and has no alternate configurations.
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_CH)));
        // Repeats the two alternate registrations for ChildCareTariffService. The BernModule and
        // GenevaModule instances here are new objects, not shared with the ChildAllowanceCalc
        // block above, so a change to one block's alternate configs does not carry over to the
        // other.
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_CH) {
            {
                // Same override as for ChildAllowanceCalc: this instance's childIncomeLimit is the
                // Bern value plus 1.
                registerAltConfig("BE", new BernModule(registry.getTaxDataProvider(), year) {
                    @Override
                    public double childIncomeLimit() {
                        // Adds 1 to the inherited limit, matching the override in the block above,
                        // so both services see the same adjusted BE limit.
                        return super.childIncomeLimit() + 1;
                    }
                });
                // As above, a plain GenevaModule whose values come from the same data provider and
                // year.
                registerAltConfig("GE", new GenevaModule(registry.getTaxDataProvider(), year));
            }
        }));
        // After the two anonymous services, the remaining CH registrations use module_CH alone, in
        // the same construct, init and add pattern as the other jurisdictions.
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_CH)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_CH)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_CH)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_CH)));
        // PersonalRevenueService is filled with FireServiceDeductionCalcService only here and in
        // registerServicesVD.
        serviceRegistry.addTaxCalcService(PersonalRevenueService.class, initService(new FireServiceDeductionCalcService(registry, module_CH)));
    }

    /**
     * Init a {@link TaxCalcService} instance and return it
     *
     * @param taxCalcService tax calc service to initService
     * @param <T>            type of the tax calc service
     * @return the initialized service itself
     */
    private <T extends TaxCalcService<?>> T initService(T taxCalcService) {
        // Calls initService on the instance before returning it. There is no null check, so a null
        // argument throws a NullPointerException here. No exception is caught, so a failure in any
        // service's initService stops the current registerServicesXX method; the services already
        // added before it stay in the registry.
        taxCalcService.initService();
        // Returns the same reference it received, with its concrete type T kept, so the object
        // added to the registry is the one that was initialized, including the anonymous
        // subclasses with their alternate configs.
        return taxCalcService;
    }

    /**
     * Registers eleven services over one ZurichDeductions instance. ZH uses
     * AdultChildTariffService under IncomeFactorService and ChDualIncomeDeductionService under
     * BusinessDeductionService, each different from the classes most other jurisdictions use for
     * those keys.
     */
    private void registerServicesZH(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* ZH */
        ZurichDeductions module_ZH = new ZurichDeductions(registry.getTaxDataProvider(), year);

        // StandardChildCalculator is the ZH IncomeAssetDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new StandardChildCalculator(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new AdultChildTariffService(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new ChDualIncomeDeductionService(registry, module_ZH)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_ZH)));
        // SocialInsuranceCalcService is the last ZH service to be initialized.
        serviceRegistry.addTaxCalcService(SocialInsuranceService.class, initService(new SocialInsuranceCalcService(registry, module_ZH)));
    }

    /**
     * Registers eight services over one NeuchatelModule, with NeThirdPartyRelief for care and
     * TotalDeductionCalc under InsuranceDeductionService.
     */
    private void registerServicesNE(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* NE */
        NeuchatelModule module_NE = new NeuchatelModule(registry.getTaxDataProvider(), year);

        // AdjustedNetDeductionService is the NE IncomeAssetDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new AdjustedNetDeductionService(registry, module_NE)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new NeThirdPartyRelief(registry, module_NE)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_NE)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_NE)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new UnimplementedDeductionService(registry, module_NE)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new TotalDeductionCalc(registry, module_NE)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_NE)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_NE)));
    }

    /**
     * Registers seven services over one AargauModule. TaxReductionCalc is the
     * IncomeAssetDeductionService and ThirdPartyCareDeduction is the CareDeductionService.
     */
    private void registerServicesAG(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* AG */
        AargauModule module_AG = new AargauModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new TaxReductionCalc(registry, module_AG)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyCareDeduction(registry, module_AG)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_AG)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_AG)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_AG)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_AG)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_AG)));
    }

    /**
     * Registers ten services over one AppenzellInnerrhodenModule, including an
     * EducationPhaseDeductionService backed by SharedHouseholdCalculator.
     */
    private void registerServicesAI(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* AI */
        AppenzellInnerrhodenModule module_AI = new AppenzellInnerrhodenModule(registry.getTaxDataProvider(), year);
        // ChildDeductionCalc is the AI IncomeAssetDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildDeductionCalc(registry, module_AI)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_AI)));
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new SharedHouseholdCalculator(registry, module_AI)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_AI)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_AI)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_AI)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_AI)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_AI)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_AI)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_AI)));
    }

    /**
     * Registers eleven services over one AppenzellAusserrhodenModule. AR, like SG, fills
     * ParentalRevenueService with NoOpChildTaxCalcService and InsuranceFeeService with
     * NoDeductionService, so those keys are still registered, with these classes.
     */
    private void registerServicesAR(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* AR */
        AppenzellAusserrhodenModule module_AR = new AppenzellAusserrhodenModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ScholarDeductionCalc(registry, module_AR)));
        // ThirdPartyCareZeroDeduction is the CareDeductionService for AR.
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyCareZeroDeduction(registry, module_AR)));
        // ChildAgeLimitCalculator backs EducationPhaseDeductionService for AR.
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new ChildAgeLimitCalculator(registry, module_AR)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new NoOpChildTaxCalcService(registry, module_AR)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new NoDeductionService(registry, module_AR)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_AR)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_AR)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_AR)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_AR)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_AR)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_AR)));
    }

    /**
     * Registers fourteen services over one BernModule. Several keys have Bern-specific classes:
     * Pillar3aTaxCalc under InsuranceDeductionService, SingleHouseholdDeduction under
     * AssetService, ChDualIncomeDependentService under BusinessDeductionService, and
     * ChildCareFeeService under MovementMarkerService.
     */
    private void registerServicesBE(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* BE */
        BernModule module_BE = new BernModule(registry.getTaxDataProvider(), year);
        // IncomeLimitCalc is the BE IncomeAssetDeductionService. The plus-one childIncomeLimit
        // override in registerServicesCH does not touch this module_BE, which is a separate
        // instance.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new IncomeLimitCalc(registry, module_BE)));
        // ParentalRevenueService is added here before CareDeductionService, the reverse of most
        // other methods; the only effect within this method is the order in which the services are
        // initialized.
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_BE)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_BE)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_BE)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_BE)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new Pillar3aTaxCalc(registry, module_BE)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new ChDualIncomeDependentService(registry, module_BE)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_BE)));
        // EducationCostCalculator backs EducationPhaseDeductionService for BE.
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new EducationCostCalculator(registry, module_BE)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_BE)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_BE)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new SingleHouseholdDeduction(registry, module_BE)));
        serviceRegistry.addTaxCalcService(MovementMarkerService.class, initService(new ChildCareFeeService(registry, module_BE)));
        serviceRegistry.addTaxCalcService(SocialInsuranceService.class, initService(new SocialInsuranceCalcService(registry, module_BE)));
    }

    /**
     * Registers seven services over one BaselLandModule, using TaxReductionDeductionCalc,
     * ThirdPartyCareStrictDeduction and ChStandardIncomeCalc for the income-asset, care and
     * insurance deduction keys.
     */
    private void registerServicesBL(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* BL */
        BaselLandModule module_BL = new BaselLandModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new TaxReductionDeductionCalc(registry, module_BL)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyCareStrictDeduction(registry, module_BL)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_BL)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_BL)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_BL)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new ChStandardIncomeCalc(registry, module_BL)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_BL)));
    }

    /**
     * Registers seventeen services over one BaselStadtModule: the eleven rule and config services
     * also found in registerServicesCH, then six deduction services.
     */
    private void registerServicesBS(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* BS */
        BaselStadtModule module_BS = new BaselStadtModule(registry.getTaxDataProvider(), year);

        serviceRegistry.addTaxCalcService(ChildBenefitRules.class, initService(new ChildBenefitRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(SiblingBenefitRules.class, initService(new SiblingRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(GuardianBenefitRules.class, initService(new GuardianRulesService(registry, module_BS)));
        // SpouseBenefitCalcService here, not the SpouseBenefitAltCalcService used for CH.
        serviceRegistry.addTaxCalcService(SpouseBenefitRules.class, initService(new SpouseBenefitCalcService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(ChildParentsDeductionConfig.class, initService(new ChildParentsRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(DisabledPersonDeductionExtConfig.class, initService(new DisabledPersonExtRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(DisabledPersonDeductionConfig.class, initService(new DisabledPersonRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(ParentBenefitRules.class, initService(new ParentRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(DependantBenefitRules.class, initService(new DependantRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(HouseholdBenefitRules.class, initService(new HouseholdRulesService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(DisabledPersonBenefitRules.class, initService(new DisabledRulesService(registry, module_BS)));
        // After the rule services come the deduction services; MinorChildFactorCalc is the BS
        // IncomeAssetDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new MinorChildFactorCalc(registry, module_BS)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new YoungChildCareDeduction(registry, module_BS)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_BS)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_BS)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_BS)));
        // BasicDeductionCalc under InsuranceDeductionService is used only for BS.
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BasicDeductionCalc(registry, module_BS)));
    }

    /**
     * Registers twelve services over one ObwaldenModule, ending with two marker services:
     * SupportedPersonsFeeService under MovementMarkerService and CoupleStatusService under
     * CalcMarkerService.
     */
    private void registerServicesOW(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* OW */
        ObwaldenModule module_OW = new ObwaldenModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildAssetFactorService(registry, module_OW)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_OW)));
        // FactorBasedCalc backs EducationPhaseDeductionService for OW.
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new FactorBasedCalc(registry, module_OW)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_OW)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_OW)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_OW)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_OW)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_OW)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_OW)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_OW)));
        serviceRegistry.addTaxCalcService(MovementMarkerService.class, initService(new SupportedPersonsFeeService(registry, module_OW)));
        // CalcMarkerService is filled only here and in registerServicesSZ, which uses
        // CoupleStatusAltService instead.
        serviceRegistry.addTaxCalcService(CalcMarkerService.class, initService(new CoupleStatusService(registry, module_OW)));
    }

    /**
     * Registers six services over one NidwaldenModule, the fewest of any method here.
     * ChildEducationDeductionService and YoungChildRelief fill the income-asset and care keys.
     */
    private void registerServicesNW(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* NW */
        NidwaldenModule module_NW = new NidwaldenModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildEducationDeductionService(registry, module_NW)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new YoungChildRelief(registry, module_NW)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_NW)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_NW)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_NW)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_NW)));
    }

    /**
     * Registers seven services over one LucerneModule, with ChildAssetDeductionService and
     * ChildAllowanceRelief for the income-asset and care keys.
     */
    private void registerServicesLU(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* LU */
        LucerneModule module_LU = new LucerneModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildAssetDeductionService(registry, module_LU)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ChildAllowanceRelief(registry, module_LU)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_LU)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_LU)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_LU)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_LU)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_LU)));
    }

    /**
     * Registers seven services over one SchaffhausenModule, with MinorChildAssetFactorService as
     * the IncomeAssetDeductionService.
     */
    private void registerServicesSH(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
         /* SH */
        SchaffhausenModule module_SH = new SchaffhausenModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new MinorChildAssetFactorService(registry, module_SH)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_SH)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_SH)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_SH)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_SH)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_SH)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_SH)));
    }

    /**
     * Registers seven services over one SolothurnModule, with ChildIncomeFactorCalc as the
     * IncomeAssetDeductionService. HealthCostService is initialized before
     * InsuranceDeductionService here.
     */
    private void registerServicesSO(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* SO */
        SolothurnModule module_SO = new SolothurnModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildIncomeFactorCalc(registry, module_SO)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_SO)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_SO)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_SO)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_SO)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_SO)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_SO)));
    }

    /**
     * Registers seven services over one UriDeductions instance. ChildOwnIncomeOverLimitCalc,
     * ThirdPartyBaseRelief, ProratedChildBenefitCalc and DeductionCalcWithAssets are used only for
     * UR.
     */
    private void registerServicesUR(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* UR */
        UriDeductions module_UR = new UriDeductions(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildOwnIncomeOverLimitCalc(registry, module_UR)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyBaseRelief(registry, module_UR)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_UR)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_UR)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_UR)));
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new ProratedChildBenefitCalc(registry, module_UR)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new DeductionCalcWithAssets(registry, module_UR)));
    }

    /**
     * Registers the largest single-jurisdiction set, over one VaudDeductions instance. It is the
     * only method that fills RevenueDeductionService, with CouplesAllowanceService, and
     * TaxableRevenueService, with TaxableRevenueCalcService.
     */
    private void registerServicesVD(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* VD */
        VaudDeductions module_VD = new VaudDeductions(registry.getTaxDataProvider(), year);
        // ChildFactorTableCalc is the VD IncomeAssetDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildFactorTableCalc(registry, module_VD)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_VD)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_VD)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_VD)));
        // VdInsuranceDeductionCalc under InsuranceDeductionService is used only for VD.
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new VdInsuranceDeductionCalc(registry, module_VD)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_VD)));
        // VD uses DualIncomeDeductionCalcService under BusinessDeductionService, unlike the
        // DualIncomeDeductionService used by most jurisdictions.
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionCalcService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(PersonalRevenueService.class, initService(new FireServiceDeductionCalcService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(RevenueDeductionService.class, initService(new CouplesAllowanceService(registry, module_VD)));
        // HalfRateChildCareService is the VD MovementMarkerService; BE and OW use other classes
        // for this key.
        serviceRegistry.addTaxCalcService(MovementMarkerService.class, initService(new HalfRateChildCareService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new SingleHouseholdDeduction(registry, module_VD)));
        serviceRegistry.addTaxCalcService(TaxableRevenueService.class, initService(new TaxableRevenueCalcService(registry, module_VD)));
        serviceRegistry.addTaxCalcService(SocialInsuranceService.class, initService(new SocialInsuranceCalcService(registry, module_VD)));
    }

    /**
     * Registers ten services over one ValaisDeductions instance. ChildFactorCalculator,
     * ExternalCareDeductionCalc, ChildCareCalc and MinorChildTariffService fill the income-asset,
     * education-phase, care and tariff keys.
     */
    private void registerServicesVS(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* VS */
        ValaisDeductions module_VS = new ValaisDeductions(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildFactorCalculator(registry, module_VS)));
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new ExternalCareDeductionCalc(registry, module_VS)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ChildCareCalc(registry, module_VS)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new MinorChildTariffService(registry, module_VS)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_VS)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_VS)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_VS)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_VS)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_VS)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_VS)));
    }

    /**
     * Registers seven services over one ThurgauModule. ServiceDelegatingCalc is the
     * InsuranceDeductionService and PersonSupportSpendService is the InsuranceFeeService.
     */
    private void registerServicesTG(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* TG */
        ThurgauModule module_TG = new ThurgauModule(registry.getTaxDataProvider(), year);
        // ChildAgeTiersDeductionCalc is the TG IncomeAssetDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildAgeTiersDeductionCalc(registry, module_TG)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new ServiceDelegatingCalc(registry, module_TG)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_TG)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyRelief(registry, module_TG)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_TG)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportSpendService(registry, module_TG)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_TG)));
    }

    /**
     * Registers services over one TicinoDeductions instance. ChildAgeCapDeductionCalc,
     * ThirdPartyRatedRelief, RatioDeductionService and ChildCareRebateCalc are specific to TI.
     */
    private void registerServicesTI(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* TI */
        TicinoDeductions module_TI = new TicinoDeductions(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildAgeCapDeductionCalc(registry, module_TI)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_TI)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_TI)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyRatedRelief(registry, module_TI)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_TI)));
        // RatioDeductionService under InsuranceFeeService is used only for TI.
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new RatioDeductionService(registry, module_TI)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_TI)));
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new ChildCareRebateCalc(registry, module_TI)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_TI)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_TI)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_TI)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_TI)));
    }

    /**
     * Registers twelve services over one SchwyzModule, ending with CoupleStatusAltService under
     * CalcMarkerService.
     */
    private void registerServicesSZ(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* SZ */
        SchwyzModule module_SZ = new SchwyzModule(registry.getTaxDataProvider(), year);
        // ChildDeductionByAgeCalc is the SZ IncomeAssetDeductionService, and ThirdPartyFullRelief
        // below is its CareDeductionService.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildDeductionByAgeCalc(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ThirdPartyFullRelief(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_SZ)));
        serviceRegistry.addTaxCalcService(CalcMarkerService.class, initService(new CoupleStatusAltService(registry, module_SZ)));
    }

    /**
     * Registers eight services over one StGallenModule. Like AR, it uses NoOpChildTaxCalcService
     * and NoDeductionService for the parental revenue and insurance fee keys.
     */
    private void registerServicesSG(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* SG */
        StGallenModule module_SG = new StGallenModule(registry.getTaxDataProvider(), year);
        // ChildDeductionAmountService, ChThirdPartyRelief and ProratedAmountCalc fill the
        // income-asset, care and education-phase keys for SG.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildDeductionAmountService(registry, module_SG)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ChThirdPartyRelief(registry, module_SG)));
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new ProratedAmountCalc(registry, module_SG)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new NoOpChildTaxCalcService(registry, module_SG)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new NoDeductionService(registry, module_SG)));
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_SG)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_SG)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_SG)));
    }

    /**
     * Registers eleven services over one ZugDeductions instance; the blank lines only group the
     * calls and do not change their order.
     */
    private void registerServicesZG(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* ZG */
        ZugDeductions module_ZG = new ZugDeductions(registry.getTaxDataProvider(), year);

        // ScholarshipFactorCalculator and ChildCareCapCalc below are the ZG income-asset and care
        // services.
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ScholarshipFactorCalculator(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new ChildCareCapCalc(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_ZG)));

        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new BaseDeductionCalc(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_ZG)));

        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_ZG)));

        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_ZG)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_ZG)));
    }

    /**
     * Registers ten services over one FribourgModule, beginning with the person support, donation
     * and health cost services before the child-related ones.
     */
    private void registerServicesFR(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        /* FR */
        FribourgModule module_FR = new FribourgModule(registry.getTaxDataProvider(), year);
        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_FR)));
        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_FR)));
        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_FR)));
        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ChildIncomeCalc(registry, module_FR)));
        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_FR)));
        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_FR)));
        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_FR)));
        // ChildrenDeductionCalc under InsuranceDeductionService is used for FR and JU only.
        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new ChildrenDeductionCalc(registry, module_FR)));
        // PooledDualIncomeDeductionService under BusinessDeductionService is used only for FR.
        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new PooledDualIncomeDeductionService(registry, module_FR)));
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_FR)));
    }

    /**
     * Registers eleven services over one JuraModule, in an order close to registerServicesFR, with
     * ProratedChildDeductionService as the IncomeAssetDeductionService.
     */
    private void registerServicesJU(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // JU
        JuraModule module_JU = new JuraModule(registry.getTaxDataProvider(), year);

        serviceRegistry.addTaxCalcService(InsuranceFeeService.class, initService(new PersonSupportDeductionService(registry, module_JU)));

        serviceRegistry.addTaxCalcService(DonationDeductionService.class, initService(new ChDonationDeductionService(registry, module_JU)));

        serviceRegistry.addTaxCalcService(HealthCostService.class, initService(new HealthCostsDeductionCalcService(registry, module_JU)));

        serviceRegistry.addTaxCalcService(IncomeAssetDeductionService.class, initService(new ProratedChildDeductionService(registry, module_JU)));

        serviceRegistry.addTaxCalcService(CareDeductionService.class, initService(new DualCareRelief(registry, module_JU)));

        serviceRegistry.addTaxCalcService(ParentalRevenueService.class, initService(new ChildSupportDeductionCalc(registry, module_JU)));

        serviceRegistry.addTaxCalcService(IncomeFactorService.class, initService(new ChildCareTariffService(registry, module_JU)));

        // TaxBenefitCalc backs EducationPhaseDeductionService for JU.
        serviceRegistry.addTaxCalcService(EducationPhaseDeductionService.class, initService(new TaxBenefitCalc(registry, module_JU)));

        serviceRegistry.addTaxCalcService(AssetService.class, initService(new BaseDeductionCalcService(registry, module_JU)));

        serviceRegistry.addTaxCalcService(InsuranceDeductionService.class, initService(new ChildrenDeductionCalc(registry, module_JU)));

        serviceRegistry.addTaxCalcService(BusinessDeductionService.class, initService(new DualIncomeDeductionService(registry, module_JU)));
        // Pillar3aDeductionService is the final JU registration and so the last JU service
        // initialized.
        serviceRegistry.addTaxCalcService(PersonalTaxService.class, initService(new Pillar3aDeductionService(registry, module_JU)));
    }
}
