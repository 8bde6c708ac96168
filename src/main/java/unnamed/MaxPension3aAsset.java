/*
 * Computes the largest asset that yearly maximum contributions plus compound interest could have
 * built up. The sum runs from the year a person turns 25, but never before 1987, through an end
 * year. Contributions come from a per-year table filled in the constructor, and interestRate
 * supplies the rate for each year. compute walks year by year, first crediting interest on the
 * balance carried in and then adding that year's contribution.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public class MaxPension3aAsset extends FunctionBase {

	private final static java.util.logging.Logger logger = java.util.logging.Logger.getLogger(MaxPension3aAsset.class.getName());
    
    /**
     * This is the earliest year with a contribution entry; compute clamps its start year to it.
     */
    private static final BigDecimal firstYear = BigDecimal.valueOf(1987L); 
    
    public MaxPension3aAsset() {
    	
    	this.contributionByYear.put(MaxPension3aAsset.firstYear, BigDecimal.valueOf(4147L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1988L), BigDecimal.valueOf(4320L));
    	this.contributionByYear.put(BigDecimal.valueOf(1989L), BigDecimal.valueOf(4320L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1990L), BigDecimal.valueOf(4608L));
    	this.contributionByYear.put(BigDecimal.valueOf(1991L), BigDecimal.valueOf(4608L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1992L), BigDecimal.valueOf(5184L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1993L), BigDecimal.valueOf(5414L));
    	this.contributionByYear.put(BigDecimal.valueOf(1994L), BigDecimal.valueOf(5414L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1995L), BigDecimal.valueOf(5587L));
    	this.contributionByYear.put(BigDecimal.valueOf(1996L), BigDecimal.valueOf(5587L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1997L), BigDecimal.valueOf(5731L));
    	this.contributionByYear.put(BigDecimal.valueOf(1998L), BigDecimal.valueOf(5731L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(1999L), BigDecimal.valueOf(5789L));
    	this.contributionByYear.put(BigDecimal.valueOf(2000L), BigDecimal.valueOf(5789L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2001L), BigDecimal.valueOf(5933L));
    	this.contributionByYear.put(BigDecimal.valueOf(2002L), BigDecimal.valueOf(5933L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2003L), BigDecimal.valueOf(6077L));
    	this.contributionByYear.put(BigDecimal.valueOf(2004L), BigDecimal.valueOf(6077L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2005L), BigDecimal.valueOf(6192L));
    	this.contributionByYear.put(BigDecimal.valueOf(2006L), BigDecimal.valueOf(6192L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2007L), BigDecimal.valueOf(6365L));
    	this.contributionByYear.put(BigDecimal.valueOf(2008L), BigDecimal.valueOf(6365L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2009L), BigDecimal.valueOf(6566L));
    	this.contributionByYear.put(BigDecimal.valueOf(2010L), BigDecimal.valueOf(6566L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2011L), BigDecimal.valueOf(6682L));
    	this.contributionByYear.put(BigDecimal.valueOf(2012L), BigDecimal.valueOf(6682L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2013L), BigDecimal.valueOf(6739L));
    	this.contributionByYear.put(BigDecimal.valueOf(2014L), BigDecimal.valueOf(6739L));
    	
    	this.contributionByYear.put(BigDecimal.valueOf(2015L), BigDecimal.valueOf(6768L));
    }

    /**
     * Field initializers run before the constructor body, so this map exists when the constructor
     * fills it. Lookups in compute use keys built by valueOf(int), which have scale zero like the
     * stored keys.
     */
    final HashMap<BigDecimal, BigDecimal> contributionByYear = new HashMap<BigDecimal, BigDecimal>();
    
    /**
     * Rates cover 1985 to 2015, with one flat rate up to 2002 and per-year values after that.
     * Null, years before 1985 and years after 2015 all yield null.
     */
    private BigDecimal interestRate(BigDecimal year) {
    	if (year == null) {
    		return null;
    	}
    	if (year.intValue() < 1985) {
    		return null;
    	}
    	if (year.intValue() >= 1985 && year.intValue() <= 2002) {
    		return new BigDecimal("0.0400");
    	}    	
    	switch (year.intValue()) {
    	case 2003:
    		return new BigDecimal("0.0325");
    	case 2004:
    		return new BigDecimal("0.0225");
    	case 2005:
    	case 2006:
    	case 2007:
    		return new BigDecimal("0.0250");
    	case 2008:
    		return new BigDecimal("0.0275");
    	case 2009:
    	case 2010:
    	case 2011:
    		return new BigDecimal("0.0200");
    	case 2012:
    	case 2013:
    		return new BigDecimal("0.0150");
    	case 2014:
    	case 2015:
    		return new BigDecimal("0.0175");    	
    	}
    	return null;
    }
    
    @Override
    public String getName() {
        return "maxPension3aAsset";
    }
    
    @Override
    public String getSyntax() {
        return getName() + " (yearOfBirth, endYear)";
    }

    @Override
    protected final Object compute(DataContext ctx) {
        BigDecimal birthYear = (BigDecimal)getParam(0).evaluate(ctx);
        BigDecimal endYear = (BigDecimal)getParam(1).evaluate(ctx);
        if (birthYear == null || endYear == null) {
            return null;
        }
        // For example, birth year 1950 gives 1975, which is clamped to 1987, while birth year 1970
        // gives 1995, which is kept.
        BigDecimal startYear = DecimalMath.add(birthYear, BigDecimal.valueOf(25L));
        if (DecimalMath.compare(startYear, MaxPension3aAsset.firstYear) < 0) {
        	startYear = MaxPension3aAsset.firstYear;
        }
        // If the person turns 25 after the end year, no year is summed and null is returned rather
        // than zero.
        if (DecimalMath.compare(startYear, endYear) > 0) {
        	return null;
        }
        BigDecimal result = BigDecimal.ZERO;
        // The bounds use intValue, so fractional years are truncated, and the range includes both
        // ends.
        for (int i = startYear.intValue(); i <= endYear.intValue(); i++) {
        	BigDecimal year = BigDecimal.valueOf(i);
        	BigDecimal interestRate = this.interestRate(year);
        	// Interest is credited before this year's contribution is added, so a contribution
        	// first earns interest in the following year. For birth year 1960 and end year 1988,
        	// 1987 adds 4147 to zero. 1988 then adds 4147 × 0.04 = 165.88, rounded to
        	// DecimalMath.DEFAULT_SCALE, and then 4320, giving 8632.88 when that scale keeps two
        	// decimals.
        	BigDecimal interestIncome = DecimalMath.round(DecimalMath.multiply(result, interestRate), RoundingMode.HALF_UP, DecimalMath.DEFAULT_SCALE);
        	result = DecimalMath.add(result, interestIncome);
        	BigDecimal contribution = this.contributionByYear.get(year);
			result = DecimalMath.add(result, contribution);
        	// This check comes after both additions, so a year without a rate or contribution has
        	// already been passed to DecimalMath before the warning is logged, and the loop
        	// continues to the end year.
        	if (interestRate == null || contribution == null) {
        		logger.warning("Interest rate or/and max contribution not exists for year " + year);
        	}
        }
        return result;
    }
    
    @Override
    protected int getMinParams() {
        return 2;
    }
    
    @Override
    protected int getMaxParams() {
        return 2;
    }    
}
