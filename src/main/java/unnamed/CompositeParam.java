/*
 * Binds a composite parameter and builds its processor form in the same way as arrays. The
 * composite's reference is parsed against the touch point first, and each item is then bound
 * relative to the referenced entity. Items are built under the dotted prefix prefix + name + ".",
 * and the result comes from the builder's composite factory.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ActualCompositeParamType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CompositeParam extends ActualCompositeParamType implements ActualParamType
{

    private final static Logger LOGGER = Logger.getLogger(CompositeParam.class.getName()); 

    @Override
    public void setDomainContext(DomainContext domainContext, ScopeEntity touchPoint){
        try
        {
            this.getReference().parse(domainContext,null,touchPoint);
        }
        catch(ParseException e)
        {
            LOGGER.log(Level.WARNING, "Invalid parent reference-expression.", e);
            // If the parent reference cannot be parsed, the items are left unbound, because there
            // is no entity to resolve them against.
            return;
        }
        ScopeEntity referencedParent = (ScopeEntity)this.getReference().getEntity();
        for(ActualParamType pm: this.getItems())
        {
            try
            {
                pm.setDomainContext(domainContext, referencedParent);
            }
            catch(ParseException e)
            {
                // One bad item is only logged, and binding continues with the next item.
                LOGGER.log(Level.WARNING, "Invalid array-item reference-expression. Must be relative to array.", e);
            }
        }
    }


    @Override
    public Parameter createProcessorParam(ParameterBuilder pb, String prefix) throws IllegalArgumentException
    {
        try
        {
            // Example: with prefix "a." and name "addr", the items get "a.addr." and the composite
            // is named "a.addr".
            String itemPrefix = prefix + getName() + ".";
            List<Parameter> items = new ArrayList<Parameter>(getItems().size());
            for(ActualParamType item: getItems())
            {
                items.add(item.createProcessorParam(pb, itemPrefix));
            }
            return pb.createComposite(prefix + getName(), getReference().getType(), getMode(), items);
        }
        catch(IllegalArgumentException e)
        {
            // The error is rethrown after logging, so the caller still sees it. In a nested
            // structure every enclosing level adds a log line with its own full name.
            LOGGER.log(Level.WARNING, "Error creating parameter: " + prefix + this.getName(), e);
            throw e;
        }
    }

}
