package unnamed;

public class ControlMapping {
}
