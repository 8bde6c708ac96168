/*
 * Builds one tax registry from the shipped tax data with SocialDeductionFactory and asks its 2015
 * services, module by module, for deduction amounts. These cover child, care, factor, education,
 * insurance, health, pillar 3a and work expenses, and amounts are compared with compareTo so that
 * scale does not matter. Every input is a dynamic proxy from values, so each test names only the
 * getters it needs, and globals gives a full 2015 period with canton, couple and pillar flags.
 * Some tests build a cantonal service directly around a canton module whose limits an anonymous
 * subclass overrides.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.factory.SocialDeductionFactory;
import com.beltavia.utc.domain.ModuleType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The deduction services the program registers per canton and year (SocialDeductionFactory in the
 * tax registry, on the shipped tax data), asked as the formula functions ask them.
 */
class DeductionServicesTest {

    /**
     * A new registry for each test instance; registry.get(year, module) hands out the services the
     * factory registered for that pair.
     */
    private final ITaxRegistry registry = new TaxRegistry(ModuleDataLoader.create(),
            Arrays.<TaxCalcServiceFactory>asList(new SocialDeductionFactory()));

    /** A declaration's interface whose getters answer the given values, the rest false or null. */
    @SuppressWarnings("unchecked")
    private static <T> T values(Class<T> type, Object... nameValue) {
        // nameValue alternates method names and their answers; an odd length makes the last
        // nameValue[i + 1] throw ArrayIndexOutOfBoundsException.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < nameValue.length; i += 2) {
            map.put((String) nameValue[i], nameValue[i + 1]);
        }
        // Each call on the proxy is answered in this order: a mapped value found by method name
        // alone, so overloads share it; then false for boolean getters; then 0 for int; then a
        // default method's own body; otherwise null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (map.containsKey(method.getName())) {
                return map.get(method.getName());
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class || result == Boolean.class) {
                return Boolean.FALSE;
            }
            if (result == int.class) {
                return 0;
            }
            // A getter returning another primitive, such as double, must be mapped, because a null
            // answer cannot be unboxed and the proxy call then throws NullPointerException.
            return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        });
    }

    /**
     * month is 1-based here and shifted to GregorianCalendar's zero-based month, so date(2015, 6,
     * 10) is 10 June 2015.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * getModuleType is answered with the canton code as a String and getTaxYear with 2015, and the
     * period runs from 1 January to 31 December.
     */
    private static IUtcTaxGlobalsCH globals(String canton, boolean couple, boolean paidPillar) {
        return values(IUtcTaxGlobalsCH.class, "getModuleType", canton, "getTaxYear", 2015,
                "getPeriodFrom", date(2015, 1, 1), "getPeriodTo", date(2015, 12, 31),
                "isCouple", couple, "hasPaidPillar2or3a", paidPillar);
    }

    private TaxCalcServiceRegistry services(ModuleType module) {
        return registry.get(2015, module);
    }

    @Test
    void everyCantonAndTheFederalTaxFindTheirDeductionServices() {
        // Every ModuleType, CH included, must offer both services; the message names the module
        // that lacks one.
        for (ModuleType module : ModuleType.values()) {
            TaxCalcServiceRegistry registered = services(module);
            assertNotNull(registered.getTaxCalcService(IncomeAssetDeductionService.class), module + " child deductions");
            assertNotNull(registered.getTaxCalcService(InsuranceDeductionService.class), module + " insurance deductions");
        }
        // For NE the child deductions come from AdjustedNetDeductionService and the insurance
        // deductions from TotalDeductionCalc.
        assertEquals(AdjustedNetDeductionService.class, services(ModuleType.NE).getTaxCalcService(IncomeAssetDeductionService.class).getClass());
        assertEquals(TotalDeductionCalc.class, services(ModuleType.NE).getTaxCalcService(InsuranceDeductionService.class).getClass());
    }

    @Test
    void neuchatelChildDeductionFollowsTheBirthDateTiers() {
        IncomeAssetDeductionService service = services(ModuleType.NE).getTaxCalcService(IncomeAssetDeductionService.class);
        // The federal child rules count a minor outside the household and an adopted adult child
        // in education without income; NE then grants its amount by birth date.
        ChildInfo underSchoolAge = values(ChildInfo.class, "getBirthDate", date(2012, 5, 3));
        ChildInfo inEducation = values(ChildInfo.class, "getBirthDate", date(1995, 2, 1), "isInEducation", true, "isAdopted", true);
        IUtcRevenue revenue = values(IUtcRevenue.class, "getAdjustedNet", new BigDecimal(80000));

        // A couple without pillar 2 or 3a payments and with an adjusted net income of 80000; the
        // two children add 6000 and 6500 to make 12500.
        BigDecimal deduction = service.incomeDeduction(EnumSet.of(EducationPhase.STANDARD), globals("NE", true, false),
                revenue, underSchoolAge, inEducation);

        assertEquals(0, new BigDecimal(6000 + 6500).compareTo(deduction), "6000 for the child born after 2011, 6500 before 2002");
    }

    @Test
    void neuchatelGivesNoChildDeductionForAChildTheFederalRulesDoNotEntitle() {
        IncomeAssetDeductionService service = services(ModuleType.NE).getTaxCalcService(IncomeAssetDeductionService.class);
        // A working minor in the household has half the federal factor but no child allowance entitlement.
        ChildInfo working = values(ChildInfo.class, "getKey", "1", "getBirthDate", date(2010, 3, 1),
                "isLivingInTaxablePersonHousehold", true, "isWorking", true);

        // The revenue proxy answers every getter with null, false or 0; the result must still be a
        // non-null zero for compareTo below.
        BigDecimal deduction = service.incomeDeduction(EnumSet.of(EducationPhase.STANDARD), globals("NE", true, false),
                values(IUtcRevenue.class), working);

        assertEquals(0, BigDecimal.ZERO.compareTo(deduction));
    }

    @Test
    void careContributionsReceivedAreSubtractedFromTheCareCostsOnce() {
        // A young child in third-party care: 6000 of costs less 2000 received leave 4000, under
        // every cap. The shipped data hold the child age limits of CH and NE alone, so the cantons'
        // services are given theirs (and Geneva its maximum) here.
        ChildInfo child = values(ChildInfo.class, "getBirthDate", date(2012, 5, 3), "hasParentalCare", true,
                "getCareRating", new BigDecimal(90000), "getExternalCareCosts", new BigDecimal(6000),
                "getExternalCareReceivedContributions", new BigDecimal(2000));
        ITaxDataProvider data = registry.getTaxDataProvider();
        // LinkedHashMap keeps the order CH, LU, UR, TI, GE, so the services are checked in that
        // order.
        Map<String, CareDeductionService> cantons = new LinkedHashMap<>();
        cantons.put("CH", services(ModuleType.CH).getTaxCalcService(CareDeductionService.class));
        // Each cantonal service wraps a module whose limit is overridden: 14 for care outside the
        // home in LU and GE, and 18 as the legal age in UR and TI.
        cantons.put("LU", new ChildAllowanceRelief(registry, new LucerneModule(data, 2015) {
            @Override
            public int childMaxAgeExternalCare() {
                return 14;
            }
        }));
        cantons.put("UR", new ThirdPartyBaseRelief(registry, new UriDeductions(data, 2015) {
            @Override
            public int childLegalAge() {
                return 18;
            }
        }));
        cantons.put("TI", new ThirdPartyRatedRelief(registry, new TicinoDeductions(data, 2015) {
            @Override
            public int childLegalAge() {
                return 18;
            }
        }));
        cantons.put("GE", new ChildCareExternalRelief(registry, new GenevaModule(data, 2015) {
            @Override
            public int childMaxAgeExternalCare() {
                return 14;
            }

            @Override
            public double childMaxExternalCareDeductionAmount() {
                return 25000;
            }
        }));
        // Each service gets third-party care and couple globals carrying its own canton code, and
        // must return 6000 − 2000 = 4000; the key doubles as the failure message.
        cantons.forEach((canton, service) -> assertEquals(0, new BigDecimal(4000).compareTo(
                service.careDeduction(EnumSet.of(CareProviderType.THIRD_PARTY), globals(canton, true, false), child)), canton));
    }

    @Test
    void anAdultChildWhoIsDisabledButNotHandicappedNeedsBenefitsForTheFullFactor() {
        // Disabled, handicapped and incapable of work are three facts; without benefits no row of
        // ZH's or NE's rules for adult children holds for a child who is only disabled.
        ChildInfo withBenefits = values(ChildInfo.class, "getKey", "1", "getBirthDate", date(1995, 2, 1), "requiresDetailedCheck", true,
                "isChildAllowanceEntitled", true, "isInEducation", true, "isDisabled", true, "getReceivesBenefits", true);
        ChildInfo withoutBenefits = values(ChildInfo.class, "getKey", "1", "getBirthDate", date(1995, 2, 1), "requiresDetailedCheck", true,
                "isChildAllowanceEntitled", true, "isInEducation", true, "isDisabled", true);
        // ZH and NE are each asked for a single taxpayer; the two children differ only in
        // getReceivesBenefits.
        for (ModuleType canton : EnumSet.of(ModuleType.ZH, ModuleType.NE)) {
            IncomeFactorService service = services(canton).getTaxCalcService(IncomeFactorService.class);
            // With benefits the factor is exactly BigDecimal.ONE, checked with equals so scale
            // counts here; without them no rule applies and the factor is null rather than zero.
            assertEquals(BigDecimal.ONE, service.incomeFactor(globals(canton.name(), false, false), withBenefits), canton.name());
            assertEquals(null, service.incomeFactor(globals(canton.name(), false, false), withoutBenefits), canton.name());
        }
    }

    @Test
    void inTheYearEducationStartsThatYearsOwnIncomeDecidesOnTheEducationCosts() {
        // In the year its education begins, the own income of that year (5000) is tested against the
        // limit, not the own income given in general (20000).
        EducationPhaseDeductionService service = new EducationCostCalculator(registry, new BernModule(registry.getTaxDataProvider(), 2015) {
            @Override
            public double childIncomeLimit() {
                return 12000;
            }
        });
        ChildInfo child = values(ChildInfo.class, "getBirthDate", date(1995, 2, 1), "getEstimatedEducationBegin", date(2015, 8, 1),
                "getOwnIncome", new BigDecimal(20000), "getCurrentYearOwnIncome", new BigDecimal(5000), "getEducationCosts", new BigDecimal(3000));
        // 5000 is under 12000, so the full 3000 of costs is deducted; the general 20000 would be
        // over the limit.
        assertEquals(0, new BigDecimal(3000).compareTo(service.educationPhaseDeduction(EnumSet.of(EducationPhase.STANDARD),
                globals("BE", false, false), child)));
    }

    @Test
    void fribourgChildDeductionShrinksWithTheAdjustedNetIncome() {
        IncomeAssetDeductionService service = services(ModuleType.FR).getTaxCalcService(IncomeAssetDeductionService.class);
        ChildInfo secondChild = values(ChildInfo.class, "getBirthDate", date(2012, 5, 3), "getChildNumber", 2);
        IUtcRevenue revenue = values(IUtcRevenue.class, "getAdjustedNet", new BigDecimal(75000));

        // 75000 is 3000 above 72000, which is three started thousands, so the second child gets
        // 8500 − 3 × 100 = 8200.
        BigDecimal deduction = service.incomeDeduction(EnumSet.of(EducationPhase.STANDARD), globals("FR", true, false), revenue, secondChild);

        assertEquals(0, new BigDecimal(8200).compareTo(deduction), "8500 less 100 for each started 1000 above 72000");
    }

    @Test
    void aChildsAgeCountsTheYearsCompletedByTheEndOfThePeriod() {
        IUtcTaxGlobalsCH periodToJune = values(IUtcTaxGlobalsCH.class, "getPeriodTo", date(2015, 6, 10));
        ChildInfo child = values(ChildInfo.class, "getBirthDate", date(2005, 1, 15));
        // Born 15 January 2005 and counted to 10 June 2015, the child has completed 10 years; the
        // 11th completes only in January 2016.
        assertEquals(10, AbstractChildFactorService.getChildAge(periodToJune, child));
    }

    @Test
    void neuchatelChildAmountsChangeAtTheEndOfTheCutoffYears() {
        NeuchatelModule module = new NeuchatelModule(ModuleDataLoader.create(), 2015);

        // The boundaries sit at year ends: up to 31 December 2001 gives 6500, 1 January 2002
        // through 31 December 2011 gives 6250, from 1 January 2012 the amount is 6000, and no
        // birth date gives null.
        assertEquals(new BigDecimal(6500), module.getDeductionForDate(date(2001, 12, 31)));
        assertEquals(new BigDecimal(6250), module.getDeductionForDate(date(2002, 1, 1)));
        assertEquals(new BigDecimal(6250), module.getDeductionForDate(date(2011, 12, 31)));
        assertEquals(new BigDecimal(6000), module.getDeductionForDate(date(2012, 1, 1)));
        assertEquals(null, module.getDeductionForDate(null));
    }

    @Test
    void insurancePremiumsOverTheCapAreCutToTheCap() {
        InsuranceDeductionService service = services(ModuleType.CH).getTaxCalcService(InsuranceDeductionService.class);
        IUtcInsuranceExpenses premiums = values(IUtcInsuranceExpenses.class, "getInsuranceFees", new BigDecimal(9000));

        // 9000 of premiums is cut to 1700 for a single person and to 3500 for a couple, both with
        // pillar 2 or 3a payments; the single cap without them, 2550, is 1.5 times 1700.
        BigDecimal single = service.insuranceDeductionWithExpenses(EnumSet.of(InsuranceType.BASIC), globals("CH", false, true),
                new ChildInfo[0], new InsurancePersonData[0], premiums);
        BigDecimal couple = service.insuranceDeductionWithExpenses(EnumSet.of(InsuranceType.BASIC), globals("CH", true, true),
                new ChildInfo[0], new InsurancePersonData[0], premiums);

        assertEquals(0, new BigDecimal(1700).compareTo(single));
        assertEquals(0, new BigDecimal(3500).compareTo(couple));
        // Without contributions to pillar 2 or 3a the caps are higher.
        assertEquals(0, new BigDecimal(2550).compareTo(service.insuranceDeductionWithExpenses(EnumSet.of(InsuranceType.BASIC),
                globals("CH", false, false), new ChildInfo[0], new InsurancePersonData[0], premiums)));
    }

    @Test
    void insuranceAmountsPerChildAndPerSupportedPersonCountForEachOfThem() {
        InsuranceDeductionService service = services(ModuleType.CH).getTaxCalcService(InsuranceDeductionService.class);
        ChildInfo child = values(ChildInfo.class, "getBirthDate", date(2010, 3, 1));
        InsurancePersonData person = values(InsurancePersonData.class, "getAmount", new BigDecimal(7000));

        // Two children and two supported persons each count 700, giving 1400 in both calls; the
        // supported person's amount of 7000 does not raise the 700.
        assertEquals(0, new BigDecimal(2 * 700).compareTo(service.insuranceDeduction(EnumSet.of(InsuranceType.CHILDREN),
                globals("CH", true, true), new ChildInfo[] {child, child}, new InsurancePersonData[0])));
        assertEquals(0, new BigDecimal(2 * 700).compareTo(service.insuranceDeduction(EnumSet.of(InsuranceType.SUPPORTED_PERSONS),
                globals("CH", true, true), new ChildInfo[0], new InsurancePersonData[] {person, person})));
    }

    @Test
    void diseaseCostsBelowTheRetentionGiveNoDeduction() {
        HealthCostService service = services(ModuleType.NE).getTaxCalcService(HealthCostService.class);
        IUtcRevenue revenue = values(IUtcRevenue.class, "getDiseaseAndAccidentRetentionBase", new BigDecimal(50000));
        IUtcHealthCosts costs = values(IUtcHealthCosts.class, "getDiseaseAndAccidentCosts", new BigDecimal(1000));
        // In NE's regular mode, 1000 of disease and accident costs against a retention base of
        // 50000 yields nothing.
        BigDecimal deduction = service.healthCostDeduction(EnumSet.of(HealthCostType.DiseaseAndAccident),
                globals("NE", false, false), revenue, costs, HealthCostMode.Regular);
        assertEquals(0, BigDecimal.ZERO.compareTo(deduction));
    }

    @Test
    void pillar3aPaymentOverTheYearsMaximumIsCapped() {
        PersonalTaxService service = services(ModuleType.CH).getTaxCalcService(PersonalTaxService.class);

        // With pillar 2 the payment is capped at 6768, so 8000 becomes 6768 and 5000 stays; below,
        // 20 percent of 200000 is 40000, which is cut to 33840.
        assertEquals(0, new BigDecimal(6768).compareTo(service.taxableAmount(globals("CH", false, true), new BigDecimal(8000), Boolean.TRUE)));
        assertEquals(0, new BigDecimal(5000).compareTo(service.taxableAmount(globals("CH", false, true), new BigDecimal(5000), Boolean.TRUE)));
        // Without pillar 2: 20 percent of the income, at most 33840.
        assertEquals(0, new BigDecimal(8000).compareTo(service.taxableAmount(globals("CH", false, true), new BigDecimal(40000), Boolean.FALSE)));
        assertEquals(0, new BigDecimal(33840).compareTo(service.taxableAmount(globals("CH", false, true), new BigDecimal(200000), Boolean.FALSE)));
    }

    @Test
    void workExpensesOfACarCommuteAndMealsAwayFollowTheWorkExpenseCalculator() {
        // Both calculators share one WorkExpenseCalculator configuration and the registry; the
        // CalcInput proxy carries the car and meal figures.
        WorkExpenseCalculator config = new WorkExpenseCalculator(ModuleDataLoader.create(), 2015);
        TransportTaxCalc transport = new TransportTaxCalc(registry, config);
        CateringTaxService meals = new CateringTaxService(registry, config);
        CalcInput input = values(CalcInput.class, "getTransportDistanceCar", new BigDecimal(20), "getTransportPriceCar", new BigDecimal(440),
                "getCateringDaysUnsubsidized", new BigDecimal(100), "getCateringUnsubsidized", new BigDecimal(4000));
        IUtcTaxGlobalsCH single = globals("CH", false, false);

        // 20 km × 440 trips = 8800 km, which at 0.70 gives 6160. The unsubsidized meals come to
        // 100 days × 15 = 1500, while STANDARD returns the year's maximum of 3200 whatever the
        // 4000 given.
        assertEquals(0, new BigDecimal(6160).compareTo(transport.calculate(TransportExpenseType.CAR, single, null, input)),
                "20 km, 440 trips, at 0.70 francs the kilometre");
        assertEquals(0, new BigDecimal(1500).compareTo(meals.getAmount(TaxCalcMethod.UNSUBSIDIZED, single, null, input)),
                "100 days at 15 francs");
        assertEquals(0, new BigDecimal(3200).compareTo(meals.getAmount(TaxCalcMethod.STANDARD, single, null, input)),
                "at most the year's maximum");
    }
}
