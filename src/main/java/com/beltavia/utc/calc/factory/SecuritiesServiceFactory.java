/*
 * Registers the tax calculation services that one service registry needs. registerTaxCalcServices
 * reads the module type and tax year from the registry's own id and dispatches to one reg method
 * per module type. Any type without a case of its own falls through to regCH. Each reg method
 * builds a single rates object for the year and shares it between the services it adds, keyed by
 * RoundingService.class and ValuationService.class. Every service passes through initService
 * before it is added, and some module types register only a valuation service.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;

import unnamed.ValuationService;
import unnamed.RoundingService;
import unnamed.ConfigRate003;
import unnamed.ConfigLimit6000;
import unnamed.ConfigEmpty;
import unnamed.ConfigEmptyAlt;
import unnamed.LoggedSingleBracketRates;
import unnamed.BaseTaxRates;
import unnamed.ZeroLimitTaxRates;
import unnamed.ZeroBaseTaxRates;
import unnamed.DetailedStatementTaxRates;
import unnamed.Limit9000TaxRates;
import unnamed.LoggedMediumTaxRates;
import unnamed.TieredThreeMillionRates;
import unnamed.LoggedDefaultTaxRates;
import unnamed.Limit9000NullRates;
import unnamed.Limit6000TaxRates;
import unnamed.Tiered15000Rates;
import unnamed.Limit3000NullRates;
import unnamed.Tiered15000AltRates;
import unnamed.HalfRateTaxRates;
import unnamed.Limit6000DefaultRates;
import unnamed.LoggedLowTaxRates;
import unnamed.Limit5000TaxRates;
import unnamed.LoggedLowerTaxRates;
import unnamed.LoggedLimit1000Rates;
import unnamed.Limit9000SecondRates;
import unnamed.Limit6000NullRates;
import unnamed.ProgressiveTaxCalcService;
import unnamed.TaxDaysReducedCalcService;
import unnamed.UnlimitedTaxCalcService;
import unnamed.DoubleTieredTaxCalcService;

/**
 * Holds no fields, so one instance can fill any number of service registries; all behaviour is
 * chosen by the registry id passed in with each call.
 */
public class SecuritiesServiceFactory implements TaxCalcServiceFactory {

    /**
     * Fills serviceRegistry for the module and year named by its own id; taxRegistry is not read
     * here but is handed unchanged to every service constructor.
     */
    @Override
    public void registerTaxCalcServices(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry) {
        // The id is taken from the registry being filled, so the module type and year always match
        // the registry that receives the services.
        TaxRegistryId taxRegistryId = serviceRegistry.getTaxRegistryId();
        // Read once and passed to each rates constructor, so all services added in one call work
        // on rates built for the same year.
        int taxYear = taxRegistryId.getTaxYear();

        // Each named case calls exactly one reg method and then breaks, so a single call adds only
        // one module's set of services.
        switch(taxRegistryId.getModuleType()) {
            case AG:
                regAG(taxRegistry, serviceRegistry, taxYear);
                break;
            case AR:
                regAR(taxRegistry, serviceRegistry, taxYear);
                break;
            case BS:
                regBS(taxRegistry, serviceRegistry, taxYear);
                break;
            case BE:
                regBE(taxRegistry, serviceRegistry, taxYear);
                break;
            case BL:
                regBL(taxRegistry, serviceRegistry, taxYear);
                break;
            case FR:
                regFR(taxRegistry, serviceRegistry, taxYear);
                break;
            case LU:
                regLU(taxRegistry, serviceRegistry, taxYear);
                break;
            case GE:
                regGE(taxRegistry, serviceRegistry, taxYear);
                break;
            case GL:
                regGL(taxRegistry, serviceRegistry, taxYear);
                break;
            case GR:
                regGR(taxRegistry, serviceRegistry, taxYear);
                break;
            case JU:
                regJU(taxRegistry, serviceRegistry, taxYear);
                break;
            case OW:
                regOW(taxRegistry, serviceRegistry, taxYear);
                break;
            case NE:
                regNE(taxRegistry, serviceRegistry, taxYear);
                break;
            case NW:
                regNW(taxRegistry, serviceRegistry, taxYear);
                break;
            case SO:
                regSO(taxRegistry, serviceRegistry, taxYear);
                break;
            case SG:
                regSG(taxRegistry, serviceRegistry, taxYear);
                break;
            case SH:
                regSH(taxRegistry, serviceRegistry, taxYear);
                break;
            case SZ:
                regSZ(taxRegistry, serviceRegistry, taxYear);
                break;
            case TI:
                regTI(taxRegistry, serviceRegistry, taxYear);
                break;
            case TG:
                regTG(taxRegistry, serviceRegistry, taxYear);
                break;
            case UR:
                regUR(taxRegistry, serviceRegistry, taxYear);
                break;
            case VD:
                regVD(taxRegistry, serviceRegistry, taxYear);
                break;
            case VS:
                regVS(taxRegistry, serviceRegistry, taxYear);
                break;
            case ZG:
                regZG(taxRegistry, serviceRegistry, taxYear);
                break;
            case ZH:
                regZH(taxRegistry, serviceRegistry, taxYear);
                break;
            // Any module type not named in a case lands here, so its registry still gets both a
            // rounding and a valuation service built on the base rates.
            default:
                regCH(taxRegistry, serviceRegistry, taxYear);
        }
    }

    /**
     * Runs the service's own initialisation and returns the same object; the type parameter keeps
     * the concrete service type, so the call can wrap a constructor inline as the argument to
     * addTaxCalcService.
     */
    private <T extends TaxCalcService<?>> T initService(T service) {
        // Runs before the service reaches the registry, so nothing this factory registers is added
        // uninitialised.
        service.initService();
        return service;
    }

    // fallback for module types without their own registration
    private void regCH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // One rates object feeds both services below, so they read identical figures for the year
        // instead of each building its own.
        BaseTaxRates rates = new BaseTaxRates(taxYear);
        // The key is the RoundingService type while the stored object is a
        // DoubleTieredTaxCalcService; every reg method that registers rounding uses this same
        // pairing.
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        // Valuation lookups in this fallback get a ProgressiveTaxCalcService over the same base
        // rates instance.
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regAG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // ConfigRate003 takes the place of the base rates; the two registrations are otherwise the
        // same as in regCH.
        ConfigRate003 rates = new ConfigRate003(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    // only valuation
    private void regBE(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // No RoundingService entry is added for this module type, so this factory leaves that key
        // unset in the registry.
        ConfigEmpty rates = new ConfigEmpty(taxYear);
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    // only valuation
    private void regBL(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // ConfigEmptyAlt is a different class from the ConfigEmpty used in regBE, although both
        // methods register the same single valuation service type.
        ConfigEmptyAlt rates = new ConfigEmptyAlt(taxYear);
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regLU(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // TieredThreeMillionRates is shared by the rounding and valuation services, keeping both
        // on the same year's figures.
        TieredThreeMillionRates rates = new TieredThreeMillionRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regUR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Same two registrations as regCH, with Limit5000TaxRates in place of the base rates.
        Limit5000TaxRates rates = new Limit5000TaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    // only valuation, with its own valuation service
    private void regVD(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        LoggedLowerTaxRates rates = new LoggedLowerTaxRates(taxYear);
        // No other module type routes valuation through TaxDaysReducedCalcService; the rest use a
        // progressive or unlimited service.
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new TaxDaysReducedCalcService(taxRegistry, rates)));
    }

    private void regVS(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // LoggedLimit1000Rates is built once and given to both services, so rounding and valuation
        // agree on their inputs.
        LoggedLimit1000Rates rates = new LoggedLimit1000Rates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regTG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Limit6000DefaultRates is a separate class from the other rates classes with Limit6000 in
        // the name used by regOW, regAR and regZH, so a change to one of them does not carry over
        // to this module type.
        Limit6000DefaultRates rates = new Limit6000DefaultRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regZH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Rounding here is the usual DoubleTieredTaxCalcService, but it shares Limit6000NullRates
        // with a different valuation service.
        Limit6000NullRates rates = new Limit6000NullRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        // The only registration pairing the standard rounding service with UnlimitedTaxCalcService
        // for valuation; every other module that registers rounding uses ProgressiveTaxCalcService
        // for valuation.
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new UnlimitedTaxCalcService(taxRegistry, rates)));
    }

    private void regGL(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // DetailedStatementTaxRates drives both services; the registration pattern matches regCH.
        DetailedStatementTaxRates rates = new DetailedStatementTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regSH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Same two registrations as regCH, on Limit3000NullRates for the year.
        Limit3000NullRates rates = new Limit3000NullRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regSZ(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // HalfRateTaxRates is built for the requested year and shared by both services below.
        HalfRateTaxRates rates = new HalfRateTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regZG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Limit9000SecondRates is distinct from the Limit9000TaxRates in regGR and the
        // Limit9000NullRates in regNW, so each of these module types can hold its own figures.
        Limit9000SecondRates rates = new Limit9000SecondRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regOW(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Same rounding and valuation pairing as regCH, on Limit6000TaxRates.
        Limit6000TaxRates rates = new Limit6000TaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regFR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // ZeroLimitTaxRates is shared by both services, so whatever limit it reports applies to
        // rounding and valuation alike.
        ZeroLimitTaxRates rates = new ZeroLimitTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regBS(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // LoggedSingleBracketRates feeds both registrations; only the rates class differs from
        // regCH.
        LoggedSingleBracketRates rates = new LoggedSingleBracketRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regSG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Tiered15000Rates here and Tiered15000AltRates in regSO are separate classes, so the two
        // module types can differ although their service pairing is the same.
        Tiered15000Rates rates = new Tiered15000Rates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regNE(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // LoggedDefaultTaxRates is used for both services in place of the base rates that regCH
        // uses.
        LoggedDefaultTaxRates rates = new LoggedDefaultTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regSO(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Same rounding and valuation pairing as regSG, on the alternative tiered rates class.
        Tiered15000AltRates rates = new Tiered15000AltRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regAR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // ConfigLimit6000 is shared by both services; the registration pattern matches regCH.
        ConfigLimit6000 rates = new ConfigLimit6000(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regNW(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Limit9000NullRates is built once for the year and used by the rounding and valuation
        // services alike.
        Limit9000NullRates rates = new Limit9000NullRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    private void regGE(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // ZeroBaseTaxRates feeds both services; only the rates class differs from regCH.
        ZeroBaseTaxRates rates = new ZeroBaseTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(RoundingService.class,
                initService(new DoubleTieredTaxCalcService(taxRegistry, rates)));
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    // only valuation
    private void regGR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // Limit9000TaxRates is used only by the valuation service, since no rounding service is
        // registered for this module type.
        Limit9000TaxRates rates = new Limit9000TaxRates(taxYear);
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    // only valuation
    private void regTI(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // LoggedLowTaxRates backs a single ProgressiveTaxCalcService; the RoundingService key
        // stays unset for this module.
        LoggedLowTaxRates rates = new LoggedLowTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }

    // only valuation
    private void regJU(ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry, int taxYear) {
        // LoggedMediumTaxRates feeds the valuation service alone, as in regGR and regTI, which
        // differ only in their rates class.
        LoggedMediumTaxRates rates = new LoggedMediumTaxRates(taxYear);
        serviceRegistry.addTaxCalcService(ValuationService.class,
                initService(new ProgressiveTaxCalcService(taxRegistry, rates)));
    }
}
