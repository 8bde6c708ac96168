/*
 * Derives a fund rate from the country code, security type and subtype parameters. process builds
 * a lookup request from those inputs and the application's NP/JP mode. It then writes the request
 * key to the rates parameter under "enumeration-instructions". Only when that write returns true
 * does it publish an update, look up the rate, store it on rates and set ratesActive and
 * ratesSelected.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;
import java.util.logging.Logger;

public class FundRatesFunction extends AbstractParameterBuilder {

    private static final Logger LOGGER = Logger.getLogger(FundRatesFunction.class.getName());
    
    public FundRatesFunction() {
    }

    @Override
    protected void process(ProcessingContext input, DataContext context, SourceInfo sourceInfo)
    {
        if (input == null) {
            return;
        }
        // Recalculate rates from the input data
        EnumerationInstructions instructions = buildRateRequest(context);
        // An empty request writes a null pattern instead of its key.
        String domicilePattern =
            instructions != null && !instructions.isEmpty() ? instructions.getKey() : null;

        // write domicile pattern
        ValueParameter pRates = getFirstParameter(FundRateAttribute.rates).asValue();
        // Everything below runs only when this setValue call returns true. Otherwise the rate and
        // both flags keep their previous values.
        if( pRates.setValue(context, "enumeration-instructions", domicilePattern, ChangeOrigin.MODEL) ) {
            // publish update
            if (pRates.getType() instanceof UpdatePublisher) {
                UpdatePublisher updatePublisher = (UpdatePublisher)pRates.getType();
                updatePublisher.publishUpdate(context);
            }
            // calculate rate
            BigDecimal rate = null;
            if (instructions != null) {
                InstrumentType itype = null;
                Set set = instructions.getInstrumentTypes();
                // The instrument type is passed on only when the set has exactly one element. An
                // empty or null set gives the lookup a null type.
                if (set != null && set.size() == 1) {
                    itype = (InstrumentType)set.iterator().next();
                }
                RateResult result = EnumerationUtil.lookup(instructions.getCountryCode(), 
                    instructions.getTaxRate(), 
                    itype,
                    instructions.getDomicile());
                // A null lookup result leaves the rate null. Otherwise the BigDecimal is built
                // from the string form of the result's rate.
                rate = result == null ? null : new BigDecimal(String.valueOf(result.getRate()));
            }
            pRates.setValue(context, rate, ChangeOrigin.MODEL);
            
            // Both flags receive this same value, which is true only when the lookup returned a
            // result.
            Boolean ratesActive = rate != null;
            // write ratesActive
            super.writeValue(context, FundRateAttribute.ratesActive, ratesActive);
            // write ratesSelected
            super.writeValue(context, FundRateAttribute.ratesSelected, ratesActive);
        }
    }

    /**
     * Maps the three inputs to a request. The security type "share" gives TaxRateForDividends
     * unless the subtype is one of the three listed names, which leave the tax rate null.
     * "interest-bearing" gives TaxRateForInterests, and any other type leaves it null. For
     * example, "share" with subtype "Genussschein" gives TaxRateForDividends and
     * ParticipationCertificate.
     */
    private EnumerationInstructions buildRateRequest(DataContext context) {
        String countryCode = super.readString(context, FundRateAttribute.countryCode);
        String securityType = super.readString(context, FundRateAttribute.securityType);
        String securitySubtype = super.readString(context, FundRateAttribute.securitySubtype);
        
        TaxRate txr = null;
        if ("share".equals(securityType)){
        	if ("Ausschuettungsfonds".equals(securitySubtype) || 
        	    "ImmobilienfondsMitDirektemGrundbesitz".equals(securitySubtype) ||
        	    "Thesaurierungsfonds".equals(securitySubtype)) {
        	    //NOP tax rate ends up null
        	}else{
        		txr = TaxRate.TaxRateForDividends;
        	}
        } else if ("interest-bearing".equals(securityType)){
        	txr = TaxRate.TaxRateForInterests; 
        }	
        
        InstrumentType itype = null;
        // A null subtype leaves the instrument type unset, which becomes a null set in the request
        // rather than an empty one.
        if ("Genussschein".equals(securitySubtype)){
        	itype =InstrumentType.ParticipationCertificate;
        }else if (securitySubtype != null){
        	itype = InstrumentType.Other;
        }
        
        // NP wins over JP when both flags are set, and ALL is used when neither is set.
        Domicile domicile = Domicile.ALL;
        if (AppContext.getInstance().isNp()){
        	domicile = Domicile.NP;
        }
        else if (AppContext.getInstance().isJp()){
        	domicile = Domicile.JP;
        }

        return new EnumerationInstructions(countryCode, txr, itype==null?null:Collections.singleton(itype), domicile);
    }
    
    
    /**
     * An unknown parameter name throws IllegalArgumentException from fromValue.
     */
    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException
    {
        return FundRateAttribute.fromValue(name);
    }
}
