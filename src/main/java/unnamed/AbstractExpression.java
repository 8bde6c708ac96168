package unnamed;

/**
 * <p>
 * Képes beregisztrálni, és küldeni értesítéseket, és tud értéket ereszteni.
 */
public abstract class AbstractExpression implements DependencySpace, DependencyListener, Expression {

    private DependencyListener dependant;

    @Override
    public abstract String toText();

    /**
     * True only until the first dependant is stored; subclasses use it to subscribe to their
     * operands once.
     */
    protected boolean canAddDependant(DependencyListener dep) {
        return dependant == null;
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(DependencyListener dep) {
        // csak az első függő kerül regisztrálásra
        if (this.dependant == null) {
            this.dependant = dep;
        }
    }

    @Override
    public void propagate(Object src, DataContext ctx, SourceInfo evt) {
        // Without a dependant, changes are dropped.
        if (dependant != null) {
            dependant.onChange(this, ctx, evt);
        }
    }

    @Override
    public void onChange(Object src, DataContext ctx, SourceInfo evt) {
        // Forwards with this expression as the source, not the original sender.
        propagate(this, ctx, evt);
    }

    // Administration

    @Override
    public String toString() {
        return toText();
    }

    // Expression

    @Override
    public boolean isConstant() {
        // Implement in derived classes if they can be a constant !!!
        return false;
    }

    @Override
    public EntityReference getEntityReference() {
        return null;
    }

    protected DependencyListener getDependant() {
        return dependant;
    }

}
