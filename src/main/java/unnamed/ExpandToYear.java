/*
 * Scales an amount by the share of a year that the globals' tax period covers, measured against
 * the number of days the tax data gives for that year and module. bind must run first to pick up
 * the tax data provider, and setParameters must run before compute so that the globals reference
 * and its GlobalsStore are cached in fields. compute reads the tax year, module type and period
 * dates from the globals in their own scope, lets an optional third argument replace the module
 * type, and passes the resulting fraction to DecimalMath.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Function expandToYear(globals, value [, canton]). It scales value by the
 * PeriodDateUtils.fractionBetween result for the globals' period and the module's days from tax data.
 */
public class ExpandToYear extends FunctionBase {

	private final static Logger logger = Logger.getLogger(ExpandToYear.class.getName());

	private ITaxDataProvider taxDataProvider;
    private EntityReference globals;
    private GlobalsStore globalsStore;

    @Override
    public String getName() {
    	return "expandToYear";
    }
    
    @Override
    public String getSyntax() {
        return getName() + "(globals, value [, canton])";
    }

    @Override
     public void bind(DomainContext domainCtx, ScopeEntity scopedEntity) {
        super.bind(domainCtx, scopedEntity);
        // Any value that is not an ITaxDataProvider, null included, makes binding fail here rather
        // than at evaluation time.
        Object obj = domainCtx.getValue("taxDataProvider");
        if (!(obj instanceof ITaxDataProvider))
           throw new IllegalStateException("taxDataProvider is missing");
          taxDataProvider = (ITaxDataProvider)obj;
    }

    @Override
    public void setParameters(Expression... params) throws IllegalArgumentException {
    	super.setParameters(params);
    	try {
            // Both casts are inside the try, so a first argument that is not a globals reference
            // is reported as IllegalArgumentException when parameters are set.
            globals = (EntityReference)getParam(0);
            globalsStore = (GlobalsStore)globals.getEntity();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("First param must be reference to globals interface");
        }        
    }
    
    @Override
    protected final Object compute(DataContext ctx) {
        BigDecimal value = (BigDecimal)getParam(1).evaluate(ctx);
        if (value == null)
            return null;
        
        // Globals values live in the scope created for the globals reference, so the lookups use
        // the first of those scopes, not the caller's context.
        DataContext scopeCtx = ctx.forScope(globals.getCreatedScopes(ctx).get(0));
        BigDecimal year = (BigDecimal)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.TaxYear.getKey(), scopeCtx);
        if (year == null)
            return null;
        
        String modName = (String)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.ModuleType.getKey(), scopeCtx);
        Date periodFrom = (Date)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.PeriodFrom.getKey(), scopeCtx);
        Date periodTo = (Date)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.PeriodTo.getKey(), scopeCtx);
        // The third argument is shown as canton in the syntax, but here it is used as the module
        // code and overrides the module type from globals.
        if (getParamCount() > 2)
        	modName = (String)getParam(2).evaluate(ctx);
        // The module code is mapped through ModuleLookup to an ordinal and then to a Module, so
        // that the tax data for year.intValue() can supply its day count under Berechnungsart.NP.
        return DecimalMath.multiplyByFraction(value, PeriodDateUtils.fractionBetween(periodFrom, periodTo,
                taxDataProvider.getTaxData(year.intValue()).getTageimJahr(Module.get(ModuleLookup.fromCode(modName).ordinal()), Berechnungsart.NP)));
    }

    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }
}
