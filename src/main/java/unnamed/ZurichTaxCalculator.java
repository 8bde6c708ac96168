/*
 * Picks the tariff for a Zurich calculation from the civil status and, when that alone doesn't
 * decide, from the children count. Married couples and registered partners get the family tariff
 * outright, anyone else only when the count is above zero. The wealth flag chooses between the
 * wealth and income variants of the same choice.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import java.util.Locale;

/**
 * The tariff choice of Zurich: married couples, registered partners and taxpayers living with
 * children get the family tariff, on income and on wealth.
 */
public class ZurichTaxCalculator extends TaxCalculatorBase {
    public ZurichTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    public Tarif getTarif(int taxYear, boolean isWealth, IParameters parameters, WarningsCollection warnings) {
        ZivilstandParameter zivilstand = parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
        // A missing civil status adds a warning and is then treated as Zivilstand.ledig, so the
        // choice falls through to the children count instead of failing.
        if (zivilstand == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".getTarif", "std.taxrates.missing.civil.status", getLocale()));
            zivilstand = new ZivilstandParameter(Zivilstand.ledig);
        }
        boolean family = zivilstand.getValue() == Zivilstand.verheiratet || zivilstand.getValue() == Zivilstand.eingetragene_Partnerschaft;
        if (!family) {
            try {
                // The count is asked for only when the status hasn't already chosen the family
                // tariff; a TaxCalculationException adds a warning with its message and leaves
                // family false, giving the basic tariff.
                family = new ChildrenCountCalculator(getTaxDataProvider(), getLocale()).getChildrenCount(parameters, warnings) > 0.0;
            } catch (TaxCalculationException ex) {
                warnings.add(new CalculationWarning(getClass().getName() + ".getTarif", "error.calculating.children.count", getLocale(),
                        ex.getMessage()));
            }
        }
        if (isWealth) {
            return family ? Tarif.VermoegenFamilientarif : Tarif.VermoegenGrundtarif;
        }
        return family ? Tarif.EinkommenFamilientarif : Tarif.EinkommenGrundtarif;
    }
}
