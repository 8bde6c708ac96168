/*
 * Looks up a fixed amount for a given year in a table that the constructor fills for 1985 through
 * 2015. Each instance builds its own HashMap, and compute only reads it. For years outside the
 * table, compute logs a warning and returns null.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;

public class MaxAnnualSalaryAhv extends FunctionBase {

    private final static java.util.logging.Logger logger = java.util.logging.Logger.getLogger(MaxAnnualSalaryAhv.class.getName());
    
    /**
     * Each year is entered separately even where consecutive years share an amount, so every year
     * from 1985 to 2015 has its own key and a lookup never falls back to a neighbouring year.
     */
    public MaxAnnualSalaryAhv() {
    	this.salaryByYear.put(BigDecimal.valueOf(1985L), BigDecimal.valueOf(49680L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1986L), BigDecimal.valueOf(51840L));
    	this.salaryByYear.put(BigDecimal.valueOf(1987L), BigDecimal.valueOf(51840L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1988L), BigDecimal.valueOf(54000L));
    	this.salaryByYear.put(BigDecimal.valueOf(1989L), BigDecimal.valueOf(54000L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1990L), BigDecimal.valueOf(57600L));
    	this.salaryByYear.put(BigDecimal.valueOf(1991L), BigDecimal.valueOf(57600L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1992L), BigDecimal.valueOf(64800L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1993L), BigDecimal.valueOf(67680L));
    	this.salaryByYear.put(BigDecimal.valueOf(1994L), BigDecimal.valueOf(67680L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1995L), BigDecimal.valueOf(69840L));
    	this.salaryByYear.put(BigDecimal.valueOf(1996L), BigDecimal.valueOf(69840L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1997L), BigDecimal.valueOf(71640L));
    	this.salaryByYear.put(BigDecimal.valueOf(1998L), BigDecimal.valueOf(71640L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(1999L), BigDecimal.valueOf(72360L));
    	this.salaryByYear.put(BigDecimal.valueOf(2000L), BigDecimal.valueOf(72360L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2001L), BigDecimal.valueOf(74160L));
    	this.salaryByYear.put(BigDecimal.valueOf(2002L), BigDecimal.valueOf(74160L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2003L), BigDecimal.valueOf(75960L));
    	this.salaryByYear.put(BigDecimal.valueOf(2004L), BigDecimal.valueOf(75960L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2005L), BigDecimal.valueOf(77400L));
    	this.salaryByYear.put(BigDecimal.valueOf(2006L), BigDecimal.valueOf(77400L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2007L), BigDecimal.valueOf(79560L));
    	this.salaryByYear.put(BigDecimal.valueOf(2008L), BigDecimal.valueOf(79560L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2009L), BigDecimal.valueOf(82080L));
    	this.salaryByYear.put(BigDecimal.valueOf(2010L), BigDecimal.valueOf(82080L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2011L), BigDecimal.valueOf(83520L));
    	this.salaryByYear.put(BigDecimal.valueOf(2012L), BigDecimal.valueOf(83520L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2013L), BigDecimal.valueOf(84240L));
    	this.salaryByYear.put(BigDecimal.valueOf(2014L), BigDecimal.valueOf(84240L));
    	
    	this.salaryByYear.put(BigDecimal.valueOf(2015L), BigDecimal.valueOf(84600L));
    }

    /**
     * Although this is declared after the constructor, its initializer runs before the constructor
     * body, so the puts find the map in place. BigDecimal.equals also compares scale, so a year of
     * 2015 with scale zero matches, while 2015.0 is a different key and finds nothing.
     */
    final HashMap<BigDecimal, BigDecimal> salaryByYear = new HashMap<BigDecimal, BigDecimal>();
    
    @Override
    public String getName() {
        return "maxAnnualSalaryAHV";
    }
    
    @Override
    public String getSyntax() {
        return getName() + " (year)";
    }

    @Override
    protected final Object compute(DataContext ctx) {
    	// A null year returns null without a warning, unlike a year that is present but missing
    	// from the table.
    	BigDecimal year = (BigDecimal)getParam(0).evaluate(ctx);
    	if (year == null) {
    		return null;
    	}
   
        BigDecimal salary = salaryByYear.get(year);
        // An unknown year is only logged, and null is still returned, so callers receive null in
        // both cases.
        if (salary == null) {
        	logger.warning("max annual AHV salary not defined for year " + year);
        }
        return salary;
    }
    
    @Override
    protected int getMinParams() {
        return 1;
    }
    
    @Override
    protected int getMaxParams() {
        return 1;
    }    
}
