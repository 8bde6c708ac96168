package unnamed;

/**
 * The callback that does nothing with the security group it is given: for panels that need a
 * callback but have nothing to report.
 */
public class EmptyCallback {

    public void apply(SecurityGroup group) {
    }
}
