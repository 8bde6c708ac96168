/*
 * Computes the fire-service tax by applying the Feuerwehr_GL tariff for the tax year to the tax
 * base that getTaxBase supplies. Taxpayers found exempt get an empty tax calculation as their
 * result, and no part is added. If the year's tax rates are missing, a warning is added and a
 * TaxCalculationException stops the calculation. Otherwise one part is added, holding the base,
 * the amount from the tariff and the effective rate.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;

final class FireServiceTax extends ModuleCalculator
{

    final FeuerwehrSteuerCalculator owner;

    public FireServiceTax( FeuerwehrSteuerCalculator outer,
                           Module module,
                           int taxYear )
    {
        super( outer, module, taxYear );
        this.owner = outer;
    }

    @Override
    protected void validate( IParameters param,
                             MethodResult<ISteuerKalkulation> result )
    {
        if ( !checkZivilstand( param, result ) )
        {
            result.setStatusError();
        }
        if ( !checkPersoenlicheDaten( param, result ) )
        {
            result.setStatusError();
        }
        // Unlike the surcharge, this tax needs a valid tax base, so it is checked too; all three
        // checks run even when an earlier one fails.
        if ( !checkTaxBase( param, result ) )
        {
            result.setStatusError();
        }
    }

    @Override
    protected void calculate( IParameters param,
                              MethodResult<ISteuerKalkulation> result )
        throws Exception
    {
        Zivilstand civilStatus = param.get( Gp.Zivilstand, ZivilstandParameter.class )
            .getValue();
        IPersoenlicheDaten personalData = param.get( Gp.PersoenlicheDaten,
                                                     PersoenlicheDatenParameter.class )
            .getValue();

        // The base is read before the exemption test, although it is only used for people who are
        // not exempt.
        double cantonalTax = getTaxBase( param, result );

        if ( this.isExempt( civilStatus, personalData ) )
        {
            // Exempt taxpayers get a fresh, empty SteuerKalkulation as their result, and no
            // fire-service part is added to the owner's calculation.
            result.setResult( new SteuerKalkulation() );
            return;
        }

        ITaxRates taxRates = owner.getTaxDataProvider().getTaxData( getTaxYear() );
        if ( taxRates == null )
        {
            // The missing year is passed as a message argument, and the warning is added before
            // the exception is thrown, so the result still records why the calculation failed.
            result.addWarning( new MissingDataWarning( getClass().getName()
                                                           + ".calculate",
                                                       "std.taxrates.missing.year",
                                                       owner.getLocale(),
                                                       new Integer( getTaxYear() ) ) );
            throw new TaxCalculationException( "Tax rates for year " + getTaxYear()
                + " not available, calculation not possible" );
        }

        double taxBase = cantonalTax;
        // The amount comes straight from the tariff for this module and year, not from a
        // multiplication with the rate.
        double taxAmount = taxRates.getModuleData( getModule() )
            .getTarif( Tarif.Feuerwehr_GL )
            .getSteuerbetrag( taxBase );
        double taxRate = 0;
        // With a base of zero or less the rate stays 0, which avoids dividing by zero; for
        // example, base 10000 and amount 150 give 150 / 10000 = 0.015 before Round.trimPercent.
        if ( taxBase > 0 )
        {
            taxRate = Round.trimPercent( taxAmount / taxBase );
        }

        SteuerKalkulationTeil taxPart = new SteuerKalkulationTeil( Cpid.Feuerwehr,
                                                                   taxBase,
                                                                   taxRate,
                                                                   taxAmount );

        owner.getSteuerKalkulation( result ).addTeil( taxPart );
    }

    private boolean isExempt( Zivilstand zivilstand,
                              IPersoenlicheDaten persoenDaten )
    {
        // Each flag is set by either of two independent tests: brigade service or release from the
        // duty, or failing the age check with bounds 18 and 50.
        boolean exempt1 = false;
        boolean exempt2 = false;

        switch ( zivilstand )
        {
            // marriage or registered partnership: exempt only if both persons are
            case verheiratet:
            case eingetragene_Partnerschaft:
                ISteuerpflichtige person1 = persoenDaten.getSteuerpflichtige1();
                ISteuerpflichtige person2 = persoenDaten.getSteuerpflichtige2();

                exempt1 = false;
                if ( person1.isInFeuerwehrDienst()
                    || person1.isFeuerwehrPflichtBefreit() )
                {
                    exempt1 = true;
                }
                // Failing the age check makes a person exempt even when they neither serve nor are
                // released.
                if ( !isAgeBetween( person1, 18, 50 ) )
                {
                    exempt1 = true;
                }

                exempt2 = false;
                if ( person2.isInFeuerwehrDienst()
                    || person2.isFeuerwehrPflichtBefreit() )
                {
                    exempt2 = true;
                }
                if ( !isAgeBetween( person2, 18, 50 ) )
                {
                    exempt2 = true;
                }

                // If only one partner is exempt, the couple still pays the full tariff on the
                // shared base.
                return exempt1 && exempt2;

            default:
                ISteuerpflichtige person = persoenDaten.getSteuerpflichtige1();
                if ( person.isInFeuerwehrDienst()
                    || person.isFeuerwehrPflichtBefreit() )
                {
                    return true;
                }

                if ( !isAgeBetween( person, 18, 50 ) )
                {
                    return true;
                }

                // The exemption for a child younger than 14 applies only in this branch; married
                // couples and registered partners do not get it.
                if ( hasChildYoungerThan( persoenDaten, 14 ) )
                {
                    return true;
                }

                return false;
        }
    }

}
