package unnamed;

/**
 * A value entity whose value may come from its expressions: calculated, overridden or defaulted.
 */
public interface ExpressionEntity extends ValueEntity {
}
