package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * The special rules of Neuchatel: lottery winnings, which the cantonal income tax leaves out of
 * the income, are taxed apart, at the rate of the income tariff for the winnings alone.
 */
public class NeuchatelTaxCalculator extends TaxCalculatorBase {
    public NeuchatelTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The simple tax on the lottery winnings, or <code>null</code> without winnings or tariff.
     */
    public SteuerKalkulationTeil getAdditionalTaxPart(IParameters parameters) {
        AmountParameter winnings = parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
        if (winnings == null || winnings.getValue() == null || winnings.getValue() <= 0.0) {
            return null;
        }
        try {
            ITaxRates taxRates = getTaxDataProvider().getTaxData(parameters.getSteuerjahr());
            ITarif tarif = taxRates == null ? null : taxRates.getModuleData(Module.NE).getTarif(Tarif.EinkommenGrundtarif);
            if (tarif == null) {
                return null;
            }
            double basis = Round.floorAmount(winnings.getValue());
            double satz = tarif.getSteuerbetrag(basis) / basis;
            return new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerAufLotterieGewinn, basis, satz, Round.round05(basis * satz));
        } catch (MissingDataException ex) {
            return null;
        }
    }
}
