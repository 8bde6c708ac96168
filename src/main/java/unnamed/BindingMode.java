package unnamed;

/**
 * Direction of a binding between a form value and a domain value: TwoWay in both directions,
 * OneWay from the domain to the form, OneWayToSource from the form to the domain.
 */
public enum BindingMode {
    TwoWay, OneWay, OneWayToSource
}
