/*
 * Binds an array parameter to the domain model and then turns it into a processor parameter.
 * setDomainContext parses the array's own reference against the touch point, then binds every item
 * relative to the entity that reference resolves to. createProcessorParam builds each item under
 * the dotted prefix prefix + name + "." and passes the list to the builder's array factory.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ActualArrayParamType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArrayParam extends ActualArrayParamType {

	private final static Logger LOGGER = Logger.getLogger(ArrayParam.class.getName()); 

	@Override
	public void setDomainContext(DomainContext domainContext,
			ScopeEntity touchPoint) {
		try {
			this.getReference().parse(domainContext,null,touchPoint);
		} catch (ParseException e) {
			LOGGER.log(Level.WARNING,"Invalid array reference-expression.",e);
			// Without a resolved array reference there is no parent to bind the items against, so
			// none of them are bound.
			return;
		}
		ScopeEntity referencedParent = (ScopeEntity)getReference().getEntity(); 
		for(ActualParamType pm : this.getItems()){
			try {
				pm.setDomainContext(domainContext, referencedParent);
			} catch (ParseException e) {
				// A failing item is logged and skipped, and the remaining items are still bound.
				LOGGER.log(Level.WARNING,"Invalid array-item reference-expression." +
						" Must be relative to array.",e);
			}
		}
	}


	@Override
	public Parameter createProcessorParam(ParameterBuilder pb, String prefix)
	throws IllegalArgumentException {
		try {
			// Example: with prefix "order." and name "lines", each item is built under
			// "order.lines." and the array itself is named "order.lines".
			String itemPrefix = prefix + getName() +".";
			List<Parameter> items = new ArrayList<Parameter>(this.getItems().size()); 
			for(ActualParamType item: getItems()){
				items.add(item.createProcessorParam(pb, itemPrefix));
			}
			return pb.createArray(prefix+getName(),getReference().getType(),getMode(),items);
		} catch (IllegalArgumentException e) {
			LOGGER.log(Level.WARNING, "Error creating parameter: " + prefix + this.getName(), e);
			throw e;
		}
	}

}
