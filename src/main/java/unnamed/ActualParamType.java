package unnamed;

import java.text.ParseException;

/**
 * A parameter of a processor as the domain definition gives it.
 */
public interface ActualParamType {

    /**
     * Parses the parameter's expressions relative to the given scope entity.
     */
    void setDomainContext(DomainContext domainContext, ScopeEntity touchPoint) throws ParseException;

    Parameter createProcessorParam(ParameterBuilder builder, String prefix) throws IllegalArgumentException;
}
