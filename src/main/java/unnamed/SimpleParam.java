package unnamed;

import com.beltavia.core.domain.jaxb.ActualSimpleParamType;

import java.text.ParseException;

/**
 * A value parameter of a processor: a path to a value entity gives a parameter the processor can
 * also write, any other expression one it only reads.
 */
public class SimpleParam extends ActualSimpleParamType implements ActualParamType {

    @Override
    public void setDomainContext(DomainContext domainContext, ScopeEntity touchPoint) throws ParseException {
        parse(domainContext, null, touchPoint);
    }

    @Override
    public Parameter createProcessorParam(ParameterBuilder builder, String prefix) throws IllegalArgumentException {
        if (getExpression() instanceof EntityReference) {
            return builder.createValueParameter(prefix + getName(), (EntityReference) getExpression(), getMode());
        }
        return builder.createParameter(prefix + getName(), getExpression(), getMode());
    }
}
