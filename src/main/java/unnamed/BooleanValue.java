package unnamed;

public class BooleanValue {
}
