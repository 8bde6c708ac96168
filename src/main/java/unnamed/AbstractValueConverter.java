package unnamed;

/**
 * The plain converter of a binding: the value passes unchanged between field and domain.
 */
public class AbstractValueConverter extends PreparableValueConverter {
}
