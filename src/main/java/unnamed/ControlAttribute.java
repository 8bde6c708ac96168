package unnamed;

/** An attribute a control keeps under its class, such as a range or a format. */
public interface ControlAttribute {
}
