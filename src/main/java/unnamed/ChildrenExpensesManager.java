package unnamed;

/**
 * The "childrenExpensesManager" processor the NE declaration registers for its domain model. No
 * domain definition shipped with the program names it, so it declares no parameters and has
 * nothing to compute.
 */
public class ChildrenExpensesManager extends AbstractParameterBuilder {

	@Override
	protected void process(ProcessingContext context, DataContext data, SourceInfo info) {
	}

	@Override
	protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
		throw new IllegalArgumentException("unknown parameter: " + name);
	}
}
