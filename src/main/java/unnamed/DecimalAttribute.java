/*
 * Makes a decimal domain value round and clamp its input. applyConstraints first rounds a
 * BigDecimal to a multiple of the round element's multiplier, then passes the result to the
 * constraints if present, otherwise to the base class. mergeIn copies constraints and rounding
 * from another DecimalAttribute. setDomainContext parses the constraint expressions against the
 * new context.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DecimalEntityType;

import java.math.BigDecimal;

/**
 * A decimal value of the domain model. Input is rounded as its round element says (to a multiple
 * of the multiplier, half-up unless another mode is given; not when keepExact is set) and then
 * held within its constraints.
 */
public class DecimalAttribute extends DecimalEntityType {

    @Override
    protected DataType getDataItemType() {
        return DataType.DECIMAL;
    }

    @Override
    public void mergeIn(final Object source) throws MergeException {
        // A source of any other type is ignored entirely, base fields included.
        if (source instanceof DecimalAttribute) {
            super.mergeIn(source);
            final DecimalAttribute other = (DecimalAttribute) source;
            // Only settings the source has override, so a source without constraints or rounding
            // keeps this one's.
            if (other.getConstraints() != null) {
                setConstraints(other.getConstraints());
            }
            if (other.getRound() != null) {
                setRound(other.getRound());
            }
        }
    }

    @Override
    protected Object applyConstraints(final DataContext scope, final Object value, final boolean isUser)
            throws ConstraintException {
        Object rounded = round(value);
        if (getConstraints() != null) {
            return getConstraints().clampDecimal(this, scope, rounded, isUser);
        }
        return super.applyConstraints(scope, rounded, isUser);
    }

    protected Object round(Object value) {
        if (!(value instanceof BigDecimal) || getRound() == null || Boolean.TRUE.equals(getRound().getKeepExact())) {
            return value;
        }
        BigDecimal multiplier = getRound().getMultiplier();
        // A missing, zero or negative multiplier leaves the value unrounded, which also keeps
        // divide from dividing by zero.
        if (multiplier == null || multiplier.signum() <= 0) {
            return value;
        }
        java.math.RoundingMode mode = getRound().getMode() != null ? getRound().getMode().getRoundingMode()
                : java.math.RoundingMode.HALF_UP;
        // With multiplier 100 and HALF_UP, 1234.56 divides to 12 and gives 1200, while 1250 gives
        // 1300; with 0.05, 1.23 gives 1.25.
        return ((BigDecimal) value).divide(multiplier, 0, mode).multiply(multiplier);
    }

    @Override
    public void setDomainContext(final DomainContext context) {
        super.setDomainContext(context);
        if (getConstraints() != null) {
            getConstraints().parseExpressions(this, context);
        }
    }
}
