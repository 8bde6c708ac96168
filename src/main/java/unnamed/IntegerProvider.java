/*
 * Boolean provider that also yields an Integer value without a context.
 */
package unnamed;

public interface IntegerProvider extends BooleanProvider {
    Integer getIntegerValue();
}
