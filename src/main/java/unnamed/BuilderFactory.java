/*
 * Registers builder classes under names and creates builders by name for a domain context.
 */
package unnamed;

public interface BuilderFactory {

    void register( String name, Class<? extends ParameterBuilder> clazz );

    ParameterBuilder createBuilder(DomainContext context, String name);
}
