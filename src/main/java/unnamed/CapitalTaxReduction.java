package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.parameters.AmountParameter;

/**
 * Description: Abstract class that provides common validation and calculation
 *              methods for capital tax reductions.
 */
abstract class CapitalTaxReduction {

    /**
     * The <code>Module</code> object
     */
    private final Module module;

    /**
     * Reference to parent object - see {@link #CapitalTaxReduction(WealthTaxReduction, Module)})
     */
    final WealthTaxReduction context;

    /**
     * @param context The parent <code>WealthTaxReduction</code> object
     * @param module The <code>Module</code> object
     */
    protected CapitalTaxReduction(WealthTaxReduction context, Module module) {
        this.context = context;
        this.module = module;
    }

    /**
     * @return The <code>Module</code> object
     */
    protected Module getModule()
    {
        return this.module;
    }

    /**
     * Validates the input params and runs the taxation.
     * 
     * @param params The parameters containing all necessary taxation params
     * @param result The result object containing the result of the tax calculation
     * @return The result object
     */
    public MethodResult<ISteuerKalkulation> calculate(IParameters params, MethodResult<ISteuerKalkulation> result) {
        
        // validateParameters reports problems only through the result. It may add warnings or mark
        // the result as failed.
        validateParameters(params, result);

        // Stop before calculating if validation left the result unsucceeded. The result already
        // carries the reasons.
        if (!result.isSucceeded()) {
            return result;
        }
        
        try {
            calculateReduction(params, result);
        }
        catch (Exception ex) {
            // Any exception from calculateReduction is caught here and recorded on the result
            // through the context, so callers never see it thrown. The partially filled result is
            // still returned below.
            context.addError(result, new CalculationWarning(getClass().getName() + ".calculateReduction",
                    "capital.tax.reduction.calculation.error", context.getLocale(), ex.getMessage()));
        }
        return result;
    }

    /**
     * Validate the netto capital income; a missing value is added as 0
     */
    protected boolean validateNettoVermoegenErtrag( IParameters params, MethodResult<ISteuerKalkulation> result )
    {
        AmountParameter nettoEinkommenAusVermoegen = params.get(Gp.NettoVermoegenErtrag, AmountParameter.class);
        if (nettoEinkommenAusVermoegen == null) {
            result.addWarning(new MissingDataWarning(getClass().getName() + ".validateEinkommenAusVermoegen",
                    "std.parameter.missing", context.getLocale(), Gp.NettoVermoegenErtrag.toString()));
            // Inserts a zero amount so later lookups of this parameter find a value. The method
            // still returns false, so callers can tell that the value was defaulted.
            params.add(new AmountParameter(Gp.NettoVermoegenErtrag, 0d));
            // A missing value yields a warning, not an error. Whether the calculation goes on is
            // decided by the caller or by validateParameters.
            return false;
        }
        return true;
    }

    /**
     * Validate the taxable capital income; a missing value is added as 0
     */
    protected boolean validateSteuerbarerVermoegenErtrag( IParameters params, MethodResult<ISteuerKalkulation> result )
    {
        AmountParameter steuerbaresEinkommenAusVermoegen = params.get(Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
        if (steuerbaresEinkommenAusVermoegen == null) {
            result.addWarning(new MissingDataWarning(getClass().getName() + ".validateSteuerbarerVermoegenErtrag",
                    "std.parameter.missing", context.getLocale(), Gp.SteuerbarerVermoegenErtrag.toString()));
            // Same defaulting to zero as for the net capital income. getSteuerbarerVermoegenErtrag
            // then returns 0 from the inserted parameter.
            params.add(new AmountParameter(Gp.SteuerbarerVermoegenErtrag, 0d));
            return false;
        }
        return true;
    }

    /**
     * Validate the taxable capital
     */
    protected boolean validateSteuerbaresVermoegenStaat( IParameters params, MethodResult<ISteuerKalkulation> result )
    {
        AmountParameter steuerbaresStaatsVermoegen = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        if (steuerbaresStaatsVermoegen == null) {
            result.addWarning(new MissingDataWarning(getClass().getName() + ".validateSteuerbaresVermoegenStaat",
                    "std.parameter.missing", context.getLocale(), Gp.SteuerbaresVermoegenStaat.toString()));
            // No default is inserted here. If the caller carries on anyway,
            // getSteuerbaresVermoegenStaat throws MissingDataException for this parameter.
            return false;
        }
        return true;
    }

    /**
     * Validate capital used to determine the tax rate
     */
    protected boolean validateSatzbestimmendesVermoegenStaat( IParameters params, MethodResult<ISteuerKalkulation> result )
    {
        AmountParameter satzBestimmendesStaatsVermoegen = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
        if (satzBestimmendesStaatsVermoegen == null) {
            result.addWarning(new MissingDataWarning(getClass().getName() + ".validateSatzBestimmendesVermoegenStaat",
                    "std.parameter.missing", context.getLocale(), Gp.SatzbestimmendesVermoegenStaat.toString()));
            // No default is inserted, so getSatzbestimmendesVermoegenStaat throws if the
            // calculation proceeds without this value.
            return false;
        }
        return true;
    }

    /**
     * "Steuerbares Einkommen" parameter entry validation
     * @param params The parameter object
     * @param result The result object
     * @return <code>true</code> if the parameter is present
     */
    protected boolean validateSteuerbaresEinkommenStaat( IParameters params, MethodResult<ISteuerKalkulation> result )
    {
        AmountParameter steuerbaresStaatsEinkommen = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        if (steuerbaresStaatsEinkommen == null) {
            result.addWarning( new MissingDataWarning(getClass().getName() + ".validateSteuerbaresEinkommenStaat",
                                                      "std.parameter.missing", context.getLocale(), Gp.SteuerbaresEinkommenStaat.toString()));
            // No default is inserted, so getSteuerbaresEinkommenStaat throws if this parameter
            // stays missing.
            return false;
        }
        return true;
    }

    /**
     * Validates the existence of the net income parameter
     *
     * @param params The parameter object
     * @param result The result object
     * @return <code>true</code> if the parameter is present
     */
    protected boolean validateNettoEinkommenStaat(IParameters params, MethodResult<ISteuerKalkulation> result ) {

        // Checks Gp.NettoEinkommen, the same key that getNettoEinkommen reads.
        AmountParameter nettoEinkommen= params.get(Gp.NettoEinkommen, AmountParameter.class);
        if (nettoEinkommen != null)
            return true;

        result.addWarning(new MissingDataWarning(
                getClass().getName() + ".validateNettoEinkommenStaat",
                "std.parameter.missing",
                context.getLocale(),Gp.NettoEinkommen.toString()));

        return false;
    }

    /**
     * @param params  The parameter object
     * @return The netto capital income value, or 0 if missing
     */
    protected double getNettoVermoegenErtrag( IParameters params )
    {
        // Falls back to 0 when the parameter is absent, matching the default that
        // validateNettoVermoegenErtrag inserts.
        AmountParameter nettoEinkommenAusVermoegen = params.get(Gp.NettoVermoegenErtrag, AmountParameter.class);
        if( nettoEinkommenAusVermoegen != null )
            return nettoEinkommenAusVermoegen.getValue();
        return 0d;
    }

    /**
     * @param params The parameter object
     * @return The taxable capital income value, or 0 if missing
     */
    protected double getSteuerbarerVermoegenErtrag( IParameters params )
    {
        AmountParameter steuerbaresEinkommenAusVermoegen = params.get(Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
        if( steuerbaresEinkommenAusVermoegen != null )
            return steuerbaresEinkommenAusVermoegen.getValue();
        return 0d;
    }

    /**
     * Calculates the "staatliche Vermögensteuer"
     * 
     * @param params The parameter object
     * @param result The result object
     * @return The staatliche Vermögensteuer
     * @throws TaxCalculationException In case of errors during tax calculation
     */
    protected double calculateStaatlicheVermoegensteuer( IParameters params, MethodResult<ISteuerKalkulation> result ) throws TaxCalculationException
    {
        // A new calculator is built on every call, so it always uses the context's current tax
        // data provider and locale.
        ChildrenCountCalculator calculator = new ChildrenCountCalculator(context.getTaxDataProvider(), context.getLocale());
        // Calculator warnings are added to the warnings collection of this result.
        return calculator.calculateVermoegensteuer(params, result.getWarnings());
    }

    /**
     * Calculates the "staatliche Einkommensteuer"
     *
     * @param params The parameter object
     * @param result The result object
     * @return The staatliche Einkommensteuer
     * @throws TaxCalculationException In case of errors during tax calculation
     */
    protected double calculateStaatlicheEinkommensteuer( IParameters params, MethodResult<ISteuerKalkulation> result ) throws TaxCalculationException
    {
        ChildrenCountCalculator calculator = new ChildrenCountCalculator(context.getTaxDataProvider(), context.getLocale());
        return calculator.calculateEinkommensteuer(params, result.getWarnings());
    }

    /**
     * Calculates the "Solidaritätszuschlag"
     * 
     * @param params The parameter object
     * @param result The result object
     * @return The calculated *Solidaritätszuschlag*
     */
    protected double calculateSolidaritaetszuschlag( IParameters params, MethodResult<ISteuerKalkulation> result ) throws TaxCalculationException
    {
        ChildrenCountCalculator calculator = new ChildrenCountCalculator(context.getTaxDataProvider(), context.getLocale());
        return calculator.calculateSolidaritaetszuschlag(params, result.getWarnings());

    }

    /**
     * Calculates the *Kirchensteuer* related to *Vermögen*
     * @param params The parameter object
     * @param result The result object
     * @return The *Kirchensteuer* related to *Vermögen*
     * @throws TaxCalculationException In case of errors during tax calculation
     */
    protected double calculateKirchensteuerVermoegen( IParameters params, MethodResult<ISteuerKalkulation> result )
                                                                                throws TaxCalculationException
    {
        ChurchTaxCalculator calculator = new ChurchTaxCalculator(context.getTaxDataProvider(), context.getLocale());
        // The church tax is computed in full from params. Only the wealth-based parts are kept
        // below.
        IMethodResult<IKirchensteuerKalkulation> mResult = calculator.calculate(params);

        // Calculator warnings are copied only when the result has a warnings collection. Otherwise
        // they are dropped.
        if( result.getWarnings() != null )
            result.getWarnings().add(mResult.getWarnings());

        // A failed church tax calculation becomes a TaxCalculationException. The calculator's
        // warnings have already been merged above.
        if( !mResult.isSucceeded() )
            throw new TaxCalculationException(context.getMessage("error.calculating.church.tax"));

        // Stays 0 when no detail part has a wealth basis, for example when the details are empty.
        double kirchensteuerVermoegen = 0d;
        for (IKirchensteuerKalkulationTeil kirchSteuerTeil : mResult.getResult().getKalkulationsDetails())
        {
            // Only parts based on SteuerbasisNatur.Vermoegen are summed; parts with any other
            // basis are ignored. For example, wealth parts of 120.0 and 30.5 give 150.5.
            if( kirchSteuerTeil.getBasisNatur() == SteuerbasisNatur.Vermoegen )
                kirchensteuerVermoegen += kirchSteuerTeil.getSteuerBetrag();
        }

        return kirchensteuerVermoegen;
    }

    /**
     * Calculates the "Kapitalsteuer"
     * @param params The parameter object
     * @param result The result object
     * @return The "Kapitalsteuer"
     * @throws TaxCalculationException In case of errors during tax calculation
     */
    protected double calculateKapitalsteuer( IParameters params, MethodResult<ISteuerKalkulation> result ) throws TaxCalculationException
    {
        ChildrenCountCalculator calculator = new ChildrenCountCalculator(context.getTaxDataProvider(), context.getLocale());
        return calculator.calculateKapitalsteuer(params, result.getWarnings());
    }

    /**
     * Retrieves the "Steuerbares Staatsvermögen" from the given
     * <code>IParameters</code> object. If the resulting value is
     * <code>null</code> an <code>MissingDataException</code> is
     * being thrown.
     * @param params The parameter object
     * @return The "Steuerbares Staatsvermögen" value
     * @throws MissingDataException In case the value hasn't been found
     */
    protected double getSteuerbaresVermoegenStaat( IParameters params ) throws MissingDataException
    {
        // Unlike the validators, a missing value here is a hard failure and not a warning.
        AmountParameter steuerbaresStaatsVermoegen = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        if( steuerbaresStaatsVermoegen == null )
            throw new MissingDataException(Gp.SteuerbaresVermoegenStaat);
        return steuerbaresStaatsVermoegen.getValue();
    }

    /**
     * Retrieves the "Steuerbares Einkommen" from the given
     * <code>IParameters</code> object. If the resulting value is
     * <code>null</code> an <code>MissingDataException</code> is
     * being thrown.
     * @param params The parameter object
     * @return The "Steuerbares Einkommen" value
     * @throws MissingDataException In case the value hasn't been found
     */
    protected double getSteuerbaresEinkommenStaat( IParameters params ) throws MissingDataException
    {
        AmountParameter steuerbaresStaatsEinkommen= params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        if( steuerbaresStaatsEinkommen == null )
            throw new MissingDataException(Gp.SteuerbaresEinkommenStaat);
        return steuerbaresStaatsEinkommen.getValue();
    }

    /**
     * Retrieves the "Satzbestimmendes Staatsvermögen" from the given
     * <code>IParameters</code> object. If the resulting value is
     * <code>null</code> an <code>MissingDataException</code> is
     * being thrown.
     * @param params The parameter object
     * @return The "Satzbestimmendes Staatsvermögen" value
     * @throws MissingDataException In case the value hasn't been found
     */
    protected double getSatzbestimmendesVermoegenStaat( IParameters params ) throws MissingDataException
    {
        AmountParameter satzbestimmendesStaatsVermoegen = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
        if( satzbestimmendesStaatsVermoegen == null )
            throw new MissingDataException(Gp.SatzbestimmendesVermoegenStaat);
        return satzbestimmendesStaatsVermoegen.getValue();
    }

    /**
     * Retrieves the "Netto Einkommen" from the given
     * <code>IParameters</code> object.
     * @param params The parameter object
     * @return The "Netto Einkommen" value, or <code>null</code> if missing
     */
    protected Double getNettoEinkommen(IParameters params) throws MissingDataException {
        AmountParameter nettoEinkommen= params.get(Gp.NettoEinkommen, AmountParameter.class);
        // Returns a boxed Double so that callers can tell a missing value (null) apart from a real
        // 0.
        return nettoEinkommen == null ? null : nettoEinkommen.getValue();
    }

    /**
     * @param params The parameter object
     * @param result The result object
     */
    protected abstract void validateParameters( IParameters params, MethodResult<ISteuerKalkulation> result );

    /**
     * @param params The parameter object
     * @param result The result object
     * @throws Exception In case of errors during tax calculation
     */
    protected abstract void calculateReduction( IParameters params, MethodResult<ISteuerKalkulation> result ) throws Exception;
}
