package unnamed;

public class ControlRules {
}
