package unnamed;

/**
 * Requires the dependent field as soon as the source field is filled.
 */
public class DependentFieldCheck extends FieldCondition {

    public DependentFieldCheck(BaseField source, BaseField dependent) {
        super(source, dependent);
    }

    @Override
    public boolean check() {
        return !isFilled(getFields()[0], false) || isFilled(getFields()[1], false);
    }
}
