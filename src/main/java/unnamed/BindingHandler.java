package unnamed;

/**
 * Converts values between a bound form field and its domain value, and decides the field's
 * disabled and hidden state.
 *
 * @param <T> the type of the converter parameter
 */
public interface BindingHandler<T> {

    /**
     * Converts a form value into the value written to the domain model.
     */
    Object toDomainValue(Object fieldValue, T parameter, Binding binding);

    /**
     * Converts a domain value into the value shown in the form.
     */
    Object toFieldValue(Object domainValue, T parameter, Binding binding, DataContext context);

    boolean computeDisabled(BaseField field, Binding binding, DataContext context);

    boolean computeHidden(BaseField field, Binding binding, DataContext context);
}
