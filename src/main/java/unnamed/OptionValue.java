package unnamed;

public class OptionValue {
}
