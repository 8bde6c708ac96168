package unnamed;

/**
 * A converter that is prepared before a binding writes through it to the domain model.
 */
public abstract class PreparableValueConverter extends ValueConverter<Object> {

    /**
     * Called by the binder for the modes that write to the domain model.
     */
    public void prepare() {
        initialize();
    }

    /**
     * Hook run when the converter is prepared.
     */
    public void initialize() {
    }
}
