package unnamed;

public class SupplementaryHandler {
}
