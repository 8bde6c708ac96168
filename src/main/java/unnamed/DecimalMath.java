package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Null-tolerant BigDecimal arithmetic of the tax services. Unless a method says otherwise, a
 * <code>null</code> operand counts as missing: a sum of missing values is missing, and a product,
 * quotient or comparison with a missing value treats it as zero where the result is still defined.
 */
public final class DecimalMath {
    public static final BigDecimal ZERO = BigDecimal.ZERO;
    public static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
    /** Percent as a factor, 1/100 ... */
    public static final BigDecimal PERCENT = new BigDecimal("0.01");
    /** ... and the base of a percentage, 100. */
    public static final BigDecimal percent = HUNDRED;
    public static final BigDecimal HALF = new BigDecimal("0.5");
    /** The scale of amounts: centimes. */
    public static final BigDecimal DEFAULT_SCALE = new BigDecimal("0.01");
    /** Taxable income is brought to whole hundreds (the fine step) ... */
    public static final BigDecimal ROUNDING_STEP_FINE = BigDecimal.valueOf(100);
    /** ... or rounded to the nearest hundred (the coarse step). */
    public static final BigDecimal ROUNDING_STEP_COARSE = BigDecimal.valueOf(100);
    /** The yearly limits of the meal expenses: one main meal ... */
    public static final BigDecimal MEAL_LIMIT = BigDecimal.valueOf(3200);
    /** ... and two meals during a weekly stay away from home. */
    public static final BigDecimal OVERNIGHT_LIMIT = BigDecimal.valueOf(6400);
    /** The share of the lump-sum base that is reduced (30 %). */
    public static final BigDecimal LUMP_SUM_RATE = new BigDecimal("0.3");
    /** The share of the lump-sum base above 111000 that is added. */
    public static final BigDecimal EXCESS_RATE = new BigDecimal("0.2");
    /** The default rate of interest, in percent. */
    public static final BigDecimal DEFAULT_VALUE = new BigDecimal("0.25");
    /** The share of a child deduction that is granted in part. */
    public static final BigDecimal PARTIAL_SHARE = new BigDecimal("0.5");
    /** The share of a child's wealth that counts as income. */
    public static final BigDecimal FACTOR = new BigDecimal("0.05");
    /** The least donation that can be deducted. */
    public static final BigDecimal defaultLimit = BigDecimal.valueOf(100);

    private DecimalMath() {
    }

    /**
     * The sum; missing values are left out, and the sum of missing values only is missing.
     */
    public static BigDecimal add(BigDecimal... values) {
        BigDecimal sum = null;
        for (BigDecimal value : values) {
            if (value != null) {
                sum = sum == null ? value : sum.add(value);
            }
        }
        return sum;
    }

    public static BigDecimal addNullable(BigDecimal a, BigDecimal b) {
        return add(a, b);
    }

    public static BigDecimal sumNullable(BigDecimal a, BigDecimal b) {
        return add(a, b);
    }

    public static BigDecimal sum(BigDecimal... values) {
        return add(values);
    }

    /**
     * a - b; a missing b subtracts nothing, a missing a counts as zero unless b is missing too.
     */
    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        if (b == null) {
            return a;
        }
        return (a == null ? BigDecimal.ZERO : a).subtract(b);
    }

    public static BigDecimal difference(BigDecimal a, BigDecimal b) {
        return subtract(a, b);
    }

    /**
     * The days from the first to the second date; missing if a date is missing.
     */
    public static BigDecimal difference(Date from, Date to) {
        if (from == null || to == null) {
            return null;
        }
        TimeZone zone = TimeZone.getDefault();
        long fromLocal = from.getTime() + zone.getOffset(from.getTime());
        long toLocal = to.getTime() + zone.getOffset(to.getTime());
        return BigDecimal.valueOf(TimeUnit.MILLISECONDS.toDays(toLocal - fromLocal));
    }

    /**
     * a - b, but never below zero; missing if a is missing.
     */
    public static BigDecimal deductNullable(BigDecimal a, BigDecimal b) {
        if (a == null) {
            return null;
        }
        return atLeast(subtract(a, b), BigDecimal.ZERO);
    }

    /**
     * What a exceeds the threshold by, never below zero; missing if a is missing.
     */
    public static BigDecimal excessOver(BigDecimal a, BigDecimal threshold) {
        return deductNullable(a, threshold);
    }

    /**
     * The product; missing if any factor is missing.
     */
    public static BigDecimal multiply(BigDecimal... factors) {
        BigDecimal product = null;
        for (BigDecimal factor : factors) {
            if (factor == null) {
                return null;
            }
            product = product == null ? factor : product.multiply(factor);
        }
        return product;
    }

    /**
     * The product, rounded to centimes.
     */
    public static BigDecimal multiplyAmount(BigDecimal a, BigDecimal b) {
        BigDecimal product = multiply(a, b);
        return product == null ? null : product.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Extends an amount of a part of the year to the whole year: the amount divided by the part
     * (a fraction of the year); missing if either is missing or the part is zero.
     */
    public static BigDecimal multiplyByFraction(BigDecimal value, BigDecimal fraction) {
        return divide(value, fraction);
    }

    /**
     * The amount times the rate in percent.
     */
    public static BigDecimal applyRate(BigDecimal rate, BigDecimal amount) {
        BigDecimal product = multiply(rate, amount);
        return product == null ? null : product.multiply(PERCENT);
    }

    /**
     * a / b to 34 digits; missing if an operand is missing or b is zero.
     */
    public static BigDecimal divide(BigDecimal a, BigDecimal b) {
        if (a == null || b == null || b.signum() == 0) {
            return null;
        }
        return a.divide(b, MathContext.DECIMAL128);
    }

    /**
     * The amount times a / b (a share of an amount).
     */
    public static BigDecimal scale(BigDecimal amount, BigDecimal a, BigDecimal b) {
        return multiply(amount, divide(a, b));
    }

    /**
     * The amount scaled by the factor; missing if either is missing.
     */
    public static BigDecimal scale(BigDecimal amount, BigDecimal factor) {
        return multiply(amount, factor);
    }

    /**
     * The smaller; a missing value is ignored.
     */
    public static BigDecimal min(BigDecimal a, BigDecimal b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return a.min(b);
    }

    /**
     * The larger; a missing value is ignored.
     */
    public static BigDecimal max(BigDecimal a, BigDecimal b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return a.max(b);
    }

    /**
     * The amount, at most the limit; a missing limit does not limit.
     */
    public static BigDecimal atMost(BigDecimal amount, BigDecimal limit) {
        if (amount == null || limit == null) {
            return amount;
        }
        return amount.min(limit);
    }

    public static BigDecimal cap(BigDecimal amount, BigDecimal limit) {
        return atMost(amount, limit);
    }

    public static BigDecimal capAt(BigDecimal amount, BigDecimal limit) {
        return atMost(amount, limit);
    }

    /**
     * The amount, at most the limit, and missing if the amount is.
     */
    public static BigDecimal applyLimit(BigDecimal amount, BigDecimal limit) {
        return atMost(amount, limit);
    }

    /**
     * The amount, at least the floor; a missing floor does not limit.
     */
    public static BigDecimal atLeast(BigDecimal amount, BigDecimal floor) {
        if (amount == null || floor == null) {
            return amount;
        }
        return amount.max(floor);
    }

    /**
     * Compares, a missing value counting as zero.
     */
    public static int compare(BigDecimal a, BigDecimal b) {
        return orDefault(a, BigDecimal.ZERO).compareTo(orDefault(b, BigDecimal.ZERO));
    }

    public static BigDecimal orDefault(BigDecimal value, BigDecimal defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static BigDecimal defaultValue(BigDecimal value, BigDecimal defaultValue) {
        return orDefault(value, defaultValue);
    }

    /**
     * Rounds to a multiple of the step (to whole numbers without a step).
     */
    public static BigDecimal round(BigDecimal value, RoundingMode mode, BigDecimal step) {
        if (value == null) {
            return null;
        }
        if (step == null || step.signum() == 0) {
            return value.setScale(0, mode);
        }
        return value.divide(step, 0, mode).multiply(step);
    }

    /**
     * Cuts to whole francs.
     */
    public static BigDecimal truncate(BigDecimal value) {
        return value == null ? null : value.setScale(0, RoundingMode.DOWN);
    }
}
