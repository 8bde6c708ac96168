/*
 * Returns its input unchanged in both directions and ignores the parameter, binding and context;
 * the shared INSTANCE works because the class declares no instance state.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Returns the same value as passed in.
 */
public class PassThroughConverter extends ValueConverter {

	private static final Logger logger = Logger.getLogger(PassThroughConverter.class.getName());

	public static final PassThroughConverter INSTANCE = new PassThroughConverter();
	
	@Override
	public Object toDomainValue(Object value, Object parameter, Binding binding) {
		return value;
	}

	@Override
	public Object toFieldValue(Object value, Object parameter, Binding binding, DataContext dataContext) {
		return value;
	}

}
