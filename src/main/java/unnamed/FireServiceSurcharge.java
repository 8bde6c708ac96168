/*
 * Computes a fire-service charge as a flat amount per liable person, not as a percentage of
 * income. The amount per person is 80 when the state income tax is zero or negative and 250
 * otherwise. If that tax is not yet in the parameters, it is calculated first. The charge is added
 * to the owner's tax calculation as one part, with the person count as base and the flat amount as
 * rate.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;

final class FireServiceSurcharge extends ModuleCalculator
{

    /**
     * Outer calculator, kept typed so its tax data provider, locale and shared tax calculation can
     * be reached.
     */
    final FeuerwehrSteuerCalculator owner;

    public FireServiceSurcharge( FeuerwehrSteuerCalculator outer,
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
        // Both checks run even when the first one fails, and either failure alone marks the result
        // as an error.
        if ( !checkZivilstand( param, result ) )
        {
            result.setStatusError();
        }
        if ( !checkPersoenlicheDaten( param, result ) )
        {
            result.setStatusError();
        }
    }

    @Override
    protected void calculate( IParameters param,
                              MethodResult<ISteuerKalkulation> result )
        throws Exception
    {
        AmountParameter einkStaat = param.get( Gp.EinkommenssteuerStaat,
                                                                 AmountParameter.class );
        // When the state income tax was not supplied, it is computed here with a
        // CantonalTaxCalculator built from the owner's data provider and locale.
        if ( einkStaat == null )
        {
            // steuer für einkommen staat zuerst berechnen
            IMethodResult r = new CantonalTaxCalculator( owner.getTaxDataProvider(),
                                                         owner.getLocale() ).calculateStateIncomeTax( param );
            // Warnings are copied before the success test, so they are kept even when that
            // calculation fails.
            result.getWarnings().add( r.getWarnings() );
            if ( !r.isSucceeded() )
            {
                // On failure no fire-service part is added and the calculation stops here.
                result.setStatusError();
                return;
            }

            // The second lookup relies on calculateStateIncomeTax having stored its result in
            // param.
            einkStaat = param.get( Gp.EinkommenssteuerStaat,
                                                     AmountParameter.class );
        }

        // Zero and negative state tax both give the lower amount of 80; for example, a state tax
        // of 1200 gives 250.
        double ansatz = einkStaat.getValue().doubleValue() <= 0 ? 80 : 250;
        Zivilstand civilStatus = param.get( Gp.Zivilstand, ZivilstandParameter.class )
            .getValue();
        IPersoenlicheDaten personalData = param.get( Gp.PersoenlicheDaten,
                                                     PersoenlicheDatenParameter.class )
            .getValue();

        int liableCount = 0;
        switch ( civilStatus )
        {
            case verheiratet:
            case eingetragene_Partnerschaft:
                // For couples, if either partner serves in the fire brigade, nobody is counted and
                // the count stays 0.
                if ( !personalData.getSteuerpflichtige1().isInFeuerwehrDienst()
                    && !personalData.getSteuerpflichtige2().isInFeuerwehrDienst() )
                {
                    // The order of the two additions does not matter; each call adds 0 or 1, so a
                    // couple gives at most 2.
                    liableCount += countLiable( personalData.getSteuerpflichtige2() );
                    liableCount += countLiable( personalData.getSteuerpflichtige1() );
                }
                break;

            default:
                // Every other civil status counts only the first taxpayer.
                liableCount += countLiable( personalData.getSteuerpflichtige1() );
                break;
        }

        // Example: a couple where both count, with positive state tax, gives base 2, rate 250 and
        // an amount of 500 after Round.trimAmount.
        double taxBase = liableCount;
        double taxAmount = Round.trimAmount( ansatz * taxBase );

        owner.getSteuerKalkulation( result ).addTeil( new SteuerKalkulationTeil( Cpid.Feuerwehr,
                                                                           taxBase,
                                                                           ansatz,
                                                                           taxAmount ) );
    }

    /**
     * Returns 1 only for a person who neither serves in the brigade, nor is released from the
     * duty, and who passes the age check with bounds 20 and 48; otherwise it returns 0.
     */
    private int countLiable( ISteuerpflichtige person )
    {
        if ( !person.isInFeuerwehrDienst() && !person.isFeuerwehrPflichtBefreit()
            && isAgeBetween( person, 20, 48 ) )
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

}
