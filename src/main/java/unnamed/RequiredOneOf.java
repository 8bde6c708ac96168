package unnamed;

/**
 * Requires at least one of its fields to be filled.
 */
public class RequiredOneOf extends FilledCondition {

    public RequiredOneOf(BaseField... fields) {
        super(fields);
    }
}
