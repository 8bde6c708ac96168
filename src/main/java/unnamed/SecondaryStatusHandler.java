package unnamed;

public class SecondaryStatusHandler {
}
