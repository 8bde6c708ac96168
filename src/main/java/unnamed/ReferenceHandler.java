package unnamed;

public class ReferenceHandler {
}
