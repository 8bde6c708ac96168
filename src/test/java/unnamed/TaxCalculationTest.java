/*
 * Runs whole tax calculations on a built declaration and checks the amounts of each tax part
 * against the shipped 2015 data. declaration sets up the persons, amounts and commune as
 * parameters, and calculate runs a TaxCalculation on them once; the tests then read each part's
 * result. The cases cover single against married with children, a qualified participation on the
 * federal side, and a commune the data does not know, which is only warned about.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tax.components.impl.Kind;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.QualBeteiligung;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import org.junit.jupiter.api.Test;

/**
 * The taxes of a Neuchatel declaration with the shipped 2015 tax data.
 */
class TaxCalculationTest {

    /**
     * Fixed amounts for every case: state income 80000, federal income 82000 and state wealth
     * 300000. Each is set as both the taxable and the rate-setting amount, and both commune splits
     * point at the given commune.
     */
    private static Parameters declaration(boolean married, int children, int commune) {
        Parameters p = new Parameters();
        p.setModuleAndYear(Module.NE, 2015);
        Steuerpflichtige taxpayer = new Steuerpflichtige();
        taxpayer.setKonfession(Konfession.Reformiert);
        // A spouse exists only for a married declaration; a single one passes null.
        PersoenlicheDaten persons = new PersoenlicheDaten(taxpayer, married ? new Steuerpflichtige() : null);
        for (int i = 0; i < children; i++) {
            persons.addKind(new Kind());
        }
        p.add(new PersoenlicheDatenParameter(persons));
        p.add(new ZivilstandParameter(married ? Zivilstand.verheiratet : Zivilstand.ledig));
        p.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, 80000));
        p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, 80000));
        p.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, 82000));
        p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenBund, 82000));
        p.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, 300000));
        p.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, 300000));
        p.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, 360));
        p.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false));
        p.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, true));
        p.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenBund, false));
        p.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, new VGemeindeSplit(commune)));
        p.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, new VGemeindeSplit(commune)));
        return p;
    }

    /**
     * The results are read from the calculation's getters once calculate has run.
     */
    private static TaxCalculation calculate(Parameters parameters) {
        TaxCalculation calculation = new TaxCalculation(parameters, new DefaultTaxDataProvider());
        calculation.calculate();
        return calculation;
    }

    @Test
    void singleAndFamilyPayTheTaxesOfTheirTariffs() {
        TaxCalculation single = calculate(declaration(false, 0, 6458));
        assertTrue(single.isValid());
        // base tax 6000 at 80000, times the cantonal 123 %, the communal 69 % and the church 12 %
        assertEquals(7380.0, single.getIncomeCalculation().getResult().getTotalSteuerBetrag(), 0.001);
        // 6000 × 0.69 = 4140.
        assertEquals(4140.0, single.getMunicipalIncomeCalculation().getResult().getTotalSteuerBetrag(), 0.001);
        // 6000 × 0.12 gives the 720; the 54 is added as a separate amount.
        assertEquals(720.0 + 54.0, single.getChurchCalculation().getResult().getTotalSteuerBetrag(), 0.001);
        assertEquals(553.5, single.getAssetCalculation().getResult().getTotalSteuerBetrag(), 0.001);
        // federal single tariff: 1428.60 at 78100 plus 6.60 % of 3900
        assertEquals(1686.0, single.getFederalCalculation().getResult().getTotalSteuerBetrag(), 0.001);

        TaxCalculation family = calculate(declaration(true, 2, 6458));
        // A married declaration with children is put on the federal family tariff.
        assertEquals(Tarif.EinkommenFamilientarif, family.getFederalTariff().getResult());
        // the rate of 55 % of the income, less the rebate of 200 per child
        assertEquals(-400.0, family.getIncomeCalculation().getResult()
                .getKalkulationDetails(Cpid.StaatsEinkommenssteuerKinderAbzug).get(0).getSteuerBetrag(), 0.001);
        // The rate at 55 % gives 5054.2, and the rebate brings the total to 4654.2.
        assertEquals(5054.2 - 400.0, family.getIncomeCalculation().getResult().getTotalSteuerBetrag(), 0.001);
        // federal family tariff 1151 less 2 x 251
        assertEquals(649.0, family.getFederalCalculation().getResult().getTotalSteuerBetrag(), 0.001);
        assertTrue(family.getTaxTotal() < single.getTaxTotal());
    }

    @Test
    void qualifiedParticipationsAreTaxedInPartFederally() {
        Parameters parameters = declaration(false, 0, 6458);
        QualBeteiligung privat = new QualBeteiligung(10000, 0);
        privat.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);
        // The participation is added only for the federal income, so the state amounts stay as
        // declaration set them.
        parameters.add(new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenBund, new IQualBeteiligung[] {privat}));
        TaxCalculation calculation = calculate(parameters);
        // 40 % of the dividends are left out: the federal base falls from 82000 to 78000
        assertEquals(-4000.0, calculation.getFederalCalculation().getResult()
                .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen).get(0).getBasisBetrag(), 0.001);
        // The federal tax taken at the lowered base of 78000.
        assertEquals(1422.7, calculation.getFederalCalculation().getResult().getTotalSteuerBetrag(), 0.001);
    }

    @Test
    void communeWithoutDataIsReportedNotThrown() {
        // 9999 is a commune with no data: the calculation still runs and leaves the communal
        // income details empty.
        TaxCalculation calculation = calculate(declaration(false, 0, 9999));
        assertTrue(calculation.getMunicipalIncomeCalculation().getResult().getKalkulationsDetails().isEmpty());
        boolean reported = false;
        // Scans every warning; the |= keeps reported true once the id has been seen.
        for (Warning warning : calculation.getWarnings()) {
            reported |= "tax.community.not.exists".equals(warning.getId());
        }
        assertTrue(reported);
        // The cantonal tax does not depend on the commune, so it is the same 7380 as for a known
        // commune.
        assertEquals(7380.0, calculation.getIncomeCalculation().getResult().getTotalSteuerBetrag(), 0.001);
    }
}
