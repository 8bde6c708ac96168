package unnamed;

public class ControlConstants {
}
