/*
 * Scales an amount by the fraction of a year that the globals' tax period spans, counted in months
 * by PeriodDateUtils.monthsBetween rather than in days from tax data. The call order matches the
 * other globals-based functions. bind fetches the tax data provider and fails if it is absent,
 * setParameters caches the globals reference and its GlobalsStore, and compute reads the period
 * dates from the globals' own scope before multiplying.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Function expandToYearMonthly(globals, value [, canton]). It scales value by
 * PeriodDateUtils.monthsBetween over the globals' period instead of using day counts from tax data.
 */
public class ExpandToYearMonthly extends FunctionBase {

	private final static Logger logger = Logger.getLogger(ExpandToYearMonthly.class.getName());

	private ITaxDataProvider taxDataProvider;
    private EntityReference globals;
    private GlobalsStore globalsStore;

    @Override
    public String getName() {
    	return "expandToYearMonthly";
    }
    
    @Override
    public String getSyntax() {
        return getName() + "(globals, value [, canton])";
    }

    @Override
     public void bind(DomainContext domainCtx, ScopeEntity scopedEntity) {
        super.bind(domainCtx, scopedEntity);
        Object obj = domainCtx.getValue("taxDataProvider");
        if (!(obj instanceof ITaxDataProvider))
           throw new IllegalStateException("taxDataProvider is missing");
          taxDataProvider = (ITaxDataProvider)obj;
    }

    @Override
    public void setParameters(Expression... params) throws IllegalArgumentException {
    	super.setParameters(params);
    	try {
            globals = (EntityReference)getParam(0);
            // A first argument that is not a reference to a GlobalsStore entity is reported as
            // IllegalArgumentException when parameters are set.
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
        
        DataContext scopeCtx = ctx.forScope(globals.getCreatedScopes(ctx).get(0));
        // A missing tax year returns null before the period dates are read, even though the month
        // fraction below takes only the two dates.
        BigDecimal year = (BigDecimal)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.TaxYear.getKey(), scopeCtx);
        if (year == null)
            return null;
        
        @SuppressWarnings("unused")
		String modName = (String)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.ModuleType.getKey(), scopeCtx);
        Date periodFrom = (Date)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.PeriodFrom.getKey(), scopeCtx);
        Date periodTo = (Date)globalsStore.getValue(IUtcTaxGlobalsCH.GlobalsId.PeriodTo.getKey(), scopeCtx);
        String canton = null;
        if (getParamCount() > 2)
        	canton = (String)getParam(2).evaluate(ctx);
        
        // Both dates go to monthsBetween as read from globals; this method does not check them for
        // null.
        return DecimalMath.multiplyByFraction(value, PeriodDateUtils.monthsBetween(periodFrom, periodTo));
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
